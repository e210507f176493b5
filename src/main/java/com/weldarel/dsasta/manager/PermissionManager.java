/*
 * Asks for a fixed set of runtime permissions on behalf of a BaseManagerActivity and tells a
 * Callback whether all were granted. checkPermissions either reports the grant at once or sets
 * awaitingResult and requests them. The answer arrives through onRequestPermissionsResult, or
 * through onActivityResult after a visit to app settings, both under this instance's request code.
 * After the first denial, a dialog either retries the request or opens app settings. A second
 * denial reports a dismissal.
 */
package com.weldarel.dsasta.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseManagerActivity;
import com.weldarel.dsasta.utility.IntentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager extends BaseManager {

    public interface Callback {

        void onPermissionsGranted();

        void onPermissionsDismiss();

    }

    private List<String> permissions;

    private int requestCode;

    private int messageResId;

    private Callback callback;

    /**
     * True from checkPermissions until the first denial is handled, so each checkPermissions shows
     * at most one dialog.
     */
    private boolean awaitingResult;

    public PermissionManager(BaseManagerActivity callerActivity, Callback callback, int messageResId, String... permissions) {
        super(callerActivity);

        // Copied into an ArrayList because Arrays.asList has a fixed size, and addPermission
        // appends to it.
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
        this.requestCode = allocateRequestCode();
        this.callback = callback;
        this.messageResId = messageResId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arrays are ignored; the real state is read again with isPermissionsGranted.
        if (requestCode == this.requestCode) {
            handlePermissionResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent result) {
        // onActivityResult checks the same requestCode that is passed when app settings are opened
        // from the dialog.
        if (requestCode == this.requestCode) {
            handlePermissionResult();
        }
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void checkPermissions() {
        if (isPermissionsGranted()) {
            callback.onPermissionsGranted();
        } else {
            awaitingResult = true;
            requestPermissions();
        }
    }

    /**
     * All permissions must be granted; an empty list counts as granted.
     */
    public boolean isPermissionsGranted() {
        for (String permission : permissions) {
            boolean granted = (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                return false;
            }
        }

        return true;
    }

    /**
     * True if any permission would show a rationale. It is false for all of them after "don't ask
     * again", and this choice sends the user to settings.
     */
    private boolean shouldShowRationale() {
        boolean ret = false;
        for (String permission : permissions) {
            ret = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (ret) {
                break;
            }
        }

        return ret;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }

    private void showPermissionDialog(final boolean openSettings) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog);
        // The dialog cannot be cancelled, so exactly one button decides what follows.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(messageResId);
        alertDialogBuilder.setPositiveButton(R.string.permission_manager_alert_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (openSettings) {
                    IntentUtil.appDetailSettings(activity, requestCode);
                } else {
                    // awaitingResult is already false, so a second denial goes to
                    // onPermissionsDismiss.
                    requestPermissions();
                }

            }
        });
        alertDialogBuilder.setNegativeButton(R.string.permission_manager_alert_negative_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callback.onPermissionsDismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void handlePermissionResult() {
        if (isPermissionsGranted()) {
            callback.onPermissionsGranted();
        } else if (awaitingResult) {
            awaitingResult = false;
            // Example: the user denied without "don't ask again", so a rationale is shown and
            // openSettings is false, so the dialog retries the request. After "don't ask again",
            // it opens settings instead.
            boolean openSettings = !shouldShowRationale();
            showPermissionDialog(openSettings);
        } else {
            // Reached on a denial after the dialog, and also when a result arrives that no
            // checkPermissions call started.
            callback.onPermissionsDismiss();
        }
    }

}
