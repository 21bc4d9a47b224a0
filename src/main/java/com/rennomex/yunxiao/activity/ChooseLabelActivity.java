/*
 * Lets the user tag a question composed on an earlier screen and then send it. Setup reads the
 * offered points, question text and image paths from the launching Intent into a request model and
 * a multipart map, then fetches the tag list and shows it in a grid. Grid taps go through
 * GridAdapter.changeItem, which allows at most three selections, and each redraw in onInitView
 * copies the selection into labelSet. The title-bar send button copies labelSet into the request
 * and posts it with the images. On success it takes the offered points off the locally stored
 * total and opens the answer detail screen for the new question.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.CrtQuestionReqModel;
import com.rennomex.yunxiao.model.TagRepModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseLabelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.labels_choose_label)
    GrapeGridview mLabelsChooseLabel;
    /**
     * Rebuilt from labelSet on every send and set as the request's tags.
     */
    private List<String> checkedLabels;
    private List<TagRepModel> allTags;
    private GridAdapter mAdapter;
    private CrtQuestionReqModel mCrtQuestionReqModel;
    /**
     * Image parts keyed by a part name that embeds a filename; it stays empty when no images were
     * passed and is sent either way.
     */
    HashMap<String, RequestBody> map;
    YxApi mYxApi;
    private LoadingDialog loadingDialog;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Created in the GridAdapter constructor, so it is null until the tag list has loaded; the
     * send handler checks for that.
     */
    private Set<String> labelSet;
    /**
     * Held so onDestroy can cancel a send that is still in flight.
     */
    private Subscription mSendSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_label);
        // Binding has to come before initData, which registers the click listener on the bound
        // grid.
        ButterKnife.bind(this);
        initData();
        netLabel();
    }

    private void initData() {
        setTitle(getString(R.string.choose_label));
        setbtn_rightTxtRes(getString(R.string.send));
        mYxApi = YxService.createYxService();
        checkedLabels = new ArrayList<>();
        allTags = new ArrayList<>();
        mLabelsChooseLabel.setOnItemClickListener(this);
        loadingDialog = new LoadingDialog(ChooseLabelActivity.this, getResources().getString(R.string.sending));
        mCrtQuestionReqModel = new CrtQuestionReqModel();
        // Missing extras give 0 points and a null question text.
        mCrtQuestionReqModel.setPoints(getIntent().getIntExtra("point", 0));
        mCrtQuestionReqModel.setQuestion(getIntent().getStringExtra("content"));
        ArrayList<String> imagePath = getIntent().getStringArrayListExtra("imageList");
        map = new HashMap<>();
        if (imagePath != null && imagePath.size() != 0) {
            setUpImageFiles(imagePath);
        }
        LinearLayout title_right = (LinearLayout) findViewById(R.id.title_right);
        // Only the first tap in each 1000 ms window passes, so a quick double tap posts the
        // question once.
        RxView.clicks(title_right).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> {
                    // Clearing first keeps tags from piling up when the user sends again after a
                    // failed attempt.
                    checkedLabels.clear();
                    if (labelSet != null && labelSet.size() != 0) {
                        checkedLabels.addAll(labelSet);
                    }
                    mCrtQuestionReqModel.setTag(checkedLabels);
                    sendQuestion();
                });
    }

    /**
     * Each path that exists becomes a PNG body; missing paths are skipped but still use up their
     * index.
     */
    private void setUpImageFiles(ArrayList<String> imagePath) {
        for (int i = 0; i < imagePath.size(); i++) {
            File f = new File(imagePath.get(i));

            if (f.exists()) {
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, f);
                // The key closes the part name's quote and appends a filename, so index 0 gives
                // "0pp.png"; if path 1 is missing the parts are 0pp and 2pp.
                map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", requestBody);
            }
        }
    }

    private void netLabel() {
        // The request runs on the IO scheduler, flatResult unwraps the response, and the result is
        // handled on the main thread so the grid can be touched.
        mYxApi.getTagModel()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagRepModels -> {
                    allTags.addAll(tagRepModels);
                    // The adapter exists only from here on, so tapping the grid before the tags
                    // arrive has no adapter to act on.
                    mAdapter = new GridAdapter(ChooseLabelActivity.this, allTags);
                    mLabelsChooseLabel.setAdapter(mAdapter);
                }, throwable -> ApiException.exceptionHandler(ChooseLabelActivity.this, throwable));
    }

    /**
     * The dialog cannot be cancelled by the user, so the screen stays blocked until one of the two
     * callbacks below dismisses it.
     */
    private void sendQuestion() {
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        mSendSubscription = mYxApi.crtQuestion(mCrtQuestionReqModel, map)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(crtQuestionRepModel -> {
                    ToastUtils.show(ChooseLabelActivity.this, getString(R.string.submit_success));
                    loadingDialog.dismiss();
                    // With 100 stored points and 20 offered on the question, 80 is written back.
                    int jifen = Spf4RefreshUtils.getjifen(ChooseLabelActivity.this) - mCrtQuestionReqModel.getPoints();
                    Spf4RefreshUtils.changeJiFen(ChooseLabelActivity.this, jifen);
                    Intent intent = new Intent(ChooseLabelActivity.this, AnswerDetalisAct.class);
                    intent.putExtra("backQAList", true);
                    // The new question's id from the response tells the detail screen which
                    // question to show.
                    intent.putExtra("id", crtQuestionRepModel.getId());
                    startActivity(intent);
                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException.exceptionHandler(ChooseLabelActivity.this, throwable);
                });
    }

    @Override
    protected void onDestroy() {
        if (mSendSubscription != null) {
            // Cancelling stops the callbacks from touching the dialog and starting an activity
            // after this one is gone.
            mSendSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions line up with allTags because the adapter was built over that list.
        mAdapter.changeItem(position);
    }

    /**
     * Holds per-position selection state for the tag grid and draws selected tags filled orange
     * and unselected ones outlined.
     */
    public class GridAdapter extends MyAdapter<TagRepModel> {
        private Context context;
        public List<TagRepModel> mlist;
        /**
         * Pre-filled with false for every index in the constructor, so lookups by a valid position
         * never return null.
         */
        public Map<Integer, Boolean> selectedMap;
        /**
         * Number of currently selected tags, kept between 0 and 3 by changeItem.
         */
        private int labelNum = 0;

        public GridAdapter(Context context, List<TagRepModel> list) {
            super(context, list);
            this.context = context;
            mlist = list;
            selectedMap = new HashMap<>();
            // Replaces labelSet each time an adapter is built, so earlier selections are dropped.
            labelSet = new HashSet<>();
            for (int i = 0; i < mlist.size(); i++) {
                selectedMap.put(i, false);
            }
        }

        public void changeItem(int position) {

            // A selected tag is always deselected. An unselected tag is refused when three are
            // already chosen, for example a fourth tap shows the toast and leaves labelNum at 3.
            // Otherwise the tag is selected.
            if (selectedMap.containsKey(position) && selectedMap.get(position)){
                    labelNum--;
                    selectedMap.put(position, !selectedMap.get(position));
                    notifyDataSetChanged();
            }else if ( labelNum>=3 ){
                ToastUtils.show(ChooseLabelActivity.this,"亲~最多可选择三个标签类型哦");
            }else{
                    labelNum++;
                    selectedMap.put(position, !selectedMap.get(position));
                    // notifyDataSetChanged redraws the cells, and onInitView updates labelSet to
                    // match.
                    notifyDataSetChanged();
            }
        }

        @Override
        public int getContentView() {
            return R.layout.interestadapter;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView textView = (TextView) get(view, R.id.tv_tag_text);
            textView.setText(mlist.get(position).getTag());
            // Builds the default outlined look. The selection branches below replace it.
            Drawable normalDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                    getResources().getColor(R.color.orange_bt), 50, 2);
            Drawable pressedDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                    getResources().getColor(R.color.orange_bt), 50, 2);
            Drawable plainDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 50);
            textView.setBackgroundDrawable(SelectorUtils.createSelector(normalDrawable, pressedDrawable, plainDrawable));

            if (selectedMap.get(position)) {
                // labelSet is kept in step during rendering: a tag is added when its cell draws as
                // selected and removed when it draws as unselected.
                labelSet.add(mlist.get(position).getTag());
                textView.setTextColor(context.getResources().getColor(R.color.white));
                Drawable selectedNormalDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt),
                        getResources().getColor(R.color.orange_bt), 50, 2);
                Drawable selectedPressedDrawable = SelectorUtils
                        .createRoundDrawable(getResources().getColor(R.color.orange_bt),
                                getResources().getColor(R.color.orange_bt), 50, 2);
                Drawable selectedPlainDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0,
                        50);
                textView.setBackgroundDrawable(
                        SelectorUtils.createSelector(selectedNormalDrawable, selectedPressedDrawable, selectedPlainDrawable));
            } else {
                labelSet.remove(mlist.get(position).getTag());
                textView.setTextColor(context.getResources().getColor(R.color.orange));
                Drawable unselectedNormalDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                        getResources().getColor(R.color.orange_bt), 50, 2);
                Drawable unselectedPressedDrawable = SelectorUtils
                        .createRoundDrawable(getResources().getColor(R.color.white),
                                getResources().getColor(R.color.orange_bt), 50, 2);
                Drawable unselectedPlainDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0,
                        50);
                textView.setBackgroundDrawable(
                        SelectorUtils.createSelector(unselectedNormalDrawable, unselectedPressedDrawable, unselectedPlainDrawable));
            }
        }
    }
}
