/*
 * Runs end-to-end account flows under Robolectric. Each test launches the app through Host, drives
 * the real screens by typing into fields and clicking buttons, and then checks two things: the UI
 * (field errors, backgrounds, dialogs, snackbars) and the request log of the in-JVM API server.
 * Request counts use only the log lines added since the test began. Waits go through Host.runUntil
 * on an activity class or a condition. Small helpers find views by id and read their text, error,
 * background or loaded URL.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldarel.dsasta.controller.activity.AgreementsWebActivity;
import com.weldarel.dsasta.controller.activity.ChangePasswordActivity;
import com.weldarel.dsasta.controller.activity.ForgottenPasswordActivity;
import com.weldarel.dsasta.controller.activity.LoginActivity;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.activity.ProfileActivity;
import com.weldarel.dsasta.controller.activity.RegisterActivity;
import com.weldarel.dsasta.controller.dialog.AlertDialog;
import com.weldarel.dsasta.helper.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per account job, each from the launcher intent through the app's own screens. */
public class AccountJobsTest extends AppTestBase {

    private int logStart;

    @Before
    public void markLog() {
        logStart = server.logLines().size();
    }

    /**
     * Sign-in flow. Two failed local checks send nothing, and a rejected password shows the
     * server's message with a retry action. A good password opens main and keeps the token only in
     * encrypted form.
     */
    @Test
    public void signInChecksFieldsShowsServerErrorWithRetryAndStoresTokenEncrypted() {
        Host.launch(app);
        LoginActivity login = Host.runUntil(LoginActivity.class, 20000);

        // An address without an @ sign is caught on the client; the password here is valid.
        type(login, R.id.etEmail, "approved.example.com");
        type(login, R.id.etPassword, "Secret123");
        click(login, R.id.btnSignIn);
        assertEquals(login.getString(R.string.default_validation_email), error(login, R.id.tilEmail));
        type(login, R.id.etEmail, "approved@example.com");
        // Five characters, one short of the six ValidationUtil needs.
        type(login, R.id.etPassword, "12345");
        click(login, R.id.btnSignIn);
        assertEquals(login.getString(R.string.default_validation_password), error(login, R.id.tilPassword));
        // Gives any wrongly sent request time to reach the server before the test asserts that
        // none arrived.
        Host.run(500);
        assertEquals(0, count("POST /auth"));

        type(login, R.id.etPassword, "Wrong123");
        click(login, R.id.btnSignIn);
        // Waits for the snackbar the failed sign-in shows; its text is the server's message.
        Host.runUntil(() -> login.findViewById(R.id.snackbar_text) != null, 20000);
        assertEquals("E-mail or password is wrong", text(login, R.id.snackbar_text));
        // The snackbar action resends the same sign-in, so the log holds two rejected attempts.
        click(login, R.id.snackbar_action);
        Host.runUntil(() -> count("POST /auth") == 2, 20000);
        assertEquals(2, count("POST /auth -> success=false"));

        type(login, R.id.etPassword, "Secret123");
        click(login, R.id.btnSignIn);
        Host.runUntil(MainActivity.class, 20000);
        // The token read back through PreferenceHelper must match the one ApiManager sends.
        String token = new PreferenceHelper(app).getToken();
        assertEquals(App.getInstance().getCurrentUser().getEmail(), "approved@example.com");
        assertEquals(token, ((MainActivity) Host.top()).getApiManager().getAuthorizationToken());
        // Reads the raw preference string without PreferenceHelper. It must be non-empty and must
        // not contain the plain token.
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString(PreferenceHelper.Keys.TOKEN, "");
        assertFalse(stored.isEmpty() || stored.contains(token));
    }

