/*
 * Implements a combo field whose value is trimmed text and, in restrict-to-list mode, a 1-based
 * index into parallel keys and labels arrays. Text enters by two paths. setText is the user path:
 * it fires value-change events and may detach the field from its parent. applyText is the load
 * path: it reverts a text that matches no entry and reports through applyValueChange. Entries are
 * matched case-insensitively after trimming. A field with a parent reads its text, index,
 * selection and selected object from that parent. The flags updating, settingLists and filtering
 * gate list changes and list matching. List state is mirrored into an EnumerationData delegate,
 * and the data type into a TypeConverter delegate.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Generic implementation of a Combo field.
 */
public final class ComboField extends BaseField {
   private static final Logger logger = Logger.getLogger(ComboField.class.getName());

   private String text = "";
   private String displayValue = "";
   private boolean restrictToList = false;
   /**
    * 1-based position in keys or labels, with -1 for no entry; setListIndex turns 0 into 1.
    */
   private int listIndex = -1;

   /**
    * keys[i] and labels[i] describe entry i+1; when labels is present, it is searched before keys.
    */
   private String[] keys = null;
   private String[] labels = null;

   private Object selectedObject = null;
   private int dataType = 0;
   private boolean readOnly = false;
   private byte mode = 0;

   private boolean loaded = false;
   private boolean listSelected = false;

   private boolean frozen = false;
   /**
    * Starts true, so list changes and loads from the list are allowed until setListsAndUpdate or
    * selectIndex finishes and sets it to false.
    */
   private boolean updating = true;

   private Labeled listener;

   private TypeConverter converter;
   private EnumerationData binding;

   /**
    * selectMatch resolves an index only while settingLists, filtering or updating is set;
    * otherwise it reports success without matching.
    */
   private boolean settingLists;
   private boolean filtering;

   public ComboField() {
      // Passes component type 3, one of the two types supportsType accepts.
      super((byte) 3);
      initialize();
   }

   public ComboField(String autoId) {
      super((byte) 3, autoId);
      initialize();
   }

   public ComboField(String autoId, boolean restrictToList) {
      super((byte) 3, autoId);
      initialize();
      // Must come after initialize, because setRestrictToList writes to the binding that
      // initialize creates.
      setRestrictToList(restrictToList);
   }

   public ComboField(String autoId, String caption) {
      super((byte) 3, autoId);
      initialize();
      setText(caption);
   }

   public ComboField(ComboField field) {
      super(field);
      initialize();
      // Text is copied only from a non-empty source; the source's getText already follows that
      // source's own parent.
      if (!field.isEmpty())
         setText(field.getText());
      if (field.isRestrictToList()) {
         setRestrictToList(true);
         setListIndex(field.getListIndex());
      }
      // The lists are shared by reference, not copied, because setListsDirect stores the arrays as
      // given.
      setListsDirect(field.getKeys(), field.getLabels());
      setDataType(field.getDataType());
      setActive(field.isActive());
   }

   protected void initialize() {
      // When called from a constructor, dataType still holds its initial 0, so the converter
      // starts with type 0 until setDataType runs.
      converter = new TypeConverter(getDataType());
      binding = new EnumerationData();
      setDelegate(ValueProvider.class, converter);
      setDelegate(ComboOptions.class, binding);
   }

   @Override
   public Object clone() {
      ComboField field = new ComboField(this);
      if (isRestrictToList()) {
         field.setRestrictToList(true);
         field.setListIndex(getListIndex());
      }
      return field;
   }

   @Override
   public BaseField createEmptyCopy() {
      // Clears after cloning, so only configuration such as restrict-to-list, the lists and data
      // type carries over.
      ComboField f = (ComboField) clone();
      f.clear();
      return f;
   }

   @Override
   protected void copyState(BaseField field) {
      super.copyState(field);
      // After the base state, the two delegates copy their state from the other field's matching
      // delegates.
      getDelegate(ValueProvider.class).copyFrom(field.getDelegate(ValueProvider.class));
      getDelegate(ComboOptions.class).copyFrom(field.getDelegate(ComboOptions.class));
   }

