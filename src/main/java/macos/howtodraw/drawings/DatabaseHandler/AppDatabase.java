package macos.howtodraw.drawings.DatabaseHandler;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Draw.class, unlock.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract DrawDao drawDao();

    /**
     * One instance serves the whole app. The screens query it on the main thread, so that is
     * allowed.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "drawings-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