    /**
     * Registration flow. The test fixes one field at a time and checks the error that each click
     * on register then shows. Only when every field is valid does a sign-up request go out and
     * main open.
     */
    @Test
    public void registerChecksEachFieldThenSignsUpIntoMainWithNotApprovedDialog() {
        Host.launch(app);
        click(Host.runUntil(LoginActivity.class, 20000), R.id.tvJoinNow);
        RegisterActivity register = Host.runUntil(RegisterActivity.class, 5000);

        // A single word fails the name-and-surname check.
        type(register, R.id.etFullName, "Ada");
        assertRegisterError(register, R.id.tilFullName, R.string.default_validation_full_name);
        type(register, R.id.etFullName, "Ada Lovelace");
        type(register, R.id.etEmail, "ada@example");
        assertRegisterError(register, R.id.tilEmail, R.string.default_validation_email);
        type(register, R.id.etEmail, "ada@example.com");
        // A number that is too short marks the whole phone row with the error background rather
        // than a text error.
        type(register, R.id.etPhoneNumber, "53211");
        click(register, R.id.btnRegister);
        assertEquals(R.drawable.shape_default_spinner_error_bg, backgroundOf(register, R.id.llPhoneNumber));
        // Typing a valid number restores the normal background without another click.
        type(register, R.id.etPhoneNumber, "532 111 22 33");
        assertEquals(R.drawable.shape_default_edittext_bg, backgroundOf(register, R.id.llPhoneNumber));
        type(register, R.id.etPassword, "12345");
        assertRegisterError(register, R.id.tilPassword, R.string.default_validation_password);
        type(register, R.id.etPassword, "Secret123");
        type(register, R.id.etConfirmPassword, "12345");
        // The length check on the confirmation comes before the match check: a five-character
        // value shows the password message, not the mismatch one.
        assertRegisterError(register, R.id.tilConfirmPassword, R.string.default_validation_password);
        type(register, R.id.etConfirmPassword, "Secret124");
        assertRegisterError(register, R.id.tilConfirmPassword, R.string.default_validation_confirm_password);
        type(register, R.id.etConfirmPassword, "Secret123");
        Spinner types = register.findViewById(R.id.spUserType);
        // The spinner has five entries, yet clicking register with its default selection still
        // marks it with the error background.
        assertEquals(5, types.getCount());
        click(register, R.id.btnRegister);
        assertEquals(R.drawable.shape_default_spinner_error_bg, backgroundOf(register, R.id.spUserType));
        Host.run(500);
        assertEquals(0, count("POST /signUp"));

        // Position 4 becomes user type 4 on the new account.
        types.setSelection(4);
        click(register, R.id.btnRegister);
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // The number typed with spaces reaches the account with the spaces removed and the country
        // code put in front.
        assertEquals("+905321112233", App.getInstance().getCurrentUser().getPhone());
        assertEquals(4, App.getInstance().getCurrentUser().getType());
        // A new account is not yet approved, so main shows a non-cancellable dialog under the tag
        // "AlertDialog".
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        assertEquals(App.getInstance().getCurrentUser().getEmail(), "ada@example.com");
    }

    /**
     * Password reset flow. The reset address is checked and the reset screen closes back to
     * sign-in. The server's temporary password then leads to the change-password screen, and a
     * valid change there clears that password.
     */
    @Test
    public void forgottenPasswordSendsTemporaryPasswordThatLeadsThroughChangePasswordToMain() {
        Host.launch(app);
        LoginActivity login = Host.runUntil(LoginActivity.class, 20000);
        click(login, R.id.tvPasswordForgotten);
        ForgottenPasswordActivity forgotten = Host.runUntil(ForgottenPasswordActivity.class, 5000);
        // No domain after the @ sign, so the reset is refused on the client.
        type(forgotten, R.id.etEmail, "approved@");
        click(forgotten, R.id.btnResetPassword);
        assertEquals(forgotten.getString(R.string.default_validation_email), error(forgotten, R.id.tilEmail));
        // Surrounding spaces are tolerated: this address is accepted and the reset goes through.
        type(forgotten, R.id.etEmail, " approved@example.com ");
        click(forgotten, R.id.btnResetPassword);
        Host.runUntil(LoginActivity.class, 20000);
        // The reset screen finishes itself instead of staying under sign-in.
        assertTrue(forgotten.isDestroyed());

        // Asks the server for the temporary password it generated, so the test can sign in with
        // it.
        String temporary = server.temporaryPasswordOf("approved@example.com");
        assertTrue(server.logLines().contains("temporary password for approved@example.com: " + temporary));
        type(login, R.id.etEmail, "approved@example.com");
        type(login, R.id.etPassword, temporary);
        click(login, R.id.btnSignIn);
        ChangePasswordActivity change = Host.runUntil(ChangePasswordActivity.class, 20000);

        // The clicks below each fail on one rule in turn: new-password length, then confirmation
        // length, then mismatch.
        type(change, R.id.etNewPassword, "New12");
        click(change, R.id.btnChangePassword);
        assertEquals(change.getString(R.string.default_validation_password), error(change, R.id.tilNewPassword));
        type(change, R.id.etNewPassword, "NewSecret1");
        type(change, R.id.etConfirmPassword, "New12");
        click(change, R.id.btnChangePassword);
        assertEquals(change.getString(R.string.default_validation_password), error(change, R.id.tilConfirmPassword));
        type(change, R.id.etConfirmPassword, "NewSecret2");
        click(change, R.id.btnChangePassword);
        assertEquals(change.getString(R.string.default_validation_confirm_password), error(change, R.id.tilConfirmPassword));
        type(change, R.id.etConfirmPassword, "NewSecret1");
        click(change, R.id.btnChangePassword);
        Host.runUntil(MainActivity.class, 20000);
        // Changing the password removes the temporary one on the server.
        assertNull(server.temporaryPasswordOf("approved@example.com"));
        assertTrue(server.logLines().contains("password changed for approved@example.com"));
    }