   @Override
   public void assignFrom(BaseField field) {
      super.assignFrom(field);
      // Fields of another kind get only the base assignment.
      if (field instanceof ComboField) {
         ComboField combo = (ComboField) field;
         setRestrictToList(combo.isRestrictToList());
         setListIndex(combo.getListIndex());
         setDataType(combo.getDataType());
         setLoaded(combo.isLoaded());
         // Freezing is one-way: nothing in this class clears frozen, and a frozen field no longer
         // translates its lists.
         if (combo.frozen)
            freeze();
         setListsDirect(combo.getKeys(), combo.getLabels());
      }
   }

   private ComboField getParent() {
      return (ComboField)parent;
   }

   @Override
   public Object getValue() {
      // Emptiness is checked before the parent, so an empty child returns null even when its
      // parent has a value.
      if (isEmpty())
         return null;
      if (hasParent())
         return getParent().getValue();
      return text;
   }

   public String getText() {
      if (isEmpty())
         return "";
      if (hasParent())
         return getParent().getText();
      else
         return text;
   }

   /**
    * Returns the text of the field, or an empty string if the field is empty.
    * @return
    */
   public final String getDisplayText() {
      if (isEmpty())
         return "";
      return getText();
   }

   @Override
   public boolean setValue(Object value) {
      // Numbers and booleans become text through String.valueOf, for example Integer 5 gives "5"
      // and Double 5 gives "5.0". Dates become text through StringUtils.formatDate, in the
      // extended format only outside web mode.
      if (value instanceof String)
         return setText((String)value);
      if (value instanceof Double)
         return setText(String.valueOf(((Double) value).doubleValue()));
      if (value instanceof Integer)
         return setText(String.valueOf(((Integer) value).intValue()));
      if (value instanceof Long)
         return setText(String.valueOf(((Long) value).longValue()));
      if (value instanceof Boolean)
         return setText(String.valueOf(((Boolean) value).booleanValue()));
      if (value instanceof Date)
         return setText(StringUtils.formatDate((Date) value, !AppContext.isWebMode() && AppContext.getInstance().isExtendedDateFormat()));
      // Any other type, null included, clears the field; the result is true only if the field held
      // a value before.
      boolean wasEmpty = isEmpty();
      clear();
      return !wasEmpty;
   }

   public boolean setText(String s) {
      String old = text;
      boolean wasEmpty = empty;

      // Null becomes empty text, and surrounding whitespace is dropped, so "  ab " is stored as
      // "ab"; upper-casing happens after the trim.
      text = (s == null) ? "" : s.trim();
      if (uppercase)
         text = text.toUpperCase();
      // A restricted field with a selected index never counts as empty, even when its text is
      // blank.
      empty = (s == null) ? true : (text.trim().length() == 0);
      if (restrictToList && listIndex != -1)
         empty = false;


      // A child still attached compares itself with its parent and detaches on a mismatch: by list
      // index when restricted, by text otherwise.
      if (hasParent() && !isDetached()) {
         ComboField parent = getParent();
         if (isRestrictToList()) {
            if (parent != null && getListIndex() != parent.getListIndex())
               detach();
         }
         else {
            if (parent != null && !parent.getText().equals(text))
               detach();
         }
      }

      // The index is re-resolved only when the text changed, searching labels if present and keys
      // otherwise; no match gives -1.
      if (restrictToList && !old.equals(text)) {
         if (labels != null)
            listIndex = resolveListIndex(text, labels, listIndex);
         else if (keys != null)
            listIndex = resolveListIndex(text, keys, listIndex);
      }
      // Without a matching entry, emptiness follows the text alone again.
      if (restrictToList && listIndex == -1)
         empty = (s == null) || text.length() == 0;
      // Re-applies the index so the binding sees it and a 0 is corrected to 1.
      setListIndex(listIndex);

      boolean equals = old.equals(text);
      if (!equals) {
         // A first value after an empty state reports null as the old value instead of the
         // previous blank text.
         if (wasEmpty && StringUtils.hasText(text))
            super.fireValueChanged(null, text);
         else
            super.fireValueChanged(old, text);
      }
      // The result is true when the emptiness flipped or the text changed.
      if (wasEmpty != empty)
         return true;
      return !equals;
   }

