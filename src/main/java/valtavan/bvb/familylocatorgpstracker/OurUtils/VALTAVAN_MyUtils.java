/*
 * Holds a static preferences handle and editor that the constructor fills in, plus stateless
 * helpers used by the screens. The sizing helpers scale design numbers against a 1080x1920 layout
 * into real pixels. The top-bar helpers expect the current activity's layout to hold R.id.btnback
 * and R.id.settitle.
 */
package valtavan.bvb.familylocatorgpstracker.OurUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import valtavan.bvb.familylocatorgpstracker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: the one preferences file, sizing against a 1080x1920 reference, the top bar,
 * toasts, clipboard, sharing and time formatting.
 */
public class VALTAVAN_MyUtils {

    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    public static int isFromScreen = 0;

    /**
     * Must run before any code reads pref or writes through editor, since both stay null until
     * then. Each construction replaces both statics with a fresh pair on the same "MyPref" file.
     */
    public VALTAVAN_MyUtils(Context cn) {
        pref = cn.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static boolean isNetworkConnected(Context cn) {
        ConnectivityManager cm = (ConnectivityManager) cn.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // A false result has already told the user with a toast, so callers only need to stop.
        Toast(cn, "No Internet Connection");
        return false;
    }

    // w is taken from the 1080 px reference width and h from the 1920 px reference height.
    // Multiplying before dividing keeps small values from truncating to 0.
    public static void setsize(Context cn, View v, int w, int h) {
        DisplayMetrics dm = cn.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // On a 720x1280 screen, w = 540 gives 720 * 540 / 1080 = 360 px and h = 960 gives 1280 *
        // 960 / 1920 = 640 px, half of each side.
        params.width = dm.widthPixels * w / 1080;
        params.height = dm.heightPixels * h / 1920;
        v.setLayoutParams(params);
    }

    // Both sides follow the screen width, so the view keeps its w:h shape on any screen.
    public static void setsize(Context cn, View v, int w, int h, boolean byWidth) {
        int width = cn.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // On a 720 px wide screen, w = 200 and h = 100 give 720 * 200 / 1080 = 133 px by 720 * 100
        // / 1080 = 66 px.
        params.width = width * w / 1080;
        params.height = width * h / 1080;
        v.setLayoutParams(params);
    }

    public static void setsize(Context cn, View v, int size, boolean byWidth) {
        setsize(cn, v, size, size, byWidth);
    }

    public static void setLLayout(Context cn, View v, int w, int h) {
        setsize(cn, v, w, h);
    }

    public static void setmargin(Context cn, View v, int l, int t, int r, int b) {
        DisplayMetrics dm = cn.getResources().getDisplayMetrics();
        // The cast needs the parent layout to give this view margin-capable params. Otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(dm.widthPixels * l / 1080, dm.heightPixels * t / 1920,
                dm.widthPixels * r / 1080, dm.heightPixels * b / 1920);
        v.setLayoutParams(params);
    }

    /**
     * cn must be an Activity whose layout has R.id.btnback. The button then acts like the system
     * back key.
     */
    public static void setback(final Context cn) {
        ((Activity) cn).findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) cn).onBackPressed();
            }
        });
    }

    public static void settitle(Context cn, String text) {
        ((TextView) ((Activity) cn).findViewById(R.id.settitle)).setText(text);
    }

    public static void Toast(Context cn, String text) {
        android.widget.Toast.makeText(cn, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void copyClipboard(Context cn, String text) {
        ClipboardManager clipboard = (ClipboardManager) cn.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast(cn, "Copied");
    }

    public static void sharetext(Context cn, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        cn.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static String gettimestring(long millis, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat holds state. The pattern
        // follows SimpleDateFormat rules in the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    // "1:02:03" when there are hours, else "2:05".
    public static String getmilliSecondsToTimer(long millis) {
        // For 3,723,000 ms: hours = 1, minutes = 123,000 / 60,000 = 2, seconds = 3, giving
        // "1:02:03". For 125,000 ms there are no hours, so the result is "2:05".
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;
        String secondsString = (seconds < 10 ? "0" : "") + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + secondsString;
        }
        return minutes + ":" + secondsString;
    }
}
