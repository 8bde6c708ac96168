/*
 * Keeps a module combo, a community-name combo and an optional third field in step. A change in
 * the first control makes refresh load that module's communities and push their postcode and name
 * arrays into the second control. A change in the second makes syncSelection look the name up,
 * fill an empty module and set the third field from the match. Both handlers run under a
 * reentrancy counter. With caching on and no module chosen, every module's list is merged and kept
 * in static soft references that all instances share.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.VGemeindeComparator;
import com.beltavia.tax.data.WGemeindeComparator;

import java.beans.PropertyChangeEvent;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommunityComboLink extends AbstractSelectionLink {
	
	private final static Logger logger = Logger.getLogger(CommunityComboLink.class.getName());
	
	/**
	 * Merged all-modules VGemeinden list. Being static, it is shared by every instance; being
	 * soft, the collector may clear it under memory pressure, and loadAddressables then rebuilds
	 * it.
	 */
	private static SoftReference<List<? extends IAddressable>> cache = new SoftReference<List<? extends IAddressable>>(null);
	
	/**
	 * Like cache, but holds the all-modules list of residential communities.
	 */
	private static SoftReference<List<? extends IAddressable>> wCache = new SoftReference<List<? extends IAddressable>>(null);
	
	private final ValueModule factory;
	
	private final InputField firstSource;
	
	private final InputField secondSource;
	
	private final InputField thirdSource;
	
	private ComboField firstControl;
	
	private ComboField secondControl;
	
	private ComboField thirdControl;
	
	private final TableModel selection;
	
	private final CommunityListType listType;
	
	private final boolean cacheEnabled;
	
	private final int firstIndex;
	
	private final int secondIndex;
	
	/**
	 * True only during the constructor's first refresh; updateControls skips clearing the second
	 * control then, so a pre-filled name survives.
	 */
	private boolean initializing = true;
	
	/**
	 * Module text at the last refresh; updateControls compares it with the new text to decide
	 * whether the typed name still applies.
	 */
	private String lastSelected;
	
	/**
	 * Non-zero while a handler runs, so events caused by its own applyText, clear or list updates
	 * return at once instead of recursing.
	 */
	private int reentrancyDepth = 0;
	
	private SortOrder sortOrder;
	
	private Map<String, String> nameMap;
	
	public CommunityComboLink(ValueModule factory, InputField firstSource, InputField secondSource) {
		this(factory, firstSource, secondSource, null, CommunityListType.VGemeinden, false, SortOrder.ORT_PLZ);
	}
	
	public CommunityComboLink(ValueModule factory, InputField firstSource, InputField secondSource, CommunityListType listType) {
		this(factory, firstSource, secondSource, null, listType, false, SortOrder.ORT_PLZ);
	}
	
	public CommunityComboLink(ValueModule factory, InputField firstSource, InputField secondSource, InputField thirdSource, CommunityListType listType, boolean cacheEnabled, SortOrder sortOrder) {
		
		this.sortOrder = sortOrder;
		
		this.factory = factory;
		this.firstSource = firstSource;
		this.secondSource = secondSource;
		this.thirdSource = thirdSource;
		firstControl = factory.bindField(firstSource);
		secondControl = factory.bindField(secondSource);
		if (thirdSource != null) {
			thirdControl = factory.bindField(thirdSource);
		}
		this.selection = null;
		this.firstIndex = -1;
		this.secondIndex = -1;
		this.listType = listType;
		this.cacheEnabled = cacheEnabled;
		
		/*
		 * initialize, then link
		 */
		lastSelected = firstControl.getDisplayText();
		// lastSelected already equals the module text, so this first refresh counts as the same
		// module and keeps any existing name.
		refresh();
		initializing = false;
		
		// Attached only after the initial fill, so that fill triggers neither handler.
		firstControl.addListener(this);
		secondControl.addListener(this);
		
	}
	
	@Override public void propertyChange(PropertyChangeEvent change) {
		if (selection != null) {
			super.propertyChange(change);
			return;
		}
		if (reentrancyDepth == 0) try {
			reentrancyDepth++;
			if (change.getSource() == firstControl) {
				refresh();
			} else if (change.getSource() == secondControl) {
				syncSelection();
			}
		} finally {
			reentrancyDepth--;
		}
	}
	
	/**
	 * Upper-cases the module text, so "vd" gives Module.VD; null text or text naming no constant
	 * throws inside the try, and null is returned.
	 */
	protected IModuleData currentModuleData() {
		String selectedMod = firstControl.getDisplayText();
		Module mod = null;
		try {
			mod = Module.valueOf(selectedMod.toUpperCase());
		} catch (Exception ex) {/* expected */}
		return mod == null ? null : moduleData(mod);
	}
	
	/**
	 * A null key, unlike a null Module, means no module text at all, which loadAddressables needs
	 * to tell "none chosen" from "unknown module".
	 */
	protected String currentModuleKey() {
		String selectedMod = firstControl.getDisplayText();
		if (!StringUtils.isEmpty(selectedMod)) {
			return selectedMod.toUpperCase();
		}
		return null;
	}
	
	protected IModuleData moduleData(Module module) {
		return ModuleDataLoader.load(module.name(), AppContext.getInstance().getYear());
	}
	
	/**
	 * For module VD while isDomesticOnly holds, removes entries with a BFS number of 8000 or more
	 * (8001 goes, 7999 stays). It loops over a copy so removals do not break iteration, and it
	 * returns the list it removed from.
	 */
	@SuppressWarnings("unchecked") private List<IVGemeinde> filterVGemeinden(IModuleData md) {
		List<IVGemeinde> vgmds = md.getVGemeinden().getVGemeinden();
		if (md.getModule() == Module.VD && isDomesticOnly()) {
			for (IVGemeinde vgmd : new ArrayList<IVGemeinde>(vgmds)) {
				if (vgmd.getBFSNumber() >= 8000) {
					vgmds.remove(vgmd);
				}
			}
		}
		return vgmds;
	}
	
	/**
	 * Three sources: the chosen module's list, sorted by name and zip; with caching on and empty
	 * module text, all modules merged and cached per list type; otherwise an empty list. Any
	 * Throwable is logged, not thrown.
	 */
	@SuppressWarnings("unchecked") private List<? extends IAddressable> loadAddressables(IModuleData currentModuleData) {
		List<? extends IAddressable> addressables = Collections.emptyList();
		try {
			if (currentModuleData != null) {
				if (listType == CommunityListType.WGemeinden) {
					List<IWGemeinde> wgmds = currentModuleData.getWGemeinden().getWGemeinden();
					Collections.sort(wgmds, new WGemeindeComparator(WGemeindeComparator.ResidentalCommunityField.NameAndZip));
					addressables = wgmds;
				} else {
					List<IVGemeinde> vgmds = filterVGemeinden(currentModuleData);
					Collections.sort(vgmds, new VGemeindeComparator(VGemeindeComparator.Field.NameZip));
					addressables = vgmds;
				}
			} else /* currentModuleData == null */if (cacheEnabled && currentModuleKey() == null) {
				// all modules
				addressables = (listType == CommunityListType.WGemeinden ? wCache.get() : cache.get());
				// Null means the cache was never filled or was cleared, so the merged list is
				// built again.
				if (addressables == null) {
					if (listType == CommunityListType.WGemeinden) {
						List<IWGemeinde> wgmds = new ArrayList<IWGemeinde>();
						for (Module mod : Module.values()) {
							wgmds.addAll(moduleData(mod).getWGemeinden().getWGemeinden());
							Collections.sort(wgmds, new WGemeindeComparator(WGemeindeComparator.ResidentalCommunityField.NameAndZip));
						}
						wCache = new SoftReference<List<? extends IAddressable>>(wgmds);
						addressables = wgmds;
					} else {
						List<IVGemeinde> vgmds = new ArrayList<IVGemeinde>();
						for (Module mod : Module.values()) {
							vgmds.addAll(filterVGemeinden(moduleData(mod)));
							Collections.sort(vgmds, new VGemeindeComparator(VGemeindeComparator.Field.NameZip));
						}
						cache = new SoftReference<List<? extends IAddressable>>(vgmds);
						addressables = vgmds;
					}
				}
			}
		} catch (Throwable ex) {
			logger.log(Level.WARNING, "Unexpected", ex);
		}
		return addressables;
	}
	
	private void refresh() {
		String selectedMod = firstControl.getDisplayText();
		try {
			IModuleData mcd = currentModuleData();
			List<? extends IAddressable> addressables = loadAddressables(mcd);
			int size = addressables.size();
			int empty = 0;
			// With at least one entry and a loaded second control, slot 0 stays null as a blank
			// first choice: 3 communities give arrays of length 4, with data in slots 1 to 3.
			if (size > 0 && secondControl.isLoaded()) {
				size++;
				empty = 1;
			}
			String[] plz = new String[size];
			String[] name = new String[size];
			IAddressable[] obj = new IAddressable[size];
			
			int j = empty;
			for (int i = 0; i < addressables.size(); i++) {
				IAddressable a = addressables.get(i);
				plz[j] = a.getPlz();
				name[j] = a.getName();
				obj[j] = a;
				j++;
			}
			
			updateControls(selectedMod, plz, name, obj);
			lastSelected = selectedMod;
			
		} catch (Throwable ex) {
			// Empty lists replace the old ones, so the previous module's entries are not left
			// showing.
			logger.log(Level.WARNING, "unexpected", ex);
			updateControls(selectedMod, new String[] {}, new String[] {}, new IAddressable[] {});
		}
	}
	
	@Override protected void valueChanged(int row, int col) {
		if (reentrancyDepth == 0) {
			try {
				reentrancyDepth++;
				lastSelected = nameMap.get(selection.getRow(row).getKey());
				if (col == firstIndex) {
					firstControl = selection.getCell(row, firstSource);
					secondControl = selection.getCell(row, secondSource);
					if (thirdSource != null) {
						thirdControl = selection.getCell(row, thirdSource);
					}
					refresh();
					nameMap.put(selection.getRow(row).getKey(), lastSelected);
				} else if (col == secondIndex) {
					firstControl = selection.getCell(row, firstSource);
					secondControl = selection.getCell(row, secondSource);
					if (thirdSource != null) {
						thirdControl = selection.getCell(row, thirdSource);
					}
					syncSelection();
				}
			} finally {
				reentrancyDepth--;
			}
		}
	}
	
	/**
	 * sameModule holds when lastSelected is empty or matches ignoring case: "VD" then "vd" keeps
	 * the name and third value, while "VD" then "BE" clears the third control and drops the name.
	 */
	protected void updateControls(String selectedMod, String[] plz, String[] name, IAddressable[] obj) {
		boolean sameModule = (!StringUtils.isEmpty(lastSelected) && !lastSelected.equalsIgnoreCase(selectedMod) ? false : true);
		// Read before the second control is cleared below.
		String nameText = secondControl.getDisplayText();
		String zipText = thirdControl != null ? thirdControl.getDisplayText() : null;
		if (!isInitializing()) {
			secondControl.clear();
		}
		
		switch (sortOrder) {
			case ORT_PLZ:
				secondControl.setListsAndUpdate(plz, name, false);
				break;
			case PLZ_ORT:
				secondControl.setListsAndUpdate(name, plz, false);
				break;
		}
		if (sameModule && StringUtils.isNotEmpty(nameText)) {
			secondControl.applyText(nameText);
			if (thirdControl != null) {
				thirdControl.applyText(zipText);
			}
		} else {
			if (thirdControl != null) thirdControl.clear();
		}
	}
	
	protected boolean isInitializing() {
		return initializing;
	}
	
	/**
	 * Finds the first community whose name matches ignoring case. With an empty module and caching
	 * on, the search spans all modules, so the match supplies the module; the lists are rebuilt
	 * and the name is applied again. The third control gets the match's BFS number, or is cleared
	 * when nothing matches.
	 */
	@SuppressWarnings("unchecked") private void syncSelection() {
		if (StringUtils.isEmpty(secondControl.getDisplayText())) return;
		try {
			String selName = secondControl.getDisplayText();
			List<? extends IAddressable> addressables = loadAddressables(currentModuleData());
			for (IAddressable m : addressables) {
				if (m.getName().equalsIgnoreCase(selName)) {
					if (StringUtils.isEmpty(firstControl.getDisplayText())) {
						firstControl.applyText(m.getModule().toString());
						refresh();
						secondControl.applyText(selName);
					}
					if (thirdControl != null) {
						if (m instanceof IWGemeinde) {
							thirdControl.applyText(String.valueOf(((IWGemeinde) m).getBFSNumber()));
						} else if (m instanceof IVGemeinde) {
							thirdControl.applyText(String.valueOf(((IVGemeinde) m).getBFSNumber()));
						}
					}
					return;
				}
			}
			if (thirdControl != null) {
				thirdControl.clear();
			}
		} catch (Throwable ex) {
			logger.log(Level.SEVERE, "unexpected", ex);
		}
	}
	
	/**
	 * Returns true here, so filterVGemeinden always applies the BFS cut for module VD.
	 */
	public boolean isDomesticOnly() {
		return true;
	}
	
}
