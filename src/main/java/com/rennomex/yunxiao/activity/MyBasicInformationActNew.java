/*
 * Shows and edits the signed-in user's profile. Each onResume fetches personal data through
 * YxApi4Hrb and fills the name, shenfen, gender, avatar and birthday views. Gender and birthday
 * edits update the label first and then send an update request. The avatar goes from camera or
 * gallery to a crop activity, is saved as a PNG under UPLOADPATH and is uploaded as multipart.
 * State shared across callbacks is tempFile (kept across recreation), gender (mirrors the server
 * value), the reused dialog field and the three birthday wheels, whose day count is rebuilt when
 * year or month scrolling stops.
 */
package com.rennomex.yunxiao.activity;

import android.Manifest;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.PersonalInformationRespModel;
import com.rennomex.yunxiao.utils.BitmapUtil;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.view.wheelview.OnWheelScrollListener;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.NumericWheelAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles every row tap through one onClick switch on view id and routes all child-activity
 * results through onActivityResult by request code.
 */
public class MyBasicInformationActNew extends BaseActivity implements OnClickListener {
    private RoundImageView faceImage;
    /*********
     * 拍照变量
     ************/
    public static String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The cropped avatar is written here as username + ".png" through UPLOADPATH, which starts
     * with this value.
     */
    public static String NO_CLEAR_CACHE = ROOT + "/hrbedu/image/";
    /**
     * The three photo request codes drive the chain camera or gallery, then crop, then save and
     * upload, in onActivityResult.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Codes 101 to 103 are kept apart from the photo codes 1 to 3, so each result reaches exactly
     * one case in onActivityResult.
     */
    private static final int NAME_CODE = 101;
    private static final int SHENFEN_CODE = 103;

