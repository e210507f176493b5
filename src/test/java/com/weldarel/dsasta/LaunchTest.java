/*
 * Starts the app through Host as a launcher would and checks what the splash screen does with the
 * server's answers. With no stored token it leads to sign-in once the config has arrived, and with
 * a stored token it refreshes it and opens the main screen. A newer server-side Android version
 * makes it offer the store update instead.
 */
package com.weldarel.dsasta;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.weldarel.dsasta.controller.activity.LoginActivity;
import com.weldarel.dsasta.controller.activity.MainActivity;
import com.weldarel.dsasta.controller.activity.SplashActivity;
import com.weldarel.dsasta.helper.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherIntentShowsSplashThenSignInOnceConfigCame() {
        Host.launch(app);
        // After 1.5 s of looper time the splash is still on top, so it waits for its answers
        // rather than moving on at once.
        assertTrue(Host.run(1500) instanceof SplashActivity);

        Host.runUntil(LoginActivity.class, 20000);
        assertNotNull(App.getInstance().getGetConfigResponse());
    }

    @Test
    public void storedTokenIsRefreshedAndOpensMainWithTheUser() {
        // Signing in first leaves a token in preferences, and the new launch must start from that
        // token.
        Activity signedIn = signIn("approved@example.com", "Secret123");
        String token = new PreferenceHelper(app).getToken();

        Host.launch(app);
        assertTrue(Host.run(1500) instanceof SplashActivity);
        MainActivity main = Host.runUntil(MainActivity.class, 20000);
        // A fresh MainActivity, not the one from signing in, shows that the launch went through
        // the splash again.
        assertNotSame(signedIn, main);
        assertTrue(server.logLines().contains("POST /refreshToken -> success=true (Token refreshed)"));
        assertNotEquals(token, new PreferenceHelper(app).getToken());
        assertEquals("approved@example.com", App.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void newerServerVersionShowsUpdateDialogThatOpensTheStore() {
        server.setAndroidVer(2);
        SplashActivity splash = (SplashActivity) Host.launch(app);
        Host.run(3000);
        // With the newer version the splash stays on top and shows the update dialog instead of
        // moving on.
        assertSame(splash, Host.top());
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AlertDialog");

        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read right after idling, not through Host.run, whose settle would take the intent off
        // the queue first.
        assertEquals("market://details?id=com.weldarel.dsasta", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }
}
