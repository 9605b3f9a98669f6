/*
 * Gives the tests one way to start the activity, find its content view, read logs by tag and reset
 * a bridge's static instance.
 */
package com.elrador.cpp;

import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the game's activity as the program does, and reads back what was logged. */
final class GameHarness {

    /**
     * setup() runs the activity through create, start and resume, so onCreate has set mainActivity
     * by the time this returns.
     */
    static AppActivity start() { return Robolectric.buildActivity(AppActivity.class).setup().get(); }

    static ViewGroup content() { return AppActivity.mainActivity.findViewById(android.R.id.content); }

    /** The lines under a tag; "NativeGame" holds what the game's native side received. */
    static List<String> lines(String tag) {
        // Messages come in the order they were logged; Robolectric clears ShadowLog between tests,
        // so only this test's lines come back.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Drops a bridge's process-wide instance, so that a test starts from the program's first state. */
    static void forget(Class<?> bridge) throws ReflectiveOperationException {
        // The bridge must declare a field named instance, or this throws NoSuchFieldException;
        // set(null, null) works because the field is static.
        Field instance = bridge.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
