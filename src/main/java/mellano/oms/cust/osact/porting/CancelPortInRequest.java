package mellano.oms.cust.osact.porting;

import mellano.epi.util.StringUtil;
import mellano.oms.cust.aif.consumer.AffiliateInformation;

import com.mellano.cih.exception.InvalidUsageException;

import javax.naming.SizeLimitExceededException;

/**
 * Input for cancelling a port-in request. Only the Val setters check their argument. The plain
 * setters store any value, including null.
 */
public class CancelPortInRequest 
{
	private AffiliateInformation mAffiliateInformation;
	private String mPortingRequestID;
	private String mOrderActionID;
	private String mReasonCode;
	private String mReasonDetails;

	private String mValidationType;
	private String mTraceabilityCode;

	
	
	/**
	 * @return the orderActionID
	 */
	public String getMOrderActionID() {
		return mOrderActionID;
	}
	/**
	 * @param orderActionID the orderActionID to set
	 */
	public void setMOrderActionID(String orderActionID) {
		mOrderActionID = orderActionID;
	}
	/**
	 * Throws InvalidUsageException for null or empty input and SizeLimitExceededException above 20
	 * characters. An ID of exactly 20 characters is accepted. The field is left unchanged whenever
	 * this throws.
	 */
	public void setMOrderActionIDVal(String orderActionID) throws SizeLimitExceededException, InvalidUsageException {
		if(!StringUtil.isEmptyOrNull(orderActionID))
			if(orderActionID.length()<=20)
				setMOrderActionID(orderActionID);
			else 
				throw new SizeLimitExceededException("OrderActionID length exceeded 20 characters");
		else
			throw new InvalidUsageException("Mandatory parameter orderActionID is null");
	}
	/**
	 * @return the mAffiliateInformation
	 */
	public AffiliateInformation getMAffiliateInformation() {
		return mAffiliateInformation;
	}
	/**
	 * @param affiliateInformation the mAffiliateInformation to set
	 */
	public void setMAffiliateInformation(AffiliateInformation affiliateInformation) {
		mAffiliateInformation = affiliateInformation;
	}

	/**
	 * @return the mPortingRequestID
	 */
	public String getMPortingRequestID() {
		return mPortingRequestID;
	}
	/**
	 * @param portingRequestID the mPortingRequestID to set
	 */
	public void setMPortingRequestID(String portingRequestID) {
		mPortingRequestID = portingRequestID;
	}
	/**
	 * Uses the same null and empty check as setMOrderActionIDVal, but the accepted length here is
	 * up to 30 characters.
	 */
	public void setMPortingRequestIDVal(String portingRequestID) throws SizeLimitExceededException, InvalidUsageException {
		if(!StringUtil.isEmptyOrNull(portingRequestID))
			if(portingRequestID.length()<=30)
				setMPortingRequestID(portingRequestID);
			else
				throw new SizeLimitExceededException("PortingRequestID length exceeded 20 characters");
		else
			throw new InvalidUsageException( "Mandatory parameter PortingRequestID is null");
	}
	/**
	 * @return the mReasonCode
	 */
	public String getMReasonCode() {
		return mReasonCode;
	}
	/**
	 * @param reasonCode the mReasonCode to set
	 */
	public void setMReasonCode(String reasonCode) {
		mReasonCode = reasonCode;
	}
	/**
	 * @return the mReasonDetails
	 */
	public String getMReasonDetails() {
		return mReasonDetails;
	}
	/**
	 * @param reasonDetails the mReasonDetails to set
	 */
	public void setMReasonDetails(String reasonDetails) {
		mReasonDetails = reasonDetails;
	}
	/**
	 * @return the mValidationType
	 */
	public String getmValidationType() {
		return mValidationType;
	}
	/**
	 * @param mValidationType the mValidationType to set
	 */
	public void setmValidationType(String mValidationType) {
		this.mValidationType = mValidationType;
	}
	/**
	 * @return the mTraceabilityCode
	 */
	public String getmTraceabilityCode() {
		return mTraceabilityCode;
	}
	/**
	 * @param mTraceabilityCode the mTraceabilityCode to set
	 */
	public void setmTraceabilityCode(String mTraceabilityCode) {
		this.mTraceabilityCode = mTraceabilityCode;
	}
	
		
}
