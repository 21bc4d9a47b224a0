/*
 * Shows the honor entries for a class and a student as a swipeable pager with a dot indicator, six
 * entries per page. onCreate reads "classId" and "studentId", finds the views and calls NetDate
 * when the network is up. NetDate posts the saved username, authCode, schoolId and a service id
 * through NetConnection. On success the JSON array is parsed with Gson into list and split into
 * chunks of up to six. A RongYuAdapter is then attached that hands each page's chunk, classId and
 * stuIds to a RongYuFragment. A null or empty result closes the screen with a toast.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.RongYuBean;
import com.rennomex.yunxiao.fragment.RongYuFragment;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.viewpager.CirclePageIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 荣誉平台
 *
 */
public class RongYuDiologAct extends FragmentActivity implements View.OnClickListener {
    private LoadingDialog dialog;
    private CirclePageIndicator rongyu_cirpage;
    private ViewPager rongyu_viewpager;
    /**
     * Page contents for the adapter. Each entry is a subList view backed by list, so list must not
     * be structurally changed after chunking.
     */
    private List<List<RongYuBean>> chunks;
    private List<RongYuBean> list;
    private String commentType;
    private String classId;
    private String stuIds;
    /**
     * Number of pages that getCount reports; NetDate sets it before the adapter is created.
     */
    int pageCount;
    private RongYuAdapter rongYuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_yu_diolog);
        MyApplication.getInstance().addActivity(this);

        list = new ArrayList<RongYuBean>();
        chunks = new ArrayList<List<RongYuBean>>();
        classId= getIntent().getStringExtra("classId");
        stuIds= getIntent().getStringExtra("studentId");

        init();
        // Without a network only a toast appears, and the pager stays empty with no adapter.
        if (Network.isNetwork(getApplicationContext())){
            NetDate();
        }else {
            ToastUtils.show(getApplicationContext(),getResources().getString(R.string.network_fail));
        }
    }

    private void init() {
        dialog = new LoadingDialog(this, getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);
        ImageView delect = (ImageView) findViewById(R.id.rongyu_delect);
        delect.setOnClickListener(this);
        rongyu_cirpage = (CirclePageIndicator) findViewById(R.id.rongyu_cirpage);
        rongyu_viewpager = (ViewPager) findViewById(R.id.rongyu_viewpager);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rongyu_delect:
                finish();
                break;

        }
    }

    private void NetDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        map.put("serviceId", "CommentDetailsService$$CommentDetails$$V01");


        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                // A null or empty array closes the screen instead of building an empty pager.
                if (result == null || result.length() == 0) {
                    dialog.dismiss();
                    finish();
                    ToastUtils.show(getApplication(), "没有相关信息");
                    return;
                }
                dialog.dismiss();
                Gson gson = new Gson();
                list = gson.fromJson(result.toString(), new TypeToken<List<RongYuBean>>() {
                }.getType());
                // Ceiling of size / 6, with at least one page: 14 entries give 14 / 6 = 2 plus 1
                // for the remainder, so 3 pages; 12 give 2; 6 or fewer give 1.
                if (list.size() > 6) {
                    if (list.size() % 6 == 0) {
                        pageCount = list.size() / 6;
                    } else {
                        pageCount = list.size() / 6 + 1;
                    }
                } else {
                    pageCount = 1;
                }

                for (int j = 0; j < pageCount; j++) {
                    // Cuts list into consecutive slices of six, with a shorter last slice: for 14
                    // entries i takes 0, 6 and 12, giving [0,6), [6,12) and [12,14).
                    for (int i = 0; i < list.size(); i += 6) {
                        List<RongYuBean> chunk;
                        if (i + 6 > list.size()) {
                            chunk = list.subList(i, list.size());
                        } else {
                            chunk = list.subList(i, i + 6);
                        }
                        chunks.add(chunk);
                    }
                }

                // The adapter is created only after chunks and pageCount are filled, because
                // getCount and getItem read them directly.
                rongYuAdapter = new RongYuAdapter(getSupportFragmentManager());
                rongyu_viewpager.setAdapter(rongYuAdapter);
                rongyu_cirpage.setViewPager(rongyu_viewpager);

            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // Failure only shows the message passed back by NetConnection, and the screen
                // stays open.
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }


    class RongYuAdapter extends FragmentPagerAdapter {
        public RongYuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page index maps to one chunk in chunks, so chunks must hold at least pageCount
            // entries.
            return RongYuFragment.newInstance(chunks.get(i),classId,stuIds);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Accepts only counts from 1 to 10 and ignores any other value; an accepted count makes
         * the pager reload its pages.
         */
        public void setCount(int count) {
            if (count > 0 && count <= 10) {
                pageCount = count;
                notifyDataSetChanged();
            }
        }
    }
}
