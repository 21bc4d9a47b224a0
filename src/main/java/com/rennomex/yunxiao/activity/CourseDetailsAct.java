/*
 * Shows one course's details. onCreate reads the lesson id, course type and membership flags from
 * the launching intent. netDate then posts a request off the main thread and fills the header,
 * rating, author, chapter list and learner count from the response on the main thread. The single
 * response is kept in intentList, which later feeds the share screen, the player launches and the
 * preview check in setTryList. The start button routes by login state, course type "3", the user's
 * membership and the course's vips flag, either to a player or to a membership purchase dialog.
 * onActivityResult reloads the course, passes result 3001 back, or unlocks the course after the
 * membership page returns.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.KeChengXiangQingReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RatingBarView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click listener; onClick dispatches by view id for the start area and the
 * preview text.
 */
public class CourseDetailsAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the last response received. intentList also holds it at index 0, and the click
	 * handlers read from intentList rather than from here.
	 */
	KeChengXiangQingRespModel keChengXiangQingRespModel;
	KeChengXiangQingReqModel keChengXiangQingReqModel;
	/**
	 * Both come from intent extras. Type "3" skips every membership check and keeps the share
	 * button hidden.
	 */
	String lessonId, type;
	@Bind(R.id.face_my_fragment)
	RoundImageView faceImage;
	@Bind(R.id.tv_kcxq_mingcheng)
	TextView tvKcxqMingcheng;
	@Bind(R.id.tv_kcxq_fenlei)
	TextView tvKcxqFenlei;
	@Bind(R.id.tv_kcxq_zongkeshi)
	TextView tvKcxqZongkeshi;
	@Bind(R.id.rb_kcxq)
	RatingBarView rbKcxq;
	@Bind(R.id.tv_kcxq_fenshuperson)
	TextView tvKcxqFenshuperson;
	@Bind(R.id.tv_kcxq_gongxian)
	TextView tvKcxqGongxian;
	@Bind(R.id.tv_kcxq_jianjie)
	TextView tvKcxqJianjie;
	@Bind(R.id.tv_kcxq_neirong)
	TextView tvKcxqNeirong;
	@Bind(R.id.lv_kcxq)
	GrapeListview lvKcxq;
	@Bind(R.id.tv_kcxq)
	TextView tv_kcxq;
	@Bind(R.id.sv_kecheng)
	ScrollView sv_kecheng;
	@Bind(R.id.img_kechengfengmian)
	ImageView img_kechengfengmian;
	private YxApi4Hrb yxApi;
	@Bind(R.id.rel_kcstart)
	RelativeLayout rel_kcstart;
	RelativeLayout kc_rel;
	@Bind(R.id.tv_trylook)
	TextView tv_trylook;
	private LoadingDialog dialog;
	/**
	 * Starts from the "uservip" extra and becomes true when the membership page reports an open
	 * membership.
	 */
	private boolean isUserVip;
	@Bind(R.id.kc_zaixue)
	TextView kc_zaixue;
	@Bind(R.id.lin_kechengfengmian)
	LinearLayout lin_kechengfengmian;
    /**
     * Course flag from the "vips" extra: 1 marks a members-only course, and it is 0 when the extra
     * is absent.
     */
    private int vips = 0;
    /**
     * Filled from each response and handed to the preview player together with authorUrl.
     */
    private String authorName="";
    private String authorUrl="";
    /**
     * Learner count from the last response, kept so onActivityResult can restore the count text
     * without reloading.
     */
    private int scanNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_details);
		// Binding has to come before any use of the annotated fields, such as the listeners set on
		// rel_kcstart and tv_trylook just below.
		ButterKnife.bind(this);
		dialog = new LoadingDialog(this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
		yxApi = YxService4Hrb.createYxService4Yw();
		rel_kcstart.setOnClickListener(this);
		tv_trylook.setOnClickListener(this);
		lessonId = getIntent().getStringExtra("lessonId");/// 课程ID
		type = getIntent().getStringExtra("type");
		isUserVip = getIntent().getBooleanExtra("uservip", false);
		vips = getIntent().getIntExtra("vips", 0);
		setbtn_rightTxtRes("分享");
		// The launching intent has to carry a "type" extra, since equals is called on it here and
		// in onClick. The share button shows only when the type is not "3" and the stored role is
		// ROLE_TEACHER.
		if((!type.equals("3"))&&Spf4RefreshUtils.getRoleId(this).equals("ROLE_TEACHER")){
			showbtn_right();
		}else {
			hidebtn_right();
		}
		// Loading starts once during creation; onActivityResult can call netDate again later.
		netDate();
	}
	
	/**
	 * 获取试听列表
	 */
	List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> tryList;
	/**
	 * Walks every response in intentList, then each chapter, then each lesson item, and collects
	 * items whose preview value is 1, skipping null or empty lists. The result only decides
	 * whether tv_trylook is shown: one preview item in any chapter makes it visible, and none
	 * hides it. When intentList is null or empty, the visibility stays as it was.
	 */
	private void setTryList()
	{
		tryList=new ArrayList<>();
		if (intentList!=null&&intentList.size()>0) {
			   for (int i = 0; i < intentList.size(); i++) {
	            if (intentList.get(i).getChapterList()!=null&&intentList.get(i).getChapterList().size()>0) {
	            	//遍历各集
	            	for (int j = 0; j < intentList.get(i).getChapterList().size(); j++) {
	            		//遍历各课时
	            		if (intentList.get(i).getChapterList().get(j).getLessonItemList()!=null&&intentList.get(i).getChapterList().get(j).getLessonItemList().size()>0) {
							for (int k = 0; k < intentList.get(i).getChapterList().get(j).getLessonItemList().size(); k++) {
								if (intentList.get(i).getChapterList().get(j).getLessonItemList().get(k).getPreview()==1) {///1代表试听课程
									tryList.add(intentList.get(i).getChapterList().get(j).getLessonItemList().get(k));
								}
							}
						}
					}
				}
			}
			   if (tryList.size()>0) {
				tv_trylook.setVisibility(View.VISIBLE);
			}else {
				tv_trylook.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取课程数据
	 */
	ArrayList<KeChengXiangQingRespModel> intentList;
	/**
	 * Clears intentList before the request, so a reload replaces the old response instead of
	 * adding a second one. Until the response arrives, the click handlers find the list empty and
	 * launch screens without course data.
	 */
	private void netDate() {
		intentList = new ArrayList<>();
		dialog.show();
		// Scrolls to the top and stops the nested chapter list from taking focus, so focus landing
		// on the list does not move the page away from the header.
		sv_kecheng.fullScroll(ScrollView.FOCUS_UP);
		lvKcxq.setFocusable(false);
		keChengXiangQingReqModel = new KeChengXiangQingReqModel();
		keChengXiangQingReqModel.setLessonId(lessonId);
		keChengXiangQingReqModel.setType(type);
		 // Without a network the request is never sent: the dialog closes and a failure toast is
		 // shown, and the views stay as they were.
		 if (NetworkUtils.isNetwork(this)) {
			 // The request runs on the io scheduler and both callbacks run on the main thread,
			 // which they need because they touch views and the dialog.
			 yxApi.postKeChengXiangQing(keChengXiangQingReqModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(keChengXiangQingRespModel -> {
                    this.keChengXiangQingRespModel = keChengXiangQingRespModel;
                    // The response is added to the list that was just cleared, so after a success
                    // it holds exactly one entry, which the rest of the class reads as index 0.
                    intentList.add(keChengXiangQingRespModel);
                    dialog.dismiss();
                    setTitle(keChengXiangQingRespModel.getName());
                    tvKcxqMingcheng.setText(keChengXiangQingRespModel.getName());
                    // Builds two lines of text; for example, a count of 12 gives the first line "共
                    // 12 课时", followed by the duration on the second line.
                    tvKcxqZongkeshi.setText("共 " + keChengXiangQingRespModel.getCount() + " 课时\n总计 " + keChengXiangQingRespModel.getDuration());
                    rbKcxq.setStar(keChengXiangQingRespModel.getEp(), false);
                    tvKcxqFenlei.setText(keChengXiangQingRespModel.getAssorTment());
                    // Formats the score with one decimal place and a leading space, so a score of
                    // 4 shows as " 4.0".
                    tvKcxqFenshuperson.setText(" " + new DecimalFormat("#0.0").format(keChengXiangQingRespModel.getEp()));
                    tvKcxqJianjie.setText(keChengXiangQingRespModel.getSummary());
                    authorName="贡献者: " + keChengXiangQingRespModel.getAuthor();
                    authorUrl=keChengXiangQingRespModel.getAvator();
                    ImageUtils.showFaceDefaultImg(authorUrl, faceImage);
                    tvKcxqGongxian.setText(authorName);
                    // Each chapter becomes one row of the outer adapter, and that row holds its
                    // own list of lesson items.
                    lvKcxq.setAdapter(new CourseDetailsAdapter(this, keChengXiangQingRespModel.getChapterList()));
                    GlideUtils.showImageViewToHeader(keChengXiangQingRespModel.getCover(), img_kechengfengmian);
                    scanNum = keChengXiangQingRespModel.getVv();
                    // Type "3" always shows the learner count. Other types show members-only text
                    // instead when the course has vips 1 and the user is not a member.
                    if(type.equals("3")){
                        tv_kcxq.setText("(" + keChengXiangQingRespModel.getVv() + " 人在学)");
                    }else{
                        if (vips==1&&!isUserVip) {
                            tv_kcxq.setText("(会员专享)");
                        }
                        else{
                            tv_kcxq.setText("(" + keChengXiangQingRespModel.getVv() + " 人在学)");
                        }
                    }

                    rbKcxq.setClickable(false);
                    // 获取视图树
                    ViewTreeObserver vto = lin_kechengfengmian.getViewTreeObserver();

                    // The cover area's height is known only after layout, so the listener waits
                    // for the next layout pass and removes itself so it runs only once. It then
                    // gives the cover image that height. The cast requires the image's parent to
                    // be a LinearLayout.
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // 获取高度
                            int mHeaderViewHeight = lin_kechengfengmian.getHeight();// 封面区域的高度
                            // 移除监听事件
                            lin_kechengfengmian.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img_kechengfengmian.getLayoutParams(); // 取封面图片当前的布局参数
                            linearParams.height = mHeaderViewHeight;// 封面图片的高设成封面区域的高度
                            img_kechengfengmian.setLayoutParams(linearParams); // 使设置好的布局参数应用到封面图片
                        }
                    });
                    // Runs after intentList holds the new response, so the preview check sees the
                    // current chapters.
                    setTryList();
				} , throwable -> {
					// A failed request only closes the dialog; the views keep their previous
					// content and no message is shown.
					dialog.dismiss();
				} );
		 }else {
			dialog.dismiss();
			ToastUtils.show( this, getString(R.string.network_fail) );
		}
	}

	/**
	 * 适配器外层
	 */
	public class CourseDetailsAdapter extends MyAdapter {
		/**
		 * Layout used for each chapter row.
		 */
		@Override
		public int getContentView() {
			return R.layout.coursedetailsa_item;
		}

		Context mcontext;
		List<KeChengXiangQingRespModel.ChapterListBean> mlist;

		public CourseDetailsAdapter(Context context, List<KeChengXiangQingRespModel.ChapterListBean> list) {
			super(context, list);
			mcontext = context;
			mlist = list;
		}

		/**
		 * Fills one chapter row: it sets the title, gives the row's inner list an adapter over
		 * that chapter's lesson items, and makes the header expand or collapse that list. The
		 * expanded state lives in the activity's isShouqi field, so every chapter row reads and
		 * flips that one value.
		 */
		@Override
		public void onInitView(View view, final int position) {
			ImageView img_shouqi = (ImageView) view.findViewById(R.id.img_shouqi);
			TextView tv_jieshao_item = (TextView) view.findViewById(R.id.tv_jieshao_item);
			GrapeListview lv_item = (GrapeListview) view.findViewById(R.id.lv_item);
			RelativeLayout shouqi = (RelativeLayout) view.findViewById(R.id.item_zhankai);
			View view_line = view.findViewById(R.id.view_line);
			shouqi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// When the flag says expanded, a tap hides the lessons, shows the divider and
					// switches to the expand icon. When collapsed, a tap does the reverse.
					if (isShouqi) {
						lv_item.setVisibility(View.GONE);
						view_line.setVisibility(View.VISIBLE);
						img_shouqi.setImageResource(R.drawable.ic_zhankai);
						isShouqi = false;
					} else {
						lv_item.setVisibility(View.VISIBLE);
						view_line.setVisibility(View.GONE);
						img_shouqi.setImageResource(R.drawable.ic_shouqi);
						isShouqi = true;
					}
				}
			});
			tv_jieshao_item.setText(mlist.get(position).getChapterTitle());
			lv_item.setAdapter(new CourseDetailsAdapterItem(mcontext, position, mlist.get(position).getLessonItemList()));
		}

		/**
		 * Lists the lesson items of one chapter; the chapter's position is kept in pos when the
		 * adapter is built.
		 */
		public class CourseDetailsAdapterItem extends MyAdapter {
			Context mmcontext;
			List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> mmlist;
			int pos;

			public CourseDetailsAdapterItem(Context context, int position,
					List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> list) {
				super(context, list);
				mmcontext = context;
				mmlist = list;
				pos = position;
			}

			@Override
			public int getContentView() {
				return R.layout.coursedetailsa_item_item;
			}

			/**
			 * Shows the item's order number, so 3 gives "课时 3", and shows its title followed by
			 * its duration in parentheses.
			 */
			@Override
			public void onInitView(View view, int position) {
				TextView tv_keshi = (TextView) view.findViewById(R.id.tv_keshi);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
				LinearLayout itemitem_lin = (LinearLayout) view.findViewById(R.id.itemitem_lin);
				tv_keshi.setText("课时 "+mmlist.get(position).getOrderNum());
				tv_title.setText(mmlist.get(position).getLessonItemTitle()+"("+mmlist.get(position).getTvDuration()+")");
			}

		}
	}

	/**
	 * Starts true, so the first tap on any chapter header collapses that chapter's lessons.
	 */
	boolean isShouqi = true;

	@Override
	protected void rightOnClick() {
		if (LogAssociationUtils.unLogIn(getApplicationContext())) {
			startActivity(new Intent(this, LoginAct2.class));
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("lessonId",lessonId);
			bundle.putString("courseType",type);
			if (intentList!=null&&intentList.size()>0) {
				bundle.putString("kechengName",intentList.get(0).getName());
				bundle.putString("cover",intentList.get(0).getCover());
			}
			goToActivity(SendCourseToClassMomentsAct.class,bundle);
		}
	}

	@Override
	protected void initView() {
		setTitle("课程详情");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rel_kcstart:
            // The learning event is recorded before the login check, so taps by logged-out users
            // are counted too.
            MobclickAgent.onEvent(getApplicationContext(), "course_learning");
            if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                startActivity(new Intent(this, LoginAct2.class));
            } else if (type.equals("3")) {
                intent = new Intent(this, CourseVideoPlayerAct.class);
                intent.putExtra("clickParentPos", 0);
                intent.putExtra("clickPos", 0);
                intent.putExtra("type", type);
                intent.putExtra("lessonId", lessonId);
                if (intentList != null && intentList.size() > 0 ) {
                    if (intentList.get(0).getChapterList()
                            != null && intentList.get(0).getChapterList().size() > 0
                            && intentList.get(0).getChapterList().get(0).getLessonItemList() != null
                            && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                        intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                    }
                    // The chapter list is cast to Serializable to fit the extra, so the list the
                    // model returns must be serializable at runtime.
                    intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                    intent.putExtra("kechengName", intentList.get(0).getName());
                    intent.putExtra("cover", intentList.get(0).getCover());
                    intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                    intent.putExtra("vips", vips);
                }
                startActivityForResult(intent, 1002);
            } else {
                // Members go straight to the player; non-members reach it only for courses without
                // the members-only flag.
                if (isUserVip) {
                    intent = new Intent(this, CourseVideoPlayerAct.class);
                    intent.putExtra("clickParentPos", 0);
                    intent.putExtra("clickPos", 0);
                    intent.putExtra("type", type);
                    intent.putExtra("uservip", isUserVip);
                    intent.putExtra("lessonId", lessonId);
                    if (intentList != null && intentList.size() > 0 ) {
                        if (intentList.get(0).getChapterList()
                                != null && intentList.get(0).getChapterList().size() > 0
                                && intentList.get(0).getChapterList().get(0).getLessonItemList() != null
                                && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                            intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                        }
                        intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                        intent.putExtra("kechengName", intentList.get(0).getName());
                        intent.putExtra("cover", intentList.get(0).getCover());
                        intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                        intent.putExtra("vips", vips);
                    }
                    startActivityForResult(intent, 1002);
                }else{
                    // A members-only course shows the membership dialog instead of opening the
                    // player.
                    if (vips == 1) {
                        new CustomDialog.Builder(this)
                                .setType(1)
                                .setMessage("您需要成为会员才可以观看\n会员专享课程")
                                .setNegativeButton("下次再说", (dialog, which) -> {
                                    dialog.dismiss();
                                    MobclickAgent
                                            .onEvent(
                                                    getApplicationContext(),
                                                    "course_next");
                                })
                                .setPositiveButton("成为会员",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            // When dialogPrompt4Hrb returns true, its own dialog
                                            // is shown and the purchase page is not opened.
                                            if(!LogAssociationUtils.dialogPrompt4Hrb(this)){
                                                MobclickAgent
                                                        .onEvent(
                                                                this,
                                                                "course_becomeVip");
                                                // Result 3001 is recorded for this activity's caller
                                                // before the purchase page opens.
                                                setResult(3001);
                                                // The base address depends on isYunXiao, and the
                                                // token query value is the stored token with its
                                                // first seven characters dropped.
                                                String ViplUrl = (SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO) +
                                                        "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + Spf4RefreshUtils.getJwt(this).substring(7);
                                                Intent imtent = new Intent(this,
                                                        WwwSimpleAct.class);
                                                imtent.putExtra("titlename", "会员中心");
                                                imtent.putExtra("pagerUrl", ViplUrl);
                                                imtent.putExtra("comeFromCourse", true);
                                                // Request code 1111 lets onActivityResult check
                                                // membership again once the page closes.
                                                startActivityForResult(imtent,1111);
                                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                            }else{
                                                LogAssociationUtils.showDialog(this);
                                            }
                                        }

                                ).show();
                    } else {
                        intent = new Intent(this, CourseVideoPlayerAct.class);
                        intent.putExtra("clickParentPos", 0);
                        intent.putExtra("clickPos", 0);
                        intent.putExtra("type", type);
                        intent.putExtra("uservip", isUserVip);
                        intent.putExtra("lessonId", lessonId);
                        if (intentList != null && intentList.size() > 0 ) {
                            if (intentList.get(0).getChapterList()
                                    != null && intentList.get(0).getChapterList().size() > 0
                                    && intentList.get(0).getChapterList().get(0).getLessonItemList() != null
                                    && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                            }
                            intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                            intent.putExtra("kechengName", intentList.get(0).getName());
                            intent.putExtra("cover", intentList.get(0).getCover());
                            intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                            intent.putExtra("vips", vips);
                        }
                        startActivityForResult(intent, 1002);
                    }
                }
            }
			break;
		case R.id.tv_trylook:
            if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                startActivity(new Intent(this, LoginAct2.class));
            } else {
                // The preview player gets the author name and avatar and, unlike the main player,
                // the whole intentList rather than only the chapter list. vips is passed even when
                // nothing has loaded yet.
                intent = new Intent(this, TryCourseVideoPlayerAct.class);
                intent.putExtra("clickParentPos", 0);
                intent.putExtra("clickPos", 0);
                intent.putExtra("type", type);
                intent.putExtra("uservip", isUserVip);
                intent.putExtra("lessonId", lessonId);
                intent.putExtra("vips", vips);
                intent.putExtra("authorName",authorName);
                intent.putExtra("authorUrl",authorUrl);
                if (intentList != null && intentList.size() > 0) {
                    if (intentList.get(0).getChapterList()
                            != null && intentList.get(0).getChapterList().size() > 0
                            && intentList.get(0).getChapterList().get(0).getLessonItemList() != null
                            && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                        intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                    }
                    intent.putExtra("list", intentList);
                    intent.putExtra("kechengName", intentList.get(0).getName());
                    intent.putExtra("cover", intentList.get(0).getCover());
                    intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                }
                startActivityForResult(intent, 1002);
            }

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1003 from the player reloads the course through netDate.
		if(requestCode==1002&& resultCode ==1003){
			netDate();
		}
        // Result 3001 from the player is passed on to this screen's own caller.
        if(requestCode==1002&& resultCode ==3001){
            setResult(3001);
        }
        // After the membership page closes, an open membership unlocks the course locally. The
        // member flags are set and the members-only text is replaced with the learner count saved
        // in scanNum, without sending a new request.
        if(requestCode==1111){
            if(Spf4RefreshUtils.isOpenVip(getApplicationContext())){
                isUserVip=true;
                vips=1;
                tv_kcxq.setText("(" + scanNum + " 人在学)");
            }
        }
	}
}
