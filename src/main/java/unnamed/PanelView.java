/*
 * Keeps Swing components and an EventBusContext in step both ways: bind shows each component's
 * value read under its alt text, hangs a listener on it that writes edits under its id, and
 * subscribes to model changes on the same paths. The single updating flag, set by both show and
 * report, stops the echo in each direction. Every listener is recorded as a detacher, so unbind
 * removes exactly what bind added.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.beltavia.eventbus.Subscribe;

/**
 * Binds components to the values of an {@link EventBusContext}: {@link #bind()} shows each
 * component's value and reports the user's changes under its binding id; a change of a value in
 * the model is shown again. {@link #unbind()} stops both; {@link #release()} also drops the
 * components.
 */
public class PanelView {

	private final EventBusContext model;
	private final List<BoundComponent> elements;
	private final int selected;
	/**
	 * One entry per listener added in listen; running it removes that same listener instance from
	 * its component.
	 */
	private final List<Runnable> detachers = new ArrayList<Runnable>();
	private boolean updating;

	public PanelView(EventBusContext model, List<BoundComponent> elements, int selected) {
		this.model = model;
		// A copy, so later changes to the caller's list do not alter what gets bound.
		this.elements = new ArrayList<BoundComponent>(elements);
		this.selected = selected;
	}

	/** The index of the selected element, -1 for none. */
	public int getSelected() {
		return selected;
	}

	public void bind() {
		// Drops any earlier binding first, so a second bind does not add every listener twice.
		unbind();
		List<Column> columns = new ArrayList<Column>();
		for (BoundComponent element : elements) {
			model.bind(element.getId(), element.getAltText());
			show(element, model.getValue(element.getAltText()));
			listen(element);
			columns.add(ColumnDef.of(element, -1));
		}
		model.subscribe(this, columns.toArray(new Column[0]));
	}

	/** Shows a value the model changed; a change this view reported itself is already shown. */
	@Subscribe
	public void onDomainDataChanged(DomainDataChangedEvent event) {
		if (updating) {
			return;
		}
		for (BoundComponent element : elements) {
			// Matches on the alt text rather than the id, ignoring case; every element with that
			// path is updated.
			if (element.getAltText().equalsIgnoreCase(event.getPath())) {
				show(element, event.getValue());
			}
		}
	}

	public void unbind() {
		model.unsubscribe(this);
		for (Runnable detacher : detachers) {
			detacher.run();
		}
		detachers.clear();
	}

	public void release() {
		unbind();
		elements.clear();
	}

	/** Puts a value into a component, by its kind. */
	private void show(BoundComponent element, Object value) {
		updating = true;
		try {
			// JFormattedTextField is tested before its supertype JTextComponent so the value
			// setter wins; a button is selected only for Boolean.TRUE, so null or any other value
			// clears it; a component of none of these kinds is left unchanged.
			if (element instanceof ComboBoxField) {
				((ComboBoxField) element).bindValue(value);
			} else if (element instanceof JFormattedTextField) {
				((JFormattedTextField) element).setValue(value);
			} else if (element instanceof JComboBox) {
				((JComboBox<?>) element).setSelectedItem(value);
			} else if (element instanceof AbstractButton) {
				((AbstractButton) element).setSelected(Boolean.TRUE.equals(value));
			} else if (element instanceof JTextComponent) {
				((JTextComponent) element).setText((value == null) ? "" : String.valueOf(value));
			} else if (element instanceof JLabel) {
				((JLabel) element).setText((value == null) ? "" : String.valueOf(value));
			}
		} finally {
			updating = false;
		}
	}

	/** Reports the user's changes of a component to the model. */
	private void listen(final BoundComponent element) {
		// A formatted field reports only changes of its committed value property, not each
		// keystroke; a JLabel gets no listener, so it only displays.
		if (element instanceof JFormattedTextField) {
			final JFormattedTextField field = (JFormattedTextField) element;
			final PropertyChangeListener l = e -> report(element, field.getValue());
			field.addPropertyChangeListener("value", l);
			detachers.add(() -> field.removePropertyChangeListener("value", l));
		} else if (element instanceof JComboBox) {
			final JComboBox<?> box = (JComboBox<?>) element;
			final ActionListener l = e -> report(element,
					(box instanceof ComboBoxField) ? ((ComboBoxField) box).getSelectedValue() : box.getSelectedItem());
			box.addActionListener(l);
			detachers.add(() -> box.removeActionListener(l));
		} else if (element instanceof AbstractButton) {
			final AbstractButton button = (AbstractButton) element;
			final ActionListener l = e -> report(element, Boolean.valueOf(button.isSelected()));
			button.addActionListener(l);
			detachers.add(() -> button.removeActionListener(l));
		} else if (element instanceof JTextComponent) {
			final JTextComponent text = (JTextComponent) element;
			// setText in show fires a remove and an insert, and both are dropped in report because
			// updating is set; changedUpdate carries only attribute changes and is ignored.
			final DocumentListener l = new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					report(element, text.getText());
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					report(element, text.getText());
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
				}
			};
			text.getDocument().addDocumentListener(l);
			detachers.add(() -> text.getDocument().removeDocumentListener(l));
		}
	}

	private void report(BoundComponent element, Object value) {
		// Skips edits caused by show, and sets the flag so the model's change event for this very
		// write is not shown back into the component.
		if (!updating) {
			updating = true;
			try {
				model.setValue(element.getId(), value);
			} finally {
				updating = false;
			}
		}
	}
}
