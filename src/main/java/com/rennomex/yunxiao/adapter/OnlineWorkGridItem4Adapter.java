/*
 * Binds numbered square cells for a list of OnlineWorkNumModel entries. A cell is marked blue_bg
 * when its answer record is of type "5" and has a getYueduDate() above 1; that record is found in
 * the shared full list at getOrder() minus one.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.HomeworkAnswerControllerRespModel;
import com.rennomex.yunxiao.model.OnlineWorkNumModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineWorkGridItem4Adapter extends MyAdapter<OnlineWorkNumModel> {
    private Context mContext;

    private List<OnlineWorkNumModel> mTypeList;

    private List<HomeworkAnswerControllerRespModel> mDataLists;

    public OnlineWorkGridItem4Adapter(Context context, ArrayList<OnlineWorkNumModel> Lists, List<HomeworkAnswerControllerRespModel> mDatalists) {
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

        // Integer pixels: (screen width - 300) / 8, so 1080 px gives 97. Width equals height.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - 300)/8;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - 300)/8;

        tv_work_num.setLayoutParams(layoutParams);

        tv_work_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)TextUtils.adapterSize(mContext,26));
        // The label shows getMyOrder(), while the lookup below uses getOrder(), so the displayed
        // number and the record index can differ.
        tv_work_num.setText(String.valueOf(mTypeList.get(position).getMyOrder()));

        // Only type "5" records change the background; others keep it unset here.
        if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("5")) {
            // The test is strictly greater than 1: a value of 0 or 1 keeps the default grid
            // colour, and 2 gives blue_bg.
            if (mDataLists.get(mTypeList.get(position).getOrder() - 1).getYueduDate() > 1) {
                tv_work_num.setBackgroundResource(R.color.blue_bg);
            } else {
                tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);
            }
        }

    }

}
