/*
 * Runs StoryPresenter against the test server with a recording StoryView. fetch() attaches a new
 * presenter, starts the fetch, and idles the main looper until the view has seen the three calls
 * of a success or the two of a failure. The view checks that the parser and the cache already hold
 * the list before it is told. The tests check the order of calls, the ids and URLs built from the
 * server data, and how the PLAY_LIST_ID config value changes the outcome.
 */
package com.pelrorex.ui.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkManager;

import com.pelrorex.TestHost;
import com.pelrorex.cache.StoryCacheManager;
import com.pelrorex.model.JsonParser;
import com.pelrorex.remoteconfig.RemoteConfigManager;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.ui.story.StoryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final List<List<VideoModel>> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Providers and server must be up before RemoteConfigManager.initialize, which the
        // presenter reads.
        TestHost.startProviders();
        TestHost.startServer();
        RemoteConfigManager.initialize(ok -> { });
        // Clears the parser and the cache so a list seen later can only come from this test's
        // fetch.
        JsonParser.getInstance().setVideoModelList(null);
        StoryCacheManager.getInstance().setStories(new ArrayList<>());
    }

    private void fetch() throws Exception {
        calls.clear();
        got.clear();
        StoryPresenter presenter = new StoryPresenter();
        presenter.onAttach(new StoryView() {
            public void showLoading() { calls.add("showLoading"); }
            public void hideLoading() { calls.add("hideLoading"); }
            public void showError(String m) { calls.add("showError"); }
            public void onStoryFetchCompleted(List<VideoModel> list) {
                // The same list object must already be in the parser when the view is told.
                assertSame(list, JsonParser.getInstance().getVideoModelList());
                StoryCacheManager.getInstance().onStoryIndexChanged(3); // throws unless the cache has the list
                got.add(list);
                calls.add("completed");
            }
        });
        presenter.fetchStories();
        // Waits for three calls on success, or two once showError has arrived, idling up to 500
        // times (about 10 s).
        for (int i = 0; i < 500 && calls.size() < 2 + (calls.contains("showError") ? 0 : 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Let WorkManager finish the probe's queuing within this test.
        WorkManager.getInstance().getWorkInfosByTag("").get();
    }

    @Test
    public void fetchBuildsStoriesFromServerAndStoresThemBeforeTellingView() throws Exception {
        fetch();
        // hideLoading arrives before completed, so the spinner is gone when stories are delivered.
        assertEquals(List.of("showLoading", "hideLoading", "completed"), calls);
        List<String> ids = new ArrayList<>(), urls = new ArrayList<>(), images = new ArrayList<>();
        for (VideoModel m : got.get(0)) {
            ids.add("" + m.getId());
            urls.add(m.getUrl());
            images.add(m.getImageUrl());
        }
        String base = "http://localhost:8089/media/story";
        assertEquals(List.of("1", "2", "3", "4"), ids);
        assertEquals(List.of(base + "1.mpd", base + "2.mpd", base + "3.mpd", base + "4.mpd"), urls);
        // Story 2's thumbnail wins over its photo element; story 3, without one, takes its first photo with a URL.
        assertEquals(List.of(base + "1.png", base + "2.png", base + "3.png", base + "4.png"), images);
    }

    @Test
    public void playlistZeroFallsBackToDefaultAndUnknownPlaylistReachesShowError() throws Exception {
        // A value of 0 falls back to the default playlist of four stories.
        TestHost.serveConfig("PLAY_LIST_ID", "0");
        fetch();
        assertEquals(4, got.get(0).size());
        TestHost.serveConfig("PLAY_LIST_ID", "9");
        fetch();
        // An unknown playlist gives showError with no hideLoading and no completed.
        assertEquals(List.of("showLoading", "showError"), calls);
        // Restores playlist 1 for the tests that follow.
        TestHost.serveConfig("PLAY_LIST_ID", "1");
    }
}
