/*
 * Lets the sender of a school notice pick recipients on two tabs. The person tab is a
 * SchoolNoticeContactFragment added in onCreate; the group tab is a GroupFragment created the
 * first time its tab is tapped. A tab tap hides one fragment and shows the other instead of
 * replacing it, so each keeps its state. GroupFragment loads the school's groups, keeps the ticked
 * ones and returns them through the activity's result.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.GroupManagementRespModel;
import com.rennomex.yunxiao.fragment.SchoolNoticeContactFragment;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学校通知的收件人：按人(全校老师)或按组选择。返回RESULT_OK，"type"为"0"时"mlist"是选中的联系人，
 * 为"1"时是选中的分组。右上角进入分组管理。
 */
public class AddTheRecipientAct extends BaseActivity implements View.OnClickListener {

    private TextView tabPerson;
    private TextView tabGroup;
    private Fragment personFragment;
    /**
     * Null until the group tab is first opened; onClick creates and adds it then.
     */
    private GroupFragment groupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_the_recipient);
        // replace puts the person fragment in the container as the starting tab; later tab
        // switches only hide and show.
        personFragment = SchoolNoticeContactFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_add_the_recipient, personFragment).commit();
    }

    @Override
    protected void initView() {
        setTitle("添加收件人");
        setbtn_rightTxtRes("分组管理");
        tabPerson = (TextView) findViewById(R.id.tab_person_add_the_recipient);
        tabGroup = (TextView) findViewById(R.id.tab_group_add_the_recipient);
        tabPerson.setOnClickListener(this);
        tabGroup.setOnClickListener(this);
    }

    @Override
    protected void rightOnClick() {
        // Group management opens without waiting for a result; GroupFragment reloads when it is
        // shown again.
        startActivity(new Intent(this, GroupManagementAct.class).putExtra("title", "分组管理"));
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.tab_person_add_the_recipient:
                tabPerson.setTextColor(getResources().getColor(R.color.black));
                tabGroup.setTextColor(getResources().getColor(R.color.gray));
                // The person tab can be tapped before any group fragment exists, hence the null
                // check.
                if (groupFragment != null) {
                    transaction.hide(groupFragment);
                }
                transaction.show(personFragment).commit();
                break;
            case R.id.tab_group_add_the_recipient:
                tabPerson.setTextColor(getResources().getColor(R.color.gray));
                tabGroup.setTextColor(getResources().getColor(R.color.black));
                transaction.hide(personFragment);
                // The first tap adds the fragment, which then loads its groups in onResume. Later
                // taps only show it, and the reload comes from onHiddenChanged.
                if (groupFragment == null) {
                    groupFragment = new GroupFragment();
                    transaction.add(R.id.fl_content_add_the_recipient, groupFragment);
                } else {
                    transaction.show(groupFragment);
                }
                transaction.commit();
                break;
            default:
                break;
        }
    }

    /**
     * 按组：学校的分组，可多选，每次显示时重新加载(分组管理里的改动随之显示)
     */
    public static class GroupFragment extends Fragment {

        private ListView listView;
        private TextView emptyView;
        private Button addButton;
        /**
         * The groups as last loaded; also the adapter's backing list.
         */
        private final List<GroupManagementRespModel> groups = new ArrayList<GroupManagementRespModel>();
        /**
         * Ticked groups, declared as an ArrayList so the list can go straight into the result
         * intent as a Serializable extra.
         */
        private final ArrayList<GroupManagementRespModel> chosen = new ArrayList<GroupManagementRespModel>();
        private GroupAdapter adapter;
        private Subscription groupsSubscription;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_add_recipient_group, container, false);
            listView = (ListView) view.findViewById(R.id.list_add_recipient_group);
            emptyView = (TextView) view.findViewById(R.id.empty_add_recipient_group);
            addButton = (Button) view.findViewById(R.id.add_add_recipient_group);
            adapter = new GroupAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // A tap toggles the group in chosen, then redraws the rows and the button.
                    GroupManagementRespModel group = groups.get(position);
                    if (chosen.contains(group)) {
                        chosen.remove(group);
                    } else {
                        chosen.add(group);
                    }
                    adapter.notifyDataSetChanged();
                    refreshButton();
                }
            });
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's own launch intent is reused as the result, so its original
                    // extras go back along with mlist and type.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("mlist", chosen);
                    intent.putExtra("type", "1");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
            // Set once with an empty selection, so the button starts disabled with a count of
            // zero.
            refreshButton();
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Covers the first display after add, and the return from group management. Later hide
            // and show do not call onResume, so onHiddenChanged handles those.
            loadGroups();
        }

        @Override
        public void onDestroyView() {
            // Stops a pending load, so its callback does not touch the views of a destroyed
            // layout.
            if (groupsSubscription != null) {
                groupsSubscription.unsubscribe();
            }
            super.onDestroyView();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!hidden) {
                loadGroups();
            }
        }

        private void loadGroups() {
            // Captured before the request, so the error handler still gets the activity if the
            // callback runs after the fragment detaches.
            final Activity activity = getActivity();
            // Only the newest load may deliver; an older one still running is cancelled so its
            // list cannot overwrite a later one.
            if (groupsSubscription != null) {
                groupsSubscription.unsubscribe();
            }
            groupsSubscription = YxService4Hrb.createYxService4Yx().getGroupManagList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        groups.clear();
                        groups.addAll(list);
                        // Each reload clears the selection, so coming back from group management
                        // or back to this tab starts with nothing ticked.
                        chosen.clear();
                        // With no groups the empty view is shown; otherwise it is hidden.
                        emptyView.setVisibility(groups.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                        refreshButton();
                    }, throwable -> ApiException4Hrb.exceptionHandler(activity, throwable));
        }

        private void refreshButton() {
            // The add button is enabled only when at least one group is ticked. With two ticked,
            // its label is the add_num_contact_new format filled with 2.
            addButton.setEnabled(chosen.size() > 0);
            addButton.setText(String.format(getString(R.string.add_num_contact_new), chosen.size()));
        }

        private class GroupAdapter extends MyAdapter<GroupManagementRespModel> {

            GroupAdapter() {
                super(getActivity(), groups);
            }

            @Override
            public int getContentView() {
                return R.layout.item_add_recipient_group;
            }

            @Override
            public void onInitView(View view, int position) {
                CheckBox check = (CheckBox) get(view, R.id.check_item_recipient_group);
                TextView name = (TextView) get(view, R.id.name_item_recipient_group);
                TextView num = (TextView) get(view, R.id.num_item_recipient_group);
                GroupManagementRespModel group = groups.get(position);
                // The check state is recomputed from chosen on every bind, so recycled rows show
                // the right state.
                check.setChecked(chosen.contains(group));
                name.setText(group.getGroupName());
                num.setText("共" + group.getGroupPeopleNum() + "人");
            }
        }
    }
}
