package com.beltavia.tm.model.CH;

public interface IFehlendeUnterlage {

	public String getText();

	public void setText(String value);

	public String getCategory();

	public void setCategory(String value);

	public boolean isReceived();

	public void setReceived(boolean value);

	/**
	 * Declared here so a copy can be made through the interface; Object's own clone is protected.
	 */
	public Object clone();

	/** Setzt die Position dieser fehlenden Unterlage in der Gruppe (fuer Drucken) */
	public void setPositionInCategory(int position);
	/** Position dieser fehlenden Unterlage in der Gruppe (fuer Drucken) */
	public int getPositionInCategory();

}
