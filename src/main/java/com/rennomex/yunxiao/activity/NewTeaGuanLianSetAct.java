/*
 * Lets a teacher pick a school phase and subject, choose the classes to link to it, and send that
 * link to the server as an add, a modify or a delete request. One full-screen popup holds two
 * panels, a phase list with a subject wheel and a class grid, and showPopWindow decides which one
 * is visible. Loading runs as a chain of requests: initStage fills the phases, selects the first
 * one and calls initSubject, and confirming a subject calls initClass, which pre-marks classes
 * whose names are in classInfo. The shared lists are refilled in place, so the adapters created in
 * initPopWindow keep reading the same instances. After a successful submit, a dialog either
 * finishes with result 1002 or logs in again to refresh data.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.GunLunAdapter;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.AddClassSubjectInfoModel;
import com.rennomex.yunxiao.model.AppNewTeaListModel;
import com.rennomex.yunxiao.model.ClassInfoNewReqModel;
import com.rennomex.yunxiao.model.ClassInfoNewRespModel;
import com.rennomex.yunxiao.model.ClassSubjectInfoReqModel;
import com.rennomex.yunxiao.model.ClassSubjectInfoRespModel;
import com.rennomex.yunxiao.model.Login4hrbReqModel;
import com.rennomex.yunxiao.model.ModifyClassSubjectInfoModel;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GunLunListView;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewTeaGuanLianSetAct extends Base2Activity {
    @Bind(R.id.tvselect_subject__more)
    TextView tvSelectSubjectMore;
    @Bind(R.id.tv_select_subject)
    TextView tvSelectSubject;
    @Bind(R.id.layout_select_subject)
    LinearLayout layoutSelectSubject;
    @Bind(R.id.tv_select_class)
    TextView tvSelectClass;


    /**
     * Wheel adapter over subjectList; it is created once in initPopWindow and notified each time
     * initSubject refills the list.
     */
    private GunLunAdapter gunLunAdapter;
    private ClassAdapter classAdapter;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Classes offered for the chosen phase and subject. Each item's choose flag is the grid
     * selection: initClass presets it and taps toggle it.
     */
    private List<ClassInfoNewRespModel> classList = new ArrayList<>();
    /**
     * Display names of the classes already linked, used by initClass to preselect matching grid
     * items. It is filled only in edit mode and cleared whenever a new subject is confirmed.
     */
    private List<String> classInfo = new ArrayList<>();
    /**
     * Wheel items: the server's subjects with two empty items in front and three behind, so index
     * 2 is always the first real subject when the list is non-empty.
     */
    private List<ClassSubjectInfoRespModel> subjectList = new ArrayList<>();
    /**
     * The selection to submit. In edit mode it starts as the received record; the popup's add
     * button replaces it with a new model built from the chosen classes, stageName and
     * subjectName.
     */
    private AppNewTeaListModel appNewTeaListModel;
    private List<PhaseResultModel> mStageList = new ArrayList<>();
    private StageAdapter stageAdapter;
    /**
     * Phase highlighted in the phase list and sent with the subject query; StageAdapter compares
     * every row's name against it.
     */
    private String stageName;
    private String subjectName;
    private RelativeLayout layout_class;
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog addLoading, deleteLoading, loadingDialog;
    /**
     * 1 means editing an existing link, with the subject locked and delete enabled; any other
     * value, including the default 0 when the extra is absent, means adding.
     */
    private int isEdit;
    /**
     * The record as received for editing. Unlike appNewTeaListModel it is never replaced, so
     * modify and delete always use its phase, course and original class ids.
     */
    private AppNewTeaListModel receiveTeaListModel;
    /**
     * Set only by the class popup's add button. In edit mode, a submit without it finishes the
     * screen without sending anything.
     */
    private boolean isModifyData;
    private RelativeLayout layout_subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tea_guan_lian_set);
        ButterKnife.bind(this);
    }

    /**
     * Sets the title and right-button text, creates the API client and three loading dialogs,
     * builds the popup, then branches on the isEdit extra: add mode starts loading phases, and
     * edit mode fills the screen from the passed record.
     */
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle("添加关联学科");
        setbtn_rightTxtRes("删除学科");
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        addLoading = new LoadingDialog(this, getString(R.string.uploading_data), R.style.loadingDialogStyle);
        deleteLoading = new LoadingDialog(this, getString(R.string.cleaning_subject), R.style.loadingDialogStyle);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        // The delete button starts hidden and is shown again only in the edit branch below.
        hidebtn_right();
        // The popup and its adapters are built before any request starts, so they already exist
        // when the asynchronous responses arrive and notify them.
        initPopWindow();
        if (getIntent() != null) {
            isEdit = getIntent().getIntExtra("isEdit", 0);
        }
        if (isEdit != 1) {
            initStage();
        } else {
            showbtn_right();
            // The record comes from the "modifyData" extra. Both fields refer to the same object
            // until the popup's add button builds a new one.
            appNewTeaListModel = (AppNewTeaListModel) getIntent().getSerializableExtra("modifyData");
            receiveTeaListModel = appNewTeaListModel;
            if (appNewTeaListModel != null) {
                // Disabling the row and removing its arrow icon locks phase and subject, so only
                // the set of classes can change while editing.
                layoutSelectSubject.setEnabled(false);
                tvSelectSubjectMore.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvSelectSubject.setText(appNewTeaListModel.getPhaseName() + " - " + appNewTeaListModel.getCourseName());
                List<AppNewTeaListModel.ClassesBean> classes = appNewTeaListModel.getClasses();
                if (classes != null && classes.size() > 0) {
                    // Joins the class names with "; " for the label and records each name in
                    // classInfo. For example, two classes named A and B give the label "A; B" and
                    // classInfo [A, B]. An empty or null class list leaves the row text as it was.
                    String classNames = StringUtils.getClassGradeName(classes.get(0).getGrade(), classes.get(0).getClassNick());
                    classInfo.add(StringUtils.getClassGradeName(classes.get(0).getGrade(), classes.get(0).getClassNick()));
                    for (int i = 1; i < classes.size(); i++) {
                        classNames = classNames + "; " + StringUtils.getClassGradeName(classes.get(i).getGrade(), classes.get(i).getClassNick());
                        classInfo.add(StringUtils.getClassGradeName(classes.get(i).getGrade(), classes.get(i).getClassNick()));
                    }
                    tvSelectClass.setText(classNames);
                }
                // Loads every class for the existing phase and course, so the grid can show the
                // linked ones as already chosen.
                initClass(appNewTeaListModel.getPhaseName(), appNewTeaListModel.getCourseName());
            }
        }
    }

    /**
     * Fetches the classes for a phase and course and replaces classList with them. Items whose
     * grade-and-nickname label is in classInfo are marked as chosen, so matching is by display
     * name, not by class id. A null result leaves the old list in place, and errors go to the
     * shared exception handler.
     */
    private void initClass(String phaseName, String courseName) {
        ClassInfoNewReqModel classInfoNewReqModel = new ClassInfoNewReqModel();
        classInfoNewReqModel.setPhaseName(phaseName);
        classInfoNewReqModel.setCourseName(courseName);
        // The request runs on an IO thread and the result is delivered on the main thread, so the
        // list and adapter are only touched on the UI thread.
        yxApi4Hrb.getClassInfo(classInfoNewReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResult -> {
                    if (stringResult != null) {
                        // Cleared and refilled rather than reassigned, because the grid adapter
                        // holds this same list instance.
                        if (classList != null && classList.size() > 0) {
                            classList.clear();
                        }
                        classList.addAll(stringResult);
                        for (int i = 0; i < classList.size(); i++) {
                            if (classInfo.contains(StringUtils.getClassGradeName(classList.get(i).getGrade(), classList.get(i).getClassNick()))) {
                                classList.get(i).setChoose(true);
                            }
                        }
                    }
                    if (classAdapter != null) {
                        classAdapter.notifyDataSetChanged();
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
    }

    /**
     * Inflates one full-screen popup that contains both the subject panel and the class panel. It
     * binds the list adapters to the shared lists and attaches every popup handler.
     */
    private void initPopWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_guan_lian_set, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping this view, like the close and cancel texts, only dismisses the popup and applies
        // nothing.
        View layout_view = contentView.findViewById(R.id.layout_view);
        layout_class = (RelativeLayout) contentView.findViewById(R.id.layout_class);
        TextView tv_class_close = (TextView) contentView.findViewById(R.id.tv_class_close);
        GridView grid_class = (GridView) contentView.findViewById(R.id.grid_class);
        Button btn_class_add = (Button) contentView.findViewById(R.id.btn_class_add);
        layout_subject = (RelativeLayout) contentView.findViewById(R.id.layout_subject);
        ListView lv_phase = (ListView) contentView.findViewById(R.id.lv_phase);
        GunLunListView lv_subject = (GunLunListView) contentView.findViewById(R.id.lv_subject);
        TextView tv_subject_cancel = (TextView) contentView.findViewById(R.id.tv_subject_cancel);
        TextView tv_subject_sure = (TextView) contentView.findViewById(R.id.tv_subject_sure);

        stageAdapter = new StageAdapter(mStageList);
        lv_phase.setAdapter(stageAdapter);
        lv_phase.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a phase updates stageName, redraws the rows so the highlight moves, and
                // reloads the subject wheel for that phase.
                stageName = mStageList.get(position).getPhasename();
                stageAdapter.notifyDataSetChanged();
                initSubject();
            }
        });


        gunLunAdapter = new GunLunAdapter(this, subjectList);
        lv_subject.setAdapter(gunLunAdapter);
        lv_subject.setSelectionChangeLisenter(new GunLunListView.onSelectionChangeLisenter() {
            @Override
            public void onSelectionChange(int position) {
                // When the wheel stops on an empty padding item, subjectName falls back to index
                // 2, the first real subject after the two leading placeholders. For example,
                // stopping on index 0 picks the item at index 2.
                if (!StringUtils.isBlank(subjectList.get(position).getCourseName())) {
                    subjectName = subjectList.get(position).getCourseName();
                } else {
                    subjectName = subjectList.get(2).getCourseName();
                }
            }
        });
        classAdapter = new ClassAdapter(this, classList);
        grid_class.setAdapter(classAdapter);
        grid_class.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a grid cell flips its chosen flag, and the redraw switches the cell
                // between its selected and unselected look.
                if (!classList.get(position).isChoose()) {
                    classList.get(position).setChoose(true);
                } else {
                    classList.get(position).setChoose(false);
                }
                classAdapter.notifyDataSetChanged();
            }
        });
        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_class_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        btn_class_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the edit as changed, then rebuilds appNewTeaListModel from scratch with
                // the current stageName, subjectName and every chosen class, dropping the earlier
                // model.
                isModifyData = true;
                popupWindow.dismiss();
                if (classList != null) {
                    String classNames = "";
                    appNewTeaListModel = null;
                    appNewTeaListModel = new AppNewTeaListModel();
                    List<AppNewTeaListModel.ClassesBean> classes = new ArrayList<>();
                    for (int i = 0; i < classList.size(); i++) {
                        if (classList.get(i).isChoose()) {
                            // Each chosen name is appended with "; ", so the last two characters
                            // are cut before display; for example, "A; B; " is shown as "A; B".
                            // When nothing is chosen, the prompt text is restored, and submit
                            // treats that text as incomplete.
                            classNames = classNames + StringUtils.getClassGradeName
                                    (classList.get(i).getGrade(), classList.get(i).getClassNick()) + "; ";
                            AppNewTeaListModel.ClassesBean classesBean = new AppNewTeaListModel.ClassesBean();
                            classesBean.setClassId(classList.get(i).getClassId());
                            classesBean.setClassNick(classList.get(i).getClassNick());
                            classesBean.setGrade(classList.get(i).getGrade());
                            classes.add(classesBean);
                        }
                    }
                    if (StringUtils.isBlank(classNames)) {
                        tvSelectClass.setText("请选择您要关联的班级");
                    } else {
                        tvSelectClass.setText(classNames.substring(0, classNames.length() - 2));
                    }
                    appNewTeaListModel.setPhaseName(stageName);
                    appNewTeaListModel.setCourseName(subjectName);
                    appNewTeaListModel.setClasses(classes);
                }
            }
        });
        tv_subject_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_subject_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming a subject writes "phase - subject" into the row and resets the class
                // row to its prompt. It also empties classInfo so nothing is preselected, then
                // loads the classes for the new pair.
                popupWindow.dismiss();
                tvSelectSubject.setText(stageName + " - " + subjectName);
                tvSelectClass.setText("请选择您要关联的班级");
                if (classInfo.size() > 0) {
                    classInfo.clear();
                }
                initClass(stageName, subjectName);
            }
        });
    }

    /**
     * The right title button, shown only in edit mode, opens a bottom confirmation dialog;
     * deleteData runs only after the delete option is tapped.
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        new CustomBottomDialog.Builder(this)
                .setType(2)
                .setTitle("您是否删除此学科")
                .setMind3Click("删除", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteData();
                    }
                })
                .setBottomClick("取消", R.color.gray, (dialog, which) -> dialog.dismiss())
                .show();
    }


    /**
     * Chosen state is read from the row texts: while a row still shows its exact prompt string,
     * nothing has been chosen for it. The subject row opens panel 1 only when phases have loaded,
     * and the class row opens panel 2 only after a subject is set. Submit needs both, then
     * modifies in edit mode and adds otherwise.
     */
    @OnClick({R.id.layout_select_subject, R.id.layout_select_class, R.id.btn_submit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_subject:
                // The phase list stays empty in edit mode because initStage is skipped there, and
                // the subject row is also disabled in that mode.
                if (mStageList != null && mStageList.size() > 0) {
                    showPopWindow(1);
                } else {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("您还没有学科信息", R.color.msg_tab_grey, null)
                            .setBottomClick("确定", R.color.text_4397F5, (dialog, which) -> dialog.dismiss())
                            .show();
                }
                break;
            case R.id.layout_select_class:
                if (tvSelectSubject.getText().toString().equals("请选择您要关联的学科")) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请您先添加任教学科", R.color.msg_tab_grey, null)
                            .setBottomClick("确定", R.color.text_4397F5, (dialog, which) -> dialog.dismiss())
                            .show();
                } else {
                    showPopWindow(2);
                }
                break;
            case R.id.btn_submit_info:
                if (tvSelectSubject.getText().toString().equals("请选择您要关联的学科") || tvSelectClass.getText().toString().equals("请选择您要关联的班级")) {
                    new CustomBottomDialog.Builder(this)
                            .setType(1)
                            .setMind2Click("请完善关联信息", R.color.msg_tab_grey, null)
                            .setBottomClick("确定", R.color.text_4397F5, (dialog, which) -> dialog.dismiss())
                            .show();
                } else {
                    if (isEdit == 1) {
                        modifyData();
                    } else {
                        addData();
                    }
                }
                break;
        }
    }

    /**
     * Sends the chosen phase, course and class ids as an add request when a network is available,
     * and shows a toast otherwise. The loading dialog is closed on both success and error.
     */
    private void addData() {
        if (NetworkUtils.isNetwork(this)) {
            addLoading.show();
            AddClassSubjectInfoModel infoModel = new AddClassSubjectInfoModel();
            if (isEdit == 1) {
                infoModel.setCourseName(receiveTeaListModel.getCourseName());
                infoModel.setPhaseName(receiveTeaListModel.getPhaseName());
            } else {
                infoModel.setCourseName(appNewTeaListModel.getCourseName());
                infoModel.setPhaseName(appNewTeaListModel.getPhaseName());
            }
            // Class ids come from the model built by the popup's add button; a null or empty class
            // list sends an empty id list.
            List<AppNewTeaListModel.ClassesBean> classes = appNewTeaListModel.getClasses();
            List<String> strClass = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (int i = 0; i < classes.size(); i++) {
                    strClass.add(classes.get(i).getClassId());
                }
            }
            infoModel.setClassId(strClass);
            yxApi4Hrb.addClassSubjectInfo(infoModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        addLoading.dismiss();
                        // Only code 1 shows the success dialog; any other code just closes the
                        // loading dialog with no further message.
                        if (stringResult.getCode() == 1) {
                            new CustomDialog.Builder(this)
                                    .setMessage("您关联班级成功，请进入我的-刷新数据")
                                    .setType(4)
                                    .setNegativeButton("一会刷新", (dialog, which) -> {
                                        dialog.dismiss();
                                        // Setting result 1002 before finishing lets the calling
                                        // screen see that the links changed.
                                        setResult(1002);
                                        finish();
                                    })
                                    .setPositiveButton("马上刷新", (dialog, which) -> {
                                        dialog.dismiss();
                                        // Refreshing right away logs in again and opens the
                                        // data-preparation screen with isRefresh set.
                                        login();
                                    })
                                    .show();
                        }
                    }, throwable -> {
                        addLoading.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Sends the original phase and course with two id lists: setClassId2 gets the ids linked
     * before, from receiveTeaListModel, and setClassId gets the newly chosen ones. For example, an
     * original [c1, c2] changed to [c2, c3] sends classId2 [c1, c2] and classId [c2, c3]. If the
     * popup's add button was never pressed, the screen finishes without any request.
     */
    private void modifyData() {
        if (NetworkUtils.isNetwork(this)) {
            if (isModifyData) {
                addLoading.show();
                ModifyClassSubjectInfoModel infoModel = new ModifyClassSubjectInfoModel();
                infoModel.setCourseName(receiveTeaListModel.getCourseName());
                infoModel.setPhaseName(receiveTeaListModel.getPhaseName());
                List<AppNewTeaListModel.ClassesBean> oldClasses = receiveTeaListModel.getClasses();
                List<String> oldClassIds = new ArrayList<>();
                if (oldClasses != null && oldClasses.size() > 0) {
                    for (int i = 0; i < oldClasses.size(); i++) {
                        oldClassIds.add(oldClasses.get(i).getClassId());
                    }
                }
                infoModel.setClassId2(oldClassIds);
                List<AppNewTeaListModel.ClassesBean> classes = appNewTeaListModel.getClasses();
                List<String> strClass = new ArrayList<>();
                if (classes != null && classes.size() > 0) {
                    for (int i = 0; i < classes.size(); i++) {
                        strClass.add(classes.get(i).getClassId());
                    }
                }
                infoModel.setClassId(strClass);
                yxApi4Hrb.modifyClassSubjectInfo(infoModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stringResult -> {
                            addLoading.dismiss();
                            if (stringResult.getCode() == 1) {
                                new CustomDialog.Builder(this)
                                        .setMessage("您关联班级成功，请进入我的-刷新数据")
                                        .setType(4)
                                        .setNegativeButton("一会刷新", (dialog, which) -> {
                                            dialog.dismiss();
                                            setResult(1002);
                                            finish();
                                        })
                                        .setPositiveButton("马上刷新", (dialog, which) -> {
                                            dialog.dismiss();
                                            login();
                                        })
                                        .show();
                            }
                        }, throwable -> {
                            addLoading.dismiss();
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
            } else {
                finish();
            }
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Removes the received link using its phase, course and original class ids, and ignores any
     * class choices not yet submitted. The add request model is reused as the payload.
     */
    private void deleteData() {
        if (NetworkUtils.isNetwork(this)) {
            deleteLoading.show();
            AddClassSubjectInfoModel infoModel = new AddClassSubjectInfoModel();
            infoModel.setCourseName(receiveTeaListModel.getCourseName());
            infoModel.setPhaseName(receiveTeaListModel.getPhaseName());
            List<AppNewTeaListModel.ClassesBean> classes = receiveTeaListModel.getClasses();
            List<String> strClass = new ArrayList<>();
            if (classes != null && classes.size() > 0) {
                for (int i = 0; i < classes.size(); i++) {
                    strClass.add(classes.get(i).getClassId());
                }
            }
            infoModel.setClassId(strClass);
            yxApi4Hrb.deleteClassSubjectInfo(infoModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        deleteLoading.dismiss();
                        if (stringResult.getCode() == 1) {
                            new CustomDialog.Builder(this)
                                    .setMessage("您的关联班级信息发生变化，请进入我的-刷新数据")
                                    .setType(4)
                                    .setNegativeButton("一会刷新", (dialog, which) -> {
                                        dialog.dismiss();
                                        setResult(1002);
                                        finish();
                                    })
                                    .setPositiveButton("马上刷新", (dialog, which) -> {
                                        dialog.dismiss();
                                        login();
                                    })
                                    .show();
                        }
                    }, throwable -> {
                        deleteLoading.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * Loads the phases, selects the first one as stageName and chains into initSubject, so the
     * wheel fills without any user action. A failed request leaves the list empty, and the subject
     * row then shows the no-subject dialog.
     */
    private void initStage() {
        yxApi4Hrb.getphaseV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (mStageList != null && mStageList.size() > 0) {
                        mStageList.clear();
                    }
                    if (model != null && model.size() > 0) {
                        mStageList.addAll(model);
                        stageName = mStageList.get(0).getPhasename();
                        initSubject();
                    }
                    if (stageAdapter != null) {
                        stageAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                });

    }

    /**
     * Queries the subjects for stageName and rebuilds subjectList in place. For example, 4
     * subjects give 2 + 4 + 3 = 9 items, with the real ones at indexes 2 to 5. subjectName
     * defaults to the first real subject before the wheel moves, and an empty result leaves the
     * wheel empty.
     */
    private void initSubject() {
        ClassSubjectInfoReqModel reqModel = new ClassSubjectInfoReqModel();
        reqModel.setClassType(stageName);
        yxApi4Hrb.getClassSubjectInfo(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(models -> {
                    if (subjectList != null && subjectList.size() > 0) {
                        subjectList.clear();
                    }
                    if (models != null && models.size() > 0) {
                        // empty placeholder items pad both ends of the wheel list
                        ClassSubjectInfoRespModel subjectModel1 = new ClassSubjectInfoRespModel();
                        // One empty model object fills every padding slot; these blank items are
                        // what the wheel's selection listener detects and skips.
                        subjectList.add(subjectModel1);
                        subjectList.add(subjectModel1);
                        subjectName = models.get(0).getCourseName();
                        subjectList.addAll(models);
                        subjectList.add(subjectModel1);
                        subjectList.add(subjectModel1);
                        subjectList.add(subjectModel1);
                    }
                    if (gunLunAdapter != null) {
                        gunLunAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                });
    }

    /**
     * Logs in again with the stored name and password and saves the returned token, platform flag,
     * user details and credentials. It then opens PrepareDataNewAct or PrepareDataAct with
     * isRefresh set to true. This screen is not finished here, and a login error only closes the
     * loading dialog.
     */
    private void login() {
        loadingDialog.show();
        final Login4hrbReqModel model = new Login4hrbReqModel();
        String passWord = Spf4RefreshUtils.getPassWord(this);
        String logName = Spf4RefreshUtils.getLogName(this);
        model.setUsername(logName);
        model.setPassword(passWord);
        YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        yxApi4Hrb.loginV4(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login4hrbRespModel -> {
                    loadingDialog.dismiss();
                    MobclickAgent.onProfileSignIn(login4hrbRespModel.getUsername());
                    // The token is stored with the "Bearer " prefix already added.
                    Spf4RefreshUtils.putJwt(this, "Bearer " + login4hrbRespModel.getJwt());
                    Spf4RefreshUtils.putIsNewPlf(this, login4hrbRespModel.isIs_new_plf());
                    Spf4RefreshUtils.setUsernameAndAuthCode(this, login4hrbRespModel.getUsername(), login4hrbRespModel.getAuthcode());
                    // The password and name saved here come from the request model, so they are
                    // the values that were just read from storage.
                    Spf4RefreshUtils.setPassWord(getApplicationContext(), model.getPassword());
                    Spf4RefreshUtils.setMD5PassWord(getApplicationContext(), MD5Utils.get32MD5Str(model.getPassword()));
                    Spf4RefreshUtils.setLogName(getApplicationContext(), model.getUsername());
                    Spf4RefreshUtils.putNickName(getApplicationContext(), login4hrbRespModel.getNickname());
                    Spf4RefreshUtils.putUserId(getApplicationContext(), login4hrbRespModel.getUserid());
                    Intent intent;
                    // Reads back the platform flag saved just above to choose which screen to
                    // open.
                    if (Spf4RefreshUtils.isNewPlf(this)) {
                        intent = new Intent(this, PrepareDataNewAct.class);
                    } else {
                        intent = new Intent(this, PrepareDataAct.class);
                    }
                    intent.putExtra("isRefresh", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }, throwable -> loadingDialog.dismiss());

    }

    /**
     * Type 1 shows only the subject panel and type 2 only the class panel; any other value leaves
     * both panels as they were. The popup is shown at the bottom of the window, anchored through
     * its own content view.
     */
    private void showPopWindow(int type) {
        if (type == 1) {
            if (layout_subject != null) {
                layout_subject.setVisibility(View.VISIBLE);
            }
            if (layout_class != null) {
                layout_class.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (layout_subject != null) {
                layout_subject.setVisibility(View.GONE);
            }
            if (layout_class != null) {
                layout_class.setVisibility(View.VISIBLE);
            }
        }
        if (popupWindow != null && contentView != null) {
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Adapter for the phase list over the shared mStageList instance, so clearing and refilling
     * that list appears after a notify. Rows reuse their views through a ViewHolder stored in the
     * tag.
     */
    private class StageAdapter extends BaseAdapter {

        List<PhaseResultModel> list;

        public StageAdapter(List<PhaseResultModel> list) {
            // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
            this.list = list == null ? new ArrayList<PhaseResultModel>() : list;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public PhaseResultModel getItem(int i) {

            return list.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }


        /**
         * The row whose name equals stageName gets a white background and every other row the
         * activity background colour, which marks the current phase.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(NewTeaGuanLianSetAct.this, R.layout.activity_select_subject_item4, null);
                holder.titile = (TextView) convertView.findViewById(R.id.tv_select_subject_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // stageName is set from the first phase before this adapter is notified, so it is
            // non-null whenever rows exist.
            if (stageName.equals(getItem(position).getPhasename())) {
                holder.titile.setBackgroundResource(R.color.white);
            } else {
                holder.titile.setBackgroundResource(R.color.act_bg);
            }
            holder.titile.setText(getItem(position).getPhasename());
            return convertView;
        }
    }

    class ViewHolder {
        TextView titile;
    }

    /**
     * Grid adapter for the classes. mClassList is the same instance as classList, so toggles and
     * refills made by the activity appear on the next redraw.
     */
    private class ClassAdapter extends MyAdapter<ClassInfoNewRespModel> {
        Context mContext;
        List<ClassInfoNewRespModel> mClassList;

        public ClassAdapter(Context context, List<ClassInfoNewRespModel> list) {
            super(context, list);
            mContext = context;
            mClassList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.selectassociationitem;
        }

        /**
         * Each cell shows the class's grade-and-nickname label. A chosen class gets the selected
         * background with white text, and an unchosen one the unselected background with dark
         * text.
         */
        @Override
        public void onInitView(View view, int position) {
            TextView tv_shenfen = (TextView) (get(view, R.id.tv_shenfen));
            tv_shenfen.setText(StringUtils.getClassGradeName(mClassList.get(position).getGrade(), mClassList.get(position).getClassNick()));
            if (mClassList.get(position).isChoose()) {
                tv_shenfen.setBackgroundResource(R.drawable.img_relation_select);
                tv_shenfen.setTextColor(NewTeaGuanLianSetAct.this.getResources().getColor(R.color.white));
            } else {
                tv_shenfen.setBackgroundResource(R.drawable.img_relation_unselect);
                tv_shenfen.setTextColor(NewTeaGuanLianSetAct.this.getResources().getColor(R.color.text_32));
            }
        }

    }

}
