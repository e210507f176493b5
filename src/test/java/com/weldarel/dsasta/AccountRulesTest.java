/*
 * Checks the rules the account flows depend on. These are ValidationUtil examples, the encrypted
 * token round trip through PreferenceHelper and SecurityHelper, and how ApiManager turns raw HTTP
 * answers into error responses. The last test covers the splash screen's handling of a token whose
 * server session has ended. The API test runs a one-off socket server on loopback, points the
 * status-check method at it, and counts connections to tell whether a failure was retried.
 */
package com.weldarel.dsasta;

import android.preference.PreferenceManager;

import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.activity.LoginActivity;
import com.weldarel.dsasta.helper.PreferenceHelper;
import com.weldarel.dsasta.helper.SecurityHelper;
import com.weldarel.dsasta.manager.api.ApiErrorType;
import com.weldarel.dsasta.manager.api.ApiListener;
import com.weldarel.dsasta.manager.api.ApiManager;
import com.weldarel.dsasta.model.request.CheckServerStatusRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.utility.ValidationUtil;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: form checks, stored-value encryption, API errors, splash readiness. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void validationRules() {
        assertTrue(ValidationUtil.email("a.b@example.co"));
        assertFalse(ValidationUtil.email("a.b@example"));
        assertFalse(ValidationUtil.email(null));
        assertTrue(ValidationUtil.password("123456"));
        assertFalse(ValidationUtil.password("12345"));
        assertFalse(ValidationUtil.password(null));
        // Runs of inner spaces count as one separator, so three words pass; a single word padded
        // with spaces fails.
        assertTrue(ValidationUtil.nameSurname(" Ada  King Lovelace "));
        assertFalse(ValidationUtil.nameSurname("  Ada  "));
        assertFalse(ValidationUtil.nameSurname(null));
        assertTrue(ValidationUtil.confirmPassword("Secret1", "Secret1"));
        assertFalse(ValidationUtil.confirmPassword("Secret1", "secret1"));
        // Two nulls never match.
        assertFalse(ValidationUtil.confirmPassword(null, null));
    }

    @Test
    public void storedValuesAreEncryptedAndReadBack() throws Exception {
        // A long value with multi-byte characters, so the round trip is tested beyond short ASCII.
        StringBuilder longValue = new StringBuilder("token-ğüş-");
        for (int i = 0; i < 20; i++) {
            longValue.append("0123456789");
        }
        new PreferenceHelper(app).setToken(longValue.toString());
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString(PreferenceHelper.Keys.TOKEN, "");
        // Neither the plain digits nor a line break may appear in the stored text.
        assertFalse(stored.contains("0123456789") || stored.contains("\n"));
        assertEquals(longValue.toString(), new PreferenceHelper(app).getToken());
        // A fresh IV each time: the same value is not stored the same way twice.
        new PreferenceHelper(app).setToken(longValue.toString());
        assertNotEquals(stored, PreferenceManager.getDefaultSharedPreferences(app).getString(PreferenceHelper.Keys.TOKEN, ""));
        assertEquals(longValue.toString(), new PreferenceHelper(app).getToken());
        // A value stored with the key bytes as IV, as before, still reads back.
        SecurityHelper securityHelper = SecurityHelper.getInstance(app);
        // The private key field is read by reflection so that encrypt can be given those bytes as
        // its IV.
        Field key = SecurityHelper.class.getDeclaredField("key");
        key.setAccessible(true);
        assertEquals("earlier", securityHelper.decrypt(securityHelper.encrypt("earlier", (byte[]) key.get(securityHelper))));
        // Nothing stored under the sample key yet: an empty list.
        assertTrue(new PreferenceHelper(app).getSampleList().isEmpty());
        // An empty token also round-trips as empty, which the log-out test relies on.
        new PreferenceHelper(app).setToken("");
        assertEquals("", new PreferenceHelper(app).getToken());
    }

    /**
     * Three raw answers: a 401 with a JSON message, a 500 with a non-JSON body, and a chunked body
     * with an invalid chunk size.
     */
    @Test
    public void apiErrorsKeepServerMessageAndStatusAndNetworkFailuresAreRetriedOnce() throws Exception {
        String json = "{\"success\":false,\"message\":\"Session expired\"}";
        // Content-Length uses the character count, which equals the byte count because the JSON is
        // ASCII. A 401 maps to AUTH_FAILURE, keeps the server's message and is not retried.
        assertEquals(1, answeredBy("HTTP/1.1 401 Unauthorized\r\nContent-Type: application/json\r\nContent-Length: "
                + json.length() + "\r\nConnection: close\r\n\r\n" + json, ApiErrorType.AUTH_FAILURE, 401, "Session expired"));
        // A non-JSON error body yields SERVER with status 500 and no message, again in a single
        // attempt.
        assertEquals(1, answeredBy("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 5\r\nConnection: close\r\n\r\noops!",
                ApiErrorType.SERVER, 500, null));
        // A body that can't be read is a network failure: one more try, then the error.
        assertEquals(2, answeredBy("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nConnection: close\r\n\r\nzz\r\n",
                ApiErrorType.NETWORK, 0, null));
    }

    /**
     * Splash with a stale token. The reset drops the server's sessions while the app keeps its
     * token, so the refresh at launch finds no session. The app then clears the token and opens
     * sign-in.
     */
    @Test
    public void splashWithTokenOfEndedSessionClearsItAndOpensSignIn() throws Exception {
        signIn("approved@example.com", "Secret123");
        assertNotEquals("", new PreferenceHelper(app).getToken());
        server.reset();

        Host.launch(app);
        Host.runUntil(LoginActivity.class, 20000);
        // The refresh is answered with success=true but with no session, and the app still treats
        // the session as ended.
        assertTrue(server.logLines().contains("POST /refreshToken -> success=true (No session for this token)"));
        assertEquals("", new PreferenceHelper(app).getToken());
    }

    /** Sends checkServerStatus to a socket that gives the raw answer; returns the number of attempts. */
    private int answeredBy(String rawAnswer, ApiErrorType type, int status, String message) throws Exception {
        // Incremented on the socket thread and read on the test thread, hence atomic.
        AtomicInteger attempts = new AtomicInteger();
        List<BaseResponse> responses = new ArrayList<>();
        // Collects only status-check responses, so other traffic during the wait is ignored.
        ApiListener listener = (method, response, success) -> {
            if (method == ApiMethod.CHECK_SERVER_STATUS) {
                responses.add(response);
            }
        };
        // Port 0 lets the OS pick a free port; the backlog is 10 and the socket listens on
        // loopback only.
        try (ServerSocket socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            Thread thread = new Thread(() -> {
                // Loops until the try-with-resources closes the socket; accept then throws and the
                // thread ends.
                while (!socket.isClosed()) {
                    try (Socket client = socket.accept()) {
                        attempts.incrementAndGet();
                        // Reads the whole request before writing, so the answer is never sent
                        // while the client is still sending.
                        readRequest(client.getInputStream());
                        OutputStream out = client.getOutputStream();
                        out.write(rawAnswer.getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    } catch (Exception e) {
                        // closed
                    }
                }
            });
            // Daemon, so a thread still blocked in accept cannot keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
            // The enum constant is shared by every test, so the full loopback URL replaces its
            // method name only for this call and the finally block restores it.
            ApiMethod.CHECK_SERVER_STATUS.setMethodName("http://127.0.0.1:" + socket.getLocalPort() + "/user/checkServerStatus");
            ApiManager.getInstance(app).addListener(listener);
            ApiManager.getInstance(app).send(new CheckServerStatusRequest());
            Host.runUntil(() -> !responses.isEmpty(), 20000);
            // A short extra run after the first response lets any second delivery arrive, which
            // the size check below would catch.
            Host.run(300);
        } finally {
            ApiMethod.CHECK_SERVER_STATUS.setMethodName("user/checkServerStatus");
            ApiManager.getInstance(app).removeListener(listener);
        }
        assertEquals(1, responses.size());
        BaseResponse response = responses.get(0);
        assertTrue(response.isError());
        assertEquals(type, response.getApiErrorType());
        assertEquals(status, response.getStatusCode());
        assertEquals(message, response.getMessage());
        return attempts.get();
    }

    /**
     * Reads byte by byte up to the blank line that ends the headers, then skips Content-Length
     * body bytes; "content-length: 42\r\n" gives 42. Without that header the body is taken as
     * empty, and a stream that ends early just returns.
     */
    private static void readRequest(InputStream in) throws Exception {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) {
                return;
            }
            head.append((char) c);
        }
        String lower = head.toString().toLowerCase();
        int at = lower.indexOf("content-length:");
        // 15 is the length of "content-length:"; the value runs up to the next carriage return.
        int length = at < 0 ? 0 : Integer.parseInt(lower.substring(at + 15, lower.indexOf('\r', at)).trim());
        // Stops early if the stream ends before the declared length.
        for (int i = 0; i < length && in.read() >= 0; i++) {
            // the body
        }
    }
}
