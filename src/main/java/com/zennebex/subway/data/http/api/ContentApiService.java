/*
 * Declares the reference-material endpoints: a list of entries under a parent at a given level and
 * data type, one entry's detail, and a search by second-level name.
 */
package com.zennebex.subway.data.http.api;

import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.entitiy.ContentDetailEntity;
import com.zennebex.subway.entitiy.ContentEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContentApiService {

    @FormUrlEncoded
    @POST(ApiConfig.IContentApi.GET_CONTENT_LIST)
    Observable<HttpResponse<List<ContentEntity>>> getContentList(@Field("parentUuid") String parentUuid, @Field("dataType") int dataType, @Field("level") int level);

    @FormUrlEncoded
    @POST(ApiConfig.IContentApi.GET_CONTENT_DETAIL)
    Observable<HttpResponse<ContentDetailEntity>> getContentDetail(@Field("parentUuid") String parentUuid);

    @FormUrlEncoded
    @POST(ApiConfig.IContentApi.CONTENT_SEARCH)
    Observable<HttpResponse<List<ContentEntity>>> search(@Field("twoLevelName") String twoLevelName);
}
