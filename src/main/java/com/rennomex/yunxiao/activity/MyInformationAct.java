/*
 * Reads a Contacts from the "contact" extra in initView, fills the profile views, and handles both
 * buttons by view id in onClick. Send opens ChatActivity in single-chat mode with the contact's
 * username, face image and nickname. Call opens the dialer with the number only when
 * ProfileAct.checkPhone accepts it.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

/**
 * 通讯录联系人的资料("contact")：头像、昵称、职务、签名和电话，可发消息或打电话。
 */
public class MyInformationAct extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView and read in onClick, so both buttons depend on initView having run with the
     * extra present.
     */
    private Contacts contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
    }

    @Override
    protected void initView() {
        setTitle("详细资料");
        hidebtn_right();
        // The extra is required, because the fields below are read from it without a null check.
        contact = (Contacts) getIntent().getSerializableExtra("contact");
        ImageView face = (ImageView) findViewById(R.id.face_my_information);
        TextView nick = (TextView) findViewById(R.id.nick_my_information);
        TextView duties = (TextView) findViewById(R.id.duties_my_information);
        TextView signature = (TextView) findViewById(R.id.signature_my_information);
        TextView mobile = (TextView) findViewById(R.id.mobile_my_information);
        Button send = (Button) findViewById(R.id.send_my_information);
        Button call = (Button) findViewById(R.id.call_my_information);

        ImageUtils.showUserCImg(contact.getFaceImg(), face);
        // The nickname is set as it is, while duties, signature and mobile go through
        // nullStrToEmpty.
        nick.setText(contact.getUser_nick());
        duties.setText(StringUtils.nullStrToEmpty(contact.getDuties()));
        signature.setText(StringUtils.nullStrToEmpty(contact.getPersonal_signature()));
        mobile.setText(StringUtils.nullStrToEmpty(contact.getMobile()));
        send.setOnClickListener(this);
        call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_my_information:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
                // The chat is addressed by the contact's username; the nickname goes in only as
                // the "title" extra.
                intent.putExtra("userId", contact.getUsername());
                intent.putExtra("faceImg", contact.getFaceImg());
                intent.putExtra("title", contact.getUser_nick());
                startActivity(intent);
                break;
            case R.id.call_my_information:
                if (ProfileAct.checkPhone(contact.getMobile())) {
                    // ACTION_DIAL only fills the number into the dialer, and the user still places
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobile())));
                } else {
                    // A number that checkPhone rejects shows this toast, and the dialer is not
                    // opened.
                    ToastUtils.show(this, "此用户电话不正确");
                }
                break;
            default:
                break;
        }
    }
}
