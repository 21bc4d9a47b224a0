/*
 * Runs a teacher's clock-in screen with the teacher's profile, the school's name and address, a
 * map showing the school point with its allowed radius, and today's clock-in records.
 * onViewCreated fills the local details and calls checkGps, which needs GPS, location permission
 * and network before it sets up the map and fetches the sign-in info. That response sets the
 * school point end, the radius disSet, dakaType and dakaClick, and the record list. Location fixes
 * then update dis, and onClick compares dis with disSet before a per-device file check and the
 * sign-in post. dakaType picks the list mode and the button rules.
 */
package com.rennomex.yunxiao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.db.beannew.MyTeacherSignInInformationRespModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.PermissionPageUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySignInFragment extends BaseFragment implements GeoFenceListener, AMap.OnMapClickListener
        , LocationSource, AMapLocationListener, View.OnClickListener {
    @Bind(R.id.avatar_teacher_sign_in)
    RoundImageView avatarTeacherSignIn;
    @Bind(R.id.name_teacher_sign_in)
    TextView nameTeacherSignIn;
    @Bind(R.id.sign_in_num_teacher_sign_in)
    TextView signInNumTeacherSignIn;
    @Bind(R.id.date_teacher_sign_in)
    TextView dateTeacherSignIn;
    @Bind(R.id.time_teacher_sign_in)
    TextView timeTeacherSignIn;
    @Bind(R.id.schoolNick_teacher_sign_in)
    TextView schoolNickTeacherSignIn;
    @Bind(R.id.map_teacher_sign_in)
    MapView mapTeacherSignIn;
    @Bind(R.id.list_teacher_sign_in)
    GrapeListview listTeacherSignIn;
    @Bind(R.id.schoolAddress_teacher_sign_in)
    TextView schoolAddressTeacherSignIn;
    @Bind(R.id.bt_teacher_sign_in)
    Button btTeacherSignIn;

    /**
     * Set in onAttach to the host activity, which is why the error handler can cast it to
     * Activity.
     */
    private Context mContext;
    /**
     * Null until checkGps or net4TeacherSignIn first gets the map. Both guard on null, so the
     * first marker and setUpMap run only once.
     */
    private AMap mAMap;
    /**
     * Created in activate and destroyed and nulled in deactivate, which onPause calls, so a new
     * client is built on the next activate.
     */
    private AMapLocationClient locationClient = null;
    /**
     * The map's location callback. onLocationChanged ignores fixes while it is null, meaning
     * between deactivate and activate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    /**
     * Holds the marker most recently added to mAMap.
     */
    private Marker regeoMarker;
    /**
     * Shared marker template. net4SignInInformation sets its position to end before adding the
     * school marker.
     */
    private MarkerOptions markerOptions;
    /**
     * Wraps teacherHistroyToday itself, so that list is edited in place and then
     * notifyDataSetChanged is called.
     */
    private TeacherSignInAdapter adapter;

    /**
     * -1 means no location fix has arrived yet. While it holds that value, onClick refuses the
     * sign-in as out of range.
     */
    private float dis = -1;// 偏差距离
    /**
     * The school point from the server. It is null until the first successful fetch, and no
     * distance is computed before then.
     */
    private LatLng end;
    /**
     * The allowed radius from the server, used for both the drawn circle and the range check in
     * onClick. It is 0 before the first response.
     */
    private int disSet = 0;
    /**
     * Seeded from the server's count and raised by one locally after each successful sign-in.
     */
    private int signInCount = 0;
    /**
     * Backs the adapter. It is cleared and refilled on each fetch, and in type-0 mode it also gets
     * new entries at index 0.
     */
    private List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> teacherHistroyToday = new ArrayList<>();
    private YxApi4Hrb yxApi;
    LoadingDialog loadingDialog;

    /**
     * Root folder for the per-period marker files that checkSameUserSignIn uses. It is created in
     * onViewCreated.
     */
    private String SDPATH = Environment.getExternalStorageDirectory()
            + "/" + "yunxiao" + "/" + "file" + "/";

    /**
     * The server's click flag, -1 until the first response. With dakaType other than 0, location
     * fixes enable the button only when it is 1.
     */
    private int dakaClick = -1;
    /**
     * The server's mode. It is 0 until the first response, and it decides the list layout, how the
     * list updates after a sign-in, and the button rules.
     */
    private int dakaType;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the activity rather than the passed context.
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_sign_in, container, false);
        ButterKnife.bind(this, view);
        // The MapView must get onCreate with the saved state before it is used. Its other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroyView.
        mapTeacherSignIn.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog, API service and adapter are created before checkGps, because the
        // fetch callback and the sign-in path use them.
        loadingDialog = new LoadingDialog(mContext, getResources().getString(R.string.uploading_data));
        listTeacherSignIn.setFocusable(false);
        yxApi = YxService4Hrb.createYxService4Yw();
        FileUtils.createDirFile(SDPATH);
        // Starts disabled, so no sign-in is possible until the server's response or a location fix
        // enables it.
        btTeacherSignIn.setEnabled(false);
        btTeacherSignIn.setOnClickListener(this);
        adapter = new TeacherSignInAdapter(getActivity(), teacherHistroyToday);
        UserNewDao userNewDao = new UserNewDao(getActivity());
        // Looks up the stored user for the current school id. If no row is found, the school
        // labels keep their layout text.
        List<UserNewRespModel> userList = userNewDao.queryToList(Spf4RefreshUtils.getSchoolId(getActivity()));
        if (userList != null && userList.size() > 0) {
            schoolNickTeacherSignIn.setText(userList.get(0).getSchoolNick());
            schoolAddressTeacherSignIn.setText(userList.get(0).getSchoolAddress());
        }
        nameTeacherSignIn.setText(Spf4RefreshUtils.getNickName(mContext));
        dateTeacherSignIn.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_WEEK));
        // Shows the time once, when the view is created.
        timeTeacherSignIn.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("HH:mm")));
        checkGps();
        TextView textView = new TextView(getActivity());
        textView.setText("今日打卡记录");
        textView.setPadding(ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15), ScreenUtils.dp2px(getActivity(), 15));
        textView.setTextColor(getContext().getResources().getColor(R.color.act_text_black));
        textView.setTextSize(16);
        listTeacherSignIn.addHeaderView(textView);
        listTeacherSignIn.setAdapter(adapter);
    }


    /**
     * Checks in order: GPS on, then location permission, then network. A failed check shows its
     * dialog or toast and stops there. The map is set up only once, but the sign-in info is
     * fetched on every call that passes. onActivityResult calls this again after the user returns
     * from the GPS settings.
     */
    public void checkGps() {
        if (PhoneInformationUtils.isGpsEnable(getActivity())) {
            if (PhoneInformationUtils.checkLocationPermission(getActivity())) {
                if (mAMap == null) {
                    mAMap = mapTeacherSignIn.getMap();
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(15);
                    mAMap.moveCamera(mCameraUpdate);
                    //在地图上添加一个marker
                    markerOptions = new MarkerOptions().draggable(false).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
                    regeoMarker = mAMap.addMarker(markerOptions);
                    setUpMap();
                }
                if (Network.isNetwork(getActivity())) {
                    net4SignInInformation();
                } else {
                    ToastUtils.show(mContext, R.string.network_fail);
                }
            } else {
                showPermissionDialog();
            }
        } else {
            showGPSDialog();
        }
    }


    private void showGPSDialog() {
        new CustomDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("请开启GPS")
                .setPositiveButton(R.string.ok,
                        (dialog1, which) -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 is what onActivityResult looks for to run checkGps
                            // again.
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                            dialog1.dismiss();
                        }).show();
    }

    private void showPermissionDialog() {
        new CustomDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("请开启云校的定位权限")
                .setPositiveButton(R.string.ok,
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            // Only opens the permission page. Nothing here re-runs checkGps when
                            // the user comes back.
                            PermissionPageUtils.jumpPermissionPage(getActivity());
                        }).show();
    }

    /**
     * Fetches today's sign-in info on an IO thread and applies it on the main thread. It runs from
     * checkGps and, for types other than 0, after each successful sign-in.
     */
    private void net4SignInInformation() {
        yxApi.getMyTeacherSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myTeacherSignInInformationRespModel -> {
                    // The callback can arrive after onDestroyView, when unbind has nulled the
                    // views, so it returns early.
                    if (btTeacherSignIn == null) {
                        return;
                    }
                    dakaClick = myTeacherSignInInformationRespModel.getClick();
                    dakaType = myTeacherSignInInformationRespModel.getType();
                    // A click flag of 0 disables the button. Any other value enables it, though
                    // later location fixes reapply their own rules.
                    if (myTeacherSignInInformationRespModel.getClick() == 0) {
                        btTeacherSignIn.setEnabled(false);
                        btTeacherSignIn.setClickable(false);
                    } else {
                        btTeacherSignIn.setEnabled(true);
                        btTeacherSignIn.setClickable(true);
                    }
                    if(teacherHistroyToday!= null) {
                        teacherHistroyToday.clear();
                    }
                    // Type 0 gets only time strings. Each one is wrapped in a bean holding just a
                    // scope, so descDate ["08:01", "12:30"] becomes two rows. Other types take the
                    // server's beans as they are, with scope and status.
                    if (myTeacherSignInInformationRespModel.getType() == 0){
                        if(myTeacherSignInInformationRespModel.getDescDate()!= null) {
                            for (int i = 0; i < myTeacherSignInInformationRespModel.getDescDate().size(); i++){
                                MyTeacherSignInInformationRespModel.AttendanceModelLstBean bean = new MyTeacherSignInInformationRespModel.AttendanceModelLstBean();
                                bean.setScope(myTeacherSignInInformationRespModel.getDescDate().get(i));
                                teacherHistroyToday.add(bean);
                            }
                        }
                    } else {
                        if (myTeacherSignInInformationRespModel.getAttendanceModelLst() != null) {
                            teacherHistroyToday.addAll(myTeacherSignInInformationRespModel.getAttendanceModelLst());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    ImageUtils.showFaceDefaultImg(myTeacherSignInInformationRespModel.getUserAvator(), avatarTeacherSignIn);
                    signInCount = myTeacherSignInInformationRespModel.getCount();
                    signInNumTeacherSignIn.setText(String.format(getString(R.string.teacher_sign_in_count),myTeacherSignInInformationRespModel.getCount()));
                    // Once end is set, onLocationChanged starts computing dis against it.
                    end = new LatLng(myTeacherSignInInformationRespModel.getLatitude(), myTeacherSignInInformationRespModel.getLongitude());
                    markerOptions.position(end);
                    regeoMarker = mAMap.addMarker(markerOptions);
                    disSet = myTeacherSignInInformationRespModel.getDistance();
                    // Draws the allowed area as a circle around end with radius disSet, the same
                    // value onClick checks against.
                    mAMap.addCircle(new CircleOptions().center(end)
                            .radius(disSet)
                            .fillColor(mContext.getResources().getColor(R.color.orange_44))
                            .strokeColor(mContext.getResources().getColor(R.color.orange_44))
                            .strokeWidth(1));
                }, throwable -> {
                    // On failure the button is disabled, if the view still exists, so no sign-in
                    // can happen without server data.
                    if (btTeacherSignIn != null) {
                        btTeacherSignIn.setEnabled(false);
                        btTeacherSignIn.setClickable(false);
                    }
                    ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                });
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapTeacherSignIn.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapTeacherSignIn.onPause();
        // Stops location and drops the client, so no fixes arrive while the fragment is paused.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapTeacherSignIn.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the request code that showGPSDialog used for the settings screen.
        if (requestCode == 0) {
            checkGps();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map and location client are released before unbind nulls the view fields. Async
        // callbacks that arrive later find those fields null.
        mapTeacherSignIn.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        // 设置定位的类
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.man));
        // The transparent stroke and fill hide the accuracy circle around the user icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);

    }


    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a fix with error code 0 counts. Without an end point, the fix just moves the icon
        // and dis keeps its old value.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng start = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (end != null) {
                    dis = AMapUtils.calculateLineDistance(start, end);
                    // Type 0 enables the button on every fix, even if the fetch had disabled it
                    // for click 0. Other types enable it only when dakaClick is 1. For example,
                    // type 1 with click 0 stays disabled.
                    if (dakaType == 0){
                        btTeacherSignIn.setEnabled(true);
                        btTeacherSignIn.setClickable(true);
                    } else {
                        btTeacherSignIn.setEnabled(false);
                        btTeacherSignIn.setClickable(false);
                        if (dakaClick == 1){
                            btTeacherSignIn.setEnabled(true);
                            btTeacherSignIn.setClickable(true);
                        }
                    }
                }
            } else {
                // num keeps the permission dialog to one showing per fragment instance, however
                // many failed fixes arrive.
                if (num == 0) {
                    num++;
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * Counts the permission dialogs shown from failed fixes. It never goes past 1.
     */
    private int num;

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Builds and starts a client only when none exists, so repeat calls just swap the
        // listener.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client after destroying it lets activate build a new one.
        locationClient = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_teacher_sign_in://签到
                // Disables the button first to block repeat taps. After an out-of-range refusal it
                // stays disabled until a later fix or fetch enables it again.
                btTeacherSignIn.setEnabled(false);
                btTeacherSignIn.setClickable(false);
                // Records an analytics event for each tap, whether or not the sign-in is then
                // allowed.
                MobclickAgent.onEvent(mContext, "new_teacherSignIn_qiandao");
                // Example: with a radius of 200, a fix 250.3 away is refused. At -1 (no fix yet)
                // the sign-in is refused as well.
                if (dis < 0 || dis > disSet) {
                    ToastUtils.show(getActivity(), "您的位置不在打卡范围内");
                } else {
                    checkSameUserSignIn();
                }
                break;
        }
    }

    /*
     * 防止同一设备在同一时间段内被多个用户打卡
     */
    private void checkSameUserSignIn() {
        // The file name is the 32-character MD5 of the user id plus the current time string, and
        // the folder is named by that same time string. For example, user A signing in first in
        // period P creates folder P with file md5(A+P). Later, user B on the same device in P
        // finds folder P but no md5(B+P), and is refused.
        String md5Str = MD5Utils.get32MD5Str(Spf4RefreshUtils.getUserId(getActivity())
                + TimeUtils.getCurrentTimeInString4Format());
        String path = SDPATH + TimeUtils.getCurrentTimeInString4Format() + "/";
        String filePath = path + md5Str;
        // An existing period folder means someone has already signed in on this device during this
        // period. Only the user whose file is inside may go on.
        if (FileUtils.isExistPath(path)) {
            if (FileUtils.isFileExist(filePath)) {// 正常的签到操作
                net4TeacherSignIn();
            } else {
                // 同一时间段内已有其他用户在本设备打卡
                ToastUtils.show(getActivity(),getString(R.string.teacher_sign_in_check_driver));
            }
        } else {
            try {
                // A new period clears every older period folder under SDPATH, then records this
                // user. The sign-in goes ahead even if the file creation throws.
                FileUtils.deleteFileDir(new File(SDPATH));
                FileUtils.createNewFile(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            net4TeacherSignIn();
        }
    }


    private void net4TeacherSignIn() {
        // Checks GPS again before posting. If the map was never set up, for example because
        // checkGps stopped at a dialog, it is set up here at zoom 17.
        if (PhoneInformationUtils.isGpsEnable(getActivity())) {
            if (mAMap == null) {
                mAMap = mapTeacherSignIn.getMap();
                CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(17);
                mAMap.moveCamera(mCameraUpdate);
                //在地图上添加一个marker
                markerOptions = new MarkerOptions().draggable(false).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
                regeoMarker = mAMap.addMarker(markerOptions);
                setUpMap();
            }
            if (NetworkUtils.isNetwork(getActivity())) {
                loadingDialog.show();
                // Shows the loading dialog and posts the sign-in on an IO thread. Every result
                // path dismisses the dialog, and every failure path re-enables the button.
                yxApi.postTeacherSignInV02()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(teacherSignInRespModel -> {
                            // The shown count goes up locally instead of being fetched again.
                            signInNumTeacherSignIn.setText(String.format(getString(R.string.teacher_sign_in_count),(++signInCount)));
                                // In type 0 the server's lastDate goes in at index 0, so the
                                // newest time becomes the first, orange row. Other types fetch
                                // again, which rebuilds the list and the button state.
                                if (dakaType == 0) {
                                    btTeacherSignIn.setEnabled(true);
                                    btTeacherSignIn.setClickable(true);
                                    MyTeacherSignInInformationRespModel.AttendanceModelLstBean bean = new MyTeacherSignInInformationRespModel.AttendanceModelLstBean();
                                    bean.setScope(teacherSignInRespModel.getLastDate());
                                    teacherHistroyToday.add(0, bean);
                                    } else {
                                        // The adapter is notified here before the refetch has
                                        // returned, so the rows refresh again when its callback
                                        // runs.
                                        net4SignInInformation();
                                    }
                            adapter.notifyDataSetChanged();
                        (loadingDialog).dismiss();
                        ToastUtils.show(getActivity(), teacherSignInRespModel.getMessage());
                    }, throwable -> {
                        btTeacherSignIn.setEnabled(true);
                        btTeacherSignIn.setClickable(true);
                        (loadingDialog).dismiss();
                        ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                    });
            } else {
                // Without network nothing is posted. The button is re-enabled so the user can
                // retry.
                btTeacherSignIn.setEnabled(true);
                btTeacherSignIn.setClickable(true);
                ToastUtils.show(mContext, R.string.network_fail);
            }

        } else {
            // GPS is off, so the button is re-enabled and the user is sent to the GPS settings.
            btTeacherSignIn.setEnabled(true);
            btTeacherSignIn.setClickable(true);
            showGPSDialog();
        }

    }


    // 今日打卡记录 数据适配器
    public class TeacherSignInAdapter extends MyAdapter<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> {

        /**
         * Holds the same list object as teacherHistroyToday, so fetches and sign-ins change what
         * this adapter shows.
         */
        private Context mContext;
        private List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> mList;

        public TeacherSignInAdapter(Context context, List<MyTeacherSignInInformationRespModel.AttendanceModelLstBean> list) {
            super(context, list);
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.item_teacher_sign_in_history_today;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onInitView(View view, int position) {
            TextView num = get(view, R.id.num_teacher_sign_in_item);
            TextView time = get(view, R.id.time_teacher_sign_in_item);
            TextView tv_scope = get(view, R.id.tv_scope);
            TextView tv_status = get(view, R.id.tv_status);
            // 第一个为橙色,其余为黑色
                if (position == 0){
                    num.setTextColor(getResources().getColor(R.color.orange));
                    time.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    num.setTextColor(getResources().getColor(R.color.act_text_black));
                    time.setTextColor(getResources().getColor(R.color.act_text_black));
                }

            // Reads the fragment's current dakaType each time a row is drawn, so rows follow the
            // latest response. Type 0 shows the numbered time, and other types show scope and
            // status.
            if (dakaType == 0){
                num.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                tv_scope.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
                if (position == 0){
                    num.setTextColor(getResources().getColor(R.color.orange));
                    time.setTextColor(getResources().getColor(R.color.orange));
                }else{
                    num.setTextColor(getResources().getColor(R.color.act_text_black));
                    time.setTextColor(getResources().getColor(R.color.act_text_black));
                }

                // The numbers count down from getCount(), so the newest row at position 0 gets the
                // highest number. With getCount() at 3, position 0 reads 3 and position 2 reads 1.
                num.setText("第" + (getCount() - position) + "次打卡时间");
                time.setText(mList.get(position).getScope());
            }else {
                tv_scope.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                num.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                tv_scope.setText(mList.get(position).getScope());
                tv_status.setText(mList.get(position).getStatus());
            }
        }
    }

}
