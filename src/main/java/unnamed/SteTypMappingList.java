/*
 * Builds tables that link string tax-type ids to a SteType and a form XML name for one version. It
 * then reads two XML resources of SteTyp elements and attaches the matching links to each parsed
 * TaxType. The constructor fills three FieldMapping maps whose keys are vbVersion plus the id.
 * loadAll then parses the N resource into normalEntries and the J resource into japaneseEntries,
 * keeping only elements whose number equals vbVersion. Each kept TaxType gets a primary mapping
 * from the normal or J table and a secondary one from the flagged table, both looked up by its
 * interne Bez, and is stored by its SteTyp id; the getters expose the results, and a tab-separated
 * dump goes to standard output when printEnabled is set.
 */
package unnamed;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * All state belongs to the instance and is filled in two phases: the mapping tables in the
 * constructor, the entry tables in loadAll. The version is fixed at construction, so a different
 * version needs a new instance.
 */
public class SteTypMappingList {

    /**
     * Used for the version warning in the constructor, for per-element load failures in
     * loadEntries and for duplicate reports in printEntries.
     */
    private static final Logger LOG = Logger.getLogger(SteTypMappingList.class.getName());

    /**
     * javaVersion is the value passed in. vbVersion is one less and serves both as the prefix of
     * every mapping key and as the number a SteTyp element must carry to be kept; for example, new
     * SteTypMappingList(2015) gives vbVersion 2014.
     */
    private int javaVersion, vbVersion;

    /**
     * Loaded normal TaxTypes keyed by SteTyp id. The TreeMap keeps iteration in id string order,
     * which decides in printEntries which of two duplicates is treated as the existing one.
     */
    private SortedMap<String, TaxType> normalEntries = new TreeMap<String, TaxType>();
    /**
     * Same role as normalEntries, filled from the J resource.
     */
    private SortedMap<String, TaxType> japaneseEntries = new TreeMap<String, TaxType>();

    /**
     * Primary mappings for normal entries, with keys like "2014-AG-D-N". Registering the same key
     * a second time replaces the first mapping, since put overwrites.
     */
    private Map<String, FieldMapping> normalMappings = new TreeMap<String, FieldMapping>();
    /**
     * Kept apart from normalMappings. loadEntries picks one of the two tables by its normal flag,
     * so a J entry is only ever matched against keys registered here.
     */
    private Map<String, FieldMapping> japaneseMappings = new TreeMap<String, FieldMapping>();
    /**
     * Flagged mappings from registerGuMapping. Their ids repeat ids already present in
     * normalMappings (for example "BE-D-N"), which is why they need a map of their own.
     * loadEntries looks here for every entry, normal or J, to fill the secondary mapping.
     */
    private Map<String, FieldMapping> guMappings = new HashMap<String, FieldMapping>();

    /**
     * Gates the dump in loadAll; the constructor sets it to false again, so the value it holds
     * when loadAll runs is what counts.
     */
    private boolean printEnabled = false;

