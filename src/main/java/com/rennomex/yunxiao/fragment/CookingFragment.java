/*
 * Shows one day's menu as five meal rows (breakfast, morning snack, lunch, afternoon snack,
 * dinner) taken from a CookBean passed in the arguments. onCreate copies the meal texts and,
 * through addImg, turns each meal's image names into full URLs with the bean's base url. The inner
 * adapter draws each row with an icon, a label and, when the meal has images, a grid whose taps
 * open ImagePagerActivity at the tapped picture. listImg, listFan, listName and listFanImg are
 * parallel: index 0 to 4 is the same meal in each.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.adapter.CookImgGridViewAdapter;
import com.rennomex.yunxiao.db.bean.CookBean;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱数据展示
 */
public class CookingFragment extends Fragment {

	private Context mContext;
	private static final String KEY_CONTENT = "CookingFragment:Content";

	/**
	 * Built in onCreate and attached to the list in onCreateView.
	 */
	public CookListAdapter adapter;
	/**
	 * Meal texts by meal index, with nulls turned into empty strings.
	 */
	private String[] listName = new String[5];
	/**
	 * Per meal, a comma-joined string of full image URLs ending in a comma, or empty when no names
	 * remain.
	 */
	private List<String> listFanImg = new ArrayList<String>();
	private CookBean cookBean1;
	/**
	 * Base URL prefix that addImg puts before each image name.
	 */
	private String imgurl;
	/**
	 * Meal icons; their count of five sets the adapter's row count.
	 */
	private int[] listImg = new int[] { R.drawable.cookbreakfast,
			R.drawable.zaodian, R.drawable.cooklunch, R.drawable.cooksnack,
			R.drawable.cookdinner };
	/**
	 * Meal labels placed before each meal text.
	 */
	String[] listFan = { "早餐:", "早点:", "午餐:", "午点:", "晚餐:" };
	int currentPosition = -1;
	private View view;
	private ListView cooklistView;

	/**
	 * onCreate reads cookBean1 from the arguments right away, so the fragment must be created
	 * through this method with a non-null bean. The arguments keep it when the system recreates
	 * the fragment.
	 */
	public static CookingFragment newInstance(CookBean cookBean) {
		CookingFragment fragment = new CookingFragment();
		Bundle args = new Bundle();
		args.putSerializable("cookBean", cookBean);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			savedInstanceState.getString(KEY_CONTENT);
		}

		// Needs the arguments from newInstance; the bean fills all five meals at once.
		cookBean1 = (CookBean) getArguments().getSerializable("cookBean");
		listName[0] = StringUtils.nullStrToEmpty(cookBean1.getBreakfast());
		listName[1] = StringUtils.nullStrToEmpty(cookBean1
				.getBreakfast_snack());
		listName[2] = StringUtils.nullStrToEmpty(cookBean1.getLunch());
		listName[3] = StringUtils.nullStrToEmpty(cookBean1.getSnack());
		listName[4] = StringUtils.nullStrToEmpty(cookBean1.getDinner());
		// Assigned before addImg runs, because addImg reads imgurl to build each URL.
		imgurl = cookBean1.getImgurl();
		// Array order must match listFan and listImg so each image string goes with its meal.
		String[] fanImgArr = new String[] {
				StringUtils.nullStrToEmpty(cookBean1.getBreakfast_img()),
				StringUtils.nullStrToEmpty(cookBean1.getBreakfast_snack_img()),
				StringUtils.nullStrToEmpty(cookBean1.getLunch_img()),
				StringUtils.nullStrToEmpty(cookBean1.getSnack_img()),
				StringUtils.nullStrToEmpty(cookBean1.getDinner_img()) };
		listFanImg = addImg(fanImgArr);
		adapter = new CookListAdapter(mContext, listImg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No parent is passed, so the XML layout params of the root are not applied.
		view = inflater.inflate(R.layout.fragment_cooking, null);
		initView();
		// The adapter was built in onCreate, which runs before onCreateView.
		cooklistView.setAdapter(adapter);
		return view;
	}

	/**
	 * For each meal string, splits on commas, drops entries equal to "1" and prefixes the rest
	 * with imgurl; for example, with imgurl "u/", "a.jpg,1,b.jpg" becomes "u/a.jpg,u/b.jpg,".
	 */
	private List<String> addImg(String[] imgs) {
		List<String> imgList = new ArrayList<String>();
		for (int i = 0; i < imgs.length; i++) {
			StringBuffer sb = new StringBuffer();

			for (int j = 0; j < imgs[i].split(",").length; j++) {
				if (!"1".equals(imgs[i].split(",")[j])) {
					sb.append(imgurl + imgs[i].split(",")[j] + ",");
				}
			}
			imgList.add(sb.toString() == null ? "" : sb.toString());
		}
		return imgList;
	}

	private void initView() {
		cooklistView = (ListView) view.findViewById(R.id.cook_fragment_listview);

	}

	/**
	 * Rows come from the icon array, while labels and images are read from the fragment's parallel
	 * arrays by the same position.
	 */
	public class CookListAdapter extends BaseAdapter {
		Context context;

		int[] imgs;

		public CookListAdapter(Context context, int[] imgs) {
			this.context = context;
			this.imgs = imgs;
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return imgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Splitting drops the trailing empty piece, so "u/a.jpg,u/b.jpg," gives two URLs,
			// whose indices match the grid cells.
			final String[] pic = listFanImg.get(position).split(",");

			// Standard holder pattern: views are looked up once per inflated row and reused
			// through the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cooking_list_item, null);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.cook_item_img);

				viewHolder.name = (TextView) convertView
						.findViewById(R.id.cook_item_name);
				viewHolder.gridView = (GridView) convertView
						.findViewById(R.id.cooking_grid);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// For example, the lunch row shows "午餐:" followed by the lunch text.
			viewHolder.name.setText(listFan[position]
					+ StringUtils.nullStrToEmpty(listName[position]));

			viewHolder.img.setImageResource(imgs[position]);
			// With no image string the grid is hidden, so a recycled row shows no images from an
			// earlier meal.
			if (StringUtils.isEmpty(listFanImg.get(position))) {
				viewHolder.gridView.setVisibility(View.GONE);
			} else {
				viewHolder.gridView.setVisibility(View.VISIBLE);
				// A new grid adapter is built on every bind from this meal's full URL string.
				CookImgGridViewAdapter gridviewadapter = new CookImgGridViewAdapter(
						context,listFanImg.get(position));
				viewHolder.gridView.setAdapter(gridviewadapter);

				viewHolder.gridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The position here is the tapped grid cell, which shadows the row
								// position and indexes into pic.
								imageBrower(position, pic);

							}
						});
			}

			return convertView;
		}

		/**
		 * Starts the pager through the fragment's context with the URL array and the index to show
		 * first.
		 */
		private void imageBrower(int position, String[] urls) {

			Intent intent = new Intent(mContext, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", position);
			mContext.startActivity(intent);
		}

		/**
		 * Caches a row's icon, label and grid so rebinding skips findViewById.
		 */
		class ViewHolder {
			ImageView img;
			TextView name;
			GridView gridView;
		}
	}

}
