/*
 * addParam builds up URL-encoded fields into one string. execute sends that string in the query
 * for GET or as the body for POST, then reads the whole answer into an HttpResponse.
 */
package com.ss.union.game.sdk.infra.net.http.request.builder;

import com.ss.union.game.sdk.infra.net.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One request. A GET sends its fields in the query, a POST as a form. execute blocks, so it runs
 * off the main thread.
 */
public class HttpRequestBuilder {

    private static final int TIMEOUT_MS = 15000;

    private final String method;
    private final String url;
    private final StringBuilder form = new StringBuilder();

    public HttpRequestBuilder(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequestBuilder addParam(String key, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        // Keys and values are encoded as UTF-8 form data, and null becomes empty: addParam("a", "x
        // y").addParam("b", null) gives a=x+y&b=.
        form.append(encode(key)).append('=').append(encode(value == null ? "" : value));
        return this;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public HttpResponse execute() throws IOException {
        boolean post = "POST".equals(method);
        // For GET, the fields join an existing query with '&' or start one with '?'. A GET with no
        // fields uses the URL as given.
        String target = post || form.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, so the caller gets the code
            // and the server's error body rather than an IOException. That stream can be null,
            // which leaves the body empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new HttpResponse(code, body.toString("UTF-8"));
        } finally {
            // The connection is released whether reading succeeds or throws.
            connection.disconnect();
        }
    }
}
