/*
 * Screen for writing a 妙招 text with up to six photos, sent either as a new post or as an edit of
 * an existing one. initView reads the intent: an empty miaozhaoId means add mode, any other value
 * means edit mode. Photos chosen in a picker are compressed into new files. Their paths in
 * mSelectPath feed both the grid adapter and the upload map. Tapping the right title button checks
 * the text length, builds the multipart map and the request model, and posts them on an IO thread.
 * On success the activity returns RESULT_OK and closes; on failure it stays open.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.model.AddMiaoZhaoReqModel;
import com.rennomex.yunxiao.model.MiaoZhaoDetailsRespModel;
import com.rennomex.yunxiao.model.UpdateMiaoZhaoReqModel;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.KeyboardUtils;
import com.rennomex.yunxiao.utils.ObjectUtils;
import com.rennomex.yunxiao.utils.PhotoUtil;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.multiimageselector.ImageAdapter;
import com.rennomex.yunxiao.utils.multiimageselector.ShowImageActivity;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:发布妙招View类
 */
public class AddMiaoZhaoAct extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in initView, so these stay null until then.
     */
    @Bind(R.id.et_add_miao_zhao)
    EditText etAddMiaoZhao;
    @Bind(R.id.imgs_add_miao_zhao)
    GrapeGridview imgsAddMiaoZhao;
    @Bind(R.id.activity_add_miao_zhao)
    LinearLayout activityAddMiaoZhao;
    /**
     * Content type given to every uploaded part in setUpImageFiles.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * onActivityResult tells the picker result (2) apart from the preview result (11) by these
     * codes.
     */
    private static final int REQUEST_IMAGE = 2;
    protected static final int REQUEST_SHOW_IMAGE = 11;
    /**
     * Paths of the compressed photos. The same list object is handed to ImageAdapter, the picker
     * and the preview screen. It is refilled in place with clear and addAll, never reassigned.
     */
    private ArrayList<String> mSelectPath;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private ImageAdapter imgAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Multipart parts for the upload, rebuilt on every send.
     */
    private HashMap<String, RequestBody> map;
    private YxApi yxApi;
    /**
     * Sent only with new posts; an edit sends miaozhaoId instead.
     */
    private String knowId;
    /**
     * Overwritten from the intent in initView; empty means add mode.
     */
    private String miaozhaoId = "";
    private MiaoZhaoDetailsRespModel miaoZhaoDetailsRespModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_miao_zhao);
    }

    @Override
    protected void rightOnClick() {
        // Length is counted after trimming, so "  abcd " counts as 4 characters and is rejected
        // with a toast. The loading dialog opens only when the request actually starts.
        if (etAddMiaoZhao.getText().toString().trim().length() >= 5) {
            loadingDialog.show();
            Net4MiaoZhao();
        } else {
            ToastUtils.show(this, "妙招不能少于5个字");
        }

    }

    /**
     * Picks add or update by miaozhaoId, sends the trimmed text, the region stored in
     * Spf4RefreshUtils and the image parts, then handles the reply on the main thread.
     */
    private void Net4MiaoZhao() {
        // With no selected images an empty map is sent, so it is never null here.
        if (mSelectPath != null && mSelectPath.size() != 0) {
            map = setUpImageFiles(mSelectPath);
        } else {
            map = new HashMap<>();
        }
        Observable<Result<String>> observable;
        // Add mode ties the post to knowId; edit mode identifies the post by miaozhaoId. Only
        // those two fields differ between the models.
        if (StringUtils.isEmpty(miaozhaoId)) {
            AddMiaoZhaoReqModel addMiaoZhaoReqModel = new AddMiaoZhaoReqModel();
            addMiaoZhaoReqModel.setContent(etAddMiaoZhao.getText().toString().trim());
            addMiaoZhaoReqModel.setProvince(Spf4RefreshUtils.getProvince(this));
            addMiaoZhaoReqModel.setCity(Spf4RefreshUtils.getCity(this));
            addMiaoZhaoReqModel.setKnowledgeId(knowId);
            addMiaoZhaoReqModel.setDistrict(Spf4RefreshUtils.getDistrict(this));
            observable = yxApi.postAddMiaoZhao(addMiaoZhaoReqModel, map);
        } else {
            UpdateMiaoZhaoReqModel updateMiaoZhaoReqModel = new UpdateMiaoZhaoReqModel();
            updateMiaoZhaoReqModel.setContent(etAddMiaoZhao.getText().toString().trim());
            updateMiaoZhaoReqModel.setProvince(Spf4RefreshUtils.getProvince(this));
            updateMiaoZhaoReqModel.setCity(Spf4RefreshUtils.getCity(this));
            updateMiaoZhaoReqModel.setMiaozhaoId(miaozhaoId);
            updateMiaoZhaoReqModel.setDistrict(Spf4RefreshUtils.getDistrict(this));
            observable = yxApi.updateMiaoZhao(updateMiaoZhaoReqModel, map);
        }
        // Work runs on the IO scheduler and results come back on the main thread, where the dialog
        // and toast can be touched. msgOrError turns each Result into its message string or an
        // error.
        observable.subscribeOn(Schedulers.io())
                .flatMap(YxService::msgOrError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The success path calls FileUtils.deleteDir, dismisses the dialog, hides the
                    // keyboard and shows the server's message. RESULT_OK then tells the caller to
                    // refresh.
                    FileUtils.deleteDir();
                    loadingDialog.dismiss();
                    KeyboardUtils.hideKeyboard(this, etAddMiaoZhao);
                    ToastUtils.show(this, s);
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    // On error the dialog is closed but the text and photos stay, so the user can
                    // tap send again.
                    loadingDialog.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    /**
     * Builds one part per path that still exists on disk. The loop index names the file, so a
     * missing file leaves a gap in the numbering.
     */
    private HashMap<String, RequestBody> setUpImageFiles(ArrayList<String> imagePath) {
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < imagePath.size(); i++) {
            File file = new File(imagePath.get(i));
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                // The key carries its own quotes and a filename. For index 0 it reads:
                // multipartFiles"; filename="0pp.png".
                map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", requestBody);
            }
        }
        return map;
    }


    @Override
    protected void initView() {
        super.initView();
        // Must run before any field annotated with @Bind is used, including those in rightOnClick
        // and the grid listener below.
        ButterKnife.bind(this);
        setbtn_rightTxtRes(getString(R.string.send));
        mSelectPath = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, getString(R.string.uploading_data));
        map = new HashMap<>();
        yxApi = YxService.createYxService();
        // Both extras may be absent; an absent miaozhaoId selects add mode, the same as an empty
        // one.
        knowId = getIntent().getStringExtra("knowId");
        miaozhaoId = getIntent().getStringExtra("miaozhaoId");
        if (StringUtils.isEmpty(miaozhaoId)) {
            setTitle("添加妙招");
        } else {
            setTitle("编辑妙招");
        }
        // The adapter is given the shared path list and a limit of 6, matching the picker count in
        // pickImage.
        imgAdapter = new ImageAdapter(this, mSelectPath, 6);
        imgsAddMiaoZhao.setAdapter(imgAdapter);
        imgsAddMiaoZhao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell after the last photo and opens the
                // picker. Any other position opens the preview with the full list and the tapped
                // index as "ID".
                if (position == mSelectPath.size()) {
                    pickImage();
                } else {
                    Intent intent = new Intent(AddMiaoZhaoAct.this, ShowImageActivity.class);
                    intent.putStringArrayListExtra("imgList", mSelectPath);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, REQUEST_SHOW_IMAGE);
                }

            }
        });
    }

    private void pickImage() {
        // The picker opens only when storage read and camera are both granted. It runs in
        // multi-select mode with a camera tile and at most 6 picks, pre-selects the current paths
        // and reports back under REQUEST_IMAGE.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(6);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        } else {
            // Otherwise ObjectUtils.IsONEPermission is asked for both permissions. The picker
            // reopens from onRequestPermissionsResult only if the grant arrives with request code
            // 101.
            ObjectUtils.IsONEPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

    /**
     * 动态权限
     *
     * @param permission
     * @param rationale
     * @param requestCode
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(AddMiaoZhaoAct.this, new String[]{permission}, requestCode);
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
        // Only request code 101 is handled. A denial shows a toast for the first denied permission
        // and stops. Empty results, as when the request is cancelled, leave granted false, so the
        // picker is not reopened.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Ends true only if no result is denied and at least one is granted. For example,
            // {granted, denied} sets it true, then false, and breaks out of the loop.
            boolean granted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    if (permissions[i].equals("android.permission.ACCESS_COARSE_LOCATION") ||
                            permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                        ToastUtils.show(this, "请在设置中打开位置权限");
                    } else if (permissions[i].equals("android.permission.CAMERA")) {
                        //相机权限
                        ToastUtils.show(this, "请在设置中打开相机权限");
                    } else if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE") ||
                            permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                        ToastUtils.show(this, "请在设置中打开存储权限");
                    }
                    break;

                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;

                }


            }
            if (granted) {
                pickImage();
            }

            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // A picker result replaces the whole selection, because the picker was started
                // with the current paths pre-selected. An empty or missing result clears the grid.
                mSelectPath.clear();
                if (data.getStringArrayListExtra("select_result") != null && data.getStringArrayListExtra("select_result").size() != 0) {
                    // Only the compressed copies are kept, so later uploads send those files
                    // rather than the originals.
                    mSelectPath.addAll(compressImages(data.getStringArrayListExtra("select_result")));
                }
                imgAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_SHOW_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The preview's list is taken only when it reports a deletion. Any other return
                // leaves the selection unchanged.
                if (data.getBooleanExtra("isDel", false)) {
                    mSelectPath.clear();
                    mSelectPath.addAll(data.getStringArrayListExtra("imgList"));
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 将图片转化 指定大小
     */
    private ArrayList<String> compressImages(ArrayList<String> stringArrayListExtra) {
        // Returns one new file path per image that compressed successfully, so the result can be
        // shorter than the input.
        ArrayList<String> list = new ArrayList<>();
        for (String path : stringArrayListExtra) {
            try {
                Bitmap bm = CompressImageUtils.createImageThumbnail(path);
                int angle = PhotoUtil.getExifOrientation(path);
                // A non-zero EXIF angle is applied to the thumbnail so the saved copy is upright.
                // For example, 90 rotates the bitmap a quarter turn.
                if (angle != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(angle);
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                            bm.getHeight(), m, true);
                }
                // Each copy is named from the current time in milliseconds under FileUtils.SDPATH
                // + "image/".
                final File file = FileUtils.createNewFile(FileUtils.SDPATH + "image/yx" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                String s =file.getPath();
                PhotoUtil.saveMyBitmap(s,bm);
                list.add(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
