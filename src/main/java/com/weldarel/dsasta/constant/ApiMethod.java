/*
 * Catalogue of the server calls: each constant binds a path, a request class and a response class,
 * plus display and transport options. Options a constructor does not take keep the ProjectSettings
 * defaults, because field initializers run before the constructor body. getUrl joins the path to
 * ProjectSettings.getApiBaseUrl() unless the path is already absolute. The constants are
 * process-wide singletons, so setMethodName changes the URL for every later use of that constant.
 */
package com.weldarel.dsasta.constant;

import com.weldarel.dsasta.manager.api.ContentType;
import com.weldarel.dsasta.manager.api.RequestType;
import com.weldarel.dsasta.manager.api.ResponseFormat;
import com.weldarel.dsasta.model.request.ChangePasswordRequest;
import com.weldarel.dsasta.model.request.CheckServerStatusRequest;
import com.weldarel.dsasta.model.request.ForgotPasswordRequest;
import com.weldarel.dsasta.model.request.GetCategoryRequest;
import com.weldarel.dsasta.model.request.GetConfigRequest;
import com.weldarel.dsasta.model.request.GetDentistRequest;
import com.weldarel.dsasta.model.request.GetDeviceMediaRequest;
import com.weldarel.dsasta.model.request.GetDeviceRequest;
import com.weldarel.dsasta.model.request.GetNotificationRequest;
import com.weldarel.dsasta.model.request.GetProfileRequest;
import com.weldarel.dsasta.model.request.LoginRequest;
import com.weldarel.dsasta.model.request.RefreshTokenRequest;
import com.weldarel.dsasta.model.request.SetDeviceTokenRequest;
import com.weldarel.dsasta.model.request.SignUpRequest;
import com.weldarel.dsasta.model.request.UpdateProfileRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.CheckServerStatusResponse;
import com.weldarel.dsasta.model.response.GetCategoryResponse;
import com.weldarel.dsasta.model.response.GetConfigResponse;
import com.weldarel.dsasta.model.response.GetDentistResponse;
import com.weldarel.dsasta.model.response.GetDeviceMediaResponse;
import com.weldarel.dsasta.model.response.GetDeviceResponse;
import com.weldarel.dsasta.model.response.GetNotificationResponse;
import com.weldarel.dsasta.model.response.GetProfileResponse;
import com.weldarel.dsasta.model.response.LoginResponse;
import com.weldarel.dsasta.model.response.RefreshTokenResponse;
import com.weldarel.dsasta.model.response.SignUpResponse;

public enum ApiMethod {

    /**
     * The three-argument form takes every option from ProjectSettings: method type 1, BODY
     * request, JSON response, APPLICATION_JSON content, errors shown but not by toast, retry
     * button shown, error duration 0.
     */
    CHECK_SERVER_STATUS("user/checkServerStatus", CheckServerStatusRequest.class, CheckServerStatusResponse.class),
    /**
     * Five arguments of types boolean and int select the (boolean, int) constructor, not the (int)
     * one: true sets the show-error flag, -2 becomes the error message duration, and the method
     * type stays at the default 1.
     */
    GET_CONFIG("getConfig", GetConfigRequest.class, GetConfigResponse.class, true, -2),
    REFRESH_TOKEN("refreshToken", RefreshTokenRequest.class, RefreshTokenResponse.class, true, -2),
    SIGN_UP("signUp", SignUpRequest.class, SignUpResponse.class),
    LOGIN("auth", LoginRequest.class, LoginResponse.class),
    FORGOT_PASSWORD("forgotPassword", ForgotPasswordRequest.class, BaseResponse.class),
    CHANGE_PASSWORD("api/v1/user/changePassword", ChangePasswordRequest.class, BaseResponse.class),
    GET_CATEGORY("api/v1/category/get", GetCategoryRequest.class, GetCategoryResponse.class),
    GET_DENTIST("api/v1/dentist/get", GetDentistRequest.class, GetDentistResponse.class),
    GET_DEVICE("api/v1/device/get", GetDeviceRequest.class, GetDeviceResponse.class),
    GET_DEVICE_MEDIA("api/v1/device/getDeviceMedia", GetDeviceMediaRequest.class, GetDeviceMediaResponse.class),
    GET_NOTIFICATION("api/v1/notification/getAll", GetNotificationRequest.class, GetNotificationResponse.class),
    GET_PROFILE("api/v1/user/getProfile", GetProfileRequest.class, GetProfileResponse.class),
    UPDATE_PROFILE("api/v1/user/updateProfile", UpdateProfileRequest.class, BaseResponse.class),
    SET_DEVICE_TOKEN("api/v1/user/setDeviceToken", SetDeviceTokenRequest.class, BaseResponse.class),

    /**
     * This semicolon ends the constant list, and the trailing comma before it is legal, so new
     * constants can be added above it.
     */
    ;

