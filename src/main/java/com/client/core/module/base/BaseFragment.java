package com.client.core.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.lib.kj.ViewInjector;

import app.client.core.tool.dialog.LoadingDialog;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds @BindView fields, then calls
 * initView() and initData() once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    public FragmentActivity activity;
    public View rootView;
    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    /** Set up the views; runs after the layout is inflated and bound. */
    public void initView() {
    }

    /** Load the data; runs after initView. */
    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ViewInjector.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    /** Scrolls the fragment's list to its top; fragments with a list override it. */
    public void scrollToTop() {
    }

    /** Reloads the fragment's data. */
    public void refresh() {
        initData();
    }

    /** Called by the host when it leaves this fragment's tab. */
    public void onHide() {
    }

    public void showToast(String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Takes a request the fragment started; its reply reaches its callback, so nothing is kept. */
    public void addRequest(Object request) {
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
