/*
 * Tracks the table row under the mouse. Enter and move events report the row at the pointer and
 * exit reports -1. The table is repainted only when SelectableTable.setHoverRow reports that the
 * hover row actually changed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowHoverListener extends MouseAdapter {
    final SelectableTable owner;

    RowHoverListener(SelectableTable owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (owner.setHoverRow(rowAt(e))) {
            repaintTable();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (owner.setHoverRow(-1)) {
            repaintTable();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (owner.setHoverRow(rowAt(e))) {
            repaintTable();
        }
    }

    private int rowAt(MouseEvent e) {
        // rowAtPoint gives -1 below the last row, which clears the hover band the same way exiting
        // does.
        return owner.rowAtPoint(e.getPoint());
    }

    private void repaintTable() {
        owner.invalidate();
        owner.repaint();
    }
}
