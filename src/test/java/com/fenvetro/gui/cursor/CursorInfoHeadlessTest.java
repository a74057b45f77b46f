package com.fenvetro.gui.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Cursor;

import org.junit.BeforeClass;
import org.junit.Test;

/** Headless mode, set before anything touches AWT; surefire runs this class in a JVM of its own. */
public class CursorInfoHeadlessTest {

    @BeforeClass
    public static void goHeadless() {
        System.setProperty("java.awt.headless", "true");
    }

    @Test
    public void customEntriesHaveNoCursorAndNullFindsTheLastOfThem() {
        assertNull(CursorInfo.TOS_BUY.getCursor());
        assertEquals(32, CursorInfo.TOS_BUY.getImage().getWidth());
        assertSame(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR), CursorInfo.HAND_CURSOR.getCursor());
        assertSame(CursorInfo.TOS_REPLACE_STRATEGY, CursorInfo.findByCursor(null));
    }

}