    private static final int ZUOYOUMING_CODE = 102;
    private TextView nameTextView;
    private TextView sexTextView;
    private TextView tv_bri;
    private TextView mybasic_num;
    /**
     * Named once, when the activity object is built, so the path handed to the camera stays the
     * same until its result comes back; onCreate swaps in the saved path after recreation.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    String UPLOADPATH = NO_CLEAR_CACHE;
    long bir;
    String birstr;
    private YxApi4Hrb yxApi;
    private LoadingDialog loadingDialog;
    private String username;
    byte[] imgBytes;
    private LinearLayout shenfenzheng_lin;
    private TextView tv_shenfenzheng_name;
    private TextView tv_shenfenstat;
    /**
     * 0 means the label shows 女 and any other value 男; it is set from the server in setData and
     * after a successful NetSex, and it picks which check mark the sex sheet shows.
     */
    private int gender;
    private LinearLayout farmae_bir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target file so a photo taken while the activity was destroyed is
        // still found under the same path; the key must match onSaveInstanceState.
        if (savedInstanceState != null) {
            tempFile = new File(savedInstanceState.getString("temp_file"));
        }
        setContentView(R.layout.mybasic_informationnew);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the path; the File is rebuilt from it in onCreate.
        outState.putString("temp_file", tempFile.getPath());
    }


    @Override
    protected void initView() {
        // Every network call in this class goes through this one service instance.
        yxApi = YxService4Hrb.createYxService4Yx();
        username = Spf4RefreshUtils.getUsername(getApplicationContext());
        farmae_bir = (LinearLayout) findViewById(R.id.farmae_bir);
        // Shown only while an avatar upload runs; both outcomes of NetImage dismiss it.
        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data), R.style.loadingDialogStyle);
        setTitle(R.string.jibenxinxi);
        nameTextView = (TextView) findViewById(R.id.mybasic_name);
        LinearLayout name_lin = (LinearLayout) findViewById(R.id.name_lin);
        name_lin.setOnClickListener(this);
        shenfenzheng_lin = (LinearLayout) findViewById(R.id.shenfenzheng_lin);
        shenfenzheng_lin.setOnClickListener(this);

        LinearLayout sex_lin = (LinearLayout) findViewById(R.id.sex_lin);
        sex_lin.setOnClickListener(this);
        tv_bri = (TextView) findViewById(R.id.tv_bri);

        LinearLayout bri_lin = (LinearLayout) findViewById(R.id.bri_lin);
        bri_lin.setOnClickListener(this);
        sexTextView = (TextView) findViewById(R.id.sex_tv);
        faceImage = (RoundImageView) findViewById(R.id.my_basic_touxiang_img);
        faceImage.setOnClickListener(this);
        RelativeLayout touxiang_lin = (RelativeLayout) findViewById(R.id.touxiang_lin);
        touxiang_lin.setOnClickListener(this);

        LinearLayout num_lin = (LinearLayout) findViewById(R.id.num_lin);
        // The row under this id is not clickable, so the value shown in mybasic_num cannot be
        // edited here.
        num_lin.setClickable(false);
        mybasic_num = (TextView) findViewById(R.id.mybasic_num);
        tv_shenfenzheng_name = (TextView) findViewById(R.id.tv_shenfenzheng_name);
        tv_shenfenstat = (TextView) findViewById(R.id.tv_shenfenstat);
    }

    private void net4Infomation() {
        // Work runs on the io scheduler and results arrive on the main thread so views can be
        // touched; a null model is ignored and errors go to the shared exception handler.
        yxApi.getPersonalInformation().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(personalInformationRespModel -> {
                    //更新UI，页面呈现数据
                    if (personalInformationRespModel != null) {
                        setData(personalInformationRespModel);
                    }
                }, throwable -> ApiException4Hrb.exceptionHandler(MyBasicInformationActNew.this, throwable));
    }

    private void setData(PersonalInformationRespModel personalInformationRespModel) {
        // Status 1 gives a label containing 已验证, and the shenfenzheng_lin click tests for that
        // same substring to block editing, so the two texts must stay in step.
        if (personalInformationRespModel.getIdCardStatus() == 1) {
            tv_shenfenstat.setText("身份证号(已验证)");
        } else
            tv_shenfenstat.setText("身份证号(未验证)");
        mybasic_num.setText(personalInformationRespModel.getUserName());
        setNick(personalInformationRespModel.getUserNick());
        // A null value becomes "" so the label never receives null.
        setShenFen(personalInformationRespModel.getIdCard() == null ? "" : personalInformationRespModel.getIdCard());
        // Cached before setSex so the sex sheet's check marks match the server value.
        gender = personalInformationRespModel.getGender();
        setSex(personalInformationRespModel.getGender());
        setAvatar(personalInformationRespModel.getAvatar());
        // Rebuilds the wheel picker from the server birthday on every load.
        setBirthday(personalInformationRespModel.getBrithday());
    }

    private void setAvatar(String avatar) {
        ImageUtils.showFaceDefaultImg(CropImageUtils.CompressImage(avatar),faceImage);
    }

    private void setBirthday(String birthday) {
        // With an empty birthday a prompt text is shown and getDataPick starts the wheels at
        // 1970-01-01.
        if (StringUtils.isEmpty(birthday)) {
            tv_bri.setText("请输入您的出生日期");
        } else {
            tv_bri.setText(birthday);
        }
        // getDataPick inflates with this field, so it has to be set before that call.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll = (LinearLayout) findViewById(R.id.ll);
        try {
            // setData runs on every onResume, so the old picker is removed first; without this
            // each resume would stack another picker into ll.
            ll.removeAllViews();
        } catch (Exception e) {

        }
        ll.addView(getDataPick(birthday));
    }

    private void setSex(int gender) {
        if (gender == 0) {
            sexTextView.setText("女");
        } else
            sexTextView.setText("男");
    }

    private void setNick(String userNick) {
        nameTextView.setText(userNick);
    }

    private void setShenFen(String userNick) {
        tv_shenfenzheng_name.setText(userNick);
    }

    LinearLayout ll;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    View view = null;
    private LayoutInflater inflater = null;

    /**
     * Turns a birthday string into wheel positions and returns a new picker view whose set and
     * cancel buttons hide the picker container ll and the overlay farmae_bir.
     */
    private View getDataPick(String Birthday) {
        int curYear;
        int curMonth;
        int curDate;
        if (StringUtils.isEmpty(Birthday)) {
            curYear = 1970;
            curMonth = 1;
            curDate = 1;
        } else {
            Date date = null;
            Calendar cal = null;
            try {
                // A parse failure falls back to 1970-01-01, the same as an empty birthday.
                date = TimeUtils.DATE_FORMAT_DATE.parse(Birthday);
                cal = Calendar.getInstance();
                cal.setTime(date);
                curYear = cal.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
                curMonth = cal.get(Calendar.MONTH) + 1;
                curDate = cal.get(Calendar.DATE);
            } catch (ParseException e) {
                e.printStackTrace();
                curYear = 1970;
                curMonth = 1;
                curDate = 1;
            }
        }
        // The year wheel runs from 1950 to the current year, so a year maps to index year − 1950;
        // the mapping assumes the year lies in that range.
        int norYear = Calendar.getInstance().get(Calendar.YEAR);

        // 初始化控件
        view = inflater.inflate(R.layout.wheel_date_picker, null);
        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, norYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);
        day = (WheelView) view.findViewById(R.id.day);
        // The day adapter must fit the chosen month before its item is set; for year 1988 and
        // month 2 it holds 29 entries.
        initDay(curYear, curMonth);
        day.setCyclic(false);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        // Each wheel is positioned by index: 1988-07-15 gives year item 38, month item 6 and day
        // item 14.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rebuilds a zero-padded yyyy-MM-dd string from the indices: items 38, 6 and 14
                // give "1988-07-15", while items 50, 11 and 24 give "2000-12-25".
                String birthday = (year.getCurrentItem() + 1950) + "-"
                        + (month.getCurrentItem() + 1 < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem()
                        + 1)) + "-"
                        + (day.getCurrentItem() + 1 < 10 ? "0" + ((day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
                // Hides the picker and its overlay before the label is updated and the request is
                // sent.
                ll.setVisibility(View.GONE);
                farmae_bir.setVisibility(View.GONE);
                updateDisplay(birthday);
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel only hides the picker; the label and the server keep their old value.
                ll.setVisibility(View.GONE);
                farmae_bir.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /**
     * Attached to the year and month wheels only, so the day range follows the month length once
     * either stops scrolling.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月
            // Swaps in a day adapter sized for the new year and month, for example 31 entries for
            // 1990-01 and 28 for 1990-02.
            initDay(n_year, n_month);

            new StringBuilder().append((year.getCurrentItem() + 1950)).append("-")
                    .append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
                    .append("-").append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1))
                    .toString();
        }
    };

    /**
     * A year divisible by 4 counts as leap. February gets 29 or 28 days, the listed months 31, and
     * all others 30: getDay(1988, 2) = 29, getDay(1990, 2) = 28, getDay(1990, 4) = 30.
     */
    private int getDay(int year, int month) {
        int day;
        boolean flag;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 2:
                day = flag ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Replaces the day wheel's adapter with 1..getDay(year, month), shown as two digits with the 日
     * label.
     */
    private void initDay(int year, int month) {

        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Holds the cropped bitmap from the crop result so it can be shown in faceImage after a
     * successful upload.
     */
    Bitmap photo;
    /**
     * Shared by the avatar and sex sheets; their button listeners dismiss whatever dialog this
     * field holds when they run.
     */
    private Dialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a bottom sheet with bendi (gallery pick), paizhao (camera) and quxiao (close).
            case R.id.my_basic_touxiang_img:// 修改头像
                MobclickAgent.onEvent(this, "user_info_avatar");

                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.selectphoto, null);
                LinearLayout lin1 = (LinearLayout) layout1.findViewById(R.id.lin);
                Drawable normal1 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
                Drawable pr1 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
                lin1.setBackgroundDrawable(SelectorUtils.createSelector(normal1, pr1, pr1));

                // The window gets bottom gravity and the menu animation before show, and the
                // content view is set only after show.
                dialog = new Builder(this).create();
                Window window1 = dialog.getWindow();
                LayoutParams lp1 = window1.getAttributes();
                window1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window1.setWindowAnimations(R.style.main_menu_animstyle);
                dialog.onWindowAttributesChanged(lp1);
                window1.setAttributes(lp1);

                dialog.show();
                Display display1 = getWindowManager().getDefaultDisplay();
                LayoutParams l21 = dialog.getWindow().getAttributes();
                l21.width = display1.getWidth();
                dialog.getWindow().setAttributes(lp1);
                dialog.getWindow().setContentView(layout1);

                Button quxiao = (Button) layout1.findViewById(R.id.quxiao);
                Button bendi = (Button) layout1.findViewById(R.id.bendi);
                Button paizhao = (Button) layout1.findViewById(R.id.paizhao);

                bendi.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ACTION_PICK on the external images URI returns the picked image's Uri in
                        // data, which onActivityResult hands to the crop step.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                    }
                });

                paizhao.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Without camera permission, only a prompt is shown, with a button that
                        // opens the system settings screen; no photo is taken.
                        if (ActivityCompat.checkSelfPermission(MyBasicInformationActNew.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new CustomDialog.Builder(MyBasicInformationActNew.this)
                                    .setTitle(R.string.prompt)
                                    .setMessage(R.string.shexiangtou)
                                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // 调用系统拍照
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // 下面这句指定调用相机拍照后的照片存储的路径
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            // With EXTRA_OUTPUT the full image goes to tempFile, which is why the
                            // camera case in onActivityResult reads tempFile instead of the
                            // returned Intent.
                            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        }
                    }

                });

                quxiao.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.name_lin:// 修改姓名
                MobclickAgent.onEvent(this, "user_info_name");
                Intent nameintent = new Intent(getApplicationContext(), MyNameNewAct.class);
                // Sends the current label text, or "" in its place, to the editor, and the new
                // name comes back under NAME_CODE.
                nameintent.putExtra("name", StringUtils.nullStrToEmpty(nameTextView.getText().toString()));
                nameintent.putExtra("titlename", "姓名");
                startActivityForResult(nameintent, NAME_CODE);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            // Opens a bottom sheet with sex_man, sex_woman and sex_quxiao, built the same way as
            // the avatar sheet.
            case R.id.sex_lin:// 修改性别
                MobclickAgent.onEvent(this, "user_info_sex");
                LayoutInflater inflaterDl = LayoutInflater.from(this);
                LinearLayout layout = (LinearLayout) inflaterDl.inflate(R.layout.selectsex, null);
                LinearLayout lin = (LinearLayout) layout.findViewById(R.id.lin);
                Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
                Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
                lin.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));

                dialog = new Builder(this).create();
                Window window = dialog.getWindow();
                LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setWindowAnimations(R.style.main_menu_animstyle);
                dialog.onWindowAttributesChanged(lp);
                window.setAttributes(lp);

                dialog.show();
                Display display = getWindowManager().getDefaultDisplay();
                LayoutParams l2 = dialog.getWindow().getAttributes();
                l2.width = display.getWidth();
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setContentView(layout);

                Button sex_quxiao = (Button) layout.findViewById(R.id.sex_quxiao);
                Button sex_man = (Button) layout.findViewById(R.id.sex_man);
                Button sex_woman = (Button) layout.findViewById(R.id.sex_woman);

                man_gou = (ImageView) layout.findViewById(R.id.man_gou);
                woman_gou = (ImageView) layout.findViewById(R.id.woman_gou);

                // Check marks follow the cached gender value, not the label text.
                if (gender == 0) {
                    woman_gou.setVisibility(View.VISIBLE);
                    man_gou.setVisibility(View.INVISIBLE);
                } else {
                    man_gou.setVisibility(View.VISIBLE);
                    woman_gou.setVisibility(View.INVISIBLE);
                }


                sex_quxiao.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                sex_man.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        man_gou.setVisibility(View.VISIBLE);
                        woman_gou.setVisibility(View.INVISIBLE);
                        // If the label already reads 男, a toast is shown and no request is sent;
                        // otherwise the label changes at once and "1" is sent.
                        if (sexTextView.getText().toString().equals("男")) {
                            ToastUtils.show(getApplicationContext(), "性别已经是男，无需修改");
                            dialog.dismiss();
                            return;
                        }
                        sexTextView.setText("男");
                        dialog.dismiss();
                        NetSex("1");
                    }
                });

                sex_woman.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        woman_gou.setVisibility(View.VISIBLE);
                        man_gou.setVisibility(View.INVISIBLE);
                        // Same check for 女; the value sent is "0", matching setSex, where 0 shows
                        // 女.
                        if (sexTextView.getText().toString().equals("女")) {
                            ToastUtils.show(getApplicationContext(), "性别已经是女，无需修改");
                            dialog.dismiss();
                            return;
                        }
                        sexTextView.setText("女");
                        dialog.dismiss();
                        NetSex("0");
                    }
                });
                break;
            case R.id.bri_lin:
                MobclickAgent.onEvent(this, "user_info_birthday");

                // ll is only set once setBirthday has run after the first load, hence the null
                // check.
                if (ll != null) {
                    ll.setVisibility(View.VISIBLE);
                }
                if (farmae_bir != null) {
                    farmae_bir.setVisibility(View.VISIBLE);
                    farmae_bir.setClickable(true);


                    // 拦截点击，避免穿透到下层控件
                    farmae_bir.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                break;
            case R.id.shenfenzheng_lin:
                // Opens the editor only while the label lacks 已验证. It passes the text under the
                // extra "shenfen", and the result comes back under SHENFEN_CODE.
                if (!tv_shenfenstat.getText().toString().contains("已验证")) {
                    Intent shenfenintent = new Intent(getApplicationContext(), MyNameNewAct.class);
                    shenfenintent.putExtra("shenfen", StringUtils.nullStrToEmpty(tv_shenfenzheng_name.getText().toString()));
                    shenfenintent.putExtra("titlename", "身份证号");
                    startActivityForResult(shenfenintent, SHENFEN_CODE);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cached gender is updated only when the request succeeds, by parsing the sent string, so
     * "1" becomes 1.
     */
    private void NetSex(String genders) {
        yxApi.updateUserGender(genders).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMessageEntity -> {
                    ToastUtils.show(MyBasicInformationActNew.this, resultMessageEntity.getMessage());
                    gender = Integer.parseInt(genders);

                }, throwable -> ApiException4Hrb.exceptionHandler(MyBasicInformationActNew.this, throwable));
    }

    /**
     * Shows the chosen date at once, then sends it to the server.
     */
    private void updateDisplay(String s) {
        tv_bri.setText(s);
        NetBir(s);
    }

    private void NetBir(String birstr) {
        // The server's message is shown as a toast on success; errors go to the shared handler.
        yxApi.updateUserBirthday(birstr).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMessageEntity -> {
                    ToastUtils.show(MyBasicInformationActNew.this, resultMessageEntity.getMessage());

                }, throwable -> ApiException4Hrb.exceptionHandler(MyBasicInformationActNew.this, throwable));
    }

    ImageView man_gou, woman_gou;
    /**
     * Content type for the avatar part built in setUpImageFiles.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    /**
     * Builds the multipart map from the saved file and uploads it. On success it sets result code
     * 1003 for the caller and shows the cropped bitmap in faceImage as a circle, re-encoded as a
     * PNG stream.
     */
    private void NetImage(String svaePath) {
        HashMap<String, RequestBody> map = setUpImageFiles(svaePath);

        yxApi.updateUserAvatar(map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMessageEntity -> {
                    loadingDialog.dismiss();
                    ToastUtils.show(MyBasicInformationActNew.this, resultMessageEntity.getMessage());

                    setResult(1003);
                    if (photo != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        GlideUtils.showImageViewToDrawableCircle(baos, faceImage);

                    }

                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(MyBasicInformationActNew.this, throwable);
                });
    }

    private HashMap<String, RequestBody> setUpImageFiles(String svaePath) {
        HashMap<String, RequestBody> map = new HashMap<>();
        File f = new File(svaePath);
        // If the file does not exist the map stays empty and the request is still sent with no
        // file part.
        if (f.exists()) {

            // 文件名拼接在key中，作为multipart的一部分上传
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, f);
            // The part always uses the file name pp.png, whatever name the file was saved under.
            map.put("multipartFiles\"; filename=\"pp.png\"", fileBody);

        }

        return map;
    }

    // 使用系统当前日期加以调整作为照片的名称
    private String getPhotoFileName() {
        // The quoted 'IMG' is literal text, so names follow the pattern IMG_yyyyMMdd_HHmmss.jpg,
        // to the second.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera case checks resultCode, because its image is in tempFile and data may be
        // null; the gallery and crop cases need a non-null data.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK)
                    startPhotoZoom(Uri.fromFile(tempFile), 150);
                break;

            case PHOTO_REQUEST_GALLERY: // 直接从相册获取
                if (data != null)
                    startPhotoZoom(data.getData(), 150);
                break;

            case PHOTO_REQUEST_CUT: // 裁剪结果
                if (data != null)
                    setPicToView(data);
                break;
            case NAME_CODE:
                if (data != null) {
                    setNick(data.getStringExtra("name"));
                }
                break;
            case SHENFEN_CODE:
                if (data != null) {
                    setShenFen(data.getStringExtra("shenfen"));
                }
                break;

            default:
                break;
        }
        // The superclass still sees every result after it is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 照片缩放
    private void startPhotoZoom(Uri uri, int size) {
        // Asks for a 1:1 crop of size by size pixels, with return-data true so the bitmap comes
        // back in the extras under "data", which setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    // 保存剪裁后的图片并上传
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        // For username "abc" the path becomes UPLOADPATH + "abc.png", and the same path is used
        // both to save and to upload.
        String svaePath = UPLOADPATH + username + ".png";
        // With no extras nothing is saved and photo stays as it was, but the loading dialog and
        // upload still go ahead with any file already at that path.
        if (bundle != null) {
            photo = bundle.getParcelable("data");

            BitmapUtil.saveImg(UPLOADPATH + username + ".png", photo);
        }

        loadingDialog.show();
        NetImage(svaePath);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the camera, crop and editor screens, so
        // server values replace the labels each time.
        net4Infomation();
    }
}
