/*
 * Runs the user's "my" profile tab: it shows avatar, nickname, level badge, points, coin balance
 * and activity counts, plus a list of rows that open other screens. Each start rebinds the views
 * in initview, then asks the server for the profile summary (net4MyZone) and the VIP state
 * (isVip). onResume and un-hiding the fragment repeat those requests, and onResume also fetches
 * the coin balance. Every tap goes through one onClick switch, which sends logged-out users to the
 * login screen for most rows. Two stored flags shape the screen: whether this is the YunXiao build
 * and whether the account is on the new platform; these pick which rows are visible and which
 * screens and requests are used.
 */
package com.rennomex.yunxiao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AssociationManagementAct;
import com.rennomex.yunxiao.activity.CreditActivity;
import com.rennomex.yunxiao.activity.DailyTasksAct;
import com.rennomex.yunxiao.activity.EyeProtectionAct;
import com.rennomex.yunxiao.activity.JiFenActivity;
import com.rennomex.yunxiao.activity.LoginAct2;
import com.rennomex.yunxiao.activity.MyBasicInformationAct;
import com.rennomex.yunxiao.activity.MyBasicInformationActNew;
import com.rennomex.yunxiao.activity.MyChildAct;
import com.rennomex.yunxiao.activity.MyCommentListAct;
import com.rennomex.yunxiao.activity.MyMiaoZhaoAct;
import com.rennomex.yunxiao.activity.MySetAct;
import com.rennomex.yunxiao.activity.MyYunMoney;
import com.rennomex.yunxiao.activity.PrepareDataAct;
import com.rennomex.yunxiao.activity.PrepareDataNewAct;
import com.rennomex.yunxiao.activity.TeacherManagementAct;
import com.rennomex.yunxiao.activity.VipAct;
import com.rennomex.yunxiao.activity.WwwAct;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.beannew.YuBiYuERespModel;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.Login4hrbReqModel;
import com.rennomex.yunxiao.model.Login4hrbRespModel;
import com.rennomex.yunxiao.model.QianDaoPoint;
import com.rennomex.yunxiao.utils.BitmapUtil;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as the single click handler for every row and label it binds. It also listens for touches
 * on its own root view, and onTouch consumes them. The fields userPoints and isVip carry results
 * from network callbacks to the sign-in handler and the VIP click.
 */
