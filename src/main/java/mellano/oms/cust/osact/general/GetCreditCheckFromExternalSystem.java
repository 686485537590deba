/*
 * Runs a customer credit check against an external system and records the outcome in CRM.
 * executeImpl first builds a CheckCustomerCreditRequest from the customer, contact, session user,
 * official address and installation address. It then optionally retrieves a token, calls the
 * external credit check and keeps the typed response. From that response it builds an
 * AddCreditEvaluationCRMRequest and sends it to CRM unless the order is a dummy.
 * returnCreditResults is meant to run after executeImpl and turns the stored response into
 * contract output. Protected no-op hooks let affiliate subclasses add request, CRM and output
 * data, so callers must set customer id, order id and order action type first.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.cust.aif.consumer.CustomerLineStatistics;
import mellano.oms.cust.aif.consumer.DisactiveProductsInfo;
import mellano.oms.cust.aif.consumer.PlanCategoryLines;
import mellano.oms.cust.api.services.PopulateCustomerLineStatistics;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.cih.services.oms.lib.AccreditationInfo;
import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import com.mellano.cih.services.orderingactivities.lib.GetCreditScoreResponseInfo;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.NumberOfLinesAllowedPerGAMAandProductType;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.PurchaseLimitAndCreditScorePerOrderType;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.RetrieveCreditEvaluationResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckInfoEJBResponse;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is kept in fields and flows from one call to the next: executeImpl fills customer,
 * contact, user, both addresses, the credit request, the credit response and the CRM request, and
 * returnCreditResults later reads them.
 */
public class GetCreditCheckFromExternalSystem extends InnerServiceBase {

	private static Log _log = LogManagerFactory.get().find(
			GetCreditCheckFromExternalSystem.class);
	protected boolean isCreditCheckApproved;
	protected String creditRefNum;
	/**
	 * Null until executeImpl gets a successful external response; returnCreditResults returns an
	 * empty output while it is null.
	 */
	protected CheckCustomerCreditResponse customerCreditresult;
	/**
	 * When null at request-building time and an order id is set, it is derived from the order's
	 * actions; a value set by the caller takes precedence.
	 */
	protected String installationAddressId;

	public AccreditationInfo getmAccreditationInfo() {
		return mAccreditationInfo;
	}

	public void setmAccreditationInfo(AccreditationInfo mAccreditationInfo) {
		this.mAccreditationInfo = mAccreditationInfo;
	}

	public String getInstallationAddressId() {
		return installationAddressId;
	}

