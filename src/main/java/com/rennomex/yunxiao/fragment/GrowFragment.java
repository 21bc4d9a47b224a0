/*
 * Shows one student's growth records of one type in a list fetched from the server. The pager
 * creates each page through newInstance, and onCreate copies those arguments into stuId and
 * growthType and shows the loading dialog. onCreateView inflates the layout, prepares the list and
 * starts the request when a network is available. update lets a caller point an existing page at
 * another student and reload it. Each successful response replaces the contents of
 * growFragmentBeanList and sets a fresh GrowListAdapter over it, which picks an icon by record
 * type and formats each row's time.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.GrowFragmentBean;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class GrowFragment extends Fragment {

    private ListView growListView;
    public List<GrowFragmentBean> growFragmentBeanList;
    /**
     * Scratch holder for the row being bound; onInitView overwrites it for every row.
     */
    String time;
    /**
     * Stays empty unless the arguments supply a type; the first pager tab passes an empty type.
     */
    String growthType="";
    private Context mContext;
    String stuId;
    private LoadingDialog loadingDialog;
    private View view;


    /**
     * Arguments are kept when the framework re-creates the fragment, so onCreate reads stuId and
     * growthType back from them rather than relying on fields set here.
     */
    public static GrowFragment newInstance(String growthType,String stuId) {
        GrowFragment fragment = new GrowFragment();
        Bundle args = new Bundle();
        args.putString("growthType",growthType);
        args.putString("stuId",stuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the fragment is attached; update tests for that before
        // loading.
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog is dismissed when NetDate finishes, or when there is no network to load.
        loadingDialog = new LoadingDialog(mContext, "加载中...");
        loadingDialog.show();

        // Without arguments, stuId stays null and growthType stays empty.
        if (getArguments() != null) {
            stuId = getArguments().getString("stuId");
            growthType = getArguments().getString("growthType");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_grow, null);
        // Must run before NetDate, because onSuccess uses growListView and growFragmentBeanList,
        // which initView sets up.
        initView();
        if (Network.isNetwork(mContext)) {
            NetDate();
        }else {
            loadingDialog.dismiss();
            ToastUtils.show(mContext,getResources().getString(R.string.network_fail));
        }
        return view;
    }

    public void update(String stuId){
        this.stuId=stuId;
        if (getArguments() != null) {
            // Writing the new student into the arguments keeps it if the framework later
            // re-creates this fragment from them.
            getArguments().putString("stuId", stuId);
        }
        // A page the pager has just created is not attached yet (no context): its onCreateView
        // loads.
        if (mContext != null && Network.isNetwork(mContext)) {
            NetDate();
        }else {
            // getResources needs an attached fragment, so the toast is skipped when the page is
            // detached.
            if (isAdded()) {
                ToastUtils.show(mContext,getResources().getString(R.string.network_fail));
            }
        }
    }

    /**
     * Sends one list request built from the stored username and authCode, this page's growthType
     * and stuId, and the current time as createDate. The serviceId string selects the server
     * operation.
     */
    private void NetDate() {
        String times=String.valueOf(TimeUtils.getCurrentTimeInLong());
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("growthType",growthType);
        map.put("createDate",times);
        map.put("studentId",stuId);
        map.put("serviceId", "GrowthProcessService$$LstGrowthProcess$$V01");
        new NetConnection(mContext, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                List<GrowFragmentBean> list2;
                TypeToken<List<GrowFragmentBean>> typeToken = new TypeToken<List<GrowFragmentBean>>() {};
                Gson gson = new Gson();
                list2 = new ArrayList<>();
                // Gson maps the JSON array text into beans, replacing the empty list created just
                // above.
                list2 = gson.fromJson(result.toString(), typeToken.getType());
                // The same list instance is cleared and refilled, so a repeated load through
                // update shows only the latest response.
                growFragmentBeanList.clear();
                growFragmentBeanList.addAll(list2);
                growListView.setAdapter(new GrowListAdapter(mContext,growFragmentBeanList));
                loadingDialog.dismiss();
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext,result);
            }
        }, map);
    }


    private void initView()  {

        growListView=(ListView)view.findViewById(R.id.grow_fragment_listview);

        growFragmentBeanList=new ArrayList<GrowFragmentBean>();
    }
    /**
     * Each row uses the grow_list_item layout, and onInitView fills it from the mlist entry at
     * that position.
     */
    public class GrowListAdapter extends MyAdapter<GrowFragmentBean> {
        Context context;
        List<GrowFragmentBean> mlist;
        public GrowListAdapter(Context context, List<GrowFragmentBean> mlist) {
            super(context, mlist);
            this.context = context;
            this.mlist = mlist;
        }

        @Override
        public int getContentView() {
            return R.layout.grow_list_item;
        }

        @Override
        public void onInitView(View _view, int position) {
            ImageView grow_item_image=(ImageView) get(_view,R.id.grow_item_image);
            TextView grow_item_text=(TextView) get(_view,R.id.grow_item_text);
            TextView grow_item_time=(TextView) get(_view,R.id.grow_item_time);
            TextView grow_item_fasongren=(TextView) get(_view,R.id.grow_item_fasongren);
            RelativeLayout grow_rel=(RelativeLayout) get(_view,R.id.grow_rel);
            // Both drawables are built from the same arguments, so the selector shows the same
            // background in its normal and pressed states.
            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 20);
            Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), 0, 20);
            grow_rel.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
            // These codes are the same ones GrowTeachersChildren sends per tab. For any other
            // type, the image view is left as it was.
            if (mlist.get(position).getType().equals("COMMENT")) {
                grow_item_image.setImageResource(R.drawable.biaoyang);
            }else if (mlist.get(position).getType().equals("AT")) {
                grow_item_image.setImageResource(R.drawable.kaoqin);
            }else if (mlist.get(position).getType().equals("BX")) {
                grow_item_image.setImageResource(R.drawable.biaoxian);
            }else if (mlist.get(position).getType().equals("CJ")) {
                grow_item_image.setImageResource(R.drawable.chengji);
            }
            grow_item_fasongren.setText(mlist.get(position).getSenderNick());
            grow_item_text.setText(mlist.get(position).getGrowthDesc());
            time = mlist.get(position).getCreateDate();
            // createDate arrives as a decimal number string; Long.parseLong throws
            // NumberFormatException on non-numeric text.
            long sendtime = Long.parseLong(time);
            grow_item_time.setText(TimeUtils.getTime(sendtime, TimeUtils.DATE_FORMAT_MIN));

        }
    }
}
