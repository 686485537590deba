package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.UpdateOrderDetails;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsExternalProviderCatListTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImplHelper;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Domain;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.GuiValidValue;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.PayerPaymentCategoryTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.resource.ResourceManagerStatus;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.rmconnector.RMServices;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.oms.rvt.domain.OrderingDomainBasicRVT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers for mass and IVR order flows: SRM lock, reserve, reassign and release of MSISDN and
 * ICCID, item and attribute updates, and user detail population. Most methods skip their work when
 * the ErrorCodeHolder is not successCN, and SRM failures throw ProblemOccurredException through
 * throwException.
 */
public class MassIVROrderUtils {

	private static MassIVROrderUtils massIVROrderUtils = null;
	/**
	 * Log entries go to the logger of UpdateOrderDetails, not of this class.
	 */
	private static final Log _log = LogManagerFactory.get().find(
			UpdateOrderDetails.class);

	/**
	 * Lazily creates one shared instance through Factory. Both methods are synchronized, so only
	 * one instance is ever created.
	 */
	public static synchronized MassIVROrderUtils getInstance() {
        
		if (massIVROrderUtils == null) {
			createMassIVROrderUtilsObj();
		}
		return massIVROrderUtils;
	}

	private static synchronized void createMassIVROrderUtilsObj() {
		if (massIVROrderUtils == null) {
			massIVROrderUtils = (MassIVROrderUtils) Factory.CreateAnon(MassIVROrderUtils.class);
		}
	}

	/**
	 * This method retrieves MSISDN and ICCID of OA
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @param iccidHolder
	 * @param errorCodeHolder
	 */
	public void retrieveMSISDNAndICCID(OmOrderActionImpl omOrderActionImpl,
			StringHolder msisdnHolder, StringHolder iccidHolder,
			ErrorCodeHolder errorCodeHolder) {

		// When the holder already carries an error, both output holders are left unchanged.
		ErrorCode st = errorCodeHolder.getValue();
		if (ErrorCode.successCN.equals(st)) {
			retrieveMSISDN(omOrderActionImpl, msisdnHolder);
			retrieveICCID(omOrderActionImpl, iccidHolder);
		}
	}

	/**
	 * This method retrieves MSISDN of OA
	 * 
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 */
	protected void retrieveMSISDN(OmOrderActionImpl omOrderActionImpl,
			StringHolder msisdnHolder) {

		ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		String msisdn = apItem.getServiceIdVal();
		msisdnHolder.setValue(msisdn);
	}

	/**
	 * This method retrieves ICCID of OA
	 * 
	 * @param omOrderActionImpl
	 * @param iccidHolder
	 */
	public void retrieveICCID(OmOrderActionImpl omOrderActionImpl,
			StringHolder iccidHolder) {
		
		List<RuleAuxMethodsInterface> simComponents= new ArrayList<RuleAuxMethodsInterface>();
		
		// The IVR check comes first, so a wireline IVR OA always gets the "_PrWlnIVR" key, even
		// when it is also TV or BB. Example: order unit id "12345" gives "12345_PrWlnIVR". The id
		// must parse as an int, or NumberFormatException is thrown.
		if (omOrderActionImpl.isWirelineServiceType() && (SalesChannelImplTP.IVR.getCode().equals(omOrderActionImpl.getSalesChannelVal()))) {
			int orderID = Integer.parseInt(omOrderActionImpl.getorder().getorderUnitId());
	        String pkForWirelineIVR = generateICCIDKeyForWirelineIVR(orderID);	
	        iccidHolder.setValue(pkForWirelineIVR);
			return;
		} else if (omOrderActionImpl.isWirelineServiceType() && (omOrderActionImpl.isTV() || omOrderActionImpl.isTVMA() ||	omOrderActionImpl.isBB() || !omOrderActionImpl.isTelephonyTFI())) {
			int orderID = Integer.parseInt(omOrderActionImpl.getorder().getorderUnitId());
			String iccid =  generateICCIDKey(omOrderActionImpl, orderID);
	        iccidHolder.setValue(iccid);
			return;
		} else if (omOrderActionImpl.isFTEL()) {
			simComponents = EPCDependentServices
					.getInstance()
					.retrieveTelSIMComponents(
							(RuleAuxMethodsInterfaceImpl) omOrderActionImpl
									.getAPITEM_RELVal());
		} else {
			simComponents = EPCDependentServices
					.getInstance()
					.retrieveSimComponents(
							(RuleAuxMethodsInterfaceImpl) omOrderActionImpl
									.getAPITEM_RELVal());
		}
		// The ICCID comes from the first SIM component. An empty list throws
		// IndexOutOfBoundsException.
		String iccid = simComponents.get(0).getAttribute("ICCID");
		iccidHolder.setValue(iccid);
	}

	/**
	 * Returns the ICCID of the telephony SIM component of the OA
	 * @param omOrderActionImpl
	 */
	public static String getWirelineIccidByOA(
			OmOrderActionImpl omOrderActionImpl) {

		List<RuleAuxMethodsInterface> simComponents = EPCDependentServices
				.getInstance()
				.retrieveTelSIMComponents(
						(RuleAuxMethodsInterfaceImpl) omOrderActionImpl
								.getAPITEM_RELVal());

		// The first telephony SIM component is used. An empty list throws
		// IndexOutOfBoundsException.
		return simComponents.get(0).getAttribute("ICCID");
	}

	/**
	 * This method retrieves mass details object using ICCID, creating it if not found
	 * @param iccid
	 */
	public MassDetailsBo retreiveAndSetMassDetails(String iccid){
		
		// Looks up the record by ICCID and creates one under that key when none exists.
		MassDetailsBo massDetails = MassDetailsBo
		.searchByKey(iccid);
		
		if (massDetails == null) {
			massDetails = MassDetailsBo.createMassDetailsBoObj(iccid);
		}
		return massDetails;
	}
	
	
	/**
	 * This method retrieves the HR details of dealer and populates them on Order Action
	 * @param omOrderActionImpl
	 * @param onBehalfUser
	 * @throws ProblemOccurredException
	 */
	public void retrieveAndPopulateUserDetails(
			OmOrderActionImpl omOrderActionImpl, String onBehalfUser)
			throws ProblemOccurredException {
		 
		HrmUserImpl userDetails = retrieveUserDetails(onBehalfUser);
		populateUserDetails(omOrderActionImpl, userDetails);
	}
	
