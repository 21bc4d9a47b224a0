/*
 * Shows a single-choice list of phases, subjects, editions or volumes, chosen by the selectTitle
 * intent extra, and returns the picked entry to the caller. initView reads the extras, shows the
 * loading dialog and starts one RxJava request on the io scheduler. One of the iniData methods
 * then maps the result, on the main thread, into AssignmentSetSelectModel rows kept in mList,
 * which the adapter shares. Row clicks change the selected flags in mList, and iniBack later reads
 * those flags to build the result. onDestroy cancels a request that is still running.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.AssignmentSetSelectModel;
import com.rennomex.yunxiao.model.ChapterCommonModel;
import com.rennomex.yunxiao.model.EditionRespModel;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.model.RegisterRespModel;
import com.rennomex.yunxiao.model.RegisterResultModel;
import com.rennomex.yunxiao.model.StageRespModel;
import com.rennomex.yunxiao.model.SubjectResultModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：学科信息
 */
public class AddTestSelectInfoAct extends BaseActivity {
    @Bind(R.id.lv_select)
    ListView lvSelect;
    private MyAdapter myAdapter;
    /**
     * Two service instances from different factories: phase and subject requests go through
     * yxApi4Hrb, and edition and volume requests go through ywApi4Hrb.
     */
    private YxApi4Hrb ywApi4Hrb;
    private YxApi4Hrb yxApi4Hrb;
    private List<AssignmentSetSelectModel> mList;
    private LoadingDialog dialog;
    /**
     * The single request started by initClassData, kept so onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * Id of the entry to preselect, passed in by the caller; when it is empty, the first entry is
     * preselected instead.
     */
    private String selectId;
    /**
     * Request parameters from the caller; which ones are sent depends on the title, as set out in
     * initClassData.
     */
    private String respId;
    private String respId1;
    private String respId2;
    private String respIds;
    /**
     * Time of the last accepted back press in milliseconds, used by iniBack to ignore repeat
     * presses within one second.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_select_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        // The dialog stays up until the request's success or error callback dismisses it.
        dialog.show();
        // String.valueOf turns a missing title into the text "null", which matches no case in
        // initClassData, so no request is started.
        String selectTitle = String.valueOf(getIntent().getStringExtra("selectTitle"));
        selectId = getIntent().getStringExtra("selectId");
        respId = getIntent().getStringExtra("respId");
        respId1 = getIntent().getStringExtra("respId1");
        respId2 = getIntent().getStringExtra("respId2");
        respIds = getIntent().getStringExtra("respIds");
        setTitle(selectTitle);
        initClassData(selectTitle);
    }

    @Override
    protected void backOnClick() {
        iniBack();
    }

    //返回选中的内容
    private void iniBack() {
        // Presses less than 1000 ms after the last accepted one are dropped, so a quick double
        // press cannot set a result and finish twice.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            // The result holds each selected row's name followed by its id; for example, a
            // selected row named Math with id 3 gives [Math, 3]. After a row click exactly one
            // pair is present, and there is none if the preselection matched no row.
            List<String> resultList = new ArrayList<>();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelected()) {
                        resultList.add(mList.get(i).getTypename());
                        resultList.add(mList.get(i).getTypeid());
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) resultList);
            // Result code 1001 is sent whatever was chosen, even when the list is empty.
            setResult(1001, intent);
            finish();
        }
    }

    /**
     * Picks the request from the title text: the phase list needs no parameters; the subject list
     * sends respId as the stage name; the edition list sends respId as phase and respIds as
     * subject; the volume list sends respId as version, respId1 as subject and respId2 as phase.
     */
    private void initClassData(String selectTitle) {
        // mList is replaced before the request, so the iniData method that runs appends to a fresh
        // list.
        mList = new ArrayList<>();
        switch (selectTitle) {
            case "选择学段":
                // Each branch subscribes on the io scheduler and observes on the main thread,
                // because the callbacks touch the dialog and the list view; on error the dialog is
                // closed and the throwable goes to ApiException4Hrb.exceptionHandler.
                subscription = yxApi4Hrb.getphase()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            iniData1(model);
                            dialog.dismiss();
                        }, throwable -> {
                            dialog.dismiss();
                            ApiException4Hrb.exceptionHandler(this, throwable);
                        });
                break;
            case "选择学科":
                StageRespModel stageRespModel = new StageRespModel();
                stageRespModel.setStageName(respId);
                subscription = yxApi4Hrb.getStage(stageRespModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(respModel -> {
                            // The subject response wraps the list, and only its subject list is
                            // turned into rows.
                            iniData2(respModel.getSubjectList());
                            dialog.dismiss();
                        }, throwable -> {
                            dialog.dismiss();
                            ApiException4Hrb.exceptionHandler(AddTestSelectInfoAct.this, throwable);
                        });
                break;
            case "选择版本":
                EditionRespModel editionRespModel = new EditionRespModel();
                editionRespModel.setPhase(respId);
                editionRespModel.setSubject(respIds);
                subscription = ywApi4Hrb
                        .getEdition(editionRespModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(respModel -> {
                            iniData3(respModel);
                            dialog.dismiss();
                        }, throwable -> {
                            dialog.dismiss();
                            ApiException4Hrb.exceptionHandler(AddTestSelectInfoAct.this, throwable);
                        });
                break;
            case "选择册别":
                RegisterRespModel registerRespModel = new RegisterRespModel();
                registerRespModel.setVersion(respId);
                registerRespModel.setSubject(respId1);
                registerRespModel.setPhase(respId2);
                subscription = ywApi4Hrb
                        .getRegister(registerRespModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(respModel -> {
                            iniData4(respModel);
                            dialog.dismiss();
                        }, throwable -> {
                            dialog.dismiss();
                            ApiException4Hrb.exceptionHandler(AddTestSelectInfoAct.this, throwable);
                        });
                break;
        }
    }

    /**
     * Turns volume results into rows using the name and the book id. When selectId is set, only
     * the row whose book id equals it is selected, so possibly none is; for example, selectId 12
     * with book ids 10, 12 and 15 selects the second row. When selectId is empty, row 0 is
     * selected. The adapter is set even for an empty list, so the screen then shows no rows.
     */
    private void iniData4(List<RegisterResultModel> models) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                AssignmentSetSelectModel m = new AssignmentSetSelectModel();
                m.setTypename(models.get(i).getName());
                m.setTypeid(models.get(i).getBookId());
                // Descriptions are left empty, so each row's second text line is blank.
                m.setTypedes("");
                if (!StringUtils.isEmpty(selectId)) {
                    if (selectId.equals(models.get(i).getBookId())) {
                        m.setSelected(true);
                    } else {
                        m.setSelected(false);
                    }
                } else {
                    // Only index 0 is set here; the flags of the other rows are not touched.
                    if (i == 0) {
                        m.setSelected(true);
                    }
                }
                mList.add(m);
            }
        }
        myAdapter = new MyAdapter(AddTestSelectInfoAct.this, mList);
        lvSelect.setAdapter(myAdapter);
    }

    /**
     * Same rule as iniData4 for subjects, with selectId matched against the subject id.
     */
    private void iniData2(List<SubjectResultModel.SubjectListBean> models) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                AssignmentSetSelectModel m = new AssignmentSetSelectModel();
                m.setTypename(models.get(i).getSubjectName());
                m.setTypeid(models.get(i).getSubjectId());
                m.setTypedes("");
                if (!StringUtils.isEmpty(selectId)) {
                    if (selectId.equals(models.get(i).getSubjectId())) {
                        m.setSelected(true);
                    } else {
                        m.setSelected(false);
                    }
                } else {
                    if (i == 0) {
                        m.setSelected(true);
                    }
                }
                mList.add(m);
            }
        }
        myAdapter = new MyAdapter(this, mList);
        lvSelect.setAdapter(myAdapter);
    }

    /**
     * Same rule for editions, with selectId matched against the entry id.
     */
    private void iniData3(List<ChapterCommonModel> models) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                AssignmentSetSelectModel m = new AssignmentSetSelectModel();
                m.setTypename(models.get(i).getName());
                m.setTypeid(models.get(i).getId());
                m.setTypedes("");
                if (!StringUtils.isEmpty(selectId)) {
                    if (selectId.equals(models.get(i).getId())) {
                        m.setSelected(true);
                    } else {
                        m.setSelected(false);
                    }
                } else {
                    if (i == 0) {
                        m.setSelected(true);
                    }
                }
                mList.add(m);
            }
        }
        myAdapter = new MyAdapter(this, mList);
        lvSelect.setAdapter(myAdapter);
    }

    /**
     * Same rule for phases, except that selectId is compared with the phase name while the row
     * stores the phase id.
     */
    private void iniData1(List<PhaseResultModel> model) {
        if (model != null && model.size() > 0) {
            for (int i = 0; i < model.size(); i++) {
                AssignmentSetSelectModel m = new AssignmentSetSelectModel();
                m.setTypename(model.get(i).getPhasename());
                m.setTypeid(model.get(i).getPhaseId());
                m.setTypedes("");
                if (!StringUtils.isEmpty(selectId)) {
                    if (selectId.equals(model.get(i).getPhasename())) {
                        m.setSelected(true);
                    } else {
                        m.setSelected(false);
                    }
                } else {
                    if (i == 0) {
                        m.setSelected(true);
                    }
                }
                mList.add(m);
            }
        }
        myAdapter = new MyAdapter(this, mList);
        lvSelect.setAdapter(myAdapter);
    }

    /**
     * Draws each row with its name, its description and a check mark shown only while the row is
     * selected. It holds the same list object as mList, so flag changes made in click handlers are
     * seen both here and by iniBack.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        List<AssignmentSetSelectModel> list;

        public MyAdapter(Context context, List<AssignmentSetSelectModel> mList) {
            this.context = context;
            this.list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AssignmentSetSelectModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated, and its children are cached in a ViewHolder tag, only
            // when no recycled view is passed in.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,
                        R.layout.activity_assignment_set_select_item, null);
                holder.ll_set_select = (RelativeLayout) convertView
                        .findViewById(R.id.ll_set_select);
                holder.titile = (TextView) convertView
                        .findViewById(R.id.tv_set_select_finish_time);
                holder.des = (TextView) convertView
                        .findViewById(R.id.tv_set_select_finish_time_des);
                holder.img_set_select = (ImageView) convertView.findViewById(R.id.img_set_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titile.setText(getItem(position).getTypename());
            holder.des.setText(getItem(position).getTypedes());
            if (getItem(position).isSelected()) {
                holder.img_set_select.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the mark, so the row layout does
                // not shift.
                holder.img_set_select.setVisibility(View.INVISIBLE);
            }
            // The listener is set on every bind because a recycled row may now show a different
            // position.
            holder.ll_set_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every flag is cleared before the clicked one is set, which keeps at most one
                    // row selected; notifyDataSetChanged then redraws the check marks.
                    for (int i = 0; i < mList.size(); i++) {
                        getItem(i).setSelected(false);
                    }
                    getItem(position).setSelected(true);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iniBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Caches a row's child views so getView can skip repeated findViewById calls.
     */
    class ViewHolder {
        RelativeLayout ll_set_select;
        TextView titile, des;
        ImageView img_set_select;
    }

    @Override
    protected void onDestroy() {
        // Cancels a request that is still running, so its callbacks cannot touch the dialog or the
        // list after the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        // Unbinding sets lvSelect back to null.
        ButterKnife.unbind(this);
    }
}
