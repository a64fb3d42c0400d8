/*
 * Room data-access contract for the draw and unlock tables. It offers replace-on-conflict inserts,
 * deleting and counting draw rows by tattooId, and reading every row of either table.
 */
package macos.howtodraw.drawings.DatabaseHandler;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DrawDao {

    /**
     * REPLACE overwrites only on a primary-key clash, so an Id of 0 inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(Draw d);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUnlockItem(unlock d);

    @Query("DELETE FROM draw WHERE tattooId = :id")
    void delete(String id);

    @Query("SELECT * FROM draw")
    List<Draw> getAll();

    @Query("SELECT * FROM unlock")
    List<unlock> getUnlocks();

    @Query("SELECT COUNT(*) FROM draw WHERE tattooId = :id")
    int getBookMarked(String id);
}
