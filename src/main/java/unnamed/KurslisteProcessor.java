/*
 * Looks up a valor in a lazily loaded Kursliste and, when exactly one entry matches, writes its
 * first title, its distributions and a details flag into the surrounding element through
 * ValorResultWriter. Work starts only when the changed parameter is valor or refresh, and the
 * refresh trigger is reset to null in finally. setModel supplies the loader and has to run first;
 * otherwise process returns without writing anything.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste2;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.List;
import java.util.logging.Logger;

public class KurslisteProcessor extends AbstractParameterBuilder {
    private static final Logger logger = Logger.getLogger(KurslisteProcessor.class.getName());
    /**
     * Set only by setModel from the domain attribute "kursliste2"; stays null if that attribute is
     * missing or has another type.
     */
    private RecalcDialog lazyLoader;
    @Override
    protected void process(ProcessingContext context, DataContext scope, SourceInfo sourceInfo) {
        try {
            if (context == null) return;
            if (Boolean.TRUE.equals(readBoolean(scope, KurslisteArgument.disabled))) { return; }
            
            // Changes to the mode flags or to disabled do not start a lookup; only a valor edit or
            // a refresh request does.
            if ((context.getParameter().getDescriptor() == KurslisteArgument.valor) || (context.getParameter().getDescriptor() == KurslisteArgument.refresh)) {
                if (lazyLoader == null) return;
                ICHKursliste2 kursliste = lazyLoader.getKursliste();
                if (kursliste != null) {
                    String valor = readString(scope, KurslisteArgument.valor);
                    
                    List liste = null;
                    // A blank valor leaves liste null, so nothing is written.
                    if (StringUtils.hasText(valor)) {
                        liste = kursliste.getOneValor(valor);
                    }
                    
                    // The writer resolves its targets relative to the parent of the first valor
                    // parameter's entity; the cast requires that parent to be an ElementEntity.
                    ElementEntity parent = (ElementEntity) getFirstParameter(KurslisteArgument.valor).getEntityReference().getEntity().getParent();
                    ValorResultWriter writer = new ValorResultWriter(new ProcessorContext(this, scope, parent), false);
    
                    // Zero or several matches write nothing, so earlier detail values stay as they
                    // were.
                    if ((liste != null) && (liste.size() == 1)) {
                        ValorEntry3 valorEntry = (ValorEntry3) liste.get(0);
    
                        boolean da1 = Boolean.TRUE.equals(readBoolean(scope, KurslisteArgument.da1Mode));
                        boolean dus = Boolean.TRUE.equals(readBoolean(scope, KurslisteArgument.rusMode));
                        boolean regular = Boolean.TRUE.equals(readBoolean(scope, KurslisteArgument.regularMode));
                        // regular mode wins over the foreign and US filters
                        TitelGruppenFilter filter = TitelGruppenFilter.Alle;
                        if (regular) filter = TitelGruppenFilter.Alle;
                        else if (da1) filter = TitelGruppenFilter.NurAuslaendisische;
                        else if (dus) filter = TitelGruppenFilter.NurUS;

                        // Only the first title of the filtered list is used; an empty list writes
                        // nothing. initializeDetails is set to TRUE before writer.write runs.
                        List titelListe = kursliste.getTitelList(String.valueOf(valorEntry.getValornummer()), null, filter);
                        if (titelListe.size() > 0) {
                            TitelEntry titel = (TitelEntry) titelListe.get(0);
                            List ausschuettungen = kursliste.getAusschuettung(valorEntry.getValornummer(), valorEntry.getSequenznummer());
                            writeValue(scope, KurslisteArgument.initializeDetails, Boolean.TRUE);
                            writer.write(titel, valorEntry, ausschuettungen);
                        }
                    }
                } else {
                    logger.severe("KurslisteProcessor: Kursliste cannot be loaded.");
                }                
            }
        } finally {
            // reset the refresh trigger
            if ((context != null) && (context.getParameter().getDescriptor() == KurslisteArgument.refresh)) {
                writeValue(context, KurslisteArgument.refresh, null);
            }
        }
        
    }
    
    @Override
    protected ParameterDescriptor findDescriptor(String name) throws IllegalArgumentException {
        return KurslisteArgument.fromName(name);
    }
    
    @Override
    public void setModel(DomainContext dc) {
        super.setModel(dc);
        // If the attribute is not a RecalcDialog, lazyLoader keeps its previous value, and the
        // severe message is logged only when it is still null.
        Object o = dc.getAttribute("kursliste2");
        if (o instanceof RecalcDialog) lazyLoader = (RecalcDialog) o;
        if (lazyLoader == null) logger.severe("KurslisteProcessor: Failed to obtain KurslisteLazyLoader.");
    }
}
