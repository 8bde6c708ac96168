package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Choices of the security filters: the groups ({@link SecurityCategory}) and their types
 * ({@link SecurityGroup}), and the Kursliste instrument codes a choice stands for.
 */
public final class FilterSupport {

	/** The first choice of each filter, for no restriction. */
	static final String ALL = SecuritiesMessages.getString("filterAll");

	private FilterSupport() {
	}

	/** "all", then every group. */
	public static Object[] getCategories() {
		List<Object> result = new ArrayList<Object>();
		result.add(ALL);
		for (SecurityCategory c : SecurityCategory.values()) {
			result.add(c);
		}
		return result.toArray();
	}

	/** "all", then the types of the group. */
	public static ComboBoxModel createSubCategoryModel(SecurityCategory category) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(ALL);
		for (SecurityGroup g : category.getTypes()) {
			model.addElement(g);
		}
		return model;
	}

	/**
	 * The instrument codes of the chosen type, or of all types of the chosen group; an empty set
	 * (no restriction) when neither is chosen.
	 */
	public static Set<String> getSelectedCategories(Object category, Object type) {
		Set<String> result = new HashSet<String>();
		if (type instanceof SecurityGroup) {
			result.add(((SecurityGroup) type).getCode());
		} else if (category instanceof SecurityCategory) {
			for (SecurityGroup g : ((SecurityCategory) category).getTypes()) {
				result.add(g.getCode());
			}
		}
		return result;
	}

	/** The groups that can be entered in the mode: only other assets where the mode says so. */
	public static ComboBoxModel createGroupModel(ConfigService mode) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(ALL);
		for (SecurityCategory c : SecurityCategory.values()) {
			if (!mode.isOtherAssetsOnly() || c == SecurityCategory.UebrigeGuthaben) {
				model.addElement(c);
			}
		}
		return model;
	}

	/**
	 * The types of a group that can be entered in the mode; with withChoice, a first entry for
	 * "no type chosen yet".
	 */
	public static ComboBoxModel createTypeModel(SecurityCategory category, boolean withChoice, ConfigService mode) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		if (withChoice) {
			model.addElement(ALL);
		}
		for (SecurityGroup g : category.getTypes()) {
			if (TaxEligibility.isTaxable(g)) {
				model.addElement(g);
			}
		}
		return model;
	}

	/** Whether securities of the group can be entered without the Kursliste. */
	public static boolean isDefinable(SecurityCategory category) {
		return category != null;
	}
}
