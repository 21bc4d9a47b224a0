/*
 * Shows a week's meal menu: a grid of day cells across the top and a list of meals for the chosen
 * day below. initView titles the screen with the year and week number, computes today's day id,
 * builds the day grid, wires the meal list to a shared ArrayList and requests today's meals.
 * Tapping a day highlights it and requests that day through net4CookBook. net4CookBook records the
 * latest requested id in weekId so a reply to an older request is ignored. Meal rows pick their
 * icon and background by row position and open an image pager from their thumbnails.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.WeekCookBookRespModel;
import com.rennomex.yunxiao.db.beannew.WeekModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekCookBookAct extends BaseActivity {

    @Bind(R.id.week_cook_book)
    GrapeGridview weekCookBook;
    @Bind(R.id.list_week_cook_book)
    ListView listWeekCookBook;
    @Bind(R.id.empty_week_cook_book)
    TextView emptyWeekCookBook;

    private WeekAdapter weekAdapter;
    // 时间配图
    private int[] listImg = new int[]{R.drawable.breakfast_cycle, R.drawable.breakfast_cakes_cycle,
            R.drawable.lunch_cycle, R.drawable.lunch_cakes_cycle,
            R.drawable.dinner_cycle};
    // 背景图片
    private int[] listBg = new int[]{R.drawable.bg_breakfast, R.drawable.bg_breakfast_cakes,
            R.drawable.bg_lunch, R.drawable.bg_lunch_cakes, R.drawable.bg_dinner};
    /**
     * Wraps weekCookBookList itself, so rows are replaced by clearing and refilling that list and
     * then calling notifyDataSetChanged. Assigning a new list to the field would leave the adapter
     * showing the old one.
     */
    private CookListAdapter weekCookBookAdapter;
    private List<WeekCookBookRespModel> weekCookBookList;
    /**
     * Day id of the most recent request, compared in the callbacks to drop stale replies.
     */
    private String weekId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView runs initView; a second run would ask for the day twice, and
        // the late answer could replace the day chosen meanwhile.
        setContentView(R.layout.activity_week_cook_book);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Views must be bound before setWeekView and the list setup below touch them.
        ButterKnife.bind(this);
        // 获取当前年
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        // The title reads year + 年 + week number + 周, both taken from the current date.
        setTitle(TimeUtils.getCurrentTimeInString(format) + "年"
                + TimeUtils.getWeekOfYear() + "周");
        // A result of 6 gives weekId "7". Any other value n gives n+1 as a string; for example, 2
        // gives "3".
        if(TimeUtils.getWeekOfDateNum(new Date()) + 1 == 7){
            weekId = "7";
        } else {
            weekId = String.valueOf(TimeUtils.getWeekOfDateNum(new Date()) + 1);
        }
        // The grid starts with no chosen cell; today's cell is marked only by orange text until a
        // day is tapped.
        setWeekView();
        weekCookBookList = new ArrayList<WeekCookBookRespModel>();
        weekCookBookAdapter = new CookListAdapter(this, weekCookBookList);
        listWeekCookBook.setAdapter(weekCookBookAdapter);
        // Issued after the adapter is attached, so any reply finds the list and adapter in place.
        net4CookBook(weekId);
    }

    /**
     * On success the shown list is replaced unless a later day has been requested. On an error
     * whose message contains "422" for the latest requested day the list is emptied and the empty
     * view attached. Every error then goes to ApiException4Hrb.exceptionHandler.
     */
    private void net4CookBook(String weekId) {
        // Recorded before subscribing. The lambdas compare their captured parameter with this
        // field: request "2", then "3", and a late reply for "2" sees the field at "3" and is
        // discarded.
        this.weekId = weekId;
        // The call runs on an io thread and results arrive on the main thread, so the list and
        // adapter are only touched there.
        YxService4Hrb.createYxService4Yw()
                .getWeekCookBook(weekId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((weekCookBookRespModel) -> {
                    if (!weekId.equals(WeekCookBookAct.this.weekId)) {
                        return;
                    }
                    weekCookBookList.clear();
                    weekCookBookList.addAll(weekCookBookRespModel);
                    weekCookBookAdapter.notifyDataSetChanged();
                }, (throwable) -> {
                    if (weekId.equals(WeekCookBookAct.this.weekId) && throwable.getMessage() != null
                            && throwable.getMessage().contains("422")) {
                        weekCookBookList.clear();
                        weekCookBookAdapter.notifyDataSetChanged();
                        // This is the only place the empty view is attached, so an empty success
                        // reply before any such error leaves a blank list rather than the empty
                        // text.
                        listWeekCookBook.setEmptyView(emptyWeekCookBook);
                    }
                    // Runs for every error, including stale ones and the 422 case.
                    ApiException4Hrb.exceptionHandler(WeekCookBookAct.this, throwable);
                });
    }

    /**
     * Day grid adapter. curPosition is the tapped cell, -1 for none, and changeItem redraws every
     * cell so the previous highlight is cleared.
     */
    public class WeekAdapter extends BaseAdapter {

        private List<WeekModel> mlist;
        private Context context;
        private int curPosition = -1;

        public WeekAdapter(Context context, List<WeekModel> list) {
            this.context = context;
            mlist = list;
        }

        public void changeItem(int position) {
            curPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        /**
         * Returns the position itself, not the WeekModel.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_week, null);
                holder.weekName = (TextView) convertView
                        .findViewById(R.id.weekName_week_item);
                holder.day = (TextView) convertView
                        .findViewById(R.id.day_week_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The chosen cell gets white day text on the breakfast_cycle circle. Other cells get a
            // transparent background, with orange text when their weekName equals
            // TimeUtils.getWeekOfDate for today and grey otherwise. Both branches set the
            // background because recycled views keep the previous cell's look.
            if (position == curPosition) {
                holder.day.setTextColor(getResources().getColor(R.color.white));
                holder.day.setBackgroundResource(R.drawable.breakfast_cycle);
            } else {
                holder.day.setBackgroundResource(R.color.transparent);
                if (StringUtils.isEquals(mlist.get(position).getWeekName(),
                        TimeUtils.getWeekOfDate(new Date()))) {

                    holder.weekName.setTextColor(getResources().getColor(
                            R.color.orange));
                    holder.day.setTextColor(getResources().getColor(
                            R.color.orange));
                } else {
                    holder.weekName.setTextColor(getResources().getColor(
                            R.color.act_text_grey));
                    holder.day.setTextColor(getResources().getColor(
                            R.color.act_text_grey));
                }
            }
            holder.weekName.setText(mlist.get(position).getWeekName());
            holder.day.setText(mlist.get(position).getDate());
            return convertView;
        }

        public class Holder {
            TextView weekName;
            TextView day;
        }

    }

    /**
     * Meal list adapter over the activity's shared list; each row takes its icon and name
     * background from listImg and listBg at its own position.
     */
    public class CookListAdapter extends BaseAdapter {
        Context context;
        List<WeekCookBookRespModel> list;

        public CookListAdapter(Context context, List<WeekCookBookRespModel> mlist) {
            this.context = context;
            this.list = mlist;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public WeekCookBookRespModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_week_cook_book, null);
                viewHolder.type = (TextView) convertView.findViewById(R.id.type_week_cook_book_item);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name_week_cook_book_item);
                viewHolder.line = convertView.findViewById(R.id.line_week_cook_book_item);
                viewHolder.cycle = (ImageView) convertView.findViewById(R.id.cycle_week_cook_book_item);
                viewHolder.gridView = (GrapeGridview) convertView.findViewById(R.id.img_week_cook_book_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The top row hides its connector line; INVISIBLE keeps the space so rows stay
            // aligned.
            if (position == 0) {
                viewHolder.line.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            WeekCookBookRespModel model = list.get(position);
            // listImg and listBg hold five entries each, so the list must hold at most five meals;
            // a sixth row would index past their end.
            viewHolder.cycle.setImageResource(listImg[position]);
            viewHolder.type.setText(model.getFoodType());
            viewHolder.name.setText(model.getFoodName());
            viewHolder.name.setBackgroundResource(listBg[position]);
            // The adapter and listener are set on every bind because recycled rows may have shown
            // another meal's images. A null or empty image list hides the grid.
            if (model.getImages() != null && model.getImages().size() > 0) {
                viewHolder.gridView.setVisibility(View.VISIBLE);
                String[] arr = model.getImages().toArray(new String[model.getImages().size()]);
                viewHolder.gridView.setAdapter(new MsgGridAdapter(arr, WeekCookBookAct.this));
                viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // This position is the tapped thumbnail's index inside the grid, and it
                        // shadows the row position.
                        imageBrower(position, arr);
                    }
                });
            } else {
                viewHolder.gridView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView type;
            TextView name;
            View line;
            ImageView cycle;
            GrapeGridview gridView;
        }

        /**
         * Opens ImagePagerActivity with all of the row's image URLs and the index to show first.
         */
        private void imageBrower(int position, String urls[]) {
            Intent intent = new Intent(WeekCookBookAct.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }

    }

    /**
     * Builds one cell per entry of R.array.week, pairing each with the date at the same index from
     * TimeUtils.getAllweekDays, so that list must have at least as many entries.
     */
    private void setWeekView() {
        List<WeekModel> weekList = new ArrayList<>();
        Date date = new Date();
        String[] week = getResources().getStringArray(R.array.week);
        List<String> days = TimeUtils.getAllweekDays(date);
        for (int i = 0; i < week.length; i++) {
            WeekModel model = new WeekModel();
            model.setDate(days.get(i));
            model.setWeekName(week[i]);
            weekList.add(model);
        }
        weekAdapter = new WeekAdapter(this, weekList);
        weekCookBook.setAdapter(weekAdapter);
        weekCookBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs an analytics event for each tap before the request.
                MobclickAgent.onEvent(WeekCookBookAct.this,"new_recipe_date");
                weekAdapter.changeItem(position);
                // Cell 6 requests day "1" and any other cell p requests p+2, so cell 0 asks for
                // "2" and cell 5 for "7".
                if (position == 6) {
                    net4CookBook("1");
                } else {
                    net4CookBook(String.valueOf(position + 2));
                }

            }
        });
    }

}
