/*
 * Tests the three dialogs on Home: help, the vote prompt and the update prompt. Each test starts
 * Home through AppStartTest.launch, then finds a dialog in the support fragment manager by the tag
 * it was added under. It clicks the dialog's buttons and idles the main looper so that dismissals
 * and store intents have happened before anything is checked. The vote tests depend on a start
 * count kept in SharePref, and the update test answers Home's config request from a local HTTP
 * server so that it controls the offered version and package.
 */
package com.zalraren.hundredballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalraren.hundredballs.ui.HomeActivity;
import com.zalraren.hundredballs.ui.dialog.HelpDialogFragment;
import com.zalraren.hundredballs.ui.dialog.UpdateDialogFragment;
import com.zalraren.hundredballs.ui.dialog.VoteDialogFragment;
import com.zalraren.hundredballs.utils.SharePref;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Home's dialogs: help, the vote prompt and the update prompt (games.example being this machine). */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    /**
     * Home adds its dialogs under the simple name of their class, so this returns null once a
     * dialog has been dismissed and removed.
     */
    private static DialogFragment dialog(final HomeActivity home, final Class<?> type) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static void press(final DialogFragment dialog, final int id) {
        // Idling after the click runs the posted dismiss transaction; without it a removed dialog
        // would still be found.
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharePref prefs() {
        return new SharePref(RuntimeEnvironment.getApplication());
    }

    private static void assertStore(final HomeActivity home, final String pkg) {
        // Takes the next started activity off the shadow's queue, so a second call sees the one
        // after it, or null.
        final Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    @Test
    public void helpButtonShowsHelpAndItsButtonClosesIt() {
        final HomeActivity home = AppStartTest.launch().get();
        AppStartTest.click(home, R.id.btn_help);
        final DialogFragment help = dialog(home, HelpDialogFragment.class);
        assertTrue(help.getDialog().isShowing());

        press(help, R.id.btn_close);
        assertNull(dialog(home, HelpDialogFragment.class));
    }

    @Test
    public void shownDialogsStayThroughARecreatedActivity() {
        final ActivityController<HomeActivity> controller = AppStartTest.launch();
        AppStartTest.click(controller.get(), R.id.btn_help);
        final DialogFragment help = dialog(controller.get(), HelpDialogFragment.class);
        final DialogFragment update = update(controller.get(), false, true, "com.zalraren.hundredballs");
        // Recreating goes through save and restore of the fragment manager; the same instances
        // must come back attached and showing.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isAdded() && help.getDialog().isShowing());
        assertTrue(update.isAdded() && update.getDialog().isShowing());
    }

    @Test
    public void everyStartCountsUpAndNoVotePromptBeforeTheEleventh() {
        final ActivityController<HomeActivity> controller = AppStartTest.launch();
        // The launch itself counts as a start: a fresh install reads 1, and restarting the same
        // activity adds one more.
        assertEquals(1, prefs().getVoteCount());
        controller.pause().stop().restart().resume();
        assertEquals(2, prefs().getVoteCount());
        assertNull(dialog(controller.get(), VoteDialogFragment.class));
    }

    @Test
    public void votingOpensTheStorePageAndStopsTheQuestion() {
        // Storing 10 makes this launch the eleventh start, which is the one that shows the vote
        // prompt.
        prefs().setVoteCount(10);
        final HomeActivity home = AppStartTest.launch().get();
        press(dialog(home, VoteDialogFragment.class), R.id.btn_vote);
        assertNull(dialog(home, VoteDialogFragment.class));
        assertStore(home, "com.zalraren.hundredballs");

        // After voting, a new launch shows no prompt even though the count keeps rising.
        assertNull(dialog(AppStartTest.launch().get(), VoteDialogFragment.class));
    }

    @Test
    public void laterOnlyClosesAndTheNextStartAsksAgain() {
        prefs().setVoteCount(10);
        final HomeActivity home = AppStartTest.launch().get();
        press(dialog(home, VoteDialogFragment.class), R.id.btn_later);
        assertNull(dialog(home, VoteDialogFragment.class));
        // Later only dismisses; no store page is opened.
        assertNull(shadowOf(home).getNextStartedActivity());

        assertTrue(dialog(AppStartTest.launch().get(), VoteDialogFragment.class).getDialog().isShowing());
    }

    private static DialogFragment update(final HomeActivity home, final boolean mandatory, final boolean same,
            final String pkg) {
        // Adds the dialog directly with the tag "update" rather than through Home, so the
        // mandatory flag and package can be chosen; commit is asynchronous, hence the idle.
        home.getSupportFragmentManager().beginTransaction()
                .add(UpdateDialogFragment.newInstance(mandatory, same, pkg), "update").commit();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void optionalUpdateCanBeCancelled() {
        final HomeActivity home = AppStartTest.launch().get();
        final DialogFragment dialog = update(home, false, true, "com.zalraren.hundredballs");
        assertTrue(dialog.isCancelable());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
        press(dialog, R.id.cancel);
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void mandatoryUpdateCannotBeCancelled() {
        final DialogFragment dialog = update(AppStartTest.launch().get(), true, true, "com.zalraren.hundredballs");
        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
    }

    /**
     * Written on the test thread and read on the server's handler thread, so it is volatile.
     */
    private volatile String mConfig;
    private final AtomicInteger mServed = new AtomicInteger();

    /**
     * Polls up to 250 times, 20 ms apart, about five seconds, idling the main looper each round so
     * the network result posted to it can run; the final assert fails the test if the condition
     * never held.
     */
    private static void await(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Launches Home with the store's config (games.example is this machine) and waits for its update check. */
    private HomeActivity launchWithConfig(final int versionCode, final String pkg) throws InterruptedException {
        // With versionCode 2 and the game's own package this builds
        // {"versionCode":2,"mandatory":false,"packageName":"com.zalraren.hundredballs"}.
        mConfig = "{\"versionCode\":" + versionCode + ",\"mandatory\":false,\"packageName\":\"" + pkg + "\"}";
        // Waiting for the counter to pass this snapshot ties the wait to this launch's own request
        // and not an earlier one.
        final int served = mServed.get();
        final HomeActivity home = AppStartTest.launch().get();
        await(() -> mServed.get() > served);
        return home;
    }

    private static DialogFragment awaitUpdate(final HomeActivity home) throws InterruptedException {
        await(() -> dialog(home, UpdateDialogFragment.class) != null);
        return dialog(home, UpdateDialogFragment.class);
    }

    @Test
    public void freshLaunchOffersTheStoresNewerVersionOrNewPackageOnly() throws Exception {
        // Port 80 on the loopback address, so the game's config request is answered here; a
        // backlog of 0 takes the system default.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/Game/Google/config_100balls.json", exchange -> {
            final byte[] body = mConfig.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the body is written and the exchange closed, so a waiter never
            // sees a half-sent reply.
            mServed.incrementAndGet();
        });
        server.start();
        try {
            // versionCode 1 with the same package offers nothing, while 2 offers a cancellable
            // update.
            final HomeActivity installed = launchWithConfig(1, "com.zalraren.hundredballs");
            final HomeActivity newer = launchWithConfig(2, "com.zalraren.hundredballs");
            DialogFragment dialog = awaitUpdate(newer);
            assertNull(dialog(installed, UpdateDialogFragment.class));
            assertTrue(dialog.getDialog().isShowing());
            assertTrue(dialog.isCancelable());
            press(dialog, R.id.valid);
            assertStore(newer, "com.zalraren.hundredballs");

            // A different package turns the offer into a migration dialog that cannot be
            // cancelled, even though the config says mandatory is false.
            final HomeActivity moved = launchWithConfig(1, "com.example.newballs");
            dialog = awaitUpdate(moved);
            assertFalse(dialog.isCancelable());
            assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.cancel).getVisibility());
            assertEquals(moved.getString(R.string.migration_txt),
                    ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
            press(dialog, R.id.valid);
            assertStore(moved, "com.example.newballs");
        } finally {
            // Stopped in finally so the port is freed even when an assert fails.
            server.stop(0);
        }
    }
}
