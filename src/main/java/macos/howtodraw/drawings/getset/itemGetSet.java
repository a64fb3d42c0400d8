/*
 * One drawing as the list screens show it. The id, name, image file name, likes, views and status
 * are all kept as the text the server sends, and the locked flag is a boolean. Its tattooId is
 * text, while Detail parses it to an int before storing a bookmark.
 */
package macos.howtodraw.drawings.getset;

/**
 * One drawing as the lists show it: its id, name, image and counters as the server sends them.
 */
public class itemGetSet {
    /**
     * Must be decimal digits for Detail's bookmark insert, which parses it with Integer.parseInt.
     */
    private String tattooId;
    private String name;
    private String imageName;
    private String likes;
    private String views;
    private String status;
    /**
     * Defaults to false until setLocked is called.
     */
    private boolean locked;

    public String getTattooId() {
        return tattooId;
    }

    public void setTattooId(String tattooId) {
        this.tattooId = tattooId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
