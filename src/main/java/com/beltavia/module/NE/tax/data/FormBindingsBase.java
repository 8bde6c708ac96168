package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseField;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.FieldBindingSpec;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.ElementScope;
import unnamed.FieldKey;
import unnamed.ValueModule;

/**
 * Binds the fields of one KI page (the details of one child) to its element of /children/children.
 * The page names the mode and converter of a field with bind, in the initializer of its subclass;
 * build binds every field of the table below, with the spec given for its key or the default spec.
 */
public class FormBindingsBase {

	private static final String CHILD = "/children/children/";

	/** The KI fields and the values of the child they show, relative to the child element. */
	private static final Object[][] PATHS = {
			{ KiFieldKeys.PARENTS_TOGETHER_YES, "hasParentsLivingInConcubinate" },
			{ KiFieldKeys.PARENTS_TOGETHER_NO, "hasParentsLivingInConcubinate" },
			{ KiFieldKeys.SEPARATED_YES, "parentsSeparated" },
			{ KiFieldKeys.SEPARATED_NO, "parentsSeparated" },
			{ KiFieldKeys.JOINT_CUSTODY_YES, "jointCustody" },
			{ KiFieldKeys.JOINT_CUSTODY_NO, "jointCustody" },
			{ KiFieldKeys.LIVES_WITH_YES, "livingInTaxablePersonHousehold" },
			{ KiFieldKeys.LIVES_WITH_NO, "livingInTaxablePersonHousehold" },
			{ KiFieldKeys.ALIMONY_YES, "hasAlimony" },
			{ KiFieldKeys.ALIMONY_NO, "hasAlimony" },
			{ KiFieldKeys.CARE_ALLOWANCE_YES, "hasExternalCare" },
			{ KiFieldKeys.CARE_ALLOWANCE_NO, "hasExternalCare" },
			{ KiFieldKeys.CUSTODY_OWNER_FIRST, "custodyOwner" },
			{ KiFieldKeys.CUSTODY_OWNER_SECOND, "custodyOwner" },
			{ KiFieldKeys.CUSTODY_OWNER_THIRD, "custodyOwner" },
			{ KiFieldKeys.FATHER_NAME, "otherParentName" },
			{ KiFieldKeys.SUPPORTED_CHILDREN, "supportedChildren" },
			{ KiFieldKeys.JOINT_CUSTODY_YES_DETAIL, "jointCustodyText" },
			{ KiFieldKeys.JOINT_CUSTODY_NO_DETAIL, "jointCustodyText" },
			{ KiFieldKeys.MOTHER_SUPPORT, "otherParentSupport" },
			{ KiFieldKeys.CHILD_NAMES, "fullName" },
			{ KiFieldKeys.AUTHORITY_DOCUMENT, "authorityDocument" },
			{ KiFieldKeys.CIVIL_STATUS_REMARKS, "civilStatusRemarks" },
			{ KiFieldKeys.LAST_CLARIFICATIONS, "clarifications" },
			{ KiFieldKeys.ALIMONY_TYPE_FIRST, "minorAlimonyType" },
			{ KiFieldKeys.ALIMONY_TYPE_SECOND, "minorAlimonyType" },
			{ KiFieldKeys.INCOME_SITUATION, "incomeSituation" },
			{ KiFieldKeys.ALIMONY_KIND, "alimonyKind" },
			{ KiFieldKeys.LAST_ADJUSTMENT_DATE, "alimonyAdjustmentDate" },
			{ KiFieldKeys.REMARKS, "remarks" },
			{ KiFieldKeys.CARE_ALLOWANCE_MONTHS, "externalCare/months" },
			{ KiFieldKeys.CARE_ALLOWANCE_PER_MONTH, "externalCare/monthlyAmount" },
			{ KiFieldKeys.CARE_ALLOWANCE_TOTAL, "externalCare/receivedAmount" },
	};

	private final ValueModule module;
	private final DataSession session;
	private final BindingFactory factory;
	private final Map<String, FieldBindingSpec> specs = new HashMap<String, FieldBindingSpec>();

	public FormBindingsBase(ValueModule module, DataSession session, BindingFactory factory) {
		this.module = module;
		this.session = session;
		this.factory = factory;
	}

	public void bind(FieldKey key, FieldBindingSpec spec) {
		bind(key.getKey(), spec);
	}

	/** The key is the field's key string, as BaseField.getKey gives it. */
	public void bind(String key, FieldBindingSpec spec) {
		specs.put(key, spec);
	}

	public BaseField getField(FieldKey key) {
		return module.bindField(key);
	}

	/**
	 * The bindings of the page, in the context of its child element.
	 */
	public List<Binding> build(DataContext context) {
		List<Binding> list = new ArrayList<Binding>();
		for (Object[] row : PATHS) {
			FieldKey key = (FieldKey) row[0];
			String path = CHILD + row[1];
			FieldBindingSpec spec = specs.containsKey(key.getKey()) ? specs.get(key.getKey()) : FieldBindingSpec.DEFAULT;
			String parent = path.substring(0, path.lastIndexOf('/') + 1);
			ElementScope scope = session.resolveScopeId(context.getScopeId(), parent);
			DataContext scoped = scope == null ? context : context.forScope(scope);
			list.add(factory.createBindingWithValue(getField(key), scoped, path, spec.getMode(),
					spec.getConverter(), spec.getParameter(), spec.getOptions()));
		}
		return list;
	}
}