    /**
     * Only registers mappings; no resource is read until loadAll. The J section also calls
     * AppConfig and AppContext, so both must be usable when the constructor runs.
     */
    public SteTypMappingList(int version) {
        this.javaVersion = version;
        // Every mapping key and the element filter in loadEntries use this derived value, so
        // changing the offset shifts which SteTyp elements are kept and which keys they can match.
        this.vbVersion = version - 1;

        // Only logs a warning; construction goes on for any version, and keys are still built from
        // version - 1.
        if (version > 2015) {
            LOG.log(Level.WARNING, "this mapping list applies to VB " + vbVersion + " -> Java " + this.javaVersion + ", revise the mapping for the next transition.");
        }

        printEnabled = false;

        // Normale Steuertypen

        registerMapping(true, normalMappings, "AG-D-N", SteType.type_NP, "forms_AG_1.xml");
        // Each id with an -UJ suffix is registered with the same SteType and form file as its base
        // id. Both SteTyp ids therefore resolve to mappings with identical content, while
        // remaining separate map entries.
        registerMapping(true, normalMappings, "AG-D-N-UJ", SteType.type_NP, "forms_AG_1.xml");

        // The A variants map to type_NP_AU and use a second form file for the same prefix.
        registerMapping(true, normalMappings, "AG-D-A", SteType.type_NP_AU, "forms_AG_2.xml");
        registerMapping(true, normalMappings, "AG-D-A-UJ", SteType.type_NP_AU, "forms_AG_2.xml");

        registerMapping(true, normalMappings, "AI-D-N", SteType.type_NP, "forms_AI_1.xml");
        registerMapping(true, normalMappings, "AI-D-N-UJ", SteType.type_NP, "forms_AI_1.xml");

        registerMapping(true, normalMappings, "AI-D-A", SteType.type_NP_AU, "forms_AI_2.xml");
        registerMapping(true, normalMappings, "AI-D-A-UJ", SteType.type_NP_AU, "forms_AI_2.xml");

        registerMapping(true, normalMappings, "AR-D-N", SteType.type_NP, "forms_AR_1.xml");
        registerMapping(true, normalMappings, "AR-D-N-UJ", SteType.type_NP, "forms_AR_1.xml");

        registerMapping(true, normalMappings, "AR-D-A", SteType.type_NP_AU, "forms_AR_2.xml");
        registerMapping(true, normalMappings, "AR-D-A-UJ", SteType.type_NP_AU, "forms_AR_2.xml");

        // Where two languages exist, the second part of the id selects the language-specific form
        // file (_de versus _fr here), while the SteType stays the same.
        registerMapping(true, normalMappings, "BE-D-N",   SteType.type_NP, "forms_BE_1_de.xml");
        registerMapping(true, normalMappings, "BE-D-N-UJ",   SteType.type_NP, "forms_BE_1_de.xml");
        registerMapping(true, normalMappings, "BE-F-N", SteType.type_NP, "forms_BE_1_fr.xml");
        registerMapping(true, normalMappings, "BE-F-N-UJ",   SteType.type_NP, "forms_BE_1_fr.xml");

        // BE-D-P and BE-F-P have no -UJ twin, so an element whose interne Bez carries that suffix
        // finds no primary mapping and gets null.
        registerMapping(true, normalMappings, "BE-D-P",   SteType.type_NP_PG, "forms_BE_2_de.xml");
        registerMapping(true, normalMappings, "BE-F-P", SteType.type_NP_PG, "forms_BE_2_fr.xml");

        registerMapping(true, normalMappings, "BE-D-A",    SteType.type_NP_AU, "forms_BE_3_de.xml");
        registerMapping(true, normalMappings, "BE-D-A-UJ",    SteType.type_NP_AU, "forms_BE_3_de.xml");
        registerMapping(true, normalMappings, "BE-F-A", SteType.type_NP_AU, "forms_BE_3_fr.xml");
        registerMapping(true, normalMappings, "BE-F-A-UJ",    SteType.type_NP_AU, "forms_BE_3_fr.xml");

        // These ids repeat normal ids registered above. They go into guMappings with type_NP_GU
        // and a separate form file, and become the secondary mapping of the same entry that takes
        // its primary mapping from normalMappings.
        registerGuMapping("BE-D-N",      SteType.type_NP_GU, "forms_BE_4_de.xml");
        registerGuMapping("BE-F-N",    SteType.type_NP_GU, "forms_BE_4_fr.xml");

        registerMapping(true, normalMappings, "BL-D-N", SteType.type_NP, "forms_BL_1.xml");
        registerMapping(true, normalMappings, "BL-D-N-UJ",   SteType.type_NP, "forms_BL_1.xml");

        registerMapping(true, normalMappings, "BL-D-A", SteType.type_NP_AU, "forms_BL_2.xml");
        registerMapping(true, normalMappings, "BL-D-A-UJ", SteType.type_NP_AU, "forms_BL_2.xml");

        registerMapping(true, normalMappings, "BS-D-N", SteType.type_NP, "forms_BS_1.xml");
        registerMapping(true, normalMappings, "BS-D-N-UJ", SteType.type_NP, "forms_BS_1.xml");

        registerMapping(true, normalMappings, "BS-D-A", SteType.type_NP_AU, "forms_BS_2.xml");
        registerMapping(true, normalMappings, "BS-D-A-UJ", SteType.type_NP_AU, "forms_BS_2.xml");

        registerMapping(true, normalMappings, "FL-D-N", SteType.type_NP, "forms_FL_1.xml");
        registerMapping(true, normalMappings, "FL-D-N-UJ", SteType.type_NP, "forms_FL_1.xml");

        registerMapping(true, normalMappings, "FR-D-N", SteType.type_NP, "forms_FR_1_de.xml");
        registerMapping(true, normalMappings, "FR-D-N-UJ", SteType.type_NP, "forms_FR_1_de.xml");
        registerMapping(true, normalMappings, "FR-F-N", SteType.type_NP, "forms_FR_1_fr.xml");
        registerMapping(true, normalMappings, "FR-F-N-UJ", SteType.type_NP, "forms_FR_1_fr.xml");

        // For FR the P variant maps to type_NP_UE, whereas for BE it maps to type_NP_PG. The
        // SteType is set on each line and is not derived from the letter in the id.
        registerMapping(true, normalMappings, "FR-D-P",   SteType.type_NP_UE, "forms_FR_2_de.xml");
        registerMapping(true, normalMappings, "FR-F-P", SteType.type_NP_UE, "forms_FR_2_fr.xml");

        registerMapping(true, normalMappings, "FR-D-K",   SteType.type_NP_KK, "forms_FR_3_de.xml");
        registerMapping(true, normalMappings, "FR-F-K", SteType.type_NP_KK, "forms_FR_3_fr.xml");

        registerMapping(true, normalMappings, "FR-D-A",    SteType.type_NP_AU, "forms_FR_4_de.xml");
        registerMapping(true, normalMappings, "FR-F-A", SteType.type_NP_AU, "forms_FR_4_fr.xml");
        registerMapping(true, normalMappings, "FR-D-A-UJ",    SteType.type_NP_AU, "forms_FR_4_de.xml");
        registerMapping(true, normalMappings, "FR-F-A-UJ", SteType.type_NP_AU, "forms_FR_4_fr.xml");

        registerMapping(true, normalMappings, "GE-F-N", SteType.type_NP, "forms_GE_1.xml");
        registerMapping(true, normalMappings, "GE-F-N-UJ", SteType.type_NP, "forms_GE_1.xml");

        registerMapping(true, normalMappings, "GE-F-S", SteType.type_NP_AK, "forms_GE_2.xml");
        registerMapping(true, normalMappings, "GE-F-S-UJ", SteType.type_NP_AK, "forms_GE_2.xml");

        registerMapping(true, normalMappings, "GE-F-A", SteType.type_NP_AU, "forms_GE_3.xml");
        registerMapping(true, normalMappings, "GE-F-A-UJ", SteType.type_NP_AU, "forms_GE_3.xml");

        // GE registers a flagged mapping only for the F form, matching the GE ids above, which
        // exist only with F.
        registerGuMapping("GE-F-N", SteType.type_NP_GU, "forms_GE_4.xml");

        registerMapping(true, normalMappings, "GL-D-N", SteType.type_NP, "forms_GL_1.xml");
        registerMapping(true, normalMappings, "GL-D-N-UJ", SteType.type_NP, "forms_GL_1.xml");

        registerMapping(true, normalMappings, "GL-D-A", SteType.type_NP_AU, "forms_GL_2.xml");
        registerMapping(true, normalMappings, "GL-D-A-UJ", SteType.type_NP_AU, "forms_GL_2.xml");

        registerMapping(true, normalMappings, "GR-D-N",   SteType.type_NP, "forms_GR_1_de.xml");
        registerMapping(true, normalMappings, "GR-D-N-UJ",   SteType.type_NP, "forms_GR_1_de.xml");
        registerMapping(true, normalMappings, "GR-I-N", SteType.type_NP, "forms_GR_1_it.xml");
        registerMapping(true, normalMappings, "GR-I-N-UJ",   SteType.type_NP, "forms_GR_1_it.xml");

        registerMapping(true, normalMappings, "GR-D-P",   SteType.type_NP_UE, "forms_GR_2_de.xml");
        registerMapping(true, normalMappings, "GR-D-P-UJ",   SteType.type_NP_UE, "forms_GR_2_de.xml");
        registerMapping(true, normalMappings, "GR-I-P", SteType.type_NP_UE, "forms_GR_2_it.xml");
        registerMapping(true, normalMappings, "GR-I-P-UJ",   SteType.type_NP_UE, "forms_GR_2_it.xml");

        registerMapping(true, normalMappings, "GR-D-S",    SteType.type_NP_AK, "forms_GR_3_de.xml");
        registerMapping(true, normalMappings, "GR-D-S-UJ",    SteType.type_NP_AK, "forms_GR_3_de.xml");
        registerMapping(true, normalMappings, "GR-I-S", SteType.type_NP_AK, "forms_GR_3_it.xml");
        registerMapping(true, normalMappings, "GR-I-S-UJ",    SteType.type_NP_AK, "forms_GR_3_it.xml");

        // The V variants map to type_NP_AK_CH, distinct from the type_NP_AK of the S variants just
        // above.
        registerMapping(true, normalMappings, "GR-D-V",       SteType.type_NP_AK_CH, "forms_GR_4_de.xml");
        registerMapping(true, normalMappings, "GR-D-V-UJ",       SteType.type_NP_AK_CH, "forms_GR_4_de.xml");
        registerMapping(true, normalMappings, "GR-I-V",    SteType.type_NP_AK_CH, "forms_GR_4_it.xml");
        registerMapping(true, normalMappings, "GR-I-V-UJ",    SteType.type_NP_AK_CH, "forms_GR_4_it.xml");

        registerMapping(true, normalMappings, "GR-D-A",    SteType.type_NP_AU, "forms_GR_5_de.xml");
        registerMapping(true, normalMappings, "GR-D-A-UJ",    SteType.type_NP_AU, "forms_GR_5_de.xml");
        registerMapping(true, normalMappings, "GR-I-A", SteType.type_NP_AU, "forms_GR_5_it.xml");
        registerMapping(true, normalMappings, "GR-I-A-UJ",    SteType.type_NP_AU, "forms_GR_5_it.xml");

        registerMapping(true, normalMappings, "JU-F-N", SteType.type_NP, "forms_JU_1.xml");
        registerMapping(true, normalMappings, "JU-F-N-UJ", SteType.type_NP, "forms_JU_1.xml");

        registerMapping(true, normalMappings, "JU-F-A", SteType.type_NP_AU, "forms_JU_2.xml");
        registerMapping(true, normalMappings, "JU-F-A-UJ", SteType.type_NP_AU, "forms_JU_2.xml");

        registerMapping(true, normalMappings, "LU-D-N", SteType.type_NP, "forms_LU_1.xml");
        registerMapping(true, normalMappings, "LU-D-N-UJ", SteType.type_NP, "forms_LU_1.xml");

        registerMapping(true, normalMappings, "LU-D-A", SteType.type_NP_AU, "forms_LU_2.xml");
        registerMapping(true, normalMappings, "LU-D-A-UJ", SteType.type_NP_AU, "forms_LU_2.xml");

        registerMapping(true, normalMappings, "NE-F-N", SteType.type_NP, "forms_NE_1.xml");
        registerMapping(true, normalMappings, "NE-F-N-UJ", SteType.type_NP, "forms_NE_1.xml");

        registerMapping(true, normalMappings, "NE-F-A", SteType.type_NP_AU, "forms_NE_2.xml");
        registerMapping(true, normalMappings, "NE-F-A-UJ", SteType.type_NP_AU, "forms_NE_2.xml");

        registerMapping(true, normalMappings, "NE-F-S", SteType.type_NP_AK, "forms_NE_3.xml");
        registerMapping(true, normalMappings, "NE-F-S-UJ", SteType.type_NP_AK, "forms_NE_3.xml");

        registerMapping(true, normalMappings, "NW-D-N", SteType.type_NP, "forms_NW_1.xml");
        registerMapping(true, normalMappings, "NW-D-N-UJ", SteType.type_NP, "forms_NW_1.xml");

        registerMapping(true, normalMappings, "NW-D-A", SteType.type_NP_AU, "forms_NW_2.xml");
        registerMapping(true, normalMappings, "NW-D-A-UJ", SteType.type_NP_AU, "forms_NW_2.xml");

        registerMapping(true, normalMappings, "OW-D-N", SteType.type_NP, "forms_OW_1.xml");
        registerMapping(true, normalMappings, "OW-D-N-UJ", SteType.type_NP, "forms_OW_1.xml");

        // The OW A variant points to forms_OW_3 rather than a _2 file; form names are given
        // explicitly on each line and are not computed from position.
        registerMapping(true, normalMappings, "OW-D-A", SteType.type_NP_AU, "forms_OW_3.xml");
        registerMapping(true, normalMappings, "OW-D-A-UJ", SteType.type_NP_AU, "forms_OW_3.xml");

        registerMapping(true, normalMappings, "SG-D-N", SteType.type_NP, "forms_SG_1.xml");
        registerMapping(true, normalMappings, "SG-D-N-UJ", SteType.type_NP, "forms_SG_1.xml");

        registerMapping(true, normalMappings, "SG-D-A", SteType.type_NP_AU, "forms_SG_2.xml");
        registerMapping(true, normalMappings, "SG-D-A-UJ", SteType.type_NP_AU, "forms_SG_2.xml");

        registerMapping(true, normalMappings, "SH-D-N", SteType.type_NP, "forms_SH_1.xml");
        registerMapping(true, normalMappings, "SH-D-N-UJ", SteType.type_NP, "forms_SH_1.xml");

        registerMapping(true, normalMappings, "SH-D-A", SteType.type_NP_AU, "forms_SH_2.xml");
        registerMapping(true, normalMappings, "SH-D-A-UJ", SteType.type_NP_AU, "forms_SH_2.xml");

        registerMapping(true, normalMappings, "SO-D-N", SteType.type_NP, "forms_SO_1.xml");
        registerMapping(true, normalMappings, "SO-D-N-UJ", SteType.type_NP, "forms_SO_1.xml");

        registerMapping(true, normalMappings, "SO-D-A", SteType.type_NP_AU, "forms_SO_3.xml");
        registerMapping(true, normalMappings, "SO-D-A-UJ", SteType.type_NP_AU, "forms_SO_3.xml");

        registerMapping(true, normalMappings, "SZ-D-N", SteType.type_NP, "forms_SZ_1.xml");
        registerMapping(true, normalMappings, "SZ-D-N-UJ", SteType.type_NP, "forms_SZ_1.xml");

        registerMapping(true, normalMappings, "SZ-D-A", SteType.type_NP_AU, "forms_SZ_2.xml");
        registerMapping(true, normalMappings, "SZ-D-A-UJ", SteType.type_NP_AU, "forms_SZ_2.xml");

        registerMapping(true, normalMappings, "TG-D-N", SteType.type_NP, "forms_TG_1.xml");
        registerMapping(true, normalMappings, "TG-D-N-UJ", SteType.type_NP, "forms_TG_1.xml");

        registerMapping(true, normalMappings, "TG-D-A", SteType.type_NP_AU, "forms_TG_2.xml");
        registerMapping(true, normalMappings, "TG-D-A-UJ", SteType.type_NP_AU, "forms_TG_2.xml");

        registerMapping(true, normalMappings, "TI-I-N", SteType.type_NP, "forms_TI_1.xml");
        registerMapping(true, normalMappings, "TI-I-N-UJ", SteType.type_NP, "forms_TI_1.xml");

        registerMapping(true, normalMappings, "TI-I-A", SteType.type_NP_AU, "forms_TI_2.xml");
        registerMapping(true, normalMappings, "TI-I-A-UJ", SteType.type_NP_AU, "forms_TI_2.xml");

        registerMapping(true, normalMappings, "UR-D-N", SteType.type_NP, "forms_UR_1.xml");
        registerMapping(true, normalMappings, "UR-D-N-UJ", SteType.type_NP, "forms_UR_1.xml");

        registerMapping(true, normalMappings, "UR-D-A", SteType.type_NP_AU, "forms_UR_2.xml");
        registerMapping(true, normalMappings, "UR-D-A-UJ", SteType.type_NP_AU, "forms_UR_2.xml");

        registerMapping(true, normalMappings, "VD-F-N", SteType.type_NP, "forms_VD_1.xml");
        registerMapping(true, normalMappings, "VD-F-N-UJ", SteType.type_NP, "forms_VD_1.xml");

        // For VD the letter P, not A, carries the type_NP_AU mapping, again because the type is
        // fixed per line.
        registerMapping(true, normalMappings, "VD-F-P", SteType.type_NP_AU, "forms_VD_3.xml");
        registerMapping(true, normalMappings, "VD-F-P-UJ", SteType.type_NP_AU, "forms_VD_3.xml");

        registerGuMapping("VD-F-N", SteType.type_NP_GU, "forms_VD_4.xml");

        registerMapping(true, normalMappings, "VS-D-N", SteType.type_NP, "forms_VS_1_de.xml");
        registerMapping(true, normalMappings, "VS-D-N-UJ", SteType.type_NP, "forms_VS_1_de.xml");

        registerMapping(true, normalMappings, "VS-F-N", SteType.type_NP, "forms_VS_1_fr.xml");
        registerMapping(true, normalMappings, "VS-F-N-UJ", SteType.type_NP, "forms_VS_1_fr.xml");

        // The VS P variants map to plain type_NP, with their own _2 form files per language.
        registerMapping(true, normalMappings, "VS-D-P", SteType.type_NP, "forms_VS_2_de.xml");
        registerMapping(true, normalMappings, "VS-D-P-UJ", SteType.type_NP, "forms_VS_2_de.xml");

        registerMapping(true, normalMappings, "VS-F-P", SteType.type_NP, "forms_VS_2_fr.xml");
        registerMapping(true, normalMappings, "VS-F-P-UJ", SteType.type_NP, "forms_VS_2_fr.xml");

        registerMapping(true, normalMappings, "VS-D-A", SteType.type_NP_AU, "forms_VS_3_de.xml");
        registerMapping(true, normalMappings, "VS-D-A-UJ", SteType.type_NP_AU, "forms_VS_3_de.xml");

        registerMapping(true, normalMappings, "VS-F-A", SteType.type_NP_AU, "forms_VS_3_fr.xml");
        registerMapping(true, normalMappings, "VS-F-A-UJ", SteType.type_NP_AU, "forms_VS_3_fr.xml");

        registerMapping(true, normalMappings, "VS-D-S", SteType.type_NP_AK, "forms_VS_4_de.xml");
        registerMapping(true, normalMappings, "VS-F-S", SteType.type_NP_AK, "forms_VS_4_fr.xml");

        // VS-D-E and VS-F-E are the only ids in this table mapped to type_NP_AC.
        registerMapping(true, normalMappings, "VS-D-E", SteType.type_NP_AC, "forms_VS_5_de.xml");
        registerMapping(true, normalMappings, "VS-F-E", SteType.type_NP_AC, "forms_VS_5_fr.xml");

        registerMapping(true, normalMappings, "ZG-D-N", SteType.type_NP, "forms_ZG_1.xml");
        registerMapping(true, normalMappings, "ZG-D-N-UJ", SteType.type_NP, "forms_ZG_1.xml");

        registerMapping(true, normalMappings, "ZG-D-A", SteType.type_NP_AU, "forms_ZG_2.xml");
        registerMapping(true, normalMappings, "ZG-D-A-UJ", SteType.type_NP_AU, "forms_ZG_2.xml");

        registerMapping(true, normalMappings, "ZH-D-N", SteType.type_NP, "forms_ZH_1.xml");
        registerMapping(true, normalMappings, "ZH-D-N-UJ", SteType.type_NP, "forms_ZH_1.xml");

        registerMapping(true, normalMappings, "ZH-D-S", SteType.type_NP_AK, "forms_ZH_2.xml");
        registerMapping(true, normalMappings, "ZH-D-S-UJ", SteType.type_NP_AK, "forms_ZH_2.xml");

        registerMapping(true, normalMappings, "ZH-D-A", SteType.type_NP_AU, "forms_ZH_3.xml");
        registerMapping(true, normalMappings, "ZH-D-A-UJ", SteType.type_NP_AU, "forms_ZH_3.xml");

        registerGuMapping("ZH-D-N",      SteType.type_NP_GU, "forms_ZH_4.xml");

        // Steuertypen "J"

        registerMapping(false, japaneseMappings, "AG-D-J-K", SteType.type_JP_KG, "forms_AG_1.xml");
        // J ids carry a fourth part after -J-. For every prefix that registers them, K maps to
        // type_JP_KG, V to type_JP_VS and L to type_JP_KK. Form file names repeat names used in
        // the normal table, which is harmless since the two tables are separate maps.
        registerMapping(false, japaneseMappings, "AG-D-J-V", SteType.type_JP_VS, "forms_AG_2.xml");
        registerMapping(false, japaneseMappings, "AG-D-J-L", SteType.type_JP_KK, "forms_AG_3.xml");

        registerMapping(false, japaneseMappings, "AI-D-J-K", SteType.type_JP_KG, "forms_AI_1.xml");
        registerMapping(false, japaneseMappings, "AI-D-J-V", SteType.type_JP_VS, "forms_AI_2.xml");
        registerMapping(false, japaneseMappings, "AI-D-J-L", SteType.type_JP_KK, "forms_AI_3.xml");

        registerMapping(false, japaneseMappings, "AR-D-J-K", SteType.type_JP_KG, "forms_AR_1.xml");
        registerMapping(false, japaneseMappings, "AR-D-J-V", SteType.type_JP_VS, "forms_AR_2.xml");
        registerMapping(false, japaneseMappings, "AR-D-J-L", SteType.type_JP_KK, "forms_AR_3.xml");

        registerMapping(false, japaneseMappings, "BE-D-J-K",   SteType.type_JP_KG, "forms_BE_1_de.xml");
        registerMapping(false, japaneseMappings, "BE-F-J-K", SteType.type_JP_KG, "forms_BE_1_fr.xml");

        registerMapping(false, japaneseMappings, "BE-D-J-V",   SteType.type_JP_VS, "forms_BE_2_de.xml");
        registerMapping(false, japaneseMappings, "BE-F-J-V", SteType.type_JP_VS, "forms_BE_2_fr.xml");

        registerMapping(false, japaneseMappings, "BL-D-J-K", SteType.type_JP_KG, "forms_BL_1.xml");
        registerMapping(false, japaneseMappings, "BL-D-J-V", SteType.type_JP_VS, "forms_BL_2.xml");
        registerMapping(false, japaneseMappings, "BL-D-J-L", SteType.type_JP_KK, "forms_BL_3.xml");

        registerMapping(false, japaneseMappings, "BS-D-J-K", SteType.type_JP_KG, "forms_BS_1.xml");
        registerMapping(false, japaneseMappings, "BS-D-J-V", SteType.type_JP_VS, "forms_BS_2.xml");
        // BS-D-J-S is the only id mapped to type_JP_SBI.
        registerMapping(false, japaneseMappings, "BS-D-J-S", SteType.type_JP_SBI, "forms_BS_3.xml");

        registerMapping(false, japaneseMappings, "FL-D-J-K", SteType.type_JP_KG, "forms_FL_1.xml");

        registerMapping(false, japaneseMappings, "FR-D-J-K", SteType.type_JP_KG, "forms_FR_1_de.xml");
        registerMapping(false, japaneseMappings, "FR-F-J-K", SteType.type_JP_KG, "forms_FR_1_fr.xml");

        registerMapping(false, japaneseMappings, "FR-D-J-V", SteType.type_JP_VS, "forms_FR_2_de.xml");
        registerMapping(false, japaneseMappings, "FR-F-J-V", SteType.type_JP_VS, "forms_FR_2_fr.xml");

        registerMapping(false, japaneseMappings, "FR-D-J-L", SteType.type_JP_KK, "forms_FR_3_de.xml");
        registerMapping(false, japaneseMappings, "FR-F-J-L", SteType.type_JP_KK, "forms_FR_3_fr.xml");

        registerMapping(false, japaneseMappings, "GE-F-J-K", SteType.type_JP_KG, "forms_GE_1.xml");
        registerMapping(false, japaneseMappings, "GE-F-J-V", SteType.type_JP_VS, "forms_GE_2.xml");
        // GE-F-J-S reuses both the SteType and the form file of GE-F-J-V, so the two ids yield
        // mappings with identical content under different keys.
        registerMapping(false, japaneseMappings, "GE-F-J-S", SteType.type_JP_VS, "forms_GE_2.xml");

        registerMapping(false, japaneseMappings, "GL-D-J-K", SteType.type_JP_KG, "forms_GL_1.xml");
        registerMapping(false, japaneseMappings, "GL-D-J-V", SteType.type_JP_VS, "forms_GL_2.xml");
        registerMapping(false, japaneseMappings, "GL-D-J-L", SteType.type_JP_KK, "forms_GL_3.xml");

        registerMapping(false, japaneseMappings, "GR-D-J-K", SteType.type_JP_KG, "forms_GR_1_de.xml");
        registerMapping(false, japaneseMappings, "GR-D-J-V", SteType.type_JP_VS, "forms_GR_2_de.xml");
        registerMapping(false, japaneseMappings, "GR-D-J-L", SteType.type_JP_KK, "forms_GR_3_de.xml");
        // R maps to type_JP_KA here and for every other prefix that registers it.
        registerMapping(false, japaneseMappings, "GR-D-J-R", SteType.type_JP_KA, "forms_GR_4_de.xml");
        // A maps to type_JP_VS_AK for GR but to type_JP_KG_AK for TG and TI, so the letter alone
        // does not determine the type.
        registerMapping(false, japaneseMappings, "GR-D-J-A", SteType.type_JP_VS_AK, "forms_GR_5_de.xml");
        registerMapping(false, japaneseMappings, "GR-D-J-O", SteType.type_JP_KG_AK, "forms_GR_6_de.xml");

        registerMapping(false, japaneseMappings, "JU-F-J-K", SteType.type_JP_KG, "forms_JU_1.xml");
        registerMapping(false, japaneseMappings, "JU-F-J-V", SteType.type_JP_VS, "forms_JU_2.xml");
        registerMapping(false, japaneseMappings, "JU-F-J-R", SteType.type_JP_KA, "forms_JU_3.xml");

        registerMapping(false, japaneseMappings, "LU-D-J-K", SteType.type_JP_KG, "forms_LU_1.xml");
        registerMapping(false, japaneseMappings, "LU-D-J-V", SteType.type_JP_VS, "forms_LU_2.xml");
        registerMapping(false, japaneseMappings, "LU-D-J-L", SteType.type_JP_KK, "forms_LU_3.xml");
        registerMapping(false, japaneseMappings, "LU-D-J-R", SteType.type_JP_KA, "forms_LU_4.xml");

        registerMapping(false, japaneseMappings, "NE-F-J-K", SteType.type_JP_KG, "forms_NE_1.xml");
        registerMapping(false, japaneseMappings, "NE-F-J-V", SteType.type_JP_VS, "forms_NE_2.xml");

        registerMapping(false, japaneseMappings, "NW-D-J-K", SteType.type_JP_KG, "forms_NW_1.xml");
        registerMapping(false, japaneseMappings, "NW-D-J-V", SteType.type_JP_VS, "forms_NW_2.xml");
        registerMapping(false, japaneseMappings, "NW-D-J-L", SteType.type_JP_KK, "forms_NW_3.xml");
        registerMapping(false, japaneseMappings, "NW-D-J-R", SteType.type_JP_KA, "forms_NW_4.xml");

        registerMapping(false, japaneseMappings, "OW-D-J-K", SteType.type_JP_KG, "forms_OW_1.xml");
        registerMapping(false, japaneseMappings, "OW-D-J-V", SteType.type_JP_VS, "forms_OW_2.xml");
        // Steuertyp OW-D-J-L wird nur bei AppConfig.isNoInstance() || AppContext.getInstance().isNotKantonVersion() zugelassen
        if (AppConfig.isNoInstance() || AppContext.getInstance().isNotKantonVersion()) {
            // When the condition is false, this key is absent. An OW-D-J-L element still loads in
            // loadEntries, but its primary mapping lookup returns null.
            registerMapping(false, japaneseMappings, "OW-D-J-L", SteType.type_JP_KK, "forms_OW_3.xml");
        }

        registerMapping(false, japaneseMappings, "SG-D-J-K", SteType.type_JP_KG, "forms_SG_1.xml");
        registerMapping(false, japaneseMappings, "SG-D-J-V", SteType.type_JP_VS, "forms_SG_2.xml");
        registerMapping(false, japaneseMappings, "SG-D-J-L", SteType.type_JP_KK, "forms_SG_3.xml");
        registerMapping(false, japaneseMappings, "SG-D-J-R", SteType.type_JP_KA, "forms_SG_4.xml");

        registerMapping(false, japaneseMappings, "SH-D-J-K", SteType.type_JP_KG, "forms_SH_1.xml");
        registerMapping(false, japaneseMappings, "SH-D-J-V", SteType.type_JP_VS, "forms_SH_2.xml");
        registerMapping(false, japaneseMappings, "SH-D-J-L", SteType.type_JP_KK, "forms_SH_3.xml");

        registerMapping(false, japaneseMappings, "SO-D-J-K", SteType.type_JP_KG, "forms_SO_1.xml");
        registerMapping(false, japaneseMappings, "SO-D-J-V", SteType.type_JP_VS, "forms_SO_2.xml");
        registerMapping(false, japaneseMappings, "SO-D-J-L", SteType.type_JP_KK, "forms_SO_3.xml");

        registerMapping(false, japaneseMappings, "SZ-D-J-K", SteType.type_JP_KG, "forms_SZ_1.xml");
        registerMapping(false, japaneseMappings, "SZ-D-J-V", SteType.type_JP_VS, "forms_SZ_2.xml");
        registerMapping(false, japaneseMappings, "SZ-D-J-L", SteType.type_JP_KK, "forms_SZ_3.xml");

        registerMapping(false, japaneseMappings, "TG-D-J-K", SteType.type_JP_KG, "forms_TG_1.xml");
        registerMapping(false, japaneseMappings, "TG-D-J-V", SteType.type_JP_VS, "forms_TG_2.xml");
        registerMapping(false, japaneseMappings, "TG-D-J-L", SteType.type_JP_KK, "forms_TG_3.xml");
        registerMapping(false, japaneseMappings, "TG-D-J-A", SteType.type_JP_KG_AK, "forms_TG_4.xml");

        registerMapping(false, japaneseMappings, "TI-I-J-K", SteType.type_JP_KG, "forms_TI_1.xml");
        registerMapping(false, japaneseMappings, "TI-I-J-V", SteType.type_JP_VS, "forms_TI_2.xml");
        registerMapping(false, japaneseMappings, "TI-I-J-L", SteType.type_JP_KK, "forms_TI_3.xml");
        registerMapping(false, japaneseMappings, "TI-I-J-A", SteType.type_JP_KG_AK, "forms_TI_4.xml");

        registerMapping(false, japaneseMappings, "UR-D-J-K", SteType.type_JP_KG, "forms_UR_1.xml");
        registerMapping(false, japaneseMappings, "UR-D-J-V", SteType.type_JP_VS, "forms_UR_2.xml");
        registerMapping(false, japaneseMappings, "UR-D-J-L", SteType.type_JP_KK, "forms_UR_3.xml");

        registerMapping(false, japaneseMappings, "VD-F-J-K", SteType.type_JP_KG, "forms_VD_1.xml");
        registerMapping(false, japaneseMappings, "VD-F-J-V", SteType.type_JP_VS, "forms_VD_2.xml");
        registerMapping(false, japaneseMappings, "VD-F-J-L", SteType.type_JP_KK, "forms_VD_3.xml");

        registerMapping(false, japaneseMappings, "VS-D-J-K", SteType.type_JP_KG, "forms_VS_1_de.xml");
        registerMapping(false, japaneseMappings, "VS-F-J-K", SteType.type_JP_KG, "forms_VS_1_fr.xml");

        registerMapping(false, japaneseMappings, "VS-D-J-V", SteType.type_JP_VS, "forms_VS_2_de.xml");
        registerMapping(false, japaneseMappings, "VS-F-J-V", SteType.type_JP_VS, "forms_VS_2_fr.xml");

        registerMapping(false, japaneseMappings, "VS-D-J-L", SteType.type_JP_KK, "forms_VS_3_de.xml");
        registerMapping(false, japaneseMappings, "VS-F-J-L", SteType.type_JP_KK, "forms_VS_3_fr.xml");

        registerMapping(false, japaneseMappings, "ZG-D-J-K", SteType.type_JP_KG, "forms_ZG_1.xml");
        registerMapping(false, japaneseMappings, "ZG-D-J-V", SteType.type_JP_VS, "forms_ZG_2.xml");
        registerMapping(false, japaneseMappings, "ZG-D-J-L", SteType.type_JP_KK, "forms_ZG_3.xml");

        registerMapping(false, japaneseMappings, "ZH-D-J-K", SteType.type_JP_KG, "forms_ZH_1.xml");
        registerMapping(false, japaneseMappings, "ZH-D-J-V", SteType.type_JP_VS, "forms_ZH_2.xml");
    }

