package com.zennebex.subway;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.main.MainActivity;
import com.zennebex.subway.core.supervisor.CameraActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.exception.ApiException;
import com.zennebex.subway.data.http.observer.HttpRxObservable;
import com.zennebex.subway.data.http.observer.HttpRxObserver;
import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.data.http.request.RetrofitManager;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in backend for the whole test run (the app keeps its first Retrofit), reset for each
 * test; waiting for requests that go to it on Rx's io threads and come back on the main looper;
 * and finding and clicking what a user sees.
 */
public class TestSupport {
    private static StubServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            System.setProperty("subway.api", server.baseUrl());
        }
        return server;
    }

    /**
     * Robolectric makes a new Application for each test while the app's singletons live on: give
     * them the new one, a new EventBus and no open screens, and put the stand-in back to its seed.
     */
    public static void reset() throws Exception {
        server().reset();
        screens.clear();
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
        LoginActivity activity = setup(LoginActivity.class, null);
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

    /** Logs in by the app's own calls, as the login screen does, and keeps the user. */
    public static UserEntity signIn(String phone) throws IOException {
        call(ApiService.getInstance().getUserApiService().getMsgCode(phone));
        UserEntity user = call(ApiService.getInstance().getUserApiService().codeLogin(phone, server().lastCode(phone), 1, null)).data;
        UserLocalManger.update(user);
        SettingLocalManager.saveLastPhone(phone);
        return user;
    }

    /** Signs in and opens the home, as after login; returns the role's home fragment. */
    public static Fragment home(String phone) throws IOException {
        AppManager.getAppManager().finishAllActivity();
        signIn(phone);
        MainActivity main = setup(MainActivity.class, null);
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_body);
    }

    /** The home's list tab (0) or my tab (1). */
    public static Fragment tab(Fragment home, int index) {
        android.support.v4.view.ViewPager pager = home.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        settle();
        return home.getChildFragmentManager().getFragments().get(index);
    }

    /** What the devices deliver: the camera a small photo and a clip, the GPS the place 人民路. */
    public static void device() throws IOException {
        System.setProperty("subway.camera.image", media(2).getPath());
        System.setProperty("subway.camera.video", media(1).getPath());
        System.setProperty("subway.location", "人民路");
    }

    public static void clearDevice() {
        System.clearProperty("subway.camera.image");
        System.clearProperty("subway.camera.video");
        System.clearProperty("subway.location");
    }

    /** Starts the activity that an intent names. */
    public static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) classOf(intent);
        return setup(cls, intent);
    }

    /** Starts a screen; once it finishes, the system takes it through pause, stop and destroy. */
    public static <T extends Activity> T setup(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Starts the screen that the last click opened. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was opened");
        }
        return start(intent);
    }

    public static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets requests under way come back and the main looper run and draw what they post: returns
     * once no call has been running for ten rounds in a row.
     */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance().getRetrofit().callFactory();
        for (int quiet = 0, i = 0; quiet < 10 && i < 500; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = client.dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    /** Takes a photo, or records with a long press, on the camera screen; returns to the caller. */
    public static void shoot(boolean photo) {
        CameraActivity camera = next();
        View shutter = find(camera.getWindow().getDecorView(), "拍照");
        if (photo) {
            click(shutter);
        } else {
            shutter.performLongClick();
        }
        waitFor(camera::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (ActivityController<?> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    screens.remove(screen);
                    screen.pause().stop().destroy();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /** The shown view whose text is this one. */
    public static View find(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        for (View view : views) {
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }

    /** Clicks the shown text, or the clickable view that holds it, as a finger would. */
    public static void click(View root, String text) {
        click(find(root, text));
    }

    public static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    /** Opens a menu by its anchor and picks the entry with this text. */
    public static void pick(View anchor, String text) {
        click(anchor);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView(), text);
    }

    /** The rows of a list that show this text. */
    public static List<View> rows(RecyclerView list, String text) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        settle();
    }

    /** A photo (fileType 2) or a video (1) as the camera would leave it, uploaded by the app's own call. */
    public static String upload(int fileType) throws IOException {
        File file = media(fileType);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", "" + fileType).addFormDataPart("location", "人民路")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType == 1 ? "video/*" : "image/*"), file))
                .build();
        return call(ApiService.getInstance().getWorkFlowAPiService().uploadFile(body)).data;
    }

    /** A small red photo, or a few bytes standing for a video. */
    public static File media(int fileType) throws IOException {
        File file = File.createTempFile("media", fileType == 1 ? ".mp4" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (fileType == 1) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            } else {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file;
    }

    /** Sends an own-initiative report as the signed-in account, by the app's own call. */
    public static void sendTip(String content, int level, int fileType) throws IOException {
        String file = upload(fileType);
        call(ApiService.getInstance().getWorkFlowAPiService().supervisorSendFeedBack(level, file, fileType, content));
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
