/*
 * Lets the user pick notice recipients on a two-tab pager, either person by person or by group,
 * and returns the choice to the calling activity. onCreate first runs init to wire the title
 * buttons and find the pager. It then gives the pager an OffTabAdapter, which builds one
 * OfficeFragment per tab, and looks up the current user's id. Switching tabs clears userIds and
 * resets the person checks. The right title button reads the check maps from officeFragment, joins
 * the chosen names and ids, drops the current user's id and finishes with RESULT_OK; with nothing
 * checked it only shows a toast.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.bean.OfficeGroupBean;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.fragment.OfficeFragment;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.viewpager.TabPageIndicator;

import java.util.Map;

public class OfficeNoticeActnew extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Tab labels; a label's index is its pager position, and the label is also the type string
     * handed to OfficeFragment.
     */
    private static final String[] CONTENT = new String[] { "按人", "按组" };
    private ViewPager offpager;
    private TabPageIndicator indicator_off;
    /**
     * Rewritten by getItem each time the adapter creates a page, just before it is passed on.
     */
    private String officeType = "";
    /**
     * Starts as the "userIds" intent extra and is handed to each fragment the adapter creates;
     * onPageSelected resets it to "", so pages created after a tab switch get an empty value.
     */
    private String userIds;
    OfficeFragment officeFragment;
    private String myUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.office_person);
        MyApplication.getInstance().addActivity(this);
        @SuppressWarnings("deprecation")
		FragmentStatePagerAdapter adapter = new OffTabAdapter(
                getSupportFragmentManager());
        // Must run before setAdapter, because init is where offpager is looked up.
        init();
        indicator_off = (TabPageIndicator) findViewById(R.id.indicator_off);
        offpager.setAdapter(adapter);

        indicator_off.setViewPager(offpager);
        CurrentUserDao currentUserDao = new CurrentUserDao(this);
        // Resolves the logged-in user's id from the saved username; onClick uses it to keep the
        // sender out of the receiver list.
        myUserId = currentUserDao.queryToCurrentUserByUsername(
                new String[] { Spf4RefreshUtils.getUsername(this) })
                .getUserId();

        indicator_off.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                userIds = "";
                // Position 0 is the by-person tab; both branches clear all person checks, and only
                // the refreshed adapter differs.
                if (StringUtils.isEquals(CONTENT[position], CONTENT[0])) {
                    officeFragment.anrenadapter.noCheckAll();
                    officeFragment.anrenadapter.notifyDataSetChanged();
                } else {
                    officeFragment.anrenadapter.noCheckAll();
                    officeFragment.anzuadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void init() {
        LinearLayout title_right = (LinearLayout) findViewById(R.id.title_right);
        title_right.setOnClickListener(this);
        title_right.setVisibility(View.VISIBLE);
        TextView title_right_btn = (TextView) title_right
                .findViewById(R.id.title_right_btn);
        title_right_btn.setText("选定");
        LinearLayout title_left = (LinearLayout) findViewById(R.id.title_left);
        title_left.setOnClickListener(this);
        ImageUtils.initImageLoader(this);
        indicator_off = (TabPageIndicator) findViewById(R.id.indicator_off);
        offpager = (ViewPager) findViewById(R.id.offpager);
        // Is null when the caller did not put this extra.
        userIds = getIntent().getStringExtra("userIds");
    }

    class OffTabAdapter extends FragmentStatePagerAdapter {

        public OffTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the title index inside CONTENT for any position.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A position other than 0 or 1 keeps whatever officeType was set last.
            switch (position) {
            case 0:
                officeType = "按人";
                break;
            case 1:
                officeType = "按组";
                break;

            default:
                break;
            }
            return OfficeFragment.newInstance(officeType, userIds);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.title_left:
            this.finish();
            // Called right after finish so that closing plays this slide animation instead of the
            // default one.
            overridePendingTransition(R.anim.into_right, R.anim.out_right);
            break;
        case R.id.title_right:
            StringBuilder name_sb = new StringBuilder();
            StringBuilder id_sb = new StringBuilder();
            Map<Integer, Boolean> anren_state = officeFragment
                    .getAnRenChooseList();
            Map<Integer, Boolean> anzu_state = officeFragment
                    .getAnZuChooseList();
            if (anren_state.containsValue(true)
                    || anzu_state.containsValue(true)) {
                // Person choices take precedence: when both maps hold a true value, the group
                // selection is ignored.
                if (anren_state.containsValue(true)) {
                    for (int i = 0; i < officeFragment.anrenadapter.getCount(); i++) {
                        if (anren_state.get(i)) {
                            Contacts user = officeFragment.anrenadapter
                                    .getItem(i);
                            name_sb.append(user.getUser_nick() + ",");
                            id_sb.append(user.getUserId() + ",");
                        }
                    }
                } else if (anzu_state.containsValue(true)) {
                    for (int i = 0; i < officeFragment.anzuadapter.getCount(); i++) {
                        if (anzu_state.get(i)) {
                            OfficeGroupBean office = officeFragment.anzuadapter
                                    .getItem(i);
                            name_sb.append(office.getGroup_name() + ",");
                            // A group's teacher ids may already be comma-joined; the split below
                            // flattens them into single ids.
                            id_sb.append(office.getTeacherIds() + ",");
                        }
                    }
                }

                // Collect receiver ids, leaving out the current user
                StringBuffer sb = new StringBuffer();
                // Example: with id_sb "5,7,3," and myUserId "7", the split gives 5, 7 and 3; 7 is
                // skipped, so sb becomes "5,3,". Empty pieces, such as those from ",,", are
                // skipped as well.
                String[] ids = id_sb.toString().split(",");
                for (int i = 0; i < ids.length; i++) {
                    if (!StringUtils.isEmpty(ids[i])) {
                        if (!StringUtils.isEquals(ids[i], myUserId)) {
                            sb.append(ids[i]).append(",");
                        }
                    }
                }
                // Drops the trailing comma from the names, so "Ann,Bob," becomes "Ann,Bob". The id
                // string in sb keeps its trailing comma.
                String name = name_sb.substring(0, name_sb.length() - 1);

                intent = new Intent();
                intent.putExtra("userIds", sb.toString());
                intent.putExtra("receiver", name);
                // The caller reads the "userIds" and "receiver" extras.
                setResult(RESULT_OK, intent);
                this.finish();
                overridePendingTransition(R.anim.into_right, R.anim.out_right);
            } else {
                ToastUtils.show(getApplicationContext(), "选择收件人！");
            }
            break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
