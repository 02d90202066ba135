package com.zennebex.subway.core.director;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zennebex.subway.R;
import com.zennebex.subway.TestSupport;
import com.zennebex.subway.core.director.task.InputContentActivity;
import com.zennebex.subway.core.director.task.PersonSelectActivity;
import com.zennebex.subway.core.director.task.TaskAddActivity;
import com.zennebex.subway.data.http.api.ApiService;
import com.zennebex.subway.entitiy.WorkFlowEntity;
import com.zennebex.subway.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zennebex.subway.TestSupport.click;
import static com.zennebex.subway.TestSupport.next;
import static com.zennebex.subway.TestSupport.pick;
import static com.zennebex.subway.TestSupport.rows;
import static com.zennebex.subway.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DirectorJobsTest {
    private static final String DIRECTOR = "13800000004";
    private static final String SAFE = "13800000005";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Publishes as the signed-in director, through the app's own call. */
    private static String publish(String content, int type, int level, String cutTime, String... accounts) {
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService()
                .taskAdd(String.join(",", accounts), content, level, type, cutTime)).data;
    }

    private static List<WorkFlowEntity> supervisorJobs(String phone) throws Exception {
        TestSupport.signIn(phone);
        return TestSupport.call(ApiService.getInstance().getWorkFlowAPiService().supervisorWorkFlowList(null, null, null)).data;
    }

    private static String now(long offsetDays) {
        return DateUtil.longToString(System.currentTimeMillis() + offsetDays * 86400000L, "yyyy-MM-dd HH:mm");
    }

    @Test
    public void publishingATaskReachesTheListAndEachPickedPerson() throws Exception {
        Fragment home = TestSupport.home(DIRECTOR);
        Fragment list = TestSupport.tab(home, 0);
        click(home.getView().findViewById(R.id.image_view));
        TaskAddActivity add = next();
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());

        pick(add.findViewById(R.id.tv_content_title), "会议");
        click(add.findViewById(R.id.ll_no_content));
        InputContentActivity input = next();
        TestSupport.type(input.getWindow().getDecorView(), R.id.et_content, "周一安全例会");
        click(input.findViewById(R.id.btn_submit));
        assertTrue(texts(add.getWindow().getDecorView()).contains("周一安全例会"));
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请选择指派人员", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.ll_person_add));
        PersonSelectActivity select = next();
        click(select.getWindow().getDecorView(), "孙安全");
        click(select.getWindow().getDecorView(), "质量");
        click(select.getWindow().getDecorView(), "李质量");
        click(select.getWindow().getDecorView(), "施工方");
        click(select.getWindow().getDecorView(), "周施工");
        click(select.findViewById(R.id.btn_submit));
        List<String> shown = texts(add.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("孙安全", "李质量", "周施工")));

        click(add.findViewById(R.id.btn_submit));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        TestSupport.settle();
        assertEquals(1, rows(list.getView().findViewById(R.id.recycler_view), "周一安全例会").size());
        for (String phone : new String[]{SAFE, "13800000006", "13800000007"}) {
            assertEquals("周一安全例会", supervisorJobs(phone).get(0).getContent());
        }
    }

    @Test
    public void listFiltersByTimeTypeAndLevel() throws Exception {
        TestSupport.signIn(DIRECTOR);
        publish("今日内容危大", 1, 3, now(0), "account-5");
        publish("下月会议普通", 2, 2, now(40), "account-5");
        publish("今日审核日常", 3, 1, now(0), "account-7");
        Fragment list = TestSupport.tab(TestSupport.home(DIRECTOR), 0);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        View root = list.getView();
        assertEquals(3, rows.getAdapter().getItemCount() - 1);

        pick(root.findViewById(R.id.ll_time), "今天");
        assertEquals(2, rows.getAdapter().getItemCount() - 1);
        pick(root.findViewById(R.id.ll_content), "审核");
        assertEquals(1, rows(rows, "今日审核日常").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(root.findViewById(R.id.ll_content), "全部");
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

        click(rows(rows, "基坑边堆土过高").get(0));
        Activity detail = next();
        assertEquals("孙安全的主动反馈", ((AppCompatActivity) detail).getSupportActionBar().getTitle().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("人民路"));
        reports.onResume();
        TestSupport.settle();
        pick(reports.findViewById(R.id.ll_type), "未读");
        assertEquals(1, rows(rows, "塔吊限位失灵").size());
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        pick(reports.findViewById(R.id.ll_type), "已读");
        assertEquals(1, rows(rows, "基坑边堆土过高").size());
        pick(reports.findViewById(R.id.ll_time), "今天");
        assertEquals(1, rows.getAdapter().getItemCount() - 1);

        pick(reports.findViewById(R.id.ll_type), "全部");
        click(rows(rows, "塔吊限位失灵").get(0));
        Activity video = next();
        assertTrue(texts(video.getWindow().getDecorView()).contains("人民路"));
    }
}
