package com.pelrorex.repository;

import com.pelrorex.data.model.request.StoryRequest;
import com.pelrorex.data.model.response.StoryResponse;

import io.reactivex.Single;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018" +
        "\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020" +
        "\u00070\u00062\u0006\u0010\b\u001a\u00020\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {
        "Lcom/pelrorex/data/source/remote/StoryRepository;",
        "Lcom/pelrorex/data/source/remote/SearchRepositoryDataSource;",
        "dailyCuttingService",
        "Lcom/pelrorex/data/source/remote/DailyCuttingService;",
        "(Lcom/pelrorex/data/source/remote/DailyCuttingService;)V",
        "fetchStories",
        "Lio/reactivex/Single;",
        "Lcom/pelrorex/data/model/response/StoryModelResponse;",
        "storyRequestModel",
        "Lcom/pelrorex/data/model/request/StoryRequestModel;",
        "app_release"
})
public final class StoryRemoteSource {
    private ApiClient dailyCuttingService;

    public StoryRemoteSource(ApiClient dailyCuttingService) {
        this.dailyCuttingService = dailyCuttingService;
    }

    public Single<StoryResponse> fetchStories(StoryRequest storyRequest) {
        return dailyCuttingService.fetchStories(storyRequest);
    }
}
