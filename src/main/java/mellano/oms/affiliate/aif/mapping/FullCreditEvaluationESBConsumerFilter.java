package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.aif.consumer.FullCreditEvaluationESBConsumer;
import mellano.oms.affiliate.osact.general.FullCreditEvaluationRequestAffiliate;
import mellano.oms.affiliate.osact.general.FullCreditEvaluationResponseAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.FullCreditEvaluationResponse;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;

import com.mellano.cih.services.orderingactivities.lib.OAConditions;
import com.amx.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults;
import com.amx.schema.creditcalculation.performfullcreditevaluation.AddressInfoDetails;
import com.amx.schema.creditcalculation.performfullcreditevaluation.Conditions;
import com.amx.schema.creditcalculation.performfullcreditevaluation.CreditScoreInformation;
import com.amx.schema.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationResponse;

/**
 * This class is to filter the full credit evaluation service. It houses the methods used to map the domain object and the schemas involved in the communication with SOA ESB. 
 * 
 */
public final class FullCreditEvaluationESBConsumerFilter implements ValueMapFilter {
	/**
	 * constructor
	 */
	private FullCreditEvaluationESBConsumerFilter() {
		super();
	}

	/**
	 * logger instance from factory
	 */
	private static final Log _log  = LogManagerFactory.get().find(FullCreditEvaluationESBConsumerFilter.class);
	/**
	 * isWaived checks the override amount type for a charge
	 * @param type
	 * @return "Y" for a fix amount override, "N" otherwise
	 */
	public static String isWaived(OverrideAmountTypeTP.OverrideAmountType type)
	{
		// Only FixAmount counts as waived; null and every other override type give "N".
		if(type!=null && OverrideAmountTypeTP.FixAmount == type)
		{
			return "Y";
		}
		else
			return "N";
	}
	
	/**
	 * getActualAmount selects the amount to use for a charge
	 * @param OverrideAmountType is enumeration and ActualPrice and OverrideAmount is a double
	 * @return override amount in case of waivered and actual price in case of non zero
	 *
	 */
	public static String getActualAmount(OverrideAmountTypeTP.OverrideAmountType type, Double actualPrice, Double overrideAmount)
	{
		// A waived charge uses the override amount, otherwise the actual price is used. E.g.
		// FixAmount with override 0.0 and price 25.0 gives "0.0"; any other type gives "25.0".
		if ("Y".equals(isWaived(type))) {
			//Fix amount
			return overrideAmount.toString();
		}
		
		//Non Zero
		return actualPrice.toString();
	}
	
	/**
	 * @param  chargeInfo object
	 * in case of waivered override amount and actual price in case of non zero
	 * @return
	 * @see ApChargeInfo
	 */
	public static String getActualAmount(ApChargeInfo chargeInfo)
	{
		// A null charge is logged and gives null instead of throwing.
		if (chargeInfo == null)
		{
			final StringBuilder errorString = new StringBuilder();
			errorString.append(FullCreditEvaluationESBConsumerFilter.class.getSimpleName());
			errorString.append(":getActualAmount - charge has no data");
			_log.error(errorString.toString());
			return null;
		}
		
		// This applies the same waiver rule as the overload above, reading the values from the
		// charge info.
		if ("Y".equals(isWaived(chargeInfo.getoverrideAmountType())))
		{
			//Fix amount
			return Double.valueOf(chargeInfo.getOverrideAmountVal()).toString();
		}
		
		//Non Zero
		return chargeInfo.getActualPriceVal().toString();
	}
	/**
	 * @param ItemAction object
	 * @return Decode Info 
	 * @see ItemAction
	 */
	public static String getDecodeDiffInfo(ItemActionTP.ItemAction diffInfo)
	{
		// A null item action is logged and gives null instead of throwing.
		if (diffInfo == null)
		{
			final StringBuilder errorString = new StringBuilder();
			errorString.append(FullCreditEvaluationESBConsumerFilter.class.getSimpleName());
			errorString.append(":getDecodeDiffInfo - ItemAction has no data");
			_log.error(errorString.toString());
			return null;
		}

		// The decode text follows the locale of the current session.
		return diffInfo.getDecode(IlSession.getCurrentSession().getLocale());
	}
	/**
	 * @param String 
	 * @return Boolean 
	 */
	public static Boolean isCreditCheckApproved(String creditStudy)
	{
		// Only the exact string "Y" approves; null, "y" or "N" give false. The result is never
		// null.
		return "Y".equals(creditStudy);

	}
	
