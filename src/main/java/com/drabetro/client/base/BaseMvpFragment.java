/*
 * Fragment counterpart of BaseMvpActivity, and it uses that class's reflective inflation. onAttach
 * keeps the host and reads the mourning flag, and onCreateView inflates the binding. onViewCreated
 * runs initData, creates the presenter and runs the view hooks, and onDestroyView detaches the
 * presenter. So each presenter lives exactly as long as one view.
 */
package com.drabetro.client.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.config.AppData;

/**
 * Inflates VB from the subclass's type argument, then runs initData, createPresenter, initView and
 * afterInitView in that order once the view exists.
 */
public abstract class BaseMvpFragment<VB extends ViewBinding, P extends IBasePresenter> extends Fragment {
    protected FragmentActivity activity;
    protected VB viewBinding;
    protected P mPresenter;
    /**
     * Read once per attach, so a later change of the setting shows only after the fragment
     * attaches again.
     */
    protected boolean mournStyle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        activity = (FragmentActivity) context;
        mournStyle = AppData.isMournStyle(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned root to the container
        // itself; attaching here as well would add it twice.
        viewBinding = BaseMvpActivity.inflateBinding(this, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        initView();
        afterInitView();
    }

    protected void initData() {
    }

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void afterInitView() {
    }

    /**
     * Called by a tab host when this page becomes the shown one.
     */
    public void onTabResumeFragment() {
    }

    public void onRefresh() {
    }

    /**
     * Ends a refresh that the host started through onRefresh; this app's hosts start none.
     */
    protected void stopRefreshEvent() {
    }

    @Override
    public void onDestroyView() {
        // Detaches with the view rather than the fragment, so answers that arrive later never
        // reach a binding whose views are gone.
        mPresenter.detachView(this);
        super.onDestroyView();
    }
}
