/*
 * Asks the server for the latest app version once the views are set up, and lets the user download
 * it through UpdateService. checkUpdate compares the server's version code with the installed one.
 * If the server's is newer, it swaps the message for a details panel and keeps the download URL in
 * url; otherwise the message says the current version is the latest. The download button requires
 * a network connection and storage permission, then passes url to the service.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.service.UpdateService;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.PermissionPageUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateAct extends BaseActivity implements View.OnClickListener {
	private TextView version;
	private TextView size;
	private TextView info;
	private Button download;
	private LinearLayout lin;
	private TextView msg;
	/**
	 * Stays null unless checkUpdate finds a newer version.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
	}

	@Override
	protected void initView() {
		this.setTitle(R.string.jianchagengxin);

		msg = (TextView) findViewById(R.id.msg_update);
		lin = (LinearLayout) findViewById(R.id.lin_update);
		version = (TextView) findViewById(R.id.versionNum_update);
		size = (TextView) findViewById(R.id.size_update);
		info = (TextView) findViewById(R.id.info_update);
		download = (Button) findViewById(R.id.down_update);
		Drawable normal = SelectorUtils.createRoundDrawable(
				getResources().getColor(R.color.white),
				getResources().getColor(R.color.province_line_border), 8);
		Drawable pr = SelectorUtils.createRoundDrawable(
				getResources().getColor(R.color.list_selected),
				getResources().getColor(R.color.province_line_border), 8);
		download.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr,
				pr));
		download.setOnClickListener(this);
		checkUpdate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.down_update:
			if (Network.isNetwork(UpdateAct.this)) {
				// A true result leads to the permission prompt instead of starting the download.
				boolean isNeedCheckPermission = PhoneInformationUtils.checkStoragePermission(this);
				if(isNeedCheckPermission){
					showPermissionDialog();
				}else {
					// Both stored flags are set to true before the download service starts.
					SpfUpdateUtils.putShowPrivacy(getApplicationContext(), true);
					SpfUpdateUtils.putIsOpen(getApplicationContext(), true);
					ToastUtils.show(UpdateAct.this, getString(R.string.uploading_ver));
					Intent intent = new Intent(UpdateAct.this, UpdateService.class);
					// 将anpk名称传到服务并启动
					intent.putExtra("Key_App_Name", "yunxiaoApp");
					intent.putExtra("Key_Down_Url", url);
					startService(intent);
				}
			} else {
				ToastUtils.show(UpdateAct.this, R.string.network_fail);
			}
			break;

		default:
			break;
		}
	}

	private void showPermissionDialog() {
		new CustomDialog.Builder(this).setTitle("提示").setMessage("请开启云校的存储权限")
				.setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens the app's permission page. The download is not retried automatically,
                    // so the user taps the button again after granting permission.
                    PermissionPageUtils.jumpPermissionPage(this);
                }).show();

	}

	public void checkUpdate() {
		YxService4Hrb.createYxService4Yx().getAppVersion()
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(appVersionRespModel -> {
					// Only a strictly greater server code counts as an update. For example, server
					// 42 against installed 41 shows the panel, while equal codes show the
					// up-to-date text.
					if (appVersionRespModel.getVersionCode() > PhoneInformationUtils
							.getAppVersionCode(this)) {
						msg.setVisibility(View.GONE);
						lin.setVisibility(View.VISIBLE);
						version.setText("版本:" + appVersionRespModel.getVersionName());
						info.setText(appVersionRespModel.getIntroduction());
						url = appVersionRespModel.getDownloadUrl();
					} else {
						msg.setText("当前版本"+appVersionRespModel.getVersionName()+"\n已是最新版本");
					}
				}, throwable -> {
					// Errors go to the shared handler, and the screen keeps its initial message.
					ApiException4Hrb.exceptionHandler(UpdateAct.this, throwable);
				});

	}
}
