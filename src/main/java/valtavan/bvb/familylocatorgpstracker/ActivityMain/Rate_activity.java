/*
 * Shows a rating prompt in which five star images set a score. Submit sends low scores to a
 * feedback email and high ones to this app's Play Store page. Stars one to three set
 * selectedRating to 0, stars four and five set it to 1, and each tap repaints all five stars.
 * Submit branches on selectedRating: 0 opens an email chooser, 1 opens the store listing, and -1
 * shows a toast. After either launch the rating goes back to -1 and the stars are cleared. resize
 * runs before the listeners are attached and sizes each view through VALTAVAN_MyUtils.setsize.
 */
package valtavan.bvb.familylocatorgpstracker.ActivityMain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_MyUtils;
import valtavan.bvb.familylocatorgpstracker.R;

public class Rate_activity extends AppCompatActivity {

    ImageView ivLater, ivSubmit;
    RelativeLayout laymain;
    ImageView star1, star2, star3, star4, star5;
    ImageView rate_logo, rate_text;
    /**
     * Field initializer, so it holds this activity from construction and is what the utility calls
     * receive.
     */
    Context context = this;
    /**
     * Three states: -1 means nothing chosen, 0 means one to three stars, 1 means four or five.
     * Submit only acts on 0 and 1.
     */
    private int selectedRating = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFlags already sets the fullscreen bit, so the addFlags call that follows does not
        // change the result.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rate);
        new VALTAVAN_MyUtils(context);
        VALTAVAN_MyUtils.isNetworkConnected(context);
        // resize also looks up the stars and both buttons, and the lookups below assign those same
        // views again, so the listeners attach to the views that were sized.
        resize();
        ivSubmit = findViewById(R.id.ivSubmit);
        ivLater = findViewById(R.id.ivLater);
        star1 = findViewById(R.id.s1);
        star2 = findViewById(R.id.s2);
        star3 = findViewById(R.id.s3);
        star4 = findViewById(R.id.s4);
        star5 = findViewById(R.id.s5);
        ivLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping star N paints stars 1..N pressed and the rest unpressed, so a lower pick undoes
        // a higher one. For example, tapping 4 then 2 returns stars 3 and 4 to unpressed and moves
        // the rating from 1 to 0.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 0;
                star1.setImageResource(R.drawable.star_pressed);
                star2.setImageResource(R.drawable.star_unpressed);
                star3.setImageResource(R.drawable.star_unpressed);
                star4.setImageResource(R.drawable.star_unpressed);
                star5.setImageResource(R.drawable.star_unpressed);
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 0;
                star1.setImageResource(R.drawable.star_pressed);
                star2.setImageResource(R.drawable.star_pressed);
                star3.setImageResource(R.drawable.star_unpressed);
                star4.setImageResource(R.drawable.star_unpressed);
                star5.setImageResource(R.drawable.star_unpressed);
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 0;
                star1.setImageResource(R.drawable.star_pressed);
                star2.setImageResource(R.drawable.star_pressed);
                star3.setImageResource(R.drawable.star_pressed);
                star4.setImageResource(R.drawable.star_unpressed);
                star5.setImageResource(R.drawable.star_unpressed);
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From four stars upward the score counts as high, so submit goes to the store
                // instead of email.
                selectedRating = 1;
                star1.setImageResource(R.drawable.star_pressed);
                star2.setImageResource(R.drawable.star_pressed);
                star3.setImageResource(R.drawable.star_pressed);
                star4.setImageResource(R.drawable.star_pressed);
                star5.setImageResource(R.drawable.star_unpressed);
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 1;
                star1.setImageResource(R.drawable.star_pressed);
                star2.setImageResource(R.drawable.star_pressed);
                star3.setImageResource(R.drawable.star_pressed);
                star4.setImageResource(R.drawable.star_pressed);
                star5.setImageResource(R.drawable.star_pressed);
            }
        });


        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tap star 3, so the rating is 0 and submit opens the email chooser; tap
                // star 5, so the rating is 1 and submit opens the store page.
                if (selectedRating == 0) {
                    openEmail();
                    // The reset after launching means a later submit on return shows the toast
                    // until a star is picked again, instead of reopening the same target.
                    selectedRating = -1;
                    deSelect();

                } else if (selectedRating == 1) {
                    // The URL is built from the running package name, so it always points at this
                    // app's own listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    selectedRating = -1;
                    deSelect();

                } else {
                    Toast.makeText(Rate_activity.this, "Please Select at least one Star", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void openEmail() {
        // The address comes from the R.string.email resource, and ACTION_SENDTO with a mailto URI
        // targets only email handlers.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.email), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // Restricting the intent to one mail app package narrows the chooser to that app. The
        // subject and body are sent empty.
        emailIntent.setPackage("com.google.android.gm");

        startActivity(Intent.createChooser(emailIntent, "Send feedback"));
    }

    /**
     * Only repaints the stars; callers reset selectedRating themselves.
     */
    private void deSelect() {
        star1.setImageResource(R.drawable.star_unpressed);
        star2.setImageResource(R.drawable.star_unpressed);
        star3.setImageResource(R.drawable.star_unpressed);
        star4.setImageResource(R.drawable.star_unpressed);
        star5.setImageResource(R.drawable.star_unpressed);
    }

    /**
     * Each view gets a fixed width and height pair through setsize. All five stars share one pair,
     * and the two buttons share another.
     */
    private void resize() {
        laymain = findViewById(R.id.laymain);
        VALTAVAN_MyUtils.setsize(context, laymain, 786, 762);
        rate_logo = findViewById(R.id.rate_logo);
        VALTAVAN_MyUtils.setsize(context, rate_logo, 501, 157);
        rate_text = findViewById(R.id.rate_text);
        VALTAVAN_MyUtils.setsize(context, rate_text, 530, 152);
        star1 = findViewById(R.id.s1);
        VALTAVAN_MyUtils.setsize(context, star1, 65, 58);
        star2 = findViewById(R.id.s2);
        VALTAVAN_MyUtils.setsize(context, star2, 65, 58);
        star3 = findViewById(R.id.s3);
        VALTAVAN_MyUtils.setsize(context, star3, 65, 58);
        star4 = findViewById(R.id.s4);
        VALTAVAN_MyUtils.setsize(context, star4, 65, 58);
        star5 = findViewById(R.id.s5);
        VALTAVAN_MyUtils.setsize(context, star5, 65, 58);
        ivLater = findViewById(R.id.ivLater);
        VALTAVAN_MyUtils.setsize(context, ivLater, 294, 95);
        ivSubmit = findViewById(R.id.ivSubmit);
        VALTAVAN_MyUtils.setsize(context, ivSubmit, 294, 95);
    }
}
