/*
 * Routes lifecycle events to ShakeToSendLogHandler: resume calls registerListener, pause calls
 * unregisterListener and destroy calls clear. Calls flagged onAny and any other event do nothing.
 * When a logger is given, each method runs only if the logger approves that call.
 */
package com.pelrorex.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ShakeToSendLogHandler_LifecycleAdapter implements GeneratedAdapter {
    final ShakeToSendLogHandler mReceiver;

    /**
     * The receiver is fixed at construction, and every dispatched call goes to it.
     */
    ShakeToSendLogHandler_LifecycleAdapter(ShakeToSendLogHandler receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("registerListener", 1)) {
                mReceiver.registerListener();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregisterListener", 1)) {
                mReceiver.unregisterListener();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("clear", 1)) {
                mReceiver.clear();
            }
            return;
        }
    }
}
