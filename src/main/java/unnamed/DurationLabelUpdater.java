/*
 * Keeps a combo field's text showing a period and its length in days, reformatting whenever either
 * date field reports a change. The constructor registers itself on both date fields and fills the
 * text once at once; dispose removes both registrations. An empty start or end date falls back to
 * the first or last day of the current tax year.
 */
package unnamed;

import com.beltavia.app.tool.Disposable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Auto-refreshes the duration label when one of the respective date fields changed.
 */
class DurationLabelUpdater implements Disposable, PropertyChangeListener {

    private final String pattern;
    private final DateCell startDateField;
    private final DateCell endDateField;
    private final MessageFormat formatter;
    private final ComboField resultField;
    final TaxCard owner;

    public DurationLabelUpdater(TaxCard owner, String pattern,
        DateCell startDateField, DateCell endDateField, ComboField resultField) {
        
        this.owner = owner;
        this.pattern = pattern;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
        this.resultField = resultField;

        this.startDateField.addListener(this);
        this.endDateField.addListener(this);
        
        // The formatter has to be assigned before the first propertyChange call below, which uses
        // it.
        this.formatter = new MessageFormat(this.pattern);
        // The event is not read, so null is passed to fill the text immediately without waiting
        // for the first change.
        propertyChange(null);
    }

    public void propertyChange(PropertyChangeEvent event) {
        Date startDate = startDateField.isEmpty() 
                     ? DayCount.firstDayOf(AppContext.getInstance().getTaxYear())
                     : startDateField.getDate();
        Date endDate = endDateField.isEmpty()
                     ? DayCount.lastDayOf(AppContext.getInstance().getTaxYear())
                     : endDateField.getDate();

        Integer days = new Integer(DayCount.daysBetween(startDate, endDate));
        // The pattern gets the start date as {0}, the end date as {1} and the day count as {2}.
        StringBuffer buffer = formatter.format(new Object[] { startDate, endDate, days }, new StringBuffer(), new FieldPosition(0));
        resultField.applyText(buffer.toString());
    }

    public void dispose() {
        if (startDateField != null) {
            startDateField.removeListener(this);
        }
        if (endDateField != null) {
            endDateField.removeListener(this);
        }
    }
}
