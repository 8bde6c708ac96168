package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;

/**
 * The deduction constants (natural persons) of one module, or of the federal tax, for one tax year.
 */
public interface IModuleConstantsNp
{
	/**
	 * The module of these constants; <code>null</code> for the federal constants.
	 */
	Module getModule();

	/**
	 * <code>true</code> for the federal constants.
	 */
	boolean isBund();

	// job expenses
	IBaPauschalHaupterwerb getPauschalHaupterwerb();

	IBaPauschalNebenerwerb getPauschalNebenerwerb();

	IBaPriceKM getPriceKM();

	double get_BA_Fahrrad();

	int get_BA_Max_Working_Days();

	double get_BA_Verpflegung_Half();

	double get_BA_Max_Verpflegung_Half();

	double get_BA_Verpflegung_Full();

	double get_BA_Max_Verpflegung_Full();

	double get_BA_SchichtarbeitHalf();

	double get_BA_Max_SchichtarbeitHalf();

	double get_BA_Schichtarbeit();

	double get_BA_Max_Schichtarbeit();

	double get_BA_Wochenaufenthalt_Half();

	double get_BA_Max_Wochenaufenthalt_Half();

	double get_BA_Wochenaufenthalt_Full();

	double get_BA_Max_Wochenaufenthalt_Full();

	double get_BA_Pauschal_Weitebildungskosten();

	// children
	int get_VolljaehrigkeitsAlter();

	int get_KinderbetreuungskostenabzugMaxAlter();

	double get_KinderabzugEinkommenMax();

	/**
	 * The deduction for the child with the given counter (1 for the first child).
	 */
	double get_Kinderabzug( int counter );

	double get_KinderZusatzabzug( int eduality, int age );

	double get_KinderbetreuungskostenabzugMax();

	double get_KindAusbildungskostenMax();

	double get_ElterntarifAbzug();

	// insurance premiums
	double get_VP_Abzug_Kinder( boolean isChild );

	double get_VP_Abzug_UB_Personen();

	double get_VP_Abzug_VP_Mit_Beitrag_Married();

	double get_VP_Abzug_VP_Ohne_Beitrag_Married();

	double get_VP_Abzug_VP_Mit_Beitrag_Single();

	double get_VP_Abzug_VP_Ohne_Beitrag_Single();

	// general deductions
	double get_GH_UBP_Abzug();

	double get_GH_AssetDeductionMinorChild();

	double get_GH_AssetDeductionSingle();

	double get_GH_AssetDeductionCouple();

	double get_GH_AbzugEinzelperson();

	double get_GH_AbzugAlleinerziehend();

	double get_GH_AbzugEhegatten();

	double get_GH_MaxProzent_S3a_SE();

	double get_GH_MaxBetrag_S3a_UE();

	double get_GH_MaxBetrag_S3a_SE();

	double get_GH_Prozent_ZVA();

	double get_GH_MaxBetrag_ZVA();

	double get_GH_MinBetrag_ZVA();

	/**
	 * The maximum deduction of donations to political parties, for a couple or a single person.
	 */
	double get_ZW_Parteien_Max_Abzug( boolean isCouple );
}
