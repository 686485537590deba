/*
 * Mutable request bean that TokenizacionService fills from its own fields before passing it to the
 * external interface call. It carries six string values, each with a matching getter and setter.
 * Setters store the argument as given, so null and empty values pass through unchanged and an
 * unset field stays null.
 */
package mellano.oms.cust.osact.general;

public class TokenizacionRequest {
  private String mCreditCardNo;
  private String mCreditCardType;
  private String mApplicationID;
  private String mRequestID;
  private String mMarket;
  private String mAffiliateID;

  public String getmCreditCardNo() {
    return mCreditCardNo;
  }

  public void setmCreditCardNo(String iCreditCardNo) {
    mCreditCardNo = iCreditCardNo;
  }

  public String getmCreditCardType() {
    return mCreditCardType;
  }

  public void setmCreditCardType(String iCreditCardType) {
    mCreditCardType = iCreditCardType;
  }

  public String getmApplicationID() {
    return mApplicationID;
  }

  public void setmApplicationID(String iApplicationID) {
    mApplicationID = iApplicationID;
  }

  public String getmRequestID() {
    return mRequestID;
  }

  public void setmRequestID(String iRequestID) {
    mRequestID = iRequestID;
  }

  public String getmMarket() {
    return mMarket;
  }

  public void setmMarket(String iMarket) {
    mMarket = iMarket;
  }

  public String getmAffiliateID() {
    return mAffiliateID;
  }

  public void setmAffiliateID(String iAffiliateID) {
    mAffiliateID = iAffiliateID;
  }
  
  
}
