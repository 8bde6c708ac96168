/*
 * Reads the tax data of a year from a properties resource on the class path and serves it through
 * the ITaxRates family of interfaces, keeping one result per year in a static map that the
 * synchronized load(int) guards. Loading a year runs read, which builds TaxRates; its constructor
 * makes a ModuleData for every Module, and each of those parses that module's communes at once.
 * Tariffs, participation rules and deduction constants are parsed from the same Properties each
 * time they are asked for, and the constants come from dynamic proxies whose handler, Constants,
 * turns a getter's name and arguments into a key. A year whose file is missing or fails to parse
 * is kept as null, so it is not read again.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.IBEParameters;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.IFederalConstants;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.INEParameters;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITarife;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IVSParameters;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;
import com.beltavia.tax.data.TarifItem;
import com.beltavia.tax.data.TarifSplittingType;

import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the tax data of a year from the data file shipped with the program,
 * <code>/taxdata/&lt;year&gt;.properties</code>, and keeps each year once loaded. A year without a
 * file has no tax data (<code>null</code>); a module the file does not describe has module data
 * without tariffs and communes, so that the calculation reports what is missing.
 */
public final class ModuleDataLoader {
    private static final Logger logger = Logger.getLogger(ModuleDataLoader.class.getName());
    /**
     * Year to tax data; a null value marks a year already tried without a result. Only load(int)
     * reads or writes it, under the class lock.
     */
    private static final Map<Integer, ITaxRates> loaded = new HashMap<>();

    private ModuleDataLoader() {
    }

    /**
     * A provider of the shipped tax data.
     */
    public static ITaxDataProvider create() {
        return new DefaultTaxDataProvider();
    }

    /**
     * The tax data of the program's tax year.
     */
    public static ITaxRates loadTaxRates() {
        // The year comes from the running program's AppContext, so this and the next method share
        // load(int)'s cache.
        return load(AppContext.getInstance().getYear());
    }

    public static ITaxRates getTaxRates() {
        return loadTaxRates();
    }

    /**
     * The data of the module (by its code) in the given year, <code>null</code> without tax data
     * for the year.
     */
    public static IModuleData load(String module, int year) {
        ITaxRates rates = load(year);
        // A null module gives null from TaxRates.getModuleData, so both a missing year and a
        // missing module end as null here.
        return rates == null ? null : rates.getModuleData(Module.fromString(module));
    }

    /**
     * The tax data of the year, or <code>null</code> if none are shipped.
     */
    public static synchronized ITaxRates load(int year) {
        // containsKey rather than a null check on get, so a year cached as null is not looked up
        // in the class path again.
        if (!loaded.containsKey(year)) {
            loaded.put(year, read(year));
        }
        return loaded.get(year);
    }

