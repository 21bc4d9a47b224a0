/*
 * Binds one numbered square cell per entry of a question sublist and colours it by the state of
 * the matching answer record, using one else-if chain keyed on getQuesType(). Each entry's
 * getOrder() is a 1-based index into the shared mDataLists, so each cell reads mDataLists at order
 * minus one. blue_bg marks a question as answered and onlinwwork_grid_item_bg as still open. A
 * record whose type is none of "0" to "5" gets no background from this method.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkTypeModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.TextUtils;

import java.util.List;

public class OnlineWorkGridItemAdapter extends MyAdapter<OnlineWorkTypeModel.xuanZeBean> {

    private Context mContext;

    private List<OnlineWorkTypeModel.xuanZeBean> mTypeList;

    private List<HomeworkAnswerControllerRespModel> mDataLists;

    public OnlineWorkGridItemAdapter(Context context, List<OnlineWorkTypeModel.xuanZeBean> Lists, List<HomeworkAnswerControllerRespModel> mDatalists) {
        super(context, Lists);
        this.mContext = context;
        this.mTypeList = Lists;
        this.mDataLists = mDatalists;
    }

    @Override
    public int getCount() {
        return mTypeList == null ? 0 : mTypeList.size();
    }

    @Override
    public int getContentView() {
        return R.layout.online_work_grid_item;
    }

    @Override
    public void onInitView(View convertView, int position) {
        TextView tv_work_num = (TextView) convertView.findViewById(R.id.tv_work_num);
        RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams) tv_work_num.getLayoutParams();

        // Integer pixels: (screen width - 300) / 8, so a 1080 px screen gives 780 / 8 = 97 for
        // both sides.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - 300)/8;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - 300)/8;

        tv_work_num.setLayoutParams(layoutParams);
        tv_work_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)TextUtils.adapterSize(mContext,26));
        tv_work_num.setText(String.valueOf(mTypeList.get(position).getOrder()));

        // Choice types "0" and "1" are judged only by getAnswerOfMy(): any non-empty string counts
        // as answered, and the value must be non-null.
        if (mDataLists.get(mTypeList.get(position).getOrder()-1).getQuesType().equals("0")
                || mDataLists.get(mTypeList.get(position).getOrder()-1).getQuesType().equals("1")) {
                if (!mDataLists.get(mTypeList.get(position).getOrder() - 1).getAnswerOfMy().equals("")) {
                    tv_work_num.setBackgroundResource(R.color.blue_bg);
                } else {
                    tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);
                }
         } else if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("2") &&
                mDataLists.get(mTypeList.get(position).getOrder() -1).isIfNeedSumbit()) {
            // A null list counts the same as an empty one. Empty text with two images, for
            // example, still yields blue_bg.
            if (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerText().equals("")
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs().size() <=0)
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers().size() <=0)
                    ) {
                tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);
            } else {
                tv_work_num.setBackgroundResource(R.color.blue_bg);
            }
        } else if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("2") &&
                !mDataLists.get(mTypeList.get(position).getOrder() -1).isIfNeedSumbit()) {
            tv_work_num.setBackgroundResource(R.color.blue_bg);
        } else if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("3") ||
                mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("4") ) {
            if (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerText().equals("")
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs().size() <=0)
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers().size() <=0)
                    ) {
                tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);

            } else {
                tv_work_num.setBackgroundResource(R.color.blue_bg);

            }
        } else if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("5")) {
            if (mDataLists.get(mTypeList.get(position).getOrder() - 1).getYueduDate() > 1) {
                tv_work_num.setBackgroundResource(R.color.blue_bg);
            } else {
                tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);
            }
        }

    }

}
