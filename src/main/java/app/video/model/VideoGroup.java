/*
 * Pairs a title with a list of Video items; the list reference is stored as given, so the caller's
 * later changes show through.
 */
package app.video.model;

import com.sylefen.saas_reconfiguration.function.video.bean.Video;

import java.util.List;

public class VideoGroup {

    public String title;

    public List<Video> videos;

    public VideoGroup(String title, List<Video> videos) {
        this.title = title;
        this.videos = videos;
    }

    public String getTitle() {
        return title;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
