/*
 * Shows one student's growth records as five tabbed pages (all, praise, attendance, performance,
 * grades), with the student's name, class and photo in a header. When the intent has no "type"
 * extra, the student comes from intent extras and the switch button is hidden. Otherwise the first
 * child stored for the current school is shown, and a drop-down lets the user switch when there
 * are several. The fields name, classNick, faceImg and stuId are shared state: initView and the
 * drop-down set them, setHeader draws them, and GrowTabAdapter reads stuId when it builds or
 * refreshes pages.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.fragment.GrowFragment;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.FenLeiPopWindow;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.view.viewpager.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长档案列表
 *
 */
public class GrowingUpFilesAct extends FragmentActivity implements
        View.OnClickListener {
    private TextView grow_class, grow_name;
    RoundImageView grow_img;
    private LinearLayout title_rightButton;
    private List<Map<String, String>> popDataList;
    private FenLeiPopWindow pop;
    TabPageIndicator indicator;
    /**
     * Tab titles. Their order must match the position-to-type mapping in GrowTabAdapter.getItem,
     * and their count sets the number of pages.
     */
    private static final String[] CONTENT = new String[]{"全部", "表扬", "考勤", "表现", "成绩"};
    GrowFragment growFragment;
    /**
     * 选中的成长档案类型
     */
    String growthType = "";
    String faceImg, classNick, name, stuId;// 用于传递学生ID
    private ViewPager growPager;
    GrowTabAdapter adapter;
    SchoolDao schoolDao;
    private ChildrenDao childrenDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growing_up_file);
        adapter = new GrowTabAdapter(getSupportFragmentManager());
        // initView must run before setAdapter because growPager is only looked up there. The
        // indicator is bound only after the pager has its adapter.
        initView();
        indicator = (TabPageIndicator) findViewById(R.id.indicator_grow);
        growPager.setAdapter(adapter);
        indicator.setViewPager(growPager);
        initListen();
    }

    List<Children> childrenList;

    /**
     * 按钮的弹出列表
     */
    private void initpop() {
        // Builds one name/id map per stored child. The pop-up is built only from the multi-child
        // branch of initView, so the list has at least two entries and get(0) gives the initial
        // label.
        popDataList = new ArrayList<Map<String, String>>();
        for (Children children : childrenList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", children.getStudentName());
            map.put("id", children.getStudentId());
            popDataList.add(map);
        }
        pop = new FenLeiPopWindow(getApplicationContext(),
                popDataList.get(0).get("name"));
        pop.addItems(popDataList);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                pop.setChoose(popDataList.get(position).get("name"));
                // Picking the student already shown only closes the pop-up. A different id reloads
                // that child's details from the database. notifyDataSetChanged, together with
                // getItemPosition returning POSITION_NONE, then makes every page refresh for the
                // new stuId, and the header is redrawn.
                if (!stuId.equals(popDataList.get(position).get("id"))) {
                    stuId = popDataList.get(position).get("id");
                    Children children = childrenDao.queryToBean(stuId);
                    name = children.getStudentName();
                    classNick = children.getClassNick();
                    faceImg = children.getStuFaceImg();
                    adapter.notifyDataSetChanged();
                    setHeader();
                }

                pop.dismiss();
            }
        });
    }

    /**
     * 监听事件
     */
    private void initListen() {
        title_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAsDropDown(v);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        TextView tieleTextView = (TextView) this.findViewById(R.id.title_text);
        tieleTextView.setText(getIntent().getStringExtra("titlename"));
        title_rightButton = (LinearLayout) this.findViewById(R.id.title_right);
        LinearLayout title_backButton = (LinearLayout) this.findViewById(R.id.title_left);

        title_backButton.setOnClickListener(this);
        grow_class = (TextView) findViewById(R.id.grow_class);
        grow_name = (TextView) findViewById(R.id.grow_name);
        grow_img = (RoundImageView) findViewById(R.id.grow_img);
        growPager = (ViewPager) findViewById(R.id.growpager);
        ImageUtils.initImageLoader(this);
        childrenDao = new ChildrenDao(getApplicationContext());
        childrenList = childrenDao.queryToList(Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        schoolDao = new SchoolDao(getApplicationContext());
        schoolDao.queryToSchool(new String[]{Spf4RefreshUtils.getSchoolId(getApplicationContext())});
        Intent intent = getIntent();
        // No "type" extra means the caller picked a single student, so the header data comes from
        // the intent and switching is disabled.
        if (intent.getStringExtra("type") == null) {
            title_rightButton.setVisibility(View.INVISIBLE);
            faceImg = intent.getStringExtra("faceImg");
            classNick = intent.getStringExtra("classNick");
            name = intent.getStringExtra("name");
            stuId = intent.getStringExtra("stuId");
            setHeader();
        } else {
            childrenList = childrenDao.queryToList(Spf4RefreshUtils.getSchoolId(getApplicationContext()));
            // With children stored, the first one is shown by default, and the switch button
            // appears only when there are two or more. If the list is null or empty, the header
            // fields stay null.
            if (childrenList != null && childrenList.size() > 0) {
                name = childrenList.get(0).getStudentName();
                classNick = childrenList.get(0).getClassNick();
                faceImg = childrenList.get(0)
                        .getStuFaceImg();
                stuId = childrenList.get(0).getStudentId();
                if (childrenList.size() == 1) {
                    title_rightButton.setVisibility(View.INVISIBLE);
                } else {
                    title_rightButton.setVisibility(View.VISIBLE);
                    title_rightButton.findViewById(R.id.title_right_btn).setBackgroundResource(R.drawable.title_right_change);
                    initpop();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                overridePendingTransition(R.anim.into_right, R.anim.out_right);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Redraws the header on every resume, so it shows the current name, class and photo fields
        // after returning from another screen.
        super.onResume();
        setHeader();
    }

    private void setHeader() {
        grow_name.setText(name);
        grow_class.setText(classNick);
        ImageUtils.showFaceSImg(faceImg, grow_img);
    }

    /**
     * 不同状态栏
     *
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes: OR adds it, and AND with its complement removes
        // it, so the other window flags are left as they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    class GrowTabAdapter extends FragmentPagerAdapter {
        public GrowTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps the tab position to the type code passed to the page: 0 gives an empty code for
            // all records, 1 COMMENT, 2 AT, 3 BX, 4 CJ. growthType is a shared field overwritten
            // on each call, so it only holds the code of the page built last.
            switch (position) {
                case 0:
                    growthType = "";
                    break;
                case 1:
                    growthType = "COMMENT";
                    break;
                case 2:
                    growthType = "AT";
                    break;
                case 3:
                    growthType = "BX";
                    break;
                case 4:
                    growthType = "CJ";
                    break;
            }
            return growFragment.newInstance(growthType, stuId);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged re-instantiate all pages.
            // That sends each one through instantiateItem and its update call.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {


            // The modulo keeps any position inside the five titles, e.g. position 6 gives index 1,
            // 表扬. toUpperCase leaves these Chinese titles unchanged.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns the existing fragment for this position when the
            // fragment manager still holds one, so update pushes the current stuId into it. Newly
            // created pages get stuId from getItem.
            GrowFragment f = (GrowFragment) super
                    .instantiateItem(container, position);
            if (f != null) {
                f.update(stuId);
            }
            return f;
        }
    }


}
