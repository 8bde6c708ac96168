/*
 * Lists the object types with the lower-camel-case text each is known by, and looks a type up from
 * that text.
 */
package unnamed;

enum ObjectType {

	Property("property")

	, BusinessDomicil("businessDomicil")

	, BusinessProperty("businessProperty")
	, BusinessInvestmentProperty("businessInvestmentProperty"), BusinessPartnership("businessPartnership"),
	DependentActivity("dependentActivity"), Other("other")
	;


	private String m_value;


	private ObjectType(final String value) {
		m_value = value;
	}


	public String getValue() {
		return m_value;
	}


	public static ObjectType fromValue(final String value) {
		for (final ObjectType var : ObjectType.values()) {

			if (var.getValue().equalsIgnoreCase(value)) {
				return var;
			}
		}
		// The match ignores case, so "PROPERTY" finds Property. An unknown or null value returns
		// null instead of throwing.
		return null;
	}
}
