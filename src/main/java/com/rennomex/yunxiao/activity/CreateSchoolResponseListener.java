/*
 * Volley success callback for the new-school request: it treats the body as JSON and counts it as
 * a success only when a "response" key exists.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CreateNewSchool 提交新学校（SchoolService$$AddSchool$$V01）的回答：收起进度框，
 * 回答里有 "response" 即创建成功，关闭界面。
 */
public class CreateSchoolResponseListener implements Response.Listener<String> {

    private final CreateNewSchool activity;

    public CreateSchoolResponseListener(CreateNewSchool activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.uploadingDialog.dismiss();
        try {
            // JSONObject.get throws JSONException when the key is absent. A body without
            // "response", or one that is not JSON at all, lands in the catch, shows the parsing
            // toast and keeps the screen open.
            new JSONObject(response).get("response");
            ToastUtils.show(activity, "学校创建成功");
            activity.finish();
        } catch (JSONException e) {
            ToastUtils.show(activity, activity.getString(R.string.parsing_fail));
        }
    }
}