	public void setInstallationAddressId(String installationAddressId) {
		this.installationAddressId = installationAddressId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public boolean isCreditCheckApproved() {
		return isCreditCheckApproved;
	}

	public void setCreditCheckApproved(boolean isCreditCheckApproved) {
		this.isCreditCheckApproved = isCreditCheckApproved;
	}

	public String getCreditRefNum() {
		return creditRefNum;
	}

	public void setCreditRefNum(String creditRefNum) {
		this.creditRefNum = creditRefNum;
	}

	public CheckCustomerCreditResponse getCustomerCreditresult() {
		return customerCreditresult;
	}

	public void setCustomerCreditresult(
			CheckCustomerCreditResponse customerCreditresult) {
		this.customerCreditresult = customerCreditresult;
	}

	/**
	 * Order id here is the external order reference: it is matched against the order's external
	 * reference number and the literal DUMMYORDER marks a dummy order.
	 */
	public String getOrderId() {
		return externalOrderId;
	}

	public void setOrderId(String orderId) {
		this.externalOrderId = orderId;
	}

	public String getoAType() {
		return oAType;
	}

	public void setoAType(String oATypeName) {
		this.oAType = oATypeName;
	}

	public AddCreditEvaluationCRMRequest getCrmRequest() {
		return crmRequest;
	}

	public void setCrmRequest(AddCreditEvaluationCRMRequest crmRequest) {
		this.crmRequest = crmRequest;
	}

	public CheckCustomerCreditRequest getCreditCheckRequest() {
		return creditCheckRequest;
	}

	public void setCreditCheckRequest(
			CheckCustomerCreditRequest creditCheckRequest) {
		this.creditCheckRequest = creditCheckRequest;
	}

	public CheckCustomerCreditContractOutput getCheckCustomerCreditContractOutput() {
		return checkCustomerCreditContractOutput;
	}

	public void setCheckCustomerCreditContractOutput(
			CheckCustomerCreditContractOutput checkCustomerCreditContractOutput) {
		this.checkCustomerCreditContractOutput = checkCustomerCreditContractOutput;
	}

	protected String externalOrderId;
	protected String oAType;
	protected AddCreditEvaluationCRMRequest crmRequest;
	protected CheckCustomerCreditRequest creditCheckRequest;
	protected CheckCustomerCreditContractOutput checkCustomerCreditContractOutput;
	protected AccreditationInfo mAccreditationInfo;

	/**
	 * Set at the start of each executeImpl run; dummy orders skip the CRM call and get the CRM
	 * request attached to their output instead.
	 */
	protected boolean isDummyOrder;

	protected ContactImpl contact;

	protected HrmUserImpl user;

	protected MlCustomerPHDImpl customer;

	protected AddressImpl address;

	protected AddressImpl installationAddress;
 
	/**
	 * Replaced only when populateCustomerLineStatisticsByService succeeds; otherwise it stays an
	 * empty map.
	 */
	protected Map<String, HashMap<String, Integer>> gamaStatisticsMap = new HashMap<String, HashMap<String, Integer>>();

	protected Map<String, HashMap<String, PlanCategoryLines>> gamaStatisticsPlanCategoryMap = new HashMap<String, HashMap<String, PlanCategoryLines>>();

	// Array for disactive products (open,suspend,cease)
	private DisactiveProductsInfo disactiveProductsInfo[] = new DisactiveProductsInfo[3];

	/**
	 * Both counters stay 0 unless the line statistics service succeeds.
	 */
	protected int totalActiveLinesNoCreditStudy = 0;

	protected int totalPendingCeaseLines = 0;

	/** Customer Id */
	private String customerId;

	protected CustomerLineStatistics customerLineStatistics = null;

	@Override
	protected ErrorCode executeImpl() {

		
		// Comparing from the literal side keeps a null externalOrderId from throwing; null simply
		// means not a dummy order.
		isDummyOrder = "DUMMYORDER".equals(externalOrderId);
		// Must run first: besides the request it fills customer, contact, user and address fields
		// that later steps and subclasses read.
		creditCheckRequest = populateCreditCheckRequest();
		// Retrieve token
		if (isEncryptionRequired()) {
			// Only subclasses that enable encryption fetch a token; a failed token stops the check
			// before the external call is made.
			ErrorCode status = retrieveToken();
			if (status != ErrorCode.successCN) {
				return ErrorCode.errorCN;
			}
		}
		AnyObjectHolder out = new AnyObjectHolder();

		// Any non-success code from the external system is reduced to errorCN, so callers never
		// see the detailed code.
		ErrorCode status = ExternalInterface.getExternalInterface().checkCustomerCredit(
				creditCheckRequest, out);
		if (status != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}
		// The holder's value must be a CheckCustomerCreditResponse, otherwise this cast throws
		// ClassCastException.
		customerCreditresult = (CheckCustomerCreditResponse) out.getValue();
		// Needs customerCreditresult already set; the CRM request is built even for dummy orders
		// so returnCreditResults can hand it back.
		populateCRMRequest();
		// For dummy orders status still holds the external call's success, so the check below
		// passes without touching CRM.
		if (!isDummyOrder) {
			AnyObjectHolder responseHolder=new AnyObjectHolder();
			status = CrmInterfaceImpl.getCrmInstanceImpl()
				.AddCreditEvaluation(crmRequest,responseHolder);
		}
		if (status != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}
		return status;
	}

	/**
	 * Returns true if encryption is required.
	 *
	 * @return returns true if encryption is required. The default implementation
	 *         returns false.
	 */
	protected boolean isEncryptionRequired() {
		// Subclasses that return true must also override retrieveToken, whose default does nothing
		// and reports success.
		return false;
	}

	protected ErrorCode retrieveToken() {
		return ErrorCode.successCN;
	}

	private CheckCustomerCreditRequest populateCreditCheckRequest() {

		// Casts assume the lookup returns the implementation class; a customer id that finds
		// nothing would make the next line throw.
		customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
				.GetCustomerByCustomerId(customerId);
		contact = (ContactImpl) customer.getcontact();

		// A missing birth date triggers a full customer info fetch; a failed fetch is only logged
		// and the request is still built with what is present.
		if (contact.getbirthDate() == null) {
			ErrorCode returnCode = MlCustomerPHD
					.callGetCustomerInfoInterface(customer);

			if (returnCode != ErrorCode.successCN) {
				_log.error("Could not fetch all mandatory contact details");
			}
		}

		// The cast goes through Object because the session user type is not directly related to
		// HrmUserImpl.
		user = (HrmUserImpl) (Object) IlSession.getSession().getUser();

		String addressID = customer.getOfficialAddressVal().getAddressIdVal();
		this.address = (AddressImpl) AddressImpl.getAddressById(addressID,
				false);

		// An explicit installation address id wins; otherwise one is looked up from the order only
		// when an order id exists, and it may still stay null.
		if (this.getInstallationAddressId() == null) {
			if (!Utils.isNullOrEmpty(externalOrderId)) {
				getInstallationAddressFromAssignedProduct();
			}
		}
		installationAddress = (AddressImpl) AddressImpl
				.getAddressById(this.getInstallationAddressId(), false);
		creditCheckRequest = (CheckCustomerCreditRequest) Factory.CreateAnon(CheckCustomerCreditRequest.class);

		creditCheckRequest.setAddress(this.address);
		creditCheckRequest.setAffiliate(ActivityServicesImpl.getInst()
				.getAffiliateCode());
		creditCheckRequest.setContact(contact);
		creditCheckRequest.setCustomer(customer);
		creditCheckRequest.setUser(user);
		creditCheckRequest.setoAType(oAType);
		creditCheckRequest.setOrderId(externalOrderId);
		creditCheckRequest.setSalesChannel(IlSession.getSession()
				.getsalesChannel());
		// Dealer code is set only when an order with this id exists; otherwise the field is left
		// unset.
		OmOrderImpl order = (OmOrderImpl) (Object) OmOrderImpl.find(externalOrderId);
		if (order != null)
			creditCheckRequest.setDealerCode(order.getdealerCode());
		creditCheckRequest.setLocation(user.getStoreId());
		creditCheckRequest.setIdentifierType(customer.getMTypeofID());

		// Runs after all base fields are set, so an affiliate override can read or replace any of
		// them.
		populateAdditionalInfoCreditCheckRequestAffiliates();
		// Fetch the technology with the best priority from MET
		String technologyFromMET = fetchTechnologyBasedOnPriorityFromMET(contact.getcontactId(),this.getInstallationAddressId());
		// additionalInfo is always overwritten: with the best-priority technology when one is
		// found, or cleared to null so no earlier value is sent.
		if(null!=installationAddress && !StringUtil.isEmptyOrNull(technologyFromMET))
		{
			installationAddress.setadditionalInfo(technologyFromMET);
		}
		else if(null!=installationAddress)
		{
			installationAddress.setadditionalInfo(null);
		}
		creditCheckRequest.setInstallationAddress(this.installationAddress);

		return creditCheckRequest;
	}

	/**
	 * Populate all the Customer Line Statistics (gamaStatistics,
	 * gamaStatisticsPlanCategory, disactive Products) values which will be used in
	 * CEE
	 */
	protected void populateCustomerLineStatisticsByService() {

		// Call PopulateCustomerLineStatistics service for Customer Line Statistics
		PopulateCustomerLineStatistics populateCustomerLineStatistics = (PopulateCustomerLineStatistics) Factory
				.create(PopulateCustomerLineStatistics.class);

		// Needs creditCheckRequest already built, and overwrites the customerId field with the id
		// of the request's customer.
		customerId = creditCheckRequest.getCustomer().getcustomerId();
		populateCustomerLineStatistics.setCustomerId(customerId);
		ErrorCode result = populateCustomerLineStatistics.execute();

		// get all the results after service execution
		if (result == ErrorCode.successCN) {
			// Results are copied only on success; on failure every statistics field keeps its
			// previous value.
			customerLineStatistics = populateCustomerLineStatistics.getCustomerLineStatistics();
			totalActiveLinesNoCreditStudy = populateCustomerLineStatistics.getTotalActiveLinesNoCreditStudy();
			totalPendingCeaseLines = populateCustomerLineStatistics.getTotalPendingCeaseLines();
			gamaStatisticsMap = populateCustomerLineStatistics.getGamaStatisticsMap();
			gamaStatisticsPlanCategoryMap = populateCustomerLineStatistics.getGamaStatisticsPlanCategoryMap();
		}

	}

	/**
	 * This method provides the optional input hook for populating the additional
	 * information CheckCustomerCreditRequest for any specific affiliate. The
	 * default implementation provided here does nothing. Individual deployment
	 * implementations should override this method as required.
	 */
	protected void populateAdditionalInfoCreditCheckRequestAffiliates() {

	}
	
	/**
	 * Returns the technology of the feasibility entry with the lowest numeric priority, or null
	 * when there is no response or no entries. Example: priorities "3", "1", "2" give index 1. A
	 * non-numeric priority makes Integer.parseInt throw NumberFormatException.
	 */
	protected String fetchTechnologyBasedOnPriorityFromMET(String contactId,String addrId)
	{
		XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(contactId,addrId);
		String technology = null;
		if(null!=xRetrieveFeasibilityCheckEJBResponse)
		{
			XRetrieveFeasibilityCheckInfoEJBResponse[] xRetrieveFeasibilityCheckInfoEJBResponse = xRetrieveFeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2();
			int pos=0;
			if(null!=xRetrieveFeasibilityCheckInfoEJBResponse && xRetrieveFeasibilityCheckInfoEJBResponse.length>0 )
			{
				// The first entry seeds the running minimum, so a single-entry array returns its
				// own technology.
				int min=Integer.parseInt(xRetrieveFeasibilityCheckInfoEJBResponse[pos].getPriorityX2());
				for(int i=1;i<xRetrieveFeasibilityCheckInfoEJBResponse.length;i++)
				{
					int curr=Integer.parseInt(xRetrieveFeasibilityCheckInfoEJBResponse[i].getPriorityX2());
					// A strict comparison keeps the earliest of equal priorities: "2", "1", "1"
					// picks index 1, not 2.
					if(min>curr)
					{
						min = curr;
							pos = i;
					}
				}
				technology = xRetrieveFeasibilityCheckInfoEJBResponse[pos].getTechnologyX2();
			}
		}
		return technology;
	}

	/**
	 * A fresh output object replaces the field on each call, so earlier results are not kept; call
	 * this after executeImpl.
	 */
	public CheckCustomerCreditContractOutput returnCreditResults() {
		
		checkCustomerCreditContractOutput = 
				new CheckCustomerCreditContractOutput();


		if (customerCreditresult == null) {
			return checkCustomerCreditContractOutput;
		}

		CheckCustomerCreditContractOutputForSDO forSdo = 
				new CheckCustomerCreditContractOutputForSDO();


		// Assumes the response always carries credit score info; a null value here would throw on
		// the next getter calls.
		GetCreditScoreResponseInfo creditResp = customerCreditresult
				.getM_GetCreditScoreResponseInfo();
		forSdo.setExternalOrderIdX9(externalOrderId);
		// The credit distributor is always sent as an empty string.
		forSdo.setCreditDistributorX9("");
		forSdo.setAcquisitionTypeX9(creditResp.getAcquisitionTypeX9());
		forSdo.setPlanTypeX9(creditResp.getPlanTypeX9());
		forSdo.setCreditScoreX9(creditResp.getCreditScoreCodeX9());
		checkCustomerCreditContractOutput
				.setCheckCustomerCreditOutputForSDOX9(forSdo);
		forSdo.setEvaluationStatusX9(creditResp.getEvaluationStatusX9());
		forSdo.setCERejectMessageX9(creditResp.getCERejectMessageX9());

		// Only dummy orders receive the CRM request in the output, since for them it was built but
		// never sent to CRM.
		if (isDummyOrder) {
			checkCustomerCreditContractOutput
					.setCreditEvaluationCRMRequestX9(crmRequest);
		}
		populateAdditionalOutputAffiliates();
		return checkCustomerCreditContractOutput;
	}

	protected void populateAdditionalOutputAffiliates() {

	}

	/**
	 * Builds a new CRM request on every call from fixed values, affiliate data and the response.
	 * The start date uses month/day/four-digit year. The affiliate hook runs before the CEE data
	 * is attached, so an override cannot see the evaluation details.
	 */
	private void populateCRMRequest() {
		SimpleDateFormat formatter = null;
		String startDate = null;
		formatter = new SimpleDateFormat("MM/dd/yyyy");
		startDate = formatter.format(DateTime.getDate());
		crmRequest = new AddCreditEvaluationCRMRequest();
		crmRequest.setCustomerIdX9(customerId);
		crmRequest.setOrderIdX9(externalOrderId);
		crmRequest.setAffiliateIDX9(ActivityServicesImpl.getInst()
				.getAffiliateCode());
		// Evaluation result "NA" and evaluation type "0" are fixed here; an affiliate hook can
		// overwrite them afterwards.
		crmRequest.setCreditEvaluationResultX9("NA");
		crmRequest.setRetrievalDataX9(startDate);
		crmRequest.setEvaluationTypeX9("0");
		crmRequest.setCreditScoreX9(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getCreditScoreCodeX9());
		crmRequest.setCountryX9(ActivityServicesImpl.getInst()
				.getAffiliateCountryCode_CRM());

		/**
		 * Hook for affiliate-specific changes to the CRM request.
		 */
		populateCRMRequestAffiliates();
		/** Update CRM request with CEE Info */
		populateCEERequestToCRMRequest();
	}

	protected void populateCRMRequestAffiliates() {

	}

	/**
	 * Copies the external credit response into CRM credit evaluation types: first a named data
	 * map, then explicit field copies, then the two per-GAMA and per-order-type arrays.
	 */
	private void populateCEERequestToCRMRequest() {

		// This method adds Credit Evaluation details received from CEE result.
		RetrieveCreditEvaluationResponse ceeResponse= new RetrieveCreditEvaluationResponse();
		com.crmimpl.crm.api.ejb.creditevaluation.lib.GetCreditScoreResponseInfo creditResponseInfo = new com.crmimpl.crm.api.ejb.creditevaluation.lib.GetCreditScoreResponseInfo();
		try {
			// A mapping failure is only printed; the explicit field copies below still run, so the
			// request is sent partly filled.
			Utils.mapExternalDataMap(
					DataMap.find("GetCreditScoreResponseInfo_GetCreditScoreResponseInfo"),
					customerCreditresult.getM_GetCreditScoreResponseInfo(),
						creditResponseInfo, Direction.bizToIntermediateCN);
		} catch (DataMapException e) {
			e.printStackTrace();
		}
		// These fields come from differently named getters in the response and are copied by hand
		// after the data map.
		creditResponseInfo.setOpenDebtAmountX2(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getOpenDebtAmountX11());
		creditResponseInfo.setPurchaseLimitWIrelineX2(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getPurchaseLimitWIrelineX11());
		creditResponseInfo.setInstallationFeeX2(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getInstallationFeeX11());
		creditResponseInfo.setNumberOfInstallmentsAllowedX2(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getNumberOfInstallmentsAllowedX11());
		creditResponseInfo.setPlanTypeX2(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getPlanTypeX9());
		// The required-documents list always holds this single placeholder entry.
		String [] emptyArray = new String[]{"Dummy Document"};
		
		creditResponseInfo.setListOfRequiredDocumentsX2(emptyArray);
		
		ceeResponse.setGetCreditScoreResponseInfoX2(creditResponseInfo);
		
		// Reads accreditation type from the request's accreditation info, which
		// populateCreditCheckRequest does not set itself; the affiliate request hook is where this
		// class lets it be added.
		ceeResponse.setAccreditationTypeX2(creditCheckRequest.getAccreditationInfoForRequest().getAccreditationTypeX9());
		
		// Credit region is filled with the order action type, not a region from the response.
		ceeResponse.setCreditRegionX2(this.getoAType());

		// Each entry is copied element by element into the CRM type; a null array leaves the field
		// unset and an empty one yields an empty array.
		if (null != customerCreditresult
				.getNumberOfLinesAllowedPerGamaAndProductType()) {
			NumberOfLinesAllowedPerGAMAandProductType[] allowedPerGAMA = 
					new NumberOfLinesAllowedPerGAMAandProductType[customerCreditresult
							.getNumberOfLinesAllowedPerGamaAndProductType().length];
			for (int i = 0; i < customerCreditresult
					.getNumberOfLinesAllowedPerGamaAndProductType().length; i++) {
			allowedPerGAMA[i]=new NumberOfLinesAllowedPerGAMAandProductType();
			allowedPerGAMA[i].setGAMAX2(customerCreditresult
					.getNumberOfLinesAllowedPerGamaAndProductType()[i]
					.getGamaX11());
			allowedPerGAMA[i].setTotalNumberOfLinesAllowedX2(customerCreditresult
					.getNumberOfLinesAllowedPerGamaAndProductType()[i]
					.getTotalNumberOfLinesAllowedX11());
			allowedPerGAMA[i].setProductTypeX2(customerCreditresult
					.getNumberOfLinesAllowedPerGamaAndProductType()[i]
					.getProductTypeX11());
			}
			ceeResponse.setNumberOfLinesAllowedPerGAMAandProductTypeX2(allowedPerGAMA);
		}
		// Same element-by-element copy as above for purchase limit and credit score per order
		// type, with the same null and empty handling.
		if (null != customerCreditresult
				.getPurchaseLimitAndCreditScorePerOrderType()) {

			PurchaseLimitAndCreditScorePerOrderType[] creditScorePerOrderType=
					new PurchaseLimitAndCreditScorePerOrderType[customerCreditresult
							.getPurchaseLimitAndCreditScorePerOrderType().length];
			
			for (int i = 0; i < customerCreditresult
					.getPurchaseLimitAndCreditScorePerOrderType().length; i++) {
				creditScorePerOrderType[i]= new PurchaseLimitAndCreditScorePerOrderType();
				creditScorePerOrderType[i].setCreditScoreCodeX2(customerCreditresult
						.getPurchaseLimitAndCreditScorePerOrderType()[i]
						.getCreditScoreCodeX11());
				creditScorePerOrderType[i].setOaTypeX2(customerCreditresult
						.getPurchaseLimitAndCreditScorePerOrderType()[i]
						.getOaTypeX11());
				creditScorePerOrderType[i].setPurchaseLimitWIrelineX2(customerCreditresult
						.getPurchaseLimitAndCreditScorePerOrderType()[i]
						.getPurchaseLimitWIrelineX11());
				creditScorePerOrderType[i].setPurchaseLimitX2(customerCreditresult
						.getPurchaseLimitAndCreditScorePerOrderType()[i]
						.getPurchaseLimitX11());
			
			}			
			ceeResponse.setPurchaseLimitAndCreditScorePerOrderTypeX2(creditScorePerOrderType);
		}

		// The CEE data is attached to the CRM request as its last step, after the affiliate hook
		// has run.
		crmRequest.setCreditEvaluationForLightCEEX2X11(ceeResponse);
	}

	/**
	 * Stores the credit result in the session under the CreditCheckInfo class name, for later
	 * steps that read it from there.
	 */
	private void saveCreditCheckToSession() {
		CreditCheckInfo creditCheckInfo = (CreditCheckInfo) 
				Factory.CreateAnon(CreditCheckInfo.class);
		String customerID = null;

		// GAMA, line count, acquisition type, purchase limit, plan type and credit score all come
		// from the response's credit score info.
		creditCheckInfo.setm_Gama(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getGAMAX9());
		creditCheckInfo
				.setm_TotalNumberOfLines(String
						.valueOf(customerCreditresult
								.getM_GetCreditScoreResponseInfo()
								.getTotalNumberOfLinesX9()));
		creditCheckInfo.setm_AcquisitionType(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getAcquisitionTypeX9());
		creditCheckInfo.setm_PurchaseLimit(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getPurchaseLimitX9());
		creditCheckInfo.setm_PlanType(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getPlanTypeX9());
		creditCheckInfo.setm_CreditRegion(this.getoAType());
		creditCheckInfo.setm_CreditScore(customerCreditresult
				.getM_GetCreditScoreResponseInfo().getCreditScoreCodeX9());
		creditCheckInfo.setm_CustomerApproval("");
		creditCheckInfo.setm_AccreditationType(creditCheckRequest.getAccreditationInfoForRequest().getAccreditationTypeX9());
		customerID = creditCheckRequest.getCustomer().getCustomerIdVal();
		creditCheckInfo.setm_CustomerId(customerID);
		// These four values are fixed strings and are not taken from the credit response.
		creditCheckInfo.setm_openDebtAmount("1000");
		creditCheckInfo.setm_purchaseLimitWln("85000");
		creditCheckInfo.setm_installationFee("1850");
		creditCheckInfo.setm_numberOfInstallmentsAllowed("3");

		_log.info("Saving CreditInfo "
				+ "to Ilsession for customer " + customerID);

		// The key is the fully qualified class name, so each save replaces any earlier one for
		// this session.
		IlSession.getSession().putData(CreditCheckInfo.class.getName(),
				creditCheckInfo);
	}

	/**
	 * Finds the installation address id through the order whose external reference matches
	 * externalOrderId. It reads that order's unit id, then scans its order actions. The first
	 * action whose item relation has a non-empty installation address id wins. Example: actions
	 * with no item, an empty id and "X" give "X".
	 */
	private void getInstallationAddressFromAssignedProduct() {

		try {
			// Query by example fills this list with every stored order whose external reference
			// matches the template.
			List objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			OmOrderImpl omOrderImpl = (OmOrderImpl) dm
					.createTemporary(OmOrderImpl.class);
			omOrderImpl.setExtReferenceNumVal(externalOrderId);
			dm.queryByExample(omOrderImpl, objList);
			if (!Utils.isNullOrEmpty(objList)) {
				// Only the first matching order is used; others with the same reference are
				// ignored.
				String orderID = (OmOrderImpl) objList.get(0) != null ? ((OmOrderImpl) objList
						.get(0)).getorderUnitId() : null;

				if (!Utils.isNullOrEmpty(orderID)) {
					List<OmOrderActionImpl> oaList = OmOrderActionImpl
							.getOrderActionByOrderId(orderID);
					if (!Utils.isNullOrEmpty(oaList)) {
						for (OmOrderActionImpl oa : oaList) {

							if (oa != null
									&& oa.getAPITEM_RELVal() != null) {
								String installationAddressId = oa
										.getAPITEM_RELVal()
										.getinstallationAddressId();
								if (!Utils.isNullOrEmpty(installationAddressId)) {
									setInstallationAddressId(installationAddressId);
									// Stops at the first usable id so later actions cannot
									// overwrite it.
									break;
								}
							}

						}
					}
				}
			}
		} catch (DataManagerException e) {
			// On a data access failure the error is logged and a message wrapping the exception is
			// pushed to the session; the id stays unset and request building continues.
			_log.error("Error in getInstallationAddressFromAssignedProduct: "
					+ "Exception: " + e.getMessage());
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

}
