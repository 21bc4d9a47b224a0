/*
 * Lets the user pick one item from a hierarchy of book content and returns it to the calling
 * activity. initData fetches a flat item list and sorts it into six shared level lists by matching
 * each item's pId to an id one level up. Each level's adapter draws its rows and, inside each row,
 * nests an adapter for that row's children. A row click clears all selection flags through
 * notifyData, then marks that row and stores its id and names. The back key and backOnClick both
 * run initBack, which needs a selection, saves it locally and on the server, and returns it with
 * result code 1001.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.ChapterRespModel;
import com.rennomex.yunxiao.model.ChapterResultModel;
import com.rennomex.yunxiao.model.RecordRespModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTestSelectZjAct extends BaseActivity {
    /**
     * Outer list showing the level-0 items. ButterKnife binds it in onCreate and again in
     * initView, and the binder sets it to null in onDestroy.
     */
    @Bind(R.id.lv_select_zj)
    GrapeListview lvSelectZj;
    /**
     * parentAdapter is built once in initView over the shared lists. The child adapter fields are
     * replaced each time a row of the level above is drawn, so each field holds only the adapter
     * built most recently for its level, and that is the one notifyData refreshes.
     */
    private AddTestParentAdapter parentAdapter;
    private AddTestChild1Adapter child1Adapter;
    private AddTestChild2Adapter child2Adapter;
    private AddTestChild3Adapter child3Adapter;
    private AddTestChild4Adapter child4Adapter;
    private AddTestChild5Adapter child5Adapter;
    /**
     * Shown while the item list loads and while the selection is being sent; every callback of
     * both requests dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * Id of the clicked item. initBack sends it as the bookcontent and returns it as the second
     * entry of the result list.
     */
    private String resultBookContent;
    /**
     * Name of the clicked item. It starts empty and only row clicks set it, so initBack takes a
     * non-empty value to mean that a selection was made.
     */
    private String resultJName = "";
    /**
     * Name of the level-0 item above the clicked one, which every child adapter passes down as
     * mName. A click on a level-0 row resets it to "", and initBack then returns the plain item
     * name with no prefix.
     */
    private String resultZName = "";
    /**
     * Third entry of the result list. initView sets it to respId, and no other code in this class
     * assigns it.
     */
    private String resultId;
    /**
     * respId and respIdName come from intent extras with those keys, version and versionName from
     * respId1 and respIdName1. initBack puts all four into the record it sends and into
     * Spf4RefreshUtils.
     */
    private String respId;
    private String version;
    private String respName;
    private String versionName;
    /**
     * Working pool: initData fills it with the whole response, then shrinks it after each level is
     * pulled out. Items whose parent chain never matches stay here and are never shown.
     */
    private List<ChapterResultModel.BookContentBean> mDataList = new ArrayList<>();
    /**
     * Level 0, the items whose pId is "0". parentAdapter reads this same list object.
     */
    private List<ChapterResultModel.BookContentBean> mParentList = new ArrayList<>();
    /**
     * Levels 1 to 5, each holding the items whose pId is the id of an item one level up, grouped
     * in the order of those parents. They are filled in place after the adapters already hold
     * them, which is why initData only needs to notify.
     */
    private List<ChapterResultModel.BookContentBean> mChildList1 = new ArrayList<>();
    private List<ChapterResultModel.BookContentBean> mChildList2 = new ArrayList<>();
    private List<ChapterResultModel.BookContentBean> mChildList3 = new ArrayList<>();
    private List<ChapterResultModel.BookContentBean> mChildList4 = new ArrayList<>();
    private List<ChapterResultModel.BookContentBean> mChildList5 = new ArrayList<>();
    //声明api参数
    private YxApi4Hrb ywApi4Hrb;
    /**
     * Time of the last back action that was accepted, in milliseconds. It starts at 0, so the
     * first call always passes the 1000 ms check.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_select_zj);
        ButterKnife.bind(this);
        setTitle("选择章节");
    }

    /**
     * BaseActivity hook. It reads the selection context from the intent, creates the api and the
     * loading dialog, and attaches parentAdapter before initData runs, so the async result only
     * has to fill the lists and notify.
     */
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        respId = getIntent().getStringExtra("respId");
        resultId = respId;
        version = getIntent().getStringExtra("respId1");
        respName = getIntent().getStringExtra("respIdName");
        versionName = getIntent().getStringExtra("respIdName1");
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        // Shown before the request starts; both initData callbacks dismiss it.
        dialog.show();
        // The adapter receives the still-empty list objects; initData later fills these same
        // objects.
        parentAdapter = new AddTestParentAdapter(AddTestSelectZjAct.this, mParentList, mChildList1, mChildList2, mChildList3, mChildList4, mChildList5);
        lvSelectZj.setAdapter(parentAdapter);
        initData();
    }

    /**
     * Fetches the items for book respId on the io scheduler and groups them into levels on the
     * main thread. Worked example: A(id 1, pId 0), B(id 2, pId 1), C(id 3, pId 2) and D(id 4, pId
     * 9) give mParentList [A], mChildList1 [B] and mChildList2 [C]. A and B get haseChild true,
     * and D is left in mDataList because no id matches 9.
     */
    private void initData() {
        ChapterRespModel chapterRespModel = new ChapterRespModel();
        chapterRespModel.setBook(respId);
        ywApi4Hrb.getChapter(chapterRespModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respModel -> {
                    // addAll appends, so the pool holds the whole response before grouping starts.
                    mDataList.addAll(respModel.getBookContent());
                    if (mDataList != null && mDataList.size() > 0) {
                        try {
                            for (int i = 0; i < mDataList.size(); i++) {
                                // Level-0 items are the ones whose pId is "0". Because getPId is
                                // compared with equals, an item with a null pId throws here, and
                                // the catch below ends the grouping with the lists as built up to
                                // that point.
                                if (mDataList.get(i).getPId().equals("0")) {
                                    mParentList.add(mDataList.get(i));
                                }
                            }
                            // Placed items are removed by rebuilding mDataList from the items not
                            // contained in the level just built. contains relies on the bean's
                            // equals. mTmpList is cleared after each use so the next pass can
                            // reuse it.
                            List<ChapterResultModel.BookContentBean> mTmpList = new ArrayList<>();
                            for (ChapterResultModel.BookContentBean model : mDataList) {
                                if (!mParentList.contains(model)) {
                                    mTmpList.add(model);
                                }
                            }
                            mDataList.clear();
                            mDataList.addAll(mTmpList);
                            mTmpList.clear();
                            // Level 1: an item is a child of a level-0 item when its pId equals
                            // that item's id. Each level-0 item with at least one match gets
                            // haseChild true, which its adapter uses to disable the row. The
                            // nested loops cost the number of parents times the number of
                            // remaining items.
                            for (int i = 0; i < mParentList.size(); i++) {
                                for (int j = 0; j < mDataList.size(); j++) {
                                    if (mDataList.get(j).getPId().equals(mParentList.get(i).getId())) {
                                        mParentList.get(i).setHaseChild(true);
                                        mChildList1.add(mDataList.get(j));
                                    }
                                }
                            }
                            // Same removal as before, now dropping the level-1 items so that the
                            // next pass scans only deeper items.
                            for (ChapterResultModel.BookContentBean model : mDataList) {
                                if (!mChildList1.contains(model)) {
                                    mTmpList.add(model);
                                }
                            }
                            mDataList.clear();
                            mDataList.addAll(mTmpList);
                            mTmpList.clear();
                            // Level 2 uses the same match-then-remove step with mChildList1 as the
                            // parents; levels 3 and 4 below repeat it one list further down.
                            for (int i = 0; i < mChildList1.size(); i++) {
                                for (int j = 0; j < mDataList.size(); j++) {
                                    if (mDataList.get(j).getPId().equals(mChildList1.get(i).getId())) {
                                        mChildList1.get(i).setHaseChild(true);
                                        mChildList2.add(mDataList.get(j));
                                    }
                                }
                            }
                            for (ChapterResultModel.BookContentBean model : mDataList) {
                                if (!mChildList2.contains(model)) {
                                    mTmpList.add(model);
                                }
                            }
                            mDataList.clear();
                            mDataList.addAll(mTmpList);
                            mTmpList.clear();
                            for (int i = 0; i < mChildList2.size(); i++) {
                                for (int j = 0; j < mDataList.size(); j++) {
                                    if (mDataList.get(j).getPId().equals(mChildList2.get(i).getId())) {
                                        mChildList2.get(i).setHaseChild(true);
                                        mChildList3.add(mDataList.get(j));
                                    }
                                }
                            }
                            for (ChapterResultModel.BookContentBean model : mDataList) {
                                if (!mChildList3.contains(model)) {
                                    mTmpList.add(model);
                                }
                            }
                            mDataList.clear();
                            mDataList.addAll(mTmpList);
                            mTmpList.clear();
                            for (int i = 0; i < mChildList3.size(); i++) {
                                for (int j = 0; j < mDataList.size(); j++) {
                                    if (mDataList.get(j).getPId().equals(mChildList3.get(i).getId())) {
                                        mChildList3.get(i).setHaseChild(true);
                                        mChildList4.add(mDataList.get(j));
                                    }
                                }
                            }
                            for (ChapterResultModel.BookContentBean model : mDataList) {
                                if (!mChildList4.contains(model)) {
                                    mTmpList.add(model);
                                }
                            }
                            mDataList.clear();
                            mDataList.addAll(mTmpList);
                            mTmpList.clear();
                            // Last pass. Level-5 items never get haseChild updated, and nothing is
                            // removed afterwards, so items deeper than level 5 remain only in
                            // mDataList.
                            for (int i = 0; i < mChildList4.size(); i++) {
                                for (int j = 0; j < mDataList.size(); j++) {
                                    if (mDataList.get(j).getPId().equals(mChildList4.get(i).getId())) {
                                        mChildList4.get(i).setHaseChild(true);
                                        mChildList5.add(mDataList.get(j));
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // This line also runs when the grouping threw part way, so whatever levels
                        // were built get displayed.
                        parentAdapter.notifyDataSetChanged();
                    }
                    // Dismissed on success whether or not the response contained any items.
                    dialog.dismiss();
                }, throwable -> {
                    // On failure the lists stay empty, and the error goes to
                    // ApiException4Hrb.exceptionHandler with this activity as context.
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }


    /**
     * Overrides the BaseActivity hook so that it goes through initBack, the same path the back key
     * takes.
     */
    @Override
    protected void backOnClick() {
        initBack();
    }

    /**
     * Accepts at most one call per 1000 ms. With a selection, it stores the choice locally, sends
     * it to the server, and returns it with result code 1001 before finishing, whether the request
     * succeeds or fails. Without a selection, it only shows a toast, and the screen stays open.
     */
    private void initBack() {
        long current = Calendar.getInstance().getTimeInMillis();
        // Example: a second call 600 ms after an accepted one gives a difference of 600, which is
        // not over 1000, so it is dropped without any feedback and lastClickTime stays unchanged.
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
            if (!StringUtils.isEmpty(resultJName)) {
                dialog.show();
                // resultList has three entries in this order: display name, selected item id,
                // resultId. The record and the local store read entries 0 and 1 back from it.
                List<String> resultList = new ArrayList<>();
                String subId = Spf4RefreshUtils.getSelectSubjectId(this);
                String subName = Spf4RefreshUtils.getSelectSubjectName(this);
                String stageName = Spf4RefreshUtils.getSelectStageName(this);
                // With resultZName "A" and resultJName "A1a" the name is "A A1a". A level-0
                // selection has resultZName "" and yields just that item's name.
                resultList.add(resultZName.equals("") ? resultJName : resultZName + " " + resultJName);
                resultList.add(resultBookContent);
                resultList.add(resultId);
                //将所选的章节记录至网络端
                RecordRespModel recordRespModel = new RecordRespModel();
                recordRespModel.setPhaseName(stageName);//获取学段名称
                recordRespModel.setSubject(subId);//获取科目code
                recordRespModel.setSubjectName(subName);//获取科目名称
                recordRespModel.setBookcontentName(resultList.get(0));//获取节所对应名称
                recordRespModel.setBookcontent(resultBookContent);//获取节code
                recordRespModel.setVersion(version);//获取版本code
                recordRespModel.setVersionName(versionName);//获取版本名称
                recordRespModel.setBook(respId);//获取册code
                recordRespModel.setBookName(respName);//获取册名称
                // The local values are written before the request is sent, so they are kept even
                // if sendRecord fails.
                Spf4RefreshUtils.putSelectVersionId(this, version);
                Spf4RefreshUtils.putSelectVersionName(this, versionName);
                Spf4RefreshUtils.putSelectBookId(this, respId);
                Spf4RefreshUtils.putSelectBookName(this, respName);
                Spf4RefreshUtils.putSelectBookContentId(this, resultList.get(1));
                Spf4RefreshUtils.putSelectBookContentName(this, resultList.get(0));
                // Both callbacks end the same way, so the caller receives the selection whether or
                // not the record reached the server.
                ywApi4Hrb.sendRecord(recordRespModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // The cast holds because resultList is an ArrayList, which is
                            // Serializable. The caller reads it under the key "data".
                            intent.putExtra("data", (Serializable) resultList);
                            // Result code 1001 is set before finish so that the caller receives it
                            // with the intent.
                            setResult(1001, intent);
                            finish();
                        }, throwable -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("data", (Serializable) resultList);
                            setResult(1001, intent);
                            finish();
                        });
            } else {
                ToastUtils.show(this, "请选择章节");
            }
        }
    }

    /**
     * Consumes the back key by sending it to initBack, so back never closes the screen directly:
     * the screen finishes only once a selection has been sent. Other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter for level 0 over mParentList. It also holds the five deeper lists, so each row can
     * build the adapter for its own children and pass the remaining levels down.
     */
    public class AddTestParentAdapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private List<ChapterResultModel.BookContentBean> mChildList1;
        private List<ChapterResultModel.BookContentBean> mChildList2;
        private List<ChapterResultModel.BookContentBean> mChildList3;
        private List<ChapterResultModel.BookContentBean> mChildList4;
        private List<ChapterResultModel.BookContentBean> mChildList5;

        public AddTestParentAdapter(Context context, List<ChapterResultModel.BookContentBean> mParentList, List<ChapterResultModel.BookContentBean> mChildList1, List<ChapterResultModel.BookContentBean> mChildList2, List<ChapterResultModel.BookContentBean> mChildList3, List<ChapterResultModel.BookContentBean> mChildList4, List<ChapterResultModel.BookContentBean> mChildList5) {
            this.context = context;
            this.mParentList = mParentList;
            this.mChildList1 = mChildList1;
            this.mChildList2 = mChildList2;
            this.mChildList3 = mChildList3;
            this.mChildList4 = mChildList4;
            this.mChildList5 = mChildList5;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row's ViewHolder when convertView is recycled. Enabled state, text, image and
         * colors are set again on every call because a recycled row still carries the previous
         * item's settings.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_parent, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.parent_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.parent_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.parent_img);
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.parent_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A row whose item has children is disabled and hides the selection image; an item
            // without children keeps its row enabled with the image visible.
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            // The selected look goes to the item whose isSelect is true. Each click clears the
            // flags on all levels first, so at most one item carries it after a click.
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            // A new listener is set on every bind and captures this position, so a recycled row
            // acts on the item it now shows.
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: notifyData clears every flag first and this item is marked
                    // afterwards, so the new selection is the one that survives.
                    notifyData();
                    mParentList.get(position).setSelect(true);
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    // Level-0 selection: with no prefix, the returned name is this item's name
                    // alone.
                    resultZName = "";
                    notifyDataSetChanged();
                }
            });
            // The nested list is rebuilt on every bind by filtering mChildList1 for entries whose
            // pId equals this item's id. When mChildList1 has entries but none match, the row gets
            // an empty adapter.
            List<ChapterResultModel.BookContentBean> mBookContentBeanList = new ArrayList<>();
            if (mChildList1 != null && mChildList1.size() > 0) {
                if (mBookContentBeanList.size() > 0) {
                    mBookContentBeanList.clear();
                }
                for (int i = 0; i < mChildList1.size(); i++) {
                    if (getItem(position).getId().equals(mChildList1.get(i).getPId())) {
                        mBookContentBeanList.add(mChildList1.get(i));
                    }
                }
                // This item's name becomes mName for its whole branch, and the child1Adapter field
                // is overwritten on every bind.
                child1Adapter = new AddTestChild1Adapter(mParentList.get(position).getName(), context, mBookContentBeanList, mChildList2, mChildList3, mChildList4, mChildList5);
                viewHolder.data_lv.setAdapter(child1Adapter);
            }
            return convertView;
        }

    }

    /**
     * Level-1 adapter. Its mParentList holds only one level-0 item's children, and mName is that
     * item's name, which it passes unchanged to the deeper levels.
     */
    public class AddTestChild1Adapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private List<ChapterResultModel.BookContentBean> mChildList2;
        private List<ChapterResultModel.BookContentBean> mChildList3;
        private List<ChapterResultModel.BookContentBean> mChildList4;
        private List<ChapterResultModel.BookContentBean> mChildList5;
        private String mName;

        public AddTestChild1Adapter(String name, Context context, List<ChapterResultModel.BookContentBean> mParentList, List<ChapterResultModel.BookContentBean> mChildList2, List<ChapterResultModel.BookContentBean> mChildList3, List<ChapterResultModel.BookContentBean> mChildList4, List<ChapterResultModel.BookContentBean> mChildList5) {
            this.mName = name;
            this.context = context;
            this.mParentList = mParentList;
            this.mChildList2 = mChildList2;
            this.mChildList3 = mChildList3;
            this.mChildList4 = mChildList4;
            this.mChildList5 = mChildList5;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_child1, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.child_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.child_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.child_img);
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.child_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Same rule as level 0: a row whose item has children is disabled and shows no
            // selection image.
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    // resultZName gets the level-0 name carried in mName, not this item's direct
                    // parent, and the same holds at every deeper level.
                    resultZName = mName;
                    mParentList.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });
            // Same filtering as the level above, one level down: the entries of mChildList2 whose
            // pId is this item's id.
            List<ChapterResultModel.BookContentBean> mBookContentBeanList = new ArrayList<>();
            if (mChildList2 != null && mChildList2.size() > 0) {
                if (mBookContentBeanList.size() > 0) {
                    mBookContentBeanList.clear();
                }
                for (int i = 0; i < mChildList2.size(); i++) {
                    if (getItem(position).getId().equals(mChildList2.get(i).getPId())) {
                        mBookContentBeanList.add(mChildList2.get(i));
                    }
                }
                child2Adapter = new AddTestChild2Adapter(mName, context, mBookContentBeanList, mChildList3, mChildList4, mChildList5);
                viewHolder.data_lv.setAdapter(child2Adapter);
            }
            return convertView;
        }
    }

    /**
     * Level-2 adapter. It renders rows and handles clicks like the level above, filters
     * mChildList3 for its nested list, and passes mChildList4 and mChildList5 down.
     */
    public class AddTestChild2Adapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private List<ChapterResultModel.BookContentBean> mChildList3;
        private List<ChapterResultModel.BookContentBean> mChildList4;
        private List<ChapterResultModel.BookContentBean> mChildList5;
        private String mName;

        public AddTestChild2Adapter(String name, Context context, List<ChapterResultModel.BookContentBean> mParentList, List<ChapterResultModel.BookContentBean> mChildList3, List<ChapterResultModel.BookContentBean> mChildList4, List<ChapterResultModel.BookContentBean> mChildList5) {
            this.mName = name;
            this.context = context;
            this.mParentList = mParentList;
            this.mChildList3 = mChildList3;
            this.mChildList4 = mChildList4;
            this.mChildList5 = mChildList5;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_child2, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.child_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.child_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.child_img);
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.child_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Disabled when the item has children, as on every level.
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                    mParentList.get(position).setSelect(true);
                    // Stores this item as the selection while keeping the level-0 name from mName
                    // as the prefix.
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    resultZName = mName;
                    notifyDataSetChanged();
                }
            });
            List<ChapterResultModel.BookContentBean> mBookContentBeanList = new ArrayList<>();
            // Filters mChildList3 on this row's id to build the level-3 adapter.
            if (mChildList3 != null && mChildList3.size() > 0) {
                if (mBookContentBeanList.size() > 0) {
                    mBookContentBeanList.clear();
                }
                for (int i = 0; i < mChildList3.size(); i++) {
                    if (getItem(position).getId().equals(mChildList3.get(i).getPId())) {
                        mBookContentBeanList.add(mChildList3.get(i));
                    }
                }
                child3Adapter = new AddTestChild3Adapter(mName, context, mBookContentBeanList, mChildList4, mChildList5);
                viewHolder.data_lv.setAdapter(child3Adapter);
            }
            return convertView;
        }
    }

    /**
     * Level-3 adapter. It filters mChildList4 for its rows' children and hands only mChildList5
     * further down.
     */
    public class AddTestChild3Adapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private List<ChapterResultModel.BookContentBean> mChildList4;
        private List<ChapterResultModel.BookContentBean> mChildList5;
        private String mName;

        public AddTestChild3Adapter(String name, Context context, List<ChapterResultModel.BookContentBean> mParentList, List<ChapterResultModel.BookContentBean> mChildList4, List<ChapterResultModel.BookContentBean> mChildList5) {
            this.mName = name;
            this.context = context;
            this.mParentList = mParentList;
            this.mChildList4 = mChildList4;
            this.mChildList5 = mChildList5;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_child3, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.child_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.child_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.child_img);
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.child_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            // Selected rows get the text_eeeeee background, the add_test_select image and the
            // classhomedatetext text color; other rows switch back to white, add_test_unselect and
            // black_text4.
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                    mParentList.get(position).setSelect(true);
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    resultZName = mName;
                    notifyDataSetChanged();
                }
            });
            List<ChapterResultModel.BookContentBean> mBookContentBeanList = new ArrayList<>();
            // Builds the level-4 adapter from the mChildList4 entries whose pId is this item's id.
            if (mChildList4 != null && mChildList4.size() > 0) {
                if (mBookContentBeanList.size() > 0) {
                    mBookContentBeanList.clear();
                }
                for (int i = 0; i < mChildList4.size(); i++) {
                    if (getItem(position).getId().equals(mChildList4.get(i).getPId())) {
                        mBookContentBeanList.add(mChildList4.get(i));
                    }
                }
                child4Adapter = new AddTestChild4Adapter(mName, context, mBookContentBeanList, mChildList5);
                viewHolder.data_lv.setAdapter(child4Adapter);
            }
            return convertView;
        }
    }

    /**
     * Level-4 adapter. It builds the level-5 adapter from mChildList5 and passes no further lists.
     */
    public class AddTestChild4Adapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private List<ChapterResultModel.BookContentBean> mChildList5;
        private String mName;

        public AddTestChild4Adapter(String name, Context context, List<ChapterResultModel.BookContentBean> mParentList, List<ChapterResultModel.BookContentBean> mChildList5) {
            this.mName = name;
            this.context = context;
            this.mParentList = mParentList;
            this.mChildList5 = mChildList5;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_child4, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.child_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.child_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.child_img);
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.child_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                    mParentList.get(position).setSelect(true);
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    resultZName = mName;
                    notifyDataSetChanged();
                }
            });
            List<ChapterResultModel.BookContentBean> mBookContentBeanList = new ArrayList<>();
            // Filters mChildList5 on this row's id; the level-5 adapter receives only those
            // entries.
            if (mChildList5 != null && mChildList5.size() > 0) {
                if (mBookContentBeanList.size() > 0) {
                    mBookContentBeanList.clear();
                }
                for (int i = 0; i < mChildList5.size(); i++) {
                    if (getItem(position).getId().equals(mChildList5.get(i).getPId())) {
                        mBookContentBeanList.add(mChildList5.get(i));
                    }
                }
                child5Adapter = new AddTestChild5Adapter(mName, context, mBookContentBeanList);
                viewHolder.data_lv.setAdapter(child5Adapter);
            }
            return convertView;
        }
    }

    /**
     * Deepest level. initData never sets haseChild for these items, and no lists are passed down
     * from here.
     */
    public class AddTestChild5Adapter extends BaseAdapter {
        private Context context;
        private List<ChapterResultModel.BookContentBean> mParentList;
        private String mName;

        public AddTestChild5Adapter(String name, Context context, List<ChapterResultModel.BookContentBean> mParentList) {
            this.mName = name;
            this.context = context;
            this.mParentList = mParentList;
        }

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public ChapterResultModel.BookContentBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_add_test_child5, null);
                viewHolder.data_rl = (RelativeLayout) convertView.findViewById(R.id.child_rl);
                viewHolder.data_name = (TextView) convertView.findViewById(R.id.child_name);
                viewHolder.data_img = (ImageView) convertView.findViewById(R.id.child_img);
                // child_lv is looked up, but this adapter attaches nothing to it, so nothing is
                // nested below level 5.
                viewHolder.data_lv = (GrapeListview) convertView.findViewById(R.id.child_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (getItem(position).isHaseChild()) {
                viewHolder.data_rl.setEnabled(false);
                viewHolder.data_img.setVisibility(View.GONE);
            } else {
                viewHolder.data_rl.setEnabled(true);
                viewHolder.data_img.setVisibility(View.VISIBLE);
            }
            viewHolder.data_name.setText(getItem(position).getName());
            if (getItem(position).isSelect()) {
                viewHolder.data_rl.setBackgroundResource(R.color.text_eeeeee);
                viewHolder.data_img.setImageResource(R.drawable.add_test_select);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.classhomedatetext));
            } else {
                viewHolder.data_rl.setBackgroundResource(R.color.white);
                viewHolder.data_img.setImageResource(R.drawable.add_test_unselect);
                viewHolder.data_name.setTextColor(getResources().getColor(R.color.black_text4));
            }
            viewHolder.data_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyData();
                    // Same click handling as the other levels: the flags were cleared just above,
                    // then this item is marked.
                    mParentList.get(position).setSelect(true);
                    resultBookContent = mParentList.get(position).getId();
                    resultJName = mParentList.get(position).getName();
                    resultZName = mName;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Clears isSelect on every item of all six levels, then refreshes each adapter that exists.
     * Refreshing parentAdapter makes the visible rows re-bind, which also rebuilds their nested
     * child adapters, so the cleared flags also reach branches whose adapters are no longer held
     * in the fields. Every row click calls this before it marks the new item.
     */
    public void notifyData() {
        if (mParentList != null && mParentList.size() > 0) {
            for (int i = 0; i < mParentList.size(); i++) {
                mParentList.get(i).setSelect(false);
            }
        }
        if (mChildList1 != null && mChildList1.size() > 0) {
            for (int i = 0; i < mChildList1.size(); i++) {
                mChildList1.get(i).setSelect(false);
            }
        }
        if (mChildList2 != null && mChildList2.size() > 0) {
            for (int i = 0; i < mChildList2.size(); i++) {
                mChildList2.get(i).setSelect(false);
            }
        }
        if (mChildList3 != null && mChildList3.size() > 0) {
            for (int i = 0; i < mChildList3.size(); i++) {
                mChildList3.get(i).setSelect(false);
            }
        }
        if (mChildList4 != null && mChildList4.size() > 0) {
            for (int i = 0; i < mChildList4.size(); i++) {
                mChildList4.get(i).setSelect(false);
            }
        }
        if (mChildList5 != null && mChildList5.size() > 0) {
            for (int i = 0; i < mChildList5.size(); i++) {
                mChildList5.get(i).setSelect(false);
            }
        }
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
        if (child1Adapter != null) {
            child1Adapter.notifyDataSetChanged();
        }
        if (child2Adapter != null) {
            child2Adapter.notifyDataSetChanged();
        }
        if (child3Adapter != null) {
            child3Adapter.notifyDataSetChanged();
        }
        if (child4Adapter != null) {
            child4Adapter.notifyDataSetChanged();
        }
        if (child5Adapter != null) {
            child5Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Releases the ButterKnife binding; the binder sets lvSelectZj back to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Row cache shared by all six adapters: the container that takes clicks and carries the
     * background, the name text, the selection image, and the nested list for the next level.
     */
    class ViewHolder {
        RelativeLayout data_rl;
        TextView data_name;
        ImageView data_img;
        GrapeListview data_lv;
    }
}
