/*
 * Checks whether an MSISDN belongs to an active, settled subscription. The number is mapped to an
 * AP ID through mass services, the currently assigned item is loaded, and executeImpl returns
 * success or error. On error, returnCode holds the reason. Callers set the MSISDN before execution
 * and read getReturnCode and getApId afterwards.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.phd.mass.MassRecoverableException;

public class VerifyMsisdnValidity  extends InnerServiceBase
{

	private static final Log log = LogManagerFactory.get().find(VerifyMsisdnValidity.class);
	
	/**
	 * These codes are written to returnCode only on failure; a successful run leaves returnCode
	 * unchanged.
	 */
	private static final String subscriberNotValidCN = "INVALID_MSISDN";
	private static final String validateFailed = "VALIDATE_FAILED";
	private static final String pendingOrderActionCN = "MSISDN_PO";
	private static final String inactiveOrderActionCN = "INACTIVE_MSISDN";
	
	protected String msisdnToVerify;
	protected String returnCode;
	protected String apId;

	
	protected ErrorCode executeImpl()
	{
		return verifyMsisdn();
	}

	
	protected ErrorCode verifyMsisdn()
	{
		MassServicesImpl massServices = (MassServicesImpl)MassServicesImpl.create();
		ErrorCode result = ErrorCode.successCN;
		ApItem apItem=null;
		
		try
		{
			// A recoverable lookup failure is reported as VALIDATE_FAILED rather than as an
			// invalid number.
			apItem = getAssignedProduct(msisdnToVerify, massServices);
		}
		catch(MassRecoverableException e)
		{
			returnCode = validateFailed;
			result = ErrorCode.errorCN;
			return result;
		}
		
		// Null means either no AP ID matched the MSISDN or no item is currently assigned to it.
		if (apItem == null)
		{
			if(log.canLogInfo())
				log.info("VerifyMsisdnValidity --> verifyMsisdn --> for APID " + apId + "  there was no assigned ApItem found"); 
			
			returnCode = subscriberNotValidCN;
			result = ErrorCode.errorCN;
			return result;
		}
		else
		{
			if(log.canLogInfo())
				log.info("VerifyMsisdnValidity --> verifyMsisdn --> for APID " + apId + "  the assigned version that was found is - " + apItem.getVersionIdVal()); 
		}
		
		// The version check comes before the status check, so an item with a newer pending version
		// reports MSISDN_PO even if it is inactive. Success needs the last version with status AC.
		if (!apItem.isLastVersion())
		{
			returnCode = pendingOrderActionCN;
			result = ErrorCode.errorCN;
		}
		
		else if (apItem.getItemStatusVal()!=APStatusTP.AC)
		{
			returnCode = inactiveOrderActionCN;
			result = ErrorCode.errorCN;
		}
		else
			result = ErrorCode.successCN;
		
		return result;
	}
	
	
	protected ApItem getAssignedProduct(String subscriberId, MassServicesImpl massServices) throws MassRecoverableException
	{
		ApItem product = null;
		// apId is stored in the field before any check, so getApId returns it even when
		// verification later fails.
		apId = massServices.findApIDAccordingToServiceID(subscriberId);
		
		if(log.canLogInfo())
			log.info("VerifyMsisdnValidity --> getAssignedProduct --> for MSISDN " + subscriberId + "  the AP_ID that was found is - " + apId); 
		
		if(apId == null)
			return product;
		
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		// oStatus is filled by the controller but not read; only a null item signals failure.
		product = ApController.getCurrentlyAssignedItem(apId, oStatus);
		
		return product;
	}


	public String getReturnCode()
	{
		return returnCode;
	}


	public String getApId()
	{
		return apId;
	}
	
	public void setMsisdnToVerify(String msisdnToVerify) {
		this.msisdnToVerify = msisdnToVerify;
	}

}
