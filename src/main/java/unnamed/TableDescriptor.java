/*
 * Holds a table's structure for reports: caption, tooltip and hint with their resource keys,
 * primary and secondary column descriptors, a type, hidden and sortable flags, and summary, notes
 * and comment texts. Subclasses supply the copy, row count, column names and width. Columns are
 * added from component type names, which a TableModel resolves. translateResources replaces keyed
 * texts and column names with their translations. writeTo and readFrom exchange the header fields
 * as one length-prefixed block, so a reader can skip it whole.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Table structure.
 */
public abstract class TableDescriptor implements NamedItem {
   private static final Logger logger = Logger.getLogger(TableDescriptor.class.getName());

   private String caption = null;
   private String captionKey = null;
   private String tooltip = null;
   private String tooltipKey = null;

   /**
    * @see unnamed.TableDescriptor#getHint()
    */
   private String hint = null;
   private String hintKey = null;

   /**
    * Columns of the table.
    */
   private List<ColumnDescriptor> columns = new ArrayList<ColumnDescriptor>();

   /**
    * Additional columns mapped to model columns.
    */
   private List<ColumnDescriptor> secondaryColumns = new ArrayList<ColumnDescriptor>();
   /**
    * Serialized as a byte, so only values from -128 to 127 survive writeTo and readFrom; for
    * example, 300 comes back as 44.
    */
   private int type = 0;
   private boolean hidden = false;
   private String summary = "";
   private String notes = "";
   private String comment = "";
   /**
    * Written last in the header block and read back last by readFrom.
    */
   private boolean sortable;


   public void reset() {
      // Clears only the primary columns; secondary columns are kept.
      clearColumns();
   }

   public void clearColumns() {
      // Each control is released before the list is dropped, so a descriptor still held elsewhere
      // no longer references its control.
      for (ColumnDescriptor column : columns)
         column.releaseControl();
      columns.clear();
   }

   @Override
   public int getColumnCount() {
      return columns.size();
   }

   public abstract TableDescriptor copy();

   @Override
   public abstract int getRowCount();

   public abstract String[] getColumnNames();

   @Override
   public int getType() {
		return type;
	}

   public void setType(int type) {
      this.type = type;
   }

   /**
    * Hook for subclasses; does nothing by default.
    */
   public void onRowsChanged(int fromRow, int toRow) {
   }

	/**
	 * Adds a header description of a column. Component type names are
	 * resolved through the given table model.
	 */
   protected final void addColumn(TableModel t, String name, double width, String[] componentTypes, BaseField control,
      BaseField labelControl, BaseField valueControl, String nameKey) {
      int[] types = null;
      // Null type names give a column with no type array; otherwise each name maps, in order,
      // through t.getComponentType.
      if (componentTypes != null) {
         types = new int[componentTypes.length];
         for (int i = 0; i < componentTypes.length; i++)
            types[i] = t.getComponentType(componentTypes[i]);
      }
      columns.add(new ColumnDescriptor(name, width, types, control, labelControl, valueControl, nameKey));
	}

	protected final void addColumn(ColumnDescriptor column) {
		columns.add(column);
	}

	public ColumnDescriptor getColumn(int index) {
		// An out-of-range index yields null instead of throwing.
		if (index < 0 || index >= columns.size())
			return null;
		return columns.get(index);
	}

	/**
	 * Removes all secondary columns.
	 */
	public void clearSecondaryColumns() {
		secondaryColumns.clear();
	}

	/**
	 * Adds a secondary column.
	 * @param secColumn
	 */
	public void addSecondaryColumn(ColumnDescriptor secColumn) {
		secondaryColumns.add(secColumn);
	}

	public ColumnDescriptor getSecondaryColumn(int index) {
		// Unlike getColumn, there is no range check: an invalid index throws
		// IndexOutOfBoundsException.
		return secondaryColumns.get(index);
	}

