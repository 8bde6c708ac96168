package unnamed;

import java.util.logging.Level;

enum CorrectionMode
{
  correctOpeningBalance,  correctFaceValueQuantity,  negativeBalance;
  
  private CorrectionMode() {}
  
  /**
   * Matches a String to a constant name, ignoring case. Null, non-String or unknown values log a
   * warning with a stack trace and return null.
   */
  public static CorrectionMode fromValue(Object paramObject)
  {
    if ((paramObject instanceof String))
    {
      CorrectionMode[] arrayOfCorrectionMode = values();
      for (CorrectionMode localCorrectionMode : arrayOfCorrectionMode) {
        if (localCorrectionMode.name().equalsIgnoreCase((String)paramObject)) {
          return localCorrectionMode;
        }
      }
    }
    ClosingBalanceWarningPanel.logger.log(Level.WARNING, "Unexpected.", new Exception("Failed to match correction mode:" + paramObject));
    return null;
  }
}
