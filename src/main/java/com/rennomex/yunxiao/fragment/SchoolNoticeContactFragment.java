/*
 * Lets the user pick teachers of the current school, for a notice, from an alphabetical list with
 * floating letter headers and a side index bar. Rows come first from the local DAO, and only when
 * that is empty from the API: the response is stored on an io thread and then appended on the main
 * thread. mDataList is one list shared by the adapter, the header decoration and the index bar, so
 * notifyIndexBarView refreshes all three together. Single taps and a select-all row change the
 * selection, and the add button returns the adapter's list to the calling activity as its result.
 * onCreateView binds the views and wires them up; onDestroyView unsubscribes and unbinds.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SchoolNoticeContactAdapter;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.daonew.AllTeacherContactDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.widget.pull.DividerItemDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBarTmp;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolNoticeContactFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Created once in initView and only filled in place with addAll, so every component that was
     * handed this reference sees the new rows.
     */
    private List<ContactNewRespModel> mDataList;

    private LinearLayoutManager mManager;
    boolean falg = true;

    private Context mContext;
    @Bind(R.id.shcoolnotice_contant_num)
    TextView shcoolnotice_contant_num;// 教师人数

    SchoolNoticeContactAdapter mAdapter;
    private YxApi4Hrb yxApi;
    private Subscription mSubscription;
    @Bind(R.id.indexBar_address_list_new_schoolnotice)
    IndexBarTmp indexBarAddressListNew;
    @Bind(R.id.tvSideBarHint_address_list_new_schoolnotice)
    TextView tvSideBarHintAddressListNew;
    private SuspensionDecoration mDecoration;

    @Bind(R.id.add_group_bt)
    Button add_group_bt;
    String schoolId;
    @Bind(R.id.rel_schoolnotice)
    RelativeLayout rel_schoolnotice;
    @Bind(R.id.rv_address_list_new_schoolnotice)
    RecyclerView rvAddressListNew;
    @Bind(R.id.refreshLayout_address_list_new_schoolnotice)
    SwipeRefreshLayout refreshLayoutAddressListNew;
    @Bind(R.id.shcoolnotice_contant_checkBox)
    CheckBox shcoolnotice_contant_checkBox;

    /**
     * Holds the one fragment object that getInstance returns.
     */
    static SchoolNoticeContactFragment instance;

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static SchoolNoticeContactFragment getInstance() {
        if (instance == null) {
            instance = new SchoolNoticeContactFragment();
        }
        return instance;
    }

    /**
     * This overload and onAttach(Context) both set mContext to the activity, so it is set
     * whichever one the platform calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.school_notice_contact_fragment, container, false);
        // onTouch always returns true, so the root view consumes any touch that lands on it and is
        // not handled by a child.
        view.setOnTouchListener(this);

        // Binding must come before initView, because initView reads the bound fields straight
        // away.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        add_group_bt.setOnClickListener(this);
        yxApi = YxService4Hrb.createYxService4Yx();
        schoolId = Spf4RefreshUtils.getSchoolId(mContext);

        // The same layout manager goes to the index bar, which uses it to scroll the list when a
        // letter is pressed.
        rvAddressListNew.setLayoutManager(mManager = new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        mAdapter = new SchoolNoticeContactAdapter(mContext, mDataList);
        rvAddressListNew.setAdapter(mAdapter);
        // The header decoration receives the same mDataList reference that the adapter holds.
        rvAddressListNew.addItemDecoration(mDecoration = new SuspensionDecoration(mContext, mDataList));
        rvAddressListNew.addItemDecoration(
                new DividerItemDecoration(mContext, R.drawable.list_divider_white));
        indexBarAddressListNew.setmPressedShowTextView(tvSideBarHintAddressListNew)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        initRefreshLayout();
        // initRefreshLayout has just started the spinner; setDataAllTeacher stops it once the
        // cache has been read.
        setDataAllTeacher();

        mAdapter.setOnItemClickListener(new SchoolNoticeContactAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // After toggling the row, select-all is checked only if AllChooseChange reports
                // that the whole list is now chosen.
                mAdapter.changeItem(position);
                if (mAdapter.AllChooseChange()) {
                    shcoolnotice_contant_checkBox.setChecked(true);
                } else {
                    shcoolnotice_contant_checkBox.setChecked(false);
                }
                refreshButton();
            }
        });

        //全选
        rel_schoolnotice.setOnClickListener(v -> {
            // The current checkbox state decides the action: checked clears every row, unchecked
            // selects every row, and the checkbox is flipped to match.
            if (shcoolnotice_contant_checkBox.isChecked()) {
                shcoolnotice_contant_checkBox.setChecked(false);
                mAdapter.noCheckAll();
            } else {
                mAdapter.checkAll();
                shcoolnotice_contant_checkBox.setChecked(true);
            }
            refreshButton();
        });
    }


    private void setDataAllTeacher() {
        AllTeacherContactDao allTeacherDao = new AllTeacherContactDao(mContext);
        mDataList.addAll(allTeacherDao.queryBySchoolIdToList(schoolId));
        // The count is first taken from cached rows, before any network load.
        shcoolnotice_contant_num.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
        refreshButton();
        // The API is called only when the cache returns no rows. For example, 0 cached rows and 30
        // teachers returned means 30 rows saved under schoolId, 30 appended, and the count text
        // showing 30.
        if (mDataList.size() == 0) {
            mSubscription = yxApi.getAllTeacher()
                    .subscribeOn(Schedulers.io())
                    .doOnNext(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() > 0) {
                            // doOnNext runs on the io scheduler, so rows are written to the
                            // database before the list reaches the main-thread subscriber.
                            allTeacherDao.insert_all_teacher_contact(contactNewRespModelList, schoolId);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactNewRespModelList -> {
                        if (contactNewRespModelList != null && contactNewRespModelList.size() != 0) {
                            mDataList.addAll(contactNewRespModelList);
                            shcoolnotice_contant_num.setText(String.format(getString(R.string.teacher_num_contact), mDataList.size()));
                            refreshButton();
                            notifyIndexBarView();
                        }
                    }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable));
        } else {
            notifyIndexBarView();
        }
        // The spinner stops here even while the request is still pending; the count and list
        // update later when the response arrives.
        refreshLayoutAddressListNew.setRefreshing(false);
    }

    private void notifyIndexBarView() {
        //更新IndexBar和Decoration的数据源
        try {
            // The adapter, index bar and decoration all get mDataList again, and the index bar is
            // invalidated so it redraws its letters from the new rows.
            mAdapter.setDatas(mDataList);
            mAdapter.notifyDataSetChanged();
            indexBarAddressListNew.setmSourceDatas(mDataList).invalidate();
            mDecoration.setmDatas(mDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initRefreshLayout() {
        refreshLayoutAddressListNew.setColorSchemeResources(R.color.orange);
        refreshLayoutAddressListNew.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayoutAddressListNew.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white)); // 设定下拉圆圈的背景
        refreshLayoutAddressListNew.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayoutAddressListNew.setRefreshing(true);
        refreshLayoutAddressListNew.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does not reload anything; it only stops the spinner after 1000
                // ms. The null check matters because unbind may have cleared the field by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayoutAddressListNew != null)
                            refreshLayoutAddressListNew.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_group_bt:// 添加按钮
                Intent intent = getActivity().getIntent();
                // The adapter's list goes as a Serializable extra under "mlist", with "type" set
                // to "0", on the activity's own launch intent, which is then returned as an OK
                // result.
                intent.putExtra("mlist", (Serializable) mAdapter.getList());
                intent.putExtra("type", "0");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the subscription keeps a late response from writing to views that unbind is
        // about to clear.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * The button is enabled only when mAdapter.getList() has at least one entry, and its text
     * shows that size, the same list onClick returns.
     */
    public void refreshButton() {
        //刷新底部按钮
        if (mAdapter.getList().size() > 0) {
            add_group_bt.setEnabled(true);
        } else {
            add_group_bt.setEnabled(false);
        }
        add_group_bt.setText(String.format(getString(R.string.add_num_contact_new), mAdapter.getList().size()));
    }


}
