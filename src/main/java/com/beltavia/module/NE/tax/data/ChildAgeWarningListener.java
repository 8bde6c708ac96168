package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.app.tool.MessageBox;

import unnamed.AppContext;
import unnamed.DateCell;
import unnamed.FieldText;

class ChildAgeWarningListener implements PropertyChangeListener {

    private DateCell watchedField;
    private int minAge;
    private String warningMessage;
    final SpouseAndDependantsPage page;
    
    public ChildAgeWarningListener(SpouseAndDependantsPage page2, DateCell f, int ageThreshold) {
        page = page2;
        watchedField = f;
        minAge = ageThreshold;
        // The message names the cutoff year. For example, 2015 with a threshold of 18 gives 1997.
        int year = AppContext.getInstance().getTaxYear() - minAge;
        warningMessage = page2.w("ChildAgeNoAdult").replaceAll("XXXX", "" + year);
        watchedField.a(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if(! watchedField.e()) {

            // Only the year is compared. With p() = 2016 and a value of 2000, diff is 16, so the
            // field is cleared and the warning is shown.
            int diff = AppContext.getInstance().getTaxYear() - FieldText.b(watchedField);
            if(diff < minAge) {
                
               // clear the field without being notified of the change
               watchedField.b(this);
               watchedField.g();
               // Re-attached so later edits are still checked.
               watchedField.a(this);

               MessageBox.showMessage(warningMessage);
            }
        }
    }

}
