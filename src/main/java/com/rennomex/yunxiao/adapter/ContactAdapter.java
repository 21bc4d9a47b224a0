/*
 * Binds an alphabetized contact list with letter headers and lets an index bar jump to a letter.
 * Each row derives a sort key from the pinyin of the nickname and shows it as a header only when
 * it differs from the previous row's key. The list must therefore already be sorted by that key
 * for each letter to appear once. getPositionForSection scans the stored sort keys for the first
 * match.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.contacts.PinYinUtils;

import java.util.List;

public class ContactAdapter extends MyAdapter<Contacts> implements SectionIndexer {
    Context contexts;

    /**
     * Public so callers can read the bound contacts; this is the same list instance passed to
     * MyAdapter.
     */
    public List<Contacts> mList;

    public ContactAdapter(Context context, List<Contacts> list) {
        super(context, list);
        this.contexts = context;
        mList = list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_contact;
    }

    @Override
    public void onInitView(View view, int position) {
        ImageView faceImg_iv = (ImageView) get(view, R.id.facaImg_contact_item);
        TextView pinyin_tv = (TextView) get(view, R.id.pinyin_contact_item);
        TextView userNick_tv = (TextView) get(view, R.id.userNick_contact_item);
        TextView pdutis_tv = (TextView) get(view, R.id.pdutis_contact_item);

        // 当前列表项排序key
        String initial = PinYinUtils.getSortKey(PinYinUtils.getPingYin(mList
                .get(position).getUser_nick()));

        // 如果是第一项 显示排序key ,不是的话,判断排序key是否与上一项相同,如果不同显示
        if (position == 0) {
            pinyin_tv.setVisibility(View.VISIBLE);
            pinyin_tv.setText(initial);

        } else {
            // Key of the previous row. For example, keys B, B, C show headers at rows 0 and 2
            // only.
            String lastInitial = PinYinUtils.getSortKey(PinYinUtils
                    .getPingYin(mList.get(position - 1).getUser_nick()));
            if (StringUtils.isEquals(initial, lastInitial)) {
                // The header is hidden explicitly, because a recycled row may still have a visible
                // one.
                pinyin_tv.setVisibility(View.GONE);

            } else {
                pinyin_tv.setVisibility(View.VISIBLE);
                pinyin_tv.setText(initial);
            }
        }

        ImageUtils.showUserCImg(mList.get(position).getFaceImg(), faceImg_iv);
        userNick_tv.setText(mList.get(position).getUser_nick());
        pdutis_tv.setText(StringUtils.nullStrToEmpty(mList.get(position)
                .getDuties()));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @SuppressWarnings("null")
    // 根据ASCII码表中字母的范围 判断当前字母位于列表的哪个位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that compares sectionIndex, as a character code, with the uppercased first
        // character of each contact's getSort_key result. For example, 66 returns the first
        // contact whose key starts with B, and -1 comes back when none does. charAt(0) requires
        // every key to be non-empty.
        for (int i = 0; i < mList.size(); i++) {
            String l = PinYinUtils.getSortKey(mList.get(i).getSort_key());
            char firstChar = l.toUpperCase().charAt(0);

            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        return 0;
    }

}
