/*
 * Signs a user in with email and password, and links to the password-reset and registration
 * screens. A sign-in click checks the trimmed email first and the password second, marking only
 * the first field that fails, then sends a LoginRequest through the base class. On a successful
 * LOGIN reply the token is stored in preferences before branching. A temporary password leads to
 * ChangePasswordActivity; otherwise MainActivity starts in a fresh task. Editing either field
 * clears the errors on both layouts.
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
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.request.LoginRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.LoginResponse;
import com.weldarel.dsasta.utility.ValidationUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.tvPasswordForgotten)
    TextView tvPasswordForgotten;

    @BindView(R.id.tvJoinNow)
    TextView tvJoinNow;

    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;

    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;

    /**
     * One watcher is shared by both fields and clears both errors, so typing in the password field
     * also removes an email error.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tilEmail.setError(null);
            tilPassword.setError(null);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so after
     * MainActivity's logout the Back button cannot return to the screens that were open.
     */
    public static void start(Activity activity) {
        Intent intent= new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setListeners() {
        tvPasswordForgotten.setOnClickListener(this);
        tvJoinNow.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        etEmail.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if(method == ApiMethod.LOGIN) {
            // A failed login changes nothing here; the inputs and the screen stay as they were.
            if(success) {
                LoginResponse loginResponse = (LoginResponse)response;
                // The token is stored before either navigation branch, so it is in place whichever
                // screen opens next.
                getPreference().setToken(loginResponse.getToken());

                if(loginResponse.isTempPass()) {
                    ChangePasswordActivity.start(activity);
                } else {
                    MainActivity.startWithNewTask(activity);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == btnSignIn) {
            if(validateInputs()) {
                sendLoginRequest();
            }
        } else if(v == tvPasswordForgotten) {
            ForgottenPasswordActivity.start(activity);
        } else if(v == tvJoinNow) {
            RegisterActivity.start(activity);
        }
    }

    /**
     * Returns at the first failure. When both inputs are invalid, only the email error shows until
     * the email passes.
     */
    private boolean validateInputs() {
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if(!ValidationUtil.email(email)) {
            tilEmail.setError(getResources().getString(R.string.default_validation_email));
            return false;
        }

        if(!ValidationUtil.password(password)) {
            tilPassword.setError(getResources().getString(R.string.default_validation_password));
            return false;
        }

        return true;
    }

    /**
     * The password is trimmed like the email, so leading and trailing spaces typed in it are not
     * sent with the request.
     */
    private void sendLoginRequest() {
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);

        sendRequest(request, true);
    }
}
