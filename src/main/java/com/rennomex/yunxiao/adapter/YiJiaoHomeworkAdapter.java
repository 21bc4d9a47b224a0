/*
 * Binds HomeWorkPersonRespModel.NosubmitsBean2 rows of students who have submitted, using
 * yijiao_adapter_item. ifNeedSumbit chooses between two row shapes. A value of "2" shows only a
 * sign-for time. Any other value shows a review badge, submit and answer times, and a score. Name
 * and avatar are filled the same way in both cases.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.List;

public class YiJiaoHomeworkAdapter extends MyAdapter<HomeWorkPersonRespModel.NosubmitsBean2> {
    public Context context;
    public List<HomeWorkPersonRespModel.NosubmitsBean2> list;
    String ifNeedSumbit;


    public YiJiaoHomeworkAdapter(Context context, List<HomeWorkPersonRespModel.NosubmitsBean2> list, String ifNeedSumbit) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.ifNeedSumbit=ifNeedSumbit;
    }

    @Override
    public int getContentView() {
        return R.layout.yijiao_adapter_item;
    }

    @Override
    public void onInitView(View view, int position) {

        RoundImageView img_yijiao = (RoundImageView) get(view, R.id.img_yijiao);
        TextView tv_zhuangtai = (TextView) get(view, R.id.tv_zhuangtai);
        LinearLayout yijiao_linn = (LinearLayout) get(view, R.id.yijiao_linn);
        TextView tv_name = (TextView) get(view, R.id.tv_name);
        TextView tv_tijiao_time = (TextView) get(view, R.id.tv_tijiao_time);
        TextView tv_zuoda_time = (TextView) get(view, R.id.tv_zuoda_time);
        TextView tv_fen = (TextView) get(view, R.id.tv_fen);
        // In the "2" case the badge, the submit time and the score layout are hidden. The
        // answer-time view tv_zuoda_time is reused to show the sign time, built from
        // getFinishedDate.
        if (StringUtils.isEquals("2",ifNeedSumbit)){
            tv_zhuangtai.setVisibility(View.GONE);
            tv_tijiao_time.setVisibility(View.GONE);
            yijiao_linn.setVisibility(View.GONE);
            String signTimeHtml = "签收时间: <font color='#888888'>" +list.get(position).getFinishedDate()+ "</font>";
            tv_zuoda_time.setText(Html.fromHtml(signTimeHtml));
        }else {
            // Every view hidden by the other branch is made visible again here, so a row bound
            // more than once does not keep the visibility from an earlier bind.
            tv_zhuangtai.setVisibility(View.VISIBLE);
            tv_tijiao_time.setVisibility(View.VISIBLE);
            yijiao_linn.setVisibility(View.VISIBLE);
            // isIsRead chooses between a blue 已批阅 badge and an orange 未批阅 badge.
            if (list.get(position).isIsRead()) {
                tv_zhuangtai.setBackgroundResource(R.drawable.normal_btn_blue);
                tv_zhuangtai.setText("已批阅");
            } else {
                tv_zhuangtai.setBackgroundResource(R.drawable.normal_btn_orange);
                tv_zhuangtai.setText("未批阅");
            }
            String submitTimeHtml = "提交时间: <font color='#888888'>" + list.get(position).getFinishedDate() + "</font>";
            String answerTimeHtml = "作答时间: <font color='#888888'>" + list.get(position).getDuration() + "</font>";
            tv_tijiao_time.setText(Html.fromHtml(submitTimeHtml));
            tv_zuoda_time.setText(Html.fromHtml(answerTimeHtml));

            // Unread work shows a dash. Read work shows getSyntheticalMark when ifNeedSumbit is
            // "1", and getMark for any other value that reaches this branch. The empty-string
            // prefix turns the mark into text, so a numeric mark is not taken by setText as a
            // resource id.
            if (list.get(position).isIsRead()) {
                if (StringUtils.isEquals("1",ifNeedSumbit)){
                    tv_fen.setText(""+list.get(position).getSyntheticalMark());
                }else {
                    tv_fen.setText(""+list.get(position).getMark());
                }

            } else {
                tv_fen.setText("—");
            }
        }
        String nameHtml = "学生姓名: <font color='#888888'>" +list.get(position).getName() + "</font>";
        tv_name.setText(Html.fromHtml(nameHtml));
        ImageUtils.showFaceDefaultImg(list.get(position).getAvatar(), img_yijiao);


    }
}
