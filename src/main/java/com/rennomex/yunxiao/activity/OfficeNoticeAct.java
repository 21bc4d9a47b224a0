/*
 * Shows a school's office notices in a two-way pull-to-refresh list, loads pages from a remote
 * message service, and lets the user confirm receipt or open a notice's details. initView builds
 * the list, adapter and loading dialog, fires the first load and attaches the refresh listener.
 * Each later load first sets the shared createDate anchor and the pullOrPush direction, then calls
 * NetOffice, which merges the returned page into officeItems. The adapter holds that same
 * officeItems list, so every merge, removal or receipt flag is followed by notifyDataSetChanged to
 * redraw. Results from the detail and send screens come back through onActivityResult, and each
 * row's button either opens the list of people who have not received the notice or posts a
 * receipt.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.MsgGridAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.OfficeNoticeBean;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Activity that owns the notice list state and both network calls; the inner adapter reads and
 * writes the same officeItems list.
 */
public class OfficeNoticeAct extends BaseActivity {

    private PullToRefreshListView pullListView;
    /**
     * Date anchor sent as createDate with each list request. It comes from the first item's sender
     * date for a pull-down, from the last item's for a pull-up, or from the current time when the
     * list is empty.
     */
    private String createDate;
    private LoadingDialog dialog;
    /**
     * Backing list for the adapter, passed to it by reference as its mList; index 0 is the top
     * row.
     */
    private LinkedList<OfficeNoticeBean> officeItems;
    private OfficeNoiticAdapter officeAdapter;
    /**
     * Direction string sent to the service: "pull" from the pull-down and send-return paths,
     * "push" for the first load and for pull-up.
     */
    private String pullOrPush;

