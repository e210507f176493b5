/*
 * Shows the signed-in user's profile as read-only fields, fills the user-type spinner from a
 * config request, and offers logout and the two agreement pages. prepareUI takes the user from the
 * application and writes name, email and phone into the form. onLayoutReady sends
 * GetConfigRequest, and its response appends the type names to the list the spinner adapter holds.
 * It then selects the position whose UserType id equals the user's type. Logout goes through a
 * confirmation dialog whose positive button clears the stored token and opens the login screen.
 */
package com.weldarel.dsasta.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseActivity;
import com.weldarel.dsasta.controller.dialog.AlertDialog;
import com.weldarel.dsasta.model.entity.User;
import com.weldarel.dsasta.model.entity.UserType;
import com.weldarel.dsasta.model.request.GetConfigRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetConfigResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.view.adapter.UserTypeListSpinnerAdapter;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.etFullName)
    EditText etFullName;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etCountryCode)
    CountryCodePicker etCountryCode;

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;

    @BindView(R.id.spUserType)
    Spinner spUserType;

    @BindView(R.id.ibLogOut)
    ImageButton ibLogOut;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.btnTermsAndConditions)
    Button btnTermsAndConditions;

    @BindView(R.id.btnPrivacyPolicy)
    Button btnPrivacyPolicy;

    private User user;
    private UserTypeListSpinnerAdapter userTypeAdapter;
    private List<String> userTypeNames;

    /**
     * On the positive button, the stored token is replaced by an empty string and LoginActivity is
     * started. The negative button leaves the session as it is.
     */
    private AlertDialog.Callback dialogCallback = new AlertDialog.Callback() {
        @Override
        public void onPositiveButtonClick() {
            getPreference().setToken("");
            LoginActivity.start(activity);
        }

        @Override
        public void onNegativeButtonClick() {

        }
    };

    /**
     * The user is placed in the intent under "extra.user". The fields on this screen are filled
     * from the application's current user in prepareUI.
     */
    public static void start(Activity currentActivity, User user) {
        Intent intent = new Intent(currentActivity, ProfileActivity.class);
        intent.putExtra("extra.user", user);
        currentActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void assignObjects() {
        // Linking the phone field to the picker lets setFullNumber in showUserDetails split a full
        // number between the country code and the local number. Making the picker unclickable
        // keeps the country fixed.
        etCountryCode.registerCarrierNumberEditText(etPhoneNumber);
        etCountryCode.setCcpClickable(false);
        // The list starts empty and is the same object the adapter displays, so it is filled in
        // place when GET_CONFIG returns.
        userTypeNames = new ArrayList<>();
        userTypeAdapter = new UserTypeListSpinnerAdapter(context, R.layout.spinner_layout_item, userTypeNames);
    }

    @Override
    public void setListeners() {
        ibBack.setOnClickListener(this);
        ibLogOut.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnTermsAndConditions.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        getWindow().setBackgroundDrawableResource(R.drawable.img_register_and_profile_activity_bg);
        // user must be set here, before showUserDetails, and before any GET_CONFIG response reads
        // user.getType().
        user = getApp().getCurrentUser();
        spUserType.setAdapter(userTypeAdapter);
        // Disabled so the type can be shown but not changed.
        spUserType.setEnabled(false);
        showUserDetails();
    }

    @Override
    public void onLayoutReady() {
        sendRequest(new GetConfigRequest());
    }

    @Override
    public void onApiResponseReceive(ApiMethod apiMethod, BaseResponse baseResponse, boolean success) {
        if (apiMethod == ApiMethod.GET_CONFIG && success) {
            GetConfigResponse getConfigResponse = (GetConfigResponse) baseResponse;
            // notifyDataSetChanged is needed because the names were added directly to the
            // adapter's backing list.
            userTypeNames.addAll(getConfigResponse.getUserTypeNames());
            userTypeAdapter.notifyDataSetChanged();

            // The loop treats index i in getUserTypes as spinner position i, so both lists must be
            // in the same order. For example, with type ids [3, 5, 7] and a user type of 5, the
            // loop selects position 1. If no id matches, the selection is not changed.
            List<UserType> userTypes = getConfigResponse.getUserTypes();
            for (int i = 0; i < userTypes.size(); i++) {
                UserType userType = userTypes.get(i);
                if (user.getType() == userType.getId()) {
                    spUserType.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ibBack) {
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            KeyboardUtil.hide(context);
            finish();
        } else if (view == ibLogOut) {
            showLogOutDialog();
        } else if (view == btnPrivacyPolicy) {
            AgreementsWebActivity.show(activity, AgreementsWebActivity.OPEN_PRIVACY_POLICY);
        } else if (view == btnTermsAndConditions) {
            AgreementsWebActivity.show(activity, AgreementsWebActivity.OPEN_TERMS_AND_CONDITIONS);
        }
    }

    private void showUserDetails() {
        etFullName.setText(user.getFullName());
        etEmail.setText(user.getEmail());
        // The picker splits this number into a country code and the local number in etPhoneNumber,
        // through the link made in assignObjects.
        etCountryCode.setFullNumber(user.getPhone());
    }

    private void showLogOutDialog() {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setCallback(dialogCallback);
        alertDialog.setMessage(getString(R.string.profile_activity_alert_title_textview));
        alertDialog.setPositiveButtonText(getString(R.string.profile_activity_alert_positive_button));
        alertDialog.setNegativeButtonText(getString(R.string.profile_activity_alert_negative_button));
        // The dialog is shown without a fragment tag.
        alertDialog.show(getSupportFragmentManager(), null);
    }
}
