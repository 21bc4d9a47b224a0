/*
 * Shows a teacher's profile. The header (photo, name, short text) and the id come from the
 * launching Intent's extras. The summary, honours and list of talks are then fetched from the
 * server using that id. onCreate binds the views and calls init, which fills the header and title
 * rows, creates yxApi and registers the list click handler. It then requests getDetailSpeaker on
 * an IO thread and hands the result to setUpData on the main thread. setUpData fills the text and
 * wraps the returned list in a SpeakerAdapter. The click handler reads that same list to open
 * DetailListenAct for the tapped item, and request errors go to ApiException.exceptionHandler.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.DetailSpeakerRespModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherProfileAct extends BaseActivity {

    @Bind(R.id.speaker_face_detail_speaker)
    RoundImageView speakerFaceDetailSpeaker;
    @Bind(R.id.speaker_name_detail_speaker)
    TextView speakerNameDetailSpeaker;
    @Bind(R.id.speaker_summary_detail_speaker)
    TextView speakerSummaryDetailSpeaker;
    @Bind(R.id.speaker_detail_speaker)
    RelativeLayout speakerDetailSpeaker;
    @Bind(R.id.summary_title_detail_speaker)
    LinearLayout summaryTitleDetailSpeaker;
    @Bind(R.id.honour_title_detail_speaker)
    LinearLayout honourTitleDetailSpeaker;
    @Bind(R.id.speak_title_detail_speaker)
    LinearLayout speakTitleDetailSpeaker;
    @Bind(R.id.summary_detail_speaker)
    TextView summaryDetailSpeaker;
    @Bind(R.id.honour_detail_speaker)
    TextView honourDetailSpeaker;
    @Bind(R.id.speak_list_detail_speaker)
    GrapeListview speakListDetailSpeaker;
    private String speakerId;
    private YxApi yxApi;
    /**
     * Kept in a field so the item click listener can index the tapped entry. It is null before
     * setUpData runs, and stays null if the response has no list.
     */
    private List<DetailSpeakerRespModel.YixihuaListBean> yixihuaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        ButterKnife.bind(this);
        // The image loader is set up before init, which loads the header photo through ImageUtils.
        ImageUtils.initImageLoader(this);
        // init has to run before the request, since it sets both yxApi and speakerId.
        init();
        // flatResult turns the server response into the DetailSpeakerRespModel passed to
        // setUpData. Anything that fails along the chain reaches the error callback instead.
        yxApi.getDetailSpeaker(speakerId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setUpData, throwable -> ApiException.exceptionHandler(TeacherProfileAct.this, throwable));
    }

    private void setUpData(DetailSpeakerRespModel detailSpeakerRespModel) {
        summaryDetailSpeaker.setText(detailSpeakerRespModel.getSummary());
        honourDetailSpeaker.setText(detailSpeakerRespModel.getHonor());
        SpeakerAdapter adapter;
        yixihuaList = detailSpeakerRespModel.getYixihuaList();
        // With no list, no adapter is set and the talks list stays empty.
        if (yixihuaList != null) {
            adapter = new SpeakerAdapter(this, yixihuaList);
            speakListDetailSpeaker.setAdapter(adapter);
        }

    }

    private void init() {
        setTitle("详情");
        // 获得yxApi
        yxApi = YxService.createYxService();
        // 加载图片
        ImageUtils.showFaceDefaultImg(CropImageUtils.CropImage(getIntent().getStringExtra("img"), 100), speakerFaceDetailSpeaker);
        speakerNameDetailSpeaker.setText(getIntent().getStringExtra("name"));
        speakerSummaryDetailSpeaker.setText(getIntent().getStringExtra("content"));
        speakerId = getIntent().getStringExtra("id");

        setTitleData(summaryTitleDetailSpeaker, R.string.speak_listen_summary);
        setTitleData(honourTitleDetailSpeaker, R.string.speak_listen_honour);
        setTitleData(speakTitleDetailSpeaker, R.string.speak_listen_talk);

        speakListDetailSpeaker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳出子界面
                Intent i = new Intent(getApplicationContext(), DetailListenAct.class);
                // The position indexes yixihuaList, the same list the adapter displays, so each
                // row maps to its own entry.
                i.putExtra("id", yixihuaList.get(position).getId());
                i.putExtra("title", yixihuaList.get(position).getTitle());
                i.putExtra("img", yixihuaList.get(position).getImgUrl());
                // The play count is turned into a String by concatenation before being put in the
                // extras.
                i.putExtra("num", yixihuaList.get(position).getPlayTimes() + "");
                i.putExtra("ifFree", yixihuaList.get(position).ifFree());
                startActivity(i);
            }
        });
    }

    /**
     * Each title row holds a TextView with id left_head_type, and the given string resource is
     * written into it.
     */
    private void setTitleData(LinearLayout ll, int resourceId) {
        TextView leftHead = (TextView) ll.findViewById(R.id.left_head_type);
        leftHead.setText(resourceId);
    }

    /**
     * getContentView supplies item_listen as the row layout, and onInitView fills one row's title,
     * play count and image for a position. The list given to the constructor is also kept here for
     * those lookups.
     */
    public class SpeakerAdapter extends MyAdapter<DetailSpeakerRespModel.YixihuaListBean> {


        Context context;
        List<DetailSpeakerRespModel.YixihuaListBean> list;
        public SpeakerAdapter(Context context, List<DetailSpeakerRespModel.YixihuaListBean> list) {
            super(context, list);
            this.context = context;
            this.list = list;
        }


        @Override
        public int getContentView() {
            return R.layout.item_listen;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView title = (TextView) view.findViewById(R.id.title_listen_item);
            TextView playTimes = (TextView) view.findViewById(R.id.play_times_listen_item);
            ImageView img = (ImageView) view.findViewById(R.id.img_listen_item);

            title.setText(list.get(position).getTitle());
            // Free items show the free string in red. Otherwise the count is wrapped in an orange
            // font tag: a play count of 35 gives "<font color='#FFA956'>35</font>人听过", so only 35
            // is orange.
            if (list.get(position).ifFree()) {
                playTimes.setText(getString(R.string.free));
                playTimes.setTextColor(Color.RED);
            } else {
                String text = "<font color='#FFA956'>" + list.get((position)).getPlayTimes() + "</font>人听过";
                playTimes.setText(Html.fromHtml(text));
                // This sets the base colour for the rest of the text. The font span from the HTML
                // overrides it for the number only.
                playTimes.setTextColor(getResources().getColor(R.color.act_text_black));
            }
            // The row image URL goes through CropImage with 200, a different value from the 100
            // used for the header photo.
            ImageUtils.showUserCImg(CropImageUtils.CropImage(list.get((position)).getImgUrl(), 200), img);
        }

    }
}
