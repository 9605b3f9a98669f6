/*
 * Routes URLConnection calls tagged "com.sdkbox" through CreativeInfoManager, passing on streams,
 * URLs and headers. Each method logs its own signature, makes the real connection call, hands the
 * data over, and returns the connection's result. For input streams the caller receives the stream
 * that CreativeInfoManager.a returns. When the connection is HTTP and that stream is an f, the
 * pair is put into NetworkBridge.a under the connection. httpUrlConnectionDisconnect later removes
 * that entry and calls a() on the stream before the real disconnect.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Bridge for controlling SDKBox Network.
 */
public class SDKBoxNetworkBridge {

    // Add SafeDK bridges for sdkbox network handling

    // SDKBox Network's getInputStream
    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("SDKBoxNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SDKBoxNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        // The URL and headers are read before the stream is passed on; reading the header fields
        // makes the connection if it is not open yet.
        String urlString = urlConnection.getURL().toString();
        Map<String, List<String>> headers = urlConnection.getHeaderFields();

        // The caller gets whatever stream CreativeInfoManager.a returns, which may differ from the
        // connection's own stream.
        InputStream inputStream = CreativeInfoManager.a("com.sdkbox", urlString, urlConnection.getInputStream(), headers);

        // Only HTTP connections whose returned stream is an f are registered;
        // httpUrlConnectionDisconnect looks up this entry by the same connection.
        if (urlConnection instanceof HttpURLConnection && inputStream instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + inputStream);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
            f safeDKInputStream = (f) inputStream;
            NetworkBridge.a.put(httpUrlConnection, safeDKInputStream);
            safeDKInputStream.a(httpUrlConnection);
        }

        return inputStream;
    }

    // SDKBox Network's getOutputStream
    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("SDKBoxNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SDKBoxNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        OutputStream originalStream = urlConnection.getOutputStream();
        String url = urlConnection.getURL().toString();
        // Output is passed on with only the tag and the URL, with no headers, and the returned
        // stream is what the caller writes to.
        return CreativeInfoManager.a("com.sdkbox", url, originalStream);
    }

    // SDKBox Network's getResponseCode
    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        Logger.d("SDKBoxNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SDKBoxNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        // The response code is read first. The body stream (the error stream for an error status,
        // whose input stream would throw) and headers are then handed on with the same tag, and
        // only the code is returned.
        int result = httpUrlConnection.getResponseCode();

        // For example, status 404 is at least 400, so the error stream is used, while 200 takes
        // the input stream.
        InputStream inputStream = result >= HttpURLConnection.HTTP_BAD_REQUEST ? httpUrlConnection.getErrorStream() : httpUrlConnection.getInputStream();
        String url = httpUrlConnection.getURL().toString();
        Map<String, List<String>> headers = httpUrlConnection.getHeaderFields();

        // The stream that this call returns is not kept; only the status code goes back to the
        // caller.
        CreativeInfoManager.a("com.sdkbox", url, inputStream, headers);
        return result;
    }

    // SDKBox Network's disconnect
    public static void httpUrlConnectionDisconnect(HttpURLConnection httpUrlConnection) {
        Logger.d("SDKBoxNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/SDKBoxNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        // Any Throwable from the removal or from input.a() is swallowed, so the real disconnect
        // below still runs.
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            f input = NetworkBridge.a.remove(httpUrlConnection);
            // A connection with no entry, such as one whose stream was not an f, skips the stream
            // call.
            if (input != null) {
                input.a();
            }
        } catch (Throwable e) {

        }

        httpUrlConnection.disconnect();
    }
}
