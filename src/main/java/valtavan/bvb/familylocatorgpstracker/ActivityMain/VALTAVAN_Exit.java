/*
 * Shows a full-screen exit dialog that asks the user to rate the app with five stars before
 * leaving. onCreate first sizes the views in resize, then wires the listeners. Tapping a star
 * stores a coarse rating in the rating field. Submit reads that field: a low rating opens an email
 * compose screen, a high rating opens the app's store page, and in both cases the stars are
 * cleared. The OK and Later buttons both close the app's task stack instead of returning to
 * earlier screens.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

public class VALTAVAN_Exit extends Activity {

    ImageView yes;
    /**
     * Set when the activity object is built, before onCreate, so it is always the activity itself
     * and is passed wherever a Context is needed.
     */
    Context cn = this;
    ImageView rate_logo, rate_text, s1, s2, s3, s4, s5, ivLater, ivSubmit;
    RelativeLayout laymain;
    LinearLayout lay;
    // -1 = nothing selected, 0 = low rating (send feedback by email), 1 = high rating (open store page)
    private int rating = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the dialog covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_exit_dialog);
        new VALTAVAN_MyUtils(cn);
        VALTAVAN_MyUtils.isNetworkConnected(cn);
        // Must run after setContentView, because resize looks up its views in that layout and
        // would get null without it.
        resize();
        yes = findViewById(R.id.ivok);
        lay = findViewById(R.id.lay);

        ivSubmit = findViewById(R.id.ivSubmit);
        ivLater = findViewById(R.id.ivLater);
        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);
        s4 = findViewById(R.id.s4);
        s5 = findViewById(R.id.s5);

        // Sizes scale with the screen against a 1080x1920 reference, and the multiplication comes
        // before the division to keep integer precision. For example, on a 720x1280 screen the
        // width is 720*480/1080 = 320 and the height is 1280*104/1920 = 69 after truncation.
        LinearLayout.LayoutParams yesParams = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 480 / 1080,
                getResources().getDisplayMetrics().heightPixels * 104 / 1920);
        yesParams.gravity = Gravity.CENTER;
        yes.setLayoutParams(yesParams);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity together with every activity below it in
                // the task that shares its affinity, so the app exits rather than going back a
                // screen.
                finishAffinity();
            }
        });

        // The same scaling as above, with a 200-pixel reference height, so on 720x1280 this gives
        // 320x133. The rules center the layout horizontally and pin it to the bottom of its
        // parent.
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 480 / 1080,
                getResources().getDisplayMetrics().heightPixels * 200 / 1920);
        layParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lay.setLayoutParams(layParams);

        ivLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        // Each star listener repaints all five stars, so a tap always shows exactly that many
        // filled stars. Tapping star 2 after star 5 empties stars 3 to 5. Stars 1 to 3 set rating
        // to 0, while stars 4 and 5 set it to 1.
        s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 0;
                s1.setImageResource(R.drawable.star_pressed);
                s2.setImageResource(R.drawable.star_unpressed);
                s3.setImageResource(R.drawable.star_unpressed);
                s4.setImageResource(R.drawable.star_unpressed);
                s5.setImageResource(R.drawable.star_unpressed);
            }
        });

        s2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 0;
                s1.setImageResource(R.drawable.star_pressed);
                s2.setImageResource(R.drawable.star_pressed);
                s3.setImageResource(R.drawable.star_unpressed);
                s4.setImageResource(R.drawable.star_unpressed);
                s5.setImageResource(R.drawable.star_unpressed);
            }
        });

        s3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 0;
                s1.setImageResource(R.drawable.star_pressed);
                s2.setImageResource(R.drawable.star_pressed);
                s3.setImageResource(R.drawable.star_pressed);
                s4.setImageResource(R.drawable.star_unpressed);
                s5.setImageResource(R.drawable.star_unpressed);
            }
        });

        s4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 1;
                s1.setImageResource(R.drawable.star_pressed);
                s2.setImageResource(R.drawable.star_pressed);
                s3.setImageResource(R.drawable.star_pressed);
                s4.setImageResource(R.drawable.star_pressed);
                s5.setImageResource(R.drawable.star_unpressed);
            }
        });

        s5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 1;
                s1.setImageResource(R.drawable.star_pressed);
                s2.setImageResource(R.drawable.star_pressed);
                s3.setImageResource(R.drawable.star_pressed);
                s4.setImageResource(R.drawable.star_pressed);
                s5.setImageResource(R.drawable.star_pressed);
            }
        });

        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rating -1 reaches the toast, so Submit does nothing else until a star is
                // tapped. After either branch the rating goes back to -1.
                if(rating == 0){
                    // The stars are cleared after launching, so returning to this screen shows no
                    // selection and Submit asks for a star again.
                    openEmail();
                    rating = -1;
                    deSelect();

                }else if(rating == 1){
                    // Builds the store details page for this app from its own package name, so the
                    // link keeps working if the package changes.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(browserIntent);
                    rating = -1;
                    deSelect();
                }
                else{
                    Toast.makeText(VALTAVAN_Exit.this, "Please Select at least one Star", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openEmail() {
        // ACTION_SENDTO with a mailto URI targets only apps that compose mail to the address in
        // R.string.email. The subject and body are left empty for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.fromParts("mailto",getString(R.string.email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // Limits the targets to the package named here, and the chooser that follows is titled
        // "Send feedback".
        intent.setPackage("com.google.android.gm");
        startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    /**
     * Resets all five stars to the empty image. The caller is responsible for setting rating back
     * to -1 as well.
     */
    private void deSelect(){
        s1.setImageResource(R.drawable.star_unpressed);
        s2.setImageResource(R.drawable.star_unpressed);
        s3.setImageResource(R.drawable.star_unpressed);
        s4.setImageResource(R.drawable.star_unpressed);
        s5.setImageResource(R.drawable.star_unpressed);
    }
    /**
     * Passes a fixed number pair for each view to VALTAVAN_MyUtils.setsize. The five stars share
     * one pair, and Later and Submit share another. It also fills the star, Later and Submit
     * fields, which onCreate looks up again afterwards.
     */
    private void resize() {
        laymain = findViewById(R.id.laymain);
        VALTAVAN_MyUtils.setsize(cn, laymain, 786, 762);

        rate_logo = findViewById(R.id.rate_logo);
        VALTAVAN_MyUtils.setsize(cn, rate_logo, 501, 157);
        rate_text = findViewById(R.id.rate_text);
        VALTAVAN_MyUtils.setsize(cn, rate_text, 530, 152);
        s1 = findViewById(R.id.s1);
        VALTAVAN_MyUtils.setsize(cn, s1, 65, 58);
        s2 = findViewById(R.id.s2);
        VALTAVAN_MyUtils.setsize(cn, s2, 65, 58);
        s3 = findViewById(R.id.s3);
        VALTAVAN_MyUtils.setsize(cn, s3, 65, 58);
        s4 = findViewById(R.id.s4);
        VALTAVAN_MyUtils.setsize(cn, s4, 65, 58);
        s5 = findViewById(R.id.s5);
        VALTAVAN_MyUtils.setsize(cn, s5, 65, 58);

        ivLater = findViewById(R.id.ivLater);
        VALTAVAN_MyUtils.setsize(cn, ivLater, 294, 95);
        ivSubmit = findViewById(R.id.ivSubmit);
        VALTAVAN_MyUtils.setsize(cn, ivSubmit, 294, 95);
    }
}
