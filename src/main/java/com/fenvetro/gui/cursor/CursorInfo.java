/*
 * Builds a fixed registry of cursors while the class initializes, and lets callers map a cursor id
 * or an AWT Cursor back to its entry. Standard entries wrap AWT predefined cursors plus a bundled
 * image. Custom entries load a localized image and turn it into an AWT custom cursor through the
 * default toolkit. Every factory registers its result in both lookup maps, and both lookups fall
 * back to DEFAULT for anything unregistered. The static fields must keep their textual order,
 * because the constants below read the logger, the maps and the path prefix while they are being
 * initialized.
 */
package com.fenvetro.gui.cursor;

import com.fenvetro.logging.Logging;
import com.fenvetro.util.SingletonLanguageController;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import sun.awt.HeadlessToolkit;

/**
 * Information about cursor set with which Window ({@link java.awt.Frame}) 
 * or Component ({@link java.awt.Component}) tied. 
 */
public final class CursorInfo {

    private static final Logging log = Logging.getLogging(CursorInfo.class);
    /**
     * Keyed by id and filled only by the private factories during class initialization, so
     * afterwards it is only read; a repeated id would replace the earlier entry.
     */
    private static final Map<Integer, CursorInfo> ID_MAP = new HashMap<>();
    /**
     * Reverse lookup for findByCursor. In headless mode every custom entry has a null cursor, and
     * since HashMap accepts a null key, each such put replaces the previous one.
     */
    private static final Map<Cursor, CursorInfo> CURSOR_MAP = new HashMap<>();
    /**
     * Resolved once during class initialization from the current language, so a later language
     * change does not switch the custom cursors to another folder.
     */
    private static final String LOCALIZED_CURSOR_PATH_PREFIX = getLocalizedCursorPathPrefix();

    /**
     * Standard entries reuse the AWT cursor type as their own id, so findById(Cursor.HAND_CURSOR)
     * yields HAND_CURSOR. The two trailing numbers become the hot spot Point; DEFAULT uses 0,0.
     */
    public static final CursorInfo DEFAULT = createStandardCursorInfo(Cursor.DEFAULT_CURSOR, Cursor.DEFAULT_CURSOR,
            "icons/defaultCursor.png");
    public static final CursorInfo CROSSHAIR = createStandardCursorInfo(Cursor.CROSSHAIR_CURSOR, Cursor.CROSSHAIR_CURSOR,
            "icons/crosshairCursor.png", 15, 15);
    public static final CursorInfo TEXT = createStandardCursorInfo(Cursor.TEXT_CURSOR, Cursor.TEXT_CURSOR,
            "icons/textCursor.png", 15, 15);
    public static final CursorInfo WAIT_CURSOR = createStandardCursorInfo(Cursor.WAIT_CURSOR, Cursor.WAIT_CURSOR,
            "icons/waitCursor.png", 15, 15);
    public static final CursorInfo SW_RESIZE = createStandardCursorInfo(Cursor.SW_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
            "icons/swResizeCursor.png", 15, 15);
    public static final CursorInfo SE_RESIZE = createStandardCursorInfo(Cursor.SE_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR,
            "icons/nwResizeCursor.png", 15, 15);
    public static final CursorInfo NW_RESIZE = createStandardCursorInfo(Cursor.NW_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR,
            "icons/nwResizeCursor.png", 15, 15);
    public static final CursorInfo NE_RESIZE = createStandardCursorInfo(Cursor.NE_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR,
            "icons/swResizeCursor.png", 15, 15);
    public static final CursorInfo N_RESIZE = createStandardCursorInfo(Cursor.N_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR,
            "icons/nResizeCursor.png", 15, 15);
    public static final CursorInfo S_RESIZE = createStandardCursorInfo(Cursor.S_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR,
            "icons/nResizeCursor.png", 15, 15);
    public static final CursorInfo W_RESIZE = createStandardCursorInfo(Cursor.W_RESIZE_CURSOR, Cursor.W_RESIZE_CURSOR,
            "icons/wResizeCursor.png", 15, 15);
    public static final CursorInfo E_RESIZE = createStandardCursorInfo(Cursor.E_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR,
            "icons/wResizeCursor.png", 15, 15);
    public static final CursorInfo HAND_CURSOR = createStandardCursorInfo(Cursor.HAND_CURSOR, Cursor.HAND_CURSOR,
            "icons/handCursor.png", 11, 3);
    public static final CursorInfo MOVE_CURSOR = createStandardCursorInfo(Cursor.MOVE_CURSOR, Cursor.MOVE_CURSOR,
            "icons/moveCursor.png", 15, 15);

