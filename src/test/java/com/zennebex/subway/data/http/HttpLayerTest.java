/*
 * Checks HttpRxObserver's error mapping and the unwrapping of HttpResponse into data or an error,
 * as used through TestSupport.call. The test registers itself on the default EventBus around each
 * test and counts TokenExpiredEvent posts, so a case can tell whether an error raised the
 * expired-login event. Recorder keeps the last ApiException passed to onError and ignores the
 * other callbacks.
 */
package com.zennebex.subway.data.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.data.http.exception.ApiException;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Count of TokenExpiredEvent posts; it starts at zero in each test because JUnit makes a new
     * instance per test method.
     */
    private int expired;

    static class Recorder extends HttpRxObserver<String> {
        ApiException error;

        @Override
        protected void onStart(Disposable d) {
        }

        @Override
        protected void onError(ApiException e) {
            error = e;
        }

        @Override
        protected void onSuccess(String response) {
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
        // Unregisters so the default bus doesn't keep delivering events to instances from finished
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void expiredTokenPostsEventAndReachesOnError() {
        Recorder observer = new Recorder();
        // Code -99 posts exactly one event and still reaches onError with its code kept.
        Observable.<String>error(new ApiException(-99, "登录已过期")).subscribe(observer);
        assertEquals(1, expired);
        assertEquals(-99, observer.error.getCode());
    }

    @Test
    public void otherErrorsKeepTheirCodeOrBecomeMinus10000() {
        Recorder server = new Recorder();
        // A server error keeps its code and message, while a non-API failure such as an
        // IOException becomes code -10000; neither posts the expired event.
        Observable.<String>error(new ApiException(0, "验证码错误")).subscribe(server);
        assertEquals(0, server.error.getCode());
        assertEquals("验证码错误", server.error.getMsg());

        Recorder network = new Recorder();
        Observable.<String>error(new IOException("timeout")).subscribe(network);
        assertEquals(-10000, network.error.getCode());
        assertEquals(0, expired);
    }

    @Test
    public void observableUnwrapsDataOrFailsWithTheServersCode() {
        // Code 1 yields the data field; code 0 yields no data and an error carrying the server's
        // message.
        assertEquals("abc", TestSupport.call(response("{\"code\":1,\"msg\":\"\",\"data\":\"abc\"}")).data);

        TestSupport.Result<String> failed = TestSupport.call(response("{\"code\":0,\"msg\":\"无权限\",\"data\":null}"));
        assertNull(failed.data);
        assertEquals("无权限", failed.error.getMsg());
    }

    private static Observable<HttpResponse<String>> response(String json) {
        // The TypeToken keeps the generic String type of data when Gson parses the response.
        return Observable.just(new Gson().fromJson(json, new TypeToken<HttpResponse<String>>() {
        }.getType()));
    }
}
