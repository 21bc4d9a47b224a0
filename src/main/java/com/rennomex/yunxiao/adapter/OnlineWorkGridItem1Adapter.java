/*
 * Binds one numbered square cell per entry of a choice-question sublist and colours it by whether
 * the matching answer record has been filled in. Each entry's getOrder() is a 1-based position in
 * the shared full answer list, so every cell reads mDataLists at order minus one, and the two
 * lists must stay in step.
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

public class OnlineWorkGridItem1Adapter extends MyAdapter<OnlineWorkTypeModel.xuanZeBean> {

    private Context mContext;

    private List<OnlineWorkTypeModel.xuanZeBean> mTypeList;

    private List<HomeworkAnswerControllerRespModel> mDataLists;

    /**
     * The type list sets the cell count, while mDatalists is only read by index through each
     * entry's order.
     */
    public OnlineWorkGridItem1Adapter(Context context, List<OnlineWorkTypeModel.xuanZeBean> Lists, List<HomeworkAnswerControllerRespModel> mDatalists) {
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

        // Integer pixels: (screen width - 300) / 8, so a 1080 px screen gives 780 / 8 = 97. Width
        // and height match, which keeps the cell square.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - 300)/8;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - 300)/8;

        tv_work_num.setLayoutParams(layoutParams);
        tv_work_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)TextUtils.adapterSize(mContext,26));
        tv_work_num.setText(String.valueOf(mTypeList.get(position).getOrder()));

        // Only question types "0" and "1" are handled, and any other type gets no background from
        // this method. An order of 0, or one past the end of mDataLists, throws
        // IndexOutOfBoundsException.
        if (mDataLists.get(mTypeList.get(position).getOrder()-1).getQuesType().equals("0")
                || mDataLists.get(mTypeList.get(position).getOrder()-1).getQuesType().equals("1")) {
                // A non-empty answer string gives blue_bg and an empty one the default grid
                // colour. The answer must be non-null because equals is called on it.
                if (!mDataLists.get(mTypeList.get(position).getOrder() - 1).getAnswerOfMy().equals("")) {
                    tv_work_num.setBackgroundResource(R.color.blue_bg);
                } else {
                    tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);
                }
         }

    }

}
