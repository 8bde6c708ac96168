package com.beltavia.tax.components.interfaces;

/**
 * Where a qualified participation is held.
 */
public enum BeteiligungsTyp
{
	Beteiligung_im_Privatvermoegen,
	Beteiligung_im_Geschaeftsvermoegen;
}