    /**
     * Custom ids start at 30, above the AWT predefined cursor types (which end at MOVE_CURSOR,
     * 13), so they cannot overwrite a standard entry in ID_MAP. Their hot spot is 0,0, the image's
     * top-left corner.
     */
    public static final CursorInfo SYMBOL_MENU = createCursorInfo(30, LOCALIZED_CURSOR_PATH_PREFIX + "symbolMenuCursor.png");
    public static final CursorInfo ACCOUNT_MENU = createCursorInfo(31, LOCALIZED_CURSOR_PATH_PREFIX + "accountMenuCursor.png");
    public static final CursorInfo ACCOUNT_COMMISSIONS = createCursorInfo(32, LOCALIZED_CURSOR_PATH_PREFIX + "accountCommissionsCursor.png");

    public static final CursorInfo TOS_BUY = createCursorInfo(33, LOCALIZED_CURSOR_PATH_PREFIX + "buyCursor.png");
    public static final CursorInfo TOS_SELL = createCursorInfo(34, LOCALIZED_CURSOR_PATH_PREFIX + "sellCursor.png");
    public static final CursorInfo TOS_ASK = createCursorInfo(35, LOCALIZED_CURSOR_PATH_PREFIX + "askCursor.png");
    public static final CursorInfo TOS_BID = createCursorInfo(36, LOCALIZED_CURSOR_PATH_PREFIX + "bidCursor.png");
    public static final CursorInfo TOS_LAST = createCursorInfo(37, LOCALIZED_CURSOR_PATH_PREFIX + "lastCursor.png");
    public static final CursorInfo TOS_MARK = createCursorInfo(38, LOCALIZED_CURSOR_PATH_PREFIX + "markCursor.png");
    public static final CursorInfo IMPL_VOL = createCursorInfo(39, LOCALIZED_CURSOR_PATH_PREFIX + "implVolCursor.png");
    public static final CursorInfo DELTA = createCursorInfo(40, LOCALIZED_CURSOR_PATH_PREFIX + "deltaCursor.png");
    public static final CursorInfo TOS_QUOTES = createCursorInfo(41, LOCALIZED_CURSOR_PATH_PREFIX + "quotesCursor.png");
    public static final CursorInfo TOS_VIEW_TRADES = createCursorInfo(42, LOCALIZED_CURSOR_PATH_PREFIX + "viewTradesCursor.png");
    public static final CursorInfo TOS_EXPL_MARGIN = createCursorInfo(43, LOCALIZED_CURSOR_PATH_PREFIX + "explMarginCursor.png");
    public static final CursorInfo TOS_NOTES = createCursorInfo(44, LOCALIZED_CURSOR_PATH_PREFIX + "orderNotesCursor.png");
    public static final CursorInfo TOS_LEVEL_II = createCursorInfo(45, LOCALIZED_CURSOR_PATH_PREFIX + "level2Cursor.png");
    public static final CursorInfo TOS_SEND_TO = createCursorInfo(46, LOCALIZED_CURSOR_PATH_PREFIX + "sendToCursor.png");
    public static final CursorInfo OPEN_URL = createCursorInfo(47, LOCALIZED_CURSOR_PATH_PREFIX + "openUrlCursor.png");
    public static final CursorInfo TOS_VIEW_ORDERS = createCursorInfo(48, LOCALIZED_CURSOR_PATH_PREFIX + "viewOrdersCursor.png");
    public static final CursorInfo TOS_VIEW_ALERTS = createCursorInfo(49, LOCALIZED_CURSOR_PATH_PREFIX + "viewAlertsCursor.png");
    public static final CursorInfo TOS_VIEW_STRATEGIES = createCursorInfo(50, LOCALIZED_CURSOR_PATH_PREFIX + "viewStrategies.png");
    public static final CursorInfo TOS_BUY_INSTANT = createCursorInfo(51, LOCALIZED_CURSOR_PATH_PREFIX + "buyInstantCursor.png");
    public static final CursorInfo TOS_SELL_INSTANT = createCursorInfo(52, LOCALIZED_CURSOR_PATH_PREFIX + "sellInstantCursor.png");
    public static final CursorInfo TOS_EXPL_PL = createCursorInfo(53, LOCALIZED_CURSOR_PATH_PREFIX + "explPLCursor.png");
    public static final CursorInfo TOS_EXPL_BALANCE = createCursorInfo(54, LOCALIZED_CURSOR_PATH_PREFIX + "explBalanceCursor.png");
    public static final CursorInfo TOS_EXPL_MSO = createCursorInfo(55, LOCALIZED_CURSOR_PATH_PREFIX + "explMSOCursor.png");
    public static final CursorInfo TOS_CREATE_STRATEGY  = createCursorInfo(56, LOCALIZED_CURSOR_PATH_PREFIX + "createStrategy.png");
    public static final CursorInfo TOS_REPLACE_STRATEGY = createCursorInfo(57, LOCALIZED_CURSOR_PATH_PREFIX + "replaceStrategy.png");

    private final int id;
    private final Cursor cursor;
    private final BufferedImage image;
    private final Point hotSpot;

