/*
 * Extends the parent's filling of an update-CPE request. Once the parent step succeeds, each
 * CAP/MSISDN pair from the provider input is copied onto the request as a typed list, with the
 * MSISDN as key and the CAP as value.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.util.TypedList;
import mellano.oms.cust.cih.services.orderingactivities.UpdateCPEDetailsService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.omsinterface.CapAndMsisdn;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;

import com.mellano.cih.services.orderingactivities.lib.CapAndMsisdnPair;

/**
 * Ported MSISDN and SIM(CAP) correlation requires correlation of MSISDN and SIM(CAP)
 */
public class UpdateCPEDetailsServiceAffiliate extends UpdateCPEDetailsService
{
	/**
	 * 
	 * @param updateCPEDetailsRequest object
	 * @return ErrorCode
	 * Updates updateCPEDetailsRequest with extended attribute
	 */
	@Override
	protected ErrorCode populateAdditionalInfoAffiliate(UpdateCPEDetailsRequest updateCPEDetailsRequest)
	{
		// Any parent status other than success is returned at once, so pairs are only added to a
		// request the parent built without error.
		ErrorCode status = super.populateAdditionalInfoAffiliate(updateCPEDetailsRequest);
		if(status!=ErrorCode.successCN)
		{
			return status;
		}
		CapAndMsisdnPair[] capAndMsisdnArr=
		getUpdateCPEDetailsProviderInput().getCAPInfoListX11();
		
		// Null or empty input leaves the request's pair list unset and returns the parent's
		// success status.
		if(UtilsImpl.isNullOrEmpty(capAndMsisdnArr))
		{
			return status;
		}
		// Sized to the input array, with one CapAndMsisdn entry per input pair in input order.
		TypedList capAndMsisdnList = new TypedList(CapAndMsisdn.class,capAndMsisdnArr.length);
		
		CapAndMsisdn capAndMsisdnPair=null;


		for(CapAndMsisdnPair pair : capAndMsisdnArr)
		{
			capAndMsisdnPair = new CapAndMsisdn();
			capAndMsisdnPair.setkey(pair.getMSISDNX11());
			capAndMsisdnPair.setvalue(pair.getCAPX11());
			capAndMsisdnList.add(capAndMsisdnPair);
		}
		updateCPEDetailsRequest.setCapAndMsisdn(capAndMsisdnList);
		return ErrorCode.successCN;
		
	}
	
}
