/*
 * Lets the user place, name, edit, toggle and delete circular areas on a Google map, with the
 * circle always following the map's center and the seek bar setting its radius. The list of
 * circles lives in one Firestore document, in the collection named by the stored "key" preference.
 * A snapshot listener keeps `allcircle` and the adapter in step with that document, and each local
 * change writes the whole list back. Toggling or deleting a circle also posts it, as JSON, to a
 * Firebase Cloud Messaging topic built from the same key. Leaving the screen resets edit state and
 * may show an interstitial ad before `finish()`.
 */
package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_SplashActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.HelperResizer;
import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.MainModule.Adapter.VALTAVAN_Ad_Circle;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllCircle;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelCircle;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MySingleton;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_SeekbarVC;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has two modes, tracked by `isnew`: adding a new circle at the map center, or editing the one
 * picked from the list.
 */
public class VALTAVAN_GeoFencePage extends AppCompatActivity {

    Context cn = this;
    GoogleMap googleMap;
    SupportMapFragment mapFragment;

    /**
     * Device position from the first location fix, used by `onBackPressed` to recenter the map;
     * stays null until the map is ready and a fix arrives.
     */
    LatLng mycurrentloc;
    /**
     * Current map center, updated by the camera listeners; new and edited circles are saved at
     * this point.
     */
    LatLng mylatlng;
    FusedLocationProviderClient fusedLocationProviderClient;

    VALTAVAN_SeekbarVC seekbarVC;
    /**
     * Circle radius in meters, kept equal to the seek bar (range 50 to 200, starting at 75).
     */
    private int radius = 75;
    ImageView btnadd;
    TextView settitle;
    ArrayList<VALTAVAN_ModelCircle> allcircle = new ArrayList<>();
    RecyclerView recyclerView;
    VALTAVAN_Ad_Circle ad_circle;
    private long mLastClickTime = 0;
    LinearLayout layprogress;
    ListenerRegistration circleListener;

