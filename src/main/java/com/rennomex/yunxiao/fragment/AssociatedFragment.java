/*
 * Lists the user's existing associations, as teacher or as parent, and lets each one be opened in
 * the delete screen. Once the view exists, initView builds the API client, the loading dialog and
 * an adapter over mDataList, then fetches the associations. Results are appended to that same
 * list, which the adapter also holds, and an empty result shows the no-association layout instead.
 * When the delete screen comes back with the expected request and result codes, the list is
 * cleared and fetched again. The fetch subscription is cancelled in onDestroyView before the views
 * are unbound.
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
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssociatedFragment extends BaseFragment {

    @Bind(R.id.grid_yiguanlian)
    GrapeListview gridYiguanlian;
    @Bind(R.id.root_no_guanlian)
    LinearLayout rootNoGuanlian;
    private Context mContext;
    /**
     * The adapter holds this same list, so appending here and calling notifyDataSetChanged is how
     * new rows appear.
     */
    private List<MyRelationResModel> mDataList = new ArrayList<>();
    private AlreadyAssociatedAdapter adapter;
    private YxApi4Hrb yxApi4Hrb;
    private LoadingDialog dialog;
    /**
     * Holds the latest fetch so onDestroyView can cancel it.
     */
    private Subscription subscription;

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.associatedfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        // Depends on onAttach having already set mContext, which happens before onViewCreated.
        dialog = new LoadingDialog(mContext, getResources().getString(R.string.loading));
        dialog.setCancelable(true);
        // A transparent selector removes the list's pressed highlight.
        gridYiguanlian.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new AlreadyAssociatedAdapter(getActivity(), mDataList);
        gridYiguanlian.setAdapter(adapter);
        Net4Relationed();
    }

    private void Net4Relationed() {
        // Without a network, only a toast is shown, and the list and empty layout keep their
        // current state.
        if (Network.isNetwork(mContext)) {
            dialog.show();
            subscription = yxApi4Hrb.getAppNewMyRelationed().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resModels -> {
                                if (resModels != null && resModels.size() > 0) {
                                    rootNoGuanlian.setVisibility(View.GONE);
                                    // Items are appended, not replaced, so any refetch has to
                                    // clear the list first, as onActivityResult does.
                                    mDataList.addAll(resModels);
                                } else {
                                    rootNoGuanlian.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            },
                            throwable -> {
                                dialog.dismiss();
                                ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                            });
        } else {
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code the adapter uses to open DeleteGuanLianAct; the list is
        // reloaded only when the result code is also 1004.
        if (requestCode == 1001 && resultCode == 1004) {
            if (mDataList != null) {
                // Cleared before the refetch because Net4Relationed appends; without this, every
                // row would appear twice.
                mDataList.clear();
                adapter.notifyDataSetChanged();
            }
            Net4Relationed();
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
        if (subscription != null) {
            // Cancelled before unbind so a late response cannot reach rootNoGuanlian or the
            // adapter after the views are released.
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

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
            // list is the fragment's mDataList, so the count grows as fetches append to it.
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.yiguanlian_item_parent;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv_class_parent = (TextView) view.findViewById(R.id.tv_class_parent);
            ImageView tv_cancal_parent = (ImageView) view.findViewById(R.id.tv_cancal_parent);
            TextView tv_school_parent = (TextView) view.findViewById(R.id.tv_school_parent);
            TextView tv_student_parent = (TextView) view.findViewById(R.id.tv_student_parent);
            TextView tv_id_parent = (TextView) view.findViewById(R.id.tv_id_parent);
            TextView tv_school_teacher = (TextView) view.findViewById(R.id.tv_school_teacher);
            // The teacher branch shows the school in tv_school_teacher and hides the parent school
            // text and the bottom row. Any other applyType is treated as a parent association and
            // shows those views instead.
            View bottom = view.findViewById(R.id.bottom);
            //教师端的语句
            if (list.get(position).getApplyType().equals("teacher")) {
                tv_school_teacher.setVisibility(View.VISIBLE);
                tv_school_parent.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                tv_class_parent.setText("关联类型：教师");
                tv_student_parent.setText("关联班级：" + list.get(position).getClassName());
                // For teachers, courseSuffix is shown as the class duty; for parents, the same
                // field goes through StringUtils.relationTrans to label the relationship.
                tv_id_parent.setText("班级职务：" + list.get(position).getCourseSuffix());
                tv_school_teacher.setText(list.get(position).getSchoolName());
            } else {
                tv_school_teacher.setVisibility(View.GONE);
                tv_school_parent.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                tv_class_parent.setText("关联类型：家长-" + StringUtils.relationTrans(list.get(position).getCourseSuffix()));
                tv_student_parent.setText("关联学生：" + list.get(position).getStudentName());
                // The parent row shows userName as the student ID.
                tv_id_parent.setText("学生ID：" + list.get(position).getUserName());
                tv_school_parent.setText(list.get(position).getSchoolName());
            }
            // Opens DeleteGuanLianAct with the whole relation bean and isRelationed set to true.
            // startActivityForResult resolves to the enclosing fragment's method, so request code
            // 1001 comes back to onActivityResult above.
            tv_cancal_parent.setOnClickListener(v -> {
                Intent intent = new Intent(context, DeleteGuanLianAct.class);
                intent.putExtra("relationBean", list.get(position));
                intent.putExtra("isRelationed", true);
                startActivityForResult(intent, 1001);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
            });

        }

    }

}
