/*
 * Shows first-level education stages as a grid of circular labels the user toggles, then saves
 * them and opens EducationBookAct on confirm. Stages come from EducationBookMenuDao when the local
 * table has rows; otherwise they come from the server through YxApi. In both cases
 * menuRespModelList holds the models and GridAdapter draws straight from that list. So flipping
 * isSubscribe on a model and notifying the adapter is what repaints a cell. selectNum tracks how
 * many models have isSubscribe 1. Confirming requires it above zero, sets a SharedPreferences
 * flag, replaces the local table with the current list and moves on.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.dao.EducationBookMenuDao;
import com.rennomex.yunxiao.model.EducationBookMenuRespModel;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CircleText;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseEducationMenuAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    @Bind(R.id.grid_menu_eduction)
    GrapeGridview gridMenuEduction;
    @Bind(R.id.ok_menu_eduction)
    Button okMenuEduction;
    @Bind(R.id.test_menu_eduction)
    TextView testMenuEduction;
    /**
     * 教育阶段数据源的集合
     */
    private List<EducationBookMenuRespModel> menuRespModelList;
    private YxApi yxApi;
    private EducationBookMenuDao educationDao;
    private GridAdapter mAdapter;
    /**
     * Raised by one for each subscribed model in either load path and changed by one on each
     * toggle; the confirm button checks it.
     */
    private int selectNum = 0;//当前选中的数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_education_menu);
        ButterKnife.bind(this);
        // Must run before the query below because it creates educationDao and yxApi. The list it
        // creates is then replaced by the query result.
        initData();
        //查询本地数据表
        menuRespModelList = educationDao.queryToList();

        /**
         * 查看数据源是否存在(本地的数据表是用于缓存教育阶段的一级菜单)
         */
        if ((menuRespModelList == null) || (menuRespModelList.size() == 0)) {
            //不存在菜单数据
            net4FirstMenu();
        } else {
            //初始化 判断选中的数量
            for (EducationBookMenuRespModel model : menuRespModelList) {
                // Counts stored subscriptions so confirming works even if the user touches
                // nothing. For example, three stored stages with two subscribed give selectNum 2.
                if (model.getIsSubscribe() == 1) {
                    selectNum++;
                }
            }
            mAdapter = new GridAdapter(ChooseEducationMenuAct.this, menuRespModelList);
            // The grid gets an adapter only here or in the network callback; until then it shows
            // no cells.
            gridMenuEduction.setAdapter(mAdapter);
        }
    }


    private void initData() {
        yxApi = YxService.createYxService();
        menuRespModelList = new ArrayList<>();

        String prompt = getString(R.string.choose_education);
        SpannableString sp = new SpannableString(prompt);
        // Colours the last nine characters of the prompt orange, so choose_education must be at
        // least nine characters long.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), prompt.length() - 9, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        testMenuEduction.setText(sp);

        //一级菜单文件数据库
        educationDao = new EducationBookMenuDao(this);

        setTitle("教育阶段");
        gridMenuEduction.setOnItemClickListener(this);
        okMenuEduction.setOnClickListener(this);

        //按钮背景选择器
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 80);
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 80);
        // The pressed colour orange_bt is used for both of the non-normal selector arguments.
        okMenuEduction.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));

    }

    /**
     * The request runs on the io scheduler and the result is handled on the main thread, so the
     * list and adapter are touched on the UI thread. A null or empty reply leaves the grid without
     * an adapter and selectNum at 0, and errors go to ApiException.exceptionHandler.
     */
    private void net4FirstMenu() {
        //从服务器获取一级菜单
        yxApi.getEducationBookFirstMenu()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        educationBookMenuRespModels -> {
                            if ((educationBookMenuRespModels != null) && (educationBookMenuRespModels.size() != 0)) {
                                menuRespModelList.addAll(educationBookMenuRespModels);
                                for (EducationBookMenuRespModel model : educationBookMenuRespModels) {
                                    if (model.getIsSubscribe() == 1) {
                                        selectNum++;
                                    }
                                }
                                // The adapter is built over menuRespModelList itself, so later
                                // toggles change the same models that confirm saves.
                                mAdapter = new GridAdapter(ChooseEducationMenuAct.this, menuRespModelList);
                                gridMenuEduction.setAdapter(mAdapter);
                            }
                        },
                        throwable -> {
                            ApiException.exceptionHandler(this, throwable);
                        }
                );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //对菜单的数据源选中的状态进行修改
        //0未选中  1选中
        EducationBookMenuRespModel model = menuRespModelList.get(position);
        // Only 0 counts as unselected; any other value is treated as selected, becomes 0 and
        // lowers selectNum.
        if (model.getIsSubscribe() == 0) {
            model.setIsSubscribe(1);

            selectNum++;
        } else {
            model.setIsSubscribe(0);

            selectNum--;
        }
        // getView re-reads isSubscribe, so this is what redraws the toggled cell.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_menu_eduction:
                //保存之前先对数据源进行清空，然后进行插入
                //至少选择一个
                if (selectNum <= 0) {
                    ToastUtils.show(ChooseEducationMenuAct.this, "至少选择一个教育阶段！");
                } else {
                    //如果其中的一项被选中，将一级菜单保存到本地

                    //教育选择完毕，对SPF进行修改，教育阶段选择页面消失
                    SharedPreferences spf = getSharedPreferences(Config.SPF_EDUCATION_MENU, Context.MODE_PRIVATE);
                    // apply writes the flag asynchronously; it is stored before the table is
                    // rewritten.
                    spf.edit().putBoolean(Config.SPF_EDUCATION_MENU_KEY, true).apply();
                    // Posting defers the database rewrite and navigation until after this click
                    // returns; the work still runs on the main thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            //进行插入操作前删除该表数据
                            educationDao.deleteAll();
                            educationDao.insert_EducationBookMenu(menuRespModelList);
                            //再进入书城界面
                            Intent intent = new Intent(ChooseEducationMenuAct.this, EducationBookAct.class);
                            // CLEAR_TOP removes activities above an existing EducationBookAct in
                            // the task, and finish then removes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 菜单适配器
     */
    public class GridAdapter extends BaseAdapter {
        private List<EducationBookMenuRespModel> mlist;
        private Context context;

        public GridAdapter(Context context, List<EducationBookMenuRespModel> mlist) {
            super();
            this.mlist = mlist;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list reports zero cells instead of failing.
            return mlist == null ? 0 : mlist.size();
        }

        @Override
        public EducationBookMenuRespModel getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Cells have no separate id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyGridViewHolder holder;
            // A recycled cell is reused along with the holder stored in its tag; only new cells
            // create a CircleText.
            if (convertView == null) {
                holder = new MyGridViewHolder();
                holder.textView = new CircleText(context);
                convertView = holder.textView;
                // MATCH_PARENT in both directions makes the circle fill its grid cell.
                holder.textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                convertView.setTag(holder);
            } else {
                holder = (MyGridViewHolder) convertView.getTag();
            }
            holder.textView.setText(mlist.get(position).getPar_cat_name());
            holder.textView.setGravity(Gravity.CENTER);
            // isSubscribe 0 draws circle_normal with grey text. Any other value draws circle_press
            // with orange text, matching onItemClick's rule.
            if (mlist.get(position).getIsSubscribe() == 0) {
                holder.textView.setBackgroundResource(R.drawable.circle_normal);
                holder.textView.setTextColor(getResources().getColor(R.color.act_grey));
            } else {
                holder.textView.setBackgroundResource(R.drawable.circle_press);
                holder.textView.setTextColor(getResources().getColor(R.color.orange));
            }
            return convertView;
        }

        class MyGridViewHolder {
            TextView textView;
        }
    }
}
