/*
 * Exercises the Room database that holds bookmarked drawings and unlocks, on a Robolectric
 * application context. The test resets the AppDatabase singleton, then writes and reads through
 * one DrawDao: generated keys, replacing a row by its key, counting and deleting by tattoo id, and
 * unlock rows. Finally it opens the database file by name a second time to show that the writes
 * were persisted.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import java.lang.reflect.Field;
import java.util.List;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.Draw;
import macos.howtodraw.drawings.DatabaseHandler.DrawDao;
import macos.howtodraw.drawings.DatabaseHandler.unlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void drawsAndUnlocksAreKeptAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // as on a fresh install: no instance yet, no file
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        // The field is private and static. Clearing it makes getAppDatabase build a new instance
        // instead of returning one left by an earlier test.
        instance.setAccessible(true);
        instance.set(null, null);
        DrawDao dao = AppDatabase.getAppDatabase(context).drawDao();
        assertTrue(dao.getAll().isEmpty());

        Draw cat = new Draw();
        cat.setTattooId(1);
        cat.setTattooName("Cat");
        dao.insertItem(cat);
        dao.insertItem(cat);
        List<Draw> all = dao.getAll();
        // Id 0 gets a new key each time; unset flags stay null
        assertEquals(2, all.size());
        assertNotEquals(all.get(0).getId(), all.get(1).getId());
        assertNull(all.get(0).getView());
        assertNull(all.get(0).getLike());
        // getBookMarked counts rows by tattoo id, so the two copies of Cat count 2.
        assertEquals(2, dao.getBookMarked("1"));

        Draw replaced = all.get(1);
        replaced.setTattooId(2);
        replaced.setView(true);
        replaced.setLike(false);
        // This row already carries a generated id, so the insert overwrites it. The size stays 2,
        // and only one row still has tattoo id 1.
        dao.insertItem(replaced);
        all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals(2, all.get(1).getTattooId());
        assertEquals(Boolean.TRUE, all.get(1).getView());
        assertEquals(Boolean.FALSE, all.get(1).getLike());
        assertEquals(1, dao.getBookMarked("1"));

        // delete removes rows by tattoo id, not by key.
        dao.delete("1");
        assertEquals(0, dao.getBookMarked("1"));
        assertEquals(1, dao.getAll().size());

        unlock first = new unlock();
        first.setTattooId("5");
        dao.insertUnlockItem(first);
        // Both inserts of the same unlock are kept, so the list holds two rows for tattoo id 5.
        dao.insertUnlockItem(first);
        List<unlock> unlocks = dao.getUnlocks();
        assertEquals(2, unlocks.size());
        assertEquals("5", unlocks.get(1).getTattooId());

        // the next start opens the same file, and finds what was written
        AppDatabase again = Room.databaseBuilder(context, AppDatabase.class, "drawings-database")
                .allowMainThreadQueries().build();
        // Room refuses queries on the main thread unless allowMainThreadQueries is set, and this
        // test runs on it.
        assertEquals("Cat", again.drawDao().getAll().get(0).getTattooName());
        assertEquals(2, again.drawDao().getUnlocks().size());
        again.close();
    }
}
