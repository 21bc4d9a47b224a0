/*
 * Builds a security screen with three rows for changing the password, account binding and account
 * cancellation, all routed through one click handler. The password row asks for the current
 * password in a dialog and opens the change-password screen only when the typed text matches the
 * stored one. The binding row records an analytics event and slides to the binding screen. The
 * cancellation row opens a bottom-anchored confirm sheet whose confirm button loads a cancellation
 * web page built from the user id.
 */
package com.rennomex.yunxiao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SalfAvt extends BaseActivity implements View.OnClickListener {
    private String etstring;
	/**
	 * Kept as a field so the sheet's button listeners can dismiss it; it is replaced by a new
	 * dialog on every tap of the cancellation row.
	 */
	private Dialog dialog4quit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salf_act);
        setTitle("安全中心");
    }

    /**
     * Wires the three rows to this activity's onClick, then fills their titles; the empty content
     * strings keep each row's secondary text untouched.
     */
    @Override
    protected void initView() {
        RelativeLayout change_pwd = (RelativeLayout) findViewById(R.id.change_pwd_account);
        change_pwd.setOnClickListener(this);
        RelativeLayout bangding = (RelativeLayout) findViewById(R.id.bangding);
        bangding.setOnClickListener(this);
        RelativeLayout destory = (RelativeLayout) findViewById(R.id.destory);
        destory.setOnClickListener(this);

        setData(change_pwd, R.string.xiugaimima, "");
        setData(bangding, R.string.my_bangding, "");
        setData(destory, R.string.my_destory, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_account:
                final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                final EditText et = new EditText(getApplicationContext());
                etstring = et.getText().toString();
                et.setTextColor(Color.BLACK);
                et.setBackgroundResource(R.drawable.edit_bg_light);
                et.setSingleLine();
                builder.setView(et).setMessage("验证原密码为保障你的数据安全，修改密码前请填写原密码")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Compares the stored password with the typed text; only on a
                                // match is the next screen started and this dialog dismissed,
                                // while a mismatch just shows a toast.
                                if (StringUtils.isEquals(Spf4RefreshUtils.getPassWord(SalfAvt.this), String.valueOf(et.getText()))) {
                                    Intent intent = new Intent(SalfAvt.this, SetChangePasswordAct.class);
                                    // Hands the stored password, not the typed text, to the next
                                    // screen as the oldPassword extra.
                                    intent.putExtra("oldPassword", Spf4RefreshUtils.getPassWord(SalfAvt.this));
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show(SalfAvt.this, "密码输入错误");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        }).show();
                break;
            case R.id.bangding:
                MobclickAgent.onEvent(this, "set_app_account_bindin");
                Intent intent = new Intent(this,BangdingAct.class);
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
			case R.id.destory:
				LayoutInflater inflater1 = LayoutInflater.from(this);
				LinearLayout layout1 = (LinearLayout) inflater1.inflate(R.layout.selectdestory, null);
				LinearLayout lin1= (LinearLayout) layout1.findViewById(R.id.lin);
				// Normal and pressed states get the same white drawable, so the sheet's background
				// shows no press feedback.
				Drawable normal1 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
				Drawable pr1 = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 30);
				lin1.setBackgroundDrawable(SelectorUtils.createSelector(normal1, pr1, pr1));
				dialog4quit = new AlertDialog.Builder(this).create();
				Window window1 = dialog4quit.getWindow();
				WindowManager.LayoutParams lp1 = window1.getAttributes();
				// Anchors the dialog window to the bottom centre and gives it the menu animation
				// style, so it appears as a bottom sheet.
				window1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				window1.setWindowAnimations(R.style.main_menu_animstyle);
				dialog4quit.onWindowAttributesChanged(lp1);
				window1.setAttributes(lp1);
				dialog4quit.show();
				Display display1 = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams l21 = dialog4quit.getWindow().getAttributes();
				l21.width = display1.getWidth();
				dialog4quit.getWindow().setAttributes(lp1);
				// The custom layout is set on the window after show(), once the dialog has created
				// its window.
				dialog4quit.getWindow().setContentView(layout1);
				Button quxiao = (Button) layout1.findViewById(R.id.think);
				Button quit = (Button) layout1.findViewById(R.id.quedingzhuxiao);
				quit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog4quit.dismiss();
						Intent intent = new Intent(SalfAvt.this, WwwAct.class);
						// The format string depends on SpfUpdateUtils.isYunXiao, choosing
						// Config.ZHUXIAO or Config.ZHUXIAO_XX, and the current user id is
						// substituted into it to form the page address.
						intent.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(SalfAvt.this) ? Config.ZHUXIAO : Config.ZHUXIAO_XX, Spf4RefreshUtils.getUserId(SalfAvt.this)));
						intent.putExtra("titlename", "注销帐号");
						// Passes a fixed xieyiType of 3 together with the title, so the web screen
						// receives both with the page address.
						intent.putExtra("xieyiType", 3);
						startActivity(intent);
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
     * Looks up the row's title view, sets its text from a string resource, and touches the content
     * view only for non-empty content: there it is made visible and filled, otherwise it keeps the
     * layout's visibility.
     */
    private void setData(RelativeLayout layout, int id, String content) {
        final TextView title = (TextView) layout.findViewById(R.id.title_text_set);
        title.setText(id);
        if (!StringUtils.isEmpty(content)) {
            TextView con = (TextView) layout.findViewById(R.id.content_text_set);
            con.setVisibility(View.VISIBLE);
            con.setText(content);
        }
    }
}
