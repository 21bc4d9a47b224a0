/*
 * Searches the contacts of one class as the user types. Each non-empty change empties list, fills
 * it with ContactsDao results for classId and the typed text, and notifies the adapter, while
 * empty text just clears it. Tapping a result opens MyInformationAct for a result along with the
 * tapped position. A RESULT_OK reply flagged changeBackImg writes the new image url into the
 * contact at that position. list is the object handed to ContactAdapter, so the search and result
 * handlers change it in place.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.ContactAdapter;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.dao.ContactsDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchContactAct extends BaseActivity implements View.OnClickListener {
	private EditText searchText;
	private ImageView btnClearSearch;
	private ListView searchList;
	private List<Contacts> list, nullList;
	private ContactAdapter adapter;
	private ContactsDao contactsDao;
	private TextView emptyView;
	private String classId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_contact);

	}

	@Override
	protected void initView() {

		setTitle(getString(R.string.search));
		hidebtn_right();

		// Every query is limited to this class id from the launching intent.
		classId = getIntent().getStringExtra("classId");
		contactsDao = new ContactsDao(getApplicationContext());
		list = new ArrayList<Contacts>();
		nullList = new ArrayList<Contacts>();
		searchList = (ListView) findViewById(R.id.searchList);
		searchText = (EditText) findViewById(R.id.edit_search);
		btnClearSearch = (ImageView) findViewById(R.id.btn_clean_search);
		btnClearSearch.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.remind_search_contact);
		searchList = (ListView) findViewById(R.id.searchList);
		// The adapter receives list itself, which the text watcher and result handler change in
		// place before notifying.
		adapter = new ContactAdapter(getApplicationContext(), list);
		searchList.setAdapter(adapter);
		searchText.addTextChangedListener(new MyTextWatcher());
		searchList.setOnItemClickListener(new MyOnItemClickListener());

	}

	private class MyTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

			// searchData runs before addAll and clears list itself, so list ends up holding only
			// the latest query's results.
			if (0 != s.length()) {

				list.addAll(searchData(s.toString()));
				adapter.notifyDataSetChanged();

			} else {

				list.clear();
				adapter.notifyDataSetChanged();

			}

		}

		@Override
		public void afterTextChanged(Editable s) {

			// The empty view is attached only after the first text change, so the reminder does
			// not appear before the user types.
			searchList.setEmptyView(emptyView);

		}

	}

	/**
	 * Clears list as a side effect before querying; onTextChanged depends on this to avoid piling
	 * up results across keystrokes.
	 */
	private List<Contacts> searchData(String s) {
		list.clear();
		return contactsDao.queryLikeToList4Class(classId, s);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.btn_clean_search:

				// Setting empty text fires onTextChanged with length 0, which clears list and
				// refreshes the adapter.
				searchText.setText("");
				btnClearSearch.setVisibility(View.GONE);
				adapter.mList = list;
				searchList.invalidate();

				break;

			default:
				break;

		}

	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			Intent intent = new Intent(getApplicationContext(),
					MyInformationAct.class);
			// The position indexes list as it is now and is echoed back in the result to find the
			// same contact.
			intent.putExtra("contact", (Serializable) list.get(position));
			intent.putExtra("position", position);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.into_left, R.anim.out_left);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying changeBackImg true updates anything; the new url is written
		// into the Contacts object held in list.
		if (RESULT_OK == resultCode) {
			boolean isChanged = data.getBooleanExtra("changeBackImg", false);
			if (isChanged) {
				int pos = data.getIntExtra("position", -1);
				String url = data.getStringExtra("img");
				list.get(pos).setBack_img(url);
			}
		}
	}

}
