package dorrovio.android.googlegcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GCM registration and sharing the id with the web app (studio.example is this machine, over TLS with the test key store studio.example.p12). */
@RunWith(RobolectricTestRunner.class)
public class GCMRegisterActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private HttpsServer server;
    /**
     * Written by the server's handler thread and read by the test thread.
     */
    private volatile String body;

    @After
    public void stopServer() {
        // Frees port 443 for the next test; server stays null in the test that never calls
        // register.
        if (server != null) server.stop(0);
    }

    /** Installs Play services, answers the POST with the status and runs the activity until the toast. */
    private void register(final int status, final String toast) throws Exception {
        final PackageInfo pi = new PackageInfo();
        pi.packageName = "com.google.android.gms";
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/apps/tools/google/gcm.php", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();

        Robolectric.buildActivity(GCMRegisterActivity.class).setup();
        awaitToast(toast);
        assertTrue(ShadowToast.showedToast("This device supports Play firebase.services, App will work normally"));
        // The expected id comes from registering again with the same sender id, so the check needs
        // register to return the same id each time.
        assertEquals("regId=" + GoogleCloudMessaging.getInstance(ctx).register("0000000000000"), body);
    }

    private static void awaitToast(final String text) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about five seconds, each running queued main-looper
        // work. If the toast never matched, the final assert reports the last one shown.
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheRegistrationIdWithTheWebApp() throws Exception {
        register(200, "registerToMyServer() - Reg Id shared successfully with Web App ");
        assertTrue(ShadowToast.showedToast("Registered with GCM Server successfully.\n\n"));
    }

    @Test
    public void notFound() throws Exception {
        register(404, "registerToMyServer() - Requested resource not found");
    }

    @Test
    public void serverError() throws Exception {
        register(500, "registerToMyServer() - Something went wrong at server end");
    }

    @Test
    public void otherStatus() throws Exception {
        // 403 is neither 404 nor 500, so it gets the catch-all message.
        register(403, "registerToMyServer() - Unexpected Error occcured! [Most common Error: Device might not be "
                + "connected to Internet or remote server is not up and running], check for other errors as well");
    }

    @Test
    public void withoutPlayServicesShowsTheErrorDialogAndRegistrationFails() throws Exception {
        // No Play services package was installed, so the dialog shown is the services error.
        Robolectric.buildActivity(GCMRegisterActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitToast("Reg ID Creation Failed.\n\nEither you haven't enabled Internet or GCM server is busy right now. "
                + "Make sure you enabled Internet and try registering again after some time.");
    }
}
