/*
 * Drives an order form step in which each added component gets a fulfillment option and each
 * removed component gets a return method, and then applies the choices. load builds the shared
 * mNFORMInfo from the synchronized order actions and fills each entry with the options allowed for
 * its order type, line of business and equipment availability. It hides the form for self-service
 * channels or when there is nothing to ask. save relies on that mNFORMInfo: it validates the
 * input, handles prepaid kits, liberates and reserves SIMs through the resource services, writes
 * the choices onto items and order actions, and reserves or cancels equipment through the external
 * interfaces. Reservation ids, per-order-action fulfillment options and equipment-type flags are
 * kept in fields that later steps of the same save read.
 */
package mellano.oms.cust.nform;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.cih.services.SRMUtilsImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.ErrorhandlerHelper;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.CPERequestDelieveryHelper;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.cust.services.reserveequipment.ReserveEquipmentService;
import mellano.oms.cust.services.validatedispatchseries.ValidateDispatchSeriesService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.cih.services.orderingactivities.lib.MaterialResponse;
import com.mellano.cih.services.orderingactivities.lib.NegotiateFulFillmentOptionsAndReturnMethodsSDO;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;
import com.sap.schema.sapsinergia.reserveequipment.Material;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract, so concrete activities extend it. The protected hooks handlePrepaidAffiliate,
 * validatePreactivatedKitHook and handleSIMComponentsForMigrateHook return successCN here; they
 * are the points where subclasses add their own checks without changing the flow of save.
 */
