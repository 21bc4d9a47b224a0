/*
 * Lets the user pick a stage (学段), a subject and an assignment type, then opens AssignmentsAct
 * with that choice. initView clears the stored selection and loads a saved record through
 * ywApi4Hrb. If that record lacks a stage or subject name, it opens the selection panel and calls
 * initStage, which chains into initSubject for the chosen stage. The fields stageName, stageId,
 * subjectId and subjectName are shared state. Network callbacks and list clicks write them, and
 * both adapters read them to mark the selected row. The title-bar button either closes the panel
 * or checks the choice, saves it through Spf4RefreshUtils and moves on.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.model.StageRespModel;
import com.rennomex.yunxiao.model.SubjectResultModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Two panels take turns: llSelectSub holds the stage and subject lists, and llSelectSubType holds
 * the summary row and the assignment type. Every toggle in this class shows one panel and hides
 * the other.
 */
public class SelectSubjectAct extends Base2Activity {

    @Bind(R.id.tv_select_sub_content)
    TextView tvSelectSubContent;                            //主页显示的学科
    @Bind(R.id.tv_select_sub_type)
    TextView tvSelectSubType;                               //作业类型
    @Bind(R.id.ll_select_sub_type)
    LinearLayout llSelectSubType;
    @Bind(R.id.lv_select_sub_left)
    ListView lvSelectSubLeft;
    @Bind(R.id.lv_select_sub_right)
    ListView lvSelectSubRight;
    @Bind(R.id.ll_select_sub)
    LinearLayout llSelectSub;                               //主要显示学段与学科的父布局

    private StageAdapter stageAdapter;
    private SubjectAdapter subjectAdapter;

    private YxApi4Hrb yxApi4Hrb;
    /**
     * Built by createYxService4Yw and used only for getInitRecord. Stage and subject lookups go
     * through yxApi4Hrb instead.
     */
    private YxApi4Hrb ywApi4Hrb;        //记录