   @Override
   public boolean loadValue(Object value) {
      // Mirrors setValue but goes through applyText, and also handles BigDecimal.
      if (value instanceof String)
         return applyText((String)value);
      if (value instanceof Double)
         return applyText(String.valueOf(((Double) value).doubleValue()));
      if (value instanceof Integer)
         return applyText(String.valueOf(((Integer) value).intValue()));
      // Scale 0 keeps the plain digits, so 12 gives "12"; any other scale goes through double, so
      // 1.50 gives "1.5".
      if (value instanceof BigDecimal) {
         BigDecimal bdc = (BigDecimal)value;
         if (bdc.scale() == 0)
            return applyText(bdc.toPlainString());
         return applyText(String.valueOf(bdc.doubleValue()));
      }
      if (value instanceof Boolean)
         return applyText(String.valueOf(((Boolean) value).booleanValue()));
      if (value instanceof Date)
         return applyText(StringUtils.formatDate((Date) value, !AppContext.isWebMode() && AppContext.getInstance().isExtendedDateFormat()));
      boolean wasEmpty = isEmpty();
      clear();
      return !wasEmpty;
   }

   /**
    * Load path: no upper-casing, no parent detach and no fireValueChanged; the change is reported
    * through applyValueChange.
    */
   public boolean applyText(String s) {
      String old = text;
      boolean wasEmpty = empty;

      text = (s == null) ? "" : s.trim();

      empty = (s == null) ? true : (text.trim().length() == 0);
      if (restrictToList && listIndex != -1)
         empty = false;

      // With labels {"Red","Blue"} and the gate open, applying "green" makes selectMatch find no
      // entry. The text, emptiness and index then revert to their old values. A blank text is
      // accepted even without a match.
      if (restrictToList && !old.equals(text)) {
         int oldIndex = listIndex;
         boolean res = selectMatch(text);
         if (!empty && !res) {
            text = old;
            empty = wasEmpty;
            listIndex = oldIndex;
         }
      }

      if (wasEmpty && StringUtils.hasText(text))
         return applyValueChange(null, text);
      return applyValueChange(old, text);
   }

   public boolean selectMatch(String s) {
      // Outside list setting, filtering and updating, nothing is matched and the text is accepted
      // as is.
      if (!settingLists && !filtering && !isUpdating())
         return true;
      // Labels are tried first and keys second. For example, with keys {"R","B"}, labels
      // {"Red","Blue"} and text "b", the labels miss and the keys give 2. With no lists at all,
      // the result is true.
      if (labels != null) {
         listIndex = resolveListIndex(s, labels, listIndex);
         if (listIndex == -1)
            listIndex = resolveListIndex(s, keys, listIndex);
         return listIndex == -1 ? false : true;
      }
      else
         if (keys != null) {
            listIndex = resolveListIndex(s, keys, listIndex);
            return listIndex == -1 ? false : true;
         }
      return true;
   }

   private int resolveListIndex(String value, String[] a, int currentListIndex) {
      // Takes the first trimmed, case-insensitive match but keeps the current index when that
      // entry matches too, so duplicates do not jump. For example, with {"A","B","a"}, current
      // index 3 and value "a", the first match is 1, but entry 3 also matches, so 3 is returned.
      int index = indexIn(value, a);
      if (index != -1 && currentListIndex != -1 && index != currentListIndex
         && value != null && a != null && a.length >= currentListIndex) {
         try {
            String trimmed = value.trim();
            if (a[currentListIndex - 1] != null && trimmed.equalsIgnoreCase(a[currentListIndex -1].trim())) {
               return currentListIndex;
            }
         }
         catch (Exception ex) {
            // If the check throws, the first match is returned after the warning.
            logger.log(Level.WARNING, "findListIndex failed. value: " + value + "; currentListIndex: " + currentListIndex, ex);
         }
      }
      return index;
   }