	/**
	 * @param HrmUser, Address object
	 * @return String
	 * @see HrmUser
	 * @see Address
	 */
	public static String getRegion(HrmUserImpl user, AddressImpl address)
	{


		// The region depends on the session's sales channel. CC uses the address region, RI, DL,
		// SU and CA use the user's region, and MS or any other channel gives null. Only the object
		// needed by the matching branch is read.
		String salesChannel = IlSession.getSession().getSalesChannel();
		if (SalesChannelImplTP.CC.getCode().equals(salesChannel))
		{
			return address.getregion();
		}
		else if(SalesChannelImplTP.MS.getCode().equals(salesChannel)) {
			return null;
		}
		else if(SalesChannelImplTP.RI.getCode().equals(salesChannel) || SalesChannelImplTP.DL.getCode().equals(salesChannel) || SalesChannelImplTP.SU.getCode().equals(salesChannel) || SalesChannelImplTP.CA.getCode().equals(salesChannel))
		{
			return user.getRegion();
		}
		else
		{
			return null;
		}
	}
	/**
	 * @param PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults ,FullCreditEvaluationESBConsumer
	 * @return void
	 * @see PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults
	 * @see FullCreditEvaluationESBConsumer
	 */
	public static void mapFCEResultsToConsumer(PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults parmyObj, FullCreditEvaluationESBConsumer objFullCreditEvaluationESBConsumer)
    {
		
		// The response is always set on the consumer, even when the results or their nested
		// response are null; it then carries no mapped fields. The cast succeeds only if the
		// factory returns a FullCreditEvaluationResponseAffiliate.
		FullCreditEvaluationResponseAffiliate response = (FullCreditEvaluationResponseAffiliate)Factory.CreateAnon(FullCreditEvaluationResponse.class);
		if (parmyObj != null && parmyObj.getPerformFullCreditEvaluationResponse() != null)
		{
			PerformFullCreditEvaluationResponse responseType = parmyObj.getPerformFullCreditEvaluationResponse();

			// Conditions stay unset when the service returns none.
			if(parmyObj.getPerformFullCreditEvaluationResponse().getConditions()!=null)
			{
				OAConditions[] conditions =  FullCreditEvaluationESBConsumerFilter.mapCreditEvaluationCondtions(parmyObj.getPerformFullCreditEvaluationResponse().getConditions());
				response.setConditions(conditions);
			}			
			response.setCreditApprovalIDOutput(responseType.getCreditApprovalIDOutput());
			response.setInstallationFee(responseType.getInstallationFee());
			response.setCreditRefNumber(responseType.getCreditRefNumber());
			response.setDescription(responseType.getDescription());
			response.setDocuments(responseType.getDocuments());
			StringBuilder auxExceptionString =new StringBuilder();
			// Each exception is followed by a newline, e.g. ["A","B"] gives "A\nB\n"; no
			// exceptions give "".
			for (String exception : responseType.getExceptions())
			{
				auxExceptionString= auxExceptionString.append(exception).append("\n");
			}
			response.setExceptions(auxExceptionString.toString());
			response.setExtraDocuments(responseType.getExtraDocuments());
			// The flag is sent on as the text "true" or "false".
			response.setHomeVisitRequired(Boolean.toString(responseType.isHomeVisitRequired()));
			response.setStatus(responseType.getStatus());
			response.setContactIDs(responseType.getContactIDs());
		}
		objFullCreditEvaluationESBConsumer.setResponse(response);

    }
	/**
	 * @param Conditions[]
	 * @return OAConditions[]
	 * @see Conditions 
	 * @see OAConditions
	 */
	public static OAConditions[] mapCreditEvaluationCondtions(Conditions[] externalConditions)
	{
		int size = 0;
		// Null or empty input gives null, not an empty array. Otherwise the output keeps the
		// input's length and order.
		if(externalConditions != null && externalConditions.length != 0)
		{
			size = externalConditions.length;
			OAConditions[] conditions = new OAConditions[size];
			for(int i=0; i<size; i++)
			{
				conditions[i] = new OAConditions();
				conditions[i].setOrderActionIdX9(externalConditions[i].getOrderActionId());
				conditions[i].setNumRCInAdvancedX9(externalConditions[i].getNumRCInAdvanced());
				conditions[i].setNumOfInstallmentsX9(externalConditions[i].getNumOfInstallments());
				conditions[i].setInstallmentZeroX9(externalConditions[i].getInstallmentZero());
				conditions[i].setInstallmentAmountX9(externalConditions[i].getInstallmentAmount());
				conditions[i].setDepositX9(externalConditions[i].getDeposit());
			}
			return conditions;
		}
		else
			return null;
		
	}
	/**
	 * @param FullCreditEvaluationRequestAffiliate
	 * @return String
	 * @see FullCreditEvaluationRequestAffiliate
	 */
	public static String setCreditApprovalID(FullCreditEvaluationRequestAffiliate parRequest)
	{
		// A null or empty input ID becomes "" rather than null.
		String creditApprovalId = "";
		if(!StringUtil.isEmptyOrNull(parRequest.getCreditApprovalIDInput()))
		{
			creditApprovalId = parRequest.getCreditApprovalIDInput();
		}
		return creditApprovalId;
		
	}
	/**
	 * @param ApChargeInfo
	 * @return String
	 * @see ApCharge
	 */
	public static String setPaidByEmployee(ApChargeInfo parmyObj)
	{
		// This gives null for a null or non-recurring charge. A recurring charge gives "N" unless
		// its catalog item's "RC paid by" property is exactly "E", which gives "Y".
		String paidByEmployee = null;
		if (parmyObj != null)
		{	
			if (parmyObj.getChargeTypeVal() == ChargeCodeTypeTP.Recurring)
			{	
				paidByEmployee = "N";
				String rcPaidBy = parmyObj.getItemVal().getCATALOG_ITEM().getDynBillPropValueByName("RC paid by");
				if (rcPaidBy != null)
				{
					if(rcPaidBy.equals("E"))
						paidByEmployee = "Y";
				}
			}
		}
		return paidByEmployee;
		
	}
	
