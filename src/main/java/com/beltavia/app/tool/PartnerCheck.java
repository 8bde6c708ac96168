package com.beltavia.app.tool;

import unnamed.AbstractTaxData;
import unnamed.BaseField;

/**
 * Whether the open declaration is one of a couple: its partner field holds a value. The main
 * window then asks for the partner's part to be checked too.
 */
public class PartnerCheck {

    private final ContextAware owner;

    public PartnerCheck(ContextAware owner) {
        this.owner = owner;
    }

    public boolean check() {
        AbstractTaxData taxData = owner.getContext().getMainModule().getCurrentTaxData();
        BaseField partner = (taxData == null) ? null : taxData.getPartnerInfo();
        return (partner != null) && !partner.isEmpty();
    }
}
