/*
 * One row of the home feed, pairing a category's id and name with the drawings listed under it.
 */
package macos.howtodraw.drawings.getset;

import java.util.ArrayList;

/**
 * One row of the home feed: a category and the drawings shown in it.
 */
public class homeGetSet {
    private String categoryId;
    private String categoryName;
    /**
     * Holds the list reference as it was set; it is null until setItemData is called.
     */
    private ArrayList<itemGetSet> itemData;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<itemGetSet> getItemData() {
        return itemData;
    }

    public void setItemData(ArrayList<itemGetSet> itemData) {
        this.itemData = itemData;
    }
}
