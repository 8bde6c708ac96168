package unnamed;

import com.beltavia.app.tool.Disposable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps a display cell filled from a name cell and a joined cell: the joined text when it is set,
 * else the name alone; separator goes between them when both differ ("Muster, Anna und Paul").
 */
public class FieldConcatenator implements PropertyChangeListener, Disposable<FieldConcatenator> {

    private final ComboField name;
    private final ComboField joined;
    private final ComboField display;
    private final String separator;

    public FieldConcatenator(ComboField name, ComboField joined, ComboField display, String separator) {
        this.name = name;
        this.joined = joined;
        this.display = display;
        this.separator = separator;
        name.addListener(this);
        joined.addListener(this);
        update();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    private void update() {
        String first = name.getText();
        String second = joined.getText();
        if (second.isEmpty() || second.equals(first)) {
            display.setText(first);
        } else if (first.isEmpty()) {
            display.setText(second);
        } else {
            display.setText(first + separator + second);
        }
    }

    @Override
    public void dispose() {
        name.removeListener(this);
        joined.removeListener(this);
    }
}
