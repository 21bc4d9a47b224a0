/*
 * Screen where a user asks to join as a lecturer by entering a name, a phone number and a summary
 * of up to 140 characters. onCreate sets the layout, creates the API service, binds the views and
 * then calls init, which styles the submit button and attaches the click and text listeners. A
 * clear button beside the name or phone field shows only while that field has text. Submit
 * requires a non-blank name and phone, shows a loading dialog and posts the three values on an IO
 * thread. On the main thread it then either toasts the server message and closes the screen, or
 * passes the error to ApiException.
 */
package com.rennomex.yunxiao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.YixihuaLecturerJoinReqModel;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinHallTeacherAct extends BaseActivity implements View.OnClickListener{

    /**
     * 服务接口
     **/
    private YxApi yxApi;
    /**
     * The view fields below are filled by the generated view binder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.join_name)
    EditText join_name;
    @Bind(R.id.join_phone)
    EditText join_phone;
    @Bind(R.id.bt_join_tijiao)
    Button bt_join_tijiao;
    @Bind(R.id.imgbt_join_name_clear)
    ImageButton imgbt_join_name_clear;
    @Bind(R.id.imgbt_join_phone_clear)
    ImageButton imgbt_join_phone_clear;
    @Bind(R.id.ed_join)
    EditText ed_join;
    @Bind(R.id.tv_join)
    TextView tv_join;
    private LoadingDialog dialog;
    private InputMethodManager inputMethodManager;
    /**
     * Replaced with a new model on every submit.
     */
    YixihuaLecturerJoinReqModel yixihuaLecturerJoinReqModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_hall_teacher);
        yxApi = YxService.createYxService();
        // Binding has to follow setContentView so the layout's views exist, and has to come before
        // init, which uses the bound fields.
        ButterKnife.bind(this);
        setTitle("加入名师堂");
        inputMethodManager = (InputMethodManager) getSystemService(
                this.INPUT_METHOD_SERVICE);
        init();
    }

    private void init() {
        // The dialog can be cancelled by the user, but the request keeps running, and its
        // callbacks still dismiss the dialog and finish the screen.
        dialog = new LoadingDialog(this, "正在提交");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 设置按钮周边
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 80);
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 80);
        // The normal drawable uses the orange color; the orange_bt drawable is passed for the two
        // other selector states.
        bt_join_tijiao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        bt_join_tijiao.setOnClickListener(this);
        imgbt_join_name_clear.setOnClickListener(this);
        imgbt_join_phone_clear.setOnClickListener(this);
        // The counter starts at the summary's current length, for example "0/140" for an empty
        // field.
        tv_join.setText(ed_join.getText().length()+"/140");
        ed_join.addTextChangedListener(mTextWatcher);
        join_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE hides the clear button but keeps its layout space.
                if (s.length()>0){
                    imgbt_join_name_clear.setVisibility(View.VISIBLE);
                }else {
                    imgbt_join_name_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        join_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    imgbt_join_phone_clear.setVisibility(View.VISIBLE);
                }else {
                    imgbt_join_phone_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Watches the summary field, keeps the counter in sync and trims input that goes past 140
     * characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置


        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The raw text shown here is replaced by the count in afterTextChanged on the same
            // edit.
            tv_join.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit sets the title bar's right-hand text to orange.
            getbtn_right_txt().setTextColor(getResources().getColor(
                    R.color.orange));

            editStart = ed_join.getSelectionStart();//获得光标开始位置
            editEnd = ed_join.getSelectionEnd();//获得光标结束位置

            // Example: with 140 characters and the cursor at 140, typing one more makes the length
            // 141, so the range from 140 to 141 is deleted and the text is back at 140.
            if (temp.length() > 140) {
                Toast.makeText(JoinHallTeacherAct.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);//删除多出字数对应位置的文字
                int tempSelection = editStart;
                // setText runs this watcher again; on that nested pass the length is within the
                // limit, so the else branch updates the counter.
                ed_join.setText(s);
                // Puts the cursor back where it was, because setText moves it.
                ed_join.setSelection(tempSelection);
            }else {
            tv_join.setText(ed_join.length()+"/140");
            }
        }
    };
    /**
     * Touches that no view consumes reach this method; on press-down it hides the keyboard of
     * whichever view has focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击屏幕时，隐藏软件盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbt_join_name_clear:
                join_name.setText("");
                break;
            case R.id.imgbt_join_phone_clear:
                join_phone.setText("");
                break;
            case R.id.bt_join_tijiao:
                // Only name and phone are checked; an empty summary is still submitted.
                if (StringUtils.isBlank(join_name.getText().toString()) || StringUtils.isBlank(join_phone.getText().toString())) {
                    ToastUtils.show(JoinHallTeacherAct.this, "请填写称呼或手机号");
                    return;
                }
                // The dialog is shown before the request starts, and both callbacks in netTiJiao
                // dismiss it.
                dialog.show();
                // 网络提交
                netTiJiao();
                break;
            default:
                break;
        }
    }
    private void netTiJiao() {
        yixihuaLecturerJoinReqModel = new YixihuaLecturerJoinReqModel();
        yixihuaLecturerJoinReqModel.setName(join_name.getText().toString());
        yixihuaLecturerJoinReqModel.setTel(join_phone.getText().toString());
        yixihuaLecturerJoinReqModel.setSummary(ed_join.getText().toString());
        // The request is subscribed on the IO scheduler, and its response goes through
        // YxService.msgOrError, which yields a message string or an error. The callbacks run on
        // the main thread so they can touch the dialog and the activity.
        yxApi.postJoinTeacher(yixihuaLecturerJoinReqModel)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::msgOrError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s ->{
                            dialog.dismiss();
                            ToastUtils.show(JoinHallTeacherAct.this, s);
                            JoinHallTeacherAct.this.finish();
                        },
                        throwable -> {
                            dialog.dismiss();
                            // On failure the screen stays open with its input kept, so the user
                            // can submit again.
                            ApiException.exceptionHandler(JoinHallTeacherAct.this, throwable);
                        }
                );
    }
}