    /**
     * Der technische Name berechnet sich aus: VB-Version + '-' + 'mapping-id'
     */
    private FieldMapping registerMapping(boolean normal, Map<String, FieldMapping> mappings, String mappingId, SteType steType, String formClass) {
        // The vbVersion prefix ties every key to one version, matching the number filter in
        // loadEntries; for vbVersion 2014 and id "ZH-D-N" the key is "2014-ZH-D-N". The same
        // string is stored as the mapping's interne Bez, so the key and the mapping agree.
        String murks = vbVersion + "-" + mappingId;

        FieldMapping mapping = new FieldMapping();
        mapping.setInterneBez(murks);
        mapping.setJavaClass(formClass);
        mapping.setJavaSteType(steType);
        // Replaces any earlier mapping with the same key in the given map. The returned object is
        // the one stored, so later changes to it would show through the map.
        mappings.put(murks, mapping);

        return mapping;
    }

    /**
     * Uses the same key format as registerMapping, but always writes to guMappings and marks the
     * mapping flagged. This lets one id carry both a primary and a flagged mapping.
     */
    private FieldMapping registerGuMapping(String mappingId, SteType steType, String formClass) {
        String murks = vbVersion + "-" + mappingId;

        FieldMapping mapping = new FieldMapping();
        mapping.setInterneBez(murks);
        mapping.setJavaClass(formClass);
        mapping.setJavaSteType(steType);
        mapping.setFlagged(true);
        guMappings.put(murks, mapping);

        return mapping;
    }

