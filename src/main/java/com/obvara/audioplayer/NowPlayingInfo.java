package com.obvara.audioplayer;

/**
 * What is playing, as JavaScript set it: shown on the media session and the notification.
 * artwork is Base64 image data when base64 is true, otherwise an image URL.
 */
public class NowPlayingInfo {
    final String title;
    final String artist;
    final String album;
    final String artwork;
    final boolean base64;

    NowPlayingInfo(String title, String artist, String album, String artwork, boolean base64) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.artwork = artwork;
        this.base64 = base64;
    }
}
