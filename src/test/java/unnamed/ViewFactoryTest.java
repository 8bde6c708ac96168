/*
 * Checks the binding between Swing fields, a model and event subscribers. MapModel keeps values in
 * a map, and a bound field finds its value by the path its getAltText returns. A subscriber hears
 * model changes only for the paths of its own columns. After unbind and dispose, nothing passes
 * either way. The second test checks how a selection link turns table property changes into calls
 * to its hooks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.beltavia.eventbus.Subscribe;

class ViewFactoryTest {

    /** A model over a map, as a data store's adapter would be. */
    static final class MapModel extends EventBusContext {
        /**
         * The values the test reads and seeds directly, keyed by path.
         */
        final Map<String, Object> values = new HashMap<String, Object>();

        @Override
        public Object getValue(String path) {
            return values.get(path);
        }

        @Override
        protected void putValue(String path, Object value) {
            values.put(path, value);
        }

        @Override
        public ReportNodeData getData(Column column) {
            return null;
        }
    }

    /**
     * Bound through its alt text path "details/name"; the view uses that path to read and write
     * the model.
     */
    static final class BoundField extends JTextField implements BoundComponent {
        @Override
        public String getAltText() {
            return "details/name";
        }

        @Override
        public int getId() {
            return 7;
        }
    }

    static final class Listener extends AbstractSubscriber {
        final List<String> heard = new ArrayList<String>();

        Listener(EventBusContext model) {
            super(model);
            // Registers at construction, so the listener hears every change from the start of the
            // test.
            register();
        }

        @Override
        protected Column[] createColumns() {
            // The column's name is what events carry as the listener name, and its field is the
            // path the listener follows.
            ColumnDef column = new ColumnDef("nameListener");
            column.addField("details/name");
            return new Column[] { column };
        }

        @Override
        @Subscribe
        public void onDomainDataChanged(DomainDataChangedEvent event) {
            // Only events for this column are kept, each recorded as name=value.
            if ("nameListener".equals(event.getListenerName())) {
                heard.add(event.getListenerName() + "=" + event.getValue());
            }
        }
    }

    /** A bound field shows its value, writes what is typed, and shows the model's changes; subscribers hear their columns only. */
    @Test
    void boundFieldFollowsTheModelBothWays() {
        MapModel model = new MapModel();
        model.values.put("details/name", "Nestlé");
        BoundField field = new BoundField();
        Listener listener = new Listener(model);
        PanelView view = ViewFactory.createSelectionView(model, Collections.<BoundComponent>singletonList(field), -1);
        // Binding shows the model's value at once.
        assertEquals("Nestlé", field.getText());
        field.setText("Roche");
        // Typing into the field writes through to the model under the same path.
        assertEquals("Roche", model.values.get("details/name"));
        model.fireChanged("details/name", "Novartis");
        assertEquals("Novartis", field.getText());
        model.fireChanged("details/other", "x");
        // The change on details/other adds no entry, because no column of the listener covers that
        // path.
        assertEquals(List.of("nameListener=", "nameListener=Roche", "nameListener=Novartis"), listener.heard);
        view.unbind();
        listener.dispose();
        field.setText("ABB");
        model.fireChanged("details/name", "UBS");
        // After unbind and dispose, neither direction flows: the model keeps Roche, the field
        // keeps ABB, and the listener hears nothing more.
        assertEquals("Roche", model.values.get("details/name"));
        assertEquals("ABB", field.getText());
        assertEquals(3, listener.heard.size());
    }

    /** Table listeners get the table's events by their names. */
    @Test
    void selectionLinkHandsEventsToTheirHooks() {
        final List<String> calls = new ArrayList<String>();
        AbstractSelectionLink link = new AbstractSelectionLink() {
            @Override
            protected void valueChanged(int row, int column) {
                calls.add("value " + row + "/" + column);
            }

            @Override
            protected void rowInserted(int row) {
                calls.add("inserted " + row);
            }

            @Override
            protected void rowDeleted(int row) {
                calls.add("deleted " + row);
            }
        };
        // For row_changed the new value is the row and the old value is the column, giving "value
        // 5/2".
        link.propertyChange(new PropertyChangeEvent(this, "row_changed", Integer.valueOf(2), Integer.valueOf(5)));
        // rowInserted takes the row from the new value, here 1.
        link.propertyChange(new PropertyChangeEvent(this, "row_inserted", Boolean.FALSE, Integer.valueOf(1)));
        // rowDeleted takes the row from the old value, here 3.
        link.propertyChange(new PropertyChangeEvent(this, "row_deleted", Integer.valueOf(3), null));
        // A property name the link does not handle calls no hook, so the list keeps three entries.
        link.propertyChange(new PropertyChangeEvent(this, "value", null, null));
        assertEquals(List.of("value 5/2", "inserted 1", "deleted 3"), calls);
    }
}
