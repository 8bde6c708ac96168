package com.beltavia.module.NE.tax.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.beltavia.app.tool.MessageBox;

import unnamed.AppContext;
import unnamed.DateCell;
import unnamed.DayCount;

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
        warningMessage = page2.resolveText("ChildAgeNoAdult").replaceAll("XXXX", "" + year);
        watchedField.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if(! watchedField.isEmpty()) {

            // Only the year is compared. With a tax year of 2016 and a value of 2000, diff is 16, so the
            // field is cleared and the warning is shown.
            int diff = AppContext.getInstance().getTaxYear() - DayCount.getYear(watchedField.getDate());
            if(diff < minAge) {
                
               // clear the field without being notified of the change
               watchedField.removePropertyChangeListener(this);
               watchedField.clear();
               // Re-attached so later edits are still checked.
               watchedField.addPropertyChangeListener(this);

               MessageBox.showMessage(warningMessage);
            }
        }
    }

}
