/*
 * Describes one table column for reports: its name, width, the component types it accepts and the
 * controls bound to it. It answers report queries about type acceptance, sorting and grouping.
 * translateName can replace the name from its resource key. releaseControl drops the control
 * reference, after which getControlKey returns null.
 */
package unnamed;

/**
 * Table column descriptor.
 */
public class ColumnDescriptor implements ReportColumn {
   private String name;
   private double width;
   private int[] indexes;
   private BaseField control;
   private String description = "";
   private BaseField labelControl = null;
   private BaseField valueControl = null;
   private short alignment = 0;
   private int position = -1;
   private String nameKey;


   ColumnDescriptor(String name, double width, int[] indexes, BaseField control, BaseField labelControl, BaseField valueControl, String nameKey) {
      this.name = name;
      this.width = width;
      this.control = control;
      this.labelControl = labelControl;
      this.valueControl = valueControl;
      this.nameKey = nameKey;
      // Copies the caller's type array, so later changes to that array do not reach this column; a
      // null array leaves indexes null.
      if (indexes != null) {
         this.indexes = new int[indexes.length];
         System.arraycopy(indexes, 0, this.indexes, 0, indexes.length);
      }
   }

   public void releaseControl() {
      control = null;
   }

   public int getEntryCount() {
      // Counts the name's segments separated by '|' or newline; for example, "Qty|Unit" counts 2.
      return TableDescriptor.countEntries(name);
   }

   @Override
   public String getName() {
      return name;
   }

   public String getNameKey() {
      return nameKey;
   }

   @Override
   public double getWidth() {
      return width;
   }

	@Override
	public int[] getTypes() {
		return indexes;
	}

   public BaseField getControl() {
      return control;
   }

   /**
    * @return key of the column control, or null if there is no control.
    **/
   @Override
   public String getControlKey() {
      if (control != null)
         return control.getKey();
      return null;
   }

	public BaseField getLabelControl() {
		return labelControl;
	}

	public BaseField getValueControl() {
		return valueControl;
	}

	/**
    * Checks, if this column can contain a component with the given component type.
    *
    * @param componentType
    * @return
    */
	@Override
	public boolean acceptsType(int componentType) {
		for (int k = 0; k < indexes.length; k++) {
			// Linear scan over the accepted component types; the first equal entry answers true.
			if (indexes[k] == componentType)
				return true;
		}
		return false;
	}

	public boolean hasDescription() {
		return description.length() > 0;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		// Lets the bound control show the new description; once releaseControl has run, nothing is
		// refreshed.
		if (control != null)
         control.refreshState();
	}

	public short getAlignment() {
		return alignment;
	}

	@Override
	public boolean hasSortIndex() {
		// A position of -1 means the column has no sort index.
		return position != -1;
	}

    @Override
    public int getSortIndex() {
        return position;
    }

	@Override
	public int getGroupIndex() {
		// Columns never report a group index: the result is always -1.
		return -1;
	}

   void translateName() {
      // Keeps the current name when the key has no text.
      if (StringUtils.hasText(nameKey))
         name = ValueModule.getText(nameKey);
   }

}
