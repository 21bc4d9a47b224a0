/*
 * Shows a pull-to-refresh list of items fetched from getAppNewYeaList. Each row shows the phase
 * and course name and a comma-joined list of class names, and has a setting button that opens
 * NewTeaGuanLianSetAct in edit mode. The header's more icon opens the same screen with no extras.
 * A refresh reaches onRefresh(action), which clears mDataList when action is 1 and then calls
 * initData. initData loads on an IO thread, appends the results on the main thread, stops the
 * refresh indicator and notifies the adapter. When NewTeaGuanLianSetAct returns result 1002 for
 * request 1001, the list refreshes again.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListChangeActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.AppNewTeaListModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerChangeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewTeaGuanLianAct extends BaseListChangeActivity<AppNewTeaListModel> {

    @Bind(R.id.recycler)
    PullRecyclerChangeView recycler;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.tv_detail_title)
    TextView tv_detail_title;

    private ListAdapter mAdapter;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * A running total of scroll dy, kept across scroll events and never reset, that decides
     * whether the header divider is shown.
     */
    int mDistance = 0;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_new_tea_guan_lian);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The API service is created before the list starts refreshing, because initData uses it.
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        mAdapter = new ListAdapter();
        if (recycler != null) {
            recycler.setOnRefreshListener(this);
            recycler.setLayoutManager(getLayoutManager());
            recycler.addItemDecoration(getItemDecoration());
            recycler.setAdapter(mAdapter);
            recycler.setPullToRefreshEnable(true);
            // Puts the list into its refreshing state before any data has loaded.
            recycler.setRefreshing();
            recycler.setOnRefreshScrollDownListener(new PullRecyclerChangeView.OnRecyclerScrollDownListener() {
                @Override
                public void onScrollDown(int dy) {
                    // show the header divider once the list has scrolled far enough
                    mDistance = mDistance + dy;
                    // Example: a dy of 30 and then 25 gives 55, so the divider shows; if a later
                    // dy brings the total below 50, it is hidden again.
                    if (mDistance >= 50) {
                        view_line.setVisibility(View.VISIBLE);
                    } else {
                        view_line.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The title is set in code because the built-in title bar is turned off (hasTitle returns
        // false), and this layout has its own header.
        tv_detail_title.setText("关联学科");
    }


    @Override
    protected boolean hasTitle() {
        return false;
    }


    private void initData() {
        // When offline, a toast is shown and the refresh indicator stops, and the list is left as
        // it is.
        if (NetworkUtils.isNetwork(this)) {
            yxApi4Hrb.getAppNewYeaList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringResult -> {
                        // Results are appended, so mDataList is replaced only when onRefresh
                        // cleared it first. A null or empty result adds nothing.
                        if (stringResult != null && stringResult.size() > 0) {
                            mDataList.addAll(stringResult);
                        }
                        // Only a list that is still empty after this load shows the empty label,
                        // which is also registered as the recycler's empty view.
                        if (mDataList == null || mDataList.size() <= 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setEmptyView(tvEmpty);
                        }
                        recycler.onRefreshCompleted();
                        mAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        recycler.onRefreshCompleted();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
            recycler.onRefreshCompleted();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_detail_back, R.id.iv_detail_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.iv_detail_more:
                Intent intent = new Intent(this, NewTeaGuanLianSetAct.class);
                // Request code 1001 is the one onActivityResult checks before it reloads.
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_tea_guan_lian, parent, false);
        return new TeaGuanLianViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Action 1 clears the rows so the fetch replaces them; any other action keeps the existing
        // rows and appends to them.
        if (action == 1) {
            mDataList.clear();
        }
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 for request 1001 starts a reload; other results leave the list
        // unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            if (recycler != null) {
                recycler.setRefreshing();
            }

        }
    }

    /**
     * Holds the views of one row and fills them from mDataList at the bound position.
     */
    private class TeaGuanLianViewHolder extends BaseViewHolder {

        TextView tv_subject, tv_setting, tv_class;
        View view_line;

        public TeaGuanLianViewHolder(View view) {
            super(view);

            view_line = view.findViewById(R.id.view_line);
            tv_subject = (TextView) view.findViewById(R.id.tv_tea_guan_lian_subject);
            tv_setting = (TextView) view.findViewById(R.id.tv_tea_guan_lian_setting);
            tv_class = (TextView) view.findViewById(R.id.tv_tea_guan_lian_class);

        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {

            // The row's top divider is shown only for the first row.
            if (position == 0) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
            }
            tv_class.setVisibility(View.VISIBLE);
            // Example: phase "X" and course "Y" give the text "X - Y".
            tv_subject.setText(mDataList.get(position).getPhaseName() + " - " + mDataList.get(position).getCourseName());
            List<AppNewTeaListModel.ClassesBean> classes = mDataList.get(position).getClasses();
            if (classes != null && classes.size() > 0) {
                // Starts with the first class's name and adds ",name" for each further class.
                // Three classes give "n0,n1,n2", with no trailing comma.
                String str = StringUtils.getClassGradeName(classes.get(0).getGrade(), classes.get(0).getClassNick());
                for (int i = 1; i < classes.size(); i++) {
                    str = str + "," + StringUtils.getClassGradeName(classes.get(i).getGrade(), classes.get(i).getClassNick());
                }
                tv_class.setText(str);
            } else {
                tv_class.setText("暂无关联班级");
            }

            // A new listener is set on each bind, and it captures that bind's position. It opens
            // the set screen with isEdit 1 and that row's model.
            tv_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewTeaGuanLianAct.this, NewTeaGuanLianSetAct.class);
                    intent.putExtra("isEdit", 1);
                    // The cast needs AppNewTeaListModel to be Serializable, or a
                    // ClassCastException is thrown here.
                    intent.putExtra("modifyData", (Serializable) mDataList.get(position));
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);

                }
            });
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated by the transparent divider drawable.
        return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to the views of the layout that
        // setUpContentView set.
        ButterKnife.bind(this);
    }

}
