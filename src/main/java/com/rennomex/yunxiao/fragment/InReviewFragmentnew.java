/*
 * Lists TeacherGuanLianModel records fetched with postTeacherGuLi(0) and lets the user delete one
 * after confirming in a CustomBottomDialog. initView only prepares the dialog and adapter. Loading
 * happens on every onResume and each time the fragment is unhidden, and a successful delete
 * triggers the same reload. Each load clears mDataList and cancels the previous request, so the
 * list holds one response at a time. The adapter reads mDataList, the same instance it was built
 * with, and mContext from onAttach feeds the dialogs and the network check.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.db.beannew.TeacherGuanLianModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InReviewFragmentnew extends BaseFragment {

    private LoadingDialog dialog;
    @Bind(R.id.grid_shenhezhong)
    GrapeListview gridShenhezhong;
    private Context mContext;
    @Bind(R.id.root_no_guanlian)
    LinearLayout rootNoGuanlian;
    private List<TeacherGuanLianModel> mDataList = new ArrayList<>();
    private AlreadyAssociatedAdapter adapter;
    private YxApi4Hrb yxApi4Hrb;
    private Subscription listSubscription;
    Dialog dialogsc;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//在页面显示时加载数据
            Net4Relationing();
        }
    }

    @Override
    protected View initializeView(final LayoutInflater inflater,
                                  final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inreviewfragmentnew, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No fetch starts here; the first load comes from onResume, which runs after this method,
        // so the adapter and dialog already exist by then.
        initView();
    }

    private void initView() {
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading),R.style.loadingDialogStyle);
        dialog.setCancelable(true);
        gridShenhezhong.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new AlreadyAssociatedAdapter(getActivity(), mDataList);
        gridShenhezhong.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Net4Relationing();
    }

    private void Net4Relationing() {
        // Clearing first makes each call replace rather than append. With 2 rows on screen and a
        // response of 3, the list ends with 3 rows, not 5.
        if(mDataList.size()>0){
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (NetworkUtils.isNetwork(mContext)) {
            dialog.show();
            // Calls from onResume and onHiddenChanged can overlap, and dropping the earlier
            // subscription stops its late result from being added as well.
            if (listSubscription != null) {
                listSubscription.unsubscribe();
            }
            listSubscription = yxApi4Hrb.postTeacherGuLi(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resModels -> {
                        // The loading dialog is dismissed before the branch, so it closes whether
                        // or not any data came back.
                        dialog.dismiss();
                        if (resModels != null && resModels.size() > 0) {

                            rootNoGuanlian.setVisibility(View.GONE);
                            mDataList.addAll(resModels);
                        } else {
                            rootNoGuanlian.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }, throwable -> {
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                    });
        } else {
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * 自定义已关联的适配器
     */
    public class AlreadyAssociatedAdapter extends MyAdapter<TeacherGuanLianModel> {

        public Context context;
        public List<TeacherGuanLianModel> list;

        public AlreadyAssociatedAdapter(Context mcontext, List<TeacherGuanLianModel> slist) {
            super(mcontext, slist);
            this.context = mcontext;
            this.list = slist;
        }

        @Override
        public int getCount() {
            // The count comes from the shared list, which Net4Relationing clears and refills.
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.yiguanlian_item_teachernew;
        }

        @Override
        public void onInitView(View v, final int position) {
            TextView tv_schoolname = (TextView) v.findViewById(R.id.tv_schoolname);
            RelativeLayout tv_cancal_teacher = (RelativeLayout) v.findViewById(R.id.tv_cancal_teacher_new);
            TextView tv_class_teacher_type = (TextView) v.findViewById(R.id.tv_class_teacher_type);

            tv_class_teacher_type.setText("关联类型：" + "教师");
            // Reads from the fragment's mDataList, which is the same instance as the adapter's
            // list field.
            tv_schoolname.setText(mDataList.get(position).getSchoolname());
            tv_cancal_teacher.setOnClickListener(v1 -> {
                new CustomBottomDialog.Builder(mContext)
                        .setType(2)
                        .setTitle("您是否要删除此任教学校申请?")
                        .setMind3Click("确定删除", R.color.col_457AEE, (dialog, which) -> {
                            // position is captured when the row was bound, so the row must still
                            // be at that index when the user confirms. The record is identified by
                            // its school id and uuid.
                            yxApi4Hrb.DelGuanLin(mDataList.get(position).getSchoolId(), 0, mDataList.get(position).getUuid())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(messageRespModel -> {
                                        ToastUtils.show(mContext, messageRespModel.getMessage());
                                        // In this lambda, dialog is the bottom dialog passed to
                                        // the click callback, not the LoadingDialog field it
                                        // shadows.
                                        dialog.dismiss();
                                        // Reloads from the server, which clears the list and
                                        // fetches it again, so the deleted row is gone only if the
                                        // server no longer returns it.
                                        Net4Relationing();
                                    }, throwable -> {
                                        dialog.dismiss();
                                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                                    });
                        }).setBottomClick("取消", R.color.gray_black, (dialog, which) -> {
                    // Cancel only closes the bottom dialog, and no request is made.
                    dialog.dismiss();
                }).show();
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored in place of the context argument, and the dialogs and network
        // check use it.
        this.mContext = this.getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing an already finished subscription does nothing more, so this check is only
        // for null.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

}
