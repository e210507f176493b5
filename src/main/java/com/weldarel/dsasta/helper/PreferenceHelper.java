/*
 * Keeps app values in the default SharedPreferences, each encrypted with the shared SecurityHelper
 * before it is written and decrypted when read. Objects and lists are first turned into JSON with
 * Gson. Every write uses commit, so it completes before the call returns. setSampleModel and
 * setSampleList write the same key, so each overwrites what the other stored.
 */
package com.weldarel.dsasta.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceHelper {
    
    public static class Keys {

        public static final String TOKEN = "TOKEN";

        public static final String SAMPLE_KEY = "SAMPLE_KEY";
    }

    private SharedPreferences sharedPreferences;

    private SecurityHelper securityHelper;

    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().commit();

        // All PreferenceHelper instances share the one SecurityHelper, and with it the same key.
        securityHelper = SecurityHelper.getInstance(context);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    private void saveEncrypted(String key, String plainText) {
        // If encryption fails, this is null. putString with null acts like remove, so the key is
        // then deleted.
        plainText = securityHelper.encrypt(plainText);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, plainText);
        editor.commit();
    }

    private String getDecrypted(String key, String defaultValue) {
        String encryptedText = sharedPreferences.getString(key, null);
        // A missing or empty value is not decrypted; the default value is returned instead.
        return (!TextUtils.isEmpty(encryptedText)) ? securityHelper.decrypt(encryptedText) : defaultValue;
    }

    public void setSampleModel(Object sampleModel) {
        saveEncrypted(Keys.SAMPLE_KEY, gson.toJson(sampleModel));
    }

    public Object getSampleModel() {
        // With nothing stored, Gson parses "" and returns null.
        String plainText = getDecrypted(Keys.SAMPLE_KEY, "");
        return gson.fromJson(plainText, Object.class);
    }

    public void setSampleList(List<Object> sampleList) {
        saveEncrypted(Keys.SAMPLE_KEY, gson.toJson(sampleList));
    }

    public List<Object> getSampleList() {
        // With nothing stored, "[]" gives an empty list. Because elements are typed Object, Gson
        // returns them as its generic maps, lists, strings and doubles.
        String plainText = getDecrypted(Keys.SAMPLE_KEY, "[]");
        Type listType = new TypeToken<List<Object>>(){}.getType();
        return gson.fromJson(plainText, listType);
    }

    public void setToken(String token) {
        saveEncrypted(Keys.TOKEN, token);
    }

    public String getToken() {
        // Returns "" when no token is stored. It returns null if decryption fails.
        return getDecrypted(Keys.TOKEN, "");
    }
}
