/*
 * Shows one member group's name, description and member list, and lets the user edit and save
 * them. onCreate reads the group id and the display values from the intent, then starts netData,
 * which appends the server's members to the shared list that the inner adapter renders. That list
 * then changes through tap-to-delete and through the contact picker opened by the add button,
 * whose result replaces it wholesale, and each change re-tints the right title button. The first
 * press of that button switches the screen into save mode, labelled "保存"; a press in save mode
 * validates the fields and calls netSave.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @category 编辑分组管理人员
 */
public class EditGroupManagmementAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.edit_group_nick_tv)
    EditText edit_group_nick_tv;
    @Bind(R.id.edit_group_jieshao_tv)
    EditText edit_group_jieshao_tv;
    @Bind(R.id.edit_group_add_tv)
    TextView edit_group_add_tv;
    @Bind(R.id.edit_group_lv)
    GrapeListview edit_group_lv;
    /**
     * Renders list. It holds the same List instance, so changes made to list show up after
     * notifyDataSetChanged.
     */
    EditGroupManagmementAdapter adapter;
    /**
     * Loading dialog shown by rightOnClick just before netSave; both netSave callbacks dismiss it.
     */
    LoadingDialog dialog;
    /**
     * Used only as the per-contact temporary while onActivityResult converts picker results.
     */
    private EditGroupMembersRespModel editGroupMembersRespModels;
    /**
     * Current members: filled by netData, replaced by picker results, shrunk by deletes, and read
     * by netSave for the user ids.
     */
    List<EditGroupMembersRespModel> list;
    Intent intent;
    /**
     * Holds the picker selection from the last RESULT_OK; it is reassigned there, never appended
     * to.
     */
    List<ContactNewRespModel> sendList = new ArrayList<>();
    /**
     * When this equals "0", the screen opens editable; any other value opens it read-only.
     */
    String isEdit;
    /**
     * Shown while list has at least one entry; each place that changes list updates it.
     */
    @Bind(R.id.img_fz_view_line)
    View img_fz_view_line;
    String groupId;
    YxApi4Hrb yxService4Hrb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_managmement);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this, getString(R.string.uploading_data));
        // groupId keys both the member fetch and the save request.
        groupId = getIntent().getStringExtra("groupId");
        isEdit = getIntent().getStringExtra("isEdit");
        yxService4Hrb = YxService4Hrb.createYxService4Yx();
        list = new ArrayList<>();
        edit_group_add_tv.setOnClickListener(this);
        setTitle(getIntent().getStringExtra("titlename"));
        // The caller supplies the right title button's starting text. Tap-to-delete and saving act
        // only once that text reads "保存".
        setbtn_rightTxtRes(getIntent().getStringExtra("titleright"));
        edit_group_nick_tv.setText(getIntent().getStringExtra("groupName"));
        edit_group_jieshao_tv.setText(getIntent().getStringExtra("jieshao"));
        // The watchers are attached after setText, so loading the initial name and description
        // does not trigger a recolour.
        edit_group_nick_tv.addTextChangedListener(edNickWatch);
        edit_group_jieshao_tv.addTextChangedListener(edJieShaoWatch);
        // In edit mode the fields are enabled with cursors at the end and the add button is shown.
        // Otherwise the fields are locked, the keyboard is kept hidden, and adding is unavailable
        // until rightOnClick unlocks them.
        if (StringUtils.isEquals(isEdit, "0")) {
            getWindow().setSoftInputMode(1048576);
            edit_group_add_tv.setVisibility(View.VISIBLE);
            edit_group_nick_tv.setEnabled(true);
            edit_group_jieshao_tv.setEnabled(true);
            edit_group_nick_tv.setSelection(edit_group_nick_tv.getText().length());
            edit_group_jieshao_tv.setSelection(edit_group_jieshao_tv.getText().length());
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            edit_group_nick_tv.setEnabled(false);
            edit_group_jieshao_tv.setEnabled(false);
            edit_group_add_tv.setVisibility(View.GONE);
        }
        adapter = new EditGroupManagmementAdapter(this, list);
        edit_group_lv.setAdapter(adapter);
        edit_group_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps delete only in save mode; in any other state an item click does nothing.
                if (StringUtils.isEquals("保存", getbtn_right_txt().getText().toString())) {
                    new CustomDialog.Builder(EditGroupManagmementAct.this).setTitle("提示")
                            .setMessage("是否删除")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        // Removes the tapped row by its position, then updates the separator and
                        // the right-button colour to match the shorter list. Removing the last
                        // member turns the button gray.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                            if (list.size() > 0) {
                                img_fz_view_line.setVisibility(View.VISIBLE);
                            } else {
                                img_fz_view_line.setVisibility(View.GONE);
                            }
                            if (edit_group_jieshao_tv.getText().toString().trim().length() > 0
                                    && edit_group_nick_tv.getText().toString().trim()
                                    .length() > 0
                                    && list.size() > 0) {
                                getbtn_right_txt()
                                        .setTextColor(getResources().getColor(R.color.black));
                            } else {
                                getbtn_right_txt()
                                        .setTextColor(getResources().getColor(R.color.gray));
                            }
                            // Here dialog is the DialogInterface parameter, so this closes the
                            // confirm dialog, not the loading dialog field.
                            dialog.dismiss();
                        }
                    }).show();

                }
            }
        });
        netData();
    }

    /**
     * Recolours the right button after each description edit. It turns black when the description
     * has text, the trimmed name is non-empty and list has members, and gray otherwise; for
     * example, emptying the description turns it gray.
     */
    private TextWatcher edJieShaoWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0 && edit_group_nick_tv.getText().toString().trim().length() > 0
                    && list.size() > 0) {
                getbtn_right_txt().setTextColor(getResources().getColor(R.color.black));
            } else {
                getbtn_right_txt().setTextColor(getResources().getColor(R.color.gray));
            }
        }
    };

    /**
     * Same rule for the name field: the edited text is tested by its raw length and the
     * description by its trimmed length.
     */
    private TextWatcher edNickWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0 && edit_group_jieshao_tv.getText().toString().trim().length() > 0
                    && list.size() > 0) {
                getbtn_right_txt().setTextColor(getResources().getColor(R.color.black));
            } else {
                getbtn_right_txt().setTextColor(getResources().getColor(R.color.gray));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 401, the one the add button uses, is handled, and a null data Intent
        // is ignored.
        switch (requestCode) {
            case 401:
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    // The picker returns the whole selection, so the list is cleared and rebuilt
                    // rather than merged; members deselected in the picker disappear here.
                    list.clear();
                    sendList =
                            (List<ContactNewRespModel>) data.getSerializableExtra("mlist");
                    if (sendList.size() > 0) {
                        for (ContactNewRespModel contactNewRespMode : sendList) {
                            // Creates a new model per contact, copying nick, user id, avatar,
                            // duties and message, so each list entry is a separate object.
                            editGroupMembersRespModels = new EditGroupMembersRespModel();
                            editGroupMembersRespModels.setUserNick(contactNewRespMode.getUserNick());
                            editGroupMembersRespModels.setUserid(contactNewRespMode.getUserid());
                            editGroupMembersRespModels.setAvatar(contactNewRespMode.getAvatar());
                            editGroupMembersRespModels.setDuties(contactNewRespMode.getDuties());
                            editGroupMembersRespModels.setMessage(contactNewRespMode.getMessage());
                            list.add(editGroupMembersRespModels);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        img_fz_view_line.setVisibility(View.VISIBLE);
                    } else {
                        img_fz_view_line.setVisibility(View.GONE);
                    }
                    // Same colour rule as the text watchers, rerun here because the member count
                    // changed.
                    if (edit_group_jieshao_tv.getText().toString().trim().length() > 0
                            && edit_group_nick_tv.getText().toString().trim().length() > 0
                            && list.size() > 0) {
                        getbtn_right_txt().setTextColor(getResources().getColor(R.color.black));
                    } else {
                        getbtn_right_txt().setTextColor(getResources().getColor(R.color.gray));
                    }
                }
                break;
        }

    }

    /**
     * Binds one row per group member from mList, which is the activity's list passed to the
     * constructor.
     */
    public class EditGroupManagmementAdapter extends MyAdapter<EditGroupMembersRespModel> {
        private Context mContext;
        private List<EditGroupMembersRespModel> mList;

        public EditGroupManagmementAdapter(Context context, List<EditGroupMembersRespModel> list) {
            super(context, list);
            this.mContext = context;
            this.mList = list;
            // Prepares the image loader before any row calls showImageSImg.
            ImageUtils.initImageLoader(mContext);
        }

        @Override
        public int getContentView() {
            return R.layout.edit_group_adapter_item;
        }

        @Override
        public void onInitView(View view, int position) {
            View view_line = get(view, R.id.view_line);
            TextView edit_group_item_name = get(view, R.id.edit_group_item_name);
            TextView edit_group_item_jiehsao = get(view, R.id.edit_group_item_jiehsao);
            RoundImageView edit_group_item_img = get(view, R.id.edit_group_item_img);
            edit_group_item_name.setText(mList.get(position).getUserNick());
            edit_group_item_jiehsao.setText(mList.get(position).getDuties());
            ImageUtils.showImageSImg(mList.get(position).getAvatar(), edit_group_item_img);
            // The row separator is hidden for position 0 and shown for every later row.
            if (position == 0) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // An empty duties value hides its text view, so the row shows the nick alone.
            if (StringUtils.isEmpty(mList.get(position).getDuties())) {
                edit_group_item_jiehsao.setVisibility(View.GONE);
            } else {
                edit_group_item_jiehsao.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_group_add_tv:
                // Converts each member back to a ContactNewRespModel, also copying the nick into
                // userName, and passes the list as "selectedList". The returned selection comes
                // back through onActivityResult with request code 401.
                intent = new Intent(this, AddSchoolNoticeContactAct.class);
                ContactNewRespModel contactNewRespModel;
                List<ContactNewRespModel> mmlist = new ArrayList<>();
                for (EditGroupMembersRespModel editGroupMembersRespModel : list) {
                    contactNewRespModel = new ContactNewRespModel();
                    contactNewRespModel.setUserNick(editGroupMembersRespModel.getUserNick());
                    contactNewRespModel.setUserid(editGroupMembersRespModel.getUserid());
                    contactNewRespModel.setAvatar(editGroupMembersRespModel.getAvatar());
                    contactNewRespModel.setDuties(editGroupMembersRespModel.getDuties());
                    contactNewRespModel.setMessage(editGroupMembersRespModel.getMessage());
                    contactNewRespModel.setUserName(editGroupMembersRespModel.getUserNick());
                    mmlist.add(contactNewRespModel);
                }
                // The cast is needed because putExtra takes a Serializable here; the ArrayList
                // built above is one.
                intent.putExtra("selectedList", (Serializable) mmlist);
                startActivityForResult(intent, 401);
                break;
        }
    }

    @Override
    protected void rightOnClick() {
        // Runs on every press, whichever mode the button is in: it unlocks both fields, puts the
        // cursors at the end and sets the length hints.
        edit_group_nick_tv.setEnabled(true);
        edit_group_jieshao_tv.setEnabled(true);
        edit_group_nick_tv.setSelection(edit_group_nick_tv.getText().length());
        edit_group_jieshao_tv.setSelection(edit_group_jieshao_tv.getText().length());
        getWindow().setSoftInputMode(1048576);
        edit_group_jieshao_tv.setHint("请输入分组介绍，1到20个汉字");
        edit_group_nick_tv.setHint("请输入分组名称，1到10个汉字");
        // A press in save mode validates before saving. Lengths count the untrimmed text: a
        // 10-character name passes and an 11-character one is refused, and the description must be
        // 1 to 20 characters. An empty member list blocks the save with a toast.
        if (StringUtils.isEquals("保存", getbtn_right_txt().getText().toString())) {
            if (edit_group_nick_tv.getText().toString().length() > 0
                    && edit_group_nick_tv.getText().toString().length() < 11) {
                if (edit_group_jieshao_tv.getText().toString().length() > 0
                        && edit_group_jieshao_tv.getText().toString().length() < 21) {
                    if (list.size() > 0) {
                        img_fz_view_line.setVisibility(View.VISIBLE);
                        dialog.show();
                        netSave();
                    } else {
                        img_fz_view_line.setVisibility(View.GONE);
                        ToastUtils.show(this, "请添加分组成员");
                    }
                } else {
                    ToastUtils.show(this, "分组介绍1-20个字");
                }
            } else {
                ToastUtils.show(this, "分组名称1-10个字");
            }
        } else {
            // A press outside save mode shows the add button and relabels the right button "保存",
            // which enables tap-to-delete and the save path.
            edit_group_add_tv.setVisibility(View.VISIBLE);
            setbtn_rightTxtRes("保存");
        }
    }

    /**
     * Builds the save request from the current field text, groupId, and the user id of each
     * member, in list order, under teacher_id.
     */
    private void netSave() {
        EditeGroupRepModel editeGroupRepModel = new EditeGroupRepModel();
        editeGroupRepModel.setGroupName(edit_group_nick_tv.getText().toString());
        editeGroupRepModel.setGroupDesc(edit_group_jieshao_tv.getText().toString());
        editeGroupRepModel.setGroupId(groupId);
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mlist.add(list.get(i).getUserid());
        }
        editeGroupRepModel.setTeacher_id(mlist);

        // The request runs on the io scheduler and its result is handled on the main thread.
        // Success dismisses the loading dialog, toasts the server message and closes the screen.
        // An error dismisses the dialog and leaves the screen open for another try.
        yxService4Hrb.postaddGroup(editeGroupRepModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            dialog.dismiss();
            ToastUtils.show(this, s.getMessage());
            finish();
        }, throwable -> {
            dialog.dismiss();
            ApiException4Hrb.exceptionHandler(this, throwable);
        });
    }

    private void netData() {
        yxService4Hrb.getEditGroupManagList(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(editGroupMembersRespModel -> {
                    // Appends to list rather than replacing it. It runs once, from onCreate, after
                    // list and adapter exist, so the callback can notify the adapter.
                    list.addAll(editGroupMembersRespModel);
                    if (list.size() > 0) {
                        img_fz_view_line.setVisibility(View.VISIBLE);
                    } else {
                        img_fz_view_line.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                },
                throwable -> ApiException4Hrb.exceptionHandler(this, throwable));
    }
}
