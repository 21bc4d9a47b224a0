/*
 * Lets the user move tags between an interest grid and a not-interest grid, reporting each move to
 * the server. onCreate builds three lists and two adapters that render two of those lists
 * directly, then loads every tag through netNotInterestDate, which splits the tags by status. A
 * tap on either grid sends an add or delete request for that tag. The item is moved to the other
 * list at once and both adapters are refreshed, without waiting for the reply. tvInter is shown
 * only while the interest list is empty, and the right button returns RESULT_OK and closes.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.TagRepModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntersetAct extends BaseActivity {

    @Bind(R.id.tv_inter)
    TextView tvInter;
    @Bind(R.id.grid_interest)
    GrapeGridview gridInterest;
    @Bind(R.id.grid_notinterest)
    GrapeGridview gridNotinterest;

    /**
     * allInterestList keeps every loaded tag. notInterestList and interList are the lists the two
     * adapters display, so they must be changed in place and never reassigned.
     */
    List<TagRepModel> allInterestList;
    List<TagRepModel> notInterestList;
    List<TagRepModel> interList;
    /**
     * Created during field initialisation, before onCreate runs.
     */
    YxApi yxservice = YxService.createYxService();
    NotInterestAdapter notInterestAdapter = null;
    InterestAdapter interestAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interset);
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_interest));
        setbtn_rightTxtRes("完成");
        // The lists must exist before the adapters, which keep these same list objects and read
        // them in onInitView.
        allInterestList = new ArrayList<>();
        notInterestList = new ArrayList<>();
        interList = new ArrayList<>();
        interestAdapter = new InterestAdapter(this, interList);
        gridInterest.setAdapter(interestAdapter);
        notInterestAdapter = new NotInterestAdapter(this, notInterestList);
        gridNotinterest.setAdapter(notInterestAdapter);
        netNotInterestDate();
        gridInterest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag and the item are read at position before the removal, because after
                // remove the same index would point at the next item. The delete request goes out
                // first, but the lists change immediately, and a failed request is only reported
                // through the error handler.
                netDelectInterestTagDate(interList.get(position).getTag(), position);
                notInterestList.add(interList.get(position));
                interList.remove(interList.get(position));
                notInterestAdapter.notifyDataSetChanged();
                interestAdapter.notifyDataSetChanged();
                if (interList == null || interList.size() == 0) {
                    tvInter.setVisibility(View.VISIBLE);
                } else {
                    tvInter.setVisibility(View.GONE);
                }
            }
        });
        gridNotinterest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the interest grid: an add request for the tag, then the item moves from
                // the not-interest list to the interest list.
                netAddInterestTagDate(notInterestList.get(position).getTag());
                interList.add(notInterestList.get(position));
                notInterestList.remove(notInterestList.get(position));
                notInterestAdapter.notifyDataSetChanged();
                interestAdapter.notifyDataSetChanged();
                if (interList == null || interList.size() == 0) {
                    tvInter.setVisibility(View.VISIBLE);
                } else {
                    tvInter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * addAll appends to allInterestList, so running this load twice would duplicate tags; onCreate
     * calls it once. Tags with status 0 go to the not-interest list and any other status to the
     * interest list. For example, statuses 0, 1 and 2 put one tag in the first list and two in the
     * second.
     */
    private void netNotInterestDate() {
        yxservice.getTagModel()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagRepModels -> {
                    allInterestList.addAll(tagRepModels);
                    for (int i = 0; i < allInterestList.size(); i++) {
                        if (allInterestList.get(i).getStatus() == 0) {
                            notInterestList.add(allInterestList.get(i));
                        } else {
                            interList.add(allInterestList.get(i));
                        }
                    }
                    interestAdapter.notifyDataSetChanged();
                    notInterestAdapter.notifyDataSetChanged();
                    if (interList == null || interList.size() == 0) {
                        tvInter.setVisibility(View.VISIBLE);
                    } else {
                        tvInter.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    ApiException.exceptionHandler(IntersetAct.this, throwable);
                });
    }

    void netDelectInterestTagDate(String tag, int position) {
        yxservice.delectInterestTag(tag)
                .subscribeOn(Schedulers.io())
                .map(stringResult -> stringResult.getMsg())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                }, throwable -> {
                    ApiException.exceptionHandler(IntersetAct.this, throwable);
                });
    }

    void netAddInterestTagDate(String tag) {
        yxservice.postInterestTag(tag)
                .subscribeOn(Schedulers.io())
                .map(stringResult -> stringResult.getMsg())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                }, throwable -> {
                    ApiException.exceptionHandler(IntersetAct.this, throwable);
                });
    }


    /**
     * Each move was already sent when it was tapped, so finishing only returns RESULT_OK with the
     * launching Intent to the caller.
     */
    @Override
    protected void rightOnClick() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Renders a not-interest tag in gray text on a rounded selector. Its normal and pressed
     * drawables are built identically, so pressing shows no change, while the disabled state uses
     * the huise fill.
     */
    class NotInterestAdapter extends MyAdapter<TagRepModel> {
        Context mContext;
        List<TagRepModel> mList;

        public NotInterestAdapter(Context context, List<TagRepModel> list) {
            super(context, list);
            this.context = context;
            mList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.interestadapter;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv__not_tag_text = (TextView) get(view, R.id.tv_tag_text);
            tv__not_tag_text.setText(mList.get(position).getTag());
            tv__not_tag_text.setTextColor(getResources().getColor(R.color.gray));
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.gray), 50, 2);
            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.gray), 50, 2);
            Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 50);

            tv__not_tag_text.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
        }

    }

    /**
     * Same rendering as NotInterestAdapter but with orange text and border, for the interest list.
     */
    class InterestAdapter extends MyAdapter<TagRepModel> {
        Context mContext;
        List<TagRepModel> mList;

        public InterestAdapter(Context context, List list) {
            super(context, list);
            this.context = context;
            mList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.interestadapter;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv_tag_text = (TextView) get(view, R.id.tv_tag_text);
            tv_tag_text.setText(mList.get(position).getTag());
            tv_tag_text.setTextColor(getResources().getColor(R.color.orange));
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.orange), 50, 2);
            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.orange), 50, 2);
            Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 50);

            tv_tag_text.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
        }

    }
}
