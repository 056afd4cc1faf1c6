/*
 * Loading-indicator and error-message callbacks that AppNavContract.View inherits.
 */
package com.pelrorex.ui.base.view;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String message);
}
