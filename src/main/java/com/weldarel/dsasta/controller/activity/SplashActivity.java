/*
 * Shows the splash screen until several independent conditions are met, then opens the main screen
 * or the login screen. The counter readyCount rises in proceedToNextScreen, and navigation happens
 * only when it equals readyTarget. That target is 2 (the minimum delay plus the config check),
 * plus 1 when a stored token also needs a refresh. For example, with no token: the delay ends
 * (count 1), config succeeds (count 2), and login opens. With a token, the successful refresh is
 * the third step and opens the main screen. A config response asking for a newer app version shows
 * an update dialog and never counts.
 */
package com.weldarel.dsasta.controller.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.controller.dialog.AlertDialog;
import com.weldarel.dsasta.model.request.GetConfigRequest;
import com.weldarel.dsasta.model.request.RefreshTokenRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetConfigResponse;
import com.weldarel.dsasta.model.response.RefreshTokenResponse;
import com.weldarel.dsasta.utility.IntentUtil;
import com.weldarel.dsasta.utility.SystemUtil;

public class SplashActivity extends BaseActivity {
	public static final String EXTRA_IS_OPENED_BY_NOTIFICATION = getNewExtraId();

	/**
	 * Starts at the two steps every launch needs; assignObjects may raise it to three.
	 */
	private int readyTarget = 2;
	private int readyCount;
	private boolean openedByNotification;
	private String token;

	/**
	 * A delayed message arriving here counts as the "minimum display time elapsed" step.
	 */
	private Handler splashHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			proceedToNextScreen();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void assignObjects() {
		openedByNotification = getIntent().getBooleanExtra(EXTRA_IS_OPENED_BY_NOTIFICATION, false);
		token = getPreference().getToken();
		// Token will be stored in api manager
		if (!TextUtils.isEmpty(token)) {
			getApiManager().setAuthorizationToken(token);
			// The token refresh becomes a third step that must finish before leaving the splash.
			readyTarget++;
		}
	}

	@Override
	protected void onDestroy() {
		// A splash left before the delay ends must not open the next screen later.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onLayoutReady() {
		// Show splash for at least 2 seconds
		splashHandler.sendEmptyMessageDelayed(0, 2000);
		sendRequest(new GetConfigRequest());
	}

	@Override
	public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse response, boolean isSuccess) {
        // A refresh that returns no user drops the token and goes straight to login without
        // counting a step.
        if (apiMethod == ApiMethod.REFRESH_TOKEN && isSuccess) {
            RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) response;
            if (refreshTokenResponse.getUser() == null) {
            	getPreference().setToken("");
            	LoginActivity.start(activity);
            } else {
				getPreference().setToken(refreshTokenResponse.getToken());
				proceedToNextScreen();
            }
        } else if (apiMethod == ApiMethod.GET_CONFIG && isSuccess) {
        	handleConfigResponse((GetConfigResponse) response);
        }
	}

	private void handleConfigResponse(GetConfigResponse getConfigResponse) {
		// Compares the server's Android version number against the installed version code; only a
		// strictly higher server value blocks startup.
		if (getConfigResponse.getAndroidVer() > SystemUtil.getAppVersionCode(context)) {
			showUpdateDialog();
		} else {
			if (!TextUtils.isEmpty(token)) {
				// The refresh is only sent here, after the version check passes, so an outdated
				// app never refreshes its token.
				sendRequest(new RefreshTokenRequest());
			}
			proceedToNextScreen();
		}
	}

	private void showUpdateDialog() {
		AlertDialog dialog = new AlertDialog();
		dialog.setMessage(getString(R.string.splash_activity_update_alert_message));
		dialog.setPositiveButtonText(getString(R.string.splash_activity_update_alert_positive_button));
		dialog.setNegativeButtonText(getString(R.string.splash_activity_update_alert_negative_button));
		dialog.setCancelable(false);
		dialog.setCallback(new AlertDialog.Callback() {
			@Override
			public void onPositiveButtonClick() {
				IntentUtil.playStore(context);
				finish();
			}

			@Override
			public void onNegativeButtonClick() {
				finish();
			}
		});
		dialog.show(activity);
	}

	private void proceedToNextScreen() {
		readyCount++;
		// The check is for equality, so calls made after the target is reached do not navigate a
		// second time.
		if (readyCount == readyTarget) {
			if (!TextUtils.isEmpty(token)) {
				MainActivity.startFromSplash(activity, openedByNotification);
			} else {
				startActivity(new Intent(context, LoginActivity.class));
				finish();
			}
		}
	}
}
