/*
 * View contract for story screens, with a callback receiving the fetched video list.
 */
package com.pelrorex.ui.story;

import com.pelrorex.ui.base.view.BaseView;
import com.pelrorex.ui.model.VideoModel;

import java.util.List;

public interface StoryView extends BaseView {
    void onStoryFetchCompleted(List<VideoModel> videoList);
}
