/*
 * Account settings screen with two rows: the stored username shown read-only, and a
 * change-password entry. initView fills both rows through setData. Tapping the password row opens
 * a dialog asking for the current password, and only a match with the locally stored password
 * opens SetChangePasswordAct.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

public class AccountAct extends BaseActivity implements View.OnClickListener {
	private String etstring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
	}

	@Override
	protected void initView() {
		setTitle(R.string.set_account);
		hidebtn_right();
		RelativeLayout num = (RelativeLayout) findViewById(R.id.num_account);
		// Only the password row gets a click listener; the number row is made unclickable.
		num.setClickable(false);
		RelativeLayout change_pwd = (RelativeLayout) findViewById(R.id.change_pwd_account);
		change_pwd.setOnClickListener(this);
		setData(num, R.string.yx_num, Spf4RefreshUtils.getUsername(this));
		setData(change_pwd, R.string.xiugaimima, "");
	}

	/**
	 * @param rl 布局
	 * @param stringRes 字符描述id
	 * @param content 设置数据
	 */
	private void setData(RelativeLayout rl, int stringRes, String content) {
		TextView title = (TextView) rl.findViewById(R.id.title_text_set);
		title.setText(stringRes);
		ImageView right_arrows_text_set = (ImageView) rl.findViewById(R.id.right_arrows_text_set);
		// The trailing arrow is hidden only when the resolved title equals this literal label,
		// which marks that row as display-only.
		if (StringUtils.isEquals(title.getText().toString(), "云校号")) {
			right_arrows_text_set.setVisibility(View.INVISIBLE);
		}
		// With empty content the content view is left untouched, so the password row, which passes
		// an empty string, shows no content text.
		if (!StringUtils.isEmpty(content)) {
			TextView con = (TextView) rl.findViewById(R.id.content_text_set);
			con.setVisibility(View.VISIBLE);
			con.setText(content);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 点击更改密码
		case R.id.change_pwd_account:

			CustomDialog.Builder builder = new CustomDialog.Builder(this);

			// The input is a bare single-line EditText set as the dialog's custom view; its text
			// is read only when the positive button is pressed.
			final EditText et = new EditText(getApplicationContext());
			etstring = et.getText().toString();
			et.setTextColor(Color.BLACK);
			et.setBackgroundResource(R.drawable.edit_bg_light);
			et.setSingleLine();
			builder.setView(et);
			builder.setMessage("验证原密码为保障你的数据安全，修改密码前请填写原密码");
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
				// The typed text is compared as a string against the password saved by
				// Spf4RefreshUtils. On a match the change-password screen opens and the dialog is
				// dismissed; on a mismatch only a toast is shown, and this code does not dismiss
				// the dialog.
				public void onClick(DialogInterface dialog, int which) {
					// 验证密码
					if (StringUtils.isEquals(Spf4RefreshUtils.getPassWord(AccountAct.this), String.valueOf(et.getText()))) {
						Intent intent = new Intent(AccountAct.this, SetChangePasswordAct.class);
						startActivity(intent);
						dialog.dismiss();
					} else {
						ToastUtils.show(AccountAct.this, "密码输入错误");
					}
				}
			});
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			break;

		default:
			break;
		}
	}
}
