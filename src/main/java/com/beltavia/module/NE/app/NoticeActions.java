/*
 * Builds the guide actions that StartupClass hands to the main module. Each of the five actions
 * opens one document; its title is fixed French text, and its path is looked up in the "Resource"
 * language bundle.
 */
package com.beltavia.module.NE.app;

import com.beltavia.app.tool.OpenDocumentAction;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Action;

import unnamed.LocaleResources;

public class NoticeActions {
    
    private static final Logger LOGGER = Logger.getLogger(NoticeActions.class.getName());
    
    public NoticeActions() {
    }
    
    public Action[] getNoticeActions() {
        List<OpenDocumentAction> actions = new ArrayList<>();
        // Only the path comes from the bundle, under the keys wegleitung.notice1.path to
        // wegleitung.notice5.path; the order added here is the order returned.
        actions.add(new OpenDocumentAction("Notice 1 - Changements de domicile et décès", LocaleResources.getLanguageString("Resource", "wegleitung.notice1.path")));
        actions.add(new OpenDocumentAction("Notice 2 - Imposition des époux et de la famille", LocaleResources.getLanguageString("Resource", "wegleitung.notice2.path")));
        actions.add(new OpenDocumentAction("Notice 3 - Revenus de l’activité indépendante et fortune commerciale", LocaleResources.getLanguageString("Resource", "wegleitung.notice3.path")));
        actions.add(new OpenDocumentAction("Notice 4 - Catalogue pour la déduction et la répartition des frais relatifs aux immeubles", LocaleResources.getLanguageString("Resource", "wegleitung.notice4.path")));
        actions.add(new OpenDocumentAction("Notice 5 - Paiement de l’impôt", LocaleResources.getLanguageString("Resource", "wegleitung.notice5.path")));
        
        // Each call creates new action objects and a new array, so separate callers share nothing.
        return actions.toArray(new Action[actions.size()]); 
    }

}
