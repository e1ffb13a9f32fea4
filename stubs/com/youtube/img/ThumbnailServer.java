// Stand-in for YouTube's thumbnail server (https://img.youtube.com/vi/<video id>/<name>.jpg), which
// cannot be reached here. It knows the videos whose image <video id>.jpg lies in the folder the system
// property "youtube.thumbnails.dir" names (default target/youtube-thumbnails) and answers every
// thumbnail name of such a video with that image; 404 for any other video. The host (Start and the
// tests) routes img.youtube.com to it, as a device's network would reach the real server.
package com.youtube.img;

import java.io.File;
import java.net.URL;

import localhost.FileServer;

public final class ThumbnailServer {

    public static final String HOST = "img.youtube.com";

    private ThumbnailServer() {
    }

    /** Where this stand-in answers the thumbnail URL url. */
    public static URL route(URL url) {
        String[] parts = url.getPath().split("/");
        String videoId = parts.length == 4 && parts[1].equals("vi") ? parts[2] : "";
        return FileServer.url(new File(System.getProperty("youtube.thumbnails.dir", "target/youtube-thumbnails")),
                videoId + ".jpg");
    }
}
