/*
 * Asks whether to make a phone call and, if the user agrees, places it once the CALL_PHONE
 * permission is granted. showCallDialog builds an AlertDialog with call and cancel buttons. Only
 * the positive callback is overridden, so cancel just closes the dialog. call wraps
 * IntentUtil.call in a PermissionManager callback.
 */
package com.weldarel.dsasta.controller.dialog;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.manager.PermissionManager;
import com.weldarel.dsasta.utility.IntentUtil;

/**
 * Asks whether to call a phone number, the company's unless one is given, and calls it.
 */
public abstract class CallDialog {

    /**
     * The activity must be a BaseManagerActivity: the call waits for the CALL_PHONE permission.
     */
    public static void showCallDialog(final FragmentActivity activity) {
        showCallDialog(activity, activity.getString(R.string.company_phone_number));
    }

    /**
     * The activity and phone number are captured by the callback and used only when the positive
     * button is clicked.
     */
    public static void showCallDialog(final FragmentActivity activity, final String phone) {
        AlertDialog dialog = new AlertDialog();
        dialog.setMessage(activity.getString(R.string.call_dialog_message));
        dialog.setPositiveButtonText(activity.getString(R.string.call_dialog_positive_button));
        dialog.setNegativeButtonText(activity.getString(R.string.call_dialog_negative_button));
        dialog.setCallback(new AlertDialog.Callback() {
            @Override
            public void onPositiveButtonClick() {
                call(activity, phone);
            }
        });
        dialog.show(activity);
    }

    /**
     * The cast throws ClassCastException for an activity that is not a BaseManagerActivity.
     */
    private static void call(final FragmentActivity activity, final String phone) {
        PermissionManager.Callback permissionCallback = new PermissionManager.Callback() {
            @Override
            public void onPermissionsGranted() {
                IntentUtil.call(activity, phone);
            }

            // If the permission is refused, no call is made and nothing else happens.
            @Override
            public void onPermissionsDismiss() {
                // nothing
            }
        };
        // IntentUtil.call needs CALL_PHONE, so the call goes through the permission check.
        new PermissionManager((BaseManagerActivity) activity, permissionCallback,
                R.string.call_phone_permission_alert_message, Manifest.permission.CALL_PHONE).checkPermissions();
    }
}
