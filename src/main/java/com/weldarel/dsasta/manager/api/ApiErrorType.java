/*
 * Maps a Volley failure to one of the app's error kinds.
 */
package com.weldarel.dsasta.manager.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public enum ApiErrorType {
    NETWORK,
    NO_CONNECTION,
    TIMEOUT,
    /**
     * The server answered with an error status, or with success false.
     */
    SERVER,
    AUTH_FAILURE,
    /**
     * The answer could not be read as the response class.
     */
    PARSE;

    /**
     * Null stands for an answer that parsed to no response at all, so it gives PARSE. NoConnectionError
     * is checked before its parent NetworkError; any other VolleyError counts as SERVER.
     */
    public static ApiErrorType valueof(VolleyError error) {
        // Order matters: NoConnectionError is a subclass of NetworkError, so it must be tested
        // first. A ServerError falls to the last branch and becomes SERVER.
        if (error == null || error instanceof ParseError) {
            return PARSE;
        } else if (error instanceof TimeoutError) {
            return TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            return NO_CONNECTION;
        } else if (error instanceof NetworkError) {
            return NETWORK;
        } else if (error instanceof AuthFailureError) {
            return AUTH_FAILURE;
        } else {
            return SERVER;
        }
    }
}
