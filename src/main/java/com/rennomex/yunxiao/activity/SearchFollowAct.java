/*
 * Searches public accounts by keyword and opens the chosen one. The button checks for non-blank
 * input and a network connection, then searchFollows sends the text. The reply refills follows in
 * place; that is the same list the adapter was built with, so notifyDataSetChanged is enough to
 * redraw. A tapped row's LstFollow goes to PublicNumberAct as the "LstFollow" extra, which lets
 * that screen skip its FollowDao and server lookups.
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
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.LstFollow;
import com.rennomex.yunxiao.net.ApiRequest;
import com.rennomex.yunxiao.utils.DateUtils;
import com.rennomex.yunxiao.utils.DrawableUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索公众号的界面
 */
public class SearchFollowAct extends BaseActivity implements
        android.view.View.OnClickListener {
    private EditText searchInput;
    FollowSearchAdapter followAdapter;
    /**
     * Created once in initViews and shared with followAdapter; it is cleared and refilled but
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    List<LstFollow> follows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_follow);
        initViews();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.search_follow_et);
        Button searchButton = (Button) findViewById(R.id.search_follow_btn);
        // Normal and pressed shapes are combined into a state-based background for the search
        // button.
        GradientDrawable nomal = DrawableUtils.createShape(
                getResources().getColor(R.color.login_normal),
                0, 0);
                GradientDrawable pressed = DrawableUtils.createShape(
                getResources().getColor(
                		R.color.login_pressed), 0, 0);
               searchButton.setBackgroundDrawable(DrawableUtils.createSelector(nomal,
		       pressed, pressed));
        ListView searchFollowListView = (ListView) findViewById(R.id.search_follow_listView);
        searchButton.setOnClickListener(this);
        //设置界面名字
        setTitleText(getString(R.string.search_follow));
        //初始化follow数据
        follows = new ArrayList<LstFollow>();

        followAdapter = new FollowSearchAdapter(
                this, this, follows);
        searchFollowListView.setAdapter(followAdapter);
        searchFollowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // 跳转到公众号信息界面
                Intent intent = new Intent(getApplicationContext(),
                        PublicNumberAct.class);
                Bundle bundle = new Bundle();
                // 传递follow对象，里面包含名字和介绍
                bundle.putSerializable("LstFollow", follows.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Each search's results replace the rows of the previous search in follows.
     */
    private void searchFollows(String q) {
        Map<String, Object> interfaceParams = new HashMap<String, Object>();
        interfaceParams
                .put("serviceId", "SubAccountService$$Search$$V01");
      
        interfaceParams
                .put("username",
                        UserSession.getUsername(getApplicationContext()));
        interfaceParams
                .put("authCode",
                        UserSession.getAuthCode(getApplicationContext()));
        interfaceParams.put("q", q);
        new ApiRequest(getApplicationContext(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject
                                    .getJSONArray("response");
                            // The list is cleared only after the reply has parsed into a response
                            // array, so a reply that fails before this point keeps the old rows.
                            follows.clear();
                            LstFollow follow = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                follow = new LstFollow();
                                jsonObject = jsonArray.getJSONObject(i);
                                int type = jsonObject.getInt("type");
                                // Only types 1 and 2 are listed; other rows are skipped, so list
                                // positions need not match array indices.
                                if (type == 1 || type == 2) {
                                    follow.setType(type);
                                } else {
                                    continue;
                                }
                                // The server id is read as an int and stored as a string in
                                // subAccountId.
                                follow.setSubAccountId(jsonObject.getInt("id")
                                        + "");
                                follow.setAccount(jsonObject
                                        .getString("account"));
                                follow.setResume(jsonObject
                                        .getString("resume"));
                                follow.setNickname(jsonObject
                                        .getString("nickname"));
                                follow.setAvatar(jsonObject.getString("avatar"));
                                // createDate is the local time of the search, not a value from the
                                // server.
                                follow.setCreateDate(DateUtils.getCurrentTime());
                                // An unreadCount of -1 is stored as 0; any other value is kept as
                                // sent.
                                if (jsonObject.getInt("unreadCount") == -1) {
                                    follow.setUnreadCount(0);
                                } else {
                                    follow.setUnreadCount(jsonObject
                                            .getInt("unreadCount"));
                                }
                                follow.setUpdateTime(jsonObject
                                        .getString("updateTime"));
                                follows.add(follow);
                            }
                            followAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils
                                    .show(getApplicationContext(), getString(R.string.parsing_fail));
                        }

                    }

                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.show(getApplicationContext(),
                                getString(R.string.search_error));
                    }
                }, interfaceParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_follow_btn:
            // Blank input is refused before the network check, and both checks run before any
            // request is sent.
            if (!StringUtils.isBlank(searchInput.getText().toString()))
            {
                if (NetworkUtils.isConnected(getApplicationContext())) {
                    // The text is sent as q exactly as typed, without trimming.
                    searchFollows(searchInput.getText().toString());
                } else {
                    ToastUtils
                            .show(getApplicationContext(), getString(R.string.network_fail));
                }
            } else {
                ToastUtils
                        .show(getApplicationContext(), getString(R.string.content_not_null));
            }
            break;

        default:
            break;
        }
    }

}
