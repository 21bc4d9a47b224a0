/*
 * Builds the form for a notification-type assignment: a title capped at 20 characters, a
 * description capped at 500, up to nine images, a submission mode and a stage/subject pair. Stage
 * and subject are read from and written to Spf4RefreshUtils and loaded from YxApi4Hrb in a chain:
 * initStage picks the first stage, then calls initSubject, which picks the first subject. Each
 * edit, image change or returned choice pushes the whole form through callBack.callBackByWork
 * while a callback is set. Images flow from the picker through compressImages into mSelectPath,
 * then through setUpImageFiles into map.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.AssignmentTypeAct;
import com.rennomex.yunxiao.activity.AssignmentsAct;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.model.PhaseResultModel;
import com.rennomex.yunxiao.model.StageRespModel;
import com.rennomex.yunxiao.model.SubjectResultModel;
import com.rennomex.yunxiao.utils.CompressImageUtils;
import com.rennomex.yunxiao.utils.FileUtils;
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
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssignmentTongZhiFragment extends BaseFragment2 {

   /**
    * Content type given to every image part built in setUpImageFiles.
    */
   private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
   /**
    * Request codes for the image picker and the image viewer; onActivityResult tells the two
    * results apart by these values.
    */
   private static final int REQUEST_IMAGE = 2;
   protected static final int REQUEST_SHOW_IMAGE = 11;
   @Bind(R.id.et_tz_title)
   EditText etTzTitle;
   @Bind(R.id.tv_tz_submission)
   TextView tvTzSubmission;
   @Bind(R.id.ll_tz_submission)
   LinearLayout llTzSubmission;
   @Bind(R.id.grid_add_image)
   GrapeGridview gridAddImage;
   @Bind(R.id.et_tz_description)
   EditText etTzDescription;
   @Bind(R.id.fx_content_num)
   TextView fxContentNum;
   private Context mContext;
   /**
    * Image parts keyed by multipart name, in the order of mSelectPath. The map is replaced, not
    * edited, each time the image list changes, and the current instance is what callBackByWork
    * receives.
    */
   private LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
   private AssignmentsAct.ContactInterface callBack;
   /**
    * Submission flag passed to the host: 2 when the notification-only mode is chosen, 1 for online
    * answering. onViewCreated starts it at 2.
    */
   private int ifNeedSubmit;

   @Bind(R.id.lv_tz_select_sub_left)
   ListView lvTzSelectSubLeft;
   @Bind(R.id.lv_tz_select_sub_right)
   ListView lvTzSelectSubRight;
   @Bind(R.id.ll_tz_select_sub)
   LinearLayout llTzSelectSub;
   @Bind(R.id.tv_tz_sub_content)
   TextView tvTzSubContent;
   @Bind(R.id.scroll_root)
   ScrollView scrollRoot;
   @Bind(R.id.tv_title_info)
   TextView tvTitleInfo;

   private YxApi4Hrb yxApi4Hrb;
   /**
    * Stays null until initStage gets a non-empty result; onViewClicked uses that to decide whether
    * stages still need loading.
    */
   private List<PhaseResultModel> mStageList;
   /**
    * subjectAdapter holds this same list instance, so initSubject clears and refills it in place
    * rather than replacing it.
    */
   private List<SubjectResultModel.SubjectListBean> mSubjectList;
   private SubjectAdapter subjectAdapter;
   private StageAdapter stageAdapter;
   private String stageName;
   private String stageId;
   private String subjectId;
   private String subjectName;
   private LoadingDialog dialog;
   private ImageAdapter imgAdapter;
   /**
    * Shared with imgAdapter and handed to the picker as the already selected set. Results are
    * copied into this list, so the adapter sees them after notifyDataSetChanged.
    */
   private ArrayList<String> mSelectPath;
   protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
   /**
    * Last mode returned by the submission chooser, sent back to it as the "type" extra; value 1
    * corresponds to ifNeedSubmit 2.
    */
   private int submissionsType = 1;

   /**
    * No form data reaches the host until this is set; every callBackByWork call is skipped while
    * it is null.
    */
   public void setCallBackTZ(AssignmentsAct.ContactInterface callBack) {
      this.callBack = callBack;
   }

   /**
    * Re-reads the stored stage and subject whenever visibility changes, so a selection saved
    * through Spf4RefreshUtils since the view was built is shown. The null check covers calls made
    * after onDestroyView has unbound the views.
    */
   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      stageName = Spf4RefreshUtils.getSelectStageName(mContext);
      stageId = Spf4RefreshUtils.getSelectStageId(mContext);
      subjectId = Spf4RefreshUtils.getSelectSubjectId(mContext);
      subjectName = Spf4RefreshUtils.getSelectSubjectName(mContext);
      if (tvTzSubContent != null && !StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)) {
         tvTzSubContent.setText(stageName + " - " + subjectName);
         tvTitleInfo.setText(stageName + " - " + subjectName + " - 通知类作业");
      }
   }

   @Override
   protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_assignment_tongzhi, container, false);
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Keeps the host activity rather than the passed context, because later code casts mContext
      // to Activity for transitions and error handling.
      mContext = getActivity();
   }

   /**
    * Times of the last accepted clicks on the type row and on the submission views. A second click
    * within 1000 ms is ignored: clicks at 5000 and 5600 ms open only one screen, and the first
    * click always passes because these start at 0.
    */
   private long lastClickTime1;
   private long lastClickTime2;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      stageName = Spf4RefreshUtils.getSelectStageName(mContext);
      stageId = Spf4RefreshUtils.getSelectStageId(mContext);
      subjectId = Spf4RefreshUtils.getSelectSubjectId(mContext);
      subjectName = Spf4RefreshUtils.getSelectSubjectName(mContext);
      if (!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)) {
         tvTzSubContent.setText(stageName + " - " + subjectName);
         tvTitleInfo.setText(stageName + " - " + subjectName + " - 通知类作业");
      }
      // Starts in notification-only mode, which matches submissionsType's default of 1.
      ifNeedSubmit = 2;
      tvTzSubmission.setText("仅为通知，无需在线作答");

      yxApi4Hrb = YxService4Hrb.createYxService4Yx();
      dialog = new LoadingDialog(mContext, getString(R.string.loading));
      // 初始化图片选择
      mSelectPath = new ArrayList<String>();
      // The limit of 9 here is the same count later passed to the picker.
      imgAdapter = new ImageAdapter(mContext, mSelectPath, 9);
      gridAddImage.setAdapter(imgAdapter);
      gridAddImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With n selected paths, index n is the trailing cell, which is treated as the
            // add-image slot and opens the picker. Lower indexes open ShowImageActivity at that
            // image, and its result comes back under REQUEST_SHOW_IMAGE.
            if (position == mSelectPath.size()) {
               pickImage();
            } else {
               Intent intent = new Intent(mContext, ShowImageActivity.class);
               intent.putStringArrayListExtra("imgList", mSelectPath);
               intent.putExtra("ID", position);
               startActivityForResult(intent, REQUEST_SHOW_IMAGE);
            }
         }
      });
      // 描述输入框字数变化监听
      etTzDescription.addTextChangedListener(new TextWatcher() {

         private int selectionStart;
         private int selectionEnd;
         private CharSequence temp;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
         }

         @Override
         public void afterTextChanged(Editable s) {
            selectionStart = etTzDescription.getSelectionStart();
            selectionEnd = etTzDescription.getSelectionEnd();
            // Above 500 characters, the character just before the cursor is removed and the text
            // is reset. setText fires this watcher again; that second pass, now at 500 characters,
            // only updates the counter and notifies the host.
            if (temp.length() > 500) {
               s.delete(selectionStart - 1, selectionEnd);
               int tempSelection = selectionEnd;
               etTzDescription.setText(s);
               etTzDescription.setSelection(tempSelection);
            }
            String description = etTzDescription.getText().toString();
            // The counter shows the current length against the cap; for example, 37 characters
            // reads 37/500.
            fxContentNum.setText(description.length() + "/500");
            if (callBack != null) {
               // Every change sends the full form with type 0, the current map and an empty extra
               // list.
               callBack.callBackByWork(0, map, ifNeedSubmit, etTzTitle.getText().toString(), etTzDescription
                     .getText().toString(), new ArrayList<>());
            }
         }
      });
      etTzTitle.addTextChangedListener(new TextWatcher() {

         private int selectionStart;
         private int selectionEnd;
         private CharSequence temp;

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
         }

         @Override
         public void afterTextChanged(Editable s) {
            selectionStart = etTzTitle.getSelectionStart();
            selectionEnd = etTzTitle.getSelectionEnd();
            // Applies the same trimming rule as the description, with a limit of 20; the title has
            // no counter.
            if (temp.length() > 20) {
               s.delete(selectionStart - 1, selectionEnd);
               int tempSelection = selectionEnd;
               etTzTitle.setText(s);
               etTzTitle.setSelection(tempSelection);
            }
            // Failures from the host callback are logged, so they do not interrupt the text edit.
            try {
               if (callBack != null) {
                  callBack.callBackByWork(0, map, ifNeedSubmit, etTzTitle.getText().toString(), etTzDescription
                        .getText().toString(), new ArrayList<>());
               }
            } catch (Exception e) {
               Log.e("TTT_", e.getMessage());
            }
         }

      });
      // 给输入框右侧小图标添加监听，点击图标清空
      etTzTitle.setOnTouchListener(new View.OnTouchListener() {

         @Override
         public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right-hand drawable.
            Drawable drawableRight = etTzTitle.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawableRight == null)
               return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
               return false;
            // A release inside the icon's strip at the right edge clears the text: with width 600,
            // right padding 20 and a 40-wide icon, any x above 540 counts. Returning false lets
            // the EditText still handle the touch.
            if (event.getX() > etTzTitle.getWidth() - etTzTitle.getPaddingRight() - drawableRight
                  .getIntrinsicWidth()) {
               etTzTitle.setText("");
            }
            return false;
         }
      });

      // Created empty here and filled by initSubject.
      mSubjectList = new ArrayList<SubjectResultModel.SubjectListBean>();
      subjectAdapter = new SubjectAdapter(mSubjectList);
      lvTzSelectSubRight.setAdapter(subjectAdapter);

      //设置科目点击事件
      lvTzSelectSubRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            // Picking a subject marks the info as modified, stores the subject and closes the
            // panel; the stage stays as it was.
            Spf4RefreshUtils.putIsModifyInfo(mContext, true);
            subjectId = mSubjectList.get(pos).getSubjectId();
            subjectName = mSubjectList.get(pos).getSubjectName();
            Spf4RefreshUtils.putSelectSubjectId(mContext, subjectId);
            Spf4RefreshUtils.putSelectSubjectName(mContext, subjectName);
            // Stores the stage and subject names joined with no separator, unlike the " - " form
            // shown on screen.
            Spf4RefreshUtils.putStageAndSubject(mContext, 2, stageName + subjectName);

            tvTzSubContent.setText(stageName + " - " + subjectName);
            llTzSelectSub.setVisibility(View.GONE);
            subjectAdapter.notifyDataSetChanged();
         }
      });
      lvTzSelectSubLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            // Choosing a stage saves it and reloads subjects for it; initSubject then selects that
            // stage's first subject.
            stageName = mStageList.get(pos).getPhasename();
            stageId = mStageList.get(pos).getPhaseId();
            Spf4RefreshUtils.putSelectStageName(mContext, stageName);
            Spf4RefreshUtils.putSelectStageId(mContext, stageId);
            stageAdapter.notifyDataSetChanged();
            initSubject();
         }
      });
   }

   /**
    * Handles the four clickable views. The subject row toggles the selection panel, and the two
    * submission views share one branch.
    */
   @OnClick({R.id.ll_tz_submission, R.id.tv_tz_submission, R.id.ll_tz_type, R.id.rl_tz_sub_content})
   public void onViewClicked(View view) {

      switch (view.getId()) {
      case R.id.rl_tz_sub_content:
         //科目选项
         if (llTzSelectSub.getVisibility() == View.GONE) {
            scrollRoot.scrollTo(0, 0);
            llTzSelectSub.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(stageName) && !StringUtils.isEmpty(subjectName)) {
               tvTzSubContent.setText(stageName + " - " + subjectName);
            }
            // Stages are fetched the first time, or again after an empty fetch left mStageList
            // unset. Otherwise the adapters are only redrawn with the current selection.
            if (mStageList == null || mStageList.size() == 0) {
               initStage();
            } else {
               stageAdapter.notifyDataSetChanged();
               subjectAdapter.notifyDataSetChanged();
            }
         } else {
            llTzSelectSub.setVisibility(View.GONE);
         }
         break;
      case R.id.ll_tz_type:
         long currentTime1 = Calendar.getInstance().getTimeInMillis();
         if (currentTime1 - lastClickTime1 > 1000) {
            lastClickTime1 = currentTime1;
            //作业类型
            Intent intent = new Intent(getContext(), AssignmentTypeAct.class);
            intent.putExtra("fromAssigment", true);
            intent.putExtra("type", 0);
            // Result code 1001 is matched in onActivityResult, which forwards the chosen
            // assignment type to the host.
            startActivityForResult(intent, 1001);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
         }
         break;
      case R.id.ll_tz_submission:
      case R.id.tv_tz_submission:
         long currentTime2 = Calendar.getInstance().getTimeInMillis();
         if (currentTime2 - lastClickTime2 > 1000) {
            lastClickTime2 = currentTime2;
            Intent intents = new Intent(getContext(), AssignmentTypeAct.class);
            intents.putExtra("SelectionSubmissions", true);
            // Sending the current mode lets the chooser receive the existing choice. Result code
            // 1002 then sets submissionsType and ifNeedSubmit in onActivityResult.
            intents.putExtra("type", submissionsType);
            startActivityForResult(intents, 1002);
            ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
         }
         break;
      }
   }

   private void initStage() {
      // The dialog opened here stays up through the chained initSubject call and is closed by its
      // result. It is closed here instead on an empty or failed fetch.
      dialog.show();
      // The request runs on the io scheduler; results and errors are handled on the main thread,
      // where views may be touched.
      yxApi4Hrb.getphase().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
         if (model != null && model.size() > 0) {
            mStageList = new ArrayList<PhaseResultModel>();
            mStageList.addAll(model);
            // The first stage becomes the selection and is persisted, replacing whatever was
            // stored before.
            stageId = model.get(0).getPhaseId();
            Spf4RefreshUtils.putSelectStageId(mContext, stageId);
            stageName = model.get(0).getPhasename();
            Spf4RefreshUtils.putSelectStageName(mContext, stageName);
            stageAdapter = new StageAdapter(mStageList);
            lvTzSelectSubLeft.setAdapter(stageAdapter);
            initSubject();
         } else {
            dialog.dismiss();
         }
      }, throwable -> {
         dialog.dismiss();
         ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
      });

   }

   private void initSubject() {
      // Shows the dialog only if initStage has not already shown it, so a chained call keeps a
      // single dialog.
      if (!dialog.isShowing()) dialog.show();
      // The request carries only the stage name, not stageId.
      StageRespModel stageRespModel = new StageRespModel();
      stageRespModel.setStageName(stageName);
      yxApi4Hrb.getStage(stageRespModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(respModel -> {
               dialog.dismiss();
               if (mSubjectList != null && mSubjectList.size() > 0) {
                  mSubjectList.clear();
               }
               // With subjects, the first one becomes the selection. With none, the stored subject
               // id and name become empty strings, so no subject from another stage remains
               // selected.
               if (respModel != null && respModel.getSubjectList() != null && respModel.getSubjectList().size() > 0) {
                  mSubjectList.addAll(respModel.getSubjectList());
                  subjectId = respModel.getSubjectList().get(0).getSubjectId();
                  Spf4RefreshUtils.putSelectSubjectId(mContext, subjectId);
                  subjectName = respModel.getSubjectList().get(0).getSubjectName();
                  Spf4RefreshUtils.putSelectSubjectName(mContext, subjectName);
                  Spf4RefreshUtils.putStageAndSubject(mContext, 2, stageName + subjectName);
               } else {
                  subjectId = "";
                  Spf4RefreshUtils.putSelectSubjectId(mContext, subjectId);
                  subjectName = "";
                  Spf4RefreshUtils.putSelectSubjectName(mContext, subjectName);
               }
               subjectAdapter.notifyDataSetChanged();

            }, throwable -> {
               dialog.dismiss();
               ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
            });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the type chooser's result puts a non-zero first argument into callBackByWork; every
      // other call passes 0.
      if (requestCode == 1001 && resultCode == 1001 && data != null && callBack != null) {
         callBack.callBackByWork(data.getIntExtra("assigmentType", 0), map, ifNeedSubmit, etTzTitle.getText()
               .toString(), etTzDescription.getText().toString(), new ArrayList<>());
      }
      if (requestCode == 1002 && resultCode == 1002 && data != null) {
         submissionsType = data.getIntExtra("assigmentType", 0);
         // Mode 1 maps to ifNeedSubmit 2 (notification only), and any other value maps to 1. A
         // missing extra gives 0 and therefore online answering.
         if (submissionsType == 1) {
            ifNeedSubmit = 2;
            tvTzSubmission.setText("仅为通知，无需在线作答");
         } else {
            ifNeedSubmit = 1;
            tvTzSubmission.setText("在线作答作业");
         }
         if (callBack != null) {
            callBack.callBackByWork(0, map, ifNeedSubmit, etTzTitle.getText().toString(), etTzDescription
                  .getText().toString(), new ArrayList<>());
         }
      }
      if (requestCode == REQUEST_IMAGE) {
         if (resultCode == Activity.RESULT_OK) {
            // An empty or missing picker result still clears mSelectPath, so the list ends up
            // empty.
            mSelectPath.clear();
            if (data.getStringArrayListExtra("select_result") == null
                  || data.getStringArrayListExtra("select_result").size() == 0) {
            } else {
               // The picker's paths are replaced by compressed copies. An image that fails to
               // compress is dropped, so the list can be shorter than the selection.
               mSelectPath.addAll(compressImages(data.getStringArrayListExtra("select_result")));
            }
            imgAdapter.notifyDataSetChanged();
            // 图片列表为空时也要重建，避免保留已移除的图片
            map = setUpImageFiles(mSelectPath);
            if (callBack != null) {
               callBack.callBackByWork(0, map, ifNeedSubmit, etTzTitle.getText().toString(), etTzDescription
                     .getText().toString(), new ArrayList<>());
            }
         }
      } else if (requestCode == REQUEST_SHOW_IMAGE) {
         if (resultCode == Activity.RESULT_OK) {
            // Only a result flagged as a deletion replaces the list; any other return from the
            // viewer leaves the images unchanged.
            if (data.getBooleanExtra("isDel", false)) {
               mSelectPath.clear();
               mSelectPath.addAll(data.getStringArrayListExtra("imgList"));
               imgAdapter.notifyDataSetChanged();
               map = setUpImageFiles(mSelectPath);
               if (callBack != null) {
                  callBack.callBackByWork(0, map, ifNeedSubmit, etTzTitle.getText().toString(), etTzDescription
                        .getText().toString(), new ArrayList<>());
               }
            }
         }
      }
   }

   /**
    * Builds a fresh map on each call. Paths whose file is missing are skipped but still use up
    * their index in the name, so files at positions 0 and 2 give 0pp.png and 2pp.png.
    */
   private LinkedHashMap<String, RequestBody> setUpImageFiles(ArrayList<String> imagePath) {
      LinkedHashMap<String, RequestBody> map = new LinkedHashMap<String, RequestBody>();
      for (int i = 0; i < imagePath.size(); i++) {
         File f = new File(imagePath.get(i));
         if (f.exists()) {
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, f);
            // The key closes the part name's quote and adds a filename attribute. Placed inside a
            // quoted name, the first image then reads name="multipartFiles"; filename="0pp.png".
            map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", requestBody);
         }
      }
      return map;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
         // Stops at the first denied permission and shows a toast naming it. pickImage runs only
         // if the loop ends on a granted entry: [granted, denied] gives no picker, and an empty
         // result array leaves isShouquan false.
         boolean isShouquan = false;
         for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
               isShouquan = false;
               if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions[i]
                     .equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                  ToastUtils.show(getActivity(), "请在设置中打开位置权限");
               } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                  ToastUtils.show(getActivity(), "请在设置中打开相机权限");
               } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i]
                     .equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                  ToastUtils.show(getActivity(), "请在设置中打开存储权限");
               }
               break;
            } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
               isShouquan = true;
            }
         }
         if (isShouquan) {
            pickImage();
         }
      }
   }

   /*
    * 检查存储和相机权限后选择图片
    */
   private void pickImage() {
      // Storage read and camera must both be granted before the picker opens, since it offers the
      // camera. Otherwise both are requested, and onRequestPermissionsResult calls back into this
      // method once they are granted.
      if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED && ActivityCompat
            .checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
         MultiImageSelector selector = MultiImageSelector.create(mContext);
         selector.showCamera(true);
         selector.count(9);
         selector.multi();
         // Passing the current paths lets the picker start with them selected, and its result
         // replaces the whole list; the cap is the same 9 given to ImageAdapter.
         selector.origin(mSelectPath);
         selector.start(this, REQUEST_IMAGE);
      } else {
         requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA },
               REQUEST_STORAGE_READ_ACCESS_PERMISSION);
      }
   }

   /**
    * Asks for one permission, first showing an explanation dialog when the platform reports that a
    * rationale should be shown.
    */
   private void requestPermission(final String permission, String rationale, final int requestCode) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
         new AlertDialog.Builder(mContext).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
               .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     ActivityCompat.requestPermissions(getActivity(), new String[] { permission }, requestCode);
                  }
               }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
      } else {
         ActivityCompat.requestPermissions(getActivity(), new String[] { permission }, requestCode);
      }
   }

   /**
    * Each path is loaded as a thumbnail, rotated by its EXIF angle when that angle is non-zero,
    * and saved as a new JPEG under FileUtils.SDPATH, named by the current time in ms. The returned
    * list holds the copies' paths, not the originals.
    */
   private ArrayList<String> compressImages(ArrayList<String> stringArrayListExtra) {
      ArrayList<String> list = new ArrayList<String>();
      for (String path : stringArrayListExtra) {
         try {
            Bitmap bm = CompressImageUtils.createImageThumbnail(path);
            int angle = PhotoUtil.getExifOrientation(path);
            if (angle != 0) {
               Matrix matrix = new Matrix();
               matrix.postRotate(angle);
               bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
            File file = FileUtils
                  .createNewFile(FileUtils.SDPATH + "image/yx" + String.valueOf(System.currentTimeMillis()) + ".jpg");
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
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Binds the views to the root returned by the base class; onDestroyView unbinds, which nulls
      // every bound field.
      View rootView = super.onCreateView(inflater, container, savedInstanceState);
      ButterKnife.bind(this, rootView);
      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   /**
    * One holder type serves both adapters; each row's TextView is looked up once and kept in the
    * row's tag.
    */
   class ViewHolder {
      TextView titile;
   }

   /**
    * Shows mSubjectList directly and colours the row whose id equals subjectId.
    */
   private class SubjectAdapter extends BaseAdapter {
      List<SubjectResultModel.SubjectListBean> list;

      public SubjectAdapter(List<SubjectResultModel.SubjectListBean> mSubjectList) {
         this.list = mSubjectList;
      }

      @Override
      public int getCount() {
         return list.size();
      }

      @Override
      public SubjectResultModel.SubjectListBean getItem(int i) {
         return list.get(i);
      }

      @Override
      public long getItemId(int i) {
         return i;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder;
         if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_select_subject_item1, null);
            holder.titile = (TextView) convertView.findViewById(R.id.tv_select_subject_title1);
            convertView.setTag(holder);
         } else {
            holder = (ViewHolder) convertView.getTag();
         }

         // subjectId must be non-null while rows are drawn; an empty string simply matches no row.
         if (subjectId.equals(getItem(position).getSubjectId())) {
            holder.titile.setTextColor(getResources().getColor(R.color.blue_bg));
         } else {
            holder.titile.setTextColor(getResources().getColor(R.color.text_3E3A3A));
         }
         holder.titile.setText(getItem(position).getSubjectName());

         return convertView;
      }
   }

   /**
    * Shows the stage list and highlights the row whose name equals stageName, matching by name
    * rather than by id.
    */
   private class StageAdapter extends BaseAdapter {
      List<PhaseResultModel> list;

      public StageAdapter(List<PhaseResultModel> mStageList) {
         this.list = mStageList;
      }

      @Override
      public int getCount() {
         return list.size();
      }

      @Override
      public PhaseResultModel getItem(int i) {
         return list.get(i);
      }

      @Override
      public long getItemId(int i) {
         return i;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder;
         if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_select_subject_item, null);
            holder.titile = (TextView) convertView.findViewById(R.id.tv_select_subject_title);
            convertView.setTag(holder);
         } else {
            holder = (ViewHolder) convertView.getTag();
         }
         // stageName must be non-null here; initStage sets it before it creates this adapter.
         if (stageName.equals(getItem(position).getPhasename())) {
            holder.titile.setBackgroundResource(R.color.act_bg);
         } else {
            holder.titile.setBackgroundResource(R.color.white);
         }
         holder.titile.setText(getItem(position).getPhasename());

         return convertView;
      }
   }

}
