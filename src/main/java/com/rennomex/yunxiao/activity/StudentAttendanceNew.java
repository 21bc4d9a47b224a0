/*
 * Shows attendance for one of the user's linked children, with a child picker and two tabs that
 * hold StudentMySignInFragmentNew and StudentHistorySignInFragmentNew in one container. initView
 * binds the views, reads the school id and calls initSpinner(0). initSpinner queries the children
 * for that school, copies the chosen child into the shared stuentAttstatRepModel, fills the picker
 * list, and builds new fragments from the model. Picking a child updates the model, resets the
 * tabs to the left one, closes the frame overlay and calls initSpinner again with that position.
 * The tab labels switch fragments by hide and show, and rel toggles frame.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.StuentAttstatRepModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.fragment.StudentHistorySignInFragmentNew;
import com.rennomex.yunxiao.fragment.StudentMySignInFragmentNew;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudentAttendanceNew extends BaseNoLineActivity implements View.OnClickListener {
    @Bind(R.id.tv_name_studentatt)
    TextView tv_name;
    @Bind(R.id.tv_new_center_left)
    TextView tvNewCenterLeft;
    @Bind(R.id.tv_new_center_right)
    TextView tvNewCenterRight;
    @Bind(R.id.rel_studentatt)
    RelativeLayout rel;
    @Bind(R.id.lv_studentatt)
    ConstraintHeightListView lv;
    @Bind(R.id.frame_studentatt)
    FrameLayout frame;
    @Bind(R.id.fl_content_student_signin)
    FrameLayout fl_content_student_signin;
    @Bind(R.id.img_kaoqin)
    ImageView img_kaoqin;
    /**
     * Tab underline images: drawable1 marks the selected tab and drawable2 the other one. They are
     * created in initSpinner, which initView calls before any click can reach onClick.
     */
    Drawable drawable1;
    Drawable drawable2;
    private List<ChildrenNewRespModel> childList;
    private ChildrenNewDao childrenDao;
    private String classId;
    private String schoolId;
    private String studentId;
    /**
     * One model object serves the whole screen, and its fields are overwritten on each child
     * change. The my-sign-in fragment receives the object itself, while the history fragment
     * receives only its student id string.
     */
    private StuentAttstatRepModel stuentAttstatRepModel;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private StudentMySignInFragmentNew mySignInFragment;
    private StudentHistorySignInFragmentNew historySignInFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentatt_new);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        stuentAttstatRepModel = new StuentAttstatRepModel();
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        frame.setOnClickListener(this);
        rel.setOnClickListener(this);
        tvNewCenterLeft.setOnClickListener(this);
        tvNewCenterRight.setOnClickListener(this);
        setTitle("学生考勤");

        initSpinner(0);

    }

    private void initSpinner(int pos) {
        if (mySignInFragment != null) {
            mySignInFragment.onDestroyView();
        }
        if (historySignInFragment != null) {
            historySignInFragment.onDestroyView();
        }
        childrenDao = new ChildrenNewDao(this);
        childList = new ArrayList<ChildrenNewRespModel>();
        // pos indexes this freshly queried list, so selecting by the picker's position assumes the
        // query returns the children in the same order each time. A null or empty result takes the
        // outer else branch.
        childList = childrenDao.queryToList(schoolId);
        if (childList != null && childList.size() > 0) {
            classId = childList.get(pos).getClassId();
            studentId = childList.get(pos).getStudentId();
            stuentAttstatRepModel.setClassId(classId);
            stuentAttstatRepModel.setAvatar(childList.get(pos).getStudentImgs());
            stuentAttstatRepModel.setClassName(childList.get(pos).getClassNick());
            stuentAttstatRepModel.setStudentId(studentId);
            stuentAttstatRepModel.setStudentName(childList.get(pos).getStudentName());
            stuentAttstatRepModel.setStudentNo(childList.get(pos).getStudentNo());
            // With several children the picker opens on tap; a single child is still shown, but
            // rel is made unclickable so the list cannot open.
            if (childList.size() > 1) {
                initChildPop(childList, pos);
                rel.setVisibility(View.VISIBLE);
            } else if (childList.size() == 1) {
                initChildPop(childList, pos);
                rel.setVisibility(View.VISIBLE);
                rel.setClickable(false);
            } else {
                rel.setVisibility(View.GONE);
            }
        } else {
            // With no children the model keeps whatever fields it held before, and the fragments
            // below are still created from it.
            tv_name.setText("没有关联的孩子可选择");
            rel.setClickable(false);
        }

        // New fragment instances are made on every call, so a child change reloads both tabs from
        // the updated model.
        mySignInFragment = new StudentMySignInFragmentNew();
        mySignInFragment.setData(stuentAttstatRepModel);
        historySignInFragment = new StudentHistorySignInFragmentNew();
        historySignInFragment.setData(stuentAttstatRepModel.getStudentId());
        drawable1 = this.getResources().getDrawable(R.drawable.img_four_selected);
        drawable2 = this.getResources().getDrawable(R.drawable.img_three_unselected);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
        // to its minimum width and height here.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                drawable2.getMinimumHeight());
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // History replaces whatever the container held and the other fragment is added last, so
        // the latter is drawn on top. Neither is hidden, so the left tab's content shows first.
        transaction.replace(R.id.fl_content_student_signin, historySignInFragment).add(R.id.fl_content_student_signin, mySignInFragment).commit();
    }

    /**
     * Shows the child at pos in the header and gives the adapter that child's name as the checked
     * entry. The click handler captures this list and this adapter, which a later initSpinner call
     * replaces with new ones.
     */
    private void initChildPop(final List<ChildrenNewRespModel> childList, int pos) {
        tv_name.setText((childList.get(pos).getStudentName()));
        ImageUtils.showFaceDefaultImg(childList.get(pos).getStudentImgs(),img_kaoqin);
        final ListviewAdapter adapter = new ListviewAdapter(this, childList, tv_name.getText().toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 返回选择孩子的classId给考勤，同时读取考勤信息
                classId = childList.get(position).getClassId();
                studentId = childList.get(position).getStudentId();
                tv_name.setText((childList.get(position).getStudentName()));
                // Updating the checked name before notifyDataSetChanged moves the tick to the
                // picked row.
                adapter.setChoose(tv_name.getText().toString());
                ImageUtils.showFaceDefaultImg(childList.get(position).getStudentImgs(),img_kaoqin);
                stuentAttstatRepModel.setClassId(childList.get(position).getClassId());
                stuentAttstatRepModel.setAvatar(childList.get(position).getStudentImgs());
                stuentAttstatRepModel.setClassName(childList.get(position).getClassNick());
                stuentAttstatRepModel.setStudentId(childList.get(position).getStudentId());
                stuentAttstatRepModel.setStudentName(childList.get(position).getStudentName());
                stuentAttstatRepModel.setStudentNo(childList.get(position).getStudentNo());

                // Tabs are reset to the left one because initSpinner rebuilds the fragments with
                // my sign-in on top, which matches the left tab.
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterLeft.setTextSize(16);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterRight.setTextSize(15);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);
                // Closes the picker overlay once a child is chosen.
                frame.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // 重新获取initSpinner
                initSpinner(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_center_left:
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterLeft.setTextSize(16);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable1);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterRight.setTextSize(15);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable2);

                // A fresh transaction is needed, since the one committed in initSpinner or on a
                // previous click cannot be reused.
                transaction = fragmentManager.beginTransaction();
                MobclickAgent.onEvent(this, "studentAttend_myAttend");
                // MobclickAgent records the tab choice as an analytics event before the fragments
                // are swapped.
                transaction.hide(historySignInFragment).show(mySignInFragment).commit();

                break;
            case R.id.
                    tv_new_center_right:
                tvNewCenterLeft.setTextColor(getResources().getColor(R.color.gray));
                tvNewCenterLeft.setTextSize(15);
                tvNewCenterLeft.setCompoundDrawables(null, null, null, drawable2);
                tvNewCenterRight.setTextColor(getResources().getColor(R.color.black));
                tvNewCenterRight.setTextSize(16);
                tvNewCenterRight.setCompoundDrawables(null, null, null, drawable1);
                transaction = fragmentManager.beginTransaction();
                MobclickAgent.onEvent(this, " studentAttend_history");
                transaction.hide(mySignInFragment).show(historySignInFragment).commit();

                break;
            case R.id.frame_studentatt:
                // A tap on frame closes it only while the list is visible; otherwise the tap is
                // ignored.
                if (lv.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                }
                break;
            case R.id.rel_studentatt:
                // rel toggles frame: visible becomes gone, and any other state, including
                // invisible, becomes visible.
                if (frame.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                } else {
                    frame.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picker list adapter: rows use the layout returned by getContentView and are filled in
     * onInitView. cur holds the selected child's name and decides which row shows the tick.
     */
    class ListviewAdapter extends MyAdapter {
        Context contexts;
        List<ChildrenNewRespModel> mList;
        private String cur;

        public ListviewAdapter(Context context, List<ChildrenNewRespModel> list,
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

        public void setChoose(String choose) {
            cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = (TextView) get(view, R.id.text_item_pop_class_moments);
            ImageView gou = (ImageView) get(view, R.id.tag_item_pop_class_moments);
            ChildrenNewRespModel model = mList.get(position);
            textView.setText(model.getStudentName());
            // Selection is matched by name, not by position or id, so children sharing a name
            // would all show the tick.
            if (StringUtils.isEquals(cur, textView.getText().toString())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }

        }
    }
}
