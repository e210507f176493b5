/*
 * Request that sends its fields as form parameters taken from toParams.
 */
package com.weldarel.dsasta.manager.api;

import com.android.volley.Response;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.model.request.BaseRequest;

import java.util.Map;

/**
 * Sends the request's fields as form parameters (Volley encodes them into the body).
 */
public class ParameterRequest<T> extends ApiVolleyRequest<T> {

    public ParameterRequest(ApiMethod apiMethod, BaseRequest request, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(apiMethod.getUrl(), apiMethod, request, headers, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley's default getBody url-encodes this map, and its default body type is
        // form-urlencoded; getHeaders then copies that type into Content-Type.
        return toParams(request);
    }
}
