/*
 * Numeric text field tied to an EditableCell or a ReportNodeData holder, whose commit state it
 * reads and changes. The constructor attaches the numeric key listener, which reads suspended and
 * allowMinus directly and calls commitChange, cancelChange and the state checks; focusLost here
 * cancels an unconfirmed non-empty entry. When both a holder and a cell are bound, the holder
 * decides every state check, while commit and cancel update both.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

class NumericTextField extends FocusSelectTextField implements FocusListener {

	private EditableCell cell;
	private ReportNodeData holder;
	boolean suspended=false;
	boolean allowMinus=true;
	private boolean absoluteValue=false;

	public NumericTextField() {
		super();
		addKeyListener(new NumericFieldKeyListener(this));
		addFocusListener(this);
	}

	public void bindCell(EditableCell cell, boolean editable) {
		this.cell = cell;
		// setAbsoluteValue must be called before binding to affect the shown value, and the cell
		// must not be null.
		this.setValue(toAbsolute(cell.getValue()));
		setEditable(editable);
	}

	public void bindHolder(ReportNodeData holder, boolean editable) {
		this.holder = holder;
		this.setValue(toAbsolute(holder.getValue()));
		setEditable(editable);
	}

	/**
	 * Drops both targets but keeps the displayed value; after this, every state check returns
	 * false.
	 */
	public void unbind() {
		this.cell = null;
		this.holder = null;
	}

	@Override
	public void commitEdit() throws ParseException {
		super.commitEdit();
	}
	
	/**
	 * Only Double, Long, Float and Integer are made non-negative; other types, and all values
	 * while the flag is off, pass through unchanged.
	 */
	private Object toAbsolute(Object val) {
		if (val != null && this.absoluteValue) {
			if (val instanceof Double) {
				val = new Double(Math.abs((Double)val)); 
			} else if (val instanceof Long) {
				val = new Long(Math.abs((Long)val)); 
			} else if (val instanceof Float) {
				val = new Float(Math.abs((Float)val)); 
			} else if (val instanceof Integer) {
				val = new Integer(Math.abs((Integer)val)); 
			}
		}
		return val;
	}
	
	public void setAllowMinus(boolean allowMinus) {
		this.allowMinus = allowMinus;
	}
	
	public void setAbsoluteValue(boolean absoluteValue) {
		this.absoluteValue = absoluteValue;
	}
	
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
	
	
	final void commitChange() {
		if (this.cell != null) {
			cell.commit();
		}
		if (this.holder != null) {
			CellStatus status = holder.getStatus(CellStatus.class);
			if (status != null) {
				status.setCommitted(true);
			}
		}
		onChanged();
	}
	
	final void cancelChange() {
		if (this.cell != null) {
			cell.rollback();
		}
		if (this.holder != null) {
			CellStatus status = holder.getStatus(CellStatus.class);
			if (status != null) {
				status.setCommitted(false);
			}
		}
		onChanged();
	}
	
	/**
	 * Empty hook for subclasses, run after every commit or cancel once the targets are updated.
	 */
	public void onChanged() {
	}
	
	/**
	 * A holder's field can be cleared while its status is not committed; a holder with no status
	 * cannot be cleared.
	 */
	boolean canClear() {
		if (this.holder != null) {
			CellStatus status = holder.getStatus(CellStatus.class);
			if (status != null) {
				return !(status.isCommitted());
			} else {
				return false;
			}
		} else if (this.cell != null) {
			return cell.isClearable();
		}
		return false;
	}
	
	boolean isBound() {
		if (this.holder != null) {
			return (null != holder.getStatus(CellStatus.class));
		} else if (this.cell != null) {
			return cell.isBound();
		}
		return false;
	}
	
	boolean isCommittable() {
		if (this.holder != null) {
			CellStatus status = holder.getStatus(CellStatus.class);
			if (status != null) {
				return status.isCommitted();
			} else {
				return false;
			}
		} else if (this.cell != null) {
			return cell.isCommittable();
		}
		return false;
	}

	boolean isReadOnly() {
		if (this.holder != null) {
			return (holder.isReadOnly());
		} else if (this.cell != null) {
			return cell.isReadOnly();
		}
		return false;
	}

	@Override
	public void focusGained(FocusEvent e) {
		
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (!this.isReadOnly()) {
			if (isBound() && isCommittable() && StringUtils.isNotEmpty(this.getText())) {
				// данные не засохли и они не подтверждены, а компонент теряет фокус
				cancelChange();
			}
		}
	}
}
