/*
 * Shows one SchoolList row per school with class, teacher, student and point counts, plus a detail
 * section that expands for a single row. setfreshView stores the row to expand. On the next bind,
 * onInitView shows that row's section only if it is currently hidden and collapses every other
 * row. Binding the same position again while its section is shown therefore closes it.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.SchoolList;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

public class ListViewAdapter extends MyAdapter<SchoolList> {
    public Context context;
    /**
     * -1 matches no row, so every section starts collapsed.
     */
    public int currentPosition = -1;
    public List<SchoolList> list;

    public ListViewAdapter(Context mcontext, List<SchoolList> slist) {
        super(mcontext, slist);
        this.context = mcontext;
        this.list = slist;
    }

    /**
     * The count is read from list on every call, so the adapter size follows changes made to that
     * list.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Only the position is stored. Nothing redraws until the rows are bound again.
     */
    public void setfreshView(int position) {
        currentPosition = position;
    }

    @Override
    public int getContentView() {
        return R.layout.schooldata_listview;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView schoolname = get(view, R.id.schoolname);
        TextView classs = get(view, R.id.classs);
        TextView classs_num = get(view, R.id.classs_num);
        TextView teacher = get(view, R.id.teacher);
        TextView teacher_num = get(view, R.id.teacher_num);
        TextView students = get(view, R.id.students);
        TextView students_num = get(view, R.id.students_num);
        TextView web = get(view, R.id.web);
        TextView web_num = get(view, R.id.web_num);
        TextView day = get(view, R.id.day);
        TextView day_num = get(view, R.id.day_num);
        TextView mouth_num = get(view, R.id.mouth_num);
        TextView mouth = get(view, R.id.mouth);
        TextView year = get(view, R.id.year);
        TextView year_num = get(view, R.id.year_num);
        LinearLayout lin = get(view, R.id.lins);
        ImageView down = get(view, R.id.down);

        // Example: after setfreshView(2), binding row 2 with its section hidden shows it with the
        // up2 arrow. Binding row 2 while its section is shown, or binding any other row, hides the
        // section and shows down2.
        if (position == currentPosition && lin.getVisibility() == View.GONE) {
            lin.setVisibility(View.VISIBLE);
            down.setBackgroundResource(R.drawable.up2);

        } else {
            down.setBackgroundResource(R.drawable.down2);
            lin.setVisibility(View.GONE);
        }
            // Every count shown passes through StringUtils.nullStrToEmpty before setText.
            schoolname.setText(StringUtils.nullStrToEmpty(list.get(position).getSchoolNick()));
            classs_num.setText(StringUtils.nullStrToEmpty(list.get(position).getClassNum()));
            teacher_num.setText(StringUtils.nullStrToEmpty(list.get(position).getTeacherNum()));
            students_num.setText(StringUtils.nullStrToEmpty(list.get(position).getStudentNum()));
            web_num.setText(StringUtils.nullStrToEmpty(list.get(position).getSchoolPointNum()));
            year_num.setText(StringUtils.nullStrToEmpty(list.get(position).getSchoolYearPointNum()));
            mouth_num.setText(StringUtils.nullStrToEmpty(list.get(position).getSchoolMonthPointNum()));
            day_num.setText(StringUtils.nullStrToEmpty(list.get(position).getSchooldayPointNum()));



    }
}
