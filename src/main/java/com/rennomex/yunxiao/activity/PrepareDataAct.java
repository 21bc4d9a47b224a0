/*
 * Fills the local tables and preferences with the signed-in user's base data before handing over
 * to the main screen, and blocks the back key meanwhile. onCreate builds the DAOs and the API
 * client, then either starts the request chain at once or, when the "isRefresh" extra is true,
 * shows a non-cancellable dialog and runs cleanDataRunnable on a worker thread. The CLEANDATA
 * message it posts brings control back to the main-thread handler, which starts the chain. Each
 * chain step replaces the subscription field with its own, so onDestroy can cancel whichever
 * request is in flight before closing the DAOs.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.AppModulesDao;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.FunctionDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.db.dao.ShouyeDao;
import com.rennomex.yunxiao.model.BasicSchoolRespModel;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 依次拉取当前用户、班级、孩子、学校和应用模块数据并存库，完成后进入 MainActivity；
 * 若为刷新，先清空表数据再拉取
 */

public class PrepareDataAct extends BaseActivity {

	ProgressBar progressBar_data;
	/**
	 * Message code posted by cleanDataRunnable when clearing is done; the handler treats it
	 * separately from ERROR_CODE and NETWORK_FAIL_CODE.
	 */
	private static final int CLEANDATA = 500;
	private static final String TAG = "PrepareDataAct";
	long currentUserStart;

	private List<School> schoolList;
	private List<CurrentUser> currentUserList;

	private Gson gson;
	// 错误状态码
	private static final int ERROR_CODE = 201;
	// 网络请求异常
	private static final int NETWORK_FAIL_CODE = 404;
	/**
	 * Last message obtained by cleanDataRunnable on its worker thread; handleMessage's parameter
	 * of the same name shadows it.
	 */
	private Message msg;

	/**
	 * Each DAO is created on the application context in onCreate; every chain step writes its data
	 * through one of them.
	 */
	private CurrentUserDao currentUserDao;
	private SchoolDao schoolDao;
	private ClassesDao classesDao;
	private ChildrenDao childrenDao;
	private ShouyeDao shouyeDao;
	private AppModulesDao appModulesDao;
	private FunctionDao functionDao;

