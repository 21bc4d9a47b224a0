/*
 * Feedback screen with one text box; the toolbar right button, labelled send, posts the trimmed
 * text to the server and closes the screen once the server replies. onCreate sets the layout and
 * binds the field through ButterKnife. initView, a BaseActivity override, sets the title and
 * button text and creates the YxApi that send needs.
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
import com.rennomex.yunxiao.model.YixihuaFbListenReqModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YixihuaFbListenAct extends BaseActivity {

    private YxApi yxApi;
    @Bind(R.id.content_yixihua_fb_listen)
    EditText contentYixihuaFbListen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yixihua_fb_listen);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.yixihua_listen));
        setbtn_rightTxtRes(getString(R.string.send));

        yxApi = YxService.createYxService();
    }

    @Override
    protected void rightOnClick() {
        // Whitespace-only input counts as empty and only prompts; otherwise the trimmed text is
        // sent, e.g. "  hi  " is sent as "hi".
        if (StringUtils.isEmpty(contentYixihuaFbListen.getText().toString().trim())) {
            ToastUtils.show(this, "请输入内容！");
        } else {
            send(contentYixihuaFbListen.getText().toString().trim());
        }
    }
    private void send(String content){
        YixihuaFbListenReqModel reqModel = new YixihuaFbListenReqModel();
        reqModel.setContent(content);
        // The post runs on the IO scheduler and YxService.flatMsg yields a message string that is
        // toasted on the main thread before the screen closes. On error
        // ApiException.exceptionHandler handles it and the screen stays open with the text intact.
        yxApi.postYixihuaFbListen(reqModel)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.show(this,s);
                    finish();
                }, throwable -> ApiException.exceptionHandler(this, throwable));
    }
}
