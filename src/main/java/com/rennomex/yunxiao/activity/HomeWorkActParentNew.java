/*
 * Shows the tasks published for one of the user's stored children, with a dropdown to switch child
 * and a button on each task row. setUpContentView binds the views and calls initSpinner, which
 * picks the first stored child, fills the dropdown and starts a refresh. onRefresh then calls
 * netDate, which fetches one page of ten tasks for the chosen studentId and appends it to
 * mDataList. The fields page, classId and studentId are shared state: choosing another child
 * rewrites both ids, clears the list and resets page to 0 before refreshing.
 * HomeWorkActParentNewHolder draws each row from mDataList and groups rows by day and publish
 * date.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.PageModel;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseListNoLineActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.beannew.SmalltasksRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The row list, mDataList and mAdapter come from BaseListNoLineActivity; this class supplies the
 * row holder, the divider and the data loading.
 */
public class HomeWorkActParentNew extends BaseListNoLineActivity<SmalltasksRespModel> implements View.OnClickListener {

    @Bind(R.id.tv_classname_homeparent)
    TextView tv_name;
    @Bind(R.id.rel_homeparent)
    RelativeLayout rel;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_class_home_list_parent)
    TextView emptyClassHomeListParent;//空页面
    @Bind(R.id.lv_homeparent)
    ConstraintHeightListView lv;
    @Bind(R.id.frame_homeparent)
    FrameLayout frame;
    /**
     * Index of the last page received; netDate sets it inside the request stream, and onRefresh
     * reads it to ask for the next page.
     */
    private int page;//分页
    private String schoolId;
    private String classId;//传递的班级id
    private String studentId;//传递的学生ID
    /**
     * Id of a task to scroll to once the first page loads; it is cleared as soon as a match is
     * found.
     */
    private String mSourceId;
    private ChildrenNewDao childrenDao;
    private List<ChildrenNewRespModel> classListYouErYuan;
    private List<ChildrenNewRespModel> childList;//学生集合
    /**
     * Reloaded from the DAO each time classId changes.
     */
    private List<ChildrenNewRespModel> childList4Req;
    @Bind(R.id.img_parent)
    ImageView img_parent;
    private YxApi4Hrb yxApi4Hrb;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_homeworkparent_new);// 设置xml布局
        ButterKnife.bind(this);
        // The school id has to be read before initSpinner, because every child query filters by
        // it.
        schoolId = Spf4RefreshUtils.getSchoolId(this);
        frame.setOnClickListener(this);
        rel.setOnClickListener(this);

        setTitle("小任务");
        mSourceId = getIntent().getStringExtra("mSourceId");
        initSpinner();
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_hometeacher_item, parent, false);
        return new HomeWorkActParentNewHolder(inflate);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider_transparents);
    }

    /**
     * Builds the child list from the queryToListtoYouEr result (second argument "1") when that
     * query returns anything, and otherwise from all children of the school. The first entry
     * becomes the default selection.
     */
    private void initSpinner() {
        childrenDao = new ChildrenNewDao(this);
        classListYouErYuan = new ArrayList<>();
        childList = new ArrayList<>();
        classListYouErYuan = childrenDao.queryToListtoYouEr(schoolId, "1");

        if (classListYouErYuan.size() > 0) {//是幼儿园
            childList.addAll(classListYouErYuan);
        } else {
            childList = childrenDao.queryToList(schoolId);
        }
        // With two or more children, a tap on the header opens the dropdown; with exactly one, the
        // child is shown but taps are ignored. With none, no refresh starts and classId stays
        // unset, so any later onRefresh just ends the refresh.
        if (childList != null && childList.size() > 0) {
            classId = childList.get(0).getClassId();
            studentId = childList.get(0).getStudentId();
            childList4Req = childrenDao.queryToList(schoolId, classId);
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
    }

    /**
     * Shows the first child's name and face image in the header and lists every child in the
     * dropdown, with a check mark on the entry whose name matches the header text.
     */
    private void initChildPop(final List<ChildrenNewRespModel> childList) {
        tv_name.setText(childList.get(0).getStudentName());
        ImageUtils.showFaceDefaultImg(childList.get(0).getStudentImgs(), img_parent);
        final ListviewAdapter adapter = new ListviewAdapter(this, childList, tv_name.getText().toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching child updates both ids, the header and the check mark and closes the
                // dropdown. It then drops the old tasks and restarts from page 0, so pages from
                // different children never mix.
                classId = childList.get(position).getClassId();
                studentId = childList.get(position).getStudentId();
                childList4Req = childrenDao.queryToList(schoolId, classId);
                tv_name.setText(childList.get(position).getStudentName());
                ImageUtils.showFaceDefaultImg(childList.get(position).getStudentImgs(), img_parent);
                adapter.setChoose(tv_name.getText().toString());
                frame.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                mDataList.clear();
                page = 0;
                if (recycler != null) {
                    recycler.setRefreshing();
                }
            }
        });
    }

    /**
     * Action 1 resets page to 0 and clears the list. Action 2 asks for the page after the last one
     * received, so page 2 requests 3. Any other action reloads the current page. If no class is
     * selected, no request is made and the refresh is just ended.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (!StringUtils.isBlank(classId)) {
            if (action == 1) {
                page = 0;
                mDataList.clear();
            }
            netDate(action == 2 ? page + 1 : page);
        } else {
            recycler.onRefreshCompleted();
        }
    }

    /**
     * Requests the given page of ten tasks for studentId on the io scheduler. The page field
     * changes only when a response arrives, so a failed request leaves the next load-more aimed at
     * the same page. The two doOnNext steps must stay in this order, because isRecyclerLoadMore
     * reads the updated field. flatResult turns the paged response into the task list, which is
     * appended on the main thread.
     */
    private void netDate(final int page) {
        yxApi4Hrb.getSmallTask2(page, 10, studentId).subscribeOn(Schedulers.io())
                .doOnNext(result -> HomeWorkActParentNew.this.page = page)
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService4Hrb::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(smalltasksRespModel -> {
                    mDataList.addAll(smalltasksRespModel);
                    // The empty view depends on the whole accumulated list, not only on the page
                    // just received.
                    if (mDataList.size() > 0) {
                        emptyClassHomeListParent.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        emptyClassHomeListParent.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler.onRefreshCompleted();
                    // On the first page, scrolls to the task whose id equals mSourceId and clears
                    // that id so later loads do not jump again. If no task matches, the list
                    // scrolls to position 0 and mSourceId is kept for the next page-0 load. This
                    // check uses the page parameter, not the field.
                    if (!StringUtils.isEmpty(mSourceId)) {
                        if (mDataList != null && mDataList.size() > 0 && page == 0) {
                            int pos = 0;
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (mDataList.get(i).getId().equals(mSourceId)) {
                                    pos = i;
                                    mSourceId = null;
                                    break;
                                }
                            }
                            recycler.scrollToPosition(pos);
                        }
                    }
                }, throwable -> {
                    // A failed request still ends the refresh indicator before the error goes to
                    // the shared handler.
                    recycler.onRefreshCompleted();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * Opens the image pager at the tapped index, passing all of the task's image URLs under the
     * keys image_urls and image_index.
     */
    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A tap on the header toggles the dropdown overlay, but is ignored while the list is
        // scrolling; a tap on the overlay closes it.
        switch (v.getId()) {
            case R.id.rel_homeparent:
                if (!recycler.isScrolling()) {
                    if (frame.getVisibility() == View.VISIBLE) {
                        frame.setVisibility(View.GONE);
                    } else {
                        frame.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.frame_homeparent:
                if (lv.getVisibility() == View.VISIBLE) {
                    frame.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Load-more stays on only while pages remain. With totalPages 3, receiving page 2 gives 2 >= 2
     * and turns it off, while page 1 keeps it on. A totalPages of 0 gives -1, so load-more is off.
     */
    private void isRecyclerLoadMore(PageModel<List<SmalltasksRespModel>> listResult) {
        if (recycler != null) {
            if (page >= listResult.getTotalPages() - 1) {
                recycler.setLoadMoreRefreshEnable(false);
            } else recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Dropdown adapter that marks an entry by comparing its student name with cur, so two children
     * with the same name would both be marked.
     */
    class ListviewAdapter extends MyAdapter {
        Context contexts;
        List<ChildrenNewRespModel> mList;
        private String cur;

        public ListviewAdapter(Context context, List<ChildrenNewRespModel> list, String name) {
            super(context, list);
            this.contexts = context;
            this.mList = list;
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
            ImageView gou=(ImageView) get(view, R.id.tag_item_pop_class_moments);
            ChildrenNewRespModel model = mList.get(position);
            textView.setText(model.getStudentName());
            if (StringUtils.isEquals(cur, textView.getText().toString())) {
                gou.setImageResource(R.drawable.pop_checked);
            } else {
                gou.setImageResource(R.drawable.pop_no);
            }
        }
    }

    /**
     * Row for one task: its views are looked up once here and refilled for each position in
     * onBindViewHolder.
     */
    public class HomeWorkActParentNewHolder extends BaseViewHolder {
        TextView year;
        TextView day;
        TextView teachername;
        TextView content;
        TextView del;
        Button bt_shoudao;
        TextView nofid;
        TextView num;
        GrapeGridview girdview;
        View line;
        View lin_item_bot;
        LinearLayout lin_weichashou;

        public HomeWorkActParentNewHolder(View itemView) {
            super(itemView);
            year = (TextView) itemView.findViewById(R.id.tv_date_homteacher_year);
            // The normal and pressed states use equal rounded drawables, so the date label does
            // not change when pressed.
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.divider_line), 0, 20);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.divider_line), 0, 20);
            year.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
            day = (TextView) itemView.findViewById(R.id.tv_date_homteacher_day);
            teachername = (TextView) itemView.findViewById(R.id.tv_teachername_homework);
            content = (TextView) itemView.findViewById(R.id.tv_teachername_content);
            del = (TextView) itemView.findViewById(R.id.tv_del_homework);
            bt_shoudao = (Button) itemView.findViewById(R.id.bt_shoudao);
            nofid = (TextView) itemView.findViewById(R.id.tv_nofid_homework);
            num = (TextView) itemView.findViewById(R.id.tv_num_homework);
            girdview = (GrapeGridview) itemView.findViewById(R.id.gird_homeworkteacher);
            line = itemView.findViewById(R.id.line_homework_item);
            lin_item_bot = itemView.findViewById(R.id.lin_item_bot);
            lin_weichashou = (LinearLayout) itemView.findViewById(R.id.lin_weichashou);
        }

        @Override
        public void onItemClick(View v, int position) {

        }

        @Override
        public void onBindViewHolder(final int position) {
            // The button follows the task's isCheckState: a checked task shows the shoudaohou
            // background and cannot be tapped.
            bt_shoudao.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isCheckState()) {
                bt_shoudao.setEnabled(false);
                bt_shoudao.setBackgroundResource(R.drawable.shoudaohou);
            } else {
                bt_shoudao.setEnabled(true);
                bt_shoudao.setBackgroundResource(R.drawable.shoudaoqian);
            }
            // The button switches to the shoudaohou look and is disabled before getShouDao is
            // sent. The success value is not used, and errors only reach the shared handler.
            bt_shoudao.setOnClickListener(v -> {
                bt_shoudao.setBackgroundResource(R.drawable.shoudaohou);
                bt_shoudao.setEnabled(false);
                final String id = mDataList.get(position).getId();
                yxApi4Hrb.getShouDao(id, studentId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(shoudao -> {

                        }, throwable -> {
                            ApiException4Hrb.exceptionHandler(HomeWorkActParentNew.this, throwable);
                        });
            });
            // The divider visibility set here is overridden below by the publish-date check.
            if (position == 0) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // The bottom part is hidden on the last row, which also covers a list with a single
            // row.
            if (mDataList.size() == 1) {
                lin_item_bot.setVisibility(View.INVISIBLE);
            } else if (position == mDataList.size() - 1) {
                lin_item_bot.setVisibility(View.INVISIBLE);
            } else {
                lin_item_bot.setVisibility(View.VISIBLE);
            }
            String nowDate = mDataList.get(position).getPublishDate();
            String nowDay = mDataList.get(position).getDay();
            // In a run of tasks with the same day, only the first shows the day label: days 5, 5,
            // 6 show it on rows 0 and 2. The publish-date heading below works the same way and
            // shows the divider only inside a group.
            if (position != 0 && StringUtils.isEquals(nowDay, mDataList.get(position - 1).getDay())) {
                day.setVisibility(View.INVISIBLE);
            } else {
                day.setVisibility(View.VISIBLE);
            }
            day.setText(nowDay + "日");
            if (position != 0 && StringUtils.isEquals(nowDate, mDataList.get(position - 1).getPublishDate())) {
                year.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
                year.setVisibility(View.VISIBLE);
                year.setText(nowDate);
            }

            // The num, del and lin_weichashou views are hidden on every row.
            num.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
            lin_weichashou.setVisibility(View.GONE);
            year.setText(mDataList.get(position).getPublishDate());
            teachername.setText(mDataList.get(position).getPublishUserNick());
            content.setText(mDataList.get(position).getContent());

            // Images fill a grid, and a tap opens the pager at that image; the click's position
            // parameter shadows the row position.
            if (mDataList.get(position).getImages() != null && mDataList.get(position).getImages().size() > 0) {
                girdview.setVisibility(View.VISIBLE);
                final String[] arr = mDataList.get(position).getImages().toArray(new String[mDataList.get(position).getImages().size()]);
                girdview.setAdapter(new MsgGridAdapter(arr, HomeWorkActParentNew.this));
                girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startImagePagerActivity(position, arr);
                    }
                });
            } else {
                girdview.setVisibility(View.GONE);
            }
        }
    }
}
