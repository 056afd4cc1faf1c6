package com.pelrorex.cache;

import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pelrorex.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class schedule work for Caching with help of worker module
 * Instead of creating worker manually for caching it will help create worker requests
 * from provided url and start caching them with constraints
 * and priority of caching
 */
abstract class BaseCacheScheduler {

    // Work manager for scheduling work
    private WorkManager workManager = WorkManager.getInstance();

    // Enqueues the media as unique work and returns its work info LiveData
    LiveData<List<WorkInfo>> enqueueFirstStory(List<String> mediaToDownload) {
        // This name must match the one used with enqueueUniqueWork in enqueue, or the LiveData
        // reports no work.
        enqueue(mediaToDownload, true);
        return workManager.getWorkInfosForUniqueWorkLiveData("download_first_story_work");
    }

    // Enqueues the media as regular work
    void enqueueAll(List<String> mediaToDownload) {
        // Like enqueueFirstStory, this cancels every earlier request before queuing the new batch.
        enqueue(mediaToDownload, false);
    }

    // Main method to schedule provided url's
    private void enqueue(List<String> mediaToDownload, boolean isPriorityCaching) {
        // cancelling all previous work
        cancelInProgress();

        // building work requests
        List<OneTimeWorkRequest> requests = buildRequests(mediaToDownload);

        // Starting caching pathway
        if (requests.size() > 0){
            // REPLACE cancels any pending work under the first-story name before these requests
            // are queued.
            if (isPriorityCaching){
                workManager.enqueueUniqueWork("download_first_story_work",ExistingWorkPolicy.REPLACE,requests);
            }
            else workManager.enqueue(requests);
        }
        // Also logged when the list was empty and nothing was queued, though earlier work was
        // still cancelled.
        AppLogger.logWarning("Media_Caching", "Caching enqueued");
    }

    // Method to build all requests with priority
    // and provided with Constraint for scheduling as well
    private List<OneTimeWorkRequest> buildRequests(List<String> mediaToDownload) {
        List<OneTimeWorkRequest> requests = new ArrayList<>();
        // Priorities count down from the list size: three URLs get 3, 2 and 1, so the first URL is
        // cached ahead of the rest.
        int currentPriority = mediaToDownload.size();
        for (String url : mediaToDownload) {
            // Request for the caching worker
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AVCacheWorker.class);

            // Constraints and input data for the request
            requestBuilder.setConstraints(buildConstraints());
            requestBuilder.setInputData(buildInputData(url, currentPriority));
            requests.add(requestBuilder.build());
            --currentPriority;
        }
        return requests;
    }

    // Constraints for building request
    private Constraints buildConstraints() {
        Constraints.Builder constraintBuilder = new Constraints.Builder();
        // Workers do not start until some network connection is available.
        constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        return constraintBuilder.build();
    }

    // Providing some input data to family of workers
    private Data buildInputData(String downloadUrl, int currentPriority) {
        Data.Builder builder = new Data.Builder();
        builder.putString("download_url", downloadUrl);
        builder.putInt("download_priority", currentPriority);
        return builder.build();
    }

    // Cancelling all previous caching work
    private void cancelInProgress() {
        // cancelAllWork drops every request in this WorkManager, not just caching requests.
        workManager.cancelAllWork();
        AppLogger.logWarning("Media_Caching", "Cancelled In-Progress Caching");
    }
}
