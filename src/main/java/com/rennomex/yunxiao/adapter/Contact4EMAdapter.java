/*
 * A contact list adapter that puts a letter header on the first row of each run of equal headers,
 * and acts as a SectionIndexer over those same runs. getSections scans the user list once and
 * builds two maps, section to first position and position to section. The lookup methods use these
 * maps, building them on first use.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat contacts in rows of the given layout (avatar, nick, and the header letter on the first row
 * of each letter). The sections are the header letters, so a Sidebar can jump to them; the list
 * must already be sorted by header.
 */
public class Contact4EMAdapter extends ArrayAdapter<Contacts> implements SectionIndexer {

    private final int res;
    private final LayoutInflater layoutInflater;
    private final List<Contacts> users;
    private List<String> sections;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    public Contact4EMAdapter(Context context, int resource, List<Contacts> users) {
        super(context, resource, users);
        this.res = resource;
        this.users = users;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but their child views are found again on every call.
        if (convertView == null) {
            convertView = layoutInflater.inflate(res, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView nameTextview = (TextView) convertView.findViewById(R.id.name);
        TextView headerTextView = (TextView) convertView.findViewById(R.id.header);
        Contacts user = getItem(position);
        String header = user.getHeader();
        // 每个字母的第一项显示字母
        if (position == 0 || header != null && !header.equals(getItem(position - 1).getHeader())) {
            // An empty or null header shows nothing, even on a section's first row.
            if (StringUtils.isEmpty(header)) {
                headerTextView.setVisibility(View.GONE);
            } else {
                headerTextView.setVisibility(View.VISIBLE);
                headerTextView.setText(header);
            }
        } else {
            headerTextView.setVisibility(View.GONE);
        }
        nameTextview.setText(user.getUser_nick());
        ImageUtils.showUserCImg(user.getFaceImg(), avatar);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Rebuilt from scratch on each call, so the maps follow the list as it is at that moment.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        sections = new ArrayList<String>();
        for (int i = 0; i < users.size(); i++) {
            String letter = users.get(i).getHeader();
            // Example: headers A, A, B give sections [A, B], positionOfSection {0→0, 1→2} and
            // sectionOfPosition {0→0, 1→0, 2→1}.
            if (sections.isEmpty() || !StringUtils.isEquals(sections.get(sections.size() - 1), letter)) {
                sections.add(letter);
                positionOfSection.put(sections.size() - 1, i);
            }
            sectionOfPosition.put(i, sections.size() - 1);
        }
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Builds the maps only if they were never built; after a list change they stay as built
        // until getSections runs again.
        if (positionOfSection == null) {
            getSections();
        }
        // SparseIntArray returns 0 for a missing key, so an unknown section maps to position 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionOfPosition == null) {
            getSections();
        }
        // An unknown position likewise maps to section 0.
        return sectionOfPosition.get(position);
    }
}
