/*
 * Checks the cursor table with a display present: standard ids map to AWT's predefined cursors,
 * custom ids map to cursors built from images under icons, and both lookups return the matching
 * entry or fall back to DEFAULT.
 */
package com.fenvetro.gui.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPanel;

import org.junit.Test;

/** Runs with the display that the README's test command gives, in the default language. */
public class CursorInfoTest {

    @Test
    public void standardEntriesHoldThePredefinedCursorImageAndHotSpot() {
        // Covers every predefined type from DEFAULT_CURSOR, 0, through MOVE_CURSOR, 13, and
        // expects each entry's image to be 32 pixels wide.
        for (int type = Cursor.DEFAULT_CURSOR; type <= Cursor.MOVE_CURSOR; type++) {
            CursorInfo info = CursorInfo.findById(type);
            assertSame(Cursor.getPredefinedCursor(type), info.getCursor());
            assertEquals(32, info.getImage().getWidth());
        }
        assertEquals(new Point(0, 0), CursorInfo.DEFAULT.getHotSpot());
        assertEquals(new Point(15, 15), CursorInfo.MOVE_CURSOR.getHotSpot());
        assertEquals(new Point(11, 3), CursorInfo.HAND_CURSOR.getHotSpot());
    }

    @Test
    public void customEntriesHoldACursorMadeFromTheirImageUnderIcons() {
        // Ids 30 through 57, 28 entries, are the custom ones, and each is expected to be a
        // CUSTOM_CURSOR named by its path under icons/ with hot spot 0,0.
        for (int id = 30; id <= 57; id++) {
            CursorInfo info = CursorInfo.findById(id);
            assertEquals(id, info.getId());
            assertEquals(Cursor.CUSTOM_CURSOR, info.getCursor().getType());
            assertEquals("icons/", info.getCursor().getName().substring(0, 6));
            assertEquals(new Point(0, 0), info.getHotSpot());
            assertEquals(32, info.getImage().getWidth());
        }
        assertEquals("icons/buyCursor.png", CursorInfo.TOS_BUY.getCursor().getName());
    }

    @Test
    public void findByIdGivesTheEntryOrDefault() {
        assertSame(CursorInfo.TOS_BUY, CursorInfo.findById(33));
        // An id with no entry gives DEFAULT rather than null.
        assertSame(CursorInfo.DEFAULT, CursorInfo.findById(999));
    }

    @Test
    public void findByCursorGivesTheEntryOfAComponentsCursorOrDefault() {
        JPanel panel = new JPanel();
        for (CursorInfo info : new CursorInfo[] {CursorInfo.HAND_CURSOR, CursorInfo.TOS_BUY}) {
            panel.setCursor(info.getCursor());
            assertSame(info, CursorInfo.findByCursor(panel.getCursor()));
        }
        assertSame(CursorInfo.DEFAULT, CursorInfo.findByCursor(null));
        // A new cursor with the same image and name as TOS_BUY is still not found, so the lookup
        // matches the cursor object itself, not its name.
        Cursor unregistered = Toolkit.getDefaultToolkit().createCustomCursor(CursorInfo.TOS_BUY.getImage(),
                new Point(0, 0), "icons/buyCursor.png");
        assertSame(CursorInfo.DEFAULT, CursorInfo.findByCursor(unregistered));
    }

}
