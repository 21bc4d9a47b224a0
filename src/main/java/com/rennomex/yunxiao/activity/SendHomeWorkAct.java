/*
 * Screen for composing and sending a homework message. The user picks a course on a wheel filled
 * from the school's stored course JSON, picks target classes in a grid (one by one or all at
 * once), types text with a live character counter, and attaches photos from the camera or a
 * gallery screen. Attached photo paths live in the static Bimp.drr list, which is kept across a
 * screen rebuild and cleared only when the screen really finishes or a send succeeds. The send
 * button checks the draft, turns each photo into bytes and posts everything through NetConnection.
 * On success the screen returns the first class id to its caller. Back keys ask for confirmation
 * whenever the draft has anything in it.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SendMsgImageAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.bean.course;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PhotoUtil;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.SpFirst;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.camera.Bimp;
import com.rennomex.yunxiao.utils.camera.PhotoActivity;
import com.rennomex.yunxiao.utils.camera.TestPicActivity2;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.ArrayWheelAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SendHomeWorkAct extends BaseActivity implements
        OnItemClickListener, OnClickListener {

    /**
     * Set in initView before getDataPick runs, because getDataPick inflates the wheel layout with
     * it.
     */
    private LayoutInflater inflater = null;

    /**
     * File path of the last camera capture. It is set in photo(), written to saved state and
     * preferences, and read back in onActivityResult to find the image.
     */
    public String path = "";

    /**
     * One byte array per attached photo, rebuilt from scratch in NetSend and handed to
     * NetConnection as the upload payload.
     */
    List<byte[]> bytelist = new ArrayList<byte[]>();
    /**
     * 从相册选择图片的请求码
     */
    private static final int PICTURE = 0xff;

    /**
     * Holds the class selection; rightOnClick checks its classIdSet and NetSend joins that set
     * into classId.
     */
    GridAdapter gridAdapter;

    InputMethodManager imm;

    /**
     * Upload progress dialog; it can't be cancelled and is dismissed by both the success and the
     * failure callback.
     */
    private LoadingDialog dialog;

    private TextView rongyu_choose_all_text;
    private CheckBox checkBox;

    /** 班级列表 */
    private List<Classes> classList;

    private LoadingDialog mLoadingDialog;
    /** 班级选择器 */
    private GrapeGridview send_grid;
    private EditText content_sendMsg_et;
    private GridView imgs_sendMsg_gridview;
    private SendMsgImageAdapter imgAdapter;
    private String type;
    /**
     * Comma-joined class ids built in NetSend, e.g. "12,15". Net4SendHomeWork sends it, and the
     * success path returns its first id.
     */
    private String classId;
    /**
     * Overlay shown under the course wheel; the click listener set in onClick swallows taps so
     * they don't reach the form behind it.
     */
    LinearLayout farmae;
    /**
     * Its text is the chosen course name. An empty text means no course is chosen, which both the
     * send check and the back checks test.
     */
    TextView choose_schoolobject;
    private WheelView wheelView;
    private TextView tv;
    private LinearLayout object_lin;
    Map<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_home_work);

    }

    /**
     * A tap on a class cell flips that class's selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        gridAdapter.changeItem(position);
    }

    /**
     * Builds the course wheel. It loads the current school by its stored id, parses the school's
     * course JSON with Gson into a course list, and feeds an array copy to ArrayWheelAdapter. The
     * confirm button writes the chosen course name into choose_schoolobject and hides the wheel
     * and overlay. Cancel only hides them.
     */
    private View getDataPick() {

        view1 = inflater.inflate(R.layout.choose_schoolstyle, null);
        // 科目选择器
        wheelView = (WheelView) view1.findViewById(R.id.schoolstyle);
        TextView tittle = (TextView) view1.findViewById(R.id.wheel_title);
        tittle.setText("请选择科目");
        SchoolDao schooldao = new SchoolDao(this);
        School school = schooldao.queryToSchool(new String[]{Spf4RefreshUtils
                .getSchoolId(this)});
        String courseJson = school.getCourse();
        Gson gson = new Gson();
        courselist = gson.fromJson(courseJson, new TypeToken<List<course>>() {
        }.getType());
        // Kept in a field so the confirm listener reads the same array the wheel shows.
        arr = courselist.toArray(new course[courselist.size()]);
        ArrayWheelAdapter<course> adapter = new ArrayWheelAdapter<course>(
                this.getApplication(), arr);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        // Non-cyclic with 8 rows visible, so scrolling stops at the first and last course.
        wheelView.setVisibleItems(8);

        Button bt = (Button) view1.findViewById(R.id.set);
        bt.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                String courseName = "";
                // The index is compared as a string against every array position. For current item
                // 2, only i == 2 matches and arr[2]'s name is used. If nothing matches, courseName
                // stays "", which later counts as no course chosen.
                String currentItem = String.valueOf(wheelView.getCurrentItem());
                for (int i = 0; i < arr.length; i++) {
                    if (StringUtils.isEquals(String.valueOf(i), currentItem)) {
                        courseName = String.valueOf(arr[i].getCourse_name());
                    }
                }
                choose_schoolobject.setText(courseName);
                wheel_home.setVisibility(View.GONE);
                farmae.setVisibility(View.GONE);
            }
        });

        Button cancel = (Button) view1.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                farmae.setVisibility(View.GONE);
                wheel_home.setVisibility(View.GONE);
            }

        });

        return view1;
    }

    /**
     * On each finger-down that reaches the activity itself, the soft keyboard is hidden. Both
     * checks guard against no focused view or a view with no window token.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null
                    && this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Order matters here: the services come first because getDataPick needs inflater, and
     * classList is filled before initSpinnerAdapter because the adapter sizes its selection map
     * from that list when it is built.
     */
    @Override
    protected void initView() {

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView tv_ob = (TextView) findViewById(R.id.tv_ob);
        tv_ob.setVisibility(View.VISIBLE);

        farmae = (LinearLayout) findViewById(R.id.farmae);

        TextView tv_homework_title = (TextView) findViewById(R.id.tv_homework_title);
        tv_homework_title.setVisibility(View.GONE);
        object_lin = (LinearLayout) findViewById(R.id.object_lin);
        object_lin.setOnClickListener(this);

        type = getIntent().getStringExtra("type");

        send_grid = (GrapeGridview) findViewById(R.id.send_grid);
        send_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        send_grid.setOnItemClickListener(this);
        wheel_home = (LinearLayout) findViewById(R.id.wheel_home);

        choose_schoolobject = (TextView) findViewById(R.id.choose_schoolobject);
        choose_schoolobject.setVisibility(View.VISIBLE);
        choose_schoolobject.setOnClickListener(this);
        setbtn_rightTxtRes(getString(R.string.send));
        ClassesDao classesDao = new ClassesDao(this);

        RelativeLayout titleRe = (RelativeLayout) findViewById(R.id.title_sendMsg_et_rel);
        titleRe.setVisibility(View.GONE);

        tv = (TextView) findViewById(R.id.tv);

        content_sendMsg_et = (EditText) findViewById(R.id.content_sendMsg_et);
        content_sendMsg_et.addTextChangedListener(mTextWatcher);

        imgs_sendMsg_gridview = (GridView) findViewById(R.id.imgs_sendMsg_gridview);
        imgs_sendMsg_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        setTitle("发送" + getIntent().getStringExtra("titlename"));

        classList = new ArrayList<>();
        CurrentUserDao currentUserDao = new CurrentUserDao(this);
        CurrentUser currentUser = currentUserDao
                .queryToCurrentUser(new String[]{Spf4RefreshUtils.getSchoolId(this)});
        // Users whose role value contains "schooladmin" or "schoolPrincipal" get their classes
        // from selectAllClass4NoFinishSchool. Everyone else gets them from queryToList. Both are
        // keyed by the stored school id.
        if (currentUser.getRolevalue().contains("schooladmin")
                || currentUser.getRolevalue().contains("schoolPrincipal")) {
            classList.addAll(classesDao.selectAllClass4NoFinishSchool(Spf4RefreshUtils
                    .getSchoolId(this)));
        } else {
            classList.addAll(classesDao.queryToList(Spf4RefreshUtils
                    .getSchoolId(this)));
        }

        rongyu_choose_all_text = (TextView) findViewById(R.id.rongyu_choose_all_text);
        checkBox = (CheckBox) findViewById(R.id.rongyu_checkBox);
        checkBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 如果全选被选中
                gridAdapter.classIdSet.clear();
                if (checkBox.isChecked()) {
                    for (int i = 0; i < gridAdapter.getCount(); i++) {
                        // 将所有的项目设置为被选中
                        gridAdapter.selectedMap.put(i, true);
                        gridAdapter.classIdSet.add(gridAdapter.mlist.get(i)
                                .getClassId());
                    }
                } else {
                    for (int i = 0; i < gridAdapter.getCount(); i++) {
                        // 将所有的项目设置为没被选中状态
                        gridAdapter.selectedMap.put(i, false);
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });

        initSpinnerAdapter();
        imgAdapter = new SendMsgImageAdapter(this);
        imgs_sendMsg_gridview.setAdapter(imgAdapter);
        imgs_sendMsg_gridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Any picture action needs an SD card; without one only a toast is shown.
                        if (SpFirst.isHasSDCard(getApplicationContext())) {
                            // A tap at the index equal to Bimp.bmp.size(), one past the last
                            // loaded picture, opens the camera/gallery popup. Any lower index
                            // opens PhotoActivity with that index as "ID".
                            if (position == Bimp.bmp.size()) {
                                new PopupWindows(getApplicationContext(),
                                        imgs_sendMsg_gridview);
                            } else {
                                Intent intent = new Intent(
                                        SendHomeWorkAct.this,
                                        PhotoActivity.class);
                                intent.putExtra("ID", position);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.show(getApplicationContext(), "手机没有SD卡,不能操作图片、视频等操作");
                        }
                    }
                });
        // The wheel is added once and stays hidden until the course text is tapped.
        wheel_home.addView(getDataPick());
    }

    /**
     * Only the course text has a case here. object_lin is registered with this listener too but
     * falls to the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.choose_schoolobject:
            // The keyboard is hidden first so it does not cover the wheel.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            farmae.setVisibility(View.VISIBLE);
            farmae.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 拦截点击，防止穿透到下层控件
                }
            });
            wheel_home.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

    }

    private course[] arr;
    List<course> courselist;

    /**
     * The adapter keeps the same classList reference, so the list must be filled before this runs.
     */
    private void initSpinnerAdapter() {
        gridAdapter = new GridAdapter(send_grid, this, classList);
        send_grid.setAdapter(gridAdapter);
        send_grid.setOnItemClickListener(this);
    }

    /**
     * Refreshes the thumbnails on each return, so photos added by the camera or by other screens
     * show up.
     */
    @Override
    protected void onResume() {
        super.onResume();

        imgAdapter.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed only to be recreated (rotation, or reclaimed while the camera is in
        // front) keeps its photos, cached files and camera path, as its restored draft uses them.
        if (!isFinishing()) {
            return;
        }

        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();

        SpfUtils.putPhotoPath(this, "");
    }

    /**
     * The checks run in order: course, then text or at least one photo, then at least one class.
     * Only a draft that passes all three reaches NetSend. Example: course chosen, no text, one
     * photo, no class gives "请选择班级".
     */
    @Override
    protected void rightOnClick() {
        if (StringUtils.isEmpty(choose_schoolobject.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请选择科目");
        } else {
            if (Bimp.drr.size() > 0
                    || !StringUtils.isEmpty(content_sendMsg_et.getText()
                            .toString())) {
                if (gridAdapter.classIdSet.size() > 0)
                    NetSend();
                else
                    ToastUtils.show(getApplicationContext(), "请选择班级");
            } else {
                ToastUtils.show(getApplicationContext(), "内容或图片不能为空");
            }
        }
    }

    /**
     * Keeps tv as an "n/2000" counter. onTextChanged writes the raw text into tv, and
     * afterTextChanged then overwrites it with the count taken from temp.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置
        private final int charMaxNum = 2000;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            tv.setText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = content_sendMsg_et.getSelectionStart();
            editEnd = content_sendMsg_et.getSelectionEnd();
            // Over 2000 characters, the text from one character before the cursor to the selection
            // end is deleted. The text is then set back and the cursor is put at the old start
            // position.
            if (temp.length() > charMaxNum) {
                Toast.makeText(SendHomeWorkAct.this, "你输入的字数已经超过了限制！",
                        Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                content_sendMsg_et.setText(s);
                content_sendMsg_et.setSelection(tempSelection);
            } else {
                tv.setText(temp.length() + "/2000");
            }
        }
    };

    /**
     * The send button is disabled first to block a second send while uploading; only the failure
     * callback enables it again. Without a network, a toast is shown and nothing is disabled.
     */
    private void NetSend() {
        if (Network.isNetwork(SendHomeWorkAct.this)) {
            setRightClickable(false);
            // HashSet.toString gives "[12, 15]". Removing the spaces gives "[12,15]", and the
            // substring cuts off the brackets to give "12,15". HashSet has no set order, so which
            // id comes first is not fixed.
            String classIds = gridAdapter.classIdSet.toString()
                    .replace(" ", "");
            classId = classIds.substring(1, classIds.length() - 1);
            dialog = new LoadingDialog(SendHomeWorkAct.this,
                    getResources().getString(R.string.uploading_data));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            // 压缩大图片
            bytelist.clear();
            // Each photo path is decoded at screen width and height and then turned into bytes. A
            // photo that throws is logged and skipped, so the upload can carry fewer images than
            // were attached.
            for (int i = 0; i < Bimp.drr.size(); i++) {
                try {
                    bytelist.add(PhotoUtil.getBitmapByte(Bimp.decodeFile(
                            Bimp.drr.get(i),
                            ScreenUtils.getScreenWidth(SendHomeWorkAct.this),
                            ScreenUtils.getScreenHeight(SendHomeWorkAct.this))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Net4SendHomeWork();

        } else {
            ToastUtils.show(getApplicationContext(),
                    getResources().getString(R.string.network_fail));
        }
    }

    /**
     * 发送作业
     */
    private void Net4SendHomeWork() {
        // Sized to bytelist so toArray fills this array in place with the photo bytes.
        byte[][] array = new byte[bytelist.size()][];
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username",
                Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode",
                Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("coursename", choose_schoolobject.getText().toString());
        map.put("serviceId", "MessageService$$AddHomework$$V02");
        map.put("messageTitle", "");
        // The Editable itself is put in the map, not a String copy.
        map.put("messageContent", content_sendMsg_et.getText());
        map.put("classId", classId);
        map.put("schoolId",
                Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        map.put("x_china08_client", "ANDROID");

        new NetConnection(getApplicationContext(),
                new NetConnection.SuccessCallback() {

                    @Override
                    public void onSuccess(JSONArray result) {
                        // On success the dialog closes, the shared photo lists and the image cache
                        // folder are cleared, and a toast is shown. One second later the result
                        // RESULT_OK carries the first id of classId as "receiveClassId" and the
                        // screen finishes. The send button stays disabled during that delay.
                        dialog.dismiss();
                        Bimp.bmp.clear();
                        Bimp.drr.clear();
                        Bimp.max = 0;
                        FileUtils.deleteDir();

                        ToastUtils
                                .show(getApplicationContext(),
                                        getString(R.string.upload_succeed));

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setResult(
                                        RESULT_OK,
                                        getIntent().putExtra("receiveClassId",
                                                classId.split(",")[0]));

                                finish();
                            }
                        }, 1000);
                    }

                }, new NetConnection.FailCallback() {

                    @Override
                    public void onFail(String result) {

                        // Failure enables the send button again so the user can retry with the
                        // same draft.
                        setRightClickable(true);
                        dialog.dismiss();
                        ToastUtils.show(getApplicationContext(), result);

                    }
                }, map, bytelist.toArray(array));
    }

    /**
     * Opens the camera with a file named by the current time in milliseconds under
     * FileUtils.SDPATH + "image/". The path goes into the field and into preferences so
     * onActivityResult can still find it after a screen rebuild. Request code 2 is the case
     * onActivityResult handles.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(FileUtils.SDPATH + "image/",
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        SpfUtils.putPhotoPath(this, path);
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(openCameraIntent, 2);
    }

    /**
     * Saves the camera path and the attached photo paths. The cast assumes Bimp.drr is a
     * Serializable list.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);

        outState.putSerializable("Bimp", (Serializable) Bimp.drr);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Saved values are used only when the live ones are empty, so a path or photo list that
        // survived in memory takes priority over the saved copy.
        super.onRestoreInstanceState(savedInstanceState);
        if (StringUtils.isEmpty(path)) {
            path = savedInstanceState.getString("path");
        }
        if (Bimp.drr == null || Bimp.drr.size() == 0) {
            Bimp.drr = savedInstanceState.getStringArrayList("Bimp");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 2: // 相机拍摄
            // path can be empty if the activity was recreated while the camera was open and no
            // saved state restored it. The copy saved to preferences in photo() is used instead.
            if (StringUtils.isEmpty(path))
                path = SpfUtils.getPhotoPath(this);
            // Only a successful capture is taken, and only while fewer than 9 photos are attached;
            // a tenth capture is ignored. The image is replaced by a thumbnail, rotated by its
            // EXIF angle (for example 90), and saved over the same path. The path is still added
            // even if that processing throws.
            if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                int angle = PhotoUtil.getExifOrientation(path);
                try {
                    Bitmap bm = CompressImageUtils.createImageThumbnail(path);
                    if (angle != 0) {
                        // 下面的方法主要作用是把图片转一个角度，也可以放大缩小等
                        Matrix m = new Matrix();
                        int width = bm.getWidth();
                        int height = bm.getHeight();
                        m.postRotate(angle); // 旋转angle度
                        bm = Bitmap.createBitmap(bm, 0, 0, width, height, m,
                                true);// 从新生成图片
                    }
                    PhotoUtil.saveMyBitmap(path, bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bimp.drr.add(path);
            }
            break;
        }
    }

    /**
     * Full-screen popup shown at the bottom of parent with three buttons: camera calls photo(),
     * gallery starts TestPicActivity2 with request code PICTURE, and cancel only closes it. The
     * constructor shows the popup itself, so creating one is enough to open it.
     */
    public class PopupWindows extends PopupWindow {

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {

            super(parent);

            View view = View
                    .inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);

            bt1.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    photo();

                    dismiss();
                }
            });
            bt2.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SendHomeWorkAct.this,
                            TestPicActivity2.class);
                    startActivityForResult(intent, PICTURE);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The course wheel is hidden first. A draft with no trimmed text, no photo, no selected class
     * and no course leaves at once; otherwise a dialog asks whether to give up. Confirming calls
     * finish(), so onDestroy then clears the photos and cache.
     */
    @Override
    protected void backOnClick() {
        farmae.setVisibility(View.GONE);
        wheel_home.setVisibility(View.GONE);
        if (content_sendMsg_et.getText().toString().trim().length() <= 0
                && Bimp.drr.size() <= 0
                && gridAdapter.classIdSet.size() <= 0
                && StringUtils.isEmpty(choose_schoolobject.getText().toString())) {
            super.backOnClick();
        } else {

            new CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否放弃本次上传?")
                    .setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    finish();
                                }
                            }).show();
        }

    }

    /**
     * Container for the course wheel; its visibility is always toggled together with farmae.
     */
    LinearLayout wheel_home;
    View view1;

    /**
     * Hardware back uses the same draft check and dialog as backOnClick, but it does not hide the
     * wheel. It returns true so the key is consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (content_sendMsg_et.getText().toString().trim().length() <= 0
                    && Bimp.drr.size() <= 0
                    && gridAdapter.classIdSet.size() <= 0
                    && StringUtils.isEmpty(choose_schoolobject.getText()
                            .toString())) {
                super.backOnClick();
            } else {
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否放弃本次上传?")
                        .setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        finish();
                                    }
                                }).show();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Shows the school's classes as tappable cells. selectedMap maps each list position to its
     * selected state, and classIdSet collects the ids of selected classes, updated inside getView.
     * The map is keyed by position and filled once in the constructor, so the list must not change
     * after the adapter is built. getItem returns the position rather than a Classes object.
     */
    public class GridAdapter extends BaseAdapter {
        private GrapeGridview gv;
        private Context context;
        public List<Classes> mlist;

        // 用来记录每一项的选中状况
        public Map<Integer, Boolean> selectedMap;
        public HashSet<String> classIdSet;

        public GridAdapter(GrapeGridview gvs, Context context,
                List<Classes> list) {
            gv = gvs;
            this.context = context;
            mlist = list;
            selectedMap = new HashMap<Integer, Boolean>();
            classIdSet = new HashSet<String>();
            for (int i = 0; i < mlist.size(); i++) {
                selectedMap.put(i, false);
            }
        }

        /**
         * Flips one class's selection. The new state only reaches classIdSet once getView
         * redraws that row, which the notify call below triggers. The constructor puts false for
         * every index, so get never returns null for a position in the list.
         */
        public void changeItem(int position) {

            boolean flag = selectedMap.get(position);
            selectedMap.put(position, !flag);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the last position passed to getView; every Holder's layout listener reads this
         * shared value, not its own position.
         */
        int pos;

        /**
         * Wraps a cell's text view so an existing cell can be reused without looking the view up
         * again.
         */
        public class Holder {
            TextView textView;

            // 让同一行的两项高度保持一致
            public void update() {
                // Registered once per newly created cell. On each layout, when pos is odd, this
                // cell's row view is compared with child pos - 1 of the grid, and the shorter of
                // the two is stretched to the taller height. Example: pos 3 with heights 80 and 60
                // sets child 2 to 80.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                if (pos > 0 && pos % 2 == 1) {

                                    View v = (View) textView.getTag();
                                    int height = v.getHeight();

                                    View view = gv.getChildAt(pos - 1);

                                    int lastheight = view.getHeight();

                                    if (height > lastheight) {
                                        view.setLayoutParams(new AbsListView.LayoutParams(
                                                LayoutParams.MATCH_PARENT,
                                                height));
                                    } else if (height < lastheight) {
                                        v.setLayoutParams(new AbsListView.LayoutParams(
                                                LayoutParams.MATCH_PARENT,
                                                lastheight));
                                    }
                                }

                            }
                        });
            }

        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            pos = position;
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.send_gridadapter, null);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.send_grid_text);
                convertView.setTag(holder);
                holder.update();
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Selected cells add their class id and show white text on blue; unselected cells
            // remove their id and show blue text on white. Because classIdSet is a HashSet, adding
            // the same id again on every redraw does no harm.
            if (selectedMap.get(position)) {
                classIdSet.add(mlist.get(position).getClassId());
                holder.textView.setTextColor(context.getResources().getColor(
                        R.color.white));
                holder.textView.setBackgroundColor(context.getResources()
                        .getColor(R.color.blue_bg));
            } else {
                classIdSet.remove(mlist.get(position).getClassId());
                holder.textView.setBackgroundColor(context.getResources()
                        .getColor(R.color.white));
                holder.textView.setTextColor(context.getResources().getColor(
                        R.color.blue_bg));
            }
            holder.textView.setText(mlist.get(position).getClassNick());

            // The text view's tag holds the whole cell view, so the layout listener can resize the
            // cell rather than only its text.
            holder.textView.setTag(convertView);

            return convertView;
        }

    }

}
