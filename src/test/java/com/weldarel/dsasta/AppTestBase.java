/*
 * Base class for the Robolectric account tests. One API server serves each test class: it starts
 * before the class, stops after it, and is reset before each test along with a freshly installed
 * app. Subclasses drive the sign-in screen through signIn and type.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.weldarel.dsasta.controller.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The jobs' tests: the API server stand-in runs in the test JVM (fresh state for every test), the
 * host installs the app, and each test starts from the launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void installApp() throws Exception {
        // The server is reset before the app is installed.
        server.reset();
        app = Host.install();
    }

    /** Launches the app and signs in through the sign-in screen's own fields and button. */
    protected Activity signIn(String email, String password) {
        Host.launch(app);
        LoginActivity login = Host.runUntil(LoginActivity.class, 20000);
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnSignIn).performClick();
        // Returns whichever screen replaces sign-in, main or change-password, depending on the
        // account.
        Host.runUntil(() -> Host.top() != login, 20000);
        return Host.top();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
