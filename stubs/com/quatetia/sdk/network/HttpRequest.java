// Small working replacement for the publisher SDK's HTTP request: it runs its work off the main
// thread and hands the JSON answer, or the exception, to its callback.
package com.quatetia.sdk.network;

import esf.HttpRequestCallback;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class HttpRequest {
    private final Callable<JSONObject> work;
    private HttpRequestCallback callback;

    public HttpRequest(Callable<JSONObject> work) {
        this.work = work;
    }

    public void setCallback(HttpRequestCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(() -> {
            if (callback != null) callback.onStart(this);
            JSONObject answer;
            try {
                answer = work.call();
            } catch (Exception e) {
                if (callback != null) callback.onFailure(this, e);
                return;
            }
            if (callback != null) callback.onSuccess(this, answer);
        }, "HttpRequest").start();
    }
}
