/*
 * Shows a pairing code kept in a shared Firestore document, lets the user copy or share it, and
 * closes the screen once that code's entry in the document turns true. onCreate first sets up the
 * banner and the views, then getKeyData reads the document once to pick an unused code or create
 * one, which addKeyCode merges back. Meanwhile realTimeUpdate watches the same document for the
 * code's flag. The listeners share currentKey, modelkey and the setkeycode view. onBackPressed
 * shows an interstitial when one is available or can be loaded, and finishes the activity on every
 * path.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.HelperResizer;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelKey;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_PrefKeys;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.Map;
import java.util.TreeMap;

public class VALTAVAN_KeyPage extends AppCompatActivity {

    /**
     * Activity context kept in a field so the anonymous listeners below can pass it to the utility
     * and Toast calls.
     */
    Context cn = this;

    FirebaseFirestore db;
    VALTAVAN_ModelKey modelkey;
    TextView setkeycode;
    ImageView btnshare, btncopy;
    /**
     * Stays empty until a code is chosen; the copy handlers treat an empty value as not ready, and
     * the live listener finds no entry for it.
     */
    String currentKey = "";

    private FrameLayout adContainerView;
    AdView adView;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is shown without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.valtavan_key_page);
        // Must come after setContentView, because loadBanner looks up the ad container in this
        // layout.
        loadBanner();

        // init fills the view fields that resize and click dereference, so it has to run first.
        init();
        resize();
        click();


        // db must be assigned before the two calls below, which both use it.
        db = FirebaseFirestore.getInstance();
        getKeyData();
        // Runs at the same time as the one-shot read, so early snapshots can arrive while
        // currentKey is still empty and are ignored.
        realTimeUpdate();

    }

    private void click() {
        btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is copied only once a value has been chosen; before that the user is
                // told to wait.
                if (currentKey.length() > 0) {
                    VALTAVAN_MyUtils.copyClipboard(cn,currentKey);
                }else{
                    VALTAVAN_MyUtils.Toast(cn, "Please Wait");
                }
            }
        });
        // Tapping the code text does exactly what the copy button does.
        setkeycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentKey.length() > 0) {
                    VALTAVAN_MyUtils.copyClipboard(cn,currentKey);
                }else{
                    VALTAVAN_MyUtils.Toast(cn, "Please Wait");
                }
            }
        });

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the displayed text rather than currentKey; nothing is shared while the
                // view shows "WAIT" (case ignored).
                String code = setkeycode.getText().toString();
                if (!code.equalsIgnoreCase("WAIT")) {
                    String shareText = "Please Download Chat App : " + cn.getResources().getString(R.string.childapplink) + "\nEnter Code : " + code;
                    VALTAVAN_MyUtils.sharetext(cn, shareText);
                }
            }
        });
    }

    private void resize() {

        // Both buttons get the same target dimensions so they render at matching sizes.
        VALTAVAN_MyUtils.setsize(cn, btnshare, 670, 172);
        VALTAVAN_MyUtils.setsize(cn, btncopy, 670, 172);

        ImageView logo = findViewById(R.id.logo);
        VALTAVAN_MyUtils.setsize(cn, logo, 200, true);

    }

    private void init() {
        setkeycode = findViewById(R.id.setkeycode);
        btnshare = findViewById(R.id.btnshare);
        btncopy = findViewById(R.id.btncopy);
    }


    /**
     * Gets the current code with one read of the document, in three cases: no document, a document
     * with no key map, or a key map. Each case either reuses an unused entry or builds a
     * single-entry map with the new code set to false and passes it to addKeyCode.
     */
    void getKeyData() {

        db.collection(VALTAVAN_MyConstants.collectionName).document(VALTAVAN_MyConstants.documentname).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // An unsuccessful task does nothing here; the failure listener below logs
                        // it, and the screen keeps its initial text.
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // toObject returns null when the document does not exist, which leads
                            // to the first-time setup branch.
                            modelkey = document.toObject(VALTAVAN_ModelKey.class);
                            if (modelkey == null) {
                                currentKey = VALTAVAN_MyUtils.pref.getString(VALTAVAN_PrefKeys.KEYCODE, "");
                                // A saved code is reused only if it has at least 3 characters;
                                // otherwise getRandomString(4) supplies one.
                                if (!(currentKey.length() >= 3))
                                    currentKey = VALTAVAN_MyConstants.getRandomString(4);
                                Map<String, Boolean> map = new TreeMap<>();
                                map.put(currentKey, false);
                                modelkey = new VALTAVAN_ModelKey(map);
                                // The text view is updated only in addKeyCode's success handler,
                                // once the write has gone through.
                                addKeyCode(modelkey, currentKey);
                            } else {

                                Map<String, Boolean> allmap = modelkey.getAllkey();
                                if (allmap != null) {

                                    // take the last key that has not been used yet
                                    boolean isUnusedPresent = false;
                                    for (String key : allmap.keySet()) {

                                        // A false value marks a code that has not been used yet.
                                        if (!allmap.get(key)) {

                                            // Later matches overwrite earlier ones, so the last
                                            // unused key in the map's iteration order wins; e.g.
                                            // ABCD=false, QRST=true, WXYZ=false gives WXYZ.
                                            currentKey = key;
                                            isUnusedPresent = true;
                                        }
                                    }
                                    // An unused code already in the document is saved locally and
                                    // shown without writing to Firestore again.
                                    if (isUnusedPresent) {
                                        VALTAVAN_MyUtils.editor.putString("key",currentKey);
                                        VALTAVAN_MyUtils.editor.commit();
                                        setkeycode.setText(currentKey);
                                    }else {
                                        currentKey = VALTAVAN_MyUtils.pref.getString(VALTAVAN_PrefKeys.KEYCODE, "");
                                        if (!(currentKey.length() >= 3))
                                            currentKey = VALTAVAN_MyConstants.getRandomString(4);
                                        // A used key is never handed out again, and only the new
                                        // key is merged, so keys used meanwhile stay used.
                                        while (allmap.containsKey(currentKey))
                                            currentKey = VALTAVAN_MyConstants.getRandomString(4);
                                        Map<String, Boolean> map = new TreeMap<>();
                                        map.put(currentKey, false);
                                        modelkey.setAllkey(map);

                                        // Shown right away, before the write finishes; the success
                                        // handler sets the same text again.
                                        setkeycode.setText(currentKey);
                                        addKeyCode(modelkey, currentKey);
                                    }
                                } else {
                                    // The document exists but has no key map, so a fresh map is
                                    // written the same way as in the first-time case.
                                    currentKey = VALTAVAN_MyUtils.pref.getString(VALTAVAN_PrefKeys.KEYCODE, "");
                                    if (!(currentKey.length() >= 3))
                                        currentKey = VALTAVAN_MyConstants.getRandomString(4);
                                    Map<String, Boolean> map = new TreeMap<>();
                                    map.put(currentKey, false);
                                    modelkey = new VALTAVAN_ModelKey(map);
                                    addKeyCode(modelkey, currentKey);
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure currentKey stays empty, so copy keeps asking the user to
                        // wait.
                        Log.e("AAA", "Child fail : " + e.getMessage());
                    }
                });
    }


    /**
     * Writes the model with merge, so fields not in it are left as they are. On success the code
     * is saved under the "key" preference and displayed. Both handlers read the currentKey field.
     */
    void addKeyCode(VALTAVAN_ModelKey m, String s) {

        db.collection(VALTAVAN_MyConstants.collectionName).document(VALTAVAN_MyConstants.documentname).set(m, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(cn, "User Registered", Toast.LENGTH_SHORT).show();
                        Log.e("AAA", "Parent Success");
                        VALTAVAN_MyUtils.editor.putString("key",currentKey);
                        VALTAVAN_MyUtils.editor.commit();
                        setkeycode.setText(currentKey);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the preference and the displayed text are left unchanged.
                        Toast.makeText(cn, "ERROR" + e.toString(), Toast.LENGTH_SHORT).show();
                        Log.e("AAA", "Parent :" + e.toString());
                    }
                });
    }

    /**
     * Listens for every change to the same document. When currentKey's entry becomes true, it
     * commits the "mainapp" preference as true and finishes the activity. An error snapshot is
     * logged and skipped.
     */
    private void realTimeUpdate() {
        db.collection(VALTAVAN_MyConstants.collectionName).document(VALTAVAN_MyConstants.documentname).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException error) {
                if (error != null) {
                    Log.d("AAA", "Parent: " + error.getMessage());
                    return;
                }
                Boolean nextflg = false;
                if (value != null && value.exists()) {
                    VALTAVAN_ModelKey key = value.toObject(VALTAVAN_ModelKey.class);
                    if (key != null) {

                        Map<String, Boolean> map = key.getAllkey();
                        if (map != null) {
                            // get returns null when currentKey is not in the map, for example
                            // while it is still empty or before the new code has been written, and
                            // null is treated as false.
                            nextflg = map.get(currentKey);
                            if (nextflg == null) {
                                nextflg = false;
                            }
                        }
                        Log.e("AAA", "");
                    }
                }
                // the current key has been marked as used
                if (nextflg) {
                    // Committed before finish so the value is stored before the screen closes.
                    VALTAVAN_MyUtils.editor.putBoolean("mainapp", true);
                    VALTAVAN_MyUtils.editor.commit();
                    finish();
                }
            }
        });
    }

    /**
     * admob code
     */

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        // The AdView is created in code and added to the layout container, not declared in the
        // layout.
        adView = new AdView(this);
        adView.setAdUnitId(VALTAVAN_SplashActivity.banner_keyPage);
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));

    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 2.75 gives 392.7, cast to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Picks one of three back paths: show the cached interstitial, load one on demand behind a
     * progress dialog, or finish at once. Each path calls HelperResizer.loadInterstitial before
     * finishing, and the activity finishes only after any ad is dismissed or fails.
     */
    @Override
    public void onBackPressed() {
        VALTAVAN_MyUtils.isFromScreen = 0;
        try {

            // A value of "11" (case ignored) in fullscreen_keyPage skips the ad on both ad
            // branches.
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_keyPage.equalsIgnoreCase("11")) {
                // needToShow is true while an ad from this screen is on display, and is reset in
                // the dismiss and failure callbacks.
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
                        Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError);
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the shared cached ad once it appears means a later back press
                        // takes the load path instead of showing the same ad again.
                        HelperResizer.interstitialAd = null;
                        // Ad showed successfully
                    }
                });
                HelperResizer.interstitialAd.show(this);
            } else if (!VALTAVAN_SplashActivity.fullscreen_keyPage.equalsIgnoreCase("11")) {
                // Loading on demand happens only when this flag equals "1"; any other value
                // finishes at once.
                if (VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {

                    ProgressDialog progressDialog = new ProgressDialog(this);
                    // The dialog cannot be cancelled, so the user waits until the load callback
                    // dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // fullscreen_keyPage is used as the ad unit id for this load.
                    InterstitialAd.load(this, VALTAVAN_SplashActivity.fullscreen_keyPage, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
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

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            // Set just before show, as in the cached-ad path.
                            MyApplication.needToShow = true;
                            interstitialAd.show(VALTAVAN_KeyPage.this);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // If the load fails, the activity closes without an ad, after
                            // requesting a new cached one.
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

    }


}
