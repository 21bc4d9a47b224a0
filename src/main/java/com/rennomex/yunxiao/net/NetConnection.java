/*
 * Runs one server request off the main thread and routes the outcome to one of two callbacks.
 * Building a NetConnection starts the work at once: RequestNet.request runs in the background,
 * then onPostExecute inspects the returned string. A null result, a timeout marker or a JSON reply
 * whose status is not "1" goes to FailCallback. A status of "1" passes the "data" array to
 * SuccessCallback. Either callback may be null, and that outcome is then dropped.
 */
package com.rennomex.yunxiao.net;

import android.content.Context;
import android.os.AsyncTask;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetConnection {
    /**
     * The constructor does the whole job and keeps no state, so callers create an instance only
     * for its side effect. The map and attachments go straight to RequestNet.request.
     */
    public NetConnection(final Context mContext,
                         final SuccessCallback successCallback,
                         final FailCallback failCallback,
                         final Map<String, Object> map,
                         final byte[]... attachments
    ) {

        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread,
        // so both callbacks run on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                // Stays null if request throws, and onPostExecute then reports the network_fail
                // string.
                String resp = null;
                try {
                    resp = RequestNet.request(
                            mContext,
                            map,
                            attachments
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return resp;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result == null) {
                    if (failCallback != null) {
                        failCallback.onFail(mContext.getResources().getString(R.string.network_fail));
                    }
                } else if (StringUtils.isEquals(mContext.getString(R.string.network_timeout), result)) {
                    if (failCallback != null) {
                        failCallback.onFail(result);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Status is compared as the text "1"; any other value, such as "0", takes
                        // the failure branch with the reply's "msg".
                        if (jsonObject.getString("status").equals("1")) {
                            if (successCallback != null) {
                                JSONArray jsonArray = jsonObject
                                        .getJSONArray("data");
                                successCallback.onSuccess(jsonArray);
                            }
                        } else {
                            if (failCallback != null) {
                                failCallback.onFail(jsonObject.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                super.onPostExecute(result);
            }
        }.execute();

    }

    public interface SuccessCallback {
        public void onSuccess(JSONArray jsonArray) throws JSONException;
    }

    public interface FailCallback {
        public void onFail(String msg);
    }
}
