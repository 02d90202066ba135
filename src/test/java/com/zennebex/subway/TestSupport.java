package com.zennebex.subway;

import android.os.Looper;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.server.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in backend for the whole test run (the app keeps its first Retrofit), and waiting for
 * requests that go to it on Rx's io threads and come back on the main looper.
 */
public class TestSupport {
    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            System.setProperty("subway.api", server.baseUrl());
        }
        return server;
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a request through HttpRxObservable and an HttpRxObserver and waits for its outcome. */
    public static <T> Result<T> call(Observable<HttpResponse<T>> request) {
        Result<T> result = new Result<>();
        HttpRxObservable.getObservable(request, new Lifecycle()).subscribe(result);
        waitFor(() -> result.done);
        return result;
    }

    public static class Result<T> extends HttpRxObserver<T> {
        public T data;
        public ApiException error;
        boolean done;

        @Override
        protected void onStart(Disposable d) {
        }

        @Override
        protected void onError(ApiException e) {
            error = e;
            done = true;
        }

        @Override
        protected void onSuccess(T response) {
            data = response;
            done = true;
        }
    }

    static class Lifecycle implements LifecycleProvider<ActivityEvent> {
        private final BehaviorSubject<ActivityEvent> events = BehaviorSubject.createDefault(ActivityEvent.CREATE);

        @Override
        public Observable<ActivityEvent> lifecycle() {
            return events;
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return bindUntilEvent(ActivityEvent.DESTROY);
        }
    }
}
