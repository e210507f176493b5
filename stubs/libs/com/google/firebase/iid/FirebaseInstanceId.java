// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid of the app's era), not served by any registry here:
// the token is a random id made once per install and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        Context context = currentApplication();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // This stub makes a random UUID on the device and returns it at once; Firebase's
            // getToken returns null until a server-issued token has been fetched.
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
            notifyTokenRefresh(context);
        }
        return token;
    }

    /**
     * A new token is announced to the app's FirebaseInstanceIdService as Firebase does, with the
     * INSTANCE_ID_EVENT action.
     */
    private static void notifyTokenRefresh(Context context) {
        Intent intent = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT);
        intent.setPackage(context.getPackageName());
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // Not allowed from the background on newer Android versions; the token is still valid.
        }
    }

    /**
     * Firebase finds the application through its own start-up provider; the stand-in asks the
     * framework for the running application (looked up on each call, never kept).
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("FirebaseInstanceId: no running application", e);
        }
    }
}