   public void refreshListIndex() {
      // Unlike resolveListIndex, this always takes the first match and ignores the current index;
      // it does nothing unless the field is restricted and fires no event.
      if (isRestrictToList()) {
         if (labels != null) {
            listIndex = indexIn(text, labels);
            if (listIndex == -1)
               listIndex = indexIn(text, keys);
         }
         else
         if (keys != null)
            listIndex = indexIn(text, keys);
      }
   }

   public int indexOfDisplayText() {
      return indexOfValue(getDisplayText());
   }

   /**
    * Tries to resolve a value to an entry of the labels or keys.
    * @param value
    * @return (1-based) index or -1 (if not found).
    */
   public int indexOfValue(String value) {
      if (labels != null) {
         int i = -1;
         i = resolveListIndex(value, labels, listIndex);
         if (i == -1)
            i = resolveListIndex(value, keys, listIndex);
         return i;
      }
      if (keys != null)
         return resolveListIndex(value, keys, listIndex);
      return -1;
   }

   private static int indexIn(String text, String[] a) {
      // Null text or a null array gives -1; null entries are skipped, and the returned position is
      // 1-based.
      if (text == null || a == null)
         return -1;
      text = text.trim();
      for (int i = 0; i < a.length; i++) {
         if (a[i] != null && (text.equalsIgnoreCase(a[i].trim())))
            return i + 1;
      }
      return -1;
   }

   public boolean isRestrictToList() {
      return restrictToList;
   }

   public void setRestrictToList(boolean f) {
      restrictToList = f;
      binding.setRestrictToList(restrictToList);
      // The mode is pushed up to the parent as well, so the whole parent chain shares it.
      if (hasParent())
         getParent().setRestrictToList(f);
   }

   /** True when an entry of the list is selected. */
   public boolean hasSelection() {
      // Indexes are 1-based or -1, so any value of 0 or more means an entry is selected; a
      // parent's index is used when there is one.
      return getListIndex() >= 0;
   }

   /** Shows the entries anew, with the selection the value gives. */
   public void refreshItems() {
      refreshListIndex();
      fireStateChanged();
   }

   public int getListIndex() {
      if (hasParent())
         return getParent().getListIndex();
      return listIndex;
   }

   public void setListIndex(int i) {
      // A 0 is treated as a 1-based index given by mistake and raised to 1; every other value,
      // out-of-range ones included, is stored as given.
      if (i == 0) {
         logger.warning("list index is 1-based. value: " + getAutoId());
         i = 1;
      }
      listIndex = i;
      // binding is null until initialize has run.
      if (binding != null)
         binding.setListIndex(i);
      if (isRestrictToList() && listIndex != -1)
         empty = false;
   }

   public void selectIndex(int index) {
      // Marks the list as chosen even when the index is -1.
      setListIndex(index);
      listSelected = true;
      binding.setListSelected(true);

      try {
         // For -1 the text is blanked without changing emptiness. Otherwise, the entry's label, or
         // its key when labels are null, is copied into the text with updating forced on. No
         // value-change event is fired; only listeners of the state change are told.
         if (listIndex == -1)
            text = "";
         else {
            updating = true;
            loadValueFromList();
            // updating ends false whatever it held before the call.
            updating = false;
         }
      }
      catch (Exception ex) {
         logger.log(Level.WARNING, "unexpected", ex);
      }

      fireStateChanged();

   }

   public boolean isListSelected() {
      if (hasParent())
         return getParent().isListSelected();
      return listSelected;
   }

   public void clearListSelected() {
      listSelected = false;
      binding.setListSelected(false);
   }

   @Override
   public void fireStateChanged() {
   	 super.fireStateChanged();
   }

   public void clearListIndex() {
   	setListIndex(-1);
   }

