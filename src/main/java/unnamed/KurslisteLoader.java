/*
 * Reads the Kursliste XML bundled as a class-path resource into an in-memory Kursliste and serves
 * the title, valor, distribution and currency lookups of ICHKursliste2 from it. load parses the
 * resource through read and caches the result in a static field under the class lock; later calls
 * share that object unless reload is set. read walks the root's direct Waehrung and Titel
 * children, each Titel's Valor children and each Valor's Ausschuettung children, filling the lists
 * and maps the lookups then scan.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.KLUtil;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.ValorType;
import com.beltavia.tm.model.CH.Waehrung;

import java.awt.Frame;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Loads the Kursliste of the tax year that ships with the program (resource
 * /kursliste/kursliste.xml) and keeps it in memory. The file is read once; a reload reads it
 * again.
 */
public final class KurslisteLoader {

	private static final Logger LOG = Logger.getLogger(KurslisteLoader.class.getName());

	static final String RESOURCE = "/kursliste/kursliste.xml";

	private static Kursliste loaded;

	private KurslisteLoader() {
	}

	/**
	 * The Kursliste, or null if it cannot be read.
	 *
	 * @param reload read the file again instead of taking the one read before
	 */
	public static synchronized ICHKursliste2 load(InstanceContext context, boolean reload) {
		// A failed read returns null but leaves any list read earlier in loaded, so a later call
		// without reload gets that older list again.
		if (loaded == null || reload) {
			try (InputStream in = KurslisteLoader.class.getResourceAsStream(RESOURCE)) {
				if (in == null) {
					LOG.severe("Kursliste not found: " + RESOURCE);
					return null;
				}
				loaded = read(in);
			} catch (Exception ex) {
				LOG.log(Level.SEVERE, "Kursliste cannot be read: " + RESOURCE, ex);
				return null;
			}
		}
		return loaded;
	}

	/**
	 * The Kursliste for a declaration; the one shipped list serves every declaration type.
	 */
	public static ICHKursliste2 load(InstanceContext context, CantonCode declarationType, Object coreModule, boolean reload) {
		// The context, declaration type and module are ignored; every caller gets the same cached
		// list.
		return load(context, reload);
	}

