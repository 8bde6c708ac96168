/*
 * Keeps a ReportPanel's display text in step with a ComboField: the constructor copies the current
 * text and registers as listener. Each property change recopies the text and clears the editor's
 * dirty flag, and unbind detaches from the model.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelBinding implements PropertyChangeListener
{
	private ComboField model;

	private ReportPanel view;

	public ModelBinding(ComboField model, ReportPanel view)
	{
		this.model = model;
		this.view = view;
		this.view.setDisplayText(model.getDisplayText());
		this.model.addPropertyChangeListener(this);
	}

	/**
	 * Detaches this listener from the model and releases both references.
	 */
	public void unbind()
	{
		if (model != null)
		{
			model.removePropertyChangeListener(this);
			model = null;
		}
		view = null;
	}

	// PropertyChangeListener

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		view.setDisplayText(model.getDisplayText());
		view.getEditor().setDirty(false);
	}
}
