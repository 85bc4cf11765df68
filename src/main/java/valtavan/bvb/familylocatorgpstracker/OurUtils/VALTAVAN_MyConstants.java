package valtavan.bvb.familylocatorgpstracker.OurUtils;

import android.os.SystemClock;

import java.util.Random;

/**
 * Firestore names and a shared click guard.
 */
public class VALTAVAN_MyConstants {

    private static VALTAVAN_MyConstants instance;

    // The keys document lives at collectionName/documentname. The other names are documents
    // under each family key's own collection.
    public static String collectionName = "allkeys";
    public static String documentname = "keys";
    public static String chat = "chat";
    public static String details = "details";
    public static String circle = "circle";
    public static String appusage = "appusage";

    private long lastClickTime = 0;

    public static VALTAVAN_MyConstants getInstance() {
        if (instance == null) {
            instance = new VALTAVAN_MyConstants();
        }
        return instance;
    }

    // False for a click within 1 s of the last accepted one; 0 means no click yet.
    public boolean clicked() {
        if (lastClickTime != 0 && SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static String getRandomString(int size) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
