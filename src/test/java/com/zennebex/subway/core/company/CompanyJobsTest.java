/*
 * Drives the projects home and a project's task list through TestSupport. First, tasks and
 * feedback are made by signing in as other accounts and calling the API directly. Then the home is
 * opened and the list, its time, content and type menus, and the task detail are checked as a user
 * sees them. Each test starts from TestSupport.reset, so the server's seed data and the app's
 * singletons are fresh.
 */
package com.zennebex.subway.core.company;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zennebex.subway.R;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.director.workflow.DirectorWorkflowDetailActivity;
import com.zennebex.subway.core.director.workflow.FeedbackDetailActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.data.http.api.WorkFlowApiService;
import com.zennebex.subway.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
public class CompanyJobsTest {

    @Before
    public void setUp() throws Exception {
        // Without the reset, tasks added by one test would stay on the server and change the other
        // test's counts.
        TestSupport.reset();
    }

    /**
     * Formats now plus whole days as yyyy-MM-dd HH:mm; an offset of 40 places a deadline well
     * outside the 今天 filter.
     */
    private static String cutTime(long offsetDays) {
        // The long literal keeps the product in long: 40 days is 3,456,000,000 ms, which is past
        // int's maximum.
        return DateUtil.longToString(System.currentTimeMillis() + offsetDays * 86400000L, "yyyy-MM-dd HH:mm");
    }

    @Test
    public void projectsAreListedWithTheirDirectors() throws Exception {
        Fragment projects = TestSupport.tab(TestSupport.home("13800000009"), 0);
        RecyclerView rows = projects.getView().findViewById(R.id.recycler_view);
        assertEquals(1, rows(rows, "地铁1号线一期").size());
        // rows returns every shown row holding the text, so get(0) is that project's row, and its
        // texts must include the director's name.
        assertTrue(texts(rows(rows, "地铁1号线一期").get(0)).contains("钱总监"));
        assertTrue(texts(rows(rows, "地铁2号线二期").get(0)).contains("吴总代"));
    }

    @Test
    public void projectTasksAreFilteredAndOpenTheDirectorsDetails() throws Exception {
        WorkFlowApiService api = ApiService.getInstance().getWorkFlowAPiService();
        // The two tasks added as 13800000004 are the ones the first project's list should show.
        TestSupport.signIn("13800000004");
        TestSupport.call(api.taskAdd("account-5,account-6", "一期基坑验收", 3, 1, cutTime(0)));
        TestSupport.call(api.taskAdd("account-5", "一期月度例会", 2, 2, cutTime(40)));
        // A task from 13800000008 must stay out of that list; the count of 2 below checks this.
        TestSupport.signIn("13800000008");
        TestSupport.call(api.taskAdd("account-8", "二期不该出现", 1, 1, cutTime(0)));
        TestSupport.signIn("13800000005");
        // As 13800000005, takes the first task in its list and answers it with an uploaded photo,
        // so one assignee shows as answered in the detail.
        String mine = TestSupport.call(api.supervisorWorkFlowList(null, "1", null)).data.get(0).getUuid();
        TestSupport.call(api.supervisorFeedBack(mine, TestSupport.upload(2), "2", "1"));

        // The list is then viewed as 13800000003 from the home's list tab.
        Fragment projects = TestSupport.tab(TestSupport.home("13800000003"), 0);
        click(rows(projects.getView().findViewById(R.id.recycler_view), "地铁1号线一期").get(0));
        ProjectWorkflowActivity tasks = next();
        RecyclerView rows = tasks.findViewById(R.id.recycler_view);
        // The adapter holds one row beyond the tasks, so the task count is the item count minus
        // one: two tasks give three items.
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        // 今天 keeps only the task due at cutTime(0) and drops the one due in 40 days.
        pick(tasks.findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        // Each filter goes back to 全部 before the next one is picked, so only one filter applies at
        // a time.
        pick(tasks.findViewById(R.id.ll_time), "全部");
        // The content filter 会议 leaves only 一期月度例会.
        pick(tasks.findViewById(R.id.ll_content), "会议");
        assertEquals(1, rows(rows, "一期月度例会").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(tasks.findViewById(R.id.ll_content), "全部");
        // The type filter 危大 leaves only 一期基坑验收.
        pick(tasks.findViewById(R.id.ll_type), "危大");
        assertEquals(1, rows(rows, "一期基坑验收").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);

        click(rows(rows, "一期基坑验收").get(0));
        // The detail lists both assignees by name, the one who answered marked (已反馈) and the other
        // (未反馈).
        DirectorWorkflowDetailActivity detail = next();
        List<String> shown = texts(detail.getWindow().getDecorView());
        // Passing shown.toString() as the message prints every visible text if the check fails.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("孙安全", "(已反馈)", "李质量", "(未反馈)")));
        // Clicking the assignee who answered opens the feedback, which must show 人民路, the location
        // sent with the upload, and 是.
        click(detail.getWindow().getDecorView(), "孙安全");
        FeedbackDetailActivity answer = next();
        assertTrue(texts(answer.getWindow().getDecorView()).containsAll(Arrays.asList("人民路", "是")));
    }
}
