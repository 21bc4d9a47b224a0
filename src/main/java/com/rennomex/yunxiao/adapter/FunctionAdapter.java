/*
 * Shows function modules with icon, name, an unread badge and a "+" button for adding a module to
 * the home page. The constructor records per position whether "+" may appear, based on
 * show_in_home_page. isShowAdd toggles the static MainActivity.isShowAdd edit flag and redraws. A
 * "+" tap updates that status, appends the module to addFirstList, sets isAdd and writes the new
 * home-page state through FunctionDao for the current school.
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
import com.rennomex.yunxiao.db.dao.FunctionDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionAdapter extends MyAdapter<Function> {


    private Map<String, Integer> imgMap = new HashMap<String, Integer>();
    private List<Function> list;
    private Context context;
    private FunctionDao functionDao;
    public boolean isAdd = false;
    public List<Function> addFirstList;
    // key 为 position，true 表示还未加到首页，需要显示"+"添加
    private Map<Integer, Boolean> addStatusMap = new HashMap<>();
    //用户切换学校，获取不同的schoolId
    private String schoolId;

    public FunctionAdapter(Context context, List<Function> list) {
        super(context, list);
        this.context = context;
        this.list = list;
        imageMap();
        addFirstList = new ArrayList();
        functionDao = new FunctionDao(context);
        schoolId = Spf4RefreshUtils.getSchoolId(context);
        // Values "1" and "0" at positions 0 and 1 give {0: false, 1: true}. The map is keyed by
        // position and built only here, so list order and size must stay as they were at
        // construction.
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isEquals("1", list.get(i).getShow_in_home_page())) {
                //已显示在首页，不显示"+"
                addStatusMap.put(i, false);
            } else {
                //未显示在首页，显示"+"
                addStatusMap.put(i, true);
            }
        }
    }

    /**
     * Flips the edit-mode flag shared through MainActivity and redraws this adapter only.
     */
    public void isShowAdd() {
        MainActivity.isShowAdd = !MainActivity.isShowAdd;
        notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.gongneng_list_item;
    }

    @Override
    public void onInitView(View view, final int position) {
        // init views
        ImageView image = get(view, R.id.img_three_item);
        TextView name = get(view, R.id.text_three_item);
        final Button add = get(view, R.id.add);
        TextView newMessage = get(view, R.id.new_message);
        //如果点击了点击编辑按钮
        if (MainActivity.isShowAdd) {
            //并且该项还未加到首页，就可以显示"+"
            if (addStatusMap.get(position)) {
                //显示"+"
                add.setVisibility(View.VISIBLE);
            } else {
                //不显示"+"
                add.setVisibility(View.INVISIBLE);
            }
        } else {
            // Outside edit mode every row hides the button. INVISIBLE rather than GONE keeps the
            // row layout stable.
            add.setVisibility(View.INVISIBLE);
        }
        image.setImageResource(imgMap.get(list.get(position).getModuleId()));
        name.setText(list.get(position).getModuleName());

        // Three updates happen together: the map keeps "+" hidden on later redraws, addFirstList
        // collects the module for the caller, and the database row for this module and school is
        // set to "1".
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add.setVisibility(View.INVISIBLE);
                isAdd = true;
                addStatusMap.put(position, false);
                addFirstList.add(list.get(position));
                //将数据库中的字段show_in_home_page改为1
                functionDao.update_shouye_show_state("1", list.get(position).getModuleId(), schoolId);
            }
        });
        // A count of 3 shows the badge with "3"; zero or a negative count hides it.
        if (list.get(position).getUn_read() > 0) {
            newMessage.setVisibility(View.VISIBLE);

            newMessage.setText(list.get(position).getUn_read() + "");
        } else {
            newMessage.setVisibility(View.INVISIBLE);
        }
    }


    public void imageMap() {

    }

}
