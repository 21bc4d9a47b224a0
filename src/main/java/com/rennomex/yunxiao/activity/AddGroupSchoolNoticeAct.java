/*
 * Lets a user create a member group: they enter a name and a description and pick members in
 * AddSchoolNoticeContactAct, then the group is posted to the server. Tapping the add button opens
 * the picker with request code 501, passing along the current members. onActivityResult rebuilds
 * list from the returned "mlist" and installs a fresh adapter over it. Tapping a row asks whether
 * to delete that member. The right title button checks the name length, the description length and
 * that at least one member exists, and only then calls netSave. netSave sends the member ids and
 * closes the screen on success.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.beannew.EditGroupMembersRespModel;
import com.rennomex.yunxiao.db.beannew.EditeGroupRepModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGroupSchoolNoticeAct extends BaseActivity implements View.OnClickListener
{

    @Bind(R.id.add_group_groupnick_ed)
    TextView add_group_groupnick_ed;

    @Bind(R.id.eadd_group_jieshao_ed)
    TextView eadd_group_jieshao_ed;

    @Bind(R.id.edit_group_add_lv)
    GrapeListview edit_group_add_lv;

    @Bind(R.id.edit_group_add_add_tv)
    TextView edit_group_add_add_tv;
    @Bind(R.id.img_fz_view_line)
    View img_fz_view_line;
    /**
     * Rebuilt on every accepted tap of the add button before starting the picker.
     */
    private Intent intent;

    /**
     * Stays null until the first non-empty pick result; rows, and so the delete dialog, appear
     * only after it is set.
     */
    AddGroupManagmementAdapter adapter;
    /**
     * Shared by reference with the adapter, so the in-place clear, add and remove calls show up
     * after notifyDataSetChanged.
     */
    List<EditGroupMembersRespModel> list;
    /**
     * Replaced with whatever list the picker returns under "mlist"; its entries are copied into
     * list.
     */
    List<ContactNewRespModel> sendList = new ArrayList<>();

    YxApi4Hrb yxService4Hrb;
    /**
     * Shown just before netSave runs, and dismissed in both the success and the error callback.
     */
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_school_notice);
        setTitle("添加分组");
        setbtn_rightTxtRes(getResources().getString(R.string.button_save));
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Must run before the listener calls below, because the bound fields are null until bind
        // fills them.
        ButterKnife.bind(this);
        edit_group_add_add_tv.setOnClickListener(this);
        // Called directly rather than by a click: it subscribes the throttled RxView click stream,
        // which installs its own listener on the button, so real taps are handled in onNext.
        onClick(edit_group_add_add_tv);
        // Must exist before any tap reaches onNext, which iterates it to build the picker's
        // selection.
        list = new ArrayList<>();
        yxService4Hrb = YxService4Hrb.createYxService4Yx();
        dialog = new LoadingDialog(this, getString(R.string.uploading_data));
        edit_group_add_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                new CustomDialog.Builder(AddGroupSchoolNoticeAct.this).setTitle("提示").setMessage("是否删除").setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Removes from the same list the adapter renders; e.g. deleting one of 3
                        // members leaves 2 rows and keeps the divider visible.
                        list.remove(position);
                        if (list.size() > 0)
                        {
                            img_fz_view_line.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            img_fz_view_line.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void rightOnClick()
    {
        // The analytics event is recorded on every save tap, before any validation.
        MobclickAgent.onEvent(this, "new_school_notification_addGroup");
        // The name must be 1 to 10 characters long (length > 0 and < 11); e.g. 10 passes, 11 shows
        // the toast below.
        if (add_group_groupnick_ed.getText().toString().length() > 0 && add_group_groupnick_ed.getText().toString().length() < 11)
        {
            // The description must be 1 to 20 characters long, checked the same way with < 21.
            if (eadd_group_jieshao_ed.getText().toString().length() > 0 && eadd_group_jieshao_ed.getText().toString().length() < 21)
            {
                // At least one member is required; the loading dialog is shown here because
                // netSave dismisses it in both callbacks.
                if (list.size() > 0)
                {
                    img_fz_view_line.setVisibility(View.VISIBLE);
                    dialog.show();
                    netSave();
                }
                else
                {
                    img_fz_view_line.setVisibility(View.GONE);
                    ToastUtils.show(this, "请添加分组成员");
                }
            }
            else
            {
                ToastUtils.show(this, "分组介绍1-20个字");
            }
        }
        else
        {
            ToastUtils.show(this, "分组名称1-10个字");
        }
    }

    private void netSave()
    {
        EditeGroupRepModel editeGroupRepModel = new EditeGroupRepModel();
        editeGroupRepModel.setGroupName(add_group_groupnick_ed.getText().toString());
        editeGroupRepModel.setGroupDesc(eadd_group_jieshao_ed.getText().toString());
        editeGroupRepModel.setGroupId("");
        List<String> mlist = new ArrayList<String>();
        // Only the user ids are sent, in the order the members appear in list.
        for (int i = 0; i < list.size(); i++)
        {
            mlist.add(list.get(i).getUserid());
        }
        editeGroupRepModel.setTeacher_id(mlist);
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch the dialog, show toasts and finish the activity.
        yxService4Hrb.postaddGroup(editeGroupRepModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s ->
        {
            // On success the server's message is shown and the activity closes.
            ToastUtils.show(AddGroupSchoolNoticeAct.this, s.getMessage());
            dialog.dismiss();
            finish();
        }, throwable ->
        {
            dialog.dismiss();
            // On failure the activity stays open with its inputs intact, so the user can save
            // again.
            ApiException4Hrb.exceptionHandler(AddGroupSchoolNoticeAct.this, throwable);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // result of picking group members
            case 501:
                // A cancelled pick or missing data leaves the current members untouched.
                if (data != null && resultCode == RESULT_OK)
                {
                    // Clearing first makes the returned selection replace the members instead of
                    // being appended to them.
                    list.clear();
                    sendList = (List<ContactNewRespModel>) data.getSerializableExtra("mlist");
                    if (sendList.size() > 0)
                    {
                        for (ContactNewRespModel contactNewRespMode : sendList)
                        {
                            // Each contact is copied into a member model: nick, id, avatar, duties
                            // and message.
                            EditGroupMembersRespModel editGroupMembersRespModels = new EditGroupMembersRespModel();
                            editGroupMembersRespModels.setUserNick(contactNewRespMode.getUserNick());
                            editGroupMembersRespModels.setUserid(contactNewRespMode.getUserid());
                            editGroupMembersRespModels.setAvatar(contactNewRespMode.getAvatar());
                            editGroupMembersRespModels.setDuties(contactNewRespMode.getDuties());
                            editGroupMembersRespModels.setMessage(contactNewRespMode.getMessage());
                            list.add(editGroupMembersRespModels);
                        }
                        if (list.size() > 0)
                        {
                            img_fz_view_line.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            img_fz_view_line.setVisibility(View.GONE);
                        }
                        // A new adapter wraps the same list reference, so later deletes through
                        // the dialog refresh it.
                        adapter = new AddGroupManagmementAdapter(this, list);
                        edit_group_add_lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // An empty pick has already emptied list; refreshing an existing adapter
                        // then shows no rows, and there is nothing to refresh if none has been set
                        // yet.
                        img_fz_view_line.setVisibility(View.GONE);
                        if (adapter != null)
                        {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.edit_group_add_add_tv:
                // throttleFirst lets the first tap through and drops further taps within 2
                // seconds; e.g. taps at 0 s, 1 s and 2.5 s open the picker at 0 s and 2.5 s.
                RxView.clicks(edit_group_add_add_tv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Void>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(Void aVoid)
                    {
                        // This is the reverse of the copy in onActivityResult, and it also fills
                        // UserName from the nick.
                        intent = new Intent(AddGroupSchoolNoticeAct.this, AddSchoolNoticeContactAct.class);
                        List<ContactNewRespModel> mmlist = new ArrayList<ContactNewRespModel>();
                        for (EditGroupMembersRespModel editGroupMembersRespModel : list)
                        {
                            ContactNewRespModel contactNewRespModel = new ContactNewRespModel();
                            contactNewRespModel.setUserNick(editGroupMembersRespModel.getUserNick());
                            contactNewRespModel.setUserid(editGroupMembersRespModel.getUserid());
                            contactNewRespModel.setAvatar(editGroupMembersRespModel.getAvatar());
                            contactNewRespModel.setDuties(editGroupMembersRespModel.getDuties());
                            contactNewRespModel.setMessage(editGroupMembersRespModel.getMessage());
                            contactNewRespModel.setUserName(editGroupMembersRespModel.getUserNick());
                            mmlist.add(contactNewRespModel);
                        }
                        // The cast selects the Serializable overload of putExtra; ArrayList itself
                        // is Serializable.
                        intent.putExtra("selectedList", (Serializable) mmlist);
                        // Request code 501 is the case that onActivityResult handles.
                        startActivityForResult(intent, 501);
                    }
                });
                break;
        }
    }

    /**
     * Renders each member as a row with avatar, nick and duties; mList is the activity's own list.
     */
    public class AddGroupManagmementAdapter extends MyAdapter<EditGroupMembersRespModel>
    {
        private List<EditGroupMembersRespModel> mList;
        private Context mContext;

        public AddGroupManagmementAdapter(Context context, List<EditGroupMembersRespModel> list)
        {
            super(context, list);
            this.mContext = context;
            this.mList = list;
            // The image loader is initialised when the adapter is built, before onInitView calls
            // showImageSImg.
            ImageUtils.initImageLoader(mContext);
        }

        @Override
        public int getContentView()
        {
            return R.layout.edit_group_adapter_item;
        }

        @Override
        public void onInitView(View view, int position)
        {
            View view_line = get(view, R.id.view_line);
            TextView edit_group_item_name = (TextView) get(view, R.id.edit_group_item_name);
            TextView edit_group_item_jiehsao = (TextView) get(view, R.id.edit_group_item_jiehsao);
            RoundImageView edit_group_item_img = (RoundImageView) get(view, R.id.edit_group_item_img);
            edit_group_item_name.setText(mList.get(position).getUserNick());
            edit_group_item_jiehsao.setText(mList.get(position).getDuties());
            ImageUtils.showImageSImg(mList.get(position).getAvatar(), edit_group_item_img);
            // The divider is hidden on the first row, so lines appear only between rows.
            if (position == 0)
            {
                view_line.setVisibility(View.GONE);
            }
            else
            {
                view_line.setVisibility(View.VISIBLE);
            }
            // The duties line is hidden when StringUtils.isEmpty reports it empty, leaving only
            // the name and avatar.
            if (StringUtils.isEmpty(mList.get(position).getDuties()))
            {
                edit_group_item_jiehsao.setVisibility(View.GONE);
            }
            else
            {
                edit_group_item_jiehsao.setVisibility(View.VISIBLE);
            }
        }
    }
}
