/*
 * Shows and edits the signed-in user's profile: nickname, real name, gender, motto, birthday and
 * avatar. initView reads the first row of the local CurrentUser table and fills the labels. Clicks
 * go through onClick to bottom dialogs, an inline wheel date picker, or other screens started for
 * a result. Gender, birthday and avatar changes are posted with NetConnection using the username
 * and authCode from preferences, and each success callback writes the new value back to the local
 * row through currentUserDao. The avatar path runs camera or gallery, then the system crop
 * activity, then setPicToView and NetImage, with onActivityResult chaining the steps by request
 * code.
 */
package com.rennomex.yunxiao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.BitmapUtil;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.rennomex.yunxiao.view.wheelview.OnWheelScrollListener;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.NumericWheelAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人基本信息页面
 */
public class MyBasicInformationAct extends BaseActivity implements OnClickListener {
	static final int DATE_DIALOG_ID = 0;
	private TextView nameTextView;
	private TextView realNameTextView;
	private TextView sexTextView;
	private TextView mottoTextView;
	/**
	 * Account name read from preferences in initView; every request sends it, and every local
	 * write selects the row by this username.
	 */
	private String username;
	private String authCode;
	// 相机请求码
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	// 相册请求码
	private static final int PHOTO_REQUEST_GALLERY = 2;
	// 裁剪结果请求码
	private static final int PHOTO_REQUEST_CUT = 3;
	// 修改名字结果请求码
	private static final int NAME_CODE = 101;
	// 修改座右铭结果请求码
	private static final int ZUOYOUMING_CODE = 102;
	// 弹出的选择对话框
	private Dialog dialog;
	// 头像
	private RoundImageView faceImage;
	/** 现在的SD卡根目录 */
	public static String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	/** 保存路径 */
	public static String NO_CLEAR_CACHE = ROOT + "/yunxiao/noclearcaches/";
	// 男对勾
	ImageView man_gou;
	// 女对勾
	ImageView woman_gou;
	/**
	 * Gender code sent by NetSex, 0 for 女 and 1 otherwise; kept in a field because the success
	 * callback writes it to the local row after the request returns.
	 */
	int sex;
	// 保存头像路径
	File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
	// 个人更换头像位图
	Bitmap photo;
	// 上传图片初始化
	String UPLOADPATH = NO_CLEAR_CACHE;
	/**
	 * PNG bytes built in NetImage; null when no bitmap is available, and still passed as the
	 * single byte part of the upload.
	 */
	byte[] imgBytes;
	/**
	 * DAO for the local CurrentUser table; each profile change is written back through it only
	 * after the server answers with success.
	 */
	private CurrentUserDao currentUserDao;
	/**
	 * Rows loaded once in initView; only the first row is ever read.
	 */
	List<CurrentUser> currentUserList;
	// 加载条
	private LoadingDialog loadingDialog;

