/*
 * Lets a teacher write a class notice with a title, a body, one or more classes and up to nine
 * photos, then post it. Choosing classes and choosing photos each run as a child activity whose
 * result arrives in onActivityResult. That method fills selectedList and classIdlList, or refills
 * mSelectPath with compressed copies and refreshes the grid. The send button goes through
 * rightOnClick's checks to Net4Send, which first turns the class ids into student data and then
 * posts the notice with the images as request bodies. Storage and camera permissions gate the
 * picker.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.db.beannew.AddClassNoticeReqModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdReqModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.PhotoUtil;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.multiimageselector.ImageAdapter;
import com.rennomex.yunxiao.utils.multiimageselector.ShowImageActivity;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 老师发送班级通知界面
 */

public class SendClassNoticeActNew extends BaseActivity implements View.OnClickListener{

    /**
     * The three request codes are distinct, so onActivityResult can tell the class chooser, the
     * image picker and the image preview apart.
     */
    private static final int REQUEST_CLASS = 44;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final int REQUEST_IMAGE = 2;
    protected static final int REQUEST_SHOW_IMAGE = 11;

    @Bind(R.id.add_send_class_notice)
    ImageView addSendClassNotice;
    @Bind(R.id.classNick_send_class_notice)
    TextView classNickSendClassNotice;
    @Bind(R.id.title_send_class_notice)
    TextView titleSendClassNotice;
    @Bind(R.id.content_send_class_notice)
    TextView contentSendClassNotice;
    @Bind(R.id.imgs_add_schoolnotice)
    GrapeGridview imgs_add_schoolnotice;

