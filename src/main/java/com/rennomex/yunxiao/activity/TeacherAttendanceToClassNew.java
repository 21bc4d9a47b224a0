/*
 * Lets a teacher mark students of a class as arrived. The classes come from ClassNewDao for the
 * school with duty flag 1, and the first one is chosen by default; a drop-down inside
 * frameAttteacher switches between them. NetData sends the class id to one service, passes the
 * reply to getTeacherCheck and rebuilds the student grid from the result. Tapping grid rows or the
 * select-all box toggles students who have not arrived. The adapter's onInitView keeps
 * studentIdSet and listStudentBeanList in step with selectedMap; those collections enable the
 * button and feed netDaoBan, which posts the chosen students and then reloads.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.db.beannew.AttToClassReqModel;
import com.rennomex.yunxiao.db.beannew.AttendanceCheckClassIdRespModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdReqModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the class header, the drop-down frame and the submit button, and
 * as the item listener for the student grid.
 */
public class TeacherAttendanceToClassNew extends BaseNoLineActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    @Bind(R.id.tv_classname_attteacher)
    TextView tvClassnameAttteacher;
    @Bind(R.id.rel_attteacher)
    RelativeLayout relAttteacher;
    @Bind(R.id.view_list)
    View viewList;
    @Bind(R.id.gridview_att_teacher)
    GridView gridviewAttTeacher;
    @Bind(R.id.tv_empty_classatt)
    TextView tvEmptyClassatt;
    @Bind(R.id.lv_attteacher)
    ConstraintHeightListView lvAttteacher;
    @Bind(R.id.frame_attteacher)
    FrameLayout frameAttteacher;
    @Bind(R.id.bt_teacher_att)
    Button btTeacherAtt;
    @Bind(R.id.cb_teacher_att)
    CheckBox cb_teacher_att;
    @Bind(R.id.tv_all_att)
    TextView tv_all_att;
    @Bind(R.id.lin_att)
    LinearLayout lin_att;
    /**
     * Classes offered in the drop-down. initSpinner replaces this list with the DAO result.
     */
    private List<ClassNewRespModel> classList;
    private String schoolId;
    /**
     * Id and nickname of the chosen class. NetData sends classId, and netDaoBan sends both.
     * classId is still null when the DAO finds no class.
     */
    private String classId;
    private String classNick;
    /**
     * Student rows for the current class. The same list instance is passed to each new
     * TeacherAttAdapter, so clearing it here also empties that adapter's mlist.
     */
    private List<AttendanceCheckClassIdRespModel> attendanceList;
    /**
     * A new adapter is made on each successful load, so this is null until the first
     * getTeacherCheck reply arrives.
     */
    private TeacherAttAdapter adapter;
    private List<ClassNewRespModel> classListYouErYuan;
    /**
     * Service used for getTeacherCheck and postAttToClass. The class-to-student lookup in NetData
     * uses a separately created service.
     */
    private YxApi4Hrb yxApi4Hrb;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance_to_class_new);
    }

    @Override
    protected void initView() {
        // Binding has to happen before any bound view below is touched.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));

        // Starts as an empty list so onResume can check its size; initSpinner then replaces it.
        classList = new ArrayList<ClassNewRespModel>();
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        frameAttteacher.setOnClickListener(this);
        relAttteacher.setOnClickListener(this);

        yxApi4Hrb = YxService4Hrb.createYxService4Yw();


        this.setTitle("考勤到班");

        gridviewAttTeacher.setOnItemClickListener(this);
        btTeacherAtt.setOnClickListener(this);

        attendanceList = new ArrayList<AttendanceCheckClassIdRespModel>();
        // Must run after yxApi4Hrb and attendanceList are set above, because it starts the
        // first student load and that load's callback uses both.
        initSpinner();
        //全选
        cb_teacher_att.setOnClickListener(view1 -> {
            MobclickAgent.onEvent(this, " attend_to_class_allSelect");
            // Does nothing while no students are loaded. Because attendanceList is only filled
            // inside the load callback, this check also keeps the adapter from being used before
            // it exists.
            if (attendanceList.size() > 0) {
                if (cb_teacher_att.isChecked()) {
                    // Every position is marked selected, already-arrived ones included, so
                    // selectedMap holds no false value. Only students whose signClass is not 1
                    // enter the id set and the submit list. Example: signClass values 1, 0, 0 mark
                    // all three positions true and add the students at positions 1 and 2.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        btTeacherAtt.setEnabled(true);
                        adapter.selectedMap.put(i, true);
                        AttendanceCheckClassIdRespModel item = adapter.mlist.get(i);
                        if (item.getSignClass() != 1) {
                            adapter.studentIdSet.add(item.getStudentId());
                            if (!adapter.listStudentBeanList.contains(item)) {
                                adapter.listStudentBeanList.add(item);
                            }
                        }
                    }
                } else {
                    // Unchecking clears both collections directly rather than waiting for
                    // onInitView, and disables submit.
                    btTeacherAtt.setEnabled(false);
                    for (int i = 0; i < adapter.getCount(); i++) {
                        adapter.selectedMap.put(i, false);
                    }
                    adapter.studentIdSet.clear();
                    adapter.listStudentBeanList.clear();
                }
                // Redraws the grid so onInitView restyles each row from the updated map.
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any selection when the screen comes back into view. The reset is skipped when no
        // class list was loaded.
        if (classList.size() > 0) {
            cb_teacher_att.setChecked(false);
            btTeacherAtt.setEnabled(false);
            // adapter is null until the first load completes.
            if (adapter != null &&  adapter.studentIdSet!= null && adapter.listStudentBeanList != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.selectedMap.put(i, false);
                }
                adapter.studentIdSet.clear();
                adapter.listStudentBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 只加班主任的班级
     */
    private void initSpinner() {
        ClassNewDao classDao = new ClassNewDao(this);
        classList = new ArrayList<ClassNewRespModel>();
        // Replaces the list created on the line above; the null check below covers a null result.
        classList = classDao.queryToListYouErId_duty(schoolId, 1);//查班主任所在的班
        relAttteacher.setVisibility(View.VISIBLE);
        if (classList != null && classList.size() > 0) {
            // Defaults to the first class. When there is no class, classId stays null and NetData
            // still runs with it.
            classId = classList.get(0).getClassId();
            classNick = classList.get(0).getClassNick();
            initClassPop(classList);
            // With only one class there is nothing to pick, so the header stops reacting to taps.
            if (classList.size() == 1) {
                relAttteacher.setClickable(false);
            }
        } else {
            tvClassnameAttteacher.setText("没有关联的班级可选择");
            relAttteacher.setClickable(false);
        }
        // Loads students for whatever classId was chosen, including when none was found.
        NetData();
    }

    /**
     * 加载当前班级学生的到班状态
     */
    private void NetData() {
        // The request takes a list of class ids; here it holds only the current one.
        List<String> classIdlist = new ArrayList<>();
        classIdlist.add(classId);
        ClassIdGetStudentIdReqModel reqModel = new ClassIdGetStudentIdReqModel();
        reqModel.setClassId(classIdlist);
        YxService4Hrb.createYxService4Yx().postClassIdGetStudentId(reqModel).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(classIdGetStudentIdRespModels -> {
                    if (classIdGetStudentIdRespModels != null) {
                        ClassIdGetStudentIdRespModel reqModel1 = new ClassIdGetStudentIdRespModel();
                        // Each pass assigns element 0, so reqModel1 ends up as the first response
                        // item. When the response is empty, it stays a new empty model.
                        for (int i = 0; i < classIdGetStudentIdRespModels.size(); i++) {
                            reqModel1 = classIdGetStudentIdRespModels.get(0);
                        }
                        // The second request starts inside the first one's success callback, so it
                        // runs only after the lookup returns a non-null result.
                        yxApi4Hrb.getTeacherCheck(reqModel1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(attendanceCheckClassIdRespModel -> {
                                    // Refills the shared list in place, then builds a fresh
                                    // adapter over it. The new adapter sets selectedMap from each
                                    // row's signClass and drops any earlier picks.
                                    attendanceList.clear();
                                    attendanceList.addAll(attendanceCheckClassIdRespModel);
                                    adapter = new TeacherAttAdapter(getApplicationContext(), attendanceList);
                                    gridviewAttTeacher.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // Nothing is selected after a reload, so submit is disabled
                                    // and select-all starts unchecked.
                                    btTeacherAtt.setEnabled(false);
                                    cb_teacher_att.setChecked(false);
                                }, throwable -> {
                                    ApiException4Hrb.exceptionHandler(TeacherAttendanceToClassNew.this, throwable);
                                });
                    }
                }, throwable -> {
                    // A failed lookup closes the loading dialog and passes the error to the shared
                    // handler. In that case the grid keeps its previous contents.
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(TeacherAttendanceToClassNew.this, throwable);
                });

    }


    /**
     * 初始化班级选择列表
     *
     * @param classList
     */
    private void initClassPop(final List<ClassNewRespModel> classList) {
        // The header shows the first class, which matches the default classId set in initSpinner.
        tvClassnameAttteacher.setText(StringUtils.getClassGradeName(classList.get(0).getClassGradeName(),
                classList.get(0).getClassNick()));
        // This local adapter shadows the activity's grid adapter field. That is why the listener
        // below reaches the grid adapter through TeacherAttendanceToClassNew.this.
        final ListviewAdapter adapter = new ListviewAdapter(this, classList, classList.get(0).getClassId());
        lvAttteacher.setAdapter(adapter);
        lvAttteacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching class drops the current picks: submit is disabled, the picker's check
                // mark moves to the new classId and the drop-down closes.
                btTeacherAtt.setEnabled(false);
                classId = classList.get(position).getClassId();
                classNick = classList.get(position).getClassNick();
                tvClassnameAttteacher.setText(StringUtils.getClassGradeName(classList.get(position).getClassGradeName(),
                        classList.get(position).getClassNick()));
                adapter.setChoose(classId);
                frameAttteacher.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Empties the old class's grid right away, before NetData fills it with the new
                // class's students. The grid adapter exists here because the list only fills
                // inside a load callback.
                if (attendanceList != null && attendanceList.size() > 0) {
                    attendanceList.clear();
                    TeacherAttendanceToClassNew.this.adapter.notifyDataSetChanged();
                }

                NetData();
            }
        });
    }

    /**
     * 班级点击事件 显隐
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_attteacher:
                // Tapping the class header toggles the drop-down frame.
                if (frameAttteacher.getVisibility() == View.VISIBLE) {
                    frameAttteacher.setVisibility(View.GONE);
                } else {
                    frameAttteacher.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.frame_attteacher:
                // Tapping the frame closes it while the class list is showing.
                if (lvAttteacher.getVisibility() == View.VISIBLE) {
                    frameAttteacher.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_teacher_att:
                // Submits only when at least one not-yet-arrived student is selected.
                if (adapter.studentIdSet.size() > 0)
                    netDaoBan();
                break;
            default:
                break;

        }
    }


    /**
     * Builds the request from listStudentBeanList, not studentIdSet. It copies the name, id,
     * avatar and number of each picked student, and adds the current class id and nickname.
     */
    private void netDaoBan() {
        AttToClassReqModel reqModel = new AttToClassReqModel();
        List<AttToClassReqModel.ListStudentBean> lsit = new ArrayList<>();
        for (int i = 0; i < adapter.listStudentBeanList.size(); i++) {
            AttToClassReqModel.ListStudentBean bean = new AttToClassReqModel.ListStudentBean();
            bean.setStudentName(adapter.listStudentBeanList.get(i).getStudentName());
            bean.setStudentId(adapter.listStudentBeanList.get(i).getStudentId());
            bean.setAvatar(adapter.listStudentBeanList.get(i).getAvatar());
            bean.setStudentNo(adapter.listStudentBeanList.get(i).getStudentNo());
            lsit.add(bean);
        }
        reqModel.setListStudent(lsit);
        reqModel.setClassId(classId);
        reqModel.setClassNick(classNick);
        yxApi4Hrb.postAttToClass(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // On success, shows the server's message and reloads the class. The reload
                    // builds a new adapter, so the grid reflects the server's updated signClass
                    // values and the selection is cleared.
                    ToastUtils.show(TeacherAttendanceToClassNew.this, s.getMessage());
                    loadingDialog.dismiss();
                    NetData();
                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(TeacherAttendanceToClassNew.this, throwable);
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Arrived students (signClass 1) ignore taps. For other students the row flips, and
        // select-all is checked only when no entry in selectedMap is false; arrived rows always
        // count as true.
        if (attendanceList.get(position).getSignClass() != 1) {
            adapter.changeItem(position);
            if (adapter.selectedMap.containsValue(false)) {
                cb_teacher_att.setChecked(false);
            } else {
                cb_teacher_att.setChecked(true);
            }
        }
    }


    /**
     * Grid adapter for one class's students. selectedMap, keyed by position, holds each student's
     * selection state. studentIdSet and listStudentBeanList are brought into line with it as rows
     * are drawn, and the activity reads all three directly.
     */
    public class TeacherAttAdapter extends MyAdapter<AttendanceCheckClassIdRespModel> {
        private Context context;
        public List<AttendanceCheckClassIdRespModel> mlist;
        private List<AttendanceCheckClassIdRespModel> listStudentBeanList;
        public Map<Integer, Boolean> selectedMap;//记录每个item的选中状态
        public HashSet<String> studentIdSet;

        /**
         * 初始化每个学生的选中状态
         */
        public TeacherAttAdapter(Context context, List<AttendanceCheckClassIdRespModel> list) {
            super(context, list);
            this.context = context;
            this.mlist = list;
            // Each new adapter first unchecks and disables select-all, and re-enables it only if
            // some student has signClass 0.
            cb_teacher_att.setChecked(false);
            cb_teacher_att.setEnabled(false);
            if (mlist == null && mlist.size() <= 0) {
                return;
            }
            // Example: signClass values 1, 0, 1 give {0:true, 1:false, 2:true}. Arrived students
            // start out selected, so they never make selectedMap hold false.
            selectedMap = new HashMap<Integer, Boolean>();
            studentIdSet = new HashSet<>();
            listStudentBeanList = new ArrayList<>();
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getSignClass() == 1) {
                    selectedMap.put(i, true);
                } else {
                    selectedMap.put(i, false);
                }
            }
            // Stops at the first student with signClass 0. If every student has arrived, the box
            // stays disabled.
            for (int j = 0; j < mlist.size(); j++) {
                if (mlist.get(j).getSignClass() == 0) {
                    cb_teacher_att.setEnabled(true);
                    return;
                }
            }
        }

        /**
         * 切换item的选中状态
         */
        public void changeItem(int position) {
            // Unboxes the stored flag, so the position must already have an entry from the
            // constructor. The redraw that follows updates the collections through onInitView.
            boolean flag = selectedMap.get(position);
            selectedMap.put(position, !flag);
            notifyDataSetChanged();
        }

        /**
         * 整个item的布局
         */
        @Override
        public int getContentView() {
            return R.layout.teacher_item_att;
        }

        /**
         * item每个控件加载
         */
        @Override
        public void onInitView(View view, int position) {
            RoundImageView image = get(view, R.id.img_attitem);
            ImageView gou = get(view, R.id.img_att_gou);
            TextView name = get(view, R.id.tv_name_attitem);
            TextView stat = get(view, R.id.tv_atat_attitem);
            RelativeLayout teacher_item_rel = get(view, R.id.teacher_item_rel);
            name.setText(StringUtils.nullStrToEmpty(mlist.get(position).getStudentName()));
            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(
                    mlist.get(position).getAvatar(), 100), image);
            // Arrived rows get a fixed grey rounded background and are never added to the
            // collections.
            if (mlist.get(position).getSignClass() == 1) {
                stat.setText("已到班");
                gou.setBackgroundResource(R.drawable.att_already);
                stat.setTextColor(context.getResources().getColor(R.color.gray_black));
                Drawable normal = SelectorUtils.createRoundDrawable(
                        context.getResources().getColor(R.color.text_e),
                        context.getResources().getColor(R.color.text_e), 10, 2);
                Drawable pr = SelectorUtils.createRoundDrawable(
                        context.getResources().getColor(R.color.text_e),
                        context.getResources().getColor(R.color.text_e), 10, 2);
                teacher_item_rel.setBackgroundDrawable(SelectorUtils
                        .createSelector(normal, pr, pr));


            } else {
                gou.setBackgroundResource(R.drawable.att_wei);
                stat.setText("未到班");
                stat.setTextColor(context.getResources().getColor(R.color.act_grey));
                //记录选中学生的idList
                if (selectedMap.get(position)) {
                    studentIdSet.add(mlist.get(position).getStudentId());
                    if (!listStudentBeanList.contains(mlist.get(position))) {
                        listStudentBeanList.add(mlist.get(position));
                    }
                    Drawable normal = SelectorUtils.createRoundDrawable(
                            context.getResources().getColor(R.color.czh),
                            context.getResources().getColor(R.color.czhs), 10, 4);
                    Drawable pr = SelectorUtils.createRoundDrawable(
                            context.getResources().getColor(R.color.czh),
                            context.getResources().getColor(R.color.czhs), 10, 4);
                    teacher_item_rel.setBackgroundDrawable(SelectorUtils
                            .createSelector(normal, pr, pr));
                    gou.setBackgroundResource(R.drawable.att_xuanzhong);

                } else {
                    listStudentBeanList.remove(mlist.get(position));
                    studentIdSet.remove(mlist.get(position).getStudentId());
                    gou.setBackgroundResource(R.drawable.att_wei);
                    Drawable normal = SelectorUtils.createRoundDrawable(
                            context.getResources().getColor(R.color.white),
                            context.getResources().getColor(R.color.gray), 10, 2);
                    Drawable pr = SelectorUtils.createRoundDrawable(
                            context.getResources().getColor(R.color.white),
                            context.getResources().getColor(R.color.gray), 10, 2);
                    teacher_item_rel.setBackgroundDrawable(SelectorUtils
                            .createSelector(normal, pr, pr));
                }

                // Select-all follows selectedMap each time a not-yet-arrived row is drawn.
                if (selectedMap.containsValue(false)) {
                    cb_teacher_att.setChecked(false);
                } else {
                    cb_teacher_att.setChecked(true);
                }
            }
            // Reads the activity's current grid adapter and enables submit while at least one
            // student id is collected.
            if (adapter.studentIdSet.size() > 0) {
                btTeacherAtt.setEnabled(true);
            } else {
                btTeacherAtt.setEnabled(false);
            }


        }
    }


    /**
     * 班级选择内容的填充
     */
    class ListviewAdapter extends MyAdapter<ClassNewRespModel> {
        Context contexts;
        List<ClassNewRespModel> mList;
        /**
         * Id of the chosen class. Rows whose class id equals it show the checked icon.
         */
        private String cur;

        public ListviewAdapter(Context context, List<ClassNewRespModel> list,
                               String name) {
            super(context, list);
            contexts = context;
            mList = list;
            cur = name;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        /**
         * Only moves the marker. Callers must notify the adapter so the rows redraw, as the class
         * listener does.
         */
        public void setChoose(String choose) {
            this.cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            ClassNewRespModel model = mList.get(position);
            textView.setText(StringUtils.getClassGradeName(model.getClassGradeName(), model.getClassNick()));
            // Each row compares its own class id with cur every time it is drawn, so exactly the
            // matching rows show as checked.
            if (StringUtils.isEquals(cur, model.getClassId())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }


    }
}
