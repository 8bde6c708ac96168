/*
 * Lists the ways the closing-balance banner can react, and maps stored values onto them.
 */
package unnamed;

import java.util.logging.Level;

enum CorrectionMode
{
  correctOpeningBalance,  correctFaceValueQuantity,  negativeBalance;
  
  private CorrectionMode() {}
  
  public static CorrectionMode fromValue(Object value)
  {
    // Names are matched ignoring case. Non-strings, null and unknown names log a warning and
    // return null.
    if ((value instanceof String))
    {
      for (CorrectionMode mode : values()) {
        if (mode.name().equalsIgnoreCase((String)value)) {
          return mode;
        }
      }
    }
    ClosingBalanceWarningPanel.logger.log(Level.WARNING, "Unexpected.", new Exception("Failed to match correction mode:" + value));
    return null;
  }
}
