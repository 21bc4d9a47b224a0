/*
 * Shows the current school's nickname as a header that toggles a dropdown list of every school
 * loaded from SchoolDao. onCreate reads the saved school id and loads the list and the matching
 * school. initpop then fills the header and binds ListviewAdapter, and the header text doubles as
 * the adapter's highlighted choice. Picking a row copies its nickname into the header, highlights
 * it, collapses the list and flips the arrow back, while the back key closes an open list before
 * it finishes the activity.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.List;

public class AAAAct extends Activity {
	TextView schoolNickText, tv;
	ImageView img;
	FrameLayout schoolListFrame;
	ListView listview;
	ListviewAdapter adapter;
	boolean flag = true;
	Context mContext;
	private School currentSchool;
	private List<School> schoolList;
	SchoolDao schoolDao;
	String tempSchoolId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aaa);
		schoolNickText = (TextView) findViewById(R.id.ttt);
		img = (ImageView) findViewById(R.id.img);
		listview = (ListView) findViewById(R.id.listview);
		schoolListFrame = (FrameLayout) findViewById(R.id.lin_aaa);
		tv = (TextView) findViewById(R.id.tv);
		mContext = this;
		// The saved id is wrapped in a one-element array as the lookup argument; currentSchool
		// must be set before initpop, which reads its nickname straight away.
		tempSchoolId = Spf4RefreshUtils.getSchoolId(mContext);
		schoolDao = new SchoolDao(mContext);
		schoolList = schoolDao.queryToList();
		currentSchool = schoolDao.queryToSchool(new String[] { tempSchoolId });
		initpop();

		tv.setOnClickListener(v -> ToastUtils.show(mContext, "ttttttvvvvvvv"));

		// Tapping the frame itself collapses it, so the arrow is reset to the down icon to keep it
		// in step with the visibility.
		schoolListFrame.setOnClickListener(v -> {
			schoolListFrame.setVisibility(View.GONE);
			img.setBackgroundResource(R.drawable.down);
		});

		schoolNickText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Visibility and arrow change together: visible pairs with the up icon, gone with
				// the down icon.
				if (schoolListFrame.getVisibility() == View.VISIBLE) {
					schoolListFrame.setVisibility(View.GONE);
					img.setBackgroundResource(R.drawable.down);
				} else {
					schoolListFrame.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.up);
				}
			}
		});
	}

	private void initpop() {
		List<School> schoolList = schoolDao.queryToList();
		schoolNickText.setText(currentSchool.getSchoolNick());

		// The nickname just put in the header becomes the initially highlighted row.
		adapter = new ListviewAdapter(this, schoolList, schoolNickText.getText().toString());
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int Position, long id) {
				// Position indexes the list loaded at the top of initpop, which is the same list
				// handed to the adapter.
				schoolNickText.setText(schoolList.get(Position).getSchoolNick());
				adapter.setChoose(schoolNickText.getText().toString());
				System.out.println("setChoose--------" + schoolNickText.getText().toString());
				img.setBackgroundResource(R.drawable.down);
				schoolListFrame.setVisibility(View.GONE);
				// setChoose only stores the value, so this refresh is what redraws the highlight.
				adapter.notifyDataSetChanged();
			}

		});
	}



	class ListviewAdapter extends MyAdapter {
		Context contexts;
		List<School> mList;
		private String usertypewhole;

		public ListviewAdapter(Context context, List<School> schoolList, String chosenNick) {
			super(context, schoolList);
			contexts = context;
			mList = schoolList;
			usertypewhole = chosenNick;
		}

		@Override
		public int getContentView() {
			return R.layout.item_pop;
		}

		/**
		 * Stores the nickname to highlight; rows pick it up only on the next redraw.
		 */
		public void setChoose(String str) {
			usertypewhole = str;

		}

		@Override
		public void onInitView(View convertView, int position) {

			TextView textView = (TextView) get(convertView, R.id.textView);
			ImageView teacher = (ImageView) get(convertView, R.id.teacher);

			textView.setText(schoolList.get(position).getSchoolNick());
			// An isTeacher value of exactly "1" selects the teacher icon; any other value shows
			// the guardian icon.
			if (schoolList.get(position).getIsTeacher().equals("1")) {
				teacher.setBackgroundResource(R.drawable.role_teacher);
			} else {
				teacher.setBackgroundResource(R.drawable.role_guardian);
			}

			System.out.println("adadadadadada---schoolList--------" + schoolList.get(position).getSchoolNick());
			// Matching is by nickname text, so every row sharing the chosen nickname is coloured
			// orange and all others black.
			if (schoolList.get(position).getSchoolNick().equals(usertypewhole)) {
				textView.setTextColor(getResources().getColor(R.color.orange));
			} else {
				textView.setTextColor(getResources().getColor(R.color.black));
			}
		}

	}

	/**
	 * The back key is consumed and returns true: with the list open it only hides the list,
	 * otherwise it finishes the activity. Other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (schoolListFrame.getVisibility() == View.VISIBLE) {
				schoolListFrame.setVisibility(View.GONE);
			} else {
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
