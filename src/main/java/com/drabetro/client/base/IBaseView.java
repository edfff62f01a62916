/*
 * Loading and network hooks that every presenter's view must offer.
 */
package com.drabetro.client.base;

public interface IBaseView {
    void showLoading();

    void hideLoading();

    boolean isNetworkConnected();
}
