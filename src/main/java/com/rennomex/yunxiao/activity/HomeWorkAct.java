/*
 * Shows a class's homework messages and lets the user page through them, open one, acknowledge it
 * or send a new one. initView reads the school id, sets up the title bar and loads classes from
 * the local database into initlist. initlist wires the list adapter, the class spinner and the
 * pull-down / pull-up listeners. Each of these listeners, and onActivityResult, first sets the
 * shared fields classId, isGuardian, createDate and pullOrPush, then calls Net4GetHomeWork, which
 * reads them to build its request. The inner adapter draws rows from the same list that the
 * network callbacks change.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MySpinnerAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.HomeWork;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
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

public class HomeWorkAct extends BaseActivity {

    /**
     * Each selection sets classId and isGuardian for the list that follows; its position is stored
     * in selectionPos.
     */
    private Spinner spinner; //年级和班级
    private PullToRefreshListView pullListView;
    private HomeWorkAdapter homeWorkAdapter;
    /**
     * This same instance is handed to HomeWorkAdapter, so changing it and then calling
     * notifyDataSetChanged updates the list. LinkedList allows addFirst when newer items are
     * prepended.
     */
    private LinkedList<HomeWork> homeWorkItems;// 数据内容
    private LoadingDialog dialog;
    /**
     * Shared request state read by Net4GetHomeWork. isGuardian is "0" for the user's own class and
     * "1" otherwise. createDate is the paging anchor date, and pullOrPush is the direction sent
     * with it.
     */
    private String schoolId, isGuardian, classId, createDate, pullOrPush;
    /**
     * Request codes that tell onActivityResult whether the detail screen or the send screen
     * returned.
     */
    public static final int REQUSET_DEL = 1;
    public static final int REQUSET_SEND = 2;
    /**
     * Spinner index of the current class, compared with the class a new homework was sent to.
     */
    private int selectionPos;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // Must be read before getClassList runs, because the user and class queries are keyed by
        // schoolId.
        schoolId = Spf4RefreshUtils.getSchoolId(getApplicationContext());
        initTitleBar();
        spinner = (Spinner) findViewById(R.id.class_spinner);
        pullListView = (PullToRefreshListView) findViewById(R.id.listView_msg);
        // Created before initlist so the adapter wraps this list and not null.
        homeWorkItems = new LinkedList<HomeWork>();    
        dialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);
        // With no classes, initlist only shows a warning and returns, so no adapter or listeners
        // get attached.
        initlist(getClassList());
        
        // List positions are one ahead of homeWorkItems, so every lookup here uses position - 1.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent(HomeWorkAct.this, ContentDetailsAct.class);
                // Builds the detail title as subject followed by ":title". For example, "Math" and
                // "Ch 3" give "Math:Ch 3", and an empty title gives just "Math".
                String title = (StringUtils.isEmpty(homeWorkItems.get(position - 1).getHomeworkTitle())) ? "" : (":" + homeWorkItems
                        .get(position - 1).getHomeworkTitle());
                String subject = (StringUtils.isEmpty(homeWorkItems.get(position - 1).getCourse_name())) ? "" : homeWorkItems
                        .get(position - 1).getCourse_name();
                intent.putExtra("messageId", homeWorkItems.get(position - 1).getMessageId());
                intent.putExtra("title", subject + title);
                intent.putExtra("date", homeWorkItems.get(position - 1).getSenderDate());
                
                intent.putExtra("num", homeWorkItems.get(position - 1).getRecAndAllCount());
                // The receipt count is shown only when the user is viewing their own class
                // (isGuardian "0").
                intent.putExtra("showNum", StringUtils.isEquals("0", isGuardian));
                intent.putExtra("titlename", "通知详情");
                // The index is echoed back in the result, so onActivityResult can delete or update
                // that exact item.
                intent.putExtra("position", position - 1);
                intent.putExtra("isChangeReceive", isGuardian);
                intent.putExtra("classId", classId);
                startActivityForResult(intent, REQUSET_DEL);                
            }
        });
    }

    /**
     * Looks up the current user for this school. Roles containing "schooladmin" or
     * "schoolPrincipal" get every class of the school; other users get only their own classes. A
     * missing user or role only shows a toast and returns an empty list. The database is queried
     * again on every call.
     */
    private List<Classes> getClassList() {        
        List<Classes> classList = new ArrayList<Classes>();
        ClassesDao classesDao = new ClassesDao(getApplicationContext());
        CurrentUserDao currentUserDao = new CurrentUserDao(getApplicationContext());
        CurrentUser currentUser = currentUserDao.queryToCurrentUser(new String[]{schoolId});
        if(currentUser != null && currentUser.getRolevalue() != null){
            // contains matches substrings within the role string, not whole role names.
            if (currentUser.getRolevalue().contains("schooladmin")
                || currentUser.getRolevalue().contains("schoolPrincipal")) {
                classList = classesDao.selectAllClass4NoFinishSchool(schoolId);
            } else {
                classList = classesDao.selectOwnerClass4NoFinishSchool(schoolId);

                if (classList.size() == 0) {
                    // A non-admin with no own classes cannot send homework, so the send button is
                    // hidden.
                    hidebtn_right();
                }
            }
        }else{
            ToastUtils.show(this, "当前没有身份标识，请到设置中刷新数据。");
        }
        return classList;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // The title comes from the launching intent; the send button appears only if "showSendBt"
        // is true.
        setTitle(getIntent().getStringExtra("titlename"));
        if (getIntent().getBooleanExtra("showSendBt", false)) {
            showbtn_right();
            setbtn_rightImage(R.drawable.bianji_black);
        }else 
            hidebtn_right();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if(Activity.RESULT_OK == resultCode){
            
            if (REQUSET_DEL == requestCode) {
                // A default of -1 means no position was returned, and the list is left as it is.
                int position = data.getIntExtra("position", -1);
                if (position > -1) {
                    // The detail screen reports either a deletion (isDel) or that the item was
                    // acknowledged, which sets isReceived to "1".
                    if(data.getBooleanExtra("isDel", false))
                        homeWorkItems.remove(position);
                    else if(position < homeWorkItems.size())
                        homeWorkItems.get(position).setIsReceived("1");
                    homeWorkAdapter.notifyDataSetChanged();
                }   
                
            } else if (REQUSET_SEND == requestCode) {
                // Finds the spinner index of the class the new homework went to; temPos stays -1
                // if no class id matches.
                int temPos = -1;
                // getClassList re-queries the database on each iteration and for each comparison.
                for (int i = 0;i<getClassList().size();i++) {
                    if(StringUtils.isEquals(getClassList().get(i).getClassId(), data.getStringExtra("receiveClassId"))){
                        temPos = i;
                        break;
                    }                                            
                }
                // If that class is already shown, a pull from the newest item brings in the new
                // homework. Otherwise, changing the spinner selection triggers onItemSelected,
                // which reloads the list for that class.
                if(selectionPos == temPos){
                    
                    if (null != homeWorkItems && 0 != homeWorkItems.size())
                        createDate = homeWorkItems.get(0).getSenderDate();
                    else
                        createDate = TimeUtils.getCurrentTimeInString();
                    pullOrPush = "pull";
                    Net4GetHomeWork();
                    
                }else                 
                    spinner.setSelection(temPos);
                
            }      
        }        
    }
        
    /**
     * Sends the list request with the stored credentials and the shared fields, so callers must
     * set classId, isGuardian, createDate and pullOrPush first. On success the array is parsed
     * with Gson and merged into homeWorkItems. Both callbacks end the refresh animation and close
     * the loading dialog if it is showing.
     */
    public void Net4GetHomeWork() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId", schoolId);
        map.put("isGuardian", isGuardian);
        map.put("classId", classId);
        map.put("createDate", createDate);
        map.put("pullOrPush", pullOrPush);
        map.put("serviceId", "MessageService$$LstHomeWork$$V02");
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            
            @Override
            public void onSuccess(JSONArray result) {
                // An empty page only ends the loading state; the current items are kept.
                if (result.length() == 0) {
                    dialog.dismiss();
                    homeWorkAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                } else {
                    List<HomeWork> list = new Gson().fromJson(result.toString(),
                            new TypeToken<List<HomeWork>>() { }.getType());
                    
                    // A visible footer means a pull-up is in progress, so the page is appended.
                    // Otherwise it is prepended in reverse so the server's order is kept: page
                    // [A,B,C] is added as C, then B, then A, giving A,B,C followed by the old
                    // items.
                    if (pullListView.isFooterShown()) {
                        homeWorkItems.addAll(list);
                    } else {
                        for (int i = list.size() - 1; i >= 0; i--)
                            homeWorkItems.addFirst(list.get(i));
                    } 
                    
                    homeWorkAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                    // Pull refreshes never open the dialog; only spinner selection does, hence the
                    // check.
                    if(dialog.isShowing())
                        dialog.dismiss();
                }
            }
        }, new NetConnection.FailCallback() {
            
            @Override
            public void onFail(String result) {
                if(dialog.isShowing())
                    dialog.dismiss();
                // The refresh must be ended on failure too, or the indicator keeps spinning.
                pullListView.onRefreshComplete();
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }
    
    @Override
    protected void rightOnClick() {     
        super.rightOnClick();
        // Opens the send screen as homework; its result goes to the REQUSET_SEND branch.
        startActivityForResult(new Intent(this, SendHomeWorkAct.class).putExtra("type", "homework").putExtra("titlename", getIntent().getStringExtra("titlename")), REQUSET_SEND);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initlist(List<Classes> classList) {
        // Without classes there is nothing to select, so no list or spinner is set up.
        if(null == classList || 0 == classList.size()){
            ToastUtils.show(HomeWorkAct.this, getString(R.string.warning_no_class));
            return;
        }
        
        // The first load anchors at the current time, using "push".
        createDate = TimeUtils.getCurrentTimeInString();
        pullOrPush = "push";
        
        // BOTH enables pull-down refresh as well as pull-up loading.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH); 
        homeWorkAdapter = new HomeWorkAdapter(getApplicationContext(), homeWorkItems);
        pullListView.setAdapter(homeWorkAdapter);
        MySpinnerAdapter adapter = new MySpinnerAdapter(this,R.layout.spinner_list, classList,spinner);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);        
        spinner.setAdapter(adapter);
        
        // setDropDownVerticalOffset and setDropDownWidth exist only from API 16, so older devices
        // skip them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            spinner.setDropDownVerticalOffset(20);
            spinner.setDropDownWidth(ScreenUtils.getScreenWidth(this));  
        }
        
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
             
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down anchors on the first (newest shown) item's date, or on now when the
                // list is empty.
                if (0 == homeWorkItems.size()) 
                    createDate = TimeUtils.getCurrentTimeInString();
                 else  
                    createDate = homeWorkItems.get(0).getSenderDate();                
                pullOrPush = "pull";
                
                pullListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
                // When offline the refresh is ended at once so the indicator does not hang.
                if (Network.isNetwork(getApplicationContext()))
                    Net4GetHomeWork();
                else {
                    ToastUtils.show(getApplicationContext(),
                            getResources().getString(R.string.network_fail));
                    pullListView.onRefreshComplete();
                }
            }
             
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up anchors on the last item's date, so the next page continues from the
                // end of the list.
                if (0 != homeWorkItems.size()) 
                    createDate = homeWorkItems.get(homeWorkItems.size() - 1).getSenderDate();
                 else       
                    createDate = TimeUtils.getCurrentTimeInString();                  
                pullOrPush = "push";
                
                pullListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
                if (Network.isNetwork(getApplicationContext()))
                    Net4GetHomeWork();
                else {
                    ToastUtils.show(getApplicationContext(),
                            getResources().getString(R.string.network_fail));
                    pullListView.onRefreshComplete();
                }
            }
        });
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // A Spinner also reports its initial selection, so this listener performs the
                // first load as well.
                selectionPos = position;
                classId = getClassList().get(position).getClassId();
                // An owner class ("1") gives isGuardian "0"; any other value gives "1". This
                // changes both the request and how the row buttons behave.
                if(StringUtils.isEquals("1", getClassList().get(position).getIsOwnerClass()))
                    isGuardian = "0";
                else
                    isGuardian = "1"; 
                createDate = TimeUtils.getCurrentTimeInString();
                pullOrPush = "push";
                
                if (Network.isNetwork(getApplicationContext())) {
                    dialog.show();
                    // Old rows are cleared before the fetch so the previous class's items never
                    // mix with the new one's.
                    homeWorkItems.clear();
                    homeWorkAdapter.notifyDataSetChanged();
                    Net4GetHomeWork();
                } else 
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    

    /**
     * Draws rows from mList, which is the activity's homeWorkItems, and reads the activity's
     * current isGuardian and classId at bind time.
     */
    public class HomeWorkAdapter extends MyAdapter<HomeWork>{
        
        public List<HomeWork> mList;
        public Context mContext;
        
        public HomeWorkAdapter(Context context, List<HomeWork> list) {
            super(context, list);
            mList = list;
            mContext = context;
        }

        @Override
        public int getContentView() {
            return R.layout.item_homework; 
        }

        @Override
        public void onInitView(View v, final int position) {
            TextView sender = (TextView) get(v, R.id.sender_homework_item);
            TextView time = (TextView) get(v, R.id.time_homework_item);
            TextView content = (TextView) get(v, R.id.title_homework_item);
            TextView week = (TextView) get(v, R.id.week_homework_item);
            TextView subject = (TextView) get(v, R.id.subject_homework_item);
            Button btn = (Button) get(v, R.id.btn_homework_item);
            
            sender.setText(mList.get(position).getSenderUserNick());
            // senderDate is parsed with Long.valueOf, so a missing or non-numeric value throws
            // NumberFormatException.
            time.setText(TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_MIN));
            // Messages with empty text show "[图片]" as a placeholder.
            String contentStr = StringUtils.isEmpty(mList.get(position).getHomeworkContent())?"[图片]":mList.get(position).getHomeworkContent();
            content.setText(contentStr);
            if(StringUtils.isEmpty(mList.get(position).getCourse_name()))
                subject.setVisibility(View.INVISIBLE);
            else{
                subject.setVisibility(View.VISIBLE);
                subject.setText(mList.get(position).getCourse_name());
            }
            String weekStr = TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_WEEK);
            // The week label appears on the first row and on every row whose week text differs
            // from the row above. Consecutive rows from the same week therefore sit under a single
            // label.
            if (position == 0) {
                week.setVisibility(View.VISIBLE);
                week.setText(weekStr);
            } else{
                String lastInitial = TimeUtils.getTime(Long.valueOf(mList.get(position - 1).getSenderDate()), TimeUtils.DATE_FORMAT_WEEK);
                if (StringUtils.isEquals(weekStr, lastInitial))
                    week.setVisibility(View.GONE);
                else {
                    week.setVisibility(View.VISIBLE);
                    week.setText(weekStr);
                }
            }
            
            // Non-owners (isGuardian "1") get an acknowledge button that is enabled only while
            // isReceived is "0". Owners see the received/all count instead.
            if(StringUtils.isEquals("1", isGuardian)){
                if(StringUtils.isEquals("0", mList.get(position).getIsReceived())){
                    btn.setText("收到");
                    btn.setEnabled(true);
                    btn.setTextColor(mContext.getResources().getColor(R.color.blue_bg));
                }else{
                    btn.setEnabled(false);
                    btn.setText("已收到");
                    btn.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
            }else{
                btn.setText(mList.get(position).getRecAndAllCount());
                btn.setEnabled(true);
            }
                
            // The listener is set again on each bind, so it captures the row's current position.
            btn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Non-owners acknowledge the item; owners open the list of non-receivers for
                    // this class and message.
                    if(StringUtils.isEquals("1", isGuardian))
                        Net4AddPraise(v, mList.get(position).getMessageId(), position);
                    else 
                        startActivity(new Intent(HomeWorkAct.this, ShowNoReceivedNameAct.class)
                                    .putExtra("classId", classId)
                                    .putExtra("messageId", mList.get(position).getMessageId()));
                }
            });
        }
    }
    
    /**
     * Posts an AddPraise request for one message. On success it greys out the tapped button and
     * marks the item as received in the list.
     */
    public void Net4AddPraise(final View v, String messageId, final int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$AddPraise$$V01");
        map.put("messageId", messageId);
        new NetConnection(this, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                ((Button)v).setEnabled(false);
                ((Button)v).setText("已收到");
                ((Button)v).setTextColor(getResources().getColor(R.color.gray));
                // The model must change too, because rows are rebound from mList; without this the
                // button would show "收到" again after scrolling.
                homeWorkItems.get(position).setIsReceived("1");
                homeWorkAdapter.notifyDataSetChanged();
                ToastUtils.show(HomeWorkAct.this, "发送成功");
            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                // On failure the button stays enabled, so the user can tap again.
                ToastUtils.show(HomeWorkAct.this, result);
            }
        }, map);
    }
}
