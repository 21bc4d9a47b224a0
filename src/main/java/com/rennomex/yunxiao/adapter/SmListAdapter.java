/*
 * Binds each SplendidMoment entry to an sm_list_item row: sender, time, text, an image grid, the
 * praise names and nested comments, plus a pop-out menu for praising and commenting. The shared
 * field expandPosition records the single row whose menu is open, and every bind restores the
 * menu's visibility from it because row views are recycled. Praise, unpraise and delete go through
 * NetConnection with the stored username and auth code. Their success callbacks edit the item in
 * mList and call notifyDataSetChanged so rows rebind from the changed data. Comment taps are not
 * handled here; they are forwarded to a SendCommentCallback that the owner registers through
 * setSendCommentCallback.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.SplendidMoment;
import com.rennomex.yunxiao.db.bean.praise;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.ListViewUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ExpandableTextView;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmListAdapter extends MyAdapter<SplendidMoment> {

    /**
     * Holds the list reference given to the constructor; the praise and delete callbacks edit its
     * items in place before calling notifyDataSetChanged.
     */
    private Context mContext;
    private List<SplendidMoment> mList;
    /**
     * Built once in the constructor with the uploading_data text and reused for every delete:
     * shown on confirm and dismissed by both NetDelete callbacks.
     */
    private LoadingDialog dialog;
    /**
     * Position of the one row whose action menu (lin) is open, or -1 when none; onInitView sets
     * lin's visibility from this value instead of trusting a recycled view's previous state.
     */
    int expandPosition = -1;

    public SmListAdapter(Context context, List<SplendidMoment> list) {
        super(context, list);
        mContext = context;
        mList = list;
        dialog = new LoadingDialog(mContext, mContext.getResources().getString(R.string.uploading_data));
    }

    @Override
    public int getContentView() {
        return R.layout.sm_list_item;
    }

    /**
     * Runs for each row bind: looks up child views with get, wires listeners that capture this
     * position, and fills every part of the row from mList.get(position).
     */
    @Override
    public void onInitView(View view, final int position) {

        LinearLayout ll = get(view, R.id.img_ll_sm);
        LinearLayout lin_sp = get(view, R.id.lin_sp);
        LinearLayout zan_rel = get(view, R.id.zan_rel);
        RoundImageView face = get(view, R.id.face_sm_item);
        TextView name = get(view, R.id.name_sm_item);
        TextView time = get(view, R.id.time_sm_item);
        View pinglun_fenge_tv = get(view, R.id.pinglun_fenge_tv);
        final ExpandableTextView content = get(view, R.id.content_sm_item);
        final TextView dianZan = get(view, R.id.dianZan_sm_item);
        TextView pinglun = get(view, R.id.pinglun_sm_item);
        TextView dianZanName = get(view, R.id.dianZanName_sm_item);
        TextView shanchu = get(view, R.id.shanchu);
        final GrapeGridview imgs_gridview = get(view, R.id.imgs_sm_gridview);
        final LinearLayout lin = get(view, R.id.lin);

        Drawable normal = SelectorUtils.createRoundDrawable(mContext.getResources().getColor(R.color.gray), 0, 10);
        Drawable pr = SelectorUtils.createRoundDrawable(mContext.getResources().getColor(R.color.gray), 0, 10);
        lin.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        final TextView gengduo = get(view, R.id.gengduo);
        final TextView shouqi = get(view, R.id.shouqi);
        final ImageView down = get(view, R.id.down1);


        // Touching the content area clears expandPosition and hides this menu; returning false
        // leaves the touch unconsumed so other touch and click handling still runs. When the menu
        // was showing, the rebind also hides every other row's menu, since expandPosition is now
        // -1.
        lin_sp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                expandPosition = -1;
                if (lin.getVisibility() == View.VISIBLE) {
                    lin.setVisibility(View.INVISIBLE);
                    notifyDataSetChanged();
                } else {
                    lin.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        // Toggles this row's menu with slide-in or slide-out animations; setting expandPosition
        // before notifyDataSetChanged keeps only this row open, e.g. opening row 3 while row 1 is
        // open sets it to 3 and row 1 is hidden on rebind.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lin.getVisibility() == View.INVISIBLE) {
                    lin.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.avatar_animation_right_in));
                    lin.setVisibility(View.VISIBLE);
                    expandPosition = position;
                } else {
                    lin.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.avatar_animation_right_out));
                    lin.setVisibility(View.INVISIBLE);
                    expandPosition = -1;
                }
                notifyDataSetChanged();
            }
        });

        if (expandPosition == position) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.INVISIBLE);
        }


        // A recycled row may still show the collapse link from an earlier item; it becomes visible
        // again only through the more link's click.
        if (shouqi.getVisibility() == View.VISIBLE) {
            shouqi.setVisibility(View.GONE);
        }

        imgs_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        final TextView class_nick_new = get(view, R.id.class_nick_new);
        GrapeListview pinglun_list = get(view, R.id.pinglun_sm_list);
        LinearLayout pinglun_sm_list_lin = get(view, R.id.pinglun_sm_list_lin);
        EditText text = get(view, R.id.send_comment_sm_edit);

        content.setText(mList.get(position).getStuStyleContent());
        name.setText(mList.get(position).getSenderNick());
        ImageUtils.showFaceDefaultImg(mList.get(position).getSenderFaceImg(), face);
        // senderDate must be a decimal number string, since Long.valueOf throws
        // NumberFormatException otherwise.
        time.setText(TimeUtils.getTime(Long.valueOf(mList.get(position).getSenderDate()), TimeUtils.DATE_FORMAT_MIN));

        // The class nickname is hidden when empty so a recycled row does not keep the previous
        // item's label.
        if (!StringUtils.isEmpty(mList.get(position).getClassNick())) {
            class_nick_new.setVisibility(View.VISIBLE);
            class_nick_new.setText(StringUtils.nullStrToEmpty(mList.get(position).getClassNick()));
        } else {
            class_nick_new.setVisibility(View.GONE);
        }

        // The current user is looked up on every bind by the school id stored in Spf4RefreshUtils;
        // the delete check below reads its role value.
        CurrentUserDao userDao = new CurrentUserDao(mContext);
        String tempSchoolId = Spf4RefreshUtils.getSchoolId(mContext);
        CurrentUser user =userDao.queryToCurrentUser(new String[]{tempSchoolId});
        // Because && binds tighter than ||, delete is offered when any one of three holds: the
        // sender's username equals the logged-in username, the role value contains "schooladmin",
        // or it contains "schoolPrincipal".
        if (mList != null && mList.get(position).getSenderUsername() != null && mList.get(position).getSenderUsername().equals(Spf4RefreshUtils.getUsername(mContext))||(user!=null&&user.getRolevalue()!=null&&user.getRolevalue().contains("schooladmin")) || (user!=null&&user.getRolevalue()!=null&&user.getRolevalue().contains("schoolPrincipal")))
        {
            shanchu.setVisibility(View.VISIBLE);
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting asks for confirmation first; the cancel button only closes the
                    // confirmation dialog.
                    new CustomDialog.Builder(mContext).setTitle("删除").setMessage("确定要删除这条消息?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog1, int which) {
                            // Here dialog is the LoadingDialog field, because the click parameter
                            // is named dialog1; it stays up until a NetDelete callback dismisses
                            // it.
                            dialog.show();
                            NetDelete(view, mList.get(position).getStudentStyleId(), position);
                            dialog1.dismiss();
                        }
                    }).show();


                }
            });
        } else {
            shanchu.setVisibility(View.GONE);
        }
        //显示当前图片信息
        final String[] arr = getImgArr(position);
        // A null array means the moment has no images, so the whole image block is hidden.
        if (arr == null) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            imgs_gridview.setVisibility(View.VISIBLE);
            //选择图片数量大于9时显示更多选项
            if (arr.length > 9) {
                // With more than nine URLs the grid first gets only the first nine; e.g. 12 URLs
                // show 9 until the more link swaps in all 12, and the collapse link swaps back to
                // the 9.
                final String[] arr2 = Arrays.copyOfRange(arr, 0, 9);
                imgs_gridview.setAdapter(new MsgGridAdapter(arr2, mContext));
                gengduo.setVisibility(View.VISIBLE);
                gengduo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        gengduo.setVisibility(View.GONE);
                        shouqi.setVisibility(View.VISIBLE);
                        imgs_gridview.setAdapter(new MsgGridAdapter(arr, mContext));
                    }
                });

                shouqi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        gengduo.setVisibility(View.VISIBLE);
                        shouqi.setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                        imgs_gridview.setAdapter(new MsgGridAdapter(arr2, mContext));
                    }
                });
            } else {
                shouqi.setVisibility(View.GONE);
                gengduo.setVisibility(View.GONE);
                imgs_gridview.setAdapter(new MsgGridAdapter(arr, mContext));
            }
        }

        // The pager opens over the full array arr at the tapped index; because arr2 is a prefix of
        // arr, index i in the nine-item grid names the same image. The inner position parameter is
        // the tapped image, not the row.
        imgs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startImagePagerActivity(position, arr);
            }
        });


        //显示当前点赞名单
        if (mList.get(position).getPraise().size() > 0) {
            // The praise area is shown only when at least one praise exists; getPraise() must not
            // return null because size() is called on it directly.
            zan_rel.setVisibility(View.VISIBLE);
            dianZanName.setText(getPraiseName(position));
        } else {
            zan_rel.setVisibility(View.GONE);
        }
        //点赞按钮动态变换
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.zan1);
        if (StringUtils.isEquals(" 取消", praiseIsClick(position))){
            dianZan.setTextColor(mContext.getResources().getColor(R.color.white));
            /// 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dianZan.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }else {
            dianZan.setTextColor(mContext.getResources().getColor(R.color.white));
            /// 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dianZan.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
        // The label reflects the current user's praise state: " 取消" when they have already
        // praised, " 赞" otherwise. The leading space is part of both strings, and every comparison
        // in this class uses it.
        dianZan.setText(praiseIsClick(position));
        //点赞按钮点击事件
        dianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPosition = -1;
                lin.setVisibility(View.INVISIBLE);
                // Closes the menu, then unpraises or praises according to the label praiseIsClick
                // gives at click time rather than at bind time.
                if (StringUtils.isEquals(" 取消", praiseIsClick(position))) {
                    delectPraise(position, praiseIsClick(position));
                } else {
                    addPraise(position, praiseIsClick(position));
                }
            }
        });

        //评论 评论按钮
        pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPosition = -1;
                lin.setVisibility(View.INVISIBLE);
                // A new comment on this moment is sent as commentPosition -1 with isReply false;
                // replies to a comment come through item2CommentOnItemClickListener instead.
                // Nothing happens until a callback is set.
                if (sendCommentCallback != null) {
                    sendCommentCallback.onListen(position, -1, false);
                }

            }
        });

        // The nested comment list gets a listener bound to this row's position, so a tap there can
        // report which moment it belongs to.
        pinglun_list.setOnItemClickListener(new item2CommentOnItemClickListener(position));

        //显示当前评论名单
        if (mList.get(position).getComment().size() > 0) {
            pinglun_sm_list_lin.setVisibility(View.VISIBLE);
            // Each bind creates a new CommentListAdapter over the moment's comments, and
            // ListViewUtils then sizes the nested list after that adapter is set.
            CommentListAdapter adapter = new CommentListAdapter(mContext, mList.get(position).getComment());
            pinglun_list.setAdapter(adapter);
            new ListViewUtils().setListViewHeightBasedOnChildren(pinglun_list);
        } else {
            pinglun_sm_list_lin.setVisibility(View.GONE);
        }

        // The divider between praise names and comments appears only when both lists are
        // non-empty.
        if ( mList.get(position).getPraise().size() > 0 && mList.get(position).getComment().size() > 0) {
            pinglun_fenge_tv.setVisibility(View.VISIBLE);
        } else {
            pinglun_fenge_tv.setVisibility(View.GONE);
        }
    }


    /**
     * 点赞
     *
     * @param position
     * @param type
     */
    public void addPraise(int position, String type) {
        // Proceeds only when type is not " 取消", so calling this for an already-praised moment does
        // nothing; without a network per Network.isNetwork, it only shows the network_fail toast.
        if (!StringUtils.isEquals(type, " 取消")){
            //点赞
            if (Network.isNetwork(mContext)) {
                Net4AddPraise(mList.get(position).studentStyleId,position);
            }else {
                ToastUtils.show(mContext,mContext.getResources().getString(R.string.network_fail));
            }
        }
    }

    /**
     * Forwards a tap on a comment to sendCommentCallback with isReply true; momentPosition is
     * fixed at construction because the nested list's own position is the comment index.
     */
    public class item2CommentOnItemClickListener implements AdapterView.OnItemClickListener {

        int momentPosition;

        public item2CommentOnItemClickListener(int momentPosition) {
            this.momentPosition = momentPosition;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (sendCommentCallback != null) {
                sendCommentCallback.onListen(momentPosition, position, true);
            }
        }
    }

    /**
     * 取消点赞
     */
    public void delectPraise(int position, String type) {
        // Mirrors addPraise: it skips when type is " 赞" (not yet praised), and otherwise sends
        // Net4DelectPraise if a network is available.
        if (!StringUtils.isEquals(type, " 赞")){
            if (Network.isNetwork(mContext)) {
                Net4DelectPraise(mList.get(position).studentStyleId,position);
            }else {
                ToastUtils.show(mContext,mContext.getResources().getString(R.string.network_fail));
            }
        }
    }

    /**
     * 获取点赞人名单
     *
     * @param position
     * @return
     */
    public String getPraiseName(int position) {
        // Joins nicknames with commas and no trailing comma, e.g. nicks A, B, C give "A,B,C"; an
        // empty praise list gives "".
        StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mList.get(position).getPraise().size(); i++) {
                praise p = mList.get(position).getPraise().get(i);
                if (i == mList.get(position).getPraise().size() - 1) {
                    sb.append(p.getUser_nick());
                } else {
                    sb.append(p.getUser_nick()).append(",");
                }

            }
        return sb.toString();
    }

    /**
     * 获取点赞按钮文字
     *
     * @param position
     * @return
     */
    public String praiseIsClick(int position) {

        // Compares each praise's user_id with SpfUtils.getUserID and returns at the first match,
        // so duplicate entries make no difference.
        for (praise p : mList.get(position).getPraise()) {
            if (StringUtils.isEquals(p.getUser_id(), SpfUtils.getUserID(mContext))){
                return " 取消";
            }
        }
        return " 赞";
    }

    /**
     * 获取图片地址数组，无图片时返回null
     */
    public String[] getImgArr(int position) {

        // Splits on commas, e.g. "a.jpg,b.jpg" gives two entries, and split drops trailing empty
        // pieces. A string StringUtils.isEmpty calls empty gives null, which onInitView treats as
        // no images.
        String imgurls = mList.get(position).getStuStyleImgs();
        if (!StringUtils.isEmpty(imgurls)) {
            return imgurls.split(",");
        }

        return null;
    }

    /**
     * Set by the owner through setSendCommentCallback; every use checks for null first.
     */
    private SendCommentCallback sendCommentCallback;

    /**
     * 评论按钮点击回调监听
     *
     * @param listener
     */
    public void setSendCommentCallback(SendCommentCallback listener) {
        this.sendCommentCallback = listener;
    }

    /**
     * commentPosition is -1 for a new comment on the moment; for a reply it is the tapped
     * comment's index and isReply is true.
     */
    public interface SendCommentCallback {
        void onListen(int momentPosition, int commentPosition, boolean isReply);
    }

    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity, which
        // Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    //添加点赞
    public void Net4AddPraise(String studentStyleId,final int position){
        // The request carries the stored username and auth code, a serviceId naming the server
        // operation, and the moment id as messageId.
        Map map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("serviceId", "MessageService$$AddPraise$$V01");
        map.put("messageId", studentStyleId);
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                ToastUtils.show(mContext, "点赞成功!");
                // On success the first JSON object is parsed as a praise and appended to the
                // moment's list; the rebind then flips the label to " 取消" once its user_id
                // matches. A JSONException is only printed, and the list stays unchanged.
                if(null != result){
                    try {
                        JSONObject object = result.getJSONObject(0);
                        praise p= new Gson().fromJson(object.toString(), praise.class);
                        mList.get(position).getPraise().add(p);
                        notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(mContext, result);

            }
        }, map);

    }

    //取消点赞
    public void Net4DelectPraise(String studentStyleId,final int positon){
        Map map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("serviceId", "MessageService$$CanclePraise$$V01");
        map.put("messageId", studentStyleId);
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {

                ToastUtils.show(mContext, "已取消点赞!");
                if(null != result){
                    try {
                        JSONObject object = result.getJSONObject(0);
                        praise p = new Gson().fromJson(object.toString(),praise.class);
                        // Matching entries are collected first and removed after the loop, because
                        // removing during the for-each would throw
                        // ConcurrentModificationException; every entry whose praiseId equals the
                        // returned one is removed.
                        final List<praise> delList=new ArrayList<praise>();
                        for (praise praise1 : mList.get(positon).getPraise()) {
                            if (praise1.getPraiseId().equals(p.getPraiseId())) {
                                delList.add(praise1);
                            }
                        }
                        mList.get(positon).getPraise().removeAll(delList);
                        notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(mContext, result);
            }
        }, map);
    }

    //删除该条信息
    public void NetDelete(final View view,String studentStyleId, final int position){
        Map map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("serviceId", "StudentStyle$$DelStudentStyle$$V01");
        map.put("studentStyleId", studentStyleId);
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                // The loading dialog is dismissed in both callbacks, before any parsing; the row
                // is removed only after "msg" is read, so a JSONException leaves it in place.
                dialog.dismiss();
                try {
                    JSONObject object = result.getJSONObject(0);
                    String msg = object.getString("msg");
                    removeListItem(view, position);
                    ToastUtils.show(mContext, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                dialog.dismiss();
                ToastUtils.show(mContext, result);

            }
        }, map);

    }

    //UI删除动画
    public void removeListItem(final View rowView, final int position) {
        // The item leaves mList only in onAnimationEnd, so the row animates out first; position
        // was captured at bind time and must still index the same item when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mList.remove(position);
                notifyDataSetChanged();
                animation.cancel();
            }
        });
        rowView.startAnimation(animation);
    }

}