   public Object getSelectedObject() {
      if (hasParent())
         return getParent().getSelectedObject();
      return selectedObject;
   }

   public void setSelectedObject(Object selectedObject) {
      this.selectedObject = selectedObject;
      binding.setSelectedObject(selectedObject);
   }

   public void freeze() {
      frozen = true;
   }

   public void setLists(String[] keys, String[] labels) {
   	  setListsAndUpdate(keys, labels, true);
   }

   /**
    * Sets corresponding keys and labels, optionally updating the value
    * (if 'updating' is true), and then re-resolves the list index from the text.
    * @param keys
    * @param labels
    */
   public void setListsAndUpdate(String[] keys, String[] labels, boolean updating) {
	   // Opens the gate for applyLists and selectMatch; both flags end false afterwards, not at
	   // their earlier values.
	   this.updating = true;
	   this.settingLists = true;
	   setListsOptionally(keys, labels, updating);
      // Matches the current text against the new lists to recompute the index.
      selectMatch(getText());
	   this.updating = false;
	   this.settingLists = false;
   }

   /**
    * Set keys and labels internally, WITHOUT updating combo model and value.
    * @param keys
    * @param labels
    */
   public void setListsSilently(String[] keys, String[] labels) {
	   // Takes effect only while updating is true, because applyLists is called without a filter
	   // and checks that gate.
	   setListsOptionally(keys, labels, false);
   }

   /**
    * Set keys and labels internally. Optionally, updates combo model and value.
    * @param keys
    * @param labels
    * @param updating
    */
   public void setListsOptionally(String[] keys, String[] labels, boolean updating) {
      applyLists(keys, labels, updating, false);
   }

   /**
    * Set keys and labels internally. Optionally, updates combo model and value.
    * @param keys
    * @param labels
    * @param updating
    * @param isFilterApplied
    */
   public void applyLists(String[] keys, String[] labels, boolean updating, boolean isFilterApplied) {

      // Without a filter, the change is ignored unless updating is on: true from construction, and
      // set again by setListsAndUpdate.
      if (!isFilterApplied && !isUpdating()) {
         logger.fine("Cannot change combo arrays. " + this);
         return;
      }

      // Loaded, unfrozen fields whose first key or label has text get their lists translated. The
      // translation works on copies, so the caller's arrays are not altered.
      boolean needsTranslation = needsTranslation();
      boolean keyChanged = false;
      boolean labelChanged = false;
      if (isLookupRequired(needsTranslation, keys, labels)) {
         List<String> keysList = null;
         List<String> labelsList = null;
         if (keys != null)
            keysList = new ArrayList<String>(Arrays.asList(keys));
         if (labels != null)
            labelsList = new ArrayList<String>(Arrays.asList(labels));
         // Translation is skipped when ListUtil reports that the keys are already translated.
         if (needsTranslation && !ListUtil.isTranslated(keys)) {
            ListUtil.translate(keysList, labelsList);
         }
         String[] strKeys = null;
         String[] strLabels = null;
         if (keysList != null)
            strKeys = keysList.toArray(new String[keysList.size()]);
         if (labelsList != null)
            strLabels = labelsList.toArray(new String[labelsList.size()]);

         // Change detection is needed only when not updating, because an updating call never fires
         // the state change below.
         if (!updating) {
            keyChanged = !Arrays.equals(this.keys, strKeys);
            labelChanged = !Arrays.equals(this.labels, strLabels);
         }
         this.labels = strLabels;
         this.keys = strKeys;
      }
      else {
         if (!updating) {
            keyChanged = !Arrays.equals(this.keys, keys);
            labelChanged = !Arrays.equals(this.labels, labels);
         }
         this.keys = keys;
         this.labels = labels;
      }

      binding.setLists(this.keys, this.labels);

      // Restricted fields move the index to the entry that matches the current display text; no
      // match leaves the old index.
      if (isRestrictToList()) {
         int i = indexOfDisplayText();
         if (i != -1)
            setListIndex(i);
      }

      // refreshValue may fill a blank text from the selected entry; updating is left false
      // afterwards.
      if (updating) {
         this.updating = true;
         refreshValue();
         this.updating = false;
      }

      // Listeners are told only by calls that are not updating and that changed the keys or the
      // labels.
      if (updating || (!keyChanged && !labelChanged))
         return;

      fireStateChanged();
   }

