/*
 * Shows the relation records returned by getAppNewMyRelationing in a list, with rootNoGuanlian
 * shown as the empty state when none come back. After the view is created, initView builds the
 * loading dialog and an adapter over mDataList and starts the first fetch. The fetch runs on the
 * io scheduler and updates the list on the main thread. Each row's cancel icon opens
 * DeleteGuanLianAct with request code 1001; a 1006 result clears the list and fetches again.
 * mContext, set in onAttach, must exist before initView, because the dialog, network check and
 * error handler all use it.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.DeleteGuanLianAct;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.model.MyRelationResModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InReviewFragment extends BaseFragment {

    /**
     * Shown at the start of each fetch and dismissed on both the success and the error path.
     */
    private LoadingDialog dialog;
    @Bind(R.id.grid_shenhezhong)
    GrapeListview gridShenhezhong;
    private Context mContext;
    @Bind(R.id.root_no_guanlian)
    LinearLayout rootNoGuanlian;
    /**
     * The adapter keeps this same list instance as its list field, so adding to or clearing it and
     * then calling notifyDataSetChanged updates the rows.
     */
    private List<MyRelationResModel> mDataList = new ArrayList<>();
    private AlreadyAssociatedAdapter adapter;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Kept so onDestroyView can cancel a request that is still running once the views are gone.
     */
    private Subscription relationSubscription;

    @Override
    protected View initializeView(final LayoutInflater inflater,
                                  final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inreviewfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The loading dialog and adapter are rebuilt each time the view is created, over the list the
     * fragment already holds.
     */
    private void initView() {
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading));
        dialog.setCancelable(true);
        gridShenhezhong.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new AlreadyAssociatedAdapter(getActivity(), mDataList);
        gridShenhezhong.setAdapter(adapter);
        Net4Relationing();
    }

    /**
     * Appends to mDataList without clearing it first, so a caller that wants a fresh list clears
     * it beforehand, as onActivityResult does. Without a network it only shows a toast, and the
     * dialog is never shown.
     */
    private void Net4Relationing() {
        if (Network.isNetwork(mContext)) {
            dialog.show();
            relationSubscription = yxApi4Hrb.getAppNewMyRelationing()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resModels -> {
                        // A null or empty response shows the empty layout and adds nothing. A
                        // response of 3 models hides the layout and appends all 3.
                        if (resModels != null && resModels.size() > 0) {
                            rootNoGuanlian.setVisibility(View.GONE);
                            mDataList.addAll(resModels);
                        } else {
                            rootNoGuanlian.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }, throwable -> {
                        dialog.dismiss();
                        // The cast holds because onAttach sets mContext from getActivity().
                        ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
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
     *
     */
    public class AlreadyAssociatedAdapter extends MyAdapter<MyRelationResModel> {

        public Context context;
        public List<MyRelationResModel> list;

        public AlreadyAssociatedAdapter(Context mcontext, List<MyRelationResModel> slist) {
            super(mcontext, slist);
            this.context = mcontext;
            this.list = slist;
        }

        @Override
        public int getCount() {
            // The row count comes from the shared list, so it changes as soon as mDataList is
            // cleared or filled.
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.yiguanlian_item_teacher;
        }

        @Override
        public void onInitView(View v, final int position) {
            TextView tv_type_teacher = (TextView) v.findViewById(R.id.tv_type_teacher);
            ImageView tv_cancal_teacher = (ImageView) v.findViewById(R.id.tv_cancal_teacher);
            TextView tv_class_teacher = (TextView) v.findViewById(R.id.tv_class_teacher);
            TextView tv_duty_teacher = (TextView) v.findViewById(R.id.tv_duty_teacher);
            TextView tv_school_teacher = (TextView) v.findViewById(R.id.tv_school_teacher);

            tv_type_teacher.setText("关联类型：" + "教师");
            // Each row reads its model by position from the shared list. The duty label is filled
            // from getCourseName.
            tv_class_teacher.setText("关联班级：" + list.get(position).getClassName());
            tv_duty_teacher.setText("班级职务：" + list.get(position).getCourseName());
            tv_school_teacher.setText(list.get(position).getSchoolName());
            tv_cancal_teacher.setOnClickListener(v1 -> {
                Intent intent = new Intent(context, DeleteGuanLianAct.class);
                // The whole model is sent as relationBean, with isRelationed false. Request code
                // 1001 is the one onActivityResult checks.
                intent.putExtra("relationBean", list.get(position));
                intent.putExtra("isRelationed", false);
                startActivityForResult(intent, 1001);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1001/1006 pair reloads. Clearing first stops Net4Relationing's addAll from
        // duplicating rows, and the empty layout stays visible until the new data arrives.
        if (requestCode == 1001 && resultCode == 1006) {
            if (mDataList != null) {
                mDataList.clear();
                adapter.notifyDataSetChanged();
                rootNoGuanlian.setVisibility(View.VISIBLE);
            }
            Net4Relationing();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored in place of the context argument, which the later casts to
        // Activity rely on.
        this.mContext = this.getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only a request that is still active, so no result reaches views that are unbound
        // on the next line.
        if (relationSubscription != null && !relationSubscription.isUnsubscribed()) {
            relationSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

}
