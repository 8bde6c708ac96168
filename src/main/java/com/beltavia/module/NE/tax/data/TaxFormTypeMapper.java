/*
 * Describes which module numbers a filing type uses, as byte arrays chosen by SteType, plus
 * captions for the modules offered for import. getModules gives the base list for a type and
 * appends four more in extended mode, while getAdditionalModules returns extras only in extended
 * mode. getModulesToBeImported picks its list by mode and type, and getModuleCaptionToBeImported
 * has a caption for each number those import lists contain. For an unsupported type, the first two
 * methods log a warning when logging is enabled and return their initial value.
 */
package com.beltavia.module.NE.tax.data;

import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.ModuleDescriptor;
import unnamed.SteType;

/**
 * Diese Klasse definiert die "Typ-Nummern" der zu unterstützenden Formular-Typen.
 */
public class TaxFormTypeMapper extends ModuleDescriptor {
    private static final Logger logger = Logger.getLogger(TaxFormTypeMapper.class.getName());

    public TaxFormTypeMapper(final boolean enableAuNpAk) {
        super(enableAuNpAk);
    }

    /**
     * Interface überschrieben - siehe auch ModuleDescriptor
     *
     * @return Locales
     */
    @Override
    public Locale[] getLocales() {
        // Only a French locale is offered.
        return new Locale[]{new Locale("fr")};
    }

    /**
     * Interface überschrieben - siehe auch ModuleDescriptor.
     */
    @Override
    public byte[] getAdditionalModules(SteType fillGroupType) {
        // Starts as an empty array, so outside extended mode or for an unsupported type the caller
        // gets length 0, never null.
        byte[] result = new byte[0];
        if (isExtendedMode()) {
            switch (fillGroupType) {
                case type_NP:
                    result = new byte[]{116, 117, 123, 103, 124};
                    break;
                case type_NP_AU:
                    result = new byte[]{121, 116, 117, 123, 103, 124};
                    break;
                case type_NP_AK:
                    result = new byte[]{103};
                    break;
                default:
                    // The Exception is created only to carry a stack trace into the log record; it
                    // is never thrown, and nothing is logged when logging is disabled.
                    if (isLoggingEnabled()) {
                        //noinspection ThrowableInstanceNeverThrown
                        logger.log(Level.WARNING,
                                "Unexpected.",
                                new Exception("STE type: '" + fillGroupType + "' is not supported.")
                        );
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Interface überschrieben - siehe auch ModuleDescriptor
     */
    @Override
    public byte[] getModules(SteType fillGroupType) {
        // Starts as null, so an unsupported type returns null here, unlike getAdditionalModules;
        // callers must allow for it.
        byte[] result = null;

        switch (fillGroupType) {
            case type_NP:
            case type_NP_AU:
                result = new byte[]{1, 2, 2, 4, 5, 8, 11, 12, 13, 14, 15, 16, 21, 22, 23, 36, 27, 28, 38, 30, 31, 39, 33,
                        34, 40, 37, 41, 42, 43, 48, 49};
                // zusätzliche Module anhängen
                if (isExtendedMode()) {
                    // Extended mode appends 44, 45, 46 and 47 after the base list: copyOf grows
                    // the 31-entry array to 35 and arraycopy fills positions 31 to 34, keeping the
                    // base order.
                    byte[] extraModules = {44, 45, 46, 47};
                    byte[] merged = Arrays.copyOf(result, result.length + extraModules.length);
                    System.arraycopy(extraModules, 0, merged, result.length, extraModules.length);
                    result = merged;
                }
                break;
            case type_NP_AK:
                // The NP_AK list is fixed and gets no extended-mode additions.
                result = new byte[]{1, 3, 12, 16, 23, 36, 37, 41, 42, 43, 49};
                break;
            default:
                if (isLoggingEnabled()) {
                    //noinspection ThrowableInstanceNeverThrown
                    logger.log(Level.WARNING,
                            "Unexpected.",
                            new Exception("STE type: '" + fillGroupType + "' is not supported.")
                    );
                }
                break;
        }
        return result;
    }

    /**
     * Interface überschrieben - siehe auch ModuleDescriptor
     */
    @Override
    public byte[] getModulesToBeImported(SteType fillGroupType) {
        byte[] result;
        // In extended mode every type but NP_AK, unsupported ones included, gets the list ending
        // in 45; without extended mode the type is ignored and the list contains 14 but not 45.
        if (isExtendedMode()) {
            switch (fillGroupType) {
                case type_NP_AK:
                    result = new byte[]{3, 16, 12};
                    break;
                case type_NP:
                case type_NP_AU:
                default:
                    result = new byte[]{2, 15, 4, 27, 30, 8, 5, 16, 12, 45};
                    break;
            }
        } else {
            result = new byte[]{2, 15, 4, 27, 30, 8, 14, 5, 16, 12};
        }

        return result;
    }

    /**
     * Interface überschrieben - siehe auch ModuleDescriptor
     *
     * @param formType Formular Typ
     * @return translatet form type name
     */
    @Override
    public String getModuleCaptionToBeImported(byte formType) {
        String result = null;
        // Any number outside these cases, for example 1, throws IllegalArgumentException rather
        // than returning null.
        switch (formType) {
        case 2:
            result = "Déclaration d'impôt"; //$NON-NLS-1$
            break;
        case 3:
            result = "Déclaration d'impôt hors canton"; //$NON-NLS-1$
            break;
        case 4:
            result = "Annexe 2 (Dépenses professionnelles; Assurances sur la vie; Prévoyance;)"; //$NON-NLS-1$
            break;
        case 5:
            result = "Annexe 8 (DA-1)"; //$NON-NLS-1$
            break;
        case 8:
            result = "Annexe 6 (Renseignements complémentaires relatifs à l'activité indépendante)"; //$NON-NLS-1$
            break;
        case 12:
            result = "Annexe 3"; //$NON-NLS-1$
            break;
        case 14:
            result = "Annexe 7 (R-US 164)";         //$NON-NLS-1$
            break;
        case 15:
            result = "Annexe 1 (Etat des titres)"; //$NON-NLS-1$
            break;
        case 16:
            result = "Annexe 4"; //$NON-NLS-1$
            break;
        case 27:
            result = "Annexe 5 (Immeubles privés)"; //$NON-NLS-1$
            break;
        case 30:
            result = "Annexe 5.1 (Immeubles commerciaux)"; //$NON-NLS-1$
            break;
        case 45:
            result ="Comparaison avec l'année précédente"; //$NON-NLS-1$
            break;
        case 47:
            result ="Évolution de la fortune"; //$NON-NLS-1$
            break;
        default:
            throw new IllegalArgumentException("getModuleCaptionToBeImported: Unknown form type number '" + formType + "'"); //$NON-NLS-1$
        }

        return result;
    }
}