   public boolean needsTranslation() {
      return isLoaded() && !frozen;
   }

   /**
    * Whether translation applies and the first key or label has text.
    * @param needsTranslation
    * @param keys
    * @param labels
    * @return
    */
   private boolean isLookupRequired(boolean needsTranslation, String[] keys, String[] labels) {
       if (needsTranslation) {
          if (keys != null && keys.length > 0 && StringUtils.hasText(keys[0]))
             return true;
          if (labels != null && labels.length > 0 && StringUtils.hasText(labels[0]))
             return true;
       }
       return false;
   }

   /**
    * Updates the field value from the list, if the text is blank.
    */
   public void refreshValue() {
      refreshIfNeeded(true);
   }

   /**
    * Updates the field's value from the list, if a list index is present.
    * @param forceUpdate
    */
   public void refreshIfNeeded(boolean forceUpdate) {
      try {
         // Only restricted fields with a selected index refresh.
         if (!isRestrictToList() || listIndex == -1)
            return;
         // With forceUpdate, non-blank text is kept and only blank text is replaced; with
         // forceUpdate false, the entry is always loaded.
         if (forceUpdate && !StringUtils.isBlank(text))
            return;
         loadValueFromList();
      }
      catch (Exception ex) {
         logger.log(Level.WARNING, "unexpected", ex);
      }

   }

   private void loadValueFromList() {
      try {
         if (!isUpdating())
            return;
         // Copies entry listIndex, 1-based, from labels, or from keys when labels are null. An
         // out-of-range index throws, is logged, and leaves the text unchanged. It runs only while
         // updating, and it changes neither emptiness nor events.
         if (labels != null) {
            if (labels.length > 0)
               text = labels[listIndex - 1];
         }
         else {
            if (keys != null && keys.length > 0)
               text = keys[listIndex - 1];
         }
      }
      catch (Exception ex) {
         logger.log(Level.WARNING, "unexpected", ex);
      }
   }

   public void setListsDirect(String[] keys, String[] labels) {
      // Bypasses the updating gate, translation, index matching and events; the arrays are stored
      // by reference.
      this.keys = keys;
      this.labels = labels;
   	  binding.setLists(this.keys, this.labels);
   }

   public String[] getKeys() {
   	return keys;
   }

   public String[] getLabels() {
   	return labels;
   }

   @Override
   protected boolean usesDisplayValue() {
      return true;
   }

   @Override
   public Object getDisplayValue() {
      if (isDisplayValueEmpty())
         return null;
      return displayValue;
   }

   @Override
   public void setDisplayValue(Object value) {
      // Converts the same way as setValue; null and types not handled here clear the display
      // value.
      if (value == null)
         clearDisplayValue();
      else
         if (value instanceof String)
            storeDisplayValue(((String) value));
         else if (value instanceof Double)
            storeDisplayValue(String.valueOf(((Double)value).doubleValue()));
         else if (value instanceof Integer)
            storeDisplayValue(String.valueOf(((Integer)value).intValue()));
         else if (value instanceof Boolean)
            storeDisplayValue(String.valueOf(((Boolean)value).booleanValue()));
         else if (value instanceof Date)
            storeDisplayValue(StringUtils.formatDate((Date)value, !AppContext.isWebMode() && AppContext.getInstance().isExtendedDateFormat()));
         else
            clearDisplayValue();
   }

   private void storeDisplayValue(String s) {
      displayValue = s;
      setDisplayValueEmpty(false);
   }

