/*
 * Confirms and performs the removal of one relation record handed over in the intent. The
 * isRelationed extra chooses the request. When it is false, only the record id is sent, and on
 * success the screen returns result 1006. When it is true, the type, class, course, duty flag and
 * student are sent, and on success the app reopens on PrepareDataNewAct. The delete button is
 * disabled while a request is in flight and re-enabled when that request succeeds or fails.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.model.DeleteMyRelationedModel;
import com.rennomex.yunxiao.model.DeleteMyRelationingModel;
import com.rennomex.yunxiao.model.MyRelationResModel;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteGuanLianAct extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * False unless the caller passes true; a true value selects deleteRelationed over
     * deleteRelationing.
     */
    private boolean isRelationed = false;
    /**
     * Replaced in onCreate by the relationBean extra; both delete methods read their request
     * fields from it.
     */
    private MyRelationResModel mData = new MyRelationResModel();
    private YxApi4Hrb yxApi4Hrb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleteguanliandialog);
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        if (getIntent() != null) {
            isRelationed = getIntent().getBooleanExtra("isRelationed", false);
            mData = (MyRelationResModel) getIntent().getSerializableExtra("relationBean");
        }
        tv_guanlian_cancel = (TextView) findViewById(R.id.tv_guanlian_cancel);
        tv_guanlian_delect = (TextView) findViewById(R.id.tv_guanlian_delect);
        tv_guanlian_cancel.setOnClickListener(this);
        tv_guanlian_delect.setOnClickListener(this);
    }

    TextView tv_guanlian_cancel;
    TextView tv_guanlian_delect;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guanlian_cancel:
                finish();
                break;
            case R.id.tv_guanlian_delect:
                if (Network.isNetwork(this)) {
                    // Disabled before the request so repeated taps cannot send it twice; both
                    // callbacks of each request enable it again.
                    tv_guanlian_delect.setEnabled(false);
                    if (isRelationed) {
                        deleteRelationed();
                    } else {
                        deleteRelationing();
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.network_fail));
                }
                break;
        }
    }

    private void deleteRelationing() {
        DeleteMyRelationingModel deleteMyRelationingModel = new DeleteMyRelationingModel();
        // Only the record id is sent for this kind of removal.
        deleteMyRelationingModel.setId(mData.getId());

        yxApi4Hrb.postAppNewRelationingInfo(deleteMyRelationingModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resModels -> {
                    tv_guanlian_delect.setEnabled(true);
                    // On success the caller receives result code 1006 before this screen closes.
                    setResult(1006);
                    finish();
                }, throwable -> {
                    tv_guanlian_delect.setEnabled(true);
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    public void deleteRelationed() {
        DeleteMyRelationedModel model = new DeleteMyRelationedModel();
        model.setType(mData.getApplyType());
        model.setClassId(mData.getClassId());

        // A suffix containing 教师 loses its last two characters, so for example 数学教师 becomes 数学.
        // Any other suffix is sent unchanged.
        String courseName;
        if (mData.getCourseSuffix().contains("教师")) {
            courseName = mData.getCourseSuffix().substring(0, mData.getCourseSuffix().length() - 2);
        } else {
            courseName = mData.getCourseSuffix();
        }
        model.setCourseName(courseName);
        model.setIsDuty(mData.getIsDuty());
        model.setStudentId(mData.getStudentId());
        yxApi4Hrb.postAppNewRelationedInfo(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resModels -> {
                    tv_guanlian_delect.setEnabled(true);
                    // Calls exitExceptCurrent on the application, opens PrepareDataNewAct with
                    // currentTabIndex 3 and signJunp true, then closes this screen.
                    MyApplication.getInstance().exitExceptCurrent();
                    Intent intent = new Intent(this, PrepareDataNewAct.class);
                    intent.putExtra("currentTabIndex", 3);
                    intent.putExtra("signJunp", true);
                    startActivity(intent);
                    finish();
                }, throwable -> {
                    tv_guanlian_delect.setEnabled(true);
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

}
