package com.zennebex.subway.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which cannot be had: an in-memory HTTP server (JDK
 * com.sun.net.httpserver and Gson) that serves every path of ApiConfig under /supervisor/ and does
 * the work itself. Replies are {"code", "msg", "data"}: code 1 is success, -99 a missing or unknown
 * token (header "token"). SMS codes are random and go to the outbox, where tests read them and
 * where main prints them. Companies, projects, accounts and reference texts come from
 * stub-seed.json; everything else lives in memory.
 */
public class StubServer {
    private static final String ROOT = "/supervisor/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Content> contents = new ArrayList<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final Map<String, Executive> executives = new LinkedHashMap<>();
    private final Map<String, Tip> tips = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** Every SMS sent, as {mobile, code}, oldest first. */
    public final List<String[]> outbox = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Stand-in backend at " + stub.baseUrl());
    }

    /** Starts on 127.0.0.1 at the given port; 0 takes a free one. */
    public StubServer(int port) throws IOException {
        reset();
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    /** Back to the seed: every task, report, file, session and code is dropped. */
    public synchronized void reset() throws IOException {
        Seed seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Map<?, ?> map : Arrays.asList(companies, projects, accounts, jobs, executives, tips, files, sessions, pendingCodes)) {
            map.clear();
        }
        contents.clear();
        outbox.clear();
        seed.companies.forEach(c -> companies.put(c.uuid, c));
        seed.projects.forEach(p -> projects.put(p.uuid, p));
        seed.accounts.forEach(a -> accounts.put(a.uuid, a));
        contents.addAll(seed.contents);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(mobile)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    /** The account with this mobile, as the app would see it after login. */
    public synchronized Account account(String mobile) {
        return accounts.values().stream().filter(a -> mobile.equals(a.mobile)).findFirst().orElse(null);
    }

    private void registerRoutes() {
        open("login/sendAuthCode", this::sendAuthCode);
        open("login/loginByAuthCode", this::login);
        open("login/logOut", r -> {
            sessions.remove(r.token);
            return "";
        });
        secured("account/getAccountForApp", this::myInfo);
        secured("member/memberList", this::memberList);
        secured("member/checkMember", r -> {
            checkMobileFree(r.param("mobile"));
            return "";
        });
        secured("member/addMember", r -> {
            addMembers(r.account, Arrays.asList(new Member(r.param("name"), r.param("mobile"), r.intParam("accountType"))));
            return "";
        });
        secured("member/addMembers", r -> {
            List<Member> members = gson.fromJson(r.param("membersJsonStr"), new TypeToken<List<Member>>() {
            }.getType());
            addMembers(r.account, members == null ? new ArrayList<>() : members);
            return "";
        });
        secured("member/delMember", this::delMember);
        secured("job/directorJobs", this::directorJobs);
        secured("importData/getLevelData", this::levelData);
        secured("importData/getImportDataInfo", this::contentDetail);
        secured("importData/getImportDataByTwoLevelName", this::searchContent);
        secured("job/getJobProjectList", this::projectList);
        secured("job/publish", this::publish);
        secured("job/superVisorJobs", this::supervisorJobs);
        secured("job/jobDetailJL", this::executiveDetail);
        secured("job/signIn", this::signIn);
        secured("job/check", this::audit);
        secured("upload/file", this::upload);
        secured("job/feedBack", this::feedback);
        secured("job/getUnreadTipNum", r -> (int) tips.values().stream()
                .filter(t -> t.projectUuid.equals(r.account.projectUuid) && !t.readBy.contains(r.account.uuid)).count());
        secured("job/dirTips", this::directorTips);
        secured("job/getTipDetail", this::tipDetail);
        secured("job/feedbackDetail", this::feedbackDetail);
        secured("job/supTips", this::senderTips);
        secured("job/sendTip", this::sendTip);
        secured("job/jobDetail", this::jobDetail);
    }

    // ---- login and members ----

    private Object sendAuthCode(Request r) {
        String mobile = r.param("mobile");
        if (account(mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(mobile, code);
        outbox.add(new String[]{mobile, code});
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return "";
    }

    private Object login(Request r) {
        String mobile = r.param("mobile");
        String code = pendingCodes.get(mobile);
        if (code == null || !code.equals(r.param("authCode"))) {
            throw new Fail("验证码错误");
        }
        pendingCodes.remove(mobile);
        Account account = account(mobile);
        account.cid = r.param("CID");
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.uuid);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uuid", account.uuid);
        user.put("name", account.name);
        user.put("mobile", account.mobile);
        user.put("accountType", account.accountType);
        user.put("accountStatus", account.accountStatus);
        user.put("isFirst", account.isFirst);
        user.put("token", token);
        return user;
    }

    private Object myInfo(Request r) {
        Account me = r.account;
        Project project = projects.get(me.projectUuid);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uuid", me.uuid);
        account.put("name", me.name);
        account.put("mobile", me.mobile);
        account.put("accountType", me.accountType);
        account.put("projectName", project == null ? "" : project.projectName);
        Company company = companies.get(me.companyUuid);
        account.put("companyName", company == null ? "" : company.companyName);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("account", account);
        info.put("safeSupervisorList", myPersons(me, 5));
        info.put("qualitySupervisorList", myPersons(me, 6));
        info.put("constructorList", myPersons(me, 7));
        info.put("companyContact", myPersons(me, 3, 9));
        return info;
    }

    private List<Map<String, Object>> myPersons(Account me, Integer... types) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : members(me.projectUuid, types)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountUuid", a.uuid);
            row.put("accountName", a.name);
            list.add(row);
        }
        return list;
    }

    private List<Account> members(String projectUuid, Integer... types) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.projectUuid != null && a.projectUuid.equals(projectUuid) && Arrays.asList(types).contains(a.accountType)) {
                list.add(a);
            }
        }
        return list;
    }

    private Object memberList(Request r) {
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("safe", persons(members(r.account.projectUuid, 5)));
        lists.put("quality", persons(members(r.account.projectUuid, 6)));
        lists.put("construction", persons(members(r.account.projectUuid, 7)));
        return lists;
    }

    private List<Map<String, Object>> persons(List<Account> members) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : members) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountUuid", a.uuid);
            row.put("name", a.name);
            list.add(row);
        }
        return list;
    }

    private void checkMobileFree(String mobile) {
        if (mobile.isEmpty()) {
            throw new Fail("请输入手机号码");
        }
        if (account(mobile) != null) {
            throw new Fail("该手机号已存在");
        }
    }

    /** Checks the whole batch before adding any, then marks the director's setup as done. */
    private void addMembers(Account director, List<Member> members) {
        Set<String> mobiles = new HashSet<>();
        for (Member m : members) {
            m.mobile = m.mobile == null ? "" : m.mobile.replaceAll("\\D", "");
            if (m.name == null || m.name.trim().isEmpty()) {
                throw new Fail("请输入姓名");
            }
            if (m.accountType < 5 || m.accountType > 7) {
                throw new Fail("请选择" + m.name + "的岗位");
            }
            checkMobileFree(m.mobile);
            if (!mobiles.add(m.mobile)) {
                throw new Fail("手机号重复：" + m.mobile);
            }
        }
        for (Member m : members) {
            Account a = new Account();
            a.uuid = UUID.randomUUID().toString();
            a.name = m.name;
            a.mobile = m.mobile;
            a.accountType = m.accountType;
            a.isFirst = 1;
            a.projectUuid = director.projectUuid;
            a.companyUuid = director.companyUuid;
            accounts.put(a.uuid, a);
        }
        director.isFirst = 1;
    }

    private Object delMember(Request r) {
        Account a = accounts.get(r.param("accountUuid"));
        if (a == null || !r.account.projectUuid.equals(a.projectUuid) || a == r.account) {
            throw new Fail("人员不存在");
        }
        a.projectUuid = null;
        return "";
    }

    // ---- reference texts ----

    private Object levelData(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Content c : contents) {
            if (c.parentUuid.equals(r.param("parentUuid")) && c.dataType == r.intParam("dataType") && c.level == r.intParam("level")) {
                list.add(contentRow(c));
            }
        }
        return list;
    }

    private Object contentDetail(Request r) {
        for (Content c : contents) {
            if (c.uuid.equals(r.param("parentUuid")) && c.dataInfo != null) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("dataInfo", c.dataInfo);
                detail.put("dataType", String.valueOf(c.dataType));
                detail.put("parentUuid", c.uuid);
                return detail;
            }
        }
        throw new Fail("资料不存在");
    }

    private Object searchContent(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Content c : contents) {
            if (c.level == 2 && c.dataName.contains(r.param("twoLevelName"))) {
                list.add(contentRow(c));
            }
        }
        return list;
    }

    private static Map<String, Object> contentRow(Content c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", c.uuid);
        row.put("dataName", c.dataName);
        return row;
    }

    // ---- jobs ----

    private Object projectList(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.companyUuid.equals(r.account.companyUuid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("projectUuid", p.uuid);
                row.put("projectName", p.projectName);
                List<Account> directors = members(p.uuid, 4, 8);
                row.put("director", directors.isEmpty() ? "" : directors.get(0).name);
                list.add(row);
            }
        }
        return list;
    }

    private Object directorJobs(Request r) {
        String projectUuid = r.param("projectUuid");
        if (projectUuid.isEmpty()) {
            projectUuid = r.account.projectUuid;
        } else if (!projects.containsKey(projectUuid) || !projects.get(projectUuid).companyUuid.equals(r.account.companyUuid)) {
            throw new Fail("项目不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Job job : jobs.values()) {
            if (job.projectUuid.equals(projectUuid) && jobMatches(job, r.param("cutTime"), r.param("infoType"), r.param("infoLevel"))) {
                list.add(jobRow(job, job.uuid));
            }
        }
        return list;
    }

    private static boolean jobMatches(Job job, String cutTime, String infoType, String infoLevel) {
        return inRange(job.cutTime, cutTime) && (infoType.isEmpty() || infoType.equals(String.valueOf(job.infoType)))
                && (infoLevel.isEmpty() || infoLevel.equals(String.valueOf(job.infoLevel)));
    }

    private Map<String, Object> jobRow(Job job, String uuid) {
        Account publisher = accounts.get(job.publisherUuid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", uuid);
        row.put("content", job.content);
        row.put("cutTime", job.cutTime);
        row.put("infoLevel", job.infoLevel);
        row.put("infoType", job.infoType);
        row.put("publishTime", job.publishTime);
        row.put("publish_user", publisher.name);
        row.put("accountType", publisher.accountType);
        return row;
    }

    private Object publish(Request r) {
        String content = r.param("content");
        int infoType = r.intParam("infoType");
        int infoLevel = r.intParam("infoLevel");
        if (content.trim().isEmpty()) {
            throw new Fail("请输入要发布的内容");
        }
        if (infoType < 1 || infoType > 3 || infoLevel < 1 || infoLevel > 3) {
            throw new Fail("任务类型或等级错误");
        }
        Set<String> uuids = new LinkedHashSet<>(Arrays.asList(r.param("accountUuids").split(",")));
        uuids.remove("");
        if (uuids.isEmpty()) {
            throw new Fail("请先选择人员");
        }
        for (String uuid : uuids) {
            Account a = accounts.get(uuid);
            if (a == null || !r.account.projectUuid.equals(a.projectUuid)) {
                throw new Fail("人员不存在");
            }
        }
        Job job = new Job();
        job.uuid = UUID.randomUUID().toString();
        job.content = content;
        job.infoType = infoType;
        job.infoLevel = infoLevel;
        job.cutTime = time(r.param("cutTime"));
        job.publishTime = LocalDateTime.now().format(TIME);
        job.publisherUuid = r.account.uuid;
        job.projectUuid = r.account.projectUuid;
        jobs.put(job.uuid, job);
        for (String uuid : uuids) {
            Executive e = new Executive();
            e.uuid = UUID.randomUUID().toString();
            e.jobUuid = job.uuid;
            e.accountUuid = uuid;
            executives.put(e.uuid, e);
        }
        return job.uuid;
    }

    private Object supervisorJobs(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Executive e : executives.values()) {
            Job job = jobs.get(e.jobUuid);
            if (e.accountUuid.equals(r.account.uuid) && jobMatches(job, r.param("cutTime"), r.param("infoType"), "")
                    && (r.param("isRead").isEmpty() || r.param("isRead").equals(String.valueOf(e.isRead)))) {
                Map<String, Object> row = jobRow(job, e.uuid);
                row.put("isRead", e.isRead);
                list.add(row);
            }
        }
        return list;
    }

    /** The caller's executive row, by its own uuid or by its job's uuid. */
    private Executive myExecutive(Request r, String uuid) {
        for (Executive e : executives.values()) {
            if ((e.uuid.equals(uuid) || e.jobUuid.equals(uuid)) && e.accountUuid.equals(r.account.uuid)) {
                return e;
            }
        }
        return null;
    }

    private Object executiveDetail(Request r) {
        Executive e = myExecutive(r, r.param("uuid"));
        if (e == null) {
            throw new Fail("任务不存在");
        }
        Job job = jobs.get(e.jobUuid);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("infoType", job.infoType);
        detail.put("cutTime", job.cutTime);
        detail.put("isSign", e.isSign);
        detail.put("content", job.content);
        return detail;
    }

    private Object signIn(Request r) {
        String uuid = r.param("uuid");
        Executive e = myExecutive(r, uuid);
        if (e == null) {
            boolean known = jobs.containsKey(uuid) || executives.containsKey(uuid);
            throw new Fail(known ? "您不在本次会议人员名单中" : "无效的二维码");
        }
        if (jobs.get(e.jobUuid).infoType != 2) {
            throw new Fail("无效的二维码");
        }
        e.isSign = 1;
        return "";
    }

    private Object audit(Request r) {
        Executive e = executives.get(r.param("uuid"));
        int pass = r.intParam("pass");
        if (e == null || !jobs.get(e.jobUuid).projectUuid.equals(r.account.projectUuid) || e.feedback == 0) {
            throw new Fail("反馈不存在");
        }
        if (pass != 1 && pass != 2) {
            throw new Fail("审核结果错误");
        }
        if (e.isCheck != 0) {
            throw new Fail("已审核");
        }
        e.isCheck = pass;
        return "";
    }

    private Object feedback(Request r) {
        Executive e = executives.get(r.param("uuid"));
        if (e == null || !e.accountUuid.equals(r.account.uuid)) {
            throw new Fail("任务不存在");
        }
        e.fileUuids = fileUuids(r.param("fileUuids"));
        e.fileType = r.intParam("fileType");
        e.loophole = r.intParam("loophole");
        e.feedback = 1;
        e.isRead = 1;
        e.isCheck = 0;
        return "";
    }

    private List<String> fileUuids(String joined) {
        List<String> list = new ArrayList<>();
        for (String uuid : joined.split(",")) {
            if (!uuid.isEmpty()) {
                if (!files.containsKey(uuid)) {
                    throw new Fail("文件不存在");
                }
                list.add(uuid);
            }
        }
        if (list.isEmpty()) {
            throw new Fail("请上传图片或视频");
        }
        return list;
    }

    private Object feedbackDetail(Request r) {
        String uuid = r.param("uuid");
        Executive e = executives.get(uuid);
        if (e == null) {
            e = myExecutive(r, uuid);
        }
        if (e == null || e.feedback == 0) {
            throw new Fail("暂无反馈内容");
        }
        Job job = jobs.get(e.jobUuid);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uuid", e.uuid);
        detail.put("name", accounts.get(e.accountUuid).name);
        detail.put("viewType", e.fileType);
        detail.put("infoType", job.infoType);
        detail.put("isCheck", e.isCheck);
        // An audit task's isSign tells the submitter whether it passed.
        detail.put("isSign", job.infoType == 3 ? (e.isCheck == 1 ? 1 : 0) : e.isSign);
        detail.put("loophole", e.loophole);
        detail.put("views", views(r, e.fileUuids));
        return detail;
    }

    private Object jobDetail(Request r) {
        Job job = jobs.get(r.param("uuid"));
        if (job == null) {
            throw new Fail("任务不存在");
        }
        List<Map<String, Object>> people = new ArrayList<>();
        for (Executive e : executives.values()) {
            if (e.jobUuid.equals(job.uuid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", e.uuid);
                row.put("name", accounts.get(e.accountUuid).name);
                row.put("feedback", e.feedback);
                row.put("isRead", e.isRead);
                people.add(row);
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uuid", job.uuid);
        detail.put("infoType", job.infoType);
        detail.put("cutTime", job.cutTime);
        detail.put("content", job.content);
        detail.put("executives", people);
        return detail;
    }

    // ---- files ----

    private Object upload(Request r) {
        if (r.file == null) {
            throw new Fail("请选择文件");
        }
        StoredFile f = new StoredFile();
        f.uuid = UUID.randomUUID().toString();
        f.bytes = r.file;
        f.location = r.param("location");
        f.time = LocalDateTime.now().format(TIME);
        String name = r.fileName == null ? "" : r.fileName.toLowerCase();
        f.mime = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "1".equals(r.param("fileType")) ? "video/mp4" : "image/jpeg";
        files.put(f.uuid, f);
        return f.uuid;
    }

    private List<Map<String, Object>> views(Request r, List<String> uuids) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (String uuid : uuids) {
            StoredFile f = files.get(uuid);
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("fileUrl", "http://" + r.host + ROOT + "upload/files/" + uuid);
            view.put("time", f.time);
            view.put("location", f.location);
            views.add(view);
        }
        return views;
    }

    private void serveFile(HttpExchange ex, String uuid) throws IOException {
        StoredFile f;
        synchronized (this) {
            f = files.get(uuid);
        }
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.mime);
        ex.sendResponseHeaders(200, f.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(f.bytes);
        }
    }

    // ---- tips (own-initiative reports) ----

    private Object sendTip(Request r) {
        if (r.param("content").trim().isEmpty()) {
            throw new Fail("请输入反馈内容");
        }
        Tip tip = new Tip();
        tip.uuid = UUID.randomUUID().toString();
        tip.content = r.param("content");
        tip.infoLevel = r.intParam("infoLevel");
        tip.fileUuids = fileUuids(r.param("fileUuids"));
        tip.fileType = r.intParam("fileType");
        tip.senderUuid = r.account.uuid;
        tip.projectUuid = r.account.projectUuid;
        tip.publishTime = LocalDateTime.now().format(TIME);
        tips.put(tip.uuid, tip);
        return "";
    }

    private Object directorTips(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tip t : tips.values()) {
            String isRead = t.readBy.contains(r.account.uuid) ? "1" : "0";
            if (t.projectUuid.equals(r.account.projectUuid) && inRange(t.publishTime, r.param("pubTime"))
                    && (r.param("isRead").isEmpty() || r.param("isRead").equals(isRead))) {
                Map<String, Object> row = tipRow(t);
                row.put("isRead", Integer.parseInt(isRead));
                list.add(row);
            }
        }
        return list;
    }

    private Object senderTips(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Tip t : tips.values()) {
            if (t.senderUuid.equals(r.account.uuid) && inRange(t.publishTime, r.param("pubTime"))
                    && (r.param("infoLevel").isEmpty() || r.param("infoLevel").equals(String.valueOf(t.infoLevel)))) {
                list.add(tipRow(t));
            }
        }
        return list;
    }

    private Map<String, Object> tipRow(Tip t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", t.uuid);
        row.put("content", t.content);
        row.put("infoLevel", t.infoLevel);
        row.put("cutTime", t.publishTime);
        row.put("publishTime", t.publishTime);
        row.put("accountType", accounts.get(t.senderUuid).accountType);
        return row;
    }

    private Object tipDetail(Request r) {
        Tip t = tips.get(r.param("uuid"));
        if (t == null || !t.projectUuid.equals(r.account.projectUuid)) {
            throw new Fail("反馈不存在");
        }
        if (!t.senderUuid.equals(r.account.uuid)) {
            t.readBy.add(r.account.uuid);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uuid", t.uuid);
        detail.put("name", accounts.get(t.senderUuid).name);
        detail.put("viewType", t.fileType);
        detail.put("infoType", 1);
        detail.put("isCheck", 1);
        detail.put("isSign", 0);
        detail.put("loophole", 0);
        detail.put("views", views(r, t.fileUuids));
        return detail;
    }

    // ---- plumbing ----

    /** "1" today, "2" this week, "3" this month; anything else is no filter. */
    static boolean inRange(String time, String code) {
        LocalDate date = LocalDateTime.parse(time, TIME).toLocalDate();
        LocalDate now = LocalDate.now();
        switch (code) {
            case "1":
                return date.equals(now);
            case "2":
                WeekFields week = WeekFields.ISO;
                return date.get(week.weekBasedYear()) == now.get(week.weekBasedYear())
                        && date.get(week.weekOfWeekBasedYear()) == now.get(week.weekOfWeekBasedYear());
            case "3":
                return date.getYear() == now.getYear() && date.getMonth() == now.getMonth();
            default:
                return true;
        }
    }

    /** The app sends yyyy-MM-dd HH:mm; rows carry the seconds too. */
    private static String time(String value) {
        String full = value.length() == 16 ? value + ":00" : value;
        try {
            LocalDateTime.parse(full, TIME);
        } catch (DateTimeParseException e) {
            throw new Fail("时间格式错误");
        }
        return full;
    }

    private void open(String path, Function<Request, Object> handler) {
        routes.put(path, new Route(false, handler));
    }

    private void secured(String path, Function<Request, Object> handler) {
        routes.put(path, new Route(true, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        if (path.startsWith("upload/files/") && "GET".equals(ex.getRequestMethod())) {
            serveFile(ex, path.substring("upload/files/".length()));
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Request request = new Request(ex);
            synchronized (this) {
                String accountUuid = sessions.get(request.token);
                request.account = accountUuid == null ? null : accounts.get(accountUuid);
                if (route.secured && request.account == null) {
                    throw new Fail(-99, "登录已过期，请重新登录");
                }
                reply.put("data", route.handler.apply(request));
            }
            reply.put("code", 1);
            reply.put("msg", "成功");
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Route {
        final boolean secured;
        final Function<Request, Object> handler;

        Route(boolean secured, Function<Request, Object> handler) {
            this.secured = secured;
            this.handler = handler;
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Query, url-encoded form and multipart fields in one map; an absent field reads as "". */
    private static class Request {
        final Map<String, String> params = new HashMap<>();
        final String token;
        final String host;
        Account account;
        byte[] file;
        String fileName;

        Request(HttpExchange ex) throws IOException {
            token = ex.getRequestHeaders().getFirst("token");
            host = ex.getRequestHeaders().getFirst("Host");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String partFileName = attribute(headers, "filename");
                if (partFileName != null) {
                    file = content;
                    fileName = partFileName;
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String key) {
            String marker = " " + key + "=\"";
            int at = headers.indexOf(marker);
            if (at < 0) {
                marker = ";" + key + "=\"";
                at = headers.indexOf(marker);
            }
            return at < 0 ? null : headers.substring(at + marker.length(), headers.indexOf('"', at + marker.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static class Seed {
        List<Company> companies;
        List<Project> projects;
        List<Account> accounts;
        List<Content> contents;
    }

    private static class Company {
        String uuid;
        String companyName;
    }

    private static class Project {
        String uuid;
        String projectName;
        String companyUuid;
    }

    public static class Account {
        public String uuid;
        public String name;
        public String mobile;
        public int accountType;
        public int accountStatus = 1;
        public int isFirst;
        String projectUuid;
        String companyUuid;
        String cid;
    }

    private static class Member {
        String name;
        String mobile;
        int accountType;

        Member(String name, String mobile, int accountType) {
            this.name = name;
            this.mobile = mobile;
            this.accountType = accountType;
        }
    }

    private static class Content {
        String uuid;
        String parentUuid;
        int dataType;
        int level;
        String dataName;
        String dataInfo;
    }

    private static class Job {
        String uuid;
        String content;
        int infoType;
        int infoLevel;
        String cutTime;
        String publishTime;
        String publisherUuid;
        String projectUuid;
    }

    private static class Executive {
        String uuid;
        String jobUuid;
        String accountUuid;
        int isRead;
        int feedback;
        int isSign;
        int isCheck;
        int fileType;
        int loophole;
        List<String> fileUuids = new ArrayList<>();
    }

    private static class Tip {
        String uuid;
        String content;
        int infoLevel;
        int fileType;
        List<String> fileUuids;
        String senderUuid;
        String projectUuid;
        String publishTime;
        final Set<String> readBy = new HashSet<>();
    }

    private static class StoredFile {
        String uuid;
        byte[] bytes;
        String location;
        String time;
        String mime;
    }
}
