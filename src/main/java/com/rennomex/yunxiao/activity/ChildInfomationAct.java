/*
 * Shows one child's name, gender, class and cropped face image, taken from the Serializable
 * "child" extra. onCreate sets the layout, prepares the image loader and reads the extra.
 * initView, an override of BaseActivity, reads the extra again, finds the views and fills them. It
 * also registers this activity as the click listener on the image and on four rows.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;

/**
 * 子女信息
 */
public class ChildInfomationAct extends BaseActivity implements View.OnClickListener {

	TextView name_child_tv, sex_child_tv, banji_child_tv;
	ImageView face_child_iv;
	Children children;
	LinearLayout name_ll, sex_ll, touxiang_ll,banji_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_child_infomation);
		ImageUtils.initImageLoader(this);
		children = (Children) getIntent().getSerializableExtra("child");
	}

	@Override
	protected void initView() {
		children = (Children) getIntent().getSerializableExtra("child");
		setTitle(getString(R.string.child_infomation));
		name_child_tv = (TextView) findViewById(R.id.name_child_tv);
		sex_child_tv = (TextView) findViewById(R.id.sex_child_tv);
		banji_child_tv = (TextView) findViewById(R.id.banji_child_tv);
		face_child_iv=(ImageView) findViewById(R.id.face_child_iv);
		face_child_iv.setOnClickListener(this);
		// With no "child" extra the text and image views are left unchanged, but the row listeners
		// are still set.
		if (children != null) {
			name_child_tv.setText(children.getStudentName());
			// Only a gender equal to "0" shows 女, and any other value shows 男.
			if(StringUtils.isEquals(children.getGender(), "0")){
				sex_child_tv.setText("女");
			}else{
				sex_child_tv.setText("男");
			}	
			banji_child_tv.setText(children.getClassNick());
			// The face image address is passed through CropImage with 60 before ImageUtils loads
			// it into the view.
			ImageUtils.showUserCImg(CropImageUtils.CropImage(children.getStuFaceImg(), 60),
					face_child_iv);
		}
		name_ll = (LinearLayout) findViewById(R.id.name_child_info);
		name_ll.setOnClickListener(this);
		sex_ll = (LinearLayout) findViewById(R.id.sex_child_info);
		sex_ll.setOnClickListener(this);
		banji_ll = (LinearLayout) findViewById(R.id.banji_child_info);
		banji_ll.setOnClickListener(this);
		touxiang_ll = (LinearLayout) findViewById(R.id.touxiang_child_info);
		touxiang_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every view id reaches the default branch, so a click on any registered view has no
		// effect here.
		switch (v.getId()) {
		default:
			break;
		}
	}
}
