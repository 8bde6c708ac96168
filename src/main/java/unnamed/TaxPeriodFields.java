package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The periods of the person data module: the assessment period, the labels of the
 * identification numbers and the word that joins the two partners' names ("und").
 */
public class TaxPeriodFields {

    private final FormModel model;

    public TaxPeriodFields(FormModel model) {
        this.model = model;
    }

    /** The cell with the word placed between the taxpayer's and the spouse's name. */
    public ComboField getJoinField() {
        return model.getComboByKey(FormModel.lookupLabel("NamenVerbindung"));
    }

    /** First day of the assessment period: the first day of the declaration's tax year. */
    public DateCell getBegin() {
        return yearDay("Veranlagung_Beginn", Calendar.JANUARY, 1);
    }

    /** Last day of the assessment period: the last day of the declaration's tax year. */
    public DateCell getEnd() {
        return yearDay("Veranlagung_Ende", Calendar.DECEMBER, 31);
    }

    private DateCell yearDay(String name, int month, int day) {
        DateCell cell = model.getDateByKey(FormModel.lookupLabel(name));
        cell.setDate(new GregorianCalendar(model.getTaxCalc().getTaxYear(), month, day).getTime());
        return cell;
    }

    /** The greetings of the address block: to a man, to a woman, to a couple or family. */
    public String getMaleValue() {
        return model.resolveText("Anrede_Herr");
    }

    public String getFemaleDefaultValue() {
        return model.resolveText("Anrede_Frau");
    }

    public String getFemaleOtherValue() {
        return model.resolveText("Anrede_Frau_Andere");
    }

    public String getPartnerDefaultValue() {
        return model.resolveText("Anrede_Paar");
    }

    public String getPartnerValue() {
        return model.resolveText("Anrede_Familie");
    }

    public String getPidLabel() {
        return model.resolveText("Nr_PID");
    }

    public String getRegisterNrLabel() {
        return model.resolveText("Nr_REG");
    }

    public String getAhvLabel() {
        return model.resolveText("AhvNr");
    }
}
