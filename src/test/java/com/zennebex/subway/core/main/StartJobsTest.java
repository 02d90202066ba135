/*
 * Drives the app's entry flow under Robolectric against the stub server from TestSupport. It
 * covers the splash screen's choice between guide and login, the login screen's phone checks, and
 * login routing to the home fragment of each account type. It also covers the My tab and logout,
 * expired-token handling, and push, upgrade and location wiring. Each test starts from
 * TestSupport.reset(), so a saved phone or signed-in user from one test doesn't change another's
 * route. The helpers splashLeadsTo and home wrap the two flows that most tests repeat.
 */
package com.zennebex.subway.core.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.tencent.bugly.beta.Beta;
import com.zennebex.subway.AppManager;
import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.company.CompanyMainFragment;
import com.zennebex.subway.core.construction.ConstructionMainFragment;
import com.zennebex.subway.core.director.DirectorMainFragment;
import com.zennebex.subway.core.director.person.PersonAddActivity;
import com.zennebex.subway.core.supervisor.SupervisorMainFragment;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.zennebex.subway.TestSupport.classOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Stub backend whose account records the tests change directly, as the abnormal-account test
     * does with status and type.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resets shared app state before each test; the splash test depends on it, because it
        // expects the guide on a run where no phone has been saved yet.
        TestSupport.reset();
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // Only the push and location test sets this property; clearing it keeps its fixed address
        // from reaching later tests in the same JVM.
        System.clearProperty("subway.location");
    }

    /**
     * Starts WelcomeActivity and advances the main looper by two seconds so its delayed navigation
     * runs, then returns the class of the activity it started.
     */
    private static Class<?> splashLeadsTo() {
        WelcomeActivity splash = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return classOf(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashOpensGuideThenLoginOnceAPhoneWasSaved() {
        // With nothing saved, the splash goes to the guide; the same splash goes to login once a
        // last phone is stored (below).
        assertEquals(GuideActivity.class, splashLeadsTo());
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Moves to the third page and idles the looper so the pager lays that page out before
        // getChildAt(2) looks up its submit button.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        pager.getChildAt(2).findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class, classOf(shadowOf(guide).getNextStartedActivity()));

        // The saved last phone is what makes the splash skip the guide.
        SettingLocalManager.saveLastPhone("13800000005");
        assertEquals(LoginActivity.class, splashLeadsTo());
    }

    @Test
    public void smsCodeMessagesComeFromTheLoginChecks() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Three presses check the phone in order: an empty field toasts "please enter the phone
        // number", seven digits toast "phone number format error", and a well-formed but
        // unregistered number gets the server's "not registered" message.
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        login.findViewById(R.id.btn_get_code).performClick();
        // The last message arrives from the stub server asynchronously, so the test waits for the
        // toast before asserting it.
        TestSupport.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finishes every open activity so no earlier MainActivity remains, logs in with the phone, and
     * checks that login leads to MainActivity. It then starts that activity and returns the
     * fragment in fl_body, which is the home chosen for the account type.
     */
    private Fragment home(String phone) throws Exception {
        AppManager.getAppManager().finishAllActivity();
        Intent next = TestSupport.login(phone);
        assertEquals(MainActivity.class, classOf(next));
        MainActivity main = TestSupport.start(next);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_body);
    }

    @Test
    public void loginOpensTheHomeOfEachAccountType() throws Exception {
        // Each phone is a stub account: two of one type open the supervisor home, one the director
        // home, two the company home and one the construction home.
        assertTrue(home("13800000005") instanceof SupervisorMainFragment);
        assertTrue(home("13800000006") instanceof SupervisorMainFragment);
        assertTrue(home("13800000004") instanceof DirectorMainFragment);
        assertTrue(home("13800000003") instanceof CompanyMainFragment);
        assertTrue(home("13800000009") instanceof CompanyMainFragment);
        assertTrue(home("13800000007") instanceof ConstructionMainFragment);
    }

    @Test
    public void firstDirectorLoginOpensTeamSetup() throws Exception {
        // For this account, login leads to PersonAddActivity rather than MainActivity, so
        // TestSupport.login returns that intent.
        assertEquals(PersonAddActivity.class, classOf(TestSupport.login("13800000008")));
    }

    @Test
    public void abnormalOrUnknownAccountsStayOnLogin() throws Exception {
        // Both cases change the shared stub account; the finally block puts back status 1 and type
        // 6 even if an assertion fails, so later tests see the account unchanged.
        StubServer.Account account = server.account("13800000006");
        try {
            // Status 0 keeps the user on login (login returns null) with the "account status
            // abnormal" toast; type 2 gives the "this app version doesn't support this user type"
            // toast.
            account.accountStatus = 0;
            assertEquals(null, TestSupport.login("13800000006"));
            assertEquals("账户状态异常", ShadowToast.getTextOfLatestToast());
            account.accountStatus = 1;
            account.accountType = 2;
            assertEquals(null, TestSupport.login("13800000006"));
            assertEquals("当前版本APP暂不支持该类型用户登录", ShadowToast.getTextOfLatestToast());
        } finally {
            account.accountStatus = 1;
            account.accountType = 6;
        }
    }

    @Test
    public void myTabShowsTheAccountAndLogoutReturnsToLogin() throws Exception {
        // For four account types, moves the home pager to page 1 and lets it settle so the My
        // fragment is attached, then checks that it shows the phone used to log in.
        for (String phone : new String[]{"13800000005", "13800000004", "13800000003", "13800000007"}) {
            Fragment home = home(phone);
            ViewPager pager = home.getView().findViewById(R.id.view_pager);
            pager.setCurrentItem(1);
            TestSupport.settle();
            // Relies on the child fragment manager listing the My fragment second, matching pager
            // page 1.
            Fragment my = home.getChildFragmentManager().getFragments().get(1);
            assertEquals(phone, ((TextView) my.getView().findViewById(R.id.tv_phone)).getText().toString());
        }
        Fragment my = home("13800000005").getChildFragmentManager().getFragments().get(1);
        // Logout asks for confirmation; button1 is the dialog's positive button. The test then
        // waits until the stored user is cleared and expects LoginActivity with the phone filled
        // in again.
        my.getView().findViewById(R.id.img_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.waitFor(() -> UserLocalManger.getEntity() == null);
        LoginActivity login = TestSupport.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("13800000005", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void expiredLoginSendsTheUserToLogin() {
        // A stored user whose token the stub server doesn't recognise; the test expects
        // MainActivity to end up clearing that user and starting LoginActivity.
        UserEntity stale = new UserEntity();
        stale.setAccountType(5);
        stale.setToken("stale");
        UserLocalManger.update(stale);
        Robolectric.setupActivity(MainActivity.class);
        TestSupport.waitFor(() -> UserLocalManger.getEntity() == null);
        assertEquals(LoginActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void appRegistersPushAndBuglyAndLocationFillsTheAddress() throws Exception {
        // Both the push client id and the upgrade-dialog registration for MainActivity must
        // already exist before any login.
        assertNotNull(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()));
        assertTrue(Beta.canShowUpgradeActs.contains(MainActivity.class));

        // The subway.location property supplies the location the app resolves; after login
        // SubwayApp.address holds it.
        System.setProperty("subway.location", "人民路");
        home("13800000005");
        assertEquals("人民路", SubwayApp.address);

        Context app = RuntimeEnvironment.getApplication();
        // A push payload carrying a job key should post notification 1 titled "you have a new
        // task", whose tap intent names a component.
        PushManager.getInstance().deliver(app, "{\"job\":\"1\"}".getBytes());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("您有新任务", shadowOf(notification).getContentTitle());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertNotNull(tap.getComponent());
    }
}
