/*
 * Composes a post and uploads it, either a class notice with a title or a student-style entry with
 * text only, with attached images and a chosen set of classes or the whole school. The class list
 * comes from ClassesDao, and which query is used depends on the current user's role.
 * SendClassRoundAdapter tracks the picked classes in its classIdSet. Images are kept as file paths
 * in the static Bimp.drr list, which the camera, the album picker and this screen all share, and
 * the camera file path is also stored through SpfUtils and the saved state. The send button runs
 * rightOnClick, which validates and then calls NetSend; NetSend builds the class id string and
 * image bytes that Net4SendContent posts through NetConnection. On success the shared image state
 * is cleared and the screen finishes with a result.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SendMsgImageAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PhotoUtil;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Also acts as the click listener of the class grid, where each tap toggles one class.
 */
public class SendClassRoundAct extends BaseActivity implements AdapterView.OnItemClickListener{
    private EditText content_sendMsg_et;
    private String classId;
    private GridView imgs_sendMsg_gridview;
    private SendMsgImageAdapter imgAdapter;
    private List<Classes> classList;
    private TextView tv;
    private GrapeGridview send_grid;
    private TextView rongyu_choose_all_text;
    private CheckBox checkBox,cb_shcoolpic;
    TextView tv_homework_title;
    LinearLayout xiangce_lin;
    RelativeLayout title_sendMsg_et_rel;
    EditText title_sendMsg_et;
    SendClassRoundAdapter gridAdapter;
    Map<String, Object> map;
    // 学生写真或班级通知
    private String type;
    private LoadingDialog dialog;//网络进度dialog

    ScrollView scrollView;

    /**
     * Byte form of each image in Bimp.drr, rebuilt by NetSend before every upload and passed to
     * NetConnection as an array.
     */
    List<byte[]> bytelist = new ArrayList<byte[]>();


