/*
 * Creates each search table together with a new model. It also holds helpers that the tables and
 * models share: a logger, label lookup in the Framework resource bundle, default rates and a fixed
 * list of fraction labels.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class TableFactory {

	/**
	 * Used by PositionTable to record an unexpected valor type.
	 */
	static final Logger log = Logger.getLogger(TableFactory.class.getName());

	/**
	 * Built once when the class loads: 17 fractions below 1, then each whole number from 1 to 9
	 * followed by eleven fractions, giving 125 labels in ascending order.
	 */
	public static String[] fractionLabels = createFractionLabels();

	public static TitelTable createTitelTable(Component owner) {
		return new TitelTable(owner, new TitelTableModel());
	}

	public static ValorTable createValorTable(Component owner) {
		return new ValorTable(owner, new ValorTableModel());
	}

	public static AusschuettungTable createAusschuettungTable(ValorSearchDialog owner) {
		return new AusschuettungTable(owner, new AusschuettungTableModel());
	}

	/**
	 * The position model also takes the dialog, since it reads the dialog's Holding and valor
	 * flags.
	 */
	public static PositionTable createPositionTable(ValorSearchDialog owner) {
		return new PositionTable(owner, new PositionTableModel(owner));
	}

	static void handleSelection(Object event) {
	}

	/**
	 * For example, code "Titel" looks up the key "dlgKursliste.Titel.text".
	 */
	static String getLabel(String code) {
		return LocaleResources.getBundleString("Framework", "dlgKursliste." + code + ".text");
	}

	/**
	 * Nine rates of 0.025; each call returns a new array, so one caller's changes do not reach
	 * another.
	 */
	static double[] getDefaultRates() {
		return new double[] {0.025, 0.025, 0.025, 0.025, 0.025, 0.025, 0.025, 0.025, 0.025};
	}

	private static String[] createFractionLabels() {
		List<String> list = new ArrayList<String>();
		// 0 .. 1
		list.add("0 1/400"); // 0.0025
		list.add("0 1/20"); // 0.05
		list.add("0 3/40"); // 0.075
		list.add("0 1/10"); // 0.1
		list.add("0 1/8");
		list.add("0 3/20");
		list.add("0 7/40");
		list.add("0 1/5");
		list.add("0 9/40");
		list.add("0 1/4");
		list.add("0 3/10");
		list.add("0 3/8");
		list.add("0 2/5");
		list.add("0 1/2");
		list.add("0 5/8");
		list.add("0 3/4");
		list.add("0 7/8");
		// 1 .. 2
		list.add("1");
		list.add("1 1/10");
		list.add("1 1/8");
		list.add("1 1/5");
		list.add("1 1/4");
		list.add("1 3/10");
		list.add("1 3/8");
		list.add("1 2/5");
		list.add("1 1/2");
		list.add("1 5/8");
		list.add("1 3/4");
		list.add("1 7/8");
		// 2 .. 3
		list.add("2");
		list.add("2 1/10");
		list.add("2 1/8");
		list.add("2 1/5");
		list.add("2 1/4");
		list.add("2 3/10");
		list.add("2 3/8");
		list.add("2 2/5");
		list.add("2 1/2");
		list.add("2 5/8");
		list.add("2 3/4");
		list.add("2 7/8");
		// 3 .. 4
		list.add("3");
		list.add("3 1/10");
		list.add("3 1/8");
		list.add("3 1/5");
		list.add("3 1/4");
		list.add("3 3/10");
		list.add("3 3/8");
		list.add("3 2/5");
		list.add("3 1/2");
		list.add("3 5/8");
		list.add("3 3/4");
		list.add("3 7/8");
		// 4 .. 5
		list.add("4");
		list.add("4 1/10");
		list.add("4 1/8");
		list.add("4 1/5");
		list.add("4 1/4");
		list.add("4 3/10");
		list.add("4 3/8");
		list.add("4 2/5");
		list.add("4 1/2");
		list.add("4 5/8");
		list.add("4 3/4");
		list.add("4 7/8");
		// 5 .. 6
		list.add("5");
		list.add("5 1/10");
		list.add("5 1/8");
		list.add("5 1/5");
		list.add("5 1/4");
		list.add("5 3/10");
		list.add("5 3/8");
		list.add("5 2/5");
		list.add("5 1/2");
		list.add("5 5/8");
		list.add("5 3/4");
		list.add("5 7/8");
		// 6 .. 7
		list.add("6");
		list.add("6 1/10");
		list.add("6 1/8");
		list.add("6 1/5");
		list.add("6 1/4");
		list.add("6 3/10");
		list.add("6 3/8");
		list.add("6 2/5");
		list.add("6 1/2");
		list.add("6 5/8");
		list.add("6 3/4");
		list.add("6 7/8");
		// 7 .. 8
		list.add("7");
		list.add("7 1/10");
		list.add("7 1/8");
		list.add("7 1/5");
		list.add("7 1/4");
		list.add("7 3/10");
		list.add("7 3/8");
		list.add("7 2/5");
		list.add("7 1/2");
		list.add("7 5/8");
		list.add("7 3/4");
		list.add("7 7/8");
		// 8 .. 9
		list.add("8");
		list.add("8 1/10");
		list.add("8 1/8");
		list.add("8 1/5");
		list.add("8 1/4");
		list.add("8 3/10");
		list.add("8 3/8");
		list.add("8 2/5");
		list.add("8 1/2");
		list.add("8 5/8");
		list.add("8 3/4");
		list.add("8 7/8");
		// 9 .. 10
		list.add("9");
		list.add("9 1/10");
		list.add("9 1/8");
		list.add("9 1/5");
		list.add("9 1/4");
		list.add("9 3/10");
		list.add("9 3/8");
		list.add("9 2/5");
		list.add("9 1/2");
		list.add("9 5/8");
		list.add("9 3/4");
		list.add("9 7/8");
		// The list contains neither 0 itself nor 10; it runs from "0 1/400" to "9 7/8".
		return list.toArray(new String[0]);
	}

}
