package com.sylefen.manager_cjzq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import api.urls.ApiEndpoints;
import com.google.gson.JsonObject;
import core.common.app.data.user.UserManager;
import java.util.function.BooleanSupplier;
import stub.platform.PlatformStub;

/** The platform stand-in for the start and the tests. */
public final class Platform {

    /**
     * Starts the stand-in (once per JVM), puts its store back to the seed, points ApiEndpoints'
     * hosts at it and signs its user in, as the login would. Returns the base URL.
     */
    public static String start() {
        String base = PlatformStub.start();
        PlatformStub.reset();
        try {
            // Screens of earlier tests are never destroyed: a new bus keeps them from hearing this test's events.
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ApiEndpoints.apiHostPrimary = base;
        ApiEndpoints.apiHostAlternate = base;
        ApiEndpoints.apiHostSecure = base;
        ApiEndpoints.platformHost = base;
        ApiEndpoints.platformStreamHost = base;
        JsonObject user = PlatformStub.get().store.object("user");
        UserManager.signIn(user.get("userId").getAsString(), user.get("userName").getAsString());
        return base;
    }

    /** Runs the main looper until the condition holds or about 5 s have passed; returns the condition. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
