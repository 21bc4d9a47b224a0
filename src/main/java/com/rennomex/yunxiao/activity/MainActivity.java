/*
 * Hosts the app's bottom-tab home screen and connects it to push, chat, location, analytics and
 * update services. onCreate picks a fragment set and a starting tab from the login and platform
 * flags kept in preferences, then handles launch extras that jump to a tab or open a detail page.
 * onClick and replaceFragment switch tabs by hiding the fragment at currentTabIndex and showing
 * the new one, with index holding the target tab. When logged in it sets a push alias through
 * MyHandler, which also carries the delayed retries. On the old platform it also sets push tags,
 * logs into the chat SDK and registers ordered receivers and a group listener that keep the unread
 * badges in step. Version, agreement and data-refresh requests run on an io scheduler and report
 * back on the main thread, where they may show dialogs or log the user out.
 */
package com.rennomex.yunxiao.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.DemoHXSDKHelper;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.base.BaseNoLineActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.InviteMessage;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.bean.User;
import com.rennomex.yunxiao.db.beannew.AppVersionRespModel;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.InviteMessgeDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.db.dao.UserDao;
import com.rennomex.yunxiao.fragment.CloudClassFragment;
import com.rennomex.yunxiao.fragment.FirstFragment;
import com.rennomex.yunxiao.fragment.FirstFragmentNew;
import com.rennomex.yunxiao.fragment.FoundFragment;
import com.rennomex.yunxiao.fragment.MyFragment;
import com.rennomex.yunxiao.fragment.TabMessageFragment;
import com.rennomex.yunxiao.fragment.YouErYuanFragment;
import com.rennomex.yunxiao.model.JpushTagsReqModel;
import com.rennomex.yunxiao.model.RefreshReqModel;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.receiver.JPushReceiver;
import com.rennomex.yunxiao.service.EyeProtectService;
import com.rennomex.yunxiao.service.RefreshJwtService;
import com.rennomex.yunxiao.service.UpdateService;
import com.rennomex.yunxiao.utils.CommonUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.PermissionPageUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.ServiceUtils;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 需要EMEventListener 可以使用EMNotifierEvent
 */
public class MainActivity extends BaseNoLineActivity implements View.OnClickListener, EMEventListener {

    public boolean isConflict = false;

    /**
     * Static, so it is shared by every instance and can be read without a reference to the
     * activity; it is set true at the start of onResume and false at the start of onPause.
     */
    public static boolean isForeground = false;
    public static boolean isShowAdd = false;
    protected static final String TAG = "MainActivity";
    /**
     * 用户未读消息标识
     **/
    private TextView unreadLabel;
    /**
     * Reports whether the account-removed dialog has been shown; the flag is set only in
     * showAccountRemovedDialog, after the dialog is displayed, and nothing here clears it.
     */
    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    /**
     * 发现未读标识
     **/
    private TextView unreadFoundLable;
    /**
     * Frame and label for each bottom tab: 1 is home, 2 is the class or message tab, 4 is Found
     * and 5 is My. Both the frame and its label send clicks to onClick, so a tap anywhere on a tab
     * is handled the same way.
     */
    private FrameLayout tab1;
    private FrameLayout tab2;
    private FrameLayout tab4;
    private FrameLayout tab5;
    private TextView tab11;
    private TextView tab22;
    private TextView tab44;
    private TextView tab55;

    /**
     * Bottom tab labels in the same order as fragments. initView builds it with four entries when
     * the Found tab is visible and three when it is hidden, so position 2 means Found in one
     * layout and My in the other.
     */
    public static TextView[] mTabs;
    private FirstFragment firstFragment;
    private CloudClassFragment cloudClassFragment;
    private FoundFragment foundFragment;
    private MyFragment mMyFragment;
    private TabMessageFragment mTabMessageFragment;
    private FirstFragmentNew firstFragmentNew;
    private YouErYuanFragment youErYuanFragment;
    /**
     * Last choice reported through ContactInterface; when true, tapping the home tab shows
     * youErYuanFragment instead of fragments[0].
     */
    private boolean isYouErYuan;

    /**
     * Tab fragments chosen in onCreate from login and platform state; index and currentTabIndex
     * are positions in this array, and replaceFragment hides fragments[currentTabIndex]. Being
     * static, it is replaced whenever a new MainActivity is created.
     */
    public static Fragment[] fragments;
    /**
     * Tab being switched to. onClick sets it before calling replaceFragment and copies it into
     * currentTabIndex only afterwards, so replaceFragment can still hide the fragment at the old
     * position.
     */
    private int index = 0;
    /**
     * Tab last shown. Every refresh path here treats value 1 as the message tab and refreshes
     * mTabMessageFragment only in that case.
     */
    public int currentTabIndex;
    /**
     * Holds the latest transaction begun in onCreate or in the ContactInterface callbacks; each
     * use starts a new one, since a committed transaction cannot be committed again.
     */
    private FragmentTransaction trx;
    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press is always more than 2000 ms later and only shows the toast.
     */
    private long mkeyTime;

    private android.app.AlertDialog.Builder conflictBuilder;
    private android.app.AlertDialog.Builder accountRemovedBuilder;
    private boolean isConflictDialogShow;
    /**
     * Set at the start of showAccountRemovedDialog and never cleared, so the account_removed extra
     * brings up the dialog at most once per instance, whether it arrives through onCreate or
     * onNewIntent.
     */
    private boolean isAccountRemovedDialogShow;
    /**
     * Created only in EMChatConfig, so it stays null unless the old-platform chat path has run;
     * this is why onStop wraps its unregister in a try.
     */
    private NewMessageBroadcastReceiver msgReceiver;
    /**
     * Database helper whose cleanTableData4Quit result decides, during logout, whether push tags
     * and preferences are cleared too.
     */
    private DBHelper helper;
    /**
     * Created in onCreate and used by mTagsCallback to post the tag list to the server, so it must
     * exist before any tag result arrives.
     */
    private YxApi yxApi;
    /*--------------JPush_start----------------*/
    public static final String KEY_MESSAGE = "message";
    /**
     * Extra keys read by MessageReceiver; they also appear as the labels in the toast text it
     * builds.
     */
    public static final String KEY_EXTRAS = "extras";
    /**
     * Action that MessageReceiver answers to; registerMessageReceiver filters on it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    private boolean isCurrentAccountRemoved = false;

    /*--------------JPush_end------------------*/

    private MessageReceiver mMessageReceiver;

