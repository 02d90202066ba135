/*
 * Declares the login endpoints. getMsgCode posts a mobile number, and codeLogin posts that number
 * with an auth code, a platform int and a CID. The account-info and logout calls send bare POSTs.
 */
package com.zennebex.subway.data.http.api;

import com.zennebex.subway.data.http.request.HttpResponse;
import com.zennebex.subway.entitiy.MyInfoEntity;
import com.zennebex.subway.entitiy.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApiService {

    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.GET_MSG_CODE)
    Observable<HttpResponse<String>> getMsgCode(@Field("mobile") String phoneNumber);

    @FormUrlEncoded
    @POST(ApiConfig.IUserApi.CODE_LOGIN)
    Observable<HttpResponse<UserEntity>> codeLogin(@Field("mobile") String phoneNumber, @Field("authCode") String authCode, @Field("platform") int platform, @Field("CID") String cid);

    @POST(ApiConfig.IUserApi.GET_MY_INFO)
    Observable<HttpResponse<MyInfoEntity>> getMyInfo();

    @POST(ApiConfig.IUserApi.LOGIN_OUT)
    Observable<HttpResponse<String>> loginOut();
}
