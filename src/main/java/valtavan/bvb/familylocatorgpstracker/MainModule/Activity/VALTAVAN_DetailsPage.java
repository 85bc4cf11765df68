/*
 * Shows a list of detail records read from one Firestore document, with an adaptive banner ad and
 * an interstitial ad on the way out. onCreate sets the layout, banner and RecyclerView, then binds
 * an adapter to the shared alldetails list. It fills that list twice: once from a one-off read and
 * then from a live snapshot listener. Each load clears the list, refills and sorts it, then
 * notifies the adapter. onDestroy removes the listener. On back press the screen shows a cached
 * interstitial or loads one behind a progress dialog. It finishes after the ad is dismissed or
 * fails, or at once when no ad applies.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.HelperResizer;
import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMyCommonItem;
import valtavan.bvb.familylocatorgpstracker.MainModule.Adapter.VALTAVAN_Ad_Details;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllDetails;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelDetails;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;
import java.util.Collections;

public class VALTAVAN_DetailsPage extends AppCompatActivity {

    /**
     * The activity itself, used as the context for the utility calls, the adapter and the layout
     * manager.
     */
    Context cn = VALTAVAN_DetailsPage.this;
    VALTAVAN_Ad_Details ad_details;
    RecyclerView recyclerView;
    ListenerRegistration detailsListener;

    /**
     * Handed to the adapter when it is built. Both loaders clear and refill this same instance in
     * place, never reassign it, and then call notifyDataSetChanged.
     */
    ArrayList<VALTAVAN_ModelDetails> alldetails = new ArrayList<>();

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests fullscreen window mode before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_details_page);

        // These steps must follow setContentView, because loadBanner and init both look up views
        // in the inflated layout.
        loadBanner();
        init();
        resize();
        click();

        VALTAVAN_MyUtils.setback(cn);
        VALTAVAN_MyUtils.settitle(cn, "DETAILS");

        // Built after init so that recyclerView exists. Both item callbacks are empty, so taps on
        // rows trigger nothing on this screen.
        ad_details = new VALTAVAN_Ad_Details(cn, alldetails, new VALTAVAN_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int pos, Object object) {

            }

            @Override
            public void OnMyClick2(int pos, Object object) {

            }
        });
        recyclerView.setAdapter(ad_details);

        // The one-off read runs first, then the live listener. A Firestore snapshot listener also
        // delivers the current document on its first event, so the list can be filled twice with
        // the same data.
        getlldetails();
        getdetailsupdate();
    }

    private void click() {

    }

    @Override
    protected void onDestroy() {
        // Detaches the snapshot listener so that no further updates reach this activity's list and
        // adapter after it is destroyed.
        detailsListener.remove();
        super.onDestroy();
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so items appear top to bottom in list order.
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
    }

    private void resize() {

    }

    void getlldetails() {
        final FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The stored key names the Firestore collection. The document inside it is always
        // VALTAVAN_MyConstants.details.
        String key = VALTAVAN_MyUtils.pref.getString("key", "");

        // Only a key of exactly four characters starts the one-off read. For example, "ab12" reads
        // collection ab12, while "abc" skips the read and leaves the list to the live listener.
        if (key.length()==4){

            DocumentReference docRef = db.collection(key).document(VALTAVAN_MyConstants.details);
            docRef.get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                // toObject maps the document's fields onto the model and gives
                                // null when the document does not exist, which the next check
                                // catches.
                                VALTAVAN_ModelAllDetails allDetails =  task.getResult().toObject(VALTAVAN_ModelAllDetails.class);

                                if (allDetails != null) {

                                    ArrayList<VALTAVAN_ModelDetails> details = allDetails.getAlldetails();

                                    // The list is cleared before the null check. A document with
                                    // no alldetails field therefore empties the screen on this
                                    // path.
                                    alldetails.clear();
                                    if (details != null) {
                                        alldetails.addAll(details);
                                        // Sorting relies on the model's natural ordering, so
                                        // VALTAVAN_ModelDetails must be Comparable.
                                        Collections.sort(alldetails);
                                    }
                                    ad_details.notifyDataSetChanged();
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Failures are only logged, and the list keeps whatever it held before.
                    Log.e("AAA", "Child fail : " + e.getMessage());
                }
            });
        }



    }

    void getdetailsupdate() {
        final FirebaseFirestore db = FirebaseFirestore.getInstance();
        String key = VALTAVAN_MyUtils.pref.getString("key", "");

        // Unlike getlldetails, the key is not length-checked here, so the listener is attached for
        // whatever value is stored.
        DocumentReference docRef = db.collection(key).document(VALTAVAN_MyConstants.details);
        detailsListener = docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                // On a listener error the event is logged and dropped, and the current list stays
                // on screen.
                if (e != null) {
                    Log.d("AAA", "Parent: " + e.getMessage());
                    return;
                }


                // A missing or deleted document leaves the list unchanged rather than clearing it.
                if (snapshot != null && snapshot.exists()) {
                    VALTAVAN_ModelAllDetails allDetails =  snapshot.toObject(VALTAVAN_ModelAllDetails.class);

                    if (allDetails != null) {

                        ArrayList<VALTAVAN_ModelDetails> details = allDetails.getAlldetails();

                        // Unlike the one-off read, a null details list here keeps the current
                        // items instead of emptying the screen.
                        if (details != null) {

                            alldetails.clear();
                            if (details != null) {
                                alldetails.addAll(details);
                                Collections.sort(alldetails);
                            }
                            ad_details.notifyDataSetChanged();
                        }
                        Log.e("AAA", "");
                    }

                }
            }
        });
    }

    //banner
    private FrameLayout adContainerView;
    AdView adView;

    private void loadBanner() {
        // The AdView is created in code and placed into the layout's container. Its size is set
        // after that, and the size must be set before loadAd is called.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(VALTAVAN_DetailsPage.this);
        adView.setAdUnitId(VALTAVAN_SplashActivity.banner_detailsPage);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // The request comes from ConsentSDK, so it reflects the user's ad consent choice.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units. For example, 1080 px
        // at density 3.0 gives 360, which yields an anchored adaptive banner 360 dp wide for the
        // current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //back ads
    @Override
    public void onBackPressed() {

        try {
            // Three routes are possible. A cached interstitial is shown when one exists and the
            // configured id is not "11". Otherwise one is loaded on demand when the loading flag
            // is "1". Otherwise the activity finishes immediately.
            if (HelperResizer.interstitialAd != null

                    && !VALTAVAN_SplashActivity.fullscreen_detailspage.equalsIgnoreCase("11")
            ) {

                // The flag is raised before the ad appears, and both the dismissal callback and
                // the failure callback reset it to false.
                MyApplication.needToShow = true;

                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        MyApplication.needToShow = false;

                        // Starts loading a fresh cached interstitial for later screens, then
                        // closes this one.
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {


                        // A failed show takes the same exit as a dismissal, so the user is not
                        // left on this screen.
                        MyApplication.needToShow = false;

                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // An interstitial can be shown only once, so the cached reference is
                        // cleared as soon as it is displayed.
                        HelperResizer.interstitialAd = null;
                    }
                });


                HelperResizer.interstitialAd.show(VALTAVAN_DetailsPage.this);


            }else if (!VALTAVAN_SplashActivity.fullscreen_detailspage.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")){

                // Reached when no cached ad exists. A non-cancelable dialog blocks the screen
                // while an ad is loaded using the fullscreen_detailspage id.
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setCancelable(false);
                dialog.setMessage("Showing Ads...");
                dialog.show();

                InterstitialAd.load(VALTAVAN_DetailsPage.this, VALTAVAN_SplashActivity.fullscreen_detailspage, ConsentSDK.getAdRequest(VALTAVAN_DetailsPage.this),
                        new InterstitialAdLoadCallback() {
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
                                    public void onAdFailedToShowFullScreenContent(final AdError adError) {
                                        MyApplication.needToShow = false;

                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });

                                // Raised just before show, mirroring the cached-ad route.
                                MyApplication.needToShow = true;

                                interstitialAd.show(VALTAVAN_DetailsPage.this);

                                // The dialog stays up until show has been called, so the user sees
                                // no gap between the dialog and the ad.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                // When loading fails, the dialog is dismissed, a cached ad is
                                // requested for later, and the screen closes without an ad.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                HelperResizer.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        });

            }

            else {

                // No ad applies, so the screen refreshes the cache and closes right away.
                HelperResizer.loadInterstitial(getApplicationContext());
                finish();

            }
        } catch (Exception e) {

            // Any exception while setting up or showing an ad falls back to closing the screen.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }
        // Runs on every back press, right after a branch has started. In the ad routes this
        // happens before the asynchronous finish.
        VALTAVAN_MyUtils.isFromScreen = 0;

    }
}
