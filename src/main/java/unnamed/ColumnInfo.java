package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * Metadata object for a document table's column attributes.
 * 
 *
 */
public interface ColumnInfo {

	String getName();

	String getTitle();

	int getIndex();

	ElementScope getScope();

	/**
	 * Bounds and format can be changed after the column is added.
	 */
	Rectangle2D getBounds();

	void setBounds(Rectangle2D bounds);

	String getFormat();

	void setFormat(String columnClass);

}
