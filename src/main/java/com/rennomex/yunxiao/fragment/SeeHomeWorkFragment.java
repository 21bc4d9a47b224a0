/*
 * Shows one student's results for one homework task. The host calls setData first, because
 * onCreateView puts the title on screen and at once requests the results with the task and student
 * ids. The response is added to mDataList on the main thread, and the first entry's evaluation
 * fills the header. An outer list then shows one row per entry, each with an inner list of
 * questions, and tapping a question opens the scan screen at it. The request is cancelled when the
 * view is destroyed.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.db.beannew.SeeHomeWorkRsepModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.view.GrapeListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeeHomeWorkFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.lv_data)
    GrapeListview lv_data;
    @Bind(R.id.see_item_title)
    TextView seeItemTitle;
    @Bind(R.id.see_item_pingjia)
    TextView seeItemPingjia;

    /**
     * Holds one element per returned entry; the outer adapter indexes it by row, and the inner one
     * indexes it by the row index it was given.
     */
    private List<SeeHomeWorkRsepModel> mDataList;
    private String taskId;
    private String title;
    private String studentId;

    private YxApi4Hrb yxApi4Hrb;
    private Subscription subscription;

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=getActivity();
    }

    /**
     * 传id
     */
    public void setData(String taskId,String title,String studentId){
        this.taskId=taskId;
        this.title=title;
        this.studentId=studentId;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seehomework, container, false);
        ButterKnife.bind(this, view);
        /*任务标题*/
        seeItemTitle.setText(title);
        mDataList = new ArrayList<>();
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        /**
         * 请求数据
         */
        net();
        return view;
    }

    @Override
    public void onClick(View v){

    }


    /**
     * The request runs on the io scheduler, and results and errors come back on the main thread;
     * errors go to the shared exception handler with the current activity.
     */
    private void net() {
        /**
         * 查看作业接口
         */
        subscription = yxApi4Hrb.getSeeHomeWorkV02(taskId,studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seeHomeWorkRsepModel -> {
                    // Results are appended and only the first entry's evaluation is shown, so an
                    // empty response leaves the "no evaluation" text.
                    mDataList.addAll(seeHomeWorkRsepModel);
                    if(mDataList!=null&&!mDataList.isEmpty()&&mDataList.get(0).getEvaluation()!=null){
                        seeItemPingjia.setText(mDataList.get(0).getEvaluation());
                    }else{
                        seeItemPingjia.setText("作业评价:暂无评价");
                    }
                    lv_data.setAdapter(new SeeHomeWorkListAdapter(mContext, mDataList));
                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late response from reaching the views that ButterKnife.unbind
        // clears next.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.unbind(this);
    }


    /**
     * Shows the questions of one outer row. pos is that row's index in mDataList and is used to
     * read its question type, while list is the same row's question list and is used for the text.
     */
    public class ListviewAdapter extends MyAdapter {
        List<SeeHomeWorkRsepModel.ListBean> list;
        Context context;
        int pos;

        public ListviewAdapter(Context context, List<SeeHomeWorkRsepModel.ListBean> data,int pos) {
            super(context, data);
            list=data;
            this.context=context;
            this.pos=pos;
        }

        @Override
        public int getContentView() {
            return R.layout.see_home_item_item;
        }

        @Override
        public void onInitView(View convertView, int position) {

            TextView see_item_content=(TextView)get(convertView,R.id.see_item_content);
            TextView see_item_point=(TextView)get(convertView,R.id.see_item_point);
                // For type "2" the score text is set only when the point is not -1; every other
                // type always sets it, so a point of 5 shows 得分：5分.
                if(mDataList.get(pos).getQuesType().equals("2")){
                    // 得分为-1时不显示得分
                    if(mDataList.get(pos).getList().get(position).getPoint()!=-1){
                        see_item_point.setText("得分："+list.get(position).getPoint()+"分");
                    }

                }else if(mDataList.get(pos).getQuesType().equals("4")){
                    see_item_point.setText("得分："+list.get(position).getPoint()+"分");
                }
                else
                    see_item_point.setText("得分："+list.get(position).getPoint()+"分");


            // The label uses the question's order, so order 3 shows 第3题.
            see_item_content.setText("第"+list.get(position).getOrder()+"题");
        }


    }


    public class SeeHomeWorkListAdapter extends MyAdapter {
        GrapeListview see_item_lv;

        public SeeHomeWorkListAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public int getContentView() {
            return R.layout.fragment_seehome_item;
        }

        @Override
        public void onInitView(View convertView, int position) {
            // The nested list and its click listener are found and set again on every row render,
            // and the field keeps only the last row's list.
            see_item_lv=(GrapeListview)convertView.findViewById(R.id.see_item_lv);
            see_item_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    MobclickAgent.onEvent(mContext, " classTask_lookTask_list");
                    Intent intent = new Intent(mContext, OnLineWorkScanActNew.class);
                    /**
                     * 查看作业列表页
                     */
                    intent.putExtra("position",mDataList.get(position).getList().get(positions).getOrder()-1);
                    intent.putExtra("taskId",taskId);
                    intent.putExtra("studentId",studentId);
                    intent.putExtra("title",title);
                    startActivity(intent);
                    (((Activity) mContext)).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            });

            // Passing position lets ListviewAdapter read this row's question type from mDataList.
            see_item_lv.setAdapter(new ListviewAdapter(mContext, mDataList.get(position).getList(),position));
        }
    }


}
