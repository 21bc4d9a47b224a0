/*
 * Shows a screen of four tag grids (knows, question types, difficulty levels and src types),
 * filled from one network request keyed by the bookContent intent extra; lets the user toggle
 * tags; and returns filter ids to the caller. initView starts the request and gives each grid an
 * adapter that holds the same list as the activity, so loading and toggling both work by changing
 * those lists and notifying the adapter. onItemClick flips a bean's selected flag. rightOnClick
 * then gathers, per category, the ids of beans whose flag is false into a TestListRespModel and
 * finishes with result code 1001.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.KnowsContentResModel.DifficultyLevelsBean;
import com.rennomex.yunxiao.model.KnowsContentResModel.KnowsBean;
import com.rennomex.yunxiao.model.KnowsContentResModel.QuestionTypesBean;
import com.rennomex.yunxiao.model.KnowsContentResModel.SrcTypesBean;
import com.rennomex.yunxiao.model.KnowsContentRespModel;
import com.rennomex.yunxiao.model.TestListRespModel;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the one click listener for all four grids; onItemClick tells them apart by the
 * grid's view id.
 */
public class AddTestScreenAct extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.gv_konws)
    GrapeGridview gvKonws;
    @Bind(R.id.rl_konws)
    LinearLayout rlKonws;
    @Bind(R.id.gv_question_types)
    GrapeGridview gvQuestionTypes;
    @Bind(R.id.rl_question_types)
    LinearLayout rlQuestionTypes;
    @Bind(R.id.gv_difficulty_levels)
    GrapeGridview gvDifficultyLevels;
    @Bind(R.id.rl_difficulty_levels)
    LinearLayout rlDifficultyLevels;
    @Bind(R.id.gv_src_types)
    GrapeGridview gvSrcTypes;
    @Bind(R.id.rl_src_types)
    LinearLayout rlSrcTypes;

    private KnowsAdapter knowsAdapter;
    private QuestionTypesAdapter questionTypesAdapter;
    private DifficultyLevelsAdapter difficultyLevelsAdapter;
    private SrcTypesAdapter srcTypesAdapter;
    private String bookContent;

    /**
     * Each list is handed by reference to its adapter, so items the network callback appends and
     * flags onItemClick flips are what the grid draws after notifyDataSetChanged. They start
     * empty, so the grids show nothing until data arrives.
     */
    private List<KnowsBean> knowsList = new ArrayList<>();
    private List<QuestionTypesBean> questionTypesList = new ArrayList<>();
    private List<DifficultyLevelsBean> difficultyLevelsList = new ArrayList<>();
    private List<SrcTypesBean> srcTypesList = new ArrayList<>();

    private YxApi4Hrb ywApi4Hrb;
    private LoadingDialog dialog;
    /**
     * Epoch milliseconds of the last accepted press in rightOnClick; it is 0 until then, so the
     * first press always passes the one-second check.
     */
    private long lastClickTime;
    /**
     * Kept so onDestroy can cancel the request if the screen closes before the reply.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_screen);
        // Binds the eight annotated views through the generated binder; onDestroy reverses it with
        // unbind.
        ButterKnife.bind(this);
        setTitle("试题筛选");
        setbtn_rightTxtRes("确定");
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds again so the grid and container fields used below are set within this method.
        ButterKnife.bind(this);
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        // getStringExtra gives null when the extra is absent, and that null is sent in the request
        // as is.
        bookContent = getIntent().getStringExtra("bookContent");

        // The request starts before the adapters are assigned. This works while this method runs
        // on the main thread, because AndroidSchedulers.mainThread posts the result to the main
        // looper, so the callback cannot run until this method has returned.
        initNetData();
        knowsAdapter = new KnowsAdapter(knowsList);
        gvKonws.setAdapter(knowsAdapter);

        questionTypesAdapter = new QuestionTypesAdapter(questionTypesList);
        gvQuestionTypes.setAdapter(questionTypesAdapter);

        difficultyLevelsAdapter = new DifficultyLevelsAdapter(difficultyLevelsList);
        gvDifficultyLevels.setAdapter(difficultyLevelsAdapter);

        srcTypesAdapter = new SrcTypesAdapter(srcTypesList);
        gvSrcTypes.setAdapter(srcTypesAdapter);

        gvKonws.setOnItemClickListener(this);
        gvQuestionTypes.setOnItemClickListener(this);
        gvDifficultyLevels.setOnItemClickListener(this);
        gvSrcTypes.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // All four grids share this listener, so the grid's layout id picks the list to change.
        // position indexes that list directly because each adapter returns items in list order.
        switch (parent.getId()) {
        case R.id.gv_konws:
            // Toggles the flag and redraws. The adapter paints flagged beans with bg_dcdcdc_1dp
            // and unflagged ones with bg_ffae00_1dp, so each tap swaps the tile's look.
            if (knowsList.get(position).isSelected()) {
                knowsList.get(position).setSelected(false);
            } else {
                knowsList.get(position).setSelected(true);
            }
            knowsAdapter.notifyDataSetChanged();
            break;
        // The remaining cases repeat the same toggle on their own list and adapter.
        case R.id.gv_question_types:
            if (questionTypesList.get(position).isSelected()) {
                questionTypesList.get(position).setSelected(false);
            } else {
                questionTypesList.get(position).setSelected(true);
            }
            questionTypesAdapter.notifyDataSetChanged();
            break;
        case R.id.gv_difficulty_levels:
            if (difficultyLevelsList.get(position).isSelected()) {
                difficultyLevelsList.get(position).setSelected(false);
            } else {
                difficultyLevelsList.get(position).setSelected(true);
            }
            difficultyLevelsAdapter.notifyDataSetChanged();
            break;
        case R.id.gv_src_types:
            if (srcTypesList.get(position).isSelected()) {
                srcTypesList.get(position).setSelected(false);
            } else {
                srcTypesList.get(position).setSelected(true);
            }
            srcTypesAdapter.notifyDataSetChanged();
            break;

        default:
            break;
        }

    }

    /**
     * Sends the book content with the loading dialog showing. On the main thread it then appends
     * each non-empty category of the reply to its list and reveals that category's container.
     */
    private void initNetData() {
        dialog.show();
        KnowsContentRespModel respModel = new KnowsContentRespModel();
        respModel.setBookcontent(bookContent);
        // Network work runs on the io scheduler and the callbacks on the main thread, so both
        // lambdas may touch views and the dialog.
        subscription = ywApi4Hrb.getKnowsContent(respModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    Log.e("TTT_++ ", model.toString());
                    // A null or empty category leaves its list empty and its container at whatever
                    // visibility the layout gives it.
                    if (model.getKnows() != null && model.getKnows().size() > 0) {
                        rlKonws.setVisibility(View.VISIBLE);
                        // addAll appends rather than replaces; the lists hold only this reply
                        // because this is the one call here and they start empty.
                        knowsList.addAll(model.getKnows());
                        knowsAdapter.notifyDataSetChanged();
                    }

                    if (model.getQuestionTypes() != null && model.getQuestionTypes().size() > 0) {
                        rlQuestionTypes.setVisibility(View.VISIBLE);
                        questionTypesList.addAll(model.getQuestionTypes());
                        questionTypesAdapter.notifyDataSetChanged();
                    }

                    if (model.getDifficultyLevels() != null && model.getDifficultyLevels().size() > 0) {
                        rlDifficultyLevels.setVisibility(View.VISIBLE);
                        difficultyLevelsList.addAll(model.getDifficultyLevels());
                        difficultyLevelsAdapter.notifyDataSetChanged();
                    }

                    if (model.getSrcTypes() != null && model.getSrcTypes().size() > 0) {
                        rlSrcTypes.setVisibility(View.VISIBLE);
                        srcTypesList.addAll(model.getSrcTypes());
                        srcTypesAdapter.notifyDataSetChanged();
                    }

                    dialog.dismiss();
                }, throwable -> {
                    dialog.dismiss();
                });
    }

    @Override
    protected void rightOnClick() {
        // Presses within one second of the last accepted one are ignored. With lastClickTime 4500,
        // a press at 5200 gives 700, not above 1000, and does nothing; a press at 5600 gives 1100
        // and proceeds.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            TestListRespModel respModel = new TestListRespModel();
            // An empty list skips its setter entirely, while a non-empty list with every flag set
            // yields an empty id list, so those two cases reach the receiver differently.
            if (knowsList != null && knowsList.size() > 0) {
                List<Integer> knows = new ArrayList<>();
                for (int i = 0; i < knowsList.size(); i++) {
                    // Collects the beans whose flag is false, the ones drawn with bg_ffae00_1dp.
                    // Knows ids go out as Integers through Integer.valueOf; the other three
                    // categories pass their ids unchanged.
                    if (!knowsList.get(i).isSelected()) {
                        knows.add(Integer.valueOf(knowsList.get(i).getId()));
                    }
                }
                respModel.setKnowIds(knows);
            }

            if (questionTypesList != null && questionTypesList.size() > 0) {
                List<String> questionTypeIds = new ArrayList<>();
                for (int i = 0; i < questionTypesList.size(); i++) {
                    if (!questionTypesList.get(i).isSelected()) {
                        questionTypeIds.add(questionTypesList.get(i).getId());
                    }
                }
                respModel.setQuestionType(questionTypeIds);
            }

            if (difficultyLevelsList != null && difficultyLevelsList.size() > 0) {
                List<String> difficultyLevelIds = new ArrayList<>();
                for (int i = 0; i < difficultyLevelsList.size(); i++) {
                    if (!difficultyLevelsList.get(i).isSelected()) {
                        difficultyLevelIds.add(difficultyLevelsList.get(i).getId());
                    }
                }
                respModel.setDifficultyLevel(difficultyLevelIds);
            }

            if (srcTypesList != null && srcTypesList.size() > 0) {
                List<String> srcTypeIds = new ArrayList<>();
                for (int i = 0; i < srcTypesList.size(); i++) {
                    if (!srcTypesList.get(i).isSelected()) {
                        srcTypeIds.add(srcTypesList.get(i).getId());
                    }
                }
                respModel.setSrcType(srcTypeIds);
            }
            Intent intent = new Intent();
            // TestListRespModel must be Serializable or Parcelable for this putExtra overload to
            // compile. The caller has to read it under the key respModel and check result code
            // 1001.
            intent.putExtra("respModel", respModel);
            setResult(1001, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a late reply from running the callback, which touches views and
        // the dialog, after the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        // Nulls the eight view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter for the knows grid. The three adapters below match it apart from the bean type.
     */
    private class KnowsAdapter extends BaseAdapter {

        private List<KnowsBean> mList;

        public KnowsAdapter(List<KnowsBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // Reads the shared list live, so the count grows as soon as the callback appends.
            return mList.size();
        }

        @Override
        public KnowsBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; onItemClick ignores the id and uses position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates a row only when the grid offers no recycled view. Its TextView is kept in a
            // ViewHolder tag so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestScreenAct.this, R.layout.item_add_test_screen, null);
                holder.info = (TextView) convertView.findViewById(R.id.tv_screen_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.info.setText(getItem(position).getName());
            // Both background and text colour are set on every call, because a recycled row may
            // still carry the other state's styling.
            if (!getItem(position).isSelected()) {
                holder.info.setBackgroundResource(R.drawable.bg_ffae00_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.info.setBackgroundResource(R.drawable.bg_dcdcdc_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.text_32));
            }
            return convertView;
        }
    }

    /**
     * Same as KnowsAdapter over question-type beans, with the same row layout and flag styling.
     */
    private class QuestionTypesAdapter extends BaseAdapter {

        private List<QuestionTypesBean> mList;

        public QuestionTypesAdapter(List<QuestionTypesBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public QuestionTypesBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestScreenAct.this, R.layout.item_add_test_screen, null);
                holder.info = (TextView) convertView.findViewById(R.id.tv_screen_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.info.setText(getItem(position).getName());
            if (!getItem(position).isSelected()) {
                holder.info.setBackgroundResource(R.drawable.bg_ffae00_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.info.setBackgroundResource(R.drawable.bg_dcdcdc_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.text_32));
            }
            return convertView;
        }
    }

    /**
     * Same as KnowsAdapter over difficulty-level beans, with the same row layout and flag styling.
     */
    private class DifficultyLevelsAdapter extends BaseAdapter {

        private List<DifficultyLevelsBean> mList;

        public DifficultyLevelsAdapter(List<DifficultyLevelsBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DifficultyLevelsBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestScreenAct.this, R.layout.item_add_test_screen, null);
                holder.info = (TextView) convertView.findViewById(R.id.tv_screen_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.info.setText(getItem(position).getName());
            if (!getItem(position).isSelected()) {
                holder.info.setBackgroundResource(R.drawable.bg_ffae00_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.info.setBackgroundResource(R.drawable.bg_dcdcdc_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.text_32));
            }
            return convertView;
        }
    }

    /**
     * Same as KnowsAdapter over src-type beans, with the same row layout and flag styling.
     */
    private class SrcTypesAdapter extends BaseAdapter {

        private List<SrcTypesBean> mList;

        public SrcTypesAdapter(List<SrcTypesBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SrcTypesBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestScreenAct.this, R.layout.item_add_test_screen, null);
                holder.info = (TextView) convertView.findViewById(R.id.tv_screen_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.info.setText(getItem(position).getName());
            if (!getItem(position).isSelected()) {
                holder.info.setBackgroundResource(R.drawable.bg_ffae00_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.info.setBackgroundResource(R.drawable.bg_dcdcdc_1dp);
                holder.info.setTextColor(getResources().getColor(R.color.text_32));
            }
            return convertView;
        }
    }

    /**
     * Holds the single TextView of item_add_test_screen; all four adapters share it because each
     * inflates that same layout.
     */
    private class ViewHolder {
        public TextView info;
    }

}
