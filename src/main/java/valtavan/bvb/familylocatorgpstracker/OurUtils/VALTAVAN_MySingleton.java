/*
 * Builds one Volley request queue the first time getInstance runs and hands each later request to
 * that same queue. getInstance is synchronized, so two threads calling it at once cannot each
 * build a queue.
 */
package valtavan.bvb.familylocatorgpstracker.OurUtils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the whole app, made on the application context.
 */
public class VALTAVAN_MySingleton {

    private static VALTAVAN_MySingleton instance;
    private final RequestQueue requestQueue;

    private VALTAVAN_MySingleton(Context cn) {
        // Holding the application context, not the caller's, keeps the long-lived queue from
        // holding on to an activity that passed itself in.
        requestQueue = Volley.newRequestQueue(cn.getApplicationContext());
    }

    public static synchronized VALTAVAN_MySingleton getInstance(Context cn) {
        if (instance == null) {
            instance = new VALTAVAN_MySingleton(cn);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }
}
