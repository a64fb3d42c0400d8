package macos.howtodraw.drawings.DatabaseHandler;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "unlock")
public class unlock {
    /**
     * An id of 0 is inserted as NULL, so SQLite assigns a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String tattooId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTattooId() {
        return tattooId;
    }

    public void setTattooId(String tattooId) {
        this.tattooId = tattooId;
    }
}
