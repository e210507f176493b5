/*
 * Binds the register screen's views to the matching fields of a RegisterActivity, and clears those
 * fields again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor first runs the base binding's lookups and then fills each field with a
 * required, type-checked lookup. unbind undoes this in reverse order: it rejects a second call,
 * nulls every field it set, and only then calls the base class's unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;
import com.hbb20.CountryCodePicker;

public class RegisterActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of another class fails at once; the quoted field name appears in
    // that error so the broken binding can be traced.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.tilFullName = Utils.findRequiredViewAsType(source, R.id.tilFullName, "field 'tilFullName'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    // Despite its prefix, this field holds a CountryCodePicker rather than an EditText, so its
    // layout entry must be that widget.
    target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.etCountryCode, "field 'etCountryCode'", CountryCodePicker.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.spUserType = Utils.findRequiredViewAsType(source, R.id.spUserType, "field 'spUserType'", Spinner.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.llPhoneNumber, "field 'llPhoneNumber'", LinearLayout.class);
    target.btnTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.btnTermsAndConditions, "field 'btnTermsAndConditions'", Button.class);
    target.btnPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields on an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tilFullName = null;
    target.tilEmail = null;
    target.tilPassword = null;
    target.tilConfirmPassword = null;
    target.etCountryCode = null;
    target.etPhoneNumber = null;
    target.etFullName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.spUserType = null;
    target.btnRegister = null;
    target.llPhoneNumber = null;
    target.btnTermsAndConditions = null;
    target.btnPrivacyPolicy = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