	public int getSecondaryColumnCount() {
		return secondaryColumns.size();
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public String getName() {
		// The caption serves as the name; readFrom leaves it null when it is blank.
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

   public String getCaptionKey() {
      return captionKey;
   }

   public void setCaptionKey(String captionKey) {
      this.captionKey = captionKey;
   }

	@Override
	public String getTitle() {
		// The tooltip serves as the title.
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

   public String getTooltipKey() {
      return tooltipKey;
   }

   public void setTooltipKey(String tooltipKey) {
      this.tooltipKey = tooltipKey;
   }

	/**
	 * @return hint describing the table.
	 */
	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

   public String getHintKey() {
      return hintKey;
   }

   public void setHintKey(String hintKey) {
      this.hintKey = hintKey;
   }

   public void writeTo(DataOutputStream out) throws IOException {
      // Fields are written to a buffer first, so the output gets an int length followed by exactly
      // that many bytes, which lets readFrom skip or bound its parsing.
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutputStream stream = new DataOutputStream(bout);

      // Null texts are written as empty strings; the order here must match readFrom.
      stream.writeUTF(caption != null ? caption : "");
      stream.writeUTF(tooltip != null ? tooltip : "");
      stream.writeByte(type);
      stream.writeBoolean(hidden);
      stream.writeUTF(hint != null ? hint : "");

      stream.writeUTF(captionKey != null ? captionKey : "");
      stream.writeUTF(hintKey != null ? hintKey : "");
      stream.writeUTF(tooltipKey != null ? tooltipKey : "");
      stream.writeBoolean(sortable);

      stream.flush();
      stream.close();
      stream = null;

      byte[] bytes = bout.toByteArray();
      out.writeInt(bytes.length);
      out.write(bytes);
      out.flush();
   }

   public void readFrom(DataInputStream in, ValueModule _vm, boolean skip) throws IOException {
      int length = in.readInt();
      byte[] bytes = new byte[length];
      in.readFully(bytes);

      if (skip)
         return;

      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
      // A truncated block stops parsing silently; fields not reached keep their previous values.
      try {
         caption = stream.readUTF();
         tooltip = stream.readUTF();
         type = stream.readByte();
         hidden = stream.readBoolean();
         hint = stream.readUTF();

         captionKey = stream.readUTF();
         hintKey = stream.readUTF();
         this.tooltipKey = stream.readUTF();
         this.sortable = stream.readBoolean();
      }
      catch (IOException e) {
      }
      stream.close();
      stream = null;

      // Blank caption, tooltip and hint become null again, reversing the empty-string encoding;
      // the keys stay as empty strings.
      if (!StringUtils.hasText(caption))
         caption = null;
      if (!StringUtils.hasText(tooltip))
         tooltip = null;
      if (!StringUtils.hasText(hint))
         hint = null;
   }

   /**
    * @return summary of a table.
    */
   public String getSummary() {
      return summary;
   }

   public void setSummary(String summary) {
      this.summary = summary;
   }

   public boolean hasSummary() {
      return StringUtils.hasText(summary);
   }

   /**
    * @return notes of a table.
    */
   public String getNotes() {
      return notes;
   }

   public boolean hasNotes() {
      return StringUtils.hasText(notes);
   }

   /**
    * @return comment of a table.
    */
   public String getComment() {
      return comment;
   }

   public boolean hasComment() {
      return StringUtils.hasText(comment);
   }

   public abstract int computeWidth();

   /**
    * @return Sortable property.
    */
   public boolean isSortable() {
      return sortable;
   }

   /**
    * Set sortable property.
    * @param sortable
    */
   public void setSortable(boolean sortable) {
      this.sortable = sortable;
   }

   /**
    * Translates caption, tooltip, hint and column names from their resource keys.
    */
   public void translateResources() {
      try {
         // Only keys with text replace their values; an exception stops the remaining
         // translations, columns included, and is logged.
         if (StringUtils.hasText(captionKey))
            caption = ValueModule.getText(captionKey);
         if (StringUtils.hasText(tooltipKey))
            tooltip = ValueModule.getText(tooltipKey);
         if (StringUtils.hasText(hintKey))
            hint = ValueModule.getText(hintKey);

         // Both primary and secondary columns translate their names from their own keys.
         for (ColumnDescriptor cd : columns)
            cd.translateName();
         for (ColumnDescriptor cd: secondaryColumns)
            cd.translateName();
      }
      catch (Exception ex) {
         logger.log(Level.WARNING, "Unexpected. TableDescriptor.translateResources.", ex);
      }
   }

	@Override
	public ReportColumn getColumnInfo(int column) {
		// Yields null for an out-of-range column, as getColumn does.
		return getColumn(column);
	}

	public static int countEntries(String name) {
		// Splits on '|' or newline, so "Net|Gross\nTotal" gives 3. Trailing separators add
		// nothing, because split drops trailing empty strings, so "A|B|" gives 2. An empty name
		// gives 1, and a null name throws NullPointerException.
		String[] a = name.split("[\\|\\n]");
		return a.length;
	}

	/**
	 * The index of the control the table's summary text ("see listing") prints into: the first
	 * column's, when the table has a summary; -1 without one.
	 */
	public int getSummaryIndex() {
		// Zero columns also give -1, even when a summary exists; for example, a summary with two
		// columns gives 0.
		return hasSummary() && getColumnCount() > 0 ? 0 : -1;
	}
}
