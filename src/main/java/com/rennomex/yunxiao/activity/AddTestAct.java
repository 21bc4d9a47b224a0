/*
 * Lets the user browse a paged list of test questions for a chosen book and content, pick some,
 * and send the picked ones back to the caller. initView reads the incoming RecordResultModel,
 * builds both adapters and the popup, and loads page 0. The scroll listener, the filter screen and
 * the selection screen all reload through initNetData, which sends respModel's filters with the
 * current page and adds the results to mDataList. Picking a row flips its selected flag and adds
 * it to or removes it from popDataList. The popup's PopAdapter shows that list, and the confirm
 * button returns it as result 1002 under "addTest". The page, hasMorePages and loading fields
 * coordinate paging between the network callback and the scroll listener.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.apiv3.ResultPageEntity;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.RecordResultModel;
import com.rennomex.yunxiao.model.TestListRespModel;
import com.rennomex.yunxiao.model.TestListResultModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTestAct extends BaseActivity {
    private ListView mLvPop;
    private View contentView;
    private View analysisView;
    private String searchBookId;
    private String searchBookContent;
    private PopupWindow popupWindow;
    private LoadingDialog dialog;
    private Subscription subscription;
    private YxApi4Hrb ywApi4Hrb;
    private RecordResultModel resultModel;
    private MyAdapter mAdapter;
    /**
     * lastClickTime, lastClickTime1, lastClickTime2 and lastClickTime3 each limit one action to
     * one run per 1000 ms: the filter button, the selection screen opener, the popup toggle and
     * the confirm button.
     */
    private long lastClickTime;
    private long lastClickTime1;
    /**
     * Set by isRecyclerLoadMores from each response on the io thread, before the result reaches
     * the main thread.
     */
    private boolean hasMorePages;
    /**
     * True from the start of initNetData until its success or error callback runs; the scroll
     * listener asks for no page while it is set.
     */
    private boolean loading;
    /**
     * Zero-based page index sent to getTestList. Both screen results reset it to 0, so the next
     * response replaces mDataList instead of adding to it.
     */
    private int page;
    /**
     * Filter criteria taken from the filter screen's result; initNetData passes these lists into
     * respModel on every request.
     */
    private List<Integer> knowsList = new ArrayList<>();
    private List<String> questionTypesList = new ArrayList<>();
    private List<String> difficultyLevelsList = new ArrayList<>();
    private List<String> srcTypesList = new ArrayList<>();
    private PopAdapter mPopAdapter;
    /**
     * One request body is reused for every page; initNetData overwrites its book id and content
     * from resultModel each time.
     */
    private TestListRespModel respModel = new TestListRespModel();
    /**
     * MyAdapter holds this same list object, so adding to it and calling notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private List<TestListResultModel> mDataList = new ArrayList<>();
    /**
     * Picked questions. PopAdapter holds this same list, and the confirm button sends it back.
     */
    private List<TestListResultModel> popDataList = new ArrayList<>();
    private long lastClickTime2;//选中试题
    /**
     * Count shown in the bottom bar. The row toggle and the popup delete change it together with
     * popDataList.
     */
    private int selectNum = 0;
    private long lastClickTime3;

    @Bind(R.id.tv_add_test_info)
    TextView tvAddTestInfo;
    @Bind(R.id.lv_add_test)
    ListView lvAddTest;
    @Bind(R.id.add_test_selected_num)
    TextView addTestSelectedNum;
    @Bind(R.id.add_test_selected)
    TextView addTestSelected;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.rl_none)
    RelativeLayout rlNone;


    /**
     * Views are bound here and again in initView. The right-hand button text set here belongs to
     * the button that rightOnClick handles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test);
        ButterKnife.bind(this);
        setTitle("添加试题");
        setbtn_rightTxtRes("筛选");
    }

    /**
     * Builds the breadcrumb in tvAddTestInfo from the stage, subject, version, book and content
     * names joined with "-". It stops at the first level whose id is empty; for example, with
     * stage and subject set but an empty version it shows "StageName-SubjectName". For the content
     * level, type 1 (after the selection screen) tests the content name and type 0 (at start)
     * tests the content id; both append the content name. A null resultModel leaves the text
     * unchanged.
     */
    private void initModelData(int type) {
        if (resultModel != null) {
            String resStr = "";
            if (!StringUtils.isEmpty(resultModel.getStage())) {
                resStr += resultModel.getStageName();
                if (!StringUtils.isEmpty(resultModel.getSubject())) {
                    resStr += "-" + resultModel.getSubjectName();
                    if (!StringUtils.isEmpty(resultModel.getVersion())) {
                        resStr += "-" + resultModel.getVersionName();
                        if (!StringUtils.isEmpty(resultModel.getBookId())) {
                            resStr += "-" + resultModel.getBookName();
                            if (type == 1) {
                                if (!StringUtils.isEmpty(resultModel.getBookContentName())) {
                                    resStr += "-" + resultModel.getBookContentName();
                                }
                            } else {
                                if (!StringUtils.isEmpty(resultModel.getBookContent())) {
                                    resStr += "-" + resultModel.getBookContentName();
                                }
                            }


                        }
                    }
                }
            }
            tvAddTestInfo.setText(resStr);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        // When there is no dataBean extra, an empty model is used, so later calls on resultModel
        // always have an object to work on.
        resultModel = (RecordResultModel) getIntent().getSerializableExtra("dataBean");
        if (resultModel == null) {
            resultModel = new RecordResultModel();
        } else {
            searchBookId = resultModel.getBookId();
            searchBookContent = resultModel.getBookContent();
            // Seeds the request; initNetData sets these two fields again from resultModel before
            // each call.
            respModel.setBookId(searchBookId);
            respModel.setBookcontent(searchBookContent);
        }

        mAdapter = new MyAdapter(mDataList);
        lvAddTest.setAdapter(mAdapter);
        // Must run after binding, because it reads rlBottom's layout params, and before any tap on
        // the selected button, which shows the popup built here.
        initPop();
        initModelData(0);
        // Loads page 0 before the scroll listener is attached.
        initNetData();
        //监听列表滑动到底，加载下一页
        lvAddTest.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    // 正在滚动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                    // 手指抛动时，即手指离开屏幕后由于惯性滑动
                    case SCROLL_STATE_FLING:
                        int firstVisibleItem = lvAddTest.getFirstVisiblePosition();

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row is on screen. hasMorePages is true only while the
                // server reports further pages, so an empty list or the final page loads nothing
                // more; while a page is loading, no next one is asked.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (hasMorePages && !loading) {
                        // The page is advanced before the request; the error handler steps it
                        // back, so the next scroll to the bottom asks for the same page again.
                        page++;
                        initNetData();
                    }
                }
            }
        });

    }

    /**
     * Shows the loading dialog and sets loading, fills respModel from the current book selection
     * and filter lists, then requests 10 questions for the current page. The call runs on an io
     * thread, where isRecyclerLoadMores updates hasMorePages; the result is then handled on the
     * main thread. On success, page 0 replaces the list and later pages are added after it. On
     * failure, a page above 0 is stepped back and loading is cleared so paging can retry.
     */
    private void initNetData() {
        dialog.show();
        loading = true;
        respModel.setBookId(resultModel.getBookId());
        respModel.setBookcontent(resultModel.getBookContent());
        respModel.setKnowIds(knowsList);
        respModel.setQuestionType(questionTypesList);
        respModel.setDifficultyLevel(difficultyLevelsList);
        respModel.setSrcType(srcTypesList);
        // The subscription is kept so onDestroy can cancel a request that is still running.
        subscription = ywApi4Hrb.getTestList(respModel, page, 10)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMores)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Page 0 means a fresh query, either the first load or after one of the
                    // screens, so old rows are dropped and the list scrolls back to the top.
                    if (page == 0) {
                        mDataList.clear();
                        lvAddTest.smoothScrollToPosition(0);
                    }
                    // A question already picked keeps its picked row object, so it shows as
                    // picked and is not added a second time.
                    for (int i = 0; i < model.getContent().size(); i++) {
                        for (TestListResultModel picked : popDataList) {
                            if (picked.getId().equals(model.getContent().get(i).getId())) {
                                model.getContent().set(i, picked);
                            }
                        }
                    }
                    mDataList.addAll(model.getContent());
                    // When the combined list is empty, rlNone is shown in place of the list view.
                    if (mDataList != null && mDataList.size() > 0) {
                        rlNone.setVisibility(View.GONE);
                        lvAddTest.setVisibility(View.VISIBLE);
                    } else {
                        rlNone.setVisibility(View.VISIBLE);
                        lvAddTest.setVisibility(View.GONE);
                    }
                    loading = false;
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }, throwable -> { if (page > 0) page--; loading = false; dialog.dismiss(); });
    }

    /**
     * Pages are zero-based. With 3 total pages, pages 0 and 1 set hasMorePages true and page 2 sets
     * it false. With 0 total pages, page 0 is at least -1, so nothing more loads.
     */
    private void isRecyclerLoadMores(ResultPageEntity<List<TestListResultModel>> listResult) {
        if (page >= listResult.getTotalPages() - 1) {
            hasMorePages = false;
        } else {
            hasMorePages = true;
        }
    }

    /**
     * Opens the filter screen with the current content id, at most once per second. Its answer
     * comes back in onActivityResult under request code 1001.
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
            Intent intent = new Intent(this, AddTestScreenAct.class);
            intent.putExtra("bookContent", respModel.getBookcontent());
            startActivityForResult(intent, 1001);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        }
    }

    /**
     * Handles four views. The select row and the info text both open the book selection screen
     * (request 1003) with resultModel. The selected button opens or closes the picked-questions
     * popup, and the confirm button returns popDataList. Each of the three branches ignores a
     * click within 1000 ms of its own last accepted click.
     */
    @OnClick({R.id.ll_add_test_select, R.id.add_test_selected, R.id.add_test_sure, R.id.tv_add_test_info})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_add_test_select:
            case R.id.tv_add_test_info:
                long nowTime1 = Calendar.getInstance().getTimeInMillis();
                if (nowTime1 - lastClickTime1 > 1000) {
                    lastClickTime1 = nowTime1;
                    intent.setClass(this, AddTestSelectAct.class);
                    intent.putExtra("dataBean", resultModel);
                    startActivityForResult(intent, 1003);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }

                break;
            case R.id.add_test_selected:
                long nowTime2 = Calendar.getInstance().getTimeInMillis();
                if (nowTime2 - lastClickTime2 > 1000) {
                    lastClickTime2 = nowTime2;
                    // The label follows the popup state: it becomes "关闭查看" when the popup opens,
                    // and the popup's dismiss listener sets it back to "查看已选". So the label
                    // decides whether this tap closes or opens the popup.
                    if (addTestSelected.getText().toString().equals("关闭查看")) {
                        popupWindow.dismiss();
                    } else {
                        // Refreshes the popup rows before showing them, because picks may have
                        // changed while it was hidden.
                        mPopAdapter.notifyDataSetChanged();
                        addTestSelected.setText("关闭查看");
                        popupWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
                    }
                }
                break;
            case R.id.add_test_sure:

                long nowTime3 = Calendar.getInstance().getTimeInMillis();
                if (nowTime3 - lastClickTime3 > 1000) {
                    lastClickTime3 = nowTime3;
                    // With at least one pick, the list goes back under "addTest" with result code
                    // 1002 and the screen closes. With none, the screen stays open and shows a
                    // prompt popup instead.
                    if (popDataList != null && popDataList.size() > 0) {
                        intent.putExtra("addTest", (Serializable) popDataList);
                        setResult(1002, intent);
                        finish();
                    } else {
                        showPopwindow("您还未给本次作业添加试题");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows a new full-screen popup with contentText on each call; tapping either its text or its
     * close view dismisses it. The local contentView and popupWindow shadow the fields of the same
     * names and do not affect them.
     */
    private void showPopwindow(String contentText) {
        View contentView = LayoutInflater.from(AddTestAct.this).inflate(R.layout.pop_assignment_set, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        TextView top = (TextView) contentView.findViewById(R.id.pop_tv_assignment_top);
        TextView close = (TextView) contentView.findViewById(R.id.pop_tv_assignment_close);
        top.setText(contentText);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Builds the picked-questions popup once. Its list uses PopAdapter over popDataList. Its
     * height leaves the status bar and the bottom bar uncovered; for example, a 1920 screen minus
     * a 72 status bar and a 144 bottom bar gives 1704.
     */
    private void initPop() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_test_selected, null);
        mLvPop = (ListView) contentView.findViewById(R.id.lv_add_test_pop);
        mPopAdapter = new PopAdapter(popDataList);
        mLvPop.setAdapter(mPopAdapter);

        int height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - layoutParams.height;//屏幕高度减去状态栏和底栏的高度，为popupwindow的高度
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // With a background set and outside touches enabled, a tap outside the popup dismisses it,
        // which also runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the open label however the popup was closed; onViewClicked reads this
                // label to choose between open and close.
                addTestSelected.setText("查看已选");
            }
        });

    }

    /**
     * Only results that carry data are handled. A filter screen result (1001/1001) replaces the
     * four filter lists from the returned respModel. A selection screen result (1003/1003)
     * replaces resultModel, rebuilds the breadcrumb and clears the rows. Both reset page to 0 and
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1001 && resultCode == 1001) {
                page = 0;
                try {
                    // Any failure while reading or copying the filters, such as a missing extra,
                    // is swallowed; the reload below still runs with whatever the lists hold by
                    // then.
                    TestListRespModel model = (TestListRespModel) data.getSerializableExtra("respModel");
                    // The lists are emptied and refilled in place, so the same list objects are
                    // what the next initNetData passes to respModel.
                    if (knowsList != null && knowsList.size() > 0) {
                        knowsList.clear();
                    }
                    knowsList.addAll(model.getKnowIds());
                    if (questionTypesList != null && questionTypesList.size() > 0) {
                        questionTypesList.clear();
                    }
                    questionTypesList.addAll(model.getQuestionType());
                    if (difficultyLevelsList != null && difficultyLevelsList.size() > 0) {
                        difficultyLevelsList.clear();
                    }
                    difficultyLevelsList.addAll(model.getDifficultyLevel());
                    if (srcTypesList != null && srcTypesList.size() > 0) {
                        srcTypesList.clear();
                    }
                    srcTypesList.addAll(model.getSrcType());
                    lvAddTest.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
                initNetData();
            }
            if (requestCode == 1003 && resultCode == 1003) {
                page = 0;
                try {
                    lvAddTest.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
                resultModel = (RecordResultModel) data.getSerializableExtra("dataBean");
                initModelData(1);
                // Rows are cleared at once so the old book's questions go away before the new page
                // arrives; popDataList and selectNum are left as they are.
                if (mDataList != null && mDataList.size() > 0) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                initNetData();
            }

        }
    }

    /**
     * Opens the analysis screen, passing the row's rendered title, type and difficulty text,
     * answer, analysis and knowledge texts as extras.
     */
    private void initAnalysisPop(String title, String info, String answer, String analysis, List<String> favoriteQuestionsBeanX) {
        Intent intent = new Intent(this, JiexiDialogAct.class);
        intent.putExtra("title", title);
        intent.putExtra("info", info);
        intent.putExtra("answer", answer);
        intent.putExtra("analysis", analysis);
        intent.putExtra("knowledgeTexts", (Serializable) favoriteQuestionsBeanX);
        startActivity(intent);
    }


    /**
     * Cancels a request still in flight so its callback does not touch views after the activity is
     * gone; views are unbound after the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Main list adapter over mDataList, with an analysis button and a pick button on each row.
     */
    class MyAdapter extends BaseAdapter {

        List<TestListResultModel> list;

        public MyAdapter(List<TestListResultModel> mList) {
            list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public TestListResultModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestAct.this, R.layout.activity_assignment_item, null);
                holder.titile = (WebView) convertView.findViewById(R.id.tv_test_title);
                holder.info = (TextView) convertView.findViewById(R.id.tv_test_info);
                holder.bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
                holder.analysis = (TextView) convertView.findViewById(R.id.tv_test_analysis);
                holder.select = (TextView) convertView.findViewById(R.id.tv_test_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bottom.setVisibility(View.VISIBLE);
            String body = "";
            String analysis = "";
            String answer = "";
            List<String> stringList = new ArrayList<>();
            // The try blocks swallow a failing nested getter, leaving body, answer or analysis at
            // the values they held before it.
            if (getItem(position).getQuesBodyXuanZe() != null) {
                try {
                    analysis=getItem(position).getQuesBodyXuanZe().getAnalysis();
                    answer=getItem(position).getQuesBodyXuanZe().getQuesAnswer().getOptions();
                    List<TestListResultModel.QuesBodyXuanZeBean.QuesOptionsBean> branchBeans = getItem(position).getQuesBodyXuanZe().getQuesOptions();
                    if (branchBeans != null && branchBeans.size() > 0) {
                        for (int i = 0; i < branchBeans.size(); i++) {
                            // Each choice becomes its own line; an option "A" with body "2" adds
                            // "<br>A.2", which htmlTrans combines with the numbered body.
                            stringList.add("<br>" + branchBeans.get(i).getOptions() + "." + branchBeans.get(i).getBody());
                        }
                    }
                    body = getItem(position).getQuesBodyXuanZe().getQuesText();
                } catch (Exception e) {

                }

            }
            if (getItem(position).getQuesBodyQiTa() != null) {
                try {
                    analysis=getItem(position).getQuesBodyQiTa().getAnalysis();
                    answer=getItem(position).getQuesBodyQiTa().getQuesAnswer();
                    body = getItem(position).getQuesBodyQiTa().getQuesText();
                } catch (Exception e) {

                }
            }

            // The numbering is position + 1, so the first row's body is prefixed with "1.".
            holder.titile.loadDataWithBaseURL(null, StringEscapeUtils.unescapeHtml3(StringUtils.htmlTrans(position + 1 + "." + body, stringList)), "text/html; charset=utf-8", "utf-8", null);
            String difficultyLevel = "";
            // Levels "1", "2" and "3" map to three labels; any other value gets the same label as
            // "1".
            switch (getItem(position).getDifficultyLevel()) {
                case "1":
                    difficultyLevel = "  难度：容易";
                    break;
                case "2":
                    difficultyLevel = "  难度：中等";
                    break;
                case "3":
                    difficultyLevel = "  难度：困难";
                    break;
                default:
                    difficultyLevel = "  难度：容易";
                    break;
            }
            holder.info.setText("题型：" + getItem(position).getQuestionType() + difficultyLevel);

            // The label reads the row object's own selected flag. Since initNetData puts the
            // picked object back into reloaded pages, a pick stays shown across pages and reloads.
            if (list.get(position).isSelected()) {

                holder.select.setText("取消选入");
            } else {
                holder.select.setText("选入");
            }

            String finalBody = position + 1 + "." + body;
            String finalAnswer = answer;
            String finalAnalysis = analysis;
            String finalDifficultyLevel = difficultyLevel;
            holder.analysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initAnalysisPop(StringEscapeUtils.unescapeHtml3(StringUtils.htmlTrans(finalBody, stringList)), "题型：" + getItem(position).getQuestionType() + finalDifficultyLevel,finalAnswer, finalAnalysis, getItem(position).getKnowledgeTexts());

                }
            });

            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag and keeps popDataList and selectNum in step, then redraws the
                    // count and the list. Removal uses List.remove(Object), which finds the entry
                    // through equals.
                    if (list.get(position).isSelected()) {
                        selectNum--;
                        list.get(position).setSelected(false);
                        popDataList.remove(list.get(position));
                    } else {
                        selectNum++;
                        list.get(position).setSelected(true);
                        popDataList.add(list.get(position));
                    }
                    addTestSelectedNum.setText("已挑选" + selectNum + "道试题");
                    mAdapter.notifyDataSetChanged();
                }
            });


            return convertView;
        }
    }

    /**
     * Popup adapter over popDataList, with a delete icon on each row. It renders the body and
     * difficulty the same way as the main list, but shows no answer or analysis.
     */
    class PopAdapter extends BaseAdapter {

        List<TestListResultModel> list;

        public PopAdapter(List<TestListResultModel> mList) {
            list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public TestListResultModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestAct.this, R.layout.pop_add_test_selected_item, null);
                holder.titile = (WebView) convertView.findViewById(R.id.tv_pop_title);
                holder.info = (TextView) convertView.findViewById(R.id.tv_pop_info);
                holder.img_pop_delete = (ImageView) convertView.findViewById(R.id.img_pop_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            String body = "";
            List<String> stringList = new ArrayList<>();

            if (getItem(position).getQuesBodyXuanZe() != null) {
                try {
                    List<TestListResultModel.QuesBodyXuanZeBean.QuesOptionsBean> branchBeans = getItem(position).getQuesBodyXuanZe().getQuesOptions();
                    if (branchBeans != null && branchBeans.size() > 0) {
                        for (int i = 0; i < branchBeans.size(); i++) {
                            stringList.add("<br>" + branchBeans.get(i).getOptions() + "." + branchBeans.get(i).getBody());
                        }
                    }
                    body = getItem(position).getQuesBodyXuanZe().getQuesText();
                } catch (Exception e) {

                }

            }
            if (getItem(position).getQuesBodyQiTa() != null) {
                try {
                    body = getItem(position).getQuesBodyQiTa().getQuesText();
                } catch (Exception e) {

                }
            }
            holder.titile.loadDataWithBaseURL(null, StringEscapeUtils.unescapeHtml3(StringUtils.htmlTrans(position + 1 + "." + body, stringList)), "text/html; charset=utf-8", "utf-8", null);

            String difficultyLevel = "";
            switch (getItem(position).getDifficultyLevel()) {
                case "1":
                    difficultyLevel = "  难度：容易";
                    break;
                case "2":
                    difficultyLevel = "  难度：中等";
                    break;
                case "3":
                    difficultyLevel = "  难度：困难";
                    break;
                default:
                    difficultyLevel = "  难度：容易";
                    break;
            }
            holder.info.setText("题型：" + getItem(position).getQuestionType() + difficultyLevel);


            holder.img_pop_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the selected flag on every main row with the same id so the main list
                    // shows it as unpicked, then removes the entry at this position in popDataList
                    // and lowers the count.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getId().equals(popDataList.get(position).getId())) {
                            mDataList.get(i).setSelected(false);
                            mAdapter.notifyDataSetChanged();
                        }


                    }
                    popDataList.remove(position);
                    selectNum--;
                    addTestSelectedNum.setText("已挑选" + selectNum + "道试题");
                    mPopAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Shared by both adapters, and each one fills only the views its row layout has. Main rows
     * leave img_pop_delete null; popup rows leave analysis, select and bottom null.
     */
    class ViewHolder {
        ImageView img_pop_delete;
        WebView titile;
        TextView info, analysis, select;
        LinearLayout bottom;


    }


}
