/*
 * Checks what the cursor table does when an image under icons cannot be read. A fresh copy of the
 * class is loaded with a temporary folder searched first, so its static setup reads a cut-off buy
 * image and a 1x1 noCursor image. A handler on the class's named logger collects what it logs. The
 * buy entry is expected to fall back to the 1x1 image, with exactly one error that carries an
 * IOException.
 */
package com.fenvetro.gui.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CursorInfoFallbackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUnreadableImageIsLoggedAndReplacedByNoCursor() throws Exception {
        // Ahead of the library's classes: a buy image cut off after the PNG signature, and a 1x1 noCursor.png.
        File icons = new File(folder.getRoot(), "com/fenvetro/gui/cursor/icons");
        assertTrue(icons.mkdirs());
        Files.write(new File(icons, "buyCursor.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", new File(icons, "noCursor.png"));
        List<LogRecord> records = new ArrayList<>();
        // The handler must be attached before the class initializes, since the error is logged
        // during static setup; a logger looked up by the same name is the one the fresh copy logs
        // to.
        Logger logger = Logger.getLogger(CursorInfo.class.getName());
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        URL classes = CursorInfo.class.getProtectionDomain().getCodeSource().getLocation();
        // The platform loader as parent keeps the test's already loaded CursorInfo out, so the
        // class is defined and initialized anew, and the temporary folder is searched before the
        // real classes when resources are found.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {folder.getRoot().toURI().toURL(), classes},
                ClassLoader.getPlatformClassLoader())) {
            Class<?> cursorInfo = Class.forName(CursorInfo.class.getName(), true, loader);
            // Reflection is needed because this class is a different type from the CursorInfo the
            // test compiled against, so a cast to it would fail.
            Object buy = cursorInfo.getField("TOS_BUY").get(null);
            assertEquals(1, ((BufferedImage) cursorInfo.getMethod("getImage").invoke(buy)).getWidth());
        }
        assertEquals(1, records.size());
        assertEquals("Error loading resource: icons/buyCursor.png", records.get(0).getMessage());
        assertTrue(records.get(0).getThrown() instanceof IOException);
    }

}
