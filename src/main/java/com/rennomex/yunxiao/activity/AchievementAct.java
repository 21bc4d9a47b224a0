/*
 * Shows a paged list of one student's exam results and lets the user switch between the children
 * saved for the current school, or filter by date and subjects. setUpContentView binds the views
 * and runs initSpinner, which picks the first child and asks the recycler to refresh. onRefresh
 * then moves page and calls netDate or netFilterData depending on isFilter. Both requests fetch
 * ten rows per page, let isRecyclerLoadMore toggle load more, and append the rows to mDataList on
 * the main thread. The filter screen's result arrives in onActivityResult, and tapping a row opens
 * WwwAct with that exam's analysis page.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.model.ChengjiDanRespModel;
import com.rennomex.yunxiao.model.ReportReqModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成绩单
 * 
 */
public class AchievementAct extends BaseListNoLineActivity<ChengjiDanRespModel> implements View.OnClickListener {
    /**
     * The view fields below are package-private because the generated binder assigns them
     * directly; changing an id or type here needs the same change in the binder.
     */
    @Bind(R.id.empty_class_home_list_parent)
    TextView emptyClassHomeListParent;
    @Bind(R.id.rel_childatt)
    RelativeLayout rel;
    @Bind(R.id.tv_childname)
    TextView tv_name;
    @Bind(R.id.lv_child)
    ConstraintHeightListView lv;
    @Bind(R.id.frame_child)
    FrameLayout frame;

    @Bind(R.id.recycler)
    PullRecyclerView recycler;

    @Bind(R.id.img_online)
    RoundImageView img_online;

    /**
     * classId and studentId follow the child currently selected; studentId is what both requests
     * send.
     */
    private String classId;
    private String studentId;
    private String schoolId;

    private ChildrenNewDao childrenDao;
    private List<ChildrenNewRespModel> childList;
    private Intent intent;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * page is zero-based: onRefresh resets it to 0 on pull and increments it on load more, and
     * isRecyclerLoadMore compares it with the server's total page count.
     */
    private int page = 0;
    /**
     * isFilter picks which request onRefresh makes; a returned filter result sets it and picking
     * another child clears it.
     */
    private boolean isFilter = false;
    /**
     * mFilterDate and mFilterSubName hold the last filter screen result and are sent only by
     * netFilterData.
     */
    private String mFilterDate = "0";
    private List<String> mFilterSubName = new ArrayList<>();
    private List<ChildrenNewRespModel> childList4Req;
    /**
     * Read once at setup and appended, minus its first seven characters, to each detail page URL.
     */
    String tokenJwt;

    /**
     * Binding must come before the click listeners and initSpinner, because both read the bound
     * views.
     */
    @Override
    protected void setUpContentView() {
        super.setUpView();
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        rel.setOnClickListener(this);
        frame.setOnClickListener(this);
        tokenJwt = Spf4RefreshUtils.getJwt(this);
        setTitle(getString(R.string.chengjidan));
        initSpinner();
    }

    /**
     * Loads the children saved for this school, selects the first one and starts the first load.
     * With no children, the name row shows a message and no load is started. The filter button
     * text is set here but stays hidden until netDate returns rows.
     */
    private void initSpinner() {
        childrenDao = new ChildrenNewDao(this);
        childList = childrenDao.queryToList(schoolId);

        if (childList != null && childList.size() > 0) {
            classId = childList.get(0).getClassId();
            studentId = childList.get(0).getStudentId();

            // With several children the name row opens the picker; with exactly one it shows the
            // same row but ignores taps.
            if (childList.size() > 1) {
                initChildPop(childList);
                rel.setVisibility(View.VISIBLE);
                rel.setClickable(true);
            } else if (childList.size() == 1) {
                initChildPop(childList);
                rel.setVisibility(View.VISIBLE);
                rel.setClickable(false);
            } else {
                rel.setVisibility(View.GONE);
            }

            if (recycler != null) {
                recycler.setRefreshing();
            }
        } else {
            tv_name.setText("没有关联的孩子可选择");
            rel.setClickable(false);
        }

        setbtn_rightTxtRes("筛选");
        hidebtn_right();
    }

