/*
 * Binds HomeWorkPersonRespModel.NosubmitsBean rows, one per student, into weijiao_adapter_item.
 * Each row shows an avatar, the student name in grey and a monthly count followed by 次. The status
 * badge and the count label take their wording from task_type.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.HomeWorkPersonRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.List;

public class WeiJiaoHomeworkAdapter extends MyAdapter<HomeWorkPersonRespModel.NosubmitsBean> {
    public Context context;
    public List<HomeWorkPersonRespModel.NosubmitsBean> list;
    String task_type;


    public WeiJiaoHomeworkAdapter(Context context, List<HomeWorkPersonRespModel.NosubmitsBean> list, String task_type) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.task_type = task_type;
    }

    @Override
    public int getContentView() {
        return R.layout.weijiao_adapter_item;
    }

    @Override
    public void onInitView(View view, int position) {


        RoundImageView img_weijiao = (RoundImageView) get(view, R.id.img_weijiao);
        TextView tv_weijiao_staus = (TextView) get(view, R.id.tv_weijiao_staus);
        TextView tv_weijiao_name = (TextView) get(view, R.id.tv_weijiao_name);
        TextView tv_weijiao_num = (TextView) get(view, R.id.tv_weijiao_num);
        TextView tv_weijiao_stat = (TextView) get(view, R.id.tv_weijiao_stat);

        // When task_type is "2", both labels use the signing wording (未签收, 本月未签收作业次数). Any other
        // value gives the submission wording (未交, 本月未交作业次数). Both labels are set on every bind, so
        // the two texts always match.
        if (StringUtils.isEquals(task_type, "2")) {
            tv_weijiao_stat.setText("本月未签收作业次数：");
            tv_weijiao_staus.setText("未签收");
        } else {
            tv_weijiao_stat.setText("本月未交作业次数：");
            tv_weijiao_staus.setText("未交");
        }
        ImageUtils.showFaceDefaultImg(list.get(position).getAvatar(), img_weijiao);
        // Only the name sits inside the font tag, so after Html.fromHtml the 学生姓名 prefix keeps the
        // default colour and just the name is grey.
        String nameHtml = "学生姓名: <font color='#888888'>" + list.get(position).getName() + "</font>";
        tv_weijiao_name.setText(Html.fromHtml(nameHtml));
        // The count is concatenated with 次, so it reaches setText as a string. For example, a
        // count of 3 shows as 3次.
        tv_weijiao_num.setText(list.get(position).getWeijiaonum() + "次");

    }
}
