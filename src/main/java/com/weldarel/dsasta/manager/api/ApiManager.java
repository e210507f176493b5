/*
 * Sends API requests through a Volley queue and passes each final outcome to the registered
 * ApiListener objects. send clears the retry record for the request, then dispatchRequest picks a
 * request builder by the method's RequestType. Every request built here gets the shared header
 * map, is tagged with its ApiMethod and has Volley's own retries turned off. Failures reach
 * handleError, which re-dispatches network, no-connection and timeout errors while canRetry allows
 * and records each attempt in retryRequests; otherwise it builds an error BaseResponse. Successful
 * replies go through notifyResponse.
 */
package com.weldarel.dsasta.manager.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.model.request.BaseRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiManager {
    private final int apiVersion = 1;
    /**
     * Created lazily by getInstance and reused after that; newInstance bypasses it.
     */
    private static ApiManager instance;

    private Context context;
    private Gson gson;
    private RequestQueue requestQueue;
    /**
     * The same map object is handed to every request builder below and returned by getHeaders, so
     * changes callers make go straight into it.
     */
    private Map<String, String> headers;
    /**
     * Holds one entry per retried failure: the request object itself, or its ApiMethod when the
     * request is null. canRetry counts these entries.
     */
    private List<Object> retryRequests;
    private List<ApiListener> listeners;

    private ApiManager(Context context) {
        this.context = context;
        gson = new GsonBuilder().disableHtmlEscaping().create();
        requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
        requestQueue.start();
        retryRequests = new ArrayList<>();
        listeners = new ArrayList<>();

        headers = new HashMap<>();
        headers.put("Content-Type", ContentType.APPLICATION_JSON.getTypeName());
        // The language is read once here, so a later locale change does not update this header.
        headers.put("x-lang", Locale.getDefault().getLanguage());
    }

    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    /**
     * Builds a separate manager with its own headers, listeners and retry record, while the queue
     * still comes from VolleySingleton.
     */
    public static ApiManager newInstance(Context context) {
        return new ApiManager(context);
    }

    public void addListener(ApiListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ApiListener listener) {
        listeners.remove(listener);
    }

    public void cancelRequest(ApiMethod apiMethod) {
        // Works because each request built below is tagged with its ApiMethod, so every queued
        // request of that method is cancelled.
        requestQueue.cancelAll(apiMethod);
    }

    public void setAuthorizationToken(String value) {
        addHeader(ProjectSettings.API_HEADER_AUTHORIZATION_TOKEN_KEY, value);
    }

    public String getAuthorizationToken() {
        return headers.get(ProjectSettings.API_HEADER_AUTHORIZATION_TOKEN_KEY);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void send(BaseRequest request) {
        // Clearing first gives each new send the full retry allowance instead of inheriting
        // failures from earlier sends of the same request class.
        clearErrorCounter(request);
        dispatchRequest(request);
    }

    public void clearErrorCounter(Object sender) {
        Iterator iterator = retryRequests.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Requests are matched by class, so clearing one request also clears the record of any
            // other request of that class; any other sender matches only by identity.
            if (sender instanceof BaseRequest) {
                if (next.getClass() == sender.getClass()) {
                    iterator.remove();
                }
            } else {
                if (next == sender) {
                    iterator.remove();
                }
            }
        }
    }

    public boolean canRetry(Object sender) {
        int countInError = 0;
        for (Object object : retryRequests) {
            if (sender instanceof BaseRequest) {
                if (sender.getClass() == object.getClass()) {
                    countInError++;
                }
            } else {
                if (sender == object) {
                    countInError++;
                }
            }
        }
        // With an API_RETRY_COUNT of 3, a request class with 0, 1 or 2 recorded entries may retry;
        // after the third recorded failure the count is 3 and retries stop.
        return countInError < ProjectSettings.API_RETRY_COUNT;
    }

    private void dispatchRequest(BaseRequest request) {
        Request req = null;
        RequestType requestType = request.getApiMethod().getRequestType();
        if (requestType == RequestType.PARAMETER) {
            req = createParameterRequest(request);
        } else if (requestType == RequestType.BODY) {
            req = createBodyRequest(request);
        } else if (requestType == RequestType.MULTIPART) {
            req = createMultipartRequest(request);
        } else if (requestType == RequestType.QUERY) {
            req = createQueryRequest(request);
        }
        // A request type outside the four handled above leaves req null, so nothing is queued and
        // no listener is told.
        if (req != null) {
            requestQueue.add(req);
        }
    }

    private <T extends BaseResponse> void notifyResponse(ApiMethod apiMethod, BaseRequest request, T response) {
        response.setRequest(request);
        response.setApiMethod(apiMethod);
        // A reply the server marks as an error is tagged SERVER so listeners can tell it apart
        // from transport error types.
        if (response.isError()) {
            response.setApiErrorType(ApiErrorType.SERVER);
        }
        for (ApiListener listener : listeners) {
            listener.onApiResponseReceive(apiMethod, response, response.isSuccess());
        }
    }

    private void handleError(ApiMethod apiMethod, BaseRequest request, VolleyError error) {
        ApiErrorType errorType = ApiErrorType.valueof(error);
        // Only these three error types are retried; any other type goes straight to the listeners.
        boolean shouldRetry = errorType == ApiErrorType.NETWORK
                || errorType == ApiErrorType.NO_CONNECTION
                || errorType == ApiErrorType.TIMEOUT;
        boolean canRetry = canRetry(request);

        if (shouldRetry && canRetry) {
            if (request != null) {
                retryRequests.add(request);
            } else {
                retryRequests.add(apiMethod);
            }
            // The retry goes through dispatchRequest rather than send, so the record just added is
            // not cleared.
            dispatchRequest(request);
        } else {
            BaseResponse response = null;
            boolean hasData = error != null
                            && error.networkResponse != null
                            && error.networkResponse.data != null;
            if (hasData) {
                // The error body is parsed as a BaseResponse so listeners can see what the server
                // returned; a parse failure is printed and falls back to an empty response.
                String json = new String(error.networkResponse.data);
                try {
                    response = gson.fromJson(json, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (response == null) {
                response = new BaseResponse();
            }
            // These fields are set whether or not the body parsed, so every error response carries
            // its method, request and error type.
            response.setError(true);
            response.setRequest(request);
            response.setApiMethod(apiMethod);
            response.setApiErrorType(errorType);
            boolean hasStatusCode = error != null && error.networkResponse != null;
            if (hasStatusCode) {
                response.setStatusCode(error.networkResponse.statusCode);
            }
            for (ApiListener listener : listeners) {
                listener.onApiResponseReceive(apiMethod, response, response.isSuccess());
            }
        }
    }

    private <T extends BaseResponse> Response.Listener<T> createSuccessListener(final ApiMethod apiMethod, final BaseRequest request) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // A null parsed reply is sent through handleError with no VolleyError.
                if (response != null) {
                    notifyResponse(apiMethod, request, response);
                } else {
                    handleError(apiMethod, request, null);
                }
            }
        };
    }

    private Response.ErrorListener createErrorListener(final ApiMethod apiMethod, final BaseRequest request) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(apiMethod, request, error);
            }
        };
    }

    private <T extends BaseResponse> QueryStringRequest<T> createQueryRequest(BaseRequest request) {
        Response.Listener<T> successListener = createSuccessListener(request.getApiMethod(), request);
        Response.ErrorListener errorListener = createErrorListener(request.getApiMethod(), request);
        ApiMethod apiMethod = request.getApiMethod();
        QueryStringRequest<T> req = new QueryStringRequest<>(apiMethod, request, headers, successListener, errorListener);
        req.setTag(request.getApiMethod());
        // Zero Volley retries with a backoff multiplier of 1, so each attempt is a single try
        // bounded by API_TIMEOUT_DURATION and all retrying is left to handleError.
        req.setRetryPolicy(new DefaultRetryPolicy(ProjectSettings.API_TIMEOUT_DURATION, 0, 1));
        return req;
    }

    private <T extends BaseResponse> ParameterRequest<T> createParameterRequest(BaseRequest request) {
        ApiMethod apiMethod = request.getApiMethod();
        Response.Listener<T> successListener = createSuccessListener(request.getApiMethod(), request);
        Response.ErrorListener errorListener = createErrorListener(request.getApiMethod(), request);
        ParameterRequest<T> req = new ParameterRequest<>(apiMethod, request, headers, successListener, errorListener);
        req.setTag(request.getApiMethod());
        req.setRetryPolicy(new DefaultRetryPolicy(ProjectSettings.API_TIMEOUT_DURATION, 0, 1));
        return req;
    }

    private <T extends BaseResponse> BodyRequest<T> createBodyRequest(BaseRequest request) {
        ApiMethod apiMethod = request.getApiMethod();
        Response.Listener<T> successListener = createSuccessListener(request.getApiMethod(), request);
        Response.ErrorListener errorListener = createErrorListener(request.getApiMethod(), request);
        // The body request is the only builder that also takes the context.
        BodyRequest<T> req = new BodyRequest<>(context, apiMethod, request, headers, successListener, errorListener);
        req.setTag(request.getApiMethod());
        req.setRetryPolicy(new DefaultRetryPolicy(ProjectSettings.API_TIMEOUT_DURATION, 0, 1));
        return req;
    }

    private <T extends BaseResponse> MultipartRequest<T> createMultipartRequest(BaseRequest request) {
        ApiMethod apiMethod = request.getApiMethod();
        Response.Listener<T> successListener = createSuccessListener(request.getApiMethod(), request);
        Response.ErrorListener errorListener = createErrorListener(request.getApiMethod(), request);
        MultipartRequest<T> req = new MultipartRequest<>(apiMethod, request, headers, successListener, errorListener);
        req.setTag(request.getApiMethod());
        req.setRetryPolicy(new DefaultRetryPolicy(ProjectSettings.API_TIMEOUT_DURATION, 0, 1));
        return req;
    }
}
