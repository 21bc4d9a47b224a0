/*
 * Shows a combined search screen. Each non-empty edit of the search box clears both result lists
 * and requests matching speakers and content for the current text. The response is fetched on an
 * IO thread, unwrapped by YxService.flatResult and handled on the main thread, and it is applied
 * only if the box still holds the same text. Results fill two sections, each with a "more" row
 * that opens a full list screen carrying the keywords; tapping an item opens a profile or detail
 * screen. speakTeacherList and contentList are shared by the adapters and the tap handlers, so a
 * tapped position indexes the item shown in that row.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.SearchContentAndContentModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchYiXiHua extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.edit_search)
    EditText searchText;

    @Bind(R.id.tv_search_yixihua)
    TextView emptyView;

    @Bind(R.id.empty_search_yixihua)
    TextView empty_search_yixihua;

    @Bind(R.id.yixihua_scrollview)
    ScrollView yixihua_scrollview;

    @Bind(R.id.lin_neirong)
    LinearLayout lin_neirong;

    @Bind(R.id.search_zhuanjia)
    GrapeListview lv_spearker;

    @Bind(R.id.searchList_neirong)
    GrapeListview lv_content;

    @Bind(R.id.neirong_rel)
    RelativeLayout neirong_rel;

    @Bind(R.id.zhuanjia_rel)
    RelativeLayout zhuanjia_rel;

    @Bind(R.id.lin_zhuanjia)
    LinearLayout lin_zhuanjia;

    /**
     * Reused by every navigation handler; each handler builds a new Intent before starting an
     * activity.
     */
    private Intent intent;

    /**
     * Created once in onCreate and refilled in place, so adapters and click handlers always read
     * the same list objects.
     */
    List<SearchContentAndContentModel.SpeakerListBean> speakTeacherList;
    List<SearchContentAndContentModel.YixihuaListBean> contentList;

    /**
     * Both adapters stay null until the first response with items for that section, which is why
     * the text watcher null-checks them.
     */
    SpeakerTeacherAdapter speakerTeacherAdapter;
    ContentAdapter contentAdapter;

    /**
     * The response handler in netDate reads its own lambda parameter of this name, not this field.
     */
    SearchContentAndContentModel searchContentAndContentModel;

    private YxApi yxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_yi_xi_hua);
        // Must follow setContentView because the binder looks views up in the inflated layout; the
        // listener setup below relies on the bound fields.
        ButterKnife.bind(this);
        setTitle("搜索列表");

        // Created before the text watcher is attached, since any text change calls netDate, which
        // uses yxApi.
        yxApi = YxService.createYxService();

        searchText.setOnClickListener(this);
        searchText.setHint("搜索想听的内容或专家");

        neirong_rel.setOnClickListener(this);
        zhuanjia_rel.setOnClickListener(this);

        searchText.addTextChangedListener(new MyTextWatcher());

        contentList = new ArrayList<>();
        speakTeacherList = new ArrayList<>();
        searchContentAndContentModel = new SearchContentAndContentModel();

        // This message is shown both when the box is emptied and when a search returns no speakers
        // and no content.
        empty_search_yixihua.setText(R.string.this_is_empty_yixiahua);

        lv_spearker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes speakTeacherList directly; this holds because the adapter was
                // built over that same list.
                intent = new Intent(getApplicationContext(), TeacherProfileAct.class);
                intent.putExtra("name", speakTeacherList.get(position).getName());
                intent.putExtra("img", speakTeacherList.get(position).getAvatar());
                intent.putExtra("content", speakTeacherList.get(position).getPosition());
                intent.putExtra("id", speakTeacherList.get(position).getId());
                startActivity(intent);
            }
        });

        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getApplicationContext(), DetailListenAct.class);
                intent.putExtra("id", contentList.get(position).getId());
                intent.putExtra("title", contentList.get(position).getTitle());
                intent.putExtra("img", contentList.get(position).getCover());
                // The play count is sent as a String; ifFree goes as a boolean.
                intent.putExtra("num", contentList.get(position).getPlayTimes() + "");
                intent.putExtra("ifFree", contentList.get(position).isIfFree());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two "more" rows have cases here. Each passes the box's current text, so the
        // full list screen searches the same keywords.
        switch (v.getId()) {
            case R.id.zhuanjia_rel:
                intent = new Intent(getApplicationContext(), SearchSpeakTeacher.class);
                intent.putExtra("keywords", searchText.getText().toString());
                startActivity(intent);
                break;
            case R.id.neirong_rel:
                intent = new Intent(getApplicationContext(), SearchContent.class);
                intent.putExtra("keywords", searchText.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private void netDate() {

        // The keywords are captured before the request so the response can be checked against the
        // box's text when it arrives.
        String keywords = searchText.getText().toString();
        yxApi.getSpeakTeacherAndContent(keywords)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchContentAndContentModel -> {
                    // Drops stale responses. If the user typed "ab" and then "abc", the reply for
                    // "ab" arrives while the box reads "abc", and it is ignored.
                    if (!keywords.equals(searchText.getText().toString())) {
                        return;
                    }
                    // Only when both lists are empty is the whole scroll area hidden; otherwise
                    // each section is shown or hidden on its own below.
                    if (searchContentAndContentModel.getSpeakerList().size() == 0 && searchContentAndContentModel.getYixihuaList().size() == 0) {
                        yixihua_scrollview.setVisibility(View.GONE);
                        empty_search_yixihua.setVisibility(View.VISIBLE);
                    } else {

                        yixihua_scrollview.setVisibility(View.VISIBLE);
                        empty_search_yixihua.setVisibility(View.GONE);

                        if (searchContentAndContentModel.getSpeakerList().size() > 0) {
                            lin_zhuanjia.setVisibility(View.VISIBLE);
                            // "more" entry only when there are more than two speakers
                            if (searchContentAndContentModel.getSpeakerList().size() > 2) {
                                zhuanjia_rel.setVisibility(View.VISIBLE);
                            } else {
                                zhuanjia_rel.setVisibility(View.GONE);
                            }
                            // Replaces the list contents, then binds a fresh
                            // adapter over it on every response.
                            speakTeacherList.clear();
                            speakTeacherList.addAll(searchContentAndContentModel.getSpeakerList());
                            speakerTeacherAdapter = new SpeakerTeacherAdapter(this, speakTeacherList);
                            lv_spearker.setAdapter(speakerTeacherAdapter);
                            // Sets the adapter first and then notifies, so the list view draws the
                            // refilled contents.
                            speakerTeacherAdapter.notifyDataSetChanged();
                        } else {
                            lin_zhuanjia.setVisibility(View.GONE);
                        }

                        if (searchContentAndContentModel.getYixihuaList().size() > 0) {
                            lin_neirong.setVisibility(View.VISIBLE);
                            // Same rule as the speaker section: the "more" row appears only for
                            // three or more content items.
                            if (searchContentAndContentModel.getYixihuaList().size() > 2) {
                                neirong_rel.setVisibility(View.VISIBLE);
                            } else {
                                neirong_rel.setVisibility(View.GONE);
                            }
                            contentList.clear();
                            contentList.addAll(searchContentAndContentModel.getYixihuaList());
                            contentAdapter = new ContentAdapter(this, contentList);
                            lv_content.setAdapter(contentAdapter);
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            lin_neirong.setVisibility(View.GONE);
                        }
                    }

                }, throwable -> ApiException.exceptionHandler(SearchYiXiHua.this, throwable));
    }

    /**
     * Renders one speaker row per item in the shared speaker list, using the item_church layout.
     */
    public class SpeakerTeacherAdapter extends MyAdapter<SearchContentAndContentModel.SpeakerListBean> {

        Context context;
        public List<SearchContentAndContentModel.SpeakerListBean> list;

        public SpeakerTeacherAdapter(Context contexts, List<SearchContentAndContentModel.SpeakerListBean> lists) {
            super(contexts, lists);
            context = contexts;
            list = lists;
            // Initializes the image loader with the given context before any row loads an avatar.
            ImageUtils.initImageLoader(context);
        }

        @Override
        public int getContentView() {
            return R.layout.item_church;
        }

        @Override
        public void onInitView(View view, int position) {

            RoundImageView facaImg_church_item = (RoundImageView) view.findViewById(R.id.facaImg_church_item);
            TextView mName = (TextView) view.findViewById(R.id.tv_church_name);
            TextView mContent = (TextView) view.findViewById(R.id.tv_church_cotent);
            TextView num = (TextView) view.findViewById(R.id.tv_speak_num);

            ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(list.get(position).getAvatar(), 80), facaImg_church_item);
            mName.setText(list.get(position).getName());
            mContent.setText(StringUtils.nullStrToEmpty(list.get(position).getPosition()));

            int points = list.get(position).getSpeakNum();
            // The count is wrapped in a font tag so Html.fromHtml draws just that number in the
            // orange colour #ffae00.
            num.setText(Html.fromHtml("共讲了<font color='#ffae00'>" + points + "</font>席话"));
        }

    }

    /**
     * Renders one content row per item in the shared content list, showing a title and either a
     * free marker or a play count.
     */
    public class ContentAdapter extends MyAdapter<SearchContentAndContentModel.YixihuaListBean> {

        Context context;
        public List<SearchContentAndContentModel.YixihuaListBean> list;

        public ContentAdapter(Context contexts, List<SearchContentAndContentModel.YixihuaListBean> lists) {
            super(contexts, lists);
            context = contexts;
            list = lists;
            ImageUtils.initImageLoader(context);
        }

        @Override
        public int getContentView() {
            return R.layout.item_search_content;
        }

        @Override
        public void onInitView(View view, int position) {

            TextView title = (TextView) view.findViewById(R.id.tv_search_title);
            TextView num = (TextView) view.findViewById(R.id.tv_search_num);

            title.setText(list.get(position).getTitle());
            num.setText(list.get(position).getPlayTimes() + "人听过");

            // Each branch sets both the text and the colour, so how the row looks depends only on
            // this item. Free items show the free string in red; others show the play count in the
            // black text colour.
            if (list.get(position).isIfFree()) {
                num.setText(getString(R.string.free));
                num.setTextColor(Color.RED);
            } else {
                int points = list.get(position).getPlayTimes();
                num.setText(points + "人听过");
                num.setTextColor(getResources().getColor(R.color.act_text_black));
            }
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A non-empty change empties both lists and refreshes any existing adapters, so old
            // results vanish before the new request returns. Every keystroke sends a request;
            // outdated replies are discarded in netDate.
            if (s.length() > 0) {
                speakTeacherList.clear();
                contentList.clear();
                if (speakerTeacherAdapter != null) {
                    speakerTeacherAdapter.notifyDataSetChanged();
                }
                if (contentAdapter != null) {
                    contentAdapter.notifyDataSetChanged();
                }
                netDate();
            } else {
                // Clearing the box sends no request and shows the empty message in place of the
                // results.
                empty_search_yixihua.setVisibility(View.VISIBLE);
                yixihua_scrollview.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
