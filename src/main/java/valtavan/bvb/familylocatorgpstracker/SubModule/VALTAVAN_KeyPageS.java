/*
 * Reads the shared keys document, looks the typed key up in its allkey map, and branches on what
 * it finds. A missing entry means an invalid key and true means the key is taken. False leads to a
 * merged write setting that key to true. Only after that write succeeds does the key go into
 * preferences with mainapp set to false, and the screen closes. Every branch ends by hiding the
 * progress overlay. That overlay is shown before the Firestore read starts.
 */
package valtavan.bvb.familylocatorgpstracker.SubModule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import valtavan.bvb.familylocatorgpstracker.ModelFol.VALTAVAN_ModelKey;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyConstants;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanKeyPageSBinding;

import java.util.Map;
import java.util.TreeMap;

/**
 * Child side of the pairing: the key shown on the parent's VALTAVAN_KeyPage is typed here. An
 * unused key is marked used (which closes the parent's page) and saved as this device's key.
 */
public class VALTAVAN_KeyPageS extends AppCompatActivity {

    Context cn = this;
    private ValtavanKeyPageSBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanKeyPageSBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The overlay starts hidden and is only shown once a non-empty key is sent off for
        // checking.
        binding.layprogress.setVisibility(View.GONE);
        // A square 200 units of the 1080 reference width, for example 133x133 px on a 720 px wide
        // screen.
        VALTAVAN_MyUtils.setsize(cn, binding.icon, 200, true);
        click();
    }

    private void click() {
        binding.btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming lets a pasted " AB12 " match the stored "AB12". Input that is all
                // spaces becomes empty and is refused before any network call.
                String key = binding.edtkeycode.getText().toString().trim();
                if (key.isEmpty()) {
                    VALTAVAN_MyUtils.Toast(cn, "Enter Key");
                } else {
                    binding.layprogress.setVisibility(View.VISIBLE);
                    joinKey(key);
                }
            }
        });

        // Swallows touches while the progress overlay is shown
        binding.layprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    void joinKey(final String key) {
        final DocumentReference docRef = FirebaseFirestore.getInstance()
                .collection(VALTAVAN_MyConstants.collectionName).document(VALTAVAN_MyConstants.documentname);
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (!task.isSuccessful()) {
                    binding.layprogress.setVisibility(View.GONE);
                    VALTAVAN_MyUtils.Toast(cn, "ERROR" + task.getException());
                    return;
                }
                // Any missing link counts as an invalid key: no document, no allkey map, or no
                // entry for this key. A stored false is the only case that goes on to the write.
                VALTAVAN_ModelKey modelkey = task.getResult().toObject(VALTAVAN_ModelKey.class);
                Map<String, Boolean> allmap = modelkey != null ? modelkey.getAllkey() : null;
                Boolean used = allmap != null ? allmap.get(key) : null;
                if (used == null) {
                    binding.layprogress.setVisibility(View.GONE);
                    VALTAVAN_MyUtils.Toast(cn, "Invalid Key");
                } else if (used) {
                    binding.layprogress.setVisibility(View.GONE);
                    VALTAVAN_MyUtils.Toast(cn, "Key already used");
                } else {
                    // Only the one entry is sent. With SetOptions.merge, the other keys in the
                    // document's map stay as they were.
                    Map<String, Boolean> map = new TreeMap<>();
                    map.put(key, true);
                    docRef.set(new VALTAVAN_ModelKey(map), SetOptions.merge())
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    binding.layprogress.setVisibility(View.GONE);
                                    // This uses the static editor, so VALTAVAN_MyUtils must have
                                    // been constructed earlier in the process. Otherwise editor is
                                    // null here.
                                    VALTAVAN_MyUtils.editor.putString("key", key);
                                    VALTAVAN_MyUtils.editor.putBoolean("mainapp", false);
                                    VALTAVAN_MyUtils.editor.commit();
                                    VALTAVAN_MyUtils.Toast(cn, "Joined");
                                    // The key is saved and the screen closed only after Firestore
                                    // confirms the write. On failure the user stays here and can
                                    // try again.
                                    finish();
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    binding.layprogress.setVisibility(View.GONE);
                                    VALTAVAN_MyUtils.Toast(cn, "ERROR" + e.toString());
                                    Log.e("AAA", "Child :" + e.toString());
                                }
                            });
                }
            }
        });
    }
}