    /**
     * Must run after construction so the mapping tables exist when entries look them up. Normal
     * entries load first. An exception from either resource ends the call, so a failure on the N
     * file leaves the J entries unloaded. A second call parses again and puts again, replacing
     * entries that have an equal SteTyp id.
     */
    public void loadAll() throws Exception {
        loadEntries(normalEntries, true);
        loadEntries(japaneseEntries, false);

        if (printEnabled) {
            printEntries(true, normalEntries);
            printEntries(false, japaneseEntries);
        }
    }

    /**
     * Parses one resource and keeps the elements that match the version. A missing or unparsable
     * file propagates as an exception, whereas a failure on one SteTyp element is logged and
     * skipped, so the others still load.
     */
    private void loadEntries(Map<String, TaxType> entries, boolean normal) throws Exception {
        // The leading slash resolves the name from the classpath root. The flag picks the file,
        // for example "/com/beltavia/app/VBImport/SteTypN.xml" for normal entries and
        // ".../SteTypJ.xml" otherwise.
        String resource = "/com/beltavia/app/VBImport/SteTyp" + (normal ? "N" : "J") + ".xml";
        // Resolved through this class; a null result means the name is not found on the classpath,
        // which is turned into the exception below.
        InputStream is = this.getClass().getResourceAsStream(resource);

        if (is == null) {
            throw new Exception("failed to get resource as stream: '" + resource + "'");
        }

        SAXBuilder b = new SAXBuilder();
        Element rootElement;
        try {
            // The whole document is built before iteration, so the stream can be closed at once;
            // the finally block closes it even when build throws.
            rootElement = b.build(is).getRootElement();
        } finally {
            is.close();
        }

        // Only direct children named SteTyp are read, and others are ignored. The cast is needed
        // because this JDOM method returns a raw List.
        for (Element entryElement : (List<Element>) rootElement.getChildren("SteTyp")) {
            try {
                // The normal flag is handed to TaxType before load reads the element.
                TaxType entry = new TaxType(normal);
                entry.load(entryElement);

                // Elements of other versions are dropped without a log entry. A kept entry is
                // stored under getSteTypId in the normal or J map, so a later element with the
                // same id replaces an earlier one.
                if (entry.getNumber() == vbVersion) { // Nur die von uns gerade bearbeitete Version
                    // The lookup key is the element's interne Bez, so an entry finds its mapping
                    // only when that string has the form built by registerMapping, e.g.
                    // "2014-BE-D-N". Otherwise get returns null and the entry is stored with a
                    // null mapping.
                    entry.setMapping((normal ? normalMappings : japaneseMappings).get(entry.getInterneBez()));
                    // guMappings is consulted for both kinds of entry. For "2014-BE-D-N" both
                    // lookups find a mapping; for ids absent from guMappings only the primary
                    // lookup can succeed, and the secondary mapping is null.
                    entry.setSecondaryMapping(guMappings.get(entry.getInterneBez()));
                    (normal ? normalEntries : japaneseEntries).put(entry.getSteTypId(), entry);
                }
            } catch (Exception e) {
                // Catching per element keeps one bad element from ending the loop. The message
                // holds only the exception text, not the element itself.
                LOG.log(Level.WARNING, "failed to load SteTyp element: " + e);
            }
        }
    }

