/*
 * Shows a grid of praise items, each drawn as an icon and a title, for one class and a set of
 * students. Tapping a cell highlights its label and sends a praise request that uses the tapped
 * item's id as the comment type. Both the success and the failure callback show a message, dismiss
 * the loading dialog and finish the host activity, so one tap ends the screen. The list and ids
 * are plain fields set by newInstance and read later by onCreateView and the request method.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.RongYuBean;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  荣誉Fragment
 */

public class RongYuFragment extends Fragment {

    private Context mContext;
    private GridView rongyu_gridview;
    String classId;
    String stuIds;
    List<RongYuBean> list;
    LoadingDialog dialog;
    View view;

    /**
     * The factory writes straight into fields, not an arguments Bundle, so the fragment must be
     * built here for list to be non-null when onCreateView hands it to the adapter.
     */
    public static RongYuFragment newInstance(List<RongYuBean> list, String classId, String stuIds) {
        RongYuFragment fragment = new RongYuFragment();
        fragment.list = list;
        fragment.classId = classId;
        fragment.stuIds = stuIds;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext holds the hosting activity, which the network callbacks later cast to Activity
        // in order to finish it.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rong_yu, null);
        dialog = new LoadingDialog(mContext, getString(R.string.loading));
        dialog.setCancelable(true);
        rongyu_gridview = (GridView) view.findViewById(R.id.rongyu_gridview);
        rongyu_gridview.setAdapter(new RYAdapter(mContext, list));
        rongyu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.rongyu_text);
                // The highlight goes straight onto the tapped cell's label before the request
                // starts, so the user sees the choice at once.
                textView.setBackgroundResource(R.color.orange_bt);
                textView.setTextColor(getResources().getColor(R.color.white));
                // position indexes the same list the adapter draws from, so the id sent is the one
                // belonging to the tapped cell.
                Net4UpdatePraise(list.get(position).getId());
            }
        });
        return view;
    }

    /**
     * Login name and auth code come from shared preferences, class and student ids from
     * newInstance, and commentType from the tapped item's id.
     */
    private void Net4UpdatePraise(String commentType) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("classId", classId);
        map.put("studentIds", stuIds);
        map.put("serviceId", "PraiseStudentService$$AddStudent$$V02");
        map.put("commentContent", "");
        map.put("x_china08_client", "ANDROID");
        map.put("commentTypeId", commentType);
        new NetConnection(mContext, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                try {
                    // Only the first object in the result array is read, for its msg; if that
                    // throws JSONException the trace is printed and the dialog and activity stay
                    // as they are.
                    JSONObject object = result.getJSONObject(0);
                    ToastUtils.show(mContext, object.getString("msg"));
                    dialog.dismiss();
                    ((Activity) mContext).finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(mContext, result);
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        }, map);
    }

    /**
     * Supplies the cell layout to MyAdapter and fills each cell from the item at the given index.
     */
    class RYAdapter extends MyAdapter<RongYuBean> {

        Context context;
        List<RongYuBean> lists;

        private RYAdapter(Context context, List<RongYuBean> list) {
            super(context, list);
            this.context = context;
            this.lists = list;
        }

        @Override
        public int getContentView() {
            return R.layout.rongyu_adapter;
        }

        @Override
        public void onInitView(View view, int index) {
            ImageView img = get(view, R.id.rongyu_image);
            TextView textView = get(view, R.id.rongyu_text);
            ImageUtils.showImageSImg(lists.get(index).getIcon(), img);
            // A null title is shown as empty text.
            textView.setText(StringUtils.nullStrToEmpty(lists.get(index).getTitle()));
        }
    }
}
