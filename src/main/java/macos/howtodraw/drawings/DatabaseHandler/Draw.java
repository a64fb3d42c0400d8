package macos.howtodraw.drawings.DatabaseHandler;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "draw")
public class Draw {
    /**
     * If left at 0, the insert binds nullif(0, 0), which is NULL, so SQLite assigns a fresh key.
     */
    @PrimaryKey(autoGenerate = true)
    private int Id;

    private int tattooId;

    private String tattooName;

    private Boolean isView;
    private Boolean isLike;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getTattooId() {
        return tattooId;
    }

    public void setTattooId(int tattooId) {
        this.tattooId = tattooId;
    }

    public String getTattooName() {
        return tattooName;
    }

    public void setTattooName(String tattooName) {
        this.tattooName = tattooName;
    }

    public Boolean getView() {
        return isView;
    }

    public void setView(Boolean view) {
        isView = view;
    }

    public Boolean getLike() {
        return isLike;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }
}
