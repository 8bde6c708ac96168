/*
 * Holds an immutable currency record (code, name, land, average and year-end rates, and a pro
 * value) and orders collections of them for display. getSortedArray copies a map's values into a
 * new list and sorts it with SortWaerung, which puts CHF, EUR and USD first in that order, then
 * GBP when requested, and all other codes alphabetically by code, ignoring case. prepareLocal
 * builds the CHF record with both rates and pro set to 1.
 */
package com.beltavia.tm.model.CH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Waehrung {

	private final String m_code;
	
	private final double m_rate;
	private final double m_yearEndRate;

	private final int m_pro;
	
	private final String m_land;
	private final String m_name;
	
	
	
	/**
	 * @param code Waehrungscode gemaes {@link Currency}
	 * @param rate Wechselkurs in Bezug zu CHF
	 * @param pro Mittel-/Jahreskurs; fuer Eingabe des Kurses der Steuerbehoerden
	 * @deprecated use {@link Waehrung#Waehrung(String, String, String, double, int, double)} with yearEndRate parameter
	 */
	@Deprecated
	public Waehrung(String code, String name, String land, double rate, int pro ) {
		m_code=code;
		m_name=name;
		m_land=land;
		m_rate=rate;
		// This constructor takes no year-end rate, so getYearEndRate returns the same value as the
		// average rate.
		m_yearEndRate=rate;
		m_pro=pro;
	}
	
	/**
	 * @param code Waehrungscode gemaess {@link Currency}
	 * @param rate Wechselkurs in Bezug zu CHF
	 * @param pro Mittel-/Jahreskurs; für Eingabe des Kurses der Steuerbehörden
	 */
	public Waehrung(String code, String name, String land, double aveRate, int pro, double yearEndRate ) {
		m_code=code;
		m_name=name;
		m_land=land;
		m_rate=aveRate;
		m_yearEndRate=yearEndRate;
		m_pro=pro;
	}
	
	public String getCode() {
		return m_code;
	}
	
	@Deprecated
	public double getRate() {
		return getYearAverageRate();
	}
	
	public double getYearAverageRate() {
		return m_rate;
	}
	
	public double getYearEndRate() {
		return m_yearEndRate;
	}
	
	public int getPro() {
		return m_pro;
	}

	public String getLand() {
		return m_land;
	}

	public String getName() {
		return m_name;
	}
	
	
	
	
	
	
	@Deprecated
	public static List<Waehrung> getSortedArray(HashMap<?, Waehrung> map) {
		return getSortedArray((Map<?, Waehrung>)map);
	}

	
	public static List<Waehrung> getSortedArray(Map<?, Waehrung> map) {
		return getSortedArray(map, false);
	}

	
	public static List<Waehrung> getSortedArray(Map<?, Waehrung> map, boolean addGBP) {
		List<Waehrung> a = new ArrayList<Waehrung>();
		for (Object o : map.keySet()) {
			a.add(map.get(o));
		}
		Collections.sort(a, new SortWaerung(addGBP));
		return a;
	}
	
	static class SortWaerung implements Comparator<Waehrung> {

		private boolean m_addGBP;
		private int m_unsordedWight;

		SortWaerung(boolean addGBP) {
			m_addGBP=addGBP;
			// Weight shared by every code outside the fixed list; it is one past the highest fixed
			// weight, so those codes sort last. With addGBP false, GBP gets 4 and is sorted among
			// the alphabetic rest.
			m_unsordedWight=m_addGBP ? 5 : 4;
		}
		
		public int compare(Waehrung o1, Waehrung o2) {
			int w1=getWeight(o1);
			int w2=getWeight(o2);
			// Only two unlisted codes fall back to code order; otherwise the weight difference
			// decides, e.g. EUR (2) against USD (3) gives -1, and two listed codes tie only when
			// they match ignoring case.
			if (w1 == m_unsordedWight && w2 == m_unsordedWight)
				return o1.getCode().compareToIgnoreCase(o2.getCode());
			return w1-w2;
		}

		private int getWeight(Waehrung w) {
			String code=w.getCode();
			if ("CHF".equalsIgnoreCase(code))
				return 1;
			if ("EUR".equalsIgnoreCase(code))
				return 2;
			if ("USD".equalsIgnoreCase(code))
				return 3;
			if (m_addGBP && "GBP".equalsIgnoreCase(code))
				return 4;
			return m_unsordedWight;
		};
		
	}
	
	
	public static Waehrung prepareLocal() {
		return new Waehrung("CHF", "Franc", "Schweiz", 1, 1, 1);
	}
	
	

	
	
}
