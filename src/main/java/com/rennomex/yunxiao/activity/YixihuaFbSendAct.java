/*
 * Feedback form with name, phone and content fields; the toolbar right button, labelled send,
 * posts them together and closes the screen once the server replies. onCreate sets the layout and
 * binds the three fields through ButterKnife. initView, a BaseActivity override, sets the title
 * and button text and creates the YxApi that send uses.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.YixihuaFbSendReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YixihuaFbSendAct extends BaseActivity {

    private YxApi yxApi;
    @Bind(R.id.name_yixihua_fb_send)
    EditText nameYixihuaFbSend;
    @Bind(R.id.tel_yixihua_fb_send)
    EditText telYixihuaFbSend;
    @Bind(R.id.content_yixihua_fb_send)
    EditText contentYixihuaFbSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yixihua_fb_send);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.yixihua_send));
        setbtn_rightTxtRes(getString(R.string.send));

        yxApi = YxService.createYxService();
    }

    @Override
    protected void rightOnClick() {
        // All three fields must be non-blank after trimming; if any one is blank, a single prompt
        // to complete the form is shown and nothing is sent.
        if (StringUtils.isEmpty(nameYixihuaFbSend.getText().toString().trim())
                || StringUtils.isEmpty(telYixihuaFbSend.getText().toString().trim())
                || StringUtils.isEmpty(contentYixihuaFbSend.getText().toString().trim())) {
            ToastUtils.show(this, "请将信息填写完整");
        } else {
            send(nameYixihuaFbSend.getText().toString().trim(),telYixihuaFbSend.getText().toString().trim(),contentYixihuaFbSend.getText().toString().trim());
        }
    }
    /**
     * The trimmed phone goes into mobile and the name into usernick. The reply text from
     * YxService.flatMsg is toasted and the screen closes. On error ApiException.exceptionHandler
     * runs and the form keeps what was typed.
     */
    private void send(String name,String tel,String content){
        YixihuaFbSendReqModel reqModel = new YixihuaFbSendReqModel();
        reqModel.setContent(content);
        reqModel.setMobile(tel);
        reqModel.setUsernick(name);
        yxApi.postYixihuaFbSend(reqModel)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.show(this,s);
                    finish();
                }, throwable -> ApiException.exceptionHandler(this, throwable));
    }
}
