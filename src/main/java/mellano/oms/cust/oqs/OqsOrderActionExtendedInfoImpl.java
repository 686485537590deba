/*
 * Abstract OqsOrderActionExtendedInfo subtype that adds a CommisionId getter and setter for
 * subclasses to implement.
 */
package mellano.oms.cust.oqs;

import mellano.oms.oqs.OqsOrderActionExtendedInfo;

public abstract class OqsOrderActionExtendedInfoImpl extends OqsOrderActionExtendedInfo
{
  public abstract String getCommisionId();

  public abstract void setCommisionId( String value );

}
