package com.sylefen.manager_cjzq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: {@code mvn -q test -Dtest=AppStart}, with
 * {@code -Dscreen=SimpleClassName} and {@code -Dextras=name:type=value,...} (type: string, int,
 * long, boolean, or a Serializable class's full name with the value as JSON, "{base}" in it the
 * stand-in's URL) to open another screen. Prints each visible view and saves
 * target/screens/&lt;Screen&gt;.png. Not a test: surefire's default includes don't match it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String base = Platform.start();
        String screen = System.getProperty("screen", "MainActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass(screen));
        String extras = System.getProperty("extras", "");
        // Splits only at commas followed by name, an optional ":type" and "=", so commas inside a
        // JSON value stay in the value. For example, a=1,u:x.User={"a":1,"b":2} splits into two
        // extras, because the comma before "b" is followed by a quote. When the property is empty
        // the split yields one empty string, which is skipped.
        for (String extra : extras.split(",(?=\\w+(:[\\w.]+)?=)")) {
            if (extra.isEmpty()) {
                continue;
            }
            // The name and type come from the text before the first '=', and the value is
            // everything after it, so the value may itself contain '='. When no ":type" is given,
            // the value is put as a string.
            String[] nameType = extra.substring(0, extra.indexOf('=')).split(":");
            String value = extra.substring(extra.indexOf('=') + 1);
            String type = nameType.length > 1 ? nameType[1] : "string";
            switch (type) {
                case "long": intent.putExtra(nameType[0], Long.parseLong(value)); break;
                case "int": intent.putExtra(nameType[0], Integer.parseInt(value)); break;
                case "boolean": intent.putExtra(nameType[0], Boolean.parseBoolean(value)); break;
                case "string": intent.putExtra(nameType[0], value); break;
                default: intent.putExtra(nameType[0], (Serializable) new Gson().fromJson(value.replace("{base}", base), Class.forName(type)));
            }
        }
        // asSubclass fails if the manifest entry is not an Activity. setup() takes the activity
        // through create, start, resume and visible before the looper is settled.
        Activity activity = Robolectric.buildActivity(screenClass(screen).asSubclass(Activity.class), intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getName());
        print(root, "");
        // Bitmap.createBitmap rejects a zero size, so an unmeasured root still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + screen + ".png");
        // Creates target/screens when it is missing, so the stream below can open the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Saved " + out.getPath());
    }

    /** Runs the main looper until the replies of the stand-in are in. */
    static void settle() throws InterruptedException {
        // Waits a fixed time with no condition: 30 rounds of idling and a 50 ms sleep give about
        // 1.5 s. The last idle runs whatever was posted during the final sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Class<?> screenClass(String simpleName) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Matching on "." plus the simple name avoids a suffix clash, so "MainActivity" does not
        // match "OtherMainActivity". The first matching manifest entry wins.
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.endsWith("." + simpleName)) {
                return Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("No screen named " + simpleName + " in the manifest");
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with an id is labelled "#" plus its resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids that are not resource entries make this lookup throw, so the numeric id is
            // printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
