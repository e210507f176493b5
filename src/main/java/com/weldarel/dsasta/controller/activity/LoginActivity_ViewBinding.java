/*
 * Binds LoginActivity's two input fields, their two layouts, the forgotten-password and join
 * links, and the sign-in button to views found by id, and releases them on unbind. When only the
 * activity is given, the window's decor view is searched. The parent binding runs first in the
 * constructor and last in unbind.
 */
package com.weldarel.dsasta.controller.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.controller.base.BaseTemplateActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseTemplateActivity_ViewBinding {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The parent binding is set up before this class's fields, matching the reverse order used
        // in unbind.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a mismatched
        // layout fails while binding.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.tvPasswordForgotten = Utils.findRequiredViewAsType(source, R.id.tvPasswordForgotten, "field 'tvPasswordForgotten'", TextView.class);
        target.tvJoinNow = Utils.findRequiredViewAsType(source, R.id.tvJoinNow, "field 'tvJoinNow'", TextView.class);
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to the views once it is
        // unbound.
        target.etEmail = null;
        target.etPassword = null;
        target.tvPasswordForgotten = null;
        target.tvJoinNow = null;
        target.btnSignIn = null;
        target.tilEmail = null;
        target.tilPassword = null;

        super.unbind();
    }
}
