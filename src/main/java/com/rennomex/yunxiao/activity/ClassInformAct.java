/*
 * Shows the class notices for one class picked from a spinner, in a list that pages by send time
 * through pull-to-refresh, and lets parents acknowledge notices and teachers open detail or send
 * screens. initView builds the class list from the local database according to the current user's
 * role, then initlist wires the list adapter, the spinner and the refresh listeners. Choosing a
 * spinner item sets classId and isGuardian and calls Net4GetClassInform, which parses the server
 * reply with Gson and merges it into classInformItems, the list also held by ClassInformAdapter.
 * Every request reads createDate and pullOrPush as fields, so callers must set both before calling
 * it. onActivityResult patches or reloads the list when the detail and send screens return.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.adapter.MySpinnerAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.ClassInform;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 班级通知
 */
public class ClassInformAct extends BaseActivity {
    /**
     * Spinner adapter over classList, created in initlist only when at least one class exists.
     */
    MySpinnerAdapter adapter;
    private PullToRefreshListView pullListView;
    private List<Classes> classList;
    private Spinner spinner;
    private ClassInformAdapter classInformAdapter;
    private LoadingDialog dialog;
    private ClassesDao classesDao;
    /**
     * Set only in the spinner's onItemSelected; it is sent with every list request and passed to
     * the detail and non-received screens.
     */
    private String classId;
    /**
     * "0" when the selected class is one of the user's own classes, otherwise "1". "1" makes each
     * row's button a parent receipt button, and "0" makes it show the count.
     */
    private String isGuardian;
    /**
     * Paging mode sent to the server: refreshes set "pull" and use the newest item's date, while
     * the initial load, class switches and pull-up set "push".
     */
    private String pullOrPush;
    /**
     * Time cursor sent as createDate. It is taken from the first or last item's senderDate, or
     * from the current time when the list is empty.
     */
    private String createDate;
    /**
     * Index into classList of the shown class. It stays 0 when receiveClassId matches no class.
     */
    private int selectionPos;
    /**
     * Request codes that let onActivityResult tell a return from the detail screen (1) from a
     * return from the send screen (2).
     */
    private int REQUSET_DEL = 1;
    private int REQUSET_SEND = 2;
    /**
     * The same LinkedList instance is handed to ClassInformAdapter as mList, so edits here appear
     * after notifyDataSetChanged. LinkedList gives addFirst for prepending refreshed items.
     */
    private LinkedList<ClassInform> classInformItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        classesDao = new ClassesDao(getApplicationContext());
        setTitle(getIntent().getStringExtra("titlename"));
        // The edit/send button appears only when the caller passes showSendBt true, and the
        // teacher branch below can hide it again.
        if (getIntent().getBooleanExtra("showSendBt", false)) {
            showbtn_right();
            setbtn_rightImage(R.drawable.bianji_black);
        } else {
            hidebtn_right();
        }
        spinner = findViewById(R.id.class_spinner);
        pullListView = findViewById(R.id.listView_msg);
        classInformItems = new LinkedList<ClassInform>();
        dialog = new LoadingDialog(ClassInformAct.this, getResources().getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);
        classList = new ArrayList<>();
        // The user record is looked up by the stored school id. With no record or no role value,
        // classList stays empty and initlist shows a warning and stops.
        CurrentUser currentUser = new CurrentUserDao(this).queryToCurrentUser(new String[]{Spf4RefreshUtils.getSchoolId(this)});
        if (currentUser != null && currentUser.getRolevalue() != null) {
            // Roles are matched by substring, so a role value containing either text gets every
            // class of the school. Unfinished classes come first and finished ones are appended,
            // which fixes the spinner order.
            if (currentUser.getRolevalue().contains("schooladmin") || currentUser.getRolevalue().contains("schoolPrincipal")) {// 校方，查询该学校所有班级
                classList = classesDao.selectAllClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(this));
                classList.addAll(classesDao.selectAllClass4FinishSchool(Spf4RefreshUtils.getSchoolId(this)));
            } else {// 教师，查询本人教授班级
                classList = classesDao.selectOwnerClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(this));
                // The check runs before finished classes are added, so a teacher whose own classes
                // are all finished cannot send.
                if (classList.size() == 0) {
                    hidebtn_right();// 发送按钮隐藏
                }
                classList.addAll(classesDao.selectOwnerClass4FinishSchool(Spf4RefreshUtils.getSchoolId(this)));
            }
        } else {
            ToastUtils.show(this, "当前没有身份标识，请到设置中刷新数据。");
        }
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassInformAct.this, ContentDetailsAct.class);
                // The click position is one past the matching index in classInformItems, so row 1
                // maps to item 0. The same index is sent as "position" so the result can update
                // that item.
                intent.putExtra("messageId", classInformItems.get(position - 1).getMessageId());
                intent.putExtra("title", classInformItems.get(position - 1).getSchoolMSGTitle());
                intent.putExtra("date", classInformItems.get(position - 1).getSenderDate());
                intent.putExtra("num", classInformItems.get(position - 1).getgCount());
                // The detail screen shows the count only in the teacher view (isGuardian "0").
                intent.putExtra("showNum", StringUtils.isEquals("0", isGuardian));
                intent.putExtra("titlename", "通知详情");
                intent.putExtra("position", position - 1);
                intent.putExtra("isChangeReceive", isGuardian);
                intent.putExtra("classId", classId);
                startActivityForResult(intent, REQUSET_DEL);
            }
        });
        initlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (RESULT_OK == resultCode) {
            if (REQUSET_DEL == requestCode) {
                // -1 means the detail screen returned no index, and nothing changes. Otherwise the
                // item is either removed or marked with sign "1" so its button renders as
                // received.
                int position = data.getIntExtra("position", -1);
                if (position > -1) {
                    if (data.getBooleanExtra("isDel", false)) {
                        classInformItems.remove(position);
                    } else if (classInformItems.size() > position) {
                        // The index may be past the end, so it is checked before get.
                        classInformItems.get(position).setGuaridianSign("1");
                    }
                    classInformAdapter.notifyDataSetChanged();
                }
            } else if (REQUSET_SEND == requestCode) {
                // Looks for the class the notice was sent to. temPos stays -1 if no class id
                // matches.
                int temPos = -1;
                for (int i = 0; i < classList.size(); i++) {
                    if (StringUtils.isEquals(classList.get(i).getClassId(), data.getStringExtra("receiveClassId"))) {
                        temPos = i;
                        break;
                    }
                }
                // If the notice went to the class already shown, a "pull" from the newest item's
                // date (or now, when the list is empty) fetches it. Otherwise changing the
                // selection fires onItemSelected, which clears the list and reloads for that
                // class.
                if (selectionPos == temPos) {
                    if (classInformItems != null && classInformItems.size() != 0) {
                        createDate = classInformItems.get(0).getSenderDate();
                    } else {
                        createDate = TimeUtils.getCurrentTimeInString();
                    }
                    pullOrPush = "pull";
                    Net4GetClassInform();
                } else {
                    spinner.setSelection(temPos);
                }
            }
        }
    }

    /**
     * 获取班级通知列表
     */
    public void Net4GetClassInform() {
        // Request parameters. serviceId names the server operation, and createDate plus pullOrPush
        // carry the paging cursor set by the caller.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("classId", classId);// 班级ID
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        map.put("isGuardian", isGuardian);
        map.put("createDate", createDate);// 创建时间
        map.put("pullOrPush", pullOrPush);// 刷新方式
        map.put("serviceId", "MessageService$$LstClassInform$$V02");
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                // An empty reply only ends the loading dialog and the refresh animation. The list
                // is left as it was.
                if (result.length() == 0) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    classInformAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                } else {
                    List<ClassInform> list = new Gson().fromJson(result.toString(), new TypeToken<List<ClassInform>>() {
                    }.getType());
                    // While the pull-up footer is showing, older items are appended. In every
                    // other case they are prepended, walking backwards so their order is kept:
                    // [A,B,C] goes in as addFirst(C), then B, then A, giving A,B,C at the top.
                    // After a spinner clear this is the same as filling an empty list.
                    if (pullListView.isFooterShown()) {
                        classInformItems.addAll(list);
                    } else {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            classInformItems.addFirst(list.get(i));
                        }
                    }
                    classInformAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // Failure also ends the refresh so the pull indicator does not stay active, and
                // shows the server's message.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                pullListView.onRefreshComplete();
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }

    /**
     * 发送通知
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // The send screen returns under REQUSET_SEND with receiveClassId, which onActivityResult
        // uses to refresh or switch class.
        startActivityForResult(new Intent(this, SendClassRoundAct.class).putExtra("type", "classInform").putExtra("titlename", getIntent().getStringExtra("titlename")), REQUSET_SEND);
    }

    /**
     * List adapter with three row layouts chosen by each notice's tab value. mList is the
     * activity's classInformItems.
     */
    private class ClassInformAdapter extends MyAdapter<ClassInform> {
        public List<ClassInform> mList;
        public Context mContext;
        /**
         * getContentView takes no position, so it uses the type stored by the latest
         * getItemViewType call. A tab outside "0" to "2" keeps the previous value, starting at -1.
         */
        private int type = -1;

        public ClassInformAdapter(Context context, List<ClassInform> list) {
            super(context, list);
            mList = list;
            mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Tab "0" means text with one image, "1" means several images and "2" means text only.
            switch (mList.get(position).getTab()) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                default:
                    break;
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover types 0, 1 and 2 returned by getItemViewType.
            return 3;// 共有3种类型的布局
        }

        @Override
        public int getContentView() {
            // Stays -1 when type is not 0 to 2.
            int layoutID = -1;
            switch (type) {
                case 0:
                    layoutID = R.layout.item_class_office_text_img;
                    break;
                case 1:
                    layoutID = R.layout.item_class_office_img;
                    break;
                case 2:
                    layoutID = R.layout.item_class_office_text;
                    break;
                default:
                    break;
            }
            return layoutID;
        }

        @Override
        public void onInitView(View view, final int position) {
            // All three branches share the same button rules and differ only in view ids and the
            // image part.
            switch (mList.get(position).getTab()) {
                case "0": {// 纯文字+单张图片
                    TextView title = get(view, R.id.item_text_img_title);
                    TextView time = get(view, R.id.item_text_img_time);
                    Button btn = (Button) get(view, R.id.item_text_img_btn);
                    ImageView pic = (ImageView) get(view, R.id.item_text_img_pic);
                    title.setText(mList.get(position).getSchoolMSGTitle());
                    // senderDate must be a numeric string, because Long.valueOf throws on anything
                    // else. The same holds in the other branches.
                    time.setText(TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_MIN));
                    // For parents the button shows the receipt state from guaridianSign: "0" gives
                    // an enabled button, and any other value gives a disabled gray one. For
                    // teachers it shows gCount and opens the non-received list.
                    if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                        if (StringUtils.isEquals("0", mList.get(position).getGuaridianSign())) {// 班群通知---未回复
                            btn.setText("收到");
                            btn.setEnabled(true);
                            btn.setTextColor(getResources().getColor(R.color.blue_bg));
                        } else {// 班群通知---已回复
                            btn.setEnabled(false);
                            btn.setText("已收到");
                            btn.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {// 教师／校领导角色
                        btn.setText(mList.get(position).getgCount());
                        btn.setEnabled(true);
                    }
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                                // The button view is passed along so the success callback can
                                // switch it to received directly.
                                Net4AddPraise(v, mList.get(position).getMessageId(), position);// 班群通知---收到
                            } else {// 教师／校领导角色
                                startActivity(new Intent(ClassInformAct.this, ShowNoReceivedNameAct.class).putExtra("classId", classId).putExtra("messageId", mList.get(position).getMessageId()));
                            }
                        }
                    });
                    String url = mList.get(position).getHomeworkImges();
                    // The whole homeworkImges string is used as one image address for this
                    // single-image layout.
                    ImageUtils.showImageSImg(CropImageUtils.CropImage(url, 100), pic);
                    break;
                }
                case "1": {// 多张图片
                    TextView title_img = get(view, R.id.item_img_title);
                    TextView time_img = get(view, R.id.item_img_time);
                    Button btn_img = (Button) get(view, R.id.item_img_btn);
                    GrapeGridview gridview = get(view, R.id.item_img_grid);
                    title_img.setText(mList.get(position).getSchoolMSGTitle());
                    time_img.setText(TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_MIN));
                    if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                        if (StringUtils.isEquals("0", mList.get(position).getGuaridianSign())) {// 班群通知---未回复
                            btn_img.setText("收到");
                            btn_img.setEnabled(true);
                            btn_img.setTextColor(getResources().getColor(R.color.blue_bg));
                        } else {
                            btn_img.setText("已收到");
                            btn_img.setEnabled(false);
                            btn_img.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        btn_img.setText(mList.get(position).getgCount());
                        btn_img.setEnabled(true);
                    }
                    btn_img.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                                Net4AddPraise(v, mList.get(position).getMessageId(), position);// 班群通知---收到
                            } else {// 教师／校领导角色
                                startActivity(new Intent(ClassInformAct.this, ShowNoReceivedNameAct.class).putExtra("classId", classId).putExtra("messageId", mList.get(position).getMessageId()));
                            }
                        }
                    });
                    // Splits homeworkImges on commas, so "a.jpg,b.jpg" gives two cells. The result
                    // is null when the string is empty.
                    String[] arr = getImgArr(position);
                    gridview.setAdapter(new MsgGridAdapter(arr, mContext));
                    // The grid is made non-clickable and disabled so it does not react to presses
                    // itself.
                    gridview.setClickable(false);
                    gridview.setPressed(false);
                    gridview.setEnabled(false);
                    break;
                }
                case "2": {// 纯文字
                    TextView title_text = get(view, R.id.item_text_title);
                    TextView time_text = get(view, R.id.item_text_time);
                    Button btn_text = (Button) get(view, R.id.item_text_btn);
                    title_text.setText(mList.get(position).getSchoolMSGTitle());
                    time_text.setText(TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_MIN));
                    if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                        if (StringUtils.isEquals("0", mList.get(position).getGuaridianSign())) {// 班群通知---未回复
                            btn_text.setText("收到");
                            btn_text.setEnabled(true);
                            btn_text.setTextColor(getResources().getColor(R.color.blue_bg));
                        } else {
                            btn_text.setText("已收到");
                            btn_text.setEnabled(false);
                            btn_text.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        btn_text.setText(mList.get(position).getgCount());
                        btn_text.setEnabled(true);
                    }
                    btn_text.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEquals("1", isGuardian)) {// 家长角色
                                Net4AddPraise(v, mList.get(position).getMessageId(), position);// 班群通知---收到
                            } else {// 教师／校领导角色
                                startActivity(new Intent(ClassInformAct.this, ShowNoReceivedNameAct.class).putExtra("classId", classId).putExtra("messageId", mList.get(position).getMessageId()));
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }

        public String[] getImgArr(int position) {
            String imgurls = mList.get(position).getHomeworkImges();
            if (!StringUtils.isEmpty(imgurls)) {
                return imgurls.split(",");
            }
            return null;
        }
    }

    /**
     * 初始化list
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initlist() {
        // Without classes no adapter is set and no listeners are attached, so classInformAdapter
        // stays null.
        if (classList == null || classList.size() == 0) {
            ToastUtils.show(this, getString(R.string.warning_no_class));
            return;
        }
        // Preselects the class named by the receiveClassId extra. A missing or unmatched id leaves
        // selectionPos at 0.
        for (int i = 0; i < classList.size(); i++) {
            if (StringUtils.isEquals(classList.get(i).getClassId(), getIntent().getStringExtra("receiveClassId"))) {
                selectionPos = i;
                break;
            }
        }
        createDate = TimeUtils.getCurrentTimeInString();
        pullOrPush = "push";
        // BOTH enables pull-down for newer items and pull-up for older items.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        classInformAdapter = new ClassInformAdapter(this, classInformItems);
        pullListView.setAdapter(classInformAdapter);
        adapter = new MySpinnerAdapter(this, R.layout.spinner_list, classList, spinner);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner.setAdapter(adapter);
        // Setting the selection leads the spinner to report onItemSelected, which performs the
        // first load of the list.
        spinner.setSelection(selectionPos);
        // setDropDownVerticalOffset and setDropDownWidth need API 16, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownVerticalOffset(20);
            spinner.setDropDownWidth(ScreenUtils.getScreenWidth(this));
        }
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With an empty list there is no newest item, so the current time is used.
                if (classInformItems.size() == 0) {
                    createDate = TimeUtils.getCurrentTimeInString();
                } else {// 取第一条记录的发送时间，获取更新的数据
                    createDate = classInformItems.get(0).getSenderDate();
                }
                pullOrPush = "pull";
                pullListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
                // Without a network the refresh is ended at once so the indicator stops spinning.
                if (Network.isNetwork(ClassInformAct.this.getApplicationContext())) {
                    Net4GetClassInform();
                } else {
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (classInformItems.size() != 0) {// 取最后一条记录的发送时间，获取更早的数据
                    // The oldest item's date is used as the cursor for loading earlier notices.
                    createDate = classInformItems.get(classInformItems.size() - 1).getSenderDate();
                } else {
                    createDate = TimeUtils.getCurrentTimeInString();
                }
                pullOrPush = "push";
                pullListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
                if (Network.isNetwork(ClassInformAct.this.getApplicationContext())) {
                    Net4GetClassInform();
                } else {
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectionPos = position;
                classId = classList.get(position).getClassId();
                // A class marked as the user's own ("1") gives the teacher view, isGuardian "0".
                // Any other value gives the parent view.
                if (StringUtils.isEquals("1", classList.get(position).getIsOwnerClass())) {
                    isGuardian = "0";
                } else {
                    isGuardian = "1";
                }
                createDate = TimeUtils.getCurrentTimeInString();
                pullOrPush = "push";
                if (Network.isNetwork(ClassInformAct.this.getApplicationContext())) {
                    dialog.show();
                    // Clearing first keeps one class's notices from mixing with another's. The
                    // dialog is dismissed in the request callbacks.
                    classInformItems.clear();
                    classInformAdapter.notifyDataSetChanged();
                    Net4GetClassInform();
                } else {
                    // Without a network, classId and isGuardian have already changed but the list
                    // keeps the previous items.
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 收到接口
     */
    public void Net4AddPraise(final View v, String messageId, final int position) {
        // Sends a receipt for one message. Only the user credentials and messageId are sent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$AddPraise$$V01");
        map.put("messageId", messageId);//消息标识
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                ((Button) v).setEnabled(false);
                ((Button) v).setText("已收到");
                ((Button) v).setTextColor(getResources().getColor(R.color.gray));
                // The model is updated too, so a row that is rebuilt later still shows as
                // received. position is the adapter index captured when the row was bound.
                classInformItems.get(position).setGuaridianSign("1");
                classInformAdapter.notifyDataSetChanged();
                ToastUtils.show(ClassInformAct.this, "发送成功");
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(ClassInformAct.this, result);
            }
        }, map);
    }
}
