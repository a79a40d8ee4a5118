// Stand-in for the WebView's JavaScript engine (test side), a plain stand-in: Robolectric's WebView
// runs no JavaScript. evaluateJavascript fetches the current page of the last loaded URL over
// HTTP on a background thread, runs its inline <script> bodies and then JSON.stringify(<script>)
// in Rhino, and hands the JSON text to the callback on the main looper ("null" for undefined or on
// any error, as WebView does). Registered in robolectric.properties:
// shadows=ph.com.mellavo.serenipi.stubs.ShadowRhinoWebView
package ph.com.mellavo.serenipi.stubs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ShadowRhinoWebView extends ShadowWebView {

    private static final Pattern INLINE_SCRIPT =
            Pattern.compile("<script\\b([^>]*)>(.*?)</script\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @Override
    @Implementation
    protected void evaluateJavascript(final String script, final ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        final String url = getLastLoadedUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            String result;
            try {
                result = run(fetch(url), script);
            } catch (Exception e) {
                result = "null";
            }
            final String json = result;
            if (callback != null) {
                mainHandler.post(() -> callback.onReceiveValue(json));
            }
        }, "ShadowRhinoWebView");
        worker.setDaemon(true);
        worker.start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Runs the page's inline scripts, then JSON.stringify(script); undefined gives "null". */
    private static String run(String page, String script) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            Matcher m = INLINE_SCRIPT.matcher(page);
            while (m.find()) {
                if (m.group(1).toLowerCase().contains("src=")) {
                    continue; // external scripts are not fetched
                }
                try {
                    cx.evaluateString(scope, m.group(2), "page", 1, null);
                } catch (RuntimeException e) {
                    // A failing script does not stop the page's other scripts, as in a browser.
                }
            }
            Object result = cx.evaluateString(scope, "JSON.stringify(" + script + ")", "evaluateJavascript", 1, null);
            return result == null || result instanceof Undefined ? "null" : Context.toString(result);
        } finally {
            Context.exit();
        }
    }
}
