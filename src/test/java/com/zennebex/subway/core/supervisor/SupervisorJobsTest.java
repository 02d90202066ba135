/*
 * Walks the safety supervisor through work the director publishes: filtering the assigned list,
 * answering content tasks with photos or one video, and signing in to meetings by scanning the
 * director's QR code. It also covers sending and listing the supervisor's own reports, viewing an
 * answered task's feedback, and opening long task text in full. Setup data and checks go through
 * the real ApiService against the stub server. Each call must run under the right account, so
 * helpers switch with TestSupport.signIn: the director to publish and read results, the supervisor
 * to act. The subway.camera.image property decides what image the camera yields, and
 * TestSupport.device()/clearDevice() bracket every test.
 */
package com.zennebex.subway.core.supervisor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.common.ActiveFeedBackDetailActivity;
import com.zennebex.subway.core.common.PhotoActivity;
import com.zennebex.subway.core.director.QrCodeActivity;
import com.zennebex.subway.core.director.task.InputContentActivity;
import com.zennebex.subway.core.director.workflow.ContentDetailActivity;
import com.zennebex.subway.core.director.workflow.DirectorWorkflowDetailActivity;
import com.zennebex.subway.core.director.workflow.FeedbackDetailActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.zennebex.subway.TestSupport.click;
import static com.zennebex.subway.TestSupport.next;
import static com.zennebex.subway.TestSupport.pick;
import static com.zennebex.subway.TestSupport.rows;
import static com.zennebex.subway.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupervisorJobsTest {
    /**
     * Phone numbers of the two stub accounts the tests sign in as.
     */
    private static final String DIRECTOR = "13800000004";
    private static final String SAFE = "13800000005";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.device();
    }

    @After
    public void tearDown() {
        TestSupport.clearDevice();
    }

    /** The director publishes to the safety supervisor; returns the task's uuid. */
    private static String publish(String content, int type, int level, long offsetDays) throws Exception {
        // Tasks can only be published as the director, so this switches accounts first and leaves
        // the director signed in.
        TestSupport.signIn(DIRECTOR);
        // The deadline is now plus offsetDays whole days (86,400,000 ms each), formatted to the
        // minute; for example, an offset of 40 puts a task outside the "today" time filter, while
        // an offset of 0 keeps it inside.
        String cutTime = DateUtil.longToString(System.currentTimeMillis() + offsetDays * 86400000L, "yyyy-MM-dd HH:mm");
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().taskAdd("account-5", content, level, type, cutTime)).data;
    }

    /**
     * Reads the task as the director sees it, including each executive's feedback flag and uuid.
     */
    private static WorkFlowDetailEntity directorsDetail(String job) throws Exception {
        TestSupport.signIn(DIRECTOR);
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().directorWorkFlowDetail(job)).data;
    }

    /**
     * Signs in as the supervisor and returns home tab 0, the list of assigned tasks.
     */
    private static Fragment list() throws Exception {
        return TestSupport.tab(TestSupport.home(SAFE), 0);
    }

    private static RecyclerView rowsOf(Fragment list) {
        return list.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Clicks the first row whose text contains the content and returns the activity that opens;
     * the caller's variable type fixes T.
     */
    private static <T extends Activity> T open(Fragment list, String content) {
        click(rows(rowsOf(list), content).get(0));
        return next();
    }

    @Test
    public void assignedListFiltersAndReloadsAfterFeedback() throws Exception {
        // A content task (type 1) due today and a meeting (type 2) due in 40 days give the time
        // and content filters one match each.
        publish("今日基坑巡查", 1, 3, 0);
        publish("下月监理例会", 2, 2, 40);
        Fragment list = list();
        RecyclerView rows = rowsOf(list);
        // The adapter holds one item more than there are tasks, so two tasks give a count of 3;
        // the same minus one recurs below.
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        assertEquals(2, rows(rows, "未读").size());
        // Choosing "today" keeps only the task due today; choosing "all" again resets the time
        // filter, so the content filter below is checked on its own.
        pick(list.getView().findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows(rows, "今日基坑巡查").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_time), "全部");
        // The "meeting" content filter keeps only the type-2 task.
        pick(list.getView().findViewById(R.id.ll_content), "会议");
        assertEquals(1, rows(rows, "下月监理例会").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_content), "全部");

        WorkFlowDetailActivity detail = open(list, "今日基坑巡查");
        // Answering with one photo toasts success, and the list reloads so one row now reads
        // "read"; the read and unread type filters then split the two tasks.
        click(detail.findViewById(R.id.ll_add_file));
        TestSupport.shoot(true);
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(rows, "已读").size());
        pick(list.getView().findViewById(R.id.ll_type), "已读");
        assertEquals(1, rows(rows, "今日基坑巡查").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_type), "未读");
        assertEquals(1, rows(rows, "下月监理例会").size());
    }

    @Test
    public void contentTaskIsAnsweredWithPhotosAndTheAnswer() throws Exception {
        String job = publish("检查脚手架连墙件", 1, 3, 1);
        WorkFlowDetailActivity detail = open(list(), "检查脚手架连墙件");
        // The content detail shows the content label, the task text and the deadline label.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("内容", "检查脚手架连墙件", "截止时间")));
        // Submitting with no media is refused with "please upload media".
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("请上传影像资料", ShadowToast.getTextOfLatestToast());

        // With the camera property cleared, the shutter has no image to return, and the camera
        // shows a dialog whose first text is "error".
        System.clearProperty("subway.camera.image");
        click(detail.findViewById(R.id.ll_add_file));
        CameraActivity camera = next();
        click(TestSupport.find(camera.getWindow().getDecorView(), "拍照"));
        assertEquals("错误", TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        camera.finish();

        // Two photos are added, the second through the add button inside the media list. Answering
        // "yes" to the hazard question is what gives loophole 1 in the director's view below.
        System.setProperty("subway.camera.image", TestSupport.media(2).getPath());
        click(detail.findViewById(R.id.ll_add_file));
        TestSupport.shoot(true);
        click(detail.getWindow().getDecorView().findViewById(R.id.recycler_view).findViewById(R.id.ll_add_file));
        TestSupport.shoot(true);
        click(detail.getWindow().getDecorView(), "是");
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful answer closes the detail screen.
        assertTrue(detail.isFinishing());

        WorkFlowDetailEntity seen = directorsDetail(job);
        // The director sees the first executive's feedback flag set to 1, and the feedback detail
        // holds both photos with the recorded location.
        assertEquals(1, seen.getExecutives().get(0).getFeedback());
        FeedBackEntity answer = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService()
                .directorFeedBackDetail(seen.getExecutives().get(0).getUuid())).data;
        assertEquals(2, answer.getViews().size());
        assertEquals("人民路", answer.getViews().get(0).getLocation());
        assertEquals(1, answer.getLoophole());
    }

    @Test
    public void contentTaskIsAnsweredWithOneVideo() throws Exception {
        // A video answer: the address changes before the retake, so the submitted location
        // "Jiefang Road" shows that the retake replaced the first clip. Answering "no" gives
        // loophole 0, and view type 1 marks video.
        String job = publish("录制塔吊试吊过程", 1, 2, 1);
        WorkFlowDetailActivity detail = open(list(), "录制塔吊试吊过程");
        click(detail.findViewById(R.id.ll_add_file));
        TestSupport.shoot(false);
        SubwayApp.address = "解放路";
        click(detail.getWindow().getDecorView(), "重新拍摄");
        TestSupport.shoot(false);
        click(detail.getWindow().getDecorView(), "否");
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        WorkFlowDetailEntity seen = directorsDetail(job);
        FeedBackEntity answer = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService()
                .directorFeedBackDetail(seen.getExecutives().get(0).getUuid())).data;
        assertEquals(1, answer.getViewType());
        assertEquals("解放路", answer.getViews().get(0).getLocation());
        assertEquals(0, answer.getLoophole());
    }

    /** The director's QR screen for the meeting, as the camera would see it. */
    private static void cameraSeesTheMeetingCode(String job) throws Exception {
        // Opens the director's detail for the meeting, settles it, and opens the QR screen from
        // its menu. It writes that QR bitmap to a temporary PNG and points subway.camera.image at
        // it, so the supervisor's scanner reads this code.
        TestSupport.signIn(DIRECTOR);
        DirectorWorkflowDetailActivity detail = Robolectric.buildActivity(DirectorWorkflowDetailActivity.class,
                new android.content.Intent().putExtra("param_uuid", job)).setup().get();
        TestSupport.settle();
        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(R.id.menu_qr_code);
        QrCodeActivity qr = next();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("subway.camera.image", file.getPath());
    }

    @Test
    public void meetingSignInByScanningTheDirectorsCode() throws Exception {
        // The first meeting is signed from the home notification icon. The scanner finishes on its
        // own once it reads the code, and the success screen follows.
        String job = publish("周一监理例会", 2, 3, 1);
        cameraSeesTheMeetingCode(job);
        Fragment list = list();
        click(list.getView().findViewById(R.id.img_notification));
        QrCodeScanActivity scan = next();
        TestSupport.waitFor(scan::isFinishing);
        click(TestSupport.<SignInSuccessActivity>next().findViewById(R.id.btn_submit));

        String other = publish("周二安全例会", 2, 3, 1);
        cameraSeesTheMeetingCode(other);
        // The second meeting is signed from its detail's sign button, which is hidden once signing
        // succeeds; a meeting detail shows meeting-content and meeting-time labels instead.
        WorkFlowDetailActivity detail = open(list(), "周二安全例会");
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("会议内容", "会议时间")));
        click(detail.findViewById(R.id.tv_sign));
        scan = next();
        TestSupport.waitFor(scan::isFinishing);
        click(TestSupport.<SignInSuccessActivity>next().findViewById(R.id.btn_submit));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sign).getVisibility());
        for (String meeting : new String[]{job, other}) {
            TestSupport.signIn(SAFE);
            // As the supervisor, reads the first task in the type-2 list and expects its detail to
            // report isSign 1.
            String mine = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(null, "2", null)).data.get(0).getUuid();
            assertEquals(1, TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisonWorkFlowDetail(mine)).data.getIsSign());
        }

        // A QR code built from an entity whose uuid the server doesn't know; scanning it shows
        // "sign-in failed" and "invalid QR code", and the scanner stays open.
        File stranger = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(stranger)) {
            Bitmap foreign = ((BitmapDrawable) ((ImageView) TestSupport.<QrCodeActivity>start(new android.content.Intent(
                    org.robolectric.RuntimeEnvironment.getApplication(), QrCodeActivity.class).putExtra("entity", unknownMeeting()))
                    .findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
            foreign.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("subway.camera.image", stranger.getPath());
        TestSupport.signIn(SAFE);
        QrCodeScanActivity rejected = Robolectric.setupActivity(QrCodeScanActivity.class);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到失败"));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("签到失败", "无效的二维码")));
        assertFalse(rejected.isFinishing());
    }

    /**
     * Only the uuid is set, which is enough to render a code the server will reject.
     */
    private static WorkFlowDetailEntity unknownMeeting() {
        WorkFlowDetailEntity entity = new WorkFlowDetailEntity();
        entity.setUuid("no-such-meeting");
        return entity;
    }

    @Test
    public void ownReportIsSentAndReachesTheDirector() throws Exception {
        // The report form checks content before media: the first submit asks for content, the
        // second, after text is entered, asks for media. The level is set to "normal" and a video
        // is retaken at a new address before the third submit succeeds.
        Fragment home = TestSupport.home(SAFE);
        click(home.getView().findViewById(R.id.img_feedback));
        AddFeedBackActivity add = next();
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.ll_no_content));
        InputContentActivity input = next();
        TestSupport.type(input.getWindow().getDecorView(), R.id.et_content, "二号基坑东侧出现裂缝");
        click(input.findViewById(R.id.btn_submit));
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请上传影像资料", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.tv_content_status), "普通");
        click(add.findViewById(R.id.ll_add_file));
        TestSupport.shoot(false);
        SubwayApp.address = "解放路";
        click(add.getWindow().getDecorView(), "重新拍摄");
        TestSupport.shoot(false);
        click(add.findViewById(R.id.btn_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        TestSupport.signIn(DIRECTOR);
        // As the director: one report is counted, with the typed content, infoLevel 2 for
        // "normal", and the retake's location.
        assertEquals(Integer.valueOf(1), TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().getFeedBackNumber()).data);
        WorkFlowEntity report = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().getActiveFeedBackList(null, "0")).data.get(0);
        assertEquals("二号基坑东侧出现裂缝", report.getContent());
        assertEquals(2, report.getInfoLevel());
        FeedBackEntity sent = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().getActiveFeedBackDetail(report.getUuid())).data;
        assertEquals("解放路", sent.getViews().get(0).getLocation());
    }

    @Test
    public void ownReportsAreListedFilteredAndOpened() throws Exception {
        TestSupport.signIn(SAFE);
        // Report types 3 and 1 appear under the "major hazard" and "daily" filters respectively;
        // each filter keeps one row.
        TestSupport.sendTip("配电箱未接地", 3, 2);
        TestSupport.sendTip("材料堆放混乱", 1, 2);
        Fragment my = TestSupport.tab(TestSupport.home(SAFE), 1);
        click(my.getView().findViewById(R.id.tv_my_feedback));
        MyFeedBackListActivity reports = next();
        RecyclerView rows = reports.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        pick(reports.findViewById(R.id.ll_type), "危大");
        assertEquals(1, rows(rows, "配电箱未接地").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(reports.findViewById(R.id.ll_type), "日常");
        assertEquals(1, rows(rows, "材料堆放混乱").size());
        // The "today" time filter combined with "daily" still keeps the one report sent today.
        pick(reports.findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        click(rows(rows, "材料堆放混乱").get(0));
        ActiveFeedBackDetailActivity detail = next();
        // The detail's title and location text come from the stub account and the report's
        // recorded location.
        assertEquals("孙安全的主动反馈", detail.getSupportActionBar().getTitle().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("人民路"));
    }

    @Test
    public void answeredTaskShowsItsFeedbackAndPhotosFullScreen() throws Exception {
        publish("检查临边防护", 1, 3, 1);
        TestSupport.signIn(SAFE);
        // The task is answered through the API, not the UI: two uploads joined by a comma, with
        // hazard flag "0". Its list row then opens FeedbackDetailActivity instead of the task
        // detail.
        String mine = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(null, null, null)).data.get(0).getUuid();
        String files = TestSupport.upload(2) + "," + TestSupport.upload(2);
        TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorFeedBack(mine, files, "2", "0"));

        FeedbackDetailActivity detail = open(list(), "检查临边防护");
        List<String> shown = texts(detail.getWindow().getDecorView());
        // "0" is shown as "no" under the hazard question, along with the location.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("人民路", "是否存在隐患", "否")));
        click(rows(detail.findViewById(R.id.recycler_view), "人民路").get(0));
        PhotoActivity photos = next();
        // The page indicator reads "1/2" on opening and "2/2" after the pager moves to the second
        // photo.
        TextView page = photos.findViewById(R.id.tv_page);
        assertEquals("1/2", page.getText().toString());
        ((ViewPager) photos.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.settle();
        assertEquals("2/2", page.getText().toString());
        assertTrue(texts(photos.getWindow().getDecorView()).contains("人民路"));
    }

    @Test
    public void longTaskTextOpensInFull() throws Exception {
        // Twelve clauses make text long enough that the detail shows "view all", which opens the
        // full text unchanged.
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            text.append("第").append(i).append("项：检查基坑支护结构、降水设施和周边建筑沉降观测记录。");
        }
        publish(text.toString(), 1, 3, 1);
        WorkFlowDetailActivity detail = open(list(), text.toString());
        click(detail.getWindow().getDecorView(), "查看全部");
        ContentDetailActivity full = next();
        assertEquals(text.toString(), ((TextView) full.findViewById(R.id.tv_content)).getText().toString());
    }
}
