/*
 * Keeps a static handle to the running Application and one Volley request queue for the whole app,
 * created on the first request.
 */
package com.cylaro.truehb_alpha.Utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application, registered in the manifest. Holds the one Volley queue of the app.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // The tag lets callers cancel queued requests as a group.
        req.setTag(tag);
        mRequestQueue.add(req);
    }
}
