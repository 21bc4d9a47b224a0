/*
 * Settings screen for chat notifications, where each SlideSwitch shows one option. initView reads
 * the current values from the chat SDK's options, and the show-details value from preferences,
 * into the switches, then registers this activity as their listener. onSwitchChanged writes each
 * change back with setChatOptions and to HXSDKHelper's model, except show-details, which lives
 * only in preferences. It also hides the sub-settings container while receiving is off.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.SlideSwitch;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

//提醒设置
public class RemindSet extends BaseActivity implements SlideSwitch.OnSwitchChangedListener {

	/**
	 * Fetched once in initView and then changed and set back on each switch event; listeners are
	 * only attached after it is fetched.
	 */
	private EMChatOptions mChatOptions;
	SlideSwitch receive_msg_slide, show_particular_msg_slide, voice_slide,
			viberate_slide;
	private LinearLayout content_set_msg_lin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind_set);
	}

	@Override
	protected void initView() {
		mChatOptions = EMChatManager.getInstance().getChatOptions();
		setTitle("提醒设置");
		receive_msg_slide = (SlideSwitch) findViewById(R.id.receive_msg_slide);
		show_particular_msg_slide = (SlideSwitch) findViewById(R.id.show_particular_msg_slide);
		voice_slide = (SlideSwitch) findViewById(R.id.voice_slide);
		viberate_slide = (SlideSwitch) findViewById(R.id.viberate_slide);
		content_set_msg_lin = (LinearLayout) findViewById(R.id.content_set_msg_lin);
		receive_msg_slide.setStatus(mChatOptions.getNotificationEnable());
		// This listener is attached right after its setStatus, while the other three are attached
		// only after all their initial setStatus calls.
		receive_msg_slide.setOnSwitchChangedListener(this);
		// 如果关闭了接收消息，则后面的通知内容不显示
		if (!mChatOptions.getNotificationEnable()) {
			// Hidden at start when notifications are off, so the detail switches only appear once
			// receiving is turned on.
			content_set_msg_lin.setVisibility(View.GONE);
		}
		show_particular_msg_slide.setStatus(Spf4RefreshUtils
				.isShowParticularMsg(this));
		voice_slide.setStatus(mChatOptions.getNoticedBySound());
		viberate_slide.setStatus(mChatOptions.getNoticedByVibrate());

		show_particular_msg_slide.setOnSwitchChangedListener(this);
		voice_slide.setOnSwitchChangedListener(this);
		viberate_slide.setOnSwitchChangedListener(this);
	}

	@Override
	public void onSwitchChanged(SlideSwitch slide, int status) {
		switch (slide.getId()) {
		case R.id.receive_msg_slide:
			// 如果关闭接收消息，隐藏对应设置
			if (status == 1) {
				mChatOptions.setNotificationEnable(true);
				HXSDKHelper.getInstance().getModel()
						.setSettingMsgNotification(true);
				content_set_msg_lin.setVisibility(View.VISIBLE);
			} else {
				mChatOptions.setNotificationEnable(false);
				HXSDKHelper.getInstance().getModel()
						.setSettingMsgNotification(false);
				content_set_msg_lin.setVisibility(View.GONE);
			}
			// Runs after either branch, so the SDK always gets the changed notification flag.
			EMChatManager.getInstance().setChatOptions(mChatOptions);
			break;
		case R.id.show_particular_msg_slide:
			// Stored only in app preferences; the chat SDK options are not touched for this
			// switch.
			if (status == 0) {
				Spf4RefreshUtils.putShowParticularMsg(this, false);
			} else {
				Spf4RefreshUtils.putShowParticularMsg(this, true);
			}
			break;
		case R.id.voice_slide:
			if (status == 0) {
				mChatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(mChatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
			} else {
				mChatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(mChatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
			}
			break;
		case R.id.viberate_slide:
			if (status == 0) {
				mChatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(mChatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(false);
			} else {
				mChatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(mChatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(true);
			}
			break;
		default:
			break;
		}
	}
}