	// 生日
	long bir;
	/**
	 * Birthday timestamp as text; NetBir sets it before sending and its success callback parses it
	 * back, so the callback stores whatever the field holds when the response arrives.
	 */
	String birstr;
	private TextView tv_bri;
	private LinearLayout farmae_bir;
	private LayoutInflater inflater = null;
	View view = null;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Holds the inflated date picker; assigned only when a user row exists, which is why the
	 * birthday click checks it for null.
	 */
	LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output path saved in onSaveInstanceState; the field initializer
		// would otherwise pick a new time-stamped name, and the capture result would be read from
		// a file the camera never wrote.
		if (savedInstanceState != null) {
			tempFile = new File(savedInstanceState.getString("temp_file"));
		}
		setContentView(R.layout.mybasic_information);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the activity can be destroyed while the camera app is in front, and
		// onActivityResult must still find the same file.
		outState.putString("temp_file", tempFile.getPath());
	}

	@Override
	protected void initView() {
		// Both values come from preferences and are sent with every request this screen makes.
		username = Spf4RefreshUtils.getUsername(getApplicationContext());
		authCode = Spf4RefreshUtils.getAuthCode(getApplicationContext());
		farmae_bir = (LinearLayout) findViewById(R.id.farmae_bir);
		ImageUtils.initImageLoader(MyBasicInformationAct.this);
		loadingDialog = new LoadingDialog(MyBasicInformationAct.this, getString(R.string.uploading_data));
		setTitle(R.string.jibenxinxi);

		// 绑定textview
		nameTextView = (TextView) findViewById(R.id.mybasic_name);
		realNameTextView = (TextView) findViewById(R.id.mybasic_real_name);
		mottoTextView = (TextView) findViewById(R.id.mybasic_motto);

		LinearLayout name_lin = (LinearLayout) findViewById(R.id.name_lin);
		name_lin.setOnClickListener(MyBasicInformationAct.this);
		LinearLayout real_name_lin = (LinearLayout) findViewById(R.id.real_name_lin);
		real_name_lin.setOnClickListener(MyBasicInformationAct.this);
		LinearLayout sex_lin = (LinearLayout) findViewById(R.id.sex_lin);
		sex_lin.setOnClickListener(MyBasicInformationAct.this);

		// 生日 tv
		tv_bri = (TextView) findViewById(R.id.tv_bri);
		LinearLayout zuoyouming_lin = (LinearLayout) findViewById(R.id.zuoyouming_lin);
		zuoyouming_lin.setOnClickListener(MyBasicInformationAct.this);

		LinearLayout bri_lin = (LinearLayout) findViewById(R.id.bri_lin);
		bri_lin.setOnClickListener(MyBasicInformationAct.this);
		sexTextView = (TextView) findViewById(R.id.sex_tv);
		faceImage = (RoundImageView) findViewById(R.id.my_basic_touxiang_img);
		faceImage.setOnClickListener(this);// 更换头像
		RelativeLayout touxiang_lin = (RelativeLayout) findViewById(R.id.touxiang_lin);
		touxiang_lin.setOnClickListener(MyBasicInformationAct.this);
		LinearLayout num_lin = (LinearLayout) findViewById(R.id.num_lin);
		num_lin.setOnClickListener(MyBasicInformationAct.this);
		TextView mybasic_num = (TextView) findViewById(R.id.mybasic_num);

		// 绑定昵称和性别
		currentUserDao = new CurrentUserDao(MyBasicInformationAct.this);
		currentUserList = currentUserDao.queryToList();
		if (currentUserList != null && currentUserList.size() != 0) {
			mybasic_num.setText(currentUserList.get(0).getUsername());
			ImageUtils.showFaceDefaultImg(CropImageUtils.CompressImage(currentUserList.get(0).getFaceImg()), faceImage);
			realNameTextView.setText(currentUserList.get(0).getReal_name());
			// The inflater and ll must be set before getDataPick, which inflates with the inflater
			// and whose buttons hide ll.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ll = (LinearLayout) findViewById(R.id.ll);
			ll.addView(getDataPick());

			// tv_bri and the other labels are bound above, which setNameSex needs; with no stored
			// row none of this runs, the labels are not filled and no picker is built.
			setNameSex(currentUserList);
		}
	}

	// 生日
	private View getDataPick() {
		// Starts from 1970-01-01 and replaces it with the stored birthday when it parses with
		// TimeUtils.DATE_FORMAT_DATE; an empty value or a parse failure keeps the default.
		int curYear = 1970;
		int curMonth = 1;
		int curDate = 1;
		String storedBirthday = currentUserList.get(0).getBrithday();
		if (StringUtils.isEmpty(storedBirthday)) {
			curYear = 1970;
			curMonth = 1;
			curDate = 1;
		} else {
			Date date;
			try {
				date = TimeUtils.DATE_FORMAT_DATE.parse(storedBirthday);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				curYear = cal.get(Calendar.YEAR);
				// Calendar months are 0-based, so 1 is added to get 1 to 12 for the month wheel.
				curMonth = cal.get(Calendar.MONTH) + 1;
				curDate = cal.get(Calendar.DAY_OF_MONTH);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

		}

		// 获得当前的日期，年月。
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		// 将XML中的布局实例化。inflate() 方法接受一个xml资源Id
		view = inflater.inflate(R.layout.wheel_date_picker, null);
		// 找到年月日的WheelView。
		year = (WheelView) view.findViewById(R.id.year);
		// Year wheel covers 1950 through the current year; its item index is the year minus 1950,
		// so 1995 is item 45.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, norYear);
		numericWheelAdapter1.setLabel("年");
		// 将适配器设置给WheelView。
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(false);
		// 为WheelView添加滚动监听。
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		// Months 1 to 12 shown with two digits; the item index is the month minus 1.
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(false);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// The day wheel's length depends on the start year and month, e.g. February 1996 gives 29
		// items.
		initDay(curYear, curMonth);
		day.setCyclic(false);

		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);

		// Positions the wheels on the start date; for 1995-03-07 this selects items 45, 2 and 6.
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds yyyy-MM-dd from the wheel positions, zero-padding month and day below 10:
				// items 45, 2 and 6 give "1995-03-07", which updateDisplay then shows and sends.
				String birthday = new StringBuilder()
						.append((year.getCurrentItem() + 1950))
						.append("-")
						.append(
								(month.getCurrentItem() + 1) < 10 ? "0"
										+ (month.getCurrentItem() + 1)
										: (month.getCurrentItem() + 1))
						.append("-")
						.append(
								((day.getCurrentItem() + 1) < 10) ? "0"
										+ (day.getCurrentItem() + 1) : (day
										.getCurrentItem() + 1)).toString();
				// Hiding both the picker container and the overlay closes the picker; the birthday
				// row click shows them again.
				ll.setVisibility(View.GONE);
				farmae_bir.setVisibility(View.GONE);
				updateDisplay(birthday);

			}
		});
		// Closes the picker without changing the label or sending anything.
		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll.setVisibility(View.GONE);
				farmae_bir.setVisibility(View.GONE);
			}
		});
		return view;
	}

	// 根据当前的年月，更新显示的天数。
	private int getDay(int year, int month) {
		// Day count for a month: 31 for 1, 3, 5, 7, 8, 10 and 12, 30 for the other months, and for
		// February 29 when year % 4 is 0, else 28; 2000 gives 29, 2001 gives 28.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = flag ? 29 : 28;
				break;
			default:
				day = 30;
				break;
		}
		return day;
	}


	/**
	 * Replaces the day wheel's adapter with 1 to the month's length, so moving from a 31-day month
	 * to April leaves 30 items.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this,
				1, getDay(year, month), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}


	// 滚动事件监听器信息
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Runs when the year or month wheel stops, rebuilding the day wheel so its length
			// follows the newly chosen year and month.
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);
			new StringBuilder().append((year.getCurrentItem() + 1950)).append("-").append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)).append("-").append(((day.getCurrentItem() + 1) < 10) ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1)).toString();
		}
	};

	/**
	 * Single handler for the rows registered in initView, dispatched by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 点击头像，弹出拍照选择框
			case R.id.my_basic_touxiang_img:
				MobclickAgent.onEvent(MyBasicInformationAct.this, "user_info_avatar");
				// 返回一个LayoutInflater对象，用来设置需要展示的页面
				LayoutInflater inflater = LayoutInflater
						.from(MyBasicInformationAct.this);
				// 将展示的页面转成LinearLayout对象
				LinearLayout layout = (LinearLayout) inflater.inflate(
						R.layout.selectphoto, null);
				LinearLayout lin = (LinearLayout) layout
						.findViewById(R.id.lin);
				Drawable normal = SelectorUtils.createRoundDrawable(getResources()
						.getColor(R.color.white), 0, 30);
				Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(
						R.color.white), 0, 30);
				lin.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
				// setContentView runs after show() because an AlertDialog installs its own content
				// when first shown, which would replace a view set earlier.
				dialog = new AlertDialog.Builder(MyBasicInformationAct.this).create();
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				// 动画
				window.setWindowAnimations(R.style.main_menu_animstyle);
				dialog.onWindowAttributesChanged(lp);
				window.setAttributes(lp);
				dialog.show();
				Display display = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams l2 = dialog.getWindow().getAttributes();
				l2.width = display.getWidth();
				dialog.getWindow().setAttributes(lp);
				dialog.getWindow().setContentView(layout);
				Button quxiao = (Button) layout.findViewById(R.id.quxiao);
				Button bendi = (Button) layout.findViewById(R.id.bendi);
				Button paizhao = (Button) layout.findViewById(R.id.paizhao);

				bendi.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// 相册
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						// The picked image URI comes back in data under PHOTO_REQUEST_GALLERY and
						// goes straight to the crop step.
						startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
					}
				});

				paizhao.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// 相机
						if (ActivityCompat.checkSelfPermission(MyBasicInformationAct.this, Manifest.permission.CAMERA)
								!= PackageManager.PERMISSION_GRANTED) {
							// Without the camera permission no capture starts; the prompt offers
							// the system settings screen, and the user must come back and tap
							// again.
							new CustomDialog.Builder(MyBasicInformationAct.this)
									.setTitle(R.string.prompt)
									.setMessage(R.string.shexiangtou)
									.setNegativeButton("知道了",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog, int i) {
													dialog.dismiss();
												}
											})
									.setPositiveButton("去设置",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent(Settings.ACTION_SETTINGS);
													startActivity(intent);
													dialog.dismiss();
												}
											}).show();
						} else {
							// The camera writes to tempFile instead of returning data, so
							// onActivityResult reads that file after RESULT_OK.
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 拍照结果输出到临时文件
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(tempFile));
							startActivityForResult(intent,
									PHOTO_REQUEST_TAKEPHOTO);
						}
					}
				});

				quxiao.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				break;
			// 点击姓名区域，跳转到修改姓名页面
			case R.id.name_lin:
				MobclickAgent.onEvent(MyBasicInformationAct.this, "user_info_name");
				Intent intent = new Intent(
						getApplicationContext(),
						MyNameAct.class);
				// 传递姓名
				intent.putExtra("name", nameTextView.getText().toString());
				intent.putExtra("titlename", "姓名");
				// The edited nickname returns under "name" with NAME_CODE and onActivityResult
				// puts it into nameTextView.
				startActivityForResult(intent, NAME_CODE);
				overridePendingTransition(R.anim.into_left, R.anim.out_left);
				break;
			case R.id.real_name_lin:
				// Started without a result, so this screen's real-name label is not refreshed from
				// it here.
				Intent real_name = new Intent(getApplicationContext(), MyRealName.class);
				real_name.putExtra("name", realNameTextView.getText().toString());
				real_name.putExtra("titlename", getString(R.string.real_name));
				startActivity(real_name);
				break;
			// 性别
			case R.id.sex_lin:
				MobclickAgent.onEvent(MyBasicInformationAct.this, "user_info_sex");
				// 返回一个LayoutInflater对象，用来设置需要展示的页面
				LayoutInflater inflaterDl = LayoutInflater
						.from(MyBasicInformationAct.this);
				// 将展示的页面转成LinearLayout对象
				LinearLayout layout1 = (LinearLayout) inflaterDl.inflate(
						R.layout.selectsex, null);
				LinearLayout lin1 = (LinearLayout) layout1
						.findViewById(R.id.lin);
				Drawable normal1 = SelectorUtils.createRoundDrawable(getResources()
						.getColor(R.color.white), 0, 30);
				Drawable pr1 = SelectorUtils.createRoundDrawable(getResources().getColor(
						R.color.white), 0, 30);
				lin1.setBackgroundDrawable(SelectorUtils.createSelector(normal1, pr1, pr1));
				// Same bottom dialog setup as the avatar picker, with the gender layout.
				dialog = new AlertDialog.Builder(MyBasicInformationAct.this).create();
				Window window1 = dialog.getWindow();
				WindowManager.LayoutParams lp1 = window1.getAttributes();
				window1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				// 动画
				window1.setWindowAnimations(R.style.main_menu_animstyle);
				dialog.onWindowAttributesChanged(lp1);
				window1.setAttributes(lp1);
				dialog.show();
				Display display1 = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams l21 = dialog.getWindow().getAttributes();
				l21.width = display1.getWidth();
				dialog.getWindow().setAttributes(lp1);
				dialog.getWindow().setContentView(layout1);

				Button sex_quxiao = (Button) layout1.findViewById(R.id.sex_quxiao);
				Button sex_man = (Button) layout1.findViewById(R.id.sex_man);
				Button sex_woman = (Button) layout1.findViewById(R.id.sex_woman);
				man_gou = (ImageView) layout1.findViewById(R.id.man_gou);
				woman_gou = (ImageView) layout1.findViewById(R.id.woman_gou);
				// Reads gender from a fresh query rather than the list from initView, so a value
				// saved by an earlier NetSex shows; "0" marks 女, anything else, including empty,
				// marks 男.
				List<CurrentUser> currentUserList = new CurrentUserDao(MyBasicInformationAct.this).queryToList();
				if (currentUserList != null && currentUserList.size() != 0
						&& "0".equals(currentUserList.get(0).getGender())) {
					woman_gou.setVisibility(View.VISIBLE);
					man_gou.setVisibility(View.INVISIBLE);
				} else {
					man_gou.setVisibility(View.VISIBLE);
					woman_gou.setVisibility(View.INVISIBLE);
				}

				sex_quxiao.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				sex_man.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						man_gou.setVisibility(View.VISIBLE);
						woman_gou.setVisibility(View.INVISIBLE);
						// Tapping the gender already shown only toasts and closes; otherwise the
						// label is set before NetSex because NetSex derives the code from that
						// label text.
						if (sexTextView.getText().toString().equals("男")) {
							ToastUtils.show(getApplicationContext(), "性别已经是男，无需修改");
							dialog.dismiss();
						} else {

							sexTextView.setText("男");
							dialog.dismiss();
							NetSex();
						}
					}
				});

				sex_woman.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						woman_gou.setVisibility(View.VISIBLE);
						man_gou.setVisibility(View.INVISIBLE);
						if (sexTextView.getText().toString().equals("女")) {
							ToastUtils.show(getApplicationContext(), "性别已经是女，无需修改");
							dialog.dismiss();
						} else {
							sexTextView.setText("女");
							dialog.dismiss();
							NetSex();
						}
					}
				});

				break;
			// 生日
			case R.id.bri_lin:
				MobclickAgent.onEvent(MyBasicInformationAct.this, "user_info_birthday");
				// ll stays null when no user row was loaded, so the picker appears only when
				// getDataPick built it.
				if (ll != null) {
					ll.setVisibility(View.VISIBLE);
				}
				if (farmae_bir != null) {

					farmae_bir.setVisibility(View.VISIBLE);
					farmae_bir.setClickable(true);
					// 拦截点击，防止穿透到下层
					farmae_bir.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				}
				break;
			// 点击座右铭区域，跳转到修改座右铭页面
			case R.id.zuoyouming_lin:
				MobclickAgent.onEvent(MyBasicInformationAct.this, "user_info_motto");
				// 初始化一个显式Intent对象
				intent = new Intent(
						getApplicationContext(),
						com.rennomex.yunxiao.activity.MyMottoAct.class);
				// 传递座右铭
				intent.putExtra("titlename", getString(R.string.zuoyouming));
				intent.putExtra("zuoyouming", mottoTextView.getText()
						.toString());
				// Reuses the intent variable declared in the name case; the edited text returns
				// under "motto" with ZUOYOUMING_CODE.
				startActivityForResult(intent, ZUOYOUMING_CODE);
				overridePendingTransition(R.anim.into_left, R.anim.out_left);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the chosen string and sends it as the timestamp from TimeUtils.StringToLong; the label
	 * changes before the server answers and stays changed if the request fails.
	 */
	private void updateDisplay(String s) {
		tv_bri.setText(s);
		// 将日期输入格式转化为时间戳
		bir = TimeUtils.StringToLong(s);
		NetBir();
	}

	/**
	 * Posts the birthday as the text of the timestamp in bir, along with the credentials and a
	 * fixed serviceId.
	 */
	private void NetBir() {

		birstr = String.valueOf(bir);
		// 请求时添加的参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 添加name键值对。form表单中的参数
		map.put("username", username);
		map.put("authCode", authCode);
		map.put("serviceId", "UserService$$UpdUserBirth$$V01");
		map.put("brithday", birstr);

		// 调用NetConnection类中的构造函数
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {

					@Override
					public void onSuccess(JSONArray result) {
						try {
							// 取出返回的提示信息
							JSONObject obj = result.getJSONObject(0);
							String msg = obj.getString("msg");

							// 更新数据库内容
							long time = Long.parseLong(birstr);
							// Stores TimeUtils.getTime of the sent timestamp rather than the
							// number; the username is quoted with DatabaseUtils.sqlEscapeString
							// because it is joined into the where clause text, and the toast shows
							// only when the update reports success.
							if (currentUserDao.update_currentUser("brithday",
									TimeUtils.getTime(time), "username=" + DatabaseUtils.sqlEscapeString(username))) {
								ToastUtils.show(getApplicationContext(), msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						ToastUtils.show(getApplicationContext(), result);
					}
				}, map);
	}

	/**
	 * Uses the bitmap from the crop result if present, else the cached noclearcaches/ file named
	 * after the username under FileUtils.GetSDPATH(), else sends a null part.
	 */
	private void NetImage() {
		if (photo == null) {
			FileUtils f = new FileUtils();
			if (f.IsFileExists("noclearcaches/" + username + ".png")) {
				photo = BitmapFactory.decodeFile(FileUtils.GetSDPATH() + "noclearcaches/"
						+ username + ".png");
			} else {
				photo = null;
			}
		}
		// 位图转字节数组
		imgBytes = getBitmapByte(photo);
		// 请求时添加的参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 添加name键值对。form表单中的参数
		map.put("username", username);
		map.put("authCode", authCode);
		map.put("serviceId", "UserService$$UpdUsersFaceImg$$V01");

		// 调用NetConnection类中的构造函数
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {

					@Override
					public void onSuccess(JSONArray result) {
						// The loading dialog opened by setPicToView is closed on both success and
						// failure.
						loadingDialog.dismiss();
						try {
							// 取出提示信息和头像地址
							JSONObject obj = result.getJSONObject(0);
							String msg = obj.getString("msg");
							// Stores the faceImg value returned by the server, not the local file
							// path, in the user row.
							String faceImg = obj.getString("faceImg");
							// 更新数据库内容
							if (currentUserDao.update_currentUser("faceImg", "" + faceImg, "username=" + DatabaseUtils.sqlEscapeString(username))) {
								ToastUtils.show(getApplicationContext(), msg);
							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						loadingDialog.dismiss();
						ToastUtils.show(getApplicationContext(), result);
					}
				},
				map,
				new byte[][]{imgBytes});
	}

	// 性别
	private void NetSex() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The code comes from the label text set by the sex dialog: "女" gives 0 and anything else
		// 1, the same mapping setNameSex reads back for "0" and "1".
		if (sexTextView.getText().toString().equals("女")) {
			sex = 0;
		} else {
			sex = 1;
		}
		// 添加name键值对。form表单中的参数
		map.put("username", username);
		map.put("authCode", authCode);
		// The success callback writes the sex field as it stands when the response arrives, so a
		// second change sent before then affects what it stores.
		map.put("gender", sex);
		map.put("serviceId", "UserService$$UpdUserGender$$V01");
		// 调用NetConnection类中的构造函数
		new NetConnection(getApplicationContext(),
				new NetConnection.SuccessCallback() {

					@Override
					public void onSuccess(JSONArray result) {
						System.out.println("sex-------" + result.toString());
						// 将result解析
						try {
							// 取出返回的提示信息
							JSONObject obj = result.getJSONObject(0);
							String msg = obj.getString("msg");
							// 更新数据库内容
							if (currentUserDao.update_currentUser("gender", "" + sex, "username=" + DatabaseUtils.sqlEscapeString(username))) {
								ToastUtils.show(getApplicationContext(), msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new NetConnection.FailCallback() {

					@Override
					public void onFail(String result) {
						ToastUtils.show(getApplicationContext(), result);
					}
				}, map);
	}

	// 使用系统当前日期加以调整作为照片的名称
	private String getPhotoFileName() {
		// Name is the literal IMG, an underscore, the date as yyyyMMdd, an underscore, the time as
		// HHmmss, then .jpg; it is taken in the field initializer, so each activity instance gets
		// one name, shared by instances created in the same second.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 响应返回结果
		switch (requestCode) {
			// Only RESULT_OK counts here because the image is read from tempFile; a cancelled
			// capture leaves nothing to crop.
			case PHOTO_REQUEST_TAKEPHOTO:
				// 当选择照相时调用新画面,用于显示返回的数据
				if (resultCode == RESULT_OK)
					startPhotoZoom(Uri.fromFile(tempFile), 150);
				break;
			// 选择图片,注意必须判断data是否为空，否则当你选择图片页面出现想返回原来页面时程序会崩溃
			case PHOTO_REQUEST_GALLERY:
				if (data != null)
					startPhotoZoom(data.getData(), 150);
				break;
			case PHOTO_REQUEST_CUT:
				// A cancelled crop returns null data, so nothing is shown or uploaded.
				if (data != null)
					setPicToView(data);
				break;
			case NAME_CODE:
				if (data != null) {
					nameTextView.setText(data.getStringExtra("name"));
				}
				break;
			// 获取到座右铭的返回值
			case ZUOYOUMING_CODE:
				if (data != null) {
					mottoTextView.setText(data.getStringExtra("motto"));
				}
				break;
			default:
				break;
		}
		// The base class runs after handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void startPhotoZoom(Uri uri, int size) {
		// Asks the system crop activity for a square crop scaled to size by size pixels, 150 by
		// 150 from onActivityResult, returned as a bitmap in the "data" extra because return-data
		// is true.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 进行修剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 截图框的宽和高以1：1的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);

	}

	/**
	 * Shows the cropped bitmap, caches it as the username's .png under UPLOADPATH, then uploads;
	 * the loading dialog opens before NetImage so its callbacks can close it.
	 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			photo = bundle.getParcelable("data");
			faceImage.setImageBitmap(photo);
			// 保存图片至本地
			BitmapUtil.saveImg(UPLOADPATH + username + ".png", photo);
		}
		loadingDialog.show();
		NetImage();
	}

	/**
	 * Encodes a bitmap as PNG bytes; a null bitmap gives null, which NetImage passes on as the
	 * upload part.
	 */
	public byte[] getBitmapByte(Bitmap bitmap) {
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // PNG is
			// lossless so
			// quality is
			// ignored but
			// has to be
			// specified
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Reading after close works because closing a ByteArrayOutputStream has no effect on
			// its buffer.
			bytes = out.toByteArray();
		}
		return bytes;
	}


	/**
	 * Fills the labels from the first row: gender "0" shows 女, "1" shows 男, anything else 未设置; an
	 * empty motto or birthday shows a prompt instead.
	 */
	private void setNameSex(List<CurrentUser> list) {
		// 设置姓名
		nameTextView.setText(list.get(0).getUser_nick());
		// 设置真实姓名
		realNameTextView.setText(list.get(0).getReal_name());
		if (!StringUtils.isEmpty(list.get(0).getGender()) && (StringUtils.isEquals("0", list.get(0).getGender()) || StringUtils.isEquals("1", list.get(0).getGender()))) {
			if (list.get(0).getGender().equals("0")) {
				sexTextView.setText("女");
			} else {
				sexTextView.setText("男");
			}
		} else {
			// 设置性别
			sexTextView.setText("未设置");
		}
		// 设置座右铭
		if (StringUtils.isEmpty(list.get(0).getPersonal_signature())) {
			mottoTextView.setText("快来写一句吧");
		} else {
			mottoTextView.setText(list.get(0).getPersonal_signature());
		}
		// The birthday label shows the stored text as is, while getDataPick parses the same value
		// with TimeUtils.DATE_FORMAT_DATE to place the wheels.
		String storedBirthday = list.get(0).getBrithday();
		if (StringUtils.isEmpty(storedBirthday)) {
			tv_bri.setText("请输入您的出生日期");
		} else {
			tv_bri.setText(storedBirthday);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
