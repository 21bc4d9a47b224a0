/*
 * Wipes locally cached data and rebuilds it from the server in a fixed chain, then opens the main
 * screen. onCreate shows a non-cancelable dialog and runs cleanDataRunnable on a background
 * thread. That thread posts CLEANDATA to the handler, which starts NetUser. Each request then runs
 * on the io scheduler, saves its result through a DAO on the main thread, advances the progress
 * bar and starts the next step: users, app modules, classes, children, refresh date. A failure in
 * any of the first four steps clears the quit tables and returns to login; a failure in the last
 * step still opens the main screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.beannew.AppModuleModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.AllTeacherContactDao;
import com.rennomex.yunxiao.db.daonew.AppModuleDao;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.db.daonew.ClassNewDao;
import com.rennomex.yunxiao.db.daonew.ParentLookTeacherContactBychildClassIdDao;
import com.rennomex.yunxiao.db.daonew.TeacherLookParentContactByClassIdDao;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.AppMenuModel;
import com.rennomex.yunxiao.model.RefreshDataRespModel;
import com.rennomex.yunxiao.model.RefreshReqModel;
import com.rennomex.yunxiao.ormlite.DatabaseHelper;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrepareDataNewAct extends BaseActivity {
    private static final String TAG = "PrepareDataNewAct";
    /**
     * Message codes for the handler. CLEANDATA means the wipe has finished; the two error codes
     * show a toast and start the wipe again.
     */
    private static final int ERROR_CODE = 201;
    private static final int NETWORK_FAIL_CODE = 404;
    private static final int CLEANDATA = 500;
    long currentUserStart;
    private UserNewDao userNewDao;
    private ChildrenNewDao childrenNewDao;
    private ClassNewDao classNewDao;
    private TeacherLookParentContactByClassIdDao parentDao;
    private ParentLookTeacherContactBychildClassIdDao teacherDao;
    private AllTeacherContactDao allTeacherDao;
    private AppModuleDao appModuleDao;
    ProgressBar progressBar_data;
    LoadingDialog dialog;
    /**
     * Service shared by the first four requests; refreshData builds a fresh one instead.
     */
    private YxApi4Hrb yxApi4Hrb;
    /**
     * Replaced by every step with that step's request, so onDestroy can cancel only the most
     * recently started one.
     */
    private Subscription subscription;
    /**
     * Created during activity construction with the no-argument constructor, so it is bound to the
     * main looper and its cases run on the UI thread even when the message comes from the cleanup
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLEANDATA://已经清除了本地所有数据 去进行新的数据初始化
                    // The dialog is dismissed before the first request. The isDestroyed check
                    // keeps a wipe that ends after the screen is gone from starting network calls
                    // against DAOs that onDestroy has already closed.
                    dialog.dismiss();
                    if (!isDestroyed()) {
                        NetUser();
                    }

                    break;
                case ERROR_CODE:
                    // msg.obj must be a String here or the cast throws. The wipe is then rerun,
                    // which posts CLEANDATA again and restarts the whole chain from NetUser.
                    ToastUtils.show(getApplicationContext(),( String) msg.obj);
                    dialog.show();
                    new Thread(cleanDataRunnable).start();
                    break;

                case NETWORK_FAIL_CODE:
                    // Same retry path as ERROR_CODE, but with the fixed network-failure text
                    // instead of a message carried in msg.obj.
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                    dialog.show();
                    new Thread(cleanDataRunnable).start();
                    break;
            }
        }
    };
    /**
     * Written only from cleanDataRunnable's background thread; each run obtains a fresh Message
     * from the handler.
     */
    private Message msg;
    private Gson gson;

    private DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_data);

        // Must be assigned before cleanDataRunnable is started further down, because the runnable
        // uses it on its background thread.
        dbHelper = DBHelper.getInstance(this);

        progressBar_data = (ProgressBar) findViewById(R.id.progressBar_data);
        gson = new Gson();
        dialog = new LoadingDialog(this, getResources().getString(R.string.cleaning_data));
        dialog.setCanceledOnTouchOutside(false);
        // Neither a touch outside nor the back key can close the dialog. Together with onKeyDown,
        // this keeps the user on this screen while the wipe runs.
        dialog.setCancelable(false);
        appModuleDao = new AppModuleDao();
        classNewDao = new ClassNewDao(getApplicationContext());
        userNewDao = new UserNewDao(getApplicationContext());
        childrenNewDao = new ChildrenNewDao(getApplicationContext());

        parentDao = new TeacherLookParentContactByClassIdDao(this);
        // These three contact tables are emptied synchronously on the main thread, before the
        // background wipe starts.
        parentDao.delete_teacher();
        teacherDao = new ParentLookTeacherContactBychildClassIdDao(this);
        teacherDao.delete_teacher();
        allTeacherDao = new AllTeacherContactDao(this);
        allTeacherDao.delete_all_teacher();
        currentUserStart = System.currentTimeMillis();

        /** 初始化*/
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        // 显示加载框
        dialog.show();
        // 开始清除数据
        new Thread(cleanDataRunnable).start();
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the DAOs are closed, so a late success callback cannot write to a
        // closed database.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
        // Dismissed here because the dialog may still be showing if the activity dies during the
        // wipe.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (userNewDao != null) {
            userNewDao.closeDb();
        }
        if (childrenNewDao != null) {
            childrenNewDao.closeDb();
        }
        if (classNewDao != null) {
            classNewDao.closeDb();
        }
        if (parentDao != null) {
            parentDao.closeDb();
        }
        if (teacherDao != null) {
            teacherDao.closeDb();
        }
        if (allTeacherDao != null) {
            allTeacherDao.closeDb();
        }
    }

    Runnable cleanDataRunnable = new Runnable() {
        @Override
        public void run() {
            // The three clears run in sequence on this thread. CLEANDATA is sent only after all of
            // them return, so NetUser never starts on a half-cleared store.
            dbHelper.cleanTableData4Refresh();
            DatabaseHelper.getInstance().deletedAll();
            SpfUtils.cleanAll(getApplicationContext());
            msg = handler.obtainMessage();
            msg.what = CLEANDATA;
            msg.sendToTarget();
        }
    };

    /**
     * First link of the chain. On success, the user table is emptied even when the response is
     * empty. The school id of the first returned user is stored, and the list, which may be null
     * or empty, is passed on to NetAppModel.
     */
    private void NetUser() {
        subscription = yxApi4Hrb.getUserNew().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(userNewRespModels -> {
                    userNewDao.delete_usernew_all();
                    if (userNewRespModels != null && userNewRespModels.size() != 0) {
                        userNewDao.insert_usernew(userNewRespModels);
                        Spf4RefreshUtils.putSchoolId(getApplicationContext(),userNewRespModels.get(0).getSchoolId());
                    }
                        progressBar_data.setProgress(20);
                    NetAppModel(userNewRespModels);
                }, throwable -> {
                    // After the shared exception handler runs, prefs are cleared and login opens
                    // only if cleanTableData4Quit reports success. Otherwise the activity stays
                    // here with the dialog already dismissed.
                    ApiException4Hrb.exceptionHandler(PrepareDataNewAct.this, throwable);
                    boolean isSuccess = dbHelper.cleanTableData4Quit();
                    if(isSuccess) {
                        SpfUtils.cleanAll(getApplicationContext());
                        startActivity(new Intent(PrepareDataNewAct.this, LoginAct2.class));
                        finish();
                    }
                });

    }

    private void NetAppModel(List<UserNewRespModel> userNewRespModels) {
        // Requests the module list with the argument "0" and sorts it before saving.
        subscription = yxApi4Hrb.getModelList("0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(appModels -> {
                    // When the response has no infos, saveAppModule is skipped and the module
                    // table is not cleared, but the chain still goes on to classes.
                    if (appModels != null && appModels.getInfos() != null && appModels.getInfos().size() > 0) {
                        List<AppMenuModel.InfosBean> infos = appModels.getInfos();
                        Collections.sort(infos, new Comparator<AppMenuModel.InfosBean>() {
                                @Override
                                public int compare(AppMenuModel.InfosBean o1, AppMenuModel.InfosBean o2) {
                                    int s = 0;
                                    // Ascending by orderNo. For example, orderNo 3 against 1 gives
                                    // 2, so the first item sorts after the second. The tie branch
                                    // recomputes the same difference, so equal orders stay 0, and
                                    // Collections.sort, being stable, keeps them in server order.
                                    s = o1.getOrderNo() - o2.getOrderNo();
                                    if (s == 0) {
                                        s = o1.getOrderNo() - o2.getOrderNo();
                                    }
                                    return s;
                                }
                            }
                        );
                        saveAppModule(userNewRespModels,infos);
                    }
                    progressBar_data.setProgress(40);
                    Net4Class();
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(PrepareDataNewAct.this, throwable);
                    boolean isSuccess = dbHelper.cleanTableData4Quit();
                    if(isSuccess) {
                        SpfUtils.cleanAll(getApplicationContext());
                        startActivity(new Intent(PrepareDataNewAct.this, LoginAct2.class));
                        finish();
                    }
                });
    }

    private void Net4Class() {
        // Third link of the chain. It follows the same pattern as the user step: empty the table,
        // insert only a non-empty result, then move on.
        subscription = yxApi4Hrb.getClassNew().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(classNewRespModels -> {
                    classNewDao.delete_classnew_all();
                    if (classNewRespModels != null && classNewRespModels.size() != 0) {
                        classNewDao.insert_classnew(classNewRespModels);
                    }
                    progressBar_data.setProgress(60);
                    Net4Children();
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(PrepareDataNewAct.this, throwable);
                    boolean isSuccess = dbHelper.cleanTableData4Quit();
                    if(isSuccess) {
                        SpfUtils.cleanAll(getApplicationContext());
                        startActivity(new Intent(PrepareDataNewAct.this, LoginAct2.class));
                        finish();
                    }
                });

    }

    private void Net4Children() {
        // Called synchronously before the children request is issued, so it takes effect even if
        // that request fails.
        MyApplication.getInstance().exitExceptCurrent();
        subscription = yxApi4Hrb.getChildrenNew().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(childrenNewRespModels -> {
                    childrenNewDao.delete_childrennew_all();
                    if (childrenNewRespModels != null && childrenNewRespModels.size() != 0) {
                        childrenNewDao.insert_childrenNew(childrenNewRespModels);
                    }
                        // refreshData only subscribes and returns, so the bar shows 80 until the
                        // refresh response sets it to 100.
                        refreshData();
                    progressBar_data.setProgress(80);

                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(PrepareDataNewAct.this, throwable);
                    boolean isSuccess = dbHelper.cleanTableData4Quit();
                    if(isSuccess) {
                        SpfUtils.cleanAll(getApplicationContext());
                        startActivity(new Intent(PrepareDataNewAct.this, LoginAct2.class));
                        finish();
                    }
                });
    }

    /* 自动刷新数据的接口 */
    private void refreshData() {
        RefreshReqModel refreshReqModel = new RefreshReqModel();
        // Sends the password stored by Spf4RefreshUtils. The SpfUtils.cleanAll call during the
        // wipe does not touch this value as far as this code relies on it.
        refreshReqModel.setPassWord(Spf4RefreshUtils.getPassWord(getApplicationContext()));
        subscription = YxService4Hrb.createYxService4Yx().refreshData(refreshReqModel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    RefreshDataRespModel refreshDataRespModel = s;
                    // The refresh date is saved only on success. The error path below opens the
                    // main screen without it and without reporting the failure.
                    Spf4RefreshUtils.putRefreshDate(getApplicationContext(), refreshDataRespModel.getRefreshDate());
                    progressBar_data.setProgress(100);
                    Intent intent = new Intent(PrepareDataNewAct.this, MainActivity.class);
                    // Forwards the caller's intentActivity extra only when it is non-empty.
                    // isPrepare is always set, so MainActivity can tell it was reached through
                    // this screen.
                    if(!StringUtils.isEmpty(getIntent().getStringExtra("intentActivity"))){
                        intent.putExtra("intentActivity", getIntent().getStringExtra("intentActivity"));
                    }
                    intent.putExtra("isPrepare",true);
                    startActivity(intent);


                    // Must come right after startActivity for the slide animation to replace the
                    // default transition.
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    finish();

                }, throwable -> {

                    Intent intent = new Intent(PrepareDataNewAct.this, MainActivity.class);
                    if(!StringUtils.isEmpty(getIntent().getStringExtra("intentActivity"))){
                        intent.putExtra("intentActivity", getIntent().getStringExtra("intentActivity"));
                    }
                    intent.putExtra("isPrepare",true);
                    startActivity(intent);


                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    finish();
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means the user cannot leave while data is half rebuilt. Every other
            // key still goes to the base class.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the module table from scratch. Each user record is paired with each info that has
     * both the same school id and the same role id, and each match becomes one row with an unread
     * count of 0. For example, two user records with roles A and B in school S, checked against
     * infos for (S,A), (S,A) and (S,C), give two rows, both for role A.
     */
    private void saveAppModule(List<UserNewRespModel> userNewRespModels,List<AppMenuModel.InfosBean> infos) {

        // Cleared before the list is built. If there are no user records, the table ends up empty
        // because an empty list is inserted.
        appModuleDao.deleteAll();
        List<AppModuleModel> appModuleModels = new ArrayList<>();
        if (userNewRespModels != null && userNewRespModels.size() > 0) {
        for (int i = 0; i < userNewRespModels.size(); i++) {
            for (int j = 0;j<infos.size();j++){
                if (userNewRespModels.get(i).getSchoolId().equals(infos.get(j).getSchoolId())
                        && userNewRespModels.get(i).getRoleId().equals(infos.get(j).getRoleId())) {
                    AppModuleModel appModuleModel = new AppModuleModel();
                    appModuleModel.setUnRead(0);
                    appModuleModel.setSchoolId(infos.get(j).getSchoolId());
                    appModuleModel.setRoleId(infos.get(j).getRoleId());
                    appModuleModel.setModuleId(setModelId(infos.get(j).getId()));
                    appModuleModel.setModuleName(infos.get(j).getName());
                    appModuleModels.add(appModuleModel);
                }
            }

        }
        }

        appModuleDao.insertList(appModuleModels);

    }

    /**
     * Maps the two-digit module id from the server to the key stored as moduleId. For example,
     * "05" becomes "classNotice". Any id not listed leaves the result null, and that null is what
     * gets saved.
     */
    private String setModelId(String modelId) {
        String modelStr = null;
        switch (modelId) {
            case "01":modelStr = "webSite";break;
            case "02":modelStr = "contact";break;
            case "03":modelStr = "educationNotice";break;
            case "04":modelStr = "schoolNotice";break;
            case "05":modelStr = "classNotice";break;
            case "06":modelStr = "classMoments";break;
            case "07":modelStr = "attendanceSetting";break;
            case "08":modelStr = "teacherAttendance";break;
            case "09":modelStr = "weekCookBook";break;
            case "10":modelStr = "homework";break;
            case "11":modelStr = "smallTasks";break;
            case "12":modelStr = "kaoqindaoban";break;
            case "13":modelStr = "chenjian";break;
            case "14":modelStr = "attendanceToStudent";break;
            case "15":modelStr = "homeworkNotice";break;
            case "16":modelStr = "chengjidan";break;
            case "17":modelStr = "zixunguanli";break;
            case "18":modelStr = "fabuzixun";break;
            case "19":modelStr = "teacherClassHomeWork";break;
            case "20":modelStr = "schoolBasedCurriculum";break;
            case "21":modelStr = "relationshipManagement";break;
            case "22":modelStr = "teacherRelatedDisciplines";break;
            case "23":modelStr = "qualityevaluation";break;
        }
        return modelStr;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when this screen finishes into MainActivity. The stored
        // JWT is set to an empty string whenever dialogPrompt4Hrb returns false.
        if(!LogAssociationUtils.dialogPrompt4Hrb(getApplicationContext())){
            Spf4RefreshUtils.putJwt(this, "");
        }
    }
}
