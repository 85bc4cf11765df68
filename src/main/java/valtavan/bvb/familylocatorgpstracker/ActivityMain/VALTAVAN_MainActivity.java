package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bvb.familylocatorgpstracker.MainModule.Activity.VALTAVAN_MainPage;
import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.databinding.ValtavanActivityMainBinding;

/**
 * Main screen: Start opens a chooser of the three hubs; Share, Rate and Privacy policy. Back opens
 * the exit screen.
 */
public class VALTAVAN_MainActivity extends AppCompatActivity {

    private ValtavanActivityMainBinding binding;
    Context cn = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ValtavanActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // No ads on this screen: the ad frame and the progress overlay stay hidden.
        binding.flNativeAds.setVisibility(View.GONE);
        binding.layprogress.setVisibility(View.GONE);
        click();
    }

    private void click() {
        binding.btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Family Locator", "Number Tools", "Tools"};
                final Class<?>[] screens = {VALTAVAN_MainPage.class, NumberToolsActivity.class, ToolsActivity.class};
                new AlertDialog.Builder(cn)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(cn, screens[which]));
                            }
                        })
                        .show();
            }
        });

        binding.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VALTAVAN_MyUtils.sharetext(cn, "Download this app : https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        binding.btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cn, Rate_activity.class));
            }
        });

        binding.btnpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cn, VALTAVAN_Policy.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(cn, VALTAVAN_Exit.class));
    }
}
