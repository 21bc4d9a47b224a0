/*
 * Shows one child's profile together with the guardians linked to that child. The data comes from
 * the child model passed in the launching intent and from a network request. initView fills the
 * header from the intent model, then wires the back, remove and invite controls. It ends by
 * calling netDate, which posts the child's id and sorts each returned entry by status code into
 * the baba slot, the mama slot, the mylist adapter or the qtlist adapter. netDate then sets which
 * sections and invite entry points are visible. Removal goes through a confirmation dialog, and
 * after it netDel posts the delete and closes the screen. The two adapters share their list
 * objects with the activity, so adding to those lists and notifying the adapters is how rows
 * appear.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.ChildInfoModel;
import com.rennomex.yunxiao.db.beannew.ChildInfoRespModel;
import com.rennomex.yunxiao.db.beannew.MyChildModel;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildinfoAct extends Base2Activity {

    @Bind(R.id.child_img)
    ImageView childImg;
    @Bind(R.id.tv_child_num)
    TextView childNum;
    @Bind(R.id.tv_qita)
    TextView tv_qita;
    @Bind(R.id.tv_bb)
    TextView tv_bb;
    @Bind(R.id.tv_mm)
    TextView tv_mm;
    @Bind(R.id.child_name)
    TextView child_name;
    @Bind(R.id.tv_child_class)
    TextView tvChildClass;
    @Bind(R.id.img_mm)
    ImageView imgMm;
    @Bind(R.id.lin_mm)
    LinearLayout linMm;
    @Bind(R.id.img_bb)
    ImageView imgBb;
    @Bind(R.id.lin_bab)
    LinearLayout linBab;
    @Bind(R.id.tv_te)
    TextView tvTe;
    @Bind(R.id.tv_fanhui)
    TextView tvFanhui;
    @Bind(R.id.tv_yichu)
    TextView tvYichu;
    @Bind(R.id.lv_mychild)
    GrapeListview lvMychild;
    @Bind(R.id.lv_qita)
    GrapeListview lvQita;
    @Bind(R.id.bt_teacher_sign_in)
    Button btTeacherSignIn;
    @Bind(R.id.tv_inschoolnick)
    TextView tvInschoolnick;
    @Bind(R.id.tv_mamanum)
    TextView tvMamanum;
    @Bind(R.id.tv_mamatime)
    TextView tvMamatime;
    @Bind(R.id.tv_babanum)
    TextView tvBabanum;
    @Bind(R.id.scroll_info)
    ScrollView scroll_info;
    @Bind(R.id.tv_babatime)
    TextView tvBabatime;
    @Bind(R.id.lin_bbmama)
    LinearLayout lin_bbmama;
    @Bind(R.id.lin_erma)
    LinearLayout lin_erma;
    @Bind(R.id.er_img)
    ImageView er_img;


    /**
     * Shown only while netDate's request is in flight. Both the success callback and the error
     * callback dismiss it.
     */
    private LoadingDialog dialog;
    private Dialog dialogsc;
    /**
     * Starts as an empty model, but initView replaces it with the intent extra. Every request and
     * invite URL reads its id.
     */
    private MyChildModel myChildModel = new MyChildModel();
    private YxService4Hrb yxApi;
    MychildinfoAdapter mychildAdapter;
    /**
     * Created in initView. netDate and netDel both call it, so neither may run before initView.
     */
    private YxApi4Hrb yxApi4Hrb;
    QtAdapter qtAdapter;
    /**
     * mylist and qtlist are the very objects handed to the two adapters. list gathers every entry
     * from the response before sorting.
     */
    List<ChildInfoRespModel> mylist;
    List<ChildInfoRespModel> qtlist;
    List<ChildInfoRespModel> list;
    /**
     * Each flag stays 0 until a G1 (baba) or G2 (mama) entry is seen. Together they decide which
     * parts of lin_bbmama are shown after loading.
     */
    int baba=0;int mama=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_info);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void initView() {
        // Binds the views again. Everything below reads bound views, so binding has to come first.
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        // Back can close the loading dialog, but nothing cancels the request. Its callbacks still
        // run later and call dismiss.
        dialog.setCancelable(true);
        mylist = new ArrayList<>();
        qtlist = new ArrayList<>();
        list = new ArrayList<>();
        // Each adapter keeps a reference to the list it is given. If mylist or qtlist were
        // replaced with new objects, the adapters would keep showing the old lists.
        mychildAdapter = new MychildinfoAdapter(this, mylist);
        lvMychild.setAdapter(mychildAdapter);
        qtAdapter = new QtAdapter(this, qtlist);
        lvQita.setAdapter(qtAdapter);
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        // The launching intent must carry a MyChildModel under "MyChildModelBean". Without it the
        // cast yields null and the next line throws.
        myChildModel = (MyChildModel) getIntent().getSerializableExtra("MyChildModelBean");

        // Only the id card goes through nullStrToEmpty. School, class and name are set as they
        // come.
        childNum.setText("云校ID： " + StringUtils.nullStrToEmpty(myChildModel.getIdCard()));
        tvInschoolnick.setText(myChildModel.getSchoolNick());
        tvChildClass.setText(myChildModel.getOwnerClassNick());
        child_name.setText(myChildModel.getName());
        // A null face image is turned into an empty string before it is passed to the avatar
        // loader.
        GlideUtils.showCircleImageViewToAvatar(
                myChildModel.getFaceImg() == null ? "" : myChildModel.getFaceImg(),
                childImg);
        // The first two drawables are the same orange, and the third uses the huise color. Each
        // has the same shape arguments, and all three go into one selector.
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 10);
        Drawable pr3 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 10);
        btTeacherSignIn.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr3));

        tvFanhui.setOnClickListener(v -> {
                    finish();
                }
        );
        // Opens a confirmation first; nothing is deleted until the user confirms.
        tvYichu.setOnClickListener(v -> {
            rightOnClicknet();
        });


        btTeacherSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送邀请
                Intent intent = new Intent(ChildinfoAct.this, WwwActwhite.class);
                // The base is chosen by isYunXiao, the page path is appended, and the two %s are
                // filled with the stored JWT minus its first seven characters and then the child
                // id. Example: for base B, a ten-character token and id 42, the result is B +
                // "api_app_yw/h5/par/Invitation/Invitation.html?jwt=" + the token's last three
                // characters + "&childId=42".
                intent.putExtra("pagerUrl", String.format(
                        (SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                : Config.API_XX_BASE_URL_PRO)
                                + "api_app_yw/h5/par/Invitation/Invitation.html?jwt=%s&childId=%s",
                        Spf4RefreshUtils.getJwt(ChildinfoAct.this).substring(7)
                        , myChildModel.getId()));
                // The share link carries the student id and the user id, and no JWT.
                intent.putExtra("shareUrl", String.format((SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                : Config.API_XX_BASE_URL_PRO)
                                + "api_app_yw/h5/par/Invitation/forApp.html?stuId=%s&userId=%s",
                        myChildModel.getId(),
                        Spf4RefreshUtils.getUserId(ChildinfoAct.this)));
                intent.putExtra("titlename", "发送邀请");
                intent.putExtra("rightShare", false);
                startActivity(intent);
                // Swaps in the custom enter and exit animations for this transition.
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
            }
        });
        // Runs last, so the adapters and listeners exist before any response can arrive.
        netDate();
    }

    private void netDate() {
        // Jumps back to the top before new data is shown.
        scroll_info.fullScroll(ScrollView.FOCUS_UP);
        ChildInfoModel childInfoModel = new ChildInfoModel();
        // The request carries only the child's id as studentid.
        childInfoModel.setStudentid(myChildModel.getId());
        // Without a network only a toast appears. The dialog is not shown, the lists stay empty,
        // and the visibility logic below never runs.
        if (NetworkUtils.isNetwork(this)) {
            dialog.show();
            // The request runs on the io scheduler. Results come back on the main thread, so the
            // subscriber can touch views directly.
            yxApi4Hrb.postchildinfo(childInfoModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(childInfoRespModel -> {
                        // A null or empty response skips the sorting but still reaches the
                        // visibility block. With both flags at 0, lin_bbmama is hidden, and with
                        // qtlist empty, tv_qita is hidden.
                        if (childInfoRespModel != null) {
                            if (childInfoRespModel.size() > 0) {
                                // The loop walks list, not the response, so it also walks whatever
                                // list already held.
                                list.addAll(childInfoRespModel);
                                for (int i = 0; i < list.size(); i++) {
                                    // equals is called on each status, so every entry must have a
                                    // non-null guardian status. If several G1 entries arrive, the
                                    // last one's count, time and avatar are the ones left showing.
                                    if (list.get(i).getGuardianStatus().equals("G1")) {
                                        baba=1;
                                        tvBabanum.setText("来过" + list.get(i).getLoginCount() + "次");
                                        if ( list.get(i).getLoginDate()!=null){
                                            // The login date is formatted as MM-dd HH:mm. A null
                                            // date gives the placeholder text instead.
                                            tvBabatime.setText( " 最近："+ TimeUtils.getTime(Long.valueOf(list.get(i).getLoginDate()), new SimpleDateFormat("MM-dd HH:mm")));
                                        }else {
                                            tvBabatime.setText("最近： 无");
                                        }
                                        GlideUtils.showCircleImageViewToAvatar(
                                                list.get(i).getAvatar(),
                                                imgBb);

                                    } else if (list.get(i).getGuardianStatus().equals("G2")) {
                                        // Same as the G1 branch, but it fills the mama flag, texts
                                        // and avatar.
                                        mama=1;
                                        GlideUtils.showCircleImageViewToAvatar(
                                                list.get(i).getAvatar(),
                                                imgMm);
                                        tvMamanum.setText("来过" + list.get(i).getLoginCount() + "次");
                                        if (list.get(i).getLoginDate()!=null){
                                            tvMamatime.setText( " 最近："+TimeUtils.getTime(Long.valueOf(list.get(i).getLoginDate()), new SimpleDateFormat("MM-dd HH:mm")));
                                        }else {
                                            tvMamatime.setText(" 最近：无");
                                        }
                                    } else {
                                        // G3 through G6 go to mylist, and any other status goes to
                                        // qtlist. Example: statuses G1, G4 and G9 give baba=1,
                                        // mylist holding the G4 entry and qtlist holding the G9
                                        // entry.
                                        if (list.get(i).getGuardianStatus().equals("G3")) {
                                            mylist.add(list.get(i));
                                        } else if (list.get(i).getGuardianStatus().equals("G4")) {
                                            mylist.add(list.get(i));
                                        } else if (list.get(i).getGuardianStatus().equals("G5")) {
                                            mylist.add(list.get(i));
                                        } else if (list.get(i).getGuardianStatus().equals("G6")) {
                                            mylist.add(list.get(i));
                                        } else {
                                            qtlist.add((list.get(i)));
                                        }
                                    }

                                }
                            }
                        }
                        // If neither flag is set, the whole block is hidden. Otherwise each side
                        // is shown, or swapped for an invite entry point.
                        if (baba==0&&mama==0){//判断爸爸妈妈是否存在
                            lin_bbmama.setVisibility(View.GONE);
                        }else {
                            lin_bbmama.setVisibility(View.VISIBLE);
                            if (baba==1){
                                linBab.setVisibility(View.VISIBLE);
                                tv_bb.setVisibility(View.VISIBLE);
                                tvBabatime.setVisibility(View.VISIBLE);
                            }else {
                                // Reached only when mama is set but baba is not. The baba slot
                                // turns into an invite: it gets the img_yq image and invite text,
                                // and its time line is hidden.
                                imgBb.setImageDrawable(getResources().getDrawable(R.drawable.img_yq));
                                tv_bb.setVisibility(View.GONE);
                                tvBabanum.setText("邀请爸爸加入");
                                tvBabatime.setVisibility(View.GONE);
                                // Builds the same invitation intent as the button in initView, so
                                // tapping the placeholder avatar opens the invitation page.
                                imgBb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //发送邀请
                                        Intent intent = new Intent(ChildinfoAct.this, WwwActwhite.class);
                                        intent.putExtra("pagerUrl", String.format(
                                                (SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                                        ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                                        : Config.API_XX_BASE_URL_PRO)
                                                        + "api_app_yw/h5/par/Invitation/Invitation.html?jwt=%s&childId=%s",
                                                Spf4RefreshUtils.getJwt(ChildinfoAct.this).substring(7)
                                                , myChildModel.getId()));
                                        intent.putExtra("shareUrl", String.format((SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                                        ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                                        : Config.API_XX_BASE_URL_PRO)
                                                        + "api_app_yw/h5/par/Invitation/forApp.html?stuId=%s&userId=%s",
                                                myChildModel.getId(),
                                                Spf4RefreshUtils.getUserId(ChildinfoAct.this)));
                                        intent.putExtra("titlename", "发送邀请");
                                        intent.putExtra("rightShare", false);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                    }
                                });
                            }

                            if (mama==1){
                                linMm.setVisibility(View.VISIBLE);
                                tv_mm.setVisibility(View.VISIBLE);
                                tvMamatime.setVisibility(View.VISIBLE);
                            }else {
                                // Reached only when baba is set but mama is not. Unlike the baba
                                // side, the whole mama layout is hidden, and the separate lin_erma
                                // block becomes the invite entry point.
                                linMm.setVisibility(View.GONE);
                                lin_erma.setVisibility(View.VISIBLE);
                                // Builds the same invitation intent as the button in initView.
                                er_img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //发送邀请
                                        Intent intent = new Intent(ChildinfoAct.this, WwwActwhite.class);
                                        intent.putExtra("pagerUrl", String.format(
                                                (SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                                        ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                                        : Config.API_XX_BASE_URL_PRO)
                                                        + "api_app_yw/h5/par/Invitation/Invitation.html?jwt=%s&childId=%s",
                                                Spf4RefreshUtils.getJwt(ChildinfoAct.this).substring(7)
                                                , myChildModel.getId()));
                                        intent.putExtra("shareUrl", String.format((SpfUpdateUtils.isYunXiao(ChildinfoAct.this)
                                                        ? Config.SERVER_H5_WEBVIEW_URL_NEW
                                                        : Config.API_XX_BASE_URL_PRO)
                                                        + "api_app_yw/h5/par/Invitation/forApp.html?stuId=%s&userId=%s",
                                                myChildModel.getId(),
                                                Spf4RefreshUtils.getUserId(ChildinfoAct.this)));
                                        intent.putExtra("titlename", "发送邀请");
                                        intent.putExtra("rightShare", false);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                    }
                                });
                            }
                        }
                        // The header for the other list is shown only when qtlist has rows.
                        if (qtlist.size()>0){
                            tv_qita.setVisibility(View.VISIBLE);
                        }else {
                            tv_qita.setVisibility(View.GONE);
                        }
                        // Both adapters are notified after all the adds, so each list redraws once
                        // with its final contents.
                        mychildAdapter.notifyDataSetChanged();
                        qtAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }, throwable -> {
                        // Closes the dialog before passing the error to the shared handler, so a
                        // failed request does not leave the spinner up.
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        } else {
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    //解除关注关系
    protected void rightOnClicknet() {
        //提示是否要删除
        new CustomBottomDialog.Builder(this)
                .setType(2)
                .setTitle("您是否要解除孩子的关注关系?")
                .setMind3Click("确定解除", R.color.col_457AEE, (dialog1, which) -> {
                    // The confirm action starts the delete request.
                    netDel();
                })
                .setBottomClick("取消", R.color.gray_black, (dialog1, which) ->
                        dialog1.dismiss()).show();
    }

    /**
     * Sends the child id with no loading dialog. On success it shows the server's message as a
     * toast and closes the screen. On failure the shared handler runs and the screen stays open.
     */
    private void netDel() {
        yxApi4Hrb.DelChidld(myChildModel.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageRespModel -> {
                    ToastUtils.show(getApplicationContext(), messageRespModel.getMessage());
                    finish();
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }


    //我的宝贝列表
    public class MychildinfoAdapter extends MyAdapter<ChildInfoRespModel> {

        public Context context;
        public List<ChildInfoRespModel> list;

        /**
         * Keeps a reference to the same list it was given. getCount and onInitView read that
         * reference, so the rows follow later adds to mylist.
         */
        public MychildinfoAdapter(Context mcontext, List<ChildInfoRespModel> slist) {
            super(mcontext, slist);
            context = mcontext;
            list = slist;
        }

        @Override
        public int getCount() {
            // The row count is the current size of the shared list, so it grows as the activity
            // adds entries.
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.child_info_mylist;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView time = (TextView) view.findViewById(R.id.tv_mychild_time);
            TextView name = (TextView) view.findViewById(R.id.tv_mychild_name);
            ImageView img = (ImageView) view.findViewById(R.id.img_mychild_avatar);
            GlideUtils.showCircleImageViewToAvatar(
                    list.get(position).getAvatar() == null ? "" : list.get(position).getAvatar(),
                    img);
            String guanlix = list.get(position).getGuardianStatus();
            name.setText(StringUtils.relationTrans(guanlix));
            // The login count is always shown. The last visit time is added when a date exists,
            // and the placeholder when it is null.
            if ( list.get(position).getLoginDate()!=null){
                time.setText("来过"+list.get(position).getLoginCount()+"次  最近："+TimeUtils.getTime(Long.valueOf(list.get(position).getLoginDate()), new SimpleDateFormat("MM-dd HH:mm")));
            }else {
                time.setText("来过"+list.get(position).getLoginCount()+"次  最近：无");
            }
        }
    }

    //我的家人列表
    public class QtAdapter extends MyAdapter<ChildInfoRespModel> {

        public Context context;
        public List<ChildInfoRespModel> list;

        /**
         * Same sharing rule as MychildinfoAdapter: it reads the activity's qtlist object directly.
         */
        public QtAdapter(Context mcontext, List<ChildInfoRespModel> slist) {
            super(mcontext, slist);
            context = mcontext;
            list = slist;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getContentView() {
            return R.layout.child_info_talist;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView time = (TextView) view.findViewById(R.id.tv_time_info);
            TextView name = (TextView) view.findViewById(R.id.tv_nick_info);
            ImageView img = (ImageView) view.findViewById(R.id.img_info_item);
            GlideUtils.showCircleImageViewToAvatar(
                    list.get(position).getAvatar() == null ? "" : list.get(position).getAvatar(),
                    img);
            list.get(position).getGuardianStatus();
            name.setText("" + list.get(position).getGuardianName());

            // The count is always shown. A null login date gives the placeholder instead of a
            // formatted time.
            if (list.get(position).getLoginDate() != null) {
                time.setText("来过" + list.get(position).getLoginCount() + "次 最近： " + TimeUtils.getTime(Long.valueOf(list.get(position).getLoginDate()), new SimpleDateFormat("MM-dd HH:mm")));
            } else {
                time.setText("来过" + list.get(position).getLoginCount() + "次 最近：" + " 无");
            }
        }
    }
}
