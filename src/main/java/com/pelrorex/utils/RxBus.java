package com.pelrorex.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: listeners get the objects published after they subscribe, by class.
 */
public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public <T> Observable<T> listen(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public void publish(Object event) {
        bus.onNext(event);
    }
}