	/**
	 * Map the installation address from the request to the credit score information
	 * @param FullCreditEvaluationRequestAffiliate
	 * @param CreditScoreInformation
	 * 
	 */
	public static void mapInstallationAddressObjectInRequest(FullCreditEvaluationRequestAffiliate request,
															 CreditScoreInformation creditScoreInfo) {
		// Nothing happens when the request, its installation address or the score info is null.
		if (null != request && null != request.getInstallationAddress() && null != creditScoreInfo) {

			// An existing installation address is kept, and its fields are overwritten in place
			// below.
			if (null == creditScoreInfo.getInstallationAddress()) { // Create the Installation Address only if it is not yet defined in the CreditScoreInformation
				// Create the AddressInfoDetails object
				final AddressInfoDetails paramAddressInfoDetails = new AddressInfoDetails();
				// Set the structure to Credit Score Information
				creditScoreInfo.setInstallationAddress(paramAddressInfoDetails);
			}

			// Get the installation address from the request
			final AddressImpl addressObj = request.getInstallationAddress();
			// Begin to fill in the Installation Address inside the CreditScoreInformation to the SOA
			creditScoreInfo.getInstallationAddress().setAdditionalInfo(addressObj.getadditionalInfo());
			// Address line 1 is what the SOA receives as the address text.
			creditScoreInfo.getInstallationAddress().setAddressText(addressObj.getAddressLine1Val());
			creditScoreInfo.getInstallationAddress().setApartmentNumber(addressObj.getapartmentNumber());
			creditScoreInfo.getInstallationAddress().setArea(addressObj.getarea());
			creditScoreInfo.getInstallationAddress().setBuildingNumber(addressObj.getbuildingNumber());
			creditScoreInfo.getInstallationAddress().setBuildingType(addressObj.getbuildingType());
			creditScoreInfo.getInstallationAddress().setCity(addressObj.getcity());
			creditScoreInfo.getInstallationAddress().setCountry(addressObj.getCountryVal());
			creditScoreInfo.getInstallationAddress().setDistrict(addressObj.getDistrictVal());
			creditScoreInfo.getInstallationAddress().setInternalBuildingNumber(addressObj.getinternalBuildingNumber());
			creditScoreInfo.getInstallationAddress().setInternalBuildingNumberSuffix(addressObj.getinternalBuildingNumberSuffix());
			creditScoreInfo.getInstallationAddress().setPoBox(addressObj.getPOBox());
			creditScoreInfo.getInstallationAddress().setPostalCode(addressObj.getPostCodeVal());
			creditScoreInfo.getInstallationAddress().setQuarter(addressObj.getquarter());
			creditScoreInfo.getInstallationAddress().setState(addressObj.getAddressState());
			creditScoreInfo.getInstallationAddress().setStreetIntersection(addressObj.getstreetIntersection());
			creditScoreInfo.getInstallationAddress().setStreetIntersectionSuffix(addressObj.getstreetIntersectionSuffix());
			creditScoreInfo.getInstallationAddress().setStreetNumber(addressObj.getStreetNumberVal());
			creditScoreInfo.getInstallationAddress().setStreetPrefix(addressObj.getstreetPrefix());
			creditScoreInfo.getInstallationAddress().setStreetSuffix(addressObj.getstreetSuffix());			
			creditScoreInfo.getInstallationAddress().setTotalNumOfFloors(addressObj.getTotalNumberOfFloors());
			// Finish the Installation Address inside the CreditScoreInformation into the SOA
		}
	}

} // End Class
