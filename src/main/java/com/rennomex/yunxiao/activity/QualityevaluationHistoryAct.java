/*
 * Shows a paged list of past quality-evaluation handbooks for one child and lets the user switch
 * children from a drop-down list. Children come from ChildrenNewDao for the saved school. The
 * selected child's classId and studentId drive onRefresh, which resets or advances page and calls
 * netDate; netDate appends each result to mDataList and uses isRecyclerLoadMore to decide whether
 * more pages can be pulled. Picking a child resets the list and page and refreshes. Tapping a row
 * opens a web page built from that row, and leaving by back or the left button returns the current
 * child with result code 300.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseListNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.StuHistoryListRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QualityevaluationHistoryAct extends
        BaseListNoLineActivity<StuHistoryListRespModel> implements
        View.OnClickListener {
    /**
     * Adapter for the drop-down child list; it is created only in initChildPop, which runs only
     * when at least one child was found.
     */
    ListviewAdapter adapter;
    @Bind(R.id.lv_child_hi)
    ConstraintHeightListView lv;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.zhhi_title_left_btn)
    TextView zhhi_title_left_btn;
    @Bind(R.id.zhhi_title_text)
    TextView zhhi_title_text;
    @Bind(R.id.frame_child_hi)
    FrameLayout frame;
    private String studentId; // 学生id
    private String classId;
    /**
     * Zero-based page index sent to the server; onRefresh resets it to 0 or increments it, and
     * netDate's error path undoes an increment.
     */
    private int page = 0;
    /**
     * True for a full refresh and false for a load-more; only a failed load-more rolls page back.
     */
    private boolean isRefresh;

    private List<ChildrenNewRespModel> childList;
    private ChildrenNewDao childrenDao;
    private String schoolId;
    private String studentName;

    YxApi4Hrb yxApi4YW;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void setUpContentView() {
        super.setUpView();
        setContentView(R.layout.activity_qualityevaluation_history);
        ButterKnife.bind(this);
        yxApi4YW = YxService4Hrb.createYxService4Yw();
        // Listeners are attached before initSpinner runs because setOnClickListener makes a view
        // clickable; otherwise initSpinner's setClickable(false) calls would be undone.
        zhhi_title_left_btn.setOnClickListener(this);
        zhhi_title_text.setOnClickListener(this);

        schoolId = Spf4RefreshUtils.getSchoolId(this);
        frame.setOnClickListener(this);

        initSpinner();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this,
                R.drawable.list_divider_f4f5f7_10dp);
    }

    /**
     * Loads the school's children and sets up the title as a picker. With two or more children the
     * title opens the drop-down; with exactly one it shows the name but stays inert. With none it
     * shows a placeholder message and starts no load. The starting class and student come from the
     * launching intent, not from the first list entry.
     */
    private void initSpinner() {
        childrenDao = new ChildrenNewDao(this);
        childList = childrenDao.queryToList(schoolId);
        if (childList != null && childList.size() > 0) {
            classId = getIntent().getStringExtra("classId");
            studentId = getIntent().getStringExtra("studentId");
            if (childList.size() > 1) {// 多个
                initChildPop(childList);
                zhhi_title_text.setClickable(true);
            } else if (childList.size() == 1) {
                initChildPop(childList);
                zhhi_title_text.setClickable(false);
            }
            // A refresh is started only in this branch, so without a linked child classId stays
            // unset.
            recycler.setRefreshing();
        } else {
            zhhi_title_text.setText("没有关联的孩子可选择");
            zhhi_title_text.setClickable(false);
        }
    }

    /**
     * Titles the screen with the studentName extra and builds the drop-down, marking the entry
     * whose name equals that title.
     */
    private void initChildPop(final List<ChildrenNewRespModel> list) {
        zhhi_title_text.setText(getIntent().getStringExtra(
                "studentName"));

        adapter = new ListviewAdapter(this, list, zhhi_title_text.getText()
                .toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Switching child clears the old rows and resets page to 0 before refreshing, so
                // the new child's first page is not appended after the previous child's entries.
                classId = list.get(position).getClassId();
                studentId = list.get(position).getStudentId();
                zhhi_title_text.setText(list.get(position).getStudentName());
                adapter.setChoose(zhhi_title_text.getText().toString());
                frame.setVisibility(View.GONE);
                mDataList.clear();
                adapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                page = 0;
                recycler.setRefreshing();
            }
        });

    }

    /**
     * 根据总页数设置是否可上拉加载更多
     */
    private void isRecyclerLoadMore(
            ResultPageEntity<List<StuHistoryListRespModel>> listResult) {

        // page is zero-based, so the last page is totalPages - 1. With 3 pages, pages 0 and 1 keep
        // load-more on and page 2 turns it off; a result with 0 pages gives -1, which also turns
        // it off.
        if (page >= listResult.getTotalPages() - 1) {
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(false);
            }
        } else {
            if (recycler != null) {
                recycler.setLoadMoreRefreshEnable(true);
            }
        }
    }

    /**
     * Row adapter for the child drop-down; it finds the checked row by comparing student names, so
     * two children with the same name would both show as checked.
     */
    class ListviewAdapter extends MyAdapter {
        Context contexts;
        List<ChildrenNewRespModel> mList;
        private String cur;

        public ListviewAdapter(Context context,
                               List<ChildrenNewRespModel> list, String name) {
            super(context, list);
            this.contexts = context;
            this.mList = list;
            this.cur = name;
        }

        @Override
        public int getContentView() {
            return R.layout.item_pop_class_moments;
        }

        /**
         * Only stores the name; callers must call notifyDataSetChanged for the check marks to
         * move.
         */
        public void setChoose(String name) {
            this.cur = name;
        }

        @Override
        public void onInitView(View convertView, int position) {
            TextView ch_name = get(convertView,
                    R.id.text_item_pop_class_moments);
            ImageView gou = get(convertView, R.id.tag_item_pop_class_moments);
            // Rows are read from mList, the same list handed to the superclass.
            ChildrenNewRespModel item = mList.get(position);
            ch_name.setText(item.getStudentName());
            if (StringUtils.isEquals(cur, ch_name.getText().toString())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Each history row inflates quahistory_item and is handled by the holder below, which
        // reads its data from mDataList by position.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.quahistory_item, parent, false);
        QualityevaluationHistoryViewHolder holder = new QualityevaluationHistoryViewHolder(
                view);
        return holder;
    }

    private class QualityevaluationHistoryViewHolder extends BaseViewHolder {
        TextView tv_nianji;
        TextView tv_xueqi;
        TextView tv_shouce;

        public QualityevaluationHistoryViewHolder(View itemView) {
            super(itemView);
            tv_nianji = (TextView) itemView.findViewById(R.id.tv_nianji);
            tv_xueqi = (TextView) itemView.findViewById(R.id.tv_xueqi);
            tv_shouce = (TextView) itemView.findViewById(R.id.tv_shouce);
        }

        @Override
        public void onItemClick(View view, int position) {
            // Opens the handbook page in WwwWebNewAct. The URL template depends on
            // SpfUpdateUtils.isYunXiao and is filled in this order: the row's classId, grade and
            // schId, then the screen's current studentId rather than a row value, then the row's
            // type and year.
            Intent intentPager = new Intent(getApplicationContext(),
                    WwwWebNewAct.class);
            intentPager.putExtra(
                    "pagerUrl",
                    String.format(
                            SpfUpdateUtils.isYunXiao(QualityevaluationHistoryAct.this)
                                    ? Config.ZONGHESUZHIPINGJIALISHI
                                    : Config.ZONGHESUZHIPINGJIALISHI_XX,
                            mDataList.get(position).getClassId(), mDataList
                                    .get(position).getGrade(), mDataList
                                    .get(position).getSchId(), studentId,
                            mDataList.get(position).getType(), mDataList.get(
                                    position).getYear()));
            intentPager.putExtra("titlename",
                    getString(R.string.qualityevaluation));
            startActivity(intentPager);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }

        @Override
        public void onBindViewHolder(int position) {
            // The second line joins year and typeName with no separator. The third joins cityName,
            // stageName and a fixed handbook suffix, then passes the text through
            // StringUtils.nullStrToEmptyStringZanWu.
            tv_nianji.setText(mDataList.get(position).getGradeName());
            tv_xueqi.setText(mDataList.get(position).getYear()
                    + mDataList.get(position).getTypeName());
            tv_shouce
                    .setText(StringUtils
                            .nullStrToEmptyStringZanWu(
                                    mDataList.get(position).getCityName()
                                            + mDataList.get(position)
                                                    .getStageName()
                                            + "学段综合素质发展评价手册"));
        }

    }

    /**
     * Action 1 is a pull-to-refresh that clears the list and restarts at page 0; action 2 is a
     * load-more that moves to the next page. Other values keep page and list as they are. Without
     * a classId no request is made and the refresh indicator is only stopped.
     */
    @Override
    public void onRefresh(int action) {
        // mDataList can still be null when the first refresh arrives, so it is created here before
        // use.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        if (!StringUtils.isBlank(classId)) {

            if (action == 1) {
                page = 0;
                mDataList.clear();
            }

            if (action == 2) {
                page++;
            }
            // Recorded so the error handler knows whether to undo the page increment.
            isRefresh = action != 2;
            netDate(studentId);

        } else {
            recycler.onRefreshCompleted();
        }

    }

    /**
     * Requests one page of 10 history entries for the given student on the io scheduler.
     * isRecyclerLoadMore sees each result before the switch to the main thread. The subscriber
     * then appends the page's content, shows or hides the empty message based on the total size,
     * and stops the refresh. On failure the error goes to ApiException4Hrb, and for a load-more
     * page is decremented so the next pull asks for the same page; a failed request for page 2
     * leaves page at 1.
     */
    private void netDate(String studentId) {
        yxApi4YW
                .getStuHistoryList(studentId, page, 10)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {

                    mDataList.addAll(model.getContent());
                    if (mDataList.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();

                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(this, throwable);
                    recycler.onRefreshCompleted();
                    if (!isRefresh) {
                        page--;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button returns the current child to the caller with result code 300, the
            // same as onBackPressed.
            case R.id.zhhi_title_left_btn:
                Intent intent = new Intent(this, QualityevaluationAct.class);
                intent.putExtra("studentId", studentId);
                intent.putExtra("studentName", zhhi_title_text
                        .getText().toString());
                intent.putExtra("classId", classId);
                setResult(300, intent);
                finish();
                break;
            case R.id.zhhi_title_text:
                // Title taps toggle the drop-down; on opening, the check mark is moved to match
                // the title's current name.
                if (frame.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                } else {
                    frame.setVisibility(View.VISIBLE);
                    adapter.setChoose(zhhi_title_text.getText().toString());
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.frame_child_hi:
                // A tap on the frame closes the drop-down, but only while the list inside it is
                // visible.
                if (lv.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. It sets result 300 with studentId, the shown student name
        // and classId, then finishes, so the caller learns which child was last selected.
        Intent intent = new Intent(this, QualityevaluationAct.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentName", zhhi_title_text.getText()
                .toString());
        intent.putExtra("classId", classId);
        setResult(300, intent);
        finish();
    }
}
