/*
 * Routes lifecycle events to AppNavPresenter: ON_PAUSE calls onPause and ON_RESUME calls onResume,
 * while the onAny pass and every other event do nothing. When a MethodCallsLogger is supplied,
 * each call runs only if approveCall returns true for that method name.
 */
package com.pelrorex.ui.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppNavPresenter_LifecycleAdapter implements GeneratedAdapter {
    final AppNavPresenter presenter;

    AppNavPresenter_LifecycleAdapter(AppNavPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.presenter.onPause();
            }

        } else if (event == Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.presenter.onResume();
            }

        }
    }
}