	/**
	 * This method sets service request date to end of day
	 * @param omOrderActionImpl
	 * @param date
	 * @throws ParseException
	 */
	public void setFormattedSRD(OmOrderActionImpl omOrderActionImpl, String date)
			throws ParseException {

		// The pattern matches the output of java.util.Date.toString. Day and month names are
		// parsed in the JVM default locale, and a string that does not match throws
		// ParseException. The parsed time is moved to the end of that day.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		omOrderActionImpl.setServiceRequiredDateVal(
				DateTime.toEndOfDay(formatter.parse(date)));

	}
	
	/**
	 * This method checks if the request has provided the MSISDN or not
	 * @param msisdn
	 */
	public boolean isMSISDNProvidedInRequest(String msisdn) {
		
		boolean isMSISDNProvided = true;
		// "0000000000" is the placeholder for no MSISDN. Null or any other value counts as
		// provided.
		if("0000000000".equals(msisdn)){
			isMSISDNProvided = false;
		}
		return isMSISDNProvided;
	}
	
	/**
	 * This method checks if the incoming request has been migrated to pre-post
	 * if the reason id is in list of the reason id mapped to the configuration item then the request has been migrated
	 * @param reasonId
	 * @return
	 */
	public boolean isReasonCodeMigratedPrePost(String reasonId) {
		// The reason is matched against the comma-separated MigrationPrePostReasonCodes config
		// item.
		return ActivityServicesImpl.getInst()
				.isStringInConfItemsSepByComma(reasonId,
						"MigrationPrePostReasonCodes");
	}
	
	/**
	 * This method calls lockResources for the MSISDN where MSISDN is either retrieved from SRM or fetched from request itself
	 * 
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @param isReservedMSISDNHolder
	 * @param isReassignedHolder
	 * @param massDetails
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	protected void lockAndReserveMSISDNForProvideOA(
			OmOrderActionImpl omOrderActionImpl, StringHolder msisdnHolder,
			BooleanHolder isReassignedHolder, BooleanHolder isReservedMSISDNHolder, MassDetailsBo massDetails,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException {
	
			// Order matters here. A migrated MSISDN is moved out of the migrated pool before it is
			// locked. Reservation runs after getAvailableOrLockMSISDN, so it uses any number that
			// method placed in msisdnHolder. Reservation still runs when the lock was skipped by
			// pool id.
			boolean isReasonCodeMigratedPrePost = isReasonCodeMigratedPrePost(massDetails
					.getReasonId());
			if (isReasonCodeMigratedPrePost) {
				// This receives the holder value from before any number is allotted, so it applies
				// to an MSISDN given in the request.
				isMSISDNReassignedForPRSIAP(omOrderActionImpl,
						msisdnHolder.value, isReassignedHolder, errorCodeHolder);
			}
			getAvailableOrLockMSISDN(omOrderActionImpl, msisdnHolder,
					massDetails, errorCodeHolder);
			isLockedMSISDNReserved(msisdnHolder.value,isReservedMSISDNHolder,errorCodeHolder);	
			}
	
	/**
	 * This method checks with SRM if MSISDN is provided in request or  not if request has not provided the MSISDN then MSISDN will be fetched from SRM using Get Available Resource 
	 * else MSISDN provided in request would be further checked for contingent flow
	 * 
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @param massDetails
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	protected void getAvailableOrLockMSISDN(
			OmOrderActionImpl omOrderActionImpl, StringHolder msisdnHolder,
			MassDetailsBo massDetails, ErrorCodeHolder errorCodeHolder)
			throws ProblemOccurredException {

		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			if (!isMSISDNProvidedInRequest(massDetails.getMSISDN())) {
				getAvailableMSISDN(omOrderActionImpl, msisdnHolder,
						massDetails.getReasonId());
			} else {
				// An MSISDN whose pool id is listed in SkipLockMsisdnByPoolId bypasses both the
				// pool validation and the lock in lockMSISDN.
				if (isToSkipLockMSISDNByPoolId(omOrderActionImpl, msisdnHolder)) {
					return;
				}
				lockMSISDN(omOrderActionImpl, msisdnHolder,
						massDetails.getReasonId());
			}
		}
	}
	
	/**
	 * This method checks whether MSISDN lock can be skipped, i.e. whether the MSISDN pool id is one of the configured pool ids
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @return
	 * @throws ProblemOccurredException
	 */
	protected boolean isToSkipLockMSISDNByPoolId(
			OmOrderActionImpl omOrderActionImpl, StringHolder msisdnHolder)
			throws ProblemOccurredException {

		// retrieveResorcePoolId throws when SRM returns nothing or no pool id. An unknown MSISDN
		// therefore fails here rather than simply not being skipped.
		String currentPoolId = retrieveResorcePoolId(msisdnHolder.value, "C");

		String skipLockMsisdnByPoolId = ConfigItemServicesAffiliate
				.getConfigValueByName("SkipLockMsisdnByPoolId");

		// The config value is split directly, so it must not be null. Example: "5;7" with current
		// pool "7" skips the lock. An empty value splits into one empty entry, which matches no
		// pool id.
		String[] poolIdsToSkip = skipLockMsisdnByPoolId
				.split(";");
		if (!(UtilsImpl.isNullOrEmpty(poolIdsToSkip) || UtilsImpl
				.getInstance().isEmpty(currentPoolId))) {
			for (String poolId : poolIdsToSkip) {
				if (poolId.equals(currentPoolId)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * This method locks MSISDN at SRM
	 * 
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @param reasonId
	 * @throws ProblemOccurredException
	 */
	protected void lockMSISDN(OmOrderActionImpl omOrderActionImpl,
			StringHolder msisdnHolder, String reasonId)
			throws ProblemOccurredException {

		boolean isReasonCodeMigratedPrePost = getInstance()
				.isReasonCodeMigratedPrePost(reasonId);
		ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		
		// Pool validation is skipped for migrated reasons, whose MSISDN was already checked
		// against pool "4". Wireless items check the contingency or AOD pool and wireline items
		// the technology pool; an item reporting both runs both checks.
		if (!isReasonCodeMigratedPrePost) {
			if (apItem.isWireless()) {
				 isMSISDNContigent(omOrderActionImpl, msisdnHolder);
			}
			 
			 if(apItem.isWireline()){
				 validateMSISDNPoolIdBasedOnTechnology(omOrderActionImpl, msisdnHolder);
			 }
		}
		
		// The lock is requested only after validation, because every validation failure has
		// already thrown.
		ErrorCode status = ActivityServicesImpl.getInst().lockResource(
				msisdnHolder.value, "MSISDN");
		if (status != ErrorCode.successCN) {
			String activity = ResourceActivityNameTP.LO.getDecode(IlSession
					.getSession().getLocale());
			throwException(4005215, activity,
					"Resources were not retrieved from Subscriber Resource Manager");
		}

	}
	
	/**
	 * This method validates whether PR request with different technology has correct MSISDN 
	 * It fetches the PoolId from SRM and checks it with MSISDN pool Id's depending upon the technology.
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @throws ProblemOccurredException
	 */
	protected void validateMSISDNPoolIdBasedOnTechnology(
			OmOrderActionImpl omOrderActionImpl, 
			StringHolder msisdnHolder) throws ProblemOccurredException {

		String poolId = null;
		SnCriteria criteria = (SnCriteria) Factory
				.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		List<DispResource> outputList = new ArrayList<DispResource>();
		dispResource.setexternalType("C");
		dispResource.setvalueVal(msisdnHolder.value);
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance())
				.getResourceDetails(omOrderActionImpl, criteria, dispResource,
						outputList);
		if (status == ErrorCode.successCN) {
			for (DispResource outputResource : outputList) {
				poolId = ((DispResourceImpl) outputResource).getpoolid();
				break;
			}
			// Unlike isMSISDNContigent, an empty SRM result leaves poolId null and is rejected
			// here.
			if(null == poolId || UtilsImpl.getInstance().isEmpty(poolId))
			{
				throwException(2000092, "Pool Id is null or empty  in SRM Response", "Pool Id is null or empty  in SRM Response");
			}
			ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
			
			// DTH must come from pool "9" and HFC from pool "10". These are the pools
			// createDispResourceForGetAvailableMSISDN asks for when it allots a number. Other
			// technologies accept any non-empty pool.
			if(apItem.isDTHTechnlogy() && !poolId.equals("9"))
			{
				throwException(2000092, "MSISDN entered is not from TFI Pool", "MSISDN entered is not from TFI Pool");
			}
			
			if(apItem.isHFCTechnology() && !poolId.equals("10"))
			{
				throwException(2000092, "MSISDN entered is not from HFC Pool", "MSISDN entered is not from HFC Pool");
			}
		} else {
			throwException(4005215, null , "Resources were not retrieved from Subscriber Resource Manager");
		}
	}
	
	/**
	 * This method reserves MSISDN for Port IN 
	 * @param msisdnHolder
	 * @param errorCodeHolder
	 */
	protected void reserveMSISDNForPortInOA(	StringHolder msisdnHolder, ErrorCodeHolder errorCodeHolder) {

		// Unlike the provide flow, a failed port-in reservation is only recorded in the holder and
		// does not throw.
		ErrorCode status = ActivityServicesImpl.getInst().reservePortIn(msisdnHolder.value);
		if (status != ErrorCode.successCN) {
			errorCodeHolder.setValue(status);
		}
	}
	
	/**
	 * This method calls specific SRM invocation methods depending on action type or order type 
	 * @param omOrderActionImpl
	 * @param massDetails
	 * @param msisdnHolder
	 * @param isReservedMSISDNHolder
	 * @param isReassignedHolder
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	public void lockAndReserveMSISDNByActionType(
			OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails,
			StringHolder msisdnHolder, BooleanHolder isReassignedHolder, BooleanHolder isReservedMSISDNHolder,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException {
		
		// PR is checked before PI, and either the mass action type or the OA order type can select
		// the flow. Nothing happens for other types or after an error.
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())
				&& (ActionTypeTPImpl.PR.getCode().equals(
						massDetails.getActionType()) || ActionTypeTPImpl.PR
						.getCode().equals(
								omOrderActionImpl.getorderTypeName().getCode()))) {
			
			lockAndReserveMSISDNForProvideOA(
					omOrderActionImpl, msisdnHolder, isReassignedHolder, isReservedMSISDNHolder, massDetails, errorCodeHolder);
		}
		
		else if (ErrorCode.successCN.equals(errorCodeHolder.getValue())
				&& (ActionTypeTPImpl.PI.getCode().equals(
						massDetails.getActionType()) || ActionTypeTPImpl.PI
						.getCode().equals(
								omOrderActionImpl.getorderTypeName().getCode()))) {
			 reserveMSISDNForPortInOA(msisdnHolder, errorCodeHolder);
		}
		
	}
	
	/**
	 * This method calls CallSRMForSIMReserve method of ActivitySvcImpl for creating oAResourceMap depending upon the status and sim component list
	 * @param simComponentList
	 * @param activity
	 * @param errorCodeHolder
	 * @return
	 * @throws ProblemOccurredException
	 */
	
	protected Map<OmOrderAction, DispResource> createResourceAndCallSRMForReserveSim(List<ApItem> simComponentList,
			mellano.oms.infra.domains.ResourceActivityNameTP.ResourceActivityName activity, ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException{
		
		Map<OmOrderAction, DispResource> oAResourceMap = new HashMap<OmOrderAction, DispResource>();
		// After an earlier error this returns an empty map without calling SRM, and
		// setSimAttributes then skips its work too.
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			oAResourceMap = EPCDependentServices.getInstance()
					.convertToDispResource(simComponentList, activity);

			ErrorCode handleStatus = ActivityServicesImpl.getInst()
					.CallSRMforSIMReserve(oAResourceMap);

			if (handleStatus != ErrorCode.successCN) {
				String activityVal = activity.getDecode(IlSession
						.getSession().getLocale());
				throwException(4005215, activityVal,  "Resources were not retrieved from Subscriber Resource Manager");
			}
		}
		return oAResourceMap;
	}
	
	/**
	 * This method sets various SIM attributes in SRM using setSIMAttributes method of ActivitySvcImpl
	 * @param errorCodeHolder
	 * @param oAResourceMap
	 * @param simComponentList
	 * @throws ProblemOccurredException
	 */
	
	protected void setSimAttributes(ErrorCodeHolder errorCodeHolder,
			Map<OmOrderAction, DispResource> oAResourceMap,
			List<ApItem> simComponentList) throws ProblemOccurredException {
		 
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			GetResourceDetailsService getResourceDetailSvc = (GetResourceDetailsService) Factory
					.CreateAnon(GetResourceDetailsService.class);
			GetResourceDetailsServiceRequest serviceRequest = (GetResourceDetailsServiceRequest) Factory
					.CreateAnon(GetResourceDetailsServiceRequest.class);
			serviceRequest.setOaAndResourceMap(oAResourceMap);
			getResourceDetailSvc.setMInnerServiceRequest(serviceRequest);
			ErrorCode status = getResourceDetailSvc.execute();
			// If execute fails or gives no response, status keeps execute's code. Only errorCN
			// throws below; any other non-success code passes without setting the SIM attributes.
			if (getResourceDetailSvc.getMInnerServiceResponse() != null
					&& status == ErrorCode.successCN) {
				List<DispResource> outputList = getResourceDetailSvc
						.getMInnerServiceResponse().getResponseList();

				status = ActivityServicesImpl.getInst().setSimAttributes(
						outputList, simComponentList);
			}
			// The holder is set to errorCN before throwing, so callers that keep the holder see
			// the failure as well.
			if (status == ErrorCode.errorCN) {
				errorCodeHolder.setValue(ErrorCode.errorCN);
				throwException(4005216, null,  "Failed to Set Sim Attributes");
			}
		}
	}
	
	/**
	 * This method calls different SIM reserve flows based on reason code and sets SIM dyn attribute
	 * @param simComponentList
	 * @param isReservedICCIDHolder
	 * @param reasonId
	 * @param errorCodeHolder
	 * @return
	 * @throws ProblemOccurredException
	 */
	protected Map<OmOrderAction, DispResource> reserveSim(
			List<ApItem> simComponentList, BooleanHolder isReservedICCIDHolder, String reasonId,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException {
		
		boolean isReasonCodeMigratedPrePost = getInstance()
				.isReasonCodeMigratedPrePost(reasonId);
		
		// For a migrated reason the SIM is first sent with LEGACYMIGRATE and then reserved with
		// RS, and only the RS map is returned. A failed first call throws, so the RS call never
		// runs.
		if (isReasonCodeMigratedPrePost) {
			createResourceAndCallSRMForReserveSim(simComponentList, ResourceActivityNameTP.LEGACYMIGRATE, errorCodeHolder);
		} 
		Map<OmOrderAction, DispResource> oAResourceMap = createResourceAndCallSRMForReserveSim(simComponentList, ResourceActivityNameTP.RS, errorCodeHolder);
		
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			// IS_SIM_RESERVED is set on every OA in the map; releaseMSISDNandICCID resets it.
			for (OmOrderAction oa : oAResourceMap.keySet()) {
				((OmOrderActionImpl) oa).addDynAtrToContainer(
						OmDYNAtrNameImplTP.IS_SIM_RESERVED, Boolean.valueOf(true));
			}

			isReservedICCIDHolder.setValue(true);
		}
		return oAResourceMap;
	}
	
	/**
	 * This method 
	 * a. reserves SIM component
	 * b. sets SIM attributes
	 * c. updates data
	 * 
	 * @param omOrderActionImpl
	 * @param massDetails
	 * @param msisdn
	 * @param iccid
	 * @param isReservedICCIDHolder
	 * @param reasonId
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 * @throws CihBaseException 
	 */
	public void reserveSimAndUpdateData(
			OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails,
			String msisdn, String iccid,
			BooleanHolder isReservedICCIDHolder, String reasonId,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException, CihBaseException {
		
		ApTechImpl mainItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		
		// AODPR skips the contract id and credit score attributes. Its AOD details are saved at
		// the end of this method instead.
		if(!"AODPR".equals(massDetails.getReasonId())){
			updateDynamicAttributes(omOrderActionImpl, massDetails);
		}
		
		ApItem simApItem;
		if (omOrderActionImpl.isWireless()) {
			simApItem =(ApItem) mainItem.getSubComponentWithCaption("SIM_CARD");
		} else {
			simApItem =(ApItem) mainItem.getSubComponentWithCaption("SIM_F_TEL");
		}
		// Without a SIM component the method returns before updateData. Neither MSISDN nor ICCID
		// is then written to the items, and no AOD details are saved.
		if (simApItem == null) {
			return;
		}
		List<ApItem> simComponentList = new ArrayList<ApItem>();
		simComponentList.add(simApItem);
		Map<OmOrderAction, DispResource> oAResourceMap = null;
		// The SRM status lookup runs only for reason PRMIG, because of the short-circuit. An ICCID
		// already in AGING status is not reserved again: the map is built with a null activity and
		// isReservedICCIDHolder stays unchanged, so a later release will not free that ICCID.
		if ("PRMIG".equals(massDetails.getReasonId())
                     && "AGING"
				.equals(getInstance().retrieveResorceStatus(iccid, "SIM",
				errorCodeHolder))) {
			oAResourceMap = EPCDependentServices.getInstance()
					.convertToDispResource(simComponentList, null);
		} else {
			oAResourceMap = reserveSim(simComponentList,
					isReservedICCIDHolder, reasonId, errorCodeHolder);
		}
		setSimAttributes(errorCodeHolder, oAResourceMap, simComponentList);
		
		updateData(omOrderActionImpl,massDetails,msisdn,iccid,errorCodeHolder);
		if("AODPR".equals(massDetails.getReasonId()) || "AODOF".equals(massDetails.getReasonId())){
			saveAdditionalInfoForAOD(omOrderActionImpl, massDetails);
		}
		
	}
	
	/**
	 * This method updates main item details, SIM component details and PortIN component details in case of PI request
	 * @param omOrderActionImpl
	 * @param massDetails
	 * @param msisdn
	 * @param iccid
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 * @throws CihBaseException 
	 */
	protected void updateData(OmOrderActionImpl omOrderActionImpl,
			MassDetailsBo massDetails, String msisdn, String iccid,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException, CihBaseException {
		
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			ApTechImpl mainItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
			updateMainItem(mainItem, massDetails, msisdn);
			updateSimComponentDetails(iccid, omOrderActionImpl, massDetails);

			// The order type is compared by identity with the PI constant. Port-in details are
			// updated only after the main item and SIM updates.
			if (ActionTypeTPImpl.PI == omOrderActionImpl.getOrderTypeNameVal()
					&& ErrorCode.successCN.equals(errorCodeHolder.getValue()))
			
			{
				updatePortInComponentDetails(mainItem, errorCodeHolder,massDetails);
			}
		}
	}
	
	/**
	 * This method updates mainItem with MSISDN if provided
	 * 
	 * @param mainItem
	 * @param massDetails
	 * @param msisdn
	 */
	protected void updateMainItem(ApTechImpl mainItem,MassDetailsBo massDetails, String msisdn) {

		// The MSISDN attribute is written only when the request carried the placeholder; serviceId
		// is always set.
		if (!isMSISDNProvidedInRequest(massDetails.getMSISDN())) {
			massDetails.setMSISDN(msisdn);
			mainItem.setAttribute("MSISDN", msisdn);
		}
		mainItem.setserviceId(msisdn);
	}
	
	
	/****
	 * This method populates contractId value present in mass file on order
	 * level.
	 * 
	 * @param omOrderActionImpl
	 * @param massDetails
	 */

	public void updateDynamicAttributes(OmOrderActionImpl omOrderActionImpl,
			MassDetailsBo massDetails) {

		String contractID = massDetails.getContractId();
		OmOrderImpl omOrder = (OmOrderImpl) omOrderActionImpl.getorder();
		// The contract id is written even when null or empty. The credit score is written only
		// when non-empty, and a missing one is logged but does not fail the order.
		omOrder.addDynAtrToContainer(OmDYNAtrNameTP.ContractId, contractID);

		String creditScore = massDetails.getCreditScore();
		if (!UtilsImpl.getInstance().isEmpty(creditScore)) {
			omOrderActionImpl.addDynAtrToContainer(
					OmDYNAtrNameAffiliateTP.CREDIT_SCORE, creditScore);
		}
		else
		{
			_log.error("MassIVROrderUtils::updateDynamicAttributes - CREDIT_SCORE is null / empty in mass request and hence CREDIT_SCORE dynAtrVal will not be set on OA level for OA: "+ omOrderActionImpl.getOrderUnitIdVal());
		}
	}
	
	/**
	 * This method updates SIM component details like ICCID
	 *
	 * @param iccid
	 * @param omOrderActionImpl
	 * @param massDetails 
	 */
	protected void updateSimComponentDetails(String iccid,
			OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails) {

		ApTechImpl mainItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		
		// Only the first equipment component receives the equipment amount, IMEI and subsidy
		// percentage.
		if (EPCDependentServices.getInstance().retrieveEquipmentComponents(mainItem) != null && !EPCDependentServices.getInstance().retrieveEquipmentComponents(mainItem).isEmpty()) {
			ApItem itemEqip = (ApItem)EPCDependentServices.getInstance().retrieveEquipmentComponents(
	                 mainItem).get(0);
			
			setTotalEqptAmt(itemEqip, omOrderActionImpl);
			itemEqip.setAttribute("IMEI", massDetails.getIMEI());
			itemEqip.setAttribute("Subsidy_Percentage_For_SMB", massDetails.getSubsidyPercentage());
		}

		ApItem itemSim;
		
		// The SIM list must not be empty; the first SIM component receives the ICCID.
		if (omOrderActionImpl.isWireless()) {
			itemSim = (ApItem)EPCDependentServices.getInstance()
					.retrieveSimComponents(mainItem).get(0);
		} else {
			itemSim =(ApItem) EPCDependentServices.getInstance()
					.retrieveTelSIMComponents(mainItem).get(0);
		}
		itemSim.setAttribute("ICCID", iccid);
	}
	
	/**
	 * Sets the total equipment charge amount of the equipment price plans on the OA.
	 * @param itemEqip
	 * @param omOrderActionImpl
	 */
	protected void setTotalEqptAmt(ApItem itemEqip,
			OmOrderActionImpl omOrderActionImpl) {
		List<ApPricePlanImpl> pricePlans = itemEqip.getAllPricePlans(null);

		if (!Utils.isNullOrEmpty(pricePlans)) {
			for (ApPricePlanImpl pricePlan : pricePlans) {
				
				List<ApChargeInfoAffiliate> chargeInfos = pricePlan.getChargeInfos();
				
				if(!Utils.isNullOrEmpty(chargeInfos)){
					
					updateTotalEquipmentAmountOnOAs(chargeInfos, omOrderActionImpl);
				}
			}
		}
		
		
	}
	
	/**
	 * Updates total equipment amount on the order action from the first one time purchase or activation installment.
	 * @param chargeInfos
	 * @param omOrderAction
	 */
	protected void updateTotalEquipmentAmountOnOAs(
			List<ApChargeInfoAffiliate> chargeInfos,
			OmOrderActionImpl omOrderAction) {
		
		for (ApChargeInfoAffiliate charges : chargeInfos) {

			// getChargeTypeVal must not return null.
			String chargeCode = charges.getChargeTypeVal().toString();
			boolean acquisitionChargeTypePurchageOrEquipmentActivation="CPURCH"
					.equals(charges.getm_acquisitionChargeType()) || "CACTIV".equals(charges.getm_acquisitionChargeType());
			// A charge qualifies only if it is a one-time charge, its acquisition type is CPURCH
			// or CACTIV, and its installment sequence is "1". Each qualifying charge across all
			// price plans writes TOTAL_EQPT_AMT in turn.
			if (acquisitionChargeTypePurchageOrEquipmentActivation && ChargeCodeTypeTP.OneTime.getCode().equals(chargeCode)
                    && "1".equals(charges.getm_installmentSeqNo())) {
                  
				omOrderAction.addDynAtrToContainer(
						OmDYNAtrNameImplTP.TOTAL_EQPT_AMT, String.valueOf(charges
								.getm_equipmentChargeAmount()));			
            }
			
		}
	}

	
	/**
	 * This method updates Port In related component details like CAP and external provider
	 * @param mainItem
	 * @param errorCodeHolder
	 * @param massDetails 
	 * @throws ProblemOccurredException
	 * @throws CihBaseException 
	 */
	public void updatePortInComponentDetails(ApTechImpl mainItem,
			ErrorCodeHolder errorCodeHolder, MassDetailsBo massDetails) throws ProblemOccurredException, CihBaseException {
		
		 ApItem portInComponent = getPortInComponent(mainItem);
		 OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) mainItem.getOrderAction();
		if (!UtilsImpl
				.getInstance().isNullObject(portInComponent)) 
		{
			setCAP(massDetails, portInComponent);
			
			// External provider details are set only when the session channel is IVR, and they are
			// taken from the file name.
			if (SalesChannelImplTP.IVR.getCode().equals(
					IlSession.getSession().getSalesChannel())) {
				setExternalProviderDetails(massDetails.getFileName(), portInComponent);
			}
		
			if (!UtilsImpl
			.getInstance().isNullObject(omOrderActionImpl)) 
			{
			populatePortInDynamicAttrs(omOrderActionImpl, portInComponent);
			
			}
		}
		else 
		{
			// A missing port-in component marks the holder as failed without throwing.
			_log.error("MassIVROrderUtils::updatePortInComponentDetails - PortIN Component not found for mainItem: "+ mainItem.getAPIdVal());
			errorCodeHolder.setValue(ErrorCode.errorCN);
		}
	}
	
	/**
	 * This method returns the Port IN component
	 * @param mainItem
	 * @return
	 */
	protected ApItem getPortInComponent(ApTechImpl mainItem) {
		String portInCID = "23177901";
		// Wireless items use component "258123"; all others use "23177901".
		if (mainItem.isWireless()) {
			portInCID = "258123";
		}
		
		ApItem portInComponent = (ApItem) mainItem.getChildByName(portInCID);
		return portInComponent;
	}
	
	/**
	 * This method populates the Cease Service Code available in Mass details on Port IN component.
	 * If Cease Service Code is not populated then Cease Service Code on Port IN component remains populated with its default value.
	 * @param portInComponent
	 * @param massDetails
	 */
	protected void populateCeaseServiceCodeOnPortInComponent(
			ApItem portInComponent, MassDetailsBo massDetails) {
		String ceaseServiceCode = massDetails.getCeaseServiceCode();
		// Only null keeps the default value; an empty string is written as it is.
		if(ceaseServiceCode==null)
		{
			_log.error("MassIVROrderUtils::populateCeaseServiceCodeOnPortInComponent - CeaseServiceCode is not populated in "
					+ "X_TBMASS_DETAILS"
				+ " for ICCID: "+ massDetails.getICCID() +". CeaseSeviceCode will remain populated with its default value 0");
			return;
		}
		_log.info("MassIVROrderUtils::populateCeaseServiceCodeOnPortInComponent - Setting portInComponent attribute "
				+ "Cease_Service_Code" + " with value: "
				+ ceaseServiceCode);
		portInComponent.setAttribute("Cease_Service_Code",
				ceaseServiceCode);
	}

	/**
	 * This method populates Port IN related dynamic attributes on order action like Traceability Code and Validation Type

	 * @param omOrderActionImpl
	 * @param portInComponent
	 */
	
	
	protected void populatePortInDynamicAttrs(OmOrderActionImpl omOrderActionImpl,
			ApItem portInComponent) {

		omOrderActionImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.TRACEABILITY_CODE, portInComponent.getAttribute("Traceability_Code"));
		omOrderActionImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.VALIDATION_TYPE, portInComponent.getAttribute("Validation_Type"));
		omOrderActionImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.Cease_Service_Code, portInComponent.getAttribute("Cease_Service_Code"));
	}
	
	/**
	 * This method sets CAP on PortIN component
	 * @param massDetails
	 * @param portInComponent
	 * @throws ProblemOccurredException
	 */
	protected void setCAP( MassDetailsBo massDetails ,ApItem portInComponent) throws ProblemOccurredException {
		String atrCAP = massDetails.getCAP();
		
		portInComponent.setAttribute("CAP", atrCAP);
		
	}
	
	/**
	 * This method sets the external provider details on PortIN component
	 * @param fileName
	 * @param portInComponent
	 * @throws CihBaseException 
	 */
	protected void setExternalProviderDetails(String fileName, ApItem portInComponent) throws CihBaseException {
		String externalProvider = retrieveExternalProvider(fileName);
		portInComponent.setAttribute("PIN_PROVIDER", externalProvider);
		portInComponent.setAttribute("PIN_PROVIDER_CAT", retrieveExternalProviderCategory(externalProvider));
	}
	
	/**
	 * This method returns the External provider category using external provider
	 * @param externalProvider
	 * @return
	 * @throws CihBaseException 
	 */
	protected String retrieveExternalProviderCategory(String externalProvider) throws CihBaseException {
		String externalProviderCategory =null;
		String domainName = "AbsExternalProviderCatAssoc";
		OrderingDomainBasicRVT[] validValues = retrieveValidValuesForDomain(domainName);
		// The match is on the value's code, and its decode is then looked up in English. Returns
		// null when no code matches.
		for (OrderingDomainBasicRVT validValue : validValues) {
			if (validValue.getValueAsString().equals(externalProvider)) {
				externalProviderCategory = AbsExternalProviderCatListTP.def
						.findByDecode(Locale.ENGLISH,
								validValue.getLocalizedValue()).toString();
				break;
			}
		}
		return externalProviderCategory;
	}
	
	/**
	 * This method returns the external Provider code present as an attribute of fileName and returns it back
	 * @param fileName
	 * @return
	 */
	protected String retrieveExternalProvider(String fileName) {
		String[] fileNameAtrs = retrieveFileNameAtrs(fileName);
		// The file name is split on "_" and the third part is the provider. Example:
		// "u42_x_prov1_y" gives provider "prov1" and user "u42". Fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		return fileNameAtrs[2];
	}
	
	/**
	 * Retrieve various valid values for the domain passed as input parameter  
	 * 
	 * @param domainName
	 * @return
	 * @throws InvalidUsageException
	 */
	protected OrderingDomainBasicRVT[] retrieveValidValuesForDomain(String domainName) throws InvalidUsageException {
		ListSet validValues = Domain.getGUIValidValuesByDomain(domainName);
		// An empty or missing domain raises an error rather than returning an empty array.
		if (Utils.isNullOrEmpty(validValues)) {
			IlMessage msg = new IlMessage(1000663, domainName, domainName);
			throw new InvalidUsageException(msg.getMsgText());
		}
		OrderingDomainBasicRVT[] rvts = new OrderingDomainBasicRVT[validValues
				.size()];
		OrderingDomainBasicRVT rvt = null;
		GuiValidValue gvv = null;
		int index = 0;
		for (Iterator it = validValues.iterator(); it.hasNext();) {
			gvv = (GuiValidValue) it.next();
			rvt = new OrderingDomainBasicRVT(gvv.getcode(),
					gvv.getdecode());
			rvts[index] = rvt;
			index++;
		}

		return rvts;
	}
	
	/**
	 * Reserves the locked MSISDN at SRM and records whether it was reserved
	 * @param msisdn
	 * @param isReservedMSISDNHolder
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	protected void isLockedMSISDNReserved(String msisdn, BooleanHolder isReservedMSISDNHolder, ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException {

		Boolean isReserved = false;
		
		// When an earlier step failed, no reservation is attempted and the holder is set to false.
		if (errorCodeHolder.getValue().equals(ErrorCode.successCN)) {

			ErrorCode status = ActivityServicesImpl.getInst().reserveMSISDN(
					msisdn);
			if (status != ErrorCode.successCN) {
				String activity = ResourceActivityNameTP.RS.getDecode(IlSession
						.getSession().getLocale());
			throwException(4005215, activity,
						"Resources were not retrieved from Subscriber Resource Manager");
			
			} else {

				isReserved = true;
			}
		}
		isReservedMSISDNHolder.setValue(isReserved);
		
	}
	
	/**
	 * This method validates whether the MSISDN is from the contingent pool or not by calling SRM getResourdeDetails 
	 * For reason AODOF it checks for AOD offline pool id and in other cases it checks for contingent pool id
	 *
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @throws ProblemOccurredException
	 */
	protected void isMSISDNContigent(OmOrderActionImpl omOrderActionImpl,
			StringHolder msisdnHolder) throws ProblemOccurredException {
		String poolId = null;
		SnCriteria criteria = (SnCriteria) Factory
				.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		List<DispResource> outputList = new ArrayList<DispResource>();
		dispResource.setexternalType("C");
		dispResource.setvalueVal(msisdnHolder.value);
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance())
				.getResourceDetails(omOrderActionImpl, criteria, dispResource,
						outputList);
		if (status == ErrorCode.successCN) {
			for (DispResource outputResource : outputList) {
				poolId = ((DispResourceImpl) outputResource).getpoolid();
				break;
			}
			// Reason AODOF requires pool "11" (the AOD Offline Pool in the error text); any other
			// reason requires pool "8" (the Contingency Pool). An empty SRM result leaves poolId
			// null and passes both checks. getReasonIdVal must not return null.
			if(!omOrderActionImpl.getReasonIdVal().equals("AODOF")){
			if(poolId != null && (UtilsImpl.getInstance().isEmpty(poolId) || !poolId.equals("8")))
			{
				throwException(2000092, "MSISDN entered is not from Contingency Pool", "MSISDN entered is not from Contingency Pool");
			}
			}else{
				if(poolId != null && (UtilsImpl.getInstance().isEmpty(poolId) || !poolId.equals("11")))
				{
					throwException(2000092, "MSISDN entered is not from AOD Offline Pool", "MSISDN entered is not from AOD Offline Pool");
				}
			}
		} else {
			throwException(4005215, null , "Resources were not retrieved from Subscriber Resource Manager");
		}
		
	}	
	
	/**
	 * This method retrieves the available MSISDN from SRM
	 * @param omOrderActionImpl
	 * @param msisdnHolder
	 * @param reasonId
	 * @throws ProblemOccurredException
	 */
	protected void getAvailableMSISDN(OmOrderActionImpl omOrderActionImpl,
			StringHolder msisdnHolder,String reasonId) throws ProblemOccurredException{
		
		String msisdn = msisdnHolder.value;
		
		List<DispResource> resources = new ArrayList<DispResource>();
		
		SnCriteria criteria = createCriteriaForGetAvailableMSISDN();
		DispResource resource = createDispResourceForGetAvailableMSISDN(reasonId,omOrderActionImpl);
		Object rmStatus = OssInterface.getOssInstance()
				.getAvailableResources(omOrderActionImpl, criteria,
						resource, resources);

		// getAvailableResources may return either an ErrorCode or a ResourceManagerStatus; for the
		// latter, code "0" means success. Any other return type falls through to the list check.
		if (rmStatus instanceof ErrorCode
				&& ErrorCode.errorCN.equals(rmStatus)) {

			String activity = ResourceActivityNameTP.LO.getDecode(IlSession
					.getSession().getLocale());
			throwException(4005215, activity,
					"Resources were not retrieved from Subscriber Resource Manager");
		} else if (rmStatus instanceof ResourceManagerStatus && !((ResourceManagerStatus) rmStatus)
				.getcode().equals("0")) {
			String activity = ResourceActivityNameTP.LO.getDecode(IlSession
					.getSession().getLocale());
			throwException(4005215, activity,
					"Resources were not retrieved from Subscriber Resource Manager");

		} else if (!UtilsImpl.getInstance().isEmpty(resources)) {
			Iterator iter = resources.iterator();

			// Only the first resource is used. The criteria page size of 1 asks SRM for a single
			// number.
			DispResource currResc = ((DispResource) iter.next());
			msisdn = currResc.getvalue();

		} else {
			throwException(3000089,
					"Resources were not retrieved from Subscriber Resource Manager", "Resources were not retrieved from Subscriber Resource Manager");
		}
		msisdnHolder.setValue(msisdn);
	}
	
	
	/**
	 * This method creates SnCriteria object for get available resource
	 * @return
	 */
	protected SnCriteria createCriteriaForGetAvailableMSISDN() {
		SnCriteria criteria = (SnCriteria) Factory
				.CreateAnon(SnCriteria.class);
		criteria.setPageSize(Integer
				.parseInt("1"));
		criteria.setCategory("Regular");
		return criteria;
	}
	
	/***
	 * This method returns the DispResource object used to get an available MSISDN
	 * 
	 * @param reasonId
	 * @param omOrderActionImpl
	 * 
	 * @return
	 */
	protected DispResource createDispResourceForGetAvailableMSISDN(String reasonId,
			OmOrderActionImpl omOrderActionImpl) {

		DispResource resource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		resource.setexternalType(RMServices.getNumberResourceValue());
		resource.setactivityName(ResourceActivityNameTP.LO.getDecode(IlSession
				.getSession().getLocale()));
		
		
			// The default pool is "2", overridden with "9" for DTH and "10" for HFC. These match
			// the pools validateMSISDNPoolIdBasedOnTechnology accepts.
			String poolId ="2";
			
			ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
			if (apItem.isDTHTechnlogy()) {
				poolId = "9";
			} else if (apItem.isHFCTechnology()) {
				poolId = "10";
			}
					
			if (!UtilsImpl
					.getInstance().isEmpty(poolId)) {
				resource.setpoolid(poolId);
			}	
		return resource;
	}
	
	/**
	 * This method reassigns the MSISDN from the migrated pool
	 * It checks if the MSISDN belongs to migrated pool and if yes then the
	 * MSISDN is reassigned
	 * 
	 * @param omOrderActionImpl
	 * @param msisdn
	 * @throws ProblemOccurredException
	 */
	protected void isMSISDNReassignedForPRSIAP( OmOrderActionImpl omOrderActionImpl,String msisdn, BooleanHolder isReassignedHolder, ErrorCodeHolder errorCodeHolder)
			throws ProblemOccurredException {

		// The pool lookup runs before the status check, so SRM is queried even when an earlier
		// step has already failed. A pool other than "4" throws from inside the lookup.
		String poolId = getPoolIdIfMigrated(omOrderActionImpl, msisdn);
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue()) && !UtilsImpl.getInstance().isEmpty(poolId))
		{
			isMigratedMSISDNReassigned(msisdn, isReassignedHolder, poolId);
		}
		
	}
	
	/**
	 * This method fetches the poolId of MSISDN. It checks whether the pool to
	 * which MSISDN belongs to is migrated or Not
	 * 
	 * @param omOrderActionImpl
	 * @param msisdn
	 * @return
	 * @throws ProblemOccurredException
	 */
	protected String getPoolIdIfMigrated(
			OmOrderActionImpl omOrderActionImpl,
			String msisdn) throws ProblemOccurredException {

		String poolId = null;
		SnCriteria criteria = (SnCriteria) Factory
				.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		List<DispResource> outputList = new ArrayList<DispResource>();
		dispResource.setexternalType("C");
		dispResource.setvalueVal(msisdn);
		ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance())
				.getResourceDetails(omOrderActionImpl, criteria, dispResource,
						outputList);
		if (status == ErrorCode.successCN) {
			for (DispResource outputResource : outputList) {
				poolId = ((DispResourceImpl) outputResource).getpoolid();
				break;
			}
			// Only a non-null pool other than "4" is rejected. A failed SRM call or an empty
			// result returns null without throwing.
			if (poolId != null
					&& (UtilsImpl.getInstance().isEmpty(poolId) || !poolId
							.equals("4"))) {
				throwException(2000092,
						"MSISDN entered is not from Migrated Pool",
						"MSISDN entered is not from Migrated Pool");
			}
		}
		return poolId;
	}
	
	/**
	 * This method reassigns the migrated resource i.e MSISDN from the migrated
	 * pool
	 * 
	 * @param msisdn
	 * @param isReassignedHolder
	 * @param poolId
	 * @throws ProblemOccurredException
	 */
	protected void isMigratedMSISDNReassigned(String msisdn,BooleanHolder isReassignedHolder,String poolId) throws ProblemOccurredException {

		ErrorCode status = ActivityServicesImpl.getInst()
				.reassignMsisdn(poolId, msisdn);
		// Only errorCN counts as failure; any other code marks the MSISDN as reassigned. status
		// must not be null.
		if (status.equals(ErrorCode.errorCN)) {
			String activity = ResourceActivityNameTP.REASSIGN
					.getDecode(IlSession.getSession().getLocale());
			throwException(
					4005215,
					activity,
					"Exception from ResourceManagement : Cannot move from migrated pool");
		} else {

			isReassignedHolder.setValue(true);
		}
	}
	
	
	/**
	 * This method throws ProblemOccurred Exception
	 * @param messageId
	 * @param param
	 * @param exceptionText
	 * @throws ProblemOccurredException
	 */
	public void throwException(int messageId, String param, String exceptionText) throws ProblemOccurredException {
		IlMessage msg;
		// Always throws. The message text is followed by exceptionText in parentheses, e.g.
		// "<message>(Failed to Set Sim Attributes)". param is used only when it is non-empty.
		if (UtilsImpl.getInstance().isEmpty(param)) {
			msg = new IlMessage(messageId);
		} else {
			msg = new IlMessage(messageId, param);
		}
		throw new ProblemOccurredException(msg.getMsgText() + "(" + exceptionText + ")");
	}
	
	/**
	 * This method creates Ap payer reference and updates customer with BAR ID
	 * and validates the BAR ID
	 * 
	 * @param omOrderActionImpl
	 * @param fAID
	 * @param errorCodeHolder
	 * @throws EpiIllegalArgumentException
	 * @throws ProblemOccurredException
	 */
	public void createAndValidateBARToCustomer(
			OmOrderActionImpl omOrderActionImpl, String fAID,
			ErrorCodeHolder errorCodeHolder) throws EpiIllegalArgumentException,
			ProblemOccurredException {

		ApTechImpl mainItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) mainItem
				.getOwner().getCustomer();

		// A payer is created only for customers who are neither prepaid nor anonymous. The BAR
		// validation below runs for every customer as long as no error has been recorded.
		if (null != customer && !customer.isPrepaidOrAnonymousVal()) {
			createNewPayer(mainItem, fAID, errorCodeHolder);
		}
		if (errorCodeHolder.getValue() == ErrorCode.successCN) {
			errorCodeHolder.setValue(validateBARIdToCustomer(
					(MlCustomerPHDImpl) mainItem.getOwner().getCustomer(),
					omOrderActionImpl, fAID));
		}
	}
	
	/**
	 * 
	 * Calls a validation service before creating BAR ID, to check if the BAR ID
	 * is matching from the list coming from CRM
	 * 
	 * @param customer
	 * @param omOrderActionImpl
	 * @param fAID
	 * @return
	 * @throws ProblemOccurredException
	 */
	protected ErrorCode validateBARIdToCustomer(MlCustomerPHDImpl customer,
			OmOrderActionImpl omOrderActionImpl, String fAID)
			throws ProblemOccurredException {
		List<OmOrderActionImpl> orderActionList = new ArrayList<OmOrderActionImpl>();
		orderActionList.add(omOrderActionImpl);

		ErrorCode isBARValidated = MlCustomerPHDImplHelper.getInstance()
				.validationOfCustomerIdToBarId(customer, orderActionList, fAID);

		// A mismatch throws, so this method only ever returns success.
		if (ErrorCode.successCN != isBARValidated) {
			throwException(3009, null,
					"The BAR ID : ".concat(fAID)
							.concat(" is not matching from the list coming from CRM"));
		}
		return isBARValidated;
	}
	
	/**
	 * Creates a new payer reference and assigns the payment category
	 * 
	 * @param mainItem
	 * @param fAID
	 * @param errorCodeHolder
	 */
	protected void createNewPayer(ApTechImpl mainItem, String fAID,
			ErrorCodeHolder errorCodeHolder) {

		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) mainItem
				.getOwner().getCustomer();
		ErrorCodeHolder oStatus = new ErrorCodeHolder(ErrorCode.successCN);
		ApPayerReference newPayer = ((ApItem) mainItem).createNewPayer(
				customer, fAID, null, PayingPurposeTP.MN, oStatus);

		// Failure is detected only by a null payer.
		if (null != newPayer) {
			newPayer.setpaymentCategory(PayerPaymentCategoryTP.POSTPAID);
		} else {
			errorCodeHolder.setValue(ErrorCode.errorCN);
		}
	}
	
	/**
	 * This method releases the MSISDN and release the ICCID
	 * 
	 * @param massDetails
	 * @param omOrderActionImpl
	 * @param msisdn
	 * @param iccid
	 * @param isReservedMSISDN
	 * @param isReservedICCID
	 * @param isReassigned
	 * @param log
	 */
	public ErrorCode releaseMSISDNandICCID(MassDetailsBo massDetails,
	        OmOrderActionImpl omOrderActionImpl, String msisdn,
	        String iccid, Boolean isReservedMSISDN, Boolean isReservedICCID,
	        Boolean isReassigned,
	Log log) {

		// The steps run in a fixed order, and each step runs whatever happened before it; earlier
		// failures are only logged. The returned code is the one from the last step that ran, so a
		// failed MSISDN release followed by a successful ICCID release returns success. The three
		// Boolean flags are unboxed, so none of them may be null.
		ErrorCode errorCode = ErrorCode.successCN;
		ApTechImpl mainItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
        
		if (isReservedMSISDN) {
			errorCode = ActivityServicesImpl.getInst().releaseMSISDNResource(
					msisdn);
			if (errorCode != ErrorCode.successCN) {
				log.error("MSISDN could not be released");
			}
		}
		
	        // This reset runs only while massDetails still holds the "0000000000" placeholder.
	        // Once updateMainItem has stored an allotted MSISDN in massDetails, the request counts
	        // as having provided one, so the main item keeps the allotted number.
	        if (!isMSISDNProvidedInRequest(massDetails
					.getMSISDN())) {
	       massDetails.setMSISDN("0000000000");
		mainItem.setAttribute("MSISDN",
				"0000000000");
		mainItem.setserviceId("0000000000");
	        }
		
		// Pool "4" is the pool getPoolIdIfMigrated requires, so a reassigned MSISDN goes back to
		// the pool isMigratedMSISDNReassigned took it from.
		if (isReassigned) {
			String pool_id = "4";
			errorCode = ActivityServicesImpl.getInst().reassignMsisdn(
					pool_id, msisdn);
			if (errorCode != ErrorCode.successCN) {
				log.error("MSISDN could not be reassigned back to migrated pool");
			}
		}
		if (isReservedICCID) {
			errorCode = ActivityServicesImpl.getInst().releaseICCIDResource(
					iccid);

			// IS_SIM_RESERVED is reset even when the release fails, undoing the true value set by
			// reserveSim.
			omOrderActionImpl.addDynAtrToContainer(
					OmDYNAtrNameImplTP.IS_SIM_RESERVED, Boolean.valueOf(false));
			if (errorCode != ErrorCode.successCN) {
				log.error("ICCID could not be released");
			}
		}
		return errorCode;
	}
	
	public void startAndEndTransaction(OmOrderActionImpl omOrderActionImpl,
			boolean commit, ErrorCodeHolder errorCodeHolder) {

		// The release-resource flag is added to the order before the transaction is ended, so a
		// commit ends it with the flag already on the order. With commit false no flag is added.
		setIsToPerformReleaseResource(omOrderActionImpl, commit);
		if(!endTransactionHandling(commit)){
			errorCodeHolder.setValue(ErrorCode.errorCN);
		}
		if(!startTransactionHandling()){
			errorCodeHolder.setValue(ErrorCode.errorCN);
		}
	}

	protected void setIsToPerformReleaseResource(OmOrderActionImpl omOrderActionImpl,
			boolean commit) {
		if (commit) {
			boolean isToPerformReleaseResource = true;
			OmOrderImpl omOrder = (OmOrderImpl) omOrderActionImpl.getorder();
			omOrder.addDynAtrToContainer(
					OmDYNAtrNameImplTP.IS_TO_PERFORM_RELEASE_RESOURCE,
					Boolean.valueOf(isToPerformReleaseResource));
		}
	}
	protected boolean startTransactionHandling() {
		return (ActivityServicesImpl.getInst().startTransactionHandling(
				this.getClass()) == ErrorCode.successCN);

	}

	protected boolean endTransactionHandling(boolean commit) {
		return (ActivityServicesImpl.getInst().endTransactionHandling(commit,
				this.getClass()) == ErrorCode.successCN);

	}
	
	/**
	 * This method completes the activity
	 * 
	 * @param oCompleteActivity
	 * @param oCompletionStatus
	 * @param errorCodeHolder
	 */
	public void completeActivity(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus,
			ErrorCodeHolder errorCodeHolder) {

		// Always reports success and completion.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
	}
	
	public void setErrorDescriptionOnMass(MassDetailsBo massDetails,String msgText, Log log)
	{
		  try {
			    // The error description is written while the caller's transaction is suspended, so
			    // the write is not part of that transaction. Resuming in finally restores the
			    // transaction even when the update fails; a DataManagerException is only logged.
			    Transaction.suspend();
			    massDetails.setErrorDesc(msgText);
			    Attribute[] attrsToUpdate = { Utils
						.requireAttribute(MassDetailsBo.class,
								"ErrorDesc") };
			    DataManagerFactory.get().updateAttributes(massDetails,
						attrsToUpdate);		    
		  }catch(DataManagerException e)
		    {
		    	log.error("Failed to update error descreption "+msgText+" to "+"X_TBMASS_DETAILS"+e.getMessage());
		    }
		  finally
		    {
		    	Transaction.resume(); 
		    }
	}
	
	/**
	 * This method sets the cancel allowed value on the order action
	 * 
	 * @param omOrderActionImpl
	 * @param errorCodeHolder
	 */
	public void setCancelAllowedVal(OmOrderActionImpl omOrderActionImpl,ErrorCodeHolder errorCodeHolder) {
		if (!UtilsImpl.getInstance().isNullObject(omOrderActionImpl)) {
			OmOrderActionImpl.updateOrderActionCancelAllowedUsingDataManager(
					omOrderActionImpl,CancelAllowedTP.HE);
		} else {
			// A null OA is reported through the holder without throwing.
			errorCodeHolder.setValue(ErrorCode.errorCN);
		}
	}
	
	
	/**
	 * This method retrieves the attributes from file name and
	 * returns user id which is mapped to the first element in the array.
	 * @param fileName
	 * @return
	 */
	protected String retriveUserIdFromMassDetails(String fileName) {

		String[] fileNameAtrs = retrieveFileNameAtrs(fileName);
		return fileNameAtrs[0];
	}
	
	/**
	 * This method retrieves user details from CRM
	 * @param userId
	 * @return
	 * @throws ProblemOccurredException 
	 */
	protected HrmUserImpl retrieveUserDetails(String userId)
			throws ProblemOccurredException {

		HrmUserImpl user = null;
		HrmUserHolder userHolder = new HrmUserHolder(null);
		UserLogin userLogin = UserLogin.New(userId, null);
		ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,
				userLogin, userHolder);
		// Any status other than errorCN counts as success, so the returned user is whatever the
		// holder carries, including null.
		if (st != ErrorCode.errorCN) {
			user = (HrmUserImpl) userHolder.value;
		}
		else
		{
			throwException(2000092,	"Failed to retrieve user details from CRM for User: "+ userId + "." , "Failed to retrieve details from CRM for User: "+ userId + "." );
		}
		
		return user;
	}
	
	/***
	 * This method returns the files name attributes
	 * @param fileName
	 * @return
	 */
	protected String[] retrieveFileNameAtrs(String fileName) {
		// String.split drops trailing empty parts, so "a_b__" yields two parts.
		return fileName.split("_");
	}
	
	/**
	 * This method calls validate and saves user details which includes responsibility of validating the user details, retrieving user details of who has placed the order and populating them on OA
	 * @param omOrderActionImpl
	 * @param massDetails
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	protected void validateAndSaveUserDetails(
			OmOrderActionImpl omOrderActionImpl, MassDetailsBo massDetails,
			ErrorCodeHolder errorCodeHolder) throws ProblemOccurredException {

		// The user taken from the file name is the one checked against the IVR channel. The user
		// populated on the order may instead be the on-behalf user, who is not channel-checked.
		String userIdMassDetails = retriveUserIdFromMassDetails(massDetails.getFileName());

		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {

			HrmUserImpl userDetails = retrieveUserDetails(userIdMassDetails);

			validateUserDetails(userDetails);

			saveUserDetails(omOrderActionImpl, massDetails, errorCodeHolder);
		}
	}
	
	/***
	 * This method validates that user details are valid or not
	 * Checks whether user on behalf of which request is placed is associated with IVR sales channel
	 * 
	 * @param userDetails
	 * @throws ProblemOccurredException
	 */
	protected void validateUserDetails(HrmUserImpl userDetails)
			throws ProblemOccurredException {

		String channel = userDetails.getChannel();
		if (!SalesChannelImplTP.IVR.getCode().equals(channel)) {
			throwException(2000092, "User: " + userDetails.getUserIdVal()
					+ " doesn't have sales channel as IVR.", "User: "
					+ userDetails.getUserIdVal()
					+ " doesn't have sales channel as IVR.");
		}

	}
	
	/***
	 * This method retrieves user details of user on behalf of which request is placed and populates them on order and order action
	 * @param omOrderActionImpl
	 * @param massDetails
	 * @param errorCodeHolder
	 * @throws ProblemOccurredException
	 */
	protected void saveUserDetails(OmOrderActionImpl omOrderActionImpl,
			MassDetailsBo massDetails, ErrorCodeHolder errorCodeHolder)
			throws ProblemOccurredException {

		String userIdOnCriteria = getUserIdOnCriteria(massDetails,
				errorCodeHolder);
		
		HrmUserImpl userDetailsOnCriteria = retrieveUserDetails(userIdOnCriteria);
		
		populateUserDetails(omOrderActionImpl, userDetailsOnCriteria);
	}
	
	/**
	 * Retrieves user details on which request is to be placed from Mass Details if on behalf user is not populated then logged in user is returned
	 * @param massDetails 
	 * @param errorCodeHolder 
	 * @return
	 */
	protected String getUserIdOnCriteria(MassDetailsBo massDetails, ErrorCodeHolder errorCodeHolder) {

		String user = null;
		String onBehalfUser = massDetails.getOnBehalfUser();
		String loggedInUser = retriveUserIdFromMassDetails(massDetails.getFileName());

		// Returns null when the holder already carries an error.
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())) {
			if (!UtilsImpl.getInstance().isEmpty(massDetails.getOnBehalfUser())) {
				user = onBehalfUser;
			} else {
				user = loggedInUser;
			}
		}

		return user;
	}
	
	/**
	 * This method populates the site id, organization id and sales channel on the order and creator id on Order Action
	 * @param omOrderActionImpl
	 * @param userDetails
	 */
	protected void populateUserDetails(
			OmOrderActionImpl omOrderActionImpl, HrmUserImpl userDetails) {

		String siteId = userDetails.getSiteId();
		String organizationId = userDetails.getOrganizationId();
		String salesChannel = userDetails.getChannel();
		String sapCentre = userDetails.getSapCentre();
		String sapSinergiaClientID = userDetails.getSapSinergiaClientID();
		String sapBehavior = userDetails.getSapBehavior();

		OmOrderImpl omOrderImpl = (OmOrderImpl) omOrderActionImpl.getorder();

		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.SITEID,
				siteId);
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.ORGANIZATIONID,
				organizationId);
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameTP.OnBehalfUserId,
				userDetails.getUserIdVal());
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL, salesChannel);
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.SAP_CENTRE, sapCentre);
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.SAP_SINERGIA_CLIENT_ID, sapSinergiaClientID);
		omOrderImpl.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR, sapBehavior);

		// Example: user "u42", site "s1" and org "o9" give "user:u42/site:s1/org:o9"; a null part
		// appears as "null". The same text is set on both the order and the order action.
		StringBuffer extReferenceDescription = new StringBuffer();
		extReferenceDescription.append("user").append(":")
				.append(userDetails.getUserIdVal())
				.append("/").append("site")
				.append(":").append(siteId).append("/")
				.append("org").append(":").append(organizationId);
		omOrderImpl.setextReferenceRemark(extReferenceDescription.toString());
		
		omOrderImpl.setOrganizationOwnerIdVal(userDetails.getUserIdVal());
		omOrderActionImpl.setCreatorIdVal(userDetails.getUserIdVal());
		omOrderActionImpl.setextReferenceRemark(extReferenceDescription.toString());

	}
	
	/**
	 * method specific to saving the location informtion and the sales person rut in OA.
	 * @param omOrderActionImpl
	 * @param massDetails
	 */
	public void saveAdditionalInfoForAOD(OmOrderActionImpl omOrderActionImpl,
			MassDetailsBo massDetails) {
		
		OmOrderActionImpl oa = omOrderActionImpl;
		// Only non-empty values overwrite the OA fields.
		if (!Utils.isNullOrEmpty(massDetails.getActivationLocation())) {
			oa.setActivationLocation(massDetails.getActivationLocation());
		}
		if (!Utils.isNullOrEmpty(massDetails.getSalesPersonRut())) {
			oa.setSalesPersonRUT(massDetails.getSalesPersonRut());
		}
		if(!Utils.isNullOrEmpty(massDetails.getAllowanceID())){
			oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ALLOWANCE_ID, massDetails.getAllowanceID());
		}
	}
	
	/**
	 * This method fetches Resource status from SRM
	 * @param resourceValue
	 * @param resourceType
	 * @param errorCodeHolder
	 * @return
	 * @throws ProblemOccurredException
	 */
	public String retrieveResorceStatus(String resourceValue,
			String resourceType, ErrorCodeHolder errorCodeHolder)throws ProblemOccurredException {
		
		String resourceStatus = null;
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue())){
		SnCriteria criteria =(SnCriteria) Factory.CreateAnon(SnCriteria.class);
		IlMessage msg = null;
		DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
		List<DispResourceImpl> resourceValuesResponse = new ArrayList<DispResourceImpl>();
        dispResource.setexternalType(resourceType);
        dispResource.setvalueVal(resourceValue);
        // The SRM status replaces the holder value, so a failed lookup leaves the failure in the
        // holder as well as throwing. Only the first resource's status is returned. After an
        // earlier error the lookup is skipped and null is returned.
        errorCodeHolder.value = ((OssInterfaceImpl) OssInterface.getOssInstance())
                .getResourceDetails(null, criteria, dispResource,
                        resourceValuesResponse);
        if (errorCodeHolder.getValue() != ErrorCode.successCN
                || resourceValuesResponse == null
                || resourceValuesResponse.size() == 0) {
        	throwException(1000356, null,
					"Failed to retrieve SRM Resource");
        }
        resourceStatus = resourceValuesResponse.get(0).getstatus();
	}
		return resourceStatus;
	}
	
	/**
	 * This method fetches resource details from srm and returns the poolId
	 * @param resourceValue
	 * @param resourceType
	 * @return
	 * @throws ProblemOccurredException
	 */
	public String retrieveResorcePoolId(
			String resourceValue, String resourceType)
			throws ProblemOccurredException {
		ErrorCode status = ErrorCode.successCN;
		String poolId = null;
		SnCriteria criteria = (SnCriteria) Factory
				.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource) Factory
				.CreateAnon(DispResource.class);
		List<DispResourceImpl> outputList = new ArrayList<DispResourceImpl>();
		dispResource.setexternalType(resourceType);
		dispResource.setvalueVal(resourceValue);
		status = ((OssInterfaceImpl) OssInterface.getOssInstance())
				.getResourceDetails(null, criteria, dispResource,
						outputList);
		// Throws unless SRM succeeds with at least one resource that has a non-empty pool id, so
		// the result is never empty.
		if (status == ErrorCode.successCN && outputList != null
				&& outputList.size() != 0) {
			for (DispResource outputResource : outputList) {
				poolId = ((DispResourceImpl) outputResource).getpoolid();
				break;
			}
			if (UtilsImpl.getInstance().isEmpty(poolId)) {
				throwException(2000092,
						"Pool Id Not Found for the Provided resource in SRM",
						"Pool Id Not Found for the Provided resource in SRM");
			}
		} else {
			throwException(4005215, null,
					"Resources were not retrieved from Subscriber Resource Manager");
		}
		return poolId;
	}
	
	public Boolean isTpdFlow(String fileName) {
		
		// Returns true for any file name.
		return true;
	}
    
	/**
	 * This method generates the ICCID key for IVR Wireline request
	 * @param orderID
	 * @return
	 */
	private String generateICCIDKeyForWirelineIVR( int orderID) {
	    return (orderID + "_" + "PrWlnIVR");
    }

	/**
	 * This method generates the ICCID key needed when sim is not present in the order(for BB,TV,TVMA)
	 * @param omOrderActionImpl
	 * @param orderActionID
	 * @return
	 */
	private String generateICCIDKey(OmOrderActionImpl omOrderActionImpl, int orderActionID) {
		// The checks run in order: TV, then BB, then non-TFI telephony. With value 12345, TV gives
		// "12345TVM", BB gives "12345BABA" and non-TFI gives "12345TMTL". "12345TVBB" is reached
		// only for a TVMA OA that is neither TV nor BB and has TFI telephony.
		if(omOrderActionImpl.isTV()) {
			return (orderActionID + "TVM");
		}
				
		if(omOrderActionImpl.isBB()) {
			return (orderActionID + "BABA");
		}
		
		if(!omOrderActionImpl.isTelephonyTFI()) {
			return (orderActionID + "TMTL");
		}
		
		return (orderActionID + "TVBB");
    }
}
