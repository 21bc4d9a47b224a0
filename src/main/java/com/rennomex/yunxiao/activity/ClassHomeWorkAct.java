/*
 * Drives a teacher's class-homework screen: a class picker, two tabs that switch between two
 * fragments sharing one container, and a title button whose action depends on whether any classes
 * exist. initView binds the views and reads the class id and name from the intent. It then starts
 * two background requests, one for the stage list and one for the initial stage and subject
 * record, and builds the class list and both fragments. classId decides which class the fragments
 * are created for, pos records which tab is showing, and buzhiboolean chooses what the right title
 * button does. onResume repeats either request whose data is still empty.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.fragment.JobanalysisFragment;
import com.rennomex.yunxiao.fragment.ReadhomeworkFragment;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassHomeWorkAct extends Base2Activity implements View.OnClickListener{
    @Bind(R.id.tv_new_center_left)
    TextView tvNewCenterLeft;
    @Bind(R.id.tv_new_center_right)
    TextView tvNewCenterRight;
    @Bind(R.id.fl_content_teacher_classhome)
    FrameLayout flContentTeacherclasshome;
    @Bind(R.id.draw_down_class_homework_list_teacher)
    RelativeLayout drawDownClasshomeworkListTeacher;
    @Bind(R.id.className_class_homework_list_teacher)
    TextView classNameClasshomeworkListTeacher;
    @Bind(R.id.drop_list_class_homework_list_teacher)
    ConstraintHeightListView drop_list_class_homework_list_teacher;
    @Bind(R.id.drop_list_frame_class_homework_list_teacher)
    FrameLayout dropListFrameClasshomeworkListTeacher;
    private String className;
    private String classId;
    private String schoolId;
    private ReadhomeworkFragment mReadhomeworkFragment;
    private JobanalysisFragment jobanalysisFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private List<ClassNewRespModel> classList;
    private ListviewAdapter adapter;
    Drawable drawable1;
    Drawable drawable2;
    private Dialog dialog4quit;
    boolean buzhiboolean = true;

    int pos = 1;

    private List<PhaseResultModel> mStageList = new ArrayList<>();
    private String stageId = "";
    private String stageName = "";
    private String subjectId = "";
    private String subjectName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate only sets the layout; the view bindings, listeners and data loading all happen
        // in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_home_work);
    }

    @Override
    protected void initView() {
        // Binding has to come first, because every later line in initView reads one of the @Bind
        // fields.
        ButterKnife.bind(this);
        setTitle(getString(R.string.classhomework));
        setbtn_rightTxtRes(R.string.buzhizuoye);
        classList = new ArrayList<>();
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        dropListFrameClasshomeworkListTeacher.setOnClickListener(this);
        drawDownClasshomeworkListTeacher.setOnClickListener(this);
        tvNewCenterLeft.setOnClickListener(this);
        tvNewCenterRight.setOnClickListener(this);
        // Either extra may be absent. In that case initClassPop falls back to the first class in
        // the list, so these reads must come before initSpinner.
        classId = getIntent().getStringExtra("mClassId");
        className = getIntent().getStringExtra("mClassName");
        // Both requests return asynchronously on the main thread. Until they do, stageId,
        // subjectId and mStageList stay empty, and rightOnClick passes those empty values if
        // tapped early.
        initRecord();
        initStage();
        initSpinner();
        hide_line();
    }

    @Override
    protected void rightOnClick() {
        // buzhiboolean is false only when initSpinner found no local classes. The button then
        // opens a bottom dialog that leads to class association instead of opening subject
        // selection.
        if (!buzhiboolean){
            LinearLayout layout1= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.banjidialog,null);
            LinearLayout layout= (LinearLayout) layout1.findViewById(R.id.lin_banji);
            dialog4quit = new android.app.AlertDialog.Builder(this).create();
            Window window1 = dialog4quit.getWindow();
            android.view.WindowManager.LayoutParams lp1 = window1.getAttributes();
            window1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window1.setWindowAnimations(R.style.main_menu_animstyle);
            dialog4quit.onWindowAttributesChanged(lp1);
            window1.setAttributes(lp1);
            // The dialog is shown before its width and content view are set; the layout is
            // attached to the window afterwards.
            dialog4quit.show();
            WindowManager wm1 = this.getWindowManager();
            Display d1 = wm1.getDefaultDisplay();
            android.view.WindowManager.LayoutParams l21 = dialog4quit.getWindow()
                    .getAttributes();
            l21.width = d1.getWidth();
            dialog4quit.getWindow().setAttributes(lp1);
            dialog4quit.getWindow().setContentView(layout1);
            Button guanlian_banji=(Button) layout1.findViewById(R.id.guanlian_banji);
            final Button quit_banji=(Button) layout1.findViewById(R.id.quit_banji);
            quit_banji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog4quit.dismiss();
                }
            });
            guanlian_banji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getApplicationContext(), AssociationManagementAct.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    dialog4quit.dismiss();
                }
            });


        }else {
            Intent intent = new Intent(getApplicationContext(), SelectSubjectAct.class);
            // The cast works because mStageList starts as an ArrayList and is only ever cleared
            // and refilled, never replaced.
            intent.putExtra("stageData", (Serializable) mStageList);
            intent.putExtra("stageId", stageId);
            intent.putExtra("stageName", stageName);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("subjectName", subjectName);
            startActivity(intent);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }
    }

    /**
     * Loads this school's classes from the local database. With more than one class the picker is
     * clickable; with exactly one it is shown but cannot open. With none, or a null result, a
     * message replaces the class name, and buzhiboolean is set to false.
     */
    private void initSpinner() {
        ClassNewDao classDao = new ClassNewDao(this);
        classList = classDao.queryToList(schoolId);
        if (classList != null && classList.size() > 0) {
            if (classList.size() > 1) {
                initClassPop(classList);
                drawDownClasshomeworkListTeacher.setVisibility(View.VISIBLE);
                drawDownClasshomeworkListTeacher.setClickable(true);
            } else if (classList.size() == 1) {
                initClassPop(classList);
                drawDownClasshomeworkListTeacher.setVisibility(View.VISIBLE);
                drawDownClasshomeworkListTeacher.setClickable(false);
            } else {
                drawDownClasshomeworkListTeacher.setVisibility(View.GONE);
            }
        } else {
            classNameClasshomeworkListTeacher.setText("没有关联的班级可选择");
            drawDownClasshomeworkListTeacher.setClickable(false);
            buzhiboolean = false;
        }
        // Both fragments are created for classId. initClassPop may have just replaced that id with
        // the first class's id; when there are no classes, it is still the intent extra.
        mReadhomeworkFragment=new ReadhomeworkFragment().getInstance(classId);
        jobanalysisFragment=new JobanalysisFragment().getInstance(classId);
        // drawable1 underlines the selected tab and drawable2 the unselected one.
        // setCompoundDrawables uses each drawable's existing bounds, so without the setBounds
        // calls below the drawables would draw at zero size.
        drawable1 = getResources().getDrawable(R.drawable.img_four_selected);
        drawable2=getResources().getDrawable(R.drawable.img_three_unselected);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight()); //设置边界
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight()); //设置边界
        fragmentManager=getSupportFragmentManager();
        transaction=fragmentManager.beginTransaction();
        // replace clears the container and adds jobanalysisFragment, then add puts
        // mReadhomeworkFragment on top. Neither is hidden, so the reading fragment drawn last is
        // the one seen, which matches the starting value pos = 1.
        transaction.replace(R.id.fl_content_teacher_classhome, jobanalysisFragment).add(R.id.fl_content_teacher_classhome,mReadhomeworkFragment).commit();
    }

    /**
     * If either intent extra is empty, the first class supplies both the label and classId.
     * Otherwise the intent's name and id are kept as given.
     */
    private void initClassPop(final List<ClassNewRespModel> classList) {
        if (StringUtils.isEmpty(className) || StringUtils.isEmpty(classId)) {
            classNameClasshomeworkListTeacher.setText(StringUtils.getClassGradeName(classList.get(0).getClassGradeName(), classList.get(0).getClassNick()));
            classId = classList.get(0).getClassId();
        } else {
            classNameClasshomeworkListTeacher.setText(className);
        }
        // The adapter is built only once, with the current classId, so the matching row starts
        // with the check image.
        if (adapter == null) {
            adapter = new ListviewAdapter(this, classList, classId);
            drop_list_class_homework_list_teacher.setAdapter(adapter);
        }
        drop_list_class_homework_list_teacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a class updates classId, the label and the adapter's check mark, and
                // closes the drop-down. It then replaces both fragments with new instances for
                // that class.
                classId = classList.get(position).getClassId();
                classNameClasshomeworkListTeacher.setText(StringUtils.getClassGradeName(classList.get(position).getClassGradeName(), classList.get(position).getClassNick()));
                adapter.setChoose(classList.get(position).getClassId());
                dropListFrameClasshomeworkListTeacher.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                transaction =  getSupportFragmentManager().beginTransaction();
                transaction.remove(mReadhomeworkFragment).remove(jobanalysisFragment);
                mReadhomeworkFragment=new ReadhomeworkFragment().getInstance(classId);
                jobanalysisFragment=new JobanalysisFragment().getInstance(classId);
                // The fragment for the current tab is added last so it sits on top in the
                // container. For example, with pos = 2 the reading fragment goes in first and the
                // analysis fragment last.
                if (pos==1) {
                    transaction.add(R.id.fl_content_teacher_classhome, jobanalysisFragment).add(R.id.fl_content_teacher_classhome, mReadhomeworkFragment).commit();
                }else {
                    transaction.add(R.id.fl_content_teacher_classhome, mReadhomeworkFragment).add(R.id.fl_content_teacher_classhome, jobanalysisFragment).commit();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.draw_down_class_homework_list_teacher:
               // The header toggles the drop-down frame between shown and gone.
               if (dropListFrameClasshomeworkListTeacher.getVisibility() == View.VISIBLE) {
                   dropListFrameClasshomeworkListTeacher.setVisibility(View.GONE);
               } else {
                   dropListFrameClasshomeworkListTeacher.setVisibility(View.VISIBLE);
               }
               break;
           case R.id.drop_list_frame_class_homework_list_teacher:
               // A tap on the frame closes it only while the list inside is visible.
               if (drop_list_class_homework_list_teacher.getVisibility() == View.VISIBLE) {
                   dropListFrameClasshomeworkListTeacher.setVisibility(View.GONE);
               }
               break;
           // The left tab is drawn selected (black, size 16, underline) and the right one
           // unselected. It then shows the reading fragment, and pos = 1 keeps that fragment on
           // top after a later class change.
           case R.id.tv_new_center_left:
               tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
               tvNewCenterLeft.setTextSize(16);
               tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);
               tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
               tvNewCenterRight.setTextSize(15);
               tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);
               transaction=fragmentManager.beginTransaction();
               pos=1;
               transaction.hide(jobanalysisFragment).show(mReadhomeworkFragment).commit();
               break;
           // Mirrors the left tab: it shows the analysis fragment, sets pos = 2, and also records
           // an analytics event.
           case R.id.tv_new_center_right:
               tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
               tvNewCenterLeft.setTextSize(15);
               tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);
               tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
               tvNewCenterRight.setTextSize(16);
               tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);
               transaction=fragmentManager.beginTransaction();
               pos=2;
               transaction.hide(mReadhomeworkFragment).show(jobanalysisFragment).commit();
               MobclickAgent.onEvent(this,"teClassTask_analyzeCount");
               break;

       }

    }
    /**
     * Renders one row per class and marks the row whose id equals cur with a check image.
     */
    class ListviewAdapter extends MyAdapter {
        private String cur;
        Context contexts;
        List<ClassNewRespModel> mList;
        public ListviewAdapter(Context context, List<ClassNewRespModel> list,String chosenClassId) {
            super(context, list);
            contexts=context;
            mList=list;
            cur=chosenClassId;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        /**
         * This only stores the id; rows redraw after notifyDataSetChanged, which the item-click
         * handler calls right after.
         */
        public void setChoose(String choose) {
            this.cur = choose;
        }

        @Override

        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            // mList is the same list that was handed to the superclass, so position indexes match
            // the rows it creates.
            ClassNewRespModel model = mList.get(position);
            textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            if (StringUtils.isEquals(cur,model.getClassId())){
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both request handlers ignore errors, so a failed request leaves its data empty, and this
        // check retries it.
        if (mStageList == null || mStageList.size() == 0) {
            initStage();
        }
        // stageName is set only together with a non-empty stage, so a blank stageName or subjectId
        // means the record has not loaded yet.
        if (StringUtils.isBlank(stageName)
                || StringUtils.isBlank(subjectId)) {
            initRecord();
        }
    }
    /**
     * 获取学段
     */
    private void initStage() {
        // Runs the request on an IO thread and delivers the result on the main thread. The list is
        // refilled in place rather than replaced, which keeps the Serializable cast in
        // rightOnClick valid.
        YxService4Hrb.createYxService4Yx().getphase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (mStageList != null && mStageList.size() > 0) {
                        mStageList.clear();
                    }
                    mStageList.addAll(model);
                }, throwable -> {
                });
    }
    /**
     * 获取初始设置
     */
    private void initRecord() {
        // Copies only the non-empty fields of the record. Stage id and name are taken together,
        // while subject id and name are taken independently. The version and book fields are not
        // kept in this activity; they are written through Spf4RefreshUtils. Inside the lambda,
        // this still refers to the activity.
        YxService4Hrb.createYxService4Yw().getInitRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respModel -> {
                    if (respModel != null) {
                        if (!StringUtils.isEmpty(respModel.getStage())) {
                            stageName = String.valueOf(respModel.getStageName());
                            stageId = String.valueOf(respModel.getStage());
                            Spf4RefreshUtils.putSelectStageId(this, respModel.getStage());
                        }
                        if (!StringUtils.isEmpty(respModel.getSubject())) {
                            subjectId = String.valueOf(respModel.getSubject());
                        }
                        if (!StringUtils.isEmpty(respModel.getSubjectName())) {
                            subjectName = String.valueOf(respModel.getSubjectName());
                        }
                        if (!StringUtils.isEmpty(respModel.getVersion())) {
                            Spf4RefreshUtils.putSelectVersionId(this, respModel.getVersion());
                        }
                        if (!StringUtils.isEmpty(respModel.getVersionName())) {
                            Spf4RefreshUtils.putSelectVersionName(this, respModel.getVersionName());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookId())) {
                            Spf4RefreshUtils.putSelectBookId(this, respModel.getBookId());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookName())) {
                            Spf4RefreshUtils.putSelectBookName(this, respModel.getBookName());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookContent())) {
                            Spf4RefreshUtils.putSelectBookContentId(this, respModel.getBookContent());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookContentName())) {
                            Spf4RefreshUtils.putSelectBookContentName(this, respModel.getBookContentName());
                        }
                    }
                }, throwable -> {
                });
    }
}
