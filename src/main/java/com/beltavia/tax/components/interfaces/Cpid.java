/*
 * Lists the ids a calculation part carries, and the calculations select their parts by one of
 * these ids. The constants stand in code-point order, with capitals before small letters, which is
 * why Staatssteuer follows StaatsVermoegenssteueraufQualifizierteBeteiligung. ordinal() follows
 * this order, so inserting a constant shifts the ordinals after it.
 */
package com.beltavia.tax.components.interfaces;

/**
 * The ids of the parts of a tax calculation ({@link ISteuerKalkulationTeil#getId()}).
 */
public enum Cpid
{
	BeteiligungReduktionSteuerbarerVermoegen,
	BeteiligungReduktionSteuerbaresEinkommen,
	EinkommenssteuerAbzug,
	EinkommenssteuerBund,
	Feuerwehr,
	GemeindeEinkommenssteuer,
	GemeindeEinkommenssteuerErleichterung,
	GemeindeVermoegenssteuer,
	Gemeindesteuer,
	KinderabzugEinkommenssteuerBund,
	KirchensteuerGemeinde,
	Liegenschaftssteuer,
	MinimalStaatsEinkommenssteuer,
	Personalsteuer,
	SchulgemeindeEinkommenssteuer,
	SchulgemeindeVermoegenssteuer,
	Spielgewinnsteuer,
	StaatsEinkommenssteuer,
	StaatsEinkommenssteuerAufLotterieGewinn,
	StaatsEinkommenssteuerErlechterung,
	StaatsEinkommenssteuerKinderAbzug,
	StaatsEinkommenssteueraufQualifizierteBeteiligung,
	StaatsVermoegenssteuer,
	StaatsVermoegenssteueraufQualifizierteBeteiligung,
	Staatssteuer,
	TotalSteuerAbzug,
	VermoegenssteuerAbzug;
}
