/*
 * Lets the user edit their motto (personal signature) within a 25-character limit. initView reads
 * the stored username and authCode, pre-fills the box from the "zuoyouming" extra unless it is the
 * placeholder text, and attaches a watcher that keeps the counter and limit. The right button
 * shows a loading dialog and calls updataMotto, which posts the text to the user service. On
 * success the local current-user row is updated, the text is returned as the "motto" result and
 * the screen closes with a slide animation. On failure the dialog is dismissed and the server
 * message is shown.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @title 我的->chose motto!
 */
public class MyMottoAct extends BaseActivity {

    private EditText my_mottoEditText;
    /**
     * ednameString holds the text read when saving; the success callback reuses it for the
     * database update and the result.
     */
    private String username, authCode, ednameString;
    private CurrentUserDao currentUserDao;
    LoadingDialog dialog;
    TextView tv;
    Intent intent;
    /**
     * The current motto passed in by the caller; the placeholder "快来写一句吧" means none has been
     * written yet.
     */
    String zuoyou;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_motto);

    }

    @Override
    protected void initView() {

        intent=getIntent();
        //获取SharedPreferences获取username authCode数据
        username = Spf4RefreshUtils.getUsername(getApplicationContext());
        authCode = Spf4RefreshUtils.getAuthCode(getApplicationContext());

        my_mottoEditText = ((EditText) findViewById(R.id.my_motto));
        currentUserDao = new CurrentUserDao(getApplicationContext());
        setbtn_rightTxtRes(R.string.baocun);

        zuoyou=intent.getStringExtra("zuoyouming");
        setTitle(intent.getStringExtra("titlename"));

        tv = ((TextView) findViewById(R.id.tv));
        // The box is still empty here, so the counter starts at 0/25; the watcher is added before
        // setText so that a pre-filled motto updates the counter.
        tv.setText(my_mottoEditText.getText().length()+"/25");
        my_mottoEditText.addTextChangedListener(mTextWatcher);
        if (!StringUtils.isEquals(zuoyou, "快来写一句吧")) {
            my_mottoEditText.setText(intent.getStringExtra("zuoyouming"));
            // Puts the cursor after the pre-filled text.
            my_mottoEditText.setSelection(zuoyou.length());
        }
    }

    @Override
    protected void rightOnClick() {
        dialog = new LoadingDialog(MyMottoAct.this, "请稍等");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        updataMotto();
    }

    private void updataMotto() {

        ednameString = my_mottoEditText.getText().toString();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("username", username);
        map.put("authCode", authCode);
        map.put("persionSignature", ednameString);
        // The request carries the stored credentials, the new text under "persionSignature" and
        // the service id naming the operation.
        map.put("serviceId", "UserService$$UpdUserSignature$$V01");
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

                    @Override
                    public void onSuccess(JSONArray result) {

                        try {
                            // The message comes from the first element of the result array; a
                            // JSONException is only printed, so the dialog stays open and the
                            // screen is not closed.
                            String msg = result.getJSONObject(0).getString("msg");
                            // sqlEscapeString quotes the username for the where clause. The dialog
                            // is dismissed only when the update returns true, but the toast,
                            // result and finish happen either way.
                            if (currentUserDao.update_currentUser("personal_signature", ednameString,
                                    "username=" + DatabaseUtils.sqlEscapeString(username))) {
                                dialog.dismiss();
                            }
                            ToastUtils.show(getApplicationContext(), msg);
                            // The new motto goes back under the "motto"
                            // extra.
                            setResult(RESULT_OK, getIntent().putExtra("motto", ednameString));
                            finish();
                            overridePendingTransition(R.anim.into_right, R.anim.out_right);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new NetConnection.FailCallback() {

                    // This no-argument onFail has no body; failures with a message go to
                    // onFail(String).
                    public void onFail() {

                    }

                    @Override
                    public void onFail(String result) {
                        dialog.dismiss();
                        ToastUtils.show(getApplicationContext(), result);

                    }
                }, map);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        /** 文字变化之前 */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        /** 文字变化时 */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter briefly shows the text itself; afterTextChanged replaces it with the
            // count when the length is within the limit.
            tv.setText(s);
        }

        /** 文字变化之后 */
        public void afterTextChanged(Editable s) {

            // Any edit turns the save button text white.
            getbtn_right_txt().setTextColor(getResources().getColor(R.color.white));
            /** 得到光标开始和结束位置 */
            editStart = my_mottoEditText.getSelectionStart();
            editEnd = my_mottoEditText.getSelectionEnd();

            // When the text passes 25 characters it is cut to the first 25 and the cursor clamped
            // to 25. For example, pasting to 27 characters shows the toast, keeps characters 0 to
            // 24, and the setText re-enters this watcher, whose pass at 25 characters sets the
            // counter to 25/25.
            if (temp.length() > 25) {
                Toast.makeText(MyMottoAct.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                /** 删除多余的字 */
                int tempSelection = editStart;
                my_mottoEditText.setText(s.toString().substring(0, 25));
                /** 设置光标位置，不超过截断后的长度 */
                my_mottoEditText.setSelection(Math.min(tempSelection, 25));
            } else {
                tv.setText((my_mottoEditText.length())+"/25");
            }

        }
    };

}
