/*
 * Shows one message whose title, date and optional count arrive as intent extras; a details
 * request then fills in the content, the sender and a list of images. When the details arrive, the
 * right title button becomes a delete icon for the sender or for school admin and principal roles,
 * or is hidden otherwise. Confirming a delete sends a delete request. Back, title-bar back and a
 * successful delete all leave through finish4ResultPosition, which hands the caller's position and
 * a deleted flag back with RESULT_OK. Tapping an image opens ImagePagerActivity at that image.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.MyListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetailsAct extends BaseActivity {

    /**
     * Row position in the caller's list, from the "position" extra, or -1 when absent; it is
     * echoed back on finish so the caller can find the row.
     */
    private int position;

    private TextView title;
    private TextView time;
    private TextView sender;
    private TextView num;
    private MyListView mListview;
    private TextView content;
    /**
     * Image URLs split from the response's comma-separated "homeworkImges" field; the same array
     * feeds both the adapter and the pager.
     */
    private String[] imgs;
    /**
     * Loaded in init for the stored school id; the success callback reads its role value to decide
     * whether delete is offered.
     */
    private CurrentUser currentUser;
    private String  sender_username;
    /**
     * Shown before the details request and dismissed by whichever callback runs.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        init();
    }

    /**
     * currentUser is loaded before Net4Details starts, because the success callback reads its role
     * value.
     */
    private void init() {
        CurrentUserDao currentUserDao = new CurrentUserDao(this);
        String tempSchoolId = Spf4RefreshUtils.getSchoolId(this);
        currentUser=currentUserDao.queryToCurrentUser(new String[]{tempSchoolId});
        mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
        mLoadingDialog.show();
        title = ((TextView) findViewById(R.id.title_content_details));
        time = ((TextView) findViewById(R.id.time_content_details));
        sender = ((TextView) findViewById(R.id.sender_content_details));
        num = ((TextView) findViewById(R.id.num_content_details));
        mListview = ((MyListView) findViewById(R.id.imgs_content_details));
        position = getIntent().getIntExtra("position", -1);
        content = ((TextView) findViewById(R.id.text_content_details));

        title.setText(getIntent().getStringExtra("title"));
        // The "date" extra is a string of epoch milliseconds, parsed with Long.valueOf and
        // formatted to minute precision.
        time.setText(TimeUtils.getTime(Long.valueOf(getIntent().getStringExtra("date")), TimeUtils.DATE_FORMAT_MIN));
        // The count view is made visible only when "showNum" is true; otherwise the layout's own
        // visibility stands.
        if (getIntent().getBooleanExtra("showNum", false)) {
            num.setVisibility(View.VISIBLE);
            num.setText(getIntent().getStringExtra("num"));
        }
        setTitle(getIntent().getStringExtra("titlename"));
        Net4Details();
    }

    @Override
    protected void backOnClick() {
        // The title-bar back button and the system back key both report isDel false, so the caller
        // keeps the row.
        finish4ResultPosition(false);
    }

    @Override
    public void onBackPressed() {
        finish4ResultPosition(false);
    }

    /**
     * The right button carries the delete icon set in the details callback; the dialog's negative
     * button only closes it.
     */
    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        new CustomDialog.Builder(this)
                .setTitle("删除")
                .setMessage("确定要删除这条通知?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is asynchronous, so the dialog closes before the
                        // result arrives.
                        Net4DelMessage();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Sends the stored username and authCode with the details service id; the "isChangeReceive"
     * and "messageId" extras are passed through unchanged.
     */
    private void Net4Details() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));

        map.put("serviceId", "MessageService$$GetDetails$$V01");
        map.put("isChangeReceive", getIntent().getStringExtra("isChangeReceive"));
        map.put("messageId", getIntent().getStringExtra("messageId"));
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                mLoadingDialog.dismiss();
                // On an empty array the dialog is dismissed, but the content, sender and right
                // button stay as the layout left them.
                if (result.length() == 0) {
                    return;
                }

                JSONObject object;
                try {
                    object = result.getJSONObject(0);
                    // Content the StringUtils.isEmpty check treats as empty is shown as "".
                    String contentStr = StringUtils.isEmpty(object
                            .getString("content")) ? "" : object
                            .getString("content");
                    String img = object.getString("homeworkImges");
                    String senderStr = object.getString("senderUserNick");
                    sender_username=object.getString("senderUsername");
                    // Delete is offered on an exact username match, or when the role value
                    // contains "schooladmin" or "schoolPrincipal" as a substring, so a value such
                    // as "teacher,schooladmin" qualifies.
                    if (StringUtils.isEquals(sender_username,Spf4RefreshUtils.getUsername(ContentDetailsAct.this))||currentUser.getRolevalue().contains("schooladmin")||currentUser.getRolevalue().contains("schoolPrincipal")) {
                        setbtn_rightImage(R.drawable.icon_delete_black);
                    }else {
                        hidebtn_right();
                    }
                    content.setText(contentStr);
                    sender.setText(senderStr);
                    if (!StringUtils.isEmpty(img)) {
                        // For example "a.jpg,b.jpg" gives two rows; an empty field hides the list
                        // instead.
                        imgs = img.split(",");

                        ImgListAdapter adapter = new ImgListAdapter(
                                ContentDetailsAct.this, imgs);
                        mListview.setAdapter(adapter);
                        mListview
                                .setOnItemClickListener(new MyListView.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(ViewGroup parent,
                                                            View view, int position, Object o) {
                                        // This position is the tapped row's index, which hides the
                                        // activity's position field.
                                        startImagePagerActivity(position,
                                                imgs);
                                    }
                                });
                    } else {
                        mListview.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                // The dialog is dismissed only if it is still showing.
                if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }

    /**
     * Sends the "messageId" and "classId" extras; on success it toasts and finishes with isDel
     * true, and on failure it only toasts, so the activity stays open.
     */
    private void Net4DelMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(this));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(this));

        map.put("serviceId", "MessageService$$DeleteMessage$$V01");
        map.put("messageId", getIntent().getStringExtra("messageId"));
        map.put("classId", getIntent().getStringExtra("classId"));
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                ToastUtils.show(ContentDetailsAct.this, "删除成功！");
                finish4ResultPosition(true);
            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }

    /**
     * Reuses the launching intent, so the caller gets its own extras back plus position and isDel;
     * the result is always RESULT_OK and only isDel tells a deletion apart.
     */
    private void finish4ResultPosition(boolean isDel) {

        Intent intent = getIntent();
        intent.putExtra("position", position);
        intent.putExtra("isDel", isDel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startImagePagerActivity(int position,
                                         String[] imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // Opens the pager as a new task, with the full URL array and the tapped index so it can
        // page through every image.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);

        startActivity(intent);
    }

    /**
     * One row per image URL; the row count is the array length.
     */
    public class ImgListAdapter extends BaseAdapter {

        private Context context;


        private String[] imgs;

        private ImgListAdapter(Context context, String[] imgs) {
            this.context = context;
            this.imgs = imgs;
            // The image loader is initialised each time an adapter is built, before any row is
            // bound.
            ImageUtils.initImageLoader(context);
        }

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public String getItem(int position) {
            return imgs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Each new row view stores its ImageView in a holder tag, so recycled views skip
            // findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_content_details_list_img, null);

                viewHolder.img = (ImageView) convertView
                        .findViewById(R.id.img_list_content_details_item);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind passes the raw URL through CropImageUtils.CropImage with 500 and 350,
            // then loads the result, so a recycled row always shows its current item's image.
            String url = CropImageUtils.CropImage(imgs[position], 500, 350);
            ImageUtils.showImageSImg(url,
                    viewHolder.img);

            return convertView;
        }

        private class ViewHolder {
            ImageView img;
        }
    }

}
