/*
 * Takes a school name, sends it to the server and lists the matches. The search button refuses
 * empty input, creates and shows a new loading dialog, then calls searchSchools. The reply is
 * turned into SchoolList rows. When it is not empty, the adapter and the schools list are replaced
 * together, so a tapped position indexes the same rows that are on screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SchoolSearchAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.SchoolList;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DrawableUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;
import com.rennomex.yunxiao.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches schools by name; tapping a result opens RelationSchoolInfoAct2 with that school's id and name.
 */
public class SchoolSeach extends BaseActivity implements View.OnClickListener{
	private Button searchButton;
    private EditText searchInput;
	/**
	 * A new dialog is created on every search in onClick; the field is null until the first
	 * search.
	 */
	LoadingDialog loadingDialog;
	private Button cleanButton;
	 SchoolSearchAdapter schoolAdapter;
     ListView resultList;
     /**
      * Rows of the last non-empty result, in adapter order; item clicks index it by position.
      */
     List<SchoolList> schools;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_school_seach);
		initViews();
	}
	
	private void initViews(){
		setTitleText("学校搜索");
		searchInput=(EditText)findViewById(R.id.edit_search);
		searchButton=(Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		 // Normal and pressed shapes are combined by DrawableUtils.createSelector into a
		 // state-based button background.
		 GradientDrawable nomal = DrawableUtils.createShape(
		            getResources().getColor(R.color.login_normal),
		            0, 10);
		
		 GradientDrawable pressed = DrawableUtils.createShape(
		            getResources().getColor(
		                    R.color.btn_blue_pressed), 0, 10);
		    searchButton.setBackgroundDrawable(DrawableUtils.createSelector(nomal,
		            pressed, pressed));
		  resultList=(ListView)findViewById(R.id.lv);
	
		  cleanButton=(Button)findViewById(R.id.btn_clean_search);
		   cleanButton.setOnClickListener(this);
		   // Reads schools, which is set only after a non-empty reply, so a click maps to the row
		   // currently shown at that position.
		   resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(getApplicationContext(), RelationSchoolInfoAct2.class);
					intent.putExtra("schoolId", schools.get(position).getId());
					intent.putExtra("schoolName", schools.get(position).getSchoolname());
					startActivity(intent);
					overridePendingTransition(R.anim.into_left, R.anim.out_left);
				}
			});
		   
	}
	 private void searchSchools() {
	    	loadingDialog.dismiss();
	        Map<String, Object> interfaceParams = new HashMap<String, Object>();
	        interfaceParams
	    		.put("username", UserSession.getUsername(getApplicationContext()));
	        interfaceParams
	    		.put("authCode", UserSession.getAuthCode(getApplicationContext()));
	        // The field's text is sent exactly as typed, without trimming.
	        interfaceParams.put("schoolName", searchInput.getText().toString());  
	        interfaceParams.put("serviceId", "AllStaticsService$$GetSearchSchoolStatics$$V01");  
	        new ApiRequest(getApplicationContext(), 
	                new Response.Listener<String>() {
	                    @Override
	                    public void onResponse(String response) {
	                      try {
	                    	JSONArray rows = new JSONObject(response).getJSONArray("response");
	  	    	      List<SchoolList> schoolList =new ArrayList<SchoolList>();
	  	    	      SchoolList schoolListItem=null;
	  	    	    int n = rows.length();
	  	    	   // An empty result only shows a toast and leaves the previous adapter and
	  	    	   // schools in place.
	  	    	   if(n<1){
	  	    	   loadingDialog.dismiss();
	  	    	   ToastUtils.show(getApplicationContext(), "无搜索结果");
	  	    	   }else{
	  	    	   for (int i = 0; i < n; i++) {
	  	    	    	  JSONObject row = rows.getJSONObject(i);
	  	    	    	schoolListItem=new SchoolList();
	  	    	    	schoolListItem.setId(row.getString("id"));
	  	    	    	schoolListItem.setSchoolname(row.getString("name"));
	  	    	    	// The row's "child" value is stored as pid.
	  	    	    	schoolListItem.setPid(row.getString("child"));
	  	    	    	schoolList.add(schoolListItem);
	  	    	        }
	  	    	  // The adapter and schools are set from the same new list, so positions line up.
	  	    	  schoolAdapter = new SchoolSearchAdapter(getApplicationContext(), schoolList);
	  	    	resultList.setAdapter(schoolAdapter);
	  	        schools=schoolList;
	  	    	   }
	                      } catch (JSONException e) {
	                    	ToastUtils.show(getApplicationContext(), getString(R.string.parsing_fail));
	                      }
	                    }},
	                new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                    	ToastUtils.show(getApplicationContext(), getString(R.string.edi));
	                      // A network error also closes the loading dialog.
	                      loadingDialog.dismiss();
	                    	
	                    }
	                }, interfaceParams);
	    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clean_search:
			// Clearing the field leaves the current results on screen.
			searchInput.getText().clear();
			break;
		case R.id.search:
			// Empty input is refused before any dialog is shown or request is sent.
			if (StringUtils.isEmpty(searchInput.getText().toString())) {
                ToastUtils.show(getApplicationContext(), "请输入学校名字");
            } else {
            	    loadingDialog = new LoadingDialog(this,
                            getString(R.string.loading));
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                    searchSchools();
            }
			break;
		default:
			break;
		}
	}
}
