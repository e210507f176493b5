/*
 * Binds and releases the six views of ChangePasswordActivity: the back button, two input layouts,
 * two text fields and the submit button. The constructor lets the base binding run. It then finds
 * each view by id under the source root and assigns it to the activity field of the same name.
 * unbind() clears those six fields and then calls the base unbind. After that the binding cannot
 * be unbound again.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The window's decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    // The base binding runs first, so base-class fields are in place before these.
    super(target, source);

    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    // The TextInputLayouts are bound separately from their EditTexts, because errors are shown on
    // the layouts while text is read from the fields.
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.tilNewPassword, "field 'tilNewPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tilNewPassword = null;
    target.tilConfirmPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;

    // The base release comes after this class's own fields have been nulled.
    super.unbind();
  }
}
