package com.fenvetro.gui.cursor;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** The language is set before CursorInfo loads; surefire runs this class in a JVM of its own. */
public class CursorInfoChinaTest {

    @BeforeClass
    public static void setLanguage() {
        Locale.setDefault(Locale.CHINA);
    }

    @Test
    public void customImagesComeFromIconsCN() {
        assertEquals("icons_CN/buyCursor.png", CursorInfo.TOS_BUY.getCursor().getName());
    }

}
