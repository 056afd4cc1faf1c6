/*
 * Declares the stories call as a Retrofit POST to the path api/stories, resolved against the base
 * URL, with a StoryRequest sent as the JSON body and a Single of StoryResponse returned. Companion
 * builds the proxy lazily with a Gson converter and the RxJava2 call adapter. getInstance is
 * synchronized, so concurrent first calls still build only one client.
 */
package com.pelrorex.repository;

import com.pelrorex.data.model.request.StoryRequest;
import com.pelrorex.data.model.response.StoryResponse;
import com.pelrorex.utils.UrlUtils;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The stories API, built once on the base-URL setting.
 */
public interface ApiClient {
    @POST("api/stories")
    Single<StoryResponse> fetchStories(@Body StoryRequest storyRequest);

    final class Companion {
        private static ApiClient instance;

        private Companion() {
        }

        public static synchronized ApiClient getInstance() {
            if (instance == null) {
                // The base URL is read only on this first call. Retrofit rejects a base URL whose
                // path does not end in a slash.
                instance = new Retrofit.Builder()
                        .baseUrl(UrlUtils.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(ApiClient.class);
            }
            return instance;
        }
    }
}
