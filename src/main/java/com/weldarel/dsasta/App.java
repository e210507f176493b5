/*
 * Keeps process-wide static handles to the single Application object and its context, and caches
 * login and configuration state taken from API responses. onCreate fills the statics and then
 * registers with ApiManager, so getInstance and getContext return null before it runs. After that,
 * each successful GET_CONFIG, LOGIN, SIGN_UP, REFRESH_TOKEN or GET_PROFILE response updates the
 * cached config, the current user and, for the three login-type calls, the authorization token
 * held by ApiManager. Failed responses and all other ApiMethod values leave the cached state as it
 * was.
 */
package com.weldarel.dsasta;

import android.app.Application;
import android.content.Context;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.EventListener;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.manager.api.ApiManager;
import com.weldarel.dsasta.model.entity.User;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetConfigResponse;
import com.weldarel.dsasta.model.response.GetProfileResponse;
import com.weldarel.dsasta.model.response.LoginResponse;
import com.weldarel.dsasta.model.response.RefreshTokenResponse;
import com.weldarel.dsasta.model.response.SignUpResponse;

public class App extends Application implements EventListener, ApiListener {

    /**
     * Static, so any class can reach the context without holding an Activity; it stays null until
     * onCreate runs.
     */
    private static Context context;
    private static App instance;

    /**
     * Replaced by each successful login, sign-up or token refresh, even when the response carries
     * no user, so it can become null again.
     */
    private User user;
    private GetConfigResponse configResponse;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both statics are set before registering as a listener, because onApiResponseReceive
        // calls getContext() and would pass null to ApiManager.getInstance otherwise.
        context = this;
        ApiManager.getInstance(this).addListener(this);
    }

    @Override
    public void onEventReceive(int id, Object... data) {
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean success) {
        if (apiMethod == ApiMethod.GET_CONFIG && success) {
            configResponse = (GetConfigResponse) response;
        } else if (apiMethod == ApiMethod.LOGIN && success) {
            LoginResponse loginResponse = (LoginResponse) response;
            // The new token goes to ApiManager before the user is stored, so requests sent from
            // later callbacks already carry it.
            ApiManager.getInstance(getContext()).setAuthorizationToken(loginResponse.getToken());
            user = loginResponse.getUser();
        } else if (apiMethod == ApiMethod.SIGN_UP && success) {
            SignUpResponse signUpResponse = (SignUpResponse) response;
            ApiManager.getInstance(getContext()).setAuthorizationToken(signUpResponse.getToken());
            user = signUpResponse.getUser();
        } else if (apiMethod == ApiMethod.REFRESH_TOKEN && success) {
            RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) response;
            ApiManager.getInstance(getContext()).setAuthorizationToken(refreshTokenResponse.getToken());
            user = refreshTokenResponse.getUser();
        } else if (apiMethod == ApiMethod.GET_PROFILE && success) {
            GetProfileResponse getProfileResponse = (GetProfileResponse) response;
            // Unlike the login branches, a profile response without a user keeps the previous user
            // instead of clearing it.
            if (getProfileResponse.getUser() != null) {
                user = getProfileResponse.getUser();
            }
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getCurrentUser() {
        return user;
    }

    public GetConfigResponse getGetConfigResponse() {
        return configResponse;
    }

}
