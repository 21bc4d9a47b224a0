/*
 * Searches three result groups — knowledge, miaozhao and yixihua — as the user types, showing each
 * group's header and list only when it has items. Each non-empty text change calls dateList.
 * dateList cancels the previous request through mSearchSubscription and sends the whole text to
 * the server. The single FaXianSearchModel result becomes the only element of list. setAdapter
 * builds the three adapters from that element and sets each group's visibility by its size, and
 * the item click listeners read the clicked entry from the same list.get(0). Emptying the box
 * cancels the pending request and hides the groups.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SearchMiaozhaoMiaoZhaoAdapter;
import com.rennomex.yunxiao.adapter.SearchMiaozhaoYiXiHuaAdapter;
import com.rennomex.yunxiao.adapter.SearchMiaozhaoZhiShiAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.FaXianSearchModel;
import com.rennomex.yunxiao.view.GrapeListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFoundAct extends BaseActivity {
    @Bind(R.id.edit_search)
    EditText edit_search;

    @Bind(R.id.cancel_search_btn)
    Button cancel_search_btn;

    @Bind(R.id.faxian_search_lv_zhishi)
    GrapeListview faxian_search_lv_zhishi;

    @Bind(R.id.faxian_search_lv_miaozhao)
    GrapeListview faxian_search_lv_miaozhao;

    @Bind(R.id.faxian_search_lv_yixihua)
    GrapeListview faxian_search_lv_yixihua;

    @Bind(R.id.search_zhishi_tv)
    TextView search_zhishi_tv;

    @Bind(R.id.search_miaozhao_tv)
    TextView search_miaozhao_tv;

    @Bind(R.id.search_yixihua_tv)
    TextView search_yixihua_tv;

    @Bind(R.id.empty_search)
    TextView emptyView;

    @Bind(R.id.search_found_scrollView)
    ScrollView search_found_scrollView;

    private YxApi mYxApi;

    /**
     * Holds the running search so a newer keystroke, or an emptied box, can unsubscribe it before
     * its result arrives.
     */
    private Subscription mSearchSubscription;

    /**
     * Holds at most one element, the latest search result. setAdapter and the click listeners read
     * index 0, so they need a result to have arrived.
     */
    private List<FaXianSearchModel> list;

    /**
     * Reused for each item click; each click replaces it with a new Intent for that group's detail
     * screen.
     */
    private Intent intent;

    SearchMiaozhaoMiaoZhaoAdapter miaoZhaoAdapter;

    SearchMiaozhaoYiXiHuaAdapter yiXiHuaAdapter;

    SearchMiaozhaoZhiShiAdapter zhiShiAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_found);
        // cancel_search_btn must already be non-null here, so the binding done in initView has to
        // have run by the time setContentView returns.
        cancel_search_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The @Bind fields stay null until this call; every line below that touches a view depends
        // on it.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        mYxApi = YxService.createYxService();
        edit_search.addTextChangedListener(new MyTextWatcher());
        faxian_search_lv_zhishi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MobclickAgent.onEvent(SearchFoundAct.this, "knowledge_search_zhishi");
                intent = new Intent(SearchFoundAct.this, KnowledgeDetailsAct.class);
                // position indexes the knowledge list of the latest result, the same list
                // setAdapter handed to this GrapeListview's adapter.
                intent.putExtra("knowId", list.get(0).getKnowledge().get(position).getKnowId());
                startActivity(intent);
            }
        });

        faxian_search_lv_miaozhao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                intent = new Intent(SearchFoundAct.this, MiaoZhaoDetailsAct.class);
                intent.putExtra("miaozhaoId", list.get(0).getMiaozhao().get(position).getId());
                startActivity(intent);
            }
        });

        faxian_search_lv_yixihua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                intent = new Intent(SearchFoundAct.this, YixihuaDetailAct.class);
                intent.putExtra("yixihuaId", list.get(0).getYixihua().get(position).getYixihuaId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the search box whenever the screen pauses.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    private void setAdapter() {
        zhiShiAdapter = new SearchMiaozhaoZhiShiAdapter(this, list.get(0).getKnowledge());
        miaoZhaoAdapter = new SearchMiaozhaoMiaoZhaoAdapter(this, list.get(0).getMiaozhao());
        yiXiHuaAdapter = new SearchMiaozhaoYiXiHuaAdapter(this, list.get(0).getYixihua());
        // Each group shows its header and list only when its list is non-empty; a group with no
        // items is fully hidden.
        if (list.get(0).getKnowledge().size() == 0) {
            search_zhishi_tv.setVisibility(View.GONE);
            faxian_search_lv_zhishi.setVisibility(View.GONE);
        } else {
            faxian_search_lv_zhishi.setVisibility(View.VISIBLE);
            search_zhishi_tv.setVisibility(View.VISIBLE);
            faxian_search_lv_zhishi.setAdapter(zhiShiAdapter);
        }
        if (list.get(0).getMiaozhao().size() == 0) {
            search_miaozhao_tv.setVisibility(View.GONE);
            faxian_search_lv_miaozhao.setVisibility(View.GONE);
        } else {
            search_miaozhao_tv.setVisibility(View.VISIBLE);
            faxian_search_lv_miaozhao.setVisibility(View.VISIBLE);
            faxian_search_lv_miaozhao.setAdapter(miaoZhaoAdapter);
        }
        if (list.get(0).getYixihua().size() == 0) {
            search_yixihua_tv.setVisibility(View.GONE);
            faxian_search_lv_yixihua.setVisibility(View.GONE);
        } else {
            search_yixihua_tv.setVisibility(View.VISIBLE);
            faxian_search_lv_yixihua.setVisibility(View.VISIBLE);
            faxian_search_lv_yixihua.setAdapter(yiXiHuaAdapter);
        }


    }

    /**
     * 按输入框内容搜索
     */
    private void dateList() {
        // Cancelling the previous request first means an older, slower response cannot overwrite
        // the results for newer text.
        if (mSearchSubscription != null) mSearchSubscription.unsubscribe();
        mSearchSubscription = mYxApi.getFaxianSearchMolel(edit_search.getText().toString()).subscribeOn(Schedulers
                .io()).flatMap(
                model -> YxService.flatResult(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        faXianSearchModel -> {
                            list.clear();
                            list.add(faXianSearchModel);
                            // When all three groups are empty, the scroll view is hidden and the
                            // empty message is shown. Otherwise the scroll view is shown and
                            // setAdapter fills the groups.
                            if (list.get(0).getKnowledge().size() == 0 && list.get(0)
                                    .getMiaozhao().size() == 0 && list.get(0)
                                    .getYixihua().size() == 0) {
                                search_found_scrollView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                search_found_scrollView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                setAdapter();
                            }
                        },
                        throwable -> {
                            ApiException
                                    .exceptionHandler(SearchFoundAct.this, throwable);
                        });
    }


    /**
     * 监听输入框文字变化
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any non-empty text, even a lone space, starts a search. There is no debounce, so
            // every keystroke cancels the last request and sends a new one.
            if (s.length() != 0) {
                dateList();
            } else {
                // Only the three headers and lists are hidden. emptyView and the scroll view keep
                // the visibility the last result gave them.
                if (mSearchSubscription != null) mSearchSubscription.unsubscribe();
                list.clear();
                search_miaozhao_tv.setVisibility(View.GONE);
                search_zhishi_tv.setVisibility(View.GONE);
                search_yixihua_tv.setVisibility(View.GONE);
                faxian_search_lv_zhishi.setVisibility(View.GONE);
                faxian_search_lv_miaozhao.setVisibility(View.GONE);
                faxian_search_lv_yixihua.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
