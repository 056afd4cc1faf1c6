/*
 * Handles a failed log send by passing a fixed warning to AppLogger, whose methods do nothing.
 */
package com.pelrorex.utils;

import io.reactivex.functions.Consumer;

class SendFailureConsumer implements Consumer<Throwable> {

    public static final SendFailureConsumer instance = new SendFailureConsumer();

    @Override
    public void accept(Throwable throwable) {
        AppLogger.logWarning("ShakeToSendLogHandler", "Sending Log Failed");
    }
}
