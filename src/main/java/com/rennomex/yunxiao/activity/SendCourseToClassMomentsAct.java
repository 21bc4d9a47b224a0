/*
 * Shares a course, described by the lessonId, courseType, kechengName and cover extras, to one or
 * more classes together with a short text. Tapping the add-class row opens
 * ChooseClass4SendClassMomentsAct with the current selection. Its result replaces selectedList and
 * the label. The send button builds the request from the extras, the text and the selected
 * classes, posts it, and closes the screen only on success.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.AddClassMomentsReqModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.SendCourseToClassMoentsModel;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享课程到班级圈：课程(lessonId、courseType、kechengName、cover)加一句话，发到选中的班级
 */
public class SendCourseToClassMomentsAct extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the class chooser, checked in onActivityResult.
     */
    private static final int REQUEST_CLASS = 33;

    private EditText contentSendCourse;
    private TextView classNickSendCourse;
    /**
     * Starts empty and is replaced as a whole by each chooser result. Sending is refused while it
     * is empty.
     */
    private List<ClassNewRespModel> selectedList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_course_to_class_moments);
        setTitle("分享到班级圈");
        setbtn_rightTxtRes(getString(R.string.send));
        loadingDialog = new LoadingDialog(this, getString(R.string.sending));
        contentSendCourse = (EditText) findViewById(R.id.content_send_course);
        classNickSendCourse = (TextView) findViewById(R.id.classNick_send_course);
        ((TextView) findViewById(R.id.name_send_course)).setText(getIntent().getStringExtra("kechengName"));
        GlideUtils.showImageView(getIntent().getStringExtra("cover"), (ImageView) findViewById(R.id.cover_send_course));
        findViewById(R.id.add_class_send_course).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ChooseClass4SendClassMomentsAct.class);
        // The selection goes to the chooser as a Serializable extra, the same form in which it
        // comes back in onActivityResult.
        intent.putExtra("classList", (Serializable) selectedList);
        intent.putExtra("titlename", "班级圈");
        startActivityForResult(intent, REQUEST_CLASS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without classList leaves both the selection and the
        // label unchanged.
        if (requestCode == REQUEST_CLASS && resultCode == RESULT_OK && data.getSerializableExtra("classList") != null) {
            selectedList = (List<ClassNewRespModel>) data.getSerializableExtra("classList");
            StringBuilder classes = new StringBuilder();
            for (ClassNewRespModel clazz : selectedList) {
                // Names are joined with a full-width comma: two classes give "A，B", where each
                // name is built by StringUtils.getClassGradeName from the class's grade name and
                // nick.
                if (classes.length() > 0) {
                    classes.append("，");
                }
                classes.append(StringUtils.getClassGradeName(clazz.getClassGradeName(), clazz.getClassNick()));
            }
            classNickSendCourse.setText(classes);
        }
    }

    @Override
    protected void rightOnClick() {
        if (selectedList.size() == 0) {
            ToastUtils.show(this, "请选择班级");
            return;
        }
        SendCourseToClassMoentsModel model = new SendCourseToClassMoentsModel();
        model.setLessonId(getIntent().getStringExtra("lessonId"));
        model.setCourseType(getIntent().getStringExtra("courseType"));
        model.setKechengName(getIntent().getStringExtra("kechengName"));
        model.setCover(getIntent().getStringExtra("cover"));
        // Leading and trailing spaces are trimmed; an empty text is still sent.
        model.setContent(contentSendCourse.getText().toString().trim());
        List<AddClassMomentsReqModel.ClassBean> classList = new ArrayList<>();
        for (ClassNewRespModel clazz : selectedList) {
            // Each selected class becomes one ClassBean with its id, nick, grade and grade name,
            // in selection order.
            classList.add(new AddClassMomentsReqModel.ClassBean(clazz.getClassId(), clazz.getClassNick(),
                    clazz.getClassGrade(), clazz.getClassGradeName()));
        }
        model.setClassList(classList);
        // Shown before the request; both the success and the error callback dismiss it.
        loadingDialog.show();
        YxService4Hrb.createYxService4Yw().sendCourseToClassMoents(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regosterCodeModel -> {
                    loadingDialog.dismiss();
                    // The server's message is shown and the screen closes. On error the screen
                    // stays open with its text and classes, so the user can send again.
                    ToastUtils.show(this, regosterCodeModel.getMessage());
                    finish();
                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }
}
