package app.mobile.core.util;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/** The app's database. The start opens it (init) before anything reads or writes it. */
public class DbManager {

    private static LiteOrm orm;

    public static void init(Context context) {
        orm = LiteOrm.newSingleInstance(context.getApplicationContext(), "app.db");
    }

    public static LiteOrm getOrm() {
        return orm;
    }
}
