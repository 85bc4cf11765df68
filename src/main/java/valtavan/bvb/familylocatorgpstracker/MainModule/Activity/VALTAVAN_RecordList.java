package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;

import valtavan.bvb.familylocatorgpstracker.InterfaceFol.VALTAVAN_OnMy3CommonItem;
import valtavan.bvb.familylocatorgpstracker.MainModule.Adapter.VALTAVAN_Ad_RecordList;
import valtavan.bvb.familylocatorgpstracker.MyApplication;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MySingleton;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanRecordListBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the recordings stored under the saved key, newest first, with play and delete per row.
 * Record asks the child device by push to start a new recording.
 */
public class VALTAVAN_RecordList extends AppCompatActivity {

    Context cn = this;
    private ValtavanRecordListBinding binding;
    VALTAVAN_Ad_RecordList adapter;
    String NOTIFICATION_TITLE = "record";
    String NOTIFICATION_MESSAGE = "Start Recording";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanRecordListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.adViewContainer.setVisibility(View.GONE);
        binding.btnnext.setVisibility(View.GONE);
        binding.layprogress.setVisibility(View.GONE);
        binding.settitle.setText("RECORDINGS");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.VERTICAL, false));

        click();
        getRecordings();
    }

    private void click() {
        binding.btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecordings();
            }
        });

        binding.btnrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRecordNoti();
            }
        });

        // Swallows touches while the progress overlay is shown
        binding.layprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    void getRecordings() {
        String key = VALTAVAN_MyUtils.pref.getString("key", "");
        FirebaseStorage.getInstance().getReference().child(key).listAll()
                .addOnSuccessListener(new OnSuccessListener<ListResult>() {
                    @Override
                    public void onSuccess(ListResult listResult) {
                        // A refresh replaces the adapter, so whatever the old one plays is stopped.
                        if (adapter != null) {
                            adapter.stop();
                        }
                        adapter = new VALTAVAN_Ad_RecordList(cn, listResult, new VALTAVAN_OnMy3CommonItem() {
                            @Override
                            public void OnMyClick1(int pos, Object object) {
                                adapter.playRecording(pos);
                            }

                            @Override
                            public void OnMyClick2(int pos, Object object) {
                                binding.layprogress.setVisibility((Boolean) object ? View.VISIBLE : View.GONE);
                            }

                            @Override
                            public void OnMyClick3(int pos, Object object) {

                            }
                        });
                        binding.recyclerView.setAdapter(adapter);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("AAA", "Record list fail : " + e.getMessage());
                    }
                });
    }

    void sendRecordNoti() {
        String FIREBASE_SERVER_KEY = "key=" + MyApplication.firebaseKey;
        String URL = "https://fcm.googleapis.com/fcm/send";
        String to = "/topics/record" + VALTAVAN_MyUtils.pref.getString("key", "");

        JSONObject notification = new JSONObject();
        JSONObject notifcationBody = new JSONObject();
        try {
            notifcationBody.put("title", NOTIFICATION_TITLE);
            notifcationBody.put("message", NOTIFICATION_MESSAGE);

            notification.put("to", to);
            notification.put("data", notifcationBody);
        } catch (JSONException e) {
            Log.e("AAA", "onCreate: " + e.getMessage());
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AAA", "onResponse: " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(cn, "Request error", Toast.LENGTH_LONG).show();
                        Log.i("AAA", "onErrorResponse: Didn't work");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", FIREBASE_SERVER_KEY);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        VALTAVAN_MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onStop() {
        if (adapter != null) {
            adapter.stop();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (adapter != null) {
            adapter.stop();
        }
        finish();
    }
}
