/*
 * Settings screen that fills a list of rows, opens other screens from them, refreshes the user's
 * data and signs the user out. initView wires every row to onClick and assigns the refresh, dialog
 * and helper fields that onClick and logout later use, so it has to run before any click. Refresh
 * logs in again with the stored credentials, saves the returned session data, then opens a
 * data-preparation screen. Sign-out goes through a bottom dialog into logout, which clears local
 * tables, push tags and preferences before moving to another screen. Clearing push tags reports to
 * mTagsCallback, which can retry a timed-out request through mHandler a minute later.
 */
package com.rennomex.yunxiao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.DBHelper;
import com.rennomex.yunxiao.model.Login4hrbReqModel;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.PhoneInformationUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySetAct extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Shared by every navigation branch, including the logout and login callbacks; each branch
	 * builds a new Intent before starting it.
	 */
	private Intent intent;
	/**
	 * Bottom sign-out confirmation; rebuilt on each tap of the quit row and dismissed by either of
	 * its buttons.
	 */
	private Dialog dialog4quit;
	private DBHelper helper;
	/**
	 * Progress dialog shown when logout starts; every logout branch dismisses it.
	 */
	private LoadingDialog dialog;
	
	/**
	 * Kept as a field so the login callbacks can enable the refresh row again after it was
	 * disabled on tap.
	 */
	private RelativeLayout refresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_set);
		
	}
	
	
	@Override
	public void initView() {
		hidebtn_right();
		setTitle(R.string.shezhi);
		
		RelativeLayout xieyi = (RelativeLayout) findViewById(R.id.xy_layout_my_fragment);
		xieyi.setOnClickListener(this);
		RelativeLayout yinsixieyi = (RelativeLayout) findViewById(R.id.xy_layout_myyinsi_fragment);
		yinsixieyi.setOnClickListener(this);
		RelativeLayout help = (RelativeLayout) findViewById(R.id.help_layout_my_fragment);
		help.setOnClickListener(this);
		RelativeLayout remind_salf = (RelativeLayout) findViewById(R.id.remind_salf);
		remind_salf.setOnClickListener(this);
		RelativeLayout guide = (RelativeLayout) findViewById(R.id.guide_layout_my_fragment);
		guide.setOnClickListener(this);
		
		RelativeLayout remind = (RelativeLayout) findViewById(R.id.remind_my_set);
		remind.setOnClickListener(this);
		RelativeLayout common = (RelativeLayout) findViewById(R.id.common_my_set);
		common.setOnClickListener(this);
		refresh = (RelativeLayout) findViewById(R.id.refresh_my_set);
		refresh.setOnClickListener(this);
		RelativeLayout update = (RelativeLayout) findViewById(R.id.update_my_set);
		update.setOnClickListener(this);
		RelativeLayout quit = (RelativeLayout) findViewById(R.id.quit_my_set);
		quit.setOnClickListener(this);
		
		RelativeLayout num = (RelativeLayout) findViewById(R.id.num_account);
		ImageView imageView = (ImageView) findViewById(R.id.right_arrows_text_set);
		// 设置为不可点击，并隐藏箭头
		num.setClickable(false);
		// Because setClickable(false) runs just before, this test always takes the else branch.
		if (num.isClickable()) {
			imageView.setVisibility(View.VISIBLE);
		}else {
			imageView.setVisibility(View.INVISIBLE);
		}
		
		// The account row is the only one that shows a value, the stored username, in its content
		// text.
		setData(num, R.string.yx_num,Spf4RefreshUtils.getUsername(this));
		setData(remind_salf, R.string.set_salf);
		setData(remind, R.string.set_remind);
		setData(common, R.string.set_common);
		setData(xieyi, R.string.my_xieyi);
		setData(yinsixieyi, R.string.my_xieyiyinsi);
		setData(help, R.string.my_help);
		setData(guide, R.string.my_guide);
		
		setData(refresh, R.string.shuaxinshuju);
		setData(update, R.string.jianchagengxin);
		setData(quit, R.string.quit);
		
		// Can be dismissed by touching outside, so a user can close the progress indicator while
		// logout is still running.
		dialog = new LoadingDialog(this, getString(R.string.exiting));
		dialog.setCanceledOnTouchOutside(true);
		helper = DBHelper.getInstance(this);
	}
	/**
	 * Sets the row title from a string resource and hides its arrow when the title text is exactly
	 * "云校号". The content text is shown only for a non-empty value; otherwise it keeps its layout
	 * visibility.
	 */
	private void setData(RelativeLayout layout, int stringRes, String content) {
		TextView title = (TextView) layout.findViewById(R.id.title_text_set);
		title.setText(stringRes);
		ImageView right_arrows_text_set = (ImageView) layout.findViewById(R.id.right_arrows_text_set);
		if (StringUtils.isEquals(title.getText().toString(), "云校号")) {
			right_arrows_text_set.setVisibility(View.INVISIBLE);
		}
		if(!StringUtils.isEmpty(content)){
			TextView con = (TextView) layout.findViewById(R.id.content_text_set);
			con.setVisibility(View.VISIBLE);
			con.setText(content);
		}
	}
	/**
	 * Sets the title for rows without a value and styles the update and quit rows. For the update
	 * row, a stored version code higher than the installed one (for example 12 against 11) shows
	 * the new_version badge. The quit row gets a red title and no arrow.
	 */
	private void setData(RelativeLayout layout, int stringRes) {
		if (stringRes == R.string.jianchagengxin) {
			
			if(Spf4RefreshUtils.getAppVersionCode(MySetAct.this) > PhoneInformationUtils.getAppVersionCode(this)){
				TextView content = (TextView) layout.findViewById(R.id.content_text_set);
				content.setVisibility(View.VISIBLE);
				content.setBackgroundResource(R.drawable.new_version);
			}
			
		}
		TextView title = (TextView) layout.findViewById(R.id.title_text_set);
		title.setText(stringRes);
		if (stringRes == R.string.quit) {
			title.setTextColor(getResources().getColor(R.color.red));
			ImageView right_arrows_text_set = (ImageView) layout.findViewById(R.id.right_arrows_text_set);
			right_arrows_text_set.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case matches a row id wired in initView; an unmatched id does nothing.
		switch (v.getId()) {
		case R.id.remind_salf:
			intent = new Intent(this,SalfAvt.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.remind_my_set:
			MobclickAgent.onEvent(this, "set_app_Reminder_settings");
			intent = new Intent(this,RemindSet.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.common_my_set:
			MobclickAgent.onEvent(this, "set_app_Common_settings");
			intent = new Intent(this,TongYong.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.xy_layout_my_fragment:
			intent = new Intent(this,WwwAct.class);
			// Both agreement rows load the same asset page; only the title and xieyiType differ (2
			// here, 1 for the privacy row).
			intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
			intent.putExtra("titlename", "用户协议");
			intent.putExtra("share", true);
			intent.putExtra("xieyiType", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.xy_layout_myyinsi_fragment:
			intent = new Intent(this,WwwAct.class);
			intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
			intent.putExtra("titlename", "隐私政策");
			intent.putExtra("share", true);
			intent.putExtra("xieyiType", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.help_layout_my_fragment:
			MobclickAgent.onEvent(this, "set_app_help_feedback");
			intent = new Intent(this,SetAdviseAct.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.guide_layout_my_fragment:
			MobclickAgent.onEvent(this, "set_app_Newbie_Guide");
			intent = new Intent(this,NewZn.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.refresh_my_set:
			// The row is disabled before the request so repeated taps cannot start several logins;
			// both login callbacks enable it again.
			if (Network.isNetwork(getApplication())) {
				refresh.setEnabled(false);
				login();
			} else {
				ToastUtils.show(getApplicationContext(),
						getResources().getString(R.string.network_fail));
			}
			break;
		case R.id.update_my_set:
			intent = new Intent(this,UpdateAct.class);
			startActivity(intent);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.quit_my_set:
			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.selectquit, null);
		    LinearLayout lin = (LinearLayout) layout.findViewById(R.id.lin);

			// Normal and pressed drawables come from the same call with the same arguments, so
			// pressing the dialog body does not change its look.
			Drawable normal = SelectorUtils.createRoundDrawable(getResources()
					.getColor(R.color.white), 0, 30);
			Drawable pr = SelectorUtils.createRoundDrawable(getResources()
					.getColor(R.color.white), 0, 30);
			lin.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr,
					pr));
			
			// The window is anchored to the bottom, centred, with a slide-style animation before
			// show().
			dialog4quit = new AlertDialog.Builder(this).create();
			Window window = dialog4quit.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			window.setWindowAnimations(R.style.main_menu_animstyle);
			dialog4quit.onWindowAttributesChanged(lp);
			window.setAttributes(lp);
			dialog4quit.show();
			WindowManager manager = getWindowManager();
			Display d = manager.getDefaultDisplay();
			WindowManager.LayoutParams l = dialog4quit.getWindow().getAttributes();
			// The width is taken from the default display, so the dialog is meant to span the full
			// screen width.
			l.width = d.getWidth();
			dialog4quit.getWindow().setAttributes(lp);
			// Set after show(), so the inflated layout replaces the dialog's default content.
			dialog4quit.getWindow().setContentView(layout);
			Button quxiao = (Button) layout.findViewById(R.id.quxiao);
			Button quit = (Button) layout.findViewById(R.id.quit);
			
			// Dismisses the confirmation first so only the loading dialog from logout stays on
			// screen.
			quit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog4quit.dismiss();
					logout();
				}
			});
			
			quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog4quit.dismiss();
				}
			});
			
			break;
		}
		
	}
	/**
	 * Branches on whether the chat connection is live. When connected, the chat session is closed
	 * first and local cleanup runs only on success, then the app returns to MainActivity. When not
	 * connected, cleanup runs at once and the app opens LoginAct2.
	 */
	void logout() {
		dialog.show();
		if(EMChatManager.getInstance().isConnected()){
			MyApplication.getInstance().logout(new EMCallBack() {
				
				@Override
				public void onSuccess() {
					MobclickAgent.onEvent(MySetAct.this, "set_app_sing_out");
					runOnUiThread(new Runnable() {
						public void run() {
							// If the table wipe fails, push tags and preferences are kept and a
							// toast appears, but the steps after this block still run and leave
							// the screen.
							if (helper.cleanTableData4Quit()) {
								
								dialog.dismiss();
								// An empty tag set clears this device's push tags; the outcome
								// arrives in mTagsCallback.
								JPushInterface.setTags(getApplicationContext(), new HashSet(), mTagsCallback);
								Spf4RefreshUtils.clearAll(getApplicationContext());
								SpfUtils.cleanAll(getApplicationContext());
							} else {
								dialog.dismiss();
								ToastUtils.show(getApplicationContext(), "清除数据失败，请重试！");
							}
							// Written after the preference wipe above so that these two values
							// survive it.
							SpfUpdateUtils.putIsYunXiao(MySetAct.this, true);
							Spf4RefreshUtils.putIsModifyInfo(MySetAct.this, false);
							// Closes the other open activities before starting MainActivity with
							// CLEAR_TOP, and this one then finishes itself.
							MyApplication.getInstance().exitExceptCurrent();
							intent = new Intent(getApplicationContext(),MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							overridePendingTransition(R.anim.into_left, R.anim.out_left);
							MobclickAgent.onProfileSignOff();
							finish();
						}
					});
				}
				
				@Override
				public void onProgress(int progress, String status) {
	
				}
				
				// On chat logout failure nothing is cleared and the user stays on this screen.
				@Override
				public void onError(int code, String message) {
					runOnUiThread(new Runnable() {
						public void run() {
							dialog.dismiss();
							ToastUtils.show(getApplicationContext(), "退出失败，请重试！");
						}
					});
				}
			});
		}else{
			runOnUiThread(new Runnable() {
				public void run() {
					// Read before the preferences are wiped and written back at the end, so this
					// one stored value survives the sign-out.
					String xieyi = "";
					if (!Spf4RefreshUtils.getXieyi(MySetAct.this).equals("")) {
						xieyi = Spf4RefreshUtils.getXieyi(MySetAct.this);
					}
					if (helper.cleanTableData4Quit()) {
						dialog.dismiss();
						JPushInterface.setTags(getApplicationContext(), new HashSet(), mTagsCallback);
						Spf4RefreshUtils.clearAll(getApplicationContext());
						SpfUtils.cleanAll(getApplicationContext());
					} else {
						dialog.dismiss();
						ToastUtils.show(getApplicationContext(), "清除数据失败，请重试！");
					}
					MyApplication.getInstance().exitExceptCurrent();
					intent = new Intent(getApplicationContext(),LoginAct2.class);
					intent.putExtra("exitPager", "exitPager");
					startActivity(intent);
					overridePendingTransition(R.anim.into_left, R.anim.out_left);
					finish();
					Spf4RefreshUtils.putXieyi(MySetAct.this, xieyi);
				}
			});
		}
	}
	
	/**
	 * Logs in again with the stored name and password. The request runs on the io scheduler and
	 * the result is handled on the main thread. On success the session data is saved, and both
	 * outcomes open a data-preparation screen with isRefresh set.
	 */
	private void login() {
		final String passWord = Spf4RefreshUtils.getPassWord(this);
		final String logName = Spf4RefreshUtils.getLogName(this);
		Login4hrbReqModel model = new Login4hrbReqModel();
		model.setUsername(logName);
		model.setPassword(passWord);
		YxApi4Hrb yxApi4Hrb = YxService4Hrb.createYxService4Yx();
		yxApi4Hrb.loginV4(model)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(login4hrbRespModel -> {
					refresh.setEnabled(true);
			        Log.d("Login",login4hrbRespModel.toString());
			        MobclickAgent.onProfileSignIn(login4hrbRespModel.getUsername());
			        // The token is saved with a "Bearer " prefix, so readers of this value get a
			        // ready-made authorization header.
			        Spf4RefreshUtils.putJwt(this, "Bearer " + login4hrbRespModel.getJwt());
			        Spf4RefreshUtils.putIsNewPlf(this, login4hrbRespModel.isIs_new_plf());
			        Spf4RefreshUtils.setUsernameAndAuthCode(this,
			                login4hrbRespModel.getUsername(),
			                login4hrbRespModel.getAuthcode());
			        Spf4RefreshUtils.setPassWord(getApplicationContext(),
			                passWord);
			        // The MD5 digest of the same stored password is saved next to the plain one.
			        Spf4RefreshUtils.setMD5PassWord(getApplicationContext(),
			                MD5Utils.get32MD5Str(passWord));
			        Spf4RefreshUtils.setLogName(getApplicationContext(), logName);
					Spf4RefreshUtils.putNickName(getApplicationContext(),
							login4hrbRespModel.getNickname());
					Spf4RefreshUtils.putUserId(getApplicationContext(),
							login4hrbRespModel.getUserid());
					// isNewPlf is read back after being stored at the top of this callback, so the
					// server's fresh flag picks the screen.
					if (Spf4RefreshUtils.isNewPlf(this)) {
						intent = new Intent(getApplicationContext(),
								PrepareDataNewAct.class);
						intent.putExtra("isRefresh",
								true);
					} else {
						intent = new Intent(getApplicationContext(),
								PrepareDataAct.class);
						intent.putExtra("isRefresh", true);
					}
					startActivity(intent);
					overridePendingTransition(R.anim.into_left, R.anim.out_left);
				}, throwable -> {
					refresh.setEnabled(true);
					
					if (Spf4RefreshUtils.isNewPlf(this)) {
						intent = new Intent(getApplicationContext(),
								PrepareDataNewAct.class);
						intent.putExtra("isRefresh",
								true);
					} else {
						intent = new Intent(getApplicationContext(),
								PrepareDataAct.class);
						intent.putExtra("isRefresh", true);
					}
					startActivity(intent);
					overridePendingTransition(R.anim.into_left, R.anim.out_left);
				});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * What value for mHandler messages that retry setting push tags.
	 */
	private static final int MSG_SET_TAGS = 1002;
	
	/**
	 * Runs on the thread that created the activity. It repeats the tag update with a null alias
	 * and the tag set carried in msg.obj, and reports again to mTagsCallback.
	 */
	private final Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_TAGS:
				Log.d("Yx", "Set tags in handler." + msg.obj);
				JPushInterface.setAliasAndTags(MyApplication.getInstance(),
						null, (Set<String>) msg.obj,
						mTagsCallback);
				break;
			default:
				Log.i("Yx", "Unhandled msg - " + msg.what);
			}
		}
	};
	
	/**
	 * Handles the push service result. Code 0 is only logged. Code 6002 (timeout) re-sends the
	 * same tags through mHandler after 1000 * 60 = 60000 ms, but only while a network is
	 * available. Since the retry reports here again, repeated timeouts keep rescheduling one
	 * minute apart. Any other code is only logged as an error.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "logout_Set tag and alias success";
				Log.i("Yx", logs);
				break;

			case 6002:
				logs = "logout_Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i("Yx", logs);
				if (NetworkUtils
						.isNetwork(MyApplication.getInstance())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				} else {
					Log.i("Yx", "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e("Yx", logs);
			}
		}
	};
}
