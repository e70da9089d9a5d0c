package com.sylefen.saas_reconfiguration.lib.kj;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the @BindView fields of a screen (activity or fragment) from its root view.
 */
public final class ViewInjector {

    private ViewInjector() {
    }

    /**
     * Sets each @BindView field of target (and of its superclasses) to root.findViewById(id); with
     * click = true the target, which must then be a View.OnClickListener, handles the view's clicks.
     */
    public static void inject(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = root.findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bind.click() && view != null) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
    }
}
