/*
 * Volley error callback for the new-school request: it hides the activity's upload dialog and
 * shows a failure toast, leaving the activity open.
 */
package com.rennomex.yunxiao.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * CreateNewSchool 提交新学校失败：收起进度框并提示。
 */
public class CreateSchoolErrorListener implements Response.ErrorListener {

    private final CreateNewSchool activity;

    public CreateSchoolErrorListener(CreateNewSchool activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.uploadingDialog.dismiss();
        ToastUtils.show(activity, "学校创建失败");
    }
}
