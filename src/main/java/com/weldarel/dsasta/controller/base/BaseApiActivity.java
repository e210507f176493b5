/*
 * Sends this screen's API requests and turns their answers into UI. sendRequest marks each request
 * with this activity as its sender, adds it to progressRequests when progress is wanted, and hands
 * it to the app-wide ApiManager. The manager passes every response to apiManagerListener, which
 * keeps only this screen's responses and passes them to handleResponse. handleResponse hides the
 * progress dialog once no progress request is still pending, shows the message the ApiMethod asks
 * for, then calls onApiResponseReceive and each added listener. This activity listens only from
 * onCreate to onDestroy.
 */
package com.weldarel.dsasta.controller.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.constant.ProjectSettings;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.manager.api.ApiManager;
import com.weldarel.dsasta.model.request.BaseRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.view.widget.Snack;
import com.weldarel.dsasta.view.widget.Tost;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests through the shared ApiManager and handles the responses to them: progress, the
 * messages ApiMethod asks for, then onApiResponseReceive and every added ApiListener.
 */
public abstract class BaseApiActivity extends BaseUtilityActivity implements ApiListener {

    /**
     * Starts above the small literal codes screens use themselves (YoutubeActivity uses 1) and
     * stays in the lower 16 bits the support library allows.
     */
    private static int lastRequestCode = 1000;

    /**
     * Fragments add and remove themselves here from onAttach to onDetach, so each one gets every
     * response to this activity's requests, not only to those it sent.
     */
    private List<ApiListener> apiListeners = new ArrayList<>();

    /**
     * Requests sent with showProgress whose response has not come yet.
     */
    private List<BaseRequest> progressRequests = new ArrayList<>();

    /**
     * Built lazily by showProgress, and one dialog is shared by all pending progress requests.
     */
    private Dialog progressDialog;

    /**
     * ApiManager is one for the app and tells every registered screen about every response, so
     * only responses to requests this screen sent are handled.
     */
    private ApiListener apiManagerListener = new ApiListener() {
        @Override
        public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess) {
            BaseRequest request = response.getRequest();
            // The sender is compared by identity, so a response whose request is null, or whose
            // request was sent by another screen or by another instance of this screen, is dropped
            // here.
            if (request != null && request.getSender() == BaseApiActivity.this) {
                handleResponse(apiMethod, request, response, isSuccess);
            }
        }
    };

    /**
     * Pre-increments the shared static counter, so the first call returns 1001 and the next 1002;
     * the counter is never reset while the process lives.
     */
    public static int getNewRequestCode() {
        return ++lastRequestCode;
    }

    public ApiManager getApiManager() {
        // Each call asks ApiManager for its shared instance, built from the application context
        // rather than the activity.
        return ApiManager.getInstance(getApplicationContext());
    }

    public void addApiListener(ApiListener listener) {
        apiListeners.add(listener);
    }

    public void removeApiListener(ApiListener listener) {
        apiListeners.remove(listener);
    }

    public void sendRequest(BaseRequest request) {
        sendRequest(request, ProjectSettings.API_DEFAULT_REQUEST_SHOWS_PROGRESS);
    }

    public void sendRequest(BaseRequest request, boolean showProgress) {
        // The sender must be set before send, because apiManagerListener uses it to pick out this
        // screen's responses. The same request object is also the key that handleResponse later
        // removes from progressRequests.
        request.setSender(this);
        if (showProgress) {
            progressRequests.add(request);
            showProgress();
        }
        getApiManager().send(request);
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the template steps, so requests sent from them are answered here.
        getApiManager().addListener(apiManagerListener);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops responses that arrive after destruction from reaching this screen.
        // Dismissing the dialog keeps its window from staying attached to a destroyed activity.
        getApiManager().removeListener(apiManagerListener);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void handleResponse(ApiMethod apiMethod, BaseRequest request, BaseResponse response, boolean isSuccess) {
        // remove returns true only for a request sent with progress. The dialog closes only when
        // the last pending one is answered: with requests A and B pending, A's answer leaves B in
        // the list and the dialog stays; B's answer empties the list and closes it.
        boolean showedProgress = progressRequests.remove(request);
        if (showedProgress && progressRequests.isEmpty()) {
            progressDialog.dismiss();
        }

        // Messages are shown before any callback runs, so a callback that opens its own UI appears
        // after the message.
        if (isSuccess) {
            if (apiMethod.isShowSuccessResponseMessage()) {
                showSuccessMessage(apiMethod, response.getMessage());
            }
        } else if (apiMethod.isShowErrorResponseMessage()) {
            // showedProgress is passed along so that a retry shows progress again only if the
            // first try did.
            showErrorMessage(apiMethod, request, response.getMessage(), showedProgress);
        }

        onApiResponseReceive(apiMethod, response, isSuccess);
        // A copy, since a listener may add or remove listeners while it is called.
        for (ApiListener listener : new ArrayList<>(apiListeners)) {
            listener.onApiResponseReceive(apiMethod, response, isSuccess);
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(ProjectSettings.PROGRESS_DIALOG_CANCELABLE_ENABLED);
        }
        // The dialog is not shown a second time while it is already visible, and never for a
        // screen that is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    private void showSuccessMessage(ApiMethod apiMethod, String message) {
        // An empty success message shows nothing. An empty error message falls back to a default
        // text instead.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (apiMethod.isShowsMessageByToast()) {
            Tost.success(context, message);
        } else {
            Snack.success(activity, message);
        }
    }

    /**
     * A toast never offers a retry. A snackbar offers one only when the ApiMethod allows it;
     * otherwise the retry text and listener stay null.
     */
    private void showErrorMessage(ApiMethod apiMethod, final BaseRequest request, String message, final boolean showProgress) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.default_error_message);
        }
        if (apiMethod.isShowsMessageByToast()) {
            Tost.error(context, message);
            return;
        }

        String retryText = null;
        View.OnClickListener retryListener = null;
        if (apiMethod.isShowRetryButtonOnError()) {
            retryText = getString(R.string.default_retry_button);
            retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same request object again. sendRequest sets the sender again and
                    // puts the request back into progressRequests, which handleResponse had
                    // emptied of it before this error was shown.
                    sendRequest(request, showProgress);
                }
            };
        }
        Snack.error(activity, message, retryText, retryListener, apiMethod.getErrorResponseMessageDuration());
    }
}
