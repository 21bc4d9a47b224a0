/*
 * Fills the rows of the school chooser, taking each row's text from the "name" entry of its map.
 * When isFirst is set, row i also shows a teacher or guardian badge taken from stored school i,
 * read through SchoolDao. It also shows the check mark on the row whose name equals choose.
 * setChoose moves the check and redraws.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows of the school chooser: each map gives the "name" shown. With isFirst the row shows the
 * role badge of the stored school at the same position and the chosen name gets the check.
 */
public class PopAdapters extends MyAdapter<Map<String, String>> {

    /**
     * The name of the row to mark as checked; it is compared to each row's "name" entry.
     */
    private String choose;
    private boolean isFirst;
    private SchoolDao schoolDao;

    public PopAdapters(Context context, List<Map<String, String>> list, String choose,
            boolean isFirst) {
        super(context, list);
        this.choose = choose;
        this.isFirst = isFirst;
        schoolDao = new SchoolDao(context);
    }

    public void setChoose(String choose) {
        this.choose = choose;
        // Redraws every row so the check moves to the new choice.
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.item_pop;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView name = get(view, R.id.textView);
        ImageView teacher = get(view, R.id.teacher);
        ImageView check = get(view, R.id.img_shouye_gou);
        name.setText(getList().get(position).get("name"));
        if (isFirst) {
            // Relies on the stored schools being in the same order as the rows and at least as
            // many; row i uses stored school i.
            School school = schoolDao.queryToList().get(position);
            // The value "1" gives the teacher badge; any other value, including null, gives the
            // guardian badge.
            teacher.setBackgroundResource("1".equals(school.getIsTeacher())
                    ? R.drawable.role_teacher : R.drawable.role_guardian);
        } else {
            teacher.setVisibility(View.GONE);
        }
        // Outside isFirst no row is ever checked, whatever choose holds.
        if (isFirst && getList().get(position).get("name").equals(choose)) {
            check.setBackgroundResource(R.drawable.pop_checked);
        } else {
            check.setBackgroundResource(R.drawable.pop_no);
        }
    }
}
