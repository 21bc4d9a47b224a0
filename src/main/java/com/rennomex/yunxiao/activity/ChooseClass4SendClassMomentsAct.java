/*
 * Lists the school's classes from the local database and lets the user tick them one at a time or
 * all at once. It then returns the ticked list in the result intent under "classList". The
 * caller's "classList" extra seeds selectedList, and "titlename" decides whether only the
 * kindergarten query is used. The shared state map holds a checked flag for each row position and
 * is rebuilt from selectedList whenever a row holder is created. Row clicks, the select-all row
 * and refreshButton keep selectedList, state, the select-all box and the finish button's label in
 * step.
 */
package com.rennomex.yunxiao.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择班级
 */
public class ChooseClass4SendClassMomentsAct extends BaseListActivity<ClassNewRespModel> {
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.all_rb_choose_class4_send)
    CheckBox allRbChooseClass4Send;
    @Bind(R.id.total_class_num_choose_class4_send)
    TextView totalClassNumChooseClass4Send;
    @Bind(R.id.all_rl_choose_class4_send)
    RelativeLayout allRlChooseClass4Send;
    @Bind(R.id.add_class_choose_class4_send)
    Button addClassChooseClass4Send;
    //班级布置作业的标题名
    String type;
    //选中的班级列表
    private List<ClassNewRespModel> selectedList = new ArrayList<>();
    /**
     * Keys are row positions 0 to mDataList.size()-1, not class ids, so the map only stays valid
     * for the list it was built from.
     */
    public Map<Integer, Boolean> state;//记录择班选中状态

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_choose_class4_send_class_moments);
        ButterKnife.bind(this);
        // The caller must pass a "classList" extra, even an empty one, because setUpView and the
        // click handlers call size(), add() and clear() on it.
        selectedList = (List<ClassNewRespModel>) getIntent().getSerializableExtra("classList");
        // Compared in onRefresh against "布置作业" to choose which DAO query fills the list.
        type = getIntent().getStringExtra("titlename");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The label starts with the count passed in; for example, two preselected classes put 2
        // into the choose_class_num_add format.
        addClassChooseClass4Send.setText(String.format(getString(R.string.choose_class_num_add), selectedList.size()));
        allRlChooseClass4Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box mirrors whether every row is checked, as set in onBindViewHolder, so a
                // checked box means this click clears all and an unchecked one selects all.
                if (allRbChooseClass4Send.isChecked()) {
                    //false
                    noCheckAll();
                } else {
                    //true 全选
                    checkAll();
                }
                refreshButton();
            }
        });
        //选择完成按钮
        addClassChooseClass4Send.setOnClickListener(v -> {
            // Sends back the same intent that started this screen, with "classList" overwritten by
            // the current selection.
            setResult(RESULT_OK, getIntent().putExtra("classList", (Serializable) selectedList));
            finish();
        });
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        setTitle("添加班级");
        if (recycler != null) {
            // Both pull gestures are turned off because the whole list comes from one local query
            // in onRefresh.
            recycler.setPullToRefreshEnable(false);
            recycler.setLoadMoreRefreshEnable(false);
            recycler.setRefreshing();
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class, parent, false);
        return new ChooseClassListViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        //从数据库中获取后台返回的班级数据
        mDataList = new ArrayList<>();
        // The data is read only from the local class table, scoped to the school id saved in
        // Spf4RefreshUtils.
        ClassNewDao classDao = new ClassNewDao(this);
        String schoolId = Spf4RefreshUtils.getSchoolId(this);
        //布置作业，筛选出幼儿园的班级
        if (StringUtils.isEquals(type, "布置作业")) {
            List<ClassNewRespModel> classListYouErYuan = new ArrayList<>();
            // The "1" argument is passed through to queryToListYouEr as given. Any other title
            // takes every class of the school.
            classListYouErYuan = classDao.queryToListYouEr(schoolId, "1");
            mDataList.addAll(classListYouErYuan);
        } else {
            mDataList = classDao.queryToList(schoolId);
        }
        totalClassNumChooseClass4Send.setText(String.format(getString(R.string.choose_class_num), mDataList.size()));
        // Holders created after this rebuild state against the new mDataList.
        mAdapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    private class ChooseClassListViewHolder extends BaseViewHolder {

        CheckBox rbChooseClassItem;
        TextView classNickChooseClassItem;
        TextView numChooseClassItem;

        public ChooseClassListViewHolder(View view) {
            super(view);
            rbChooseClassItem = (CheckBox) view.findViewById(R.id.rb_choose_class_item);
            classNickChooseClassItem = (TextView) view.findViewById(R.id.classNick_choose_class_item);
            numChooseClassItem = (TextView) view.findViewById(R.id.num_choose_class_item);
            //是否选中状态
            state = new HashMap<>();
            for (int i = 0; i < mDataList.size(); i++) {
                // Example: with three rows and selectedList holding only the second row's model,
                // the map becomes {0:false, 1:true, 2:false}.
                if (selectedList != null && selectedList.size() > 0 && selectedList.contains(mDataList.get(i))) {
                    state.put(i, true);
                } else {
                    state.put(i, false);
                }
            }
        }

        @Override
        public void onItemClick(View v, int position) {
            changeItem(position);
            refreshButton();
        }

        @Override
        public void onBindViewHolder(int position) {
            classNickChooseClassItem.setText(StringUtils.getClassGradeName(mDataList.get(position).getClassGradeName(), mDataList.get(position).getClassNick()));
            numChooseClassItem.setText(String.format(getString(R.string.choose_class_num_item), mDataList.get(position).getTotalCount()));
            // The row's look comes from the background drawable, not from the CheckBox's own
            // checked state.
            if (state.get(position)) {
                rbChooseClassItem.setBackgroundResource(R.drawable.checked_choose_class);
            } else {
                rbChooseClassItem.setBackgroundResource(R.drawable.check_choose_class);
            }
            // Runs on every bind: the select-all box is checked only when no position maps to
            // false. For example, {0:true, 1:false} leaves it unchecked.
            if (state.containsValue(false)) {
                allRbChooseClass4Send.setChecked(false);
            } else {
                allRbChooseClass4Send.setChecked(true);
            }
        }

        public void changeItem(int position) {
            // A checked row is removed from selectedList, and remove drops the first equal
            // element. An unchecked row is appended, then its flag is flipped.
            boolean flag = state.get(position);
            if (flag) {
                selectedList.remove(mDataList.get(position));
            } else {
                selectedList.add(mDataList.get(position));
            }
            state.put(position, !flag);
            // Rebinding every row also re-evaluates the select-all box.
            mAdapter.notifyDataSetChanged();
        }
    }

    //全不选
    public void noCheckAll() {
        // Clears every flag and the whole selection, including classes the caller passed in.
        allRbChooseClass4Send.setChecked(false);
        for (int i = 0; i < mDataList.size(); i++) {
            state.put(i, false);
        }
        selectedList.clear();
        mAdapter.notifyDataSetChanged();
    }

    //全选
    public void checkAll() {
        allRbChooseClass4Send.setChecked(true);
        for (int i = 0; i < mDataList.size(); i++) {
            state.put(i, true);
        }
        // The list is cleared before addAll so classes already selected are not added twice;
        // afterwards selectedList holds exactly the rows of mDataList.
        selectedList.clear();
        selectedList.addAll(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    public void refreshButton() {
        // After any change, the finish button is enabled only while at least one class is
        // selected, and its label shows the new count.
        if (selectedList.size() > 0) {
            addClassChooseClass4Send.setEnabled(true);
        } else {
            addClassChooseClass4Send.setEnabled(false);
        }
        addClassChooseClass4Send.setText(String.format(getString(R.string.choose_class_num_add), selectedList.size()));
    }
}
