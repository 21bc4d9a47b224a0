/*
 * Supplies the cells of a draggable grid of Shouye entries, each built from an icon looked up by
 * module id, the module name, an unread marker and a delete button. The drag grid drives it
 * through the DragGridBaseAdapter calls: setHideItem blanks the cell being dragged, reorderItems
 * moves an entry within the shared list, and setIsShowDelete or setCleanDelete toggle the delete
 * button. Every one of these calls except reorderItems triggers a redraw. A reorder also raises a
 * SpfUtils flag marking that the new order still has to be stored.
 */
package com.rennomex.yunxiao.view.firstgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Shouye;
import com.rennomex.yunxiao.db.dao.FunctionDao;
import com.rennomex.yunxiao.db.dao.ShouyeDao;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter {

	private List<Shouye> shouyeList;
	private LayoutInflater mInflater;
	/**
	 * -1 means no cell is hidden, since no list position is negative.
	 */
	private int mHidePosition = -1;
	public boolean isShowDelete;
	/**
	 * Static, so it is shared by every adapter instance. With isShowDelete on, only the cell at
	 * this position shows its delete button.
	 */
	public static int pos=-1;
	private ShouyeDao shouyeDao;
	private FunctionDao functionDao;
	private String schoolId;
	private Context con;

	public DragAdapter(Context mContext, List<Shouye> list) {

		this.shouyeList = list;
		mInflater = LayoutInflater.from(mContext);
		shouyeDao = new ShouyeDao(mContext);
		functionDao = new FunctionDao(mContext);
		schoolId = Spf4RefreshUtils.getSchoolId(mContext);
		con = mContext;
		// Must run before any getView call, which reads imgMap for every cell. The field
		// initializer has already created the map at this point.
		imageMap();
	}
	@Override  
    public void setIsShowDelete(boolean isShow, int position){  
		pos=position;
        isShowDelete = isShow;  
        notifyDataSetChanged();  
    }  
	public int getCount() {
		return shouyeList.size();
	}

	@Override
	public Object getItem(int position) {
		return shouyeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Ignores convertView and inflates a new cell on every call. Because of that, a cell made
		// invisible below is never reused for another position.
		View view = mInflater.inflate(R.layout.grid_item, null);
		ImageView mImageView = (ImageView) view.findViewById(R.id.item_image);
		TextView mTextView = (TextView) view.findViewById(R.id.item_text);
		ImageView mUnread = (ImageView) view.findViewById(R.id.item_unread);
		ImageView mDelete = (ImageView) view.findViewById(R.id.item_del);

		// If a module id has no entry in imgMap, get returns null and unboxing it throws
		// NullPointerException.
		mImageView.setImageResource(imgMap.get(shouyeList.get(position).getModuleId()));
		mTextView.setText(shouyeList.get(position).getModuleName());
		if (isShowDelete && position == pos) {
			mDelete.setVisibility(View.VISIBLE);
		} else {
			mDelete.setVisibility(View.GONE);
		}
		if (shouyeList.get(position).getUn_read()>0) {
			mUnread.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the marker keeps its space in the layout.
			mUnread.setVisibility(View.INVISIBLE);
		}
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}	
		return view;
	}

	@Override
	public void reorderItems(int from, int to) {
		// Bubbles the moved entry step by step to its target and then writes it there. Example:
		// [A,B,C,D] with from=1 and to=3 swaps (1,2) then (2,3), giving [A,C,D,B]. The set call
		// then writes B at index 3 again. If from equals to, the list is unchanged.
		Shouye temp = shouyeList.get(from);
		// 这里的处理需要注意下
		if (from < to) {
			for (int i = from; i < to; i++) {
				Collections.swap(shouyeList, i, i + 1);
			}
		} else if (from > to) {
			for (int i = from; i > to; i--) {
				Collections.swap(shouyeList, i, i - 1);
			}
		}
		shouyeList.set(to, temp);
		SpfUtils.isFirstChanged(con, true);//表示首页item更改顺序，需要存入数据库
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	@Override
	public void setCleanDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		notifyDataSetChanged();
	}
	
	/**
	 * Maps module id strings to drawable resource ids. It is filled by imageMap from the
	 * constructor.
	 */
	private Map<String, Integer> imgMap = new HashMap<String, Integer>();
	
	public void imageMap() {
		imgMap.put("APP_MODULE_ID_01", R.drawable.first_tongxunlu);
		imgMap.put("APP_MODULE_ID_02", R.drawable.first_jingcaishunjian);
		imgMap.put("APP_MODULE_ID_11", R.drawable.first_jiaxiaolianxice);
		imgMap.put("APP_MODULE_ID_06", R.drawable.first_meizhoushipu);
		imgMap.put("APP_MODULE_ID_05", R.drawable.first_jiatingzuoye);
		imgMap.put("APP_MODULE_ID_07", R.drawable.first_jiaoxuejihua);
		imgMap.put("APP_MODULE_ID_08", R.drawable.first_rongyubiaoyang);
		imgMap.put("APP_MODULE_ID_10", R.drawable.first_chengzhangdangan);
		imgMap.put("APP_MODULE_ID_03", R.drawable.first_banjitongzhi);
		imgMap.put("APP_MODULE_ID_04", R.drawable.first_bangongtongzhi);
		imgMap.put("APP_MODULE_ID_12", R.drawable.first_chenjianjiankang);
		imgMap.put("APP_MODULE_ID_15", R.drawable.first_kechengbiao);
		imgMap.put("APP_MODULE_ID_16", R.drawable.first_yuanzhangxinxiang);
		imgMap.put("APP_MODULE_ID_13", R.drawable.first_xueshengkaoqin);
		imgMap.put("APP_MODULE_ID_14", R.drawable.first_laoshiqiandao);
		imgMap.put("APP_MODULE_ID_17", R.drawable.first_kaoqindaoban);
		imgMap.put("APP_MODULE_ID_18", R.drawable.first_shujutongji);
		imgMap.put("APP_MODULE_ID_09", R.drawable.first_jiaoyubaodian);
		imgMap.put("APP_MODULE_ID_00", R.drawable.first_gengduo);

	}
}
