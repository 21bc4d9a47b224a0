/*
 * Each call to the old endpoint is one self-queuing Volley request. The constructor adds it to a
 * queue that every instance shares. While sending, Volley asks getParams and getHeaders.
 * parseNetworkResponse then turns the bytes into text off the main thread, and deliverResponse
 * hands that text to the listener. Headers are read from preferences on each request, so a changed
 * stored value shows up on the next call.
 */
package com.rennomex.yunxiao.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.utils.PreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A call of the old service endpoint (Config.SERVER_BASE_URL) through Volley: the parameter map
 * (with its "serviceId") is posted as a form, with the same headers as RequestNet, and the
 * response body reaches the listener as a string on the main thread. The request sends itself
 * when it is made.
 */
public class ApiRequest extends Request<String> {

    /**
     * Built lazily on first use, then shared by every instance for the life of the process.
     */
    private static RequestQueue requestQueue;

    private final Context context;
    private final Response.Listener<String> listener;
    private final Map<String, Object> params;

    public ApiRequest(Context context, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, Map<String, Object> params) {
        super(Method.POST, Config.SERVER_BASE_URL, errorListener);
        // The application context is kept rather than the caller's, so a pending request does not
        // keep an Activity alive. The same context builds the queue.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.params = params;
        // Enqueued last, once every field is set, because a dispatcher thread may read params and
        // headers as soon as the request is queued.
        getRequestQueue(this.context).add(this);
    }

    /**
     * Synchronized so two first requests made at once cannot build two queues.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value becomes String.valueOf of it: 3 is sent as "3", and a null value as the
            // text "null".
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-yx-app-v", PreferencesUtils.getString(context, "appVersion", ""));
        headers.put("x-yx-api-v", "2");
        headers.put("x-yx-net-t", PreferencesUtils.getString(context, "netWorkType", ""));
        headers.put("x-yx-dev-t", "Android");
        headers.put("x-yx-dev-imei", PreferencesUtils.getString(context, "imei", ""));
        headers.put("x-yx-dev-model", PreferencesUtils.getString(context, "phoneModel", ""));
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is named. An
            // unsupported one falls back to the platform default below.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        // The response's cache headers are passed on so Volley's cache can store the entry by
        // them.
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
