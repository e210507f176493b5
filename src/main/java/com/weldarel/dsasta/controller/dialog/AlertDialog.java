/*
 * Alert dialog whose message, button texts and callback are set before it is shown; onCreateDialog
 * reads them when the dialog is built. Each button is added only when its text is not null, and
 * its click calls the matching Callback method.
 */
package com.weldarel.dsasta.controller.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseDialog;

/**
 * Message dialog with up to two buttons. A button shows only when its text is set; either button
 * closes the dialog after its callback method runs.
 */
public class AlertDialog extends BaseDialog {

    /**
     * Both methods do nothing unless overridden.
     */
    public static class Callback {

        /**
         * The default callback has no body, so a dialog without setCallback just closes when a
         * button is pressed.
         */
        public void onPositiveButtonClick() {

        }

        public void onNegativeButtonClick() {

        }
    }

    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    /**
     * Never null unless setCallback is passed null; in that case a button click throws
     * NullPointerException.
     */
    private Callback callback = new Callback();

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the hosting activity with the app's alert dialog style.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialog);
        // A null message leaves the dialog without message text.
        builder.setMessage(message);
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    callback.onPositiveButtonClick();
                }
            });
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    callback.onNegativeButtonClick();
                }
            });
        }
        return builder.create();
    }
}
