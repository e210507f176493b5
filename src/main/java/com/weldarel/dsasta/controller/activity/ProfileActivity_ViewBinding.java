/*
 * Binds and releases the nine views that ProfileActivity declares itself: the text fields, the
 * country code picker, the type spinner and the four buttons. The two-argument constructor
 * resolves each id in the given root view and assigns it to the activity's matching field. unbind
 * nulls the same nine fields before letting the superclass release its own views. The one-argument
 * constructor passes the window's decor view as the root.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.hbb20.CountryCodePicker;

public class ProfileActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private ProfileActivity target;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        // The superclass binds its views first, then this class adds the activity's own.
        super(target, source);

        this.target = target;

        // Each lookup is a required lookup, so binding fails if a view with that id is absent or
        // has a different type. The field name in the string is used in that failure message.
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.spUserType = Utils.findRequiredViewAsType(source, R.id.spUserType, "field 'spUserType'", Spinner.class);
        target.ibLogOut = Utils.findRequiredViewAsType(source, R.id.ibLogOut, "field 'ibLogOut'", ImageButton.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        // The picker is bound after etPhoneNumber, but the two are only linked later, in the
        // activity's assignObjects.
        target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.etCountryCode, "field 'etCountryCode'", CountryCodePicker.class);
        target.btnTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.btnTermsAndConditions, "field 'btnTermsAndConditions'", Button.class);
        target.btnPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", Button.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFullName = null;
        target.etEmail = null;
        target.etPhoneNumber = null;
        target.spUserType = null;
        target.ibLogOut = null;
        target.ibBack = null;
        target.etCountryCode = null;
        target.btnTermsAndConditions = null;
        target.btnPrivacyPolicy = null;

        // The superclass is released last, after this class's fields are cleared.
        super.unbind();
    }
}
