/*
 * Shows parenting articles filtered by a category picked from a row of radio buttons. Categories
 * come from NavigationDao, or from the server when none are stored yet; the server rows are stored
 * first, and the buttons are then built from what is stored. Articles are fetched with a date
 * cursor and a direction. A pull down resets the cursor to now and empties the list. A pull up
 * sends the last item's createDate to continue from it. Every reply appends to parentingList, the
 * list the adapter draws. Tapping an article opens WwwAct on its detail page.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ParentingAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.JiaoYuBaoDian;
import com.rennomex.yunxiao.db.bean.JiaoYuBaodian_Head;
import com.rennomex.yunxiao.db.dao.NavigationDao;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase.Mode;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshBase;
import com.rennomex.yunxiao.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ParentsSchoolAct extends BaseActivity implements AdapterView.OnItemClickListener {
	private RadioGroup radioGroup;
	NavigationDao navigationDao;
	/**
	 * Category sent with every list request; it stays empty until setupRadioButtons picks the
	 * default category.
	 */
	String categoryId="";
	GridView gridView;
	LoadingDialog loadingDialog;
	List<JiaoYuBaodian_Head> navigationItems;
	String categoryName;
	int selectedIndex=-1;
    /**
     * Index into navigationList of the default category, set by setupRadioButtons; it is a list
     * position, not a cateId.
     */
    int defaultCategoryId=0;
    boolean loaded=false;
	/**
	 * Display width in pixels, read in onCreate before initViews so that each radio button can be
	 * sized to a quarter of it.
	 */
	private int screenWidth ;
	
	PullToRefreshListView pullListView;  
	ListView listView;
	/**
	 * Date cursor for the next list request: the current time for a fresh load, or the createDate
	 * of the last loaded item when loading more.
	 */
	String  createDate;
	/**
	 * Direction sent with the cursor: "push" for a fresh load from now, "pull" for loading more
	 * after the last item.
	 */
	String pullOrPush;
	/**
	 * Backing list shared with parentingAdapter; replies append to it, and only a pull down clears
	 * it.
	 */
	LinkedList<JiaoYuBaoDian> parentingList;
	List<JiaoYuBaodian_Head> navigationList;
    List<JiaoYuBaodian_Head> navigationListCache;
	ParentingAdapter parentingAdapter;
	int currentPage=0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentsschool);
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
    screenWidth = wm.getDefaultDisplay().getWidth();
        initViews();
    }
	private void initViews(){
		loadingDialog=new LoadingDialog(this, getString(R.string.loading));
		navigationDao=new NavigationDao(this);
		initTitleBar();
	    pullListView=(PullToRefreshListView)findViewById(R.id.jiaoyubaodian_list);
		setTitleText(getIntent().getStringExtra("titlename"));
		radioGroup=(RadioGroup)findViewById(R.id.jiaoyubaodian_lin);
		
		parentingList=new LinkedList<JiaoYuBaoDian>();
	
		
		navigationList =new ArrayList<JiaoYuBaodian_Head>();
		
		gridView = (GridView) findViewById(R.id.gridview1);
		// Stored categories decide the path: if any exist the buttons are built right away,
		// otherwise the server is asked and the buttons are built in its reply.
		navigationList=navigationDao.findAll();
		if(navigationList.size()>0){
			try {
				setupRadioButtons();
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				ToastUtils.show(getApplicationContext(), getString(R.string.parsing_fail));
			}
		}else{
			loadingDialog.show();
			loadNavigation();}
		
		// Both gestures are enabled: pulling down reloads from the current time, pulling up loads
		// more after the last item.
		pullListView.setMode(Mode.BOTH);
		listView = pullListView.getRefreshableView();
		listView.setItemsCanFocus(false); 
		parentingAdapter = new ParentingAdapter(this , parentingList);
		listView.setAdapter(parentingAdapter);
		listView.setOnItemClickListener(this);
		// The first load works like a pull down: cursor at the current time, direction "push".
		// categoryId is whatever setupRadioButtons has set so far; when categories come from the
		// server it is still empty here, because their reply arrives later.
		createDate = DateUtils.getCurrentTime();
		pullOrPush = "push";
		loadingDialog.show();
		loadParentingList();
		pullListView.setOnRefreshListener(new OnRefreshListener2<ListView>(){
							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								refreshView.getLoadingLayoutProxy()
										.setLastUpdatedLabel(
												android.text.format.DateUtils.formatDateTime(
														getApplicationContext(),
														System.currentTimeMillis(),
														android.text.format.DateUtils.FORMAT_SHOW_TIME
																| android.text.format.DateUtils.FORMAT_SHOW_DATE
																| android.text.format.DateUtils.FORMAT_ABBREV_ALL));
								pullOrPush = "push";
								createDate = DateUtils.getCurrentTime();
								// Clearing the list and notifying right after empties the screen
								// at once; the reply then refills the same list.
								parentingList.clear();
								
								loadParentingList();
								parentingAdapter.notifyDataSetChanged();
							}
                            
							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {				
								pullOrPush = "pull";
								// With an empty list there is no item to continue from, so the
								// cursor falls back to the current time.
								if (parentingList.size() > 0) {
									createDate = parentingList.get(
											parentingList.size() - 1).getCreateDate();
								} else {
									createDate = DateUtils.getCurrentTime();
								}
								loadParentingList();
								
							}
							
						});
	}
 
	/**
	 * BaseActivity.setContentView has set up the title bar; this screen has no right button.
	 */
	private void initTitleBar() {
		hidebtn_right();
	}

     /**
      * Fetches the category list, adds each row both to navigationList and to NavigationDao, then
      * builds the buttons. The loading dialog is dismissed after the try block, so it closes
      * whether parsing succeeded or failed.
      */
     private void loadNavigation(){
    	 String username = UserSession.getUsername(getApplicationContext());
    	  String authCode =  UserSession.getAuthCode(getApplicationContext());
  	     String schoolId = UserSession.getSchoolId(getApplicationContext());
  	     Map<String, Object> interfaceParams = new HashMap<String, Object>();
  	     
  	     interfaceParams.put("username", username);
  	     interfaceParams.put("authCode", authCode);
  	      interfaceParams.put("schoolId", schoolId);
  	     interfaceParams.put("serviceId", "ParentingService$$LstNavigation$$V01");
  	     new ApiRequest(getApplicationContext(), new Response.Listener<String>(){
  	  @Override
  	  public void onResponse(String response){
  	    	  try {
  	    	      JSONArray rows = new JSONObject(response).getJSONArray("response");
  	    	      JiaoYuBaodian_Head navigationItem=null;
  	    	      navigationList.clear();
  	    	    	int recodeCount=rows.length();
                    
  	    	       for(int i=0;i<recodeCount;i++){
  	    	    	  JSONObject row= rows.getJSONObject(i);
  	    	    	navigationItem= new JiaoYuBaodian_Head();
  	    	    	  navigationItem.setParentingId(row.getString("parentingId"));
  	    	    	  navigationItem.setCateId(row.getString("cateId"));
  	    	    	  navigationItem.setPar_cat_name(row.getString("parCatName"));
  	    	    	  navigationItem.setSchoolId(row.getString("userSchoolId"));
  	    	    	  navigationItem.setSchoolType(row.getString("schoolType"));
  	    	    	  navigationItem.setTypeItem(row.getString("typeItem"));
  	    	    	  
  	    	    	navigationList.add(navigationItem); 
  	    			navigationDao.add(navigationItem);
  	    	    	  
  	    	       }
  	    	  // Same lookup as setupRadioButtons: the first row's schoolType with "P" removed is
  	    	  // an index into the list. For example, "P1" takes the second row's name.
  	    	  categoryName=navigationList.get(Integer.parseInt(navigationList.get(0).getSchoolType().replace("P","")) ).getPar_cat_name();
  	    	   setupRadioButtons();
  	    	  } catch (JSONException | IndexOutOfBoundsException | NumberFormatException e) {
  	    	   ToastUtils.show(getApplicationContext(), getString(R.string.parsing_fail));
  	    	  }
  	    	   loadingDialog.dismiss();
  	    	   

  	     }}, new Response.ErrorListener(){
  	        @Override
  	        public void onErrorResponse(VolleyError error){
  	        }
  	     }, interfaceParams);
     }
         /**
          * Rebuilds the buttons from NavigationDao rather than from the in-memory list. The
          * default category is the row at the index parsed from the first row's schoolType: for
          * "P2", j is 2 and categoryId becomes the third row's cateId. With fewer than three rows
          * that lookup throws IndexOutOfBoundsException, which both callers catch.
          */
         final  void setupRadioButtons() {
        	navigationList =navigationDao.findAll();
     		int j= Integer.parseInt(navigationList.get(0).getSchoolType().replace("P",""));
                     categoryId= navigationList.get(j).getCateId();
     		    	for (int i = 0; i < navigationList.size(); i++) {

     				RadioButton radio = new RadioButton(getApplicationContext());
     				// Button ids are the list positions 0 to n-1, which is what lets
     				// findViewById(j) below return the default button.
     				radio.setId(i);
     				// Each button is a quarter of the screen width, so four fit across.
     				radio.setWidth(screenWidth/4);
     				radio.setText(navigationList.get(i).getPar_cat_name());
     				radio.setTextSize(16);
     				radio.setGravity(Gravity.CENTER);
     				radio.setPadding(8, 8, 8, 6);
     				radio.setClickable(true);
     				radio.setTextColor(Color.BLACK);
     				// The transparent button drawable hides the radio circle and leaves only the
     				// text.
     				radio.setButtonDrawable(android.R.color.transparent);
     				radio.setCompoundDrawables(null , null , null, null);
     				
     				radioGroup.addView(radio);
     					       }
                       RadioButton radioBitton=(RadioButton) findViewById(j);
                       defaultCategoryId=j;
                       // The default button is marked only by its text colour; it is not set as
                       // checked in the group.
                       radioBitton.setTextColor(Color.parseColor("#33B5E5"));
   		       radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
   			@Override
   			public void onCheckedChanged(RadioGroup group,
   					int checkedId) {

   				currentPage = 0;
   			}
   		});
   		      
           
   		
     	}
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position,
        		 long id) {
     	// The tapped position is reduced by one before indexing parentingList, so list position 1
     	// maps to the first article.
     	final JiaoYuBaoDian cgCookyDetail = parentingList.get(
     			position - 1);
     	Intent intent = new Intent(getApplicationContext() , WwwAct.class);
         // The detail page address carries the article's parentingId; the title, the title image
         // and a fixed screen title go along as extras for WwwAct.
         intent.putExtra("pagerUrl", "http://api.school-app.example/mw/parenting/detail?parentingId="+cgCookyDetail.getParentingId());
         intent.putExtra("titles", cgCookyDetail.getTitle());
     	intent.putExtra("img",  cgCookyDetail.getTitleImg());
     	intent.putExtra("titlename", "云校-教育宝典");
         startActivity(intent);
         overridePendingTransition(R.anim.into_left, R.anim.out_left);

     		
     		
     	
     }
        /**
         * Sends the current createDate, pullOrPush and categoryId, so callers must set those
         * fields before calling. Each returned row becomes a JiaoYuBaoDian appended to
         * parentingList. Nothing is cleared here, so a fresh load relies on the caller having
         * cleared the list.
         */
        final void loadParentingList() {
            Map<String, Object> interfaceParams = new HashMap<String, Object>();           
            interfaceParams
        		.put("username", UserSession.getUsername(getApplicationContext()));
            interfaceParams
        		.put("authCode", UserSession.getAuthCode(getApplicationContext()));
            interfaceParams.put("createDate", createDate);
            interfaceParams.put("pullOrPush", pullOrPush);
            interfaceParams.put("categoryId", categoryId);
            interfaceParams.put("serviceId", "ParentingService$$LstParenting$$V02");
                  new ApiRequest(getApplicationContext(), 

              new Response.Listener<String>() {

        	@Override
        	public void onResponse(String response) {
        		
        		try {    
     				
         			// The dialog and the refresh indicator are stopped before parsing, so they end
         			// even if the JSON then fails to parse.
         			loadingDialog.dismiss();
         			pullListView.onRefreshComplete();
         			JSONArray rows = new JSONObject(response)
         					 .getJSONArray("response");
         			       
         			
         		    	int recodeCount=rows.length();
         		    	JiaoYuBaoDian p = null;
                      for(int i=0;i<recodeCount;i++){
                    	  JSONObject row=rows.getJSONObject(i);
          			    p= new JiaoYuBaoDian();
                    	  p.setParentingId(row.getString("parentingId"));
                    	  p.setTitle(row.getString("title"));
                    	  p.setTitleImg(row.getString("titleImg"));  
                    	  p.setCommentCount(row.getString("commentCount"));  
                    	  p.setCreateDate(row.getString("createDate"));  
                    	  p.setSchoolId(row.getString("userSchoolId"));
                    	parentingList.add(p);
                    	p=null;
                      }
                      parentingAdapter.notifyDataSetChanged(); 
        	
        		}catch (JSONException e){
        			loadingDialog.dismiss();
        			ToastUtils.show(getApplicationContext(), "请求失败");
        		}
                                
        	}

        }    ,

            new Response.ErrorListener() {

        	@Override
        	public void onErrorResponse(VolleyError error) {
        		// A network failure also ends the refresh gesture, so the list can be pulled
        		// again.
        		ToastUtils.show(
        				getApplicationContext(),
        				getString(R.string.error));
        		loadingDialog.dismiss();
        		pullListView.onRefreshComplete();
        	}
        }, interfaceParams);
 
               }
}
