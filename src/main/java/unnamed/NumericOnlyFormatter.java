/*
 * Number formatter that installs a numeric document filter and clamps parsed values to optional
 * minimum and maximum bounds, showing a message box when it clamps. A bound that is not set is
 * NaN. lastRejected holds the last out-of-range number, so the same value is not reported twice in
 * a row.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.DocumentFilter;
import javax.swing.text.NumberFormatter;

import com.beltavia.app.tool.MessageBox;

class NumericOnlyFormatter extends NumberFormatter
{
			private static final Logger logger = Logger.getLogger(NumericOnlyFormatter.class.getName());
  private boolean negativeAllowed,integerOnly;
  private double lastRejected = Double.NaN;
  private double minimum = Double.NaN, maximum = Double.NaN;
  
  
  public NumericOnlyFormatter (NumberFormat nf)
    { super(nf);
      // The one-argument form allows only integers with no minus sign; the two-argument form
      // allows decimals and takes the minus flag.
      integerOnly=true; negativeAllowed=false;
    }
    public NumericOnlyFormatter (NumberFormat nf, boolean negativeAllowed)
    { super(nf);
      integerOnly=false; this.negativeAllowed=negativeAllowed;
    }  

  @Override
  protected DocumentFilter getDocumentFilter() 
  { if (integerOnly) return new NumericDocumentFilter(true,false);
    else return new NumericDocumentFilter(false,negativeAllowed);
  }
  
  public void setMinimum(double minimum) {
	  this.minimum = minimum;
  }
  
  public void setMaximum(double maximum) {
	  this.maximum = maximum;
  }

  @Override
  public Object stringToValue(String str) throws ParseException {
	
	Object rv = super.stringToValue(str);
	try {
		if (!(rv instanceof Number)) {
			return rv;
		}
		double num = ((Number)rv).doubleValue();
		if (!hasLimits()) {
			return rv;
		}
		// With both bounds set, an out-of-range value gets the range message and is clamped to the
		// nearer bound: with bounds 0 to 100, 150 becomes 100.0 as a Double.
		if (! (Double.isNaN(minimum) || Double.isNaN(maximum))) {
			if ((minimum > num || num > maximum) && lastRejected != num) {
				lastRejected = num;
				MessageBox.showMessage(rangeMessage());
				return num > maximum ? maximum : minimum;
			}
		}
		if (! Double.isNaN(minimum)) {
			if (num < minimum && lastRejected != num) {
				lastRejected = num;
				MessageBox.showMessage(minMessage());
				return minimum;
			}
		}
		if (! Double.isNaN(maximum)) {
			if (num > maximum && lastRejected != num) {
				lastRejected = num;
				MessageBox.showMessage(maxMessage());
				return maximum;
			}
		}
		// Any value other than the last rejected one clears that memory and passes through.
		// Parsing the last rejected value again, for example 150 a second time, falls through to
		// return null without a message.
		if (lastRejected != num) {
			lastRejected = Double.NaN;
			return rv;
		}
	} catch (Exception e) {
		logger.log(Level.WARNING, "NumericOnlyFormatter.stringToValue. Exception: " + e);
		return rv;
	}
	return null;
  }
  
  /**
   * Uses the default-locale format with no forced fraction digits, so 100.0 prints as 100.
   */
  private static String formatNumber(double number) {
	  NumberFormat fmt = NumberFormat.getInstance();
	  fmt.setMinimumFractionDigits(0);
	  return fmt.format(number);
  }
  
  private String rangeMessage() {
	  return LocaleResources.getFallbackString("VectorForms", "QFNumericTextField.range.value.text")
		      .replaceAll("\\{0\\}", formatNumber(minimum))
		      .replaceAll("\\{1\\}", formatNumber(maximum));
  }
  
  private String minMessage() {
	  return LocaleResources.getFallbackString("VectorForms", "QFNumericTextField.min.value.text")
		      .replaceAll("\\{0\\}", formatNumber(minimum));
  }

  private String maxMessage() {
	  return LocaleResources.getFallbackString("VectorForms", "QFNumericTextField.max.value.text")
		      .replaceAll("\\{0\\}", formatNumber(maximum));
  }
  
  private boolean hasLimits() {
	  return !(Double.isNaN(minimum) && Double.isNaN(maximum));
  }
  
}
