package mellano.oms.phd.ocs.lib;

import mellano.oms.ocs.lib.OrderActionInfo;

/**
 * Order action info extended with an external reference number.
 */
public class OrderActionInfoPHD extends OrderActionInfo
{
  /**
   * Holds the last value given to setExtRefNumber, null until then; no format is checked.
   */
  private String extRefNumber;

  /**
   * Get the External Reference Number
   * @return the external reference number
   */
  public String getExtRefNumber() {
   return
    extRefNumber;
  }

  /**
   * Set the External Reference Number
   * @param iExtRefNumber the external reference number
   */
  public void setExtRefNumber(String iExtRefNumber) {
    this.extRefNumber=iExtRefNumber;
  }
}
