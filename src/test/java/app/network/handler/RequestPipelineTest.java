/*
 * Robolectric tests of the request builder that activities provide, using ForceUpdateActivity as
 * the host screen. They cover a token-authorised GET whose parsed result reaches the result
 * callback while a progress overlay is shown. They also cover business errors delivered to the
 * error callback or, without one, shown as a dialog. Finally, they check that a server error, a
 * refused connection and a timeout each map to their own string resource. `errors` collects the
 * ApiError list each error callback receives.
 */
package app.network.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.cms.model.response.CmsItemListResponse;
import app.home.ui.Callbacks;
import app.network.model.ApiError;
import app.user.request.LoginRequest;
import app.user.request.TokenRequest;
import testsupport.BackendTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.common.activity.ForceUpdateActivity;

@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest extends BackendTest {

    private ForceUpdateActivity screen;
    private final List<ApiError> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // The force-update screen is built with the extra it reads, holding a minimal JSON
        // response.
        Intent intent = new Intent().putExtra("forceUpdateResponse", "{\"updateMessage\":\"-\"}");
        screen = Robolectric.buildActivity(ForceUpdateActivity.class, intent).setup().get();
    }

    private Callbacks.ErrorCallback2 collectErrors() {
        // Each error delivery appends all of its ApiError entries, so tests read the first one.
        return errors::addAll;
    }

    @Test
    public void getWithTokenHandsParsedDataToResultCallbackAndHidesOverlay() {
        // A token for user 1 is stored first so the GET is sent authorised.
        SessionStore.getInstance(screen).saveToken(backend.issueToken(1));
        // A one-element array lets the lambda store the result, since a lambda cannot assign a
        // local variable.
        CmsItemListResponse[] result = new CmsItemListResponse[1];
        screen.new RequestBuilder<>("DailyCMS/GetBanner", CmsItemListResponse.class)
                .setCallback(r -> result[0] = r).setErrorCallback(collectErrors()).sendGet();
        // Right after sending, and before any answer, the overlay tagged PROCESS_OVERLAY is
        // present in the content layout.
        assertNotNull(screen.findViewById(R.id.content_layout).findViewWithTag("PROCESS_OVERLAY"));

        // An error also ends the wait, so a failed request shows up at the next assertion rather
        // than hanging here.
        TestApp.waitUntil(() -> result[0] != null || !errors.isEmpty());
        assertEquals(backend.data().getAsJsonArray("banners").size(), result[0].getCmsResponseList().size());
        assertNotNull(result[0].getCmsResponseList().get(0).getTitle());
        // Once the result has been delivered, the overlay is gone again.
        assertNull(screen.findViewById(R.id.content_layout).findViewWithTag("PROCESS_OVERLAY"));
    }

    @Test
    public void businessErrorsReachErrorCallbackOrDialogWithServerMessage() {
        TokenRequest token = new TokenRequest();
        // An unknown token makes the backend answer with error id "0" and its session-expired
        // message.
        token.setToken("no-such-token");
        screen.new RequestBuilder<>("Authentication/CheckAccessToken", Integer.class)
                .setBody(token).setErrorCallback(collectErrors()).send();
        TestApp.waitUntil(() -> !errors.isEmpty());
        assertEquals("0", errors.get(0).getId());
        assertEquals("Oturum süreniz doldu. Lütfen tekrar giriş yapın.", errors.get(0).getMessage());

        // "GeneralError.InvalidModel": the first message of the first model state is shown.
        errors.clear();
        LoginRequest login = new LoginRequest();
        // An empty phone number produces the invalid-model error case described below.
        login.setMobilePhoneNumber("");
        screen.new RequestBuilder<>("Authentication/Login", Integer.class)
                .setBody(login).setErrorCallback(collectErrors()).send();
        TestApp.waitUntil(() -> !errors.isEmpty());
        assertEquals("Cep telefonu numaranızı giriniz.", errors.get(0).getMessage());

        // Without an error callback the screen shows the message itself.
        screen.new RequestBuilder<>("Authentication/CheckAccessToken", Integer.class).setBody(token).send();
        // With no error callback set, the same message appears in the screen's dialog.
        assertEquals("Oturum süreniz doldu. Lütfen tekrar giriş yapın.", MenuScreens.dialog());
    }

    private String failWith(String baseUrl) {
        errors.clear();
        // The base URL is a static setting, so every later request made by the screen goes to this
        // address.
        Callbacks.Settings.baseUrl = baseUrl;
        screen.new RequestBuilder<>("DailyCMS/GetBanner", Object.class).setErrorCallback(collectErrors()).sendGet();
        TestApp.waitUntil(() -> !errors.isEmpty());
        return errors.get(0).getMessage();
    }

    @Test
    public void serverFailureRefusedConnectionAndTimeoutGiveTheirTexts() throws Exception {
        // Port 0 picks a free port. Every request gets status 500 with a four-byte body, which
        // maps to the general network error.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 4);
            exchange.getResponseBody().write("boom".getBytes());
            exchange.close();
        });
        failing.start();
        assertEquals(screen.getString(R.string.network_general_error), failWith("http://127.0.0.1:" + failing.getAddress().getPort() + "/api/"));
        failing.stop(0);

        int closedPort;
        // The socket is closed at once, leaving a port nothing listens on, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(screen.getString(R.string.network_connection_error), failWith("http://127.0.0.1:" + closedPort + "/api/"));

        // A short network timeout lets the silent server below trigger it quickly.
        Callbacks.Settings.networkTimeout = 300;
        try (ServerSocket silent = new ServerSocket(0)) {
            Thread acceptor = new Thread(() -> {
                // Accepts one connection and holds it without ever answering until the sleep ends.
                // Any exception when the socket closes is ignored.
                try (Socket ignored = silent.accept()) {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    // the test is over
                }
            });
            acceptor.start();
            assertEquals(screen.getString(R.string.network_timeout_error), failWith("http://127.0.0.1:" + silent.getLocalPort() + "/api/"));
        }
    }
}
