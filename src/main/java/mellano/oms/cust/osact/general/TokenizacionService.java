/*
 * Runs one external-interface exchange as an inner service. The caller sets the input fields
 * through the setters, then executeImpl validates them, copies them into a TokenizacionRequest,
 * calls the external interface and copies the returned token into mToken. The first non-success
 * ErrorCode stops the flow and leaves mToken unchanged, so getmToken reflects a response only
 * after a successful run.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;

public class TokenizacionService extends InnerServiceBase{
  private String mCreditCardNo;
  private String mCreditCardType;
  private String mApplicationID;
  private String mRequestID;
  private String mMarket;
  private String mAffiliateID;
  /**
   * Output field, filled from the response on success; setmToken also writes it directly.
   */
  private String mToken;
  
  public String getmCreditCardNo() {
    return mCreditCardNo;
  }
  public void setmCreditCardNo(String mCreditCardNo) {
    this.mCreditCardNo = mCreditCardNo;
  }
  public String getmCreditCardType() {
    return mCreditCardType;
  }
  public void setmCreditCardType(String mCreditCardType) {
    this.mCreditCardType = mCreditCardType;
  }
  public String getmApplicationID() {
    return mApplicationID;
  }
  public void setmApplicationID(String mApplicationID) {
    this.mApplicationID = mApplicationID;
  }
  public String getmRequestID() {
    return mRequestID;
  }
  public void setmRequestID(String mRequestID) {
    this.mRequestID = mRequestID;
  }
  public String getmMarket() {
    return mMarket;
  }
  public void setmMarket(String mMarket) {
    this.mMarket = mMarket;
  }
  public String getmAffiliateID() {
    return mAffiliateID;
  }
  public void setmAffiliateID(String mAffiliateID) {
    this.mAffiliateID = mAffiliateID;
  }
  public String getmToken() {
    return mToken;
  }
  public void setmToken(String mToken) {
    this.mToken = mToken;
  }

  /**
   * The request is built only after validation passes. The response is cast to
   * TokenizacionResponse, so the external interface must put that type in the holder, or a
   * ClassCastException follows.
   */
  protected ErrorCode executeImpl() {
    ErrorCode status = validateInput();
    if (status != ErrorCode.successCN)
    {
      return status;
    }
    TokenizacionRequest tokenizacionRequest = populateExternalSystemRequest();
    
    AnyObjectHolder oResponseHolder = new AnyObjectHolder();
    status = runExternalInterface(tokenizacionRequest, oResponseHolder);
    if (status != ErrorCode.successCN)
    {
      return status;
    }

    // now extract data
    status = populateServiceDataFromExternalSystem((TokenizacionResponse) oResponseHolder.getValue());
    
  
    return status;
  }

  /**
   * Hook for subclasses; the default accepts any input, including null or empty fields.
   */
  protected ErrorCode validateInput() {
    return ErrorCode.successCN;
  }
  
  protected ErrorCode runExternalInterface(TokenizacionRequest iRequest, AnyObjectHolder oResponseHolder)
  {
    ErrorCode status = ExternalInterface.getExternalInterface().tokenizacion(iRequest, oResponseHolder);
    // A success status with an empty holder still counts as failure. Any specific error code from
    // the call is replaced by errorCN.
    if (status != ErrorCode.successCN || oResponseHolder.value == null)
    {
      return ErrorCode.errorCN;
    }
    return ErrorCode.successCN;
  }
  
  protected TokenizacionRequest populateExternalSystemRequest()
  {
    // Fields are copied one by one, nulls included.
    TokenizacionRequest tokenizacionRequest = (TokenizacionRequest) Factory.CreateAnon(TokenizacionRequest.class);
    tokenizacionRequest.setmAffiliateID(mAffiliateID);
    tokenizacionRequest.setmApplicationID(mApplicationID);
    tokenizacionRequest.setmCreditCardNo(mCreditCardNo);
    tokenizacionRequest.setmCreditCardType(mCreditCardType);
    tokenizacionRequest.setmMarket(mMarket);
    tokenizacionRequest.setmRequestID(mRequestID);
    return tokenizacionRequest;
  }
  
  protected ErrorCode populateServiceDataFromExternalSystem(TokenizacionResponse iResponse)
  {
    // A missing response or a null or empty token yields errorCN and leaves mToken untouched.
    if (iResponse != null && !Utils.isNullOrEmpty(iResponse.getmToken()))
    {
      setmToken(iResponse.getmToken());
     
      return ErrorCode.successCN;
    }
    return ErrorCode.errorCN;
  }

}
