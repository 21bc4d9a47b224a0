/*
 * Shows and edits a school's attendance clock-in settings, then sends them back to the server. On
 * creation it builds the rows and four hidden picker panels, and netDate loads the current
 * settings from YxApi4Hrb into both the rows and a set of string fields. Row taps open either a
 * picker panel over the dimming frame_lin layer or a dialog; each picker writes its result into
 * the matching field and row. The shared pos field tells the time and date pickers which field to
 * fill, and dakaType decides which picker a clock row opens. netSubmit later reads all of these
 * fields into one request, and getDialogData fetches a read-only summary for CommonDialog.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.model.BaseSettingRespModel;
import com.rennomex.yunxiao.model.ClockModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CommonDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.PeriodSelectorDialog;
import com.rennomex.yunxiao.view.wheelview.OnWheelChangedListener;
import com.rennomex.yunxiao.view.wheelview.OnWheelScrollListener;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.ArrayWheelAdapter;
import com.rennomex.yunxiao.view.wheelview.adapter.NumericWheelAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for every settings row and the submit and date buttons, all handled
 * by one switch in onClick. It is also the touch listener of the root view.
 */
public class SettingBasicFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

	@Bind(R.id.sign_type)
	RelativeLayout sign_type;

	@Bind(R.id.sign_num)
	RelativeLayout sign_num;

	@Bind(R.id.sign_num1)
	RelativeLayout sign_num1;

	@Bind(R.id.frame_lin)
	LinearLayout frame_lin;

	/**
	 * The field ll_num1 is bound to the ll_num id and ll_num to the ll_num1 id. ll_num holds
	 * getNum(0) and ll_num1 holds getNum(1), and the code always uses the field names.
	 */
	@Bind(R.id.ll_num)
	LinearLayout ll_num1;
	
	@Bind(R.id.ll_num1)
	LinearLayout ll_num;
	
	@Bind(R.id.ll)
	LinearLayout ll;

	@Bind(R.id.ll_time)
	LinearLayout ll_time;

	@Bind(R.id.first_num)
	RelativeLayout first_num;

	@Bind(R.id.second_num)
	RelativeLayout second_num;

	@Bind(R.id.three_num)
	RelativeLayout three_num;

	@Bind(R.id.four_num)
	RelativeLayout four_num;


	@Bind(R.id.five_num)
	RelativeLayout five_num;

	@Bind(R.id.six_num)
	RelativeLayout six_num;

	@Bind(R.id.first_view)
	View first_view;
	@Bind(R.id.second_view)
	View second_view;
	@Bind(R.id.three_view)
	View three_view;
	@Bind(R.id.four_view)
	View four_view;
	@Bind(R.id.five_view)
	View five_view;
	@Bind(R.id.six_view)
	View six_view;

	@Bind(R.id.winter_start_time)
	RelativeLayout winter_start_time;

	@Bind(R.id.winter_end_time)
	RelativeLayout winter_end_time;

	@Bind(R.id.hot_start_time)
	RelativeLayout hot_start_time;

	@Bind(R.id.hot_end_time)
	RelativeLayout hot_end_time;

	@Bind(R.id.winter)
	RelativeLayout winter;

	@Bind(R.id.hot)
	RelativeLayout hot;

	@Bind(R.id.work)
	RelativeLayout work;

	@Bind(R.id.work_set)
	RelativeLayout work_set;


	@Bind(R.id.base_school_name)
	TextView base_school_name;

	@Bind(R.id.base_school_adress)
	TextView base_school_adress;

	@Bind(R.id.set_clock_bt)
	Button set_clock_bt;

	@Bind(R.id.tv_set_date)
	TextView tv_set_date;


	/**
	 * Rebuilt on each successful getDialogData response and handed to CommonDialog. It is not read
	 * anywhere else.
	 */
	private ClockModel clockModel;
	/**
	 * Clock-in count as digits, such as "4". It comes from the server in netDate or from a count
	 * picker, which strips the trailing unit character from the label. The sign_type dialog resets
	 * it to "", and netSubmit uses it to choose which clock fields to send.
	 */
	public String dakacishu ="";
	/**
	 * Holds the displayed label "时段打卡" or "传统打卡" rather than a number. onClick and netSubmit
	 * compare it with equals, so any value other than "传统打卡", including the initial "", takes the
	 * period path.
	 */
	public String dakaType ="";
	/**
	 * Stays -1 until the server answers. It is then the server's exist flag, and a successful
	 * submit sets it to 1. It is sent back unchanged in netSubmit.
	 */
	private int dakaExit = -1;
	/**
	 * Clock fields hold either a single "HH:mm" time from the time wheel or an "HH:mm - HH:mm"
	 * range from PeriodSelectorDialog. The hanjia and shujia fields hold winter and summer
	 * vacation start and end text, first from the server and then from the date picker.
	 */
	public String thrdaka,fourdaka,fivedaka,sixdaka,firdaka,secdaka,shujiastart,shujiaend,hanjiastart,hanjiaend;
	UserNewDao userNewDao;
	YxApi4Hrb yxService4Hrb;
	/**
	 * A new adapter is created each time the working-day dialog opens, so its checked states are
	 * re-read from selectedList.
	 */
	WeekDayAdapter  mdapter;
	private Context mContext;
	/**
	 * loadingDialog covers netSubmit and loadingDialogs covers getDialogData. Each request's
	 * callbacks dismiss their own dialog.
	 */
	LoadingDialog loadingDialog,loadingDialogs;
	private Dialog dialog;
	/**
	 * Only the initial netDate request is kept here, so onDestroy can cancel it. The submit and
	 * summary requests are not stored.
	 */
	private Subscription subscription;
	long timedate;

	static SettingBasicFragment instance;

	/**
	 * Lazily creates one shared fragment on the first call and returns that same object on later
	 * calls. The check and assignment are not synchronized.
	 */
	public static SettingBasicFragment getInstance() {
		if (instance == null) {
			instance = new SettingBasicFragment();
		}
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Every dialog, adapter and the DAO use this context. onAttach runs before onCreateView,
		// so it is set by the time initView needs it.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.set_base_fragment, container,
				false);
		// The touch listener returns false, so touches are not consumed and still reach child
		// views.
		view.setOnTouchListener(this);
		// Binding must come before initView, because initView reads every bound row and container.
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	/**
	 * Sets up listeners, fills placeholder rows and builds the four picker panels, then starts the
	 * server load. The inflater field must be assigned before getDataPick, getDateTime and getNum,
	 * because all three inflate through it.
	 */
	private void initView() {


		loadingDialog = new LoadingDialog(mContext, getString(R.string.uploading_data));
		loadingDialogs = new LoadingDialog(mContext, getString(R.string.loading),R.style.loadingDialogStyle);
		yiselectedList = new ArrayList<String>();
		set_clock_bt.setOnClickListener(this);
		userNewDao = new UserNewDao(mContext);
		// Loads the stored users for the saved school id. Only the first row's address is shown,
		// and nothing is shown when the list is null or empty.
		List<UserNewRespModel> userNewRespModelList = userNewDao.queryToList(Spf4RefreshUtils.getSchoolId(mContext));
		yxService4Hrb = YxService4Hrb.createYxService4Yw();
		tv_set_date.setOnClickListener(this);
		sign_type.setOnClickListener(this);
		sign_num.setOnClickListener(this);
		sign_num1.setOnClickListener(this);
		first_num.setOnClickListener(this);
		second_num.setOnClickListener(this);
		three_num.setOnClickListener(this);
		four_num.setOnClickListener(this);
		five_num.setOnClickListener(this);
		six_num.setOnClickListener(this);
		winter_start_time.setOnClickListener(this);
		winter_end_time.setOnClickListener(this);
		hot_start_time.setOnClickListener(this);
		hot_end_time.setOnClickListener(this);
		work_set.setOnClickListener(this);
		base_school_name.setText(Spf4RefreshUtils.getShouyeSchoolNick(mContext));
		if (userNewRespModelList != null && userNewRespModelList.size()>0) {
			base_school_adress.setText(userNewRespModelList.get(0).getSchoolAddress()+"");
		}

		// These rows start with empty text. setLayoutBigData keeps the content text and arrow
		// visible only for the two titles it recognises, so the vacation and work headings show a
		// title alone.
		setLayoutBigData(sign_type, getString(R.string.sign_type),
				dakaType);

		setLayoutBigData(sign_num, getString(R.string.dakanum),
				"");
		setLayoutBigData(sign_num1, getString(R.string.dakanum),
				"");

		setLayoutBigData(winter, getString(R.string.winterset),
				"");
		setLayoutlittleData(winter_start_time,
				getString(R.string.starttime), "");
		setLayoutlittleData(winter_end_time,
				getString(R.string.endtime), "");


		setLayoutBigData(hot, getString(R.string.hotset),
				"");
		setLayoutlittleData(hot_start_time,
				getString(R.string.starttime), "");
		setLayoutlittleData(hot_end_time,
				getString(R.string.endtime), "");

		setLayoutBigData(work, getString(R.string.workset),
				"");
		setLayoutworkData(work_set, getString(R.string.workday),
				"");
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Each panel is built once and placed in its hidden container, then only made visible or
		// gone afterwards. getNum(0) offers two counts, getNum(1) offers six, and getNum(1) must
		// be built last for its button to read the right wheel.
		ll.addView(getDataPick());
		ll_time.addView(getDateTime());
		ll_num.addView(getNum(0));
		ll_num1.addView(getNum(1));


		netDate();
	}


	public List<String> yiselectedList;
	View view = null;
	private LayoutInflater inflater = null;
	List<String> daylist = new ArrayList<String>();
	ListView week_lv;

	/**
	 * Fetches the current settings on an IO thread and applies them on the main thread. It sets
	 * the type label and count row, reveals and fills as many clock rows as the count says, caches
	 * every clock and vacation value in the fields, and seeds both week lists. Errors go to
	 * ApiException4Hrb.exceptionHandler.
	 */
	private void netDate() {

		subscription = yxService4Hrb.getCheckWork()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(checkWorkAttendanceRespModel -> {


					dakacishu = checkWorkAttendanceRespModel.getTimes();
					dakaExit = checkWorkAttendanceRespModel.getExist();

					// Server type 1 maps to the "时段打卡" label and any other value maps to "传统打卡".
					// Later code compares against these labels.
					dakaType = checkWorkAttendanceRespModel.getType() == 1 ? "时段打卡"
							: "传统打卡";

					setLayoutBigData(sign_type, getString(R.string.sign_type),
							dakaType);

					// Only one count row is visible at a time: sign_num1 for type 1, with its
					// six-choice picker, or sign_num for the other type, with its 2/4 picker.
					if (checkWorkAttendanceRespModel.getType() == 1) {
						sign_num.setVisibility(View.GONE);
						sign_num1.setVisibility(View.VISIBLE);
						setLayoutBigData(sign_num1,
								getString(R.string.dakanum), "");
					} else {
						sign_num.setVisibility(View.VISIBLE);
						sign_num1.setVisibility(View.GONE);
						setLayoutBigData(sign_num,
								getString(R.string.dakanum), "");
					}
					// clearDakaTime(0) hides all six clock rows and blanks their fields before the
					// response is applied, so the branches below start from nothing and show only
					// what the count requires.
					clearDakaTime(0);
					// The summary button is only revealed here, never hidden. A missing exist
					// value leaves it in its layout state.
					if (dakaExit == 1) {
						tv_set_date.setVisibility(View.VISIBLE);
					}
					// In period mode all six clock fields are cached whatever the count, but only
					// the first times rows are revealed. For times "3", rows one to three are
					// shown with getClock1 to getClock3, and rows four to six stay hidden.
					if (checkWorkAttendanceRespModel.getType() == 1) {
						setLayoutBigData(
								sign_num1,
								getString(R.string.dakanum),
								checkWorkAttendanceRespModel.getTimes() + "次");
						
						firdaka = checkWorkAttendanceRespModel.getClock1();
						secdaka = checkWorkAttendanceRespModel.getClock2();
						thrdaka = checkWorkAttendanceRespModel.getClock3();
						fourdaka = checkWorkAttendanceRespModel.getClock4();
						fivedaka = checkWorkAttendanceRespModel.getClock5();
						sixdaka = checkWorkAttendanceRespModel.getClock6();
						
						if (!StringUtils.isBlank(checkWorkAttendanceRespModel.getTimes())) {

							
							// Each loop index is tied to one row. Values above 6 reveal nothing
							// more, and 0 or less reveals nothing.
							int times = Integer.valueOf(checkWorkAttendanceRespModel.getTimes());
							for (int i = 0; i < times; i++) {

								if (i == 0) {
									first_view.setVisibility(View.VISIBLE);
									first_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											first_num,
											getString(R.string.firnum),
											checkWorkAttendanceRespModel.getClock1());
									
								} else if (i == 1) {
									second_view.setVisibility(View.VISIBLE);
									second_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											second_num,
											getString(R.string.secondnum),
											checkWorkAttendanceRespModel.getClock2());
									
								} else if (i == 2) {
									three_view.setVisibility(View.VISIBLE);
									three_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											three_num,
											getString(R.string.threenum),
											checkWorkAttendanceRespModel.getClock3());
								} else if (i == 3) {
									four_view.setVisibility(View.VISIBLE);
									four_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											four_num,
											getString(R.string.fournum),
											checkWorkAttendanceRespModel.getClock4());
								}else if (i == 4) {
									five_view.setVisibility(View.VISIBLE);
									five_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											five_num,
											getString(R.string.fivenum),
											checkWorkAttendanceRespModel.getClock5());
								}else if (i == 5) {
									six_view.setVisibility(View.VISIBLE);
									six_num.setVisibility(View.VISIBLE);
									setLayoutlittleData(
											six_num,
											getString(R.string.sixnum),
											checkWorkAttendanceRespModel.getClock6());
								}
							}
						}
					} else {

						// Traditional mode handles only the counts "2" and "4". Any other count
						// leaves every clock row hidden after the clearDakaTime call above.
						setLayoutBigData(
								sign_num,
								getString(R.string.dakanum),
								checkWorkAttendanceRespModel.getTimes() + "次");
						if (StringUtils.isEquals(
								checkWorkAttendanceRespModel.getTimes(), "2")) {
							first_num.setVisibility(View.VISIBLE);
							second_num.setVisibility(View.VISIBLE);
							first_view.setVisibility(View.VISIBLE);
							second_view.setVisibility(View.VISIBLE);
							firdaka = checkWorkAttendanceRespModel.getClock1();
							secdaka = checkWorkAttendanceRespModel.getClock2();
							
							setLayoutlittleData(
									first_num,
									getString(R.string.firnum),
									checkWorkAttendanceRespModel.getClock1());
							setLayoutlittleData(
									second_num,
									getString(R.string.secondnum),
									checkWorkAttendanceRespModel.getClock2());
							three_num.setVisibility(View.GONE);
							four_num.setVisibility(View.GONE);
							three_view.setVisibility(View.GONE);
							four_view.setVisibility(View.GONE);
						} else if (StringUtils.isEquals(
								checkWorkAttendanceRespModel.getTimes(), "4")) {
							first_num.setVisibility(View.VISIBLE);
							second_num.setVisibility(View.VISIBLE);
							first_view.setVisibility(View.VISIBLE);
							second_view.setVisibility(View.VISIBLE);
							three_num.setVisibility(View.VISIBLE);
							four_num.setVisibility(View.VISIBLE);
							three_view.setVisibility(View.VISIBLE);
							four_view.setVisibility(View.VISIBLE);

							firdaka = checkWorkAttendanceRespModel.getClock1();
							secdaka = checkWorkAttendanceRespModel.getClock2();
							thrdaka = checkWorkAttendanceRespModel.getClock3();
							fourdaka = checkWorkAttendanceRespModel.getClock4();
							
							setLayoutlittleData(
									first_num,
									getString(R.string.firnum),
									checkWorkAttendanceRespModel.getClock1());
							setLayoutlittleData(
									second_num,
									getString(R.string.secondnum),
									checkWorkAttendanceRespModel.getClock2());
							setLayoutlittleData(
									three_num,
									getString(R.string.threenum),
									checkWorkAttendanceRespModel.getClock3());
							setLayoutlittleData(
									four_num,
									getString(R.string.fournum),
									checkWorkAttendanceRespModel.getClock4());
						}

					}

					// Vacation dates are kept in fields so netSubmit resends them unchanged if the
					// user does not pick new ones.
					shujiastart = checkWorkAttendanceRespModel.getSummerVacationBegin();
					shujiaend = checkWorkAttendanceRespModel.getSummerVacationEnd();
					hanjiastart = checkWorkAttendanceRespModel.getWinterVacationBegin();
					hanjiaend = checkWorkAttendanceRespModel.getWinterVacationEnd();

					setLayoutlittleData(winter_start_time, getString(R.string.starttime)
							, checkWorkAttendanceRespModel.getWinterVacationBegin());
					setLayoutlittleData(winter_end_time,	getString(R.string.endtime)
							, checkWorkAttendanceRespModel.getWinterVacationEnd());
					setLayoutlittleData(hot_start_time,getString(R.string.starttime)
							,checkWorkAttendanceRespModel.getSummerVacationBegin());
					setLayoutlittleData(hot_end_time,
							getString(R.string.endtime), checkWorkAttendanceRespModel.getSummerVacationEnd());

					if (checkWorkAttendanceRespModel.getWeekList() != null) {
						// The same server list goes into yiselectedList, used only for the row
						// text below, and into selectedList, the editable set that the week dialog
						// toggles and netSubmit sends.
						yiselectedList.addAll(checkWorkAttendanceRespModel.getWeekList());
						selectedList.addAll(checkWorkAttendanceRespModel.getWeekList());

						// Joins the days with commas and drops the final comma. For example,
						// ["周一","周三"] gives "周一,周三". An empty list leaves the work row text
						// unchanged.
						StringBuffer ss = new StringBuffer();
						for (int i = 0; i < yiselectedList.size(); i++) {
							ss.append(yiselectedList.get(i)+",");
						}

						if (ss.length() >0) {
							String substring = ss.substring(0, ss.length() - 1);

							setLayoutworkData(work_set, getString(R.string.workday),
									 substring);
						}
					}

				}, throwable -> {
					ApiException4Hrb.exceptionHandler(getActivity(), throwable);

				});

	}

	/**
	 * Shows the loading dialog, fetches the summary data and copies it into a new ClockModel.
	 * data1 is the type label, data2 the count, data3 to data8 the clocks, data9 and data10 the
	 * winter and summer ranges, data11 the days and data12 the effect date. It then shows a type 5
	 * CommonDialog. Both callbacks dismiss the loading dialog.
	 */
	private void getDialogData(){

		loadingDialogs.show();

		yxService4Hrb.getDialogCheckWork()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(checkWorkAttendanceRespModel -> {
					 clockModel = new ClockModel();

					// The clock mapping follows netDate. Period mode fills data3 onward for the
					// first times clocks, and traditional mode handles only "2" and "4".
					if(checkWorkAttendanceRespModel.getType()==1){

						if (!StringUtils.isBlank(checkWorkAttendanceRespModel.getTimes())) {
							int times = Integer.valueOf(checkWorkAttendanceRespModel.getTimes());
							for (int i = 0; i < times; i++) {

								if (i == 0) {
									clockModel.setData3(checkWorkAttendanceRespModel.getClock1());
								} else if (i == 1) {
									clockModel.setData4(checkWorkAttendanceRespModel.getClock2());
								} else if (i == 2) {
									clockModel.setData5(checkWorkAttendanceRespModel.getClock3());
								} else if (i == 3) {
									clockModel.setData6(checkWorkAttendanceRespModel.getClock4());
								}else if (i == 4) {
									clockModel.setData7(checkWorkAttendanceRespModel.getClock5());
								}else if (i == 5) {
									clockModel.setData8(checkWorkAttendanceRespModel.getClock6());
								}
							}
						}
					}else{

						if (StringUtils.isEquals(
								checkWorkAttendanceRespModel.getTimes(), "2")) {
							clockModel.setData3(checkWorkAttendanceRespModel.getClock1());
							clockModel.setData4(checkWorkAttendanceRespModel.getClock2());

						} else if (StringUtils.isEquals(
								checkWorkAttendanceRespModel.getTimes(), "4")) {

							clockModel.setData3( checkWorkAttendanceRespModel.getClock1());
							clockModel.setData4(checkWorkAttendanceRespModel.getClock2());
							clockModel.setData5(checkWorkAttendanceRespModel.getClock3());
							clockModel.setData6(checkWorkAttendanceRespModel.getClock4());
						}
					}

					// Each vacation is shown as "begin - end". A null part is concatenated as the
					// text "null".
					clockModel.setData9(checkWorkAttendanceRespModel.getWinterVacationBegin() + " - "
							+ checkWorkAttendanceRespModel.getWinterVacationEnd());
					clockModel.setData10(checkWorkAttendanceRespModel.getSummerVacationBegin()+ " - "
							+checkWorkAttendanceRespModel.getSummerVacationEnd());
					if (checkWorkAttendanceRespModel.getWeekList() != null) {
						StringBuffer ss = new StringBuffer();
						for (int i = 0; i < checkWorkAttendanceRespModel.getWeekList().size(); i++) {
							ss.append(checkWorkAttendanceRespModel.getWeekList().get(i)+",");
						}
						if (ss.length() >0) {
							String substring = ss.substring(0, ss.length() - 1);

							// Strips every "周" and puts a single one in front. For example,
							// "周一,周三" becomes "一,三" and then "周一,三".
							clockModel.setData11("周"+substring.replace("周", ""));
						}
					}

					// A blank effect date falls back to the fixed label "即刻生效".
					if (!StringUtils.isBlank(checkWorkAttendanceRespModel.getEffectDate())){
						clockModel.setData12(checkWorkAttendanceRespModel.getEffectDate());
					}else{
						clockModel.setData12("即刻生效");
					}
					clockModel.setData1(checkWorkAttendanceRespModel.getType() == 1 ? "时段打卡"
							: "传统打卡");
					clockModel.setData2( checkWorkAttendanceRespModel.getTimes()+ "次");

					// The loading dialog is dismissed before the summary dialog opens, so the two
					// never overlap.
					loadingDialogs.dismiss();



					new CommonDialog.Builder(mContext).setType(5).setClockModel(clockModel).setGravity(Gravity.CENTER)
							.setCancelClick((dialog, which) -> dialog.dismiss()).show();

				}, throwable -> {
					loadingDialogs.dismiss();
					ApiException4Hrb.exceptionHandler(getActivity(), throwable);

				});

	}

	/**
	 * Sets a row's title, then decides what its content shows by comparing the title with two
	 * literal strings. Because it compares the text returned by getString, a row shows content and
	 * an arrow only when the resource text equals one of those literals. The "打卡方式设置" case also
	 * sets the content text colour, and every other title hides both.
	 */
	private void setLayoutBigData(RelativeLayout layout, String stringRes,
								  String right) {
		TextView title = (TextView) layout
				.findViewById(R.id.title_text_set);
		TextView content_text_set = (TextView) layout
				.findViewById(R.id.content_text_set);

		ImageView right_arrows_text_set = (ImageView) layout
				.findViewById(R.id.right_arrows_text_set);
		title.setText(stringRes);

		if (StringUtils.isEquals("每日打卡次数", stringRes)) {
			content_text_set.setVisibility(View.VISIBLE);
			right_arrows_text_set.setVisibility(View.VISIBLE);
			content_text_set.setText(right);
		}else if (StringUtils.isEquals("打卡方式设置", stringRes)) {
			content_text_set.setVisibility(View.VISIBLE);
			right_arrows_text_set.setVisibility(View.VISIBLE);
			content_text_set.setText(right);
			content_text_set.setTextColor(getResources().getColor(R.color.black_text4));
		} else {
			content_text_set.setVisibility(View.GONE);
			right_arrows_text_set.setVisibility(View.GONE);

		}



	}

	/**
	 * Writes a title and content into a row using the ids shared by all row layouts. Visibility is
	 * left unchanged, so callers show or hide rows themselves.
	 */
	private void setLayoutlittleData(RelativeLayout layout, String stringRes,
									 String con) {
		TextView title = (TextView) layout
				.findViewById(R.id.title_text_set);
		TextView content_text_set = (TextView) layout
				.findViewById(R.id.content_text_set);
		ImageView view = (ImageView) layout
				.findViewById(R.id.right_arrows_text_set);
		title.setText(stringRes);
		content_text_set.setText(con);


	}

	/**
	 * Behaves the same as setLayoutlittleData and is used for the working-day row.
	 */
	private void setLayoutworkData(RelativeLayout layout, String stringRes,
								   String con) {
		TextView title = (TextView) layout
				.findViewById(R.id.title_text_set);
		TextView content_text_set = (TextView) layout
				.findViewById(R.id.content_text_set);
		ImageView view = (ImageView) layout
				.findViewById(R.id.right_arrows_text_set);
		title.setText(stringRes);
		content_text_set.setText(con);


	}



	@Override
	public void onClick(View v) {

		switch (v.getId()) {


			// Opens a type 4 CommonDialog preset to the current label. On submit it stores the
			// chosen label, resets the count to "", and clears and hides all clock rows, then
			// shows the count row that matches the new type with empty text.
			case R.id.sign_type:
				new CommonDialog.Builder(mContext).setType(4).setTitle(dakaType).setGravity(Gravity.CENTER)
						.setCancelClick((dialog, which) -> dialog.dismiss()).setOnSubmitClickListener(new CommonDialog.Builder.OnSubmitClickListener() {
					@Override
					public void OnSubmitClick(CommonDialog dialog, String string) {
						dialog.dismiss();
						dakaType = string;
						dakacishu = "";
						setLayoutBigData(sign_type, getString(R.string.sign_type),
								string);

						clearDakaTime(0);

						if( dakaType.equals("时段打卡")){
							sign_num.setVisibility(View.GONE);
							sign_num1.setVisibility(View.VISIBLE);

							setLayoutBigData(sign_num1, getString(R.string.dakanum), "");
						}else{

							sign_num.setVisibility(View.VISIBLE);
							sign_num1.setVisibility(View.GONE);
							setLayoutBigData(sign_num, getString(R.string.dakanum), "");

						}
					}
				}).show();

				break;
			// Shows the 2/4 count panel over frame_lin. The empty click listener makes the dim
			// layer consume taps, so rows underneath cannot be pressed until the panel's own
			// buttons hide it.
			case R.id.sign_num:

				ll_num.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				break;
			case R.id.sign_num1:

				ll_num1.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				break;

			// In traditional mode, pos=1 sends the shared time wheel's result to the first clock.
			// In period mode a range dialog opens instead, bounded by the neighbouring ranges.
			case R.id.first_num:
				if (dakaType.equals("传统打卡")) {
					pos = 1;
					ll_time.setVisibility(View.VISIBLE);
					frame_lin.setVisibility(View.VISIBLE);
					frame_lin.setClickable(true);
					frame_lin.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}else{

					// The upper bound is the start of the next set range, as an HHmm number. For
					// example, secdaka "09:00 - 10:30" gives "09:00", then "0900", then 900. The
					// first slot has nothing before it, so its lower bound stays 0.
					int max = 2359;
					int min = 0;
					if(!StringUtils.isBlank(secdaka) && secdaka.contains(" - ")){
						max = Integer.valueOf(secdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(thrdaka) && thrdaka.contains(" - ")){
						max = Integer.valueOf(thrdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(fourdaka) && fourdaka.contains(" - ")){
						max = Integer.valueOf(fourdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(fivedaka) && fivedaka.contains(" - ")){
						max = Integer.valueOf(fivedaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(sixdaka) && sixdaka.contains(" - ")){
						max = Integer.valueOf(sixdaka.split(" - ")[0].replace(":", ""));
					}

					int exitHour2 ,exitHour1,exitMin2,exitMin1;
					// With no stored value, both ends start at the current hour and minute.
					// Otherwise the stored range is split. For example, "08:00 - 08:30" gives 8,
					// 0, 8 and 30.
					if (StringUtils.isEmpty(firdaka)){

						exitHour1 =exitHour2=getDate(0);
						exitMin1 =exitMin2=getDate(1);

					}else{
						exitHour1 = Integer.valueOf(firdaka.split(" - ")[0].split(":")[0]);
						exitMin1 = Integer.valueOf(firdaka.split(" - ")[0].split(":")[1]);
						exitHour2 = Integer.valueOf(firdaka.split(" - ")[1].split(":")[0]);
						exitMin2 =  Integer.valueOf(firdaka.split(" - ")[1].split(":")[1]);
					}

					// setTimeSection limits the selectable range to min..max, and setTimeSelect
					// presets the ends. On submit the returned string replaces firdaka and the row
					// text.
					new PeriodSelectorDialog.Builder(mContext).setTimeSection(min, max).setTimeSelect(exitHour1,exitMin1,exitHour2,exitMin2)
							.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
						@Override
						public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
							dialog.dismiss();
							firdaka = string;
							setLayoutlittleData(first_num, getString(R.string.firnum),string);
						}
					}).show();
				}
				break;
			case R.id.second_num:
				if (dakaType.equals("传统打卡")) {
					pos = 2;
					ll_time.setVisibility(View.VISIBLE);
					frame_lin.setVisibility(View.VISIBLE);
					frame_lin.setClickable(true);
					frame_lin.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}else{

					// The lower bound is the end of the first range, for example "08:00 - 08:30"
					// gives 830. The upper bound is the start of the nearest later range that is
					// set, or 2359 when none is.
					int min = 0;
					int max = 2359;
					if(!StringUtils.isBlank(firdaka)&& firdaka.contains(" - ")){
						min = Integer.valueOf(firdaka.split(" - ")[1].replace(":", ""));
					}
					if(!StringUtils.isBlank(thrdaka)&& thrdaka.contains(" - ")){
						max = Integer.valueOf(thrdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(fourdaka) && fourdaka.contains(" - ")){
						max = Integer.valueOf(fourdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(fivedaka) && fivedaka.contains(" - ")){
						max = Integer.valueOf(fivedaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(sixdaka) && sixdaka.contains(" - ")){
						max = Integer.valueOf(sixdaka.split(" - ")[0].replace(":", ""));
					}

					int exitHour2 ,exitHour1,exitMin2,exitMin1;
					if (StringUtils.isEmpty(secdaka)){

						exitHour1 =exitHour2=getDate(0);
						exitMin1 =exitMin2=getDate(1);

					}else{
						exitHour1 = Integer.valueOf(secdaka.split(" - ")[0].split(":")[0]);
						exitMin1 = Integer.valueOf(secdaka.split(" - ")[0].split(":")[1]);
						exitHour2 = Integer.valueOf(secdaka.split(" - ")[1].split(":")[0]);
						exitMin2 =  Integer.valueOf(secdaka.split(" - ")[1].split(":")[1]);
					}
					new PeriodSelectorDialog.Builder(mContext).setTimeSection(min, max)   .setTimeSelect(exitHour1,exitMin1,exitHour2,exitMin2)
							.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
						@Override
						public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
							dialog.dismiss();
							secdaka = string;
							setLayoutlittleData(second_num, getString(R.string.secondnum), string);
						}
					}).show();
				}
				break;
			case R.id.three_num:
				if (dakaType.equals("传统打卡")) {
					pos = 3;
					ll_time.setVisibility(View.VISIBLE);
					frame_lin.setVisibility(View.VISIBLE);
					frame_lin.setClickable(true);
					frame_lin.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}else{
					int min = 0;
					int max = 2359;
					// Each bound falls back through the slots: the nearest earlier set range gives
					// min from its end, and the nearest later one gives max from its start.
					if(!StringUtils.isBlank(secdaka) && secdaka.contains(" - ")){
						min = Integer.valueOf(secdaka.split(" - ")[1].replace(":", ""));
					}else if(!StringUtils.isBlank(firdaka) && firdaka.contains(" - ")){
						min = Integer.valueOf(firdaka.split(" - ")[1].replace(":", ""));
					}
					if(!StringUtils.isBlank(fourdaka) && fourdaka.contains(" - ")){
						max = Integer.valueOf(fourdaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(fivedaka) && fivedaka.contains(" - ")){
						max = Integer.valueOf(fivedaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(sixdaka) && sixdaka.contains(" - ")){
						max = Integer.valueOf(sixdaka.split(" - ")[0].replace(":", ""));
					}

					int exitHour2 ,exitHour1,exitMin2,exitMin1;
					if (StringUtils.isEmpty(thrdaka)){

						exitHour1 =exitHour2=getDate(0);
						exitMin1 =exitMin2=getDate(1);

					}else{
						exitHour1 = Integer.valueOf(thrdaka.split(" - ")[0].split(":")[0]);
						exitMin1 = Integer.valueOf(thrdaka.split(" - ")[0].split(":")[1]);
						exitHour2 = Integer.valueOf(thrdaka.split(" - ")[1].split(":")[0]);
						exitMin2 =  Integer.valueOf(thrdaka.split(" - ")[1].split(":")[1]);
					}

					new PeriodSelectorDialog.Builder(mContext).setTimeSection(min, max).setTimeSelect(exitHour1,exitMin1,exitHour2,exitMin2)
							.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
						@Override
						public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
							dialog.dismiss();
							thrdaka = string;
							setLayoutlittleData(three_num, getString(R.string.threenum),string);
						}
					}).show();
				}
				break;
			case R.id.four_num:
				if (dakaType.equals("传统打卡")) {
					pos = 4;
					ll_time.setVisibility(View.VISIBLE);
					frame_lin.setVisibility(View.VISIBLE);
					frame_lin.setClickable(true);
					frame_lin.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}else{
					int min = 0;
					int max = 2359;
					if(!StringUtils.isBlank(thrdaka)&& thrdaka.contains(" - ")){
						min = Integer.valueOf(thrdaka.split(" - ")[1].replace(":", ""));
					}else if(!StringUtils.isBlank(secdaka) && secdaka.contains(" - ")){
						min = Integer.valueOf(secdaka.split(" - ")[1].replace(":", ""));
					}else if(!StringUtils.isBlank(firdaka) && firdaka.contains(" - ")){
						min = Integer.valueOf(firdaka.split(" - ")[1].replace(":", ""));
					}
					if(!StringUtils.isBlank(fivedaka) && fivedaka.contains(" - ")){
						max = Integer.valueOf(fivedaka.split(" - ")[0].replace(":", ""));
					}else if(!StringUtils.isBlank(sixdaka) && sixdaka.contains(" - ")){
						max = Integer.valueOf(sixdaka.split(" - ")[0].replace(":", ""));
					}

					int exitHour2 ,exitHour1,exitMin2,exitMin1;
					if (StringUtils.isEmpty(fourdaka)){

						exitHour1 =exitHour2=getDate(0);
						exitMin1 =exitMin2=getDate(1);

					}else{
						exitHour1 = Integer.valueOf(fourdaka.split(" - ")[0].split(":")[0]);
						exitMin1 = Integer.valueOf(fourdaka.split(" - ")[0].split(":")[1]);
						exitHour2 = Integer.valueOf(fourdaka.split(" - ")[1].split(":")[0]);
						exitMin2 =  Integer.valueOf(fourdaka.split(" - ")[1].split(":")[1]);
					}

					new PeriodSelectorDialog.Builder(mContext).setTimeSection(min, max).setTimeSelect(exitHour1,exitMin1,exitHour2,exitMin2)
							.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
						@Override
						public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
							dialog.dismiss();
							fourdaka = string;
							setLayoutlittleData(four_num, getString(R.string.fournum), string);
						}
					}).show();
				}
				break;

			// Rows five and six are made visible only by the period-mode paths, so this case opens
			// the range dialog directly, with no traditional branch. Its lower bound searches back
			// from slot four to slot one.
			case R.id.five_num:

				int min = 0;
				int max = 2359;
				if(!StringUtils.isBlank(fourdaka) && fourdaka.contains(" - ")){
					min = Integer.valueOf(fourdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(thrdaka) && thrdaka.contains(" - ")){
					min = Integer.valueOf(thrdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(secdaka) && secdaka.contains(" - ")){
					min = Integer.valueOf(secdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(firdaka) && firdaka.contains(" - ")){
					min = Integer.valueOf(firdaka.split(" - ")[1].replace(":", ""));
				}
				if(!StringUtils.isBlank(sixdaka) && sixdaka.contains(" - ")){
					max = Integer.valueOf(sixdaka.split(" - ")[0].replace(":", ""));
				}

				int exitHour2 ,exitHour1,exitMin2,exitMin1;
				if (StringUtils.isEmpty(fivedaka)){

					exitHour1 =exitHour2=getDate(0);
					exitMin1 =exitMin2=getDate(1);

				}else{
					exitHour1 = Integer.valueOf(fivedaka.split(" - ")[0].split(":")[0]);
					exitMin1 = Integer.valueOf(fivedaka.split(" - ")[0].split(":")[1]);
					exitHour2 = Integer.valueOf(fivedaka.split(" - ")[1].split(":")[0]);
					exitMin2 =  Integer.valueOf(fivedaka.split(" - ")[1].split(":")[1]);
				}

				new PeriodSelectorDialog.Builder(mContext).setTimeSection(min, max).setTimeSelect(exitHour1,exitMin1,exitHour2,exitMin2)
						.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
					@Override
					public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
						dialog.dismiss();
						fivedaka = string;
						setLayoutlittleData(five_num, getString(R.string.fivenum), string);
					}
				}).show();

				break;

			case R.id.six_num:

				// As the last slot, it keeps the upper bound at 2359, and its lower bound is the
				// end of the latest earlier range that is set.
				int mins = 0;
				int maxs = 2359;

				if(!StringUtils.isBlank(fivedaka)&& fivedaka.contains(" - ")){
					mins = Integer.valueOf(fivedaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(fourdaka) && fourdaka.contains(" - ")){
					mins = Integer.valueOf(fourdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(thrdaka) && thrdaka.contains(" - ")){
					mins = Integer.valueOf(thrdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(secdaka) && secdaka.contains(" - ")){
					mins = Integer.valueOf(secdaka.split(" - ")[1].replace(":", ""));
				}else if(!StringUtils.isBlank(firdaka) && firdaka.contains(" - ")){
					mins = Integer.valueOf(firdaka.split(" - ")[1].replace(":", ""));
				}

				int exitHour2s ,exitHour1s,exitMin2s,exitMin1s;
				if (StringUtils.isEmpty(sixdaka)){

					exitHour1s =exitHour2s=getDate(0);
					exitMin1s =exitMin2s=getDate(1);

				}else{
					exitHour1s = Integer.valueOf(sixdaka.split(" - ")[0].split(":")[0]);
					exitMin1s = Integer.valueOf(sixdaka.split(" - ")[0].split(":")[1]);
					exitHour2s = Integer.valueOf(sixdaka.split(" - ")[1].split(":")[0]);
					exitMin2s =  Integer.valueOf(sixdaka.split(" - ")[1].split(":")[1]);
				}

				new PeriodSelectorDialog.Builder(mContext).setTimeSection(mins, maxs).setTimeSelect(exitHour1s,exitMin1s,exitHour2s,exitMin2s)
						.setCancelClick((dialog, which) ->dialog.dismiss() ).setOnSubmitClickListener(new PeriodSelectorDialog.Builder.OnSubmitClickListener() {
					@Override
					public void OnSubmitClick(PeriodSelectorDialog dialog, String string) {
						dialog.dismiss();
						sixdaka = string;
						setLayoutlittleData(six_num, getString(R.string.sixnum), string);
					}
				}).show();

				break;

			// The four vacation rows share one date panel. pos 1 to 4 tells updateDisplay which
			// field to fill, and each tap here overwrites the pos set by any earlier time-wheel
			// tap.
			case R.id.winter_start_time:
				pos = 1;
				ll.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				break;
			case R.id.winter_end_time:
				pos = 2;
				ll.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				break;
			case R.id.hot_start_time:
				pos = 3;
				ll.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				break;
			case R.id.hot_end_time:
				pos = 4;
				ll.setVisibility(View.VISIBLE);
				frame_lin.setVisibility(View.VISIBLE);
				frame_lin.setClickable(true);
				frame_lin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				break;

			// Opens a bottom-aligned dialog listing the seven days. Taps toggle entries in
			// selectedList directly through the adapter, so changes persist even when the dialog
			// is cancelled.
			case R.id.work_set:

				MobclickAgent.onEvent(mContext, "new_SignInSet_xiugai_zuobiao");
		    	LayoutInflater inflaterDl = LayoutInflater.from(mContext);
			    LinearLayout layout=(LinearLayout)inflaterDl.inflate(R.layout.wheel_day_picker, null);
			    week_lv = (ListView) layout.findViewById(R.id.week_lv);
			    dialog = new AlertDialog.Builder(mContext).create();
			    final Window window = dialog.getWindow();
			    WindowManager.LayoutParams lp = window.getAttributes();
			    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			    window.setWindowAnimations(R.style.main_menu_animstyle);

			    final Button cancel = (Button) layout.findViewById(R.id.cancel);
		    	final Button set = (Button) layout.findViewById(R.id.set);

		    	// The list is rebuilt on each open, starting with Sunday, and its labels are the
		    	// strings compared against selectedList.
		    	if(daylist.size()>0)
		    		daylist.clear();

		    	daylist.add(getString(R.string.zhouri));
		    	daylist.add(getString(R.string.zhouyi));
		    	daylist.add(getString(R.string.zhouer));
		    	daylist.add(getString(R.string.zhousan));
		    	daylist.add(getString(R.string.zhousi));
		    	daylist.add(getString(R.string.zhouwu));
		    	daylist.add(getString(R.string.zhouliu));

		    	mdapter = new WeekDayAdapter(mContext, daylist);

		    	week_lv.setAdapter(mdapter);
		    	week_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    		@Override
		    		public void onItemClick(AdapterView<?> parent, View view,
		    				int position, long id) {
		    			mdapter.changeItem(position);
		    		}

		    	});
		    	dialog.onWindowAttributesChanged(lp);


		    	window.setAttributes(lp);
		    	dialog.show();
		    	// The display width is written into the window attributes, and setContentView
		    	// after show() replaces the content AlertDialog built during show with the custom
		    	// layout.
		    	Display display = getActivity().getWindowManager().getDefaultDisplay();
		    	WindowManager.LayoutParams l2 = dialog.getWindow().getAttributes();
		    	l2.width = display.getWidth();
		    	dialog.getWindow().setAttributes(lp);
		    	dialog.getWindow().setContentView(layout);
			    cancel.setOnClickListener(v1 -> dialog.dismiss());
		    	// Requires at least one selected day and otherwise shows a toast. It copies the
		    	// selection into selectedListnew in Monday-to-Sunday order for display. For
		    	// example, ["周三","周一"] shows as "周一,周三", while selectedList keeps the order in
		    	// which days were tapped.
		    	set.setOnClickListener(v1 -> {
			    	if (selectedList.size() > 0) {
			    		dialog.dismiss();
			    		StringBuffer ss = new StringBuffer();
			    		selectedListnew.clear();

			    		if (selectedList.contains("周一")) {
			    			selectedListnew.add("周一");
			    		}
			    		if (selectedList.contains("周二")) {
			    			selectedListnew.add("周二");
			    		}
			    		if (selectedList.contains("周三")) {
			    			selectedListnew.add("周三");
			    		}
			    		if (selectedList.contains("周四")) {
			    			selectedListnew.add("周四");
			    		}
			    		if (selectedList.contains("周五")) {
			    			selectedListnew.add("周五");
			    		}
			    		if (selectedList.contains("周六")) {
			    			selectedListnew.add("周六");
			    		}
			    		if (selectedList.contains("周日")) {
			    			selectedListnew.add("周日");
			    		}

			    		for (int i = 0; i < selectedList.size(); i++) {
			    			ss.append(selectedListnew.get(i)+",");
						}


			    		setLayoutworkData(work_set, getString(R.string.workday), ss.substring(0, ss.length() - 1));
			    	} else {
			    		ToastUtils.show(mContext, getString(R.string.qingxuanze));
			    	}
			    });
				break;

			case R.id.set_clock_bt:

				// The loading dialog is shown before the request starts, and both of netSubmit's
				// callbacks dismiss it. With no network, neither happens.
				if(NetworkUtils.isNetwork(mContext)){
					loadingDialog.show();
					netSubmit();
				}else{
					ToastUtils.show(mContext, getString(R.string.network_fail));
				}


				break;

			case R.id.tv_set_date:

				if(NetworkUtils.isNetwork(mContext)){

					getDialogData();
				}else{
					ToastUtils.show(mContext, getString(R.string.network_fail));

				}
				break;

			default:
				break;
		}

	}



	   /**
	    * Returns the current hour when type is 0 and the minute for any other type, read from an
	    * "HH:mm" format of the current time. For example, at 14:05 it returns 14 or 5.
	    */
	   private int getDate(int type) {
	        Date now = new Date();
	        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
	        String format = dateFormat.format(now);

	        return type==0?Integer.valueOf(format.split(":")[0]):Integer.valueOf(format.split(":")[1]);
    }

	/**
	 * Builds the save request from the cached fields. Traditional mode sends type 0 with clocks
	 * one and two, and clocks three and four only when the count is "4", otherwise "". Period mode
	 * sends type 1 with clocks one to n for counts "1" to "6". Any other count sends no clocks,
	 * while times, vacations and weekList are always set.
	 */
	private void netSubmit(){

		BaseSettingRespModel model = new BaseSettingRespModel();
		model.setExist(dakaExit);


		if( dakaType.equals("传统打卡")){
			model.setType(0);
			model.setClock1(firdaka);
			model.setClock2(secdaka);
			if (StringUtils.isEquals(dakacishu, "4")) {
				model.setClock3(thrdaka);
				model.setClock4(fourdaka);
			}else{
				model.setClock3("");
				model.setClock4("");
			}
		}else{
			model.setType(1);
			if (StringUtils.isEquals(dakacishu, "1")) {

				model.setClock1(firdaka);
			}else  if (StringUtils.isEquals(dakacishu, "2")) {

				model.setClock1(firdaka);
				model.setClock2(secdaka);

			}else  if (StringUtils.isEquals(dakacishu, "3")) {

				model.setClock1(firdaka);
				model.setClock2(secdaka);
				model.setClock3(thrdaka);
			}else  if (StringUtils.isEquals(dakacishu, "4")) {

				model.setClock1(firdaka);
				model.setClock2(secdaka);
				model.setClock3(thrdaka);
				model.setClock4(fourdaka);
			}else  if (StringUtils.isEquals(dakacishu, "5")) {

				model.setClock1(firdaka);
				model.setClock2(secdaka);
				model.setClock3(thrdaka);
				model.setClock4(fourdaka);
				model.setClock5(fivedaka);
			}else  if (StringUtils.isEquals(dakacishu, "6")) {

				model.setClock1(firdaka);
				model.setClock2(secdaka);
				model.setClock3(thrdaka);
				model.setClock4(fourdaka);
				model.setClock5(fivedaka);
				model.setClock6(sixdaka);
			}
		}

		model.setTimes(dakacishu);
		model.setSummerVacationBegin(shujiastart);
		model.setSummerVacationEnd(shujiaend);
		model.setWinterVacationBegin(hanjiastart);
		model.setWinterVacationEnd(hanjiaend);
		// The week list is sent in the order days were tapped, not in the reordered form shown in
		// the work row.
		model.setWeekList(selectedList);

		yxService4Hrb.postCheckWork(model)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(s -> {

					// After a successful save the settings are treated as existing, so the summary
					// button appears and the server's message is shown.
					dakaExit = 1;
					tv_set_date.setVisibility(View.VISIBLE);
					ToastUtils.show(mContext,s.getMessage());
					loadingDialog.dismiss();
				}, throwable -> {
					loadingDialog.dismiss();
					ApiException4Hrb.exceptionHandler(getActivity(), throwable);

				});
	}

	/**
	 * Shared selector read by both updateTimeplay (values 1 to 6 pick a clock field) and
	 * updateDisplay (values 1 to 4 pick a vacation field). The most recent row tap decides which
	 * field the next confirmed picker writes.
	 */
	int pos = 1;
	/**
	 * Each getNum call overwrites both fields. After initView they refer to the widgets from
	 * getNum(1), which the type 1 button reads. The type 0 button reads its own times array
	 * instead, filled by the listener attached during its own call.
	 */
	private WheelView wheel_num,wheel_num1;
	private View getNum(final int type) {
		view = inflater.inflate(R.layout.wheel_num_picker, null);

		wheel_num = (WheelView) view.findViewById(R.id.wheelview_num);

		wheel_num1 = (WheelView) view.findViewById(R.id.wheelview_num1);

		// A one-element array lets the anonymous listener write the selection. Type 0 starts at
		// index 0, which matches its first label "2次".
		final Integer[] times = new Integer[1];
		String[] numzu;


		if (type == 1) {
			wheel_num.setVisibility(View.GONE);
			wheel_num1.setVisibility(View.VISIBLE);
			numzu = new String[]{"1次","2次","3次","4次","5次","6次"};

			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, numzu);
			wheel_num1.setViewAdapter(adapter);
			wheel_num1.setCyclic(false);
			wheel_num1.setVisibleItems(6);
		}else{
			times[0] =0;
			wheel_num1.setVisibility(View.GONE);
			wheel_num.setVisibility(View.VISIBLE);
			numzu = new String[]{"2次","4次"};

			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, numzu);
			wheel_num.setViewAdapter(adapter);
			wheel_num.setCyclic(false);
			wheel_num.setVisibleItems(6);
		}

		wheel_num.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				times[0] = newValue;
			}
		});
		final String[] ss = numzu;
		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String numstr ;
				if (type == 1) {
					numstr= String.valueOf(wheel_num1.getCurrentItem());
				}else{
					numstr= String.valueOf(times[0]);
				}

				String num = "";

				// Maps the selected index to its label. For example, index 1 in type 0 gives "4次",
				// and dropping the last character leaves "4" in dakacishu.
				for (int i = 0; i < ss.length; i++) {
					if(StringUtils.isEquals(String.valueOf(i), numstr)){
						num = String.valueOf(ss[i]);
						break;
					}
				}

				dakacishu = num.substring(0, num.length() - 1);
				// clearDakaTime(1) only hides rows and keeps their values. The branches below
				// re-show the first n rows, so earlier picks within the new count survive.
				clearDakaTime(1);

				if (type == 0) {
					setLayoutBigData(sign_num,
							getString(R.string.dakanum), num);
					first_num.setVisibility(View.VISIBLE);
					second_num.setVisibility(View.VISIBLE);
					second_view.setVisibility(View.VISIBLE);
					first_view.setVisibility(View.VISIBLE);

					// Traditional count "2" blanks clocks three to six and their rows. Count "4"
					// keeps whatever they held.
					if (StringUtils.isEquals(num, "4次")) {
						three_view.setVisibility(View.VISIBLE);
						three_num.setVisibility(View.VISIBLE);
						four_num.setVisibility(View.VISIBLE);
						four_view.setVisibility(View.VISIBLE);

					}else{
						thrdaka = "";
						fourdaka = "";
						fivedaka = "";
						sixdaka = "";

						setLayoutlittleData(
								three_num,
								getString(R.string.threenum),
								"");
						setLayoutlittleData(
								four_num,
								getString(R.string.fournum),
								"");
						setLayoutlittleData(
								five_num,
								getString(R.string.fivenum),
								"");
						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}
				}else{
					setLayoutBigData(sign_num1,
							getString(R.string.dakanum), num);

					for (int i = 0; i <  Integer.valueOf(dakacishu); i++) {

						if (i == 0) {
							first_view.setVisibility(View.VISIBLE);
							first_num.setVisibility(View.VISIBLE);
						} else if (i == 1) {
							second_view.setVisibility(View.VISIBLE);
							second_num.setVisibility(View.VISIBLE);
						} else if (i == 2) {
							three_view.setVisibility(View.VISIBLE);
							three_num.setVisibility(View.VISIBLE);
						} else if (i == 3) {
							four_view.setVisibility(View.VISIBLE);
							four_num.setVisibility(View.VISIBLE);
						}else if (i == 4) {
							five_view.setVisibility(View.VISIBLE);
							five_num.setVisibility(View.VISIBLE);
						}else if (i == 5) {
							six_view.setVisibility(View.VISIBLE);
							six_num.setVisibility(View.VISIBLE);
						}
					}

					// Blanks only the slots beyond the chosen count. For example, "3次" keeps
					// clocks one to three and empties four to six.
					if (StringUtils.isEquals(num, "1次")) {
						secdaka = "";
						thrdaka = "";
						fourdaka = "";
						fivedaka = "";
						sixdaka = "";

						setLayoutlittleData(
								second_num,
								getString(R.string.secondnum),
								"");
						setLayoutlittleData(
								three_num,
								getString(R.string.threenum),
								"");
						setLayoutlittleData(
								four_num,
								getString(R.string.fournum),
								"");
						setLayoutlittleData(
								five_num,
								getString(R.string.fivenum),
								"");
						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}else	if (StringUtils.isEquals(num, "2次")) {
						thrdaka = "";
						fourdaka = "";
						fivedaka = "";
						sixdaka = "";

						setLayoutlittleData(
								three_num,
								getString(R.string.threenum),
								"");
						setLayoutlittleData(
								four_num,
								getString(R.string.fournum),
								"");
						setLayoutlittleData(
								five_num,
								getString(R.string.fivenum),
								"");
						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}else if (StringUtils.isEquals(num, "3次")) {
						fourdaka = "";
						fivedaka = "";
						sixdaka = "";

						setLayoutlittleData(
								four_num,
								getString(R.string.fournum),
								"");
						setLayoutlittleData(
								five_num,
								getString(R.string.fivenum),
								"");
						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}else if (StringUtils.isEquals(num, "4次")) {
						fivedaka = "";
						sixdaka = "";

						setLayoutlittleData(
								five_num,
								getString(R.string.fivenum),
								"");
						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}else if (StringUtils.isEquals(num, "5次")) {
						sixdaka = "";

						setLayoutlittleData(
								six_num,
								getString(R.string.sixnum),
								"");
					}
				}
				// Both count panels and the dim layer are hidden, whichever panel was open.
				ll_num.setVisibility(View.GONE);
				ll_num1.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);
			}
		});

		Button cancel = (Button) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_num.setVisibility(View.GONE);
				ll_num1.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);

			}
		});
		return view;
	}

	/**
	 * Always hides all six clock rows and separators. Only typ 0 also blanks the six clock fields
	 * and row texts, which is used when the type changes or fresh server data arrives.
	 */
	private void clearDakaTime(int typ){


		first_num.setVisibility(View.GONE);
		second_num.setVisibility(View.GONE);
		three_num.setVisibility(View.GONE);
		four_num.setVisibility(View.GONE);

		five_num.setVisibility(View.GONE);
		six_num.setVisibility(View.GONE);

		first_view.setVisibility(View.GONE);
		second_view.setVisibility(View.GONE);
		three_view.setVisibility(View.GONE);
		four_view.setVisibility(View.GONE);
		five_view.setVisibility(View.GONE);
		six_view.setVisibility(View.GONE);

		if (typ ==0 ) {
			firdaka="";
			secdaka="";
			thrdaka="";
			fourdaka="";
			fivedaka="";
			sixdaka="";
			setLayoutlittleData(
					first_num,
					getString(R.string.firnum),
					"");
			setLayoutlittleData(
					second_num,
					getString(R.string.secondnum),
					"");
			setLayoutlittleData(
					three_num,
					getString(R.string.threenum),
					"");
			setLayoutlittleData(
					four_num,
					getString(R.string.fournum),
					"");
			setLayoutlittleData(
					five_num,
					getString(R.string.fivenum),
					"");
			setLayoutlittleData(
					six_num,
					getString(R.string.sixnum),
					"");
		}

	}


	/**
	 * selectedList is the editable working-day set: seeded by netDate, toggled by WeekDayAdapter
	 * and sent by netSubmit. selectedListnew is rebuilt on each confirm, only to order the days
	 * for display.
	 */
	public List<String> selectedList = new ArrayList<String>();
	public List<String> selectedListnew = new ArrayList<String>();

	
	/**
	 * Builds the time panel with an hour wheel from 0 to 23 and a minute wheel from 0 to 59.
	 * Confirming formats both to two digits, so items 7 and 5 give "07:05", and passes the result
	 * to updateTimeplay, which uses pos to pick the target.
	 */
	private View getDateTime() {
		view = inflater.inflate(R.layout.wheel_time_picker,
				null);

		wheelview_hour = (WheelView) view.findViewById(R.id.wheelview_hour);
		wheelview_minute = (WheelView) view.findViewById(R.id.wheelview_minute);

		NumericWheelAdapter adapter = new NumericWheelAdapter(mContext, 0, 23,
				"%02d");
		wheelview_hour.setViewAdapter(adapter);
		wheelview_hour.setCyclic(false);
		wheelview_hour.setVisibleItems(8);
		adapter.setLabel(" 时");
		NumericWheelAdapter adapter2 = new NumericWheelAdapter(mContext, 0, 59,
				"%02d");
		wheelview_minute.setViewAdapter(adapter2);
		wheelview_minute.setCyclic(false);
		wheelview_minute.setVisibleItems(8);
		adapter2.setLabel(" 分");

		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String hourstr = String.valueOf(wheelview_hour.getCurrentItem());
				String minstr = String.valueOf(wheelview_minute
						.getCurrentItem());
				DecimalFormat df = new DecimalFormat("00");
				String str1 = df.format(Integer.parseInt(hourstr));
				String str2 = df.format(Integer.parseInt(minstr));
				ll_time.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);

				updateTimeplay(str1 + ":" + str2);
			}
		});
		Button cancel = (Button) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_time.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);
			}
		});
		return view;
	}

	private WheelView wheelview_hour, wheelview_minute;

	/**
	 * Stores a plain "HH:mm" into the clock field chosen by pos and shows it on that row. Any pos
	 * outside 1 to 6 changes nothing.
	 */
	private void updateTimeplay(String time) {
		if (pos == 1) {
			firdaka = time;
			setLayoutlittleData(first_num,
					getString(R.string.firnum), time);
		} else if (pos == 2) {
			secdaka = time;
			setLayoutlittleData(second_num,
					getString(R.string.secondnum), time);
		} else if (pos == 3) {
			thrdaka = time;
			setLayoutlittleData(three_num,
					getString(R.string.threenum),time);
		} else if (pos == 4) {
			fourdaka = time;
			setLayoutlittleData(four_num,
					getString(R.string.fournum), time);
		}else if (pos == 5) {
			fivedaka = time;
			setLayoutlittleData(five_num,
					getString(R.string.fivenum), time);
		}else if (pos == 6) {
			sixdaka = time;
			setLayoutlittleData(six_num,
					getString(R.string.sixnum), time);
		}
	}

	/**
	 * pos 1 and 2 write winter start and end, and pos 3 writes summer start. Any other pos writes
	 * summer end. The summer branches read the pickedDate field, which the date button sets to the
	 * same text before calling this.
	 */
	private void updateDisplay(String time) {
		if (pos == 1) {
			hanjiastart = time;
			setLayoutlittleData(winter_start_time,
					getString(R.string.starttime),  time);
		} else if (pos == 2) {
			hanjiaend = time;
			setLayoutlittleData(winter_end_time,
					getString(R.string.endtime), time);
		} else if (pos == 3) {
			shujiastart = pickedDate;
			setLayoutlittleData(hot_start_time,
					getString(R.string.starttime), pickedDate);
		} else {
			shujiaend = pickedDate;
			setLayoutlittleData(hot_end_time,
					getString(R.string.endtime), pickedDate);
		}

	}

	private WheelView year;
	private WheelView month;
	private WheelView day;
	private String pickedDate;

	// 滚轮滑动监听
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {

		}

		public void onScrollingFinished(WheelView wheel) {
			// 滑动停止
			int n_year = year.getCurrentItem() + 1950;

			int n_month = month.getCurrentItem() + 1;
			initDay(n_year, n_month);
			new StringBuilder()
					.append(year.getCurrentItem() + 1950)
					.append("-")
					.append(((month.getCurrentItem() + 1) < 10) ? "0"
							+ (month.getCurrentItem() + 1)
							: (month.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0"
							+ (day.getCurrentItem() + 1)
							: (day.getCurrentItem() + 1)).toString();

		}
	};

	/**
	 * Chooses the wheels' starting date: the current date when ss is empty, otherwise the date
	 * parsed from ss. A parse failure keeps the initial values of 1970-01-01. It then builds the
	 * year, month and day wheels and the set and cancel buttons.
	 */
	private View getDataPick() {

		int curYear = 1970;
		int curMonth = 1;
		int curDate = 1;
		String ss = "";

		if (StringUtils.isEmpty(ss)) {
			Calendar d = Calendar.getInstance(Locale.CHINA);

			Date myDate = new Date();

			d.setTime(myDate);

			curYear = d.get(Calendar.YEAR);

			curMonth = d.get(Calendar.MONTH) + 1;

			curDate = d.get(Calendar.DATE);

		} else {
			try {

				Date date = TimeUtils.DATE_FORMAT_DATE.parse(ss);

				// 获取日历对象

				Calendar cal = Calendar.getInstance();

				// 设置时间给日历对象

				cal.setTime(date);

				// 获取年、月、日

				curYear = cal.get(Calendar.YEAR);

				curMonth = cal.get(Calendar.MONTH) + 1;

				curDate = cal.get(Calendar.DATE);

			} catch (ParseException e) {

				e.printStackTrace();

			}
		}

		Calendar c = Calendar.getInstance();
		// The year wheel runs from 1950 to ten years past the current year, and item index equals
		// year minus 1950.
		int norYear = c.get(Calendar.YEAR) + 10;

		view = inflater.inflate(R.layout.wheel_date_picker,
				null);

		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				mContext, 1950, norYear);

		numericWheelAdapter1.setLabel("年");
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(false);// 是否可循环滑动
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				mContext, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(false);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		initDay(curYear, curMonth);
		day.setCyclic(false);

		year.setVisibleItems(7);
		month.setVisibleItems(7);
		day.setVisibleItems(7);

		// Moves the wheels to the starting date. For example, 2024-03-15 sets items 74, 2 and 14.
		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		Button bt = (Button) view.findViewById(R.id.set);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the text as year, "年", two-digit month, "月", two-digit day, "日". For
				// example, items 74, 2 and 14 give "2024年03月15日".
				pickedDate = new StringBuilder()
						.append((year.getCurrentItem() + 1950))
						.append("年")
						.append(((month.getCurrentItem() + 1) < 10) ? "0"
								+ (month.getCurrentItem() + 1)
								: (month.getCurrentItem() + 1))
						.append("月")
						.append(((day.getCurrentItem() + 1) < 10) ? "0"
								+ (day.getCurrentItem() + 1) : (day
								.getCurrentItem() + 1)).append("日").toString();
				ll.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);
				updateDisplay(pickedDate);
			}
		});
		Button cancel = (Button) view.findViewById(R.id.cancel);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setVisibility(ViewGroup.GONE);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll.setVisibility(View.GONE);
				frame_lin.setVisibility(View.GONE);
			}
		});
		return view;
	}



	/*
	 * 返回当月的天数
	 *
	 * @param year 年
	 *
	 * @param month 月
	 *
	 * @return 当月的天数
	 */
	private int getDay(int year, int month) {
		// Gives 31 days for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the others. February has
		// 29 days when the year divides by 4 and 28 otherwise, so 2024 gives 29 and 2023 gives 28.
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
	 * Replaces the day wheel's adapter with the range 1 to getDay(year, month). The wheel's
	 * current item is not changed here.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				mContext, 1, getDay(year, month), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}


	/**
	 *
	 * 周期适配器
	 *
	 *
	 */

	public class WeekDayAdapter  extends MyAdapter {

		public List<String> mlist;
		/**
		 * Maps list index to checked state. It is seeded by matching each day label exactly
		 * against selectedList, so a day is pre-checked only when the server's text equals the
		 * resource text.
		 */
		public Map<Integer, Boolean> state;
		public Context context;
		public WeekDayAdapter(Context context, List<String> list) {
			super(context,list);
			this.context = context;
			this.mlist = list;
			state = new HashMap<Integer, Boolean>();
			for (int i = 0; i < mlist.size(); i++) {
				if(selectedList.contains(mlist.get(i))){
					state.put(i, true);
				}else{
					state.put(i, false);
				}
			}
		}

		@Override
		public int getContentView() {
			return R.layout.wheel_dat_adapter;
		}

		/**
		 * Flips one day's state and adds or removes that label in selectedList to match, then
		 * redraws. For example, tapping an unchecked index 1 adds daylist's second entry.
		 */
		public void changeItem(int position){
			boolean flag = state.get(position);
			if (flag) {
				selectedList.remove(mlist.get(position));
			} else {
				selectedList.add(mlist.get(position));
			}
			state.put(position, !flag);
			notifyDataSetChanged();
		}

		@Override
		public void onInitView(View view, int position) {
			TextView week = (TextView) get(view, R.id.week);
			TextView week_gou = (TextView) get(view, R.id.week_gou);
			week.setText(mlist.get(position).toString());

				if(state.get(position)){
					week_gou.setBackgroundResource(R.drawable.pop_checked);
					week.setTextColor(getResources().getColor(R.color.orange));
				}else{
					week_gou.setBackgroundResource(R.drawable.pop_no);
					week.setTextColor(getResources().getColor(R.color.act_text_black));
				}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only the initial settings load if it is still running, then releases the
		// ButterKnife bindings.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		ButterKnife.unbind(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning false leaves touch events on the root view unconsumed.
		return false;
	}

}
