/*
 * Lets a user write a post, attach photos and pick one or more classes, then sends it either as a
 * class-circle post or, when the intent's type extra is "homework", as a homework notice. Choosing
 * classes, picking photos and previewing photos each run in another activity. Their results come
 * back through onActivityResult, which updates selectedList, classIdList and mSelectPath. The send
 * button ends in rightOnClick, which checks the input and starts one of two network chains; both
 * first resolve the chosen class ids into recipient entries and then upload the text with the
 * photos as multipart parts. On success the activity returns RESULT_OK with a refresh flag and
 * finishes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.db.beannew.AddClassMomentsReqModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdReqModel;
import com.rennomex.yunxiao.db.beannew.ClassIdGetStudentIdRespModel;
import com.rennomex.yunxiao.db.beannew.ClassNewRespModel;
import com.rennomex.yunxiao.db.beannew.HomeWorkReqModel;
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
import com.umeng.analytics.MobclickAgent;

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
 * @description:发班级圈界面
 */
public class SendClassMomentsAct extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.content_send_class_moments)
    EditText contentSendClassMoments;
    @Bind(R.id.imgs_send_class_moments)
    GrapeGridview imgsSendClassMoments;
    @Bind(R.id.classNick_send_class_moments)
    TextView classNickSendClassMoments;
    @Bind(R.id.tv_zuiduo)
    TextView tv_zuiduo;
    @Bind(R.id.add_class_send_class_moments)
    LinearLayout addClassSendClassMoments;


    /**
     * Classes returned by the chooser. rightOnClick refuses to send while this is empty, and the
     * class-circle chain builds one ClassBean per entry.
     */
    private List<ClassNewRespModel> selectedList;
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Local paths of the attached photos. The same list object is handed to the ImageAdapter, and
     * each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> mSelectPath;
    private ImageAdapter imgAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Image parts keyed by their part header text, rebuilt by each send method before its first
     * request.
     */
    private HashMap<String, RequestBody> map;
    /**
     * This is the only request code that onRequestPermissionsResult acts on.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Request codes that tell onActivityResult which child activity answered: the class chooser,
     * the image picker or the image preview.
     */
    private static final int REQUEST_CLASS = 33;
    private static final int REQUEST_IMAGE = 2;
    protected static final int REQUEST_SHOW_IMAGE = 11;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Ids of every selected class, refilled whenever the chooser returns a non-empty list; both
     * send chains post it to resolve recipients.
     */
    private List<String> classIdList;
    /**
     * Value of the "type" extra. "homework" switches the image cap to 9, the title passed to the
     * chooser and the send chain; null or any other value means class circle.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_class_moments);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding has to come before any use of the annotated view fields, such as the click
        // listener and the tv_zuiduo text below.
        ButterKnife.bind(this);
        mSelectPath = new ArrayList<String>();
        selectedList = new ArrayList<>();
        map = new HashMap<>();
        setTitle(getIntent().getStringExtra("titlename"));
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.uploading_data));
        yxApi4Hrb = YxService4Hrb.createYxService4Yw();
        addClassSendClassMoments.setOnClickListener(this);
        setbtn_rightTxtRes(getString(R.string.send));
        classIdList = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // A null type or any value other than "homework" falls to the class-circle branch with a
        // cap of 15.
        if (!StringUtils.isEmpty(type) && StringUtils.isEquals(type, "homework")) {
            tv_zuiduo.setText("点击上传图片（最多9张）");
            initImageGridView(9);
        } else {
            tv_zuiduo.setText("点击上传图片（最多15张）");
            initImageGridView(15);
        }

    }

    /**
     * Sets up the image grid with a cap of imageCount images: 9 for homework, 15 for class moments.
     */
    private void initImageGridView(int imageCount) {
        imgAdapter = new ImageAdapter(SendClassMomentsAct.this, mSelectPath, imageCount);
        imgsSendClassMoments.setAdapter(imgAdapter);
        imgsSendClassMoments.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // A position equal to the number of photos is the cell after the last photo and
                // opens the picker; any lower position previews that photo. With 3 photos,
                // position 3 picks and position 1 shows the second photo.
                if (arg2 == mSelectPath.size()) {
                    pickImage();
                } else {
                    Intent intent=new Intent(SendClassMomentsAct.this,ShowImageActivity.class);
                    intent.putStringArrayListExtra("imgList",mSelectPath);
                    // The preview gets the whole list plus the start index; if it reports a
                    // deletion, onActivityResult replaces mSelectPath with the list it returns.
                    intent.putExtra("ID",arg2);
                    startActivityForResult(intent,REQUEST_SHOW_IMAGE);
                }
            }
        });
    }

    @Override
    protected void rightOnClick() {
        // Both checks return before the loading dialog is shown, so a rejected send opens no
        // dialog.
        if (selectedList == null || selectedList.size() == 0) {
            ToastUtils.show(this, "请选择班级");
            return;
        }
        // Length is measured after trimming: "  a " becomes "a" with length 1 and is rejected,
        // while "ab" passes.
        if (contentSendClassMoments.getText().toString().trim().length() < 2) {
            ToastUtils.show(this, "内容不能少于2个字");
            return;
        }
        // The error callbacks of both chains and their final success callbacks dismiss this
        // dialog.
        loadingDialog.show();
        if (!StringUtils.isEmpty(type) && StringUtils.isEquals(type, "homework")) {
            NetSendHomework();
        } else {
            Net4AddClassMoments();
        }

    }

    //布置作业推送
    private void NetSendHomework() {
        MobclickAgent.onEvent(this, "new_homeWork_send");
        // The image parts are rebuilt only when images are selected. Otherwise an empty map
        // is sent.
        if (mSelectPath != null && mSelectPath.size() != 0) {
            map = setUpImageFiles(mSelectPath);
        } else {
            map = new HashMap<>();
        }
        // First request: the selected class ids are turned into per-class recipient entries. The
        // homework post is made inside its success callback, so the two calls run in order.
        ClassIdGetStudentIdReqModel reqModel = new ClassIdGetStudentIdReqModel();
        reqModel.setClassId(classIdList);
        YxService4Hrb.createYxService4Yx().postClassIdGetStudentId(reqModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(classIdGetStudentIdRespModels -> {
            // Only a non-null resolver response leads to the homework post.
            if (classIdGetStudentIdRespModels != null) {
                HomeWorkReqModel addModel = new HomeWorkReqModel();
                addModel.setContent(contentSendClassMoments.getText().toString().trim());
                // The resolver's entries are passed on unchanged as the class list, whereas the
                // class-circle chain rebuilds its class list from selectedList.
                addModel.setClassList(classIdGetStudentIdRespModels);
                YxService4Hrb.createYxService4Yw().postSendHomeWorkV02(addModel, map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(messageRespModel -> {
                            loadingDialog.dismiss();
                            ToastUtils.show(SendClassMomentsAct.this, messageRespModel.getMessage());
                            // The refresh extra is added to the intent that started this activity,
                            // and that intent is sent back as the result.
                            setResult(RESULT_OK, SendClassMomentsAct.this.getIntent().putExtra("refresh", true));
                            SendClassMomentsAct.this.finish();
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ApiException4Hrb.exceptionHandler(SendClassMomentsAct.this, throwable);
                        });
            }

        }, throwable -> {
            loadingDialog.dismiss();
            ApiException4Hrb.exceptionHandler(SendClassMomentsAct.this, throwable);
        });
    }

    //发班级圈
    private void Net4AddClassMoments() {
        if (mSelectPath != null && mSelectPath.size() != 0) {
            map = setUpImageFiles(mSelectPath);
        } else {
            map = new HashMap<>();
        }
        ClassIdGetStudentIdReqModel reqModel = new ClassIdGetStudentIdReqModel();
        reqModel.setClassId(classIdList);
        // Same two-step order as the homework chain: recipients are resolved first, and the
        // class-circle post is built inside that success callback.
        YxService4Hrb.createYxService4Yx().postClassIdGetStudentId(reqModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(classIdGetStudentIdRespModels -> {
            List<ClassIdGetStudentIdRespModel> l = new ArrayList<ClassIdGetStudentIdRespModel>();
            l.addAll(classIdGetStudentIdRespModels);
            AddClassMomentsReqModel model = new AddClassMomentsReqModel();
            List<AddClassMomentsReqModel.ClassBean> sendList = new ArrayList<>();
            // Class details come from selectedList rather than from the resolver, so each chosen
            // class is named with its nick and grade.
            for (ClassNewRespModel clazz : selectedList) {
                sendList.add(new AddClassMomentsReqModel.ClassBean(clazz.getClassId(), clazz.getClassNick(), clazz.getClassGrade(), clazz.getClassGradeName()));
            }
            model.setClassList(sendList);
            model.setContent(contentSendClassMoments.getText().toString().trim());
            List<String> tags = new ArrayList<String>();
            // Tags come from every resolver entry: its teacher ids first, then its
            // guardian ids. For example, 2 teachers and 3 guardians give 5 tags in that order.
            for (ClassIdGetStudentIdRespModel resp : classIdGetStudentIdRespModels) {
                final List<String> teacherIds = resp.getTeacherIds();
                for (int i = 0; i < teacherIds.size(); i++) {
                    tags.add(teacherIds.get(i).toString());
                }
                final List<String> guardianIds = resp.getGuardianIds();
                for (int i = 0; i < guardianIds.size(); i++) {
                    tags.add(guardianIds.get(i).toString());
                }
            }
            // setTagss carries the flattened teacher and guardian ids collected above.
            model.setTagss(tags);
            // map holds the parts prepared before the resolver request started.
            yxApi4Hrb.postClassMoments(model, map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(messageRespModel -> {
                loadingDialog.dismiss();
                ToastUtils.show(SendClassMomentsAct.this, messageRespModel.getMessage());
                setResult(RESULT_OK, SendClassMomentsAct.this.getIntent().putExtra("refresh", true));
                SendClassMomentsAct.this.finish();
            }, throwable -> {
                loadingDialog.dismiss();
                ApiException4Hrb.exceptionHandler(SendClassMomentsAct.this, throwable);
            });
        }, throwable -> {
            loadingDialog.dismiss();
            ApiException4Hrb.exceptionHandler(SendClassMomentsAct.this, throwable);
        });
    }

    /**
     * Builds one image part per existing file. Each key closes a quoted field name and appends a
     * filename attribute; index 0 gives the key multipartFiles"; filename="0pp.png". Missing files
     * are skipped but their indexes still count, so if only paths 0 and 2 exist the names are
     * 0pp.png and 2pp.png.
     */
    private HashMap<String, RequestBody> setUpImageFiles(ArrayList<String> imagePath) {
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        for (int i = 0; i < imagePath.size(); i++) {
            File f = new File(imagePath.get(i));
            if (f.exists()) {
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, f);
                map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", requestBody);
            }
        }
        return map;
    }

    private void pickImage() {
        // The picker opens only when both storage read and camera are granted. Otherwise both
        // permissions are passed to ObjectUtils.IsONEPermission and no picker opens now.
        if (ActivityCompat.checkSelfPermission(SendClassMomentsAct.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SendClassMomentsAct.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            // This cap matches the one given to the grid adapter in initView: 9 for homework and
            // 15 otherwise.
            if (!StringUtils.isEmpty(type) && StringUtils.isEquals(type, "homework")) {
                tv_zuiduo.setText("点击上传图片（最多9张）");
                selector.count(9);
            } else {
                tv_zuiduo.setText("点击上传图片（最多15张）");
                selector.count(15);
            }
            selector.multi();
            // The current paths are handed over as the starting selection, and the picker's result
            // replaces mSelectPath as a whole.
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        } else {
            ObjectUtils.IsONEPermission(SendClassMomentsAct.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * 请求单个权限
     *
     * @param permission  权限
     * @param rationale   权限描述
     * @param requestCode 权限请求code
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the platform asks for a rationale, the request is made only after the user taps OK
        // in the dialog, and Cancel closes it with no request. Otherwise the single permission is
        // requested at once under requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SendClassMomentsAct.this, new String[] { permission }, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_STORAGE_READ_ACCESS_PERMISSION is handled; other codes do nothing beyond
        // the base class call.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                boolean isShouquan = false;
                // The loop stops at the first denial, shows a settings hint for that permission's
                // group and leaves the flag false, so the picker is retried only when every result
                // was granted. Results [GRANTED, DENIED] for camera and storage give the storage
                // hint and no picker; an empty array also gives no picker.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isShouquan = false;
                        if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ToastUtils.show(SendClassMomentsAct.this, "请在设置中打开位置权限");
                        } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            ToastUtils.show(SendClassMomentsAct.this, "请在设置中打开相机权限");
                        } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ToastUtils.show(SendClassMomentsAct.this, "请在设置中打开存储权限");
                        }
                        break;
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        isShouquan = true;
                    }
                }
                if (isShouquan) {
                    pickImage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the full new selection, so the old list is cleared and filled
                // with compressed copies. Images that fail to compress are dropped, so the list
                // can end up shorter than what was picked.
                mSelectPath.clear();
                if (data.getStringArrayListExtra("select_result") != null
                        && data.getStringArrayListExtra("select_result").size() != 0) {
                    mSelectPath.addAll(compressImages(data.getStringArrayListExtra("select_result")));
                }
                imgAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_SHOW_IMAGE) {
            // Without the isDel flag the preview result is ignored and the current photos stay as
            // they are.
            if (resultCode == RESULT_OK && data.getBooleanExtra("isDel", false)) {
                mSelectPath.clear();
                mSelectPath.addAll(data.getStringArrayListExtra("imgList"));
                imgAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CLASS) {
            if (resultCode == RESULT_OK && data.getSerializableExtra("classList") != null) {
                selectedList = (List<ClassNewRespModel>) data.getSerializableExtra("classList");
                // Show at most the first two class names
                int size = (selectedList.size() > 2 ? 2 : selectedList.size());
                String classes = "";
                if (selectedList.size() > 0) {
                    classIdList.clear();
                    // Each name comes from StringUtils.getClassGradeName. With classes A, B and C
                    // the label reads "A，B..."; with A and B it reads "A，B"; with one class it is
                    // just that name.
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            classes = classes + StringUtils.getClassGradeName(selectedList.get(i).getClassGradeName(), selectedList.get(i).getClassNick()) +
                                    (size == selectedList.size() ? "" : "...");
                        } else {
                            classes = classes + StringUtils.getClassGradeName(selectedList.get(i).getClassGradeName(), selectedList.get(i).getClassNick()) + "，";
                        }
                    }
                    // Unlike the label, classIdList gets the id of every selected class, not only
                    // the first two.
                    for (int j = 0; j < selectedList.size(); j++) {
                        classIdList.add(selectedList.get(j).getClassId());
                    }
                }
                // An empty returned list leaves classIdList unchanged and sets the label to an
                // empty string.
                classNickSendClassMoments.setText(classes);
            }
        }

    }

    /**
     * Makes a resized, upright copy of each photo. Each photo is turned into a thumbnail, rotated
     * by its EXIF angle when that angle is not 0, and saved as yx plus the current milliseconds
     * plus .jpg under the image folder of FileUtils.SDPATH. An exception skips only that photo, so
     * three inputs with one failure return two paths.
     */
    private ArrayList<String> compressImages(ArrayList<String> stringArrayListExtra) {
        ArrayList<String> list = new ArrayList<>();
        for (String path : stringArrayListExtra) {
            try {
                Bitmap bm = CompressImageUtils.createImageThumbnail(path);
                int angle = PhotoUtil.getExifOrientation(path);
                if (angle != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);
                    // Rotating a 400×300 bitmap by 90 degrees gives a 300×400 one; the true flag
                    // turns on filtering while resampling.
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
                File file = FileUtils.createNewFile(FileUtils.SDPATH + "image/yx" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                String copyPath = file.getPath();
                PhotoUtil.saveMyBitmap(copyPath, bm);
                list.add(copyPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_class_send_class_moments:
                // The current selection is passed to the chooser, and the chosen list comes back
                // through the REQUEST_CLASS branch of onActivityResult.
                Intent intent = new Intent(SendClassMomentsAct.this, ChooseClass4SendClassMomentsAct.class);
                intent.putExtra("classList", (Serializable) selectedList);
                if (!StringUtils.isEmpty(type) && StringUtils.isEquals(type, "homework")) {
                    intent.putExtra("titlename", "布置作业");
                } else {
                    intent.putExtra("titlename", "班级圈");
                }
                startActivityForResult(intent, SendClassMomentsAct.REQUEST_CLASS);
                break;
        }
    }
}
