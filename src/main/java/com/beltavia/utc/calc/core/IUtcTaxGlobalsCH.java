package com.beltavia.utc.calc.core;

import com.beltavia.utc.domain.ModuleType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Part of CH
 * 
 * Interface of the globals domain object resp. of the globals dynamic taxwise data group.
 * <br><b>Note:</b> The domain name does <b>not</b> correspond with the interface name !!
 * <p>
 * A service can use this generic interface to retrieve and store data
 * without reference to the IUtD class of a specific tax module.
 * Enumeration members must be attributes of a group / collection named {@link #DOMAIN_INTERFACE_NAME}, and lie in the same
 * tax realm where a service is called.
 */
public interface IUtcTaxGlobalsCH {
	/**
	 * An IUtdDataElement key is used for domain access.
	 */

	public static enum GlobalsId implements IUtcId {
		/**
		 * The module type
		 */
		ModuleType("moduleType", ModuleType.class),

		/**
		 * The tax year
		 */
		TaxYear("taxYear", Integer.class),

		/**
		 * Tax period from
		 */
		PeriodFrom("periodFrom", Date.class),

		/**
		 * Tax period to
		 */
		PeriodTo("periodTo", Date.class),

		/**
		 * Flag if the taxpayer is a couple
		 */
		IsCouple("isCouple", Boolean.class),

		/**
		 * Flag if the taxpayer is a single household
		 */
		IsSingleHousehold("isSingleHousehold", Boolean.class),

		/**
		 * Flag if taxpayer's spouse has paid Pillar-2 or Pillar-3a tax declaration
		 */
		HasPaidPillar2or3a("hasPaidPillar2or3a", Boolean.class),

		/**
		 * Pillar-2 or Pillar-3a amount of taxpayer's spouse
		 */
		AmountPillar2or3a("amountPillar2or3a", BigDecimal.class);

		/**
		 * Keys must be unique, as the data element is addressed by key within the "globals" group.
		 */
		private final String m_key;
		/**
		 * Declared Java type of the stored value. Integer and Boolean are the wrapper types of the
		 * int and boolean getters below.
		 */
		private final Class<?> m_dataType;

		GlobalsId(final String key, final Class<?> dataType) {
			m_key = key;
			m_dataType = dataType;
		}

		/**
		 * The IUtdDataElement key.
		 */
		public String getKey() {
			// Period dates may be null; the reduce and expand methods of UTCAbstractTaxCalcService
			// then use the start or end of the tax year.
			return m_key;
		}

		/**
		 * The declared data type for this element.
		 */
		public Class<?> getDataType() {
			return m_dataType;
		}
	}

	/**
	 * The domain interface name in an IUtdDataElement.
	 */
	public static final String DOMAIN_INTERFACE_NAME = "globals";

	/**
	 * The module type.
	 */
	String getModuleType();

	/**
	 * The tax year.
	 */
	int getTaxYear();

	/**
	 * The taxpayer period from.
	 */
	Date getPeriodFrom();

	/**
	 * The taxpayer period to.
	 */
	Date getPeriodTo();

	/**
	 * <code>TRUE</code>, if the taxpayer is a couple.
	 */
	boolean isCouple();

	/**
	 * <code>TRUE</code>, if taxpayer's spouse has paid Pillar-2 or Pillar-3a tax declaration
	 */
	boolean hasPaidPillar2or3a();

	/**
	 * The Pillar-2 or Pillar-3a amount of taxpayer's spouse.
	 */
	BigDecimal getAmountPillar2or3a();

	/**
	 * <code>TRUE</code> if taxpayer is single household
	 */
	boolean isSingleHousehold();
}
