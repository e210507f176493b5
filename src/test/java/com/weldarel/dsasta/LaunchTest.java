package com.weldarel.dsasta;

import com.weldarel.dsasta.controller.activity.LoginActivity;
import com.weldarel.dsasta.controller.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherIntentShowsSplashThenSignInOnceConfigCame() {
        Host.launch(app);
        assertTrue(Host.run(1500) instanceof SplashActivity);

        Host.runUntil(LoginActivity.class, 20000);
        assertNotNull(App.getInstance().getGetConfigResponse());
    }
}
