/*
 * Base of every parsed response. The fields that are not transient come from the JSON; the
 * transient ones describe the exchange that produced this response.
 */
package com.weldarel.dsasta.manager.api;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.model.request.BaseRequest;

/**
 * Base of every response. ApiManager fills in the request, method, error type and HTTP status;
 * they are transient, so Gson neither reads nor writes them.
 */
public abstract class ApiResponse extends ApiEntity {
    private transient BaseRequest request;
    private transient ApiMethod apiMethod;
    private transient ApiErrorType apiErrorType;
    /**
     * 0 unless an error response carried an HTTP status.
     */
    private transient int statusCode;

    public ApiResponse() {
        super();
    }

    public abstract String getMessage();

    public abstract boolean isError();

    /**
     * BaseApiActivity compares this request's sender with itself to decide whether to handle the
     * response. A null request means no screen handles it.
     */
    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public void setApiMethod(ApiMethod apiMethod) {
        this.apiMethod = apiMethod;
    }

    /**
     * Null for a successful response.
     */
    public ApiErrorType getApiErrorType() {
        return apiErrorType;
    }

    public void setApiErrorType(ApiErrorType apiErrorType) {
        this.apiErrorType = apiErrorType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
