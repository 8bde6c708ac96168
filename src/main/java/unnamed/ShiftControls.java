/*
 * Binds two numeric fields and four arrow buttons to a LayoutOffsets model. offsets is written in
 * exactly one place, propertyChange, which copies a field's "value" into the matching X or Y
 * offset. The arrow buttons never touch the model: they step a field's value by 1, so they update
 * offsets only if that setValue produces the "value" change event. All controls are created in the
 * constructor, and createPanel just arranges them. It can be called any time after construction
 * and builds a fresh panel each time.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.UIFButton;
import com.jgoodies.uif.component.UIFToolBar;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Controller for the controls that shift the print layout.
 */
public class ShiftControls implements ActionListener, PropertyChangeListener {
	
	/**
	 * The model.
	 */
	private LayoutOffsets offsets;
	
	/**
	 * xField holds the horizontal offset, yField the vertical one. Left and right step xField; up
	 * and down step yField.
	 */
	private NumberField xField;
    private NumberField yField;
    private UIFButton leftButton;
    private UIFButton rightButton;
    private UIFButton upButton;
    private UIFButton downButton;
    
    
    /**
     * Creates the shift controls for the given offsets.
     */
	public ShiftControls(LayoutOffsets model) {
		// offsets must be assigned before initControls, which reads it to seed both fields.
		this.offsets = model;
		initControls();
	}

	private void initControls() {
		// Here's the controls for the shift dialog...
		xField = new NumberField("X", NumberRoundingMode.ROUND_TO_1);
		xField.setValue(new Float(offsets.getOffsetX()));
		xField.setHorizontalAlignment(JTextField.CENTER);
		// Listening to the named "value" property only keeps other property changes of the field
		// out of propertyChange. Both fields share this listener, and the event source tells them
		// apart.
		xField.addPropertyChangeListener("value", this);
		yField = new NumberField("Y", NumberRoundingMode.ROUND_TO_1);
		yField.setValue(new Float(offsets.getOffsetY()));
		yField.setHorizontalAlignment(JTextField.CENTER);
		yField.addPropertyChangeListener("value", this);
		leftButton = createArrowButton(AbstractPrinterSetupDialog.leftArrowIcon);
		rightButton = createArrowButton(AbstractPrinterSetupDialog.rightArrowIcon);
		upButton = createArrowButton(AbstractPrinterSetupDialog.upArrowIcon);
		downButton = createArrowButton(AbstractPrinterSetupDialog.downArrowIcon);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// The handlers are dispatched by event source. Events from any other source are ignored.
		if (evt.getSource().equals(xField)) {
			// The value may be null; the field is reset to zero then
			float value = 0f;
			// Resetting a cleared field to 0 keeps it non-null. This matters because
			// actionPerformed casts the field value without a null check.
			if(xField.getValue() != null) {
				value = ((Number) xField.getValue()).floatValue();
			} else {
				xField.setValue(new Float(0));			
			}
			// Example: the user enters 3 in the X field, so setOffsetX(3.0) is called. A cleared
			// field gives setOffsetX(0.0).
			offsets.setOffsetX(value);
		} else if (evt.getSource().equals(yField)) {
			float value = 0f;
			if(yField.getValue() != null)
				value = ((Number) yField.getValue()).floatValue();
			else
				yField.setValue(new Float(0));			
			offsets.setOffsetY(value);
		}
	}
	
    public void actionPerformed(ActionEvent evt) {
		if (evt.getSource().equals(leftButton)) {
			// Example: with X at 2, left gives 1 and right gives 3. For Y, up subtracts and down
			// adds, so at Y 0 up gives -1.
			float value = ((Number) xField.getValue()).floatValue();
			value = value - 1f;
			xField.setValue(new Float(value));
		} else if (evt.getSource().equals(rightButton)) {
			float value = ((Number) xField.getValue()).floatValue();
			value = value + 1f;
			xField.setValue(new Float(value));
		} else if (evt.getSource().equals(upButton)) {
			float value = ((Number) yField.getValue()).floatValue();
			value = value - 1f;
			yField.setValue(new Float(value));
		} else if (evt.getSource().equals(downButton)) {
			float value = ((Number) yField.getValue()).floatValue();
			value = value + 1f;
			yField.setValue(new Float(value));
		}
	}

	/**
	 * Builds the panel with the controls for the horizontal and vertical offsets.
	 */ 
	JComponent createPanel() {
		// Nine columns: caption, gap, right-aligned start label, gap, arrow bar (at least 50dlu),
		// gap, end label, a wider 16dlu gap, and the icon. There are two rows with a 4dlu gap
		// between them.
		FormLayout layout = new FormLayout(
				"max(40dlu;pref), 4dlu, right:pref, 2dlu, max(50dlu;pref), 2dlu, left:pref, 16dlu, pref",
				"pref, 4dlu, pref:grow");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		builder.addLabel(AbstractPrinterSetupDialog.localize("Horizontal"), cc.xy(1, 1));
		builder.addLabel(AbstractPrinterSetupDialog.localize("Left"), cc.xy(3, 1));
		builder.add(createArrowBar(leftButton, xField, rightButton), cc.xy(5, 1));
		builder.addLabel(AbstractPrinterSetupDialog.localize("Right"), cc.xy(7, 1));		
		builder.addLabel(AbstractPrinterSetupDialog.localize("Vertical"), cc.xy(1, 3));
		builder.addLabel(AbstractPrinterSetupDialog.localize("Up"), cc.xy(3, 3));
		builder.add(createArrowBar(upButton, yField, downButton), cc.xy(5, 3));
		builder.addLabel(AbstractPrinterSetupDialog.localize("Down"), cc.xy(7, 3));
		// xywh(9, 1, 1, 3) spans the icon over both rows and the gap, so it stands beside both
		// bars.
		builder.add(new JLabel(AbstractPrinterSetupDialog.shiftIcon), cc.xywh(9, 1, 1, 3));
		// Non-opaque, so the background of the containing panel shows through.
		builder.getPanel().setOpaque(false);
		return builder.getPanel();
	}
	
	private UIFButton createArrowButton(ImageIcon icon) {
		UIFButton arrowButton = new UIFButton(icon);
		arrowButton.setRolloverEnabled(true);
		arrowButton.addActionListener(this);
		// Makes the button square by using its preferred height for both sides. For example, a
		// preferred size of 30x22 becomes 22x22. Min, preferred and max are set alike, so the
		// layout cannot stretch it. Registering this as listener routes all four arrow buttons to
		// actionPerformed.
		Dimension size = arrowButton.getPreferredSize();
		Dimension squareSize = new Dimension(size.height, size.height);
		arrowButton.setMinimumSize(squareSize);
		arrowButton.setPreferredSize(squareSize);
		arrowButton.setMaximumSize(squareSize);
		arrowButton.setOpaque(false);
		return arrowButton;
	}

	/**
	 * These parameters shadow the button fields, and the center slot holds a number field, not a
	 * button. Each bar reads decrease, field, increase, with a gap of 1 between the parts.
	 */
	private JComponent createArrowBar(JComponent leftButton,
			JComponent centerButton, JComponent rightButton) {
		UIFToolBar bar = new UIFToolBar("");
		bar.add(leftButton);
		bar.addGap(1);
		bar.add(centerButton);
		bar.addGap(1);
		bar.add(rightButton);
		bar.setOpaque(false);
		return bar;
	}

}
