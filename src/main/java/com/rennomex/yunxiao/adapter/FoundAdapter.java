/*
 * Shows discovered Function modules with icon, name and a "+" button for adding a module to the
 * home page. isShowAdd flips the static MainActivity.isShowAdd flag, which FunctionAdapter also
 * reads, and redraws. In that mode a row shows "+" only when ShouyeDao counts no record for its
 * module id and the current school id. Tapped modules collect in addFirstList, and isAdd marks
 * that at least one was tapped.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.db.bean.Function;
import com.rennomex.yunxiao.db.dao.ShouyeDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundAdapter extends MyAdapter<Function> {

    private Map<String, Integer> imgMap = new HashMap<String, Integer>();
    private List<Function> foundList;

    private ShouyeDao shouyeDao;
    private Context context;

    public List<Function> addFirstList;
    public boolean isAdd;

    //用户切换学校的时候，要加筛选的条件。schoolId
    private String schoolId;

    public FoundAdapter(Context context, List<Function> list) {
        super(context, list);
        this.context = context;
        this.foundList = list;
        imageMap();
        shouyeDao = new ShouyeDao(context);
        addFirstList = new ArrayList();
        //切换学校，获取不同的schoolID
        schoolId = Spf4RefreshUtils.getSchoolId(context);
    }

    /**
     * The flag is static, so each adapter that reads it changes mode when next redrawn, but only
     * this adapter is notified here.
     */
    public void isShowAdd() {
        MainActivity.isShowAdd = !MainActivity.isShowAdd;
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.faxian_list_item;
    }

    @Override
    public void onInitView(View view, final int positions) {

        ImageView faxian_image = get(view, R.id.faxian_image);
        TextView faxian_text = get(view, R.id.faxian_text);

        final Button faxian_add = get(view, R.id.add_faxian_item);

        if (MainActivity.isShowAdd) {

            // This queries the database on every row bind; a count of 0 means the module has no
            // home-page entry for this school.
            if (shouyeDao.query_count4Found(foundList.get(positions).getModuleId(), schoolId) == 0) {
                faxian_add.setVisibility(View.VISIBLE);
            } else {
                faxian_add.setVisibility(View.INVISIBLE);
            }

        } else {
            faxian_add.setVisibility(View.INVISIBLE);
        }

        // The icon comes from imgMap, keyed by module id.
        faxian_image.setImageResource(imgMap.get(foundList.get(positions).getModuleId()));
        faxian_text.setText(foundList.get(positions).getModuleName());


        // A tap only records the module in memory; nothing is written to the database here.
        // INVISIBLE keeps the button's space, so the row layout does not shift.
        faxian_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faxian_add.setVisibility(View.INVISIBLE);
                isAdd = true;
                addFirstList.add(foundList.get(positions));

            }
        });
    }


    private void imageMap() {
    }

}