	/** Reads a Kursliste from its XML form. */
	static Kursliste read(InputStream in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		Parser p = new Parser();
		// The root's Jahr attribute must be an integer, else parseInt throws and load reports the
		// list as unreadable.
		Kursliste k = new Kursliste(Integer.parseInt(root.getAttribute("Jahr")));
		CurrencyParser currencies = new CurrencyParser();
		for (Element w : children(root, "Waehrung")) {
			Waehrung names = currencies.parseCurrency(w);
			// Currencies are keyed by code, so a repeated code keeps only the last entry; Pro is
			// read as a double and cast to int.
			k.waehrungen.put(names.getCode(), new Waehrung(names.getCode(), names.getName(), names.getLand(),
					p.number(w, "Kurs"), (int) p.number(w, "Pro"), p.number(w, "KursJahresende")));
		}
		for (Element t : children(root, "Titel")) {
			TitelEntry titel = new TitelEntry(Integer.parseInt(p.getChildText(t, "Id")), p.getChildText(t, "Bezeichnung"),
					p.getChildText(t, "SubFonds"), p.getChildText(t, "Ort"), p.getChildText(t, "Land"));
			k.titel.add(titel);
			for (Element v : children(t, "Valor")) {
				ValorEntry3 valor = new ValorEntry3(titel.getId(), Integer.parseInt(p.getChildText(v, "Valornummer")),
						(int) p.number(v, "Sequenz"), p.getChildText(v, "ISIN"), p.getChildText(v, "Kategorie"),
						p.getChildText(v, "Instrument"), ValorType.fromCode(p.getChildText(v, "Art")),
						p.getChildText(v, "Whrg"), p.number(v, "Nominal"), p.number(v, "Zins"),
						p.getChildText(v, "Laufzeit"), p.number(v, "Steuerwert"));
				k.valoren.add(valor);
				List<AusschuettungEntry> list = new ArrayList<AusschuettungEntry>();
				for (Element a : children(v, "Ausschuettung")) {
					list.add(new AusschuettungEntry(p.getChildText(a, "ZinsDatum"), p.getChildText(a, "ExDatum"),
							p.getChildText(a, "Zahlbar"), p.getChildText(a, "Coupon"), p.number(a, "BetragFrW"),
							p.number(a, "BetragCHF"), Boolean.parseBoolean(p.getChildText(a, "VSt")),
							p.getChildText(a, "Bemerkung")));
				}
				// Distributions are keyed "valornummer/sequence", e.g. 1234567 and 0 give
				// "1234567/0"; a second valor with the same pair replaces the first one's list.
				k.ausschuettungen.put(key(valor.getValornummer(), valor.getSequenznummer()), list);
			}
		}
		return k;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		// Only direct children with exactly that name count, not elements nested deeper.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				result.add((Element) n);
			}
		}
		return result;
	}

	private static String key(int valornummer, int sequenznummer) {
		return valornummer + "/" + sequenznummer;
	}

	private static final class Parser extends XmlElementParser {
		/** A missing number reads as 0. */
		double number(Element element, String name) {
			String text = getChildText(element, name);
			// Text that is present but not a number makes parseDouble throw NumberFormatException.
			return text == null ? 0.0 : Double.parseDouble(text);
		}
	}

	/** The Kursliste held in memory. */
	static final class Kursliste implements ICHKursliste2 {

		private final int jahr;
		private final Map<String, Waehrung> waehrungen = new LinkedHashMap<String, Waehrung>();
		private final List<TitelEntry> titel = new ArrayList<TitelEntry>();
		private final List<ValorEntry3> valoren = new ArrayList<ValorEntry3>();
		private final Map<String, List<AusschuettungEntry>> ausschuettungen = new HashMap<String, List<AusschuettungEntry>>();

		Kursliste(int jahr) {
			this.jahr = jahr;
		}

		@Override
		public int getJahr() {
			return jahr;
		}

		@Override
		public List<TitelEntry> getTitelList(String pattern, Set<?> instrumentTypes, TitelGruppenFilter filter) {
			List<TitelEntry> result = new ArrayList<TitelEntry>();
			// A null search finds nothing rather than everything.
			if (pattern == null) {
				return result;
			}
			// Text that looks like a valor number or ISIN is matched against the valors; any other
			// text is a name pattern.
			boolean byNumber = KLUtil.isValorOrIsinNumber(pattern);
			Pattern name = byNumber ? null : likePattern(pattern.trim());
			for (TitelEntry t : titel) {
				if (filter != null && !filter.accepts(t.getLand())) {
					continue;
				}
				if (name != null && !name.matcher(t.getTitelString()).matches()) {
					continue;
				}
				// A title is listed only if at least one of its valors passes the instrument-type
				// check and, for number searches, matches the number; break keeps each title in
				// the result once.
				for (ValorEntry3 v : valoren) {
					if (v.getTitelId() == t.getId() && accepts(v, instrumentTypes)
							&& (!byNumber || isNumberOf(v, pattern.trim()))) {
						result.add(t);
						break;
					}
				}
			}
			return result;
		}

		@Override
		public List<ValorEntry3> getValoren(int titelId, Set<?> instrumentTypes, TitelGruppenFilter filter) {
			List<ValorEntry3> result = new ArrayList<ValorEntry3>();
			for (TitelEntry t : titel) {
				// titelId picks the title only to apply the filter on its land; the valors
				// themselves are matched by their own titelId.
				if (t.getId() == titelId && (filter == null || filter.accepts(t.getLand()))) {
					for (ValorEntry3 v : valoren) {
						if (v.getTitelId() == titelId && accepts(v, instrumentTypes)) {
							result.add(v);
						}
					}
				}
			}
			return result;
		}

		@Override
		public List<ValorEntry3> getOneValor(String valorOrIsin) {
			List<ValorEntry3> result = new ArrayList<ValorEntry3>();
			if (valorOrIsin != null && KLUtil.isValorOrIsinNumber(valorOrIsin)) {
				for (ValorEntry3 v : valoren) {
					if (isNumberOf(v, valorOrIsin.trim())) {
						result.add(v);
					}
				}
			}
			return result;
		}

		@Override
		public List<AusschuettungEntry> getAusschuettung(int valornummer, int sequenznummer) {
			List<AusschuettungEntry> list = ausschuettungen.get(key(valornummer, sequenznummer));
			// A copy is returned, so a caller changing it leaves the stored list intact; an
			// unknown pair gives an empty list.
			return list == null ? new ArrayList<AusschuettungEntry>() : new ArrayList<AusschuettungEntry>(list);
		}

		@Override
		public Waehrung getWaehrung(String code) {
			// The code is trimmed and upper-cased before lookup: " chf " looks up "CHF".
			return code == null ? null : waehrungen.get(code.trim().toUpperCase(Locale.ROOT));
		}

		@Override
		public boolean isValid(Frame owner) {
			// A list without any valor counts as not ready: a message dialog owned by the given
			// frame tells the user, and false is returned.
			if (!valoren.isEmpty()) {
				return true;
			}
			JOptionPane.showMessageDialog(owner, LocaleResources.getBundleString("Framework", "Kursliste.NotReady.text"));
			return false;
		}

		@Override
		public void dispose() {
			// The list is shared by all its users and stays in memory until it is read again.
		}

		private static boolean accepts(ValorEntry3 v, Set<?> instrumentTypes) {
			// A null or empty set of instrument types admits every valor.
			return instrumentTypes == null || instrumentTypes.isEmpty() || instrumentTypes.contains(v.getInstrumentType());
		}

		private static boolean isNumberOf(ValorEntry3 v, String number) {
			// Matches the ISIN ignoring case, or the valor number as given or with leading zeros
			// removed: "0001234" matches valor 1234.
			return number.equalsIgnoreCase(v.getIsin()) || number.equals(String.valueOf(v.getValornummer()))
					|| number.replaceFirst("^0+", "").equals(String.valueOf(v.getValornummer()));
		}

		/** A search text as SQL LIKE pattern (% any text), found anywhere in the name, case ignored. */
		private static Pattern likePattern(String text) {
			StringBuilder regex = new StringBuilder(".*");
			// Each piece between percent signs is quoted literally and joined by .*, with .* at
			// both ends: "abc%xyz" becomes .*\Qabc\E.*\Qxyz\E.*; the -1 limit keeps empty pieces,
			// which add only empty quotes.
			for (String part : text.split("%", -1)) {
				regex.append(Pattern.quote(part)).append(".*");
			}
			// DOTALL lets .* cross line breaks in a name, and UNICODE_CASE extends the case-blind
			// match beyond ASCII.
			return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
		}
	}
}
