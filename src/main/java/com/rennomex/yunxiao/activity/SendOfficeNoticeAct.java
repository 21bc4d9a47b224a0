/*
 * Lets the user write an office notice, pick its receivers and post it to the server. initView
 * hooks the receiver field to a picker screen started for a result, and onActivityResult stores
 * the comma-separated ids and the label that the picker returns. The title-bar send button
 * (rightOnClick) checks receivers, title, content and connectivity in that order. It then disables
 * itself, shows the loading dialog and calls netSend. netSend's callbacks either close the screen
 * with RESULT_OK or re-enable the button so the user can send again.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送办公通知：标题、内容和收件人(OfficeNoticeActnew按人或按组选择)。发送成功返回RESULT_OK。
 */
public class SendOfficeNoticeAct extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that lets onActivityResult match the picker's answer to this request.
     */
    private static final int REQUEST_RECEIVER = 1;

    private EditText titleEt;
    private EditText contentEt;
    private TextView receiverTv;
    /** 选中收件人的id，逗号分隔 */
    private String userIds = "";
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_office_notice);
    }

    @Override
    protected void initView() {
        setTitle("发送办公通知");
        setbtn_rightTxtRes(getString(R.string.fasong));
        titleEt = (EditText) findViewById(R.id.title_send_office_notice);
        contentEt = (EditText) findViewById(R.id.content_send_office_notice);
        receiverTv = (TextView) findViewById(R.id.receiver_send_office_notice);
        receiverTv.setOnClickListener(this);
        // One dialog is built here and reused for every send. Touching outside it does not close
        // it, so it stays up until a network callback dismisses it.
        dialog = new LoadingDialog(this, getString(R.string.uploading_data));
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.receiver_send_office_notice) {
            // The current selection goes to the picker as the "userIds" extra; before anything is
            // picked it is the empty string.
            startActivityForResult(new Intent(this, OfficeNoticeActnew.class)
                    .putExtra("userIds", userIds), REQUEST_RECEIVER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request replaces the selection. Backing out of the picker keeps
        // the previous ids and label.
        if (requestCode == REQUEST_RECEIVER && resultCode == RESULT_OK) {
            userIds = data.getStringExtra("userIds");
            receiverTv.setText(data.getStringExtra("receiver"));
        }
    }

    @Override
    protected void rightOnClick() {
        // The checks stop at the first failure, so only one toast shows. Title and content count
        // as empty when they hold only whitespace, although netSend sends the untrimmed text.
        if (StringUtils.isEmpty(userIds)) {
            ToastUtils.show(this, "请添加收件人");
        } else if (titleEt.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入标题");
        } else if (contentEt.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, "请输入内容");
        } else if (!Network.isNetwork(this)) {
            ToastUtils.show(this, getString(R.string.network_fail));
        } else {
            // The send button is disabled before the request so it cannot be sent twice. Only the
            // failure callback turns it back on; on success the activity finishes.
            setRightClickable(false);
            dialog.show();
            netSend();
        }
    }

    private void netSend() {
        // Parameters: the stored login name and auth code, a service id naming the
        // add-office-notice operation, the title, the content, the receiver ids, the school id and
        // a client tag.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$AddOffice$$V02");
        map.put("messageTitle", titleEt.getText().toString());
        map.put("messageContent", contentEt.getText().toString());
        map.put("userIds", userIds);
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(this));
        map.put("x_china08_client", "ANDROID");
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                dialog.dismiss();
                ToastUtils.show(getApplicationContext(), getString(R.string.upload_succeed));
                // RESULT_OK tells the caller that a notice went out.
                setResult(RESULT_OK);
                finish();
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String msg) {
                // On failure the form keeps its text, the button works again and the server's
                // message is shown.
                setRightClickable(true);
                dialog.dismiss();
                ToastUtils.show(getApplicationContext(), msg);
            }
        }, map);
    }
}
