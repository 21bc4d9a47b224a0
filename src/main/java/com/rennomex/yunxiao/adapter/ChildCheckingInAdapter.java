/*
 * Drives a check-in list in which each row shows a child's photo, name and class, arrival time, a
 * status icon, and two buttons for arriving and leaving. getView reuses rows through a ViewHolder
 * and one click listener per row view, and updates that listener's position on every bind. A
 * button tap opens a loading dialog, stores the action and the student id in shared adapter
 * fields, and calls updateCJ, which builds a request map from them for NetConnection. On success
 * the row's time and flag are set and the list is redrawn, which disables that button. The leave
 * button only acts once arrival is recorded.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ChildCheckingInAct;
import com.rennomex.yunxiao.activity.ChildInfomationAct;
import com.rennomex.yunxiao.db.bean.ChildCheckingIn;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ChildCheckingInAdapter extends BaseAdapter {

    /**
     * The hosting activity, used for inflating rows, reading resources, showing toasts and
     * dialogs, and starting the child-information screen.
     */
    private ChildCheckingInAct  mContext;
    private List<ChildCheckingIn> mList;
    /**
     * Holds the loading dialog of the latest tap; each tap replaces it, and updateCJ's callbacks
     * dismiss it.
     */
    private LoadingDialog         dialog;
    /**
     * Holds the action of the latest tap, dx for arrival or lx for leaving. updateCJ reads it, and
     * its delayed success runnable reads it again.
     */
    private String                sta;
    /**
     * Holds the student id of the latest tap, which updateCJ sends as studentId.
     */
    private String                studentID;
    /**
     * Scratch field for the status icon, reassigned on every bind.
     */
    private Drawable              nav_up;

    public ChildCheckingInAdapter(ChildCheckingInAct context,
            List<ChildCheckingIn> list) {
        super();
        mContext = context;
        mList = list;
        ImageUtils.initImageLoader(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        CjOnClickListener cjOnClickListener = null;
        // A fresh row gets its own holder and listener. The listener is stored three times as
        // keyed tags, under the ids of the arrive button, the leave button and the photo, so a
        // recycled row can fetch it back.
        if (convertView == null) {
            holder = new ViewHolder();
            cjOnClickListener = new CjOnClickListener();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_child_checkin, null);
            holder.nameAndclass = (TextView) convertView
                    .findViewById(R.id.nameAndclass_child_checkIn_item);
            holder.dbTime = (TextView) convertView
                    .findViewById(R.id.dbtiem_child_checkIn_item);
            holder.cjState = (TextView) convertView
                    .findViewById(R.id.cjState_child_checkIn_item);
            holder.face = (ImageView) convertView
                    .findViewById(R.id.head_child_checkIn_item);
            holder.bt_lx = (Button) convertView
                    .findViewById(R.id.lixiaoBt_child_checkIn_item);
            holder.lxBg = holder.bt_lx.getBackground();
            holder.bt_qd = (Button) convertView
                    .findViewById(R.id.daoxiaoBt_child_checkIn_item);
            convertView.setTag(holder);
            // setTag(int, Object) needs a resource id as its key, and these view ids are resource
            // ids.
            convertView.setTag(holder.bt_qd.getId(), cjOnClickListener);
            convertView.setTag(holder.bt_lx.getId(), cjOnClickListener);
            convertView.setTag(holder.face.getId(), cjOnClickListener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            CjOnClickListener tag = (CjOnClickListener) convertView.getTag(holder.bt_qd.getId());
            CjOnClickListener tag1 = (CjOnClickListener) convertView.getTag(holder.bt_lx.getId());
            // For a recycled row the same listener instance comes back, and only its position is
            // changed below.
            cjOnClickListener = (CjOnClickListener) convertView.getTag(holder.face.getId());
        }

        ImageUtils.showUserCImg(
                CropImageUtils.CropImage(mList.get(position).getFace_img(), 80),
                holder.face);

        StringBuilder nameAndclass_Sb = new StringBuilder();
        nameAndclass_Sb.append(mList.get(position).getStudent_name())
                .append("  ").append(mList.get(position).getClass_nick());

        holder.nameAndclass.setText(nameAndclass_Sb.toString());

        StringBuilder db_time_Sb = new StringBuilder();
        // When the arrival time is empty, 未到班 is shown after the label instead of a blank.
        db_time_Sb
                .append(mContext.getString(R.string.db_tiem))
                .append(
                        StringUtils.isEmpty(mList.get(position).getDb_time()) ? "未到班"
                                : mList.get(position).getDb_time());
        holder.dbTime.setText(db_time_Sb.toString());
        // Maps the check result to a right-side icon: 正常, 关注 and 服药 each have their own drawable,
        // and any other value uses state_no. Bounds must be set on each drawable, because
        // setCompoundDrawables draws nothing without them.
        switch (StringUtils.nullStrToEmpty(mList.get(position).getCj_res())) {
            case "正常":
                nav_up = mContext.getResources().getDrawable(R.drawable.state_zc);
                nav_up.setBounds(0, 0,
                        nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                holder.cjState.setCompoundDrawables(null, null, nav_up, null);
                break;
            case "关注":
                nav_up = mContext.getResources().getDrawable(R.drawable.state_gz);
                nav_up.setBounds(0, 0,
                        nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                holder.cjState.setCompoundDrawables(null, null, nav_up, null);
                break;
            case "服药":
                nav_up = mContext.getResources().getDrawable(R.drawable.state_fy);
                nav_up.setBounds(0, 0,
                        nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                holder.cjState.setCompoundDrawables(null, null, nav_up, null);
                break;
            default:
                nav_up = mContext.getResources().getDrawable(R.drawable.state_no);
                nav_up.setBounds(0, 0,
                        nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                holder.cjState.setCompoundDrawables(null, null, nav_up, null);

                break;
        }
        // This must run on every bind, because a recycled row's listener still holds the position
        // it was last bound to.
        cjOnClickListener.setPositon(position);
        holder.face.setOnClickListener(cjOnClickListener);

        // A row with no recorded arrival gets an enabled button with its normal background. A row
        // with a recorded arrival gets a disabled button that shows dx_time on the blank
        // background. Both branches reset the button because a recycled row may carry the other
        // state.
        if (mList.get(position).isIs_dx() == false) {
            canClick(holder.bt_qd);
            holder.bt_qd
                    .setBackgroundResource(R.drawable.qiandao_daoxiao);
            holder.bt_qd.setOnClickListener(cjOnClickListener);
        } else {
            noClick(holder.bt_qd, mList.get(position).getDx_time());
        }

        if (mList.get(position).isIs_lx() == false) {
            canClick(holder.bt_lx);
            // lxBg is the leave button's background captured at inflation. Restoring it undoes the
            // qiandao_null background that noClick or an earlier tap left on a recycled row.
            holder.bt_lx.setBackgroundDrawable(holder.lxBg);
            holder.bt_lx.setOnClickListener(cjOnClickListener);
        } else {
            noClick(holder.bt_lx, mList.get(position).getLx_time());
        }

        return convertView;
    }

    /**
     * Caches a row's child views and the leave button's original background; the holder is stored
     * as the row's plain tag.
     */
    class ViewHolder {
        TextView  nameAndclass;
        TextView  dbTime;
        TextView  cjState;
        Button    bt_qd;
        Button    bt_lx;
        ImageView face;
        Drawable  lxBg;

    }

    /**
     * There is one instance per row view. positon selects the list item a tap acts on, and getView
     * resets it on each bind.
     */
    class CjOnClickListener implements View.OnClickListener {
        int positon;

        public void setPositon(int position) {
            this.positon = position;
        }

        @Override
        public void onClick(final View v) {
            // sta，操作人操作状态，dx：到校，lx：离校
            switch (v.getId()) {
                // 点击到校操作
                case R.id.daoxiaoBt_child_checkIn_item:
                    dialog = new LoadingDialog(mContext, mContext
                            .getResources().getString(R.string.uploading_data));
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    sta = "dx";
                    studentID = mList.get(positon)
                            .getStudent_id();
                    // The button is blanked at tap time, and updateCJ's success runnable fills in
                    // its text later.
                    v.setBackgroundResource(R.drawable.qiandao_null);
                    updateCJ(v, positon);
                    break;
                // 点击离校操作
                case R.id.lixiaoBt_child_checkIn_item:
                    // Leaving is accepted only after arrival has been recorded; otherwise a toast
                    // tells the user to check in first.
                    if (mList.get(positon).isIs_dx() == true) {
                        dialog = new LoadingDialog(mContext, mContext
                                .getResources().getString(
                                        R.string.uploading_data));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        sta = "lx";
                        studentID = mList.get(positon)
                                .getStudent_id();
                        v.setBackgroundResource(R.drawable.qiandao_null);
                        updateCJ(v, positon);
                    } else {
                        ToastUtils.show(mContext, "您还没有签到,不能点击离校!");
                    }
                    break;
                // 点击头像查看学生信息
                case R.id.head_child_checkIn_item:
                    // Looks up the full child record by student id and passes it to
                    // ChildInfomationAct as the child extra.
                    ChildrenDao childrenDao = new ChildrenDao(mContext);
                    Children children = childrenDao.queryToBean(mList.get(
                            positon).getStudent_id());
                    Intent intent = new Intent(mContext,
                            ChildInfomationAct.class);
                    intent.putExtra("child", children);
                    mContext.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Enables the button and clears any time text a recycled row may still show; the caller sets
     * the background.
     */
    private void canClick(Button bt) {

        bt.setClickable(true);

        bt.setEnabled(true);

        bt.setText("");

    }

    /**
     * Marks an action as done: the button gets the blank background, stops taking clicks, and
     * shows the recorded time as its text.
     */
    private void noClick(Button bt, String text) {

        bt.setBackgroundResource(R.drawable.qiandao_null);

        bt.setClickable(false);

        bt.setEnabled(false);

        bt.setText(text);

    }

    /**
     * Builds the request for the tap's action through NetConnection. The map carries username and
     * authCode from saved preferences, a fixed serviceId, and the sta and studentID fields, so
     * those fields must be set before this call, as onClick does. v and position are the tapped
     * button and its row, which the success path updates.
     */
    private void updateCJ(final View v, final int position) {

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("username", Spf4RefreshUtils.getUsername(mContext));

        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));

        map.put("serviceId", "ChenJianService$$GetSMCS$$V01");

        map.put("sta", sta);

        map.put("studentId", studentID);

        NetConnection mNetConnection = new NetConnection(mContext,
                new NetConnection.SuccessCallback() {

                    @Override
                    public void onSuccess(JSONArray result) {

                        try {

                            // The server time comes from the date key of the first object in the
                            // result array. The same value becomes the button text and the row's
                            // dx_time or lx_time.
                            final String date = result.getJSONObject(0)
                                    .getString("date");

                            dialog.dismiss();

                            // The toast has no text; its view is an empty layout whose background
                            // is the qiandao_ok image, shown centered.
                            LinearLayout mLinearLayout = new LinearLayout(
                                    mContext);

                            mLinearLayout
                                    .setBackgroundResource(R.drawable.qiandao_ok);

                            final Toast toast = new Toast(mContext);

                            toast.setView(mLinearLayout);

                            toast.setDuration(Toast.LENGTH_SHORT);

                            toast.setGravity(Gravity.CENTER, 0, 0);

                            toast.show();

                            // After 1000 ms the success toast is cancelled and the date is written
                            // onto the tapped button. The row's time and is_dx or is_lx flag are set
                            // only then, and the list is redrawn so getView disables the button.
                            Handler handler = new Handler();

                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    toast.cancel();

                                    ((Button) v).setText(date);

                                    // sta is read from the field when the runnable runs, not when
                                    // it was posted.
                                    if ("dx".equals(sta)) {

                                        mList.get(position).setDx_time(date);
                                        mList.get(position).setIs_dx(true);

                                    } else {

                                        mList.get(position).setLx_time(date);
                                        mList.get(position).setIs_lx(true);

                                    }
                                    notifyDataSetChanged();

                                }
                            }, 1000);

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                    }
                }, new NetConnection.FailCallback() {

                    @Override
                    public void onFail(String result) {
                        // On failure the dialog closes, the message from NetConnection is shown,
                        // and the row's flags stay unchanged.
                        dialog.dismiss();
                        ToastUtils.show(mContext, result);
                    }
                }, map);

    }

}
