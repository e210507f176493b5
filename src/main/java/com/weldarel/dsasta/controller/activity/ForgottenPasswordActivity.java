/*
 * Lets a user ask for a password reset by email. A click on the reset button trims the typed
 * address and checks it with ValidationUtil. If the check fails, an error shows on the input
 * layout; otherwise a ForgotPasswordRequest goes out through the base class's sendRequest. The
 * reply arrives in onApiResponseReceive, which closes the screen on success. Typing clears any
 * shown error through the text watcher, and the back button hides the keyboard before finishing.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.request.ForgotPasswordRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.utility.ValidationUtil;

public class ForgottenPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.btnResetPassword)
    Button btnResetPassword;

    /**
     * Only afterTextChanged acts, clearing the error on every edit so the message goes away as
     * soon as the user starts correcting the address.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            tilEmail.setError(null);
        }
    };

    /**
     * No intent flags are set, so this screen sits on top of the caller and finishing returns to
     * it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ForgottenPasswordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sets listeners of the Activity
     */
    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);
        etEmail.addTextChangedListener(textWatcher);
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        // Replies for any other API method are ignored here.
        if (method == ApiMethod.FORGOT_PASSWORD) {
            // The screen closes only when the reset call succeeds; otherwise it stays open for
            // another try.
            if(success) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgotten_password;
    }

    @Override
    public void onClick(View view) {
        if (view == btnResetPassword) {
            if (validateEmail()) {
                sendResetRequest();
            }
        } else if (view == ibBack) {
            KeyboardUtil.hide(context);
            finish();
        }
    }

    /**
     * The address is trimmed first, so surrounding spaces alone neither pass nor fail the check.
     * On failure the error stays on the layout until the next edit.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString().trim();

        if (!ValidationUtil.email(email)) {
            tilEmail.setError(getString(R.string.default_validation_email));
            return false;
        }

        return true;
    }

    /**
     * The field is read and trimmed again instead of reusing validateEmail's value. Both reads
     * happen in the same click handler, so they see the same text.
     */
    private void sendResetRequest() {
        String email = etEmail.getText().toString().trim();

        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setEmail(email);

        sendRequest(request, true);
    }
}
