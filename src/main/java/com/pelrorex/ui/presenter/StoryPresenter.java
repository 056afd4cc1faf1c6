/*
 * Fetches stories through an interactor from StoryInteractorFactory and turns the response into
 * VideoModel objects. On success it hides loading, stores the list in the JsonParser and
 * StoryCacheManager singletons, then hands it to the view; on failure it shows the error message.
 * The view may be absent, so each use re-reads getView and checks for null.
 */
package com.pelrorex.ui.presenter;

import com.pelrorex.cache.StoryCacheManager;
import com.pelrorex.model.JsonParser;
import com.pelrorex.data.model.response.StoryElement;
import com.pelrorex.data.model.response.StoryItem;
import com.pelrorex.data.model.response.StoryResponse;
import com.pelrorex.data.model.response.StoryVideo;
import com.pelrorex.extensions.RxExtensions;
import com.pelrorex.ui.presenter2.BasePresenter;
import com.pelrorex.ui.interactor.StoryInteractor;
import com.pelrorex.ui.interactor.StoryInteractorFactory;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.ui.story.StoryView;
import com.pelrorex.utils.UrlUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public final class StoryPresenter extends BasePresenter<StoryView> {
    private StoryInteractor storyInteractor = StoryInteractorFactory.INSTANCE.provideStoryInteractor();
    
    public final void fetchStories() {
        StoryView storyView = getView();
        if (storyView != null) {
            storyView.showLoading();
        }
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        Single<List<VideoModel>> stories = storyInteractor.fetchStories().map(new Function<StoryResponse, List<VideoModel>>() {
            @Override
            public List<VideoModel> apply(StoryResponse response) {
                // A non-200 status or missing data throws a new NullPointerException inside map,
                // which routes to the error consumer; that exception carries no message, so
                // showError receives null.
                if (response.getStatusCode() != HttpURLConnection.HTTP_OK || response.getData() == null) {
                    throw new NullPointerException();
                }
                return buildVideoList(response.getData());
            }
        });
        compositeDisposable.add(RxExtensions.applySchedulers(stories).subscribe(new Consumer<List<VideoModel>>() {
            @Override
            public final void accept(List<VideoModel> list) {
                // The view is re-read because it may have detached while the request was running.
                StoryView storyView = getView();
                if (storyView != null) {
                    storyView.hideLoading();
                }
                // The list is stored before the view is notified, so code run from
                // onStoryFetchCompleted that reads JsonParser, such as AppNavPresenter's
                // constructor, gets this list.
                JsonParser jsonParser = JsonParser.getInstance();
                jsonParser.setVideoModelList(list);
                StoryCacheManager cacheManager = StoryCacheManager.getInstance();
                cacheManager.setStories(list);
                StoryView completedView = getView();
                if (completedView != null) {
                    completedView.onStoryFetchCompleted(list);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                StoryView storyView = getView();
                if (storyView != null) {
                    storyView.showError(throwable.getMessage());
                }
            }
        }));
    }
    
    private final List<VideoModel> buildVideoList(List<StoryItem> data) {
        List<VideoModel> videoList = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            StoryItem item = data.get(i);
            // The thumbnail is used only when the item has both a video and a thumbnail; otherwise
            // the first photo element's URL is used.
            String photoUrl = item.getVideo() != null && item.getThumbnail() != null ? UrlUtils.getFullUrl(item.getThumbnail()) : getPhotoUrl(item);
            StoryVideo video = item.getVideo();
            // Items without a video URL are dropped, so 5 items with 2 lacking a URL yield 3
            // models.
            if ((video != null ? video.getUrl() : null) != null) {
                String videoUrl = UrlUtils.getFullUrl(item.getVideo().getUrl());
                int id = item.getId();
                videoList.add(new VideoModel(id, videoUrl, false, photoUrl));
            }
        }
        return videoList;
    }
    
    private final String getPhotoUrl(StoryItem data) {
        String photoUrl = null;
        // An item with no element list yields an empty string rather than null.
        if ((data != null ? data.getElements() : null) == null) {
            return "";
        }
        for (StoryElement element : data.getElements()) {
            // Elements that are not photos, or have no URL, are skipped. The first photo's URL is
            // returned.
            if (!"photo".equals(element.getType()) || element.getUrl() == null) {
                continue;
            }
            return UrlUtils.getFullUrl(element.getUrl());
        }
        // Reached only when no element is a photo with a URL, so the result is null.
        return photoUrl;
    }
    
    public StoryPresenter() {
        super();
    }
}
