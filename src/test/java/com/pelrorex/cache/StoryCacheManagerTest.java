/*
 * Robolectric tests for StoryCacheManager's WorkManager downloads, run against the local stories
 * server that TestHost starts. One test queues the first-story download and supplies the network
 * state and job start the platform would normally provide. It waits for the unique work to
 * succeed, then compares the cached file byte for byte with the served one. The other test reads
 * the input of each newly added AVCacheWorker WorkSpec to see which neighbour URLs an index change
 * queues, and with what priority.
 */
package com.pelrorex.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.pelrorex.TestHost;
import com.pelrorex.ui.model.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class StoryCacheManagerTest {
    /**
     * Port 8089 matches TestHost.PORT. The server serves stubs/stories, so media/story1.mpd is the
     * file stubs/stories/media/story1.mpd.
     */
    private static final String MEDIA = "http://localhost:8089/media/";

    @Before
    public void setUp() throws Exception {
        // WorkManager must start through its content provider before StoryCacheManager queues any
        // work.
        TestHost.startProviders();
        TestHost.startServer();
    }

    private static List<VideoModel> stories(String... names) {
        List<VideoModel> list = new ArrayList<>();
        // Ids follow the list position (0, 1, 2 …), and no image url is set.
        for (String n : names) list.add(new VideoModel(list.size(), MEDIA + n + ".mpd", false, null));
        return list;
    }

    @Test
    public void firstStoryIsDownloadedIntoMediaCache() throws Exception {
        String url = MEDIA + "story1.mpd";
        Cache cache = MediaCache.getInstance().getCache(RuntimeEnvironment.getApplication());
        // Removes any earlier cached copy so that a match proves a fresh download.
        cache.removeKey(url);
        StoryCacheManager.getInstance().setStories(stories("story1", "story2"));
        LiveData<List<WorkInfo>> work = StoryCacheManager.getInstance().cacheFirstStory();
        // The OS's part, missing under Robolectric: a validated network, and the job started.
        WorkManagerImpl wm = WorkManagerImpl.getInstance();
        List<WorkInfo> queued = wm.getWorkInfosForUniqueWork("download_first_story_work").get();
        Trackers.getInstance(wm.getApplicationContext(), wm.getWorkTaskExecutor()).getNetworkStateTracker()
                .setState(new NetworkState(true, true, false, true));
        for (WorkInfo w : queued) wm.startWork(w.getId().toString());
        // LiveData updates only while it has an observer; an empty observer keeps it active.
        work.observeForever(w -> { });
        // Polls up to 500 times at 20 ms each, about 10 seconds, and drains the main looper each
        // time so that LiveData posts arrive.
        for (int i = 0; i < 500 && !done(work.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done(work.getValue()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/stories/media/story1.mpd")),
                Files.readAllBytes(cache.getContentFile(url).toPath()));
    }

    private static boolean done(List<WorkInfo> w) {
        // Done means exactly one WorkInfo exists and it has succeeded.
        return w != null && w.size() == 1 && w.get(0).getState() == WorkInfo.State.SUCCEEDED;
    }

    @Test
    public void indexChangeQueuesNeighboursPreviousFirst() throws Exception {
        StoryCacheManager.getInstance().setStories(stories("n0", "n1", "n2", "n3"));
        // With four stories, index 1 expects n0 at priority 2 and n2 at priority 1. Each end index
        // expects a single neighbour at priority 1.
        assertEquals(Map.of(MEDIA + "n0.mpd", 2, MEDIA + "n2.mpd", 1), queued(1));
        assertEquals(Map.of(MEDIA + "n1.mpd", 1), queued(0));
        assertEquals(Map.of(MEDIA + "n2.mpd", 1), queued(3));
    }

    /**
     * Counts only work added by this call, by taking the difference of the id sets before and
     * after.
     */
    private static Map<String, Integer> queued(int index) throws Exception {
        Set<UUID> before = ids();
        StoryCacheManager.getInstance().onStoryIndexChanged(index);
        Map<String, Integer> urls = new HashMap<>();
        for (UUID id : ids()) {
            if (before.contains(id)) continue;
            Data in = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance()
                    .getWorkDatabase().workSpecDao().getWorkSpec(id.toString()).input).get();
            // A missing priority reads as 0.
            urls.put(in.getString("download_url"), in.getInt("download_priority", 0));
        }
        return urls;
    }

    // Also waits for WorkManager's earlier operations, which run in order before this query.
    private static Set<UUID> ids() throws Exception {
        Set<UUID> ids = new HashSet<>();
        // WorkManager tags each request with its worker's class name by default, so this tag finds
        // every AVCacheWorker.
        for (WorkInfo w : WorkManager.getInstance().getWorkInfosByTag(AVCacheWorker.class.getName()).get()) ids.add(w.getId());
        return ids;
    }
}
