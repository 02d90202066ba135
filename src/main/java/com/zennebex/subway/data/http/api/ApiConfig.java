/*
 * Holds the server base URL and the relative endpoint paths, grouped by feature area into nested
 * interfaces. Their String fields are compile-time constants, so the Retrofit service interfaces
 * can use them inside their @GET and @POST annotations. None of the paths starts with a slash, so
 * Retrofit resolves each one under the base URL's path: login/logOut against a base ending in
 * /supervisor/ becomes /supervisor/login/logOut, while a leading slash would drop the supervisor
 * segment.
 */
package com.zennebex.subway.data.http.api;

public class ApiConfig {

    private static final String RELEASE_URL = "https://supervisor.subway-app.example:9000/supervisor/";

    private static final String DEBUG_URL = "http://203.0.113.72:8086/supervisor/";

    /**
     * The system property subway.api (a base URL ending in "/supervisor/") points the app at another
     * server, such as the stand-in; without it the release address is used.
     */
    public static String getBaseUrl() {
        // The property is read on every call rather than cached, so it takes effect if it is set
        // before a caller asks for the base URL; when the property is absent, the two-argument
        // getProperty returns the release address.
        return System.getProperty("subway.api", RELEASE_URL);
    }

    /**
     * 用户相关
     */
    public interface IUserApi {
        String GET_MSG_CODE = "login/sendAuthCode";

        String CODE_LOGIN = "login/loginByAuthCode";

        String GET_MY_INFO = "account/getAccountForApp";

        String LOGIN_OUT = "login/logOut";
    }



    /**
     * 人员管理相关
     */
    public interface IPersonApi {
        String GET_PERSON_LIST = "member/memberList";

        String DEL_PERSON = "member/delMember";

        String CHECK_PERSON = "member/checkMember";

        String ADD_PERSON = "member/addMember";

        String ADD_MORE_PERSON = "member/addMembers";

        /**
         * Kept under the person group but requested through
         * PersonApiService.getDirectorWorkFlowList.
         */
        String GET_DIRECTOR_WORK_FLOW = "job/directorJobs";
    }

    /**
     * 参考资料相关
     */
    public interface IContentApi {
        String GET_CONTENT_LIST = "importData/getLevelData";

        String GET_CONTENT_DETAIL = "importData/getImportDataInfo";

        String CONTENT_SEARCH = "importData/getImportDataByTwoLevelName";
    }

    /**
     * 工作流相关
     * */
    public interface IWorkFlowApi {
        String DIRECTOR_WORK_FLOW_DETAIL = "job/jobDetail";

        String COMPANY_PROJECT_LIST = "job/getJobProjectList";

        String TASK_ADD = "job/publish";

        String SUPERVISOR_WORK_FLOW_LIST = "job/superVisorJobs";

        String SUPERVISOR_WORK_FLOW_DETAIL = "job/jobDetailJL";

        String QR_SIGN_IN = "job/signIn";

        String AUDIT = "job/check";

        String SENF_FILE = "upload/file";

        String FEEDBACK = "job/feedBack";

        String GET_ACTIVE_FEEDBACK_LIST = "job/dirTips";

        String GET_FEED_BACK_NUMBER = "job/getUnreadTipNum";

        String GET_ACTIVE_FEED_BACK_DETAIL = "job/getTipDetail";

        String DORECTOR_FEED_BACK_DETAIL = "job/feedbackDetail";

        String SUPERVISON_GET_FEEDBACK_LIST = "job/supTips";

        String SUPERVISOR_SEND_FEEDBACK = "job/sendTip";
    }


    // -99客户端自定义，登陆已过期，需要重新登陆
    public static final int TOKEN_EXPIRED = -99;
    //成功
    public static final int SUCCESS = 1;
}
