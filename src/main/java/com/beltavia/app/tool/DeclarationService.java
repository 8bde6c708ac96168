package com.beltavia.app.tool;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.dm.core.PropertyBag;

import unnamed.AbstractTaxData;

/**
 * Tells the caller of a module action what declaration it left open: its properties (type, type
 * number and the module's own, AbstractTaxData.writeProperties).
 */
public class DeclarationService {

    private static final Logger LOG = Logger.getLogger(DeclarationService.class.getName());

    /** The properties of the declaration; null without one. */
    public PropertyBag toResult(AbstractTaxData declaration) {
        if (declaration == null) {
            return null;
        }
        PropertyBag result = new PropertyBag();
        try {
            declaration.writeProperties(result);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "cannot describe the declaration", e);
        }
        return result;
    }
}
