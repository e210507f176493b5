/*
 * Request that sends its fields as a JSON body. Gson writes the whole request object, and the
 * Content-Type carries the project charset.
 */
package com.weldarel.dsasta.manager.api;

import android.content.Context;

import com.android.volley.Response;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.model.request.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends the request's fields as a JSON body of the method's content type.
 */
public class BodyRequest<T> extends ApiVolleyRequest<T> {

    /**
     * The context is taken for ApiManager's call and not kept.
     */
    public BodyRequest(Context context, ApiMethod apiMethod, BaseRequest request, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(apiMethod.getUrl(), apiMethod, request, headers, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        // For APPLICATION_JSON this is "application/json; charset=" followed by the project
        // charset.
        return apiMethod.getContentType().getTypeName() + "; charset=" + ProjectSettings.API_DEFAULT_CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            // The body is written with the same shared Gson that reads responses, so field names
            // match in both directions.
            return gson.toJson(request).getBytes(ProjectSettings.API_DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the body is null and no body bytes are produced.
            return null;
        }
    }
}