public abstract class NegotiateFulfillmentOptionsAndReturnMethodsActivity extends AutomaticActivity implements
        NonTransactional, OnCreate, SynchronizableSingleInst {

    public Boolean getIsToDisplayWirelineMSG() {
        return isToDisplayWirelineMSG;
    }

    public void setIsToDisplayWirelineMSG(Boolean isToDisplayWirelineMSG) {
        this.isToDisplayWirelineMSG = isToDisplayWirelineMSG;
    }

    public boolean isMultiLineOffer() {
        return isMultiLineOffer;
    }

    public void setMultiLineOffer(boolean isMultiLineOffer) {
        this.isMultiLineOffer = isMultiLineOffer;
    }    
    
    public boolean isHandSet() {
        return isHandSet;
    }

    public void setHandSet(boolean isHandSet) {
        this.isHandSet = isHandSet;
    }

    public boolean isSim() {
        return isSim;
    }

    public void setSim(boolean isSim) {
        this.isSim = isSim;
    }

    public NFORMInfo getMNFORMInfo() {
        return mNFORMInfo;
    }

    public void setMNFORMInfo(NFORMInfo mNFORMInfo) {
        this.mNFORMInfo = mNFORMInfo;
    }

    /**
     * Number of tokens in a connector message parameter that reports a SIM failure without a pool
     * id. One token more means a pool id follows, which is what isSimInvalidinSRM and
     * pushResourceInvalidMessage test for.
     */
    private static final int NUM_PARAM_CONNECTOR = 3;
    public static final String atch$NegotiateFulfillmentOptionsAndReturnMethodsActivity$PrimaryKey = "ObjName"; 
    private static Log _log =    LogManagerFactory.get().find(NegotiateFulfillmentOptionsAndReturnMethodsActivity.class);

    /**
     * Working set of form entries, one NFORMDetails per added or removed component. Every load
     * rebuilds it. save and its helpers read it without a null check, so they depend on load
     * having run first on the same instance.
     */
    private NFORMInfo mNFORMInfo;
    /**
     * Selected fulfillment option keyed by order action id. callReserveEquipmentSAP fills it only
     * for entries it sends for reservation. addFOInEqup copies it onto each Equipment, and
     * filterOrderActionsByFulfillmentOption treats an empty map as no filter at all.
     */
    Map<String,String> mFulfillmentOptionwithOA = new HashMap<String,String>();
    


    /**
     * SIM items whose reservation must be released. liberateSIMIfRequired clears it before
     * collecting, so items from an earlier save on the same instance are never sent again.
     */
    protected List<ApItem> simComponentListToBeLiberated = new ArrayList<ApItem>();
    /**
     * Reservation id per order action id, as taken from a successful reserve response in
     * setReservationIdOnItems. handleCancelReservation cancels each non-empty id when a later save
     * step fails, and executeReserveEquipmentAPI persists it as the Reservation_id dynamic
     * attribute.
     */
    protected Map<String, String> mOrderActionReservationIdMap = new HashMap<String, String>();
    /**
     * Set by load when the sales channel's general behavior is self service.
     * updateFulfillmentOptions then skips the availability lookup and demands exactly one option,
     * which it preselects.
     */
    protected boolean mIsSelfService = false;
    /**
     * isHandSet and isSim describe the equipment group currently being reserved.
     * executeReserveEquipmentAPI resets both and checkEquipmentTypeInList sets them. The
     * setReservationId helpers then use them to decide whether the SIM item, the equipment item or
     * both get the reservation id.
     */
    private boolean isHandSet = false;
    private boolean isSim = false;
    protected boolean isMultiLineOffer = false;
    public Boolean isToDisplayWirelineMSG = false;
    /**
     * Only its keys are read, by isKITForThisOA. The presence of an order action id is what
     * counts, not the Boolean value.
     */
    private Map<String, Boolean> kitOaMap = new HashMap<String, Boolean>();
    private boolean isKITAvailabilityChecked = false;
    /**
     * Static, so its contents are shared by every instance of this class and its subclasses. An
     * order action id in this list stops shouldCallGetStockAndValidateDispatchSeries from building
     * the equipment list for that order action.
     */
    protected static List<String> morderListForKit = new ArrayList<String>();
    protected List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface;
    /**
     * Null until populateEquipmentList runs. callValidateDispatchSeriesService sends whatever list
     * that call last built.
     */
    protected List<Equipment> equipmentsList = null;
    /**
     * Holds the equipment node added last by the populate methods. Each new element replaces the
     * previous value.
     */
    protected ObjectHolder equipNodeHolder = new ObjectHolder();
    /**
     * Last response received by callValidateDispatchSeriesService. It stays null when the service
     * call itself fails.
     */
    protected ValidateDispatchSeriesResponse validateDispatchSeriesResponse = null;
    
    /**
     * Looks up the persisted activity through the data manager, using the given value as primary
     * key.
     */
    public static IlEntity find(String p_ObjName) {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NegotiateFulfillmentOptionsAndReturnMethodsActivity.class, p_ObjName);
    }

    /**
     * Creates a new persisted activity through the data manager, keyed by the given value.
     * Data-manager failures surface as DataManagerException.
     */
    public static IlEntity create(String p_ObjName) throws DataManagerException {
        return (IlEntity) DataManagerFactory.get().create(NegotiateFulfillmentOptionsAndReturnMethodsActivity.class, p_ObjName);
    }

    /**
     * Hands the workflow step to the ActivityManager singleton, which runs the activity bound to
     * it.
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * True when the order action id is a key of kitOaMap. shouldCallReserveEqup uses this to
     * decide whether a SIM card item alone justifies a reservation.
     */
    public boolean isKITForThisOA(String orderActionId) {
        return kitOaMap.containsKey(orderActionId);
    }

    /**
     * Any runtime exception, including those thrown by getFulfillmentOptions and
     * updateFulfillmentOptions, becomes message 3009 on the session stack and errorCN. The out
     * parameter is set to false when there are no entries or the channel is self service;
     * otherwise it keeps the value the caller set.
     */
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
        ErrorCode status = ErrorCode.successCN;
        try{
            //intilaise workPack for form elemements
            List<OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
            // Must run first, because every later step here and in save reads the entries it
            // creates in mNFORMInfo.
            initWorkNFORMInfo(oaList);
            //Populate available fulfillment options and return methods in work details entities
            if(mNFORMInfo.getNFORMDetails().isEmpty()){
                // With no entries there is nothing to ask, so the form is suppressed and no
                // options are built.
                ioIsToPromptForm.value = false;
            }else{
                // The channel is read from the order of the activity's own order action, not from
                // each synchronized one.
                String salesChannel = getorderActionRef().getorder().getCurrentSalesChannelVal();
                SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
                // Self service hides the form and sets mIsSelfService. updateFulfillmentOptions
                // then preselects the single option itself instead of offering a list.
                if(SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior)){
                    ioIsToPromptForm.value = false;
                    mIsSelfService = true;
                }
                // Each add step is decided once for the whole synchronized list. A single
                // qualifying order action is enough to build options for every entry of the
                // matching kind.
                boolean addFulfillmentOptions = shouldAddFulfillmentOptions(oaList);
                if(addFulfillmentOptions){
                    updateFulfillmentOptions(oaList);
                }
    
                boolean addReturnMethods = shouldAddReturnMethods(oaList);
                if(addReturnMethods){
                    updateReturnMethods();
                }
            }
            
            // A catalog property of exactly "1" marks a multi-line offer. Any other value, or
            // none, clears the flag. handlePrepaid, callReserveEquipmentSAP and
            // setReservationIdOnItems read the flag later.
            final String dynPropVal = getorderActionRef().getAPITEM_RELVal().getOffer().getCatalogItem()
    				.getDynBillPropValueByName("IS_MULTILINE");
    		if (dynPropVal != null && dynPropVal.equals("1")) {
    			isMultiLineOffer = true;
    		} else {
    			isMultiLineOffer = false;
    		}
            
            // The flag is only ever set to true here and never cleared, so an earlier true value
            // survives a later load.
            if(checkIfToDisplayTechnicianMsg(oaList)){
	            	isToDisplayWirelineMSG = true;
            }
        }catch (RuntimeException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        return status ;
    }

	/**
	 * Scans every order action of the order, not only the synchronized ones, using the order id
	 * held in mNFORMInfo. It returns true on the first active component whose Fulfillment_Options
	 * attribute is "TECH", and false when there is none or the order has no order actions.
	 */
	private boolean checkIfToDisplayTechnicianMsg(List<OmOrderActionImpl> oaList) {
		String orderID = mNFORMInfo.getOrder().getOrderUnitIdVal();
		List<OmOrderActionImpl> oa = OmOrderAction.getOrderActionByOrderId(orderID);
		
		for (OmOrderActionImpl orderAction : oa) {
			ApItem mainItem = orderAction.getAPITEM_RELVal();
			List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
			for(ApTechImpl component : componentList){
				if(component.getItemAttribute("Fulfillment_Options")!=null && "TECH".equals(component.getItemAttribute("Fulfillment_Options").getAtrVal())){
					return true;
				}
			}
		}
		return false;
	}
    
    /**
     * True as soon as one order action is a provide, change, resume, change-ownership,
     * replace-offer or reestablish type according to OaNameGroup. An empty list gives false.
     */
    protected boolean shouldAddFulfillmentOptions(List<OmOrderActionImpl> iOrderActions){
        boolean status = false;
        final OaNameGroup oaNameGrp = OaNameGroup.getInstance();
        
        for(OmOrderActionImpl oa: iOrderActions){
            ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
            if(oaNameGrp.isProvideOA(actionType) || 
                    oaNameGrp.isChangeOA(actionType) || 
                    oaNameGrp.isResumeOA(actionType)  || oaNameGrp.isChangeOwnershipOA(actionType)||oaNameGrp.isReplaceOfferOA(actionType)||oaNameGrp.isReestablishOA(actionType)){
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * Change, resume, replace-offer and change-ownership types appear in both checks, so such
     * order actions get fulfillment options for added components and return methods for the
     * others. Cease appears only here.
     */
    protected boolean shouldAddReturnMethods(List<OmOrderActionImpl> iOrderActions){
        boolean status = false;
        final OaNameGroup oaNameGrp = OaNameGroup.getInstance();
        
        for(OmOrderActionImpl oa: iOrderActions){
            ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
            if(oaNameGrp.isChangeOA(actionType) || 
                    oaNameGrp.isResumeOA(actionType) || 
                    oaNameGrp.isCeaseOA(actionType)||oaNameGrp.isReplaceOfferOA(actionType)||oaNameGrp.isChangeOwnershipOA(actionType)){
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * Builds option lists only for entries of added components; the others are left to
     * updateReturnMethods. The wireline and TFI flags are recomputed per entry because one order
     * can mix wireline and wireless order actions.
     */
    protected void updateFulfillmentOptions(List<OmOrderActionImpl> oaList) {
        String checkAvailabilityResult = null;
        List<AvailableOptionDetails> fulfillmentOptionsList = null;
        boolean isWireline = false;
        boolean isTelphonyTFI = false;
        // isWireline is true only for added components of wireline order actions. isTelphonyTFI
        // lets a wireline telephony TFI order action still use the availability lookup.
        for(NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails() ){
            isWireline = nformDetails.isAddedComp() && nformDetails.getOrderAction().isWirelineServiceType();
            isTelphonyTFI = nformDetails.getOrderAction().isTelephonyTFI();
            if(nformDetails.isAddedComp()){
                NFORMOptionDetails fulfillmentOptions = NFORMOptionDetails.createTemporary();
                checkAvailabilityResult = null;
                // Availability is looked up only for assisted channels on non-wireline or
                // telephony TFI order actions. The order action's own EqpAvailability value is
                // used first, and the order-level MULTILINE_EqpAvailability value only as a
                // fallback for multi-line offers.
                if(!mIsSelfService && (!isWireline || isTelphonyTFI)){
                    OmOrderActionImpl orderAction = nformDetails.getOrderAction();
                    DynOrderingAtr checkAvailabilityAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.EqpAvailability);
                    if (checkAvailabilityAtr!=null){
                        checkAvailabilityResult = checkAvailabilityAtr.getDynAtrValAsString();
                    }
                    if (null == checkAvailabilityResult && isMultiLineOffer()) {
                        OmOrderImpl mOrder = (OmOrderImpl) orderAction.getorder();
                        checkAvailabilityAtr = mOrder
                                .getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_EqpAvailability);
                        if (checkAvailabilityAtr != null && isMultiLineOffer()) {
                            checkAvailabilityResult = checkAvailabilityAtr.getDynAtrValAsString();
                        }
                    }
                }
                // Wireline without TFI always queries with "ANY". Otherwise the availability
                // string, possibly null, is passed on. For example, a wireless entry in a
                // self-service channel queries with null, while an assisted one with an
                // EqpAvailability value queries with that value.
                fulfillmentOptionsList = getFulfillmentOptions(isWireline && !isTelphonyTFI ? "ANY" : checkAvailabilityResult, nformDetails.getOrderAction());
                fulfillmentOptionsList = getFulfillmentOptionsForTerranoOrIA(nformDetails, fulfillmentOptionsList);
                // With no form shown, the single option is preselected. Zero options, several
                // options or a null list abort load through the runtime exception caught there.
                if(mIsSelfService){
                    if(fulfillmentOptionsList != null && fulfillmentOptionsList.size() == 1){
                        fulfillmentOptions.setSelectedOption(fulfillmentOptionsList.get(0).getOptionValue());
                    }else{
                        throw new RuntimeException("Number of FulfillmentOptions available for self service not equal to 1: " +
                                (fulfillmentOptionsList!=null?fulfillmentOptionsList.size():"null")); 
                    }
                }else{
                    fulfillmentOptions.setAvailableOptions(fulfillmentOptionsList);
                }
                nformDetails.setFulfillmentOptions(fulfillmentOptions);
                // Registers the entry as a fulfillment-option entry. The details object itself
                // already points at the same option set.
                mNFORMInfo.addFONFORMInfo(nformDetails);
            }
            
        }
    }

    /**
     * In case the orderAction type is IA or the on behalf sales channel uses the door to door procedure
     * the only fulfillment option to display is Technician
     * @param nformDetails
     * @param fulfillmentOptionsList
     * @return List<AvailableOptionDetails>
     */
    private List<AvailableOptionDetails> getFulfillmentOptionsForTerranoOrIA(NFORMDetails nformDetails, List<AvailableOptionDetails> fulfillmentOptionsList) {
        
        // Filters the list returned by getFulfillmentOptions in place, keeping only options whose
        // value equals the TE code, and returns the same list object. Both the IA check and the
        // door-to-door check read data from the entry's own order.
        ActionTypeTP.ActionType actionType = nformDetails.getOrderActionType();
        String onBehalfSalesChannel = retrieveOnBehalfSalesChannel(nformDetails.getOrderId());
        if (ActionTypeTPImpl.IA.equals(actionType) || isDoorToDoorSalesChannel(onBehalfSalesChannel)){
            Iterator<AvailableOptionDetails> iterator = fulfillmentOptionsList.iterator();
            while(iterator.hasNext()) {
                AvailableOptionDetails fo = iterator.next();
                if(!fo.getOptionValue().equals(FulfillmentOptionsTP.TE.getCode())){
                    iterator.remove();
                }
            } 
        }
        return fulfillmentOptionsList;
    }

    

    /**
     * Check if the on behalf sales channel is such that the RTT door to door 
     * prcodure can be exploited by the selling agent. In this case the only
     * available fulfillmentOption for the equipment will be TECH. 
     * @param onBehalfSalesChannel
     * @return boolean
     */
    private boolean isDoorToDoorSalesChannel(String onBehalfSalesChannel) {

        // Delegates to a configuration item named IsDoorToDoorSalesChannel that holds a
        // comma-separated list. The channel counts as door to door when it is found in that list.
        return ActivityServicesImpl.getInst().
                isStringInConfItemsSepByComma(onBehalfSalesChannel, "IsDoorToDoorSalesChannel");

    }

    /**
     * Reads the on behalf sales channel dynamic attribute of the order, null if not set.
     */
    private String retrieveOnBehalfSalesChannel(final String orderId) {
        
        // Also returns null when the order lookup fails or the order found is not an OmOrderImpl.
        String onBehalfSalesChannel = null;
        
        OmOrderHolder orderHolder = new OmOrderHolder();
                
        if(OmOrder.getOrderByUnitId(orderId,false,orderHolder) == ErrorCode.successCN && orderHolder.value instanceof OmOrderImpl){
            
            OmOrderImpl orderImpl = (OmOrderImpl)orderHolder.value;
            
            DynOrderingAtr onBehalfSalesChannelDynAtr = orderImpl.getDynAtrByName(OmDYNAtrNameImplTP.ONBESALESCHANNEL);
            if( null != onBehalfSalesChannelDynAtr ){
                onBehalfSalesChannel = onBehalfSalesChannelDynAtr.getDynAtrValAsString();  
            }
        }
        return onBehalfSalesChannel;
    }

    /**
     * The line-of-business key is the service type, followed by "_" and the plan type, except for
     * "PRDS". For example, service type "A" with plan type "B" queries with "A_B", and "PRDS"
     * queries with just "PRDS". The plan type comes from the offer attribute "Plan Type", then the
     * item attributes "Plan_Type" and "Plan_Type_WL". An empty or "unknown" result is logged and
     * thrown as a RuntimeException.
     */
    protected List<AvailableOptionDetails> getFulfillmentOptions(String checkEqptAvailability, OmOrderActionImpl orderAction){
        List<AvailableOptionDetails> fulfillmentOptionsList = null;
        StringBuilder lob = new StringBuilder();
        String serviceType = orderAction.getServiceType();
        if(!"PRDS".equals(serviceType)){
            String planType = null;
            if(null != orderAction.getAPITEM_RELVal()){
                if(null != ((ApTechImpl)orderAction.getAPITEM_RELVal()).getOfferAttributeValue("Plan Type")){
                    planType = ((ApTechImpl)orderAction.getAPITEM_RELVal()).getOfferAttributeValue("Plan Type");
                }
                if(StringUtil.isEmptyOrNull(planType) || planType.equals("unknown")){
                    if(null != orderAction.getAPITEM_RELVal().getAttribute("Plan_Type")){
                        planType = orderAction.getAPITEM_RELVal().getAttribute("Plan_Type");
                    } else if(null != orderAction.getAPITEM_RELVal().getAttribute("Plan_Type_WL")){
                        planType = orderAction.getAPITEM_RELVal().getAttribute("Plan_Type_WL");
                    }
                }
            }
            if(StringUtil.isEmptyOrNull(planType) || planType.equals("unknown")){
                _log.error("Unable to fetch PlanType for orderAction " + orderAction.getOrderUnitIdVal());
                throw new RuntimeException("Unable to fetch PlanType for orderAction " + orderAction.getOrderUnitIdVal());
            }
            lob.append(serviceType);
            lob.append("_");
            lob.append(planType);
        }else{
            lob.append(serviceType);
        }
        try{
            // A data-manager failure is rethrown unchecked, so load reports it through its
            // runtime-exception handler as message 3009.
            fulfillmentOptionsList = AvailableFulfillmentOptions.getFulfillmentOptionList(checkEqptAvailability, lob.toString());
        }catch(DataManagerException e){
            _log.error("Unable to fetch available fulfillment options",e);
            throw new RuntimeException(e);
        }
        return fulfillmentOptionsList;
    }

    /**
     * Only entries not marked as added get a return-method list. Each is registered in mNFORMInfo
     * through addRMNFORMInfo after its option set is attached.
     */
    protected void updateReturnMethods(){
        for(NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails() ){
            if(!nformDetails.isAddedComp()){
                NFORMOptionDetails returnMethods = NFORMOptionDetails.createTemporary();
                returnMethods.setAvailableOptions(addReturnMethodCodes(nformDetails));
                nformDetails.setReturnMethods(returnMethods);
                mNFORMInfo.addRMNFORMInfo(nformDetails);
            }
        }
    }

    /**
     * An IMMEDIATE_RETURN value of "true" limits the choice to IM. Otherwise the list is KE for
     * leasing, then IM, ST, LO, and TECH for wireline. For example, a leased wireline component
     * gets [KE, IM, ST, LO, TECH] and a non-leased wireless one gets [IM, ST, LO].
     */
    protected List<AvailableOptionDetails> addReturnMethodCodes(NFORMDetails nformDetails){
        List<AvailableOptionDetails> returnMethodsList = new ArrayList<AvailableOptionDetails>();
        DynOrderingAtr isUnderWarranty = ((OmOrderActionPHD)nformDetails.getOrderAction()).getDynAtrByName(OmDYNAtrNameAffiliateTP.IMMEDIATE_RETURN);
        if(null != isUnderWarranty && isUnderWarranty.getDynAtrVal().equals("true")){
            AvailableOptionDetails immediateOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.IM);
            returnMethodsList.add(immediateOption);
        }
        else{
            // Leased equipment may also be kept
            if(AcquisitionTypeTP.LEASING.getCode().equals(nformDetails.getAcquisitionType())){
                AvailableOptionDetails keepOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.KE);
                returnMethodsList.add(keepOption);
            }
            AvailableOptionDetails immediateOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.IM);
            returnMethodsList.add(immediateOption);
            AvailableOptionDetails stolenOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.ST);
            returnMethodsList.add(stolenOption);
            AvailableOptionDetails lostOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.LO);
            returnMethodsList.add(lostOption);
            //[Wireline] Technician option start
            if(nformDetails.getOrderAction().isWirelineServiceType()){
                AvailableOptionDetails technicianOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.TECH);
                returnMethodsList.add(technicianOption);
            }
            //[Wireline] Technician option stop
        }
        // This final override reads the activity's own order action, not the entry's. In a
        // stand-alone provide flow with a CE order type, whatever was built above is replaced by
        // IM alone.
        if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(getOrderAction().getAPITEM_RELVal())&&ActionTypeTPImpl.CE == getOrderAction().getorderTypeName()){
        	AvailableOptionDetails immediateOption = AvailableOptionDetails.createTemporary(ReturnMethodTP.IM);
        	returnMethodsList.clear();
        	returnMethodsList.add(immediateOption);
        }
        return returnMethodsList;
    }

    /**
     * Compares the provisioning date of the previous version of the current main item with the
     * order's service required date. The period length is the integer configuration value
     * EquipmentGracePeriod, and isDateWithinPeriod decides the result.
     */
    protected boolean checkGracePeriod(NFORMDetails nformDetails){
        ApItem item =(ApItem) ApController.getItemByDate(nformDetails.getApId(),DateTime.getMaxTime(), new ErrorCodeHolder());
        Date provisioningDate = item.getMainItem().getPreviousVersion().getProvisioningDateVal();
        int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
        Date date = getOrderAction().getorder().getServiceRequiredDateVal();
        return ActivityServicesImpl.getInst().isDateWithinPeriod(provisioningDate, date, gracePeriod);
    }

    /**
     * The order is taken from the first order action, so the list must not be empty. init then
     * derives the entries from the order actions set just before it.
     */
    protected void initWorkNFORMInfo(List<OmOrderActionImpl> orderActions){
        mNFORMInfo = NFORMInfo.createTemporary();

        mNFORMInfo.setOrder((OmOrderImpl)orderActions.get(0).getorder());
        mNFORMInfo.setOrderActions(orderActions);
        mNFORMInfo.init();
    }

    /**
     * No validation happens at this stage; input checks run in save through validateScreenInput.
     */
    public ErrorCode check() {
        return ErrorCode.successCN ;
    }

    /**
     * check if the reserved SIM differs from the entered serial number and has to be liberated
     * @param item
     * @param serialNumber
     * @return
     */
    protected boolean isSimToBeLiberated(ApItem item, String serialNumber){
        // A prepaid offer whose entered serial is a preactivated SIM is never liberated. Otherwise
        // the result is true only when the order action flags the SIM as reserved and the stored
        // ICCID is set and different. For example, reserved ICCID "A" with entered "B" gives true,
        // while entered "A" or no stored ICCID gives false.
        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.isSimToBeLiberated ===>");
        if((item instanceof ApTechImpl)&& ((ApTechImpl)item).isOfferPrepaid() && PrepaidKitInfo.isSimPreactivated(serialNumber))
        {
            return false;  // prepaid case - dont liberate
        }
        
        // the order action may be missing, so null check
        DynOrderingAtr isReserved = null;
        if(item.getOrderActionVal() != null){
            isReserved = ((OmOrderActionImpl)item.getOrderActionVal()).getDynAtrByName(OmDYNAtrNameImplTP.IS_SIM_RESERVED);
        }
        if(isReserved!= null && isReserved.getDynAtrValAsBoolean()){
            String currentSerialNumber = (String)item.getAttribute("ICCID");
            if(currentSerialNumber !=null && !currentSerialNumber.equals(serialNumber)){
                return true;
            }else{
                return false;
            }
        }        
        return false;
    }
    /**
     * Return the OmOrderAction whose added component has the given serial number
     * @param paramSerialNumber the serial number
     * @return the OmOrderAction
     */
    protected OmOrderAction getOAFromNFORMDetailsBySerialNumber(String paramSerialNumber){
        // Stored serials are trimmed before comparing, but the argument is not, so a value with
        // spaces matches nothing. The first matching added-component entry wins.
        // pushResourceInvalidMessage uses this to name the order action in its message.
        OmOrderAction retOA=null;
        //without a serial number no order action can be matched, so we return null
        if (!StringUtil.isEmptyOrNull(paramSerialNumber)){
            String serialNumber;
            for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
                if(nformDetails.isAddedComp()){
                    serialNumber = nformDetails.getFulfillmentOptions().getSerialNumber();
                    if (null!=serialNumber){
                        serialNumber =serialNumber.trim();
                    }
                    if (paramSerialNumber.equals(serialNumber)){
                        retOA =  nformDetails.getOrderAction();
                        break;
                    }
                }
            }
        }
        
        return retOA;
    }
    
    /**
     * The last KIT or HNDST equipment in the list decides the result. With neither present the
     * result is an empty string, and executeReserveEquipmentAPI still persists that value as
     * RESERVED_SKU_ID.
     */
    private String getSkuOfReservedEquipment(List<Equipment> equipmentListToResevePerOA) {
        String sku = ""; 
        for (Equipment equip : equipmentListToResevePerOA) {
            if ("KIT".equals(equip.getMEquipmentType()) || "HNDST".equals(equip.getMEquipmentType())){
                sku = equip.getMMaterialCode();
            }
        }
        
        return sku;
    }
    
    /**
     * Sets the option on the same Equipment objects that were passed in, then collects them into a
     * new list in the same order. An equipment whose order action id has no entry in
     * mFulfillmentOptionwithOA gets null.
     */
    protected List<Equipment> addFOInEqup(List<Equipment> equipmentList) {
    	Equipment equipment = null;
    	String mOAID = null;
    	String mFOSelected = null;
        //creating new equipe list with FO
        List<Equipment> mEquipmentList = new ArrayList<Equipment>();
        Iterator itr = equipmentList.iterator();
        
        while (itr.hasNext()) {
        	equipment = (Equipment)itr.next();
        	mOAID = equipment.getMOrderActionID();
        	mFOSelected = mFulfillmentOptionwithOA.get(mOAID);
        	equipment.setMFulfillmentOption(mFOSelected);
        	mEquipmentList.add(equipment);
        	
        }
        return mEquipmentList;
    }
    
    /**
     * HNDST and Telequipment set the handset flag and SIM sets the SIM flag. Any other type leaves
     * them as they are. Flags are not reset first here; executeReserveEquipmentAPI does that.
     */
    public void checkEquipmentTypeInList(List<Equipment> equipmentList) {
        // With an empty list both flags keep the false values that executeReserveEquipmentAPI set
        // just before the call.
        Iterator itr = equipmentList.iterator();
       
        while (itr.hasNext()) {
            Equipment equipment = (Equipment)itr.next();
            	
            	if("HNDST".equals(equipment.getMEquipmentType()) || "Telequipment".equals(equipment.getMEquipmentType())) {
            		setHandSet(true);
            	} else if ("SIM".equals(equipment.getMEquipmentType())) {
            		setSim(true);
            	}
            	
            }

    }
    
    /**
     * Steps run in a fixed order, and the first failure returns at once without undoing earlier
     * changes. The order is: input checks, serial trimming, the separate DTH/TFI path, prepaid
     * kits, SIM liberation, ICCID and IMEI writes, SIM reservation, attribute saving, then
     * dispatch-series validation and equipment reservation. Any exception becomes messages 3009
     * and 3219 and errorCN.
     */
    public ErrorCode save( ActivityCompletionStatusHolder oCompletionStatus){
        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.save ===>");
        ErrorCode status = ErrorCode.successCN;
        
        // Going back saves nothing and reports success, so the form can be revisited.
        if (isBackPressed()){
            return ErrorCode.successCN;
        }

        try{
            // A failed check returns errorCN without pushing a message of its own.
            if(!validateScreenInput()){
                _log.error("NegotiateFulfillmentOptionsAndReturnMethodsActivity.save, screen input is not valid.");
                return ErrorCode.errorCN;
            }

            // Trims the equipment identifiers held in the equipment details before the later steps
            // read them.
            trimAndUpdateSerialNumber();
            
            
            // The DTH and TFI flows save through saveDataForDTHnTFI and return its status. They
            // skip the prepaid, liberation, reservation and cancellation steps below.
            if(ActivityServicesImpl.getInst().isDTHnTFIFlow(this)){
                status = saveDataForDTHnTFI(oCompletionStatus);
                return status;
            }
            
            status = handlePrepaid();
            if(status != ErrorCode.successCN){
                return status;
            }
            // Only multi-line offers whose order action is a provide prepaid fill the FnF
            // components from the kit found by MSISDN.
            if (isMultiLineOffer() && ((OmOrderActionImpl) getOrderAction()).isProvidePrepaid()) {
            	status = handleFnFForMKit();
            }
            // Reservations already recorded in mOrderActionReservationIdMap are cancelled when the
            // step just before fails.
            if(status != ErrorCode.successCN && !mOrderActionReservationIdMap.isEmpty()){
                handleCancelReservation();
                return status;
            }            
            // Liberation runs before updateICCIDAndIMEIAttributeOnApItem writes the entered
            // serials. That way isSimToBeLiberated still compares the stored ICCID with the
            // entered one; after the write they would be equal.
            status = liberateSIMIfRequired();
            if(status != ErrorCode.successCN){
                return status;
            }
            
            updateICCIDAndIMEIAttributeOnApItem();
            
            // SIM reservation runs only when some added component selected IM and the move rule in
            // isToSkipSAPCallForMove does not apply.
            if(isHandleSIMComponentsRequired() && !UtilsImpl.isToSkipSAPCallForMove((OmOrderActionImpl)getOrderAction())){
                status = handleSIMComponents();
                if(status != ErrorCode.successCN){
                    return status;
                }
            }
            // Selections are written only after the resource calls above succeeded, so a failed
            // reservation leaves the attributes unchanged.
            doAttributeSave(mNFORMInfo.getNFORMDetails());
            
            
            // Validation and reservation run only when the reason code allows the external call
            // and the move rule does not skip it. Reservation additionally needs a non-TECH
            // selection, a SAP_BEHAVIOR other than "DAC" and equipment that is not privately
            // owned.
            if(ActivityServicesAffiliate.shouldCallSAPByReasonCode(getOrderAction()) && !UtilsImpl.isToSkipSAPCallForMove((OmOrderActionImpl)getOrderAction()))
            {
            	  status = isToCallValidateDispatchSeriesService();
                  if((status == ErrorCode.successCN) && isToCallReserverEquipment() && isToSkipReserveEquipment()){
                      status = callReserveEquipmentSAP();
                  }
                  if(status != ErrorCode.successCN){
                      _log.error("NegotiateFilfillmentOptionAndReturnMethodActivity::save() - An error occured while calling validateEquipment and callReserveEquipmentSAP()");
                      return status;  
                  }
            }
            else{
           	 	_log.info("===> NegotiateFilfillmentOptionAndReturnMethodActivity  ==> save() ===> Skip validateEquipment and reserveEquipment due ReasonCode ");
            }
            // Reached only when every step succeeded. Each synchronized order action then gets
            // CancelAllowed set to HE in memory.
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            //Update the order actions' CancelAllowed value
    		final List<OmOrderActionImpl> syncronisedOAs = getSynchronizedProcessObjects();
    		for (OmOrderAction orderAction : syncronisedOAs) {
    			((OmOrderActionImpl) orderAction).setCancelAllowedVal(CancelAllowedTP.HE);
    		}

        }catch(Exception e){
            _log.error("===> Enter NegotiateFulfillmentOptionsAndReturnMethods ==> save() ==> exception " + e.getMessage());
            IlMessage msg = new IlMessage(3009, e, true);
            IlMessage msg2 = new IlMessage(3219);
            IlSession.getSession().getMESSAGE_STACK().push(msg);
            IlSession.getSession().getMESSAGE_STACK().push(msg2);
            status = ErrorCode.errorCN;
        }
        return status ;
    }

    
    /**
     * Returns successCN without any call when no equipment needs validation, so an empty equipment
     * list is not an error.
     */
    protected ErrorCode isToCallValidateDispatchSeriesService() {
        ErrorCode status = ErrorCode.successCN;
        if(shouldCallGetStockAndValidateDispatchSeries()){
	        status = callValidateDispatchSeriesService();    
	        if(status != ErrorCode.successCN){
	            _log.error("NegotiateFilfillmentOptionAndReturnMethodActivity::check() - An error occured while calling callValidateDispatchSeriesService()");
	            return status;  
	        }
        }
	return status;
	}
  
	/**
	 * Builds equipmentsList as a side effect, and callValidateDispatchSeriesService then sends
	 * that list, so the two must run in this order. The call is skipped when the order action id
	 * is in the shared morderListForKit or when the built list is empty.
	 */
	protected boolean shouldCallGetStockAndValidateDispatchSeries() {	      
		boolean callRequired = false;
		if((!isKITAvailabilityChecked || !isMultiLineOffer()) && !morderListForKit.contains(getOrderActionIdVal())){		
			populateEquipmentList();
			if (!equipmentsList.isEmpty())
				callRequired = true;
		} 
		return callRequired;
	}

    protected void populateEquipmentList() {
        // A fresh list on every call, so equipment from an earlier save is not sent twice.
        equipmentsList = new ArrayList<Equipment>();
        final String salesChannel = IlSession.getSession().getSalesChannel();
        String sapInd = null;
        // The check uses the session's sales channel. For channels other than the RI and DL codes,
        // every order action of the order whose fulfillment option is immediate contributes
        // equipment.
        if (isCheckEquipmentAvailablityFromSAPneeded(salesChannel)) {
            final OmOrderImpl order = (OmOrderImpl) getorderActionRef().getorder();
            final List<OmOrderActionImpl> orderActions = order.getOMORDER_ACTION_CHILDs();
            for (OmOrderActionImpl orderAction : orderActions) {
                final ApItem apItem = (ApItem) orderAction. getAPITEM_RELVal();
                sapInd = apItem.getCATALOG_ITEM().getDynBillPropValueByName("SAP Indicator");
                if (isImmediateFO(apItem)) {
                	// Stand-alone order actions whose catalog SAP Indicator is "true" add their
                	// main item. Telephony TFI ones add their telephony equipment, and all others
                	// add their equipment components.
                	if(orderAction.isStandaloneServiceType() && null!=sapInd && "true".equals(sapInd))
                	{
					populateEquipmentListForStandalone(apItem, orderAction);

                	}
                	else if (orderAction.isTelephonyTFI()) {
                        populateEquipentListForTelephonyTFI(apItem);
                    } else {
                        populateEquipentListForHandset(apItem);
                    }
                }
            }
        }
    }

    /**
     * Only a newly added main item yields an equipment element. equipNodeHolder then points at
     * that main item.
     */
    private void populateEquipmentListForStandalone(ApItem apItem, OmOrderActionImpl orderAction) {
		if (null != apItem && apItem.isNewItem()) {
			final Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
			equipment.initEquipmentElementWithNPCComponentNode((RuleAuxMethodsInterfaceImpl) apItem, orderAction);
			equipmentsList.add(equipment);
			equipNodeHolder.value = (RuleAuxMethodsInterfaceImpl) apItem;
		}
	}

	/**
	 * With no fulfillment component, the order action's FULFILLMENT_OPTION dynamic attribute is
	 * used. When the offer is known, it is passed through
	 * fetchFulfillmentOptionAccordingToPlanType with the offer's "Plan Type" catalog property. The
	 * item counts as immediate only when the final code equals the IM code.
	 */
	protected boolean isImmediateFO(final ApItem apItem) {
        final ApItem mfulfillmentComponent = EPCDependentServices.getInstance().getFulfillmentComponent(apItem);
        if (null != mfulfillmentComponent) {
            final String attrFulfillmentOption = (String) mfulfillmentComponent.getAttribute("Fulfillment_Options");
            return FulfillmentOptionsTP.IM.getCode().equals(attrFulfillmentOption);
        } else {
          // alternative: fulfillment option stored on the order action
            OmOrderActionImpl orderAction = (OmOrderActionImpl) apItem.getOrderAction();
            String fulfilmentOption = orderAction.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
            final ApItem p_OfferItem = orderAction.getAPITEM_RELVal();
            if(p_OfferItem!=null && p_OfferItem.getOffer()!=null){
                String planType = (String) p_OfferItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
                fulfilmentOption = SapUtils.fetchFulfillmentOptionAccordingToPlanType(fulfilmentOption, planType);
            }
            return FulfillmentOptionsTP.IM.getCode().equals(fulfilmentOption);
        }
    }
	
	/**
	 * Replaces listRuleAuxMethodsInterface with the telephony equipment nodes. It adds one
	 * Equipment for each node that shouldCreateEquipmentElementForCheckAvailability accepts, and
	 * equipNodeHolder ends up with the last node added.
	 */
	protected void populateEquipentListForTelephonyTFI(final ApItem apItem) {
		final EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
		listRuleAuxMethodsInterface = equipmentServices.retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl) apItem);
		if (!listRuleAuxMethodsInterface.isEmpty()) {
			Iterator<RuleAuxMethodsInterface> itrEuipNode = listRuleAuxMethodsInterface.iterator();

			while (itrEuipNode.hasNext()) {
				final RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) itrEuipNode.next();
				if (equipNode != null && equipmentServices.shouldCreateEquipmentElementForCheckAvailability(equipNode)) {
					final Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(equipNode, (OmOrderActionImpl) apItem.getOrderAction());
					equipmentsList.add(equipment);
					equipNodeHolder.value = equipNode;
				}

			}
		}
	}
	
	/**
	 * Same as the telephony variant but uses retrieveEquipmentComponents. Each accepted node
	 * becomes an Equipment bound to the item's order action.
	 */
	protected void populateEquipentListForHandset(final ApItem apItem) {
		final EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
		listRuleAuxMethodsInterface = equipmentServices.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl) apItem);
		if (!listRuleAuxMethodsInterface.isEmpty()) {
			Iterator<RuleAuxMethodsInterface> itrEuipNode = listRuleAuxMethodsInterface.iterator();

			while (itrEuipNode.hasNext()) {
				final RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) itrEuipNode.next();
				if (equipNode != null && equipmentServices.shouldCreateEquipmentElementForCheckAvailability(equipNode)) {
					final Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(equipNode, (OmOrderActionImpl) apItem.getOrderAction());
					equipmentsList.add(equipment);
					equipNodeHolder.value = equipNode;
				}

			}
		}
	}

	/**
	 * True for any channel other than the RI and DL codes, compared ignoring case.
	 */
	private boolean isCheckEquipmentAvailablityFromSAPneeded(final String salesChannel) {
		return !salesChannel.equalsIgnoreCase(SalesChannelImplTP.RI.getCode()) && !salesChannel.equalsIgnoreCase(SalesChannelImplTP.DL.getCode());
	}
	
	/**
	 * Sends equipmentsList together with the activity's order action. Only when execute succeeds
	 * is the response stored and checked; otherwise execute's code is returned unchanged.
	 */
	public ErrorCode callValidateDispatchSeriesService() {
        ErrorCode errorCode = ErrorCode.successCN;
        
        final ValidateDispatchSeriesService validateDispatchSeriesService =  (ValidateDispatchSeriesService) Factory.CreateAnon(ValidateDispatchSeriesService.class);
        final ValidateDispatchSeriesRequest validateDispatchSeriesRequest = (ValidateDispatchSeriesRequest) Factory.CreateAnon(ValidateDispatchSeriesRequest.class);        
        validateDispatchSeriesService.setValidateDispatchSeriesRequest(validateDispatchSeriesRequest);
        validateDispatchSeriesService.setmEquipmentList(this.equipmentsList);
        validateDispatchSeriesService.setmOrderAction((OmOrderActionImpl)this.getorderActionRef());
        errorCode = validateDispatchSeriesService.execute();
        
        if (ErrorCode.successCN == errorCode) {
            validateDispatchSeriesResponse = validateDispatchSeriesService.getValidateDispatchSeriesResponse();
            errorCode = checkValidateDispatchSeriesResponse(validateDispatchSeriesResponse);
        }
        
     
        return errorCode;
    }

    
    /**
     * A null response counts as success. When the operation status is present, each material
     * lacking an equipment type or a serial number pushes one ValidateEqpFailureCN message, so two
     * bad materials give two messages and errorCN.
     */
    protected ErrorCode checkValidateDispatchSeriesResponse(ValidateDispatchSeriesResponse validateDispatchSeriesResponse) {
        ErrorCode errorCode = ErrorCode.successCN;
        if (validateDispatchSeriesResponse == null) {
            if(_log.canLogError()){
                _log.error("===> Enter NegotiateFilfillmentOptionAndReturnMethodActivity ==> checkValidateDispatchSeriesResponse ==> Response from external System is null ");
            }
            return errorCode;
        }
        // validate equipment type attr
        MaterialResponse materialResponse = null;
        if (validateDispatchSeriesResponse.getListMaterialsX11() != null && validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11() != null) {
            for(int i= 0 ; i< validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11().length;i++){
                materialResponse = validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11(i);
                if ((validateDispatchSeriesResponse.getOperationStatusX11() != null) && (materialResponse.getEquipmentTypeX11() == null || materialResponse.getSerialNumberX11() == null)) {
                    IlMessage msg = null;                    
                    msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
                    IlSession.getSession().getMessageStack().push(msg);
                    errorCode =  ErrorCode.errorCN;
                }
        }
        }
        
        return errorCode;
    }


	
	/**
	 * True lets save go ahead with callReserveEquipmentSAP. That requires the order's SAP_BEHAVIOR
	 * to be something other than "DAC" and the equipment not to be privately owned.
	 */
	private boolean isToSkipReserveEquipment(){
		final OmOrderImpl order = (OmOrderImpl) getorderActionRef().getorder();
		String sapBehavior =order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR);
		return !sapBehavior.equals("DAC") && !isPrivatelyOwnedEquipment();		
	}
	
   public boolean isPrivatelyOwnedEquipment() {
	   OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
	   return UtilsImpl.getInstance().isOwnedEquipment(omOrderActionImpl);
    }
	/**
	 * Unlike the in-memory setCancelAllowedVal used in save, this writes HE through the data
	 * manager for every synchronized order action.
	 */
	protected void markAllOrderActionsAsHeavyCancel() {
		final List<OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
		for (OmOrderAction orderAction : syncronisedOAs) {
			((OmOrderActionImpl) orderAction).updateCancelAllowedUsingDataManager(CancelAllowedTP.HE);
		}

	}
	
	/**
	 * True when at least one entry has a selected fulfillment option other than the TECH code.
	 * Entries without option sets, such as return-method entries, are ignored.
	 */
	private boolean isToCallReserverEquipment(){
	    boolean isToCall = false;
	    for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
	        if(null != nformDetails.getFulfillmentOptions() 
	                && !Utils.isNullOrEmpty(nformDetails.getFulfillmentOptions().getSelectedOption())
	                && !FulfillmentOptionsTP.TECH.getCode().equals(nformDetails.getFulfillmentOptions().getSelectedOption())){
	            isToCall = true;
	       }
	    }
        return isToCall;
	    
	}
    /**
     * Added components need a selected option. An IM selection also needs a serial number, unless
     * the activity's order action is a stand-alone provide flow. Other entries need a selected
     * return method only when a return-method set exists. The first failing entry ends the check
     * with false.
     */
    protected boolean validateScreenInput(){
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(nformDetails.isAddedComp()){
                if(Utils.isNullOrEmpty(nformDetails.getFulfillmentOptions().getSelectedOption())){
                    return false;
                }else if(FulfillmentOptionsTP.IM.getCode().equals(nformDetails.getFulfillmentOptions().getSelectedOption()) && !ActivityServicesImpl.getInst().isStandAloneProvideFlow(getOrderAction().getAPITEM_RELVal())){
                    if(Utils.isNullOrEmpty(nformDetails.getFulfillmentOptions().getSerialNumber()))
                        return false;
                }
            }else{
            	if(null != nformDetails.getReturnMethods()) 
            		if(Utils.isNullOrEmpty(nformDetails.getReturnMethods().getSelectedOption())){
            			return false;
            		}	
            }
        }
        
        return true;
    }

    /**
     * Empty identifiers are left as they are. Only non-empty ones are trimmed and written back.
     */
    protected void trimAndUpdateSerialNumber(){
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(null != nformDetails.getEquipmentDetails()){
                String serialNumber = nformDetails.getEquipmentDetails().getMEquipmentIdentifier();
                if(Utils.isNotEmpty(serialNumber)){
                    serialNumber = serialNumber.trim();
                    nformDetails.getEquipmentDetails().setMEquipmentIdentifier(serialNumber);
                }
            }
        }

    }
    
    /**
     * An empty reason id is written as an empty string rather than left unset.
     */
    protected void copyReasonCodeOnEquipment(NFORMDetails nformDetails) {
        if(Utils.isNotEmpty((nformDetails.getOrderAction()).
                getReasonIdVal())){
            nformDetails.getEquipmentDetails().setMReasonCode((nformDetails.getOrderAction()).
                    getReasonIdVal());
        } else {
            nformDetails.getEquipmentDetails().setMReasonCode("");
        }
    }

    /**
     * Kit handling applies only to added components with IM selected on a prepaid offer. Within
     * those, only SIM card items whose entered ICCID differs from the stored one are handled; a
     * null or unchanged ICCID needs nothing. mKitSet spans the whole loop, so a multi-line kit id
     * used by two entries fails on the second.
     */
    protected ErrorCode handlePrepaid(){
        Set mKitSet = null;
		for(NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()){
          	boolean isPrepaidFlow = ((ApTechImpl)nformDetails.getOrderAction().getAPITEM_RELVal()).isOfferPrepaid();
        	OmOrderActionImpl orderAction = nformDetails.getOrderAction();
        	String customerType = ((ApTechImpl)orderAction.getAPITEM_RELVal()).getCustomerType();
        	// For prepaid offers of prepaid customers the first quotation flag is reset
        	if(isPrepaidFlow && customerType.equals("PRE")) {
        		 // Runs for every entry, including those not added or without IM, and a missing
        		 // attribute is skipped.
        		 final DynOrderingAtr isFirstQuotationAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_FIRST_QUOTATION);
        		 if(isFirstQuotationAtr != null){
        			 isFirstQuotationAtr.setAtrValue("N");
        		 }
        	}
          	// getFulfillmentOptions is read only when the entry is an added component, where
          	// updateFulfillmentOptions attached an option set.
          	if(nformDetails.isAddedComp() && FulfillmentOptionsTP.IM.getCode().equals(nformDetails.getFulfillmentOptions().getSelectedOption())){

              boolean isPrepaid = ((ApTechImpl)nformDetails.getOrderAction().getAPITEM_RELVal()).isOfferPrepaid();

              if(!isPrepaid){
                  continue;
              }
               // Subclass hook. Any non-success code stops the whole method with that code.
               ErrorCode status= handlePrepaidAffiliate(nformDetails);
               if(status != ErrorCode.successCN){
                   return status;
               }
              // The current version of the item is needed. A failed lookup returns errorCN, and
              // getItemForNFORMDetails has already logged it.
              ApItem item = getItemForNFORMDetails(nformDetails);
              if(null == item){
                  return ErrorCode.errorCN;
              }
              if(EPCDependentServices.getInstance().isItemSimCardComponent(item)){


                  OmOrderActionImpl oa = nformDetails.getOrderAction();
                  String iccid = nformDetails.getFulfillmentOptions().getSerialNumber();
                  if( null != iccid){
                      iccid = iccid.trim();
                  }
                  // The stored ICCID is compared with the entered, trimmed one. Only a change
                  // triggers the kit switch below.
                  String iccidDB = (String)item.getAttribute("ICCID");

                  if(iccid != null && !iccid.equals(iccidDB)){
                      AnyObjectHolder oMsgHolder = new AnyObjectHolder();
                      PrepaidKitInfo prepaidInfoDB =null;
                      // The kit tied to the previously stored ICCID is moved from INP back to PRA
                      // before the new kit is claimed. A kit in any other status is left as it is.
                      prepaidInfoDB =  PrepaidKitInfo.findPreActivateKitByICCID(iccidDB, true, oa.getOrderUnitIdVal(), oMsgHolder);
                      if (prepaidInfoDB != null && PreActivationPrepaidStatusTP.INP == prepaidInfoDB.getStatus() ){
                          prepaidInfoDB.setStatus(PreActivationPrepaidStatusTP.PRA);
                      }              


                      AnyObjectHolder oMsgHolder1 = new AnyObjectHolder();
                      PrepaidKitInfo prepaidInfo =  PrepaidKitInfo.findPreActivateKitByICCID(iccid, true, oa.getOrderUnitIdVal(), oMsgHolder1);
                      String equipmentSerialNumber = getRelatedEquipmentSerialNumber(nformDetails);
                      // A failed lookup that returned a message stops with that message. A lookup
                      // that found nothing without a message is an error only for multi-line
                      // offers, through error 4000175. Otherwise the non-kit branch below handles
                      // the serial.
                      if(prepaidInfo == null && oMsgHolder1.value != null ) { 
                          IlSession.getSession().getMessageStack().push( (IlMessage)oMsgHolder1.value);
                          return ErrorCode.errorCN;
                      }       

                      if(prepaidInfo == null && isMultiLineOffer()) {
                    	  List msgs = new ArrayList<String>();
                          msgs.add(nformDetails.getOrderActionId());
                          ErrorhandlerHelper.createAndLogException(4000175, msgs,
                                  IlSession.getSession().getActivityVal());
                          return ErrorCode.errorCN;
                      }

                      if(prepaidInfo != null){

                          // Subclass hook that validates the kit against the order action type
                          // before anything is written.
                          ErrorCode errCode = validatePreactivatedKitHook(prepaidInfo, nformDetails.getOrderActionType());
                          if(errCode!=ErrorCode.successCN){
                              return errCode;
                          }


                          oa.addDynAtrToContainer(OmDYNAtrNameImplTP.PREACTIVATED_KIT_MSISDN, prepaidInfo.getMSISDN());
                          // GEN_EQUIPMENT is looked up on the SIM item's parent, and its ownership
                          // drives the three checks below. A kit with equipment cannot go with
                          // private equipment. A SIM-only kit with non-private equipment needs an
                          // equipment serial. A kit with equipment needs that serial to equal the
                          // kit IMEI.
                          ApItem equipment = (ApItem)((ApTechImpl)item.getParent()).getComponentByCaption("GEN_EQUIPMENT");
                          boolean isPrivateOwned = EPCDependentServices.getInstance().isItemPrivateOwnedEquipment(equipment);
                          if(!prepaidInfo.isSimOnly() && isPrivateOwned) {
                              IlMessage msg = new IlMessage(MsgImpl.KitAlreadyContainsEquipmentCN,nformDetails.getOrderActionId());
                              return handleErrorMessage(msg);
                          }

                          if(prepaidInfo.isSimOnly() && !isPrivateOwned && UtilsImpl.getInstance().isEmpty(equipmentSerialNumber)) {
                              IlMessage msg = new IlMessage(MsgImpl.MissingICCIDCN,nformDetails.getOrderActionId());
                              return handleErrorMessage(msg);
                          }
                          if(!prepaidInfo.isSimOnly() && !UtilsImpl.getInstance().isEmpty(equipmentSerialNumber) && !prepaidInfo.getIMEI().equals(equipmentSerialNumber)) {
                              IlMessage msg = new IlMessage(MsgImpl.IMEIMismatchCN,nformDetails.getOrderActionId());
                              return handleErrorMessage(msg);

                          }
                          //prepaid validation
                          ErrorCode validationStatus = prepaidInfo.handlePrepaidValidation(item, equipment);
                          // Each failing check returns at once, so later entries are not processed
                          // and nothing further is written for this one.
                          if(validationStatus != ErrorCode.successCN){
                              return validationStatus;
                          }

                          // multi-line kits must not be used twice
                    	  if(isMultiLineOffer()) {
                          // The set is created lazily on the first multi-line kit. The kit id is
                          // added only after handlePrepaidMKitValidation accepts it against the
                          // ids collected from earlier entries.
                          if (mKitSet == null) {
							mKitSet = new HashSet();
                          }
                          validationStatus = prepaidInfo.handlePrepaidMKitValidation(mKitSet);
                          if (validationStatus != ErrorCode.successCN) {
  							return validationStatus;
                          }
                          mKitSet.add(prepaidInfo.getKitID());
                    	  }




                          // The item context gets this order action first. An upgrade-equipment
                          // replace offer then stores the kit MSISDN as
                          // NEW_MSISDN_UPGRADE_EQUIPMENT; otherwise the MSISDN goes onto the main
                          // item only when isUpdateMSISDNRequired allows it.
                          ApContext apCtx =  ApContext.getContext(item);
                          apCtx.setorderAction(oa);
                          if(ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer(oa)){
                                  oa.addDynAtrToContainer(OmDYNAtrNameImplTP.NEW_MSISDN_UPGRADE_EQUIPMENT, prepaidInfo.getMSISDN());
                              }else if(isUpdateMSISDNRequired(nformDetails)){
                        		  item.getMainItem().setAttribute("MSISDN", prepaidInfo.getMSISDN());
	                      }
                          if(!prepaidInfo.isSimOnly() && !isPrivateOwned) {
                              equipment.setAttribute("IMEI", prepaidInfo.getIMEI());
                          }
                          // Claims the kit by setting status INP with the sale order and order
                          // action ids. This is the counterpart of the PRA reset done for the
                          // previous kit above.
                          prepaidInfo.setStatus(PreActivationPrepaidStatusTP.INP);
                          prepaidInfo.setSaleOrderActionID(nformDetails.getOrderActionId());
                          prepaidInfo.setSaleOrderID(nformDetails.getOrderId());
                      } else {
                          // Without a kit, an equipment serial is mandatory, and its absence
                          // pushes IMEIMissingCN.
                          if( UtilsImpl.getInstance().isEmpty(equipmentSerialNumber)) {
                              IlMessage msg = new IlMessage(MsgImpl.IMEIMissingCN,nformDetails.getOrderActionId());
                              return handleErrorMessage(msg);
                          }
                          // A provide prepaid reserves a new MSISDN only when the main item has
                          // none or "unknown". checkNullMSISDN then decides whether an empty
                          // reservation result is an error.
                          if(ActivityServicesImpl.getInst().isProvidePrepaid(oa) ){
                              _log.info("NegotiateFulfillmentOptionsAndReturnMethodsActivity.handlePrepaid - calling reserveAndGetNewMSISDN for providePrepaid");
                              ApTechImpl mainItem = (ApTechImpl) oa.getAPITEM_RELVal();
                              if(mainItem != null) {
                                  String msisdn = (String) mainItem.getAttribute("MSISDN");
                                  if(Utils.isNullOrEmpty(msisdn)||"unknown".equals(msisdn)) {
                                  	msisdn = ActivityServicesImpl.getInst().reserveAndGetNewMSISDN(item.getOrderActionVal());
                                      if(mainItem != null)
                                      	mainItem.setAttribute("MSISDN", msisdn);
                                      status = ActivityServicesImpl.getInst().checkNullMSISDN(oa, msisdn);
                                      if(status!= ErrorCode.successCN){
                                          return status;
                                      }      		
                                  }
                                  
                              }
                          }else if(ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer(oa)){
                              // An upgrade-equipment replace offer always reserves a new MSISDN
                              // from the main item's order action and stores it as a dynamic
                              // attribute. The current MSISDN is left on the item.
                              String msisdn = ActivityServicesImpl.getInst().reserveAndGetNewMSISDN(item.getMainItem().getOrderActionVal());
                              oa.addDynAtrToContainer(OmDYNAtrNameImplTP.NEW_MSISDN_UPGRADE_EQUIPMENT, msisdn);
                              status = ActivityServicesImpl.getInst().checkNullMSISDN(oa, msisdn);
                              if(status!= ErrorCode.successCN){
                                  return status;
                              }
                          }

                      }
                  }
              }
          } //if bracket
      }//for bracket
      return ErrorCode.successCN;
  }
    /**
     * Hook for subclasses; the base version accepts every entry.
     */
    protected ErrorCode handlePrepaidAffiliate(NFORMDetails iNformDetails) {       
		return ErrorCode.successCN;
	}
    
    /**
     * False for order actions that are part of a replace offer, so handlePrepaid leaves their main
     * item's MSISDN untouched.
     */
    protected boolean isUpdateMSISDNRequired(NFORMDetails nFOARMDetails){
    	return !nFOARMDetails.getOrderAction().isPartOfReplaceOffer();
	}
	// Prepaid Device - prepaid validation hook
    protected ErrorCode validatePreactivatedKitHook(final PrepaidKitInfo iPreKitObj, final ActionTypeTP.ActionType orderActionType) {
        return ErrorCode.successCN;
    }
    /**
     * Pushes the given message on the session stack and returns errorCN, so callers can return it
     * directly.
     */
    protected ErrorCode  handleErrorMessage(final IlMessage iMsg) {
        IlSession.getSession().getMessageStack().push(iMsg);
        return ErrorCode.errorCN;
    }
    
    /**
     * Returns the serial number of the first entry with the same order action id that has
     * fulfillment options, or null when there is none.
     */
    private String getRelatedEquipmentSerialNumber(NFORMDetails iNformDetails) {
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(iNformDetails.getOrderActionId().equals(nformDetails.getOrderActionId())){
                if(null != nformDetails.getFulfillmentOptions()){
                    if(iNformDetails.getEquipmentDetails().getMEquipmentType().equals(iNformDetails.getEquipmentDetails().getMEquipmentType())){
                        return nformDetails.getFulfillmentOptions().getSerialNumber();
                    }
                }
           }
        }
        return null;
    }

    /**
     * Fetches the latest version of the item by passing the maximum date. It returns null rather
     * than throwing when the lookup reports an error.
     */
    protected ApItem getItemForNFORMDetails(final NFORMDetails nformDetails) {
        final ErrorCodeHolder oStatus = new ErrorCodeHolder();
        final ApItem item = (ApItem) ApController.getItemByDate(nformDetails.getApId(), DateTime.getMaxTime(), oStatus);
        if (oStatus.value != ErrorCode.successCN) {
            _log.error("Unable to find the Item with APID = " + nformDetails.getApId());
            return null;
        }
        return item;
    }
    
    /**
     * Reserves the newly added SIMs of the synchronized order actions in one resource call, then
     * reads their details back onto the items. Status flows through the migrate hook, the
     * reservation and the details call. Any errorCN ends with pushResourceInvalidMessage rewriting
     * the session messages.
     */
    protected ErrorCode handleSIMComponents(){
        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.handleSIMComponents ===>");
        ErrorCode status =ErrorCode.successCN;
        ErrorCode migratedStatus = null;
        final List<OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
        // The filter uses mFulfillmentOptionwithOA. While that map is empty, every synchronized
        // order action is kept.
        List<OmOrderAction> syncronisedOAsFiltered = filterOrderActionsByFulfillmentOption(syncronisedOAs);
        //Update DynAtrIs_Sim_Reserved, if SIM exists in preactivated state
        List<ApItem> simComponentList = EPCDependentServices.getInstance().getNewlyAddedSimComponentList(syncronisedOAsFiltered);
        for (ApItem simComponent : simComponentList) {
            String iccid = (String)simComponent.getAttribute("ICCID");
            // A prepaid SIM that is already preactivated is marked reserved in the database, so
            // updateMapForHandleResources leaves it out of the reservation call.
            if(((ApTechImpl)simComponent).isOfferPrepaid() && PrepaidKitInfo.isSimPreactivated(iccid)){
                ((OmOrderActionImpl)simComponent.getOrderActionVal()).
                        updateDynamicAttributeInDB(OmDYNAtrNameImplTP.IS_SIM_RESERVED, true);
            }
        }
        if (!simComponentList.isEmpty()) {
            migratedStatus = handleSIMComponentsForMigrateHook(simComponentList);            
            // All SIMs are reserved in the pool found for the first SIM in the list.
            final String poolId =  SRMUtilsImpl.getInstance().retrievePoolIdByApItem((ApTechImpl)simComponentList.get(0));
            Map<OmOrderAction, DispResource> oAResourceMap = EPCDependentServices.getInstance().convertToDispResourceWithPoolId(simComponentList, ResourceActivityNameTP.RS, poolId);
            for(Map.Entry<OmOrderAction, DispResource> oa : oAResourceMap.entrySet()) {
                if(oa != null) {
                    DispResource d = oa.getValue();
                    if(null!=d && null!=d.getvalue() ) {
                        _log.info("Defect7255: OA:" + oa.getKey().getOrderUnitIdVal()+";ICCID:"+d.getvalue());
                    }
                }
            }
            // A failing migrate hook skips the reservation call and yields errorCN.
            if(migratedStatus == ErrorCode.successCN){ 
                _log.error("Calling callHandleResourcesService for migragted SIM ");
                status = callHandleResourcesService(oAResourceMap, false); 
            } else {
                status = ErrorCode.errorCN;
            }
            // After a successful reservation, every order action in the map is marked reserved,
            // including those filtered out as already reserved. The details call then fills the
            // SIM attributes.
            if (status == ErrorCode.successCN) {
                for (OmOrderAction oa : oAResourceMap.keySet()) {
                    ((OmOrderActionImpl) oa).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.IS_SIM_RESERVED, true);
                }
                // call service - GetResourceDetails
                status = callGetResourceDetailsService(oAResourceMap, simComponentList, mNFORMInfo);
            }
            if(status == ErrorCode.errorCN)
            {
                pushResourceInvalidMessage(status);
            }
        } else {
            if (_log.canLogError()) {
                _log.error("Sim component not found");
            }
        }
        _log.debug("<== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity.handleSIMComponents : Status " + status.getValue());
        return status;
        
    }
    
    /**
     * Scans the session stack for messages with id 1000661 whose tokenized third parameter marks
     * an invalid SIM. It builds a message naming the SIM, the pool id when a fourth token exists,
     * and the matching order action. If several match, the last one wins; with none, message
     * 1000356 is used. The stack is then flushed and cleared so only this message remains.
     */
    private void pushResourceInvalidMessage(ErrorCode status) {
        if(status != ErrorCode.successCN){
			IlMessage reserveFailedMsg = null;
		    IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
		    
		    List messages = messageStack.getMessages();
		    Iterator itr = messages.iterator();
		    while(itr.hasNext()) {
				IlMessage ilMessage = (IlMessage)itr.next();
				if(isConnectorExceptionMessage(ilMessage)){
					List<String> parametersList = getParametersInMessage(ilMessage);
				    if(isSimInvalidinSRM(parametersList)){
						// For example, tokens [RM7-000001, SIM, 12345, 7] give SIM 12345 and pool
						// 7, so the pool-id message variant is built.
						String simNum = parametersList.get(2);
						if(parametersList.size()>NUM_PARAM_CONNECTOR){
							String poolId = parametersList.get(NUM_PARAM_CONNECTOR);
							reserveFailedMsg =  new IlMessage(MsgImpl.ValidateEqpSimFailurePoolIdCN,simNum,poolId,getOAFromNFORMDetailsBySerialNumber(simNum));
						}else reserveFailedMsg =  new IlMessage(MsgImpl.ValidateEqpSimFailureCN,simNum,getOAFromNFORMDetailsBySerialNumber(simNum));
					}
				}
		    }	
			if( reserveFailedMsg ==null)
			    reserveFailedMsg = new IlMessage(1000356);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			//clean the message stack 
	        IlSession.getSession().getMessageStack().clear();
	        //add our error message
	        IlSession.getSession().getMessageStack().push(reserveFailedMsg);
		}
	}
	/**
	 * Matches exactly three tokens starting with RM1-000055 and SIM, or exactly four starting with
	 * RM7-000001 and SIM. Any other count or code is not a SIM failure, so [RM1-000055, SIM,
	 * 12345, 7] returns false.
	 */
	private boolean isSimInvalidinSRM(List<String> parametersList) {
		boolean isSimInvalid = false;
		
	    if(parametersList!=null && parametersList.size()==NUM_PARAM_CONNECTOR 
	           && "RM1-000055".equals(parametersList.get(0)) 
	         && "SIM".equals(parametersList.get(1)))
	         isSimInvalid =true; 
     if(parametersList!=null && parametersList.size()==(NUM_PARAM_CONNECTOR+1) 
             && "RM7-000001".equals(parametersList.get(0)) 
           && "SIM".equals(parametersList.get(1)))
           isSimInvalid =true; 
	    return isSimInvalid;
	  }
	/**
	 * Recognizes the connector message by its id alone, without looking at its parameters.
	 */
	private boolean isConnectorExceptionMessage(IlMessage ilMessage) {
		return ilMessage.getMsgId() == 1000661;
	}
	
	/**
	 * Tokenizes the third message parameter. An RM code such as RM1- or RM7- is matched whole because that
	 * alternative is tried first at each position; otherwise the literal SIM and any digit run
	 * become tokens. E.g. "RM1-000055 SIM 12345 pool 7" gives [RM1-000055, SIM, 12345, 7].
	 */
	protected List<String> getParametersInMessage(IlMessage ilMessage) {
	
	 String message = (String) ilMessage.getMsgParam().get(2);
	 String substr = null;
	 final Pattern pattern = Pattern.compile("(RM\\d-\\d*)|SIM|\\d+");
	 final Matcher matcher = pattern.matcher(message);
	 List<String> list = new ArrayList<String>();
	 while (matcher.find()) {
		 substr = matcher.group();
		 list.add(substr);
	 }
	    return list;
	  
	  }
		
	/**
	 * True when any added component selected the IM code. save uses it to decide whether
	 * handleSIMComponents runs at all.
	 */
	protected boolean isHandleSIMComponentsRequired(){
        boolean isHandleSIMComponentsRequired = false;
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(nformDetails.isAddedComp() && FulfillmentOptionsTP.IM.getCode().equals(
                    nformDetails.getFulfillmentOptions().getSelectedOption())){
                isHandleSIMComponentsRequired = true;
                break;
                }
            }
        return isHandleSIMComponentsRequired;
        }
    
    /**
     * No activity-specific SDO class. The shared SDO class below is the one exposed.
     */
    public Class getSdoClass() { 
    	return null; 
    }

    public Class getSharedSdoClass() { 
    	return NegotiateFulFillmentOptionsAndReturnMethodsSDO.class; 
    } 
    
    /**
     * Collects all selections into per-target maps first, then writes them in a fixed order.
     * Wireline keys are two-element lists [orderAction, item], and ArrayList equality is by
     * content, so two entries with the same order action and item collapse into one key and the
     * later value wins. Non-wireline entries get an empty list as key.
     */
    protected void doAttributeSave(final List<NFORMDetails> nformDetailsList) {
        Map<OmOrderActionImpl, String> foMap = new HashMap<OmOrderActionImpl, String>();
        Map<OmOrderActionImpl, String> rmMap = new HashMap<OmOrderActionImpl, String>();
        //Wireline return methods, keyed by order action and item
        Map<ArrayList<Object>, String> rmMapWireline = new HashMap<ArrayList<Object>, String>();
        Map<ArrayList<Object>, String> serviceNumberMap = new HashMap<ArrayList<Object>, String>();
        Map<ArrayList<Object>, String> wirelineFOMap = new HashMap<ArrayList<Object>, String>();
       // ds-rs decommission starts
        Map<OmOrderActionImpl,ArrayList<Boolean>> technicianForCease = new HashMap<OmOrderActionImpl,ArrayList<Boolean>>();
        
        ErrorCode status = ErrorCode.successCN;
        final ErrorCodeHolder oStatus = new ErrorCodeHolder();
        oStatus.value = status;
        Boolean isReturnTechnicianSelected = false;
        Boolean isReturnOtherOptionSelected = false;
        
        for (NFORMDetails nformDetails : nformDetailsList) {
        	 // Each order action starts as [technician selected, other selected], both false.
        	 // setReturnStatusForWireline flips them in the second loop.
        	 ArrayList<Boolean> selectedOption= new ArrayList<Boolean>();
     		 
        	 selectedOption.add(isReturnTechnicianSelected);
        	 selectedOption.add(isReturnOtherOptionSelected);
        	 
        	 OmOrderActionImpl orderAction = nformDetails.getOrderAction();
          	 technicianForCease.put(orderAction,selectedOption);
        }
     // ds-rs decommission stops
        
        for (NFORMDetails nformDetails : nformDetailsList) {
            NFORMOptionDetails fulfillmentOptions = nformDetails.getFulfillmentOptions();
            OmOrderActionImpl orderAction = nformDetails.getOrderAction();            
            ApTechImpl apItem = (ApTechImpl)ApController.getItemByOA(nformDetails.getApId(), orderAction, oStatus);
            ArrayList<Object> array = new ArrayList<Object>();
            if(orderAction.isWirelineServiceType()){
            	array.add(orderAction);
            	array.add(apItem);
            }
            if(null != fulfillmentOptions){
                // Only the first entry of a wireless or stand-alone provide order action fills
                // foMap. Every other entry, including later ones of the same order action, goes to
                // wirelineFOMap per order action and item. TV entries also record the serial
                // number and smart card id joined by "_".
                if(!foMap.containsKey(orderAction) && (orderAction.isWireless() || ActivityServicesImpl.getInst().isStandAloneProvideFlow(orderAction.getAPITEM_RELVal()))){
                    foMap.put(orderAction,fulfillmentOptions.getSelectedOption());
                }else{
                	// handles all wired articles in a wired offer
                	if(!serviceNumberMap.containsKey(orderAction) && orderAction.isTV()){
                		serviceNumberMap.put(array,fulfillmentOptions.getSerialNumber()+"_"+fulfillmentOptions.getSmartCardID());
                	}
                	wirelineFOMap.put(array,fulfillmentOptions.getSelectedOption());               	 
                }
           }
            
            NFORMOptionDetails returnMethods = nformDetails.getReturnMethods();
            if(null != returnMethods){
            	// Wireline return methods are kept per order action and item and also update the
            	// technician flags. rmMap below still receives the first entry of every order
            	// action.
            	if(orderAction.isWirelineServiceType()){
              		rmMapWireline.put(array,returnMethods.getSelectedOption());
              		
              		// ds-rs decommission starts
              		setReturnStatusForWireline(technicianForCease, orderAction,
					returnMethods);
              		//ds-rs decommission ends
              	}
                if(!rmMap.containsKey(orderAction)){
                    rmMap.put(orderAction,returnMethods.getSelectedOption());
                }
           }// if bracket
        } // for bracket
        
        // Switching IS or CO components to TECH comes first. saveFulfillmentOptionForWireline then
        // writes each wireline entry's own selection on its item, which can replace that TECH
        // value.
        saveTechInDBForWireline(nformDetailsList);
        saveFulfillmentOption(foMap); 
        saveFulfillmentOptionForWireline(wirelineFOMap);
        saveReturnMethod(rmMap);
        saveReturnMethodForWireline(rmMapWireline);
        saveSerialNumberForWireline(serviceNumberMap);
        // ds-rs decommission
        saveWirelineCeaseEquipmentReturnStatus(technicianForCease);
        
        
    } // end doAttributeSave method
    
    /**
     * Calls updateWirelessOrdersInDB for the first wireline entry with "TECH" selected. Later TECH
     * entries call it again only while no component has been changed yet.
     */
    private void saveTechInDBForWireline(List<NFORMDetails> nformDetailsList) {
    	Boolean isTechUpdatedAlready = false;
		for (NFORMDetails nformDetails : nformDetailsList) {
			final NFORMOptionDetails fulfillmentOptions = nformDetails.getFulfillmentOptions();
			final OmOrderActionImpl orderAction = nformDetails.getOrderAction();
			final String OrderID = nformDetails.getOrderId();
			
			if (orderAction.isWirelineServiceType() && fulfillmentOptions!=null &&( "TECH".equals(fulfillmentOptions.getSelectedOption())) && !isTechUpdatedAlready) {
				isTechUpdatedAlready = updateWirelessOrdersInDB(OrderID, nformDetails, isTechUpdatedAlready);
			}
		}

	}

	/**
	 * For all wireline order actions of the order, components with IS or CO are updated to TECH.
	 */
	private static Boolean updateWirelessOrdersInDB(final String orderID, NFORMDetails nformDetails,
			Boolean isTechUpdatedAlready) {
		// Returns true once any component changed, otherwise the value passed in. Components
		// already on TECH, or without the attribute, are left alone.
		List<OmOrderAction> orderActionList = OmOrderAction.getOrderActionByOrderId(nformDetails.getOrderId());
		for(OmOrderAction oa : orderActionList){
			if(((OmOrderActionImpl)oa).isWirelineServiceType()){
				ApItem mainItem = oa.getAPITEM_RELVal();
				List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
				for(ApTechImpl component : componentList){			
					if(component.getItemAttribute("Fulfillment_Options")!=null && 
							!"TECH".equals(component.getItemAttribute("Fulfillment_Options").getAtrVal())){
						if(checkIfCoOrIS(component)){
							component.setAttribute("Fulfillment_Options","TECH");
							isTechUpdatedAlready = true;
						}
					}

				}
			}	
		}
		return isTechUpdatedAlready;
	}

	private static boolean checkIfCoOrIS(ApTechImpl component) {
		return "IS".equals(component.getItemAttribute("Fulfillment_Options").getAtrVal())
				|| "CO".equals(component.getItemAttribute("Fulfillment_Options").getAtrVal());
	}

	// ds-rs decommission starts
	private void setReturnStatusForWireline(final Map<OmOrderActionImpl, ArrayList<Boolean>> technicianForCease,
			final OmOrderActionImpl orderAction, final NFORMOptionDetails returnMethods) {
		// Index 0 records a TECH return method and index 1 any other one. The list is changed in
		// place, so the put only stores the same reference again.
		if (returnMethods.getSelectedOption().equals(ReturnMethodTP.TECH.getCode())) {
			ArrayList<Boolean> selectedOption = technicianForCease.get(orderAction);
			selectedOption.set(0, true);
			technicianForCease.put(orderAction, selectedOption);
		} else {
			ArrayList<Boolean> selectedOption = technicianForCease.get(orderAction);
			selectedOption.set(1, true);
			technicianForCease.put(orderAction, selectedOption);
		}
	}
	// ds-rs decommission ends
    private void  saveSerialNumberForWireline( Map<ArrayList<Object>, String> serviceNumberMap){
    	Set<ArrayList<Object>> listOaAndApItem = serviceNumberMap.keySet();
		for(ArrayList<Object> pairOaAndApItem: listOaAndApItem){
			for(Object oaOrApItem: pairOaAndApItem)
			{
				final String stbSerialNumber = serviceNumberMap.get(pairOaAndApItem).split("_")[0];
				final String smartCardId = serviceNumberMap.get(pairOaAndApItem).split("_")[1];
				if(oaOrApItem instanceof ApTechImpl){
					((ApTechImpl) oaOrApItem).setAttribute("STB_Serial_Number",stbSerialNumber);
					((ApTechImpl)oaOrApItem).setAttribute("Smart_Card_ID",smartCardId);
				}else if( oaOrApItem instanceof OmOrderActionImpl)	{
				     ((OmOrderActionImpl)oaOrApItem).addDynAtrToContainer(OmDYNAtrNameImplTP.SMART_CARD_ID,
							smartCardId);
					((OmOrderActionImpl) oaOrApItem).addDynAtrToContainer(OmDYNAtrNameImplTP.STB_SERIAL_NUMBER, stbSerialNumber);
				  }
				 
			 	}
			
			}
	}
	
    /**
     * DAM method to save the selected fulfillment option to the desired attribute
     * @param foMap 
     */
    protected void saveFulfillmentOption(final Map<OmOrderActionImpl, String> foMap) {
        // The option is written twice: on the FORM component when one exists, and in every case as
        // FULFILLMENT_OPTION on the order action. isImmediateFO falls back to that order action
        // attribute.
        final Set<OmOrderActionImpl> orderActionIds = foMap.keySet();
        for (OmOrderActionImpl orderAction : orderActionIds) {
            final ApItem formComp = EPCDependentServices.getInstance().getFORMComponent(orderAction);
            if(null != formComp){
                formComp.setAttribute("Fulfillment_Options", foMap.get(orderAction));
            }
            //also stored as dynamic attribute on the order action
            orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.FULFILLMENT_OPTION, foMap.get(orderAction));
        }
    }
    
    /**
     * Each item gets its own selection as Fulfillment_Options. The order action gets one
     * FULFILLMENT_OPTION string of "APId:option" pairs joined by ";". For example, items 101 and
     * 102 choosing IS and TECH give "101:IS;102:TECH", in HashMap iteration order.
     */
    protected void saveFulfillmentOptionForWireline(final Map<ArrayList<Object>, String> wirelineFOMap) {
    	Map<OmOrderActionImpl,String> foMapForWRLN = new HashMap<OmOrderActionImpl,String>();
    	String foForWirelineString ;
    	Set<ArrayList<Object>> listOaAndApItem = wirelineFOMap.keySet();
		for(ArrayList<Object> pairOaAndApItem: listOaAndApItem){
			for(Object oaOrApItem: pairOaAndApItem)
			{
				if(oaOrApItem instanceof OmOrderActionImpl){
					foForWirelineString = getDataToSaveInFormat(pairOaAndApItem, wirelineFOMap, oaOrApItem);
					if(!foMapForWRLN.containsKey(oaOrApItem)){
						foMapForWRLN.put((OmOrderActionImpl) oaOrApItem, foForWirelineString);
					}else{
						final String prevFO = foMapForWRLN.get((OmOrderActionImpl) oaOrApItem);
						foMapForWRLN.put((OmOrderActionImpl) oaOrApItem, prevFO+";"+foForWirelineString);
					}
				}else if(oaOrApItem instanceof ApTechImpl){
					((ApTechImpl) oaOrApItem).setAttribute("Fulfillment_Options", wirelineFOMap.get(pairOaAndApItem));
				}
			}
		}
		if(!foMapForWRLN.isEmpty()){
			for(OmOrderActionImpl orderAction : foMapForWRLN.keySet()){
			orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.FULFILLMENT_OPTION, foMapForWRLN.get(orderAction));
			}
		}
    }

	/**
	 * Reads the item from position 1 of the key list. A key without an ApTechImpl there yields
	 * null, and that null is then joined into the stored string.
	 */
	protected String getDataToSaveInFormat(ArrayList<Object> pairOaAndApItem,
			final Map<ArrayList<Object>, String> wirelineFORMMap, Object oaOrApItem) {
		Object apItem = pairOaAndApItem.get(1);
		String foForWirelineString = null;
		if(apItem instanceof ApTechImpl){
			foForWirelineString = ((ApTechImpl) apItem).getAPId()+":"
					+ wirelineFORMMap.get(pairOaAndApItem);
		}
		return foForWirelineString;
	}
    
    /**
     * Same pairing as saveFulfillmentOptionForWireline: Return_Method is written on each item, and
     * the joined "APId:method" string is written as RETURN_METHOD on the order action.
     */
    protected void saveReturnMethodForWireline(final Map<ArrayList<Object>, String> rmMap){
		Set<ArrayList<Object>> listOaAndApItem = rmMap.keySet();
		Map<OmOrderActionImpl,String> rmMapForWRLN = new HashMap<OmOrderActionImpl,String>();
		String rmForWirelineString ;
		for(ArrayList<Object> pairOaAndApItem: listOaAndApItem){
			for(Object oaOrApItem: pairOaAndApItem)
			{
				if(oaOrApItem instanceof ApTechImpl){
					((ApTechImpl) oaOrApItem).setAttribute("Return_Method", rmMap.get(pairOaAndApItem));
				}else if( oaOrApItem instanceof OmOrderActionImpl){
					rmForWirelineString = getDataToSaveInFormat(pairOaAndApItem, rmMap, oaOrApItem);
					if(!rmMapForWRLN.containsKey(oaOrApItem)){
						rmMapForWRLN.put((OmOrderActionImpl) oaOrApItem, rmForWirelineString);
					}else{
						final String prevRM = rmMapForWRLN.get((OmOrderActionImpl) oaOrApItem);
						rmMapForWRLN.put((OmOrderActionImpl) oaOrApItem, prevRM+";"+rmForWirelineString);
					}
					
				}
			}
		}
		if(!rmMapForWRLN.isEmpty()){
			for(OmOrderActionImpl orderAction : rmMapForWRLN.keySet()){
			orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.RETURN_METHOD, rmMapForWRLN.get(orderAction));
			}
		}
	}

    /**
     * DAM method to save the selected return method to the desired attribute
     * @param rmMap 
     */
    protected void saveReturnMethod(Map<OmOrderActionImpl, String> rmMap) {
        // Besides writing the method, order actions that pass the exclusion below may also get the
        // leasing and activation-fee acceleration indicators.
        final Set<OmOrderActionImpl> orderActionIds = rmMap.keySet();
        for (OmOrderActionImpl orderAction : orderActionIds) {
            final ApItem formComp = EPCDependentServices.getInstance().getFORMComponent(orderAction);
            if(null != formComp){
                formComp.setAttribute("Return_Method", rmMap.get(orderAction));
            }
            //also stored as dynamic attribute on the order action
            orderAction.addDynAtrToContainer(OmDYNAtrNameTP.RETURN_METHOD, rmMap.get(orderAction));
            
            //Skip CE orders other than NPDEAC and CW orders
            if((ActionTypeTPImpl.CE.getCode().equals(orderAction.getOrderTypeNameVal().getCode()) 
                    && !"NPDEAC".equals
                    (orderAction.getreasonId()))
            		 || ActionTypeTPImpl.CW.getCode().equals(orderAction.getOrderTypeNameVal().getCode())){
				continue;
            }
			String imeiUpdate = null;
			final DynOrderingAtr dynAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.IMEI_UPADTE);
			if(dynAtr!=null) {
				imeiUpdate = dynAtr.getDynAtrValAsString();
			}
			if (isToSetAccelerateIndicators(orderAction, imeiUpdate)) {
				orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, Boolean.valueOf(true));
				orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND, Boolean.valueOf(true));
			}

        }
        
    }
    
	/**
	 * True only for a CH order action whose IMEI update flag is not "Y". It must also be either a
	 * postpaid offer without an equipment change, or a prepaid offer with installments for a
	 * ceased purchased device and a non-empty list from getAllBANForProduct.
	 */
	protected boolean isToSetAccelerateIndicators(OmOrderActionImpl orderAction, String imeiUpdate) {
		UtilsImpl utils = UtilsImpl.getInstance();

		if (ActionTypeTPImpl.CH.getCode().equals(orderAction.getOrderTypeNameVal().getCode())
				&& !"Y".equals(imeiUpdate)
				&& ((utils.isPostpaidOffer(orderAction) && !utils.isChangeEquipment(orderAction))
						|| ((utils.isPrepaidOffer(orderAction) && EPCDependentServices.getInstance().checkInstallmentsForCeasedPurchasedDevice(orderAction)) 
								&& null!=UtilsImpl.getInstance().getAllBANForProduct(
										(ApTechImpl) orderAction.getAPITEM_REL())
								&& !UtilsImpl.getInstance().getAllBANForProduct((ApTechImpl) orderAction.getAPITEM_REL()).isEmpty())) )	{
			return true;
		}
		return false;
	}    
    
    /**
     * Calls the HandleResources service for the given resources; outside liberation, already reserved SIMs are skipped.
     * @return ErrorCode return success or failure
     */
    protected ErrorCode callHandleResourcesService(final Map<OmOrderAction, DispResource> oAResourceMapOrig,boolean isLiberationActivity) {
        // With isLiberationActivity false, the map is copied before filtering so the caller keeps
        // every order action for its later updates. A map that is empty after filtering returns
        // successCN without calling the service.
        final HandleResourcesServiceRequest serviceReq;
        ErrorCode status = ErrorCode.successCN;
        HandleResourcesService resourceService;
        Map<OmOrderAction, DispResource> oAResourceMap = null;
        if(!isLiberationActivity) {
        	oAResourceMap = new HashMap<>(oAResourceMapOrig);
        	updateMapForHandleResources(oAResourceMap);
        }
        else {
        	oAResourceMap = oAResourceMapOrig;
        }
        if (!oAResourceMap.entrySet().isEmpty()) {
            serviceReq = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);
            serviceReq.setDispResourceList(new ArrayList<DispResource>(oAResourceMap.values()));
            serviceReq.setIsProcessModeIgnore(false);
            resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
            resourceService.setMInnerServiceRequest(serviceReq);
            status = resourceService.execute();
        }
        return status;
    }
    
    /**
     * Iterates over a snapshot because entries are removed from the map being filtered. Removing
     * while iterating the map itself would throw ConcurrentModificationException.
     */
    private void updateMapForHandleResources(Map<OmOrderAction, DispResource> oAResourceMap) {
        final Map<OmOrderAction, DispResource> oAResourceMapOrig = new HashMap<>(oAResourceMap);
        for (OmOrderAction oa : oAResourceMapOrig.keySet()) {
           DynOrderingAtr isReserved = ((OmOrderActionImpl) oa).getDynAtrByName(OmDYNAtrNameImplTP.IS_SIM_RESERVED);

           if (isReserved != null && isReserved.getDynAtrValAsBoolean()) {
               oAResourceMap.remove(oa);
           }

        }
    }
    
    /**
     * Whenever a response object exists, execute's status is replaced by the result of
     * setSimAttributes. No response gives errorCN. Only SIMs whose entry selected IM get their
     * attributes set.
     */
    protected ErrorCode callGetResourceDetailsService(Map<OmOrderAction, DispResource> oAResourceMap, List<ApItem> simApItem, NFORMInfo mNFORMInfo2) {
        ErrorCode status = ErrorCode.successCN;
        
        //call the service
        GetResourceDetailsService resourceDetService = (GetResourceDetailsService)  Factory.CreateAnon(GetResourceDetailsService.class);
        GetResourceDetailsServiceRequest serviceRequest = (GetResourceDetailsServiceRequest) Factory.CreateAnon(GetResourceDetailsServiceRequest.class);
        serviceRequest.setOaAndResourceMap(oAResourceMap);
        resourceDetService.setMInnerServiceRequest(serviceRequest);
        status = resourceDetService.execute();
        if (resourceDetService.getMInnerServiceResponse() != null){
            final List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
            status = ActivityServicesImpl.getInst().setSimAttributes(outputList, filterSimAttributesOnFulfillmentOptions(simApItem, mNFORMInfo2));
        }
        else {
            if (_log.canLogError()) {
                _log.error("No response from SRM. Cannot set sim attributes");
            }
            status = ErrorCode.errorCN ;
        }

        return status;
    }

    /**
     * Matches items to entries by APId, ignoring case, and keeps those whose entry selected the IM
     * code. An item matched by two such entries is added twice.
     */
    private List<ApItem> filterSimAttributesOnFulfillmentOptions(List<ApItem> simApItem, NFORMInfo mNFORMInfo) {
        List<ApItem> simToBeVerified =  new ArrayList<ApItem>();
        List<NFORMDetails> fulFillmentOptionList = mNFORMInfo.getNFORMDetails();
        for(NFORMDetails fulFillmentOption : fulFillmentOptionList)
        {
            for( ApItem item: simApItem)
            {
                if (item.getAPId().equalsIgnoreCase(fulFillmentOption.getApId()) && fulFillmentOption.getFulfillmentOptions().getSelectedOption().equalsIgnoreCase(FulfillmentOptionsTP.IM.getCode()))
                {
                    simToBeVerified.add(item);
                }   
            }   
        }   
        return simToBeVerified;
    }

    /**
     * Cancels each non-empty reservation id. The status returned is that of the last cancellation
     * attempted, or successCN when none was attempted.
     */
    protected ErrorCode handleCancelReservation() {
        ErrorCode status = ErrorCode.successCN;
        for (Iterator<Map.Entry<String, String>> iterator = mOrderActionReservationIdMap.entrySet().iterator(); iterator.hasNext();) {

            Map.Entry<String, String> orderActionReservationIDPair = iterator.next();
            String orderActionID = orderActionReservationIDPair.getKey();
            String reservationId = orderActionReservationIDPair.getValue();
            if(!ActivityServicesImpl.isStringNullOrEmpty(reservationId)){
                status = callCancelReservedEquipmentSAP(orderActionID, reservationId);
            }
        }
        return status;
    }
    
    /**
     * A failure of the interface call pushes CancelReserveFailureCN and returns errorCN. Otherwise
     * the response held in the holder decides the result.
     */
    public ErrorCode callCancelReservedEquipmentSAP(String orderActionId, String reservationID) {
        if(_log.canLogDebug()){
            _log.debug("===> Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> callCancelReserveEquipmentSAP()");
        }
        ErrorCode status = ErrorCode.successCN;
        CancelReservedEquipmentRequest request = new CancelReservedEquipmentRequest();
        request.setCancelReservedEquipment(reservationID);
        ObjectHolder responseHolder = new ObjectHolder();
        status = ExternalInterface.getExternalInterface().cancelReservedEquipmentSAP(request, responseHolder);

        if(status != ErrorCode.successCN){
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg);  
            _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> callCancelReserveEquipmentsSAP()");
            status =  ErrorCode.errorCN;
        }else{
            status = handleCancelReserveResponseSAP(responseHolder);
        } 
        return status;    
    }
    
    /**
     * Success needs a response with an operation status whose code is 0. Every other case pushes
     * CancelReserveFailureCN and gives errorCN.
     */
    private ErrorCode handleCancelReserveResponseSAP(ObjectHolder responseHolder) {
        if(_log.canLogDebug()){
            _log.debug("===> Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> handleCancelReserveResponseSAP()");
        }
        
        ErrorCode status = ErrorCode.successCN;
        boolean responseStatus = false;
        CancelReservedEquipmentResponse response = (CancelReservedEquipmentResponse)responseHolder.getValue();
        if(null != response && null != response.getOperationStatus()){
            responseStatus = response.getOperationStatus().getCode() == 0;
        }else{
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            _log.debug("<=== Exit NegotiateShippingAddress ==> handleCancelReserveResponseSAP()"); 
            status = ErrorCode.errorCN;  
        }
        
        if(!responseStatus){
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg); 
            _log.debug("<=== Exit NegotiateShippingAddress ==> handleCancelReserveResponseSAP()"); 
            status = ErrorCode.errorCN;  
        }
        
        return status;
   }

	/**
	 * Returns successCN in every case. For each synchronized order action whose main item has a
	 * service id other than null or "unknown", the kit found by that MSISDN, if any, fills the
	 * main item's prepaid FnF component.
	 */
	protected ErrorCode handleFnFForMKit() {
		final ErrorCode status = ErrorCode.successCN;
		final List<OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
		for (OmOrderActionImpl orderAction : oaList) {
			PrepaidKitInfo prepaidKitInfo = null;
			final ApTechImpl mainItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
			final String mMSISDN = mainItem.getserviceId();
			if (null != mMSISDN && !"unknown".equalsIgnoreCase(mMSISDN)) {
				prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(mMSISDN);
			}
			if (null != prepaidKitInfo) {
				UtilsImpl.getInstance().populatePrepaidFnFComponent(mainItem, prepaidKitInfo);
			}
		}
		return status;
	}
    
    /**
     * Decides whether the entry's equipment must be sent for reservation. It may cancel an
     * existing reservation on the way and reports that cancellation's result through status, which
     * callReserveEquipmentSAP checks before using the answer.
     */
    private boolean shouldCallReserveEqup(NFORMDetails nFORMDetails, ApItem item, ErrorCodeHolder status) {
        boolean isToCall = false;
        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.callReserveEquipment ===>");
        status.value = ErrorCode.successCN;

        final OmOrderAction omOrderAction = item.getOrderAction();

		DynOrderingAtr reservationIdAtr = ((OmOrderActionImpl) omOrderAction)
				.getDynAtrByName(OmDYNAtrNameImplTP.Reservation_id);
		// By operator precedence, this branch applies to a SIM card item of an order action in
		// kitOaMap, or to any equipment or telequipment item regardless of kitOaMap.
		if(isKITForThisOA(nFORMDetails.getOrderActionId()) 
				&& EPCDependentServices.getInstance().isItemSimCardComponent(item) 
				|| EPCDependentServices.getInstance().isItemEquipmentComponent(item)
				|| EPCDependentServices.getInstance().isItemTelequipmentComponent(item))
        {
        	// No reservation yet means reserve. An existing one is cancelled and redone only when
        	// isSKUChanged reports a new SKU.
        	if(null == reservationIdAtr || null== reservationIdAtr.getDynAtrValAsString()){
        		isToCall = true;
        	}else if(isSKUChanged(item)){
        		status.value = callCancelReserveIfReservingNewEquipment(omOrderAction.getorderUnitId(), reservationIdAtr.getDynAtrValAsString());
        		isToCall = true;
        	}
        }
		else {
			String serialNumber = nFORMDetails.getEquipmentDetails().getMEquipmentIdentifier();
			// The SAP Indicator is read from the activity's own order action catalog item, not
			// from the entry's.
			String sapInd = getorderActionRef().getAPITEM_REL().getCATALOG_ITEM().getDynBillPropValueByName("SAP Indicator");
			if ("PRDS".equals(nFORMDetails.getServiceType())
					&& null != sapInd
					&& "true".equals(sapInd)) {

				// By precedence this reads as: a reservation attribute present with no value, or
				// any entered serial number.
				if (null != reservationIdAtr && null == reservationIdAtr.getDynAtrValAsString()
						|| !Utils.isNullOrEmpty(serialNumber)) {
					isToCall = true;
				} else if (null != reservationIdAtr && null != reservationIdAtr.getDynAtrValAsString()) {
					if (isSKUChanged(item)) {
						status.value = callCancelReserveIfReservingNewEquipment(omOrderAction.getorderUnitId(),
								reservationIdAtr.getDynAtrValAsString());
						isToCall = true;

					}
				}
			}
	        // When nothing above decided to reserve, an IM selection still reserves for PRDS, or
	        // when the entered serial differs from the one stored on the current SIM or equipment
	        // component.
	        if(!isToCall && FulfillmentOptionsTP.IM.getCode().equals(nFORMDetails.getFulfillmentOptions().getSelectedOption())){
	            String equipmentType = nFORMDetails.getEquipmentDetails().getMEquipmentType();
	            if("SIM".equals(equipmentType) || "KIT".equals(equipmentType)){
	                if("PRDS".equals(nFORMDetails.getServiceType())){
	                    isToCall = true;
	                }else{
	                		// Wireline order actions use the first telephony SIM component, the
	                		// others the first SIM component. The entered serial is compared with
	                		// that component's ICCID, and an empty serial does not trigger a
	                		// reservation.
	                		if (((OmOrderActionImpl) item.getOrderAction()).isWirelineServiceType()) {
								item = (ApItem) EPCDependentServices.getInstance()
										.retrieveTelSIMComponents(
												(RuleAuxMethodsInterfaceImpl) nFORMDetails.getOrderAction().getAPITEM_RELVal())
										.get(0);
	                		} else {
								item = (ApItem) EPCDependentServices.getInstance()
										.retrieveSimComponents(
												(RuleAuxMethodsInterfaceImpl) nFORMDetails.getOrderAction().getAPITEM_RELVal())
										.get(0);
	                		}
	                    if(!Utils.isNullOrEmpty(serialNumber)){
	                        if(!serialNumber.equals(item.getAttribute("ICCID"))){
	                        	isToCall = true;
	                        }
	                    }
	                }
	            }else if("HNDST".equals(equipmentType)){
	                if("PRDS".equals(nFORMDetails.getServiceType())){
	                    isToCall = true;
	                } else { 
	            		if (((OmOrderActionImpl) item.getOrderAction()).isWirelineServiceType()) {
							item = (ApItem) EPCDependentServices.getInstance()
									.retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl) nFORMDetails.getOrderAction()
											.getAPITEM_RELVal())
									.get(0);
	            		} else {
					item = (ApItem) EPCDependentServices.getInstance()
							.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl) nFORMDetails.getOrderAction().getAPITEM_RELVal())
							.get(0);
	            		}
	                	// For a handset an empty serial also triggers a reservation. For example,
	                	// stored IMEI "111" with entered "222" or "" gives true, while entered
	                	// "111" gives false.
	                	if (!Utils.isNullOrEmpty(serialNumber) && !serialNumber.equals(item.getAttribute("IMEI")) || Utils.isNullOrEmpty(serialNumber))
	                    {
	                    	isToCall = true;
	                    }
	                }   
	            }
	        }
		}
        return isToCall;
    }

    /**
     * The stored RESERVED_SKU_ID is compared with the item's SKU. For example, "S1" against "S1"
     * is unchanged, while "S2" or a missing attribute counts as changed.
     */
    private boolean isSKUChanged(ApItem item){
        boolean isSKUChanged = false;
        final OmOrderAction omOrderAction = item.getOrderAction();
		final DynOrderingAtr oldSKU =  ((OmOrderActionImpl) omOrderAction)
				.getDynAtrByName(OmDYNAtrNameImplTP.RESERVED_SKU_ID);
        if(oldSKU == null || oldSKU.getDynAtrValAsString() == null || !(oldSKU.getDynAtrValAsString().equals((String)item.getAtrValue("SKU")))){
            isSKUChanged = true;
        }
        
        return isSKUChanged;
    }
        
    
    
    /**
     * Cancels the existing reservation through callCancelReservedEquipmentSAP and passes its code
     * back to shouldCallReserveEqup.
     */
    private ErrorCode callCancelReserveIfReservingNewEquipment(String orderActionId, String reservationId) {
        ErrorCode errorCode = callCancelReservedEquipmentSAP(orderActionId, reservationId);
        if(_log.canLogDebug()){
            if(errorCode == ErrorCode.successCN){
                _log.debug("NFORM -->shouldCallReserveEqup --> Equipment with reservation id " + reservationId + " cancelled successfully");            
            }else{
                IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
                IlSession.getSession().getMessageStack().push(msg); 
                _log.debug("NFORM -->shouldCallReserveEqup --> Equipment with reservation id " + reservationId + " cannot be cancelled");            
                errorCode =  ErrorCode.errorCN;  
            }
        }
        return errorCode;
    }



    /**
     * True unless some SIM or KIT entry's entered serial differs from the first SIM component's
     * ICCID, or some HNDST entry's differs from the first equipment component's IMEI. Entries with
     * no serial or of other types do not count, and an empty entry list gives true.
     */
    protected boolean shouldSkipActivity(){
        boolean result = true;
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            
            String serialNumber = nformDetails.getEquipmentDetails().getMEquipmentIdentifier();
            String equipmentType = nformDetails.getEquipmentDetails().getMEquipmentType();
            if("SIM".equals(equipmentType) || "KIT".equals(equipmentType)){
                ApItem item = (ApItem)EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)nformDetails.getOrderAction().getAPITEM_RELVal()).get(0);
                if(!Utils.isNullOrEmpty(serialNumber)){
                    if(!serialNumber.equals(item.getAttribute("ICCID"))){
                        result = false;
                        break;
                    }
                }else{
                    continue;
                }
            }else if("HNDST".equals(equipmentType)){
                ApItem item = (ApItem)EPCDependentServices.getInstance().retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl)nformDetails.getOrderAction().getAPITEM_RELVal()).get(0);
                if(!Utils.isNullOrEmpty(serialNumber)){
                    if(!serialNumber.equals(item.getAttribute("IMEI"))){
                        result = false;
                        break;
                    }
                }else{
                    continue;
                }
            }
        }
        
        return result;
    }
    

    /**
     * Hook for migrating SIM components; the default implementation does nothing.
     * @param simComponentList
     * @return
     */
    protected ErrorCode handleSIMComponentsForMigrateHook(List<ApItem> simComponentList) {
        // handleSIMComponents sends the reservation only when this returns successCN, so a
        // subclass failure here blocks it.
        return ErrorCode.successCN;
    }
    
    /**
     * Liberates in SRM the reserved SIMs that differ from the entered serial number.
     * @return
     */
    
    protected ErrorCode liberateSIMIfRequired() {
        _log.info("NegotiateFulfillmentOptionsAndReturnMethodsActivity.liberateSIMIfRequired, - <Enter>");
        // Clearing first keeps SIMs collected by an earlier save out of this liberation.
        simComponentListToBeLiberated.clear();
        
        ErrorCode status = ErrorCode.successCN;
        ApItem item;
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(nformDetails.isAddedComp()){
                OmOrderActionImpl orderAcctionImpl = nformDetails.getOrderAction();
                ApTechImpl mainItem = (ApTechImpl)orderAcctionImpl.getAPITEM_RELVal();
                ErrorCodeHolder oStatus = new ErrorCodeHolder();
                item = (ApItem)ApController.getItemByDate(nformDetails.getApId(), DateTime.getMaxTime(), oStatus);
                String serialNumber = nformDetails.getFulfillmentOptions().getSerialNumber();
                if(null != serialNumber){
                    serialNumber =serialNumber.trim();
                }            
                // Covers mobile and telephony SIM cards. The first SIM component of the main item
                // is the one checked, the telephony one for wireline order actions.
                if(EPCDependentServices.getInstance().isItemSimCardComponent(item) || EPCDependentServices.getInstance().isItemTelSimCardComponent(item)){
                	if (((OmOrderActionImpl) item.getOrderAction()).isWirelineServiceType()) {
						item = (ApItem) EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);
                	} else {
					item = (ApItem) EPCDependentServices.getInstance().retrieveSimComponents(mainItem).get(0);
                	}
                    if(isSimToBeLiberated(item, serialNumber)){
                        _log.error("NegotiateFulfillmentOptionsAndReturnMethodsActivity.liberateSIMIfRequired, " + serialNumber + simComponentListToBeLiberated);
                        simComponentListToBeLiberated.add(item);
                    }
                }
            }
        }
        if(!simComponentListToBeLiberated.isEmpty()){
            Map<OmOrderAction, DispResource> oAResourceMap = EPCDependentServices.getInstance().convertToDispResource(simComponentListToBeLiberated,
                ResourceActivityNameTP.LI); 
            // Liberation passes true, so already reserved SIMs stay in the request. On success the
            // reserved flag is cleared in the database for each order action; on failure the
            // session messages are rewritten.
            status = callHandleResourcesService(oAResourceMap,true);
            if (status == ErrorCode.successCN) {
                for (OmOrderAction oa : oAResourceMap.keySet()) {
                    // the liberated SIM is no longer reserved
                    ((OmOrderActionImpl) oa).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.IS_SIM_RESERVED, false);
                }
            } else {
                pushResourceInvalidMessage(status);
            }
        }
        if(_log.canLogError()){
            _log.error("<== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity.liberateSIMIfRequired, " + status);
        }
        return status;
    }
    /**
     * An empty serial is written as "", so clearing the form clears the stored attribute. The item
     * type picks the target: equipment gets IMEI, a SIM card gets ICCID, a stand-alone provide
     * main item outside CE gets Serial_Number, and wireline items go to
     * updateICCIDandIMEIForTelephonyFlow. All writes go through the data manager.
     */
    protected void updateICCIDAndIMEIAttributeOnApItem() {
        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.updateICCIDAndIMEIAttributeOnApItem ===>");
        ApItem item;
        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
            if(!nformDetails.isAddedComp()){
                continue;
            }
            OmOrderActionImpl orderAcctionImpl = nformDetails.getOrderAction();
            ErrorCodeHolder oStatus = new ErrorCodeHolder();
            item = (ApItem)ApController.getItemByDate(nformDetails.getApId(), DateTime.getMaxTime(), oStatus);
            String serialNumber = nformDetails.getFulfillmentOptions().getSerialNumber();
            if(UtilsImpl.getInstance().isEmpty(serialNumber)){
                serialNumber = "";
            } else {
                serialNumber =serialNumber.trim();
            }
            final ApTechImpl mainItem = (ApTechImpl) orderAcctionImpl.getAPITEM_RELVal();
            final ActionTypeTP.ActionType orderType = orderAcctionImpl.getOrderTypeNameVal();
            if(EPCDependentServices.getInstance().isItemEquipmentComponent(item)){
                item = (ApItem)EPCDependentServices.getInstance().retrieveEquipmentComponents(mainItem).get(0);
                ((ApTechImpl) item).updateItemAtrsListUsingDataManager("IMEI", serialNumber);
            }else if(EPCDependentServices.getInstance().isItemSimCardComponent(item)){
                   item = (ApItem)EPCDependentServices.getInstance().retrieveSimComponents(mainItem).get(0);
                   ((ApTechImpl) item).updateItemAtrsListUsingDataManager("ICCID", serialNumber);
            }
            else if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(mainItem)&& ActionTypeTPImpl.CE!= orderType){
            	mainItem.updateItemAtrsListUsingDataManager("Serial_Number", serialNumber);
            }else if( orderAcctionImpl.isWirelineServiceType()){
            	updateICCIDandIMEIForTelephonyFlow(item, mainItem, serialNumber);
            	
            }
		}
		_log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity.updateICCIDAndIMEIAttributeOnApItem");
		}
		
		/**
		 * Returns false, so no save happens before a cancel, whatever the ids.
		 */
		public boolean doSaveBeforeCancel(final List<String> orderActionIDs, final List<String> offerApIDs) {
			return false;
		}

		/**
		 * With an empty map every order action is kept. Otherwise only those whose recorded option
		 * equals the IM code are kept, and order actions without an entry are dropped.
		 */
		protected List<OmOrderAction> filterOrderActionsByFulfillmentOption(List<OmOrderAction> syncOAs) {
			List<OmOrderAction> filteredOAs = null;
			if (mFulfillmentOptionwithOA.isEmpty()) {
				filteredOAs = syncOAs;
			} else {
				filteredOAs = new ArrayList<OmOrderAction>();
				String fulfillmentOption = null;
				for (OmOrderAction orderAction : syncOAs) {
					fulfillmentOption = mFulfillmentOptionwithOA.get(orderAction.getOrderUnitIdVal());
					if (FulfillmentOptionsTP.IM.getCode().equals(fulfillmentOption)) {
						filteredOAs.add(orderAction);
					}
				}
			}
			return filteredOAs;
		}
		
		/**
		 * Only TFI flows liberate and reserve SIMs. Attributes are then saved, CancelAllowed is
		 * set to HE, and IS_TECHNICIAN_REACHED is set to false on the order when any synchronized
		 * order action has a TECH fulfillment option.
		 */
		protected ErrorCode saveDataForDTHnTFI(ActivityCompletionStatusHolder oCompletionStatus) {
			ErrorCode retCode = ErrorCode.successCN;
			if (ActivityServicesImpl.getInst().isTFIFlow(this)) {
				retCode = liberateAndReserveSIM();
			}
			if (retCode != ErrorCode.successCN) {
				return retCode;
			}
			doAttributeSave(mNFORMInfo.getNFORMDetails());
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			final List<OmOrderActionImpl> syncronisedOAs = getSynchronizedProcessObjects();
			for (OmOrderActionImpl orderAction : syncronisedOAs) {
				orderAction.setCancelAllowedVal(CancelAllowedTP.HE);
			}
			if (FulFillmentOptionsAndReturnMethodsUtil.getInstance().isAnyFOTechOnOrderActionList(syncronisedOAs)) {
				((OmOrderImpl) getorderActionRef().getorder())
						.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TECHNICIAN_REACHED, Boolean.valueOf(false));
			}
			return retCode;
		}
		
	    /**
	     * Liberation and reservation go to callHandleResourcesServiceDTHnTFI in one resource list.
	     * Only errorCN, not other failure codes, makes pushResourceInvalidMessage rewrite the
	     * messages.
	     */
	    protected ErrorCode liberateAndReserveSIM() {
	        ErrorCode status = ErrorCode.successCN;
	        List<ApItem> simComponentListToBeLibratedTFI = new ArrayList<ApItem>();
	        StringHolder fulfilmentOption = new StringHolder();
	        
	        boolean isSimToBeReserved = isSimToBeReservedAndPopulateLiberateSIMList(fulfilmentOption, simComponentListToBeLibratedTFI);
	        
	        final List<OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
	        List<OmOrderAction> syncronisedOAsFiltered = filterOrderActionsByFulfillmentOption(syncronisedOAs);
	        List<ApItem> simComponentList = EPCDependentServices.getInstance().getNewlyAddedSimComponentList(syncronisedOAsFiltered);
	        
	        List<DispResource> dispResourceList = createDispResourceListforLiberateAndReserve(simComponentListToBeLibratedTFI, simComponentList, fulfilmentOption.value, isSimToBeReserved);
	 
	        status = CPERequestDelieveryHelper.callHandleResourcesServiceDTHnTFI(dispResourceList);
			if (status == ErrorCode.errorCN) {
				pushResourceInvalidMessage(status);
			}
	        return status;
	        
	    }
	    
	    /**
	     * The fulfillment option returned through the holder is the first non-empty selection
	     * across all entries. The returned flag is the result for the last added-component entry,
	     * because each one overwrites it.
	     */
	    protected boolean isSimToBeReservedAndPopulateLiberateSIMList(StringHolder fulfilmentOption,List<ApItem> simComponentListToBeLibratedTFI) {
	        boolean isSimToBeReserved = false;
	        for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {
	            if(UtilsImpl.getInstance().isEmpty(fulfilmentOption.value)){
	                NFORMOptionDetails fulfillmentOptions = nformDetails.getFulfillmentOptions();
	                if(!UtilsImpl.getInstance().isNullObject(fulfillmentOptions)){
	                    fulfilmentOption.value =fulfillmentOptions.getSelectedOption();
	                }
	            }
	            if(nformDetails.isAddedComp()){
	            	isSimToBeReserved = isSimToBeReservedAndPopulateLiberateSIMListUtil(nformDetails, simComponentListToBeLibratedTFI);		            	            
	            }
	        }
	        return isSimToBeReserved;
	    }
	    
	    /**
	     * A stored ICCID that is set, not "unknown" and different from the entered one is both
	     * liberated and reserved. An empty or "unknown" one is only reserved. An equal one needs
	     * neither, so "A" against entered "A" returns false.
	     */
	    protected boolean isSimToBeReservedAndPopulateLiberateSIMListUtil(NFORMDetails nformDetails,
	            List<ApItem> simComponentListToBeLibratedTFI) {
	        boolean isSimToBeReserved = false;
	        ApItem item;
	        OmOrderActionImpl orderAcctionImpl = nformDetails.getOrderAction();
	        ApTechImpl mainItem = (ApTechImpl)orderAcctionImpl.getAPITEM_RELVal();
	        ErrorCodeHolder oStatus = new ErrorCodeHolder();
	        item = (ApItem)ApController.getItemByDate(nformDetails.getApId(), DateTime.getMaxTime(), oStatus);
	        String serialNumber = nformDetails.getFulfillmentOptions().getSerialNumber();
	        if(null != serialNumber){
	            serialNumber =serialNumber.trim();
	        }            
	        if(EPCDependentServices.getInstance().isItemSimCardComponent(item)){
	            item = (ApItem)EPCDependentServices.getInstance().retrieveSimComponents(mainItem).get(0);
	            String currentSerialNumber = (String)item.getAttribute("ICCID");
	            if(!UtilsImpl.getInstance().isEmpty(currentSerialNumber) && !"unknown".equals(currentSerialNumber)&& !currentSerialNumber.equals(serialNumber)) {
	            simComponentListToBeLibratedTFI.add(item);
	            isSimToBeReserved = true;
	            }
	            else if (UtilsImpl.getInstance().isEmpty(currentSerialNumber) || "unknown".equals(currentSerialNumber)){
	            	isSimToBeReserved = true;
	            }
	        }
	        return  isSimToBeReserved;
	    }

	    protected List<DispResource> createDispResourceListforLiberateAndReserve(List<ApItem> simComponentListToBeLibratedTFI,List<ApItem> simComponentList,
	            String fulfilmentOption, boolean isSimToBeReserved) {
	        List<ApItem> simComponentListToBeReserved = null;
	        List<DispResource> dispResourceList = null;
	        // The liberation entries are built before updateICCIDAndIMEIAttributeOnApItem writes
	        // the entered serial numbers onto the items; the reservation entries are built after
	        // it.
	        dispResourceList = EPCDependentServices.getInstance().convertToDispResourceDTHnTFI(simComponentListToBeLibratedTFI, ResourceActivityNameTP.LI, "S", "ICCID",null);
	        updateICCIDAndIMEIAttributeOnApItem();
	        
	           
	        // When SIMs are being liberated, the same items are reserved again; otherwise the
	        // newly added SIMs are reserved.
	        if(simComponentListToBeLibratedTFI.isEmpty()) {
	            simComponentListToBeReserved = simComponentList;
	        } else {
	            simComponentListToBeReserved = simComponentListToBeLibratedTFI;
	        }
	        
	        // Reservation is added only for an IM selection with a SIM to reserve. The pool id
	        // comes from the first SIM to reserve.
	        if(FulfillmentOptionsTP.IM.getCode().equals(fulfilmentOption) && isSimToBeReserved) {
	            final String poolId = SRMUtilsImpl.getInstance().retrievePoolIdByApItem((ApTechImpl)simComponentListToBeReserved.get(0));
	            List<DispResource> dispResourceListReserve = EPCDependentServices.getInstance().convertToDispResourceDTHnTFI(simComponentListToBeReserved, ResourceActivityNameTP.RS, "S","ICCID",poolId);
	            dispResourceList.addAll(dispResourceListReserve);
	        }
	        return dispResourceList;
	        
	    }


		/**
		 * Maps the [technician, other] flags to a return status. [true, false] stores NONE, [true,
		 * true] stores PARTIAL, [false, true] stores FULL, and [false, false], for example an
		 * order action with no wireline return method, stores null.
		 */
		private void saveWirelineCeaseEquipmentReturnStatus(
				 final Map<OmOrderActionImpl,ArrayList<Boolean>> technicianForCease) {
			for (OmOrderActionImpl orderAction : technicianForCease.keySet()) {
				String ceaseEquipmentReturnStatus = null;
				if(technicianForCease.get(orderAction).get(0) && !technicianForCease.get(orderAction).get(1)) { 
					ceaseEquipmentReturnStatus = "NONE"; 
				} else if (technicianForCease.get(orderAction).get(0) && technicianForCease.get(orderAction).get(1)){
					ceaseEquipmentReturnStatus = "PARTIAL";
				} else if (!technicianForCease.get(orderAction).get(0) && technicianForCease.get(orderAction).get(1)){
					ceaseEquipmentReturnStatus = "FULL";
				}
				
				orderAction.addDynAtrToContainer(OmDYNAtrNameTP.RETURN_STATUS, ceaseEquipmentReturnStatus);
			}			
		}
  
		/**
		 * Telequipment gets IMEI and telephony SIM cards get ICCID, each on the first matching
		 * component of the main item. Other item types are left unchanged.
		 */
		private void updateICCIDandIMEIForTelephonyFlow(ApItem item,final ApTechImpl mainItem,
				final String serialNumber) {
			if(EPCDependentServices.getInstance().isItemTelequipmentComponent(item)){
				item = (ApItem)EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem).get(0);
				((ApTechImpl) item).updateItemAtrsListUsingDataManager("IMEI", serialNumber);
			}else if(EPCDependentServices.getInstance().isItemTelSimCardComponent(item)){
				item = (ApItem)EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);
				((ApTechImpl) item).updateItemAtrsListUsingDataManager("ICCID", serialNumber);
			}
		}
		
		   /**
		    * Collects the equipment to reserve from each added, non-TECH entry, then sends one
		    * reservation per order action group. Prepaid provide kit flows reserve a kit for the
		    * SIM component instead of the entry's equipment, and multi-line offers stop after the
		    * first kit. Any exception becomes ReserveEquipmentServiceFailureCN and errorCN.
		    */
		   protected ErrorCode callReserveEquipmentSAP() {
		        _log.debug("Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity.callReserveEquipmentSAP ===>");

		        ErrorCode errorCode = ErrorCode.successCN;
		        String mFulfillmentOption = null;
		        List<Equipment> equipForReserve = new ArrayList<Equipment>();

		        final ErrorCodeHolder oStatus = new ErrorCodeHolder(errorCode);
		        try {
		            for (NFORMDetails nformDetails : mNFORMInfo.getNFORMDetails()) {

		                if (nformDetails.getFulfillmentOptions() != null) {
		                    mFulfillmentOption = nformDetails.getFulfillmentOptions().getSelectedOption();
		                }
						// TECH selections and entries that are not added components never reserve
						// equipment.
						if (FulfillmentOptionsTP.TECH.getCode().equals(mFulfillmentOption) || !nformDetails.isAddedComp()) {
							continue;
						}
		                final ApItem item = (ApItem) ApController.getItemByDate(nformDetails.getApId(), DateTime.getMaxTime(), oStatus);
		                String mEquipmentKIT = null;
		                final OmOrderActionImpl mOrderAction = nformDetails.getOrderAction();
		                ApTechImpl mainItem = null;
		                if (null != mOrderAction) {
		                    mainItem = (ApTechImpl)mOrderAction.getAPITEM_RELVal();
		                }
		                // The catalog property "Equipment SKU" of the offer identifies the kit,
		                // and it is null when the order action has no main item.
		                mEquipmentKIT = (null == mainItem) ? null : (String) mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");

		                if (!UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(), mEquipmentKIT, mOrderAction)) {

		                    // A cancellation failure inside shouldCallReserveEqup ends the whole
		                    // reservation with errorCN, before anything has been sent.
		                    if(shouldCallReserveEqup(nformDetails, item, oStatus)){
		                            if(oStatus.value != ErrorCode.successCN){
		                                _log.error("<== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity.callReserveEquipmentSAP with error - Failure in ReserveEquipment");
		                                return ErrorCode.errorCN;
		                            }
		                            else {
		                                equipForReserve.add(nformDetails.getEquipmentDetails());
		                                mFulfillmentOptionwithOA.put(nformDetails.getOrderActionId(),mFulfillmentOption);
		                            }
		                       } // If should call bracket
		                } else {
		                    // The kit branch re-reads the item with getItemForNFORMDetails. Only a
		                    // SIM card component produces the kit equipment, which is bound to the
		                    // order action id.
		                    ApItem item1 = (ApTechImpl) getItemForNFORMDetails(nformDetails);
		                    if (null == item) {
		                        _log.error("<== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity.callReserveEquipmentSAP with error - Item not found");
		                        return ErrorCode.errorCN;
		                    }
		                    // a kit is reserved only for the SIM component
		                	if (EPCDependentServices.getInstance().isItemSimCardComponent(item1)) {
			                        final Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
			                        equipment.populateEquipmentListforKit((OmOrderImpl) mOrderAction.getorder(),mEquipmentKIT,isMultiLineOffer());
			                        equipment.setMOrderActionID(mOrderAction.getOrderUnitIdVal());
		                            equipForReserve.add(equipment);
		                            mFulfillmentOptionwithOA.put(nformDetails.getOrderActionId(),mFulfillmentOption);
		                            // For a multi-line offer one kit covers every line, so the
		                            // loop stops after the first kit.
		                            if (isMultiLineOffer())
		                                break;
		                	}


		                }

		            }

		            if (!UtilsPHD.getInstance().isEmpty(equipForReserve)) {
		                final ReserveEquipmentService reserveEquipmentService = (ReserveEquipmentService) Factory.CreateAnon(ReserveEquipmentService.class);
		                List<Equipment> equipmentList = addFOInEqup(equipForReserve);
		                // Equipment is grouped per order action, and each group becomes its own
		                // reservation call using that order action's recorded fulfillment option.
		                Map<String, List<Equipment>> eqipMapPerOA = reserveEquipmentService.retriveEquipmentListMapPerOA(equipmentList);
		                if (!eqipMapPerOA.isEmpty()) {
		                    for (List<Equipment> equipmentListToResevePerOA : eqipMapPerOA.values()) {
		                        // A failure of any group is kept, so a later success does not replace
		                        // the status returned.
		                        ErrorCode oaErrorCode = executeReserveEquipmentAPI(reserveEquipmentService, equipmentListToResevePerOA,
		                                mFulfillmentOptionwithOA.get(equipmentListToResevePerOA.get(0).getMOrderActionID()));
		                        if (ErrorCode.successCN != oaErrorCode && ErrorCode.errorCN != errorCode) {
		                            errorCode = oaErrorCode;
		                        }
		                    }
		                    return errorCode;
		                }

		            }  
		            // if bracket

		        } catch (Exception e) {
		            final IlMessage msg = new IlMessage(MsgImpl.ReserveEquipmentServiceFailureCN);
		            IlSession.getSession().getMessageStack().push(msg);
		            errorCode = ErrorCode.errorCN;
		        }
		        return errorCode;
		    }

			/**
			 * Sends one group for one order action. On success it persists the reservation id and
			 * the reserved handset or kit SKU on that order action.
			 */
			private ErrorCode executeReserveEquipmentAPI(final ReserveEquipmentService reserveEquipmentService,
					List<Equipment> equipmentListToResevePerOA, String mFulfillmentOption) {
				final ReserveEquipmentRequest reserveEquipmentRequest = (ReserveEquipmentRequest) Factory
						.CreateAnon(ReserveEquipmentRequest.class);

				reserveEquipmentService.setReserveEquipmentRequest(reserveEquipmentRequest);
				reserveEquipmentService.setmEquipmentList(equipmentListToResevePerOA);

				// Resets the flags before checking this group's types, so one group's SIM or
				// handset does not leak into the next group's reservation-id writes.
				setHandSet(false);
				setSim(false);
				checkEquipmentTypeInList(equipmentListToResevePerOA); //perform check
				
		          
				String orderActionID = equipmentListToResevePerOA.get(0).getMOrderActionID();
				final OmOrderActionImpl omOrderAction = (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(orderActionID);
				
				// Set the OA in reserveEquipmentService so the correct requestId can be used
				reserveEquipmentService.setmOrderAction(omOrderAction);
				reserveEquipmentService.setFulfilmentOption(mFulfillmentOption);
				// Response handling runs only when execute succeeds; otherwise execute's code is
				// returned unchanged.
				ErrorCode errorCode = reserveEquipmentService.execute();
				if (ErrorCode.successCN == errorCode) {
					final ReserveEquipmentResponse reserveEquipmentResponse = reserveEquipmentService.getReserveEquipmentResponse();
					errorCode = handleReserveEquipmentResponseSAP(reserveEquipmentResponse, orderActionID);
					if (errorCode == ErrorCode.successCN) {
						String skuOfReservedHandset = getSkuOfReservedEquipment(equipmentListToResevePerOA);
						String reservationId = mOrderActionReservationIdMap.get(omOrderAction.getorderUnitId());
						// These two attributes are what shouldCallReserveEqup and isSKUChanged
						// read on a later save to decide whether to cancel and reserve again.
						omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.Reservation_id, reservationId);
						omOrderAction.updateDynamicAttributeInDB(OmDYNAtrNameImplTP.RESERVED_SKU_ID, skuOfReservedHandset);
					}

				}
				return errorCode;
			}
	    
	    /**
	     * A non-zero operation status fails with RESERVE_EQUIPMENT_FAILURE_CN. Otherwise a
	     * reservation id must be present; it is stored before the materials are checked. A null
	     * response or a missing id also fails with that message.
	     */
	    private ErrorCode handleReserveEquipmentResponseSAP(ReserveEquipmentResponse reserveEquipmentResponse, String orderActionID) {
	        if(_log.canLogDebug()){
	            _log.debug("===> Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> handleReserveEquipmentResponseSAP()");
	        }
	        
	        ErrorCode status = ErrorCode.successCN;
			String responseReservationId = null;
	        if (reserveEquipmentResponse != null && null != reserveEquipmentResponse.getOperationStatus() && reserveEquipmentResponse.getOperationStatus().getCode() != 0) {
	            IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
	            IlSession.getSession().getMessageStack().push(msg);
	            _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> callReserveEquipmentSAP()");
	            return ErrorCode.errorCN;
	        }else if(null != reserveEquipmentResponse && null != reserveEquipmentResponse.getReservationId()){
				responseReservationId = reserveEquipmentResponse.getReservationId();
				setReservationIdOnItems(orderActionID, responseReservationId);
	            if (reserveEquipmentResponse.getListMaterial() != null && reserveEquipmentResponse.getListMaterial().getMaterial() != null ){
                    Material material = null;
                    // Any returned material lacking its material, store or quantity fails the
                    // reservation, even though the id has already been stored.
                    for(int i=0;i<reserveEquipmentResponse.getListMaterial().getMaterial().length;i++) {
                        material = reserveEquipmentResponse.getListMaterial().getMaterial(i);
                        if(material != null && !checkMaterialResponse(material)){
                            final IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
                            IlSession.getSession().getMessageStack().push(msg);
                            return ErrorCode.errorCN;
                        }
                    } //For bracket
                }
	             if(_log.canLogDebug()){
	                 _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> handleReserveEquipmentResponseSAP()");
	             }
	             return status;
		    }else {
				IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
		    }    
	    }
	    
	    /**
	     * True only when the material and its material, store and quantity values are all
	     * non-null.
	     */
	    private boolean checkMaterialResponse(com.sap.schema.sapsinergia.reserveequipment.Material material) {

	        return (null != material && null != material.getMaterial() && null != material.getStore() && null != material.getQuantity()) ? true : false;

	    }


		/**
		 * Stores the reservation id where the order's flow expects it. Kit flows use
		 * KIT_RESERVATION_ID or, for multi-line offers, MULTILINE_KIT_RESERVATION_ID. Wireless,
		 * telephony TFI and stand-alone provide items get a Reservation_ID attribute.
		 */
		private void setReservationIdOnItems(String orderActionID, String responseReservationId) {
			String mEquipmentSKU = null;
			final ApTechImpl mainItem = (ApTechImpl) ApController.getItemByOAId(orderActionID);
			final OmOrderActionImpl omOrderAction = (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(orderActionID);
			if(null !=mainItem && null != mainItem.getOffer() && null !=mainItem.getOffer().getCatalogItem())
			{
            	mEquipmentSKU = (String) mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
	    		if(UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(),mEquipmentSKU,omOrderAction)){
	    			if(isMultiLineOffer()){
	    				omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID, responseReservationId);
	    			}else{
	    				omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.KIT_RESERVATION_ID, responseReservationId);
	    			}
	        	}else if(mainItem.isWireless()){
					setReservationIdForWirelessItem(responseReservationId, mainItem);
				}else if(((OmOrderActionImpl) mainItem.getOrderAction()).isTelephonyTFI()){
					setReservationIdForTelephonyTFI(responseReservationId, mainItem);
				} else if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(omOrderAction.getAPITEM_RELVal())) { 
					mainItem.setAttribute("Reservation_ID", responseReservationId);
				}
	        	// Recorded for every order action whose offer catalog item is known, whichever
	        	// branch ran, so handleCancelReservation and executeReserveEquipmentAPI can find
	        	// the id.
	        	mOrderActionReservationIdMap.put(orderActionID,responseReservationId);    
			}

		}



		/**
		 * Uses the first telephony equipment and SIM components. Which of them get the id follows
		 * the isSim and isHandSet flags of the current group.
		 */
		private void setReservationIdForTelephonyTFI(String responseReservationId, final ApTechImpl mainItem) {
			final ApTechImpl equipItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem).get(0);
			final ApTechImpl simItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);

			if (null != simItem && isSim()) {
				simItem.setAttribute("Reservation_ID", responseReservationId);
			}
			if (null != equipItem && isHandSet()) {
				equipItem.setAttribute("Reservation_ID", responseReservationId);
			}
			
		}

		/**
		 * Looks for GEN_EQUIPMENT and SIM_CARD under the Equipment_SIM component. Without that
		 * component nothing is written, and the flags decide which child gets the id.
		 */
		private void setReservationIdForWirelessItem(String responseReservationId, final ApTechImpl mainItem) {
			ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");
			if (null != equipAndSimItem) {
				ApTechImpl equipItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
				ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");

				if (null != simItem && isSim()) {
					simItem.setAttribute("Reservation_ID", responseReservationId);
				}
				if (null != equipItem && isHandSet()) {
					equipItem.setAttribute("Reservation_ID", responseReservationId);
				}
				
			}
		}

        
}
