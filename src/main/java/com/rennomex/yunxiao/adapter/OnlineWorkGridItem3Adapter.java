/*
 * Binds numbered square cells for a sublist of type "3" and "4" questions. Each cell is coloured
 * by whether its answer record holds any text, image or audio; that record sits in the shared full
 * list at getOrder() minus one. The sublist sets the cell count while mDataLists is only read by
 * index, so every order must lie between 1 and mDataLists.size().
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

public class OnlineWorkGridItem3Adapter extends MyAdapter<OnlineWorkTypeModel.JiannDaBean> {
    private Context mContext;

    private List<OnlineWorkTypeModel.JiannDaBean> mTypeList;

    private List<HomeworkAnswerControllerRespModel> mDataLists;

    public OnlineWorkGridItem3Adapter(Context context, List<OnlineWorkTypeModel.JiannDaBean> Lists, List<HomeworkAnswerControllerRespModel> mDatalists) {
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

        // Integer pixels: (screen width - 300) / 8, so 1080 px gives 97. The same value for height
        // makes the cell square.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - 300)/8;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - 300)/8;

        tv_work_num.setLayoutParams(layoutParams);
        tv_work_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)TextUtils.adapterSize(mContext,26));

        tv_work_num.setText(String.valueOf(mTypeList.get(position).getOrder()));

        // For any other question type the background is left unset by this method.
        if (mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("3") ||
                mDataLists.get(mTypeList.get(position).getOrder() -1).getQuesType().equals("4") ) {
            // Open only when the text is empty and both the image and audio lists are null or
            // empty. Empty text with two images, for example, still yields blue_bg.
            if (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerText().equals("")
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAnswerImgs().size() <=0)
                    && (mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers() ==null || mDataLists.get(mTypeList.get(position).getOrder() -1).getAudioAnswers().size() <=0)
                    ) {
                tv_work_num.setBackgroundResource(R.color.onlinwwork_grid_item_bg);

            } else {
                tv_work_num.setBackgroundResource(R.color.blue_bg);

            }
        }

    }

}
