package com.fenvetro.gui.cursor;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** The language is set before CursorInfo loads; surefire runs this class in a JVM of its own. */
public class CursorInfoTaiwanTest {

    @BeforeClass
    public static void setLanguage() {
        Locale.setDefault(Locale.TAIWAN);
    }

    @Test
    public void customImagesComeFromIconsTW() {
        assertEquals("icons_TW/buyCursor.png", CursorInfo.TOS_BUY.getCursor().getName());
    }

}
