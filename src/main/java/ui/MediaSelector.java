package ui;

import java.util.ArrayList;
import java.util.List;

import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.VideoInfo;

/**
 * Helpers for finding video media in a tweet.
 */
public final class MediaSelector {
    /**
     * Returns the first video media element in a tweet
     */
    public static MediaEntity findVideoMedia(Tweet tweet){
        // Entities media come before extended entities media, so when both list a video, the first
        // one wins. A null tweet throws.
        List<MediaEntity> mediaEntities = new ArrayList<>();
        if (tweet.entities != null && tweet.entities.media != null) {
            mediaEntities.addAll(tweet.entities.media);
        }

        if (tweet.extendedEntities != null && tweet.extendedEntities.media != null) {
            mediaEntities.addAll(tweet.extendedEntities.media);
        }

        MediaEntity media = null;
        for (MediaEntity newMedia : mediaEntities) {
            if (newMedia.type != null && isVideoMedia(newMedia)) {
                media = newMedia;
                break;
            }
        }

        // Null when neither list holds a video or animated GIF.
        return media;
    }

    /**
     * Returns a video variant of the media that is an MPEG stream or MP4.
     */
    public static VideoInfo.Variant findVideoVariant(MediaEntity mediaEntity){
        // mediaEntity.videoInfo must not be null. The first HLS playlist or MP4 variant in list
        // order is returned, or null if none matches.
        for (VideoInfo.Variant videoVariant : mediaEntity.videoInfo.variants) {
            if ("application/x-mpegURL".equals(videoVariant.contentType) || "video/mp4".equals(videoVariant.contentType)) {
                return videoVariant;
            }
        }

        return null;
    }

    /**
     * Returns whether the media entity is a video or an animated GIF.
     */
    public static boolean isVideoMedia(MediaEntity mediaEntity) {
        // The comparison is exact and case-sensitive; a null type gives false.
        return "video".equals(mediaEntity.type) || "animated_gif".equals(mediaEntity.type);
    }
}
