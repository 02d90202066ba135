package com.zennebex.subway;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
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

    /**
     * Robolectric makes a new Application for each test while the app's singletons live on: give
     * them the new one, a new EventBus and no open screens.
     */
    public static void reset() throws Exception {
        server();
        AppManager.getAppManager().finishAllActivity();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (Class<?> manager : new Class<?>[]{UserLocalManger.class, SettingLocalManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            manager.getMethod("init", Application.class).invoke(null, RuntimeEnvironment.getApplication());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in through the login screen with the code from the outbox; returns the screen it starts. */
    public static Intent login(String phone) throws IOException {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ShadowToast.reset();
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server().lastCode(phone));
        settle();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity that an intent names. */
    public static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) classOf(intent);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets requests under way come back and the main looper run what they post. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