    /**
     * Request code for the album picker; the switch in onActivityResult only handles the camera's
     * code 2.
     */
    private static final int PICTURE = 0x00ff;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_home_work);


    }




    /**
     * Flips the tapped class; classIdSet only catches up when getView rebinds that row after
     * notifyDataSetChanged.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

                gridAdapter.changeItem(position);

    }


    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        xiangce_lin = (LinearLayout)findViewById(R.id.xiangce_lin);
        cb_shcoolpic = (CheckBox)findViewById(R.id.cb_shcoolpic);
        tv_homework_title = (TextView) findViewById(R.id.tv_homework_title);
        // The "type" extra chooses the layout here, and later the validation path, the service id
        // and the request fields.
        type = getIntent().getStringExtra("type");
        send_grid = (GrapeGridview) findViewById(R.id.send_grid);
        send_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));//去黄色
        send_grid.setOnItemClickListener(this);
        setbtn_rightTxtRes(getString(R.string.send));
        ClassesDao classesDao = new ClassesDao(this);

        title_sendMsg_et = (EditText) findViewById(R.id.title_sendMsg_et);
        content_sendMsg_et = (EditText) findViewById(R.id.content_sendMsg_et);
        tv = (TextView) findViewById(R.id.tv);
        title_sendMsg_et_rel = (RelativeLayout) findViewById(R.id.title_sendMsg_et_rel);
        classList = new ArrayList<Classes>();
        content_sendMsg_et.addTextChangedListener(mTextWatcher);
        imgs_sendMsg_gridview = (GridView) findViewById(R.id.imgs_sendMsg_gridview);
        imgs_sendMsg_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));//去黄色
        setTitle("发送"+getIntent().getStringExtra("titlename"));


        // Only "studentStyle" shows the album row and hides the title field; any other value gets
        // the notice layout with a title hint.
        if (StringUtils.isEquals("studentStyle",type)){//学生写真
            xiangce_lin.setVisibility(View.VISIBLE);
            title_sendMsg_et_rel.setVisibility(View.GONE);

        }else {//班级通知

            tv_homework_title.setVisibility(View.VISIBLE);
            title_sendMsg_et.setHint("请输入通知标题");
        }

        //如果时校管理员角色登录，获取全校的班级
        CurrentUserDao currentUserDao = new CurrentUserDao(this);
        // Role matching is a substring test on the role value, so a value holding several roles
        // still matches "schooladmin" or "schoolPrincipal".
        CurrentUser currentUser = currentUserDao.queryToCurrentUser(new String[]{Spf4RefreshUtils.getSchoolId(this)});
        if (currentUser.getRolevalue().contains("schooladmin")||currentUser.getRolevalue().contains("schoolPrincipal")){//包含
            classList.addAll(classesDao.selectAllClass4NoFinishSchool(Spf4RefreshUtils.getSchoolId(this)));
        }else {
            classList.addAll(classesDao.queryToList(Spf4RefreshUtils.getSchoolId(this)));
        }


        //全选
        rongyu_choose_all_text = (TextView) findViewById(R.id.rongyu_choose_all_text);
        checkBox = (CheckBox) findViewById(R.id.rongyu_checkBox);
        // Select-all first empties classIdSet, then refills it with every class id when checked;
        // unchecking leaves it empty and marks every row false. For example, with three classes
        // and the box checked, all three ids are added at once instead of waiting for each row to
        // be rebound.
        checkBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                gridAdapter.classIdSet.clear();
                if (checkBox.isChecked()) {//如果全选按钮选中
                    for (int i = 0; i < gridAdapter.getCount(); i++) {
                        gridAdapter.selectedMap.put(i, true);//更新map中存储的每项状态
                        gridAdapter.classIdSet.add(gridAdapter.mlist.get(i).getClassId());


                    }
                } else {

                    for (int i = 0; i < gridAdapter.getCount(); i++) {
                        gridAdapter.selectedMap.put(i, false);//更新map中存储的每项状态


                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        // Must come after classList is filled and checkBox is assigned, because the adapter copies
        // the list's size into selectedMap and getView updates checkBox.
        initSpinnerAdapter();
        imgAdapter = new SendMsgImageAdapter(this);
        imgs_sendMsg_gridview.setAdapter(imgAdapter);
        imgs_sendMsg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                    if (SpFirst.isHasSDCard(getApplicationContext())) {
                        // A position equal to the size of Bimp.bmp opens the camera/album popup;
                        // any smaller position is sent to PhotoActivity as the "ID" extra.
                        if (position == Bimp.bmp.size()) {
                            new PopupWindows(getApplicationContext(), imgs_sendMsg_gridview);
                        } else {
                            Intent intent = new Intent(SendClassRoundAct.this, PhotoActivity.class);
                            intent.putExtra("ID", position);
                            startActivity(intent);
                        }
                    }else {
                        ToastUtils.show(getApplicationContext(),"手机没有SD卡,不能操作图片、视频等操作");
                    }
            }
        });

    }

    private void initSpinnerAdapter() {
        // Sets the grid's item listener again, to the same listener that initView already set.
        gridAdapter = new SendClassRoundAdapter(send_grid, this, classList);
        send_grid.setAdapter(gridAdapter);
        send_grid.setOnItemClickListener(this);

    }

    /**
     * Caps the content at 2000 characters and shows either the text or an "n/2000" count in tv.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Keeps the text object as it stands before the change; afterTextChanged measures its
            // length against the limit.
            temp = s;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            tv.setText(s);

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制
            editStart = content_sendMsg_et.getSelectionStart();
            editEnd = content_sendMsg_et.getSelectionEnd();
            // Past 2000 characters the character just before the cursor is removed, together with
            // any selected range. setText then fires this watcher again with the shorter text, and
            // that pass writes the count.
            if (temp.length() > 2000) {
                Toast.makeText(SendClassRoundAct.this,
                        "你输入的字数已经超过了限制！",
                        Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                content_sendMsg_et.setText(s);
                content_sendMsg_et.setSelection(tempSelection);// 恢复光标位置
            } else {
                tv.setText(temp.length() + "/2000");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the image strip after returning from the camera, the album picker or
        // PhotoActivity, since those change the shared Bimp lists.
        imgAdapter.update();
    }

    /**
     * Path of the file the camera writes to; photo() sets it and also stores it through SpfUtils
     * so onActivityResult can recover it after a restart.
     */
    public String path = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed only to be recreated (rotation, or reclaimed while the camera is in
        // front) keeps its images, cached files and camera path, as its restored draft uses them.
        if (!isFinishing()) {
            return;
        }

        // On a real finish the shared image lists, the counter and the cached image directory are
        // cleared, and the stored camera path is blanked, so the next compose screen starts empty.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();
        SpfUtils.putPhotoPath(this, "");
    }

    @Override
    protected void rightOnClick() {

        // A class notice must have a title, then text or at least one image, then a class or the
        // whole-school box; the other type skips only the title check. Each failed check shows its
        // own toast, and no request is sent.
        if (StringUtils.isEquals("classInform",type)){//班级通知


            if (!StringUtils.isEmpty(title_sendMsg_et.getText().toString())){
                if (content_sendMsg_et.getText().length() <= 0 && Bimp.drr.size() <= 0) {
                    //内容或图片不能为空
                    ToastUtils.show(this,"内容或图片不能为空");


                }else if (gridAdapter.classIdSet.size() <= 0&&cb_shcoolpic.isChecked()==false) {
                    ToastUtils.show(this,"请选择班级");


                }else {
                    NetSend();
                }
            }else {
                ToastUtils.show(this,"标题不能为空");
            }
        }else {

            if (content_sendMsg_et.getText().length() <= 0 && Bimp.drr.size() <= 0) {
                //内容或图片不能为空
                ToastUtils.show(this,"内容或图片不能为空");


            }else if (gridAdapter.classIdSet.size() <= 0&&cb_shcoolpic.isChecked()==false) {
                ToastUtils.show(this,"请选择班级");


            }else {
                NetSend();
            }
        }
    }


    /**
     * 把数据提交到服务器
     */
    private void NetSend() {
        if (Network.isNetwork(this)) {
            // The send button stays disabled until onFail turns it back on, so repeated taps
            // cannot start a second upload.
            setRightClickable(false);//设置不可点击
            // HashSet.toString gives "[a, b]"; removing spaces and the brackets leaves "a,b", and
            // an empty set gives "". For example, {12, 7} with the whole-school box checked
            // becomes "12,7,all" (HashSet order is not fixed), and an empty set with the box
            // checked becomes just "all".
            String classIds = gridAdapter.classIdSet.toString().replace(" ", "");
            classId = classIds.substring(1, classIds.length() - 1);
            //往后加,all表示全校
            if (cb_shcoolpic.isChecked()==true){
               if (classId.length()>0){
                   classId =classId+","+"all";
               }else {
                   classId ="all";
               }
            }
            dialog = new LoadingDialog(this, getResources().getString(
                    R.string.uploading_data));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            bytelist.clear();
            // A path that fails to decode is logged and skipped, so bytelist can end up shorter
            // than Bimp.drr.
            for (int i = 0; i < Bimp.drr.size(); i++) {
                try {
                    final Bitmap bm = Bimp.decodeFile(Bimp.drr.get(i),640,960);
                    bytelist.add(PhotoUtil.getBitmapByte(bm));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // Reads classId and bytelist as set above, so it has to run after them.
            Net4SendContent();
        }else {
            ToastUtils.show(getApplicationContext(),getResources().getString(R.string.network_fail));
        }
    }

    /**
     * 发送信息
     */
    private void Net4SendContent() {


        // An empty array of the right length, so that toArray fills it in place.
        byte[][] array=new byte[bytelist.size()][] ;


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        // The two types send different service ids and field names: the notice sends a title and
        // messageContent, and the other type sends its text as styleIntro.
        if (StringUtils.isEquals("classInform",type)){//班级通知
            map.put("serviceId", "MessageService$$AddClassInform$$V02");
            map.put("messageTitle", title_sendMsg_et.getText().toString());
            map.put("messageContent", content_sendMsg_et.getText());
            map.put("classId", classId);
        }else {//学生写真
            map.put("serviceId", "StudentStyle$$AddStudentStyle$$V02");
            map.put("styleIntro", content_sendMsg_et.getText());
            map.put("classId", classId);
        }

        map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        map.put("x_china08_client", "ANDROID");


        new NetConnection(
                getApplicationContext(),
                new NetConnection.SuccessCallback() {

                    @Override
                    public void onSuccess(JSONArray result) {
                        // The shared images and cache are cleared as soon as the server accepts
                        // the post, before the delayed finish.
                        dialog.dismiss();
                        Bimp.bmp.clear();
                        Bimp.drr.clear();
                        Bimp.max = 0;
                        FileUtils.deleteDir();
                        ToastUtils.show(getApplicationContext(), getString(R.string.upload_succeed));
                        //通知消息发送成功
                        final Handler handler = new Handler();
                        // Setting the result and finishing wait 1000 ms after the success toast.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                String receiveClassId = "";

                                // 全校时不返回班级id
                                if (StringUtils.isEquals("all",classId.split(",")[0])){
                                    receiveClassId = "";
                                }else {
                                    receiveClassId = classId.split(",")[0];
                                }

                                setResult(RESULT_OK, getIntent().putExtra("receiveClassId", receiveClassId));
                                finish();

                            }
                        }, 1000);


                    }


                }, new NetConnection.FailCallback() {


            @Override
            public void onFail(String result) {
                // bytelist and Bimp.drr are left as they are, so pressing send again resends the
                // same content.
                setRightClickable(true);//设置可点击
                dialog.dismiss();
                ToastUtils.show(getApplicationContext(), result);
            }

        }, map, bytelist.toArray(array));

    }




    /**
     * Opens the camera with a new timestamped file under FileUtils.SDPATH + "image/" as its
     * output, using request code 2. The path is kept both in the field and through SpfUtils.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = null;
        try {
            file = FileUtils.createNewFile(FileUtils.SDPATH + "image/" + "yx" + System.currentTimeMillis() + ".jpg");
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }


        path = file.getPath();

        SpfUtils.putPhotoPath(this, path);


        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);


        startActivityForResult(openCameraIntent, 2);

    }

    /**
     * Full-screen bottom sheet offering camera, album or cancel. The constructor shows the sheet
     * itself, so creating an instance is all a caller needs to do.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            super(parent);

            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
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
            // Each choice dismisses the sheet after starting its action.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SendClassRoundAct.this, TestPicActivity2.class);
                    startActivityForResult(intent,PICTURE);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path and the image path list so a recreated screen can rebuild its
        // draft; the cast assumes Bimp.drr is Serializable.
        outState.putString("path", path);
        outState.putSerializable("Bimp", (Serializable) Bimp.drr);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved path replaces the field only when the field is empty.
        if (StringUtils.isEmpty(path)) {
            path = savedInstanceState.getString("path");
        }
        // The saved list is used only when the static list is empty, as it is after the process
        // restarts; a surviving process keeps its current list.
        if (Bimp.drr == null || Bimp.drr.size() == 0) {
            Bimp.drr = savedInstanceState.getStringArrayList("Bimp");
        }
    }

    protected void onPause() {
        super.onPause();

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Falls back to the path kept in SpfUtils when the field was lost along with the
                // screen.
                if (StringUtils.isEmpty(path)) {
                    path = SpfUtils.getPhotoPath(SendClassRoundAct.this);
                }
                // Only a successful capture is added, and only while fewer than 9 images are
                // attached.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {

                    try {
                        Bitmap bm = CompressImageUtils.createImageThumbnail(path);
                        // The EXIF angle turns the thumbnail upright before it is written back
                        // over the captured file. For example, an angle of 90 rotates the bitmap
                        // by 90 degrees; an angle of 0 leaves it as it is.
                        int angle = PhotoUtil.getExifOrientation(path);
                        if(angle != 0) {
                            // 下面的方法主要作用是把图片转一个角度，也可以放大缩小等
                            Matrix m = new Matrix();
                            m.postRotate(angle);
                            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,true);
                        }
                        PhotoUtil.saveMyBitmap(path, bm);

                    } catch ( Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    // The path is added even if the thumbnail step threw, in which case the file
                    // keeps its original content.
                    Bimp.drr.add(path);


                }
                break;
        }
    }

    @Override
    protected void backOnClick() {

        // Leaves at once when there is no text, image, picked class or title; otherwise a dialog
        // asks before anything is discarded.
        if (content_sendMsg_et.getText().toString().length() <= 0 && Bimp.drr.size() <= 0&&gridAdapter.classIdSet.size()<=0&&title_sendMsg_et.getText().toString().trim().length()<=0) {
            super.backOnClick();
        } else {
            new CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否放弃本次上传?")
                    .setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }

                            }).show();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed here, leaving at once or through the confirm dialog;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键

            if (content_sendMsg_et.getText().toString().trim().length() <= 0 && Bimp.drr.size() <= 0&&gridAdapter.classIdSet.size()<=0&&title_sendMsg_et.getText().toString().trim().length()<=0) {
                super.backOnClick();
            } else {
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否放弃本次上传?")
                        .setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }

                                }).show();
            }

            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * This grid of class names is toggled by tapping. selectedMap is keyed by list index, and
     * classIdSet holds the class ids of selected rows.
     */
    public class SendClassRoundAdapter extends BaseAdapter {

        public List<Classes> mlist;
        /**
         * 用来控制CheckBox的选中状况
         */
        public Map<Integer, Boolean> selectedMap;
        /**
         * 用来存储已经选择的id
         */
        public HashSet<String> classIdSet;
        private Context context;
        private com.rennomex.yunxiao.view.GrapeGridview gv;
        /**
         * Last position passed to getView; the layout listeners read it when layout finishes, not
         * the position of their own row.
         */
        int pos ;

        public SendClassRoundAdapter(com.rennomex.yunxiao.view.GrapeGridview gv,Context context, List<Classes> list) {
            this.gv = gv;
            this.context = context;
            this.mlist = list;
            selectedMap = new HashMap<Integer, Boolean>();
            classIdSet = new HashSet<String>();
            for (int i = 0; i < mlist.size(); i++) {
                selectedMap.put(i, false);
            }
        }

        /**
         * Toggling only updates the map; the notifyDataSetChanged call is what updates classIdSet.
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
            // Returns the position itself, not the Classes entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            this.pos = position;
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.send_gridadapter, null);
                holder.textView = (TextView) convertView.findViewById(R.id.send_grid_text);
                convertView.setTag(holder);//绑定ViewHolder对象
                holder.update();
            } else {
                holder = (Holder) convertView.getTag();//取出ViewHolder对象
            }
            // classIdSet is updated only here and by the select-all handler. A row's class id
            // joins or leaves the set only when that row is bound, so notifyDataSetChanged must
            // follow any change to selectedMap.
            if (selectedMap.get(position)) {
                classIdSet.add(mlist.get(position).getClassId());//如果当前状态为选中
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
                holder.textView.setBackgroundColor(context.getResources().getColor(R.color.blue_bg));
            }else {
                classIdSet.remove(mlist.get(position).getClassId());//如果当前状态为未选中
                holder.textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.textView.setTextColor(context.getResources().getColor(R.color.blue_bg));
            }
            // The select-all box is checked only when no row is false. With an empty class list
            // containsValue(false) is false, so the box ends up checked.
            if (selectedMap.containsValue(false)) {//如果有一个反选 则为false 关掉全选按钮
                checkBox.setChecked(false);
            }else {
                checkBox.setChecked(true);
            }
            holder.textView.setText(mlist.get(position).getClassNick());
            // The tag holds the row view so the Holder's layout listener can measure the row's
            // height.
            holder.textView.setTag(convertView);
            return convertView;
        }


        /**
         * Holds the row's text view and keeps the two cells of a pair the same height.
         */
        public class Holder {
            TextView textView;

            public void update() {
                // Registered once per inflated row, and it runs on every later layout pass of that
                // view.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Each odd position is paired with the child before it, and the shorter of
                        // the two is stretched to the taller height. For example, if pos is 3, its
                        // row is 120 px tall and child 2 is 80 px, child 2 is set to 120 px.
                        if (pos>0&&pos%2==1){
                            View v = (View) textView.getTag();
                            int height = v.getHeight();
                            View view = gv.getChildAt(pos -1);
                            int lastheight = view.getHeight();
                            if (height > lastheight) {
                                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
                            }else if (height < lastheight){
                                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lastheight));
                            }
                        }

                    }
                });

            }
        }

    }

}
