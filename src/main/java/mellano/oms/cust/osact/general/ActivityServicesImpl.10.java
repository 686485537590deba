package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.DateContextTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import mellano.oms.phd.pc.PcServicesPHD;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract helper for activities: builds the balance trama strings, locks and releases resources,
 * sorts sub components, and checks sales channels, action types and offers.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD {

	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);

	
	/**Method returns trama string for update balance service(debit) in string format.
	 * 
	 * @param msisdn MSISDN of the service 
	 * @param amount the amount to be deducted from the subscription balance
	 * @return Trama string for update balance service(debit), or null if the configuration is missing
	 */
	public String getTramaStringForDebit( String msisdn,  int amount ) {
		
		//if configurations for debit is NOT available, then return null
		if( !isConfigAvailableForUpdateBal() ) {
			LOG.error("ActivityServicesImpl::getTramaStringForDebit - could not retrieve initial update prepaid balance configurations.");
			return null;
		}
		
		AmxInitializer amxInitializer = AmxInitializer.getInstance();
		// Each call takes a new ordering key, so two calls for the same MSISDN and amount never
		// produce the same trama.
		String sequenceNumber = UtilsImpl.getInstance().getNewOrderingKey("UpdateBalanceSequenceService");
		
		// "!" separates top-level fields, ";" separates fields inside the reason group, and "*"
		// ends the message. With values u, p, c, m, r, h, s, b and amount 50 this gives
		// "u!p!c!m!r;h;s;b;50!*".
		StringBuilder trama = new StringBuilder();
		trama.append(amxInitializer.getUserID()).append("!");
		trama.append(amxInitializer.getPassword()).append("!");
		trama.append(amxInitializer.getTramaCodeForDebit()).append("!");
		trama.append(msisdn).append("!");
		trama.append(amxInitializer.getDebitBalanceReason()).append(";");
		trama.append(amxInitializer.getHostID()).append(";");
		trama.append(sequenceNumber).append(";");
		trama.append(amxInitializer.getPrepaidBucketID()).append(";");
		trama.append(amount).append("!");
		trama.append("*");
		
		return trama.toString();
	}
	
	/**Method returns trama string for update balance service(credit) in string format.
	 * 
	 * @param msisdn MSISDN of the service 
	 * @param amount the amount to be added to the subscription balance
	 * @return Trama String for Update Balance Service (Credit), or null if the configuration is missing
	 */
	public String getTramaStringForCredit( String msisdn,  int amount ) {
		
		//if configurations for credit is NOT available, then return null
		if( !isConfigAvailableForUpdateBal() ) {
			LOG.error("ActivityServicesImpl::getTramaStringForCredit - could not retrieve initial update prepaid balance configurations.");
			return null;
		}
		
		AmxInitializer amxInitializer = AmxInitializer.getInstance();
		String sequenceNumber = UtilsImpl.getInstance().getNewOrderingKey("UpdateBalanceSequenceService");
		
		// Same layout as the debit trama, but the amount comes before the bonus and no bucket is
		// sent. For example: "u!p!c!m!r;h;s;50;bonus!*".
		StringBuilder trama = new StringBuilder();
		
		trama.append(amxInitializer.getUserID()).append("!");
		trama.append(amxInitializer.getPassword()).append("!");
		trama.append(amxInitializer.getTramaCodeForCredit()).append("!");
		trama.append(msisdn).append("!");
		trama.append(amxInitializer.getCreditBalanceReason()).append(";");
		trama.append(amxInitializer.getHostID()).append(";");
		trama.append(sequenceNumber).append(";");
		trama.append(amount).append(";");
		trama.append(amxInitializer.getBonus()).append("!");
		trama.append("*");
		
		return trama.toString();
	}
	
	
	/**Method validates if all the configurations for update balance are available
	 * 
	 * @return true if all the properties are available
	 */
	public boolean isConfigAvailableForUpdateBal() {
		boolean config = true;
		AmxInitializer amxInitializer = AmxInitializer.getInstance();
		// All nine values are checked together, so both the debit and the credit trama depend on
		// every one of them.
		if(null == amxInitializer.getUserID()
				|| null == amxInitializer.getPassword()
				|| null == amxInitializer.getTramaCodeForDebit()
				|| null == amxInitializer.getDebitBalanceReason()
				|| null == amxInitializer.getHostID()
				|| null == amxInitializer.getPrepaidBucketID()
				|| null == amxInitializer.getBonus()
				|| null == amxInitializer.getCreditBalanceReason()
				|| null == amxInitializer.getTramaCodeForCredit()
				){
			config = false;
		}
		return config;
	}
	
	/**
	 * Returns true if the Order Action is
	 *  a Subscriber Status Collections order action (SC)
	 * or a Hold Calls Collections order action (HC)
	 * or a Credit Reinstation order action (CR)
	 * @param orderActionType the Order Action Type
	 * @return true for action types SC, HC, CR
	 */
	public boolean isCollectionOrderAction(ActionTypeTP.ActionType orderActionType) {
		boolean isCollectionOrderAction = false;
		// These are reference comparisons against the ActionTypeTPImpl constants. Null returns
		// false.
		if(ActionTypeTPImpl.SC == orderActionType || ActionTypeTPImpl.HC == orderActionType
				|| ActionTypeTPImpl.CR == orderActionType){
			isCollectionOrderAction = true;
		}
		return isCollectionOrderAction;
	}

	/**Method returns trama string for prepaid information service in string format.
	 * 
	 * @param subscriptionID Subscription ID of the service
	 * @return Trama String for Prepaid Information Service  
	 */
	public static String getTramaStringForPrepaidInfo(String subscriptionID) {
		
		// This trama does not check the configuration first. StringBuilder appends a null value as
		// the text "null".
		AmxInitializer amxInitializer = AmxInitializer.getInstance();
		StringBuilder trama = new StringBuilder();
		
		trama.append(amxInitializer.getUserID()).append("!");
		trama.append(amxInitializer.getPassword()).append("!");
		trama.append(amxInitializer.getTramaCodeForPrepaidInfo()).append("!");
		trama.append(subscriptionID).append("!");
		// This adds an empty field before the terminator. For subscription "id" the result is
		// "u!p!c!id!!*".
		trama.append("!");
		trama.append("*");
		
		return trama.toString();
	}
	
	/**
	 * Method validates if the migration is 
	 * from PREPAID to HYBRID or POSTPAID
	 * 
	 * @param ioa OmOrderActionImpl
	 * @return true if the migration is to a non prepaid service
	 */
	public boolean isMigrateFromPrepaidToNonPrepaid(OmOrderActionImpl ioa) {
		return isMigrateFromPrepaidToHybrid(ioa) || isMigrateFromPrepaidToPostpaid(ioa);
	}
	
	
	/**
	 * Method validates if the migration is 
	 * from HYBRID or POSTPAID to PREPAID
	 * 
	 * @param ioa OmOrderActionImpl
	 * @return true if the migration is from a non prepaid service
	 */
	public boolean isMigrateFromNonPrepaidToPrepaid(OmOrderActionImpl ioa) {
		return isMigrateFromHybridToPrepaid(ioa) || isMigrateFromPostpaidToPrepaid(ioa);
	}

	
	/**Method sorts the sub components
	 * 
	 * @param subComponentListHolder holder of the list which contains SubComponents
	 * @param dataType type of the sub components
	 * @param propertyName dynamic property used for the comparison
	 * @return Error code 
	 */
	public static ErrorCode sortSubComponentList(ListHolder subComponentListHolder, int dataType, final String propertyName) {
		
		// dataType = 0 - boolean
		// dataType = 1 - string
		// dataType = 2 - double
		// dataType = 3 - date
		// dataType = 4 - int

		int STRING_TYPE 	= 1;
		int INTEGER_TYPE 	= 4;
		int DATE_TYPE 		= 3;
		int BOOLEAN_TYPE 	= 0;
		int DOUBLE_TYPE 	= 2;

		List<Integer> validDataTypes = new ArrayList<Integer>();
		validDataTypes.add(Integer.valueOf(STRING_TYPE));
		validDataTypes.add(Integer.valueOf(INTEGER_TYPE));
		validDataTypes.add(Integer.valueOf(DATE_TYPE));
		validDataTypes.add(Integer.valueOf(BOOLEAN_TYPE));
		validDataTypes.add(Integer.valueOf(DOUBLE_TYPE));

		try {

			// A null holder, an empty list or an unknown dataType returns success and leaves the
			// list unchanged.
			if (subComponentListHolder != null && !subComponentListHolder.value.isEmpty())
			{

				if (validDataTypes.contains(dataType))
				{

					// Sorting happens on a copy. If the comparator throws, the holder's list is
					// still in its original order when the error is returned.
					List<Object> vv = new ArrayList<Object>(subComponentListHolder.value);

					// Only STRING_TYPE changes the order. For the other valid types the list is
					// copied back in its original order.
					if (dataType == STRING_TYPE) {

						Collections.sort(vv, new Comparator<Object>(){

							@SuppressWarnings("unchecked")
							public int compare(Object obj1, Object obj2) {

								return comparesubComponentValues(obj1, obj2, propertyName);

							}
						});

					}

					// The holder's own list object is refilled rather than replaced, so any caller
					// holding a reference to that list sees the new order.
					subComponentListHolder.value.clear();
					subComponentListHolder.value.addAll(vv);

				}

			}
		}
		catch (Exception e) {

			// The exception is pushed to the session message stack, and the caller gets errorCN
			// instead of the exception.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}


	/**Method checks which of the two SubComponent values are null
	 *  
	 * @param val1 first value
	 * @param val2 second value
	 * @param checkCode unused
	 * @return 0 if both are null, -1 if only the first is null, 1 if only the second is null, 2 if both can be compared
	 */
	public static int validateSubComponentValues (String val1, String val2, boolean checkCode) {

		int SMALL = -1;
		int LARGE = 1;
		int EQUAL = 0;
		int VALUES_COMPARABLE = 2;

		try {

			// Nulls sort first: a null first value is smaller, and two nulls are equal. The value
			// 2 means neither is null and the caller must compare them.
			if ((val1 == null) && (val2 == null))
				return EQUAL;
			else if (val1 == null)
				return SMALL;
			else if (val2 == null)
				return LARGE;
			else
				return VALUES_COMPARABLE;

		}
		catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// This is the same sentinel that comparesubComponentValues returns on failure.
			return Integer.MIN_VALUE+1;
		}

	}

	/**
	 * Releases the given MSISDN through the handle resources service.
	 * @param iMSISDNToRelease the MSISDN to release
	 * @return the status of the service execution
	 */
	public ErrorCode releaseMSISDNResource(String iMSISDNToRelease) {
		// Unlike lockResource, a failed release pushes no message. The caller has to check the
		// returned status.
		List<DispResource> resourcesToRelease = createDispResourceForMSISDN(iMSISDNToRelease);
		HandleResourcesService hResService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest releaseRequest = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);
		releaseRequest.setDispResourceList(resourcesToRelease);
		// Process mode is not ignored, matching the lock and handle calls.
		releaseRequest.setIsProcessModeIgnore(false);
		hResService.setMInnerServiceRequest(releaseRequest);
		ErrorCode status = hResService.execute();
		return status;

	}

	/**
	 * Builds the release request resource for an MSISDN.
	 * @param iMSISDNToRelease the MSISDN to release
	 * @return list holding the single resource
	 */
	protected List<DispResource> createDispResourceForMSISDN(String iMSISDNToRelease) {
		ArrayList<DispResource> resourcesToRelease = new ArrayList<DispResource>(1);
		DispResourceImpl releasedMsisdn = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		releasedMsisdn.setexternalTypeVal("MSISDN");
		releasedMsisdn.setvalue(iMSISDNToRelease);
		// The activity name is decoded in the session locale, so the request text follows the
		// user's locale.
		releasedMsisdn.setactivityName(ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()));
		releasedMsisdn.setexternalType("C");
		releasedMsisdn.setm_isPostpaidToPrepaid(false);
		releasedMsisdn.setm_isPrepaidToPostpaid(false);
		resourcesToRelease.add(releasedMsisdn);
		return resourcesToRelease;
	}

	/**
	 * Compares two sub components by the value of a dynamic property of their catalog items, ignoring case.
	 * @param node1 first sub component
	 * @param node2 second sub component
	 * @param propertyName the dynamic property name
	 * @return the comparison result
	 */
	public static int comparesubComponentValues (Object node1, Object node2, String propertyName) {

		try {

			int VALUES_COMPARABLE = 2;
			int val = 0;

			//Convert AP Items to PC Item objects and then get the value of the dynamic property

			String dynPropValue1 = null;
			String dynPropValue2 = null;

			// Values are read only when node1 is a RuleAuxMethodsInterface. Otherwise both stay
			// null and the nodes compare as equal (0).
			if ((node1 != null) && (node2 != null)) {

				if(node1 instanceof RuleAuxMethodsInterface)
				{

					PcCatalogItem subCompCatalog1 = ((RuleAuxMethodsInterface)node1).getCatalogItem();
					// node2 is cast without a type check. A ClassCastException here is caught
					// below.
					PcCatalogItem subCompCatalog2 = ((RuleAuxMethodsInterface)node2).getCatalogItem();

					dynPropValue1 = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog1,propertyName);
					dynPropValue2 = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog2,propertyName);

				}
			}

			val = validateSubComponentValues(dynPropValue1, dynPropValue2, false);

			if (val == VALUES_COMPARABLE) {

				if (dynPropValue1 != null)
					return dynPropValue1.compareToIgnoreCase(dynPropValue2);
				else
					return val;

			}
			else
				return val;

		}
		catch (Exception e) {

			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// Any exception becomes Integer.MIN_VALUE+1. A comparator reads this as "less than",
			// so sorting continues instead of failing.
			return Integer.MIN_VALUE+1;
		}

	}


	

	/**
	 * Get the details of the SIM from SRM and populate SIM component's attributes with their values.
	 * @param mainNode the main component node
	 */
	public void populateSIMDetailsFromSRM(RuleAuxMethodsInterfaceImpl mainNode)
	{	
		ErrorCode status=null;
		IlMessage msg =null;
		DispResourceImpl resourceRequest = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		List<DispResource> resourceValuesResponse = new ArrayList<DispResource>();
		// Only the first SIM component returned is used. Any further SIM components are ignored.
		List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(mainNode);

		if(!Utils.isNullOrEmpty(simComponents))
		{
			// The config is read before the SRM call. Only the exact, case-sensitive value "true"
			// enables HPEDSP.
			String isCR672ON=ConfigItemServices.getConfigValueByName("IsCR672ON");
			NPCComponentNode simComponent = (NPCComponentNode)simComponents.get(0);
			//the SIM is looked up in SRM by its ICCID.
			String iccid=(String)((NPCComponentNode) simComponents.get(0)).getAttribute("ICCID");
			resourceRequest.setexternalType("SIM");
			resourceRequest.setvalue(iccid);
			status=OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, null, resourceRequest, resourceValuesResponse);
			// On any non-success status, message 1000356 is pushed and the SIM attributes stay as
			// they were.
			if(status!=ErrorCode.successCN)
			{
				msg = new IlMessage(1000356);		
				IlSession.getSession().getMessageStack().push(msg);		
				return;
			}
			// Attributes are copied from the first returned resource only.
			DispResourceImpl outputResource=(DispResourceImpl)resourceValuesResponse.get(0);
			simComponent.setAttribute("IMSI_ATT",outputResource.getm_simImsi());
			simComponent.setAttribute("KI",outputResource.getm_simKI());		
			simComponent.setAttribute("PIN",outputResource.getm_simPIN1());
			simComponent.setAttribute("PUK",outputResource.getm_simPUK1());

			// HPEDSP is set only when the config item is on
			if("true".equals(isCR672ON)){
				simComponent.setAttribute("HPEDSP",outputResource.getm_simHPEDSP());
			}
		}
	}


	/**
	 * Method to provide orderAction as key and disp Resource object as value
	 * @param simComponentList
	 * @return map of order action to resource for the migrated SIM components
	 * @throws IllegalArgumentException if the ICCID is already in use
	 */
	public static Map<OmOrderAction, DispResource> orderActionResourceMapForMigrate(List<ApItem> simComponentList) throws IllegalArgumentException
	{
		List<ApItem> simComponentListForMigrated = new ArrayList<ApItem>();
		OmOrderAction oAOnSim = null;
		ApItem simComponent = null;
		String atrICCIDVal = null;
		// Components without an ICCID, on a non-provide order action, or with a reason code not
		// listed in MigrationPrePostReasonCodes are skipped silently.
		Iterator simComponentIterator = simComponentList.iterator();

		
		while (simComponentIterator.hasNext()) {
			simComponent = (ApItem) simComponentIterator.next();
			oAOnSim = simComponent.getOrderAction();
			atrICCIDVal = (String) simComponent.getAtrValue("ICCID");

			// This is evaluated for every component, including those later skipped for having no
			// ICCID.
			boolean isReasonCodeMigratedPrePost=	ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(
					oAOnSim.getReasonIdVal(), "MigrationPrePostReasonCodes");


			// check for ICCID and provide order actions.
			// The reason code must be one of the configured migration reason codes.
			if((null != atrICCIDVal) && OaNameGroup.getInstance().isProvideOA(oAOnSim.getorderTypeName())
					&& isReasonCodeMigratedPrePost)
			{
				// if another sim component with the same ICCID is already present then stop processing. 
				if(!ActivityServicesImpl.isIccIdAlreadyPresent(atrICCIDVal,oAOnSim.getOrderUnitIdVal()))
					simComponentListForMigrated.add(simComponent);
				else{
					// The first conflicting ICCID aborts the whole method, so no map is built for
					// the other components.
					throw new IllegalArgumentException("ICCID "+atrICCIDVal 
							+ " Already exists , so migrated flow will not be called.");
				}
			}
		}
		// Every component that passed the checks is converted with the LEGACYMIGRATE activity.
		Map<OmOrderAction, DispResource> oAResourceMapForMigrate = EPCDependentServices.getInstance().convertToDispResource(simComponentListForMigrated, ResourceActivityNameTP.LEGACYMIGRATE);
		return oAResourceMapForMigrate;
	}






	/**
	 * Checks whether another SIM component with the ICCID exists that is not cancelled,
	 * not in status AS and not on the current order action.
	 */
	protected static boolean isIccIdAlreadyPresent(String atrICCIDVal, String currentOAId) {
		boolean isIccIdAlreadyPresent = false; 
		try{
			List<ApItem> simComponents = ApControllerImpl.getItemsByServiceId(atrICCIDVal);

			for (ApItem simComponent : simComponents)
			{
				// Components in state CA or with status AS do not count as conflicts.
				if(simComponent.getVersionStateVal() == APStateTP.CA 
						|| APStatusTP.AS.getCode().equals(simComponent.getStatus()))
					continue;
				// A component on the same id as the one passed in is not a conflict.
				if(simComponent.getOrderActionIdVal().equals(currentOAId))
					continue;
				isIccIdAlreadyPresent = true;
				break;
			}
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return isIccIdAlreadyPresent;
	}


	/**Method to decide sale channel is automated or not
	 * @param saleChannel
	 * @return true if automatic sale channel else false
	 */
	public boolean isAutomaticSalesChannel(String saleChannel){
		boolean isAutomatic = false;
		// Exact code matches only. A null channel returns false.
		if(null != saleChannel &&
				(SalesChannelImplTP.IVR.getCode().equals(saleChannel) || SalesChannelImplTP.MS.getCode().equals(saleChannel))) {
			isAutomatic = true;
		}
		return isAutomatic;
	}
	
	/**Method to decide sale channel and action type is MS-PR or MS-PI or not
	 * @param salesChannel
	 * @param actionType
	 * @return true if mass sale channel and provide or port in action type else false
	 */
	public boolean isMassProvideOrMassPortIn(String salesChannel, String actionType) {
		boolean isMsPROrMsPi=false;
		// Only the MS channel qualifies, and only with action type PR or PI. Null arguments return
		// false.
		if(null != salesChannel && null != actionType && (
				(SalesChannelImplTP.MS.getCode().equals(salesChannel) && ActionTypeTPImpl.PR.getCode().equals(actionType)) 
					|| (SalesChannelImplTP.MS.getCode().equals(salesChannel) && ActionTypeTPImpl.PI.getCode().equals(actionType))
				)) {
			isMsPROrMsPi=true;
		}
		return isMsPROrMsPi;
	}	
	
	/**Method to decide action type is cease on the MS or IVR sale channel
	 * @param salesChannel
	 * @param actionType
	 * @return true if MS or IVR sale channel and cease action type else false
	 */
	public boolean isMassCeaseOrIVRCease(String salesChannel, String actionType) {
		boolean isMSCease=false;
		// Action type must be CE, and the channel must be MS or IVR.
		if(null != salesChannel && null != actionType && 
				(ActionTypeTPImpl.CE.getCode().equals(actionType)) &&
				(SalesChannelImplTP.MS.getCode().equals(salesChannel) || SalesChannelImplTP.IVR.getCode().equals(salesChannel))
				 ) {
			isMSCease=true;
		}
		return isMSCease;
	}
	
	
	/**
	 * Finds the equipment catalog item whose SKU property has the given value.
	 */
	public PcCatalogItem findEquipmentSPSBySKU(String sku) throws SQLException {

		PcServicesPHD.CatalogItemIdentification ident = (PcServicesPHD.CatalogItemIdentification) Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);

		String cid = "";
		
		// Looks up the catalog id of the item whose property "203603" equals the SKU. Whatever
		// comes back is used as the identification cid unchanged.
		cid = PcServicesImpl.findPcItemPropertyByValue("203603", sku);
		ident.mCid = cid;
		 
		return  PcServicesImpl.getInstance().getCatalogItemByIdentification(ident);
	}
	

	/**
	 * validate if offer is in "sellable" status and within validity dates
	 * 
	 * @param offerCID
	 * @return true for offer in valid state for sale
	 */
	public boolean isOfferValidForSale(String offerCID) {
		boolean result = true;
		// A null or empty CID returns false without a catalog lookup.
		if (Utils.isNullOrEmpty(offerCID)) {
			result = false;
		} else {
			PcCatalogItem pcOffer = PcServicesImpl.getPcItemDefinitionByCid(offerCID);
			// The offer must exist, be sellable, and be valid in the SL date context. Passing null
			// instead of an explicit date is part of this check.
			if (null == pcOffer || !pcOffer.getSellableIndVal() || !pcOffer.isValidOnDate(DateContextTP.SL, null)) {
				result = false; // null offer OR (non-sellable OR out-of-validity)
			}
		}
		return result;
	}
	
	
	/**
	 * Method used to lock any resource having Resource value and Resource sub type 
	 * @param resourceValue the Resource value
	 * @param resourceType the Resource sub type
	 * @return ErrorCode the error code
	 */
	public ErrorCode lockResource(String resourceValue, String resourceType) {

		ErrorCode status = ErrorCode.successCN;
		DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
		resource.setactivityName(ResourceActivityNameTP.LO.getDecode(IlSession.getSession().getLocale()));
		resource.setexternalType(resourceType);
		resource.setvalueVal(resourceValue);
		List<DispResource> dispResourceList = new ArrayList<DispResource>();
		dispResourceList.add(resource);
		HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		// The request is created with new here, while the release methods obtain theirs through
		// Factory.CreateAnon.
		HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
		resourceService.setMInnerServiceRequest(serviceReq);
		resourceService.getMInnerServiceRequest().setDispResourceList(dispResourceList);
		resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
		status = resourceService.execute();

		// Only errorCN pushes message 1000356. Other non-success codes are returned with no
		// message.
		if (status == ErrorCode.errorCN) {
			IlMessage msg = new IlMessage(1000356);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return status;
	}
	
	/**
	 * Method used to run the given activity on any resource having Resource value and Resource sub type 
	 * @param resourceValue the Resource value
	 * @param resourceType the Resource sub type
	 * @param resourceActivityName the activity to perform
	 * @return ErrorCode the error code
	 */
	public ErrorCode handleResource(String resourceValue, String resourceType,
			mellano.oms.infra.domains.ResourceActivityNameTP.ResourceActivityName resourceActivityName) {

		ErrorCode status = ErrorCode.successCN;
		DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
		resource.setactivityName(resourceActivityName.getDecode(IlSession.getSession().getLocale()));
		resource.setexternalType(resourceType);
		resource.setvalueVal(resourceValue);
		List<DispResource> dispResourceList = new ArrayList<DispResource>();
		dispResourceList.add(resource);
		HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
		resourceService.setMInnerServiceRequest(serviceReq);
		resourceService.getMInnerServiceRequest().setDispResourceList(dispResourceList);
		resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
		status = resourceService.execute();

		// Only errorCN pushes message 1000356. Other non-success codes are returned with no
		// message.
		if (status == ErrorCode.errorCN) {
			IlMessage msg = new IlMessage(1000356);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return status;
	}
	
	/**
	 * Releases the given ICCID through the handle resources service.
	 * @param iICCIDToRelease the ICCID to release
	 * @return the status of the service execution
	 */
	public ErrorCode releaseICCIDResource(String iICCIDToRelease) {
		List<DispResource> resourcesToRelease = createDispResourceForICCID(iICCIDToRelease);
		HandleResourcesService hResService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest releaseRequest = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);

		releaseRequest.setDispResourceList(resourcesToRelease);
		releaseRequest.setIsProcessModeIgnore(false);
		hResService.setMInnerServiceRequest(releaseRequest);
		ErrorCode status = hResService.execute();
		return status;

	}
	
	/**
	 * Builds the release request resource for an ICCID.
	 * @param iICCIDToRelease the ICCID to release
	 * @return list holding the single resource
	 */
	protected List<DispResource> createDispResourceForICCID(String iICCIDToRelease) {
		ArrayList<DispResource> resourcesToRelease = new ArrayList<DispResource>(1);
		DispResourceImpl releasedICCID = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		releasedICCID.setexternalTypeVal("ICCID");
		releasedICCID.setvalue(iICCIDToRelease);
		// ICCID uses activity LI and external type "S", whereas the MSISDN release uses RE and
		// "C".
		releasedICCID.setactivityName(ResourceActivityNameTP.LI.getDecode(IlSession.getSession().getLocale()));
		releasedICCID.setexternalType("S");
		releasedICCID.setm_isPostpaidToPrepaid(false);
		releasedICCID.setm_isPrepaidToPostpaid(false);
		resourcesToRelease.add(releasedICCID);
		return resourcesToRelease;
	}



	/**
	 * Helper method to validate whether given offer is M2M type or not
	 * @param offerCatalogItem
	 * @return boolean value
	 */
	public  boolean isM2MOffer(PcCatalogItem offerCatalogItem){
		
		boolean isM2MDefined = false;
		if(null != offerCatalogItem){
			// The "Plan Family Category" property must equal "M2M" exactly (case-sensitive). A
			// null catalog item returns false.
			String M2M = offerCatalogItem.getDynBillPropValueByName("Plan Family Category");
			if(!Utils.isNullOrEmpty(M2M)){
				if("M2M".equals(M2M)){
					isM2MDefined = true;
				}
			}
		}
		return isM2MDefined;
	}
	
}
