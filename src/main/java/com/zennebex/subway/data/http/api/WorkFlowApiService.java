/*
 * Declares the job workflow endpoints used by directors and supervisors: project list, publishing
 * a job, job lists and details, sign-in, audit, file upload and the feedback calls. The HTTP
 * method differs per endpoint. Some send form fields in a POST body and others send query
 * parameters in a GET, and each declaration has to match what its server path accepts.
 */
package com.zennebex.subway.data.http.api;

import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.entitiy.FeedBackEntity;
import com.zennebex.subway.entitiy.ProjectEntity;
import com.zennebex.subway.entitiy.SupervisorWorkFlowDetailEntity;
import com.zennebex.subway.entitiy.WorkFlowDetailEntity;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WorkFlowApiService {

    @GET(ApiConfig.IWorkFlowApi.COMPANY_PROJECT_LIST)
    Observable<HttpResponse<List<ProjectEntity>>> getProjectList();

    /**
     * accountUuids is one string field, so the caller must already combine several accounts into
     * it; the two ints go out as decimal text.
     */
    @FormUrlEncoded
    @POST(ApiConfig.IWorkFlowApi.TASK_ADD)
    Observable<HttpResponse<String>> taskAdd(@Field("accountUuids") String accountUuids, @Field("content") String content, @Field("infoLevel") int infoLevel, @Field("infoType") int type, @Field("cutTime") String cutTime);

    @FormUrlEncoded
    @POST(ApiConfig.IWorkFlowApi.SUPERVISOR_WORK_FLOW_LIST)
    Observable<HttpResponse<List<WorkFlowEntity>>> supervisorWorkFlowList(@Field("cutTime") String cutTime, @Field("infoType") String infoType, @Field("isRead") String isRead);

    @GET(ApiConfig.IWorkFlowApi.SUPERVISOR_WORK_FLOW_DETAIL)
    Observable<HttpResponse<SupervisorWorkFlowDetailEntity>> supervisonWorkFlowDetail(@Query("uuid") String uuid);

    @GET(ApiConfig.IWorkFlowApi.QR_SIGN_IN)
    Observable<HttpResponse<String>> signIn(@Query("uuid") String uuid);

    /**
     * pass is sent as an int query parameter, so audit(uuid, 1) requests job/check with uuid and
     * pass=1 in the query string.
     */
    @GET(ApiConfig.IWorkFlowApi.AUDIT)
    Observable<HttpResponse<String>> audit(@Query("uuid") String uuid, @Query("pass") int pass);

    /**
     * The RequestBody is written unchanged as the whole body, so its content type, such as
     * multipart, is whatever the caller built it with.
     */
    @POST(ApiConfig.IWorkFlowApi.SENF_FILE)
    Observable<HttpResponse<String>> uploadFile(@Body RequestBody file);

    /**
     * Here fileType is declared as a String, while supervisorSendFeedBack sends it as an int; in a
     * form body both end up as text.
     */
    @FormUrlEncoded
    @POST(ApiConfig.IWorkFlowApi.FEEDBACK)
    Observable<HttpResponse<String>> supervisorFeedBack(@Field("uuid") String uuid, @Field("fileUuids") String fileUuids, @Field("fileType") String fileType, @Field("loophole") String loophole);

    @GET(ApiConfig.IWorkFlowApi.GET_FEED_BACK_NUMBER)
    Observable<HttpResponse<Integer>> getFeedBackNumber();

    @GET(ApiConfig.IWorkFlowApi.GET_ACTIVE_FEEDBACK_LIST)
    Observable<HttpResponse<List<WorkFlowEntity>>> getActiveFeedBackList(@Query("pubTime") String pubTime, @Query("isRead") String isRead);

    @GET(ApiConfig.IWorkFlowApi.GET_ACTIVE_FEED_BACK_DETAIL)
    Observable<HttpResponse<FeedBackEntity>> getActiveFeedBackDetail(@Query("uuid") String uuid);

    @GET(ApiConfig.IWorkFlowApi.DORECTOR_FEED_BACK_DETAIL)
    Observable<HttpResponse<FeedBackEntity>> directorFeedBackDetail(@Query("uuid") String uuid);

    @GET(ApiConfig.IWorkFlowApi.SUPERVISON_GET_FEEDBACK_LIST)
    Observable<HttpResponse<List<WorkFlowEntity>>> getSupervisonFeedBackList(@Query("pubTime") String pubTime, @Query("infoLevel") String infoLevel);

    /**
     * type goes out as fileType.
     */
    @FormUrlEncoded
    @POST(ApiConfig.IWorkFlowApi.SUPERVISOR_SEND_FEEDBACK)
    Observable<HttpResponse<String>> supervisorSendFeedBack(@Field("infoLevel") int infoLevel, @Field("fileUuids") String fileUuids, @Field("fileType") int type, @Field("content") String content);

    /**
     * Unlike the supervisor's detail call, which sends uuid as a GET query, this one posts uuid as
     * a form field.
     */
    @FormUrlEncoded
    @POST(ApiConfig.IWorkFlowApi.DIRECTOR_WORK_FLOW_DETAIL)
    Observable<HttpResponse<WorkFlowDetailEntity>> directorWorkFlowDetail(@Field("uuid") String uuid);
}
