/*
 * Collects a sign-up form, validates it locally, and sends a SignUpRequest. On success it stores
 * the returned token and opens the main screen as a new task. The user-type spinner shows a hint
 * at position 0 followed by type names from the config response that the application already
 * holds. userTypes comes from that same response, so spinner position p maps to userTypes entry p
 * - 1. One shared text watcher clears every field's error whenever any of the five text fields
 * changes.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.model.entity.UserType;
import com.weldarel.dsasta.model.request.SignUpRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetConfigResponse;
import com.weldarel.dsasta.model.response.SignUpResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.utility.ValidationUtil;
import com.weldarel.dsasta.view.adapter.UserTypeListSpinnerAdapter;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.etFullName)
    EditText etFullName;

    @BindView(R.id.tilFullName)
    TextInputLayout tilFullName;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;

    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.tilConfirmPassword)
    TextInputLayout tilConfirmPassword;

    @BindView(R.id.etCountryCode)
    CountryCodePicker etCountryCode;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.llPhoneNumber)
    LinearLayout llPhoneNumber;

    @BindView(R.id.spUserType)
    Spinner spUserType;

    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.btnTermsAndConditions)
    Button btnTermsAndConditions;

    @BindView(R.id.btnPrivacyPolicy)
    Button btnPrivacyPolicy;

    /**
     * The entries follow the order of userTypeNames, but are shifted by one because of the hint
     * entry at the start of the names list.
     */
    private List<UserType> userTypes;
    private List<String> userTypeNames;
    private UserTypeListSpinnerAdapter userTypeAdapter;

    /**
     * Any edit in any watched field resets the error on all four layouts and the phone box
     * background, not only on the edited field. The spinner's error background is reset in
     * onItemSelected instead.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tilFullName.setError(null);
            tilEmail.setError(null);
            tilPassword.setError(null);
            tilConfirmPassword.setError(null);
            llPhoneNumber.setBackgroundResource(R.drawable.shape_default_edittext_bg);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static void start(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void assignObjects() {
        userTypeNames = new ArrayList<>();
        userTypeAdapter = new UserTypeListSpinnerAdapter(context, R.layout.spinner_layout_item, userTypeNames);
        // The application must already hold the config response, because it is used here directly
        // to build both lists.
        GetConfigResponse getConfigResponse = getApp().getGetConfigResponse();
        userTypes = getConfigResponse.getUserTypes();
        // The hint is added first so that real type names start at position 1, which validateInput
        // and submitSignUp rely on.
        userTypeNames.add(getString(R.string.register_activity_user_type_spinner_hint));
        userTypeNames.addAll(getConfigResponse.getUserTypeNames());
        // Linking the phone field lets isValidFullNumber and getFullNumberWithPlus use the typed
        // local number together with the chosen country.
        etCountryCode.registerCarrierNumberEditText(etPhoneNumber);
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        spUserType.setOnItemSelectedListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnTermsAndConditions.setOnClickListener(this);
        etFullName.addTextChangedListener(textWatcher);
        etEmail.addTextChangedListener(textWatcher);
        etPhoneNumber.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);
    }

    @Override
    public void prepareUI() {
        getWindow().setBackgroundDrawableResource(R.drawable.img_register_and_profile_activity_bg);
        spUserType.setAdapter(userTypeAdapter);
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse baseResponse, boolean success) {
        if (apiMethod == ApiMethod.SIGN_UP && success) {
            SignUpResponse signUpResponse = (SignUpResponse) baseResponse;
            // The token is saved before MainActivity starts, so the next screen already has it.
            getPreference().setToken(signUpResponse.getToken());
            MainActivity.startWithNewTask(activity);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ibBack) {
            KeyboardUtil.hide(context);
            finish();
        } else if (view == btnRegister) {
            // The request is sent only when every check passes. Otherwise the first failing field
            // is marked and nothing is sent.
            if (validateInput()) {
                submitSignUp();
            }
        } else if (view == btnTermsAndConditions) {
            AgreementsWebActivity.show(activity, AgreementsWebActivity.OPEN_TERMS_AND_CONDITIONS);
        } else if (view == btnPrivacyPolicy) {
            AgreementsWebActivity.show(activity, AgreementsWebActivity.OPEN_PRIVACY_POLICY);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, marking only that one field.
     * The result is true only when all checks pass. The text values are trimmed, matching the
     * values submitSignUp sends.
     */
    private boolean validateInput() {
        String fullName = etFullName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        int userTypeSelectedPosition = spUserType.getSelectedItemPosition();

        if (!ValidationUtil.nameSurname(fullName)) {
            tilFullName.setError(getString(R.string.default_validation_full_name));
            return false;
        }
        if (!ValidationUtil.email(email)) {
            tilEmail.setError(getString(R.string.default_validation_email));
            return false;
        }
        // The phone field has no TextInputLayout, so its error is shown by swapping the background
        // of the wrapping layout.
        if (!etCountryCode.isValidFullNumber()) {
            llPhoneNumber.setBackgroundResource(R.drawable.shape_default_spinner_error_bg);
            return false;
        }
        if (!ValidationUtil.password(password)) {
            tilPassword.setError(getString(R.string.default_validation_password));
            return false;
        }
        // The confirmation is checked against the password rule before the equality check. A
        // confirmation that fails the rule therefore shows the password message, not the mismatch
        // message.
        if (!ValidationUtil.password(confirmPassword)) {
            tilConfirmPassword.setError(getString(R.string.default_validation_password));
            return false;
        }
        // The comparison uses trimmed strings, so "secret1 " and "secret1" are treated as equal.
        if (!confirmPassword.equals(password)) {
            tilConfirmPassword.setError(getString(R.string.default_validation_confirm_password));
            return false;
        }
        // Position 0 is the hint entry, so leaving it selected counts as no type chosen.
        if (userTypeSelectedPosition == 0) {
            spUserType.setBackgroundResource(R.drawable.shape_default_spinner_error_bg);
            return false;
        }

        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Choosing a real type restores the normal background after an earlier error. Reselecting
        // the hint leaves the current background as it is.
        if (i != 0) {
            spUserType.setBackgroundResource(R.drawable.shape_default_spinner_bg);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The fields are read again and trimmed the same way as in validateInput, so this should only
     * run after that check has passed.
     */
    private void submitSignUp() {
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String fullName = etFullName.getText().toString().trim();
        // The phone is sent with a leading plus. For the type, spinner position 2 maps to
        // userTypes index 1.
        String phone = etCountryCode.getFullNumberWithPlus();
        // spinner position 0 is the hint entry
        int userType = userTypes.get(spUserType.getSelectedItemPosition() - 1).getId();
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setEmail(email);
        signUpRequest.setPassword(password);
        signUpRequest.setFullName(fullName);
        signUpRequest.setPhone(phone);
        signUpRequest.setUserType(userType);
        sendRequest(signUpRequest, true);
    }
}
