/*
 * Hosts the growth-record screen: a header with the student's name, class and face image above
 * five tabs. Each tab is a GrowFragment filtered by one record type for the current stuId.
 * initView loads the stored children for the school and takes the student either from intent
 * extras, when no "type" extra is given and the switch button is hidden, or from the first stored
 * child. initpop builds the drop-down of children. Choosing a different child updates the header
 * and re-attaches the pager adapter. getItemId mixes stuId into each page id so the pager builds
 * new pages for the new student.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.FenLeiPopWindow;
import com.rennomex.yunxiao.view.viewpager.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowTeachersChildren extends FragmentActivity implements View.OnClickListener {
    private LinearLayout title_rightButton;
    FragmentPagerAdapter adapter;
    TabPageIndicator indicator;
    /**
     * Tab titles. Its length sets the page count, and each index matches the growthType that
     * getItem assigns for that position, so the two must stay in the same order.
     */
    private static final String[] CONTENT = new String[]{"全部", "表扬", "考勤", "表现", "成绩"};
    private ViewPager growPager;
    String faceImg;
    String classNick;
    String name;
    String stuId;
    private TextView grow_class;
    private TextView grow_name;
    ImageView grow_img;
    List<Children> childrenList;
    private FenLeiPopWindow pop;
    private List<Map<String, String>> popDataList;
    /**
     * Written by getItem just before each newInstance call; it holds whichever tab was created
     * last.
     */
    String growthType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growing_up_file);
        adapter = new GrowTabAdapter(getSupportFragmentManager());
        // initView must come first: it finds growPager, which setAdapter needs, and loads
        // childrenList, which initpop iterates.
        initView();

        indicator = (TabPageIndicator) findViewById(R.id.indicator_grow);
        growPager.setAdapter(adapter);
        indicator.setViewPager(growPager);
        initpop();
        initListen();


    }


    /**
     * Builds one {name, id} entry per stored child. Entry 0, if any, gives the initial label. This
     * runs on both entry paths.
     */
    private void initpop() {
        popDataList = new ArrayList<Map<String, String>>();
        for (Children children : childrenList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", children.getStudentName());
            map.put("id", children.getStudentId());
            popDataList.add(map);
        }
        // With no stored children, the initial label is an empty string.
        pop = new FenLeiPopWindow(getApplicationContext(), popDataList.isEmpty() ? "" : popDataList.get(0).get("name"));
        pop.addItems(popDataList);
        pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes both popDataList and childrenList; they line up because
                // popDataList was built from childrenList in the same order.
                pop.setChoose(popDataList.get(position).get("name"));
                // Reselecting the current child does nothing. The pop can only open from
                // title_rightButton, which is visible only on the stored-children path, where
                // stuId was taken from the first stored child.
                if( !stuId.equals(popDataList.get(position).get("id"))){
                    stuId = popDataList.get(position).get("id");
                    name = childrenList.get(position).getStudentName();
                    classNick = childrenList.get(position).getClassNick();
                    faceImg = childrenList.get(position).getStuFaceImg();
                    Set();
                    // Setting the adapter again makes the pager ask for its pages anew. Because
                    // getItemId now includes the new stuId, no existing fragment matches, so
                    // getItem creates fresh GrowFragments for the chosen child.
                    growPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initListen() {
        title_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAsDropDown(v);
            }
        });
    }

    class GrowTabAdapter extends FragmentPagerAdapter {
        GrowFragment growFragment;

        public GrowTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override

        public Fragment getItem(int position) {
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
            return GrowFragment.newInstance(growthType, stuId);

        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page with this id and reuses a fragment already
            // holding the same tag. Shifting the stuId hash left by 3 leaves the low three bits
            // for positions 0 to 4. For example, a hashCode of 5 gives 40, so the pages get ids 40
            // to 44. A null stuId counts as 0.
            return ((long) (stuId == null ? 0 : stuId.hashCode()) << 3) + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    private void initView() {
        TextView title_text=(TextView)findViewById(R.id.title_text);
        title_text.setText("成长档案");
        title_rightButton = (LinearLayout) findViewById(R.id.title_right);
        LinearLayout title_backButton = (LinearLayout) findViewById(R.id.title_left);
        title_backButton.setOnClickListener(this);
        grow_class = (TextView) findViewById(R.id.grow_class);
        grow_name = (TextView) findViewById(R.id.grow_name);
        grow_img = (ImageView) findViewById(R.id.grow_img);
        growPager = (ViewPager) findViewById(R.id.growpager);
        // The image loader is set up here, before Set first calls ImageUtils.showFaceSImg later in
        // this method.
        ImageUtils.initImageLoader(this);

        ChildrenDao childrenDao = new ChildrenDao(getApplicationContext());
        childrenList = childrenDao.queryToList(Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        // No "type" extra: the student comes entirely from intent extras, and the child switch is
        // hidden. Otherwise, the student is taken from the stored children.
        if(getIntent().getStringExtra("type")==null) {
            title_rightButton.setVisibility(View.GONE);
            Intent intent = getIntent();
            faceImg = intent.getStringExtra("faceImg");
            classNick = intent.getStringExtra("classNick");
            name = intent.getStringExtra("name");
            stuId = intent.getStringExtra("stuId");
            Set();
        }else{
            // This path needs at least one stored child for the school, since it reads entry 0.
            classNick = childrenList.get(0).getClassNick();
            name = childrenList.get(0).getStudentName();
            stuId = childrenList.get(0).getStudentId();
            faceImg = childrenList.get(0).getStuFaceImg();
            Set();
            // The switch button appears only when there is more than one child to choose from.
            if (childrenList.size() == 1) {
                title_rightButton.setVisibility(View.GONE);
            } else {
                title_rightButton.setVisibility(View.VISIBLE);
                title_rightButton.setBackgroundResource(R.drawable.title_right_change);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                // Called after finish so the closing screen uses these animations.
                this.overridePendingTransition(R.anim.into_right, R.anim.out_right);

                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set refreshes the header from the name, classNick and faceImg fields, which both entry
        // paths assign.
        Set();
    }

    /**
     * Refreshes the header from the name, classNick and faceImg fields.
     */
    private void Set() {

        grow_name.setText(name);
        grow_class.setText(classNick);
        ImageUtils.showFaceSImg(faceImg, grow_img);

    }
}
