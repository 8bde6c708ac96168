/*
 * Page for an annex in namespace KM that is shown only while its additional-rows field has
 * content. It keeps the TaxData from construction so bindReferences can link the shared
 * reference-number parts and postal address into this page's fields. buildBindings creates row
 * bindings through AnnexRowGenerator, but only in interactive mode.
 */
package com.beltavia.module.NE.tax.data;

import java.util.List;
import java.util.logging.Logger;

import unnamed.Binding;
import unnamed.DataContext;
import unnamed.BindingPage;
import unnamed.DataSession;
import unnamed.BindingFactory;
import unnamed.AppContext;
import unnamed.Bindable;

public class ConditionalAnnexModule extends BindingPage implements Bindable {

    private static final Logger logger = Logger.getLogger(ConditionalAnnexModule.class.getName());

    private TaxData taxData;

    public ConditionalAnnexModule(TaxData clientData) {
        super(clientData, (byte) 49);
        this.taxData = clientData;
    }

    @Override
    public String getNamespace() {
        return "KM";
    }

    @Override
    public void setTrustedDataSource(boolean trustedDataSource) {
    }

    // Nur sichtbar, wenn das Zeilen-Feld nicht leer ist
    @Override
    public boolean isVisible() {
        return !bindField(AnnexFourFieldIds.additionalRows).isEmpty();
    }

    @Override
    public void bindReferences() {
        // The common form is fetched from taxData on each call, and each of its four shared values
        // is bound to the field with the matching role on this page.
        TaxReferenceForm f = taxData.linkCommonFields();
        f.bind(f.getReferenceNrPart1(), bindField(AnnexFourFieldIds.referenceNrPart1));
        f.bind(f.getReferenceNrPart2(), bindField(AnnexFourFieldIds.referenceNrPart2));
        f.bind(f.getReferenceNrSuffix(), bindField(AnnexFourFieldIds.referenceNrSuffix));
        f.bind(f.getAddress().getValue(), bindField(AnnexFourFieldIds.postalAddress));
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public List<Binding> buildBindings(DataSession source, BindingFactory target, DataContext scope) {
        // Zeilen werden nur im interaktiven Modus erzeugt
        if (AppContext.getInstance().isInteractiveMode()) {
            // No binding mode is set on this generator, unlike the Annexe 3 page, which switches
            // its generator to AnnexBindingMode.ROWS.
            final AnnexRowGenerator rowGenerator = new AnnexRowGenerator(this, source, target);
            return rowGenerator.generate(scope);
        } else {
            // Outside interactive mode the result is null rather than an empty list, so callers
            // have to check for null.
            return null;
        }
    }
}
