/*
 * Shows a school's posts ("moments") for one class at a time, picked from a spinner, lets the user
 * comment on or reply to a post, and lets them copy or delete their own replies. Pages are fetched
 * from the server by Net4GetStudentStyle, which reads shared fields: classId and isGuardian are
 * set by the spinner, and createDate and pullOrPush are set by the pull-down or pull-up gestures.
 * The adapter's comment callback records which post and reply are targeted, then the send button
 * calls Net4AddComment or Net4Reply, whose success callbacks append the returned comment to that
 * post. A context menu activity and the send activity report back through onActivityResult, which
 * copies or deletes a reply, or switches the spinner to the class that was just posted to.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MySpinnerAdapter;
import com.rennomex.yunxiao.adapter.SmListAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.SplendidMoment;
import com.rennomex.yunxiao.db.bean.comment;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes 1 and 2 are matched in onActivityResult for the context-menu request; the posting
 * screen is told apart by its own request code, REQUSET_SEND.
 */
public class SplendidMomentAct extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_CONTEXT_MENU = 1;
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    private static final int RESULT_CODE_TOSEND = 3;
    private PullToRefreshListView pullListView;
    private LoadingDialog dialog;
    private SmListAdapter smAdapter;

    /**
     * Backing list shared with SmListAdapter, newest post first; pull-down results are prepended
     * and pull-up results appended, and the list view only sees changes after
     * notifyDataSetChanged.
     */
    private LinkedList<SplendidMoment> smItems;
    /**
     * Paging cursor sent as createDate: the current time for a fresh load, otherwise the sender
     * date of the first item (pull) or the last item (push).
     */
    private String createDate;
    /**
     * Either "pull" or "push"; always set together with createDate before each fetch.
     */
    private String pullOrPush;
    private InputMethodManager inputMethodManager;
    /**
     * Id of the post being commented on; set in onListen and cleared when the input bar is closed.
     */
    private String messageId;
    private EditText sendComment_edit;
    private LoadingDialog delDialog;
    private LinearLayout ll;
    /**
     * Index in smItems of the post being commented on; -1 until a post is chosen, and read by the
     * comment and reply success callbacks.
     */
    private int commentPosition = -1;
    private ClipboardManager clipboard;
    private boolean mIsReply;
    /**
     * Spinner entries in this order: owner classes of the unfinished school, an optional "all"
     * entry for admin roles, a school-album entry with an empty classId, then classes of the
     * finished school. Spinner positions index this list directly.
     */
    private List<Classes> classList;
    private String schoolId;
    private LinearLayout title_left_classround;
    private LinearLayout title_right_classround;
    private MySpinnerAdapter adapter;
    private String classId;
    /**
     * Sent to the server as "0" when the selected entry's isOwnerClass is "1", and as "1"
     * otherwise.
     */
    private String isGuardian;
    Classes allClasses;
    Spinner spinner;
    /**
     * Request code for the posting screen; its value 2 differs from REQUEST_CODE_CONTEXT_MENU (1),
     * so onActivityResult can tell the two apart.
     */
    private int REQUSET_SEND=2;
    /**
     * For a reply, the user id of the commenter being answered; sent as commentId by Net4Reply.
     */
    private String replyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are looked up and wired in initView.
        setContentView(R.layout.splendidmoment);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        title_left_classround = (LinearLayout) findViewById(R.id.title_left_classround);
        title_right_classround = (LinearLayout) findViewById(R.id.title_right_classround);
        title_left_classround.setOnClickListener(this);
        title_right_classround.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        ClassesDao classesDao = new ClassesDao(getApplicationContext());
        schoolId = Spf4RefreshUtils.getSchoolId(getApplicationContext());
        // The posting button appears only when the launching intent sets showSendBt; the class
        // checks below can still hide or show it.
        if (getIntent().getBooleanExtra("showSendBt", false)) {
            title_right_classround.setVisibility(View.VISIBLE);
            setbtn_rightImage(R.drawable.bianji_black);
        } else {
            title_right_classround.setVisibility(View.INVISIBLE);
        }
        setTitle(getIntent().getStringExtra("titlename"));
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pullListView = (PullToRefreshListView) findViewById(R.id.splendidmoment_list);
        ll = (LinearLayout) findViewById(R.id.send_ll_sm);
        sendComment_edit = (EditText) findViewById(R.id.send_comment_sm_edit);
        Button sendComment_bt = (Button) findViewById(R.id.send_comment_sm_bt);
        classList = new ArrayList<Classes>();

        Drawable norDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.qian_huise), 0, 10);
        Drawable pressedDrawable = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 10);
        sendComment_bt
                .setBackgroundDrawable(SelectorUtils.createSelector(norDrawable, pressedDrawable, pressedDrawable));

        smItems = new LinkedList<SplendidMoment>();

        // First load asks for items older than now, using the "push" mode.
        createDate = TimeUtils.getCurrentTimeInString();
        pullOrPush = "push";
        CurrentUserDao currentUserDao = new CurrentUserDao(getApplicationContext());
        CurrentUser currentUser = currentUserDao.queryToCurrentUser(new String[]{
                Spf4RefreshUtils.getSchoolId(getApplicationContext())
        });
        // Built here but appended only after the optional "all" entry, so it sits after that entry
        // in the spinner.
        Classes classes = new Classes();
        classes.setClassId("");
        classes.setClassNick("学校相册");
        classes.setSchoolId(schoolId);
        classes.setIsOwnerClass("1");
        classList = classesDao.selectOwnerClass4NoFinishSchool(schoolId);
        // With no owner classes the posting button is hidden even if showSendBt was set; only the
        // admin branch below shows it again.
        if (classList.size() == 0)
            title_right_classround.setVisibility(View.INVISIBLE);
        if (currentUser != null && currentUser.getRolevalue() != null) {
            // Role match is by substring on rolevalue; admins and principals get an extra entry
            // whose classId is "all", and the posting button is enabled for them.
            if (currentUser.getRolevalue().contains("schooladmin") || currentUser.getRolevalue().contains("schoolPrincipal")) {
                allClasses = new Classes();
                allClasses.setClassId("all");
                allClasses.setClassNick("全部班级");
                allClasses.setSchoolId(schoolId);
                allClasses.setIsOwnerClass("1");
                classList.add(allClasses);
                title_right_classround.setVisibility(View.VISIBLE);
                setRightClickable(true);
            }
        } else {
            // A missing user or role only shows a toast; the spinner still gets the album entry
            // and the finished-school classes.
            ToastUtils.show(SplendidMomentAct.this, "当前没有身份标识，请到设置中刷新数据。");
        }
        classList.add(classes);
        classList.addAll(classesDao.selectOwnerClass4FinishSchool(schoolId));
        List<String> classNameList = new ArrayList<String>();
        for (Classes classItem : classList) {
            classNameList.add(classItem.getClassNick());
        }
        spinner = (Spinner) findViewById(R.id.class_spinners);
        // The adapter is given classList itself, so spinner positions and list indices line up.
        adapter = new MySpinnerAdapter(this, R.layout.spinner_list_banjiquan, classList, spinner, true);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner.setAdapter(adapter);
        // Drop-down offset and width setters need API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownVerticalOffset(10);
            spinner.setDropDownWidth(ScreenUtils.getScreenWidth(SplendidMomentAct.this));
        }
        dialog = new LoadingDialog(this, getString(R.string.loading));
        dialog.setCanceledOnTouchOutside(true);

        // BOTH enables pull-down refresh and pull-up load-more on the same list.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        smAdapter = new SmListAdapter(this, smItems);
        pullListView.setAdapter(smAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down uses the newest item's sender date as the cursor, or now when the list
                // is empty.
                if (smItems.size() == 0) {
                    createDate = TimeUtils.getCurrentTimeInString();
                } else {
                    createDate = smItems.get(0).getSenderDate();
                }
                pullOrPush = "pull";
                pullListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
                if (Network.isNetwork(getApplicationContext())) {
                    Net4GetStudentStyle();
                } else {
                    // Offline, onRefreshComplete must still be called, or the refresh header stays
                    // spinning.
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up uses the oldest (last) item's sender date as the cursor.
                if (smItems.size() != 0) {
                    itemCountBeforeLoad = smItems.size();
                    createDate = smItems.get(smItems.size() - 1).getSenderDate();
                } else {
                    createDate = TimeUtils.getCurrentTimeInString();
                }
                pullOrPush = "push";
                pullListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");

                if (Network.isNetwork(getApplicationContext())) {
                    Net4GetStudentStyle();
                } else {
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }
        });

        smAdapter.setSendCommentCallback(new SmListAdapter.SendCommentCallback() {

            @Override
            public void onListen(int position, int itemPosition, boolean isReply) {
                // Tapping a reply written by the current user opens ContextMenu with type 5 and
                // both indices; any other tap opens the input bar to comment or reply.
                if (isReply
                        && StringUtils.isEquals(smItems.get(position).getComment().get(itemPosition).getCommentUsername(),
                        Spf4RefreshUtils.getUsername(getApplicationContext()))) {
                    startActivityForResult(new Intent(SplendidMomentAct.this, ContextMenu.class)
                                    .putExtra("position", position)
                                    .putExtra("itemPosition", itemPosition)
                                    .putExtra("type", 5),
                            REQUEST_CODE_CONTEXT_MENU);
                } else {
                    // Toggles the keyboard on; the success callbacks toggle it again after
                    // sending.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    sendComment_edit.setFocusable(true);
                    sendComment_edit.setFocusableInTouchMode(true);
                    sendComment_edit.requestFocus();
                    commentPosition = position;
                    mIsReply = isReply;
                    ll.setVisibility(View.VISIBLE);
                    // The post id is sent as messageId whether this is a plain comment or a reply.
                    messageId = smItems.get(position).getStudentStyleId();
                    if (isReply) {
                        String replyName = smItems.get(position).getComment().get(itemPosition).getCommentUserNick();
                        // The replied-to user's id, not a comment id, is what Net4Reply later
                        // sends as commentId.
                        replyId = smItems.get(position).getComment().get(itemPosition).getCommentUserId();
                        sendComment_edit.setHint("回复" + replyName + ":");
                        sendComment_edit.setHintTextColor(getResources().getColor(R.color.huise));
                    }
                }

            }
        });
        // A Spinner also reports its initial selection, so this listener drives the first load as
        // well as each class change.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so onActivityResult can tell whether the posted-to class is already
                // showing.
                selectionPos = position;
                classId = classList.get(position).getClassId();
                // For example, a class with isOwnerClass "1" sends isGuardian "0".
                if (StringUtils.isEquals("1", classList.get(position).getIsOwnerClass())) {
                    isGuardian = "0";
                } else {
                    isGuardian = "1";
                }
                createDate = TimeUtils.getCurrentTimeInString();
                pullOrPush = "push";
                if (Network.isNetwork(getApplicationContext())) {
                    dialog.show();
                    // Clearing first makes the new class's results replace the old ones; with the
                    // footer hidden, they go through the prepend path into an empty list.
                    smItems.clear();
                    smAdapter.notifyDataSetChanged();
                    Net4GetStudentStyle();
                } else {
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sendComment_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text only shows a toast; otherwise mIsReply chooses between a reply and a
                // plain comment on messageId.
                if (!StringUtils.isEmpty(sendComment_edit.getText().toString())) {
                    if (Network.isNetwork(getApplication())) {
                        dialog.show();
                        if (mIsReply) {
                            Net4Reply(messageId, sendComment_edit.getText().toString(),replyId);
                        } else {
                            Net4AddComment(messageId, sendComment_edit.getText().toString());
                        }

                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.content_not_null));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case RESULT_CODE_COPY: // 复制消息
                    // The context menu returns the post and reply indices it was launched with,
                    // which locate the reply to copy.
                    String copy = smItems.get(data.getIntExtra("position", -1)).getComment()
                            .get(data.getIntExtra("itemPosition", -1)).getCommentContent();
                    clipboard.setText(copy);
                    break;
                case RESULT_CODE_DELETE:
                    // For delete, the reply object itself is passed, so removal in Net4DelCommnet
                    // goes by object rather than by its index.
                    delDialog = new LoadingDialog(getApplicationContext(), getString(R.string.deleting));
                    Net4DelCommnet(data.getIntExtra("position", -1),
                            smItems.get(data.getIntExtra("position", -1)).getComment()
                                    .get(data.getIntExtra("itemPosition", -1)));
                    break;

                default:
                    break;
            }
        } else if (REQUSET_SEND == requestCode && resultCode == Activity.RESULT_OK) {
            // Finds the spinner index whose classId equals the receiveClassId returned by the
            // posting screen.
            int temPos = -1;
            for (int i = 0; i < classList.size(); i++) {
                if (StringUtils.isEquals(classList.get(i).getClassId(), data.getStringExtra("receiveClassId"))) {
                    temPos = i;
                    break;
                }

            }
            // Selecting the position that is already selected would not reload the list, so the
            // pull-to-refresh view is put into its refreshing state instead.
            if (selectionPos == temPos) {
                pullListView.setRefreshing(true);
                return;
            }
            // A different position fires onItemSelected, which clears the list and loads that
            // class.
            spinner.setSelection(temPos);
        }
    }

    private int itemCountBeforeLoad = 0;

    /**
     * Returns true when the event lies outside v's bounds in window coordinates, and false when it
     * is inside or v is null. Bounds are strict, so edge points count as outside. For example, a
     * view at left 0, top 1000, 720 wide and 100 high gives top 1000 and bottom 1100, so a tap at
     * y 500 returns true.
     */
    public boolean isClickEt(View v, MotionEvent event) {
        boolean result = false;
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {

            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The check runs even while the bar is GONE; a zero-size view makes every tap count as
            // outside.
            if (isClickEt(ll, event)) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {

                    inputMethodManager.hideSoftInputFromWindow(ll.getWindowToken(), 0);
                    ll.setVisibility(View.GONE);
                    sendComment_edit.setText("");
                    messageId = "";
                }
            }
            result = super.dispatchTouchEvent(event);
        } else {
            result = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open input bar and discards its text; the next one
        // finishes the activity.
        if (ll.isShown()) {
            sendComment_edit.setText("");
            messageId = "";
            ll.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Sends the current class filter and paging cursor; how the results are merged depends on
     * which edge of the list triggered the load.
     */
    private void Net4GetStudentStyle() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId", schoolId);
        map.put("isGuardian", isGuardian);
        map.put("classId", classId);
        map.put("createDate", createDate);
        map.put("pullOrPush", pullOrPush);
        map.put("serviceId", "StudentStyle$$LstStudentStyle$$V02");

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // An empty page just ends the refresh, leaving the list as it was.
                if (result.length() == 0) {
                    pullListView.onRefreshComplete();
                    smAdapter.notifyDataSetChanged();
                } else {
                    Gson gson = new Gson();
                    List<SplendidMoment> smlist = gson.fromJson(result.toString(),
                            new TypeToken<List<SplendidMoment>>() {
                            }.getType());
                    // The footer shows only during pull-up, so older items are appended; otherwise
                    // the page is prepended in reverse. For example, a page [A,B,C] is added as C,
                    // then B, then A, giving [A,B,C, ...old items] in server order.
                    if (pullListView.isFooterShown()) {
                        smItems.addAll(smlist);

                    } else {
                        for (int i = smlist.size() - 1; i >= 0; i--) {
                            smItems.addFirst(smlist.get(i));
                        }
                    }

                    smAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                pullListView.onRefreshComplete();

                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }

    private int selectionPos;

    /**
     * Posts a comment on a post; on success the first object of the answer is parsed as a comment
     * and appended to the post at commentPosition.
     */
    public void Net4AddComment(String studentStyleId, String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("serviceId", "StudentStyle$$AddComment$$V01");
        map.put("messageId", studentStyleId);
        map.put("comContent", content);

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                // The input is cleared and hidden before parsing, so it closes even if parsing
                // fails.
                sendComment_edit.setText("");
                ll.setVisibility(View.GONE);
                if (result != null) {
                    try {
                        JSONObject object = result.getJSONObject(0);
                        comment c = new Gson().fromJson(object.toString(), comment.class);
                        smItems.get(commentPosition).getComment().add(c);
                        smAdapter.notifyDataSetChanged();
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);

    }

    /**
     * Same flow as Net4AddComment but with a different service id; the commentId argument receives
     * replyId from onListen, and the returned reply is appended to the post at commentPosition.
     */
    public void Net4Reply(String messageId, String content,String commentId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("serviceId", "StudentStyle$$AddReply$$V01");
        map.put("messageId", messageId);
        map.put("replyContent", content);
        map.put("commentId", commentId);

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                sendComment_edit.setText("");
                ll.setVisibility(View.GONE);
                if (result != null) {
                    try {
                        JSONObject object = result.getJSONObject(0);
                        comment c = new Gson().fromJson(object.toString(), comment.class);
                        smItems.get(commentPosition).getComment().add(c);
                        smAdapter.notifyDataSetChanged();
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);

    }

    /**
     * Deletes one comment by its id; the post index and the comment object are captured so the
     * success callback can update the local list.
     */
    public void Net4DelCommnet(final int position, final comment targetComment) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("serviceId", "StudentStyleService$$DelComment$$V01");
        map.put("commentId", targetComment.getCommentId());

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }
                JSONObject object;
                try {
                    object = result.getJSONObject(0);
                    // The first object's boolean "success" decides the outcome: true removes the
                    // comment object from that post's list, and false shows the server's "msg" as
                    // a toast.
                    if (object.getBoolean("success")) {
                        smItems.get(position).getComment().remove(targetComment);
                        smAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(getApplication(), object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                if (delDialog != null && delDialog.isShowing()) {
                    delDialog.dismiss();
                }

                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);

    }

    /**
     * The left title area closes the screen; the right one opens SendClassRoundAct with type
     * "studentStyle" and this screen's title, and its result comes back through REQUSET_SEND.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_classround:
                finish();
                break;
            case R.id.title_right_classround:
                startActivityForResult(new Intent(SplendidMomentAct.this, SendClassRoundAct.class)
                        .putExtra("type", "studentStyle").putExtra("titlename", getIntent().getStringExtra("titlename")), REQUSET_SEND);
                break;

            default:
                break;
        }

    }

}
