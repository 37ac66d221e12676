package com.ss.union.game.sdk.infra.net;

import com.ss.union.game.sdk.infra.net.http.request.builder.HttpRequestBuilder;

/**
 * The SDK's HTTP client: build a request, add its form fields, execute it on the calling thread.
 */
public class HttpClient {

    /**
     * Neither method touches the network; nothing is sent until execute.
     */
    public static HttpRequestBuilder get(String url) {
        return new HttpRequestBuilder("GET", url);
    }

    public static HttpRequestBuilder post(String url) {
        return new HttpRequestBuilder("POST", url);
    }
}
