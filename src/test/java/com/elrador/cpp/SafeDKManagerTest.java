/*
 * Checks that the SafeDK user id is a UUID in standard form and that a second call returns the
 * same id, not a new one.
 */
package com.elrador.cpp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SafeDKManagerTest {

    @Test
    public void userIdIsOneIdKept() {
        GameHarness.start();
        String id = SafeDKManager.cpp_getUserId();
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, SafeDKManager.cpp_getUserId());
    }
}