    /**
     * The fields are not final, because each constructor assigns only some of them; setMethodName
     * also reassigns mMethodName at run time.
     */
    private Class<?> mRequestClass;
    private Class<?> mResponseClass;
    private int mMethodType = ProjectSettings.API_DEFAULT_METHOD_TYPE;
    private ResponseFormat mResponseFormat = ProjectSettings.API_DEFAULT_RESPONSE_FORMAT;
    private ContentType mContentType = ProjectSettings.API_DEFAULT_CONTENT_TYPE;
    private String mMethodName;
    private boolean mIsShowSuccessResponseMessage = ProjectSettings.API_DEFAULT_SHOW_SUCCESS_RESPONSE_MESSAGE;
    private boolean mIsShowErrorResponseMessage = ProjectSettings.API_DEFAULT_SHOW_ERROR_RESPONSE_MESSAGE;
    private boolean mIsShowsMessageByToast = ProjectSettings.API_DEFAULT_SHOWS_MESSAGE_BY_TOAST;
    private boolean mIsShowRetryButtonOnError = ProjectSettings.API_DEFAULT_SHOW_RETRY_BUTTON_ON_ERROR;
    private int mErrorResponseMessageDuration = ProjectSettings.API_DEFAULT_ERROR_RESPONSE_MESSAGE_DURATION;
    private RequestType mRequestType = ProjectSettings.API_DEFAULT_REQUEST_TYPE;

    /**
     * Each constructor copies the path and both classes, then overwrites only the options it
     * takes.
     */
    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
    }

    /**
     * The int in fourth place is the method type, so passing (boolean, int) instead resolves to
     * the constructor further down that sets the error duration.
     */
    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, int methodType) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mMethodType = methodType;
    }

    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, int methodType, RequestType requestType) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mMethodType = methodType;
        mRequestType = requestType;
    }

    /**
     * Parameters come in a different order from the fields (request type, response format, method
     * type, error flag), so check the order when adding a constant that uses this form.
     */
    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, RequestType requestType, ResponseFormat responseFormat, int methodType, boolean isShowErrorResponseMessage) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mMethodType = methodType;
        mResponseFormat = responseFormat;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
        mRequestType = requestType;
    }

    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, boolean isShowErrorResponseMessage) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
    }

    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, boolean isShowErrorResponseMessage, boolean isShowsMessageByToast) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
        mIsShowsMessageByToast = isShowsMessageByToast;
    }

    /**
     * Like the seven-argument form, with the content type inserted before the method type.
     */
    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, RequestType requestType, ResponseFormat responseFormat, ContentType contentType, int methodType, boolean isShowErrorResponseMessage) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mMethodType = methodType;
        mResponseFormat = responseFormat;
        mContentType = contentType;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
        mRequestType = requestType;
    }

    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, RequestType requestType, ResponseFormat responseFormat, ContentType contentType, int methodType, boolean isShowErrorResponseMessage, boolean isShowsMessageByToast) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mMethodType = methodType;
        mResponseFormat = responseFormat;
        mContentType = contentType;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
        mRequestType = requestType;
        mIsShowsMessageByToast = isShowsMessageByToast;
    }

    /**
     * Used by GET_CONFIG and REFRESH_TOKEN; the int here is a duration and does not touch
     * mMethodType.
     */
    ApiMethod(String method, Class<?> requestClass, Class<?> responseClass, boolean isShowErrorResponseMessage, int errorDuration) {
        mMethodName = method;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
        mIsShowErrorResponseMessage = isShowErrorResponseMessage;
        mErrorResponseMessageDuration = errorDuration;
    }

    /**
     * A path starting with "http", which also covers "https", is returned unchanged as an absolute
     * URL. Otherwise one slash is added to the base only if it lacks one. With base "B" and path
     * "getConfig" the result is "B/getConfig"; with "B/" it is also "B/getConfig". Leading slashes
     * on the path are not removed, and a null path from setMethodName would throw here.
     */
    public String getUrl() {
        if (mMethodName.startsWith("http")) {
            return mMethodName;
        }

        String url = ProjectSettings.getApiBaseUrl();
        if (!url.endsWith("/")) {
            url = url + "/";
        }

        return url + mMethodName;
    }

    public int getMethodType() {
        return mMethodType;
    }

    public RequestType getRequestType() {
        return mRequestType;
    }

    public ResponseFormat getResponseFormat() {
        return mResponseFormat;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    /**
     * Changes the shared constant for the whole process, so every later getUrl call on this
     * constant sees the new path.
     */
    public void setMethodName(String methodName) {
        mMethodName = methodName;
    }

    public boolean isShowErrorResponseMessage() {
        return mIsShowErrorResponseMessage;
    }

    public Class<?> getRequestClass() {
        return mRequestClass;
    }

    public Class<?> getResponseClass() {
        return mResponseClass;
    }

    /**
     * Only the constructors taking isShowsMessageByToast change this, and no current constant uses
     * them, so every constant returns the default false.
     */
    public boolean isShowsMessageByToast() {
        return mIsShowsMessageByToast;
    }

    /**
     * No constructor sets this flag, so every constant returns ProjectSettings' default, true.
     */
    public boolean isShowRetryButtonOnError() {
        return mIsShowRetryButtonOnError;
    }

    /**
     * Like the retry flag, this is never overridden, so every constant returns false.
     */
    public boolean isShowSuccessResponseMessage() {
        return mIsShowSuccessResponseMessage;
    }

    /**
     * 0 unless a constant sets it; GET_CONFIG and REFRESH_TOKEN set -2. The value is passed on to
     * whatever shows the error message.
     */
    public int getErrorResponseMessageDuration() {
        return mErrorResponseMessageDuration;
    }

}
