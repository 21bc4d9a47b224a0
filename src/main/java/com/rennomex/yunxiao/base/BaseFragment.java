package com.rennomex.yunxiao.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennomex.yunxiao.R;

/**
 * Fragment whose view comes from initializeView. With hasTitle true the view is put under the
 * app's title bar, whose left part closes the activity.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initializeView(inflater, container, savedInstanceState);
        if (!hasTitle()) {
            return view;
        }
        View root = inflater.inflate(R.layout.base_title_activity, container, false);
        ((ViewGroup) root.findViewById(R.id.base_title_content)).addView(view);
        root.findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }

    protected abstract View initializeView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState);

    /**
     * Fragments sit in screens that have their own title, so the default is false.
     */
    protected boolean hasTitle() {
        return false;
    }

    public void goToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goToActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