    private List<PhaseResultModel> mStageList;
    private List<SubjectResultModel.SubjectListBean> mSubjectList;
    /**
     * initRecord, the first-stage default in initStage and a tap on the left list all set this.
     * StageAdapter compares row names against it to pick the highlight.
     */
    private String stageId;        //学段ID
    private String stageName;      //学段名称
    /**
     * initRecord, the first-subject fallback in initSubject and a tap on the right list all set
     * this. initSubject is set to "" when a stage returns no subjects.
     */
    private String subjectId;      //学科ID，传递到作业页面
    private String subjectName;    //学科名称
    /**
     * Time in milliseconds of the last accepted tap on the assignment-type row. A tap within 1000
     * ms of it is ignored.
     */
    private long lastClickTime1;
    /**
     * Assignment type code returned by AssignmentTypeAct. It is 0 until a result arrives, and it
     * is sent both back to AssignmentTypeAct and on to AssignmentsAct.
     */
    private int type;
    private LoadingDialog dialog;
    /**
     * Each of the three loaders overwrites this with its own request, so onDestroy can cancel only
     * the one stored last.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject);
        ButterKnife.bind(this);
        setTitle("作业设置");
        setbtn_rightTxtRes("下一步");
    }

    /**
     * The first press while the selection panel is open just closes it and refreshes the summary
     * text. Otherwise, a stage and subject name and a chosen type are required before the choice
     * is saved and AssignmentsAct starts. For example, with a subject picked but the label still
     * at its placeholder, only the "请选择作业类型" popup appears.
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        if (llSelectSub.getVisibility() == View.VISIBLE) {
            llSelectSub.setVisibility(View.GONE);
            llSelectSubType.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)){
                tvSelectSubContent.setText(stageName + " - " + subjectName);
            }
        } else {
            if(!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)){
                // The type counts as chosen only once onActivityResult has replaced the
                // placeholder text on this label.
                if (tvSelectSubType.getText().toString().equals("请选择作业类型")) {
                    showPopwindow("请选择作业类型");
                } else {
                    // The four values are written to preferences before leaving, and finish then
                    // removes this screen, so the choice reaches later screens through storage as
                    // well as the intent.
                    Spf4RefreshUtils.putSelectStageName(this, stageName);
                    Spf4RefreshUtils.putSelectStageId(this, stageId);
                    Spf4RefreshUtils.putSelectSubjectId(this, subjectId);
                    Spf4RefreshUtils.putSelectSubjectName(this, subjectName);
                    Intent intent = new Intent(this, AssignmentsAct.class);
                    intent.putExtra("stageName", stageName);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("subjectName", subjectName);
                    intent.putExtra("assigmentType", type);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    finish();
                }
            }else {
                showPopwindow("您还没有选择学科");
            }
        }
    }

    /**
     * Clears the stored stage and subject so values from an earlier visit cannot be read before
     * the record arrives. The loading dialog is shown before initRecord, which keeps it from being
     * cancelled by an outside touch until the reply comes.
     */
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        Spf4RefreshUtils.putSelectStageName(this, "");
        Spf4RefreshUtils.putSelectStageId(this, "");
        Spf4RefreshUtils.putSelectSubjectId(this, "");
        Spf4RefreshUtils.putSelectSubjectName(this, "");
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        ywApi4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this, getString(R.string.loading));
        dialog.show();
        initRecord();
        // SubjectAdapter keeps this same list instance. initSubject clears and refills it in place
        // rather than replacing it, so a notifyDataSetChanged call is enough to show new subjects.
        mSubjectList = new ArrayList<>();
        subjectAdapter = new SubjectAdapter(mSubjectList);
        lvSelectSubRight.setAdapter(subjectAdapter);
        lvSelectSubRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes mSubjectList directly, which lines up with the rows because the
                // adapter shows that same list.
                subjectId = mSubjectList.get(pos).getSubjectId();       //用来传递到作业页面的学科ID
                subjectName = mSubjectList.get(pos).getSubjectName();   //用来传递到作业页面的学科name
                tvSelectSubContent.setText(stageName + " - " + subjectName);

                /*将选择的学科跟学段的名称存入SPF*/
                Spf4RefreshUtils.putStageAndSubject(SelectSubjectAct.this,2, stageName + subjectName);

                // After a subject is picked, the panel closes and the stored version, book and
                // content ids and names are blanked, so nothing chosen under an earlier subject
                // stays stored.
                Spf4RefreshUtils.putIsModifyInfo(SelectSubjectAct.this, true);
                llSelectSubType.setVisibility(View.VISIBLE);
                llSelectSub.setVisibility(View.GONE);
                subjectAdapter.notifyDataSetChanged();
                Spf4RefreshUtils.putSelectVersionId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectVersionName(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookName(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookContentId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookContentName(SelectSubjectAct.this, "");
            }
        });
        lvSelectSubLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Only the stage changes here. initSubject then keeps subjectId if the new stage
                // lists the same id, and otherwise falls back to that stage's first subject.
                stageName = mStageList.get(pos).getPhasename();
                stageId = mStageList.get(pos).getPhaseId();
                // Repaints the left list, since StageAdapter decides the highlight by comparing
                // each row with stageName.
                stageAdapter.notifyDataSetChanged();
                Spf4RefreshUtils.putSelectVersionId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectVersionName(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookName(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookContentId(SelectSubjectAct.this, "");
                Spf4RefreshUtils.putSelectBookContentName(SelectSubjectAct.this, "");
                initSubject();
            }
        });
    }

    /**
     * Fetches the stage list, keeps the current stageName if it is among the returned names, sets
     * a new adapter and then loads subjects. On success the dialog stays up, because initSubject
     * dismisses it when subjects arrive. A null or empty reply only dismisses it and leaves
     * mStageList as it was.
     */
    private void initStage() {
        dialog.show();
        subscription = yxApi4Hrb.getphase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model != null  && model.size()> 0) {
                        mStageList = new ArrayList<PhaseResultModel>();
                        mStageList.addAll(model);
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < mStageList.size(); i++) {
                            list.add(mStageList.get(i).getPhasename());
                        }
                        // For example, if the record gave a stage name that the server no longer
                        // returns, or none at all, the first returned stage and its id are taken
                        // instead.
                        if (StringUtils.isBlank(stageName) || !list.contains(stageName)) {
                            stageName = model.get(0).getPhasename();
                            stageId = model.get(0).getPhaseId();
                        }
                        // A new adapter is created on each load because mStageList is replaced by
                        // a new list here, not refilled.
                        stageAdapter = new StageAdapter(mStageList);
                        lvSelectSubLeft.setAdapter(stageAdapter);
                        initSubject();
                    } else {
                        dialog.dismiss();
                    }

                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });
    }

    /*根据学段名称 获取学科信息 */
    private void initSubject() {

        // The request sends the stage name, not stageId. The reply refills mSubjectList and keeps
        // subjectId only if it appears in that reply. An empty reply blanks both subject fields,
        // so rightOnClick will show "您还没有选择学科" until another stage yields subjects.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        StageRespModel stageRespModel = new StageRespModel();
        stageRespModel.setStageName(stageName);
        subscription = yxApi4Hrb.getStage(stageRespModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respModel -> {
                    dialog.dismiss();
                    // The old subjects are cleared first so rows from the previous stage never mix
                    // with the new reply.
                    if (mSubjectList != null && mSubjectList.size()> 0) {
                        mSubjectList.clear();
                    }
                    if (respModel != null && respModel.getSubjectList()!= null && respModel.getSubjectList().size() > 0) {
                        mSubjectList.addAll(respModel.getSubjectList());    //获取接口数据、显示在右侧的列表
                        //当前学科ID不在接口返回的学科中时 默认取接口中第一个返回的学科
                        List<String> strList = new ArrayList<>();
                        strList.clear();
                        for (int i = 0; i < respModel.getSubjectList().size(); i++) {
                            strList.add(respModel.getSubjectList().get(i).getSubjectId());
                        }
                        // For example, with subjectId "5" and returned ids "3" and "7", subjectId
                        // becomes "3" and subjectName becomes that entry's name.
                        if(!strList.contains(subjectId)){
                            subjectId = respModel.getSubjectList().get(0).getSubjectId();
                            subjectName = respModel.getSubjectList().get(0).getSubjectName();
                        }
                        // Stores the names joined with no separator, under slot 2.
                        Spf4RefreshUtils.putStageAndSubject(SelectSubjectAct.this,2, stageName + subjectName);
                    } else {
                        subjectId = "";
                        subjectName = "";
                    }
                    subjectAdapter.notifyDataSetChanged();
                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });
    }

    /*查询历史记录，获取学段、学科、教材版本等信息*/
    private void initRecord() {
        // Blocks outside-touch dismissal only while this request runs; both outcomes turn it back
        // on.
        dialog.setCanceledOnTouchOutside(false);
        subscription = ywApi4Hrb.getInitRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respModel -> {

                    dialog.setCanceledOnTouchOutside(true);
                    dialog.dismiss();
                    // Each non-empty record field is copied into a field or preference, and an
                    // empty one leaves the current value alone. stageName and stageId are taken
                    // together, and only when the record's stage id is non-empty.
                    if (respModel != null) {
                        if (!StringUtils.isEmpty(respModel.getStage())) {
                            stageName = String.valueOf(respModel.getStageName());           //学段名称
                            stageId = String.valueOf(respModel.getStage());                 //学段stageId
                            Spf4RefreshUtils.putSelectStageId(this, respModel.getStage());
                        }
                        if (!StringUtils.isEmpty(respModel.getSubject())) {
                            subjectId = String.valueOf(respModel.getSubject());             //学科ID
                        }
                        if (!StringUtils.isEmpty(respModel.getSubjectName())) {
                            subjectName = String.valueOf(respModel.getSubjectName());       //显示学科名称
                        }
                        if (!StringUtils.isEmpty(respModel.getVersion())) {
                            Spf4RefreshUtils.putSelectVersionId(this, respModel.getVersion());
                        }
                        if (!StringUtils.isEmpty(respModel.getVersionName())) {
                            Spf4RefreshUtils.putSelectVersionName(this, respModel.getVersionName());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookId())) {
                            Spf4RefreshUtils.putSelectBookId(this, respModel.getBookId());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookName())) {
                            Spf4RefreshUtils.putSelectBookName(this, respModel.getBookName());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookContent())) {
                            Spf4RefreshUtils.putSelectBookContentId(this, respModel.getBookContent());
                        }
                        if (!StringUtils.isEmpty(respModel.getBookContentName())) {
                            Spf4RefreshUtils.putSelectBookContentName(this, respModel.getBookContentName());
                        }

                        //学段或学科为空时 显示学段学科选择布局
                        if(StringUtils.isEmpty(stageName) || StringUtils.isEmpty(subjectName)){
                            stageName = "";
                            stageId = "";
                            subjectName = "";
                            subjectId = "";
                            llSelectSubType.setVisibility(View.GONE);
                            llSelectSub.setVisibility(View.VISIBLE);
                            if(mStageList == null || mStageList.size() == 0){
                                initStage();
                            }
                        }else{
                            tvSelectSubContent.setText(stageName + " - " + subjectName);
                        }

                        /*用SPF记录选择的学段、学科名称*/
                        Spf4RefreshUtils.putStageAndSubject(SelectSubjectAct.this, 1, stageName + subjectName);
                        Spf4RefreshUtils.putStageAndSubject(SelectSubjectAct.this, 2, stageName + subjectName);
                    }
                }, throwable -> {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.dismiss();
                });
    }

    /**
     * The summary text and content row toggle between the two panels. The type row opens
     * AssignmentTypeAct for a result with request code 1003. Tapping the panel's parent closes the
     * panel, while taps on list rows go to the item listeners instead.
     */
    @OnClick({R.id.tv_select_sub_content, R.id.ll_select_sub_type,R.id.ll_select_sub_content,R.id.ll_select_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_sub_content:
            case R.id.ll_select_sub_content:        //点击显示学段学科选择列表
                // Stages are fetched on the first open only; later opens reuse mStageList.
                if (llSelectSub.getVisibility() == View.GONE) {
                    llSelectSubType.setVisibility(View.GONE);
                    llSelectSub.setVisibility(View.VISIBLE);
                    if(mStageList == null || mStageList.size() == 0){
                        initStage();
                    }
                } else {
                    llSelectSubType.setVisibility(View.VISIBLE);
                    llSelectSub.setVisibility(View.GONE);
                    if(!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)){
                        tvSelectSubContent.setText(stageName + " - " + subjectName);
                    }
                }
                break;
            case R.id.ll_select_sub_type:           //点击选择作业类型
                // For example, taps at 5000 ms and 5600 ms differ by 600, which is not over 1000,
                // so the second is ignored. Since lastClickTime1 starts at 0, the first tap always
                // passes.
                long currentTime1 = Calendar.getInstance().getTimeInMillis();
                if (currentTime1 - lastClickTime1 > 1000) {
                    lastClickTime1 = currentTime1;
                    Intent intent = new Intent(this, AssignmentTypeAct.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 1003);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            case R.id.ll_select_sub:
                llSelectSub.setVisibility(View.GONE);
                llSelectSubType.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Each call builds a new full-screen popup at the bottom showing content. Tapping either the
     * message or the close view dismisses it.
     */
    private void showPopwindow(String content) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_assignment_set, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        TextView top = (TextView) contentView.findViewById(R.id.pop_tv_assignment_top);
        TextView close = (TextView) contentView.findViewById(R.id.pop_tv_assignment_close);
        top.setText(content);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the list it was built with. The row whose name equals stageName gets the act_bg
     * background, and every other row gets white.
     */
    private class StageAdapter extends BaseAdapter {
        List<PhaseResultModel> list;
        public StageAdapter(List<PhaseResultModel> stageList) {
            this.list = stageList;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public PhaseResultModel getItem(int i) {
            return list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // The holder is kept in the view's tag, so findViewById runs only when a row is
            // inflated. Both branches below set a background so that a reused row never keeps an
            // old highlight.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(SelectSubjectAct.this, R.layout.activity_select_subject_item, null);
                holder.titile = (TextView) view.findViewById(R.id.tv_select_subject_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // stageName is compared by name, not by id, so two stages that share a name would both
            // be highlighted.
            if(stageName.equals(getItem(i).getPhasename())){
                holder.titile.setBackgroundResource(R.color.act_bg);
            }
            else {
                holder.titile.setBackgroundResource(R.color.white);
            }
            holder.titile.setText(getItem(i).getPhasename());
            return view;
        }
    }

    /**
     * Shows mSubjectList, the same list instance that initSubject refills. The row whose id equals
     * subjectId gets blue_bg text, and the rest get text_3E3A3A.
     */
    private class SubjectAdapter extends BaseAdapter {
        List<SubjectResultModel.SubjectListBean> list;

        public SubjectAdapter(List<SubjectResultModel.SubjectListBean> mSubjectList) {
            this.list = mSubjectList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public SubjectResultModel.SubjectListBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(SelectSubjectAct.this, R.layout.activity_select_subject_item1, null);
                holder.titile = (TextView) view.findViewById(R.id.tv_select_subject_title1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Matching by subjectId means the first-subject fallback picked in initSubject is
            // highlighted as soon as the list repaints.
            if(subjectId.equals(getItem(i).getSubjectId())){
                holder.titile.setTextColor(SelectSubjectAct.this.getResources().getColor(R.color.blue_bg));
            }
            else {
                holder.titile.setTextColor(SelectSubjectAct.this.getResources().getColor(R.color.text_3E3A3A));
            }

            holder.titile.setText(getItem(i).getSubjectName());
            return view;
        }
    }

    /**
     * Only request and result code 1003 with non-null data are handled. The label takes the
     * "assigmentName" extra, and type takes "assigmentType", falling back to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == 1003 && data != null) {
            tvSelectSubType.setText(String.valueOf(data.getStringExtra("assigmentName")));
            type = data.getIntExtra("assigmentType", 0);
        }
    }

    /**
     * Cancels the last stored request before the activity is torn down, so its callback cannot
     * touch released views. The fields are unbound after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Used by both adapters; it holds the single title TextView of a row so reused rows skip the
     * lookup.
     */
    class ViewHolder {
        TextView titile;
    }
}