    /**
     * Returns the map itself, not a copy, so callers see and can change this instance's state. It
     * is empty until loadAll has run.
     */
    public Map<String, TaxType> getNormalEntries() {
        return normalEntries;
    }

    /**
     * Same as getNormalEntries, for the J entries.
     */
    public Map<String, TaxType> getJapaneseEntries() {
        return japaneseEntries;
    }

    /**
     * Reports entries that share an interne Bez and prints one line for each distinct interne Bez.
     */
    private void printEntries(boolean normal, SortedMap<String, TaxType> entries) {
        // Keyed by interne Bez; as a TreeMap it makes the printed lines come out sorted by that
        // string.
        SortedMap unique = new TreeMap();
        TaxType duplicate;

        // entries iterates in SteTyp id string order, so among duplicates the first id in that
        // order is kept and the later ones are only logged. For example, with ids "10" and "7"
        // sharing one interne Bez, "10" sorts first as a string and is kept.
        for (TaxType entry : entries.values()) {
            String key = entry.getInterneBez();
            duplicate = (TaxType) unique.get(key);
            if (duplicate != null) {
                LOG.warning("duplicate mapping for interneBez '" + entry.getInterneBez()
                        + ". existing SteTypID: '" + duplicate.getSteTypId()
                        + "', new SteTypID: '" + entry.getSteTypId() + "'");
            } else {
                unique.put(key, entry);
            }
        }

        for (TaxType entry : (Collection<TaxType>) unique.values()) {
            // Columns are tab separated: NP or JP, interne Bez, SteTyp id, name, then either three
            // mapping columns or the NOT MAPPED marker.
            System.out.print((normal ? "NP" : "JP") + "\t");
            System.out.print(entry.getInterneBez() + "\t");
            System.out.print(entry.getSteTypId() + "\t");
            System.out.print(entry.getSteTypName() + "\t");

            // Only when the entry reports a defined type are the SteType value, the SteType and
            // the form name printed. The NOT MAPPED line therefore has fewer columns than a mapped
            // one.
            if (entry.isTypeDefined()) {
                System.out.print(entry.getMapping().getJavaSteType().getValue() + "\t");
                System.out.print(entry.getMapping().getJavaSteType() + "\t");
                System.out.print(entry.getMapping().getJavaClass() + "\t");
            } else {
                System.out.print("NOT MAPPED" + "\t");
            }

            // Ends the line, so each distinct interne Bez yields exactly one output line.
            System.out.println();
        }
    }
}
