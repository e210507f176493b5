/*
 * Request that sends its fields in the URL's query string. The URL is built before the super
 * constructor runs, so buildUrl must be static and works only from its arguments.
 */
package com.weldarel.dsasta.manager.api;

import android.net.Uri;

import com.android.volley.Response;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.model.request.BaseRequest;

import java.util.Map;

/**
 * Sends the request's fields in the query string of the URL, with no body.
 */
public class QueryStringRequest<T> extends ApiVolleyRequest<T> {

    public QueryStringRequest(ApiMethod apiMethod, BaseRequest request, Map<String, String> headers,
                              Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(buildUrl(apiMethod, request), apiMethod, request, headers, listener, errorListener);
    }

    /**
     * The method's URL with each field appended as an encoded query parameter.
     */
    private static String buildUrl(ApiMethod apiMethod, BaseRequest request) {
        Uri.Builder builder = Uri.parse(apiMethod.getUrl()).buildUpon();
        for (Map.Entry<String, String> param : toParams(request).entrySet()) {
            // appendQueryParameter encodes each name and value, so q="x y" becomes q=x%20y. Fields
            // are appended in toParams' order after any query the method URL already has.
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
