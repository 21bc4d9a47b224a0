/*
 * Lets a teacher clock in and out of school by location, showing the school and the teacher's live
 * position on a map. onCreate starts init, which reads the school id and user, binds the views and
 * calls checkGps; checkGps requires GPS and location permission, sets up the map once and requests
 * the school config. A successful config response sets the school point end, fills the four clock
 * rows and enables at most one button chosen by the current time and the teacher's existing
 * records. Location fixes reach onLocationChanged, which stores the address and coordinates and
 * updates dis, the distance to end. A button press checks dis against the allowed radius and a
 * date/username record in SharedPreferences before Net4AddTeacherAttendance posts the record,
 * saves that pair and updates the rows.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.SchoolLocConfig;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PermissionPageUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map's LocationSource and as the location client's listener, so each fix passes
 * through onLocationChanged into both the map's location layer and the distance check.
 */
public class TeacherCheckingInAct extends BaseActivity implements GeoFenceListener,AMap.OnMapClickListener,
        LocationSource,AMapLocationListener {

    private AMap mAMap;

    private MapView mMapView;

    LinearLayout content_lin;
    private TextView disText;

    private SchoolLocConfig schoolConfig;
    private LinearLayout am_dx_check;
    private LinearLayout am_lx_check;
    private LinearLayout pm_dx_check;
    private LinearLayout pm_lx_check;
    private LinearLayout pm_lin;
    private TextView am_text;
    /**
     * Distance in metres from the latest fix to the school. -100 means not yet computed, and the
     * button handler refuses a press while it holds that value; it changes only after end is set
     * and a successful fix arrives.
     */
    private float dis = -100;
    private LinearLayout tempLoc;
    private LinearLayout targetdis;
    /**
     * School coordinates from the config response; null until a successful response with both
     * coordinates present, so fixes before then leave dis unchanged.
     */
    private LatLng end;
    private LoadingDialog mLoadingDialog;

    /**
     * Map callback given in activate and cleared in deactivate; while it is null,
     * onLocationChanged ignores fixes.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private Marker regeoMarker;
    /**
     * Both title constants double as row labels and as keys that setData compares exactly to
     * choose how content is rendered, so changing the text changes the formatting path.
     */
    private final static String TEMPLOC_TITLE = "当前\n位置";
    private final static String TARGETDIS_TITLE = "目标\n距离";
    private MarkerOptions markerOptions;
    /**
     * The first four hold the last good fix as strings and are sent with the attendance request;
     * type is set by Net4AddTeacherAttendance and read again in its success callback.
     */
    private String currentLng,currentLat,address,type,schoolId,userId;
    boolean flag;
    Message msg;
    Thread thread;
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_checking_in);
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView has to get lifecycle calls forwarded, and onCreate must reach it before
        // checkGps calls getMap.
        mMapView.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        // The loading dialog is dismissed only in the school-config callbacks; it is cancelable so
        // the user can close it when checkGps takes one of its dialog paths instead.
        mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
        schoolId = Spf4RefreshUtils.getSchoolId(getApplicationContext());
        // Looks up the signed-in user for this school; userId stays null when no row is found.
        CurrentUser currentUser = new CurrentUserDao(getApplicationContext()).queryToCurrentUser(new String[]{schoolId});
        if(currentUser!=null)
            userId = currentUser.getUserId();

        TextView date = (TextView) findViewById(R.id.date_teacher_check_in);
        setTitle(getIntent().getStringExtra("titlename"));
        disText = (TextView) findViewById(R.id.check_in_dis);
        am_text = (TextView) findViewById(R.id.am_text);
        am_dx_check = (LinearLayout) findViewById(R.id.am_dx_check);
        am_lx_check = (LinearLayout) findViewById(R.id.am_lx_check);
        pm_dx_check = (LinearLayout) findViewById(R.id.pm_dx_check);
        pm_lx_check = (LinearLayout) findViewById(R.id.pm_lx_check);
        pm_lin = (LinearLayout) findViewById(R.id.pm_lin);
        tempLoc = (LinearLayout) findViewById(R.id.tempLoc);
        targetdis = (LinearLayout) findViewById(R.id.targetDis);
        content_lin = (LinearLayout) findViewById(R.id.content_lin);

        // Shows today's date in the helper's default format followed by the date-with-weekday
        // format.
        date.setText("今天是:" + TimeUtils.getCurrentTimeInString4Format() + " " + TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE_WEEK));

        checkGps();
    }

    /**
     * Runs from init and again from onActivityResult. GPS must be on, then location permission
     * granted; only then is the map set up (once, guarded by mAMap == null) and the config
     * requested. Each failed check shows a dialog that leads to the matching settings screen.
     */
    private void checkGps() {
        if (PhoneInformationUtils.isGpsEnable(this)) {
            if (PhoneInformationUtils.checkLocationPermission(this)) {
                if (mAMap == null) {
                    mAMap = mMapView.getMap();
                    // zoomBy is relative, so this raises the zoom six levels above the map's
                    // starting level.
                    mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
                    // markerOptions is kept in a field and reused by the config callback to place
                    // the school marker; the marker added here has no position set yet.
                    markerOptions = new MarkerOptions().draggable(false).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.school));
                    regeoMarker = mAMap.addMarker(markerOptions);
                    setUpMap();
                }
                // Without a network the config is never requested, so the rows stay unfilled and
                // end stays null.
                if (Network.isNetwork(this)) {
                    //获取学校配置
                    Net4GetSchoolConfig();
                } else {
                    ToastUtils.show(this, R.string.network_fail);
                }
            } else {
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请开启云校的定位权限")
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            // When the user returns, onActivityResult re-runs checkGps for request
                            // codes 0 and 1001.
                            PermissionPageUtils.jumpPermissionPage(this);
                        })
                        .show();
            }
        } else {
            new CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请开启GPS")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 is matched in onActivityResult, so coming back from
                            // the location settings re-runs checkGps.
                            startActivityForResult(intent, 0);// 此为设置完成后返回到获取界面
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Renders one clock row from its merged layout: title, content text, time and a button. The
     * title picks the content format: the current-location title shows an empty string for empty
     * input, the target-distance title adds the metre unit through Html, and any other title sets
     * content as is. isBtClick enables the button and hides the content area. The button is
     * visible only when content is empty, so a row with a recorded time becomes display-only. Each
     * call installs a new click listener that submits attendance for this view.
     */
    private void setData(final View view, String title, String content, boolean isBtClick, String btText) {
        TextView title_tv = (TextView) view.findViewById(R.id.title_merge);
        title_tv.setText(title);

        TextView content_tv = (TextView) view.findViewById(R.id.content_merge);
        Button btn = (Button) view.findViewById(R.id.btn_merge);
        TextView time = (TextView) view.findViewById(R.id.time_merge);
        LinearLayout content_lin = (LinearLayout) view.findViewById(R.id.content_lin);

        if (StringUtils.isEquals(TEMPLOC_TITLE, title)) {
            content_tv.setText(StringUtils.isEmpty(content) ? "" : content);
        } else if (StringUtils.isEquals(TARGETDIS_TITLE, title)) {
            // content here is the formatted distance, e.g. 312.5 becomes "312.5米".
            content_tv.setText(Html.fromHtml(content + "米"));
        } else {
            content_tv.setText(content);
        }

        if (isBtClick) {
            btn.setEnabled(true);
            content_lin.setVisibility(View.GONE);
        } else {
            btn.setEnabled(false);
            // A disabled row with no content hides its content area; a row with content shows the
            // text and hides the separate time view.
            if (StringUtils.isEmpty(content)) {
                content_lin.setVisibility(View.GONE);
            } else {
                content_lin.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                content_tv.setVisibility(View.VISIBLE);
            }
        }

        // 根据签到时间设置按钮是否显示
        if (StringUtils.isEmpty(content)) {
            // Empty content outranks isBtClick for visibility: a disabled row with no record still
            // shows its button, but greyed out.
            btn.setVisibility(View.VISIBLE);
            btn.setText(btText);
            // Clears leftovers such as the unit alone: an empty distance becomes "米" above and is
            // blanked here.
            content_tv.setText("");
        } else {
            btn.setVisibility(View.GONE);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -100 means no distance has been computed yet, either because no fix has arrived
                // or because end was never set.
                if (dis != -100) {
                    // Only config-enabled buttons reach this, so schoolConfig is set. Example:
                    // allowed distance 300 and dis 312.4 gives the refusal toast; dis 250 goes on
                    // to the device check.
                    if (dis > schoolConfig.getSchoolConfig().getDistance()) {
                        ToastUtils.show(getApplicationContext(), "您所在的位置不能打卡！");
                    } else {
                        SharedPreferences settings = getSharedPreferences(Config.SPF_TEACHER_CHECKING_TIME_USER, MODE_PRIVATE);
                        // The stored value has the form "<date>/<username>" and is written after
                        // each successful submission. If its date is today and its username
                        // differs from the current one, the press is refused; with another date,
                        // no record or the same user, the request is sent.
                        String spfStr = settings.getString(Config.SPF_TEACHER_CHECKING_TIME_USER_KEY, "");
                        if (!StringUtils.isBlank(spfStr)) {
                            // The writer always puts one "/" between date and username, so data[1]
                            // exists for values it wrote.
                            String[] data = spfStr.split("/");
                            if (StringUtils.isEquals(TimeUtils.getCurrentTimeInString4Format(), data[0])) {
                                if (!StringUtils.isEquals(Spf4RefreshUtils.getUsername(TeacherCheckingInAct.this), (data[1]))) {
                                    new CustomDialog.Builder(TeacherCheckingInAct.this)
                                            .setTitle("提示")
                                            .setMessage("不能在同一设备上用不同的帐号打卡！")
                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    Net4AddTeacherAttendance(view);
                                }
                            } else {
                                Net4AddTeacherAttendance(view);
                            }
                        } else {
                            Net4AddTeacherAttendance(view);
                        }
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "您所在的位置不能打卡！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and releases location updates while the activity is paused; mListener is cleared
        // too, so no fix updates the screen.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client may already be null here, because deactivate runs in onPause and sets it to
        // null.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is the code used when opening the GPS settings; both codes lead back into the same
        // checks.
        if (requestCode == 0 || requestCode == 1001) {
            checkGps();
        }
    }

    /**
     * Registering as LocationSource and enabling the location layer makes the map call activate,
     * which starts the location client.
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this); // 设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.man));
        // Transparent stroke, zero width and transparent fill hide the accuracy circle, so only
        // the man icon marks the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);


        // 自定义系统定位蓝点
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
    }

    /**
     * Builds and starts the client only when none exists, with a default-constructed option
     * object. A repeated activate while it runs only replaces mListener.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;

        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);

            mLocationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Setting the client to null lets the next activate build a fresh one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Requests the school's clock settings and this user's records for today with the stored
     * username, authCode and schoolId. On success the first array element is parsed with Gson into
     * schoolConfig, which the click handler and Net4AddTeacherAttendance read afterwards.
     */
    private void Net4GetSchoolConfig() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", "TeacherAttendanceService$$GetSchoolConfig$$V01");
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId", schoolId);
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                Log.d("Teacher--", result.toString());
                try {
                    JSONObject jo = result.getJSONObject(0);
                    Gson gson = new Gson();
                    schoolConfig = gson.fromJson(jo.toString(), SchoolLocConfig.class);
                    if (schoolConfig.isSuccess()) {
                        // Without coordinates the method returns here: end stays null, so dis is
                        // never computed and the rows stay unfilled.
                        if(StringUtils.isEmpty(schoolConfig.getSchoolConfig().getGeo_lat())||StringUtils.isEmpty(schoolConfig.getSchoolConfig().getGeo_lng())){
                            ToastUtils.show(getApplicationContext(),"请学校配置学校坐标");
                            return;
                        }

                        // 目的地
                        end = new LatLng(Double.valueOf(schoolConfig.getSchoolConfig().getGeo_lat()),
                                Double.valueOf(schoolConfig.getSchoolConfig().getGeo_lng()));

                        // Places the school marker at the same configured point as end.
                        LatLng latLng = new LatLng(Double.valueOf(schoolConfig.getSchoolConfig().getGeo_lat()),
                                Double.valueOf(schoolConfig.getSchoolConfig().getGeo_lng()));
                        markerOptions.position(latLng);
                        regeoMarker = mAMap.addMarker(markerOptions);

                        // Shows the allowed radius in metres from the config.
                        disText.setText("距离目的地"+schoolConfig.getSchoolConfig().getDistance()+"米内，方可打卡");

                        // All four rows are first drawn disabled. Content is the recorded time
                        // joined with the recorded position, e.g. a time "08:01" and position "P"
                        // give "08:01P"; with no time it is empty, so a greyed button shows. The
                        // branches below then enable at most one row.
                        setData(am_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_1(), StringUtils.isEmpty(schoolConfig.getUserMap().getDx_time_1()) ? "" : schoolConfig.getUserMap().getDx_time_1() + (StringUtils.isEmpty(schoolConfig.getUserMap().getDx_geo_position_1()) ? "" :
                                schoolConfig.getUserMap().getDx_geo_position_1()), false, "签到");
                        setData(am_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1(), StringUtils.isEmpty(schoolConfig.getUserMap().getLx_time_1()) ? "" : schoolConfig.getUserMap().getLx_time_1() + (StringUtils.isEmpty(schoolConfig.getUserMap().getLx_geo_position_1()) ? "" :
                                schoolConfig.getUserMap().getLx_geo_position_1()), false, "签退");
                        setData(pm_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_2(), StringUtils.isEmpty(schoolConfig.getUserMap().getDx_time_2()) ? "" : schoolConfig.getUserMap().getDx_time_2() + (StringUtils.isEmpty(schoolConfig.getUserMap().getDx_geo_position_2()) ? "" : schoolConfig.getUserMap().getDx_geo_position_2()), false, "签到");
                        setData(pm_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_2(), StringUtils.isEmpty(schoolConfig.getUserMap().getLx_time_2()) ? "" : schoolConfig.getUserMap().getLx_time_2() + (StringUtils.isEmpty(schoolConfig.getUserMap().getLx_geo_position_2()) ? "" : schoolConfig.getUserMap().getLx_geo_position_2()), false, "签退");

                        // 是否两次考勤（0：不是，1：是）
                        if (StringUtils.isEquals("1", schoolConfig.getSchoolConfig().getIs_double_attendance())) {
                            // Double mode shows the afternoon rows and picks a window by comparing
                            // now with lx_time_1, dx_time_2 and lx_time_2 in turn. Example with
                            // 12:00, 14:00 and 18:00 at 13:00: the second branch runs, enabling
                            // afternoon sign-in if the morning sign-out is done and afternoon
                            // sign-in is not, otherwise morning sign-out.
                            pm_lin.setVisibility(View.VISIBLE);
                            // 当前时间在答到下班时间以前
                            if (TimeUtils
                                    .compare_time(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                            schoolConfig.getSchoolConfig().getLx_time_1()) < 0) {
                                // Before the morning sign-out time, enables sign-in if not yet
                                // done, otherwise sign-out if not yet done; when both are done no
                                // row is enabled.
                                if (schoolConfig.getUserMap().is_dx_1) {
                                    if (!schoolConfig.getUserMap().is_lx_1) {
                                        setData(am_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1(), "", true, "签退");
                                    }
                                } else {
                                    setData(am_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_1(), "", true, "签到");
                                }
                            } else if (TimeUtils.compare_time(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                    schoolConfig.getSchoolConfig().getLx_time_1()) >= 0
                                    && TimeUtils.compare_time(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                    schoolConfig.getSchoolConfig().getDx_time_2()) < 0) {
                                if (schoolConfig.getUserMap().is_lx_1()) {
                                    if (!schoolConfig.getUserMap().is_dx_2()) {
                                        setData(pm_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_2(), "", true, "签到");
                                    }
                                } else {
                                    setData(am_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1(), "", true, "签退");
                                }
                            } else if (TimeUtils.compare_time(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                    schoolConfig.getSchoolConfig().getDx_time_2()) >= 0
                                    && TimeUtils.compare_time(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                    schoolConfig.getSchoolConfig().getLx_time_2()) < 0) {
                                // Between dx_time_2 and lx_time_2, enables afternoon sign-in
                                // first, then afternoon sign-out once sign-in is recorded.
                                if (schoolConfig.getUserMap().is_dx_2()) {
                                    if (!schoolConfig.getUserMap().is_lx_2()) {
                                        setData(pm_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_2(), "", true, "签退");
                                    }
                                } else {
                                    setData(pm_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_2(), "", true, "签到");
                                }
                            } else {
                                // At or after lx_time_2 only the afternoon sign-out can still be
                                // enabled.
                                if (!schoolConfig.getUserMap().is_lx_2()) {
                                    setData(pm_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_2(), "", true, "签退");
                                }
                            }
                        } else {
                            // Single mode hides the afternoon rows and the morning label, and
                            // chooses between morning sign-in and sign-out from the records alone,
                            // with no time check.
                            am_text.setVisibility(View.GONE);
                            pm_lin.setVisibility(View.GONE);
                            if (schoolConfig.getUserMap().is_dx_1()) {
                                if (!schoolConfig.getUserMap().is_lx_1()) {
                                    setData(am_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1(), "", true, "签退");
                                }
                            } else {
                                setData(am_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_1(), "", true, "签到");
                            }
                        }

                    } else {
                        // The server reported failure; its errorMsg is shown and no row is filled.
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        ToastUtils.show(TeacherCheckingInAct.this, schoolConfig.errorMsg);
                    }
                    // Runs after both the success and the server-failure paths; the early
                    // coordinate return skips it.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // Transport failure: the loading dialog closes and the failure text is shown as a
                // toast.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false); // 可选，设置是否gps优先
        mOption.setHttpTimeOut(30000); // 可选，设置网络请求超时时间
        mOption.setInterval(2000); // 可选，设置定位间隔
        mOption.setNeedAddress(true); // 可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false); // 可选，设置是否单次定位
        mOption.setOnceLocationLatest(false); // 可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); // 可选，
        // 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false); // 可选，设置是否使用传感器
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位
        return mOption;
    }

    // 添加老师打卡
    private void Net4AddTeacherAttendance(final View view) {

        // Maps the pressed row to a type code and rebuilds that row's title and button text. Any
        // view other than the first three counts as afternoon sign-out.
        String title = "";
        String btType = "";
        if (view == am_dx_check) {
            type = "dx-1";
            title = "上班\n" + schoolConfig.getSchoolConfig().getDx_time_1();
            btType = "签到";
        } else if (view == am_lx_check) {
            type = "lx-1";
            btType = "签退";
            title = "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1();
        } else if (view == pm_dx_check) {
            type = "dx-2";
            btType = "签到";
            title = "上班\n" + schoolConfig.getSchoolConfig().getDx_time_2();
        } else {
            type = "lx-2";
            btType = "签退";
            title = "下班\n" + schoolConfig.getSchoolConfig().getLx_time_2();
        }

        final String titleText = title;
        final String btnText = btType;

        // Sends the last fix's address and coordinates; these are set whenever this runs, because
        // dis is no longer -100 only after a successful fix.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", "TeacherAttendanceService$$AddTeacherAttendance$$V01");
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId", schoolId);
        map.put("address", address);
        map.put("lng", currentLng);
        map.put("lat", currentLat);
        map.put("userId", userId);
        map.put("type", type);
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                int index = -1;
                // When success is false, nothing changes on screen.
                try {
                    JSONObject object = result.getJSONObject(0);
                    if (object.getBoolean("success")) {
                        SharedPreferences settings = getSharedPreferences(Config.SPF_TEACHER_CHECKING_TIME_USER, MODE_PRIVATE);
                        // Saves today's date and username, which the click handler compares on the
                        // next press on this device.
                        settings.edit().putString(Config.SPF_TEACHER_CHECKING_TIME_USER_KEY, TimeUtils.getCurrentTimeInString4Format() + "/"
                                + Spf4RefreshUtils.getUsername(TeacherCheckingInAct.this)).apply();
                        // Maps the type code back to a row index for the display update below.
                        switch (type) {
                            case "dx-1":
                                index = 0;
                                break;
                            case "lx-1":
                                index = 1;
                                break;
                            case "dx-2":
                                index = 2;
                                break;
                            case "lx-2":
                                index = 3;
                                break;
                        }
                        switch (index) {
                            case 0:
                                // Morning sign-in is shown as time plus address, and the morning
                                // sign-out button is enabled right away.
                                setData(view, titleText, object.getString("time") + object.getString("address"), false, btnText);
                                setData(am_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_1(), "", true, "签退");
                                break;
                            case 1:
                                setData(view, titleText, object.getString("time") + object.getString("address"), false, btnText);
                                // In double mode the afternoon sign-in is enabled only if the
                                // current time is already at or past dx_time_2; otherwise the
                                // config path enables it after a later reload.
                                if (StringUtils.isEquals("1", schoolConfig.getSchoolConfig().getIs_double_attendance())) {
                                    if (TimeUtils
                                            .compare_time(
                                                    TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_TIME),
                                                    schoolConfig.getSchoolConfig().getDx_time_2()) >= 0) {
                                        setData(pm_dx_check, "上班\n" + schoolConfig.getSchoolConfig().getDx_time_2(), "", true, "签到");
                                    }
                                }
                                break;
                            case 2:
                                // This case puts a line break between time and address, then
                                // enables the afternoon sign-out row.
                                setData(view, titleText,
                                        object.getString("time") + "\n" + object.getString("address"), false, btnText);
                                setData(pm_lx_check, "下班\n" + schoolConfig.getSchoolConfig().getLx_time_2(), "", true, "签退");
                                break;
                            case 3:
                                // The last slot of the day: the row only shows what was recorded
                                // and enables nothing further.
                                setData(view, titleText, object.getString("time") + object.getString("address"), false, btnText);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // Transport failure only shows a toast; the rows and the stored record stay as
                // they were.
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);

    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Passes each good fix to the map layer, shows its address in the current-location row and
     * stores the address and coordinates for submission. When end is set, dis becomes the
     * straight-line distance, shown with "####.#", e.g. 312.46 shows as "312.5" and 312.0 as
     * "312". A fix with an error code is only logged, and dis keeps its previous value.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                setData(tempLoc, TEMPLOC_TITLE, amapLocation.getAddress(), false, "");
                address = amapLocation.getAddress();
                currentLng = amapLocation.getLongitude()+"";
                currentLat = amapLocation.getLatitude()+"";
                LatLng start = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (end != null) {
                    // The result is in metres, the same unit as the configured distance it is
                    // compared with on a button press.
                    dis = AMapUtils.calculateLineDistance(start, end);
                    setData(targetdis, TARGETDIS_TITLE, new DecimalFormat("####.#").format(dis), false, "");
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

}