    /**
     * Profile and log-out flow. The profile screen fills its fields from the signed-in user.
     * Log-out keeps the token until the confirmation dialog's positive button is pressed, then
     * clears it and returns to sign-in.
     */
    @Test
    public void profileShowsTheUserAndLogOutAsksThenClearsTokenAndOpensSignIn() {
        // The account is approved before sign-in, so main opens without the not-approved dialog.
        server.approve("pending@example.com");
        MainActivity main = (MainActivity) signIn("pending@example.com", "Secret123");
        Host.run(1000);
        click(main, R.id.ibProfile);
        ProfileActivity profile = Host.runUntil(ProfileActivity.class, 5000);
        Spinner types = profile.findViewById(R.id.spUserType);
        // The user-type spinner fills only after the screen opens, so the selection is read once
        // it has entries.
        Host.runUntil(() -> types.getCount() > 0, 20000);

        assertEquals("Pelin Pending", text(profile, R.id.etFullName));
        assertEquals("pending@example.com", text(profile, R.id.etEmail));
        // The stored phone is shown split into a country code and a local number.
        assertEquals("+90", text(profile, R.id.etCountryCode));
        assertEquals("5339876543", text(profile, R.id.etPhoneNumber));
        assertEquals("Dental technician", types.getSelectedItem());

        click(profile, R.id.ibLogOut);
        Host.run(200);
        AlertDialog dialog = null;
        // Keeps the last AlertDialog among the fragments; other fragments leave the variable
        // unchanged.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof AlertDialog ? (AlertDialog) fragment : dialog;
        }
        assertNotEquals("", new PreferenceHelper(app).getToken());
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the click's follow-up happens before the wait for
        // sign-in.
        shadowOf(Looper.getMainLooper()).idle();
        Host.runUntil(LoginActivity.class, 5000);
        assertEquals("", new PreferenceHelper(app).getToken());
        // Log-out also finishes the main activity, so back cannot return to it.
        assertTrue(main.isDestroyed());
    }

    /**
     * Each agreement button opens the web screen with its own title and page, and the back button
     * returns to registration.
     */
    @Test
    public void agreementButtonsOpenTitledPagesInTheWebView() {
        Host.launch(app);
        click(Host.runUntil(LoginActivity.class, 20000), R.id.tvJoinNow);
        RegisterActivity register = Host.runUntil(RegisterActivity.class, 5000);

        click(register, R.id.btnTermsAndConditions);
        AgreementsWebActivity terms = Host.runUntil(AgreementsWebActivity.class, 5000);
        assertEquals("Terms and Conditions", text(terms, R.id.tvTitle));
        assertEquals("https://www.company.example/en/legal/terms-of-use.html", loadedUrl(terms));
        click(terms, R.id.ibBack);
        Host.runUntil(RegisterActivity.class, 5000);

        click(register, R.id.btnPrivacyPolicy);
        AgreementsWebActivity privacy = Host.runUntil(AgreementsWebActivity.class, 5000);
        assertEquals("Privacy Policy", text(privacy, R.id.tvTitle));
        assertEquals("https://www.company.example/en/legal/privacy-policy.html", loadedUrl(privacy));
    }

    /**
     * Clicks register, then compares the layout's error with the expected string resource.
     */
    private void assertRegisterError(RegisterActivity register, int layoutId, int messageId) {
        click(register, R.id.btnRegister);
        assertEquals(register.getString(messageId), error(register, layoutId));
    }

    /**
     * Counts this test's log lines that start with the prefix. "POST /auth" counts every sign-in,
     * while "POST /auth -> success=false" counts only the rejected ones.
     */
    private long count(String prefix) {
        return server.logLines().stream().skip(logStart).filter(line -> line.startsWith(prefix)).count();
    }

    private static void click(Activity activity, int id) {
        // Each click is followed by Host.run(0); the tests read its effects right after click
        // returns.
        activity.findViewById(id).performClick();
        Host.run(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // Null when the layout shows no error.
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static int backgroundOf(Activity activity, int id) {
        // Returns the drawable resource the background was created from, read through the
        // Robolectric shadow, so tests compare resource ids rather than drawables.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String loadedUrl(Activity activity) {
        // The URL last passed to the WebView, as the Robolectric shadow records it.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
