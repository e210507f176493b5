package com.weldarel.dsasta;

import com.weldarel.dsasta.controller.activity.LoginActivity;
import com.weldarel.dsasta.controller.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherIntentShowsSplashThenSignInOnceConfigCame() throws Exception {
        Host.launch(Host.install());
        assertTrue(Host.run(1500) instanceof SplashActivity);

        Host.runUntil(LoginActivity.class, 20000);
        assertNotNull(App.getInstance().getGetConfigResponse());
    }
}