    @Override
    protected void rightOnClick() {
        // page is reset here so the filtered load started from onActivityResult begins at the
        // first page.
        page = 0;

        // 跳转过滤页面 传递的参数为孩子使用的参数
        intent = new Intent(this, ErrorFilterAct.class);
        // The request code 501 is matched in onActivityResult; the filter screen only receives
        // studentId.
        intent.putExtra("studentId", studentId);
        startActivityForResult(intent, 501);
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    /**
     * Shows the first child in the header and fills the picker list. Picking a child drops the
     * filter, swaps classId and studentId, closes the picker, empties the result list and asks the
     * recycler to refresh from page 0.
     */
    private void initChildPop(List<ChildrenNewRespModel> childList) {

        tv_name.setText(childList.get(0).getStudentName());
        ImageUtils.showFaceDefaultImg(childList.get(0).getStudentImgs(), img_online);

        // The adapter marks the checked row by comparing names, so it starts from the name just
        // shown.
        ListviewAdapter adapter = new ListviewAdapter(this, childList, tv_name.getText().toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isFilter = false;
                classId = childList.get(position).getClassId();
                studentId = childList.get(position).getStudentId();
                tv_name.setText(childList.get(position).getStudentName());
                ImageUtils.showFaceDefaultImg(childList.get(position).getStudentImgs(), img_online);
                adapter.setChoose(tv_name.getText().toString());
                frame.setVisibility(View.GONE);
                mDataList.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                if (recycler != null) {
                    recycler.setRefreshing();
                }
            }
        });
    }

    /**
     * onInitView draws one child's name with a check icon when the name equals cur, so children
     * sharing a name would all appear checked.
     */
    class ListviewAdapter extends MyAdapter {

        Context contexts;
        List<ChildrenNewRespModel> mList;

        private String cur;

        public ListviewAdapter(Context context, List<ChildrenNewRespModel> list, String name) {
            super(context, list);
            this.contexts = context;
            this.mList = list;
            this.cur = name;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        public void setChoose(String choose) {
            this.cur = choose;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view, R.id.text_item_pop_class_moments);
            ImageView gou = get(view, R.id.tag_item_pop_class_moments);
            ChildrenNewRespModel model = mList.get(position);

            textView.setText(model.getStudentName());
            if (StringUtils.isEquals(cur, textView.getText().toString())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_achievement_item, parent, false);
        return new AchievementHolder(view);
    }

    /**
     * Reads its exam item from the activity's mDataList by position, both when binding and when
     * clicked.
     */
    public class AchievementHolder extends BaseViewHolder {

        TextView tv_cjd_subject;

        TextView tv_cjd_name;

        TextView tv_cjd_time;

        TextView tv_cjd_num;

        ImageView updown_chengji;

        public AchievementHolder(View itemView) {
            super(itemView);

            tv_cjd_subject = (TextView) itemView.findViewById(R.id.tv_cjd_subject);
            tv_cjd_name = (TextView) itemView.findViewById(R.id.tv_cjd_name);
            tv_cjd_time = (TextView) itemView.findViewById(R.id.tv_cjd_time);
            tv_cjd_num = (TextView) itemView.findViewById(R.id.tv_cjd_num);
            updown_chengji = (ImageView) itemView.findViewById(R.id.updown_chengji);
        }

        @Override
        public void onItemClick(View v, int position) {
            // 成绩单变化
            intent = new Intent(AchievementAct.this, WwwAct.class);
            intent.putExtra("titlename", "成绩分析");
            // The URL is the item's H5 address followed by "&token=" and the stored token from its
            // eighth character on, so the token must be at least seven characters long.
            intent.putExtra("pagerUrl", mDataList.get(position).getUrlH5() + "&token="
                    + tokenJwt.substring(7, tokenJwt.length()));
            startActivity(intent);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            String subject = mDataList.get(position).getSubject();
            // Only the first character of the subject name is shown as the row badge.
            tv_cjd_subject.setText(subject.substring(0, 1));
            tv_cjd_name.setText(mDataList.get(position).getExamName());
            tv_cjd_time.setText("考试时间：" + mDataList.get(position).getExamDate());
            String scone = String.valueOf(mDataList.get(position).getStuTotalScore());
            // Scores print as doubles, so a whole score like 85.0 becomes "85", while 85.5 stays
            // as it is.
            if (scone.endsWith(".0")) {
                scone = scone.replace(".0", "");
            }
            // Status 1 shows red with an up arrow, -1 green with a down arrow, and any other value
            // orange with no arrow.
            if (mDataList.get(position).getStatus() == 1) {
                tv_cjd_num.setTextColor(getResources().getColor(R.color.text_f4333c));
                tv_cjd_num.setText(scone);
                updown_chengji.setImageResource(R.drawable.up_chengji);
            } else if (mDataList.get(position).getStatus() == -1) {
                updown_chengji.setImageResource(R.drawable.down_chengji);
                tv_cjd_num.setTextColor(getResources().getColor(R.color.text_1caa3d));
                tv_cjd_num.setText(scone);
            } else {
                updown_chengji.setImageDrawable(null);
                tv_cjd_num.setTextColor(getResources().getColor(R.color.text_ffae00));
                tv_cjd_num.setText(scone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The name row toggles the picker overlay but is ignored while the list is scrolling;
        // tapping the overlay closes it when its list is visible.
        switch (v.getId()) {
            case R.id.rel_childatt:
                if (recycler.isScrolling()) {
                    return;
                }
                if (frame.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                } else {
                    frame.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.frame_child:
                if (lv.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(int action) {
        // mDataList may still be null on the first refresh, so it is created before either request
        // appends to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // 1: pull to refresh
        if (action == 1) {
            page = 0;
            mDataList.clear();
        }

        // 2: load more
        if (action == 2) {
            page++;
        }

        // Any action other than 1 or 2 keeps page unchanged and requests that page again.
        if (isFilter) {
            netFilterData();
        } else {
            netDate();
        }
    }

    /**
     * Requests one page of ten results for the current student, filtered by mFilterDate and
     * mFilterSubName. Page 0 empties the list before the call. Results are appended on the main
     * thread, and the empty notice shows only when no rows remain. On error the refresh indicator
     * is stopped and the error is handed to ApiException4Hrb. Unlike netDate, it leaves the filter
     * button as it is.
     */
    private void netFilterData() {
        if (page == 0) {
            mDataList.clear();
        }

        ReportReqModel reqModel = new ReportReqModel();
        reqModel.setDate(mFilterDate);
        reqModel.setSubjectName(mFilterSubName);
        reqModel.setUserId(studentId);

        // isRecyclerLoadMore sees the raw page result before flatResult unwraps it into the list
        // of rows.
        yxApi4Hrb.getChenjiV02(reqModel, page, 10).subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore).flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chengjiDanRespModel -> {
                    mDataList.addAll(chengjiDanRespModel);
                    if (mDataList != null && mDataList.size() > 0) {
                        emptyClassHomeListParent.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        emptyClassHomeListParent.setVisibility(View.VISIBLE);
                    }

                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Unfiltered load of ten results for studentId. On page 0 the list is cleared only once the
     * reply arrives, so the old rows stay visible during the pull. The filter button is shown only
     * when rows exist, and is hidden on an empty result or an error.
     */
    private void netDate() {
        yxApi4Hrb.getChenjiV02(studentId, page, 10).subscribeOn(Schedulers.io()).doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService4Hrb::flatResult).observeOn(AndroidSchedulers.mainThread())
                .subscribe(chengjiDanRespModel -> {
                    Log.e("TTT", chengjiDanRespModel.toString());
                    if (page == 0) {
                        mDataList.clear();
                    }

                    mDataList.addAll(chengjiDanRespModel);

                    if (mDataList != null && mDataList.size() > 0) {
                        emptyClassHomeListParent.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        showbtn_right();
                    } else {
                        mAdapter.notifyDataSetChanged();
                        emptyClassHomeListParent.setVisibility(View.VISIBLE);
                        hidebtn_right();
                    }

                    recycler.onRefreshCompleted();
                }, throwable -> {
                    if (recycler != null) {
                        recycler.onRefreshCompleted();
                    }
                    hidebtn_right();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Turns load more off once the current page is the last one. With 3 total pages, page 2 gives
     * 2 >= 2 and disables it, while page 1 leaves it on; a total of 0 also disables it at page 0.
     */
    private void isRecyclerLoadMore(PageModel<List<ChengjiDanRespModel>> listResult) {
        if (recycler == null) {
            return;
        }
        if (page >= listResult.getTotalPages() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501:
                // A cancelled or empty result leaves the current list and filter untouched.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                mFilterDate = data.getStringExtra("date");
                List<String> subjectName1 = (List<String>) data.getSerializableExtra("subjectName1");
                List<String> subjectName2 = (List<String>) data.getSerializableExtra("subjectName2");
                // The two subject lists from the filter screen are merged, first then second, into
                // mFilterSubName, replacing any earlier choice; either may be null or empty.
                if (mFilterSubName != null) {
                    mFilterSubName.clear();
                }

                if (subjectName1 != null && subjectName1.size() > 0) {
                    for (int i = 0; i < subjectName1.size(); i++) {
                        mFilterSubName.add(subjectName1.get(i));
                    }
                }

                if (subjectName2 != null && subjectName2.size() > 0) {
                    for (int i = 0; i < subjectName2.size(); i++) {
                        mFilterSubName.add(subjectName2.get(i));
                    }
                }

                // The list is cleared and the filtered request is sent directly, with page already
                // reset by rightOnClick. isFilter stays on, so later pulls and load more also
                // filter.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                isFilter = true;
                netFilterData();
                break;
            default:
                break;
        }
    }
}
