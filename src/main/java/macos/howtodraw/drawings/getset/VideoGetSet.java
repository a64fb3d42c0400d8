/*
 * Holds either a video category or a single video for the tutorial screens, with every value kept
 * as the text the server sends. The catId and catImage fields describe categories, while
 * VidCatWise fills the video fields from the keys id, title, category_name, likes, views,
 * thumbnail, is_image, media_link and video. Counts such as likes and views stay strings and are
 * never parsed.
 */
package macos.howtodraw.drawings.getset;

/**
 * A video category or a video of the tutorial screens, with the fields the server sends for it.
 */
public class VideoGetSet {
    private String catId;
    private String catName;
    private String catImage;
    /**
     * Filled from the server's "id" key for each video.
     */
    private String vidId;
    private String title;
    private String likes;
    /**
     * Filled from "views"; it is a count kept as text.
     */
    private String view;
    private String thumbnail;
    /**
     * The raw "is_image" value, stored unconverted.
     */
    private String is_image;
    /**
     * Filled from "media_link"; VideoPlayer plays a mediaLink extra as given.
     */
    private String medialink;
    private String video;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public String getVidId() {
        return vidId;
    }

    public void setVidId(String vidId) {
        this.vidId = vidId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIs_image() {
        return is_image;
    }

    public void setIs_image(String is_image) {
        this.is_image = is_image;
    }

    public String getMedialink() {
        return medialink;
    }

    public void setMedialink(String medialink) {
        this.medialink = medialink;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
