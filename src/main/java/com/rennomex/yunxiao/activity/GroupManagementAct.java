/*
 * Shows the server's group list in a ListView and lets the user open, edit, delete or add groups.
 * initView creates the API service and an empty list, and onCreate wires the tap and long-press
 * listeners. Each onResume shows the loading dialog and calls netData, so the list is fetched
 * again whenever the screen comes back, for example after the add or edit screen closes. netData
 * replaces the contents of the shared list and sets a new adapter over it. netDelete removes one
 * row from that same list once the server replies. Both click paths read the row from list by
 * position and pass its name, id and description to EditGroupManagmementAct.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.GroupManagementRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupManagementAct extends Base2Activity {

    @Bind(R.id.empty_group)
    TextView             empty_group;
    @Bind(R.id.group_manag_lv)
    ListView group_manag_lv;

    /**
     * Created in initView. Both network calls go through it, so initView must have run before
     * onResume calls netData.
     */
    YxApi4Hrb       yxService4Hrb;
    /**
     * Holds the rows in display order. The adapter holds this same list object, so clearing it or
     * removing from it changes the ListView once the adapter is notified.
     */
    List<GroupManagementRespModel> list;
    Intent                            intent;
    GroupManagementAdapter            adapter;
    LoadingDialog                     dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_management);
        ButterKnife.bind(this);

        // Shown in onResume and dismissed by either netData callback.
        dialog = new LoadingDialog(this,getString(R.string.loading));
        
        group_manag_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A short tap opens the edit screen with isEdit "1" and the detail title and
                // right-button texts. The long-press edit choice sends isEdit "0" with different
                // texts.
                intent = new Intent(GroupManagementAct.this, EditGroupManagmementAct.class);

                intent.putExtra("groupName",list.get(position).getGroupName());
                intent.putExtra("groupId",list.get(position).getGroupId());
                intent.putExtra("jieshao",list.get(position).getGruopDesc());
                intent.putExtra("isEdit","1");
                intent.putExtra("titlename","分组详情");
                intent.putExtra("titleright","编辑");
                startActivity(intent);
                
            }
        });
        
        
        // A long press offers delete or edit through a dialog. position is final so the button
        // callbacks can still use it after this method returns.
        group_manag_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new CustomDialog.Builder(GroupManagementAct.this).setTitle("提示").setMessage("编辑或者删除").setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed only when the server call succeeds, but the dialog
                        // closes at once either way.
                        netDelete(position);

                        dialog.dismiss();
                    }
                }).setPositiveButton("编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intent = new Intent(GroupManagementAct.this, EditGroupManagmementAct.class);
                        intent.putExtra("isEdit","0");

                        intent.putExtra("groupName",list.get(position).getGroupName());
                        intent.putExtra("groupId",list.get(position).getGroupId());
                        intent.putExtra("titlename","分组编辑");
                        intent.putExtra("jieshao",list.get(position).getGruopDesc());
                        intent.putExtra("titleright","保存");
                        startActivity(intent);


                        dialog.dismiss();

                    }
                }).show();


                // Returning true consumes the long press, so the short-tap listener does not also
                // fire for it.
                return true;
            }
        });

        
    }

    @Override
    protected void initView() {
        // The title comes from the launching intent's "title" extra.
        setTitle(getIntent().getStringExtra("title"));
        yxService4Hrb = YxService4Hrb.createYxService4Yx();

        setbtn_rightTxtRes("添加分组");

        hide_line();

        list = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume. netData dismisses it on both success and failure.
        dialog.show();
        netData();
    }

    @Override
    protected void rightOnClick() {
        // Opens the add screen. The new group shows up when onResume fetches the list again on
        // return.
        intent = new Intent(this, AddGroupSchoolNoticeAct.class);
        startActivity(intent);
    }

    /**
     * Asks the server to delete the group at position. On the main thread it then removes that
     * same index from list, refreshes the adapter and toasts the server's message. On an error,
     * ApiException4Hrb handles it and the list is left unchanged.
     */
    private void netDelete(final int position){
        yxService4Hrb.deleteGroupList(list.get(position).getGroupId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    list.remove(position);
                    adapter.notifyDataSetChanged();

                    ToastUtils.show(GroupManagementAct.this,s.getMessage());

                },throwable -> ApiException4Hrb.exceptionHandler(this,throwable));
    }
    
    /**
     * Fetches all groups on an IO thread and handles the result on the main thread.
     */
    private void netData(){


        yxService4Hrb.getGroupManagList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupManagementRespModel -> {
                    dialog.dismiss();
                    // Clearing before addAll replaces the old rows instead of appending to them,
                    // so repeated resumes do not duplicate groups.
                    list.clear();


                    list.addAll(groupManagementRespModel);
                    // An empty result hides the list and shows the empty_group text instead, for
                    // example 0 groups gives GONE for the list and VISIBLE for the text.
                    if (list.size()>0){
                        empty_group.setVisibility(View.GONE);
                        group_manag_lv.setVisibility(View.VISIBLE);
                    }else {
                        empty_group.setVisibility(View.VISIBLE);
                        group_manag_lv.setVisibility(View.GONE);
                    }
                    // Each fetch builds a new adapter over the same list object. netDelete then
                    // notifies this newest adapter.
                    adapter = new GroupManagementAdapter(this,list);
                    group_manag_lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                },throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });

                
    }
    
    
    /**
     * Fills each row from the list object the activity owns, so removals made by netDelete appear
     * after notifyDataSetChanged.
     */
    public class GroupManagementAdapter extends MyAdapter<GroupManagementRespModel> {

        private Context mContext;
        private List<GroupManagementRespModel> mList;

        public GroupManagementAdapter(Context context, List<GroupManagementRespModel> list) {
            super(context, list);
            this.mContext = context;
            this.mList = list;

        }

        @Override
        public int getContentView() {
            return R.layout.groupmanagement_adapte;
        }

        @Override
        public void onInitView(View inflate, int position) {
            TextView group_nick = (TextView) get(inflate, R.id.group_nick);
            TextView group_num = (TextView) get(inflate, R.id.group_num);
            TextView group_content = (TextView) get(inflate, R.id.group_content);

            group_nick.setText(mList.get(position).getGroupName());

            // Puts the member count between 共 and 人, so a count of 12 shows as 共12人.
            group_num.setText("共"+mList.get(position).getGroupPeopleNum()+"人");

            group_content.setText(mList.get(position).getGruopDesc());
        }
    }


}