    /**
     * Replaced as a whole by the class chooser's result. An empty list blocks sending in
     * rightOnClick.
     */
    private List<ClassNewRespModel> selectedList; // 已选班级信息
    /**
     * Filled in parallel with selectedList from the same chooser result, one class id per chosen
     * class, and sent by Net4Send.
     */
    private List<String> classIdlList = new ArrayList<>(); //已选班级id
    private LoadingDialog loadingDialog;
    /**
     * The image request bodies keyed for upload. Net4Send rebuilds this map on every send, so the
     * empty map made here only covers the time before the first send.
     */
    private HashMap<String, RequestBody> map;
    /**
     * Paths of the compressed copies, not of the files the user picked. The grid adapter and the
     * preview screen share this list.
     */
    private ArrayList<String> mSelectPath;
    private ImageAdapter imgAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_class_notice_act_new);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(R.string.send_notice);
        setbtn_rightTxtRes(R.string.send);
        selectedList = new ArrayList<>();
        addSendClassNotice.setOnClickListener(this);

        map = new HashMap<>();

        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
        loadingDialog.setCanceledOnTouchOutside(false);

        //多图选择功能
        mSelectPath = new ArrayList<>();
        // The adapter is given the same list object, so changes to mSelectPath show up after
        // notifyDataSetChanged without making a new adapter. The 9 matches the picker's count(9).
        imgAdapter = new ImageAdapter(this, mSelectPath,9);
        imgs_add_schoolnotice.setAdapter(imgAdapter);
        imgs_add_schoolnotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is treated as the add-photo cell: with 3
                // photos, tapping position 3 opens the picker, while positions 0 to 2 open the
                // preview at that index.
                if (position == mSelectPath.size()) {
                    pickImage();
                } else {
                    Intent intent = new Intent(SendClassNoticeActNew.this, ShowImageActivity.class);
                    intent.putStringArrayListExtra("imgList", mSelectPath);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, REQUEST_SHOW_IMAGE);
                }
            }
        });
    }

    private void pickImage() {
        // The picker opens only when both storage read and camera are already granted. Otherwise
        // permission is asked for, and picking continues from onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);                  //show camera
            selector.count(9);
            selector.multi();                   // multi mode
            // Passing the current selection lets the picker start from it. The new result later
            // replaces mSelectPath entirely.
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        } else {
            ObjectUtils.IsONEPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * When the system says a rationale should be shown, the request waits behind a dialog and is
     * only made if the user taps OK. Cancel makes no request.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SendClassNoticeActNew.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled; any other code falls through with no effect.
        if (requestCode == 101) {
            boolean isShouquan = false;
            // Stops at the first denied permission and shows a toast matched to its kind.
            // pickImage runs only if every result was a grant, and an empty result array leaves
            // isShouquan false, so nothing happens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isShouquan = false;
                    if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ToastUtils.show(this, "请在设置中打开位置权限");
                    } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        ToastUtils.show(this, "请在设置中打开相机权限");
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ToastUtils.show(this, "请在设置中打开存储权限");
                    }
                    return;
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isShouquan = true;
                }

            }
            if (isShouquan) {
                pickImage();
            }
            return;
        }
    }
    /**
     * Makes a rotated, re-encoded copy of each picked image and returns the copies' paths. A path
     * that throws is logged and skipped, so the result can be shorter than the input: 4 picks with
     * 1 failure give 3 paths.
     */
    private ArrayList<String> compressImages(ArrayList<String> stringArrayListExtra) {
        ArrayList<String> list=new ArrayList<>();
        for (String path:stringArrayListExtra){
            Bitmap bm = null;
            try {
                bm = CompressImageUtils.createImageThumbnail(path);
            // A nonzero EXIF angle, for example 90, is applied with a Matrix so the saved copy is
            // upright and no longer depends on the orientation tag.
            int angle = PhotoUtil.getExifOrientation(path);
            if (angle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), matrix, true);
            }
            // The copy is named from the current time in milliseconds.
            File file = FileUtils.createNewFile(FileUtils.SDPATH + "image/yx" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            String copyPath = file.getPath();
            PhotoUtil.saveMyBitmap(copyPath, bm);
                list.add(copyPath);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return list;
    }

    @Override
    protected void rightOnClick() {
        // Checks run in order: first that a class is chosen, then that the trimmed title and
        // content each have at least 2 characters. For example, a title of " a " trims to "a",
        // which has length 1 and is rejected.
        if (selectedList == null || selectedList.size() == 0) {
            ToastUtils.show(this, "请选择班级");
        }else if(contentSendClassNotice.getText().toString().trim().length() < 2 || titleSendClassNotice.getText().toString().trim().length() < 2){
            ToastUtils.show(this, "标题或内容不能少于2个字");
        }else {

                loadingDialog.show();
                // The send button is disabled while the request runs and is enabled again by
                // either callback of the first request.
                setRightClickable(false);
                Net4Send();
        }
    }

    private void Net4Send() {
        // Image parts are rebuilt from the current selection; with no image selected, none are
        // sent.
        if (mSelectPath != null && mSelectPath.size() != 0) {
            map = setUpImageFiles(mSelectPath);
        } else {
            map = new HashMap<>();
        }
        // The request carries only classIdlList; the displayed class names are not sent.
        ClassIdGetStudentIdReqModel reqModel=new ClassIdGetStudentIdReqModel();
        reqModel.setClassId(classIdlList);
        // The requests are chained: the second is only made inside the success callback of the
        // first. Both run on the io scheduler and deliver on the main thread, because the
        // callbacks touch views and the dialog.
        YxService4Hrb.createYxService4Yx()
                .postClassIdGetStudentId(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classIdGetStudentIdRespModels -> {
                    setRightClickable(true);
                    // With a null response no notice is posted and the loading dialog is not
                    // dismissed here.
                    if (classIdGetStudentIdRespModels!=null){
                        AddClassNoticeReqModel addModel=new AddClassNoticeReqModel();
                        addModel.setContent(contentSendClassNotice.getText().toString().trim());
                        addModel.setTitle(titleSendClassNotice.getText().toString().trim());
                        // The notice is addressed with the student data returned by the first
                        // request, not with the raw class ids.
                        addModel.setListClass(classIdGetStudentIdRespModels);
                        YxService4Hrb.createYxService4Yw()
                                .postSendClassNoticeV02(addModel,map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(messageRespModel -> {
                                    loadingDialog.dismiss();
                                    ToastUtils.show(this,messageRespModel.getMessage());
                                    // Ends the screen with RESULT_OK and a refresh flag set to
                                    // true, so the caller can reload its list.
                                    setResult(RESULT_OK, getIntent().putExtra("refresh", true));
                                    finish();

                                },throwable -> {
                                    loadingDialog.dismiss();
                                    // On a failed post the activity stays open with its input
                                    // intact, so the user can send again.
                                    ApiException4Hrb.exceptionHandler(this,throwable);
                                });
                    }
                },throwable -> {
                    setRightClickable(true);
                    loadingDialog.dismiss();
                    ApiException4Hrb.exceptionHandler(this,throwable);
                });

    }

    /**
     * 配置上传文件
     */
    private HashMap<String, RequestBody> setUpImageFiles(ArrayList<String> imagePath) {
        // Builds a new map for each call, so images removed from the selection are not carried
        // over from an earlier send.
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < imagePath.size(); i++) {
            File f = new File(imagePath.get(i));
            if (f.exists()) {
               RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG,f);
                // The key adds a filename clause after the field name multipartFiles, so each part
                // names its own file. Index 2 gives multipartFiles"; filename="2pp.png". The index
                // is the position in the list, so keys never collide, and a missing file leaves a
                // gap in the numbering.
                map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", requestBody);
            }
        }
        return map;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Picking replaces the selection rather than adding to it. A result with no paths
                // leaves the grid empty.
                mSelectPath.clear();
                if (data.getStringArrayListExtra("select_result") != null && data.getStringArrayListExtra("select_result").size() != 0) {
                    // Compression runs here, on the main thread, once for each picked image before
                    // the grid refreshes.
                    mSelectPath.addAll(compressImages(data.getStringArrayListExtra("select_result")));
                }
                imgAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_SHOW_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The preview's list is copied back only when it reports a deletion. Any other
                // return leaves mSelectPath as it was.
                if (data.getBooleanExtra("isDel", false)) {
                    mSelectPath.clear();
                    mSelectPath.addAll(data.getStringArrayListExtra("imgList"));
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }

        if (requestCode == REQUEST_CLASS) {//选班

            if (resultCode == RESULT_OK) {

                if (data.getSerializableExtra("classList") != null) {
                    selectedList = (List<ClassNewRespModel>) data.getSerializableExtra("classList");
                    String classes="";
                    // classIdlList is cleared only when the returned list has items. With an empty
                    // list the label becomes empty and rightOnClick then refuses to send, because
                    // selectedList is empty.
                    if (selectedList.size() > 0) {
                        classIdlList.clear();
                        for (int i = 0; i < selectedList.size(); i++){
                            // Names are joined with a full-width comma, with none after the last
                            // one. For example, three classes give "A，B，C".
                            if (i == (selectedList.size() - 1)) {

                                classes+=(StringUtils.getClassGradeName(selectedList.get(i).getClassGradeName(),selectedList.get(i).getClassNick()));
                            } else {
                                classes+=(StringUtils.getClassGradeName(selectedList.get(i).getClassGradeName(),selectedList.get(i).getClassNick())+"，");
                            }
                            // Ids are added in the same order as the names, so both follow the
                            // chooser's order.
                            classIdlList.add(selectedList.get(i).getClassId());

                        }
                    }
                    classNickSendClassNotice.setText(classes);
                }

            }

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_send_class_notice://添加班级

                Intent getClass = new Intent(SendClassNoticeActNew.this, ChooseClass4SendClassMomentsAct.class);
                // Passing the current selection lets the chooser show the classes already picked.
                // Its result replaces selectedList as a whole.
                getClass.putExtra("classList", (Serializable) selectedList);//已选班级信息传过去
                getClass.putExtra("titlename", "发送班级通知");
                startActivityForResult(getClass, REQUEST_CLASS);
                break;
            default:
                break;
        }
    }
}
