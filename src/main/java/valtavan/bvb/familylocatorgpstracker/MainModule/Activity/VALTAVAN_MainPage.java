package valtavan.bvb.familylocatorgpstracker.MainModule.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bvb.familylocatorgpstracker.ActivityMain.ToolsActivity;
import valtavan.bvb.familylocatorgpstracker.ActivityMain.VALTAVAN_ChatPage;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanMainPageBinding;

/**
 * Family hub: six feature buttons and Tools. Until this device holds a key, every feature button
 * leads to VALTAVAN_SelectMode instead.
 */
public class VALTAVAN_MainPage extends AppCompatActivity {

    Context cn = this;
    private ValtavanMainPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanMainPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        click();
    }

    private void click() {
        open(binding.btnappusage, VALTAVAN_AppUsage.class);
        open(binding.btnchat, VALTAVAN_ChatPage.class);
        open(binding.btndetails, VALTAVAN_DetailsPage.class);
        open(binding.btnlocation, VALTAVAN_GeoFencePage.class);
        open(binding.btnrecord, VALTAVAN_RecordList.class);
        open(binding.btnsignal, VALTAVAN_SignalPageM.class);

        binding.ivTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cn, ToolsActivity.class));
            }
        });
    }

    /**
     * The key is read on each click, so a key saved after this screen opened is honoured.
     */
    private void open(View button, final Class<?> target) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean haskey = !VALTAVAN_MyUtils.pref.getString("key", "").isEmpty();
                startActivity(new Intent(cn, haskey ? target : VALTAVAN_SelectMode.class));
            }
        });
    }
}
