package app.network.handler;

import com.android.volley.toolbox.HurlStack;

/**
 * The connection stack of the request queue. HttpURLConnection uses the default CookieHandler that
 * ServerClient installs, so the session cookies travel with every request.
 */
public class AppHttpStack extends HurlStack {
}
