/*
 * Base of the Volley requests the API layer sends, generic in the parsed response type. The
 * constructor takes the URL, the ApiMethod and the request to send. Volley calls getHeaders, then
 * the subclass's body or params, then parseNetworkResponse, and delivers the result through the
 * listener. toParams flattens a request's fields into text pairs for the subclasses that send
 * fields as text.
 */
package com.weldarel.dsasta.manager.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.model.request.BaseRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the Volley requests ApiManager builds: the shared headers and the answer read by
 * Gson into the method's response class. Subclasses only decide how the request's fields are sent.
 */
public abstract class ApiVolleyRequest<T> extends Request<T> {
    /**
     * One Gson for all requests. disableHtmlEscaping writes characters such as < and = as they
     * are, instead of as unicode escapes.
     */
    protected static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    protected final ApiMethod apiMethod;
    protected final BaseRequest request;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public ApiVolleyRequest(String url, ApiMethod apiMethod, BaseRequest request, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The HTTP method comes from the ApiMethod, not from the subclass.
        super(apiMethod.getMethodType(), url, errorListener);
        this.apiMethod = apiMethod;
        this.request = request;
        this.headers = headers;
        this.listener = listener;
    }

    /**
     * A copy of the shared headers whose Content-Type is this request's own body type.
     */
    @Override
    public Map<String, String> getHeaders() {
        // The shared header map is copied, so setting Content-Type never changes it for other
        // requests.
        Map<String, String> map = new HashMap<>(headers);
        map.put("Content-Type", getBodyContentType());
        return map;
    }

    /**
     * An empty body parses to null, which ApiManager treats as an error.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the answer's Content-Type header, or the project default if
            // the header names none.
            String charset = HttpHeaderParser.parseCharset(response.headers, ProjectSettings.API_DEFAULT_CHARSET);
            String json = new String(response.data, charset);
            // The cast is unchecked: T must match the ApiMethod's response class, or the mismatch
            // surfaces where the listener uses the result.
            T result = (T) gson.fromJson(json, apiMethod.getResponseClass());
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure while decoding or parsing becomes a ParseError, which
            // ApiErrorType.valueof maps to PARSE.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * The request's fields as name and text pairs, in the order Gson writes them. Null fields are
     * left out; a nested value is given as its JSON.
     */
    protected static Map<String, String> toParams(BaseRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        // The request must serialize to a JSON object, or getAsJsonObject throws.
        JsonObject object = gson.toJsonTree(request).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // For example, page=2 gives "2", a flag gives "true", and a string gives its text
            // without quotes, while a list ["a","b"] gives its JSON text.
            if (value.isJsonPrimitive()) {
                params.put(entry.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                params.put(entry.getKey(), value.toString());
            }
        }
        return params;
    }
}
