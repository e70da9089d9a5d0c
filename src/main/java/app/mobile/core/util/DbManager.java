package app.mobile.core.util;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/** The app's database. The start opens it (init) before anything reads or writes it. */
public class DbManager {

    private static LiteOrm orm;
    private static Context openedFor;

    /** Opens the database once for the application; each screen calls it. */
    public static void init(Context context) {
        if (orm == null || openedFor != context.getApplicationContext()) {
            openedFor = context.getApplicationContext();
            orm = LiteOrm.newSingleInstance(openedFor, "app.db");
        }
    }

    public static LiteOrm getOrm() {
        return orm;
    }
}
