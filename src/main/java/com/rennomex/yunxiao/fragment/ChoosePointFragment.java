/*
 * Shows the user's point balance and a grid of fixed point values, 0, 5, 10 and 30, to choose
 * from. Values above the balance are drawn disabled and taps on them are ignored. Tapping an
 * affordable value goes through GridAdapter.changeItem, which moves the highlight, redraws the
 * grid and passes the value to the registered PointListener. The balance is read again from
 * Spf4RefreshUtils.getjifen on every tap and every row bind.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment for choosing a reward point value.
 */
public class ChoosePointFragment extends BaseFragment2 implements AdapterView.OnItemClickListener{


    /**
     * Set in onAttach, which runs before initializeView, where setUpData needs it.
     */
    private Context mContext;

    @Bind(R.id.point_choose_point)
    TextView mPointChoosePoint;
    @Bind(R.id.gridView_choose_point)
    GrapeGridview mGridViewChoosePoint;
    private GridAdapter mAdapter;
    private List<Integer> pointList = new ArrayList<>();
    /**
     * Must be set through setPointListener before the user picks a different value, because
     * changeItem calls it directly.
     */
    private PointListener mPointListener;
    //默认点击第一个
    private int lastPosition;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ChoosePointFragment.
     */
    public static ChoosePointFragment newInstance(String param1, String param2) {
        ChoosePointFragment fragment = new ChoosePointFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ChoosePointFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }


    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_point, container, false);
        ButterKnife.bind(this,view);
        setUpData(view);
        return view;
    }

    /**
     * Clears pointList first so that a recreated view does not append the values twice. It then
     * formats the balance into the header text and attaches the click listener and the adapter.
     */
    private void setUpData(View view) {
        pointList.clear();
        //指定赏分设为固定值
        pointList.add(0);
        pointList.add(5);
        pointList.add(10);
        pointList.add(30);
        String sPointFormat = getResources().getString(R.string.point_choose_point);
        String sFinalPoint = String.format(sPointFormat, Spf4RefreshUtils.getjifen(mContext));
        mPointChoosePoint.setText(sFinalPoint);

        mGridViewChoosePoint.setOnItemClickListener(this);
        mAdapter = new GridAdapter(mContext,pointList);
        mGridViewChoosePoint.setAdapter(mAdapter);
    }

    /**
     * 设置指定赏分监听，选择赏分时调用该接口回传选择的指定赏分
     * @param listener
     */
    public void setPointListener(PointListener listener) {
        this.mPointListener = listener;
    }

    /**
     * Example: with a balance of 12, taps on 0, 5 and 10 are accepted and a tap on 30 is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //赏分足够时才能选中该赏分值
        if (Spf4RefreshUtils.getjifen(mContext) >= pointList.get(position))
            mAdapter.changeItem(position);
    }


    public class GridAdapter extends MyAdapter<Integer> {
        private Context context;
        private List<Integer> mlist;
        public GridAdapter(Context context, List<Integer> list) {
            super(context, list);
            this.context = context;
            this.mlist = list;
        }

        /**
         * Does nothing when the tapped position is already selected, so the listener fires only on
         * a real change. Because lastPosition starts at 0, tapping the first value before any
         * other gives no callback.
         */
        public void changeItem(int position) {
            if (lastPosition != position) {
                lastPosition = position;
                notifyDataSetChanged();
                mPointListener.onPointListener(mlist.get(lastPosition));
            }
        }

        @Override
        public int getContentView() {
            return R.layout.item_choose_label ;
        }

        /**
         * Builds a selector from the normal, pressed and disabled shapes. For an affordable value
         * that selector is then replaced by a fixed drawable: filled if the value is selected,
         * outlined if not. An unaffordable value keeps the selector and is disabled with gray
         * text.
         */
        @Override
        public void onInitView(View view, int position) {
            TextView textView = get(view,R.id.label_choose_label_item);
            textView.setText(""+mlist.get(position));

            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                    getResources().getColor(R.color.orange_bt),50,3);
            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt),
                    getResources().getColor(R.color.orange_bt),50,3);
            Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.qian_huise),
                    0,50);
            textView.setBackgroundDrawable(SelectorUtils.createSelector(normal,pressed,disabled));

            if (Spf4RefreshUtils.getjifen(context) < mlist.get(position) ){
                textView.setEnabled(false);
                textView.setClickable(false);
                textView.setTextColor(getResources().getColor(R.color.dark_gray));
            }else {
                if (lastPosition==position){
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    textView.setBackgroundDrawable(pressed);
                }else {
                    textView.setTextColor(context.getResources().getColor(R.color.blue_bg));
                    textView.setBackgroundDrawable(normal);
                }
            }
        }


    }


    public interface PointListener {
        void onPointListener(int point);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
