/*
 * Lets the user type a new password twice, check it locally and send it to the server. A click on
 * the change button runs validateInput(), which stops at the first failing rule and shows its
 * error on the matching field. Only when every rule passes does submitNewPassword() build a
 * ChangePasswordRequest and send it. The reply comes back through onApiResponseReceive. A
 * successful CHANGE_PASSWORD reply opens the main screen in a new task. One shared TextWatcher
 * clears both error messages whenever either field changes.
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
import com.weldarel.dsasta.model.request.ChangePasswordRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.utility.ValidationUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.tilNewPassword)
    TextInputLayout tilNewPassword;
    @BindView(R.id.tilConfirmPassword)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    public void setListeners() {
        // View onClick
        ibBack.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);
        // Text change listener
        etNewPassword.addTextChangedListener(passwordWatcher);
        // Both fields share one watcher, so typing in either field clears the errors on both.
        etConfirmPassword.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void prepareUI() {
        getWindow().setBackgroundDrawableResource(R.drawable.img_login_activity_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        // A failed reply, or a reply for another method, is ignored here, and the user stays on
        // this screen.
        if (method == ApiMethod.CHANGE_PASSWORD && success) {
            MainActivity.startWithNewTask(activity);
        }
    }

    @Override
    public void onClick(View v) {
        // View onClick
        if (ibBack == v) {
            // The soft keyboard is hidden before finish(), so closing does not leave it open.
            KeyboardUtil.hide(context);
            finish();
        } else if (btnChangePassword == v) {
            if (validateInput()) {
                submitNewPassword();
            }
        }
    }

    private boolean validateInput() {
        // Both values are trimmed, so leading and trailing spaces are not part of the checked
        // password. For example, " abc " is checked as "abc".
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        // Checks run in order: format of the new password, then format of the confirmation, then
        // whether the two match. For example, a valid new password with a well-formed but
        // different confirmation passes the first two checks. It then fails the third and gets the
        // mismatch error under the confirm field.
        if (!ValidationUtil.password(newPassword)) {
            tilNewPassword.setError(getString(R.string.default_validation_password));
            return false;
        } else if (!ValidationUtil.password(confirmPassword)) {
            tilConfirmPassword.setError(getString(R.string.default_validation_password));
            return false;
        } else if (!ValidationUtil.confirmPassword(newPassword, confirmPassword)) {
            tilConfirmPassword.setError(getString(R.string.default_validation_confirm_password));
            return false;
        }
        return true;
    }

    private void submitNewPassword() {
        // The field is read and trimmed again, the same way validateInput() did. This gives the
        // same value, because both run in one click handler with no edit in between.
        String newPassword = etNewPassword.getText().toString().trim();

        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setNewPassword(newPassword);

        // Only the new password goes into the request. The confirmation is used just for the local
        // match check.
        sendRequest(request, true);
    }

    /**
     * Kept as a field and created with the instance, so it already exists when setListeners()
     * attaches it to both fields.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reset error
            tilNewPassword.setError(null);
            // Errors are cleared on any edit, even one that leaves the field invalid. Validation
            // runs again only on the next button click.
            tilConfirmPassword.setError(null);
        }
    };
}
