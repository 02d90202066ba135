package com.zennebex.subway.data.http;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.event.TokenExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private int expired;
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.CREATE);

    static class Recorder<T> extends HttpRxObserver<T> {
        T data;
        ApiException error;

        @Override
        protected void onStart(Disposable d) {
        }

        @Override
        protected void onError(ApiException e) {
            error = e;
        }

        @Override
        protected void onSuccess(T response) {
            data = response;
        }
    }

    @Subscribe
    public void onTokenExpired(TokenExpiredEvent event) {
        expired++;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void expiredTokenPostsEventAndReachesOnError() {
        Recorder<String> observer = new Recorder<>();
        Observable.<String>error(new ApiException(-99, "登录已过期")).subscribe(observer);
        assertEquals(1, expired);
        assertEquals(-99, observer.error.getCode());
    }

    @Test
    public void otherErrorsKeepTheirCodeOrBecomeMinus10000() {
        Recorder<String> server = new Recorder<>();
        Observable.<String>error(new ApiException(0, "验证码错误")).subscribe(server);
        assertEquals(0, server.error.getCode());
        assertEquals("验证码错误", server.error.getMsg());

        Recorder<String> network = new Recorder<>();
        Observable.<String>error(new IOException("timeout")).subscribe(network);
        assertEquals(-10000, network.error.getCode());
        assertEquals(0, expired);
    }

    @Test
    public void observableUnwrapsDataOrFailsWithTheServersCode() throws InterruptedException {
        Recorder<String> ok = run("{\"code\":1,\"msg\":\"\",\"data\":\"abc\"}");
        assertEquals("abc", ok.data);

        Recorder<String> failed = run("{\"code\":-99,\"msg\":\"登录已过期\",\"data\":null}");
        assertNull(failed.data);
        assertEquals(-99, failed.error.getCode());
        assertEquals(1, expired);
    }

    private Recorder<String> run(String json) throws InterruptedException {
        HttpResponse<String> response = new Gson().fromJson(json, new TypeToken<HttpResponse<String>>() {
        }.getType());
        Recorder<String> observer = new Recorder<>();
        HttpRxObservable.getObservable(Observable.just(response), provider()).subscribe(observer);
        for (int i = 0; i < 100 && observer.data == null && observer.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    private LifecycleProvider<ActivityEvent> provider() {
        return new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return lifecycle;
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(lifecycle, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
