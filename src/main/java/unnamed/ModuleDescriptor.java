/*
 * Describes the module set of the TYPE_NP application type: which module codes it offers for a
 * given SteType, and the localized title of each code. getModuleCodes and getModuleTitle work as a
 * pair, since every code the first can return has a matching case in the second. Any other code
 * falls back to a generic title.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ModuleDescriptor extends AbstractModule {

    private static final Logger logger = Logger.getLogger(ModuleDescriptor.class.getName());

    public ModuleDescriptor(boolean skipInitialization) {
        super(skipInitialization);
    }
    
    @Override public AppType getType() {
        return AppType.TYPE_NP;
    }

    @Override
    public byte[] getModuleCodes(SteType ste) {
        // Base list of thirteen codes, built fresh on each call, so a caller may change the
        // returned array without affecting later calls.
        byte[] moduleCodes = new byte[]{
            101,
            102,
            103,
            105,
            106,
            107,
            108,
            109,
            110,
            111,
            112,
            113,
            121
        };

        // For type_NP_GU the two extra codes are appended after the base list, giving fifteen
        // codes that end with 118 and 119. Every other SteType gets the thirteen base codes.
        if (ste == SteType.type_NP_GU) {
            final byte[] geGu = new byte[]{
                118,
                119,};

            byte[] newModuleCodes = new byte[moduleCodes.length + geGu.length];
            System.arraycopy(moduleCodes, 0, newModuleCodes, 0, moduleCodes.length);
            System.arraycopy(geGu, 0, newModuleCodes, moduleCodes.length, geGu.length);
            moduleCodes = newModuleCodes;
        }
        return moduleCodes;
    }

    @Override
    public String getModuleTitle(byte moduleCode) {
        switch (moduleCode) {
            case 101:
                return getLabel("EG_D1_Title");
            case 102:
                return getLabel("EG_D2_Title");
            case 103:
                return getLabel("EG_D3_Title");
            case 105:
                return getLabel("EG_RE_Title");
            case 106:
                return getLabel("EG_FM_Title");
            case 107:
                return getLabel("EG_FO_Title");
            case 108:
                return getLabel("EG_FA_Title");
            case 109:
                return getLabel("EG_FI_Title");
            case 110:
                return getLabel("EG_FZ_Title");
            case 111:
                return getLabel("EG_FL_Title");
            case 112:
                return getLabel("EG_KIH_Title");
            case 113:
                return getLabel("EG_PE_Title");
            case 118:
                return getLabel("EG_TD_Title");
            case 119:
                return getLabel("EG_ED_Title");
            case 121:
                return getLabel("EG_GD_Title");
            default:
                // Logs a warning with a new Exception so the log carries the caller's stack trace,
                // then returns a readable fallback such as Module code: 104 instead of failing.
                logger.log(Level.WARNING, "unhandled module code: '" + moduleCode, new Exception());
                return "Module code: " + moduleCode;
        }
    }
}
