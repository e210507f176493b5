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

/**
 * Binds the four ForgottenPasswordActivity views on top of the base template bindings.
 */
public class ForgottenPasswordActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private ForgottenPasswordActivity target;

    @UiThread
    public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target) {
        // Searches from the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.btnResetPassword = Utils.findRequiredViewAsType(source, R.id.btnResetPassword, "field 'btnResetPassword'", Button.class);
    }

    @Override
    public void unbind() {
        ForgottenPasswordActivity target = this.target;
        // The target is cleared before its fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.btnResetPassword = null;

        super.unbind();
    }
}