   @Override
   protected void writeData(DataOutputStream out) throws IOException {
   	  // Layout: text, restrict flag, the index only when restricted, the display value only when
   	  // present, an always-false boolean, read-only, mode, list-selected and loaded. readData must
   	  // read them in this same order.
   	  out.writeUTF(getText());
   	  out.writeBoolean(isRestrictToList());
   	  if (isRestrictToList())
   		  out.writeInt(getListIndex());

      if (!isDisplayValueEmpty())
         out.writeUTF(displayValue);
      out.writeBoolean(false);
      out.writeBoolean(isReadOnly());
   	  out.writeByte(getMode());
   	  out.writeBoolean(isListSelected());
   	  out.writeBoolean(isLoaded());
   	  out.flush();
   }

   @Override
   protected void readData(DataInputStream in) {
   	  try {
   	  	// The text goes through applyText, so while the gate is open, a restricted text that
   	  	// matches no entry can be rejected.
   	  	applyText(in.readUTF());
   	  	setRestrictToList(in.readBoolean());
   	  	if (isRestrictToList())
   		  	setListIndex(in.readInt());

         // The display value is read only when this field's own display-value flag says one is
         // present, so the reader and the writer must agree on that flag.
         if (!isDisplayValueEmpty())
            displayValue = in.readUTF();

         // Reads and discards the always-false boolean that writeData writes.
         in.readBoolean();
         readOnly = in.readBoolean();
         mode = in.readByte();
         listSelected = in.readBoolean();
         // A read failure stops reading silently; the fields read before it keep their new values.
         loaded = in.readBoolean();
   	  }
   	  catch (IOException ioe) {
   	  }
   }

   @Override
   public void reset(boolean fullClear) {
      // Text, index and selected object are cleared before the base reset runs.
      text = "";
      clearListIndex();
      selectedObject = null;
      super.reset(fullClear);
   }

   public int getDataType() {
      return dataType;
   }

   public void setDataType(int dataType) {
      this.dataType = dataType;
      // The converter is updated and registered again as the ValueProvider delegate.
      converter.setDataType(dataType);
      setDelegate(ValueProvider.class, converter);
   }

   @Override
   public boolean isActive() {
      // The active flag is kept in the base settings, not in this class.
      return getSettings().isActive();
   }

   @Override
   public void setActive(boolean f) {
      getSettings().setActive(f);
   }

   @Override
   public boolean isReadOnly() {
      return readOnly;
   }

   @Override
   public void setReadOnly(boolean f) {
      readOnly = f;
   }

   @Override
   public boolean supportsType(byte component) {
      // Accepts component types 3 and 8.
      return (component == 3 || component == 8);
   }

   @Override
   public byte getMode() {
      return mode;
   }

   public void setMode(byte mode) {
      this.mode = mode;
   }

   @Override
   public boolean hasMode() {
      // Mode 0 means no mode.
      return getMode() != 0;
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void setLoaded(boolean f) {
      loaded = f;
   }


   public boolean isValueChanged(Object value) {
      // Compares the selected object, taken from the parent when there is one, with null-aware
      // equality: both null gives false, exactly one null gives true.
      if (getSelectedObject() == null && value != null)
         return true;
      if (value == null && getSelectedObject() != null)
         return true;
      if (getSelectedObject() == null && value == null)
         return false;
      return !getSelectedObject().equals(value);
   }

   public boolean isUpdating() {
      return updating;
   }

   public Labeled getListener() {
      return listener;
   }

   public void setListener(Labeled listener) {
      this.listener = listener;
   }

   public boolean isFiltering() {
      return filtering;
   }

   public void setFiltering(boolean filtering) {
      this.filtering = filtering;
   }

   public boolean isSettingLists() {
      return settingLists;
   }

   /**
    * Applied only by setText; applyText does not upper-case.
    */
   private boolean uppercase;

   /** When set, the text given to setText is kept in upper case. */
   public void setUppercase(boolean uppercase) {
      this.uppercase = uppercase;
   }

   /** Readies the field for text typed in by hand, such as a number the page formats: any text is taken, not only entries of its list. */
   public void prepare() {
      setRestrictToList(false);
   }

}
