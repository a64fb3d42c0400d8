/*
 * A plain holder for one drawing category, storing the id, name and image file name as strings.
 */
package macos.howtodraw.drawings.getset;

/**
 * One drawing category: its id, name and image file name.
 */
public class catGetSet {
    private String catId;
    private String catName;
    private String catImage;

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
}
