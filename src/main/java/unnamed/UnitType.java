package unnamed;

/**
 * Kinds of unit value, each tying a numeric id to the raw value class and the unit class that
 * holds it; UnitValueFormatter casts raw values by this type.
 */
public enum UnitType {
	STRING(0, String.class, StringUnit.class),
	INTEGER(1, Integer.class, IntegerUnit.class),
	DOUBLE(2, Double.class, DoubleUnit.class),
	BOOLEAN(3, Boolean.class, BooleanUnit.class),
	LOCAL_DATE(4, LocalDate.class, LocalDateUnit.class);

	private final int m_id;
	private Class<?> m_valueClass;
	private Class<? extends Unit> m_unitClass;

	UnitType(final int id, final Class<?> valueClass, final Class<? extends Unit> unitClass) {
		m_id = id;
		m_valueClass = valueClass;
		m_unitClass = unitClass;
	}

	public int getId() {
		return m_id;
	}

	public Class<?> getValueClass() {
		return m_valueClass;
	}

	public Class<? extends Unit> getUnitClass() {
		return m_unitClass;
	}

	/**
	 * Prints, for example, UnitType[id=1, valueClass=Integer, unitClass=IntegerUnit].
	 */
	@Override
	public final String toString() {
		return getClass().getSimpleName() +
			"[id=" + getId() +
			", valueClass=" + getValueClass().getSimpleName() +
			", unitClass=" + getUnitClass().getSimpleName() + "]";
	}

}
