/*
 * Registers the device with Google Cloud Messaging when the activity is created, then posts the
 * registration id to a web endpoint. onCreate starts an AsyncTask that calls register off the main
 * thread and stores the result in regId. onPostExecute runs back on the main thread, checks regId
 * and, on success, calls registerToMyServer, which shows the progress dialog and posts regId. Each
 * step reports its outcome with a long toast. Separately, onResume checks that Play services are
 * available and finishes the activity when the problem cannot be recovered.
 */
package dorrovio.android.googlegcm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;

import dorrovio.android.R;
import dorrovio.android.libgdx.core.net.HttpRequestHelper;
import dorrovio.android.libgdx.core.net.listeners.http.ListenerHttpStringResult;
import dorrovio.android.objects.AlertBox;

public class GCMRegisterActivity extends Activity {

    // Google project id
    private static final String SENDER_ID =  "0000000000000";
    ProgressDialog prgDialog;
    /**
     * Stays empty until registration succeeds. It is written on the background thread and read in
     * onPostExecute, where an empty value counts as failure.
     */
    String regId = "";
    /**
     * Created on the first registration and reused after that.
     */
    GoogleCloudMessaging gcmObj;
    AsyncTask<Void, Void, String> createRegIdTask;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The dialog is built before registration starts so that registerToMyServer can show it
        // later.
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        prgDialog.setCancelable(false);
        registerToGCMServer("byExampleEmailOrIdUser");
    }

    private void registerToGCMServer(final String userEmail) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcmObj == null) {
                        gcmObj = GoogleCloudMessaging
                                .getInstance(GCMRegisterActivity.this);
                    }
                    // register blocks on the network, so it runs in doInBackground. An IOException
                    // skips this assignment and leaves regId empty.
                    regId = gcmObj
                            .register(SENDER_ID);
                    msg = "Registration ID :" + regId;

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                // Success is decided by regId alone; the msg text built in the background is not
                // shown.
                if (!TextUtils.isEmpty(regId)) {
                    registerToMyServer();
                    AlertBox.toastLong(GCMRegisterActivity.this,
                            "Registered with GCM Server successfully.\n\n");
                } else {
                    AlertBox.toastLong(GCMRegisterActivity.this,
                            "Reg ID Creation Failed.\n\nEither you haven't enabled Internet or GCM server is busy right now. Make sure you enabled Internet and try registering again after some time.");
                }
            }
        }.execute(null, null, null);
    }

    private void registerToMyServer() {
        // Share the registration id with the web app
        prgDialog.show();
        // The map's single "regId" entry is the only data the endpoint receives.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        HttpRequestHelper.POSTAndGetResponseToString(params, "https://studio.example/apps/tools/google/gcm.php?shareRegId=true", new ListenerHttpStringResult() {
            @Override
            public void onSuccess(String response) {
                // Hide Progress Dialog
                prgDialog.hide();
                if (prgDialog != null) {
                    prgDialog.dismiss();
                }
                AlertBox.toastLong(GCMRegisterActivity.this,
                        "registerToMyServer() - Reg Id shared successfully with Web App ");
            }

            @Override
            public void onError(String response, int statusCode) {
                // Hide Progress Dialog
                prgDialog.hide();
                if (prgDialog != null) {
                    prgDialog.dismiss();
                }

                // When Http response code is '404'
                if (statusCode == 404) {
                    // Status 404 and status 500 each get their own message; every other status
                    // gets the generic one.
                    AlertBox.toastLong(GCMRegisterActivity.this,
                            "registerToMyServer() - Requested resource not found");
                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    AlertBox.toastLong(GCMRegisterActivity.this,
                            "registerToMyServer() - Something went wrong at server end");
                }
                // When Http response code other than 404, 500
                else {
                    AlertBox.toastLong(
                            GCMRegisterActivity.this,
                            "registerToMyServer() - Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running], check for other errors as well");


                }

            }
        });
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable error shows the system
     * dialog; any other error shows a toast and finishes the activity.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                AlertBox.toastLong(this,
                        "This device doesn't support Play firebase.services, App will not work normally");
                finish();
            }
            return false;
        }
        AlertBox.toastLong(this,
                "This device supports Play firebase.services, App will work normally");
        return true;
    }

    /**
     * The progress dialog goes with the activity, even while the server post is still pending.
     */
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy removes the dialog's window while the activity is
        // still alive.
        prgDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the check repeats after the user returns from the error dialog.
        checkPlayServices();
    }
}
