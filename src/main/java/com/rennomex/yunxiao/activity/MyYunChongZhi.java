/*
 * Lets the user buy yun coins. onCreate loads the balance and the price list. Tapping a price
 * creates an order on the server, and the returned order number feeds a bottom dialog where the
 * user picks WeChat or Alipay before buy() asks the server to prepay and hands the result to that
 * payment SDK. Alipay outcomes come back as a message on mHandler, while a result code stored
 * through Spf4RefreshUtils is read and reset in onResume. Both paths end in netdate(), and the
 * fields total, yuncoin, OrderNo and payType carry the chosen item and method from one step to the
 * next.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ChongZhiPriceAdapter;
import com.rennomex.yunxiao.base.BaseActivityWhite;
import com.rennomex.yunxiao.db.beannew.YuBiYuChongZhiRespModel;
import com.rennomex.yunxiao.db.beannew.YunBiReqModel;
import com.rennomex.yunxiao.db.beannew.YunOderRespModel;
import com.rennomex.yunxiao.pay.AuthResult;
import com.rennomex.yunxiao.pay.PayResult;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyYunChongZhi extends BaseActivityWhite {

	@Bind(R.id.tv_yunbi_chongzhi)
	TextView tvYunbiChongzhi;
	@Bind(R.id.lv_chongzhi)
	GrapeGridview lvChongzhi;
	/**
	 * A new adapter is made on each price tap with the tapped position, so the adapter always
	 * receives the current selection.
	 */
	ChongZhiPriceAdapter adapter;
	List<YuBiYuChongZhiRespModel.PriceListBean> list;
	/**
	 * Price of the tapped item; it is sent as the amount paid when the order is created and as the
	 * total in the prepay request.
	 */
	double total;
	/**
	 * Set from the order response before showBuyDialog runs, so the dialog's next button, which
	 * calls buy(), always has an order number to send.
	 */
	String OrderNo;
	YunOderRespModel yunOderRespModel;

	YxApi4Hrb yxApi4Hrb;
	private Dialog evaluateDdialog;
	private YunBiReqModel appPrepayModel = new YunBiReqModel();

	private RelativeLayout weixizhifu, zhifubaozhifu;
	/**
	 * 1 selects WeChat and 0 Alipay, matching the payType sent in the request; it starts at 1 and
	 * is put back to 1 at the end of buy().
	 */
	private int payType = 1;
	private IWXAPI api;
	/**
	 * Equals the what value 1 that the Alipay thread puts on its message, so mHandler routes that
	 * result to the pay branch.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_AUTH_FLAG = 2;
	int yuncoin = 0;
	/**
	 * -2 is handed to the adapter before any tap and matches no list index.
	 */
	int pos = -2;
	private LoadingDialog loadingDialog;

	/**
	 * The OK button also reloads the balance, so every reported payment outcome is followed by a
	 * fresh coin count.
	 */
	private void initPayDialog(String str) {
		new CustomDialog.Builder(this).setType(2).setMessage(str)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						netdate();
					}
				}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: a stored 0 shows "支付成功", then the code is overwritten with 1, which matches no
		// case, so the next resume shows no dialog and each outcome is reported once.
		switch (Spf4RefreshUtils.getPayResultCode(getApplicationContext())) {
		case -2:
			initPayDialog("支付取消");
			break;
		case -1:
			initPayDialog("支付失败");
			break;
		case 0:
			initPayDialog("支付成功");
			break;
		}
		Spf4RefreshUtils.putPayResultCode(getApplicationContext(), 1);
		netdate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_yun_chongzhi);
		yxApi4Hrb = YxService4Hrb.createYxService4Yx();
		ButterKnife.bind(this);
		setTitle("充值");
		list = new ArrayList<>();
		netList();
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		lvChongzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: tapping position 2 copies that item's price and coin count, redraws the
				// grid with 2 selected, then requests an order for those values.
				total = list.get(position).getPrice();
				yuncoin = list.get(position).getYuncoin();
				pos = position;
				adapter = new ChongZhiPriceAdapter(getApplicationContext(), list, pos);
				lvChongzhi.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				netNum();
			}
		});
	}

	private void netNum() {
		yunOderRespModel = new YunOderRespModel();
		yunOderRespModel.setYuncoin(yuncoin);
		yunOderRespModel.setActuallyPaid(total);
		yunOderRespModel.setPaidSource(0);
		yxApi4Hrb.postYunBiBuycan(yunOderRespModel).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
					// On failure the error handler runs instead and no payment dialog opens.
					OrderNo = model.getOrderNo();
					showBuyDialog();
				}, throwable -> {
					ApiException4Hrb.exceptionHandler(this, throwable);
				});

	}

	private void initZfb(ImageView img_wx_xuan, ImageView img_wx_zfb) {

		// Only the selection and its highlight change here; nothing is sent until the next button
		// calls buy().
		payType = 0;
		img_wx_xuan.setImageResource(R.drawable.img_zf_gray);
		img_wx_zfb.setImageResource(R.drawable.img_zf_orange);
	}

	private void initWx(ImageView img_wx_xuan, ImageView img_wx_zfb) {
		payType = 1;
		img_wx_xuan.setImageResource(R.drawable.img_zf_orange);
		img_wx_zfb.setImageResource(R.drawable.img_zf_gray);
	}

	/**
	 * Closes the dialog, fills the prepay request with the order number and total, then branches
	 * on payType.
	 */
	private void buy() {
		MobclickAgent.onEvent(getApplicationContext(), "course_Pay_next");
		evaluateDdialog.dismiss();
		appPrepayModel.setPayType(1);// 1 微信，0 支付宝
		appPrepayModel.setOrderNo(OrderNo);
		appPrepayModel.setTotal(total);
		if (payType == 1) { // 微信接入
			appPrepayModel.setPayType(1);
			// api is already made in onCreate; it is recreated here only if it is null.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
			}
			if (!api.isWXAppInstalled()) {
				Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
				return;
			}
			if (Network.isNetwork(this)) {

				Toast.makeText(getApplicationContext(), "正在调起微信支付,请稍等...", Toast.LENGTH_LONG).show();
				// Requests a WeChat prepay. The response fields are copied into a PayReq and
				// sendReq hands it to the WeChat app; this method does not wait for the outcome.
				yxApi4Hrb.postYunBiWxBuy(appPrepayModel).subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
						.observeOn(AndroidSchedulers.mainThread()).subscribe(wxPrepayRespModel -> {

							api.registerApp("WX_APP_ID_PLACEHOLDER");
							PayReq req = new PayReq();
							req.appId = wxPrepayRespModel.getAppid();
							req.partnerId = wxPrepayRespModel.getPartnerid();
							req.prepayId = wxPrepayRespModel.getPrepayid();
							req.nonceStr = wxPrepayRespModel.getNoncestr();
							req.timeStamp = wxPrepayRespModel.getTimestamp();
							req.packageValue = wxPrepayRespModel.getAttach();
							req.sign = wxPrepayRespModel.getSign();
							api.sendReq(req);
						}, throwable -> ToastUtils.show(getApplicationContext(), "支付验证失败"));
			} else {
				ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
			}
		} else { // 支付宝接入(zhifubao)
			// payType 0 is what marks the request as Alipay; the order number and total repeat the
			// values already set before the branch.
			appPrepayModel.setPayType(0);// 1 微信，0 支付宝
			appPrepayModel.setOrderNo(OrderNo);
			appPrepayModel.setTotal(total);

			if (Network.isNetwork(this)) {
				ToastUtils.show(getApplicationContext(), "正在调起支付宝支付,请稍等...");

				yxApi4Hrb.postYunBiZfbBuy(appPrepayModel).subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
						.observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
							// payV2 blocks until the Alipay flow ends, so it runs on its own
							// thread and posts the result map to mHandler, which handles it on the
							// main thread.
							Runnable payRunnable = () -> {
								PayTask alipay = new PayTask(MyYunChongZhi.this);
								Map<String, String> result = alipay.payV2(s, true);
								Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								mHandler.sendMessage(msg);
							};
							// 必须异步调用
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						}, throwable -> ToastUtils.show(getApplicationContext(), "支付验证失败"));
			} else {
				ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
			}
		}
		// Restores WeChat as the default choice for the next dialog.
		payType = 1;
	}

	private void netList() {
		// Runs once from onCreate; the header shows the balance from this response, and addAll
		// appends the prices to the list that onCreate just created empty.
		yxApi4Hrb.getYunBiChongZhi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(respModel -> {
					tvYunbiChongzhi.setText(String.valueOf(respModel.getBalance()) + "云币");
					list.addAll(respModel.getPriceList());
					adapter = new ChongZhiPriceAdapter(this, list, pos);
					lvChongzhi.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}, throwable -> {
					ApiException4Hrb.exceptionHandler(this, throwable);
				});
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					MobclickAgent.onEvent(getApplicationContext(), "AndroidPay");
					// On success the balance is reloaded here, and the dialog's OK button reloads
					// it again.
					netdate();
					initPayDialog("支付成功");
				} else {
					initPayDialog("支付失败");
				}
				break;
			}
			case SDK_AUTH_FLAG: {
				AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
				String resultStatus = authResult.getResultStatus();

				// 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
				if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
					Toast.makeText(MyYunChongZhi.this,
							"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
							.show();

				} else {
					// 其他状态值则为授权失败
					Toast.makeText(MyYunChongZhi.this,
							"授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
							.show();

				}
				break;
			}
			default:
				break;
			}
		};
	};

	private void showBuyDialog() {
		// A full-width dialog anchored to the bottom with no decor padding, inflated from a layout
		// that holds both payment rows and the next button.
		evaluateDdialog = new Dialog(this, R.style.Theme_Light_Dialog);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.kecheng_showbuydialog, null);

		Window window = evaluateDdialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogStyle);
		window.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		evaluateDdialog.setContentView(dialogView);
		evaluateDdialog.show();

		// These views are looked up in the dialog layout, not in the activity, so they are valid
		// only for this dialog instance.
		weixizhifu = (RelativeLayout) dialogView.findViewById(R.id.weixizhifu_kecheng);
		zhifubaozhifu = (RelativeLayout) dialogView.findViewById(R.id.zhifubaozhifu_kecheng);
		TextView tv_next_zhifu = (TextView) dialogView.findViewById(R.id.tv_next_zhifu);
		ImageView img_wx_xuan = (ImageView) dialogView.findViewById(R.id.img_wx_xuan);
		ImageView img_wx_zfb = (ImageView) dialogView.findViewById(R.id.img_wx_zfb);

		// Tapping a row only switches payType and the highlight; the choice takes effect when the
		// next button calls buy().
		weixizhifu.setOnClickListener(v -> initWx(img_wx_xuan, img_wx_zfb));
		zhifubaozhifu.setOnClickListener(v -> initZfb(img_wx_xuan, img_wx_zfb));

		tv_next_zhifu.setOnClickListener(v -> buy());
	}

	/**
	 * Reloads just the balance from getYunBiYuE, unlike netList, which takes it from the
	 * price-list response.
	 */
	private void netdate() {

		yxApi4Hrb.getYunBiYuE().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(m -> tvYunbiChongzhi.setText(String.valueOf(m.getYunCoin()) + "云币"), throwable -> {
					ApiException4Hrb.exceptionHandler(this, throwable);
				});
	}

}
