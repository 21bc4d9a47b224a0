/*
 * Lets the user pick a version, a book and a chapter for a RecordResultModel. The model comes in
 * through the intent or is created fresh, and its stage and subject are filled from stored
 * selections. Each row opens a picker for a result, and onActivityResult writes the picked name
 * and id into the model. A change at one level clears every level below it. Confirming checks that
 * all three text views are filled and returns the model with result code 1003.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.RecordResultModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class AddTestSelectAct extends BaseActivity {

	@Bind(R.id.tv_add_test_select_bb)
	TextView tvAddTestSelectBb;
	@Bind(R.id.ll_add_test_select3)
	LinearLayout llAddTestSelect3;
	@Bind(R.id.tv_add_test_select_cb)
	TextView tvAddTestSelectCb;
	@Bind(R.id.ll_add_test_select4)
	LinearLayout llAddTestSelect4;
	@Bind(R.id.tv_add_test_select_zj)
	TextView tvAddTestSelectZj;
	@Bind(R.id.ll_add_test_select5)
	LinearLayout llAddTestSelect5;

	/**
	 * The record being edited: set in initView, changed by every result handler, and handed back
	 * on confirm.
	 */
	private RecordResultModel resultModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_test_select);
		ButterKnife.bind(this);
		setTitle("选择章节");
		setbtn_rightTxtRes("确定");
	}

	@Override
	protected void initView() {
		super.initView();
		ButterKnife.bind(this);

		// A model passed in under "dataBean" is reused, otherwise a new one is made. Either way,
		// the stage and subject below are always overwritten from the stored selection.
		resultModel = (RecordResultModel) getIntent().getSerializableExtra("dataBean");
		if (resultModel == null)
			resultModel = new RecordResultModel();

		resultModel.setStage(Spf4RefreshUtils.getSelectStageId(this));
		resultModel.setStageName(Spf4RefreshUtils.getSelectStageName(this));
		resultModel.setSubject(Spf4RefreshUtils.getSelectSubjectId(this));
		resultModel.setSubjectName(Spf4RefreshUtils.getSelectSubjectName(this));

		initData();
	}

	/**
	 * Shows names only along an unbroken chain: the version first, then the book only if the
	 * version id is set, then the chapter only if the book id is also set. A model with a version
	 * and a chapter but an empty book id shows just the version.
	 */
	private void initData() {
		if (!StringUtils.isEmpty(resultModel.getVersion())) {
			tvAddTestSelectBb.setText(resultModel.getVersionName());
			if (!StringUtils.isEmpty(resultModel.getBookId())) {
				tvAddTestSelectCb.setText(resultModel.getBookName());
				if (!StringUtils.isEmpty(resultModel.getBookContent())) {
					tvAddTestSelectZj.setText(resultModel.getBookContentName());
				}
			}
		}
	}

	/**
	 * If any of the three text views is empty, the stored stage and subject are reset before
	 * closing. No setResult is called, so the caller gets the default canceled result.
	 */
	@Override
	protected void backOnClick() {
		if (!checkSelect()) {
			Spf4RefreshUtils.putStageAndSubject(this, 2, "");
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same handling as the title-bar back button; returning true consumes the key so super
		// does not handle it again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!checkSelect()) {
				Spf4RefreshUtils.putStageAndSubject(this, 2, "");
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null || resultCode != 1001)
			return;

		// selectRes: [0] display name, [1] id, and for chapters [2] book id
		List<String> selectRes = (List<String>) data.getSerializableExtra("data");
		// Every branch reads index 1, so at least two entries are needed; case 1005 also reads
		// index 2.
		if (selectRes == null || selectRes.size() <= 1)
			return;

		switch (requestCode) {
			case 1001:
				// A stage or subject pick is applied only when the id differs, and then everything
				// below it is cleared. Neither is shown on this screen, so no text view is set
				// here.
				if (!selectRes.get(1).equals(resultModel.getStage())) {
					resultModel.setStage(selectRes.get(1));
					resultModel.setStageName(selectRes.get(0));
					checkSelect1();
				}
				break;

			case 1002:
				if (!selectRes.get(1).equals(resultModel.getSubject())) {
					resultModel.setSubject(selectRes.get(1));
					resultModel.setSubjectName(selectRes.get(0));
					checkSelect2();
				}
				break;

			case 1003:
				// Picking the same version id again keeps the book and chapter; a different id
				// clears both through checkSelect3.
				if (!selectRes.get(1).equals(resultModel.getVersion())) {
					tvAddTestSelectBb.setText(selectRes.get(0));
					resultModel.setVersion(selectRes.get(1));
					resultModel.setVersionName(selectRes.get(0));
					checkSelect3();
				}
				break;
			case 1004:
				// A new book clears only the chapter, both on screen and in the model.
				if (!selectRes.get(1).equals(resultModel.getBookId())) {
					tvAddTestSelectCb.setText(selectRes.get(0));
					resultModel.setBookId(selectRes.get(1));
					resultModel.setBookName(selectRes.get(0));
					tvAddTestSelectZj.setText("");
					resultModel.setBookContent("");
					resultModel.setBookContentName("");
				}
				break;
			case 1005:
				// A chapter pick is always applied, and it also replaces the book id with the one
				// in entry 2; the book name is left as it was.
				tvAddTestSelectZj.setText(selectRes.get(0));
				resultModel.setBookContent(selectRes.get(1));
				resultModel.setBookId(selectRes.get(2));
				resultModel.setBookContentName(selectRes.get(0));
				break;
		}
	}

	@Override
	protected void rightOnClick() {
		super.rightOnClick();
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// ignore repeated clicks within one second
		if (currentTime - lastClickTime > 1000) {
			lastClickTime = currentTime;

			if (checkSelect6()) {
				Intent intent = new Intent();
				intent.putExtra("dataBean",resultModel);
				// The confirmed model goes back under "dataBean", the same key initView reads it
				// from.
				setResult(1003, intent);
				finish();
			}
		}
	}

	private long lastClickTime;

	@OnClick({R.id.ll_add_test_select3, R.id.ll_add_test_select4, R.id.ll_add_test_select5})
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		// Each row has its own timestamp, so a quick tap on a different row is not blocked by the
		// previous one.
		switch (view.getId()) {

			case R.id.ll_add_test_select3:
				long currentTime1 = Calendar.getInstance().getTimeInMillis();
				if (currentTime1 - lastClickTime1 > 1000) {
					lastClickTime1 = currentTime1;
					intent.setClass(this, AddTestSelectInfoAct.class);
					intent.putExtra("selectTitle", "选择版本");
					intent.putExtra("selectId", resultModel.getVersion());
					// The version picker gets the stage name, not the stage id, as respId, and the
					// subject id as respIds.
					intent.putExtra("respId", resultModel.getStageName());
					intent.putExtra("respIds", resultModel.getSubject());
					startActivityForResult(intent, 1003);
				}
				break;
			case R.id.ll_add_test_select4:
				long currentTime2 = Calendar.getInstance().getTimeInMillis();
				if (currentTime2 - lastClickTime2 > 1000) {
					lastClickTime2 = currentTime2;
					// The book picker opens only once a version name is shown.
					if (checkSelect4()) {
						intent.setClass(this, AddTestSelectInfoAct.class);
						intent.putExtra("selectTitle", "选择册别");
						intent.putExtra("selectId", resultModel.getBookId());
						intent.putExtra("respId", resultModel.getVersion());
						intent.putExtra("respId1", resultModel.getSubject());
						intent.putExtra("respId2", resultModel.getStageName());
						startActivityForResult(intent, 1004);
					}
				}
				break;
			case R.id.ll_add_test_select5:
				long currentTime3 = Calendar.getInstance().getTimeInMillis();
				if (currentTime3 - lastClickTime3 > 1000) {
					lastClickTime3 = currentTime3;
					if (checkSelect5()) {
						// The chapter picker is a separate activity; it gets the book and version
						// ids along with their names.
						intent.setClass(this, AddTestSelectZjAct.class);
						intent.putExtra("respId", resultModel.getBookId());
						intent.putExtra("respIdName", resultModel.getBookName());
						intent.putExtra("respId1", resultModel.getVersion());
						intent.putExtra("respIdName1", resultModel.getVersionName());
						startActivityForResult(intent, 1005);
					}
				}
				break;
		}
		// Runs on every row click, including ones the time or selection checks dropped.
		overridePendingTransition(R.anim.into_left, R.anim.out_left);
	}

	private long lastClickTime1;
	private long lastClickTime2;
	private long lastClickTime3;

	// stage changed: clear subject, version, book and chapter
	private void checkSelect1() {
		tvAddTestSelectBb.setText("");
		tvAddTestSelectCb.setText("");
		tvAddTestSelectZj.setText("");

		resultModel.setSubject("");
		resultModel.setSubjectName("");

		resultModel.setVersion("");
		resultModel.setVersionName("");
		resultModel.setBookId("");
		resultModel.setBookName("");
		resultModel.setBookContent("");
		resultModel.setBookContentName("");

	}

	// subject changed: clear version, book and chapter
	private void checkSelect2() {
		tvAddTestSelectBb.setText("");
		tvAddTestSelectCb.setText("");
		tvAddTestSelectZj.setText("");

		resultModel.setVersion("");
		resultModel.setVersionName("");
		resultModel.setBookId("");
		resultModel.setBookName("");
		resultModel.setBookContent("");
		resultModel.setBookContentName("");

	}

	// version changed: clear book and chapter
	private void checkSelect3() {
		tvAddTestSelectCb.setText("");
		tvAddTestSelectZj.setText("");

		resultModel.setBookId("");
		resultModel.setBookName("");
		resultModel.setBookContent("");
		resultModel.setBookContentName("");
	}

	/**
	 * Checks the displayed text rather than the model ids. Every handler above updates the
	 * matching text view whenever it changes those ids.
	 */
	private boolean checkSelect4() {
		if (StringUtils.isEmpty(tvAddTestSelectBb.getText().toString())) {
			ToastUtils.show(this, "请选择版本");
			return false;
		}

		return true;
	}

	private boolean checkSelect5() {
		if (StringUtils.isEmpty(tvAddTestSelectBb.getText().toString())) {
			ToastUtils.show(this, "请选择版本");
			return false;
		}

		if (StringUtils.isEmpty(tvAddTestSelectCb.getText().toString())) {
			ToastUtils.show(this, "请选择册别");
			return false;
		}

		return true;
	}

	/**
	 * Checks version, then book, then chapter; only the first empty one is reported before
	 * returning false.
	 */
	private boolean checkSelect6() {
		if (StringUtils.isEmpty(tvAddTestSelectBb.getText().toString())) {
			ToastUtils.show(this, "请选择版本");
			return false;
		}

		if (StringUtils.isEmpty(tvAddTestSelectCb.getText().toString())) {
			ToastUtils.show(this, "请选择册别");
			return false;
		}

		if (StringUtils.isEmpty(tvAddTestSelectZj.getText().toString())) {
			ToastUtils.show(this, "请选择章节");
			return false;
		}

		return true;
	}

	/**
	 * The same three-field test as checkSelect6 but without messages, used by both back paths.
	 */
	private boolean checkSelect() {
		if (StringUtils.isEmpty(tvAddTestSelectBb.getText().toString())
				|| StringUtils.isEmpty(tvAddTestSelectCb.getText().toString())
				|| StringUtils.isEmpty(tvAddTestSelectZj.getText().toString())) {
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields once the activity is destroyed.
		ButterKnife.unbind(this);
	}

}
