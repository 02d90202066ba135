/*
 * Hands out Retrofit implementations of the four API interfaces from one process-wide instance.
 * Each getter builds its proxy through getService on first use and returns the stored one
 * afterwards.
 */
package com.zennebex.subway.data.http.api;

import com.zennebex.subway.data.http.request.RetrofitManager;

public class ApiService {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to threads that skip the synchronized block.
     */
    private static volatile ApiService INSTANCE;

    private UserApiService userApiService;

    private PersonApiService personApiService;

    private ContentApiService service;

    private WorkFlowApiService workFlowApiService;

    public static ApiService getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Calls Retrofit.create every time, returning a new proxy on each call; only the typed getters
     * below keep one per interface.
     */
    public <T> T getService(Class<T> clazz) {
        return RetrofitManager.getInstance().getRetrofit().create(clazz);
    }

    public UserApiService getUserApiService() {
        if(userApiService == null) {
            userApiService = getService(UserApiService.class);
        }
        return userApiService;
    }

    public PersonApiService getPersonService() {
        if(personApiService == null) {
            personApiService = getService(PersonApiService.class);
        }
        return personApiService;
    }

    public ContentApiService getContentService() {
        if(service == null) {
           service = getService(ContentApiService.class);
        }
        return service;
    }

    public WorkFlowApiService getWorkFlowAPiService() {
        if(workFlowApiService == null) {
            workFlowApiService = getService(WorkFlowApiService.class);
        }
        return workFlowApiService;
    }
}
