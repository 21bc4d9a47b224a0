/*
 * Shows a list of school entries fetched from the server, with an empty-state layout when there
 * are none, and lets the user delete an entry. The list is fetched again on every resume and
 * whenever the fragment is shown after being hidden. Each reply is copied into mDataList, which
 * the adapter shares by reference, and the adapter is then notified. Deleting goes through a
 * bottom confirmation dialog, then a delete request, then the same full reload. The loading
 * dialog, the API client and the adapter are created in onViewCreated, so a load needs that step
 * to have run first.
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

import com.rennomex.yunxiao.Api.net.apiv3.ResultMessageEntity;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AssociatedFragmentNew extends BaseFragment {

    @Bind(R.id.grid_yiguanlian)
    GrapeListview gridYiguanlian;
    /**
     * This one list instance is handed to the adapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps reading current rows.
     */
    private List<TeacherGuanLianModel> mDataList = new ArrayList<>();
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog dialog;
    /**
     * Set from the host activity in onAttach. The loading dialog, the network check, toasts and
     * the delete dialog all use it.
     */
    private Context mContext;
    private AlreadyAssociatedAdapter adapter;
    /**
     * The latest list request. A new load cancels it, and onDestroyView cancels it too.
     */
    private Subscription reloadSubscription;
    @Bind(R.id.root_no_guanlian)
    LinearLayout rootNoGuanlian;
    Dialog dialogsc;
    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.associatedfragmentnew,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide triggers nothing; only becoming visible again reloads the list.
        if (!hidden){
            Net4Relationed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Runs from onViewCreated, so the views bound in initializeView and mContext from onAttach
     * already exist.
     */
    private void initView() {
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        dialog.setCancelable(true);
        gridYiguanlian.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new AlreadyAssociatedAdapter(getActivity(), mDataList);
        gridYiguanlian.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Net4Relationed();
    }

    /**
     * Offline, it only shows a toast. Online, it shows the loading dialog and cancels any earlier
     * request, so two replies cannot both write the list. The new reply is then handled on the
     * main thread.
     */
    private void Net4Relationed() {
        if (NetworkUtils.isNetwork(mContext)) {
            dialog.show();
            if (reloadSubscription != null) {
                reloadSubscription.unsubscribe();
            }
            reloadSubscription = yxApi4Hrb.postTeacherGuLi(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resModels -> {
                        dialog.dismiss();
                                    if (mDataList.size()>0){
                                        mDataList.clear();
                                    }
                                    // A null or empty reply leaves the list cleared. For example,
                                    // three shown rows followed by an empty reply give zero rows
                                    // and a visible empty layout.
                                    if (resModels!=null&&resModels.size()>0){
                                        rootNoGuanlian.setVisibility(View.GONE);
                                        mDataList.addAll(resModels);
                                    }else {
                                        rootNoGuanlian.setVisibility(View.VISIBLE);
                                    }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                    },
                    throwable -> {
                        // On failure mDataList is left untouched, so the previous rows stay on
                        // screen.
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                    });
        } else {
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is dismissed only when a request was recorded. After unbind, the
        // bound view fields are null.
        if (reloadSubscription != null) {
            reloadSubscription.unsubscribe();
            reloadSubscription = null;
            dialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Its list field is the same object as mDataList. That is why getCount matches the rows
     * onInitView reads from mDataList.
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
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.yiguanlian_item_parentnew;
        }

        /**
         * Fills one row with a fixed teacher type label and the school name, and wires the delete
         * control. Confirming sends the entry's school ID, the constant 1 and its uuid, then shows
         * the server message; cancelling only closes the dialog.
         */
        @Override
        public void onInitView(View view, int position) {
            TextView tv_leixing = (TextView) view.findViewById(R.id.tv_leixing);
            TextView tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            RelativeLayout tv_cancal_parent = (RelativeLayout) view.findViewById(R.id.tv_cancal_parent_new);

            tv_leixing.setText("关联类型：教师");
            tv_class_name.setText(mDataList.get(position).getSchoolname());
            tv_cancal_parent.setOnClickListener(v -> new CustomBottomDialog.Builder(mContext).setType(2)
                    .setTitle("您是否要删除此任教学校?")
                    .setMind3Click("确定删除", R.color.col_457AEE, (dialog1, which) -> {
                        // The entry is read from mDataList by the position captured when the row
                        // was bound.
                        yxApi4Hrb.DelGuanLin(mDataList.get(position).getSchoolId(),1,mDataList.get(position).getUuid())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResultMessageEntity>() {
                            @Override
                            public void call(ResultMessageEntity messageRespModel) {
                                ToastUtils.show(mContext,messageRespModel.getMessage());
                                dialog1.dismiss();
                                // After a successful delete, the whole list is reloaded from the
                                // server instead of the row being removed locally.
                                Net4Relationed();
                            }
                        },throwable -> {
                                    dialog1.dismiss();
                                    ApiException4Hrb.exceptionHandler(getActivity(),throwable);
                                });

                    })
                    .setBottomClick("取消", R.color.gray_black, (dialog, which) -> {
                        dialog.dismiss();
                    }).show());
        }
    }

}
