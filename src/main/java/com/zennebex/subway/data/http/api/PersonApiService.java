/*
 * Declares the member-management endpoints plus the director's job list, each returning an
 * Observable of the server's HttpResponse wrapper.
 */
package com.zennebex.subway.data.http.api;

import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.entitiy.TaskPersonListEntity;
import com.zennebex.subway.entitiy.WorkFlowEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonApiService {

    @POST(ApiConfig.IPersonApi.GET_PERSON_LIST)
    Observable<HttpResponse<TaskPersonListEntity>> getPersonList();

    @GET(ApiConfig.IPersonApi.CHECK_PERSON)
    Observable<HttpResponse<String>> verifyPerson(@Query("mobile") String phone);

    @FormUrlEncoded
    @POST(ApiConfig.IPersonApi.ADD_PERSON)
    Observable<HttpResponse<String>> addPerson(@Field("name") String name, @Field("mobile") String phone, @Field("accountType") int type);

    /**
     * The members go as one already-serialized JSON string in a single form field, so the caller
     * has to build the JSON.
     */
    @FormUrlEncoded
    @POST(ApiConfig.IPersonApi.ADD_MORE_PERSON)
    Observable<HttpResponse<String>> addMorePerson(@Field("membersJsonStr") String json);

    @FormUrlEncoded
    @POST(ApiConfig.IPersonApi.DEL_PERSON)
    Observable<HttpResponse<String>> delPerson(@Field("accountUuid") String accountUuid);

    @FormUrlEncoded
    @POST(ApiConfig.IPersonApi.GET_DIRECTOR_WORK_FLOW)
    Observable<HttpResponse<List<WorkFlowEntity>>> getDirectorWorkFlowList(@Field("cutTime") String cutTime, @Field("infoType") String infoType, @Field("infoLevel") String infoLevel);

    @FormUrlEncoded
    @POST(ApiConfig.IPersonApi.GET_DIRECTOR_WORK_FLOW)
    Observable<HttpResponse<List<WorkFlowEntity>>> getDirectorWorkFlowList(@Field("cutTime") String cutTime, @Field("infoType") String infoType, @Field("infoLevel") String infoLevel, @Field("projectUuid") String projectUuid);
}
