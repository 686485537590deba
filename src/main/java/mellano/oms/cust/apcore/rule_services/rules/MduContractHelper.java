package mellano.oms.cust.apcore.rule_services.rules;

import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MduContract;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Address;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * helper class for returning MDU contract related information
 */
public final class MduContractHelper {
	
	public static final String MDU_DELIMITER = "#";
	public static final String BULK_AGREEMENT_TYPE = "Bulk Agreement";
	private static final String UTC_TIMEZONE = "UTC";
	/**
	 * private constructor
	 */
	private MduContractHelper(){
	}
	
	/**
	 * Read once, when the class loads, as a number of days. Later config changes are not seen.
	 */
	private static int gracePeriod = ConfigItemServices.getIntConfigValueByName("gracePeriodMDU");
	
	/**
	 * Wrapper method to return Effective MDU Contract object from address. Effective MDU contract is the one that is active and has agreement type = "Bulk Agreement".
	 * The passed attribute indicates whether grace period is to be considered or not.
	 * @param bUseCache
	 * @param bUseGrace
	 * @param addressId Address Id
	 * @param customerTimeZoneID Customer Time Zone ID
	 * @returns MDU Contract object
	 */
	public static MduContract getEffectiveContract(boolean bUseCache, boolean bUseGrace, String addressId, String customerTimeZoneID) {
		AddressImpl addrImpl = null;
		MduContract[] mduContr = null;
		String type = null;
		//Get Address Instance
		addrImpl = (AddressImpl) Address.getAddressById(addressId);
		//If address is valid, return MDU contract
		if (addrImpl == null) {
			return null;
		}
		mduContr = addrImpl.getMduContract();
		if (mduContr == null) {
			// Used only when the address has no contracts yet. Address details are fetched from
			// the CRM interface once and reread. If they are still missing, the method returns
			// null.
			CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetails(addrImpl);
			mduContr = addrImpl.getMduContract();
		}
		if (mduContr == null)
			return null;
		//get the grace period number of days
		int grace_per = (bUseGrace == true) ? gracePeriod : 0;
		//calendars in UTC for the agreement dates
		Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIMEZONE));
		Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIMEZONE));
		//set customer time zone for current time
		Calendar customerCalendar = Calendar.getInstance(TimeZone.getTimeZone(customerTimeZoneID));
		// The first contract in array order that is active and is a bulk agreement wins. Active
		// contracts of other types are skipped.
		for (int i = 0; i < mduContr.length;  i++) {
			//get agreement start date and end date in UTC
			startCal.setTime(mduContr[i].getValidityStart());
			endCal.setTime(mduContr[i].getValidityEnd());
			//Subtract Grace Period from end date
			endCal.add(Calendar.DATE, -grace_per);
			//check if the current time in customer time is between start date and end date with grace
			if (startCal.before(customerCalendar) && customerCalendar.before(endCal)) {
				type = mduContr[i].getAgreementType();
				if (BULK_AGREEMENT_TYPE.equals(type))
					return mduContr[i];
			}
		}
		return null;
	}
	/**
	 * return Effective MDU Contract object from address. Effective MDU contract is the one that is active and has agreement type = "Bulk Agreement"
	 * @param bUseCache
	 * @param bUseGrace
	 * @param addressId Address Id
	 * @param omOA Order Action Object
	 * @returns MDU Contract object
	 */
	public static MduContract getEffectiveContract(boolean bUseCache, boolean bUseGrace, String addressId, OmOrderAction omOA ) {
		AddressImpl addrImpl = null;
		// Unlike the other overload, there is no CRM fallback when the address has no contracts.
		addrImpl = (AddressImpl)AddressImpl.getAddressById(addressId, bUseCache);
		//If address is valid, return MDU contract
		if (addrImpl == null) {
			return null;
		}
		MduContract[] mduContr = addrImpl.getMduContract();
		if (mduContr == null)
			return null;
		//get the grace period number of days
		int grace_per = (bUseGrace == true) ? gracePeriod : 0;
		//calendars in UTC for the agreement dates
		Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIMEZONE));
		Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(UTC_TIMEZONE));
		//get service required date from order action object
		Calendar srdCal = Calendar.getInstance(TimeZone.getTimeZone(((ApTechImpl)omOA.getAPITEM_RELVal()).getTimeZoneIdVal()));
		srdCal.setTime(omOA.getServiceRequiredDateVal());
		String type = null;
		for (int i = 0; i < mduContr.length;  i++) {
			//get agreement start date and end date in UTC
			startCal.setTime(mduContr[i].getValidityStart());
			endCal.setTime(mduContr[i].getValidityEnd());
			//Subtract Grace Period from end date
			endCal.add(Calendar.DATE, -grace_per);
			//check if the service required date is between start date and end date with grace
			if (startCal.before(srdCal) && srdCal.before(endCal)) {
				type = mduContr[i].getAgreementType();
				if (BULK_AGREEMENT_TYPE.equals(type))
					return mduContr[i];
			}
		}
		return null;
	}
	/**
	 * return Mdu Eligibility Code followed by the MDU delimiter in a single string
	 * @param addressId Address Id
	 * @param omOA Order Action Object
	 * @return String MDU Eligibility Codes 
	 */
	public static String getMduEligibilityCodes(String addressId, OmOrderAction omOA) {
		String strMduEligibilityCodes = null;
		String strMduEligibilityCode = null;
		MduContract contract = null;
		if (Utils.isNullOrEmpty(addressId) || omOA == null)
			return null;
		//grace period is not applied when looking up the contract
		contract = getEffectiveContract(false, false, addressId, omOA);
		if (contract == null)
			return null;
		strMduEligibilityCode = contract.getEligibilityAttribute();
		if (Utils.isNullOrEmpty(strMduEligibilityCode))
			return null;
		// A single code with a trailing delimiter, for example X1 becomes "X1#".
		strMduEligibilityCodes =  strMduEligibilityCode + MDU_DELIMITER;
		return strMduEligibilityCodes;
	}
}
