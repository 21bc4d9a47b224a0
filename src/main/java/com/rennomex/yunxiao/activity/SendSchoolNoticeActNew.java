/*
 * Screen for composing and sending a school notice with a title, a body, recipients and up to nine
 * images. Recipients come back from AddTheRecipientAct as either contacts (type "0") or groups,
 * whose members are gathered into listgroupModel. Images come from the multi-image selector, are
 * rotated and recompressed into new files, and can be pruned in ShowImageActivity. The title-bar
 * send button validates the input, then netSchoolNotice turns recipients into UserModel entries
 * and images into PNG request bodies and posts both through YxApi4Hrb on an IO thread. On success
 * the screen returns RESULT_OK and closes.
 */
package com.rennomex.yunxiao.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.db.beannew.AddSchoolNoticeReqModel;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.db.beannew.GroupManagementRespModel;
import com.rennomex.yunxiao.db.beannew.UserModel;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.KeyboardUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.PhotoUtil;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.multiimageselector.ImageAdapter;
import com.rennomex.yunxiao.utils.multiimageselector.ShowImageActivity;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendSchoolNoticeActNew extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_receiver_noticeschool_name)
    TextView            tv_receiver_noticeschool_name;
    @Bind(R.id.imgs_add_schoolnotice)
    GrapeGridview       imgs_add_schoolnotice;
    @Bind(R.id.add_person_schoolnotice_new)
    ImageView           add_person_schoolnotice_new;
    @Bind(R.id.title_sendMsg_et_notice)
    EditText            title_sendMsg_et_notice;
    @Bind(R.id.content_sendMsg_et_notice)
    EditText            content_sendMsg_et_notice;
    /**
     * Contacts chosen when the picker result type is "0". It is reassigned from the result extra
     * and cleared before each new pick.
     */
    List<ContactNewRespModel> sendList = new ArrayList<ContactNewRespModel>();
    /**
     * Groups from the last pick. They are used only to fill listgroupModel and the receiver label.
     */
    List<GroupManagementRespModel> sendgroupList;
    /**
     * Receiver kind from the picker result: "0" makes netSchoolNotice use sendList, and any other
     * value makes it use listgroupModel.
     */
    String type;
    String receiver;
    private ImageAdapter imgAdapter;
    /**
     * Paths of the images to upload, shared with imgAdapter, so notifyDataSetChanged redraws the
     * grid after the list changes in place.
     */
    private ArrayList<String> mSelectPath;
    private LoadingDialog     loadingDialog;
    /**
     * Request codes that separate selector results from preview results in onActivityResult. The
     * recipient picker uses the literal 301.
     */
    private static final int REQUEST_IMAGE = 2;
    private YxApi4Hrb       yxApi;
    protected static final int REQUEST_SHOW_IMAGE          = 11;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_school_notice_act_new);
        ButterKnife.bind(this);
    }

    @Override
	protected void initView(){
        ButterKnife.bind(this);
        setTitle("发送校务通知");
        setbtn_rightTxtRes(getString(R.string.fasong));
        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
        loadingDialog.setCanceledOnTouchOutside(false);//设置不能被点击外的地方取消
        yxApi = YxService4Hrb.createYxService4Yw();
        add_person_schoolnotice_new.setOnClickListener(this);
        map=new HashMap<>();
        mSelectPath = new ArrayList<>();
        // Nine is the image limit here, the same as the selector count in pickImage.
        imgAdapter = new ImageAdapter(this, mSelectPath, 9);
        imgs_add_schoolnotice.setAdapter(imgAdapter);
        imgs_add_schoolnotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A position equal to the number of selected images is the cell just past the last
                // image. With 3 images, position 3 opens the picker, while positions 0 to 2 open
                // the preview at that index.
                if (arg2 == mSelectPath.size()) {
                    pickImage();
                } else {
                    Intent intent = new Intent(SendSchoolNoticeActNew.this,
                            ShowImageActivity.class);
                    intent.putStringArrayListExtra("imgList", mSelectPath);
                    intent.putExtra("ID", arg2);
                    startActivityForResult(intent, REQUEST_SHOW_IMAGE);
                }
            }
        });
    }
    /**
     * 选择图片
     */

    private void pickImage() {
        // The selector opens only when both storage read and camera are granted. Otherwise both
        // permissions are handed to ObjectUtils.IsONEPermission and the selector is not opened on
        // this tap.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED){
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(9);
            selector.multi();
            // Passing the current paths starts the selector with them already chosen. Its result
            // then replaces mSelectPath rather than adding to it.
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }else {
            ObjectUtils.IsONEPermission(this ,new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            });
        }
    }

	/**
	 * Runs when the title-bar send button is tapped. Checks run in the order recipient, title,
	 * body; the first failure shows its toast and stops. The trimmed title must be 2 to 36
	 * characters, so "Hi" passes and "A" fails. The body is not trimmed and must be 2 to 2500
	 * characters, so two spaces pass.
	 */
	@Override
    protected void rightOnClick() {
        if (tv_receiver_noticeschool_name.getText().toString().trim().length() > 0) {
            if (title_sendMsg_et_notice.getText().toString().trim().length() > 1
                    && title_sendMsg_et_notice.getText().toString().trim().length() < 37) {
                if (content_sendMsg_et_notice.getText().toString().length() > 1
                        && content_sendMsg_et_notice.getText().toString().length() < 2501) {
                    // The dialog is dismissed in both subscriber callbacks of netSchoolNotice.
                    loadingDialog.show();
                    netSchoolNotice();
                } else {
                    ToastUtils.show(getApplicationContext(),  R.string.send_shcool_notice_content);
                }
            } else {
                ToastUtils.show(getApplicationContext(),  R.string.send_shcool_notice_title);
            }
        } else {
            ToastUtils.show(getApplicationContext(), "请添加收件人");
        }
    }

    /**
     * Reused request list. It is cleared at the start of every send, so a retry after an error
     * does not repeat recipients.
     */
    List<UserModel> listUserModel=new ArrayList<UserModel>();
    /**
     * Members of all picked groups, appended group by group in onActivityResult. onClick clears it
     * before each new pick so earlier members are not kept.
     */
    List<GroupManagementRespModel.UserListBean> listgroupModel = new ArrayList<GroupManagementRespModel.UserListBean>();
	/**
	 * Builds the request from the current fields and posts it. It reads the EditTexts, so it runs
	 * on the main thread. The call is subscribed on Schedulers.io and observed on the main thread,
	 * so both callbacks can touch views.
	 */
	private void netSchoolNotice() {
        // With no images the upload map is empty rather than null.
        if(mSelectPath!=null&&mSelectPath.size()!=0){
            map =  setUpImageFiles(mSelectPath);
        }else{
            map = new HashMap<>();
        }
        AddSchoolNoticeReqModel addSchoolNoticeReqModel = new AddSchoolNoticeReqModel();

        addSchoolNoticeReqModel.setTitle(title_sendMsg_et_notice.getText().toString());
        addSchoolNoticeReqModel.setContent(content_sendMsg_et_notice.getText().toString());
        listUserModel.clear();
        // Type "0" sends the individual contacts in sendList; any other value sends the flattened
        // group members.
        if(StringUtils.isEquals(type,"0")){

            for (int i=0;i<sendList.size();i++){
                UserModel userModel=new UserModel();
                userModel.setUserid(sendList.get(i).getUserid());
                userModel.setUserNick(sendList.get(i).getUserNick());

                listUserModel.add(userModel);
            }
            addSchoolNoticeReqModel.setList(listUserModel);

        }else{
            for (int i=0;i<listgroupModel.size();i++){
                UserModel userModel=new UserModel();
                userModel.setUserid(listgroupModel.get(i).getUserId());
                userModel.setUserNick(listgroupModel.get(i).getUserNick());

                listUserModel.add(userModel);
            }
            addSchoolNoticeReqModel.setList(listUserModel);
        }
        // The send button stays disabled until a response arrives, so a second tap cannot post the
        // notice twice. Both callbacks re-enable it.
        setRightClickable(false);
        yxApi.postSendSchoolNotice(addSchoolNoticeReqModel, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            setRightClickable(true);
            loadingDialog.dismiss();
            FileUtils.deleteDir();
            KeyboardUtils.hideKeyboard(this, title_sendMsg_et_notice);
            ToastUtils.show(this, s.getMessage());
            setResult(RESULT_OK);
            finish();
        }, throwable -> {
            setRightClickable(true);
            loadingDialog.dismiss();
            ApiException4Hrb.exceptionHandler(this, throwable);
        });
    }
    /**
     * Content type given to every image part.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Upload parts keyed by part name, rebuilt on each send.
     */
    private HashMap<String,RequestBody> map;
    /**
     * 处理图片
     * @param imagePath
     * @return
     */
    private HashMap<String,RequestBody>setUpImageFiles(ArrayList<String> imagePath){
        // Turns each existing path into a file-backed request body. Paths whose file is missing
        // are skipped without shifting the other indexes: with three paths where the second is
        // gone, the keys use 0pp.png and 2pp.png.
        HashMap<String,RequestBody> map =new HashMap<>();
        for(int i=0;i<imagePath.size();i++){
            RequestBody requestBody;
            File f=new File(imagePath.get(i));
            if(f.exists()){
                requestBody = RequestBody.create(MEDIA_TYPE_PNG, f);
                // When this key is placed inside a quoted name in a Content-Disposition header,
                // its quote ends the name multipartFiles and adds a filename built from the
                // position. For example, index 1 gives 1pp.png.
                map.put("multipartFiles\"; filename=\""+i+"pp.png\"",requestBody);

            }

        }
        return map;
    }

	/**
	 * Handles three results: selector picks, preview edits and recipient picks. The first switch
	 * covers the two image request codes and the second covers the recipient picker, so each code
	 * matches at most one case.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The returned selection is the full new set, so the old list is cleared and
                    // replaced by compressed copies. Any image that fails to compress is dropped.
                    mSelectPath.clear();
                    if(data.getStringArrayListExtra("select_result")!=null&&
                            data.getStringArrayListExtra("select_result").size()!=0){
                        mSelectPath.addAll(compressImages(data.getStringArrayListExtra("select_result")));
                    }
                    imgAdapter.notifyDataSetChanged();
                }

                break;
            case REQUEST_SHOW_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Only a preview that reports a deletion changes the list; otherwise the
                    // current images are kept.
                    if (data.getBooleanExtra("isDel", false)) {
                        mSelectPath.clear();
                        mSelectPath.addAll(data.getStringArrayListExtra("imgList"));
                        imgAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }


        switch (requestCode){
            case 301:
                // The label is cleared even on cancel. onClick already cleared the recipient
                // lists, so a cancelled pick leaves no recipients and rightOnClick then asks for
                // one.
                tv_receiver_noticeschool_name.setText("");
                if(data!=null&&resultCode==RESULT_OK){
                    type=data.getStringExtra("type");
                    sendList=(List<ContactNewRespModel>) data.getSerializableExtra("mlist");
                    if(StringUtils.isEquals(type,"0")){
                        // Names are joined with commas and the trailing comma is cut off. For
                        // example, "A" and "B" build "A,B," and the label shows "A,B".
                        StringBuffer namesend=new StringBuffer();
                        for(ContactNewRespModel contactNewRespMode:sendList){
                            namesend.append(contactNewRespMode.getUserNick()+",");
                        }
                        if(namesend.length()>0){
                            tv_receiver_noticeschool_name.setText(namesend.substring(0,namesend.length()-1));
                        }else{
                            tv_receiver_noticeschool_name.setText("");
                        }
                    }else{
                        sendgroupList = (List<GroupManagementRespModel>) data.getSerializableExtra("mlist");

                        StringBuffer namesend=new StringBuffer();
                        for(GroupManagementRespModel groupManagementRespModel:sendgroupList){
                            // Members of every picked group are appended to listgroupModel, which
                            // netSchoolNotice reads for any type other than "0".
                            listgroupModel.addAll(groupManagementRespModel.getUserList());
                            namesend.append(groupManagementRespModel.getGroupName()+",");
                        }
                        if(namesend.length()>0){
                            tv_receiver_noticeschool_name.setText(namesend.substring(0,namesend.length()-1));
                        }else{
                            tv_receiver_noticeschool_name.setText("");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requests one permission. When the system says a rationale should be shown, a dialog shows it
     * first, and the request is made only if the user taps OK; cancel makes no request.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
						public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SendSchoolNoticeActNew.this,
                                    new String[]{permission},
                                    requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * For request code 101 the grant results are scanned in order. The first denial shows a toast
     * for the location, camera or storage group and stops the scan with the flag false. The flag
     * ends true only if every result was granted: [granted, denied] ends false, and an empty array
     * leaves it false. Only a true flag calls pickImage again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean shouquan=false;
        switch (requestCode) {
            case 101:
                for(int i=0;i<grantResults.length;i++){
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                        shouquan= false;
                        if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)||
                                permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                            ToastUtils.show(SendSchoolNoticeActNew.this,"请在设置中打开位置权限");
                        }else  if(permissions[i].equals(Manifest.permission.CAMERA)){
                            ToastUtils.show(SendSchoolNoticeActNew.this,"请在设置中打开相机权限");
                        }else if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||
                                permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                            ToastUtils.show(SendSchoolNoticeActNew.this,"请在设置中打开存储权限");
                        }
                        break;
                    }else if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        shouquan=true;
                    }
                }
                if(shouquan){
                    pickImage();
                }
                break;
        }

    }

    /**
     * 压缩图片
     * @param stringArrayListExtra
     */

    private ArrayList<String> compressImages(ArrayList<String> stringArrayListExtra) {

        // Makes a rotated, recompressed copy of each picked image and returns the copies' paths in
        // input order. Each image goes through CompressImageUtils.createImageThumbnail, is rotated
        // by its EXIF orientation, and is saved to a new yx-plus-millis .jpg under
        // FileUtils.SDPATH image/. An exception for one image only drops that image from the
        // result.
        ArrayList<String> list = new ArrayList<>();
        Bitmap bm;
        File file;
        String copyPath;
        int angle;
        Matrix matrix;

        for(String path: stringArrayListExtra){
            try {
                bm = CompressImageUtils.createImageThumbnail(path);
                angle=PhotoUtil.getExifOrientation(path);
                if(angle!=0){//判断照片是否需要旋转
                    matrix = new Matrix();
                    matrix.postRotate(angle);
                    // Applies the EXIF angle to the pixels, so an angle of 90 swaps width and
                    // height in the new bitmap.
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
                file = FileUtils.createNewFile(FileUtils.SDPATH+"image/"+"yx"+String.valueOf(System.currentTimeMillis()) + ".jpg");
                 copyPath = file.getPath();
                 PhotoUtil.saveMyBitmap(copyPath, bm);
                list.add(copyPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;
    }

    /**
     * Only the add-recipient icon is wired to this listener. Recipient state is cleared before the
     * picker launches, so the result for request 301 replaces the previous choice instead of
     * adding to it.
     */
    @Override
	public void onClick(View v){
        switch (v.getId()){
            case R.id.add_person_schoolnotice_new:
                Intent intent=new Intent(this,AddTheRecipientAct.class);
                listgroupModel.clear();
                listUserModel.clear();
                sendList.clear();
                listgroupModel.clear();
                startActivityForResult(intent, 301);
               break;
        }

    }

}
