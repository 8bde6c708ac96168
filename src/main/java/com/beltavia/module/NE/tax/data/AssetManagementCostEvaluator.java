/*
 * List-backed value model for the cost type column that converts values through the named list but
 * keeps the raw value when the list gives no result.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.Binding;
import unnamed.DataContext;
import unnamed.ListValueModel;
import unnamed.NamedValueList;

class AssetManagementCostEvaluator extends ListValueModel {
	final AssetManagementCostRows owner;

	AssetManagementCostEvaluator(final AssetManagementCostRows owner, final NamedValueList list, final String name) {
		super(list, name);
		this.owner = owner;
	}

	@Override
	public Object toFieldValue(final Object value, final Object domainObject, final Binding dataBinding, final DataContext parentDataContext) {
		// Example: a type that the base conversion maps to null comes back as the entered value
		// itself, while a null input still returns null.
		Object result = super.toFieldValue(value, domainObject, dataBinding, parentDataContext);
		// fall back to the raw value when the list yields nothing
		if (result == null && value != null) {
			result = value;
		}
		return result;
	}
}