	LoadingDialog dialog;
	private YxApi yx;
	private DBHelper dbHelper;
	private Subscription subscription;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prepare_data);
		MyApplication.getInstance().exitExceptCurrent();
		dbHelper = DBHelper.getInstance(this);
		progressBar_data = (ProgressBar) findViewById(R.id.progressBar_data);
		gson = new Gson();
		// Neither touching outside nor back cancels the dialog, so it stays up until CLEANDATA
		// dismisses it.
		dialog = new LoadingDialog(PrepareDataAct.this,
				getResources().getString(R.string.cleaning_data));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		currentUserDao = new CurrentUserDao(getApplicationContext());
		schoolDao = new SchoolDao(getApplicationContext());
		classesDao = new ClassesDao(getApplicationContext());
		childrenDao = new ChildrenDao(getApplicationContext());
		shouyeDao = new ShouyeDao(getApplicationContext());
		appModulesDao = new AppModulesDao(getApplicationContext());
		functionDao = new FunctionDao(getApplicationContext());
		currentUserStart = System.currentTimeMillis();
		yx = YxService.createYxService();
		// On refresh the tables and preferences are cleared off the main thread before any
		// request; otherwise the chain starts straight away.
		if (getIntent().getBooleanExtra("isRefresh", false)) {
			dialog.show();
			new Thread(cleanDataRunnable).start();
		} else {
			Net4CurrentUser();
		}
	}

	/**
	 * 当子类要改变默认也不设置TitleBar的时候，覆盖hasTitle并返回false即可
	 *
	 */
	@Override
	protected boolean hasTitle() {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Cancel the step in flight first so its callback cannot write through the DAOs closed
		// below or start another screen.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		super.onDestroy();
		// A dialog still showing is dismissed so its window is not left on a destroyed activity.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (currentUserDao != null) {
			currentUserDao.closeDb();
		}
		if (schoolDao != null) {
			schoolDao.closeDb();
		}
		if (classesDao != null) {
			classesDao.closeDb();
		}
		if (childrenDao != null) {
			childrenDao.closeDb();
		}
		if (shouyeDao != null) {
			shouyeDao.closeDb();
		}
		if (functionDao != null) {
			functionDao.closeDb();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user cannot leave mid-preparation; other keys go to the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Started on a new thread each time, it clears the tables with cleanTableData4Refresh and all
	 * preferences, then posts CLEANDATA so the chain resumes on the handler's thread.
	 */
	Runnable cleanDataRunnable = new Runnable() {
		@Override
		public void run() {
			dbHelper.cleanTableData4Refresh();
			SpfUtils.cleanAll(getApplicationContext());
			msg = handler.obtainMessage();
			msg.what = CLEANDATA;
			msg.sendToTarget();
		}
	};
	/**
	 * Created along with the activity on the main thread, so handleMessage and the chain it
	 * restarts run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both failure codes show a toast and rerun the cleanup, which through CLEANDATA
			// restarts the whole chain from the current user.
			case NETWORK_FAIL_CODE:
				ToastUtils.show(
						getApplicationContext(),
						getResources()
								.getString(R.string.network_fail));
				dialog.show();
				new Thread(cleanDataRunnable).start();
				break;
			case ERROR_CODE:
				// msg.obj must be a String for this case, or the cast fails.
				ToastUtils.show(
						getApplicationContext(),
						(String) msg.obj);
				dialog.show();
				new Thread(cleanDataRunnable).start();
				break;
			case CLEANDATA:
				dialog.dismiss();
				// Cleanup finishes on another thread, so the activity may already be destroyed; in
				// that case the chain is not started.
				if (!isDestroyed()) {
					Net4CurrentUser();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * A failed step runs the shared handler. If cleanTableData4Quit returns true, it also clears
	 * preferences and returns to login.
	 */
	private void onStepFailed(Throwable throwable) {
		// The shared handler runs first whatever the cleanup returns; when cleanTableData4Quit
		// returns false the activity stays here with the chain stopped.
		ApiException.exceptionHandler(this, throwable);
		if (dbHelper.cleanTableData4Quit()) {
			SpfUtils.cleanAll(getApplicationContext());
			startActivity(new Intent(this, LoginAct2.class));
			finish();
		}
	}

	/**
	 * The chain runs user, classes, children, schools, then app modules, setting progress to 30,
	 * 40, 60, 80 and 100. Each step starts the next only on success. A failure in any of the
	 * five steps runs onStepFailed.
	 */
	private void Net4CurrentUser() {

		subscription = yx.getBasicCurrentUser()
                .subscribeOn(Schedulers.io())
				.flatMap(YxService::<List<CurrentUser>>flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentUsers -> {
                    // An empty list leaves the stored user and preferences untouched, but the
                    // chain still moves on.
                    if (currentUsers != null && currentUsers.size() != 0) {
						// Rows are replaced, not merged: all are deleted, then the new list is
						// inserted.
						currentUserDao.delete_currentUser_all();
						currentUserDao.insert_currentUser(currentUsers);
                        // The first user in the list is taken as the current one for nick, id and
                        // points.
                        SpfUtils.putUserNick(getApplicationContext(),
                                    currentUsers.get(0).getUser_nick());
                        SpfUtils.putUserID(getApplicationContext(), currentUsers.get(0).getUserId());
						// NumberUtils.toInt turns points that are null or not a number into 0, so
						// "12" stores 12 and "12a" stores 0.
						Spf4RefreshUtils.setjifen(PrepareDataAct.this,
								NumberUtils.toInt(currentUsers.get(0).getPoints()),
								currentUsers.get(0).getYxlevel(), false);
					}
					Log.d(TAG, "currentUsers--" + currentUsers.toString());
					progressBar_data.setProgress(30);
					Net4Class();
				}, this::onStepFailed);
	}

	private void Net4Class() {
		subscription = yx.getBasicClasses()
                .subscribeOn(Schedulers.io())
				.flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classes -> {
							Log.d(TAG, "classes--" + classes.toString());
							// Unlike the user, school and module steps, classes are cleared and
							// reinserted even when the list is empty.
							classesDao.delete_classes_all();
							classesDao.insert_classes(classes);
							progressBar_data.setProgress(40);
							Net4Children();
						}, this::onStepFailed);
	}

	private void Net4Children() {
		subscription = yx.getBasicChildren()
				.subscribeOn(Schedulers.io())
				.flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( childrens -> {
							Log.d(TAG, "childrens--" + childrens.toString());
							// Children are replaced the same way, with no empty-list check.
							childrenDao.delete_children_all();
							childrenDao.insert_children(childrens);
							progressBar_data.setProgress(60);
							Net4School();
						}, this::onStepFailed);

	}
	private void Net4School() {

		subscription = yx.getBasicSchools()
                .subscribeOn(Schedulers.io())
				.flatMap(YxService::<List<BasicSchoolRespModel>>flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicSchoolRespModels -> {
							Log.d(TAG, "schools--" + basicSchoolRespModels.toString());
							Log.d(TAG, "schools-course-" + basicSchoolRespModels.toString());
							// An empty school list keeps the saved school id, count and table, and
							// only advances progress.
							if (basicSchoolRespModels != null && basicSchoolRespModels.size() != 0) {
								// Picks the school to keep selected: with no saved id the first
								// school is used; a saved id stays if listed, so saved B with [A,
								// B] stays B and with [A, C] becomes A.
								if (StringUtils.isEmpty(Spf4RefreshUtils.getSchoolId(getApplicationContext()))) {
									Spf4RefreshUtils.putSchoolId(getApplicationContext(), basicSchoolRespModels.get(0).getSchoolId());

								} else {
									// 已保存的学校不在列表中时，改用第一所学校
									boolean isHad = false;
									// The loop does not stop at a match; scanning the rest leaves
									// the same result.
									for (BasicSchoolRespModel s : basicSchoolRespModels) {
										if (StringUtils.isEquals(s.getSchoolId(), Spf4RefreshUtils.getSchoolId(getApplicationContext()))) {
											isHad = true;
										}
									}
									if (!isHad) {
										Spf4RefreshUtils.putSchoolId(getApplicationContext(), basicSchoolRespModels.get(0).getSchoolId());

									}
								}
								Spf4RefreshUtils.putMySchoolCount(getApplicationContext(), basicSchoolRespModels.size());
								schoolDao.delete_school_all();
								schoolDao.insert_school(basicSchoolRespModels);
							}
							progressBar_data.setProgress(80);
							net4SchoolModules();
						}, this::onStepFailed);

	}

	/**
	 * A failure here runs the error handler and, like the earlier steps, may return to login.
	 */
	private void net4SchoolModules() {

		subscription = yx.getSchoolAppModules()
                .subscribeOn(Schedulers.io())
				.flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appModulesRespModels -> {
							Log.d(TAG, "appModulesRespModels--" + appModulesRespModels.toString());
							// An empty module list keeps the rows already stored.
							if (appModulesRespModels.size() != 0) {
								appModulesDao.delete_AppModulesRespModel_all();
								appModulesDao.insert_AppModulesRespModel(appModulesRespModels);
							}
							progressBar_data.setProgress(100);
							Intent intent = new Intent(this, MainActivity.class);
							// intentActivity is forwarded to MainActivity only when the incoming
							// extra is non-empty.
							if (!StringUtils.isEmpty(getIntent().getStringExtra("intentActivity"))) {
								intent.putExtra("intentActivity", getIntent().getStringExtra("intentActivity"));

							}
							startActivity(intent);
							// The slide animation is set right after startActivity, and finishing
							// removes this screen from the back stack.
							this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
							this.finish();
						}, this::onStepFailed);

	}

	/**
	 * Asks the NetConnection service for the school-binding status using the saved username and
	 * auth code. It stores the status and message from the first JSON object, then routes to
	 * RelationSchoolAct when the status is 3 and to MainActivity otherwise.
	 */
	private void Net4CheckBindStatus() {
		Map<String,Object> pmap = new HashMap<>();
				pmap.put("serviceId","UserApplyForRelateToSchoolService$$ChkUserApplyForRelateToSchool$$V01");
				pmap.put("username",Spf4RefreshUtils.getUsername(this));
				pmap.put("authCode",Spf4RefreshUtils.getAuthCode(this));
		new NetConnection(PrepareDataAct.this,
				new NetConnection.SuccessCallback() {
					@Override
					public void onSuccess(JSONArray result) {
						Log.d(TAG, result.toString());
						try {
							if (result.getJSONObject(0).getBoolean("success")) {
								SpfUtils.putBindSchoolStatus(
										getApplicationContext(), result
												.getJSONObject(0).getInt(
														"status"));
								SpfUtils.putBindSchoolMsg(
										getApplicationContext(), result
												.getJSONObject(0).getString(
														"msg"));
							} else {
								// A reply without success stores status 3, which the check below
								// sends to RelationSchoolAct.
								SpfUtils.putBindSchoolStatus(
										getApplicationContext(), 3);
							}
							progressBar_data.setProgress(100);
							Intent intent;
							if (3 == SpfUtils.getBindSchoolStatus(PrepareDataAct.this)) {
								intent = new Intent(
										PrepareDataAct.this,
										RelationSchoolAct.class);
								intent.putExtra("fromPrepareDataAct", true);
							} else {
								intent = new Intent(PrepareDataAct.this,
										MainActivity.class);
							}
							startActivity(intent);
							PrepareDataAct.this.overridePendingTransition(
									R.anim.into_left, R.anim.out_left);
							PrepareDataAct.this.finish();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new NetConnection.FailCallback() {
					@Override
					public void onFail(String result) {
						// Same quit path as onStepFailed but without the ApiException handler.
						if (dbHelper.cleanTableData4Quit()) {
							SpfUtils.cleanAll(getApplicationContext());
							startActivity(new Intent(PrepareDataAct.this, LoginAct2.class));
                            finish();
						}
					}
				}, pmap);
	}
}
