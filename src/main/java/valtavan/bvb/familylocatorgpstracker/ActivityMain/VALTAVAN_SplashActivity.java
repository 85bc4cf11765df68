/*
 * Shows a splash screen with an animated progress bar, loads a set of ad unit ids and ad flags,
 * and then goes through a consent check and a full-screen ad before opening VALTAVAN_MainActivity.
 * The ids are first read from the "bdcPref" preferences, with "11" as the default for each key.
 * When a network is up, they are then refreshed from a remote text file of "key$value" entries
 * separated by "#" and written back. They live in public static fields so that other screens can
 * read them after this one finishes. The no-network, failed-request, non-success and
 * parsed-response paths all call next(), which settles consent and calls goToMain(). goToMain
 * picks either an interstitial or a timed wait for an app-open ad, and both end in navigateTo().
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VALTAVAN_SplashActivity extends AppCompatActivity {
    SeekBar seek;
    Context mContext;
    ImageView logo;
    public static int adschck=0;
    /**
     * goToMain compares this with "0": "0" takes the app-open ad path, and any other value takes
     * the interstitial path. The initializer is replaced in getOnlineIds by the stored value or
     * "11", so a first launch with no network takes the interstitial path.
     */
    public static String isShowInterestialSplash="0";
    /**
     * pubid is handed to the ConsentSDK builder in initConsentSDK, so it must be loaded before
     * next() runs.
     */
    public static String appopen="11",pubid="11";
    public static String ads_loading_flg = "1";
    public static String ads_loading_flg_activity = "0";
    /**
     * The ids are static so they outlive this activity, which finishes in navigateTo. Each starts
     * as "11" and is overwritten by getOnlineIds. Of these, only fullscreen_splash is used in this
     * class, as the interstitial unit in loadInterstitial.
     */
    public static String banner_appUsage="11",
            banner_detailsPage="11",
            banner_keyPage="11",
            banner_recordList="11",
            banner_selectMode="11",
            banner_signalPageM="11",
            banner_sosPage="11",

    fullscreen_chatPage="11",
            fullscreen_preLoad="11",
            fullscreen_exit="11",
            fullscreen_main="11",
            fullscreen_familyLocator="11",
            fullscreen_numberTools="11",
            fullscreen_keyPage="11",
            fullscreen_sosPage="11",
            fullscreen_signalPage="11",
            fullscreen_keyPageS="11",
            fullscreen_tools="11",
            fullscreen_sosPageS="11",
           fullscreen_findNumb="11",
            fullscreen_start="11",
            fullscreen_splash="11",
            fullscreen_selectmode="11",
            fullscreen_Quickpage="11",
            fullscreen_detailspage="11",
            fullscreen_Recordlist="11",
            fullscreen_signalPage_m="11",
            fullscreen_appusagepage="11",
            fullscreen_geofencepage="11",
            fullscreen_findmylocation="11",

    fullscreen_Number_location="11",
            fullscreen_stdcode="11",
            fullscreen_isdcode="11",
            fullscreen_compass="11",
            fullscreen_Routerfinder="11",

    nativeid_sosPageS="11",
            nativeid_afterStart="11",
            nativeid_compass="11",
            nativeid_main="11",
            nativeid_familyLocator="11",
            nativeid_findMyLoc="11",
            nativeid_numberTool="11",
            nativeid_tools="11",
            nativeid_signalPage="11";
    /**
     * The "bdcPref" store and its editor are set up in getOnlineIds. The editor is then used from
     * the OkHttp callback thread to save the fetched values.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
     /**
      * Set from each tick of the app-open timer, as whole seconds left rounded up.
      */
     private long secondsRemaining;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_splash);
        // Firebase is initialized before FirebaseMessaging.getInstance is called. The completion
        // listener is empty, so the topic subscription never holds up the splash flow.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("fire_app_familylocator")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
        // The views must be looked up after setContentView, because onSuccess reads seek straight
        // away.
        mContext = this;
        seek = findViewById(R.id.seek);
        logo = findViewById(R.id.logo);
        // The progress animation and the config fetch start together. Navigation waits only for
        // the fetch and ad flow, not for the bar to reach 100.
        onSuccess();
        VALTAVAN_MyUtils.setsize(mContext,logo,686,504);
        VALTAVAN_MyUtils.setmargin(mContext,logo,0,400,0,0);
    }

    /**
     * Animates the seek bar and starts the id fetch. The runnable reposts itself on handler until
     * progress reaches 100, then stops by not reposting.
     */
    private void onSuccess() {
        seek.setProgress(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int value = seek.getProgress();
                // Progress steps by one every 30 ms. From 0 to 100 is 100 steps, roughly 3 s.
                if (value < 100) {
                    seek.setProgress(++value);
                    handler.postDelayed(this, 30);
                }
            }
        }, 30);
        getOnlineIds();

    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * posted runnables run on the UI thread where the SeekBar can be touched.
     */
    Handler handler = new Handler();

    /**
     * The one exit from the splash, reached from every ad outcome in loadInterstitial and
     * createTimer. HelperResizer.loadInterstitial is called with the application context before
     * the main screen starts. finish() removes the splash, so Back does not return to it.
     */
    private void navigateTo() {
        HelperResizer.loadInterstitial(getApplicationContext());
        startActivity(new Intent(this, VALTAVAN_MainActivity.class));
        finish();
    }


    /**
     * Stored values are loaded first, so a failed or skipped fetch still leaves the last saved
     * ids, or "11" on a first run, in place for next() and later screens.
     */
    private void getOnlineIds() {
        sharedPreferences = getSharedPreferences("bdcPref",MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        isShowInterestialSplash = sharedPreferences.getString("isShowInterestialSplash","11");
        ads_loading_flg = sharedPreferences.getString("ads_loading_flg","11");
        ads_loading_flg_activity = sharedPreferences.getString("ads_loading_flg_activity","11");
        banner_appUsage = sharedPreferences.getString("banner_appUsage","11");
        banner_detailsPage = sharedPreferences.getString("banner_detailsPage","11");
        banner_keyPage = sharedPreferences.getString("banner_keyPage","11");
        banner_recordList = sharedPreferences.getString("banner_recordList","11");
        banner_selectMode = sharedPreferences.getString("banner_selectMode","11");
        banner_signalPageM = sharedPreferences.getString("banner_signalPageM","11");
        banner_sosPage = sharedPreferences.getString("banner_sosPage","11");
        fullscreen_chatPage = sharedPreferences.getString("fullscreen_chatPage","11");
        fullscreen_preLoad = sharedPreferences.getString("fullscreen_preLoad","11");
        fullscreen_exit = sharedPreferences.getString("fullscreen_exit","11");
        fullscreen_main = sharedPreferences.getString("fullscreen_main","11");
        fullscreen_familyLocator = sharedPreferences.getString("fullscreen_familyLocator","11");
        fullscreen_numberTools = sharedPreferences.getString("fullscreen_numberTools","11");
        fullscreen_keyPage = sharedPreferences.getString("fullscreen_keyPage","11");
        fullscreen_sosPage = sharedPreferences.getString("fullscreen_sosPage","11");
        fullscreen_signalPage = sharedPreferences.getString("fullscreen_signalPage","11");
        fullscreen_keyPageS = sharedPreferences.getString("fullscreen_keyPageS","11");
        fullscreen_tools = sharedPreferences.getString("fullscreen_tools","11");
        fullscreen_sosPageS = sharedPreferences.getString("fullscreen_sosPageS","11");
        fullscreen_findNumb = sharedPreferences.getString("fullscreen_findNumb","11");
        fullscreen_start = sharedPreferences.getString("fullscreen_start","11");
        fullscreen_splash = sharedPreferences.getString("fullscreen_splash","11");
        fullscreen_selectmode = sharedPreferences.getString("fullscreen_selectmode","11");
        fullscreen_Quickpage = sharedPreferences.getString("fullscreen_Quickpage","11");
        fullscreen_detailspage = sharedPreferences.getString("fullscreen_detailspage","11");
        fullscreen_Recordlist = sharedPreferences.getString("fullscreen_Recordlist","11");
        fullscreen_signalPage_m = sharedPreferences.getString("fullscreen_signalPage_m","11");
        fullscreen_appusagepage = sharedPreferences.getString("fullscreen_appusagepage","11");
        fullscreen_geofencepage = sharedPreferences.getString("fullscreen_geofencepage","11");
        fullscreen_findmylocation = sharedPreferences.getString("fullscreen_findmylocation","11");
        fullscreen_Number_location = sharedPreferences.getString("fullscreen_Number_location","11");
        fullscreen_stdcode = sharedPreferences.getString("fullscreen_stdcode","11");
        fullscreen_isdcode = sharedPreferences.getString("fullscreen_isdcode","11");
        fullscreen_compass = sharedPreferences.getString("fullscreen_compass","11");
        fullscreen_Routerfinder = sharedPreferences.getString("fullscreen_Routerfinder","11");
        nativeid_sosPageS = sharedPreferences.getString("nativeid_sosPageS","11");
        nativeid_afterStart = sharedPreferences.getString("nativeid_afterStart","11");
        nativeid_compass = sharedPreferences.getString("nativeid_compass","11");
        nativeid_main = sharedPreferences.getString("nativeid_main","11");
        nativeid_familyLocator = sharedPreferences.getString("nativeid_familyLocator","11");
        nativeid_findMyLoc = sharedPreferences.getString("nativeid_findMyLoc","11");
        nativeid_numberTool = sharedPreferences.getString("nativeid_numberTool","11");
        nativeid_tools = sharedPreferences.getString("nativeid_tools","11");
        nativeid_signalPage = sharedPreferences.getString("nativeid_signalPage","11");
        appopen = sharedPreferences.getString("appopen","11");
        pubid = sharedPreferences.getString("pubid","11");
        // Without an active connection the request is skipped and next() runs at once on the UI
        // thread.
        if(isNetworkAvailable()){
        try {
            // A new client is built for this single request. The URL is the fixed host, then the
            // app's package name, then "V4.txt".
            OkHttpClient client = new OkHttpClient();
            String url = "https://ads-config.example/"+getPackageName()+"V4.txt";
            Request request = new Request.Builder()
                .url(url)
                .build();
            // enqueue returns at once and calls back on an OkHttp worker thread. Every callback
            // therefore posts next() with runOnUiThread, because next() shows consent UI and
            // starts activities.
            client.newCall(request).enqueue(new Callback() {
            // Covers connection errors and timeouts. The stored ids loaded above stay in effect.
            @Override public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                            next();
                    }
                });

            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                response.close();
                // continue with the stored ids instead of staying on the splash
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                            next();
                    }
                });
                return;
            }

            Headers responseHeaders = response.headers();
            // Prints each response header to standard output as "name: value". This has no effect
            // on the parsed values.
            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
            }

            // The body is read fully as one string and trimmed, so a trailing newline does not end
            // up in the last value.
            String responseBody = response.body().string();
                responseBody=responseBody.trim();
                // Example: the body "pubid$a1 # appopen$b2" gives the entries "pubid$a1 " and "
                // appopen$b2". Splitting each on "\\$" (escaped, since a bare $ is a regex anchor)
                // and trimming both parts gives key "pubid" with value "a1", and key "appopen"
                // with value "b2".
                String[] arr = responseBody.split("#");
                for (int i = 0; i < arr.length; i++) {
                    String key = arr[i].split("\\$")[0].trim();
                    // An entry without a value keeps the stored one.
                    if (arr[i].split("\\$").length < 2) continue;
                    // Keys not listed here are ignored. If a key appears twice, the later entry
                    // wins, because each match simply overwrites the field.
                    switch (key){
                        case   "pubid" :pubid = arr[i].split("\\$")[1].trim();break;
                        case   "appopen" :appopen = arr[i].split("\\$")[1].trim();break;
                        case   "isShowInterestialSplash" :isShowInterestialSplash = arr[i].split("\\$")[1].trim();break;
                        case   "ads_loading_flg" :ads_loading_flg = arr[i].split("\\$")[1].trim();break;
                        case   "ads_loading_flg_activity" :ads_loading_flg_activity = arr[i].split("\\$")[1].trim();break;
                        case   "banner_appUsage" :banner_appUsage = arr[i].split("\\$")[1].trim();break;
                        case   "banner_detailsPage" :banner_detailsPage = arr[i].split("\\$")[1].trim();break;
                        case   "banner_keyPage" :banner_keyPage = arr[i].split("\\$")[1].trim();break;
                        case   "banner_recordList" :banner_recordList = arr[i].split("\\$")[1].trim();break;
                        case   "banner_selectMode" :banner_selectMode = arr[i].split("\\$")[1].trim();break;
                        case   "banner_signalPageM" :banner_signalPageM = arr[i].split("\\$")[1].trim();break;
                        case   "banner_sosPage" :banner_sosPage = arr[i].split("\\$")[1].trim();break;

                        case   "fullscreen_chatPage" :fullscreen_chatPage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_preLoad" :fullscreen_preLoad = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_exit" :fullscreen_exit = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_main" :fullscreen_main = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_familyLocator" :fullscreen_familyLocator = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_numberTools" :fullscreen_numberTools = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_keyPage" :fullscreen_keyPage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_sosPage" :fullscreen_sosPage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_signalPage" :fullscreen_signalPage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_keyPageS" :fullscreen_keyPageS = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_tools" :fullscreen_tools = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_sosPageS" :fullscreen_sosPageS = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_findNumb" :fullscreen_findNumb = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_start" :fullscreen_start = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_splash" :fullscreen_splash = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_selectmode" :fullscreen_selectmode = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_Quickpage" :fullscreen_Quickpage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_detailspage" :fullscreen_detailspage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_Recordlist" :fullscreen_Recordlist = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_signalPage_m" :fullscreen_signalPage_m = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_appusagepage" :fullscreen_appusagepage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_geofencepage" :fullscreen_geofencepage = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_findmylocation" :fullscreen_findmylocation = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_Number_location" :fullscreen_Number_location = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_stdcode" :fullscreen_stdcode = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_isdcode" :fullscreen_isdcode = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_compass" :fullscreen_compass = arr[i].split("\\$")[1].trim();break;
                        case   "fullscreen_Routerfinder" :fullscreen_Routerfinder = arr[i].split("\\$")[1].trim();break;

                        case   "nativeid_sosPageS" :nativeid_sosPageS = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_afterStart" :nativeid_afterStart = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_compass" :nativeid_compass = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_main" :nativeid_main = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_familyLocator" :nativeid_familyLocator = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_findMyLoc" :nativeid_findMyLoc = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_numberTool" :nativeid_numberTool = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_tools" :nativeid_tools = arr[i].split("\\$")[1].trim();break;
                        case   "nativeid_signalPage" :nativeid_signalPage = arr[i].split("\\$")[1].trim();break;


                    }
                }

                // Every field is written back, not only those present in the response. Keys
                // missing from the file therefore keep their earlier value in the store.
                myEdit.putString("isShowInterestialSplash",isShowInterestialSplash);
                myEdit.putString("ads_loading_flg",ads_loading_flg);
                myEdit.putString("ads_loading_flg_activity",ads_loading_flg_activity);
                myEdit.putString("banner_appUsage",banner_appUsage);
                myEdit.putString("banner_detailsPage",banner_detailsPage);
                myEdit.putString("banner_keyPage",banner_keyPage);
                myEdit.putString("banner_recordList",banner_recordList);
                myEdit.putString("banner_selectMode",banner_selectMode);
                myEdit.putString("banner_signalPageM",banner_signalPageM);
                myEdit.putString("banner_sosPage",banner_sosPage);
                myEdit.putString("fullscreen_chatPage",fullscreen_chatPage);
                myEdit.putString("fullscreen_exit",fullscreen_exit);
                myEdit.putString("fullscreen_preLoad",fullscreen_preLoad);
                myEdit.putString("fullscreen_main",fullscreen_main);
                myEdit.putString("fullscreen_familyLocator",fullscreen_familyLocator);
                myEdit.putString("fullscreen_numberTools",fullscreen_numberTools);
                myEdit.putString("fullscreen_keyPage",fullscreen_keyPage);
                myEdit.putString("fullscreen_sosPage",fullscreen_sosPage);
                myEdit.putString("fullscreen_signalPage",fullscreen_signalPage);
                myEdit.putString("fullscreen_keyPageS",fullscreen_keyPageS);
                myEdit.putString("fullscreen_tools",fullscreen_tools);
                myEdit.putString("fullscreen_sosPageS",fullscreen_sosPageS);
                myEdit.putString("fullscreen_findNumb",fullscreen_findNumb);
                myEdit.putString("fullscreen_splash",fullscreen_splash);
                myEdit.putString("fullscreen_start",fullscreen_start);
                myEdit.putString("fullscreen_selectmode",fullscreen_selectmode);
                myEdit.putString("fullscreen_Quickpage",fullscreen_Quickpage);
                myEdit.putString("fullscreen_detailspage",fullscreen_detailspage);
                myEdit.putString("fullscreen_Recordlist",fullscreen_Recordlist);
                myEdit.putString("fullscreen_signalPage_m",fullscreen_signalPage_m);
                myEdit.putString("fullscreen_appusagepage",fullscreen_appusagepage);
                myEdit.putString("fullscreen_geofencepage",fullscreen_geofencepage);
                myEdit.putString("fullscreen_findmylocation",fullscreen_findmylocation);
                myEdit.putString("fullscreen_Number_location",fullscreen_Number_location);
                myEdit.putString("fullscreen_stdcode",fullscreen_stdcode);
                myEdit.putString("fullscreen_isdcode",fullscreen_isdcode);
                myEdit.putString("fullscreen_compass",fullscreen_compass);
                myEdit.putString("fullscreen_Routerfinder",fullscreen_Routerfinder);
                myEdit.putString("nativeid_sosPageS",nativeid_sosPageS);
                myEdit.putString("nativeid_afterStart",nativeid_afterStart);
                myEdit.putString("nativeid_compass",nativeid_compass);
                myEdit.putString("nativeid_main",nativeid_main);
                myEdit.putString("nativeid_familyLocator",nativeid_familyLocator);
                myEdit.putString("nativeid_findMyLoc",nativeid_findMyLoc);
                myEdit.putString("nativeid_numberTool",nativeid_numberTool);
                myEdit.putString("nativeid_tools",nativeid_tools);
                myEdit.putString("nativeid_signalPage",nativeid_signalPage);
                myEdit.putString("appopen", appopen);
                myEdit.putString("pubid", pubid);
                // commit writes synchronously on this worker thread, so the new values are on disk
                // before next() is posted.
                myEdit.commit();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                });
            }
        });
        }
        catch (Exception e){
            next();
        }
        }
        else{
            next();
        }
    }
    /////////consent
    private ConsentSDK consentSDK;
    /**
     * A consent dialog is shown only when consent has not been recorded, a network is up and the
     * user is located in the EEA. Every other case goes straight to goToMain. initConsentSDK runs
     * first in all cases, so the builder uses the pubid just loaded.
     */
    void next(){
        initConsentSDK(getApplicationContext());
        if (!isConsentDone()) {
            if (isNetworkAvailable()) {
                if(ConsentSDK.isUserLocationWithinEea(getApplicationContext())){
                    // The callback records consent as done whatever consentStatus is, so the
                    // dialog is not offered again on later launches. It then closes the dialog
                    // held by ConsentSDK.Builder and moves on.
                    consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean consentStatus) {
                            setPref();
                            ConsentSDK.Builder.dialog.dismiss();
                            goToMain();
                        }
                    });
                }else{
                    goToMain();
                }
            }else{
                goToMain();
            }
        }else{
            goToMain();
        }
    }
    // Initialize the ConsentSDK object
    private void initConsentSDK(@NonNull Context context) {
        // A new ConsentSDK is built on each call from next(), using the string resource
        // privacy_link and the current static pubid.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                    .addPublisherId(pubid)
                .build();
    }
    /**
     * Uses its own "consentpreff" file, separate from the ad ids. apply() writes in the
     * background, and isConsentDone reads the same key.
     */
    void setPref(){
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor myEdit;

        sharedPreferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        myEdit.putBoolean("isDone", true);
        myEdit.apply();
    }
    /**
     * Returns false when "isDone" has never been written, for example on first install.
     */
    boolean isConsentDone(){
        SharedPreferences     sharedPreferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isDone", false);
    }
    /**
     * With "0", secondsRemaining is reset and an app-open ad is requested only if none is already
     * available. A 300-second timer then polls for it. Any other value loads a splash interstitial
     * instead.
     */
    public void goToMain() {
        if (isShowInterestialSplash.equalsIgnoreCase("0")) {
            secondsRemaining = 0;
            if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
            }
            createTimer(300);
        } else {
            loadInterstitial();
        }
    }

      /**
       * Loads the interstitial under the fullscreen_splash unit, with the request built by
       * ConsentSDK.getAdRequest.
       */
      private void loadInterstitial() {
        InterstitialAd.load(this, fullscreen_splash, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {

            // The content callback is set before show(), so that dismissal or a show failure both
            // reach navigateTo. MyApplication.needToShow is true while this ad is on screen and
            // false again once it ends.
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        navigateTo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        navigateTo();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
                MyApplication.needToShow = true;
                interstitialAd.show(VALTAVAN_SplashActivity.this);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // If no ad loads, the app goes straight to the main screen.
                navigateTo();
            }
        });
    }
    /**
     * Returns false when there is no active network at all, as well as when the active one is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //APP OPEN
    private void createTimer(final long seconds) {
        // Counts down seconds*1000 ms, ticking each 1000 ms, and stops either at the first
        // decisive tick or at onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example with seconds = 300: the first tick arrives at about 299,990 ms, which
                // gives 299 + 1 = 300. That fails the "< seconds" tests below, so the first tick
                // is skipped and the checks start about one second in, at about 299.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
                //check net if any
                if(secondsRemaining<seconds){
                    if(!isNetworkAvailable()){
                        MyApplication.needToShow = false;
                        navigateTo();
                        cancel();
                        return;
                    }
                    if(((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()){
                        MyApplication.needToShow = false;
                        ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                        navigateTo();
                        cancel();
                        return;
                    }
                }
                //ads available
                if(secondsRemaining<seconds){
                    // Once an ad is ready, it is shown and navigation waits for the completion
                    // callback. cancel() then stops the timer, so neither later ticks nor onFinish
                    // navigate a second time.
                    if(((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()){
                        Application application = getApplication();
                        if (application instanceof MyApplication){
                            ((MyApplication) application).showAdIfAvailable(VALTAVAN_SplashActivity.this, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                MyApplication.needToShow = false;
                                navigateTo();
                            }
                            });
                        }else{
                            // Reached only if the Application object is not a MyApplication. The
                            // app then navigates straight away.
                            MyApplication.needToShow = false;
                            navigateTo();
                            cancel();
                            return;
                        }
                        cancel();
                    }
                }
            }

            // Runs after the full 300 s when no tick ended early. It still calls
            // showAdIfAvailable, and navigation happens in the completion callback.
            public void onFinish() {
                secondsRemaining = 0;
                Application application = getApplication();
                if (application instanceof MyApplication){
                    ((MyApplication) application).showAdIfAvailable(VALTAVAN_SplashActivity.this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        MyApplication.needToShow = false;
                        navigateTo();
                    }
                    });
                }else{
                    MyApplication.needToShow = false;
                    navigateTo();
                }
            }
        };
        // The timer runs on the UI thread's looper, because goToMain calls createTimer from the UI
        // thread.
        countDownTimer.start();
    }
}
