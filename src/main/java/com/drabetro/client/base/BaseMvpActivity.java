/*
 * Base for activities that get their view binding and presenter from their two type arguments.
 * onCreate inflates the binding by reflection and makes its root the content view. It then runs
 * the hooks, so initData runs before any presenter exists, while initView and afterInitView see
 * both binding and presenter. onDestroy detaches the presenter before the activity goes.
 */
package com.drabetro.client.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates VB from the subclass's type argument, then runs initData, createPresenter, initView and
 * afterInitView in that order.
 */
public abstract class BaseMvpActivity<VB extends ViewBinding, P extends IBasePresenter> extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected VB viewBinding;
    protected P mPresenter;

    /**
     * Calls inflate(args) of the view binding that is owner's first type argument.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Object owner, Class<?>[] types, Object... args) {
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // inflate is static, so the target is null. types must match one of its overloads, or
            // NoSuchMethodException is rethrown as IllegalStateException.
            return (VB) type.getMethod("inflate", types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        viewBinding = inflateBinding(this, new Class<?>[]{LayoutInflater.class}, getLayoutInflater());
        setContentView(viewBinding.getRoot());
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

    @Override
    protected void onDestroy() {
        mPresenter.detachView(this);
        super.onDestroy();
    }
}
