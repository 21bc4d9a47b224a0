/*
 * Lets the user pick one entry from a grid and returns it to the calling screen. initWedgitView
 * reads the start intent, then fills the shared classList either from a school class request (type
 * 1) or with fixed parent-role entries (type 2). The same list object is handed to
 * GridViewAdapter, so later additions only need a notifyDataSetChanged. A tap stores the chosen
 * name and id in resultName and resultId, which the adapter reads to highlight the chosen cell.
 * The submit button sends them back with result code 1004.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.ClassInfoModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * hrb 需要申请关联的家长身份选择页面
 */
public class SelectAssociationIdentity extends BaseActivity {
    @Bind(R.id.select_name)
    TextView selectName;
    @Bind(R.id.select_grid)
    GridView selectGrid;
    @Bind(R.id.select_submit)
    Button selectSubmit;
    /**
     * Backing list shared by reference with the adapter. It stays empty when type is neither 1 nor
     * 2, when there is no network, or when the class request fails.
     */
    List<ClassInfoModel.ClasStringsBean> classList = new ArrayList<>();
    private GridViewAdapter gridViewAdapter;
    /**
     * Mode taken from the intent: 1 loads classes in two columns and 2 shows parent roles in three
     * columns. Any other value leaves the grid empty.
     */
    private int type = 0;
    /**
     * Current selection, which the caller may preset. getStringExtra replaces these defaults with
     * null when an extra is absent; onViewClicked's null check and the adapter's String.valueOf
     * comparison both tolerate that.
     */
    private String resultName = "";
    private String resultId = "";
    private String mTitle;
    private String titleName;
    private LoadingDialog dialog;
    private YxApi4Hrb yxApi4Hrb;
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_association_identity);
        ButterKnife.bind(this);
        initWedgitView();
    }

    protected void initWedgitView() {
        if (getIntent() != null) {
            resultName = getIntent().getStringExtra("resultName");
            resultId = getIntent().getStringExtra("resultId");
            titleName = getIntent().getStringExtra("titlename");
            mTitle = getIntent().getStringExtra("selectname");
            type = getIntent().getIntExtra("type", 0);
            schoolId = getIntent().getStringExtra("schoolId");
        }
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        setTitle(titleName);
        selectName.setText(mTitle);
        selectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A preset id and name already count as a selection, so the submit button gets its active
        // orange look before any tap.
        if (!StringUtils.isBlank(resultId) && !StringUtils.isBlank(resultName)) {
            Drawable normals = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
            Drawable prs = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 10);
            selectSubmit.setBackgroundDrawable(SelectorUtils.createSelector(normals, prs, prs));
        }
        // The list is filled before the adapter exists. For type 2 this happens synchronously, and
        // the adapter still sees the entries because it wraps the same classList.
        if (type == 1) {//班级选择
            selectGrid.setNumColumns(2);
            initClassBean();
        } else if (type == 2) {//家长身份选择
            selectGrid.setNumColumns(3);
            initIdentityBean();
        }
        gridViewAdapter = new GridViewAdapter(this, classList);
        selectGrid.setAdapter(gridViewAdapter);
        selectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries flagged isapply cannot be chosen, so taps on them change nothing.
                if (!classList.get(position).isapply()) {
                    resultName = StringUtils.getClassGradeName(
                            classList.get(position).getClassGradeName(),
                            classList.get(position).getClassNick());
                    resultId = classList.get(position).getClassId();
                    Drawable normals = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
                    Drawable prs = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 10);
                    selectSubmit.setBackgroundDrawable(SelectorUtils.createSelector(normals, prs, prs));
                    // Redraws the grid so the adapter moves the highlight to the entry whose id
                    // now equals resultId.
                    gridViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adds seven fixed role entries in display order, each with only an id and a nick. When this
     * is called from initWedgitView the adapter does not exist yet, and the null check skips the
     * notify.
     */
    private void initIdentityBean() {//hrb关联宝贝的家长身份
        ClassInfoModel.ClasStringsBean classBean1 = new ClassInfoModel.ClasStringsBean();
        classBean1.setClassId("G1");
        classBean1.setClassNick("爸爸");
        classList.add(classBean1);
        ClassInfoModel.ClasStringsBean classBean2 = new ClassInfoModel.ClasStringsBean();
        classBean2.setClassId("G2");
        classBean2.setClassNick("妈妈");
        classList.add(classBean2);
        ClassInfoModel.ClasStringsBean classBean3 = new ClassInfoModel.ClasStringsBean();
        classBean3.setClassId("G3");
        classBean3.setClassNick("爷爷");
        classList.add(classBean3);
        ClassInfoModel.ClasStringsBean classBean4 = new ClassInfoModel.ClasStringsBean();
        classBean4.setClassId("G4");
        classBean4.setClassNick("奶奶");
        classList.add(classBean4);
        ClassInfoModel.ClasStringsBean classBean5 = new ClassInfoModel.ClasStringsBean();
        classBean5.setClassId("G6");
        classBean5.setClassNick("外公");
        classList.add(classBean5);
        ClassInfoModel.ClasStringsBean classBean6 = new ClassInfoModel.ClasStringsBean();
        classBean6.setClassId("G5");
        classBean6.setClassNick("外婆");
        classList.add(classBean6);
        ClassInfoModel.ClasStringsBean classBean7 = new ClassInfoModel.ClasStringsBean();
        classBean7.setClassId("G0");
        classBean7.setClassNick("其他");
        classList.add(classBean7);
        if (gridViewAdapter != null) {
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the school's classes on an io thread and appends them on the main thread. Without a
     * network it only shows a toast, and the grid stays empty.
     */
    private void initClassBean() {//hrb接口
        if (Network.isNetwork(this)) {
            dialog.show();
            yxApi4Hrb.getAppNewClassInfo(schoolId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // An empty or null class list is ignored, but the loading dialog is still
                        // dismissed.
                        if (s.getClasStrings() != null && s.getClasStrings().size() > 0) {
                            classList.addAll(s.getClasStrings());
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        }
                        dialog.dismiss();

                    }, throwable -> {
                        // On failure the dialog is closed first, and reporting the error is left
                        // to ApiException4Hrb.
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    @OnClick(R.id.select_submit)
    public void onViewClicked() {
        // Only the name is checked, so a non-empty name with a null id is still returned.
        if (resultName == null || resultName.equals("")) {
            ToastUtils.show(this, "请选你要申请的家长身份信息");
        } else {
            Intent intent = new Intent();
            // The mode goes back as resultType alongside the chosen name and id.
            intent.putExtra("resultType", type);
            intent.putExtra("resultName", resultName);
            intent.putExtra("resultId", resultId);
            setResult(1004, intent);
            finish();
        }
    }


    /**
     * Renders each entry's display name and picks one of three looks: greyed for isapply entries,
     * white text on the selected background for the entry matching resultId, and unselected for
     * the rest.
     */
    public class GridViewAdapter extends MyAdapter<ClassInfoModel.ClasStringsBean> {
        Context mContext;
        private List<ClassInfoModel.ClasStringsBean> mDataList;

        public GridViewAdapter(Context context, List<ClassInfoModel.ClasStringsBean> list) {
            super(context, list);
            mContext = context;
            mDataList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.selectassociationitem;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv_shenfen = (TextView) get(view, R.id.tv_shenfen);
            tv_shenfen.setText(StringUtils.
                    getClassGradeName(mDataList.get(position).getClassGradeName(),
                            mDataList.get(position).getClassNick()));

            if (mDataList.get(position).isapply()) {//已申请过，不可选
                tv_shenfen.setBackgroundResource(R.drawable.img_relation_not_select);
                tv_shenfen.setTextColor(getResources().getColor(R.color.black_text4));
            } else {
                // resultId is read from the activity on each bind, so notifyDataSetChanged is
                // enough to move the highlight. String.valueOf turns a null resultId into the text
                // "null" rather than throwing.
                if (mDataList.get(position).getClassId().equals(String.valueOf(resultId))) {
                    tv_shenfen.setBackgroundResource(R.drawable.img_relation_select);
                    tv_shenfen.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_shenfen.setBackgroundResource(R.drawable.img_relation_unselect);
                    tv_shenfen.setTextColor(getResources().getColor(R.color.black_text4));
                }
            }
        }
    }

}
