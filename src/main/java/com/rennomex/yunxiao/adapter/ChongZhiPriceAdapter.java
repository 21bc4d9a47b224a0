/*
 * Binds the recharge price options, showing each row's coin amount with 云币 and its price with ￥.
 * The row whose index equals mResource gets a czh/czhs round background, and every other row gets
 * plain white.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.YuBiYuChongZhiRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;

import java.util.List;

public class ChongZhiPriceAdapter extends MyAdapter<YuBiYuChongZhiRespModel.PriceListBean> {


    Context                                       context;
    List<YuBiYuChongZhiRespModel.PriceListBean> mlist;
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    int mResource = -1;

    public ChongZhiPriceAdapter(Context context, List<YuBiYuChongZhiRespModel.PriceListBean> list, int resource) {
        super(context, list);
        this.context = context;
        this.mlist = list;
        this.mResource = resource;
    }

    @Override
    public int getContentView() {
        return R.layout.chongzhipriceadapter;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tv_czyb = (TextView) get(view, R.id.tv_czyb);
        TextView tv_money = (TextView) get(view, R.id.tv_money);
        RelativeLayout rel_chongzhi = (RelativeLayout) get(view, R.id.rel_chongzhi);
        // For example, yuncoin 100 and price 10 display as 100云币 and ￥10.
        tv_czyb.setText(mlist.get(position).getYuncoin() + "云币");
        tv_money.setText("￥" + mlist.get(position).getPrice());


        // Both branches set a background, so a recycled row never keeps another row's highlight.
        // normal and pr are built identically, so the selector looks the same in every state.
        if (mResource == position) {
            Drawable normal = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.czh), context.getResources().getColor(R.color.czhs), 0);
            Drawable pr = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.czh), context.getResources().getColor(R.color.czhs), 0);
            rel_chongzhi.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr,pr));
        } else {
            Drawable normal = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), 0);
            Drawable pr = SelectorUtils.createRoundDrawable(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), 0);
            rel_chongzhi.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr,pr));
        }
    }

}
