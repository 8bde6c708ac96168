package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Links a civil status list field to a row of check boxes: box i is checked while the list's
 * entry is one of mapping[i]; checking box i chooses the entry mapping[i][0] and so unchecks the
 * others.
 */
public class ZivilstandCheckBoxLink implements PropertyChangeListener {

    private final ComboField status;
    private final BooleanCell[] boxes;
    private final int[][] mapping;
    private boolean updating;

    public ZivilstandCheckBoxLink(ComboField status, BooleanCell[] boxes, int[][] mapping) {
        this.status = status;
        this.boxes = boxes;
        this.mapping = mapping;
        status.addListener(this);
        for (BooleanCell box : boxes) {
            box.addListener(this);
        }
        showStatus();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (updating) {
            return;
        }
        updating = true;
        try {
            for (int i = 0; i < boxes.length; i++) {
                if (evt.getSource() == boxes[i] && boxes[i].isChecked()) {
                    status.selectIndex(mapping[i][0]);
                }
            }
            showStatus();
        } finally {
            updating = false;
        }
    }

    private void showStatus() {
        // A field without a list keeps no entry once saved: the boxes then hold the choice.
        if ((status.getListIndex() == -1) && (status.getKeys() == null) && (status.getLabels() == null)) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            boolean checked = false;
            for (int entry : mapping[i]) {
                checked |= status.getListIndex() == entry;
            }
            boxes[i].setChecked(checked);
        }
    }
}