    /**
     * True in add mode; set false when a list row is picked, and set back to true by
     * `onBackPressed`.
     */
    Boolean isnew = true;
    private VALTAVAN_ModelCircle modelCircleSelected = null;
    /**
     * Index in `allcircle` of the circle being edited, or -1 when none is.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_geo_fence_page);

        // `init()` must run before `resize()` and `click()`, since those use `btnadd` and
        // `layprogress`, which it looks up.
        fusedLocationProviderClient = new FusedLocationProviderClient(cn);

        init();
        resize();
        click();


        VALTAVAN_MyUtils.setback(cn);
        VALTAVAN_MyUtils.settitle(cn, "LOCATION");
        seekbarVC.setMinVal(50);
        seekbarVC.setMaxVal(200);
        seekbarVC.setProgress(75);

        seekbarVC.setOnSeekBarChangeListener(new VALTAVAN_SeekbarVC.OnMySeekChange() {
            @Override
            public void onChange(int progress, float fraction) {
                // Redraws the circle live as the bar moves, at the current map center.
                radius = progress;
                addCircle(mylatlng, radius);

            }
        });

        // Starts listening to the stored circle list; the spinner shows until the first snapshot
        // arrives.
        realtimeUpdateCircle();


        ad_circle = new VALTAVAN_Ad_Circle(cn, allcircle, new VALTAVAN_OnMy3CommonItem() {
            @Override
            public void OnMyClick1(int position, Object object) {
                selected = position;
                modelCircleSelected = (VALTAVAN_ModelCircle) object;

                btnadd.setImageResource(R.drawable.a_update_button);
                isnew = false;
                settitle.setText(modelCircleSelected.getName());
                mylatlng = new LatLng(modelCircleSelected.getLat(), modelCircleSelected.getLng());

                if (googleMap != null) googleMap.animateCamera(CameraUpdateFactory.newLatLng(mylatlng));
                radius = modelCircleSelected.getRadius();
                seekbarVC.setProgress(radius);
                addCircle(mylatlng, radius);
            }

            @Override
            public void OnMyClick2(int position, Object object) {

                VALTAVAN_ModelCircle modelCircle = (VALTAVAN_ModelCircle) object;

                for (int i = 0; i < allcircle.size(); i++) {
                    if (modelCircle == allcircle.get(i)) {

                    } else {
                        allcircle.get(i).setIson(false);
                    }
                }

                modelCircle.setIson(!modelCircle.getIson());


                allcircle.add(position, modelCircle);
                allcircle.remove(position + 1);

                ad_circle.notifyDataSetChanged();

                // Saves the whole list to Firestore, then tells the topic about the toggled
                // circle.
                addupdateCircle();

                sendGeofenceReq(modelCircle);
            }

            @Override
            public void OnMyClick3(int position, Object object) {
                VALTAVAN_ModelCircle modelCircle = (VALTAVAN_ModelCircle) object;

                allcircle.remove(modelCircle);
                ad_circle.notifyDataSetChanged();
                addupdateCircle();

                modelCircle.setIson(false);
                sendGeofenceReq(modelCircle);

                // Also resets edit state, and ends the screen through the ad flow.
                onBackPressed();
            }
        });
        recyclerView.setAdapter(ad_circle);

    }

    /**
     * Builds a data message whose "title" is "geo" and whose "message" is the circle as Gson JSON,
     * addressed to "/topics/geo" plus the stored key, and queues it on the shared Volley queue. A
     * failed request only shows a toast and logs.
     */
    private void sendGeofenceReq(VALTAVAN_ModelCircle modelCircle) {
        Gson gson = new Gson();
        String json = gson.toJson(modelCircle);

        String serverKey = "key=" + MyApplication.firebaseKey;
        String topic = "/topics/geo" + VALTAVAN_MyUtils.pref.getString("key", "");

        final JSONObject mainObj = new JSONObject();
        JSONObject dataobj = new JSONObject();
        try {

            dataobj.put("title", "geo");
            dataobj.put("message", json);
            mainObj.put("to", topic);
            mainObj.put("data", dataobj);


        } catch (JSONException e) {
            Log.e("AAA", "onCreate: " + e.getMessage());

        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", mainObj
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("AAA", "onResponse: " + response.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(cn, "Request error", Toast.LENGTH_LONG).show();
                Log.i("AAA", "onErrorResponse: Didn't work");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The Cloud Messaging server key goes in the Authorization header with the "key="
                // prefix.
                params.put("Authorization", serverKey);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        VALTAVAN_MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    private void click() {

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Add mode asks for a name in a dialog; edit mode saves the new position and
                // radius onto the selected circle.
                if (isnew) {
                    final Dialog dialog = new Dialog(cn);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.valtavan_dialog_addcircle);

                    LinearLayout laymain = dialog.findViewById(R.id.laymain);
                    VALTAVAN_MyUtils.setLLayout(cn, laymain, 940, 656);

                    final EditText edttext = dialog.findViewById(R.id.edttext);
                    ImageView btnok = dialog.findViewById(R.id.btnok);
                    VALTAVAN_MyUtils.setsize(cn, edttext, 754, 146);
                    VALTAVAN_MyUtils.setsize(cn, btnok, 362, 118);
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String myname = edttext.getText().toString();
                            // An empty name leaves the dialog open and adds nothing.
                            if (myname.length() > 0) {

                                VALTAVAN_ModelCircle modelCircle = new VALTAVAN_ModelCircle();
                                // The current time in milliseconds serves as the new circle's id,
                                // and new circles start switched off.
                                modelCircle.setId(String.valueOf(System.currentTimeMillis()));
                                modelCircle.setIson(false);
                                modelCircle.setLat(mylatlng.latitude);
                                modelCircle.setLng(mylatlng.longitude);
                                modelCircle.setRadius(radius);
                                modelCircle.setName(myname);


                                allcircle.add(modelCircle);
                                ad_circle.notifyDataSetChanged();
                                addupdateCircle();
                                dialog.dismiss();
                            }
                        }
                    });


                    dialog.show();

                } else {
                    if (modelCircleSelected != null) {

                        modelCircleSelected.setRadius(radius);
                        modelCircleSelected.setLat(mylatlng.latitude);
                        modelCircleSelected.setLng(mylatlng.longitude);

                        // Puts the edited object at `selected` and drops what was pushed one slot
                        // down, e.g. with selected 2, add gives the edited item at 2 and the old
                        // one at 3, and remove(3) drops the old one.
                        allcircle.add(selected, modelCircleSelected);
                        selected++;
                        allcircle.remove(selected);

                        ad_circle.notifyDataSetChanged();
                        addupdateCircle();
                        // Leaves edit mode once the save is started; the write finishes in the
                        // background.
                        onBackPressed();


                    }


                }


            }
        });

        // An empty listener makes the progress overlay consume taps, so the views under it can't
        // be used while it is visible.
        layprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void resize() {

        LinearLayout laybottom = findViewById(R.id.laybottom);
        LinearLayout layseek = findViewById(R.id.layseek);

        VALTAVAN_MyUtils.setsize(cn, laybottom, 1080, 656);
        VALTAVAN_MyUtils.setsize(cn, layseek, 1080, 106);
        VALTAVAN_MyUtils.setsize(cn, btnadd, 382, 114);


    }

    private void init() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        seekbarVC = findViewById(R.id.seekbar);
        btnadd = findViewById(R.id.btnadd);
        settitle = findViewById(R.id.settitle);
        settitle.setText("ADD NEW");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));
        layprogress = findViewById(R.id.layprogress);

        // The map loads asynchronously; `googleMap` stays null until this callback runs, which is
        // why `addCircle` and the recentering check for it.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                googleMap = mMap;


                // Showing the location dot needs the location permission to have been granted
                // already.
                googleMap.setMyLocationEnabled(true);

                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {

                    @Override
                    public void onSuccess(Location location) {
                        // `getLastLocation` can yield null when no fix is cached; then the map
                        // stays where it is and no circle is drawn yet.
                        if (location != null) {
                            mylatlng = new LatLng(location.getLatitude(), location.getLongitude());
                            mycurrentloc = mylatlng;
                            // Zooms in to 5 levels below the map's maximum, e.g. a maximum of 21
                            // gives zoom 16.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mylatlng, googleMap.getMaxZoomLevel() - 5));

                            addCircle(mylatlng, radius);

                        }
                    }
                });

                // Move and idle both set the center, so the circle tracks the drag live and
                // settles on the final resting point.
                googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {

                        mylatlng = googleMap.getCameraPosition().target;

                        addCircle(mylatlng, radius);
                    }
                });

                googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        mylatlng = googleMap.getCameraPosition().target;
                        addCircle(mylatlng, radius);

                    }
                });
            }
        });
    }


    /**
     * The one circle drawn on the map; it is created once and then moved and resized instead of
     * being added again.
     */
    private Circle circle;

    private void addCircle(LatLng latLng, int radius) {
        // Before the map is ready only the radius is kept, for the circle drawn once it is.
        if (googleMap == null) return;

        // Every caller passes `mylatlng`, so moving the existing circle to `mylatlng` matches the
        // argument.
        if (circle != null) {
            circle.setRadius(radius);
            circle.setCenter(mylatlng);

        } else {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.strokeWidth(2);
            circleOptions.strokeColor(Color.parseColor("#366AEB"));
            // The fill is a translucent version of the stroke color, so the map stays visible
            // inside the circle.
            circleOptions.fillColor(Color.parseColor("#44366AEB"));
            circleOptions.radius(radius);
            circleOptions.center(latLng);

            circle = googleMap.addCircle(circleOptions);
        }
    }

    /**
     * Registers a Firestore snapshot listener on the circle document; the registration is kept so
     * `onDestroy` can remove it.
     */
    void realtimeUpdateCircle() {
        String key = VALTAVAN_MyUtils.pref.getString("key", "");
        DocumentReference reference = FirebaseFirestore.getInstance().collection(key).document(VALTAVAN_MyConstants.circle);

        layprogress.setVisibility(View.VISIBLE);

        circleListener = reference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                // Hides the spinner on every event, errors included; an error is logged and leaves
                // the list as it was.
                layprogress.setVisibility(View.GONE);

                Log.e("AAA", "Parent : Circle Update");
                if (e != null) {

                    Log.d("AAA", "Parent: " + e.getMessage());
                    return;
                }

                if (snapshot != null && snapshot.exists()) {

                    VALTAVAN_ModelAllCircle modelAllCircle = snapshot.toObject(VALTAVAN_ModelAllCircle.class);

                    if (modelAllCircle != null) {
                        ArrayList<VALTAVAN_ModelCircle> modelCircle = modelAllCircle.getModelCircle();
                        if (modelCircle != null) {
                            // Replaces the contents in place with clear and addAll, so `allcircle`
                            // stays the same list object that the adapter was built with.
                            allcircle.clear();
                            allcircle.addAll(modelCircle);
                            ad_circle.notifyDataSetChanged();
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops snapshot callbacks once the activity is gone.
        circleListener.remove();
        super.onDestroy();
    }

    /**
     * `set` overwrites the whole circle document with the current list; the snapshot listener then
     * sees the written data. The spinner covers the screen until the write succeeds or fails.
     */
    void addupdateCircle() {
        layprogress.setVisibility(View.VISIBLE);
        final FirebaseFirestore db = FirebaseFirestore.getInstance();

        final String key = VALTAVAN_MyUtils.pref.getString("key", "");
        VALTAVAN_ModelAllCircle modelAllCircle = new VALTAVAN_ModelAllCircle();
        // The model holds `allcircle` itself, so what is written is the list as it stands when the
        // write runs.
        modelAllCircle.setModelCircle(allcircle);
        db.collection(key).document(VALTAVAN_MyConstants.circle).set(modelAllCircle).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("AAA", "Circle Add Success");
                layprogress.setVisibility(View.GONE);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("AAA", "Circle Add Fail");
                layprogress.setVisibility(View.GONE);
                VALTAVAN_MyUtils.Toast(cn, "fail Send");

            }
        });
    }


    @Override
    public void onBackPressed() {
        btnadd.setImageResource(R.drawable.a_add_place_button);
        selected = -1;
        modelCircleSelected = null;
        isnew = true;
        // The current place is known only once the map is ready.
        if (mycurrentloc != null) googleMap.animateCamera(CameraUpdateFactory.newLatLng(mycurrentloc));
        settitle.setText("ADD NEW");
        VALTAVAN_MyUtils.isFromScreen = 0;
        try {
            // First choice is an interstitial that is already loaded, shown unless the page's ad
            // setting equals "11".
            if (HelperResizer.interstitialAd != null && !VALTAVAN_SplashActivity.fullscreen_geofencepage.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        MyApplication.needToShow = false;
                        HelperResizer.loadInterstitial(getApplicationContext());
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared reference once shown, so the same ad object is not
                        // shown twice.
                        HelperResizer.interstitialAd = null;
                    }
                });
                HelperResizer.interstitialAd.show(this);
            } else {
                // With no loaded ad, one is loaded now, using `fullscreen_geofencepage` as the ad
                // unit, only when the loading flag is "1". A non-cancelable progress dialog covers
                // the wait.
                if (!VALTAVAN_SplashActivity.fullscreen_geofencepage.equalsIgnoreCase("11") && VALTAVAN_SplashActivity.ads_loading_flg_activity.equalsIgnoreCase("1")) {

                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    InterstitialAd.load(this,VALTAVAN_SplashActivity.fullscreen_geofencepage, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {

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
                            // `needToShow` is raised while an ad is on screen and lowered when it
                            // is dismissed or fails to show.
                            MyApplication.needToShow = true;
                            interstitialAd.show(VALTAVAN_GeoFencePage.this);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A failed load still queues a fresh interstitial for later and closes
                            // the screen.
                            HelperResizer.loadInterstitial(getApplicationContext());
                            finish();
                        }
                    });

                } else {
                    HelperResizer.loadInterstitial(getApplicationContext());
                    finish();

                }
            }
        } catch (Exception e) {

            // Any exception in the ad flow falls back to loading an ad for later and closing the
            // screen.
            HelperResizer.loadInterstitial(getApplicationContext());
            finish();
        }

    }

}
