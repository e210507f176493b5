/*
 * App-wide settings, together with the per-call API defaults that ApiMethod copies into each
 * constant. Six string settings, the base URLs and crypto parameters, are not written here but
 * come from a native library while the class initializes. getApiBaseUrl is the single point
 * through which ApiMethod.getUrl picks the server.
 */
package com.weldarel.dsasta.constant;

import android.os.Environment;

import com.weldarel.dsasta.manager.api.ContentType;
import com.weldarel.dsasta.manager.api.RequestType;
import com.weldarel.dsasta.manager.api.ResponseFormat;

public abstract class ProjectSettings {

    static {
        // Static blocks run in textual order, so the library is loaded before the later block
        // calls getSecrets. Compile-time constants such as DEBUG are inlined and do not trigger
        // this, but reading an enum default or calling getApiBaseUrl does.
        System.loadLibrary("app");
    }

    public static final String LOG_TAG = "DsAsta";

    public static final boolean DEBUG = false;
    public static final boolean ACTIVITY_KEYBOARD_LISTENER_ENABLED = false;
    public static final boolean API_ENCRYPTION_ENABLED = false;
    public static final boolean PREFERENCE_ENCRYPTION_ENABLED = true;
    public static final boolean PROGRESS_DIALOG_CANCELABLE_ENABLED = false;
    public static final int PROJECT_TEMPLATE_VERSION = 1;

    /**
     * Computed once, when the class initializes, from the external storage root.
     */
    public static final String DEFAULT_IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DsAsta/";

    public static final RequestType API_DEFAULT_REQUEST_TYPE = RequestType.BODY;
    public static final ContentType API_DEFAULT_CONTENT_TYPE = ContentType.APPLICATION_JSON;
    public static final ResponseFormat API_DEFAULT_RESPONSE_FORMAT = ResponseFormat.JSON;

    public static final boolean API_DEFAULT_REQUEST_SHOWS_PROGRESS = false;
    public static final boolean API_DEFAULT_SHOW_SUCCESS_RESPONSE_MESSAGE = false;
    public static final boolean API_DEFAULT_SHOW_ERROR_RESPONSE_MESSAGE = true;
    public static final boolean API_DEFAULT_SHOWS_MESSAGE_BY_TOAST = false;
    public static final boolean API_DEFAULT_SHOW_RETRY_BUTTON_ON_ERROR = true;
    public static final String API_DEFAULT_CHARSET = "UTF-8";
    public static final int API_DEFAULT_ERROR_RESPONSE_MESSAGE_DURATION = 0;
    public static final int API_DEFAULT_METHOD_TYPE = 1;
    public static final int API_RETRY_COUNT = 1;
    /**
     * Evaluates to 30000.
     */
    public static final int API_TIMEOUT_DURATION = 30 * 1000;

    public static final String API_HEADER_AUTHORIZATION_TOKEN_KEY = "access_token";
    public static final String API_BASE_URL_TEST;
    public static final String API_BASE_URL_PROD;

    public static final String CRYPTO_TRANSFORMATION_TYPE;
    public static final String CRYPTO_ALGORITHM;
    public static final String CRYPTO_CERTIFICATE_FACTORY_TYPE;
    public static final String CRYPTO_CERTIFICATE_ALGORITHM;

    /**
     * The returned array must hold at least six elements. With fewer, indexing throws during class
     * initialization and later uses of the class fail with NoClassDefFoundError.
     */
    public static native String[] getSecrets();
    static {
        // Values are provided by the native library
        String[] keys = getSecrets();
        // Each blank final must be assigned exactly once, here, in the order of the array's
        // indexes 0 to 5.
        API_BASE_URL_TEST = keys[0];
        API_BASE_URL_PROD = keys[1];
        CRYPTO_TRANSFORMATION_TYPE = keys[2];
        CRYPTO_ALGORITHM = keys[3];
        CRYPTO_CERTIFICATE_FACTORY_TYPE = keys[4];
        CRYPTO_CERTIFICATE_ALGORITHM = keys[5];
    }

    /**
     * Always returns the production value, whatever DEBUG is set to.
     */
    public static String getApiBaseUrl() {
        return API_BASE_URL_PROD;
    }

}
