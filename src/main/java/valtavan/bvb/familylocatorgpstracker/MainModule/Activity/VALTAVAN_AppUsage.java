package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMyCommonItem;
import valtavan.bvb.familylocatorgpstracker.MainModule.Adapter.VALTAVAN_Ad_AppUsage;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAllAppUsage;
import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelAppUsage;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

import java.util.ArrayList;

/**
 * Screen listing the app usage rows stored in Firestore under the saved key. It reuses the
 * details page layout; the ad frame there stays hidden.
 */
public class VALTAVAN_AppUsage extends AppCompatActivity {

    Context cn = VALTAVAN_AppUsage.this;
    VALTAVAN_Ad_AppUsage ad_appUsage;
    RecyclerView recyclerView;
    ListenerRegistration appUsageListener;

    // Cleared and refilled in place so the adapter keeps the same list object.
    ArrayList<VALTAVAN_ModelAppUsage> allapp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_details_page);

        findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));

        VALTAVAN_MyUtils.setback(cn);
        VALTAVAN_MyUtils.settitle(cn, "APP USAGE");

        // Neither click action does anything on this screen.
        ad_appUsage = new VALTAVAN_Ad_AppUsage(cn, allapp, new VALTAVAN_OnMyCommonItem() {
            @Override
            public void OnMyClick1(int pos, Object object) {

            }

            @Override
            public void OnMyClick2(int pos, Object object) {

            }
        });
        recyclerView.setAdapter(ad_appUsage);

        getappusage();
    }

    @Override
    protected void onDestroy() {
        appUsageListener.remove();
        super.onDestroy();
    }

    void getappusage() {
        String key = VALTAVAN_MyUtils.pref.getString("key", "");

        appUsageListener = FirebaseFirestore.getInstance().collection(key).document(VALTAVAN_MyConstants.appusage)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                        if (e != null) {
                            Log.d("AAA", "AppUsage: " + e.getMessage());
                            return;
                        }
                        // A missing document leaves the current rows as they are.
                        if (snapshot != null && snapshot.exists()) {
                            VALTAVAN_ModelAllAppUsage allAppUsage = snapshot.toObject(VALTAVAN_ModelAllAppUsage.class);
                            if (allAppUsage != null && allAppUsage.getAllapp() != null) {
                                allapp.clear();
                                allapp.addAll(allAppUsage.getAllapp());
                                ad_appUsage.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
