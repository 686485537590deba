package mellano.oms.cust.billingconnectorImpl;

import mellano.core.mapping.ValueMapFilter;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.csm3g.datatypes.CM7CreditLimitServiceInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.oms.billingconnector.ABPFilter;
import mellano.oms.cust.infra.Consts;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.phd.billingconnector.CMfiltersPHD;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CMFilterImpl extends CMfiltersPHD
implements ValueMapFilter
{
/**
 * Never instantiated; only the static mapping methods are used.
 */
private CMFilterImpl()
{
}

public static void PricePlan_EffectiveDateToSrvAgrInfo_EffectiveDate(PricePlan pp, SrvAgrInfo offer) throws DataMapException {
	
	// Don't send 'EffectiveDate' to CM for 'PR' price plans.
	if(pp.getpricePlanType().equals("PR"))
		return;
	String ds = pp.geteffectiveDate();
	 offer.setEffectiveDate(ABPFilter.stringToDate(ds));
}

/**
 * Set the address type to 'Q'
 * @param addr - OMS Address
 * @param ai - CSM3G AddressInfo
 */
public static void DOMAINadrtpToAddressInfo_addressType (Address addr, AddressInfo ai) {
	
	// Every address gets type Q, whatever the OMS address holds.
	ai.setAddressType(Consts.ADDRESS_TYPE_Q);
}

/*
 * Get Billing Date for the order action
 * @param oa - order action 
 */
public static Date setActivityDate(OrderAction oa){
	
	return BillingHooks.getBillingDate(oa);
}

/**
 * populate creditLimitServicesStatus from the creditLimitServices
 * @param creditLimitServicesList
 * @return creditLimitServicesStatus
 */
public static Map<java.lang.String,java.lang.Byte> creditLimitServicesList_creditLimitServicesStatusMap (CM7CreditLimitServiceInfo[] creditLimitServicesList)
{
	Map<java.lang.String,java.lang.Byte> creditLimitServicesStatusMap = new HashMap<String, Byte>();
	// A null list gives an empty map, null entries are skipped, and a repeated service code keeps
	// the last status seen.
	if (creditLimitServicesList != null) {
		for (CM7CreditLimitServiceInfo creditLimitServiceInfo:creditLimitServicesList) {
			if (creditLimitServiceInfo != null) {
				creditLimitServicesStatusMap.put(creditLimitServiceInfo.getServiceCode(), creditLimitServiceInfo.getServiceStatus());
			}
		}
	}
	return creditLimitServicesStatusMap;
}

/**
 * Parse the customer ID to an Integer
 */
public static java.lang.Integer mapStringToInteger (java.lang.String customerID)
{
    // Throws NumberFormatException for null or anything that is not a decimal int, such as "12a"
    // or 2147483648.
    java.lang.Integer cardinal = Integer.parseInt(customerID);
    return cardinal;
}
}
