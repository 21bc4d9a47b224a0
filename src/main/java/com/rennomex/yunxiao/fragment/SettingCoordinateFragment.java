/*
 * Shows a school's attendance check-in point and radius on a 2D map and lets the user change both.
 * onCreateView binds views, creates the map and runs initView, which builds the radius picker and
 * calls checkGps. Once GPS and permission are available, the map is set up as a location source
 * and NetDate draws the saved point and circle. Location fixes fill currentLat and currentLng, and
 * map taps fill clickLat and clickLng. The button opens a bottom dialog whose confirm runs
 * netSetSave, posting the chosen point with radiusMeters and redrawing the map.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.CheckWorkAttendanceReqModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PermissionPageUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingCoordinateFragment extends Fragment
        implements View.OnClickListener,
        View.OnTouchListener,
        GeoFenceListener,
        AMap.OnMapClickListener,
        LocationSource,
        AMapLocationListener {

    /**
     * Holds the object handed out by getInstance, so every caller of that method gets the same
     * fragment.
     */
    static SettingCoordinateFragment instance = null;
    @Bind(R.id.set_coorclock_bt)
    Button bt;
    @Bind(R.id.ll_set)
    LinearLayout ll_set;
    @Bind(R.id.frame_lin)
    LinearLayout frame_lin;

    Circle circle;
    YxApi4Hrb yxService4Hrb;
    TextView tv_meters;
    MapView mMapView;
    /**
     * Saved longitude from the server, paired with beenLatitude to place the saved marker; both
     * stay null until NetDate succeeds.
     */
    Double yjing;
    Double beenLatitude;
    /**
     * Latest successful location fix as decimal strings; currentLat stays null until
     * onLocationChanged gets error code 0, and netSetSave checks that before saving.
     */
    private String currentLat, currentLng;
    /**
     * Coordinates of the last map tap; netSetSave sends them only when isChooseLocation is true.
     */
    private String clickLng = "", clickLat = "";
    private MarkerOptions markerOptions;
    private Context mContext;
    private Dialog dialog;

    private String address;
    private UserNewDao userNewDao;
    private List<UserNewRespModel> userNewRespModelList;
    /**
     * Set to true on the first map tap and never reset in this class, so from then on saves use
     * the tapped point instead of the live fix.
     */
    private boolean isChooseLocation = false;
    private OnLocationChangedListener mListener;
    private Marker regeoMarker;
    private AMap mAMap;
    private LoadingDialog loadingDialog;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption mLocationOption;
    private float distance = -100;
    private LatLng latLng;
    private LatLng end;

    //LayoutInflater
    private LayoutInflater inflater = null;
    private View view;

    private WheelView wheel_num;

    /**
     * Fence radius in metres, starting at 500. NetDate's server value and the wheel picker
     * overwrite it. Map-tap circles, the dialog label and netSetSave read it.
     */
    int radiusMeters = 500;
    /**
     * Wheel position kept as a decimal string so the picker's confirm can compare it with each
     * array index.
     */
    private String selectedIndex;
    private int num;

    /**
     * Creates the instance on first call; later calls return that same object.
     */
    public static SettingCoordinateFragment getInstance() {
        if (instance == null) {
            instance = new SettingCoordinateFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_coord_fragment, container, false);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        mMapView = (MapView) view.findViewById(R.id.set_map);
        // Reset for each new view so checkGps builds map state for this MapView instead of keeping
        // the previous one.
        mAMap = null;
        // The MapView gets its own lifecycle calls; onResume, onPause, onSaveInstanceState and
        // onDestroy below forward to it too.
        mMapView.onCreate(savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * GPS定位判断
     */
    public void checkGps() {
        // Three outcomes. GPS off shows a dialog that opens the system location settings with
        // request code 0. GPS on but no permission sends the user to the app's permission page.
        // With both, the map is set up and the saved fence is fetched.
        if (PhoneInformationUtils.isGpsEnable(mContext)) {
            if (PhoneInformationUtils.checkLocationPermission(getActivity())) {

                // The map is set up once per created view; later calls, such as after returning
                // from settings, only reload the saved fence.
                if (mAMap == null) {
                    mAMap = mMapView.getMap();

                    mAMap.setMyLocationEnabled(true);//显示系统小蓝点
                    // zoomBy(6) zooms in six levels from the map's current level.
                    mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));

                    markerOptions = new MarkerOptions().draggable(false).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
                    regeoMarker = mAMap.addMarker(markerOptions);
                    setUpMap();
                }


                // Without a network only a toast appears, and no saved fence is drawn.
                if (Network.isNetwork(mContext)) {
                    NetDate();
                } else {
                    ToastUtils.show(mContext, R.string.network_fail);
                }
            } else {
                new CustomDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("请开启云校的定位权限")
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            PermissionPageUtils.jumpPermissionPage(getActivity());
                        })
                        .show();
            }

        } else {
            new CustomDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("请开启GPS")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 is the one onActivityResult matches to run checkGps
                            // again when the user comes back.
                            startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        /**
         * 设置定位模式为高精度模式
         */
        mOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        /**
         * 设置网络请求超时时间,单位毫秒
         */
        mOption.setHttpTimeOut(30000);
        /**
         * 设置定位间隔,单位毫秒
         */
        mOption.setInterval(2000);

        /**
         * 设置是否返回地址信息
         */
        mOption.setNeedAddress(true);
        /**
         * 设置是否只定位一次
         */
        mOption.setOnceLocation(false);

        mOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        /**
         * 设置是否使用传感器
         */
        mOption.setSensorEnable(false);
        /**
         * 设置是否开启WIFI扫描
         */
        mOption.setWifiScan(true);

        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void NetDate() {
        // Fetches the saved attendance point on an IO thread and handles the result on the main
        // thread, where map objects are changed.
        yxService4Hrb.getSettingAttendance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coordinateselectRespModel -> {
                    beenLatitude = coordinateselectRespModel.getBeenLatitude();
                    yjing = coordinateselectRespModel.getBeenLongitude();
                    // The marker reuses the shared markerOptions, so it keeps the school icon and
                    // centred anchor; checkGps must have created that object before this runs.
                    latLng = new LatLng(beenLatitude, yjing);
                    markerOptions.position(latLng);
                    regeoMarker = mAMap.addMarker(markerOptions);
                    // The server distance replaces the default 500, so the dialog and later
                    // circles start from the saved radius.
                    radiusMeters = coordinateselectRespModel.getDistance();
                    circle = mAMap.addCircle(new CircleOptions().center(latLng).radius(radiusMeters)
                            .fillColor(mContext.getResources().getColor(R.color.orange_44))
                            .strokeColor(mContext.getResources().getColor(R.color.orange_44)).strokeWidth(1));

                }, throwable -> ApiException4Hrb.exceptionHandler(getActivity(), throwable));
    }


    /**
     * Must run after ButterKnife.bind because it uses bt, ll_set and frame_lin. It also creates
     * the API client that NetDate and netSetSave call.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(mContext, getString(R.string.uploading_data));
        yxService4Hrb = YxService4Hrb.createYxService4Yw();

        bt.setOnClickListener(this);

        userNewDao = new UserNewDao(mContext);
        // School records for the stored school id; blendView reads the address of the first entry.
        userNewRespModelList = userNewDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The picker view is added once here and then shown or hidden through ll_set's visibility.
        ll_set.addView(getNum());

        checkGps();

    }

    /**
     * Builds a wheel of twelve fixed radii from 30 to 1000 metres. Both buttons hide the picker
     * and reopen the dialog, so they depend on dialog and tv_meters having been set by blendView.
     * The tv_meters click there is the only code here that makes ll_set visible.
     */
    private View getNum(){
        view = inflater.inflate(R.layout.wheel_num_picker, null);
        wheel_num = (WheelView) view.findViewById(R.id.wheelview_num);

        final Integer[] numzu = new Integer[]{30,50,100,200,300,400,500,600,700,800,900,1000};
        ArrayWheelAdapter adapter1 = new ArrayWheelAdapter<>(mContext, numzu);
        wheel_num.setViewAdapter(adapter1);
        wheel_num.setCyclic(false);
        wheel_num.setVisibleItems(8);

        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = String.valueOf(wheel_num.getCurrentItem());
                frame_lin.setVisibility(View.GONE);
                // Matches the wheel index against each array index. For example, current item 2
                // gives radiusMeters 100, and the last item, 11, gives 1000.
                for (int i = 0; i < numzu.length; i++) {
                    if (StringUtils.isEquals(String.valueOf(i),selectedIndex)){
                        radiusMeters = numzu[i];
                    }

                }
                // Updates the dialog's distance label before showing the same dialog again, so the
                // new radius appears there.
                tv_meters.setText(""+radiusMeters);

                ll_set.setVisibility(View.GONE);
                dialog.show();

            }
        });

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_set.setVisibility(View.GONE);
                frame_lin.setVisibility(View.GONE);
                // Cancel leaves radiusMeters unchanged and only returns to the dialog.
                dialog.show();
            }
        });
        return view;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the save-settings button is routed here; it opens the settings dialog.
            case R.id.set_coorclock_bt:

                blendView();

                break;
        }
    }

    /**
     * Builds a new bottom-anchored dialog on each press and stores it in dialog, replacing any
     * earlier one. It shows the saved point, the current fix and the radius. Tapping the distance
     * swaps it for the wheel picker, and confirming runs netSetSave.
     */
    private void blendView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.attendance_setting, null);

        dialog = new AlertDialog.Builder(mContext).create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.main_menu_animstyle);

        Button cancel = (Button) layout.findViewById(R.id.cancel);
        Button set = (Button) layout.findViewById(R.id.set);
        TextView attend_tv_shchoolname = (TextView) layout.findViewById(R.id.attend_tv_shchoolname);
        TextView attend_tv_address = (TextView) layout.findViewById(R.id.attend_tv_address);
        TextView attend_tv_yuandian = (TextView) layout.findViewById(R.id.attend_tv_yuandian);
        TextView attend_tv_xiuzheng = (TextView) layout.findViewById(R.id.attend_tv_xiuzheng);
        // Kept in a field so the picker's confirm button can rewrite this label later.
        tv_meters = (TextView) layout.findViewById(R.id.tv_meters);

        if (StringUtils.isEmpty(String.valueOf(beenLatitude))) {
            attend_tv_yuandian.setText("0" + "N" + ", " + "0" + "E");
        } else {
            attend_tv_yuandian.setText(beenLatitude + "N" + ", " + yjing + "E");
        }
        attend_tv_xiuzheng.setText(currentLat + "N" + ", " + currentLng + "E");
        tv_meters.setText(""+radiusMeters);
        attend_tv_shchoolname.setText(Spf4RefreshUtils.getShouyeSchoolNick(mContext));
        // Requires userNewRespModelList to hold at least one record; get(0) throws on an empty
        // list.
        attend_tv_address.setText(userNewRespModelList.get(0).getSchoolAddress());

        dialog.onWindowAttributesChanged(lp);
        window.setAttributes(lp);
        dialog.show();


        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams l2 = dialog.getWindow().getAttributes();
        l2.width = (display.getWidth());
        dialog.getWindow().setAttributes(lp);
        //设置对话框的布局，覆盖掉原有的布局
        dialog.getWindow().setContentView(layout);


        //点击距离时显示距离选择器
        tv_meters.setOnClickListener(v -> {
            // Dismissed rather than rebuilt, so the picker buttons can show this same dialog again
            // with its labels.
            dialog.dismiss();
            ll_set .setVisibility(View.VISIBLE);
            frame_lin.setVisibility(View.VISIBLE);
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            ll_set .setVisibility(View.GONE);
            frame_lin.setVisibility(View.GONE);
        });

        //确定是要保存
        set.setOnClickListener(v -> netSetSave());
    }

    /**
     * Sends the chosen point and radius to the server. The point is the tapped location if the map
     * was tapped, otherwise the latest fix; with neither it shows a toast and returns before any
     * request.
     */
    private void netSetSave() {
        if (!isChooseLocation && currentLat == null) {
            ToastUtils.show(mContext, "正在定位，请稍后再试");
            return;
        }
        loadingDialog.show();
        final CheckWorkAttendanceReqModel checkWorkAttendanceReqModel = new CheckWorkAttendanceReqModel();
        if (!isChooseLocation) {
            checkWorkAttendanceReqModel.setLatitude(currentLat);
            checkWorkAttendanceReqModel.setLongitude(currentLng);
        } else {
            checkWorkAttendanceReqModel.setLatitude(clickLat);
            checkWorkAttendanceReqModel.setLongitude(clickLng);
        }
        // Radius in metres, for example the default 500, the server's saved value or the picker's
        // choice.
        checkWorkAttendanceReqModel.setDistance(radiusMeters);

        yxService4Hrb.postSetCheckWork(checkWorkAttendanceReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.show(mContext, s.getMessage());
                    loadingDialog.dismiss();

                    // Rebuilds the point from the request's string coordinates, so the redraw
                    // matches exactly what was sent.
                    LatLng lng = new LatLng(Double.valueOf(checkWorkAttendanceReqModel.getLatitude()), Double.valueOf(checkWorkAttendanceReqModel.getLongitude()));
                    // Clearing removes the earlier marker and circle before the saved point is
                    // drawn and the camera is centred on it.
                    mAMap.clear();
                    MarkerOptions otMarkerOptions = new MarkerOptions();
                    otMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
                    otMarkerOptions.position(lng);
                    mAMap.addMarker(otMarkerOptions);
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(lng));
                    mAMap.addCircle(new CircleOptions().center(lng).radius(radiusMeters)
                            .fillColor(mContext.getResources().getColor(R.color.orange_44))
                            .strokeColor(mContext.getResources().getColor(R.color.orange_44)).strokeWidth(1));
                }, throwable -> {
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(getActivity(), throwable);
                });
        // Runs right after subscribing, so the dialog closes while the request is still in flight;
        // the loading dialog covers the wait.
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls bt, ll_set and frame_lin; the map view and location client are released
        // after it.
        ButterKnife.unbind(this);
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Makes this fragment the map's tap listener and location source, so the map calls activate
     * and deactivate. The own-location marker uses a custom icon.
     */
    private void setUpMap() {
        // 设置监听
        mAMap.setOnMapClickListener(this);


        // 自定义定位源
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);


        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.man));
        // Transparent stroke and fill with zero width hide the accuracy circle around the location
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);

        mAMap.setMyLocationEnabled(true);//显示系统小蓝点
    }


    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate has cleared mListener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Passing the fix to the map's listener moves the own-location marker.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                address = amapLocation.getAddress();
                // Concatenation stores the coordinates as decimal strings, the form netSetSave
                // puts into the request.
                currentLng = amapLocation.getLongitude() + "";
                currentLat = amapLocation.getLatitude() + "";

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // From this tap on, netSetSave uses clickLat and clickLng.
        isChooseLocation = true;

        // Clearing also removes the saved marker and circle, leaving only the tapped point and a
        // circle at the current radiusMeters.
        mAMap.clear();
        clickLat = String.valueOf(latLng.latitude);
        clickLng = String.valueOf(latLng.longitude);
        MarkerOptions otMarkerOptions = new MarkerOptions();
        otMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
        otMarkerOptions.position(latLng);
        mAMap.addMarker(otMarkerOptions);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        mAMap.addCircle(new CircleOptions().center(latLng).radius(radiusMeters)
                .fillColor(mContext.getResources().getColor(R.color.orange_44))
                .strokeColor(mContext.getResources().getColor(R.color.orange_44)).strokeWidth(1));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {

        // The map calls this once the fragment is its location source. The listener is stored so
        // onLocationChanged can pass fixes back.
        mListener = listener;
        // A client is created only when none exists, so repeated activation does not start a
        // second one. It uses default client options and reports each fix to onLocationChanged.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位参数
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so a later activate builds a new one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location updates while the fragment is paused.
        deactivate();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("sys", "mf onSaveInstanceState");

        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used when opening location settings, so GPS and permission are
        // checked again after the user returns.
        if (requestCode == 0) {
            checkGps();
        }
    }


}
