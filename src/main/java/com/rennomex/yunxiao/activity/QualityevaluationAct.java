/*
 * Shows an evaluation summary for a child linked to the current school and lets the user switch
 * child, open the history screen, or open the parent or student evaluation pages. initView loads
 * the children from ChildrenNewDao, selects the first one and calls netDate. netDate fetches that
 * child's record off the main thread and then fills or hides the summary views on the main thread.
 * Picking a child in the drop-down list, or returning from the history screen with result 300,
 * updates studentId and classId and calls netDate again. taskId and id are taken from a fetched
 * record and feed the evaluation page URLs built in onClick.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.ConstraintHeightListView;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QualityevaluationAct extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.frame_studentatt)
	FrameLayout frame;	
	@Bind(R.id.lvzh_studentatt)
	ConstraintHeightListView lv;	
	@Bind(R.id.tv_zh_parent_pj)
	TextView tv_zh_parent_pj;
	@Bind(R.id.tv_zh_student_pj)
	TextView tv_zh_student_pj;	
	//选择孩子
	@Bind(R.id.zh_title_left_btn)
	TextView zh_title_left_btn;	
	@Bind(R.id.zh_title_text)
	TextView zh_title_text;
	@Bind(R.id.zh_title_right_btn)
	TextView zh_title_right_btn;	
	
	@Bind(R.id.tv_zh_xueqi)
	TextView tv_zh_xueqi;//学年/学期名称
	@Bind(R.id.tv_zh_school)
	TextView tv_zh_school;//学校名称
	@Bind(R.id.tv_zh_name)
	TextView tv_zh_name;//学生基本信息-姓名
	@Bind(R.id.tv_zh_id)
	TextView tv_zh_id;//学生基本信息-云校名
	@Bind(R.id.tv_zh_class)
	TextView tv_zh_class;	//学生基本信息-班级
	@Bind(R.id.tv_zh)
	TextView tv_zh;	
	@Bind(R.id.ren_null)
	RelativeLayout ren_null;
	@Bind(R.id.rel_zh)
	RelativeLayout rel_zh;
	@Bind(R.id.img_zh_null)
	ImageView img_zh_null;
	/**
	 * API client created in initView; netDate uses it for every request.
	 */
	YxApi4Hrb yxApi4YW;
	/**
	 * studentId and classId hold the currently selected child. They change on a list pick and on a
	 * result from the history screen.
	 */
	private String studentId;
	private String classId;
	private String schoolId;
	/**
	 * taskId and id are null until a response with a record arrives, and they are set only from
	 * such a response.
	 */
	String taskId;
	private String id;
	/**
	 * Set only from the history screen's result.
	 */
	private String studentName;
	private ChildrenNewDao childrenDao;
	private List<ChildrenNewRespModel> childList;
	
    private LoadingDialog dialog; 
    
    ListviewAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qualityevaluation);
		ButterKnife.bind(this);
		showbtn_right();
	}
	
	@Override
	protected boolean hasTitle() {
		return false;
	}
	@Override
	protected void initView() {
		ButterKnife.bind(this);	
		dialog = new LoadingDialog(this,
				getResources().getString(R.string.loading), R.style.loadingDialogStyle);
		yxApi4YW = YxService4Hrb.createYxService4Yw();
		// schoolId must be read before initSpinner, because the child query is filtered by it.
		schoolId = Spf4RefreshUtils.getSchoolId(this);
		zh_title_left_btn.setOnClickListener(this);
		zh_title_right_btn.setOnClickListener(this);
		zh_title_text.setOnClickListener(this);
		tv_zh_student_pj.setOnClickListener(this);
		tv_zh_parent_pj.setOnClickListener(this);
		frame.setOnClickListener(this);		
		initSpinner();
		
		
	}
	
	/**
	 * Selects the first child and requests its record. With more than one child the title can be
	 * tapped to open the list; with exactly one it can't. With a null or empty list no request is
	 * made and the history button is hidden.
	 */
	private void initSpinner() {
		zh_title_right_btn.setVisibility(View.VISIBLE);
		childrenDao = new ChildrenNewDao(this);
		childList = childrenDao.queryToList(schoolId);
		if (childList != null && childList.size() > 0) {
			classId = childList.get(0).getClassId();
			//赋值studentId为第一个孩子的studentId
			studentId = childList.get(0).getStudentId();
			if(childList.size() > 1) {
				//多孩子时显示PoPwindow和其中第一个名字
				initChildPop(childList);
				zh_title_text.setClickable(true);
			} else if (childList.size() == 1) {
				//只有一个孩子时只显示第一个名字
				initChildPop(childList);
				zh_title_text.setClickable(false);
			}
			netDate(studentId);
		} else {
			//没有孩子时,隐藏右边按钮和PopWindow内容
			zh_title_right_btn.setVisibility(View.GONE);
			zh_title_text.setText("没有关联的孩子可选择");
			zh_title_text.setClickable(false);
		}
	}

	/**
	 * Puts the first child's name in the title and fills the drop-down with all children. A pick
	 * at position n takes the nth child's classId and studentId from the same list the adapter
	 * shows, marks that name as chosen, closes the list and reloads the record.
	 */
	private void initChildPop(final List<ChildrenNewRespModel> childList) {
		this.zh_title_text.setText(childList.get(0).getStudentName());	
		adapter = new ListviewAdapter(this, childList, "1");	
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				classId = childList.get(position).getClassId();
				studentId = childList.get(position).getStudentId();
				zh_title_text.setText(childList.get(position).getStudentName());	
				adapter.setChoose(zh_title_text.getText().toString());
				frame.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				netDate(studentId);
			}
		});
	}
	
	/**
	 * Each row shows a child's name, with a checkmark when that name equals cur. Matching is by
	 * name, so two children with the same name would both be checked.
	 */
	class ListviewAdapter extends MyAdapter {
		Context contexts;
		List<ChildrenNewRespModel> mList;
		private String cur;
		/**
		 * name is the initial chosen name. initChildPop passes "1", so no row is checked until
		 * setChoose is called, unless a child's name is exactly that.
		 */
		public ListviewAdapter(Context context, List<ChildrenNewRespModel> list, String name) {
			super(context, list);
			contexts = context;
			mList = list;
			cur = name;
		}
		@Override
		public int getContentView() {
			return R.layout.item_pop_class_moments;
		}
		public void setChoose(String choose){
			cur = choose;
		}
		@Override
		public void onInitView(View view, int position) {
			TextView textView = get(view, R.id.text_item_pop_class_moments);
			ImageView gou = get(view, R.id.tag_item_pop_class_moments);
			ChildrenNewRespModel model = mList.get(position);
			textView.setText(model.getStudentName());
			if(StringUtils.isEquals(cur, textView.getText().toString())){
				gou.setImageResource(R.drawable.pop_checked);
			}else{
				gou.setImageResource(R.drawable.pop_no);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zh_title_left_btn:			
			finish();
			break;		
		case R.id.zh_title_text:
			//下拉列表pop展示与隐藏
    		if(frame.getVisibility() == View.VISIBLE){
    			frame.setVisibility(View.GONE);
    		}else{
    			frame.setVisibility(View.VISIBLE);
    			adapter.setChoose(zh_title_text.getText().toString());
    			adapter.notifyDataSetChanged();
    		}
    		break;
		// Opens the history screen with request code 100; onActivityResult reacts only to that
		// code.
		case R.id.zh_title_right_btn:
			// 历史素质评价
			Intent i = new Intent(this,QualityevaluationHistoryAct.class);
			i.putExtra("studentId", studentId);
			i.putExtra("studentName", zh_title_text.getText().toString());
			i.putExtra("classId", classId);
			startActivityForResult(i, 100);
			break;
		case R.id.tv_zh_parent_pj:
			// 家长评价
			Intent p = new Intent(QualityevaluationAct.this, WwwWebNewAct.class);
			// The URL template depends on SpfUpdateUtils.isYunXiao. The arguments are, in order,
			// id, 1 (the student page passes 2), studentId, taskId, schoolId, nickname and user
			// id.
			p.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(this) ? Config.ZONGHESUZHIPINGJIA : Config.ZONGHESUZHIPINGJIA_XX,
					id, 1, studentId, taskId, schoolId, Spf4RefreshUtils.getNickName(getApplicationContext()),
					Spf4RefreshUtils.getUserId(getApplicationContext())));
			p.putExtra("titlename", getString(R.string.qualityevaluation));
			startActivity(p);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.tv_zh_student_pj:
			// 学生评价
			Intent r = new Intent(QualityevaluationAct.this, WwwWebNewAct.class);
			r.putExtra("pagerUrl", String.format(SpfUpdateUtils.isYunXiao(this) ? Config.ZONGHESUZHIPINGJIA : Config.ZONGHESUZHIPINGJIA_XX,
					id, 2, studentId, taskId, schoolId, Spf4RefreshUtils.getNickName(getApplicationContext()),
					Spf4RefreshUtils.getUserId(getApplicationContext())));
			r.putExtra("titlename", getString(R.string.qualityevaluation));
			startActivity(r);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);
			break;
		case R.id.frame_studentatt://隐藏孩子列表
			// A tap on the frame around the list closes it, but only while the list itself is
			// visible.
			if(lv.getVisibility() == View.VISIBLE ){
				frame.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 请求网络数据
	 */
	private void netDate(final String stuId) {
		// Without a network only a toast is shown, and the screen keeps its previous content and
		// selection.
		if (NetworkUtils.isNetwork(this)){
			dialog.show();
			// The request runs on the IO scheduler and both callbacks run on the main thread, so
			// they can change views. The dialog shown before the request is dismissed in both the
			// success and the error callback.
			yxApi4YW.getstuSY(stuId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(
					resModels -> {
						dialog.dismiss();
						// A true isNull() means a record exists: its ids are kept for the
						// evaluation pages and the summary is shown. Otherwise the empty image
						// replaces the summary.
						if(resModels.isNull()) {
							taskId = resModels.getTaskId();
							id = resModels.getTemplateId();
							tv_zh.setVisibility(View.VISIBLE);					
							ren_null.setVisibility(View.VISIBLE);
							img_zh_null.setVisibility(View.GONE);
							rel_zh.setBackgroundColor(getResources().getColor(R.color.white));
							// Each evaluation button is shown only when its status is exactly 1.
							if(resModels.getShowParentStatus()==1){
								tv_zh_parent_pj.setVisibility(View.VISIBLE);
							}else{
								tv_zh_parent_pj.setVisibility(View.GONE);
							}
							if(resModels.getShowStuStatus()==1){
								tv_zh_student_pj.setVisibility(View.VISIBLE);
							}else{
								tv_zh_student_pj.setVisibility(View.GONE);
							}
							// String concatenation turns any null part into the text "null", so
							// the helper never receives a null argument here.
							tv_zh.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getCityName()+
									resModels.getStageName()+"学段综合素质发展"));
							// A type of 学年 is appended straight after the year; any other type
							// gets 年- between the year and the type name.
							if(StringUtils.isEquals("学年", resModels.getTypeName())){
								tv_zh_xueqi.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getYear()+
										resModels.getTypeName()));
							}else{
								tv_zh_xueqi.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getYear()+
										"年-"+resModels.getTypeName()));
							}
							tv_zh_school.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getSchName()));
							tv_zh_name.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getStuName()));
							tv_zh_id.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getYunxiaoName()));
							tv_zh_class.setText(StringUtils.nullStrToEmptyStringZanWu(resModels.getGradeName()+
									resModels.getClassName()));		 							
						}else {
							//没有记录
							rel_zh.setBackgroundColor(getResources().getColor(R.color.f6fcff));					
							tv_zh.setVisibility(View.GONE);
							ren_null.setVisibility(View.GONE);
							img_zh_null.setVisibility(View.VISIBLE);
						}
					},
					throwable -> {
						// On failure the same empty state is shown as for a missing record, and
						// then the shared handler reports the error.
						rel_zh.setBackgroundColor(getResources().getColor(R.color.f6fcff));					
						tv_zh.setVisibility(View.GONE);
						ren_null.setVisibility(View.GONE);
						img_zh_null.setVisibility(View.VISIBLE);
						dialog.dismiss();
						ApiException4Hrb.exceptionHandler(this, throwable);
					});
		} else {
        	ToastUtils.show(this, getString(R.string.network_fail));
        }
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 300 from the history request changes the selection. The child's studentId,
		// studentName and classId are then read from data, and the record is reloaded.
		if (requestCode == 100 && resultCode == 300) {
			studentId = data.getStringExtra("studentId");
			studentName = data.getStringExtra("studentName");
			classId = data.getStringExtra("classId");
			adapter.setChoose(studentName);
			zh_title_text.setText(studentName);
			adapter.notifyDataSetChanged();
			netDate(studentId);
		}
	}
	
}
