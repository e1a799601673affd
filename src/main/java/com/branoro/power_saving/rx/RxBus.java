/*
 * Keeps one process-wide PublishSubject: post pushes any object into it, and toObservable filters
 * it by class, so a subscriber sees only events of that class posted after it subscribed.
 */
package com.branoro.power_saving.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One event bus for the process. Subscribers get each event of their class posted after they
 * subscribed.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets post be called from several threads at once while subscribers still get
     * events one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
