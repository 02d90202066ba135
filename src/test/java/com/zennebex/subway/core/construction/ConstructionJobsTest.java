/*
 * Drives the construction team's screens under Robolectric against the app's own workflow service.
 * Helpers sign in as the director to create audit tasks through taskAdd, then as the BUILDER
 * account to submit material. Each test seeds data through the API this way before it opens the
 * home screen and clicks through it. Because the helpers switch the signed-in account, every API
 * call runs as whichever account signed in last. setUp resets TestSupport and prepares the device,
 * and tearDown clears the device after every test.
 */
package com.zennebex.subway.core.construction;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.SubwayApp;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.common.ActiveFeedBackDetailActivity;
import com.zennebex.subway.core.director.task.InputContentActivity;
import com.zennebex.subway.core.main.LoginActivity;
import com.zennebex.subway.core.supervisor.AddFeedBackActivity;
import com.zennebex.subway.core.supervisor.MyFeedBackListActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.api.WorkFlowApiService;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;
import com.zennebex.subway.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.zennebex.subway.TestSupport.click;
import static com.zennebex.subway.TestSupport.next;
import static com.zennebex.subway.TestSupport.pick;
import static com.zennebex.subway.TestSupport.rows;
import static com.zennebex.subway.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConstructionJobsTest {
    /**
     * Phone of the construction account, which the screens show as 周施工, for example in its report
     * titles.
     */
    private static final String BUILDER = "13800000007";
    private WorkFlowApiService api;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        api = ApiService.getInstance().getWorkFlowAPiService();
        TestSupport.device();
    }

    @After
    public void tearDown() {
        TestSupport.clearDevice();
    }

    /** The director asks the construction team for audit material; returns the task's uuid. */
    private String audit(String content, int level, long offsetDays) throws Exception {
        // Signs in as the director first, so the task is created by that account and the caller is
        // left signed in as the director afterwards.
        TestSupport.signIn("13800000004");
        // The deadline is now plus whole days, formatted to the minute. offsetDays 0 gives the
        // current minute, which the "今天" filter keeps. 40 adds 40 × 86,400,000 = 3,456,000,000 ms,
        // forty days ahead, which that filter drops.
        String cutTime = DateUtil.longToString(System.currentTimeMillis() + offsetDays * 86400000L, "yyyy-MM-dd HH:mm");
        // Assigns the task to account-7 with type 3, the kind that DirectorJobsTest's "审核" content
        // filter selects, and returns the response data.
        return TestSupport.call(api.taskAdd("account-7", content, level, 3, cutTime)).data;
    }

    /** Submits material as the construction team, as its audit screen does. */
    private void submit(String content) throws Exception {
        TestSupport.signIn(BUILDER);
        // Feedback is sent against the uuid found by content in the signed-in account's own list,
        // not the one audit() returns.
        String mine = rowUuid(content);
        // Uploads a type-2 file and sends file type "2" with loophole flag "0", the same argument
        // shape DirectorJobsTest's answer helper uses.
        TestSupport.call(api.supervisorFeedBack(mine, TestSupport.upload(2), "2", "0"));
    }

    private String rowUuid(String content) {
        // Lists the signed-in account's jobs with no filters and takes the first whose content
        // matches. If none match, get() throws NoSuchElementException, and with duplicate content
        // only the first match is used.
        return TestSupport.call(api.supervisorWorkFlowList(null, null, null)).data.stream()
                .filter(job -> job.getContent().equals(content)).findFirst().get().getUuid();
    }

    /**
     * getView() is dereferenced directly, so the fragment must already have its view.
     */
    private static RecyclerView rowsOf(Fragment list) {
        return list.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listFiltersAndOpensPendingAndCheckedTasks() throws Exception {
        // One task is due today and one forty days out, and only the later one is submitted, so
        // the two differ on both the time filter and the read filter.
        audit("提交桩基检测报告", 3, 0);
        audit("提交模板验收资料", 2, 40);
        submit("提交模板验收资料");
        Fragment list = TestSupport.tab(TestSupport.home(BUILDER), 0);
        RecyclerView rows = rowsOf(list);
        // The adapter counts one item more than there are task rows, so two tasks give a count of
        // 3.
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows(rows, "提交桩基检测报告").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_time), "全部");
        // "已读" keeps only the task submitted above.
        pick(list.getView().findViewById(R.id.ll_type), "已读");
        assertEquals(1, rows(rows, "提交模板验收资料").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(list.getView().findViewById(R.id.ll_type), "全部");

        // A task not yet submitted opens the editable audit screen, while a submitted one opens
        // AuditDetailOverActivity.
        click(rows(rows, "提交桩基检测报告").get(0));
        assertTrue(TestSupport.next() instanceof AuditDetailActivity);
        click(rows(rows, "提交模板验收资料").get(0));
        assertTrue(TestSupport.next() instanceof AuditDetailOverActivity);
    }

    @Test
    public void auditMaterialIsSubmittedWithPhotos() throws Exception {
        String job = audit("提交钢筋原材复试报告", 3, 1);
        Fragment list = TestSupport.tab(TestSupport.home(BUILDER), 0);
        click(rows(rowsOf(list), "提交钢筋原材复试报告").get(0));
        AuditDetailActivity detail = next();
        // Submitting before any photo is attached is refused with a toast.
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("请上传影像资料", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.ll_add_file));
        TestSupport.shoot(true);
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the detail screen, and the list row now shows "已读".
        assertTrue(detail.isFinishing());
        assertEquals(1, rows(rowsOf(list), "已读").size());

        // Switching to the director confirms that the back end recorded the read flag on the first
        // executive.
        TestSupport.signIn("13800000004");
        WorkFlowDetailEntity seen = TestSupport.call(api.directorWorkFlowDetail(job)).data;
        assertEquals(1, seen.getExecutives().get(0).getIsRead());
    }

    @Test
    public void checkedTaskShowsTheDirectorsVerdict() throws Exception {
        // Both tasks are due tomorrow. The first is submitted through the API and the second
        // through the screen below.
        audit("提交防水卷材检测报告", 2, 1);
        audit("提交混凝土试块报告", 2, 1);
        submit("提交防水卷材检测报告");
        Fragment list = TestSupport.tab(TestSupport.home(BUILDER), 0);
        click(rows(rowsOf(list), "提交混凝土试块报告").get(0));
        AuditDetailActivity detail = next();
        click(detail.findViewById(R.id.ll_add_file));
        TestSupport.shoot(false);
        // The static address changes before the retake. The loop below expects "解放路" for this task
        // and "人民路" for the API-submitted one, so the retaken photo carries the address set here.
        SubwayApp.address = "解放路";
        click(detail.getWindow().getDecorView(), "重新拍摄");
        TestSupport.shoot(false);
        click(detail.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Row uuids are read while the builder is still signed in, because rowUuid lists the
        // signed-in account's jobs.
        String passed = rowUuid("提交防水卷材检测报告");
        String rejected = rowUuid("提交混凝土试块报告");
        TestSupport.signIn("13800000004");
        // Verdict 1 passes the first task and 2 rejects the second; they are shown as "是" and "否".
        TestSupport.call(api.audit(passed, 1));
        TestSupport.call(api.audit(rejected, 2));

        // The home screen is opened again so the list is rebuilt after the verdicts.
        list = TestSupport.tab(TestSupport.home(BUILDER), 0);
        // Each entry holds the task content, the expected verdict text and the expected address.
        for (String[] verdict : new String[][]{{"提交防水卷材检测报告", "是", "人民路"}, {"提交混凝土试块报告", "否", "解放路"}}) {
            click(rows(rowsOf(list), verdict[0]).get(0));
            AuditDetailOverActivity over = next();
            List<String> shown = texts(over.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("审核", "是否审核通过", verdict[1], verdict[2])));
            over.finish();
        }
    }

    @Test
    public void myTabShowsTheAccountReportsAndLogsOut() throws Exception {
        // Files an active report from the home screen: the text is typed on InputContentActivity
        // and a photo is attached before submitting.
        Fragment home = TestSupport.home(BUILDER);
        click(home.getView().findViewById(R.id.img_feedback));
        AddFeedBackActivity add = next();
        click(add.findViewById(R.id.ll_no_content));
        InputContentActivity input = next();
        TestSupport.type(input.getWindow().getDecorView(), R.id.et_content, "夜间施工噪声扰民");
        click(input.findViewById(R.id.btn_submit));
        click(add.findViewById(R.id.ll_add_file));
        TestSupport.shoot(true);
        click(add.findViewById(R.id.btn_submit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // Tab 1 is the account page, which shows the signed-in phone.
        Fragment my = TestSupport.tab(home, 1);
        assertEquals(BUILDER, ((TextView) my.getView().findViewById(R.id.tv_phone)).getText().toString());
        click(my.getView().findViewById(R.id.tv_my_feedback));
        MyFeedBackListActivity reports = next();
        click(rows(reports.findViewById(R.id.recycler_view), "夜间施工噪声扰民").get(0));
        ActiveFeedBackDetailActivity detail = next();
        // The report title is the reporter's name followed by 的主动反馈.
        assertEquals("周施工的主动反馈", detail.getSupportActionBar().getTitle().toString());
        reports.finish();
        detail.finish();

        click(my.getView().findViewById(R.id.img_login_out));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // Logout completes asynchronously, so the test waits for the stored user entity to be
        // cleared before it takes the next screen.
        TestSupport.waitFor(() -> UserLocalManger.getEntity() == null);
        LoginActivity login = next();
        // The login screen keeps the phone just used and shows the get-code button again.
        assertEquals(BUILDER, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_get_code).getVisibility());
    }
}
