/*
 * Maps each tax declaration form type to a fixed integer code and back, and supplies display names
 * and group tests. Codes are grouped in ranges: 1 to 15 for the NP forms, the 100s for Japan, the
 * 200s for Austria, the 300s for Poland, the 400s for India, 500 for Switzerland, 600 for Germany
 * and 700 for type_CH_LA. fromValue reverses getValue by scanning all constants. Display names
 * come either from localized resources built by localizedText or from fixed strings. The static
 * predicates sort a type into the UJ, natural-person and Japanese groups.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Types of tax declaration forms (STE types) with their numeric values.
 */
public enum SteType 
{	
	type_UNDEFINED                      (0),

	// common types
	type_NP                             (1),
	type_NP_UJ                          (2),
	type_NP_PG                          (3),
	type_NP_PG_UJ                       (4),
	type_NP_UE                          (5),
	type_NP_UE_UJ                       (6),
	type_NP_PS                          (7),
	type_NP_AK                          (8),
	type_NP_AK_CH                       (9),
	/**
	 * Codes 14 and 15 are declared among codes 8 to 10, so declaration order and ordinal() do not
	 * follow the numeric codes; lookups must go through getValue and fromValue.
	 */
	type_NP_AK_UJ						(14),
	type_NP_AC							(15),
	type_NP_GU                          (10),
	type_NP_AU                          (11),
	type_NP_AU_UJ                       (12),
	type_NP_KK                          (13),

	// Japan
	type_JP_KG                        ((100)),
	type_JP_VS                        ((101)),
	type_JP_KK                        ((102)),
	type_JP_KA                        ((103)),
	type_JP_VS_AK                     ((104)),
	
	/**
	 * Codes 105 and 106 are not assigned, so fromValue(105) logs a warning and returns
	 * type_UNDEFINED.
	 */
	type_JP_KG_AK                     ((107)),
	type_JP_SBI                     ((108)),
	type_JP_PVE                     ((109)),

	// Austria
	type_AT_L1                          (200),
	type_AT_E1                          (201),
	type_AT_E6                          (202),
	type_AT_K1                          (203),
	type_AT_K1B                         (204),
	type_AT_K1V                         (205),
	type_AT_K2                          (206),
	type_AT_U_YEARLY					(207),
	type_AT_U_QUARTERLY	                (208),
	type_AT_U_MONTHLY	                (209),

	// Poland
	type_PL_CIT_8                       (300), 
	type_PL_CIT_8A                      (301),
	type_PL_CIT_8B                      (302),
	type_PL_CIT_OTHER                   (303),
	
	type_PL_PIT                         (340),
	type_PL_VAT                         (350),
	type_PL_AKC                         (360),
	type_PL_ZUS                         (370),
	type_PL_PITP_EMPLOYER               (380),
	type_PL_PITP_EMPLOYEE               (381),

	// India
	type_IN_VAT_KA_ANNUAL               ((400)),
	type_IN_VAT_KA_QUARTER              ((401)),
	type_IN_VAT_KA_MONTH                ((402)),

	// Switzerland
	type_CH_MWST                         (500),

	// Germany
	type_DE                              (600),

	type_CH_LA							 (700),

	;

	/**
	 * Numeric code of the form type; codes are unique across all constants, which lets fromValue
	 * return a single match.
	 */
	private final int m_value;
			
	// logger
	private static final Logger LOGGER = Logger.getLogger(SteType.class.getName());


