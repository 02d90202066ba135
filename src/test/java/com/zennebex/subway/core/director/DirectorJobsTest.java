/*
 * Drives the director's screens under Robolectric, mixing clicks with direct calls to the same
 * workflow service the screens use. Static helpers publish tasks as whoever is signed in, answer
 * tasks as a supervisor, and read job lists back per account. Most tests therefore sign in as
 * several accounts in turn, and each call runs as the account signed in last. The tests cover
 * assigning and filtering tasks, unread report badges, importing reference text, reviewing answers
 * and audit material, meeting QR sign-in, and managing the team. That last area includes a
 * first-login setup fed by the PhoneBook contacts provider. setUp resets TestSupport before every
 * test.
 */
package com.zennebex.subway.core.director;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.jzxiang.pickerview.TimePickerDialog;
import com.zennebex.subway.R;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.director.person.ContactListActivity;
import com.zennebex.subway.core.director.person.PersonAddActivity;
import com.zennebex.subway.core.director.person.PersonAddOneActivity;
import com.zennebex.subway.core.director.task.ContentChildListActivity;
import com.zennebex.subway.core.director.task.ContentDetailActivity;
import com.zennebex.subway.core.director.task.ContentSearchActivity;
import com.zennebex.subway.core.director.task.ContentSelectActivity;
import com.zennebex.subway.core.director.task.InputContentActivity;
import com.zennebex.subway.core.director.workflow.AuditDetailActivity;
import com.zennebex.subway.core.director.workflow.DirectorWorkflowDetailActivity;
import com.zennebex.subway.core.director.workflow.FeedbackDetailActivity;
import com.zennebex.subway.core.director.task.PersonSelectActivity;
import com.zennebex.subway.core.director.task.TaskAddActivity;
import com.zennebex.subway.core.main.MainActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.entitiy.MyInfoEntity;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zennebex.subway.TestSupport.click;
import static com.zennebex.subway.TestSupport.next;
import static com.zennebex.subway.TestSupport.pick;
import static com.zennebex.subway.TestSupport.rows;
import static com.zennebex.subway.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectorJobsTest {
    /**
     * The director's phone. SAFE is a supervisor account that the screens show as 孙安全.
     */
    private static final String DIRECTOR = "13800000004";
    private static final String SAFE = "13800000005";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Publishes as the signed-in director, through the app's own call. */
    private static String publish(String content, int type, int level, String cutTime, String... accounts) {
        // publish takes type before level, but taskAdd takes level before type, so the two are
        // swapped back here. Accounts are joined with commas, so ("account-5", "account-6") is
        // sent as "account-5,account-6". It does not sign in, so the caller must already be signed
        // in as the director.
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService()
                .taskAdd(String.join(",", accounts), content, level, type, cutTime)).data;
    }

    private static List<WorkFlowEntity> supervisorJobs(String phone) throws Exception {
        // Leaves the given account signed in after returning its unfiltered job list.
        TestSupport.signIn(phone);
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(null, null, null)).data;
    }

    private static String now(long offsetDays) {
        // Deadline to the minute: now(1) is 86,400,000 ms ahead, that is, tomorrow at the current
        // minute.
        return DateUtil.longToString(System.currentTimeMillis() + offsetDays * 86400000L, "yyyy-MM-dd HH:mm");
    }

    @Test
    public void publishingATaskReachesTheListAndEachPickedPerson() throws Exception {
        Fragment home = TestSupport.home(DIRECTOR);
        Fragment list = TestSupport.tab(home, 0);
        click(home.getView().findViewById(R.id.image_view));
        TaskAddActivity add = next();
        // An empty form is refused first for missing content, and after content is added it is
        // refused for missing assignees.
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());

        pick(add.findViewById(R.id.tv_content_status), "普通");
        click(add.findViewById(R.id.tv_edit_time));
        // The time picker is a fragment found by its "timePick" tag. Confirming it without changes
        // writes the chosen time into tv_time.
        TimePickerDialog picker = (TimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("timePick");
        click(picker.getView(), "确定");
        String deadline = ((TextView) add.findViewById(R.id.tv_time)).getText().toString();
        click(add.findViewById(R.id.ll_no_content));
        InputContentActivity input = next();
        TestSupport.type(input.getWindow().getDecorView(), R.id.et_content, "周一安全例会");
        click(input.findViewById(R.id.btn_submit));
        assertTrue(texts(add.getWindow().getDecorView()).contains("周一安全例会"));
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请选择指派人员", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ll_person_add));
        PersonSelectActivity select = next();
        // The picker is grouped: clicking "质量" or "施工方" switches the visible group, and people
        // picked in earlier groups stay chosen.
        click(select.getWindow().getDecorView(), "孙安全");
        click(select.getWindow().getDecorView(), "质量");
        click(select.getWindow().getDecorView(), "李质量");
        click(select.getWindow().getDecorView(), "施工方");
        click(select.getWindow().getDecorView(), "周施工");
        click(select.findViewById(R.id.btn_submit));
        List<String> shown = texts(add.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("孙安全", "李质量", "周施工")));

        click(add.findViewById(R.id.btn_submit));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // settle lets the list reload before its rows are counted.
        TestSupport.settle();
        assertEquals(1, rows(list.getView().findViewById(R.id.recycler_view), "周一安全例会").size());
        // Each of the three picked accounts must see the task as its first job, with type 1, level
        // 2 for "普通", and the deadline plus ":00" seconds.
        for (String phone : new String[]{SAFE, "13800000006", "13800000007"}) {
            WorkFlowEntity job = supervisorJobs(phone).get(0);
            assertEquals("周一安全例会", job.getContent());
            assertEquals(1, job.getInfoType());
            assertEquals(2, job.getInfoLevel());
            assertEquals(deadline + ":00", job.getCutTime());
        }
    }

    @Test
    public void reopenedPersonPickerKeepsTheEarlierChoice() throws Exception {
        TaskAddActivity add = openTaskAdd();
        click(add.findViewById(R.id.ll_person_add));
        PersonSelectActivity select = next();
        click(select.getWindow().getDecorView(), "施工方");
        click(select.getWindow().getDecorView(), "周施工");
        click(select.findViewById(R.id.btn_submit));
        // img_add_person reopens the picker. The earlier pick of 周施工 survives, and 孙安全 is added to
        // it.
        click(add.findViewById(R.id.img_add_person));
        select = next();
        click(select.getWindow().getDecorView(), "孙安全");
        click(select.findViewById(R.id.btn_submit));
        assertTrue(texts(add.getWindow().getDecorView()).containsAll(Arrays.asList("孙安全", "周施工")));
    }

    @Test
    public void listFiltersByTimeTypeAndLevel() throws Exception {
        TestSupport.signIn(DIRECTOR);
        // Three tasks: type 1 at level 3 today, type 2 at level 2 forty days out, and type 3 at
        // level 1 today.
        publish("今日内容危大", 1, 3, now(0), "account-5");
        publish("下月会议普通", 2, 2, now(40), "account-5");
        publish("今日审核日常", 3, 1, now(0), "account-7");
        Fragment list = TestSupport.tab(TestSupport.home(DIRECTOR), 0);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        View root = list.getView();
        assertEquals(3, rows.getAdapter().getItemCount() - 1);

        pick(root.findViewById(R.id.ll_time), "今天");
        // "今天" drops the task due in forty days, leaving 2 rows.
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        // ll_content filters by task type: "审核" with "今天" leaves only the type-3 task.
        pick(root.findViewById(R.id.ll_content), "审核");
        assertEquals(1, rows(rows, "今日审核日常").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(root.findViewById(R.id.ll_content), "全部");
        // ll_type filters by level: "危大" matches the level-3 task, and "日常" is shown for level 1.
        pick(root.findViewById(R.id.ll_type), "危大");
        assertEquals(1, rows(rows, "今日内容危大").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(root.findViewById(R.id.ll_time), "全部");
        pick(root.findViewById(R.id.ll_type), "全部");
        assertEquals(3, rows.getAdapter().getItemCount() - 1);
        assertTrue(texts(root).contains("危大"));
        assertTrue(texts(root).contains("日常"));
    }

    @Test
    public void unreadReportsShowAsBadges() throws Exception {
        TestSupport.signIn(SAFE);
        // Two reports from SAFE, neither opened yet, so the list tab and the my tab both show a
        // badge of 2.
        TestSupport.sendTip("基坑边堆土过高", 3, 2);
        TestSupport.sendTip("脚手架缺扣件", 2, 2);
        Fragment home = TestSupport.home(DIRECTOR);
        assertEquals("2", ((TextView) TestSupport.tab(home, 0).getView().findViewById(R.id.txt_not_number)).getText().toString());
        TextView myBadge = TestSupport.tab(home, 1).getView().findViewById(R.id.txt_not_number);
        assertEquals(View.VISIBLE, myBadge.getVisibility());
        assertEquals("2", myBadge.getText().toString());
    }

    @Test
    public void supervisorsReportsAreListedFilteredAndMarkedReadWhenOpened() throws Exception {
        TestSupport.signIn(SAFE);
        TestSupport.sendTip("基坑边堆土过高", 3, 2);
        TestSupport.sendTip("塔吊限位失灵", 3, 1);
        Fragment list = TestSupport.tab(TestSupport.home(DIRECTOR), 0);
        click(list.getView().findViewById(R.id.img_notification));
        FeedBackListActivity reports = next();
        RecyclerView rows = reports.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount() - 1);

        // Opening a report marks it read. Its title names the reporter and its body shows the
        // address.
        click(rows(rows, "基坑边堆土过高").get(0));
        Activity detail = next();
        assertEquals("孙安全的主动反馈", ((AppCompatActivity) detail).getSupportActionBar().getTitle().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("人民路"));
        // onResume is called directly so the list picks up the read state, and settle lets that
        // reload finish before filtering.
        reports.onResume();
        TestSupport.settle();
        // "未读" now leaves only the unopened report, while "已读" leaves the opened one.
        pick(reports.findViewById(R.id.ll_type), "未读");
        assertEquals(1, rows(rows, "塔吊限位失灵").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(reports.findViewById(R.id.ll_type), "已读");
        assertEquals(1, rows(rows, "基坑边堆土过高").size());
        // "今天" keeps the count at 1 because the read filter is still applied and both reports were
        // sent today.
        pick(reports.findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows.getAdapter().getItemCount() - 1);

        pick(reports.findViewById(R.id.ll_type), "全部");
        click(rows(rows, "塔吊限位失灵").get(0));
        // The other report opens a different activity, which also shows the address.
        Activity video = next();
        assertTrue(texts(video.getWindow().getDecorView()).contains("人民路"));
    }

    private static TaskAddActivity openTaskAdd() throws Exception {
        // No sign-in step here; opening the director's home is enough for the task screen.
        click(TestSupport.home(DIRECTOR).getView().findViewById(R.id.image_view));
        return next();
    }

    @Test
    public void referenceTextIsImportedByBrowsingTheTwoLevels() throws Exception {
        TaskAddActivity add = openTaskAdd();
        click(add.findViewById(R.id.tv_load));
        ContentSelectActivity select = next();
        // The "质量" tab lists 混凝土工程. The test then switches to "安全" to reach 基坑工程 and its two
        // children.
        click(select.getWindow().getDecorView(), "质量");
        assertTrue(texts(select.getWindow().getDecorView()).contains("混凝土工程"));
        click(select.getWindow().getDecorView(), "安全");
        click(select.getWindow().getDecorView(), "基坑工程");
        ContentChildListActivity children = next();
        assertTrue(texts(children.getWindow().getDecorView()).containsAll(Arrays.asList("基坑开挖", "基坑降水")));
        click(children.getWindow().getDecorView(), "基坑开挖");
        ContentDetailActivity detail = next();
        click(detail.findViewById(R.id.btn_submit));
        // Confirming the detail closes all three browsing screens at once and puts the full
        // reference text into the task form.
        assertTrue(select.isFinishing() && children.isFinishing() && detail.isFinishing());
        assertTrue(texts(add.getWindow().getDecorView()).contains("基坑开挖应分层分段进行，严禁超挖，坑边堆载不得超过设计值。"));
    }

    @Test
    public void referenceTextIsImportedBySearching() throws Exception {
        TaskAddActivity add = openTaskAdd();
        click(add.findViewById(R.id.tv_load));
        ContentSelectActivity select = next();
        click(select.findViewById(R.id.btn_search));
        ContentSearchActivity search = next();
        EditText box = search.findViewById(R.id.et_search);
        // Sending an empty search is refused with a toast; settle runs the pending work before the
        // toast is read.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestSupport.settle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        TestSupport.type(search.getWindow().getDecorView(), R.id.et_search, "混凝土");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestSupport.settle();
        assertTrue(texts(search.getWindow().getDecorView()).containsAll(Arrays.asList("混凝土浇筑", "混凝土养护")));
        click(search.getWindow().getDecorView(), "混凝土养护");
        click(TestSupport.<ContentDetailActivity>next().findViewById(R.id.btn_submit));
        // Confirming a search result closes both the search screen and the selection screen under
        // it.
        assertTrue(search.isFinishing() && select.isFinishing());
        assertTrue(texts(add.getWindow().getDecorView()).contains("浇筑完成后12小时内覆盖保湿养护，养护期不少于7天。"));
    }

    /** Answers the signed-in account's task, as its detail screen does. */
    private static void answer(String content, int fileType, String loophole) throws Exception {
        // Answers every job of the signed-in account whose content matches, so duplicates are all
        // answered, and none are if nothing matches.
        for (WorkFlowEntity job : TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(null, null, null)).data) {
            if (job.getContent().equals(content)) {
                String file = TestSupport.upload(fileType);
                // fileType is used both for the upload and, as a string, for the feedback's file
                // type. loophole is sent unchanged, and "1" is shown as "是" under 是否存在隐患.
                TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorFeedBack(job.getUuid(), file, "" + fileType, loophole));
            }
        }
    }

    private static DirectorWorkflowDetailActivity openDetail(String content) throws Exception {
        // Opens the director's home again each time, so the list reflects answers sent since the
        // last visit.
        Fragment list = TestSupport.tab(TestSupport.home(DIRECTOR), 0);
        click(rows(list.getView().findViewById(R.id.recycler_view), content).get(0));
        return next();
    }

    @Test
    public void taskDetailMarksAssigneesAndOpensAnAnswer() throws Exception {
        TestSupport.signIn(DIRECTOR);
        publish("检查基坑支护", 1, 3, now(1), "account-5", "account-6");
        TestSupport.signIn(SAFE);
        answer("检查基坑支护", 2, "1");
        DirectorWorkflowDetailActivity detail = openDetail("检查基坑支护");
        List<String> shown = texts(detail.getWindow().getDecorView());
        // SAFE answered and account-6 did not, so the screen marks 孙安全 as 已反馈 and 李质量 as 未反馈.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("检查基坑支护", "孙安全", "(已反馈)", "李质量", "(未反馈)")));

        click(detail.getWindow().getDecorView(), "李质量");
        // Clicking an assignee who has not answered starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(detail.getWindow().getDecorView(), "孙安全");
        FeedbackDetailActivity answer = next();
        shown = texts(answer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("人民路", "是否存在隐患", "是")));
    }

    @Test
    public void submittedMaterialIsPassedOrRejected() throws Exception {
        TestSupport.signIn(DIRECTOR);
        // A type-3 audit task to two accounts, both of which answer it, so each has material to
        // pass or reject.
        publish("提交钢筋隐蔽验收资料", 3, 2, now(1), "account-7", "account-5");
        for (String phone : new String[]{"13800000007", SAFE}) {
            TestSupport.signIn(phone);
            answer("提交钢筋隐蔽验收资料", 2, "0");
        }
        DirectorWorkflowDetailActivity detail = openDetail("提交钢筋隐蔽验收资料");
        click(detail.getWindow().getDecorView(), "周施工");
        AuditDetailActivity audit = next();
        click(audit.getWindow().getDecorView(), "是");
        click(audit.findViewById(R.id.btn_submit));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        click(detail.getWindow().getDecorView(), "孙安全");
        audit = next();
        click(audit.getWindow().getDecorView(), "否");
        click(audit.findViewById(R.id.btn_submit));

        click(detail.getWindow().getDecorView(), "周施工");
        // Reopening an audited answer hides the submit button, so a verdict cannot be sent twice.
        assertEquals(View.GONE, TestSupport.<AuditDetailActivity>next().findViewById(R.id.btn_submit).getVisibility());
        // Each entry holds the phone, the expected isSign and the expected isCheck: the passed
        // account reads 1 and 1, the rejected one 0 and 2.
        for (String[] verdict : new String[][]{{"13800000007", "1", "1"}, {SAFE, "0", "2"}}) {
            TestSupport.signIn(verdict[0]);
            // Only one task is published in this test, so each account's first job is that task.
            String job = supervisorJobs(verdict[0]).get(0).getUuid();
            FeedBackEntity seen = TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().directorFeedBackDetail(job)).data;
            assertEquals(verdict[1], "" + seen.getIsSign());
            assertEquals(verdict[2], "" + seen.getIsCheck());
        }
    }

    @Test
    public void meetingQrCodeIsTheOneTheScanSignsInWith() throws Exception {
        TestSupport.signIn(DIRECTOR);
        publish("监理例会", 2, 3, now(1), "account-5");
        DirectorWorkflowDetailActivity detail = openDetail("监理例会");
        // The QR screen is reached through the detail screen's options menu.
        shadowOf(detail).clickMenuItem(R.id.menu_qr_code);
        QrCodeActivity qr = next();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with a stride of the bitmap's width,
        // so a 300 × 300 image needs 90,000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells ZXing that the image holds only the code, so it skips locating it.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded text is then used for the sign-in call as SAFE, the account the meeting was
        // assigned to.
        TestSupport.signIn(SAFE);
        assertEquals("", TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().signIn(text)).data);
    }

    /** The row of a list that shows this text. */
    private static View row(View screen, String text) {
        List<View> found = rows(screen.findViewById(R.id.recycler_view), text);
        // Demands exactly one matching row; on failure the message lists every text on the screen.
        assertEquals(texts(screen).toString(), 1, found.size());
        return found.get(0);
    }

    @Test
    public void teamIsManagedOnTheMyTab() throws Exception {
        Fragment my = TestSupport.tab(TestSupport.home(DIRECTOR), 1);
        View screen = my.getView();
        // The my tab lists each group heading with its members.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("安全", "孙安全", "质量", "李质量", "公司", "赵公司", "施工方", "周施工")));

        click(screen.findViewById(R.id.img_add_person));
        PersonAddOneActivity add = next();
        TestSupport.type(add.getWindow().getDecorView(), R.id.cdt_name, "王安全");
        TestSupport.type(add.getWindow().getDecorView(), R.id.cet_phone, "13800000005");
        click(add.findViewById(R.id.rb_safe));
        click(add.findViewById(R.id.btn_submit));
        // A phone already on the team is refused, and the same form is resubmitted with a new
        // number.
        assertEquals("该手机号已存在", ShadowToast.getTextOfLatestToast());
        TestSupport.type(add.getWindow().getDecorView(), R.id.cet_phone, "13800000015");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).contains("王安全"));

        // ck_del turns on delete mode, which gives each row its img_del button; the deletion is
        // then confirmed with the dialog's positive button.
        click(screen.findViewById(R.id.ck_del));
        click(row(screen, "李质量").findViewById(R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).contains("王安全"));
        assertTrue(!texts(screen).contains("李质量"));
    }

    /** The phone's contacts, as the contacts provider hands them out. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns the same three rows for any query, in the caller's projection.
            // MatrixCursor.addRow throws IllegalArgumentException unless the projection has
            // exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Numbers come in dashed, spaced and plain forms, and the third row has no name.
            cursor.addRow(new Object[]{"陈施工", "138-0000-0017"});
            cursor.addRow(new Object[]{"杨质量", "138 0000 0016"});
            cursor.addRow(new Object[]{null, "13800000019"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries return data; type, insert, delete and update answer with null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void chooseJob(PersonAddActivity setup, String name, String job) {
        // Opens the row's job chooser and clicks the option at the job's position in the list:
        // "质量" gives index 1. A job not in the list gives -1.
        click(row(setup.getWindow().getDecorView(), name).findViewById(R.id.ll_check_type));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, Arrays.asList("安全", "质量", "施工方").indexOf(job), 0);
        // settle lets the chosen job reach the row before the caller goes on.
        TestSupport.settle();
    }

    /** Enters 郭安全 as a safety supervisor on the team setup screen. */
    private static void enterSafety(PersonAddActivity setup) {
        // Adds one person by hand through PersonAddOneActivity, with the safety role.
        click(setup.getWindow().getDecorView(), "添加人员");
        PersonAddOneActivity one = next();
        TestSupport.type(one.getWindow().getDecorView(), R.id.cdt_name, "郭安全");
        TestSupport.type(one.getWindow().getDecorView(), R.id.cet_phone, "13800000018");
        click(one.findViewById(R.id.rb_safe));
        click(one.findViewById(R.id.btn_submit));
    }

    @Test
    public void firstLoginSetsUpTheTeamFromEntryAndContacts() throws Exception {
        // Registers PhoneBook under the contacts authority, so the contact picker reads its three
        // rows.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        // A first login for a new phone lands on the team setup screen.
        PersonAddActivity setup = TestSupport.start(TestSupport.login("13800000008"));
        enterSafety(setup);
        assertTrue(texts(setup.getWindow().getDecorView()).containsAll(Arrays.asList("郭安全", "安全")));

        shadowOf(setup).clickMenuItem(R.id.batch_add);
        ContactListActivity contacts = next();
        // Contacts load asynchronously, so the test waits until a known name appears.
        TestSupport.waitFor(() -> texts(contacts.getWindow().getDecorView()).contains("陈施工"));
        TestSupport.type(contacts.getWindow().getDecorView(), R.id.cet_keyword, "杨");
        // Typing "杨" hides 陈施工; the filter is cleared before 陈施工 can be picked.
        assertTrue(!texts(contacts.getWindow().getDecorView()).contains("陈施工"));
        click(contacts.getWindow().getDecorView(), "杨质量");
        TestSupport.type(contacts.getWindow().getDecorView(), R.id.cet_keyword, "");
        click(contacts.getWindow().getDecorView(), "陈施工");
        shadowOf(contacts).clickMenuItem(R.id.menu_submit);
        TestSupport.settle();
        assertTrue(texts(setup.getWindow().getDecorView()).containsAll(Arrays.asList("杨质量", "陈施工")));

        chooseJob(setup, "杨质量", "质量");
        click(setup.findViewById(R.id.btn_submit));
        // Submit is refused while any member lacks a job, and the toast names the first such
        // person.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("请选择陈施工"));
        chooseJob(setup, "陈施工", "施工方");
        click(setup.findViewById(R.id.btn_submit));
        assertEquals(MainActivity.class, TestSupport.classOf(shadowOf(setup).getNextStartedActivity()));
        // Once the team is saved, logging in with the same phone goes straight to MainActivity.
        assertEquals(MainActivity.class, TestSupport.classOf(TestSupport.login("13800000008")));
        TestSupport.signIn("13800000008");
        MyInfoEntity info = TestSupport.call(ApiService.getInstance().getUserApiService().getMyInfo()).data;
        // One hand-entered and two imported people give three members across the three groups.
        assertEquals(3, info.getSafeSupervisorList().size() + info.getQualitySupervisorList().size() + info.getConstructorList().size());
    }

    @Test
    public void teamSetupClosesOnSubmitWhenAHomeIsOpen() throws Exception {
        // A director home is opened first. With it open, submitting the setup only finishes that
        // screen, whereas the earlier test checks that MainActivity is started.
        TestSupport.home(DIRECTOR);
        PersonAddActivity setup = TestSupport.start(TestSupport.login("13800000008"));
        enterSafety(setup);
        click(setup.findViewById(R.id.btn_submit));
        assertTrue(setup.isFinishing());
    }
}