public class MyFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout refresh;
    private RelativeLayout miaozhao;
    private RelativeLayout praiselayout;
    private RelativeLayout comment;
    private RelativeLayout my_child_layout;
    private RelativeLayout my_level;
    private RelativeLayout renjiao_layout;
    private RelativeLayout vip_layout_my_fragment;
    Intent intent;



    /**
     * These counters are only used for the first row texts in initview. Because each starts at 0,
     * setLayoutRight hides the count text until net4MyZone supplies real numbers.
     */
    private int miaozhaoNum = 0;
    private int renwuNum = 0;
    private int praiseNum = 0;
    private int commentNum = 0;
    LinearLayout lin_new;
    /**
     * Set in onAttach to the hosting activity. Other methods use it for preferences, resources and
     * intents, and they cast it to Activity for transitions and the inflater, so they must only
     * run while the fragment is attached.
     */
    private Context mContext;

    TextView tv_my_point;
    private String username;
    /**
     * yxApi is rebuilt on every initview and is only used by NetDao. The separate field service,
     * created when the fragment is constructed, is the one net4MyZone calls.
     */
    private YxApi yxApi;
    YxApi service = YxService.createYxService();
    private CurrentUserDao currentUserDao;
    List<CurrentUser> list;

    private RoundImageView face;
    TextView name;
    ImageView num;
    TextView bt_dao;

    /**
     * Holds the points granted by the most recent successful sign-in, as returned by postDao.
     */
    private int dao;
    /**
     * Holds the points total from the last profile response. NetDao adds dao to it to show the new
     * total without asking the server again.
     */
    private int userPoints;
    TextView tv_my_yunbi;
    TextView my_yb_tv;
    TextView my_yb_tv_old;



    /**
     * Stores getActivity() rather than the context argument, because later code casts mContext to
     * Activity.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }


    /**
     * Calls initview on every start, so views are rebound and the name is reset to the placeholder
     * until the profile response arrives. getView() exists by now because onCreateView has already
     * run.
     */
    @Override
    public void onStart() {
        super.onStart();
        initview();
        net4MyZone();
        isVip();

    }




    /**
     * Attaches this fragment as the root view's touch listener. Since onTouch returns true,
     * touches that land on empty parts of the page stop at the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        view.setOnTouchListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * With show/hide switching, onStart and onResume do not fire again, so the profile and VIP
     * state are reloaded here each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            net4MyZone();
            isVip();
        }
    }

    /**
     * Set to "" when the server reports VIP and to "kaitongvip" when it does not. It stays null
     * until the first answer, and a null answer leaves it unchanged. The VIP click passes it to
     * VipAct under Config.KAITONG_VIP.
     */
    String isVip;
    private RelativeLayout rel_old;

    /**
     * 初始化ui
     */
    private void initview() {

        // Every lookup below uses getView(), so this method must only run after onCreateView has
        // returned a view.
        yxApi = YxService.createYxService();
        my_yb_tv = (TextView) getView().findViewById(R.id.my_yb_tv);
        miaozhao = (RelativeLayout) getView().findViewById(R.id.miaozhao_layout_my_fragment);
        miaozhao.setOnClickListener(this);
        // The miaozhao, praise and comment rows are shown only in the YunXiao build. Each
        // visibility is decided from the same flag, so the three rows always appear or hide
        // together.
        if(SpfUpdateUtils.isYunXiao(mContext)){
            miaozhao.setVisibility(View.VISIBLE);
        }else{
            miaozhao.setVisibility(View.GONE);
        }

        praiselayout = (RelativeLayout) getView().findViewById(R.id.praise_layout_my_fragment);
        praiselayout.setOnClickListener(this);

        if(SpfUpdateUtils.isYunXiao(mContext)){
            praiselayout.setVisibility(View.VISIBLE);
        }else{
            praiselayout.setVisibility(View.GONE);
        }

        renjiao_layout = (RelativeLayout) getView().findViewById(R.id.renjiao_layout_my_fragment);
        renjiao_layout.setOnClickListener(this);

        my_child_layout = (RelativeLayout) getView().findViewById(R.id.my_child_layout_my_fragment);
        my_child_layout.setOnClickListener(this);

        comment = (RelativeLayout) getView().findViewById(R.id.comment_layout_my_fragment);
        comment.setOnClickListener(this);
        if(SpfUpdateUtils.isYunXiao(mContext)){
            comment.setVisibility(View.VISIBLE);
        }else{
            comment.setVisibility(View.GONE);
        }


        my_level = (RelativeLayout) getView().findViewById(R.id.my_level_layout_my_fragment);
        // The level row is display-only. net4MyZone fills its right-hand text with the server's
        // level string.
        my_level.setClickable(false);  /**等级点击**/

        rel_old = (RelativeLayout) getView().findViewById(R.id.rel_old);
        rel_old.setClickable(false);

        lin_new = (LinearLayout) getView().findViewById(R.id.lin_new);
        // The cached username is what net4MyZone checks for login state. It is also the key used
        // when updating the current user table, and part of the saved crop file name.
        username = Spf4RefreshUtils.getUsername(mContext);

        bt_dao = (TextView) getView().findViewById(R.id.bt_dao);
        bt_dao.setOnClickListener(this);

        face = (RoundImageView) getView().findViewById(R.id.face_my_fragment);
        face.setOnClickListener(this);
        currentUserDao = new CurrentUserDao(mContext);

        // When no JWT is stored, it is restored from the first saved user record, with the same
        // "Bearer " prefix that login() writes. If no records exist, the JWT stays empty.
        if (StringUtils.isEmpty(Spf4RefreshUtils.getJwt(mContext))) {
            UserNewDao userNewDao = new UserNewDao(mContext);
            List<UserNewRespModel> respModels = userNewDao.queryAll();
            if (respModels != null && respModels.size() > 0) {
                Spf4RefreshUtils.putJwt(mContext, "Bearer " + respModels.get(0).getJwt());
            }
        }

        name = (TextView) getView().findViewById(R.id.name_my_fragment);
        name.setOnClickListener(this);
        // This placeholder text matters: onActivityResult for request 1104 compares the name
        // against it before replacing it with the stored nickname.
        name.setText("未登录");
        num = (ImageView) getView().findViewById(R.id.num_my_fragment);
        TextView city = (TextView) getView().findViewById(R.id.city_my_fragment);
        // Shows "province-city" only when both stored values are non-blank. If either is blank,
        // the label is cleared.
        if (!StringUtils.isBlank(Spf4RefreshUtils.getProvince(mContext)) && !StringUtils.isBlank(Spf4RefreshUtils.getCity(mContext))) {
            city.setText(Spf4RefreshUtils.getProvince(mContext) + "-" + Spf4RefreshUtils.getCity(mContext));
        } else {
            city.setText("");
        }

        tv_my_point = (TextView) getView().findViewById(R.id.tv_my_point);
        tv_my_point.setOnClickListener(this);

        tv_my_yunbi = (TextView) getView().findViewById(R.id.tv_my_yunbi);
        tv_my_yunbi.setOnClickListener(this);

        my_yb_tv_old = (TextView) getView().findViewById(R.id.my_yb_tv_old);
        my_yb_tv_old.setOnClickListener(this);
        /**
         * 按新旧平台切换页面显示
         */
        RelativeLayout jiFen = (RelativeLayout) getView().findViewById(R.id.jiFen_layout_my_fragment);
        jiFen.setOnClickListener(this);
        RelativeLayout renwu = (RelativeLayout) getView().findViewById(R.id.renwu_layout_my_fragment);
        renwu.setOnClickListener(this);
        vip_layout_my_fragment = (RelativeLayout) getView().findViewById(R.id.vip_layout_my_fragment);
        vip_layout_my_fragment.setOnClickListener(this);

        // On the new platform, the task row, coin texts and the new points layout appear, and the
        // VIP row appears only in the YunXiao build. On the old platform, the old points layout
        // rel_old is shown and the task and VIP rows are hidden.
        if(Spf4RefreshUtils.isNewPlf(mContext)){
            renwu.setVisibility(View.VISIBLE);
            if(SpfUpdateUtils.isYunXiao(mContext)){
                vip_layout_my_fragment.setVisibility(View.VISIBLE);
            }else{
                vip_layout_my_fragment.setVisibility(View.GONE);
            }

            my_yb_tv.setVisibility(View.VISIBLE);
            tv_my_yunbi.setVisibility(View.VISIBLE);
            rel_old.setVisibility(View.GONE);
            lin_new.setVisibility(View.VISIBLE);
        }else{
            lin_new.setVisibility(View.GONE);
            my_yb_tv.setVisibility(View.GONE);
            rel_old.setVisibility(View.VISIBLE);
            renwu.setVisibility(View.GONE);
            vip_layout_my_fragment.setVisibility(View.GONE);
        }




        RelativeLayout setting = (RelativeLayout) getView().findViewById(R.id.setting_layout_my_fragment);
        setting.setOnClickListener(this);
        RelativeLayout zxkf = (RelativeLayout) getView().findViewById(R.id.zxkf_layout_my_fragment);
        zxkf.setOnClickListener(this);
        RelativeLayout eye = (RelativeLayout) getView().findViewById(R.id.eye_layout_my_fragment);
        eye.setOnClickListener(this);
        refresh = (RelativeLayout) getView().findViewById(R.id.fresh_layout_my_fragment);
        refresh.setOnClickListener(this);

        /**
         * 设置个布局
         */

        setLayoutRight(my_level, R.drawable.my_level, R.string.my_level, "");
        setLayoutData(jiFen, R.drawable.jifenshangcheng, R.string.my_jifen);
        setLayoutData(renjiao_layout, R.drawable.renjiao, R.string.my_renjiao);
        setLayoutData(my_child_layout, R.drawable.mychild, R.string.my_child);

        setLayoutData(vip_layout_my_fragment, R.drawable.vip_icon, R.string.my_vip);
        // miaozhaoNum, praiseNum and commentNum are 0 here, so setLayoutRight hides their count
        // text. The task row's fixed hint is always shown.
        setLayoutRight(miaozhao, R.drawable.my_miaozhao, R.string.my_miaozhao, String.valueOf(miaozhaoNum));
        setLayoutRight(renwu, R.drawable.renwu, R.string.my_renwu, "获得更多积分");
        setLayoutRight(praiselayout, R.drawable.my_praise, R.string.my_praise, String.valueOf(praiseNum));
        setLayoutRight(comment, R.drawable.my_comment, R.string.my_comment, String.valueOf(commentNum));

        setLayoutData(setting, R.drawable.my_setting, R.string.my_set);
        setLayoutData(zxkf, R.drawable.my_zxkf, R.string.my_zxkf);
        setLayoutData(eye, R.drawable.my_eye, R.string.my_eye);
        setLayoutData(refresh, R.drawable.my_refresh, R.string.shuaxinshuju);

    }

    /**
     * 设置左右文字布局
     *
     * @param view
     * @param img
     * @param left
     * @param right
     */
    private void setLayoutRight(RelativeLayout view,int img, int left, String right) {
        // Every row layout passed in must contain the three child ids looked up here. The title
        // comes from a string resource and the icon from a drawable resource.
        ImageView lef = (ImageView) view.findViewById(R.id.image_text_set);
        TextView title = (TextView) view.findViewById(R.id.title_text_set);
        TextView rig = (TextView) view.findViewById(R.id.content_text_set);
        title.setText(left);
        // Only the exact string "0" hides the right text. Any other value, including "", is shown
        // in grey. For example, a praise count of 3 becomes "3" and is displayed, while the level
        // row's initial "" stays visible but empty.
        if (StringUtils.isEquals("0", right)) {
            rig.setVisibility(View.GONE);
        } else {
            rig.setVisibility(View.VISIBLE);
            rig.setText(right);
            rig.setTextColor(getResources().getColor(R.color.act_grey));
        }
        lef.setImageDrawable(mContext.getResources().getDrawable(img));
    }

    /**
     * 设置单个文字布局
     *
     * @param view
     * @param id
     * @param title
     */
    private void setLayoutData(RelativeLayout view,int id, int title) {
        // Sets only the icon and title of a row, leaving any right-hand text view untouched. The
        // row must contain the image_text_set and title_text_set ids.
        ImageView icon = (ImageView) view.findViewById(R.id.image_text_set);
        TextView tv = (TextView) view.findViewById(R.id.title_text_set);
        icon.setImageDrawable(mContext.getResources().getDrawable(id));
        tv.setText(title);
    }

    /**
     * 请求我的圈(我的积分、云币、等级)
     */
    private void net4MyZone() {
        // Without a network, this only shows the failure toast. With a network, it requests the
        // profile summary only for a logged-in username.
        if (Network.isNetwork(mContext)) {
            // This check uses the cached username string, while the click handlers pass the
            // context to the same helper.
            if (!LogAssociationUtils.unLogIn(username)) {
                // The request runs on the io scheduler and is passed through YxService.flatResult;
                // the UI updates run on the main thread. Errors are ignored, leaving the previous
                // texts on screen.
                service.getMyZone()
                        .subscribeOn(Schedulers.io())
                        .flatMap(YxService::flatResult)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(myZoneRespModel -> {
                                    // A level such as "Lv.3" is lowercased and stripped of dots to
                                    // "lv3", then looked up as a drawable name. Any level text
                                    // without "Lv." shows the lv1 badge.
                                    if (myZoneRespModel.getLv().contains("Lv.")) {
                                        StringBuilder sb = new StringBuilder();
                                        String fSb = sb.append(myZoneRespModel.getLv())
                                                .toString()
                                                .toLowerCase()
                                                .replace(".", "");
                                        num.setImageResource(getResource(fSb));
                                    } else {
                                        num.setImageResource(getResource("lv1"));
                                    }

                                    ImageUtils.showFaceDefaultImg(myZoneRespModel.getFaceIamge(), face);
                                    // The face image URL is written into the current user table.
                                    // The row is selected by a where clause built from the cached
                                    // username.
                                    currentUserDao.update_currentUser("faceImg",
                                            myZoneRespModel.getFaceIamge(), "username='" + username + "'");
                                    name.setText(myZoneRespModel.getUserNick());
                                    Spf4RefreshUtils.putNickName(mContext, myZoneRespModel.getUserNick());
                                    // userPoints is saved here so that a later sign-in in NetDao
                                    // can show the new total as this value plus the granted
                                    // points.
                                    userPoints = myZoneRespModel.getPoints();
                                    tv_my_point.setText(String.valueOf(myZoneRespModel.getPoints()));
                                    my_yb_tv_old.setText(String.valueOf(myZoneRespModel.getPoints()));
                                    tv_my_yunbi.setText(String.valueOf(myZoneRespModel.getYunCoin()));
                                    setLayoutRight(miaozhao, R.drawable.my_miaozhao,
                                            R.string.my_miaozhao,
                                            String.valueOf(myZoneRespModel.getMiaoZhaoCount()));
                                    setLayoutRight(praiselayout, R.drawable.my_praise,
                                            R.string.my_praise,
                                            String.valueOf(myZoneRespModel.getPraiseCount()));
                                    setLayoutRight(comment, R.drawable.my_comment,
                                            R.string.my_comment,
                                            String.valueOf(myZoneRespModel.getCommentCount()));
                                    setLayoutRight(my_level, R.drawable.my_level,
                                            R.string.my_level, myZoneRespModel.getLv());

                                    // A status of 1 disables the sign-in button and labels it as
                                    // signed in. Any other value re-enables it with the plain
                                    // sign-in label.
                                    if (myZoneRespModel.getStatus() == 1) {
                                        bt_dao.setEnabled(false);
                                        bt_dao.setText("已签到");
                                    } else {
                                        bt_dao.setEnabled(true);
                                        bt_dao.setText("签到");
                                    }


                                },
                                throwable -> {
                                }
                        );
            }
        } else {
            // This toast appears on every start, resume and un-hide while offline.
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, so the analytics
        // library can pair the two calls.
        MobclickAgent.onPageEnd("wo_MyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // After page tracking starts, the VIP state, coin balance and profile are requested again
        // on every resume.
        MobclickAgent.onPageStart("wo_MyFragment");
        isVip();
        netyunBi();
        net4MyZone();
    }

    /**
     * Posts today's sign-in. On success it updates the button and points and shows a custom
     * centred toast. Failures are handed to ApiException.exceptionHandler with the activity.
     */
    private void NetDao() {
        yxApi.postDao().subscribeOn(Schedulers.io()).flatMap(YxService::flatResult).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<QianDaoPoint>() {
            @Override
            public void call(QianDaoPoint qianDaoPoint) {
                  /*事件统计*/
                MobclickAgent.onEvent(mContext, "user_home_signin_success");
                // The granted points arrive here. The displayed total is derived from them without
                // refetching the profile.
                dao = qianDaoPoint.getPoint();
                bt_dao.setEnabled(false);
                bt_dao.setText("已签到");
                // For example, userPoints 120 and a granted dao of 5 display 125 in both the new
                // and old point labels.
                tv_my_point.setText(String.valueOf(dao + userPoints));
                my_yb_tv_old.setText(String.valueOf(dao + userPoints));
                // The toast layout is inflated with the activity's inflater and a parent looked up
                // in the activity. This requires mContext to be an Activity.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                View layout = inflater.inflate(R.layout.custome_toast_layout,
                        (ViewGroup) ((Activity) mContext).findViewById(R.id.toast_layout_root));
                TextView textView = (TextView) layout.findViewById(R.id.tvForToast);
                textView.setText("签到成功啦~恭喜获得+" + dao + "积分");
                Toast toast = new Toast(mContext);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(layout);
                toast.show();
                // The Handler is created inside the main-thread callback, so the cancel runs on
                // the main thread one second later. That cuts the toast short of its LENGTH_SHORT
                // duration.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 1000);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // getActivity() may be null if the fragment has detached before the response
                // arrives.
                ApiException.exceptionHandler(getActivity(), throwable);
            }
        });
    }

    private RelativeLayout my_point;

    /**
     * Holds the last bitmap returned by the crop screen, set in setPicToView.
     */
    Bitmap photo;




    /**
     * These request codes share onActivityResult with 1002 (profile screen) and 1104 (teacher and
     * child screens), so new codes must not reuse any of these values.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Both paths are computed once, when the class loads, from the external storage directory.
     */
    public static String ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    public static String NO_CLEAR_CACHE = ROOT + "/yunxiao/noclearcaches/";
    /**
     * The file name is taken from the clock when the fragment is constructed. The take-photo
     * result then crops whatever file this path points to.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());
    /**
     * The cropped avatar is saved as UPLOADPATH followed by the username and ".png".
     */
    String UPLOADPATH = MyFragment.NO_CLEAR_CACHE;

    @Override
    public void onClick(View v) {
        // Most branches send a logged-out user to LoginAct2, and apply the same slide-in
        // transition after starting the next screen.
        switch (v.getId()) {

            // When logged in, the old platform opens the basic information screen. The new
            // platform opens the new one for result 1002, and onActivityResult reloads the profile
            // only when it returns 1003.
            case R.id.face_my_fragment:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    if (!Spf4RefreshUtils.isNewPlf(mContext)) {
                        // 事件统计
                        MobclickAgent.onEvent(mContext, "user_home_avatar");
                        intent = new Intent(mContext, MyBasicInformationAct.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                                R.anim.out_left);
                    } else {
                        intent = new Intent(mContext, MyBasicInformationActNew.class);
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 1002);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                }
                break;
            // The name label only acts when logged out. Tapping it while logged in does nothing.
            case R.id.name_my_fragment:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                break;
            // The tap is logged before the login and network checks, so it counts attempts, not
            // successful sign-ins.
            case R.id.bt_dao:
                /*事件统计*/
                MobclickAgent.onEvent(mContext, "user_home_signin");

                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    if (Network.isNetwork(mContext)) {
                        NetDao();
                    } else {
                        ToastUtils.show(mContext, R.string.network_fail);
                    }
                }
                break;
            // Both point labels, new and old layout, lead to the same points explanation page.
            case R.id.my_yb_tv_old:
            case R.id.tv_my_point:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,R.anim.out_left);
                } else {
                    /*事件统计*/
                    MobclickAgent.onEvent(mContext, "user_home_point");
                    intent = new Intent(mContext, WwwAct.class);
                    intent.putExtra("titlename", "积分说明");
                    // The page URL is a fixed path appended to one of two Config base URLs, chosen
                    // by whether this is the YunXiao build.
                    intent.putExtra("pagerUrl", (SpfUpdateUtils.isYunXiao(mContext) ? Config.SERVER_H5_WEBVIEW_URL_NEW : Config.API_XX_BASE_URL_PRO) + "api_app_yx/h5/home/integral.html");

                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                break;
            // Outside the YunXiao build this label does nothing, even when logged in.
            case R.id.tv_my_yunbi:
                if(SpfUpdateUtils.isYunXiao(mContext)){
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,R.anim.out_left);
                } else {
                    intent = new Intent(mContext, MyYunMoney.class);
                    // Passes the currently displayed coin text as a CharSequence extra, so the
                    // next screen shows whatever net4MyZone or netyunBi last set.
                    intent.putExtra("yunbi", tv_my_yunbi.getText());
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                }
                break;

            case R.id.sfgl_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_relation_school");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    intent = new Intent(mContext, AssociationManagementAct.class);
                }
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            // The teacher and child screens both use request 1104. On return, onActivityResult
            // only fills the name from the stored nickname if it still shows the placeholder.
            case R.id.renjiao_layout_my_fragment:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    intent = new Intent(mContext, TeacherManagementAct.class);
                }
                startActivityForResult(intent, 1104);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            case R.id.my_child_layout_my_fragment:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    intent = new Intent(mContext, MyChildAct.class);
                }
                startActivityForResult(intent, 1104);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            // The analytics event fires before the login check. When logged in, the credit screen
            // opens with its navigation and title colours, and a static listener is installed for
            // callbacks from its web page.
            case R.id.jiFen_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_jifen_mall");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    intent = new Intent();
                    intent.setClass(mContext, CreditActivity.class);
                    intent.putExtra("navColor","#ffffff");
                    intent.putExtra("titleColor","#000000");

                    startActivity(intent);
                    // The listener is assigned after startActivity, on a static field of
                    // CreditActivity. Each tap replaces the previous listener with one tied to
                    // this fragment's mContext.
                    CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                        @Override
                        public void onShowJiFen() {
                            Intent intent = new Intent(mContext, JiFenActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onShareClick(WebView view, String url, String shareThumbnail, String shareTitle, String shareSubtitle) {
                            // The share, login and copy callbacks only show information dialogs.
                            // Their buttons have null listeners, so they just dismiss the dialog.
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle("分享信息")
                                    .setItems(new String[]{
                                            "标题：" + shareTitle,
                                            "副标题：" + shareSubtitle,
                                            "缩略图地址：" + shareThumbnail,
                                            "链接：" + url
                                    }, null)
                                    .setNegativeButton("确定", null)
                                    .show();
                        }

                        @Override
                        public void onLoginClick(WebView view, String url) {
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle("跳转登录")
                                    .setMessage("跳转到登录页面？")
                                    .setPositiveButton("是", null)
                                    .setNegativeButton("否", null)
                                    .show();
                        }

                        @Override
                        public void onCopyCode(WebView view, String code) {
                            new AlertDialog.Builder(view.getContext())
                                    .setTitle("复制券码")
                                    .setMessage("已复制，券码为：" + code)
                                    .setPositiveButton("是", null)
                                    .setNegativeButton("否", null)
                                    .show();
                        }

                        // Local refresh requests from the web page are accepted and ignored.
                        @Override
                        public void onLocalRefresh(WebView view, String url) {

                        }
                    };


                }
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            // Logged-out users go to login. Logged-in users get either the VIP screen or, when
            // dialogPrompt4Hrb returns true, the helper's dialog instead.
            case R.id.vip_layout_my_fragment:
                //开通vip
                /*事件统计*/
                MobclickAgent.onEvent(mContext, "user_home_vip");
                Spf4RefreshUtils.getRoleId(mContext);

                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    // This same gate also guards the daily tasks row below.
                    if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                        intent = new Intent(mContext, VipAct.class);
                        // isVip may still be null here if no VIP answer has arrived, for example
                        // on the old platform where isVip() never makes a request.
                        intent.putExtra(Config.KAITONG_VIP, isVip);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                                R.anim.out_left);
                    } else {
                        LogAssociationUtils.showDialog(mContext);
                    }
                }
                break;
            // When the gate blocks, a prompt dialog with a single acknowledge button is built
            // here, instead of calling LogAssociationUtils.showDialog as the VIP row does.
            case R.id.renwu_layout_my_fragment:
                MobclickAgent.onEvent(mContext, "user_home_my_task");

                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    if (!LogAssociationUtils.dialogPrompt4Hrb(mContext)) {
                        intent = new Intent(mContext, DailyTasksAct.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                                R.anim.out_left);
                    } else {
                        new CustomDialog.Builder(mContext)
                                .setTitle(R.string.prompt).setMessage(R.string.dialog_relation_msgs)
                                .setPositiveButton("好的，我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
            // The miaozhao and praise rows open the same MyMiaoZhaoAct, told apart by the "type"
            // extra: 0 here and 1 for praise.
            case R.id.miaozhao_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_my_miaozhao");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    intent = new Intent(mContext, MyMiaoZhaoAct.class).putExtra(
                            "type", 0);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                break;
            case R.id.praise_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_my_praise");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    intent = new Intent(mContext, MyMiaoZhaoAct.class).putExtra(
                            "type", 1);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                break;
            case R.id.comment_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_my_comment");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    startActivity(new Intent(mContext, LoginAct2.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                } else {
                    intent = new Intent(mContext, MyCommentListAct.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                }
                break;
            case R.id.setting_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_setting");
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    intent = new Intent(mContext, MySetAct.class);
                }
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            case R.id.zxkf_layout_my_fragment:
                if (LogAssociationUtils.unLogIn(mContext)) {
                    intent = new Intent(mContext, LoginAct2.class);
                } else {
                    // Opens the online support chat in the web screen, with the "zx" extra and a
                    // fixed chat page URL.
                    intent = new Intent(mContext, WwwWebNewAct.class);
                    intent.putExtra("titlename", "在线客服");
                    intent.putExtra("zx", "zx");
                    intent.putExtra("pagerUrl", "https://chat56.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&operatorId=YOUR_OPERATOR_ID&s=1");
                }
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            case R.id.eye_layout_my_fragment:
                // This row needs no login.
                intent = new Intent(mContext, EyeProtectionAct.class);
                // The "isOpen" extra is added only when the stored eye-protection value is
                // positive. Otherwise the extra is absent.
                if (SpfUpdateUtils.getEyeProtect(mContext) > 0) {
                    intent.putExtra("isOpen", true);
                }
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                        R.anim.out_left);
                break;
            // Re-logs in with stored credentials and then opens the data preparation screen.
            // Offline, it shows the failure toast and the row stays enabled.
            case R.id.fresh_layout_my_fragment:
                // 事件统计
                MobclickAgent.onEvent(mContext, "user_home_setting");
                if (Network.isNetwork(mContext)) {
                    if (LogAssociationUtils.unLogIn(mContext)) {
                        intent = new Intent(mContext, LoginAct2.class);
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(
                                R.anim.into_left, R.anim.out_left);
                    } else {
                        // The row stays disabled until either login callback re-enables it, which
                        // blocks repeated taps during the request.
                        refresh.setEnabled(false);
                        login();
                    }
                } else {
                    ToastUtils.show(mContext,
                            getResources().getString(R.string.network_fail));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds a login request from the stored log name and password. Unlike the other requests,
     * the response is not passed through flatResult; the callback receives the login model
     * directly.
     */
    private void login() {
        final String passWord = Spf4RefreshUtils.getPassWord(mContext);
        final String logName = Spf4RefreshUtils.getLogName(mContext);
        Login4hrbReqModel requestModel = new Login4hrbReqModel();
        requestModel.setUsername(logName);
        requestModel.setPassword(passWord);
        YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        // On success, it saves JWT, platform flag, credentials, MD5 password, nickname and user
        // id. On success or failure alike, it opens the preparation screen with isRefresh set.
        yxApi4Hrb.loginV4(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Login4hrbRespModel>() {
                    @Override
                    public void call(Login4hrbRespModel login4hrbRespModel) {
                        refresh.setEnabled(true);
                        Log.d("Login", "loginV4 success");
                        MobclickAgent.onProfileSignIn(login4hrbRespModel.getUsername());
                        //保存jwt至sp
                        Spf4RefreshUtils.putJwt(mContext, "Bearer " + login4hrbRespModel.getJwt());
                        //保存isNewPlf
                        Spf4RefreshUtils.putIsNewPlf(mContext, login4hrbRespModel.isIs_new_plf());

                        //保存状态
                        Spf4RefreshUtils.setUsernameAndAuthCode(mContext, login4hrbRespModel.getUsername(), login4hrbRespModel.getAuthcode());
                        Spf4RefreshUtils.setPassWord(mContext, passWord);
                        Spf4RefreshUtils.setMD5PassWord(mContext, MD5Utils.get32MD5Str(passWord));
                        Spf4RefreshUtils.setLogName(mContext, logName);
                        Spf4RefreshUtils.putNickName(mContext, login4hrbRespModel.getNickname());
                        Spf4RefreshUtils.putUserId(mContext, login4hrbRespModel.getUserid());
                        // Both branches send isRefresh true; only the target activity differs.
                        if (Spf4RefreshUtils.isNewPlf(mContext)) {
                            intent = new Intent(mContext, PrepareDataNewAct.class);
                            intent.putExtra("isRefresh", true);
                        } else {
                            intent = new Intent(mContext, PrepareDataAct.class);
                            intent.putExtra("isRefresh", true);
                        }
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                                R.anim.out_left);


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure nothing is saved, and the screen choice uses the platform
                        // flag already stored.
                        refresh.setEnabled(true);
                        if (Spf4RefreshUtils.isNewPlf(mContext)) {
                            intent = new Intent(mContext, PrepareDataNewAct.class);
                            intent.putExtra("isRefresh", true);
                        } else {
                            intent = new Intent(mContext, PrepareDataAct.class);
                            intent.putExtra("isRefresh", true);
                        }
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.into_left,
                            R.anim.out_left);
                    }
                });

    }

    /**
     * Only logged-in, new-platform accounts are queried. Offline, it shows the same failure toast
     * as net4MyZone, so a resume without network shows it twice.
     */
    public void isVip() {
        if (Network.isNetwork(mContext)) {
            if (!LogAssociationUtils.unLogIn(mContext)) {
                // On the old platform no request is made, and isVip keeps its previous value.
                if (Spf4RefreshUtils.isNewPlf(mContext)) {
                    YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();
                    yxApi4Hrb.isVIp()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                           @Override
                                           public void call(Boolean vip) {
                                               // A null response leaves isVip unchanged. Errors are
                                               // ignored the same way.
                                               if (vip != null) {
                                                   if (vip) {
                                                       isVip = "";
                                                   } else {
                                                       isVip = "kaitongvip";
                                                   }
                                               }
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                }
            }

        } else {
            // Same toast text as net4MyZone's offline branch.
            ToastUtils.show(mContext, getString(R.string.network_fail));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Asks the system crop screen for a square crop, with both aspect values 1. The output is
        // size by size pixels, so the callers' 150 yields a 150×150 image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // return-data makes the crop screen put the bitmap itself in the "data" extra of the
        // result, which setPicToView reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // When the result has no extras, nothing is saved and photo keeps its earlier value.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            photo = extras
                    .getParcelable("data");
            // The crop is stored as a PNG named after the cached username in the no-clear cache
            // folder.
            BitmapUtil.saveImg(UPLOADPATH + username + ".png", photo);
        }
    }


    /**
     * Returns null for a null bitmap. Otherwise it returns the bitmap encoded as PNG bytes.
     */
    public byte[] getBitmapByte(Bitmap bitmap) {
        byte[] pBitmap = null;
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray after
            // close still returns the encoded bytes.
            pBitmap = out.toByteArray();
        }

        return pBitmap;

    }


    /**
     * Maps a drawable name such as "lv3" to its resource id in this app's package. getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getResource(String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable",
                mContext.getPackageName());
    }


    /**
     * Handles the three photo request codes, the profile screen code 1002 and the teacher or child
     * code 1104. super is called after the switch for every code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The camera result is cropped from tempFile at 150 pixels square. resultCode and data
            // are not consulted.
            case PHOTO_REQUEST_TAKEPHOTO:
                startPhotoZoom(Uri.fromFile(tempFile), 150);
                break;

            // Gallery results carry the picked image's Uri in data, which is passed on to the crop
            // screen.
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // 得到图片的Uri
                    Uri uri = data.getData();
                    startPhotoZoom(uri, 150);
                }

                break;

            // Only a non-null result is read, and setPicToView then checks it for extras.
            case PHOTO_REQUEST_CUT:
                if (data != null) {
                    setPicToView(data);
                }
                break;
            /*用户信息的跳转界面*/
            case 1002:
                // The profile is reloaded only when the basic information screen returns 1003.
                if (resultCode == 1003) {
                    net4MyZone();
                }
                break;
            case 1104:
                // This case has no break and falls into default, which does nothing.
                String name2 = name.getText().toString();
                String NewName = Spf4RefreshUtils.getNickName(mContext);
                // The name is replaced only if it is empty or still the placeholder, and only by a
                // non-blank stored nickname. A name already set by net4MyZone is left as it is.
                if ((StringUtils.isEmpty(name2) || name2.equals("未登录")) && !StringUtils.isBlank(NewName)) {
                    name.setText(NewName);
                }

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The format gives a quoted literal "IMG", an underscore, the date, another underscore, and
     * the time to the second, plus ".jpg". Two names made in the same second are identical.
     */
    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * Returning true consumes every touch on the root view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Refreshes only the coin label, and only for logged-in, new-platform accounts. Unlike isVip
     * and net4MyZone, it shows no toast when offline.
     */
    private void netyunBi() {
        if (Network.isNetwork(mContext)) {
            if (!LogAssociationUtils.unLogIn(mContext)) {
                if (Spf4RefreshUtils.isNewPlf(mContext)) {
                    YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();
                    // Runs on the io scheduler and delivers on the main thread, without passing
                    // through flatResult. Failures are ignored.
                    yxApi4Hrb.getYunBiYuE()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<YuBiYuERespModel>() {
                                           @Override
                                           public void call(YuBiYuERespModel m) {
                                               // This overwrites the coin value that net4MyZone may
                                               // also set, so whichever response arrives last is
                                               // what the label shows.
                                               tv_my_yunbi.setText(String.valueOf(m.getYunCoin()));
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                }
            }
        }

    }




}