    /**
     * Add custom cursor and return {@link CursorInfo}.
     * If setting cursor to {@link java.awt.Component} custom implementation
     * Component MUST check if cursor need to be changed.
     * You can use {@link #findById(int)} to check this.
     *
     * @param id        custom cursor id.
     * @param cursor_path    cursor image file path.
     * @return the cursor info.
     */
    private static CursorInfo createCursorInfo(int id, String cursor_path) {
        // Delegates with a 0,0 hot spot, the form every custom constant here uses.
        return createCursorInfo(id, cursor_path, 0, 0);
    }

    /**
     * Custom entries cannot exist without an image. The exception thrown below runs during static
     * initialization, so the whole class fails to initialize rather than keep a custom entry with
     * no picture.
     */
    private static CursorInfo createCursorInfo(int id, String cursor_path, int x, int y) {
        BufferedImage image = loadImage(cursor_path);
        // Null arrives when ImageIO finds no reader for the data, or when loadImage could not read
        // even the fallback image.
        if (image == null) {
            throw new NullPointerException("Error loading " + cursor_path);
        }
        // Null in headless mode; the entry is still built and registered, so findById and the
        // image keep working without a display.
        Cursor cursor = createCursor(image, x, y, cursor_path);
        CursorInfo info = new CursorInfo(id, cursor, image, new Point(x, y));
        ID_MAP.put(info.getId(), info);
        CURSOR_MAP.put(info.getCursor(), info);
        return info;
    }

    private static Cursor createCursor(BufferedImage image, int x, int y, String name) {
        // Note: Toolkit.getDefaultToolkit() has side-effects. It initializes AWT platform!
        //noinspection InstanceofIncompatibleInterface
        if (Toolkit.getDefaultToolkit() instanceof HeadlessToolkit)
            return null; // No cursors in headless mode
        return Toolkit.getDefaultToolkit().
            createCustomCursor(image, new Point(x, y), name);
    }

    private static CursorInfo createStandardCursorInfo(int id, int cursor_id, String image_path) {
        return createStandardCursorInfo(id, cursor_id, image_path, 0, 0);
    }

    private static CursorInfo createStandardCursorInfo(int id, int cursor_id, String image_path, int x, int y) {
        // The image is not null-checked here, so a standard entry can hold a null image when both
        // the requested and the fallback image fail to load; its AWT cursor is unaffected.
        CursorInfo info = new CursorInfo(id, Cursor.getPredefinedCursor(cursor_id) /* no side-effects */,
            loadImage(image_path), new Point(x, y));
        ID_MAP.put(info.getId(), info);
        CURSOR_MAP.put(info.getCursor(), info);
        return info;
    }

    private static BufferedImage loadImage(String path) {
        try {
            // An IOException while reading falls back to the bundled noCursor image; if that read
            // fails too, the method returns null and leaves the decision to the caller.
            return ImageIO.read(CursorInfo.class.getResource(path));
        } catch (IOException e) {
            log.error("Error loading resource: " + path, e);
            try {
                return ImageIO.read(CursorInfo.class.getResource("icons/noCursor.png"));
            } catch (IOException e1) {
                return null;
            }
        }
    }

    private static String getLocalizedCursorPathPrefix() {
        // toLanguageTag yields tags such as "zh-TW"; any other tag, including a plain "zh",
        // selects the shared icons/ folder.
        switch (SingletonLanguageController.getLanguage().toLanguageTag()) {
            case "zh-TW":
                return "icons_TW/";
            case "zh-CN":
                return "icons_CN/";
            default:
                return "icons/";
        }
    }

    /**
     * Unknown ids yield DEFAULT rather than null, so a caller cannot tell an unregistered id from
     * a request for the default cursor; comparing getId() with the argument shows which case
     * occurred.
     */
    public static CursorInfo findById(int id) {
        CursorInfo info = ID_MAP.get(id);
        return info == null ? DEFAULT : info;
    }

    /**
     * Find cursor info by cursor.
     * @param cursor the cursor
     * @return find cursor info.
     */
    public static CursorInfo findByCursor(Cursor cursor) {
        // Cursor does not override equals, so this matches the exact instances stored by the
        // factories; a custom cursor built elsewhere, or a predefined type without an entry, falls
        // back to DEFAULT.
        CursorInfo info = CURSOR_MAP.get(cursor);
        return info == null ? DEFAULT : info;
    }

    private CursorInfo(int id, Cursor cursor, BufferedImage image, Point hotSpot) {
        this.id = id;
        this.cursor = cursor;
        this.image = image;
        // Copies the point, so later changes to the caller's Point cannot move this entry's hot
        // spot; getHotSpot copies again on the way out. The image is stored as given.
        this.hotSpot = new Point(hotSpot);
    }

    public int getId() {
        return id;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public BufferedImage getImage() {
        // Hands out the stored image itself, so every lookup of this entry shares one instance and
        // drawing into it would change it for all users.
        return image;
    }

    public Point getHotSpot() {
        return new Point(hotSpot);
    }

}