    /**
     * What codes for MyHandler: for MSG_SET_ALIAS, obj carries the alias String; for MSG_SET_TAGS,
     * obj carries a Set<String> of tags.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the activity only through a WeakReference, so a message still in the queue does not
     * keep a finished activity in memory. The alias and tag retries are delayed by ten seconds.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected; the message is then dropped without any
            // call.
            MainActivity activity = mActivity.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    /**
     * Runs on the main thread and hands the payload to JPushInterface. mAliasCallback and
     * mTagsCallback may post the same message again with a delay, so the first attempt and every
     * retry pass through here. The casts depend on senders pairing each code with the matching obj
     * type.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_ALIAS:
                Log.d(TAG, "Set alias in handler.");
                JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                break;

            case MSG_SET_TAGS:
                Log.d(TAG, "Set tags in handler.");
                JPushInterface.setTags(getApplicationContext(), (Set<String>) msg.obj, mTagsCallback);
                break;
            default:
                break;
        }
    }
    /**
     * Receives the chat SDK's ordered ack broadcast, registered at priority 5 in EMChatConfig, and
     * marks the acked message in its local conversation. abortBroadcast runs first, so
     * lower-priority receivers never see the broadcast, even when this method returns early for an
     * open single chat.
     */
    private BroadcastReceiver ackMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message设为已读
                EMMessage msg = conversation.getMessage(msgid);
                if (msg != null) {

                    // 正在与对方单聊时不在此处标记
                    if (ChatActivity.activityInstance != null) {
                        if (msg.getChatType() == EMMessage.ChatType.Chat) {
                            if (from.equals(ChatActivity.activityInstance.getToChatUsername()))
                                return;
                        }
                    }

                    // Only the in-memory message's isAcked flag changes; nothing is written back
                    // from here.
                    msg.isAcked = true;
                }
            }
        }
    };
    /**
     * Handles the SDK's ordered command-message broadcast. It reads the parcelled EMMessage, takes
     * the custom action string from its CmdMessageBody and shows that action in a toast after the
     * localized prefix. abortBroadcast keeps lower-priority receivers from getting it.
     */
    private BroadcastReceiver cmdMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
            EMLog.d(TAG, "收到透传消息");
            // 获取cmd message对象
            intent.getStringExtra("msgid");
            EMMessage message = (EMMessage) intent.getParcelableExtra("message");
            // 获取消息body
            CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
            String action = cmdMsgBody.action;// 获取自定义action

            EMLog.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
            String str = getResources().getString(R.string.receive_the_passthrough);//这里是弹出透传的消息
            Toast.makeText(MainActivity.this, str + action, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the home screen in a fixed order: permission check, location, analytics, network
     * checks and daily jobs, fragment set and starting tab, fragment callbacks, push and chat
     * setup, and finally the launch extras. The extras come last because they call replaceFragment
     * and cleanText, which need fragments, index and currentTabIndex to be set already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the stored check-in cancel flag to false each time this screen is created.
        Spf4RefreshUtils.putCancleQianDao(this,false);
        ImageUtils.initImageLoader(this);
        helper = DBHelper.getInstance(this);
        setContentView(R.layout.activity_main);

        // Looks at four permissions (storage read, camera, audio recording, vibrate) and calls
        // ObjectUtils.IsPermission when any of them is not granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            ObjectUtils.IsPermission(this);
        }

        initLocation();
        //埋点开启
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);//设备信息加密
        // Analytics logging and encryption of device data are switched on before the scenario type
        // is set, so both settings apply to the first events recorded.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        yxApi = YxService.createYxService();
        // The privacy agreement check runs only when a network is available; offline it waits
        // until the next time the screen is created.
        if (Network.isNetwork(this)){
            getUpdataXieyi();
        }
        //护眼服务未运行且已开启护眼时启动
        if (!ServiceUtils.isServiceRunning(this,"com.rennomex.yunxiao.service.EyeProtectService") && SpfUpdateUtils.getEyeProtect(this) > 0){
            // The stored last-day value is today's formatted date plus "true" or "false". If it
            // does not begin with today's date, this is the first start today: it becomes
            // date+"true" and the eye counter goes back to 0. A later start the same day rewrites
            // it as date+"false" and keeps the counter.
            Date curDates = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String currentDate = dateFormat.format(curDates);
            String dates = SpfUpdateUtils.getLastDayDate(getApplicationContext());
            if (!dates.startsWith(currentDate)){
                SpfUpdateUtils.putLastDayDate(getApplicationContext(),currentDate+"true");
                SpfUpdateUtils.putEyeNum(getApplicationContext(),0);
            }else {
                SpfUpdateUtils.putLastDayDate(getApplicationContext(),currentDate + "false");
            }
            // Started only when the service is not already running and the stored eye-protect
            // setting is above 0.
            startService(new Intent(this, EyeProtectService.class));
        }
        if (!Network.isNetwork(this)) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));

        } else {
            // The version check runs on every online start, whether or not a user is logged in.
            checkUpdate();
            if (!LogAssociationUtils.unLogIn(getApplicationContext())) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                String currentDate = formatter.format(curDate);
                // Exact match of the formatted day: when the stored day equals today the block is
                // skipped, so RefreshJwtService starts at most once per calendar day, and only on
                // the new platform.
                if (!SpFirst.getLastDayDate(getApplicationContext()).equals(currentDate)) {
                    SpFirst.putLastDayDate(getApplicationContext(), currentDate);
                    if (Spf4RefreshUtils.isNewPlf(this)) {
                        Intent intentJet = new Intent(this, RefreshJwtService.class);
                        startService(intentJet);
                    }
                }
                // The data refresh is skipped when the screen was opened with isPrepare or
                // noRefresh set, and it never runs on the old platform.
                if ((getIntent() == null || !getIntent().getBooleanExtra("isPrepare", false)) && Spf4RefreshUtils.isNewPlf(this)) {
                    if (!getIntent().getBooleanExtra("noRefresh", false)) {
                        refreshData();
                    }
                }
            }
        }


        // Shows the account-removed dialog when the screen was launched with account_removed. The
        // flag keeps onNewIntent from opening a second one.
        if (getIntent().getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
            showAccountRemovedDialog();
        }
        // All fragments are created every time, including those that do not go into fragments,
        // because the callbacks, push handlers, tab clicks and onKeyDown refer to them directly.
        mTabMessageFragment = new TabMessageFragment();
        cloudClassFragment = new CloudClassFragment();
        firstFragment = new FirstFragment();
        firstFragmentNew = new FirstFragmentNew();
        youErYuanFragment = new YouErYuanFragment();
        foundFragment = new FoundFragment();
        mMyFragment = new MyFragment();
        // Fragment set by state. Logged out: home, class, found, my. Old platform: old home,
        // messages, found, my. New platform: home, class, found, my when isYunXiao is set;
        // otherwise home, class, my with no Found entry.
        if (LogAssociationUtils.unLogIn(getApplicationContext())) {
            fragments = new Fragment[]{firstFragmentNew, cloudClassFragment, foundFragment, mMyFragment};
        } else {

            if (!Spf4RefreshUtils.isNewPlf(getApplicationContext())) {
                //旧平台
                fragments = new Fragment[]{firstFragment, mTabMessageFragment, foundFragment, mMyFragment};
            } else {
                //新平台
                if (SpfUpdateUtils.isYunXiao(this)) {
                    fragments = new Fragment[]{firstFragmentNew, cloudClassFragment, foundFragment, mMyFragment};
                } else {
                    fragments = new Fragment[]{firstFragmentNew, cloudClassFragment, mMyFragment};
                }
            }
        }
        trx = getSupportFragmentManager().beginTransaction();

        // Starting tab: 1 (the class tab) when logged out, or on the new platform when
        // dialogPrompt4Hrb asks for account association; otherwise 0.
        if (LogAssociationUtils.unLogIn(MainActivity.this)) {
            index = 1;

        } else {
            if (Spf4RefreshUtils.isNewPlf(this)) {
                if (LogAssociationUtils.dialogPrompt4Hrb(this)) {
                    index = 1;
                } else {
                    index = 0;
                }
            } else {
                index = 0;
            }


        }
        currentTabIndex = index;
        // youErYuanFragment is put in the container first and the starting tab fragment is added
        // after it, so both are in the container from the start; the callbacks below only hide one
        // and show the other.
        trx.replace(R.id.container, youErYuanFragment).add(R.id.container, fragments[index]).commit();
        // The two callbacks are the same. Each records youErYuan, then either hides the current
        // tab fragment and shows youErYuanFragment, or the reverse, and passes the name, nick and
        // position to whichever becomes visible. They read index at call time, so they act on the
        // last selected tab.
        firstFragmentNew.setCallBack(new ContactInterface() {
            @Override
            public void callBackByWork(int pos, boolean youErYuan , String setName, String setNick) {
                isYouErYuan = youErYuan;
                if (isYouErYuan) {
                    trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[index]).show(youErYuanFragment).commit();
                    youErYuanFragment.setNameNick(setName, setNick);
                    youErYuanFragment.refreshData(pos, MainActivity.this);
                } else {
                    trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(youErYuanFragment).show(fragments[index]).commit();
                    firstFragmentNew.setNameNick(setName, setNick);
                    firstFragmentNew.refreshData(pos, MainActivity.this);

                }
            }
        });
        youErYuanFragment.setCallBack(new ContactInterface() {
            @Override
            public void callBackByWork(int pos, boolean youErYuan, String setName, String setNick) {
                isYouErYuan = youErYuan;
                if (isYouErYuan) {
                    trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[index]).show(youErYuanFragment).commit();
                    youErYuanFragment.setNameNick(setName, setNick);
                    youErYuanFragment.refreshData(pos, MainActivity.this);
                } else {
                    trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(youErYuanFragment).show(fragments[index]).commit();
                    firstFragmentNew.setNameNick(setName, setNick);
                    firstFragmentNew.refreshData(pos, MainActivity.this);
                }
            }
        });
        // Push and chat setup runs only when logged in. The alias is sent only when the stored
        // alias differs from the username; mAliasCallback stores the username on success, so later
        // starts skip this step.
        if (!LogAssociationUtils.unLogIn(this)) {
            inviteMessgeDao = new InviteMessgeDao(this);
            userDao = new UserDao(this);
            if (!StringUtils.isEquals(Spf4RefreshUtils.getUsername(getApplication()), Spf4RefreshUtils.getAlias(getApplicationContext()))) {
                setAlias();
            }
            //旧平台登录环信
            if (!Spf4RefreshUtils.isNewPlf(this)) {
                // On the old platform the chat login runs only when preferences do not mark chat
                // as logged in; otherwise EMChatConfig is called directly. EMChatLogin also calls
                // EMChatConfig on success, so both paths end with the same registrations.
                if (!Spf4RefreshUtils.isEMChatLogged(getApplicationContext())) {
                    EMChatLogin();
                } else {
                    EMChatConfig();
                }
                // Push tags are built and sent only on the old platform.
                setTag();//init Tag

            } else {
                // On the new platform the unread chat badge is hidden outright; updateUnreadLabel
                // also keeps it from showing there.
                unreadLabel.setVisibility(View.GONE);
            }
        }

        // intentActivity is a class name inside this package. That screen is started with
        // REORDER_TO_FRONT, so an existing instance is brought forward instead of a new one being
        // stacked. A name that matches no activity is only logged.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("intentActivity"))) {//跳转到传入的页面
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), getIntent().getStringExtra("intentActivity")));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
        //推送点击跳转到课程
        if (!StringUtils.isEmpty(getIntent().getStringExtra(Config.KECHENG))) {
            // A push opened for a course switches to cloudClassFragment unless it is already
            // added. With 1, replaceFragment always adds the fragment, so the isAdded check
            // prevents a second add. The highlight and both indices are set by hand because
            // onClick is not involved.
            if (getIntent().getStringExtra(Config.KECHENG).equals("课程")) {
                if (!cloudClassFragment.isAdded()) {
                    replaceFragment(cloudClassFragment, 1);
                    cleanText();
                    tab22.setTextColor(getResources().getColor(R.color.orange_bt));
                    Drawable drawable2 = getResources().getDrawable(R.drawable.icon_new_2_press);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable2, null, null);
                    index = 1;
                    currentTabIndex = index;
                }
            }
        }
        //任务推送跳转
        if (getIntent() != null && getIntent().getBooleanExtra("tasksJunp", false) && getIntent().getIntExtra("currentTasksTabIndex", 0) == 2) {
            // 发现
            replaceFragment(foundFragment, 1);
            // A task push with currentTasksTabIndex 2 opens the Found tab; foundFragment is passed
            // directly, so it is the fragment shown whatever fragments holds at position 2.
            cleanText();
            tab44.setTextColor(getResources().getColor(R.color.orange_bt));
            Drawable drawable4 = getResources().getDrawable(R.drawable.icon44);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            tab44.setCompoundDrawables(null, drawable4, null, null);
            index = 2;
            currentTabIndex = index;
        }
        //签到推送点击跳转
        if (getIntent() != null && getIntent().getBooleanExtra("signJunp", false) && getIntent().getIntExtra("currentTabIndex", 0) == 3) {
            // 我
            replaceFragment(mMyFragment, 1);
            // A check-in push with currentTabIndex 3 opens the My tab. Its position is 3 when the
            // Found tab exists and 2 when it does not, matching the length of mTabs.
            cleanText();
            tab55.setTextColor(getResources().getColor(R.color.orange_bt));
            Drawable drawable5 = getResources().getDrawable(R.drawable.icon55);
            drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
            tab55.setCompoundDrawables(null, drawable5, null, null);
            if (SpfUpdateUtils.isYunXiao(this)) {
                index = 3;
            } else {
                index = 2;
            }

            currentTabIndex = index;
        }
        if (!LogAssociationUtils.unLogIn(this)) {
            // A pending H5 link stored in preferences is used once. Example:
            // "...?id=42&t=MIAO_ZHAO" splits on "id=" into the tail "42&t=MIAO_ZHAO", which splits
            // on "&t=" into id "42" and type "MIAO_ZHAO". That opens MiaoZhaoDetailsAct with
            // miaozhaoId "42".
            String h5Url = Spf4RefreshUtils.getH5Url(this);
            // Any exception while parsing or launching is swallowed so startup goes on; for
            // example, a link that ends right after "id=" leaves split with one element, and
            // reading split[1] throws.
            try {
                if (!StringUtils.isBlank(h5Url) && h5Url.contains("id=")) {
                    String[] split = h5Url.split("id=");
                    if (!StringUtils.isBlank(split[1]) && split[1].contains("&t=")) {
                        String[] strings = split[1].split("&t=");
                        String h5Id = strings[0];
                        String h5Type = strings[1];
                        if (!StringUtils.isBlank(h5Id)) {
                            // Cleared before the detail screen starts, so the same link is not
                            // opened again on the next creation. A type that matches no case still
                            // clears the link and runs the transition, but opens nothing.
                            Spf4RefreshUtils.putH5Url(this, "");
                            Intent intent = new Intent();
                            switch (h5Type) {
                                case "JIN_RI_ZHI_SHI":
                                    intent.setClass(this, KnowledgeDetailsAct.class);
                                    intent.putExtra("knowId", h5Id);
                                    startActivity(intent);
                                    break;
                                case "YI_XI_HUA":
                                    intent.setClass(this, YixihuaDetailAct.class);
                                    intent.putExtra("yixihuaId", h5Id);
                                    startActivity(intent);
                                    break;
                                case "MIAO_ZHAO":
                                    intent.setClass(this, MiaoZhaoDetailsAct.class);
                                    intent.putExtra("miaozhaoId", h5Id);
                                    startActivity(intent);
                                    break;
                            }
                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        }
                    }
                }

            } catch (Exception e) {

            }

        }


    }

    /**
     * Shows one toast for each denied entry in the result arrays, grouped as location, camera or
     * storage; denials of any other permission show nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {

                    ToastUtils.show(this, "请在设置中打开位置权限");
                } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    ToastUtils.show(this, "请在设置中打开相机权限");
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.show(this, "请在设置中打开存储权限");
                }
            }

        }
    }

    private InviteMessgeDao inviteMessgeDao;
    private UserDao userDao;

    /**
     * Opens the privacy agreement screen and passes the server's effective date as the id extra.
     */
    private void showPrivacyDialog(String id) {
        Intent intent = new Intent(getApplicationContext(), PrivacyAct.class);
        intent.putExtra("id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.into_left, R.anim.into_left);
    }

    /**
     * Posts the stored password to the refresh endpoint on an io thread and handles the answer on
     * the main thread. When isIsUpPassWord() is false the user is logged out. Otherwise a refresh
     * date that differs from the stored one brings up a dialog, unless one is already showing.
     * Request errors are ignored.
     */
    public void refreshData() {
        RefreshReqModel refreshReqModel = new RefreshReqModel();
        refreshReqModel.setPassWord(Spf4RefreshUtils.getPassWord(getApplicationContext()));
        YxService4Hrb.createYxService4Yx().refreshData(refreshReqModel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!s.isIsUpPassWord()) {
                        logOut();

                    } else {
                        // The stored IsShowDialog flag stops a second call from stacking another
                        // dialog; both buttons set it back to false, so a later call can prompt
                        // again.
                        if (s.getRefreshDate() != Spf4RefreshUtils.getRefreshDate(getApplicationContext()) && !Spf4RefreshUtils.getIsShowDialog(this)) {
                            Spf4RefreshUtils.putIsShowDialog(this, true);
                            new CustomDialog.Builder(this)
                                    .setTitle("数据刷新提示：")
                                    .setMessage("数据刷新提示：您的个人数据有所更改，为了您更好的使用“云校”，请刷新数据。")
                                    .setNegativeButton("取消", (dialog, which) -> {
                                        Spf4RefreshUtils.putIsShowDialog(this, false);
                                        dialog.dismiss();
                                    })
                                    .setPositiveButton("刷新", (dialog, which) -> {
                                        Spf4RefreshUtils.putIsShowDialog(this, false);
                                        dialog.dismiss();
                                        // Refreshing needs a network; PrepareDataNewAct is told it
                                        // is running as a refresh through the isRefresh extra.
                                        if (NetworkUtils.isNetwork(getApplication())) {
                                            Intent intent = new Intent(getApplicationContext(), PrepareDataNewAct.class);
                                            intent.putExtra("isRefresh", true);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.into_left, R.anim.into_left);
                                        } else {
                                            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                                        }

                                    }).show();
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Leaves the logged-in state. With a live chat connection it first logs out of chat and, on
     * success, restarts MainActivity in logged-out mode with CLEAR_TOP; a chat logout error leaves
     * the screen as it is. With no connection it clears data directly and opens LoginAct2 with
     * exitPager. In both paths exitExceptCurrent closes other activities first, and this one
     * finishes last.
     */
    private void logOut() {
        if (EMChatManager.getInstance().isConnected()) {
            MyApplication.getInstance().logout(new EMCallBack() {

                @Override
                public void onSuccess() {
                    MobclickAgent.onEvent(MainActivity.this, "set_app_sing_out");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Push tags are reset to an empty set and preferences are wiped only
                            // when the database tables were cleared. If that fails a toast is
                            // shown, but the logout still goes ahead.
                            if (helper.cleanTableData4Quit()) {
                                JPushInterface.setTags(getApplicationContext(), new HashSet<String>(), mTagsCallback);
                                Spf4RefreshUtils.clearAll(getApplicationContext());
                                SpfUtils.cleanAll(getApplicationContext());
                            } else {
                                ToastUtils.show(getApplicationContext(), "清除数据失败，请重试！");
                            }
                            // isYunXiao is set to true so the restarted logged-out screen builds
                            // four tabs, including Found.
                            SpfUpdateUtils.putIsYunXiao(MainActivity.this,true);
                            MyApplication.getInstance().exitExceptCurrent();
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            MobclickAgent.onProfileSignOff();
                            finish();

                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                }
            });
        } else {
            MainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (helper.cleanTableData4Quit()) {
                        JPushInterface.setTags(getApplicationContext(), new HashSet<String>(), mTagsCallback);
                        Spf4RefreshUtils.clearAll(getApplicationContext());
                        SpfUtils.cleanAll(getApplicationContext());
                    } else {
                        ToastUtils.show(getApplicationContext(), "清除数据失败，请重试！");
                    }
                    MyApplication.getInstance().exitExceptCurrent();
                    Intent intent = new Intent(getApplicationContext(), LoginAct2.class);
                    intent.putExtra("exitPager", "exitPager");
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);

                    finish();
                }
            });
        }
    }


    @Override
    protected boolean isBaseStatusBarColor() {
        return false;
    }


    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Creates a location client with default options, attaches locationListener and starts it. The
     * client keeps reporting until the listener stops it or destroyLocation tears it down.
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Each fix overwrites the stored city, province and district, even when some of them are
     * empty. Updates stop only once both city and province are non-empty, so a partial fix keeps
     * them coming.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                String city = loc.getCity();
                String province = loc.getProvince();
                String district = loc.getDistrict();
                Spf4RefreshUtils.setCity(MainActivity.this, city);
                Spf4RefreshUtils.setProvince(MainActivity.this, province);
                Spf4RefreshUtils.setDistrict(MainActivity.this, district);

                // 已取得省市时停止定位
                if (!StringUtils.isEmpty(city) && !StringUtils.isEmpty(province)) {
                    stopLocation();
                }


            }

        }
    };

    @Override
    protected boolean hasTitle() {
        return false;
    }


    private void Net4CheckBindStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "UserApplyForRelateToSchoolService$$ChkUserApplyForRelateToSchool$$V01");
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                try {
                    if (result.getJSONObject(0).getBoolean("success")) {
                        SpfUtils.putBindSchoolStatus(getApplicationContext(), result.getJSONObject(0).getInt("status"));
                        SpfUtils.putBindSchoolMsg(getApplicationContext(), result.getJSONObject(0).getString("msg"));
                    } else {
                        SpfUtils.putBindSchoolStatus(getApplicationContext(), 3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(MainActivity.this, result);
            }
        }, map);
    }

    /**
     * Binds the label and frame of each of the four tabs to onClick, decides whether the Found tab
     * is visible, and sets the first highlight to match the starting tab from onCreate: the class
     * tab when logged out or when association is prompted, the home tab otherwise.
     */
    @Override
    public void initView() {
        tab11 = (TextView) findViewById(R.id.tab11);
        tab22 = (TextView) findViewById(R.id.tab22);
        tab44 = (TextView) findViewById(R.id.tab44);
        tab55 = (TextView) findViewById(R.id.tab55);
        tab1 = (FrameLayout) findViewById(R.id.tab1);
        tab2 = (FrameLayout) findViewById(R.id.tab2);
        tab4 = (FrameLayout) findViewById(R.id.tab4);
        tab5 = (FrameLayout) findViewById(R.id.tab5);

        tab11.setOnClickListener(this);
        tab22.setOnClickListener(this);
        tab44.setOnClickListener(this);
        tab55.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab4.setOnClickListener(this);
        tab5.setOnClickListener(this);

        unreadLabel = (TextView) findViewById(R.id.unread_msg_main);
        unreadFoundLable = (TextView) findViewById(R.id.unread_found_main);
        // The Found tab and its mTabs slot exist only when isYunXiao is set; without it mTabs has
        // three entries and the My tab sits at position 2.
        if (SpfUpdateUtils.isYunXiao(this)) {
            tab4.setVisibility(View.VISIBLE);
            mTabs = new TextView[4];
            mTabs[0] = tab11;
            mTabs[1] = tab22;
            mTabs[2] = tab44;
            mTabs[3] = tab55;

        } else {
            tab4.setVisibility(View.GONE);
            mTabs = new TextView[3];
            mTabs[0] = tab11;
            mTabs[1] = tab22;
            mTabs[2] = tab55;
        }

        // Logged-out layout: the home tab is unselected and the class tab is highlighted, because
        // onCreate starts logged-out users on index 1.
        if (LogAssociationUtils.unLogIn(this)) {
            tab11.setText(getResources().getString(R.string.yunxiao));

            tab22.setText(getResources().getString(R.string.yunketang));

            tab11.setTextColor(getResources().getColor(R.color.gray));
            tab22.setTextColor(getResources().getColor(R.color.orange_bt));
            Drawable drawable3 = getResources().getDrawable(R.drawable.icon_new_1);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            tab11.setCompoundDrawables(null, drawable3, null, null);
            Drawable drawable2 = getResources().getDrawable(R.drawable.icon_new_2_press);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tab22.setCompoundDrawables(null, drawable2, null, null);
            mTabs[1].setSelected(true);
            //旧平台
        } else if ( !Spf4RefreshUtils.isNewPlf(this)) {
            mTabs[0].setSelected(true);
            //新平台
        } else {
            // New platform: the class tab is highlighted when dialogPrompt4Hrb asks for
            // association (onCreate then starts on index 1), and the home tab otherwise.
            if (LogAssociationUtils.dialogPrompt4Hrb(this)) {
                //提示关联
                tab11.setText(getResources().getString(R.string.yunxiao));
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_new_1);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tab11.setCompoundDrawables(null, drawable1, null, null);
                tab11.setTextColor(getResources().getColor(R.color.gray));

                tab22.setTextColor(getResources().getColor(R.color.orange_bt));
                tab22.setText(getResources().getString(R.string.yunketang));
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_new_2_press);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tab22.setCompoundDrawables(null, drawable2, null, null);
                mTabs[1].setSelected(true);
            } else {
                tab11.setText(getResources().getString(R.string.yunxiao));
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon11new);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tab11.setCompoundDrawables(null, drawable1, null, null);
                tab11.setTextColor(getResources().getColor(R.color.orange_bt));

                tab22.setTextColor(getResources().getColor(R.color.gray));
                tab22.setText(getResources().getString(R.string.yunketang));
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_new_2);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tab22.setCompoundDrawables(null, drawable2, null, null);
                mTabs[0].setSelected(true);
            }
        }
    }

    /**
     * Each switching branch resets every tab with cleanText, highlights the tapped one, sets index
     * and calls replaceFragment while currentTabIndex still names the old tab, so that tab is the
     * one hidden. Branches that do not switch (the login redirect and the association dialog)
     * leave index unchanged, so the selection stays put.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
            case R.id.tab11:
                // When logged out, the home tab opens the login screen instead of switching tabs.
                if (LogAssociationUtils.unLogIn(this)) {
                    Intent intent = new Intent(this, LoginAct2.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else if (Spf4RefreshUtils.isNewPlf(this)) {

                    // On the new platform, an account that still needs association gets the
                    // association dialog instead of the home tab.
                    if (LogAssociationUtils.dialogPrompt4Hrb(this)) {

                        showDialogw(this);

                    } else {

                        cleanText();
                        tab11.setTextColor(getResources().getColor(R.color.orange_bt));
                        tab11.setText(getResources().getString(R.string.yunxiao));
                        Drawable drawable2 = getResources().getDrawable(
                                R.drawable.icon11new);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                                drawable2.getMinimumHeight());
                        tab11.setCompoundDrawables(null, drawable2, null, null);
                        index = 0;
                        // When the kindergarten view was the last choice, youErYuanFragment is
                        // shown in place of fragments[0].
                        if (isYouErYuan) {
                            replaceFragment(youErYuanFragment, 0);

                        } else {
                            replaceFragment(fragments[index], 0);
                        }
                        // Tapping home runs the data refresh again, under the same conditions as
                        // in onCreate.
                        if (!(getIntent() != null && getIntent().getBooleanExtra("isPrepare", false)) && Spf4RefreshUtils.isNewPlf(this)) {
                            if (!getIntent().getBooleanExtra("noRefresh", false)) {
                                refreshData();
                            }

                        }
                    }
                } else {
                    //旧平台
                    cleanText();
                    tab11.setTextColor(getResources().getColor(R.color.orange_bt));
                    tab11.setText(getResources().getString(R.string.shouye));
                    Drawable drawable1 = getResources().getDrawable(
                            R.drawable.icon11);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab22.setTextColor(getResources().getColor(R.color.gray));
                    tab22.setText(getResources().getString(R.string.xiaoxi));
                    Drawable drawable22 = getResources().getDrawable(
                            R.drawable.icon_new_6);
                    drawable22.setBounds(0, 0, drawable22.getMinimumWidth(),
                            drawable22.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable22, null, null);
                    index = 0;
                    replaceFragment(fragments[index], 0);
                }

                break;
            case R.id.tab2:
            case R.id.tab22:
                cleanText();
                tab22.setTextColor(getResources().getColor(R.color.orange_bt));

                // Logged in on the old platform, tab 2 is the message tab and the first two tabs
                // use the old icons and labels; otherwise it is the class tab with the new ones.
                if (!Spf4RefreshUtils.isNewPlf(this) && !LogAssociationUtils.unLogIn(this)) {
                    Drawable drawable2 = getResources().getDrawable(
                            R.drawable.icon_new_5);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable2, null, null);
                    tab11.setText(getResources().getString(R.string.shouye));
                    Drawable drawable22 = getResources().getDrawable(
                            R.drawable.icon22);
                    drawable22.setBounds(0, 0, drawable22.getMinimumWidth(),
                            drawable22.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable22, null, null);

                    tab22.setText(getResources().getString(R.string.xiaoxi));
                } else {
                    Drawable drawable2 = getResources().getDrawable(
                            R.drawable.icon_new_2_press);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable2, null, null);


                    tab22.setText(getResources().getString(R.string.yunketang));
                    Drawable drawable1 = getResources().getDrawable(R.drawable.icon_new_1);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab11.setText(getResources().getString(R.string.yunxiao));
                }

                // Position 1 holds the message fragment on the old platform and the class fragment
                // otherwise; in both cases it comes from fragments.
                index = 1;
                replaceFragment(fragments[index], 0);
                break;
            case R.id.tab4:
            case R.id.tab44:

                cleanText();
                if (!Spf4RefreshUtils.isNewPlf(this) && !LogAssociationUtils.unLogIn(this)) {
                    Drawable drawable1 = getResources().getDrawable(
                            R.drawable.icon_new_5);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab11.setText(getResources().getString(R.string.shouye));
                    Drawable drawable22 = getResources().getDrawable(
                            R.drawable.icon_new_6);
                    drawable22.setBounds(0, 0, drawable22.getMinimumWidth(),
                            drawable22.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable22, null, null);
                    tab22.setText(getResources().getString(R.string.xiaoxi));
                } else {
                    Drawable drawable2 = getResources().getDrawable(
                            R.drawable.icon_new_2);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable2, null, null);
                    tab22.setText(getResources().getString(R.string.yunketang));
                    Drawable drawable1 = getResources().getDrawable(
                            R.drawable.icon_new_1);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab11.setText(getResources().getString(R.string.yunxiao));
                }
                tab44.setTextColor(getResources().getColor(R.color.orange_bt));
                Drawable drawable4 = getResources().getDrawable(
                        R.drawable.icon44);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
                        drawable4.getMinimumHeight());
                tab44.setCompoundDrawables(null, drawable4, null, null);
                // Found is position 2 whenever it is present; foundFragment is passed directly
                // rather than looked up in fragments.
                index = 2;
                replaceFragment(foundFragment, 0);

                break;
            case R.id.tab5:
            case R.id.tab55:
                cleanText();
                tab55.setTextColor(getResources().getColor(R.color.orange_bt));
                if (!Spf4RefreshUtils.isNewPlf(this) && !LogAssociationUtils.unLogIn(this)) {
                    Drawable drawable1 = getResources().getDrawable(
                            R.drawable.icon_new_5);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab11.setText(getResources().getString(R.string.shouye));
                    Drawable drawable22 = getResources().getDrawable(
                            R.drawable.icon_new_6);
                    drawable22.setBounds(0, 0, drawable22.getMinimumWidth(),
                            drawable22.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable22, null, null);
                    tab22.setText(getResources().getString(R.string.xiaoxi));
                } else {
                    Drawable drawable2 = getResources().getDrawable(
                            R.drawable.icon_new_2);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                            drawable2.getMinimumHeight());
                    tab22.setCompoundDrawables(null, drawable2, null, null);
                    tab22.setText(getResources().getString(R.string.yunketang));
                    Drawable drawable1 = getResources().getDrawable(R.drawable.icon_new_1);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tab11.setCompoundDrawables(null, drawable1, null, null);
                    tab11.setText(getResources().getString(R.string.yunxiao));

                }

                Drawable drawable5 = getResources().getDrawable(
                        R.drawable.icon55);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
                        drawable5.getMinimumHeight());
                tab55.setCompoundDrawables(null, drawable5, null, null);
                // The My tab's position depends on whether Found is present: 3 with it, 2 without.
                // mTabs and fragments use the same numbering.
                if (SpfUpdateUtils.isYunXiao(this)) {
                    index = 3;
                } else {
                    index = 2;
                }
                replaceFragment(mMyFragment, 0);
                break;

            default:
                break;
        }
        //更新tab选中状态
        mTabs[currentTabIndex].setSelected(false);
        // The selection moves from the old position to index, and currentTabIndex catches up only
        // now, after replaceFragment has hidden the old fragment.
        mTabs[index].setSelected(true);
        currentTabIndex = index;


    }

    /**
     * Shows newFragment and hides the fragment at currentTabIndex in one transaction, after a
     * bounds check on that index. The transaction goes on the back stack and is committed with
     * commitAllowingStateLoss, so a switch after onSaveInstanceState does not throw.
     */
    private void replaceFragment(Fragment newFragment, int num) {
        //获取FragmentManager对象
        FragmentManager mFragmentManager = getSupportFragmentManager();
        //获取FragmentTransaction对象
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //先判断是否被add过
        if (num == 1) {
            transaction.add(R.id.container, newFragment);
        } else {
            // When num is not 1, the presence check uses fragments[index], so callers set index to
            // the target position before calling. A null list from getFragments counts as not
            // added.
            if (getSupportFragmentManager().getFragments() == null ||
                    !getSupportFragmentManager().getFragments().contains(fragments[index])) {
                transaction.add(R.id.container, newFragment);
            }
        }
        transaction.addToBackStack(null);

        //隐藏当前的Fragment
        if (currentTabIndex > -1 && currentTabIndex < fragments.length) {
            transaction.hide(fragments[currentTabIndex]);
        }
        //显示需要切换的Fragment
        transaction.show(newFragment);
        //提交
        transaction.commitAllowingStateLoss();

    }

    /**
     * Fetches the effective date of the current agreement. The privacy screen opens when the
     * stored value is empty or differs from the server's: stored "A" against server "B" opens it,
     * stored "B" does not. Errors go to ApiException4Hrb.
     */
    private void getUpdataXieyi() {
        YxService4Hrb.createYxService4Yx().getUpdaeXieyi().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xieyiResp -> {

                    Log.i("ljn", "CC");
                    if (Spf4RefreshUtils.getXieyi(this).equals("")) {
                        showPrivacyDialog(xieyiResp.getEffectiveDate());
                    } else {
                        if (!xieyiResp.getEffectiveDate().equals(Spf4RefreshUtils.getXieyi(this))) {

                            showPrivacyDialog(xieyiResp.getEffectiveDate());
                        }
                    }
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(this, throwable);

                });
    }

    /**
     * Asks the server for the latest app version and compares its versionCode with the installed
     * one. Only a strictly higher code shows the dialog: server 12 against installed 11 prompts,
     * 11 against 11 does not. Errors are ignored.
     */
    private void checkUpdate() {
        YxService4Hrb.createYxService4Yx().getAppVersion().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVersionRespModel -> {
                    if (appVersionRespModel != null && appVersionRespModel.getVersionCode() > PhoneInformationUtils.getAppVersionCode(this)) {
                        String msg;
                        // The dialog text is the server's introduction; when that is empty, the
                        // fallback is the prefix followed by "V" and versionName.
                        if (StringUtils.isEmpty(appVersionRespModel.getIntroduction())) {
                            msg = "版本更新至:V" + appVersionRespModel.getVersionName();
                        } else {
                            msg = appVersionRespModel.getIntroduction();
                        }
                        showDialog(appVersionRespModel, msg);
                    }
                }, throwable -> {
                });
    }

    /**
     * Cancel only closes the dialog. Confirm shows the permission dialog when
     * checkStoragePermission returns true. Otherwise it sets the ShowPrivacy and IsOpen flags and
     * starts UpdateService with the app name and the download URL.
     */
    private void showDialog(AppVersionRespModel appVersionRespModel, String msg) {
        new CustomDialog.Builder(MainActivity.this)
                .setTitle(getResources().getString(R.string.soft_update_title))
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (PhoneInformationUtils.checkStoragePermission(this)) {
                        showPermissionDialog();
                    } else {
                        SpfUpdateUtils.putShowPrivacy(getApplicationContext(), true);
                        SpfUpdateUtils.putIsOpen(getApplicationContext(), true);
                        ToastUtils.show(MainActivity.this, getString(R.string.uploading_ver));
                        Intent intent = new Intent(MainActivity.this, UpdateService.class);
                        intent.putExtra("Key_App_Name", "yunxiaoApp");
                        intent.putExtra("Key_Down_Url", appVersionRespModel.getDownloadUrl());
                        startService(intent);
                    }
                })
                .show();

    }

    /**
     * The dialog has only a confirm button, which sends the user to the system permission page
     * through PermissionPageUtils.
     */
    private void showPermissionDialog(){
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请开启云校的存储权限")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    PermissionPageUtils.jumpPermissionPage(this);

                })
                .show();
    }

    /**
     * Puts all four tabs in the unselected look: gray text and plain icons. The first two tabs get
     * the new labels and icons when on the new platform, logged out or prompted for association,
     * and the old home and message labels otherwise. Callers highlight one tab afterwards, so this
     * must run before that.
     */
    private void cleanText() {
        if (Spf4RefreshUtils.isNewPlf(this) || LogAssociationUtils.unLogIn(this) || LogAssociationUtils.dialogPrompt4Hrb(this)) {

            Drawable drawable2 = getResources().getDrawable(
                    R.drawable.icon_new_1);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                    drawable2.getMinimumHeight());
            tab11.setCompoundDrawables(null, drawable2, null, null);
            tab11.setText(getResources().getString(R.string.yunxiao));
            Drawable drawable1 = getResources().getDrawable(
                    R.drawable.icon_new_2);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            tab22.setCompoundDrawables(null, drawable1, null, null);
            tab22.setText(getResources().getString(R.string.yunketang));
        } else {
            Drawable drawable2 = getResources().getDrawable(
                    R.drawable.icon_new_5);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                    drawable2.getMinimumHeight());
            tab11.setCompoundDrawables(null, drawable2, null, null);
            tab11.setText(getResources().getString(R.string.shouye));
            Drawable drawable22 = getResources().getDrawable(
                    R.drawable.icon_new_6);
            drawable22.setBounds(0, 0, drawable22.getMinimumWidth(),
                    drawable22.getMinimumHeight());
            tab22.setCompoundDrawables(null, drawable22, null, null);
            tab22.setText(getResources().getString(R.string.xiaoxi));
        }
        Drawable drawable4 = getResources().getDrawable(
                R.drawable.icon_new_3);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
                drawable4.getMinimumHeight());
        tab44.setCompoundDrawables(null, drawable4, null, null);
        Drawable drawable5 = getResources().getDrawable(
                R.drawable.icon_new_4);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
                drawable5.getMinimumHeight());
        tab55.setCompoundDrawables(null, drawable5, null, null);
        tab11.setTextColor(getResources().getColor(R.color.gray));
        tab22.setTextColor(getResources().getColor(R.color.gray));
        tab44.setTextColor(getResources().getColor(R.color.gray));
        tab55.setTextColor(getResources().getColor(R.color.gray));

    }


    /**
     * Undoes the chat-side setup: the event listener added in onResume and the three receivers
     * added in EMChatConfig. Each unregister has its own try, since the receivers exist only after
     * the chat path has run and unregisterReceiver throws for one that is not registered. A
     * failure on one does not skip the others.
     */
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        DemoHXSDKHelper sdkHelper = (DemoHXSDKHelper) DemoHXSDKHelper.getInstance();
        // Pairs with pushActivity in onResume, so the chat helper's activity stack only contains
        // this screen while it is started.
        sdkHelper.popActivity(this);
        super.onStop();
        stopService(new Intent(this, JPushReceiver.class));
        try {
            unregisterReceiver(msgReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(ackMessageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(cmdMessageReceiver);
        } catch (Exception e) {
        }
        if (conflictBuilder != null) {
            conflictBuilder.create().dismiss();
            conflictBuilder = null;
        }

    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        // The badge is shown only on the old platform with at least one unread chat message. It
        // only turns visible, without setting a number.
        int count = getUnreadMsgCountTotal();
        if (count > 0 && !Spf4RefreshUtils.isNewPlf(this)) {
            unreadLabel.setVisibility(View.VISIBLE);

        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新申请与通知消息数
     */
    public void updateUnreadAddressLable() {
        // Posts to the UI thread so the group-listener path can call it from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                int count = getUnreadAddressCountTotal();
                if (count > 0) {
                    unreadFoundLable.setText(String.valueOf(count));
                    unreadFoundLable.setVisibility(View.VISIBLE);
                } else {
                    unreadFoundLable.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * 保存提示新消息
     *
     * @param msg
     */
    private void notifyNewIviteMessage(InviteMessage msg) {
        // The invite is saved first so the unread counter is already raised when
        // updateUnreadAddressLable reads it.
        saveInviteMsg(msg);
        // 提示有新消息
        EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
        // 刷新bottom bar消息未读数
        updateUnreadAddressLable();
        // 当前页面如果为消息界面，则刷新界面
        if (currentTabIndex == 1)
        {
            if (mTabMessageFragment != null) {
                mTabMessageFragment.refreshMessage();
            }
        }
    }

    /**
     * 保存邀请等msg
     */
    private void saveInviteMsg(InviteMessage msg) {
        // 保存msg
        inviteMessgeDao.saveMessage(msg);
        // 未读数为0时加1
        User user = MyApplication.getInstance().getContactList()
                .get("item_new_friends");
        // The counter only goes from 0 to 1, so several unread invites still show 1.
        // item_new_friends is the pseudo-contact created in processContactsAndGroups.
        if (user.getUnreadMsgCount() == 0)
            user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
    }

    /**
     * Registers everything onPause removes: the three app broadcast receivers and a fresh
     * mMessageReceiver. It also registers this activity with the chat helper and the event
     * listener, both undone in onStop. Badges are refreshed first so anything missed while paused
     * shows at once.
     */
    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        updateUnreadLabel();
        updateFoundBottom();
        EMChatManager.getInstance().activityResumed();
        // 注册jpush自定义消息接收
        registerMessageReceiver();  // used for receive msg

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rennomex.yunxiao.receiver.JPushReceiver");
        registerReceiver(firstBroadcastReceiver, filter);

        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction("com.rennomex.yunxiao.receiver.tabMessage");
        registerReceiver(tabMessageBroadcastReceiver, msgFilter);

        IntentFilter foundFilter = new IntentFilter();
        foundFilter.addAction("com.rennomex.yunxiao.receiver.foundMessage");
        registerReceiver(foundMessageBroadcastReceiver, foundFilter);

        DemoHXSDKHelper sdkHelper = (DemoHXSDKHelper) DemoHXSDKHelper.getInstance();
        sdkHelper.pushActivity(this);

        // register the event listener when enter the foreground
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged});

    }

    @Override
    protected void onPause() {
    	// Unregisters the four receivers that onResume registered. Each onResume creates a new
    	// MessageReceiver, so mMessageReceiver is always the one registered last.
    	isForeground = false;
        super.onPause();
        unregisterReceiver(firstBroadcastReceiver);
        unregisterReceiver(tabMessageBroadcastReceiver);
        unregisterReceiver(foundMessageBroadcastReceiver);
        unregisterReceiver(mMessageReceiver);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the selected tab index is saved, under the key position.
        outState.putInt("position", index);
    }

    /**
     * 显示帐号在别处登录dialog
     */
    private void showConflictDialog() {
        isConflictDialogShow = true;
        MyApplication.getInstance().logout(null);
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            // clear up global variables
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                conflictBuilder = null;
                                Spf4RefreshUtils.putEMChatLogged(getApplicationContext(),false);
                                Intent intent = new Intent(MainActivity.this, LoginAct2.class);
                                intent.putExtra("isConflict", true);
                                // 添加以下Flags防止 activity叠加
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                overridePendingTransition(R.anim.into_left, R.anim.out_left);

                                finish();
                            }
                        });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
                isConflict = true;
            } catch (Exception e) {
                EMLog.e(TAG, "---------color conflictBuilder error" + e.getMessage());
            }

        }

    }

    /**
     * 帐号被移除的dialog
     */
    private void showAccountRemovedDialog() {
        // Sets the shown flag before anything else, logs out of chat, then shows a non-cancelable
        // dialog unless the activity is finishing. Confirming finishes this screen and opens
        // LoginAct2. If building the dialog throws, the error is logged, the shown flag stays set
        // and isCurrentAccountRemoved stays false.
        isAccountRemovedDialogShow = true;
        MyApplication.getInstance().logout(null);
        String st5 = getResources().getString(R.string.Remove_the_notification);
        if (!MainActivity.this.isFinishing()) {
            // clear up global variables
            try {
                if (accountRemovedBuilder == null)
                    accountRemovedBuilder = new android.app.AlertDialog.Builder(
                            MainActivity.this);
                accountRemovedBuilder.setTitle(st5);
                accountRemovedBuilder.setMessage(R.string.em_user_remove);
                accountRemovedBuilder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                accountRemovedBuilder = null;
                                finish();
                                startActivity(new Intent(MainActivity.this, LoginAct2.class));
                            }
                        });
                accountRemovedBuilder.setCancelable(false);
                accountRemovedBuilder.create().show();
                isCurrentAccountRemoved = true;
            } catch (Exception e) {
                EMLog.e(TAG, "---------color userRemovedBuilder error" + e.getMessage());
            }

        }
    }

    /**
     * 新消息广播接收者
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        /**
         * When the sender's chat screen is open, returning before abortBroadcast leaves the
         * broadcast for ChatActivity. Otherwise it is consumed: a notification is raised if
         * notifications are enabled, then the badge is updated and the message tab refreshed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看

            String from = intent.getStringExtra("from");
            // 消息id
            String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            // 正在与发送者聊天时交由聊天页面处理
            if (ChatActivity.activityInstance != null && from.equals(ChatActivity.activityInstance.getToChatUsername())) {
                return;
            }
            // 终止广播，否则在ChatActivity中会收到这个广播
            abortBroadcast();
            // 消息提示，震动、铃声
            if (EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
                notifyNewMessage(message);
            }

            updateUnreadLabel();
            if (currentTabIndex == 1) {
                Log.d("TabMessageFragment", "NewMessage刷新此页面");

                if (mTabMessageFragment != null) {
                    mTabMessageFragment.refreshMessage();

                }

            }
        }
    }

    /**
     * 新消息提示：震动、铃声、通知栏
     */
    protected void notifyNewMessage(EMMessage message) {
        // Hands the message to the chat helper's notifier, which handles vibration, sound and the
        // notification bar.
        HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
    }

    /**
     * On the app's JPushReceiver action, both home fragments are refreshed, since either may be
     * the one in use. It receives only between onResume and onPause.
     */
    BroadcastReceiver firstBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (firstFragment != null) {
                        firstFragment.refreshMessage();
                    }
                    if (firstFragmentNew != null) {
                        firstFragmentNew.refreshMessage();
                    }
                    
                }
            });

        }
    };

    /**
     * Refreshes the message tab fragment on its own broadcast action, posted to the UI thread;
     * registered only while resumed.
     */
    BroadcastReceiver tabMessageBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTabMessageFragment != null) {
                        mTabMessageFragment.refreshMessage();
                    }
                }
            });

        }
    };

    /**
     * Refreshes the Found badge on its broadcast action; registered only while resumed.
     */
    BroadcastReceiver foundMessageBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFoundBottom();
                }
            });
        }
    };

    /**
     * 连接监听listener
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }

            });
        }

        @Override
        public void onDisconnected(final int error) {
            getResources().getString(R.string.Less_than_chat_server_connection);
            getResources().getString(R.string.the_current_network);
            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == -1023) {
                        // 显示帐号已经被移除
                        showAccountRemovedDialog();
                    } else if (error == -1014) {
                        // 帐号在其他设备登陆，此处不处理
                    }
                }

            });
        }
    }

    /**
     * Shows the Found badge only when getUnreadFoundCountTotal is above 0.
     */
    private void updateFoundBottom() {
        int count = getUnreadFoundCountTotal();
        if (count > 0) {
            unreadFoundLable.setVisibility(View.VISIBLE);
        } else {
            unreadFoundLable.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * MessageReceiver
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds the toast text from the message and optional extras. Message "hi" with extras
            // "{}" gives "message : hi\nextras : {}\n"; with empty extras only the first line is
            // used.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!StringUtils.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    /**
     * 注册jpush自定义消息接收
     */
    public void registerMessageReceiver() {
        // A new receiver object is made on each call and stored in mMessageReceiver for onPause to
        // unregister. SYSTEM_HIGH_PRIORITY puts it ahead of lower-priority ordered receivers for
        // the same action.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * 群组变化监听
     */
    private class MyGroupChangeListener implements GroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter,
                                         String reason) {
            // Acts only for a group already in the local group list; an invitation to any other
            // group returns here with no effect.
            boolean hasGroup = false;
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                if (group.getGroupId().equals(groupId)) {
                    hasGroup = true;
                    break;
                }
            }
            if (!hasGroup)
                return;

            // 被邀请
            String st3 = getResources().getString(R.string.Invite_you_to_join_a_group_chat);
            // Creates an incoming group text message from the inviter to the group, with a random
            // UUID as id, and saves it in the local conversation so the invitation shows up in
            // that chat.
            EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom(inviter);
            msg.setTo(groupId);
            msg.setMsgId(UUID.randomUUID().toString());
            msg.addBody(new TextMessageBody(inviter + st3));
            // 保存邀请消息
            EMChatManager.getInstance().saveMessage(msg);
            // 提醒新消息
            EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();

            // UI work is posted to the main thread. GroupsActivity is refreshed through its static
            // instance only when it is the top activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUnreadLabel();
                    // 刷新ui
                    if (currentTabIndex == 1) {
                        if (mTabMessageFragment != null) {
                            mTabMessageFragment.refreshMessage();
                        }
                    }
                    if (CommonUtils.getTopActivity(MainActivity.this).equals(
                            GroupsActivity.class.getName())) {
                        GroupsActivity.instance.onResume();
                    }
                }
            });

        }

        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {

        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {

        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // 刷新ui
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The refresh is wrapped in a try that only logs, so a failure while
                    // refreshing does not propagate from this callback.
                    try {
                        updateUnreadLabel();
                        if (currentTabIndex == 1) {
                            if (mTabMessageFragment != null) {
                                mTabMessageFragment.refreshMessage();
                            }
                        }
                        if (CommonUtils.getTopActivity(MainActivity.this).equals(
                                GroupsActivity.class.getName())) {
                            GroupsActivity.instance.onResume();
                        }
                    } catch (Exception e) {
                        EMLog.e(TAG, "refresh exception " + e.getMessage());
                    }
                }
            });

        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            // 群组解散，刷新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same refresh as after a removal, without the try: badge, message tab if
                    // shown, and GroupsActivity if it is on top.
                    updateUnreadLabel();
                    if (currentTabIndex == 1) {
                        if (mTabMessageFragment != null) {
                            mTabMessageFragment.refreshMessage();
                        }
                    }
                    if (CommonUtils.getTopActivity(MainActivity.this).equals(
                            GroupsActivity.class.getName())) {
                        GroupsActivity.instance.onResume();
                    }
                }
            });
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer,
                                          String reason) {
            // 用户申请加入群聊
            InviteMessage msg = new InviteMessage();
            // A join request becomes an InviteMessage stamped with the current time and status
            // BEAPPLYED. notifyNewIviteMessage then saves it, raises the counter and refreshes the
            // badge.
            msg.setFrom(applyer);
            msg.setTime(System.currentTimeMillis());
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setReason(reason);
            Log.d(TAG, applyer + " 申请加入群聊：" + groupName);
            msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
            notifyNewIviteMessage(msg);

        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {
            // 加群申请被同意
            String st4 = getResources().getString(R.string.Agreed_to_your_group_chat_application);
            // Like an invitation, the acceptance is recorded as a synthetic incoming group text
            // message from the accepter, saved locally and followed by a new-message notice and a
            // UI refresh.
            EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom(accepter);
            msg.setTo(groupId);
            msg.setMsgId(UUID.randomUUID().toString());
            msg.addBody(new TextMessageBody(accepter + st4));
            // 保存同意消息
            EMChatManager.getInstance().saveMessage(msg);
            // 提醒新消息
            EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUnreadLabel();
                    // 刷新ui
                    if (currentTabIndex == 1) {
                        if (mTabMessageFragment != null) {
                            mTabMessageFragment.refreshMessage();
                        }
                    }
                }
            });

        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner,
                                          String reason) {
            // 加群申请被拒绝，未处理
        }
    }



    public int getUnreadFoundCountTotal() {
        return 0;

    }

    public int getUnreadMsgCountTotal() {
        // The chat-room count is fixed at 0, so the total equals the SDK's unread count over all
        // conversations.
        int chatroomUnreadMsgCount = 0;
        return EMChatManager.getInstance().getUnreadMsgsCount() - chatroomUnreadMsgCount;
    }

    public int getUnreadAddressCountTotal() {
        int unreadAddressCountTotal = 0;
        // Reads the unread count of the item_new_friends pseudo-contact, or 0 when that entry is
        // absent from the contact list.
        if (MyApplication.getInstance().getContactList().get("item_new_friends") != null)
            unreadAddressCountTotal = MyApplication.getInstance().getContactList()
                    .get("item_new_friends").getUnreadMsgCount();
        return unreadAddressCountTotal;

    }

    public void showDialogw(Context context) {
        // Association prompt. Declining only closes it. Agreeing switches to the My tab, position
        // 3 with Found and 2 without, unless index already points there, and sets index and
        // currentTabIndex directly instead of going through onClick.
        new CustomDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.dialog_relation_msgs)
                .setNegativeButton("暂不关联", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("马上关联", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (SpfUpdateUtils.isYunXiao(MainActivity.this)){
                            if (index != 3) {

                                cleanText();
                                tab55.setTextColor(getResources().getColor(R.color.orange_bt));
                                Drawable drawable5 = getResources().getDrawable(
                                        R.drawable.icon55);
                                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
                                        drawable5.getMinimumHeight());
                                tab55.setCompoundDrawables(null, drawable5, null, null);
                                index = 3;
                                replaceFragment(mMyFragment, 0);
                                currentTabIndex = index;
                            }
                        }else {
                            if (index != 2) {

                                cleanText();
                                tab55.setTextColor(getResources().getColor(R.color.orange_bt));
                                Drawable drawable5 = getResources().getDrawable(
                                        R.drawable.icon55);
                                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
                                        drawable5.getMinimumHeight());
                                tab55.setCompoundDrawables(null, drawable5, null, null);
                                index = 2;
                                replaceFragment(mMyFragment, 0);
                                currentTabIndex = index;
                            }
                        }

                    }
                })
                .show();
    }

    /**
     * Passed to firstFragmentNew and youErYuanFragment through setCallBack. Its arguments are a
     * position, whether the kindergarten view is wanted, and a name and nick for the fragment that
     * becomes visible.
     */
    public interface ContactInterface {
        void callBackByWork(int pos, boolean youErYuan,String setName, String setNick);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // For an intent delivered to the running instance, this checks only the account_removed
        // extra, guarded by the same flag as in onCreate.
        if (intent.getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
            showAccountRemovedDialog();
        }
    }




    /**
     * 点击两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: the method returns true, so the system does not finish the
        // activity on its own. On the new platform every press also calls
        // firstFragmentNew.LvDown(). Other keys go to the default handling.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Spf4RefreshUtils.isNewPlf(getApplicationContext())){
                firstFragmentNew.LvDown();
            }
            // A press more than 2000 ms after the last toast shows the toast again and resets
            // mkeyTime; a press within 2000 ms closes every activity. Example: a toast at time T,
            // then a press at T+1500 exits, while a press at T+2500 would only toast again.
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                MyApplication.getInstance().exit();//结束所有activity
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    /**
     * Uses the username as the push alias, after rejecting one that is empty or fails
     * isValidTagAndAlias, each with a toast. The call goes through the handler, so the first
     * attempt and the delayed retries from mAliasCallback share one path.
     */
    private void setAlias() {
        //设置别名方法   唯一标识 userName
        String alias = Spf4RefreshUtils.getUsername(this);
        if (StringUtils.isEmpty(alias)) {
            Toast.makeText(this, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isValidTagAndAlias(alias)) {
            Toast.makeText(this, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // 调用 Handler 来异步设置别名
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }
    /**
     * Collects push tags from local data: school ids, school types, ids of the classes from
     * queryToList4Owner, each child's class id, and the username. A comma-separated type such as
     * "a,b" yields "a" and "b", with empty pieces dropped. The HashSet removes duplicates, so a
     * child in a class the user owns adds that id once.
     */
    private void setTag() {
        SchoolDao schoolDao = new SchoolDao(this);
        ClassesDao classesDao = new ClassesDao(this);
        ChildrenDao childrenDao = new ChildrenDao(this);
        Set<String> tags = new HashSet<>();
        List<School> schools = schoolDao.queryToList();
        if (schools != null && schools.size() != 0) {
            for (School school : schools) {
                if (!StringUtils.isEmpty(school.getSchoolId())) {
                    tags.add(school.getSchoolId());
                }
                if (school.getSchoolType().contains(",")) {
                    for (String type : school.getSchoolType().split(",")) {
                        if (!StringUtils.isEmpty(type)) {
                            tags.add(type);
                        }
                    }
                } else {
                    if (!StringUtils.isBlank(school.getSchoolType()))
                        tags.add(school.getSchoolType());
                }
            }
        }
        List<Classes> classess = classesDao.queryToList4Owner();
        if (classess != null && classess.size() != 0) {
            for (Classes classes : classess) {
                if (!StringUtils.isEmpty(classes.getClassId())) {
                    tags.add(classes.getClassId());
                }
            }
        }
        List<Children> children = childrenDao.queryAll();
        if (children != null && children.size() != 0) {
            for (Children child : children) {
                if (!StringUtils.isEmpty(child.getClassId())) {
                    tags.add(child.getClassId());
                }
            }
        }
        tags.add(Spf4RefreshUtils.getUsername(this));//这是用户名
        Log.d(TAG, tags.toString());
        handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tags));
    }

    private void setCostomMsg(String msg) {
        if (null != msg) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    /**
     * On code 0 the username is stored as the alias, which onCreate checks to avoid setting it
     * again. On 6002 (logged as a timeout) the same alias is sent again after 1000 * 10 = 10,000
     * ms, but only when a network is available. Any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set  alias success";
                    Log.i(TAG, logs);
                    Spf4RefreshUtils.putAlias(getApplicationContext(), Spf4RefreshUtils.getUsername(getApplicationContext()));
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 10s.";
                    Log.i(TAG, logs);
                    if (Network.isNetwork(getApplicationContext())) {
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 10);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * On success the tags are joined with commas and the final comma removed before posting: a set
     * {"s1","c2"} gives "s1,c2," and then "s1,c2", in the set's iteration order. Timeout and other
     * codes are handled as in mAliasCallback, sending the same set again.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    Log.i(TAG, tags.toString());
                    StringBuilder tag = new StringBuilder();
                    for (String tagName : tags) {
                        tag.append(tagName).append(",");
                    }
                    // An empty set gives an empty string, which isBlank rejects, so nothing is
                    // posted; this is the case after logout, which calls setTags with an empty
                    // set.
                    if (!StringUtils.isBlank(tag.toString()))
                        yxApi.postJPushTags(new JpushTagsReqModel(tag.toString().substring(0, tag.length() - 1))).subscribeOn(Schedulers.io())
                                .map(Result::getMsg)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> {
                                }, throwable -> ApiException.exceptionHandler(MainActivity.this, throwable));
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 10s.";
                    Log.i(TAG, logs);
                    if (Network.isNetwork(getApplicationContext())) {
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 10);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Registers the three ordered chat-SDK receivers and a group listener, and calls setAppInited
     * only after they are all in place. It runs from onCreate when chat is already marked as
     * logged in, and from the login success callback; each call adds another group listener.
     */
    private void EMChatConfig() {

        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(
                EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 5 makes these receivers run before lower-priority receivers of the same ordered
        // broadcasts, which is what lets abortBroadcast in them hold those broadcasts back.
        intentFilter.setPriority(5);
        registerReceiver(msgReceiver, intentFilter);
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(5);
        registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
        /**
         * 注册一个cmd消息的BroadcastReceiver
         */
        IntentFilter cmdMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getCmdMessageBroadcastAction());
        cmdMessageIntentFilter.setPriority(5);
        registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);

        // 注册群聊相关的listener
        EMGroupManager.getInstance().addGroupChangeListener(new MyGroupChangeListener());

        EMChat.getInstance().setAppInited();
        EMChat.getInstance().setDebugMode(false);

    }

    private void EMChatLogin() {
        // Logs into the chat server with the stored username and MD5 password, and does nothing
        // when either is empty. SDK callbacks may come on another thread, so both outcomes post
        // their work to the UI thread.
        if (!StringUtils.isEmpty(Spf4RefreshUtils.getUsername(MainActivity.this)) &&
                !StringUtils.isEmpty(Spf4RefreshUtils.getMD5PassWord(MainActivity.this))) {

            EMChatManager.getInstance()
                    .login(Spf4RefreshUtils.getUsername(MainActivity.this),
                            Spf4RefreshUtils.getMD5PassWord(MainActivity.this),
                            new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Log.d(TAG, "登陆聊天服务器成功！");
                                            // On success the logged flag is stored first;
                                            // EMChatConfig and the contact load then run, and any
                                            // exception from them is printed without undoing the
                                            // flag.
                                            Spf4RefreshUtils.putEMChatLogged(MainActivity.this,true);
                                            MyApplication.getInstance().setUserName(Spf4RefreshUtils.getUsername(MainActivity.this));
                                            MyApplication.getInstance().setPassword(Spf4RefreshUtils.getMD5PassWord(MainActivity.this));
                                            try {
                                                EMChatConfig();

                                                // 处理好友和群组
                                                processContactsAndGroups();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, final String message) {
                                    Log.d(TAG, "登陆聊天服务器失败！" + code + "==" + message);
                                    // A failed login clears the logged flag, so the next onCreate
                                    // tries EMChatLogin again instead of going straight to
                                    // EMChatConfig.
                                    Spf4RefreshUtils.putEMChatLogged(MainActivity.this,false);
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // -1005：已登录，不提示
                                            if (code != -1005) {
                                                Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
        }
    }

    private void Net4UpdPassword2Easemob() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", "UserService$$UpdPwdEasemob$$V01");
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                try {
                    JSONObject object = result.getJSONObject(0);
                    if (object.getBoolean("success")) {
                        //更新口令成功后调用登陆函数
                        EMChatLogin();
                    } else {
                        EMChat.getInstance().setAutoLogin(false);
                        ToastUtils.show(getApplicationContext(), object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }
    /**
     * 处理好友和群组
     */
    private void processContactsAndGroups() throws EaseMobException {
        // 每次登陆都去获取好友username
        List<String> usernames = EMContactManager.getInstance().getContactUserNames();
        // Rebuilds the contact list from the server's usernames, with an index header for each,
        // and adds the item_new_friends pseudo-contact that holds the invite counter. The map goes
        // into MyApplication and the same users are saved through UserDao. Groups are fetched
        // asynchronously and each is unblocked on its own thread, so one failure does not stop the
        // others.
        EMLog.d("roster", "contacts size: " + usernames.size());
        Map<String, User> userlist = new HashMap<>();
        for (String username : usernames) {
            User user = new User();
            user.setUsername(username);
            setUserHearder(username, user);
            userlist.put(username, user);
        }
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);
        userlist.put("item_new_friends", newFriends);
        // 存入内存
        MyApplication.getInstance().setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(this);
        List<User> users = new ArrayList<>(userlist.values());
        dao.saveContactList(users);
        // 获取群聊列表并解除群消息屏蔽
        EMGroupManager.getInstance().asyncGetGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {


            @Override
            public void onSuccess(List<EMGroup> value) {
                for (final EMGroup group : value) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                EMGroupManager.getInstance().unblockGroupMessage(group.getGroupId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                ToastUtils.show(MainActivity.this, errorMsg);
            }
        });
    }

    /**
     * Builds the index letter for contact lists from the nick, or the username when the nick is
     * empty. item_new_friends gets an empty header and a leading digit gives "#". Otherwise the
     * first character goes through HanziToPinyin and the first letter of the result is
     * upper-cased. A result outside a–z after lower-casing becomes "#"; for example "7days" gives
     * "#".
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick())) {
            headerName = user.getNick();

        } else {
            headerName = user.getUsername();

        }
        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
                    .toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Called by the chat SDK for the three events registered in onResume. Only a new message
        // raises a notification, and only if notifications are enabled; all three update the badge
        // and message tab through refreshUI, which moves to the UI thread.
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) event.getData();
                //提示新消息
                if(EMChatManager.getInstance().getChatOptions().getNotificationEnable()) {
                    HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
                }
                refreshUI();
                break;
            }
            case EventOfflineMessage: {
                refreshUI();
                break;
            }
            case EventConversationListChanged: {
                refreshUI();
                break;
            }
            default:
                break;
        }
    }

    private void refreshUI() {
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
                // The message fragment is refreshed only when tab 1 is showing; the badge is
                // updated in every case.
                if (currentTabIndex == 1) {
                    Log.d("TabMessageFragment", "refreshUI");
                    if (mTabMessageFragment != null) {
                        mTabMessageFragment.refreshMessage();

                    }
                }

            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation; after this the listener gets no
        // more fixes.
        destroyLocation();
        if (conflictBuilder != null) {
            conflictBuilder.create().dismiss();
            conflictBuilder = null;
        }

    }
    //停止定位
    private void stopLocation(){
        // 停止定位
        locationClient.stopLocation();
    }
    //销毁定位
    private void destroyLocation(){
        // The null check and the reset to null make a second call do nothing.
        if (null != locationClient){
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

}
