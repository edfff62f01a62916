/*
 * Links a presenter to its view; both MVP bases attach it on creation and detach it on teardown.
 */
package com.drabetro.client.base;

import androidx.lifecycle.LifecycleOwner;

public interface IBasePresenter<V> {
    void attachView(V view);

    /**
     * After this the presenter hands nothing more to the view.
     */
    void detachView(LifecycleOwner owner);
}
