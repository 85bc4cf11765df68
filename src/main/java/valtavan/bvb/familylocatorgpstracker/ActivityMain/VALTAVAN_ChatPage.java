/*
 * Shows one chat thread stored in a single Firestore document and lets the user add messages to
 * it. onCreate reads the stored key from preferences, sets up the views and adapter, then
 * subscribes to the document named by VALTAVAN_MyConstants.chat in the collection named by that
 * key. Each snapshot replaces the shared alchat list that the adapter displays. Sending a message
 * appends it to alchat, posts a data message to a topic built from the same key, and writes the
 * whole list back to the document, which fires the listener again. Leaving the screen goes through
 * onBackPressed, which may show an interstitial ad before finishing.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllChat;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelChat;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MySingleton;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VALTAVAN_ChatPage extends AppCompatActivity {

    
    /**
     * Context used for the helper calls, the adapter, toasts and Firestore callbacks.
     */
    Context cn = this;
    RecyclerView recyclerView;
    EditText edttext;
    ImageView btnsend;
    /**
     * Shared by the adapter and the Firestore write. sendMessage appends to it, the snapshot
     * listener replaces its contents, and the whole list is serialised on every send.
     */
    ArrayList<VALTAVAN_ModelChat> alchat = new ArrayList<>();

    /**
     * Read once in onCreate. It names the Firestore collection and is appended to the notification
     * topic. It is an empty string when no key is stored.
     */
    String currentKey = "";
    VALTAVAN_Ad_Chat ad_chat;
    /**
     * Set by realTimeupdate and removed in onDestroy, so snapshot callbacks stop when the activity
     * is destroyed.
     */
    ListenerRegistration chatListener;

    private long mLastClickTime = 0;

    /**
     * Static, so it can be read without an instance. It is true between onStart and onStop.
     */
    public static Boolean isrunning = false;
    /**
     * Optional preset text from the "chat" intent extra. onCreate sends it automatically once the
     * listener is attached.
     */
    String chat = "";

    String NOTIFICATION_TITLE = "new message";
    /**
     * sendMessage overwrites this with each sent text just before sendMsgNoti reads it, so the
     * notification carries the latest message.
     */
    String NOTIFICATION_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_chat_page);

        // The helper is constructed with this context before its static members, such as pref, are
        // used below.
        new VALTAVAN_MyUtils(cn);
        currentKey = VALTAVAN_MyUtils.pref.getString("key", "");
        // init has to run before resize, click and the adapter setup, because they all use the
        // views it looks up.
        init();
        resize();

        click();

        VALTAVAN_MyUtils.setback(cn);
        VALTAVAN_MyUtils.settitle(cn, "CHAT");

        // getStringExtra returns null when the extra is absent, so chat can be null here. The
        // check before the auto-send handles that case.
        try {
            chat = getIntent().getStringExtra("chat");
        } catch (Exception e) {
            chat = "";
        }


        // The keyboard's Done action goes through the send button, so the same network check and
        // empty-text rule apply. Returning false leaves the default editor handling in place.
        edttext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    btnsend.performClick();
                }
                return false;
            }
        });

        // The adapter shares the alchat instance, so changes to the list show up after
        // notifyDataSetChanged. All three item callbacks are empty, so tapping a message does
        // nothing here.
        ad_chat = new VALTAVAN_Ad_Chat(cn, alchat, new VALTAVAN_OnMy3CommonItem() {
            @Override
            public void OnMyClick1(int position, Object object) {

            }

            @Override
            public void OnMyClick2(int position, Object object) {

            }

            @Override
            public void OnMyClick3(int position, Object object) {

            }
        });

        recyclerView.setAdapter(ad_chat);

        // Registered after the adapter is set, because onEvent calls ad_chat.notifyDataSetChanged
        // and asks the RecyclerView for its adapter.
        realTimeupdate();

        // For example, an extra of "hello" is put in the box and sent as if the user had tapped
        // send. When offline, the click returns early and the text stays in the box.
        if (chat != null && chat.length() > 0) {
            edttext.setText(chat);
            btnsend.performClick();
        }
    }

    @Override
    protected void onStart() {
        isrunning = true;

        super.onStart();
    }

    @Override
    protected void onStop() {
        isrunning = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops Firestore from delivering snapshots to a destroyed activity.
        chatListener.remove();
        super.onDestroy();
    }

    

    private void click() {
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline it returns silently and leaves the typed text in place.
                if (!VALTAVAN_MyUtils.isNetworkConnected(cn)) {
                    return;
                }

                String message = edttext.getText().toString();
                // Only an empty string is rejected, so a message of just spaces, such as " ",
                // still has length 1 and is sent.
                if (message.length() > 0) {
                    sendMessage(message);
                    edttext.setText("");
                } else {
                    VALTAVAN_MyUtils.Toast(cn, "Type Message");
                }


            }
        });
    }

    private void sendMessage(String message) {
        // The "mainapp" preference (default false) marks whether messages from this device are
        // flagged as sender.
        boolean isSender = VALTAVAN_MyUtils.pref.getBoolean("mainapp", false);

        VALTAVAN_ModelChat modelChat = new VALTAVAN_ModelChat();
        modelChat.setIssender(isSender);
        modelChat.setMsg(message);
        NOTIFICATION_MESSAGE = message;
        // Timestamp in milliseconds since the epoch.
        modelChat.setTime(System.currentTimeMillis());

        // Appended locally before the write. The adapter is not notified until the write succeeds
        // or the listener fires.
        alchat.add(modelChat);

        // The notification is sent before the Firestore write, whatever the write's outcome.
        sendMsgNoti();
        updateChat();
    }

    private void updateChat() {

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // This local variable shadows the field and is read again from preferences on every write.
        String currentKey = VALTAVAN_MyUtils.pref.getString("key", "");

        VALTAVAN_ModelAllChat modelAllChat = new VALTAVAN_ModelAllChat();
        modelAllChat.setModelChat(alchat);

        // set replaces the whole document with the full current list, so the stored history is
        // whatever alchat held at that moment.
        firebaseFirestore.collection(currentKey).document(VALTAVAN_MyConstants.chat)
                .set(modelAllChat).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

                Log.e("AAA", "Success");

                // On success the adapter is refreshed so the appended message appears.
                ad_chat.notifyDataSetChanged();


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("AAA", "fail");
                // On failure the message stays in alchat on this device but is not stored.
                VALTAVAN_MyUtils.Toast(cn, "fail Send");

            }
        });

    }

    void sendMsgNoti() {

        // Value of the Authorization header, built as "key=" followed by the key held in
        // MyApplication.
        String serverKey = "key=" + MyApplication.firebaseKey;
        String contentType = "application/json";
        // For example, a stored key "abc" gives the topic "/topics/parentabc".
        final String TOPIC = "/topics/parent" + currentKey;

        // The payload has the shape {"to": topic, "data": {"title": ..., "message": ...}}. It is a
        // data message, so the receiving app decides how to show it.
        JSONObject notification = new JSONObject();
        JSONObject notifcationBody = new JSONObject();
        try {
            notifcationBody.put("title", NOTIFICATION_TITLE);
            notifcationBody.put("message", NOTIFICATION_MESSAGE);


            notification.put("to", TOPIC);
            notification.put("data", notifcationBody);
        } catch (JSONException e) {
            Log.e("AAA", "onCreate: " + e.getMessage());
        }

        // Because a non-null JSON body is passed, Volley sends this request as a POST.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AAA", "onResponse: " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed send shows a toast. The Firestore write is not affected by it.
                        Toast.makeText(cn, "Request error", Toast.LENGTH_LONG).show();
                        Log.i("AAA", "onErrorResponse: Didn't work");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", serverKey);
                params.put("Content-Type", contentType);

                return params;
            }
        };

        // Queued on the shared request queue from the singleton, created with the application
        // context.
        VALTAVAN_MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }


    private void resize() {
        
        VALTAVAN_MyUtils.setsize(cn, edttext, 842, 142, true);
        VALTAVAN_MyUtils.setsize(cn, btnsend, 100, true);

    }

    private void init() {
        
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input box.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        edttext = findViewById(R.id.edttext);
        btnsend = findViewById(R.id.btnsend);
    }

    void realTimeupdate() {

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();


        chatListener = firebaseFirestore.collection(currentKey).document(VALTAVAN_MyConstants.chat).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException exception) {

                Log.e("AAA", "Parent : OnChanged");
                // On an error the callback logs and returns, leaving the displayed list unchanged.
                if (exception != null) {
                    Log.d("AAA", "Parent: " + exception.getMessage());
                    return;
                }

                // A missing document, for example for a key that has never chatted, leaves the
                // current list as it is.
                if (snapshot != null && snapshot.exists()) {
                    VALTAVAN_ModelAllChat allChat = snapshot.toObject(VALTAVAN_ModelAllChat.class);
                    ArrayList<VALTAVAN_ModelChat> chats = allChat.getModelChat();
                    // Clearing and refilling replaces the local list with the stored one,
                    // including a message appended locally once its write has landed.
                    alchat.clear();

                    if (chats != null) {
                        ad_chat.notifyDataSetChanged();

                        alchat.addAll(chats);

                        // Index of the last item. For example, 5 messages give a position of 4,
                        // and the list scrolls to the newest message.
                        int pos = recyclerView.getAdapter().getItemCount() - 1;

                        recyclerView.smoothScrollToPosition(pos);


                    } else {
                        // When the stored list field is null, the cleared list is shown empty.
                        ad_chat.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        VALTAVAN_MyUtils.isFromScreen = 0;
        // Two near-identical branches follow. When this flag is "0", ads are handled only if
        // adschck is 1; otherwise they are handled only if adschck is 0. Every path ends in
        // finish(), either right away or from an ad callback.
        if (VALTAVAN_SplashActivity.isShowInterestialSplash.equalsIgnoreCase("0")) {
            if (VALTAVAN_SplashActivity.adschck == 1) {
                try {
                    // Uses the preloaded interstitial when one is cached in HelperResizer.
                    if (HelperResizer.interstitialAd != null) {
                        // When fullscreen_chatPage equals "11" (case ignored), no ad is shown. The
                        // code just preloads and finishes.
                        if (!VALTAVAN_SplashActivity.fullscreen_chatPage.equalsIgnoreCase("11")) {
                            // needToShow stays true while the ad is on screen and is reset when
                            // the ad is dismissed or fails to show.
                            MyApplication.needToShow = true;
                            HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The cached ad is cleared once shown, so the same object is
                                    // not shown twice. The next one comes from loadInterstitial.
                                    HelperResizer.interstitialAd = null;

                                }
                            });
                            // finish() is deferred to the dismiss or failure callbacks, so the
                            // activity stays under the ad until the ad closes.
                            HelperResizer.interstitialAd.show(this);
                        } else {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    } else if (!VALTAVAN_SplashActivity.fullscreen_chatPage.equalsIgnoreCase("11")) {
                        // With no cached ad, a fresh one is loaded only when this flag is "1".
                        // Otherwise the code preloads and finishes.
                        if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                            // This dialog cannot be cancelled, so the user waits on it until the
                            // load either succeeds or fails.
                            final ProgressDialog progressBar = new ProgressDialog(this);
                            progressBar.setCancelable(false);
                            progressBar.setMessage("Showing Ads...");
                            progressBar.show();
                            // fullscreen_chatPage doubles as the ad unit id for this on-demand
                            // load.
                            InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_chatPage, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.needToShow = false;
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            finish();

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.needToShow = false;
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            finish();

                                        }
                                    });
                                    // Set just before showing, matching the cached-ad path.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(VALTAVAN_ChatPage.this);
                                    if (progressBar.isShowing()) {
                                        progressBar.dismiss();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // A failed load closes the dialog, starts a preload for next
                                    // time and leaves the screen.
                                    if (progressBar.isShowing()) {
                                        progressBar.dismiss();
                                    }
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }
                            });
                        } else {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                } catch (Exception e) {
                    HelperResizer.loadInterstitial(getApplicationContext());
                    finish();
                }
            } else {
                // When adschck is not 1 in this branch, the screen closes with no ad work.
                finish();
            }
        } else {
            // Mirrors the branch above, but runs ads only when adschck is 0.
            if (VALTAVAN_SplashActivity.adschck == 0) {
                try {
                    if (HelperResizer.interstitialAd != null) {
                        if (!VALTAVAN_SplashActivity.fullscreen_chatPage.equalsIgnoreCase("11")) {
                            MyApplication.needToShow = true;
                            HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    HelperResizer.interstitialAd = null;

                                }
                            });
                            // Same cached-ad flow as above: finish() happens in the callbacks
                            // after the ad closes or fails.
                            HelperResizer.interstitialAd.show(this);
                        } else {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    } else if (!VALTAVAN_SplashActivity.fullscreen_chatPage.equalsIgnoreCase("11")) {
                        if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {
                            final ProgressDialog progressBar = new ProgressDialog(this);
                            progressBar.setCancelable(false);
                            progressBar.setMessage("Showing Ads...");
                            progressBar.show();
                            // Loads the on-demand ad with the same unit id and dialog handling as
                            // the first branch.
                            InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_chatPage, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.needToShow = false;
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            finish();

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.needToShow = false;
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            finish();

                                        }
                                    });
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(VALTAVAN_ChatPage.this);
                                    if (progressBar.isShowing()) {
                                        progressBar.dismiss();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    if (progressBar.isShowing()) {
                                        progressBar.dismiss();
                                    }
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    finish();

                                }
                            });
                        } else {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }
                } catch (Exception e) {
                    // As in the first branch, any exception here still preloads and finishes.
                    HelperResizer.loadInterstitial(getApplicationContext());
                    finish();
                }
            } else {
                // When adschck is not 0 in this branch, the screen closes directly.
                finish();
            }
        }
    }
}