    private static ITaxRates read(int year) {
        // The leading slash makes the resource name absolute on the class path, so a year of 2024
        // looks for /taxdata/2024.properties; try-with-resources closes the stream on every path.
        try (InputStream in = ModuleDataLoader.class.getResourceAsStream("/taxdata/" + year + ".properties")) {
            if (in == null) {
                logger.warning("No tax data for " + year);
                return null;
            }
            Properties data = new Properties();
            // Read through a UTF-8 reader because Properties.load on a raw stream would decode the
            // bytes as ISO-8859-1.
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data.load(reader);
            }
            return new TaxRates(year, data);
        } catch (IOException | RuntimeException ex) {
            logger.log(Level.WARNING, "Tax data of " + year + " unreadable", ex);
            return null;
        }
    }

    /**
     * The tax data of one year, read from the data file's keys.
     */
    static final class TaxRates implements ITaxRates {
        private final int year;
        private final Properties data;
        /**
         * Filled for every Module in the constructor, so any non-null module finds its data even
         * when the file says nothing of it.
         */
        private final Map<Module, IModuleData> modules = new EnumMap<>(Module.class);

        TaxRates(int year, Properties data) {
            this.year = year;
            this.data = data;
            for (Module module : Module.values()) {
                modules.put(module, new ModuleData(module, this));
            }
        }

        String get(String key) {
            String value = data.getProperty(key);
            // Values are trimmed, so blanks around a value in the file do not reach the parsers
            // below.
            return value == null ? null : value.trim();
        }

        double number(String key, double defaultValue) {
            String value = get(key);
            // An absent or empty value gives the default; any other non-numeric text throws
            // NumberFormatException to the caller.
            return value == null || value.isEmpty() ? defaultValue : Double.parseDouble(value);
        }

        boolean flag(String key) {
            // Boolean.parseBoolean is true only for "true" in any case; an absent key is false.
            return Boolean.parseBoolean(get(key));
        }

        /**
         * The tariff under the key: "from tax percent" steps separated by ';', or "from percent"
         * steps of a special (rate) tariff marked by "<key>.special=true"; <code>null</code> if
         * the key is absent.
         */
        ITarif tarif(String key) {
            String steps = get(key);
            if (steps == null) {
                return null;
            }
            boolean special = flag(key + ".special");
            List<TarifItem> items = new ArrayList<>();
            // v[0] is the step's start, then for an amount tariff v[1] its tax and v[2] its
            // percent, as the doc comment orders them; a rate tariff gives only start and percent
            // and its tax is 0. Steps must be written in ascending order of start, because
            // StepTarif.step keeps the last step whose start fits.
            for (String step : steps.split(";")) {
                String[] v = step.trim().split("\\s+");
                if (special) {
                    items.add(new TarifItem(Double.parseDouble(v[0]), 0.0, Double.parseDouble(v[1])));
                } else {
                    items.add(new TarifItem(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2])));
                }
            }
            return new StepTarif(items, special);
        }

        IDividendenprivileg beteiligung(String prefix) {
            // The four flags default to false and the three shares to 1.0, so a module without
            // these keys taxes holdings in full.
            return new Dividendenprivileg(flag(prefix + ".einkommen"), flag(prefix + ".vermoegen"),
                    flag(prefix + ".teilsatz"), flag(prefix + ".teilsatz.vermoegen"), number(prefix + ".privat", 1.0),
                    number(prefix + ".geschaeft", 1.0), number(prefix + ".satz.vermoegen", 1.0));
        }

        @Override
        public int getSteuerjahr() {
            return year;
        }

        @Override
        public IModuleData getModuleData(Module module) {
            return module == null ? null : modules.get(module);
        }

        @Override
        public ITarife getFederalTarif() {
            // A new StepTarif is parsed from "CH.tarif.<tarif>" on each call; an unknown tariff
            // gives null.
            return tarif -> tarif(("CH.tarif." + tarif));
        }

        @Override
        public IFederalConstants getFederalConstants() {
            return new IFederalConstants() {
                @Override
                public IDividendenprivileg getBeteiligungsRegeln() {
                    // Read on each call, like the federal child deduction below, which is 0
                    // without its key.
                    return beteiligung("CH.beteiligung");
                }

                @Override
                public double getBundessteuerAbzugProKind() {
                    return number("CH.kinderabzug", 0.0);
                }
            };
        }

        @Override
        public IModuleConstantsNp getFederalConstantsNp() {
            // The federal constants use the prefix "CH.np" with no module, so the proxy's isBund
            // answers true.
            return constants("CH", null);
        }

        @Override
        public IModuleConstantsNp getModuleConstantsNp(Module module) {
            return constants(module.toString(), module);
        }

        private IModuleConstantsNp constants(String prefix, Module module) {
            // The proxy implements IConfiguration as well, so a caller may cast these constants to
            // it; all calls go to one Constants handler.
            return (IModuleConstantsNp) Proxy.newProxyInstance(ModuleDataLoader.class.getClassLoader(),
                    new Class<?>[] {IModuleConstantsNp.class, IConfiguration.class}, new Constants(this, prefix + ".np", module));
        }

        @Override
        public int getTageimJahr(Module module, Berechnungsart art) {
            // The module's own "<module>.tage" wins, then a global "tage", then 360; the
            // calculation kind does not change the result.
            return (int) number(module + ".tage", number("tage", 360));
        }

        /**
         * The file gives the share of the income whose rate applies ("<module>.splitting.<type>",
         * 0.5 for a full splitting); the divisor is its inverse.
         */
        @Override
        public double getEinkommenSplittingSatz(Module module, TarifSplittingType type) {
            double share = type == null ? 1.0 : number(module + ".splitting." + type, 1.0);
            // Example: "<module>.splitting.<type>=0.5" gives 1.0 / 0.5 = 2.0; without a key or a
            // type the share is 1.0 and so is the divisor.
            return 1.0 / share;
        }

        /**
         * The shipped data hold no family reduction of Vaud: none is applied.
         */
        @Override
        public double getFamilienReduktionVD(double satzbestimmendesEinkommen, double kinder, double splittingSatz) {
            return 0.0;
        }

        @Override
        public INEParameters getNEParameters() {
            // A lambda implementing INEParameters; the child deduction is read on each call and is
            // 0 without its key.
            return () -> number("NE.kinderabzug", 0.0);
        }

        /*
         * The special parameters of Bern, Basel-Landschaft, Fribourg and Valais are not shipped.
         */

        @Override
        public IBEParameters getBEParameters() {
            return null;
        }

        @Override
        public IBLParameters getBLParameters() {
            return null;
        }

        @Override
        public IFRParameters getFRParameters() {
            return null;
        }

        @Override
        public IVSParameters getVSParameters() {
            return null;
        }
    }

    /**
     * The deduction constants of a module ("<module>.np.*", "CH.np.*" for the federal tax) and
     * its configuration: a getter reads the key of its name less "get", followed by its arguments
     * ("CH.np._Kinderabzug.1"); a missing number is 0. A getter of a structured value (an
     * interface such as IBaPriceKM or IPerCapita) gives the constants under its key; a list of
     * them (an array) those under "<key>.1", "<key>.2", ... A number list (double[]) is written
     * separated by blanks.
     */
    static final class Constants implements InvocationHandler {
        private final TaxRates rates;
        private final String prefix;
        private final Module module;

        Constants(TaxRates rates, String prefix, Module module) {
            this.rates = rates;
            this.prefix = prefix;
            this.module = module;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // A proxy sends Object's methods through invoke as well, so these are answered first:
            // equality and hash go by the proxy's identity and the text is the key prefix.
            switch (method.getName()) {
                case "getModule":
                    return module;
                case "isBund":
                    return module == null;
                case "toString":
                    return prefix;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    break;
            }
            StringBuilder key = new StringBuilder(prefix);
            // Example: prefix "CH.np" and a call get_Kinderabzug(1) give "CH.np._Kinderabzug.1"; a
            // method named just "get" adds no name, one not starting with "get" adds its whole
            // name.
            if (!method.getName().equals("get")) {
                key.append('.').append(method.getName().startsWith("get") ? method.getName().substring(3) : method.getName());
            }
            Class<?> type = method.getReturnType();
            for (Object arg : args == null ? new Object[0] : args) {
                // A Class argument chooses the type of the result instead of the declared return
                // type and is not added to the key; every other argument is appended through its
                // text.
                if (arg instanceof Class) {
                    type = (Class<?>) arg;
                } else {
                    key.append('.').append(arg);
                }
            }
            return value(key.toString(), type);
        }

        private Object value(String key, Class<?> type) {
            String text = rates.get(key);
            if (type == double.class || type == Double.class) {
                // A missing number is 0 or 0.0 for a primitive and null for a wrapper, as a
                // primitive cannot hold null; a malformed one throws NumberFormatException through
                // the proxy.
                return text == null ? (type == double.class ? 0.0 : null) : Double.valueOf(text);
            } else if (type == int.class || type == Integer.class) {
                return text == null ? (type == int.class ? 0 : null) : Integer.valueOf(text);
            } else if (type == boolean.class || type == Boolean.class) {
                // A missing flag is false, for Boolean as well as boolean.
                return Boolean.parseBoolean(text);
            } else if (type == BigDecimal.class) {
                return text == null ? null : new BigDecimal(text);
            } else if (type == String.class) {
                return text;
            } else if (type == double[].class) {
                if (text == null) {
                    // A missing number list is an empty array, never null.
                    return new double[0];
                }
                String[] parts = text.split("\\s+");
                double[] values = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Double.parseDouble(parts[i]);
                }
                return values;
            } else if (type.isArray() && type.getComponentType().isInterface()) {
                List<Object> items = new ArrayList<>();
                // Items are counted up from 1 while some key starts with "<key>.<n>."; with items
                // 1, 2 and 4 in the file the loop stops at 3 and returns two.
                while (rates.data.stringPropertyNames().stream().anyMatch(k -> k.startsWith(key + "." + (items.size() + 1) + "."))) {
                    items.add(value(key + "." + (items.size() + 1), type.getComponentType()));
                }
                // The array is made with the interface as its component type, so the caller's cast
                // to that array type holds.
                return items.toArray((Object[]) Array.newInstance(type.getComponentType(), items.size()));
            } else if (type.isInterface()) {
                // A structured value exists only when some key lies under it, otherwise null; the
                // nested proxy keeps the module, so its getModule and isBund answer as the outer
                // one's.
                boolean present = rates.data.stringPropertyNames().stream().anyMatch(k -> k.startsWith(key + "."));
                return present ? Proxy.newProxyInstance(ModuleDataLoader.class.getClassLoader(), new Class<?>[] {type},
                        new Constants(rates, key, module)) : null;
            }
            // Any other return type has no reading from the file and gives null.
            return null;
        }
    }

    /**
     * The data of one module: "<module>.steuerfuss", "<module>.tarif.<Tarif>",
     * "<module>.beteiligung.*", and its communes.
     */
    static final class ModuleData implements IModuleData {
        private final Module module;
        private final TaxRates rates;
        private final Gemeinden gemeinden;

        ModuleData(Module module, TaxRates rates) {
            this.module = module;
            this.rates = rates;
            // The communes are parsed here, while the year is being loaded, so a bad commune line
            // fails read for the whole year.
            this.gemeinden = new Gemeinden(module, rates);
        }

        @Override
        public Module getModule() {
            return module;
        }

        @Override
        public ITarif getTarif(Tarif tarif) {
            // Each call parses the tariff again from "<module>.tarif.<tarif>"; null when the file
            // lacks it.
            return rates.tarif(module + ".tarif." + tarif);
        }

        @Override
        public double getModuleSteuerfuss() {
            // Without a key the module's multiplier is 100 percent.
            return rates.number(module + ".steuerfuss", 100.0);
        }

        @Override
        public IDividendenprivileg getBeteiligungsRegeln() {
            return rates.beteiligung(module + ".beteiligung");
        }

        @Override
        public IVGemeindeProvider getVGemeinden() {
            return gemeinden;
        }

        @Override
        public IWGemeindeProvider getWGemeinden() {
            return gemeinden;
        }

        @Override
        public IKGemeindeProvider getKGemeinden() {
            return gemeinden;
        }

        /**
         * No module of the shipped data has school communes of its own.
         */
        @Override
        public ISGemeindeProvider getSGemeinden() {
            return null;
        }
    }

    /**
     * The communes of a module, "<module>.gemeinde.<id>=name; zip; federal number; multiplier".
     */
    static final class Gemeinden implements IVGemeindeProvider, IWGemeindeProvider, IKGemeindeProvider {
        private final List<Gemeinde> gemeinden = new ArrayList<>();

        Gemeinden(Module module, TaxRates rates) {
            // One map of church rates for the whole module, shared by all its communes; every
            // Konfession has an entry, 0 without its key.
            Map<Konfession, Double> kirche = new EnumMap<>(Konfession.class);
            for (Konfession konfession : Konfession.values()) {
                kirche.put(konfession, rates.number(module + ".kirche." + konfession, 0.0));
            }
            String prefix = module + ".gemeinde.";
            for (String key : rates.data.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    // Example: "<module>.gemeinde.12=Name; 3000; 351; 154" gives id 12, postal
                    // code "3000", federal number 351 and multiplier 154. A line with fewer than
                    // four parts or a non-numeric part throws, which read catches.
                    String[] v = rates.get(key).split(";");
                    gemeinden.add(new Gemeinde(module, Integer.parseInt(key.substring(prefix.length())), v[0].trim(), v[1].trim(),
                            Integer.parseInt(v[2].trim()), Double.parseDouble(v[3].trim()), kirche));
                }
            }
            // Sorted case-insensitively by name, so both lists come back in alphabetical order;
            // lookups by id walk the list.
            gemeinden.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }

        @Override
        public List<IVGemeinde> getVGemeinden() {
            // A fresh copy each call, so a caller that changes the list leaves the cached communes
            // alone.
            return new ArrayList<>(gemeinden);
        }

        @Override
        public IVGemeinde getVGemeinde(int id) {
            // Linear search; with duplicate ids in the file, the first by name wins.
            for (Gemeinde gemeinde : gemeinden) {
                if (gemeinde.getId() == id) {
                    return gemeinde;
                }
            }
            return null;
        }

        /**
         * Every political commune is also a place of residence of its own.
         */
        @Override
        public List<IWGemeinde> getWGemeinden() {
            return new ArrayList<>(gemeinden);
        }

        /**
         * The parishes are not kept apart from the political communes.
         */
        @Override
        public IKGemeinde getKGemeinde(int id) {
            // The cast holds since every Gemeinde is also an IKGemeinde; an unknown id gives null.
            return (IKGemeinde) getVGemeinde(id);
        }
    }

    /**
     * A political commune, which is also its own place of residence and parish; the church taxes
     * are those of its module ("<module>.kirche.<Konfession>").
     */
    static final class Gemeinde implements IVGemeinde, IWGemeinde, IKGemeinde {
        private final Module module;
        private final int id;
        private final String name;
        private final String plz;
        private final int bfsNumber;
        private final double steuerfuss;
        private final Map<Konfession, Double> kirche;

        Gemeinde(Module module, int id, String name, String plz, int bfsNumber, double steuerfuss, Map<Konfession, Double> kirche) {
            this.kirche = kirche;
            this.module = module;
            this.id = id;
            this.name = name;
            this.plz = plz;
            this.bfsNumber = bfsNumber;
            this.steuerfuss = steuerfuss;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Module getModule() {
            return module;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPlz() {
            return plz;
        }

        @Override
        public int getBFSNumber() {
            return bfsNumber;
        }

        @Override
        public int getVGemeindeId() {
            return id;
        }

        /**
         * The multiplier in percent of the base tax; the communes have no index of their own (100).
         */
        @Override
        public double getSteuerfuss(SteuerfussTyp typ) {
            // Example: a commune with "154" answers 154 for every type but Index, which is always
            // 100.
            return typ == SteuerfussTyp.Index ? 100.0 : steuerfuss;
        }

        @Override
        public double getSteuerfuss(Konfession konfession) {
            // Unboxing cannot meet null, since the shared map has every Konfession.
            return kirche.get(konfession);
        }

        /**
         * The tax office of the commune: its administration.
         */
        @Override
        public String getAnschrift1() {
            return "Administration communale";
        }

        @Override
        public String getAnschrift2() {
            return name;
        }

        @Override
        public String getStrasse() {
            return null;
        }

        @Override
        public String toString() {
            // Shown as postal code then name, such as "3000 Name".
            return plz + " " + name;
        }
    }

    /**
     * A tariff by steps. Amount tariff: the tax at an amount is the step's tax plus the step's
     * percent of what exceeds the step's start. Rate tariff (special): the rate at an amount is the
     * step's percent.
     */
    static final class StepTarif implements ITarif {
        private final List<TarifItem> items;
        private final boolean special;

        StepTarif(List<TarifItem> items, boolean special) {
            // An unmodifiable view, so getTarifTabelle cannot be used to change the steps.
            this.items = Collections.unmodifiableList(items);
            this.special = special;
        }

        private TarifItem step(double betrag) {
            // Keeps the last step whose start is at most the amount; an amount below the first
            // step finds none and its tax and rate are 0.
            TarifItem found = null;
            for (TarifItem item : items) {
                if (item.getBasisBetrag() <= betrag) {
                    found = item;
                }
            }
            return found;
        }

        @Override
        public boolean isSpecial() {
            return special;
        }

        @Override
        public double getSteuerbetrag(double betrag) {
            TarifItem item = step(betrag);
            if (item == null) {
                return 0.0;
            }
            if (special) {
                // A rate tariff taxes the whole amount at the step's percent: 60000 in a step of 2
                // percent gives 1200.
                return betrag * item.getProzent() / 100.0;
            }
            // Example: steps (0, 0, 0), (10000, 0, 2) and (20000, 200, 3); 25000 falls in the
            // third, giving 200 + 5000 * 3 / 100 = 350.
            return item.getSteuerBetrag() + (betrag - item.getBasisBetrag()) * item.getProzent() / 100.0;
        }

        @Override
        public double getSatz(double betrag) {
            if (special) {
                TarifItem item = step(betrag);
                return item == null ? 0.0 : item.getProzent();
            }
            // For an amount tariff the rate is the average one: 350 / 25000 * 100 = 1.4 in the
            // example above; zero or negative amounts give 0 rather than dividing.
            return betrag <= 0 ? 0.0 : getSteuerbetrag(betrag) / betrag * 100.0;
        }

        @Override
        public List<TarifItem> getTarifTabelle() {
            return items;
        }
    }

    /**
     * The participation rules of a module: which incomes and wealth are taxed in part, and the
     * taxed share by type of holding.
     */
    static final class Dividendenprivileg implements IDividendenprivileg {
        private final boolean einkommen;
        private final boolean vermoegen;
        private final boolean teilSatz;
        private final boolean teilSatzVermoegen;
        private final double privat;
        private final double geschaeft;
        private final double satzVermoegen;

        Dividendenprivileg(boolean einkommen, boolean vermoegen, boolean teilSatz, boolean teilSatzVermoegen, double privat,
                double geschaeft, double satzVermoegen) {
            this.einkommen = einkommen;
            this.vermoegen = vermoegen;
            this.teilSatz = teilSatz;
            this.teilSatzVermoegen = teilSatzVermoegen;
            this.privat = privat;
            this.geschaeft = geschaeft;
            this.satzVermoegen = satzVermoegen;
        }

        @Override
        public boolean isUnterstuetztEinkommen() {
            return einkommen;
        }

        @Override
        public boolean isUnterstuetztVermoegen() {
            return vermoegen;
        }

        @Override
        public boolean isTeilSatzVerfahren() {
            return teilSatz;
        }

        @Override
        public boolean isTeilSatzVerfahrenVermoegen() {
            return teilSatzVermoegen;
        }

        @Override
        public double[] reduzierteSatzEinkommen(BeteiligungsTyp typ) {
            // One share in a one-element array: the business share for a holding in business
            // assets, the private share for any other type.
            return new double[] {typ == BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen ? geschaeft : privat};
        }

        @Override
        public double reduzierteSatzVermoegen() {
            return satzVermoegen;
        }
    }
}
