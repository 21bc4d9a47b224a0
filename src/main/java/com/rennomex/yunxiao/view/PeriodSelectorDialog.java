/*
 * Builds a dialog, anchored to the bottom, for picking a time period on four scrolling wheels:
 * start hour, start minute, end hour and end minute. The Builder stores the allowed range and the
 * initial selection. create() wires the wheels so each settled scroll rewrites one of four
 * two-digit strings, and the confirm button validates those strings and hands the listener an
 * "HH:mm - HH:mm" text. The range, initial times and both listeners must be set before create() or
 * show(), since create() reads them once while wiring the views.
 */
package com.rennomex.yunxiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PeriodSelectorDialog extends Dialog {
    public PeriodSelectorDialog(@NonNull Context context) {
        super(context);
    }

    public PeriodSelectorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {


        private Context mContext;
        /**
         * Both bounds are compared against the hour and minute strings joined into one number, so
         * 8:30 reads as 830. Both stay 0 unless setTimeSection is called, in which case any end
         * time after 00:00 is rejected.
         */
        private int maxTime;
        private int minTime;
        /**
         * Current picks as two-digit text. They start from setTimeSelect and are replaced only
         * when a wheel settles, so confirming without scrolling submits the initial times.
         */
        private String periodHour1 = "00";
        private String periodHour2 = "00";
        private String periodMin1 = "00";
        private String periodMin2 = "00";

        /**
         * Raw initial values, used as setSelection indexes. Because each list has three blank rows
         * before its first value, putting index n at the top places value n in the middle row.
         */
        private int curHour1;
        private int curHour2;
        private int curMin1;
        private int curMin2;

        private DialogInterface.OnClickListener mCancelClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelClick(DialogInterface.OnClickListener cancelClick) {
            mCancelClickListener = cancelClick;
            return this;
        }

        public Builder setTimeSection(int minTime, int maxTime) {
            this.maxTime = maxTime;
            this.minTime = minTime;
            return this;
        }

        /**
         * Both forms are kept: the ints position the wheels in create(), and the strings are what
         * the confirm check validates.
         */
        public Builder setTimeSelect(int curHour1, int curMin1, int curHour2, int curMin2) {
            this.curHour1 = curHour1;
            this.curMin1 = curMin1;
            this.curHour2 = curHour2;
            this.curMin2 = curMin2;
            periodHour1 = String.format("%02d", curHour1);
            periodMin1 = String.format("%02d", curMin1);
            periodHour2 = String.format("%02d", curHour2);
            periodMin2 = String.format("%02d", curMin2);
            return this;
        }

        public PeriodSelectorDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final PeriodSelectorDialog periodSelectorDialog = new PeriodSelectorDialog(mContext, R.style.CustomAlertDialog);
            View layout = inflater.inflate(R.layout.dialog_period_layout, null);
            TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);

            PeriodListView lvSelect1 = (PeriodListView) layout.findViewById(R.id.lv_select1);
            PeriodListView lvSelect2 = (PeriodListView) layout.findViewById(R.id.lv_select2);
            PeriodListView lvSelect3 = (PeriodListView) layout.findViewById(R.id.lv_select3);
            PeriodListView lvSelect4 = (PeriodListView) layout.findViewById(R.id.lv_select4);
            // Without a cancel listener, the cancel text gets no click handler at all. The
            // listener receives BUTTON_POSITIVE as its button code.
            if (mCancelClickListener != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelClickListener.onClick(periodSelectorDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (mOnSubmitClickListener != null) {

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: "08" and "30" join to "0830", which Integer.valueOf reads as
                        // 830. With setTimeSection(800, 1800) that start passes, while an end of
                        // 18:30 (1830) fails.
                        if (Integer.valueOf(PeriodSelectorDialog.Builder.this.periodHour1 + PeriodSelectorDialog.Builder.this.periodMin1) >= minTime
                                && Integer.valueOf(periodHour2 + periodMin2) <= maxTime) {

                            // Start must be strictly before end. An earlier hour passes outright,
                            // and an equal hour needs a smaller minute. A later start hour or an
                            // identical time shows the toast.
                            if (Integer.valueOf(PeriodSelectorDialog.Builder.this.periodHour1) < Integer.valueOf(PeriodSelectorDialog.Builder.this.periodHour2)) {
                                mOnSubmitClickListener.OnSubmitClick(periodSelectorDialog, PeriodSelectorDialog.Builder.this.periodHour1 + ":" + PeriodSelectorDialog.Builder.this.periodMin1 + " - " + PeriodSelectorDialog.Builder.this.periodHour2 + ":" + PeriodSelectorDialog.Builder.this.periodMin2);

                            } else if (periodHour1.equals(periodHour2)) {
                                if (Integer.valueOf(periodMin1) < Integer.valueOf(periodMin2)) {

                                    mOnSubmitClickListener.OnSubmitClick(periodSelectorDialog, PeriodSelectorDialog.Builder.this.periodHour1 + ":" + PeriodSelectorDialog.Builder.this.periodMin1 + " - " + PeriodSelectorDialog.Builder.this.periodHour2 + ":" + PeriodSelectorDialog.Builder.this.periodMin2);
                                } else {
                                    ToastUtils.show(mContext, "请选择正确时段打卡");
                                }
                            } else {
                                ToastUtils.show(mContext, "请选择正确时段打卡");
                            }


                        } else {
                            ToastUtils.show(mContext, "请选择正确时段打卡");
                        }

                    }
                });
            }
            // Three blank entries at each end let the first and last real values reach the middle
            // of a seven-row window. Hours end up with 30 items, where index v+3 holds value v,
            // and minutes with 66.
            final List<String> mListHour = new ArrayList<>();
            final List<String> mListMin = new ArrayList<>();
            mListHour.add("");
            mListHour.add("");
            mListHour.add("");
            mListMin.add("");
            mListMin.add("");
            mListMin.add("");
            for (int i = 0; i < 60; i++) {
                mListMin.add(String.format("%02d", i));
                if (i < 24) {
                    mListHour.add(String.format("%02d", i));
                }
            }
            mListHour.add("");
            mListHour.add("");
            mListHour.add("");
            mListMin.add("");
            mListMin.add("");
            mListMin.add("");

            // Both hour wheels share one adapter and both minute wheels share the other, over the
            // same lists the selection callbacks read.
            PeriodSelectorAdapter adapterHour = new PeriodSelectorAdapter(mListHour);
            PeriodSelectorAdapter adapterMin = new PeriodSelectorAdapter(mListMin);
            lvSelect1.setAdapter(adapterHour);
            lvSelect2.setAdapter(adapterMin);
            lvSelect3.setAdapter(adapterHour);
            lvSelect4.setAdapter(adapterMin);


            // Inflates the first row outside any layout and measures it with unspecified specs (0,
            // 0) to get a row height. Each wheel is sized to seven row heights, matching the +3
            // middle offset in PeriodListView.
            View adapterView = adapterHour.getView(0, null, lvSelect1);
            adapterView.measure(0, 0);
            int totalHei = adapterView.getMeasuredHeight() * 7;
            lvSelect1.getLayoutParams().height = totalHei;
            lvSelect2.getLayoutParams().height = totalHei;
            lvSelect3.getLayoutParams().height = totalHei;
            lvSelect4.getLayoutParams().height = totalHei;
            lvSelect1.setSelection(curHour1);
            lvSelect2.setSelection(curMin1);
            lvSelect3.setSelection(curHour2);
            lvSelect4.setSelection(curMin2);


            // The reported position is firstVisible + 3, the middle row. If it lands on a padding
            // blank, the pick falls back to index 3, which is "00", the first real value.
            lvSelect1.setSelectionChangeLisenter(new PeriodListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {
                    if (!StringUtils.isBlank(mListHour.get(position))) {
                        periodHour1 = mListHour.get(position);
                    } else {
                        periodHour1 = mListHour.get(3);
                    }
                }
            });
            // Same mapping for the start minute, over the minute list.
            lvSelect2.setSelectionChangeLisenter(new PeriodListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {
                    if (!StringUtils.isBlank(mListMin.get(position))) {
                        periodMin1 = mListMin.get(position);
                    } else {
                        periodMin1 = mListMin.get(3);
                    }
                }
            });
            lvSelect3.setSelectionChangeLisenter(new PeriodListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {
                    if (!StringUtils.isBlank(mListHour.get(position))) {
                        periodHour2 = mListHour.get(position);
                    } else {
                        periodHour2 = mListHour.get(3);
                    }
                }
            });
            lvSelect4.setSelectionChangeLisenter(new PeriodListView.onSelectionChangeLisenter() {
                @Override
                public void onSelectionChange(int position) {
                    if (!StringUtils.isBlank(mListMin.get(position))) {
                        periodMin2 = mListMin.get(position);
                    } else {
                        periodMin2 = mListMin.get(3);
                    }
                }
            });

            // The content view fills the dialog window; its final width is set in show().
            periodSelectorDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            return periodSelectorDialog;
        }


        /**
         * Builds through create(), so every setter must already have run. The context must be an
         * Activity, because its window manager is used to get the screen width.
         */
        public PeriodSelectorDialog show() {
            PeriodSelectorDialog periodSelectorDialog = create();
            periodSelectorDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = periodSelectorDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Pins the dialog to the bottom, widens it to the full display width and keeps the
            // height from the window's current attributes.
            dialogWindow.setGravity(Gravity.BOTTOM);


            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值

            p.height = lp.height;
            p.width = d.getWidth(); //宽度设置为屏幕宽度
            dialogWindow.setAttributes(p);
            periodSelectorDialog.show();
            return periodSelectorDialog;
        }


        /**
         * Read only inside create(). If no submit listener is set by then, the confirm text gets
         * no handler.
         */
        private OnSubmitClickListener mOnSubmitClickListener;

        public interface OnSubmitClickListener {
            void OnSubmitClick(PeriodSelectorDialog periodSelectorDialog, String period);
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
            this.mOnSubmitClickListener = onSubmitClickListener;
            return this;
        }

        /**
         * Plain list adapter that shows each string in one text row; the item id is the position.
         */
        class PeriodSelectorAdapter extends BaseAdapter {
            private List<String> mList;

            public PeriodSelectorAdapter(List<String> list) {
                mList = list;
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public String getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                View view = null;
                // Recycled rows reuse the ViewHolder stored in the tag, so only new rows pay for
                // inflation and lookup.
                if (convertView == null) {
                    holder = new ViewHolder();
                    view = View.inflate(mContext, R.layout.activity_select_period_item, null);
                    holder.titile = (TextView) view.findViewById(R.id.tv_select_subject_title);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }

                holder.titile.setText(mList.get(position));
                return view;
            }
        }

        class ViewHolder {
            TextView titile;
        }


    }


}
