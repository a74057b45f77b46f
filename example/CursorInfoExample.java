import com.fenvetro.gui.cursor.CursorInfo;

import java.awt.Point;
import javax.swing.JPanel;

/**
 * For each id on the command line: takes its entry, sets its cursor on a component as a program
 * would, finds the entry again from the component's cursor, and prints what it holds.
 */
public class CursorInfoExample {

    public static void main(String[] args) {
        JPanel panel = new JPanel();
        for (String arg : args) {
            int id = Integer.parseInt(arg);
            CursorInfo info = CursorInfo.findById(id);
            panel.setCursor(info.getCursor());
            CursorInfo found = CursorInfo.findByCursor(panel.getCursor());
            Point hotSpot = info.getHotSpot();
            System.out.printf("id %d -> found %d, cursor: %s, image %dx%d, hot spot %d,%d%n", id,
                    found.getId(), info.getCursor() == null ? "none" : info.getCursor().getName(),
                    info.getImage().getWidth(), info.getImage().getHeight(), hotSpot.x, hotSpot.y);
        }
    }

}
