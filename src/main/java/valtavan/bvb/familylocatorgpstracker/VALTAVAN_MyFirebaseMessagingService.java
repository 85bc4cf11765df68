package valtavan.bvb.familylocatorgpstracker;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SignalPageM;
import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_SosPage;

/**
 * Receives the pushes sent to this device's topics. The data "title" names the push: "sos" opens
 * the SOS page, "signal" (the child's answer to Ring) hides the signal page's progress overlay.
 */
public class VALTAVAN_MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        Log.e("AAA", "onMessageReceived: " + title);

        if ("sos".equals(title)) {
            if (!VALTAVAN_SosPage.isrunning) {
                Intent intent = new Intent(this, VALTAVAN_SosPage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if ("signal".equals(title)) {
            if (VALTAVAN_SignalPageM.isrunning) {
                VALTAVAN_SignalPageM.hideProgress();
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.e("AAA", "onNewToken: " + token);
    }
}