    /**
     * Request code for the notice detail screen; its result may delete a row or mark it received.
     */
    private int REQUSET = 1;
    /**
     * Request code for the send screen; a successful result triggers a reload anchored on the top
     * item's date.
     */
    public static final int REQUSET_SEND = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; view setup lives in initView, a BaseActivity override that
        // nothing in this class calls directly.
        setContentView(R.layout.officenotice);

    }

    private void listen() {

        // OnRefreshListener2 gives separate callbacks for the two gestures. Both set the anchor
        // and direction before calling NetOffice, because NetOffice reads those fields. When
        // offline, both call onRefreshComplete themselves, since no network callback will end the
        // refresh.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // An empty list has no item date, so the current time becomes the anchor;
                // otherwise the first row's sender date is used.
                if (officeItems.size() == 0) {
                    createDate = TimeUtils.getCurrentTimeInString();
                } else {
                    createDate = officeItems.get(0).getSenderDate();
                }
                pullOrPush = "pull";
                pullListView.getLoadingLayoutProxy(true, false)
                        .setLastUpdatedLabel("下拉刷新");
                // Network.isNetwork gates the request; when offline a network_fail toast is shown
                // instead.
                if (Network.isNetwork(getApplicationContext())) {
                    NetOffice();
                } else {
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources()
                            .getString(R.string.network_fail));
                }

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // Pull-up anchors on the last row's sender date, falling back to the current time
                // when the list is empty.
                if (officeItems.size() != 0) {

                    createDate = officeItems.get(officeItems.size() - 1)
                            .getSenderDate();
                } else {

                    createDate = TimeUtils.getCurrentTimeInString();
                }

                pullOrPush = "push";
                pullListView.getLoadingLayoutProxy(false, true)
                        .setLastUpdatedLabel("上拉加载");
                if (Network.isNetwork(getApplicationContext())) {
                    NetOffice();
                } else {
                    pullListView.onRefreshComplete();
                    ToastUtils.show(getApplicationContext(), getResources()
                            .getString(R.string.network_fail));
                }
            }
        });

    }

    @Override
    protected void initView() {
        // The title comes from the launching intent's titlename extra; the right button opens the
        // send screen through rightOnClick.
        setTitle(getIntent().getStringExtra("titlename"));
        setbtn_rightImage(R.drawable.bianji_black);
        showbtn_right();

        pullListView = (PullToRefreshListView) findViewById(R.id.office_push);
        officeItems = new LinkedList<OfficeNoticeBean>();

        // The dialog is shown before the first request and is closed by either NetOffice callback;
        // touching outside also cancels it.
        dialog = new LoadingDialog(OfficeNoticeAct.this, getResources()
                .getString(R.string.loading));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        createDate = TimeUtils.getCurrentTimeInString();

        // The first load uses the current time and "push". Because the list is still empty,
        // NetOffice's merge gives the same order whether it appends or prepends.
        pullOrPush = "push";
        // BOTH enables pull-down and pull-up, which feed the two listener methods in listen().
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        officeAdapter = new OfficeNoiticAdapter(OfficeNoticeAct.this,
                officeItems);
        pullListView.setAdapter(officeAdapter);
        // The clicked position is one past the matching officeItems index, so position - 1 is used
        // for every lookup. Clicking position 1 reads officeItems.get(0) and sends position 0 back
        // to onActivityResult.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(OfficeNoticeAct.this,
                        ContentDetailsAct.class);
                intent.putExtra("messageId",
                        officeItems.get(position - 1).getMessageId());// 消息ID
                intent.putExtra("title",
                        officeItems.get(position - 1).getOfficeTitle());// 标题
                intent.putExtra("date",
                        officeItems.get(position - 1).getSenderDate());// 时间
                intent.putExtra("num",
                        officeItems.get(position - 1).getChildAndParentCount());// 收到数
                intent.putExtra("showNum", true);// 是否显示收到数
                intent.putExtra("titlename", "通知详情");// 标题
                intent.putExtra("position", position - 1);// 点击的position
                // isChangeReceive is "0" when the current user sent the notice and "1" otherwise.
                intent.putExtra(
                        "isChangeReceive",
                        StringUtils.isEquals(
                                Spf4RefreshUtils
                                        .getUsername(OfficeNoticeAct.this),
                                officeItems.get(position - 1)
                                        .getSenderUsername()) ? "0" : "1");// "0"不用改变，"1"改变
                intent.putExtra("classId", ""); // 班级id(传空)
                startActivityForResult(intent, REQUSET);
            }
        });
        // The first request and the listener setup come after every field they read has been
        // initialized above, so they must stay below those lines.
        NetOffice();

        listen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (RESULT_OK == resultCode) {
            // After a send, the list is reloaded with the first row's date (or now, when empty)
            // and "pull". NetOffice chooses append or prepend by whether the footer is shown, not
            // by pullOrPush.
            if (REQUSET_SEND == requestCode) {
                if (officeItems != null && officeItems.size() != 0) {
                    createDate = officeItems.get(0).getSenderDate();
                } else {
                    createDate = TimeUtils.getCurrentTimeInString();
                }
                pullOrPush = "pull";
                NetOffice();
            } else if (REQUSET == requestCode) { // 通知详情返回
                // position is the index sent with the click, and -1 means the extra is absent.
                // With isDel true the row at that index is removed; otherwise it is marked
                // received if it is still in range. Either way the adapter redraws.
                int position = data.getIntExtra("position", -1);
                if (position > -1) {
                    if (data.getBooleanExtra("isDel", false)) {
                        officeItems.remove(position);
                    } else if (position < officeItems.size())
                        officeItems.get(position).setIfReceive("1");
                    officeAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Builds the request from the stored username, auth code and school id plus the current
     * createDate and pullOrPush, then sends it through NetConnection. Callers must set those two
     * fields before calling.
     */
    private void NetOffice() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("createDate", createDate);
        map.put("pullOrPush", pullOrPush);
        map.put("serviceId", "MessageService$$LstOffice$$V02");
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(this));

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                // An empty array leaves the list unchanged but still closes the dialog and ends
                // the refresh.
                if (result.length() == 0) {
                    dialog.dismiss();
                    officeAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();
                } else {
                    List<OfficeNoticeBean> list = new Gson().fromJson(
                            result.toString(),
                            new TypeToken<List<OfficeNoticeBean>>() {
                            }.getType());
                    // The merge side follows the loading footer: with the footer shown (pull-up)
                    // the page is appended; otherwise it is prepended in the same order.
                    if (pullListView.isFooterShown()) {
                        officeItems.addAll(list);

                    } else {
                        // Walking backward with addFirst keeps the server order. For example, the
                        // page [A, B, C] onto [X] adds C, then B, then A, giving [A, B, C, X].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            officeItems.addFirst(list.get(i));
                        }
                    }
                    officeAdapter.notifyDataSetChanged();
                    pullListView.onRefreshComplete();

                    // The dialog is dismissed only while it is still showing, since only the first
                    // load opened it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On failure the refresh still ends, and the text passed back by NetConnection is
                // shown as-is.
                pullListView.onRefreshComplete();
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);

    }

    @Override
    protected void rightOnClick() {
        // Opens the send screen; its RESULT_OK reply is handled under REQUSET_SEND in
        // onActivityResult.
        Intent intent = new Intent(this, SendOfficeNoticeAct.class);
        startActivityForResult(intent, REQUSET_SEND);
    }

    /**
     * Row adapter over officeItems with three layouts, keyed by each notice's tab value "0", "1"
     * or "2".
     */
    private class OfficeNoiticAdapter extends MyAdapter<OfficeNoticeBean> {
        /**
         * The last computed view type, shared between getItemViewType and getContentView; it
         * starts at -1.
         */
        private int type = -1;
        public List<OfficeNoticeBean> mList;
        public Context mContext;

        public OfficeNoiticAdapter(Context mContext,
                                   List<OfficeNoticeBean> mList) {
            super(mContext, mList);
            this.mList = mList;
            this.mContext = mContext;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps tab "0", "1" and "2" to types 0, 1 and 2. Any other tab leaves type unchanged,
            // so the previous call's value (or -1) is returned.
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
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the three type values produced by getItemViewType.
            return 3;
        }

        @Override
        public int getContentView() {
            // Reads the type field rather than a position, so it returns the layout for whichever
            // type the latest getItemViewType call stored. Type 0 maps to text with image, 1 to an
            // image grid, and 2 to text only; any other value returns -1.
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
            }
            return layoutID;
        }

        @Override
        public void onInitView(View view, final int position) {
            // Each branch binds the views of the layout chosen for the same tab; the button logic
            // is the same in all three branches.
            switch (mList.get(position).getTab()) {
                case "0":
                    TextView title = (TextView) get(view, R.id.item_text_img_title);
                    TextView time = (TextView) get(view, R.id.item_text_img_time);
                    Button btn = (Button) get(view, R.id.item_text_img_btn);
                    ImageView pic = (ImageView) get(view, R.id.item_text_img_pic);
                    title.setText(mList.get(position).getOfficeTitle());
                    // senderDate must parse as a long; otherwise Long.valueOf throws
                    // NumberFormatException.
                    time.setText(TimeUtils.getTime(
                            Long.valueOf(mList.get(position).getSenderDate()),
                            TimeUtils.DATE_FORMAT_MIN));
                    // If the current user sent the notice, the button shows the received count and
                    // stays enabled. For anyone else it shows 收到 in blue while ifReceive is "0",
                    // and a disabled gray 已收到 otherwise.
                    if (StringUtils.isEquals(
                            Spf4RefreshUtils.getUsername(mContext), mList.get(
                            position).getSenderUsername())) { // 是自己发的消息

                        btn.setText(mList.get(position).getChildAndParentCount());
                        btn.setEnabled(true);
                    } else {
                        if (StringUtils.isEquals("0", mList.get(position)
                                .getIfReceive())) { // 未点击收到
                            btn.setText("收到");
                            btn.setEnabled(true);
                            btn.setTextColor(getResources().getColor(
                                    R.color.blue_bg));
                        } else { // 已收到
                            btn.setEnabled(false);
                            btn.setText("已收到");
                            btn.setTextColor(getResources().getColor(
                                    R.color.gray));

                        }
                    }
                    // The sender is checked again at click time. The sender opens
                    // ShowNoReceivedNameAct with this school and messageId; anyone else posts a
                    // receipt through Net4AddPraise with this row's position.
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (StringUtils.isEquals(
                                    Spf4RefreshUtils.getUsername(mContext),
                                    mList.get(position).getSenderUsername())) {  //自己的查看未收到名单
                                startActivity(new Intent(mContext,
                                        ShowNoReceivedNameAct.class).putExtra("schoolId",
                                        Spf4RefreshUtils.getSchoolId(mContext)).putExtra("messageId",
                                        mList.get(position).getMessageId()));
                            } else {                // 别人的加点赞
                                Net4AddPraise(v, mList.get(position).getMessageId(),
                                        position);
                            }
                        }
                    });
                    // The thumbnail is built from the notice's image string, passed through
                    // CropImageUtils.CropImage with 100 before display.
                    ImageUtils
                            .showImageSImg(
                                    CropImageUtils.CropImage(
                                            mList.get(position).getHomeworkImges(),
                                            100), pic);
                    break;
                case "1":
                    TextView title_img = (TextView) get(view, R.id.item_img_title);
                    TextView time_img = (TextView) get(view, R.id.item_img_time);
                    Button btn_img = (Button) get(view, R.id.item_img_btn);
                    GrapeGridview gridview = (GrapeGridview) get(view, R.id.item_img_grid);
                    title_img.setText(mList.get(position).getOfficeTitle());
                    time_img.setText(TimeUtils.getTime(
                            Long.valueOf(mList.get(position).getSenderDate()),
                            TimeUtils.DATE_FORMAT_MIN));
                    if (StringUtils.isEquals(
                            Spf4RefreshUtils.getUsername(mContext), mList.get(
                            position).getSenderUsername())) { // 是自己发的消息

                        btn_img.setText(mList.get(position)
                                .getChildAndParentCount());
                        btn_img.setEnabled(true);
                    } else {
                        if (StringUtils.isEquals("0", mList.get(position)
                                .getIfReceive())) { // 未点击收到
                            btn_img.setText("收到");
                            btn_img.setEnabled(true);
                            btn_img.setTextColor(getResources().getColor(
                                    R.color.blue_bg));
                        } else { // 已收到
                            btn_img.setEnabled(false);
                            btn_img.setText("已收到");
                            btn_img.setTextColor(getResources().getColor(
                                    R.color.gray));

                        }
                    }
                    btn_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEquals(
                                    Spf4RefreshUtils.getUsername(mContext),
                                    mList.get(position).getSenderUsername())) {  // 查看未收到名单
                                startActivity(new Intent(mContext,
                                        ShowNoReceivedNameAct.class).putExtra("schoolId",
                                        Spf4RefreshUtils.getSchoolId(mContext)).putExtra("messageId",
                                        mList.get(position).getMessageId()));
                            } else {
                                Net4AddPraise(v, mList.get(position).getMessageId(),
                                        position);
                            }
                        }
                    });
                    // getImgArr splits the comma-separated image string, so "a.jpg,b.jpg" gives
                    // two entries; an empty string gives null, which is passed straight to
                    // MsgGridAdapter.
                    String[] arr = getImgArr(position);
                    gridview.setAdapter(new MsgGridAdapter(arr, mContext));
                    // Clicking, pressed state and enabled state are all turned off on the grid.
                    gridview.setClickable(false);
                    gridview.setPressed(false);
                    gridview.setEnabled(false);

                    break;
                // The text-only row uses the same title, time and button handling as the other
                // two, with no image.
                case "2":
                    TextView title_text = (TextView) get(view, R.id.item_text_title);
                    TextView time_text = (TextView) get(view, R.id.item_text_time);
                    Button btn_text = (Button) get(view, R.id.item_text_btn);

                    title_text.setText(mList.get(position).getOfficeTitle());
                    time_text.setText(TimeUtils.getTime(
                            Long.valueOf(mList.get(position).getSenderDate()),
                            TimeUtils.DATE_FORMAT_MIN));
                    if (StringUtils.isEquals(
                            Spf4RefreshUtils.getUsername(mContext), mList.get(
                            position).getSenderUsername())) { // 是自己发的消息

                        btn_text.setText(mList.get(position)
                                .getChildAndParentCount());
                        btn_text.setEnabled(true);
                    } else {
                        if (StringUtils.isEquals("0", mList.get(position)
                                .getIfReceive())) { // 未点击收到
                            btn_text.setText("收到");
                            btn_text.setEnabled(true);
                            btn_text.setTextColor(getResources().getColor(
                                    R.color.blue_bg));
                        } else { // 已收到
                            btn_text.setEnabled(false);
                            btn_text.setText("已收到");
                            btn_text.setTextColor(getResources().getColor(
                                    R.color.gray));

                        }
                    }
                    btn_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isEquals(
                                    Spf4RefreshUtils.getUsername(mContext),
                                    mList.get(position).getSenderUsername())) {  // 查看未收到名单
                                startActivity(new Intent(mContext,
                                        ShowNoReceivedNameAct.class).putExtra("schoolId",
                                        Spf4RefreshUtils.getSchoolId(mContext)).putExtra("messageId",
                                        mList.get(position).getMessageId()));
                            } else {
                                Net4AddPraise(v, mList.get(position).getMessageId(),
                                        position);
                            }
                        }
                    });
                    break;
            }

        }

        /**
         * Returns null rather than an empty array when there are no images.
         */
        public String[] getImgArr(int position) {
            String imgurls = mList.get(position).getHomeworkImges();
            if (!StringUtils.isEmpty(imgurls)) {
                return imgurls.split(",");
            } else {
                return null;
            }
        }

    }

    /**
     * 收到添加点赞
     *
     * @param messageId
     */
    private void Net4AddPraise(final View v, String messageId, final int position) {
        // Posts a receipt for messageId. On success it disables the tapped button directly and
        // sets the item's ifReceive to "1", so the redraw after notifyDataSetChanged keeps the
        // received state. position indexes officeItems, the same list the adapter holds as mList.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));
        map.put("serviceId", "MessageService$$AddPraise$$V01");
        map.put("messageId", messageId);

        new NetConnection(this, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                ((Button) v).setEnabled(false);
                ((Button) v).setText("已收到");
                ((Button) v).setTextColor(getResources().getColor(R.color.gray));
                officeItems.get(position).setIfReceive("1");
                officeAdapter.notifyDataSetChanged();
                ToastUtils.show(OfficeNoticeAct.this, "发送成功");
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // On failure only the message is shown; the button keeps its enabled 收到 state and
                // can be tapped again.
                ToastUtils.show(OfficeNoticeAct.this, result);
            }
        }, map);

    }

}