	SteType (int value)
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}
	
   
	/**
	 * Scans every constant in declaration order and returns the first whose code equals value,
	 * e.g. 201 returns type_AT_E1. An unknown code logs a warning with a fresh Exception only to
	 * record the calling stack trace, and returns type_UNDEFINED, the same result as code 0.
	 */
	public static SteType fromValue(int value)
	{
		for(SteType t : values())
		{
			if (t.getValue() == value)
				return t;
		}
		
		LOGGER.log(Level.WARNING, "unknown SteType value: " + value, new Exception());
		
		return type_UNDEFINED;
	}

	/**
	 * Builds the resource key from the given key, so "type_NP" looks up "STE.type_NP.text" in the
	 * "Framework" resources.
	 */
	protected static String localizedText(String key)
	{
		return LocaleResources.getFallbackString("Framework","STE." + key + ".text");
	}

	/**
	 * Method returns a displayable name for the given STE type.
	 */
	public static String getDisplayName(SteType type) 
	{
		// A null type throws NullPointerException at this switch. Every constant currently has a
		// case, so the default branch returns "----" only for a constant added later without one.
		switch(type)
		{
			case type_UNDEFINED:                                     return "Undefined STE type";

			case type_NP:               return localizedText("type_NP");
			case type_NP_UJ:            return localizedText("type_NP_UJ");
			case type_NP_PG:            return localizedText("type_NP_PG");
			case type_NP_PG_UJ:         return localizedText("type_NP_PG_UJ");
			case type_NP_UE:            return localizedText("type_NP_UE");
			case type_NP_UE_UJ:         return localizedText("type_NP_UE_UJ");
			case type_NP_PS:            return localizedText("type_NP_PS");
			case type_NP_AK:            return localizedText("type_NP_AK");
			case type_NP_AK_CH:         return localizedText("type_NP_AK_CH");
			case type_NP_AK_UJ:         return localizedText("type_NP_AK_UJ");
			case type_NP_AC:            return localizedText("type_NP_AC"); 
			case type_NP_GU:            return localizedText("type_NP_GU");
			case type_NP_AU:            return localizedText("type_NP_AU");
			case type_NP_AU_UJ:         return localizedText("type_NP_AU_UJ");
			case type_NP_KK:            return localizedText("type_NP_KK");

			case type_JP_KG:    return localizedText("type_JP_KG");
			case type_JP_VS:    return localizedText("type_JP_VS");
			case type_JP_KK:    return localizedText("type_JP_KK");
			case type_JP_KA:    return localizedText("type_JP_KA");
			case type_JP_VS_AK: return localizedText("type_JP_VS_AK");
			case type_JP_KG_AK: return localizedText("type_JP_KG_AK");
			case type_JP_SBI:   return localizedText("type_JP_SBI");
			case type_JP_PVE:	return localizedText("type_JP_PVE");

			// Austrian, Indian, Swiss and type_DE names are fixed strings and are not looked up in
			// the resources.
			case type_AT_L1:        return "Erklärung zur Arbeitnehmerveranlagung (L1)";
			case type_AT_E1:        return "Einkommensteuererklärung (E1)";
			case type_AT_E6:        return "Personengesellschaften/-gemeinschaften (E6)";
			case type_AT_K1:        return "Körperschaftsteuererklärung (Buchführung K1)";
			case type_AT_K1B:       return "Körperschaftsteuererklärung (Banken K1B)";
			case type_AT_K1V:       return "Körperschaftsteuererklärung (Versicherungen K1V)";
			case type_AT_K2:        return "Körperschaftsteuererklärung (betriebliche Einkünfte K2)";
			case type_AT_U_YEARLY:	return "Umsatzsteuererklärung  (U1)";
			case type_AT_U_QUARTERLY:	return "Umsatzsteuererklärung, inkl. quartalsweiser Voranmeldung (U1, U30, U31)";
			case type_AT_U_MONTHLY:	return "Umsatzsteuererklärung, inkl. monatlicher Voranmeldung (U1, U30, U31)";

			// Polish resource keys drop the underscore after PL, so type_PL_CIT_8 reads
			// "STE.type_PLCIT_8.text"; the key passed here must match the resource file, not the
			// constant name.
			case type_PL_CIT_8:             return localizedText("type_PLCIT_8");
			case type_PL_CIT_8A:            return localizedText("type_PLCIT_8A");
			case type_PL_CIT_8B:            return localizedText("type_PLCIT_8B");
			case type_PL_CIT_OTHER:         return localizedText("type_PLCIT_OTHER");
			case type_PL_VAT:               return localizedText("type_PLVAT");
			case type_PL_AKC:               return localizedText("type_PLAKC");
			case type_PL_ZUS:               return localizedText("type_PLZUS");
			case type_PL_PITP_EMPLOYER:     return localizedText("type_PLPITP_EMPLOYER");
			case type_PL_PITP_EMPLOYEE:     return localizedText("type_PLPITP_EMPPLOYEE");
			case type_PL_PIT:				return localizedText("type_PLPIT");

			case type_IN_VAT_KA_ANNUAL:        return "Value Added Tax anually";
			case type_IN_VAT_KA_QUARTER:       return "Value Added Tax quarterly";
			case type_IN_VAT_KA_MONTH:         return "Value Added Tax monthly";

			case type_CH_MWST: return "MWST";

			case type_DE: return "Not used";
			case type_CH_LA: return localizedText("type_CH_LA");

			default:
			{
				LOGGER.log(Level.WARNING, "Unsupported STE type: " + type);
				return "----";
			}
		}
	}

	/**
	 * Method returns whether the given type is a UJ type of STE
	 */
	public static boolean isUjType(SteType type) {
		// Null is accepted and yields false; any constant not listed, including type_NP_AK_CH,
		// falls out of the switch to false.
		if (type != null)
			switch(type) {
				case type_NP_UJ:
				case type_NP_PG_UJ:
				case type_NP_UE_UJ:
				case type_NP_AU_UJ:
				case type_NP_AK_UJ:
					return true;
			}
		return false;
	}

	/**
	* Method returns is it natural person (NP*)
	*/
	public static boolean isNaturalPerson(SteType type) {
		// There is no null check here as in isUjType, so a null type throws NullPointerException.
		// type_NP_KK is not listed and so returns false.
		switch(type) {
			case type_NP:    
			case type_NP_UJ: 
			case type_NP_PG: 
			case type_NP_PG_UJ:
			case type_NP_UE:   
			case type_NP_UE_UJ:
			case type_NP_PS:   
			case type_NP_AK:   
			case type_NP_AK_CH:
			case type_NP_AC:
			case type_NP_GU:  
			case type_NP_AU:       
			case type_NP_AU_UJ:
			case type_NP_AK_UJ:
				return true;  
		}    

		return false;
	}

	/**
	 * Returns true for the eight constants with codes 100 to 109; a null type throws
	 * NullPointerException at the switch.
	 */
	public static boolean isJapanese(SteType type) {
		switch(type) {
			case type_JP_KG:
			case type_JP_VS:
			case type_JP_KK:
			case type_JP_KA:
			case type_JP_VS_AK:
			case type_JP_KG_AK:
			case type_JP_SBI:
			case type_JP_PVE:
				return true;
		}

		return false;
	}
}
