package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import java.util.GregorianCalendar;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImplHelper;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.dynamic.DynAcquisitionTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.opi.product.OpiProductUtil;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.oshooks.ApPartitionHooks;
import java.util.LinkedList;
import java.util.Set;
import mellano.epi.util.TypedList;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateMoveAttributesImpl;
import mellano.oms.cust.osact.foundation.UpdateOrderActionAttributesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessTask;
import mellano.ofc.process.Synchronizable;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.Utils;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.PortOutStatusTP;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckCase;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;
import java.util.Locale;
import mellano.epi.util.params.ListHolder;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihOrderActionFilter;
import mellano.oms.cust.cih.services.GetProposedResourcesServiceImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.npc.PricePlanMethodsInterface;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplInputs;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplResults;
import java.util.Collections;
import java.util.Comparator;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cust.aif.consumer.EjecutarTramaRequest;
import mellano.oms.cust.aif.consumer.EjecutarTramaResponse;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.ChargeInfo;
import com.mellano.cih.common.datatypes.OrderingContext;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.DateContextTP;
import mellano.oms.phd.pc.PcServicesPHD;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.phd.aamintegration.config.AAMMappingConfigurationException;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.ofc.process.AbstractActivity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.aif.consumer.ValidatePortInResponseAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.aif.consumer.BlockOrderRequest;
import mellano.oms.cust.aif.consumer.BlockOrderResponse;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.infra.BlockOrdersService;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.StartOrderValidationInnerService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderPHD;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.oss.amx.components.notification.NotificationRequest;
import com.mellano.oss.amx.components.notification.NotificationResponse;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.phd.infra.MsgPHD;

/**
 * Activity services, among them the calculation of promotion and temporary item
 * expiration dates for order actions, price plans and components.
 *
 * Static helpers and instance methods for checking order actions, equipment,
 * catalog items, cease dates and intercept messages.
 *
 * Order-action checks and prepaid balance debit and credit, built on ActivityServicesPHD; plan
 * type comes from the catalog "Plan Type" dynamic bill property.
 *
 * Abstract helper for activities: builds the balance trama strings, locks and releases resources,
 * sorts sub components, and checks sales channels, action types and offers.
 *
 * Activity services: builds dispatch resource lists, updates service details
 * and checks customer delinquency and configuration rules.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD {
	
	/**
	 * Codes of the fulfillment options that calculateCriteriaForCPEandHCA accepts. The list is
	 * empty until getFulfillmentOptions fills it, and every instance shares it because it is
	 * static.
	 */
	private static List<String> fulfillmentOptions = new ArrayList<String>();
    /**
     * Interval codes of a promotion: M adds whole months, W adds seven days per unit, D adds
     * single days, and C, like a null interval, counts months from the customer's bill cycle end.
     * setPromotionExpirationDate and checkAttributes compare against the same letters written
     * inline.
     */
    private static final String MONTHS_INTERVAL = "M";
    private static final String WEEKS_INTERVAL = "W";
    private static final String DAYS_INTERVAL = "D";
    private static final String CYCLE_INTERVAl = "C";
    /**
     * Status that resubmitAtuoRequest both compares against, to detect a request that is already
     * active, and writes into a request that is not.
     */
    private static final RequestStatusTP.RequestStatus activeRequest = RequestStatusTP.AC;
	private static final String PORT_OUT_REASON = "POUT";
    private static final String DUMMY_DEALER = "dummy";
    private static final int RELATION_TYPES_LIST_LENGTH = 3;
    private static final int DAYS_IN_A_WEEK = 7;
    private static final int BROADCAST_ADDRESS_POSITION = 6;
    private static final int CALCULATE_STATIC_IP_LENGTH = 5;
    private static final int IP_COMPONENTS_LENGTH = 4;
    
    private static final int IP_COMPONENTS_IDX_0 = 0;
    private static final int IP_COMPONENTS_IDX_1 = 1;
    private static final int IP_COMPONENTS_IDX_2 = 2;
    private static final int IP_COMPONENTS_IDX_3 = 3;

    /**
     * The trailing space separates this prefix from the region that
     * getOfferingPropertyNameByRegion appends after the same literal text.
     */
    private static final String REQUIRED_EVIDENTE_EPC_PROPERTY_NAME = "Required Evident ";
    private static final String REQUIRED_EVIDENTE_PROPERTY_VALUE = "Y";

	/**
	 * Both loggers resolve to the same category for this class, and the methods below use LOG and
	 * _log interchangeably.
	 */
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
	private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);

	/**
	 * Accumulates, over the life of this instance, the GUI name of every offer whose Required
	 * Evident property is Y, each followed by a comma. isRequiredEvidenteSet only appends to it,
	 * so repeated calls on the same instance add the same names again.
	 */
	private StringBuilder evidenteRequiredOrderActions = new StringBuilder();

    /**
     * Suffixes that distinguish wireless from wireline offers; getAffiliateCode(OmOrderActionImpl)
     * appends the same text as inline literals.
     */
    private static final String AFFILIATE_FIELD_SUFFIX_FOR_WIRELESS_OFFER = "-WLS";
    private static final String AFFILIATE_FIELD_SUFFIX_FOR_WIRELINE_OFFER = "-WLN";

	/**
	* Returns the ActivityServices instance as this class, or null if it cannot be obtained.
	* @return API version of this class
	*/
    public static ActivityServicesImpl getInst() {
		// Stays null when the singleton lookup or the cast fails. The static wrappers below call
		// methods on the result directly, so they need the registered ActivityServices singleton
		// to be an ActivityServicesImpl or a subclass of it.
		ActivityServicesImpl self =  null;
        try {
            self = (ActivityServicesImpl) ActivityServices.getInstance();
        } catch (Exception e) {
            // A failure is reported on the session message stack with the caught exception
            // attached, not rethrown, so the caller only sees the null result.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return self;
    }
	
    /**
     * Despite its name this returns nothing: it fills the shared static list with five codes the
     * first time it runs and does nothing later. Being synchronized, two threads cannot both find
     * the list empty and add the codes twice.
     */
    public static synchronized void getFulfillmentOptions() {
    	if (fulfillmentOptions.isEmpty()) {
    		fulfillmentOptions.add(FulfillmentOptionsTP.IS.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.CO.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.TE.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.IM.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.TECH.getCode());
    	}
    	
    }     
    
	/**
	 * Static entry point that delegates to the instance, so a subclass can change the filtering by
	 * overriding the NonStatic method.
	 */
	public static List<ApPricePlanImpl> getGroupLevelOffersFromPricePlans(List<ApPricePlanImpl> pricePlanList) {
		return getInst().getGroupLevelOffersFromPricePlansNonStatic(pricePlanList);
	}

	protected List<ApPricePlanImpl> getGroupLevelOffersFromPricePlansNonStatic(List<ApPricePlanImpl> pricePlanList) {
		// Returns a new list holding the group-level offers in their input order; an empty input
		// gives an empty list and the input list is not changed.
		List<ApPricePlanImpl> gloList = new ArrayList<ApPricePlanImpl>();

		for (ApPricePlanImpl pricePlanImpl : pricePlanList) {
			if (pricePlanImpl.isGroupLevelOffer()) {
				gloList.add(pricePlanImpl);
			}
		}
		return gloList;
	}

	 /** This function will calculate the promotion expiration date of any promoted price plan or temporary component.
		*	@param iOrderAction - OmOrderAction reference for which the procedure should be performed.
		*	@param iNPCMainNodeImpl NPCMainNodeImpl
		*	@return Status ErrorCode
		*/
		public static ErrorCode calculatePromotionEndDate(OmOrderAction iOrderAction,NPCMainNodeImpl iNPCMainNodeImpl){
			ApItem apItem=null;
			DateHolder oExpDateH =  null;
			ErrorCode retVal = null;
			
			NPCNode node = null;
			List<RuleAuxMethodsInterface> allNodes = new ArrayList<RuleAuxMethodsInterface>();
			NPCPricePlanNodeImpl pricePlan = null;
			PcPricePlan pcPricePlan = null;	
			StringBuffer logInfo = new StringBuffer();		
			
			// Both arguments must be set for any node to be visited; with either one null the list
			// stays empty and the loop below does nothing.
			if(null != iNPCMainNodeImpl && null != iOrderAction){
				logInfo.append("PB191L OrderAction:").append(iOrderAction.getId()).append("|")
				.append("ActivityServiceImpl::calculatePromotionEndDate(OmOrderAction iOrderAction, NPCMainNodeImpl iNPCMainNodeImpl)").append("|").append("paramValues:")
				.append(iNPCMainNodeImpl.getApId()).append("_").append(iNPCMainNodeImpl.getVersionIdVal()).append("|");		
				allNodes = iNPCMainNodeImpl.getAllChildrens();
			}
			
			// Walks every child of the main node once, giving promoted price plans a promotion
			// expiration date and temporary components a temporary expiration date, then hands
			// over to the second pass over stored AP versions.
			for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				node = (NPCNode) obj;

				// Nodes whose order action belongs to another order unit are skipped, so dates
				// owned by other order actions in the same tree are never recalculated here.
				if(!iOrderAction.getOrderUnitIdVal().equals(node.getOrderActionVal().getOrderUnitIdVal()))
					continue;

				if (node.isPricePlan()) {						
					pricePlan = (NPCPricePlanNodeImpl) node;					
					pcPricePlan = (PcPricePlan)pricePlan.getCatalogItem();					
					// Only promoted plans that are not ceased qualify. A plan that already has a
					// promotion expiration date keeps it, so a value set earlier or by the user
					// wins over a fresh calculation.
					if(pcPricePlan.getisPromote() && !(pricePlan.getStatus()).equals(APStatusTP.CE.getCode())){
						oExpDateH = new DateHolder();						
						logInfo.append("Node is PricePlan entering calculatePromotionPPEndDate ").append("|");
						if( pricePlan.getPromotionExpirationDate() == null ){						
							// A plan carried over from an earlier item inherits that item's
							// requested expiration date rather than starting the promotion period
							// again from a new start date.
							if(!pricePlan.isNewItemInOA() && pricePlan.getPreviousItem()!= null){
								pricePlan.setPromotionExpirationDate(pricePlan.getPreviousItem().getRequestedExpirationDateVal());								
							}else{							    
								_log.info(logInfo.toString());
								// The date is computed into oExpDateH. Any failure ends the whole
								// walk with errorCN; nodes processed before it keep the dates they
								// were given.
								retVal = calculatePromotionPPEndDate(pricePlan,oExpDateH, iOrderAction);									
								if(retVal!=ErrorCode.successCN){
									 return ErrorCode.errorCN;
								 }else{
									logInfo= new StringBuffer("calculatePromotionPPEndDate success").append("|").append("entering setPromotionExpirationDate  pricePlan: ").append(pricePlan.getAPId()).append("_").append(pricePlan.getVersionIdVal()).append(" oExpdate:").append(oExpDateH);
									_log.info(logInfo.toString());
									pricePlan.setPromotionExpirationDate((Date) oExpDateH.getValue());
									// keep a promotion start date that is already set; otherwise use the order action due date
									if(pricePlan.getPromotionStartDate() == null) {
										// Reached only after a successful calculation, so the due
										// date becomes the start only for plans that actually
										// received an expiration date.
										pricePlan.setPromotionStartDate(iOrderAction.getdueDate());
									}
								}
							}															
						}					
					}
				} else if (node.isComponent()) {    
		            // A component counts as temporary when Temporary_Duration is present and is
		            // not the literal unknown, compared without regard to case; the value is then
		            // read as a number of days.
		            String duration = node.getAttribute("Temporary_Duration");	
		            if(duration!=null && !("unknown".equalsIgnoreCase(duration))){	            	
		                oExpDateH = new DateHolder();                
	                    // Unlike price plans, a temporary component's expiration date is
	                    // recalculated on every call even when one is already stored.
	                    retVal = calculateTemporaryItemEndDate(node,oExpDateH, iOrderAction);                   
	                    if(retVal!=ErrorCode.successCN){
	                         return ErrorCode.errorCN;
	                    }else{	                    	
	                    	// Only these two node classes carry temporary dates; for any other
	                    	// NPCNode subtype the calculation still runs but its result is not
	                    	// stored.
	                    	if(node instanceof NPCMainNodeImpl) {
	                    		((NPCMainNodeImpl)node).setTemporaryItemExpirationDate((Date) oExpDateH.getValue());
	                    		// need to set the component start-date, if user has not supplied the start date , (incase if it was not set in its previous iterations too)
	                    		if(((NPCMainNodeImpl)node).getTemporaryItemstartDate() == null) {
	                    			((NPCMainNodeImpl)node).setTemporaryItemStartDate(iOrderAction.getDueDate());
	                    		}
	                    	} else if(node instanceof NPCComponentNodeImpl) {
	                    		((NPCComponentNodeImpl)node).setTemporaryItemExpirationDate((Date) oExpDateH.getValue());
	                    		// need to set the component start-date, if user has not supplied the start date , (incase if it was not set in its previous iterations too)
	                    		if(((NPCComponentNodeImpl)node).getTemporaryItemstartDate() == null) {
	                    			((NPCComponentNodeImpl)node).setTemporaryItemStartDate(iOrderAction.getDueDate());
	                    		}
	                    	}
	                    }
		            }			
				}else{
					// set the expiration date on the item of the main node when it belongs to this order action
					apItem = (ApItem) iNPCMainNodeImpl.getItem();
					// The order unit id of this order action is compared with the item's order
					// action id; a match means the item belongs to this order action. This branch
					// runs for each node that is neither a price plan nor a component, so the same
					// main item can be processed more than once.
					if(apItem!=null && iOrderAction.getorderUnitId().equals(apItem.getOrderActionIdVal())){
						// A failure for the main item ends the walk at once with errorCN.
						if(setExpirationDateOnApItem(iOrderAction , apItem) == ErrorCode.errorCN){
							return ErrorCode.errorCN;
						}

					}
				}
			} // end for
			// Second pass over all AP item versions of the order action. Its result is
			// returned, so errorCN from that pass reaches the caller.
			return calculatePromotionEndDate(iOrderAction);
			}
		
	 /** This function will calculate the promotion expiration date of any promoted price plan or temporary component i.e
						* AP Price Plan where isPromote='Y' and status!=CE
						* AP Component where Temporary_Duration Attribute is set
						* @param iOrderAction - OmOrderAction reference for which the procedure should be performed.

						* @return Status ErrorCode
						*/
		public static ErrorCode calculatePromotionEndDate(OmOrderAction iOrderAction) {
			try {                
				StringBuffer logInfo = new StringBuffer("PB191L OrderAction:  ").append(iOrderAction.getId()).append("|");
				logInfo.append("ActivityServiceImpl::calculatePromotionEndDate ").append("|");
				ErrorCodeHolder oStatusH = new ErrorCodeHolder();
				// Loads all AP versions of the order action. A null set ends with errorCN before
				// any item is touched; the status in oStatusH is not inspected.
				ListSet tempList = ApController.getAllVersions(iOrderAction, oStatusH);

				if (tempList == null)
					return ErrorCode.errorCN;

				for (Iterator iter = tempList.iterator(); iter.hasNext();) {
					Object obj = iter.next();

					// Entries that are not ApItem are skipped without error.
					if (obj instanceof ApItem) {
						ApItem component =(ApItem) obj;

						// Only versions whose order action id equals this order action's unit id
						// are updated, so versions owned by other order actions keep their dates.
						if (iOrderAction.getorderUnitId().equals(component.getOrderActionIdVal())) {
							logInfo.append("New Component:").append(component.getAPIdVal()).append("_").append(component.getVersionIdVal()).append("|").append("entering setExpirationDateOnApItem");
							_log.info(logInfo.toString());
							// The first item that fails ends the loop with errorCN; items updated
							// before it keep their new dates.
							if(setExpirationDateOnApItem(iOrderAction ,component) == ErrorCode.errorCN){
								return ErrorCode.errorCN;
							}
						}

					}
				}

				return  ErrorCode.successCN;

			} catch(Exception e) {
				// Any runtime exception in the pass is turned into a session message that carries
				// the exception, and the method falls through to errorCN.
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);

			}

			return ErrorCode.errorCN;
		}
		
 		/**
 		 * Sets the requested expiration date on one AP item. A promoted, non-ceased price plan
 		 * gets a promotion end date; any other item type gets a temporary end date when
 		 * Temporary_Duration is set. An item that needs neither returns successCN unchanged.
 		 */
 		protected static ErrorCode setExpirationDateOnApItem(OmOrderAction iOrderAction, ApItem apItemObj) {
			
			StringBuffer logInfo = new StringBuffer();
			logInfo.append("PB191L OrderAction:"+iOrderAction.getId()).append("|").append("ActivityServicesImpl::setExpirationDateOnApItem").append("|");
			logInfo.append(" paramValues:ApItem :").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append("|");
			logInfo.append("checking itemType");
			// Only catalog item type PP is handled as a price plan; every other type goes through
			// the component branch below.
			CatalogItemTypeTP.CatalogItemType itemType = apItemObj.getItemType();
       	   if(itemType == CatalogItemTypeTP.PP){
       		   ApPricePlan pricePlan =(ApPricePlan) apItemObj;
       		   PcPricePlan pcPricePlan = pricePlan.getPcPricePlans();
       		   logInfo.append("apItem: ").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append(" is a PricePlan |");
       			if(pcPricePlan.getisPromote() && !(pricePlan.getStatus()).equals(APStatusTP.CE.getCode())){
       			   DateHolder oExpDateH = new DateHolder();
                   // An existing requested expiration date ends the call with success, so this
                   // path never overwrites a stored value.
                   if(pricePlan.getRequestedExpirationDateVal() != null){
                       return ErrorCode.successCN;
                   }else if(!apItemObj.isNewItem() && pricePlan.getPreviousItem()!= null){            
                       pricePlan.setRequestedExpirationDateVal(pricePlan.getPreviousItem().getRequestedExpirationDateVal());
                       return ErrorCode.successCN;
                   }
       			   logInfo.append("PricePlan is a promotion and is not CE ");
       			   logInfo.append("calling  calculatePromotionPPEndDate with ExpDateH :").append(oExpDateH.value).append("|");
       			   // Computes the promotion end date into oExpDateH; a failure returns errorCN and
       			   // leaves the item's date as it was.
       			   ErrorCode retVal = calculatePromotionPPEndDate(pricePlan,oExpDateH, iOrderAction);
       			   if(retVal!=ErrorCode.successCN){
       					 return ErrorCode.errorCN;
       				}else{
       					pricePlan.setRequestedExpirationDateVal((Date)oExpDateH.getValue());
       					logInfo.append("expDate after calling  calculatePromotionPPEndDate ExpDateH :").append(pricePlan.getRequestedExpirationDateVal());
       				
       				}
       			}	   
       	   }else{
       		   logInfo.append("apItem: ").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append(" is a Component |");
       		   // A component qualifies when Temporary_Duration is present and not unknown, in any
       		   // letter case.
       		   String duration = apItemObj.getAttribute("Temporary_Duration");
       		  if(duration!=null && !("unknown".equalsIgnoreCase(duration))){

       		       DateHolder oExpDateH = new DateHolder();
       		       logInfo.append("calling  calculateTemporaryItemEndDate with ExpDateH :").append(oExpDateH.value).append("|");
       		       // Unlike the price-plan branch, there is no check for an existing value, so a
       		       // qualifying component's date is recalculated and overwritten on every call.
       		       ErrorCode retVal = calculateTemporaryItemEndDate(apItemObj ,oExpDateH, iOrderAction);
       		       if(retVal!=ErrorCode.successCN){
       			      return ErrorCode.errorCN;
       			   }else{
       				apItemObj.setRequestedExpirationDateVal((Date)oExpDateH.getValue());
       				logInfo.append("expDate after calling  calculatePromotionPPEndDate ExpDateH :").append(apItemObj.getRequestedExpirationDateVal());
       			
       		     }

       		  }	   
       	   }	
			 // The trace is logged only when the method reaches its end; the early returns above
			 // skip it.
			 _log.info(logInfo.toString());
		    return ErrorCode.successCN;
			
		}

		
		/**
		 *This function will calculate  temporary item end date.
		 * @param iComponent ApItem object
		 * @return Status ErrorCode
		 */
		public static ErrorCode calculateTemporaryItemEndDate (ApItem iComponent,  DateHolder oExpDateH, OmOrderAction iOrderAction) {
		        // The interval is fixed to days and no cut date is passed, so the result is the
		        // chosen start date plus the duration in days at 23:59:59. For example a duration
		        // of 30 from an installation on the 1st of a 31-day month gives the 31st at
		        // 23:59:59.
		        int promoteDuration = iComponent.getIntegerAttribute("Temporary_Duration");
		        String promoteInterval = DAYS_INTERVAL;

		        // The installation date is preferred, then the order action due date, then the
		        // item's start date; setPromotionExpirationDate makes that choice.
		        Date installationDate = iComponent.getInstallationDate();
		        Date startDate = iComponent.getStartDateVal();
				StringBuffer logInfo = new StringBuffer("PB191L OrderAction: ").append(iComponent.getOrderActionIdVal()).append("|");
				logInfo.append("ActivityServicesImpl::calculateTemporaryItemEndDate apItem:"+ iComponent.getAPIdVal()+" "+iComponent.getVersionIdVal()+" oExpDate:"+oExpDateH.value).append("|");
				logInfo.append("promote Interval:"+ promoteInterval+" installationDate:"+installationDate+" startDate:"+startDate).append("|");
				logInfo.append("Entering setPromotionExpirationDate with oExpDateH:").append(oExpDateH.value);
				_log.info(logInfo.toString());
		        return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval, null, installationDate,startDate,iOrderAction);
		}

		public static ErrorCode calculateTemporaryItemEndDate (NPCNode iComponent,  DateHolder oExpDateH, OmOrderAction iOrderAction) {
	        // Same calculation for a configuration-tree node. The start date here is the temporary
	        // item start date, which calculatePromotionEndDate fills from the due date only after
	        // a successful calculation.
	        int promoteDuration = iComponent.getIntegerAttribute("Temporary_Duration");
	        String promoteInterval = DAYS_INTERVAL;

	        	Date installationDate = null;
	        	Date startDate = null;

	        	// For any other node subtype both dates stay null, so the order action due date is
	        	// the only possible start; if that is also null a wrong-promotion-attribute
	        	// message is pushed.
	        	if(iComponent instanceof NPCMainNodeImpl) {
			        startDate = ((NPCMainNodeImpl)iComponent).getTemporaryItemstartDate();
			        installationDate = ((NPCMainNodeImpl)iComponent).getInstallationDate();
	        	} else if(iComponent instanceof NPCComponentNodeImpl){
			        startDate = ((NPCComponentNodeImpl)iComponent).getTemporaryItemstartDate();
			        installationDate = ((NPCComponentNodeImpl)iComponent).getInstallationDate();
	        	}

	        return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval, null, installationDate,startDate,iOrderAction);
		}

	    /**
	     * This function will calculate Price Plan promotion end date based on promote Duration for the same.
	     *
	     * @param iPricePlan ApPricePlan object
	     * @return Status ErrorCode
	     */
		public static ErrorCode calculatePromotionPPEndDate(ApPricePlan iPricePlan, DateHolder oExpDateH, OmOrderAction iOrderAction) {


			// Duration, interval and cut date all come from the catalog price plan, not from the
			// AP item.
			PcPricePlan pcPricePlan = iPricePlan.getPcPricePlans();
			int promoteDuration=pcPricePlan.getpromoteDuration();
			String promoteInterval=pcPricePlan.getpromoteInterval();
			Date cutDate = pcPricePlan.getcutDate();

			StringBuffer logInfo=new StringBuffer("PB191L OrderAction: ").append(iOrderAction.getId()).append("ActivityServiceImpl::calculatePromotionPPEndDate " +
					"paramValues:  ApPricePlan:").append(iPricePlan.getAPId()).append("_").append(iPricePlan.getVersionIdVal()).append(" oExpDate: ").append(oExpDateH.value);
			logInfo.append("chekcing cutDate |");
			// A catalog cut date wins over any duration: the expiration becomes the end of that
			// day and the interval is ignored. errorCN from this check only means there is no cut
			// date, so the calculation continues.
			ErrorCode retVal = checkCutDateAttribute(oExpDateH, cutDate);
			if(retVal == ErrorCode.successCN) {
				logInfo.append("cut date exist expDate=cutDate:").append(oExpDateH.value);
				return retVal;
			}

			// The billing effective date serves as the installation date, with the AP start date
			// as the last fallback.
			Date installationDate = BillingHooks.getEffectiveDate(iPricePlan);
			Date startDate = iPricePlan.getStartDateVal();

			logInfo.append( "cut date does NOT  exist expDate |");
			logInfo.append(" entering setPromotionExpirationDate with promoteDuration:"+ promoteDuration+
						" cutDate:"+cutDate+ " installationDate: "+installationDate+ " startDate:"+startDate);
			_log.info(logInfo.toString());
			return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval,cutDate,installationDate,startDate,iOrderAction);
			}


	    /**
		 * This function will calculate Price Plan promotion end date based on promote Duration for the same. *
		 *
		 * @param iPricePlan NPCPricePlanNodeImpl object
		 * @return Status ErrorCode
		 */
		public static ErrorCode calculatePromotionPPEndDate(NPCPricePlanNodeImpl iPricePlan, DateHolder oExpDateH, OmOrderAction iOrderAction) {


		     // The catalog item of the node is cast to PcPricePlan, so the node must describe a
		     // price plan.
		     PcPricePlan pcPricePlan = (PcPricePlan) iPricePlan.getCatalogItem();

		     int promoteDuration=pcPricePlan.getpromoteDuration();
		     String promoteInterval=pcPricePlan.getpromoteInterval();
		     Date cutDate = pcPricePlan.getcutDate();
				StringBuffer logInfo=new StringBuffer("");
				
				if(null != iPricePlan && null != iOrderAction ){
					logInfo.append("PB191L OrderAction: ").append(iOrderAction.getId()).append("ActivityServiceImpl::calculatePromotionPPEndDate " +
								"paramValues:   NPCPricePlanNodeImpl:").append(iPricePlan.getAPId()).append("_").append(iPricePlan.getVersionIdVal()).append(" oExpDate: ").append(oExpDateH.value);
				}
		    // Same cut-date rule as the AP variant: a cut date ends the calculation with the end
		    // of that day.
		    ErrorCode retVal = checkCutDateAttribute(oExpDateH, cutDate);
		    logInfo.append("chekcing cutDate |");
			if(retVal == ErrorCode.successCN) {
				logInfo.append("cut date exist expDate=cutDate:").append(oExpDateH.value );
				return retVal;
			}
			// Here the node's promotion start date is the final fallback, after the installation
			// date and the order action due date.
			Date installationDate = iPricePlan.getInstallationDate();
			Date startDate = iPricePlan.getPromotionStartDate();

			logInfo.append( "cut date does NOT  exist   |");
			logInfo.append(" entering setPromotionExpirationDate with promoteDuration:"+ promoteDuration+
						" cutDate:"+cutDate+ " installationDate: "+installationDate+ " startDate:"+startDate);
			_log.info(logInfo.toString());
			return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval,cutDate,installationDate,startDate,iOrderAction);
			}

    /**
     * Returns successCN when a cut date exists, after storing the end of that day in the holder.
     * errorCN here pushes no message and only means there is no cut date, so callers treat it as a
     * signal to continue.
     */
    protected static ErrorCode checkCutDateAttribute(DateHolder oExpDateH, Date cutDate) {
		  if(cutDate!=null){

				   oExpDateH.setValue(cutDate);
				   // The value is set and then replaced by its end-of-day form, so the holder ends
				   // up at the last moment of the cut date.
				   oExpDateH.value=DateTime.toEndOfDay((Date)oExpDateH.getValue());
				   return ErrorCode.successCN;
			   }
		   return ErrorCode.errorCN;
		}


	// -------- protected methods ------------------- //

	/**

	  * Set the ExpDateH holder the promotion ExpDateH according to duration and cycle attributes
	  * @param oExpDateH [output] Promotion ExpDateH
	  * @param promoteDuration [input] duration for promotion ExpDateH
	  * @param promoteInterval [input] interval for promotion ExpDateH
	  * @param cutDate [input] cut date
	  * @param installationDate [input] installation date
	  * @param startDate [input] start date, used if installation date and due date are null
	  * @param iOrderAction [input] order action, may be null

	  * @return ErrorCode error or success
	  */
	 protected static ErrorCode setPromotionExpirationDate(DateHolder oExpDateH, int promoteDuration, String promoteInterval,
			 Date cutDate, Date installationDate, Date startDate, OmOrderAction iOrderAction){
	     
      StringBuffer logInfo = new StringBuffer();
      
	   // Interval validation runs first, but its result is only acted on after the trace text is
	   // built.
	   ErrorCode output = checkAttributes(promoteInterval, cutDate);
	   if(iOrderAction != null){
	     logInfo = new StringBuffer("PB191L ");
	     logInfo.append("OrderAction:").append(iOrderAction.getId());
	     logInfo.append("ActivityServicesImpl::setPromotionExpirationDate ");
	     logInfo.append("oExpDateH:").append(oExpDateH.value);
        logInfo.append(" promoteDuration:").append(promoteDuration);
        logInfo.append(" promoteInterval:").append(promoteInterval);
        logInfo.append(" cutDate:").append(cutDate);
        logInfo.append(" installationDate:").append(installationDate);
        logInfo.append(" startDate:").append(startDate);
	    }
	   if (output == ErrorCode.errorCN) return output;
	   // The start is the installation date when there is one, else the order action due date,
	   // else the supplied start date.
	   Date startPromotionDate = installationDate;
	   Date dueDate = null;
	   if (iOrderAction != null) {
	     dueDate = iOrderAction.getDueDateVal();
	     logInfo.append("Order Action not null setting dueDate as:").append(dueDate);
	   }
       // With all three dates null a wrong-promotion-attribute message is pushed. For example no
       // installation date, a due date and a start date chooses the due date, because the due-date
       // branch is reached before the start date is considered.
       if (installationDate == null && startDate == null && dueDate == null){
		    return pushWrongPromotionAttributeError();
	    }else if(installationDate == null && dueDate == null) {
	     startPromotionDate = startDate;
	     logInfo.append("InstallationDate && dueDate null setting promotionDate as startDate:").append(startDate);
	    }else if (installationDate == null ){
	     startPromotionDate = dueDate;
	     logInfo.append("Only InstallationDate null setting promotionDate as dueDate:").append(dueDate);
	    }
       // The holder is seeded with the chosen start; the interval arithmetic below moves it
       // forward in place.
       oExpDateH.setValue(startPromotionDate);
      logInfo.append("setting oExpDate as  startPromotionDate:").append(startPromotionDate);
	    // Cycle mode applies when the interval is null or C and the duration is not zero. A zero
	    // duration with a null interval falls to the else branch, which matches none of D, W or M
	    // and leaves the start date unchanged apart from the time of day.
	    if((promoteInterval == null || promoteInterval.equals("C")) && promoteDuration != 0){
	      Date cycleEndDate = null;
	      ErrorCode status = ErrorCode.successCN;
	      MlCustomerPHDImpl customer = null;
	     String customerId=null;
	     if(iOrderAction != null)
	       customerId = iOrderAction.getCustomerIdVal();
	     // The customer is looked up by id, which stays null when no order action was given. Cycle
	     // data is fetched only for a customer that is neither prepaid nor anonymous.
	     customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
	      if ( customer != null && !customer.isPrepaidOrAnonymousVal()){
	        status = ((BillingInterfaceImpl)BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
	        logInfo.append("getting Cycle for Customer");
	       if (status == ErrorCode.successCN && customer.getCycleEndDate() != null) {
	         cycleEndDate = customer.getCycleEndDate();
	         logInfo.append("customer cycle endDate not null setting cycleEndDate as customer cycelEnddate:").append(cycleEndDate);
	       } else if (status != ErrorCode.successCN) { // call to mediation layer failed
			    IlMessage msg = new IlMessage( MsgImpl.ExternalErrorExceptionCN, "Call to getCycleInfo failed");
			    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			    return ErrorCode.errorCN;
	      }
	      logInfo.append("setting oExpDate as  cycelEndDate:").append(cycleEndDate);
	      // Without a cycle end date the chosen start stays the base, and the month arithmetic
	      // below still runs.
	      if (cycleEndDate != null) {
	        oExpDateH.setValue(cycleEndDate);
	      }
	     }
	      // Adds the duration minus one month, because the cycle end already closes the first
	      // month. For example a cycle ending on the 14th with a duration of 3 gives the 14th two
	      // months later.
	      DateTime.addMonths(oExpDateH,promoteDuration-1);
	      
	     
	    }// of cycle
	    else
	    {
	        // Days and weeks add calendar days and months add calendar months. For example W with
	        // a duration of 2 adds 14 days, so a start on the 3rd ends on the 17th of the same
	        // month.
	        if ("D".equals(promoteInterval)){// Days duration
	          DateTime.addDays(oExpDateH,promoteDuration);
	        }else if ("W".equals(promoteInterval)){// Weeks duration
	          DateTime.addDays(oExpDateH,promoteDuration * 7);
	        }else if ("M".equals(promoteInterval)){// Months duration
	          DateTime.addMonths(oExpDateH,promoteDuration);
	        }
	        logInfo.append("The following condition (promoteInterval == null || promoteInterval.equals(CYCLE_INTERVAl)) && promoteDuration != 0) wasnt meet so");
	        logInfo.append(" oExpdate remains as promotionDuration:").append(oExpDateH.value).append("|");
	    }
	    // Every successful result is moved to 23:59:59 on its day with the deprecated Date
	    // setters, which work in the JVM default time zone.
	    oExpDateH.value.setHours(23);
	    oExpDateH.value.setMinutes(59);
	    oExpDateH.value.setSeconds(59);
	    logInfo.append("returning oExpDateH:").append(oExpDateH.value);
     _log.info(logInfo.toString());

	    return ErrorCode.successCN;
	 }



	 /**
	  * Pushes the wrong-promotion-attribute message and returns errorCN, so callers can return its
	  * result directly.
	  */
	 protected static ErrorCode pushWrongPromotionAttributeError(){

		 IlMessage msg = new IlMessage(MsgPHD.wrongPromotionAttributeCN);
		 IlSession.getSession().getMessageStack().push(msg);
		 return ErrorCode.errorCN; 
	 }

	 /**
	  * Accepts a null interval, accepts any interval when a cut date exists, and otherwise accepts
	  * only D, W, M or C; anything else pushes the wrong-promotion-attribute message and returns
	  * errorCN.
	  */
	 protected static ErrorCode checkAttributes(String promoteInterval, Date cutDate){

		 // We accept two cases:
		 // case 1 : promoteInterval was empty and duration is zero or > 0 - will check install date now 
		 // case 2 : promoteInterval  & duration exitst - will check if cut day exists 
		 if (promoteInterval ==null)
			 return ErrorCode.successCN;
		 // For example interval Y with no cut date fails, while Y with a cut date passes because
		 // the cut date decides the end date anyway.
		 if (cutDate == null &&
				 !promoteInterval.equals("D") && !promoteInterval.equals("W") &&
				 !promoteInterval.equals("M") && !promoteInterval.equals("C")) 
			 return pushWrongPromotionAttributeError();
		 return ErrorCode.successCN;
	 }



	//////////// Set RMDB commitment dates methods. /////////

	 /**
	  * Calculates the dates of the product and all its components
	  */
	 public ErrorCode calculateCommitment(ApTechImpl iProduct, OmOrderAction iOA,NPCMainNodeImpl iNPCMainNodeImpl) {


			// Without a configuration tree only the AP items get commitment dates.
			List<RuleAuxMethodsInterface> commitmentNodes = null;
			if (iNPCMainNodeImpl != null ){
				// Collects the nodes under the main node that carry a Commitment_Period attribute.
				commitmentNodes =	iNPCMainNodeImpl.getAllChildrenByAttributeName("Commitment_Period");
			}

			// Collects the product's AP items that carry Commitment_Period; each one is cast to
			// ApTechImpl.
			List<RuleAuxMethodsInterface> commitmentCompnents = iProduct.getAllChildrenByAttributeName("Commitment_Period");

			Iterator itr = commitmentCompnents.iterator();

			while (itr.hasNext()){

				ApTechImpl apItem= (ApTechImpl)itr.next();
				// The start date is set first because the end-date calculation reads the start
				// date just stored on the same item.
				calculateAndSetCommitmentStartDate(iOA,apItem);
				calculateAndSetCommitmentEndDate(iOA, apItem);
			}

			if (commitmentNodes != null){
				Iterator itr1 = commitmentNodes.iterator();
				while (itr1.hasNext()){
					NPCComponentNode node = (NPCComponentNode)itr1.next();
					// Each node is cast to NPCComponentNode; the product is passed so the main
					// node can copy the product's own dates.
					calculateAndSetCommitmentStartDate(iOA,node,iProduct);
					calculateAndSetCommitmentEndDate(iOA, node,iProduct);
				}
			}
			// Returns successCN whatever the helper calls return.
			return ErrorCode.successCN;
		}


	  /**
	   * Sets the commitment start on an AP item only when this order action created the item's
	   * first version, or when the order action is a reestablish; in every other case the stored
	   * value is left alone.
	   */
	  public ErrorCode calculateAndSetCommitmentStartDate(OmOrderAction iOrderAction, ApItem iProduct){
		   if((iProduct.isFirstVersion() && iOrderAction.getorderUnitId().equals(iProduct.getOrderActionIdVal())) ||
		       OaNameGroupPHD.getInst().isReestablishOA(iOrderAction.getOrderTypeNameVal()) ){
		     String commitmentPeriod = iProduct.getAttribute("Commitment_Period");
		     // A missing, zero or unknown period clears both the field and the
		     // Commitment_Start_Date attribute.
		     if(StringUtil.isEmptyOrNull(commitmentPeriod)|| "0".equals(commitmentPeriod) || "unknown".equalsIgnoreCase(commitmentPeriod)){
		       ((ApTechImpl)iProduct).setmCommitmentStartDate(null);
		       ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date", null);
		       return ErrorCode.successCN;
		     }
		     // Before the Committed milestone, or in order mode RA, the commitment starts at the
		     // billing date; after it, at the later of the provisioning date and the due date.
		     boolean isOAReachedMilestoneCommited = iOrderAction.isReached(MilestoneTypeTP.Committed) == BooleanValTP.TRUE;
		     if((iOrderAction.getorder().getOrderModeVal()==DynOrderModeTP.RA) || !isOAReachedMilestoneCommited){
		       // the commitment starts at the billing date of the order action
		       Date startDate = BillingHooks.getBillingDate(iOrderAction, iProduct); 
		       ((ApTechImpl)iProduct).setmCommitmentStartDate(startDate);
		       ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date", startDate);
		     }else{
		       // the commitment starts at the later of the provisioning date and the due date
		       Date provisioningDate = iProduct.getprovisioningDate();
		       Date dueDate = iOrderAction.getDueDateVal();
		       // A missing provisioning date falls back to the due date, so this branch needs the
		       // order action to have a due date.
		       provisioningDate = provisioningDate==null ? dueDate : provisioningDate;
		       // For example a provisioning date two days before the due date yields the due date,
		       // while one three days after it yields the provisioning date.
		       if(provisioningDate.compareTo(dueDate)<0){
		         ((ApTechImpl)iProduct).setmCommitmentStartDate(dueDate);
		         ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date", dueDate);
		       }else{
		         ((ApTechImpl)iProduct).setmCommitmentStartDate(provisioningDate);
		         ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date", provisioningDate);
		       }
		     }
		   }    
		   return ErrorCode.successCN;
		 }


	   /**
	    * Computes Commitment_End_Date as start plus period months minus one day, plus the
	    * additional days and any suspension days, or carries it over from the previous version
	    * when nothing relevant changed.
	    */
	   public ErrorCode calculateAndSetCommitmentEndDate(OmOrderAction iOrderAction, ApItem iComponent) {

		      // Items owned by another order action are left untouched.
		      if(!(iOrderAction.getorderUnitId().equals(iComponent.getOrderActionIdVal()))){
		           return ErrorCode.successCN;
		      }
		      String currentCommitmentPeriod = iComponent.getAttribute("Commitment_Period");
		      String currentAdditionalCommitmentPeriod = iComponent.getAttribute("Additional_Commitment_Period");
		      // A missing or unknown additional period counts as 0 days, so the end date below
		      // only shifts when a value is set.
		      if(StringUtil.isEmptyOrNull(currentAdditionalCommitmentPeriod)|| "unknown".equalsIgnoreCase(currentAdditionalCommitmentPeriod)){
		           currentAdditionalCommitmentPeriod="0";
		      }
		      Date currentCommitmentStartDate =  ((ApTechImpl) iComponent).getmCommitmentStartDate();
		      // get the days of suspension if possible
		      int daysOfSuspension = calculateSuspensionPeriod((ApTechImpl) iComponent, iOrderAction);

		      // For a later version, when start date, period and additional period all match the
		      // previous version, the end date is not rebuilt from scratch.
		      if (!iComponent.isFirstVersion()){
		           ApTechImpl previousProductVersion = (ApTechImpl) iComponent.getPreviousVersion(); 
		           Date prevCommitmentStartDate = previousProductVersion.getmCommitmentStartDate();
		           String prevCommitmentPeriod = previousProductVersion.getAttribute("Commitment_Period");
		           String prevAdditionalCommitmentPeriod = previousProductVersion.getAttribute("Additional_Commitment_Period");
		           if("unknown".equalsIgnoreCase(prevAdditionalCommitmentPeriod) ||
		                     StringUtil.isEmptyOrNull(prevAdditionalCommitmentPeriod)){
		                     prevAdditionalCommitmentPeriod="0";
		           }
		           if(prevCommitmentStartDate != null &&
		                     prevCommitmentStartDate.equals(currentCommitmentStartDate) &&
		                     !(StringUtil.isEmptyOrNull(prevCommitmentPeriod)) &&
		                     (prevCommitmentPeriod.equals(currentCommitmentPeriod)) &&
		                     (prevAdditionalCommitmentPeriod.equals(currentAdditionalCommitmentPeriod))){ 
		                // Replace offer, provide part of move and change ownership order actions
		                // keep the stored end date unchanged.
		                if(!isOARequiresDatesReCalculation(iOrderAction)){
		                  return ErrorCode.successCN;  
		                }
		                // A missing end date, or any suspension, takes the previous version's end
		                // date shifted by the suspension days. For example a previous end date
		                // with 10 suspension days moves 10 days later.
		                if(((ApTechImpl) iComponent).getmCommitmentEndDate() == null || daysOfSuspension!=0){//dates in future version should be copied from previous version
		                       Date commitmentDateToSet =  previousProductVersion.getmCommitmentEndDate();
		                       if (daysOfSuspension!= 0){
		                                  commitmentDateToSet = DateTime.addDays(commitmentDateToSet, daysOfSuspension);
		                       }
		               ((ApTechImpl) iComponent).setmCommitmentEndDate(commitmentDateToSet);
		               ((ApTechImpl) iComponent).setAtrValue("Commitment_End_Date", commitmentDateToSet);

		                }
		                return ErrorCode.successCN;
		           }
		      }

		      // Fresh calculation. For example a start on the 15th with a period of 12 gives the
		      // 14th twelve months later, and 5 additional days move it to the 19th.
		      if (!(StringUtil.isEmptyOrNull(currentCommitmentPeriod)) && (currentCommitmentStartDate != null)){
		           // Commitment_Period must hold a plain integer; text such as unknown throws
		           // NumberFormatException here.
		           Date endDate =calculateDatePlusMonths(currentCommitmentStartDate,Integer.valueOf(currentCommitmentPeriod).intValue());
		           endDate =DateTime.addDays(endDate,Integer.valueOf(currentAdditionalCommitmentPeriod).intValue());
		           if (daysOfSuspension != 0){
		                endDate = DateTime.addDays(endDate, daysOfSuspension);
		           }

		           ((ApTechImpl) iComponent).setmCommitmentEndDate(endDate);
		           ((ApTechImpl) iComponent).setAtrValue("Commitment_End_Date",endDate);

		      }

		      return ErrorCode.successCN;
		}

		/**
		 * Counts the days a resumed product spent suspended so the commitment end can be pushed
		 * out by that many days; only an order action of type RS can give a non-zero value.
		 */
		protected int calculateSuspensionPeriod(ApTechImpl iComponent,            OmOrderAction iOrderAction){
		          //calculate number of days from suspension date until the billing date.
		          if (iComponent.getOrderAction() != null && (iComponent.getOrderAction().getorderTypeName()==ActionTypeTP.RS))
		          {
		                // Walks back through previous versions to the newest one that was active
		                // and measures from its end date to this order action's billing date.
		                ApTechImpl tempComp = (ApTechImpl)iComponent.getPreviousVersion();
		                Date lastActiveDate = null;

		                while (tempComp!=null)
		                {
		                     if (tempComp.getItemStatusVal()==APStatusTP.AC)
		                     {
		                          lastActiveDate = tempComp.getEndDateVal();
		                          // The sign and size of the result come from DateTime.getDayDiff
		                          // applied to the billing date and that end date.
		                          return DateTime.getDayDiff(BillingHooks.getBillingDate(iOrderAction,iComponent),lastActiveDate);
		                     }
		                     tempComp = (ApTechImpl)tempComp.getPreviousVersion();
		                }
		                // No active previous version means no suspension days are added.
		                return 0;
		          }
		          else
		                return 0;
		     }

		     /**
		      * Returns false for order actions in the replace offer, provide part of move or
		      * change ownership groups, so their commitment end dates are carried over; every
		      * other order type returns true.
		      */
		     protected boolean isOARequiresDatesReCalculation(OmOrderAction iOrderAction){
		          boolean isReplaceOfferOA = OaNameGroupPHD.getInst().isReplaceOfferOA(iOrderAction.getOrderTypeNameVal());
		          boolean isProvidePartofMoveOA = OaNameGroupPHD.getInst().isProvidePartOfMoveOA(iOrderAction.getOrderTypeNameVal());
		          boolean isChangeOwnershipOA = OaNameGroupPHD.getInst().isChangeOwnershipOA(iOrderAction.getOrderTypeNameVal());
		          if(isProvidePartofMoveOA || isReplaceOfferOA || isChangeOwnershipOA){
		                return false;
		          }
		          return true;
		     }  

	  /**
	   * Applies the commitment start rule to a configuration node. The main node copies the main
	   * item's start date, and a component node prefers the start date of its own AP item.
	   */
	  public ErrorCode calculateAndSetCommitmentStartDate(OmOrderAction iOrderAction, NPCComponentNode iNode, ApTechImpl iMain){

			if (iNode instanceof NPCMainNodeImpl){
					((NPCMainNodeImpl)iNode).setCommitmentStartDate(iMain.getmCommitmentStartDate());
				return ErrorCode.successCN;
			}

			// Nodes of any other class are left without a start date.
			if (! (iNode instanceof NPCComponentNodeImpl))
				return ErrorCode.successCN;
			NPCComponentNodeImpl componentNode = (NPCComponentNodeImpl)iNode;
			ApTechImpl componentImpl = (ApTechImpl)componentNode.getItem();
			if (componentImpl != null && componentImpl.getmCommitmentStartDate() != null){
				componentNode.setCommitmentStartDate(componentImpl.getmCommitmentStartDate());
			}else if (componentNode.getCommitmentStartDate() == null){
					String commitmentPeriod = componentNode.getAttribute("Commitment_Period");
					if (StringUtil.isEmptyOrNull(commitmentPeriod) || "0".equals(commitmentPeriod) || "unknown".equalsIgnoreCase(commitmentPeriod)){
						componentNode.setCommitmentStartDate(null);
						componentNode.setAttribute("Commitment_Start_Date", null);
						return ErrorCode.successCN;
					}
					// the commitment starts at the billing date of the order action
					Date startDate = BillingHooks.getBillingDate(iOrderAction);
					componentNode.setCommitmentStartDate(startDate);
					componentNode.setAttribute("Commitment_Start_Date", startDate);
			}

			return ErrorCode.successCN;
		}	 

		 /**
		  * The main node copies the main item's end date. A component node gets start plus period
		  * months minus one day plus additional days, and only when it has no end date yet.
		  */
		 public ErrorCode calculateAndSetCommitmentEndDate(OmOrderAction iOrderAction, NPCComponentNode iNode, ApTechImpl iMain){

				if (iNode instanceof NPCMainNodeImpl){
					((NPCMainNodeImpl)iNode).setCommitmentEndDate(iMain.getmCommitmentEndDate());
					return ErrorCode.successCN;
				}
				
				if (!(iNode instanceof NPCComponentNodeImpl)) 
					return ErrorCode.successCN;

				NPCComponentNodeImpl componentNode = (NPCComponentNodeImpl)iNode;
				String currentCommitmentPeriod = componentNode.getAttribute("Commitment_Period");
				String currentAdditionalCommitmentPeriod = componentNode.getAttribute("Additional_Commitment_Period");

				Date currentCommitmentStartDate = componentNode.getCommitmentStartDate();

				// Order types excluded from recalculation keep whatever end date the node already
				// has.
				if(!isOARequiresDatesReCalculation(iOrderAction)){
					return ErrorCode.successCN;  
				}

				// The period must be an integer; the additional period is added only when set,
				// with no special handling of unknown.
				if ((!StringUtil.isEmptyOrNull(currentCommitmentPeriod) )&&
						currentCommitmentStartDate != null  && componentNode.getCommitmentEndDate() == null){  
					Date endDate =calculateDatePlusMonths(currentCommitmentStartDate,Integer.valueOf(currentCommitmentPeriod));
					if (!StringUtil.isEmptyOrNull(currentAdditionalCommitmentPeriod)) 
						endDate =DateTime.addDays(endDate,Integer.valueOf(currentAdditionalCommitmentPeriod).intValue());
					componentNode.setCommitmentEndDate(endDate);
					componentNode.setAttribute("Commitment_End_Date", endDate);
				}

				return ErrorCode.successCN;
			}		 

		   /**
		     * Adds the desired number of months to the supplied
		  * date and subtracts one day.
		     *
		     * @param  startDate 		Date
		  * @param  months 			Months
		  *
		     * @return (Date)			Calculated date or null if startDate is null
		     */
		    public Date calculateDatePlusMonths(Date startDate,int months){

		          // A null start date gives a null end date rather than an exception.
		          if (startDate == null)
		                return null;
		      //-- Subtract 1 day so the period ends the day before the same date in the target month
		          GregorianCalendar gc = new GregorianCalendar();
		          gc.setTime(startDate);
		          // GregorianCalendar clamps the day to the target month, so a start on 31 January
		          // plus one month lands on the last day of February and then moves back one more
		          // day.
		          gc.add(GregorianCalendar.MONTH,months);
		          gc.add(GregorianCalendar.DAY_OF_MONTH,-1);
		          return gc.getTime();
		    }

		 //////////////////////// RMDB methods //////////////////////////


		 public List<NPCNode> getAllRemovedItems(NPCNode iNPCNode){
				// Starts from the direct children, so removed children of this node itself are not
				// collected, only removed children of its children and deeper.
				List<NPCNode> removedItems = new ArrayList<NPCNode>();
				List<NPCNode> npcNodes =iNPCNode.getChildren();
				getAllRemovedItems(npcNodes, removedItems);
				return removedItems;
		 }
		 /**
		  * Appends in depth-first order without filtering duplicates. Recursion follows only
		  * removed nodes, so removed items under an active grandchild are not reached.
		  */
		 public  void getAllRemovedItems(List<NPCNode> iNPCNode, List<NPCNode> iRemoved) {
				Iterator itrComp = iNPCNode.iterator();
				while (itrComp.hasNext()) {

					NPCNode comp = (NPCNode)itrComp.next();
					List<NPCNode> allComponents = comp.getRemovedChildren();

					if(!allComponents.isEmpty()){

						// add removed record
						iRemoved.addAll(allComponents);
						// search hierarchy
						getAllRemovedItems(allComponents, iRemoved);
					}
				}
			}

		/**
		     * Returns whether the supplied string is null or empty
		     *
		     * @param  str			String
		     * @return 				boolean	
		     */
		    public static boolean isStringNullOrEmpty(String str)
		    {
		  	  // Whitespace-only text counts as not empty.
		  	  return ((null == str) || (str.length() == 0));
		    }
		
	 public static MlCustomer getCustomer(List orderActions){
	       // Only the first order action's order is used; an empty list throws
	       // IndexOutOfBoundsException.
	       OmOrderAction orderAction = (OmOrderAction)orderActions.get(0);
	       String customerId = orderAction.getorder().getCustomerIdVal();
	       
         // Without a customer id the customer order reference is used as the id.
         if(customerId == null)
           customerId = orderAction.getorder().getCustOrderReferenceVal();
          
           
           String iRootCustomerId = orderAction.getorder().getrootCustomerIdVal();
	       // The customer is found by the id together with the order's root customer id.
	       MlCustomer customer = MlCustomer.GetCustomerByIDs(customerId,iRootCustomerId, null, null);
	       return customer;
	   }
		    
		    
     /**
      * General check for failure of a method in the Oe layer
      * 
      * @param errorCode
      *          return code from query
      * @param query
      *          name of query
      * @return true if query failed, false otherwise.
      */
     public static boolean checkFailedToFindQuery (ErrorCode errorCode, String query)
     {
       // Any code other than successCN, informational or confirmation codes included, counts as
       // failure and pushes message 3100 with the query name.
       if (ErrorCode.successCN != errorCode)
       {
         IlMessage msg = new IlMessage( 3100, query);
         IlSession.getSession().getMessageStack().push(msg);
         return true;
       }
       else
       {
         return false;
       }

     }
     
	
    
     public static boolean checkQueryFailed (ErrorCode errorCode, String query) {

         // Same test as checkFailedToFindQuery but with message 180, and it also logs at debug
         // level.
         if (ErrorCode.successCN != errorCode) {
            IlMessage msg = new IlMessage( 180, query );
            IlSession.getSession().getMessageStack().push(msg);
            LOG.debug("<=== Exit  OrderUtil --> checkQueryFailed() true");
            return true;
         }
         else {
            return false;
         }

      }

     public static List<AssociationTypeTP.AssociationType>  getAllAssociationType() {
         // A new list of CN, RE and SH is built on each call, so callers may change it freely.
         List<AssociationTypeTP.AssociationType> iRelationTypes = new ArrayList<AssociationTypeTP.AssociationType>(3);
         iRelationTypes.add(AssociationTypeTP.CN);
         iRelationTypes.add(AssociationTypeTP.RE);
         iRelationTypes.add(AssociationTypeTP.SH);

         return iRelationTypes;
     }
	
	  /**
	   * Returns true when the active component found by AP id, or else by service id, has an
	   * acquisition type other than the rental code RE. Problems are reported through oErrorCodeH,
	   * with false as the return value.
	   */
	  public static boolean isEquipmentWarrantyCheckRequired(ApItem iMainItem, String iServiceId, String iApId, ErrorCodeHolder oErrorCodeH)
	  {
		if (oErrorCodeH == null)
		  {
			  // A null holder is replaced by a local one, so the caller cannot see the status in
			  // that case.
			  oErrorCodeH = new ErrorCodeHolder();
		  }
		  
		  if ((iServiceId==null) && (iApId==null)) 
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - [iServiceId] and [iApId] are null");

			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  // Set to success early; each failure path below overwrites it.
		  oErrorCodeH.value = ErrorCode.successCN;
		  
		  // Only active components are searched.
		  ApItem eqiuipmentItem = findActiveItemByServiceIdOrApId(iMainItem, iServiceId, iApId);
		  
		  if (eqiuipmentItem == null)
		  {
			  IlMessage msg = new IlMessage(MsgPHD.failedToRetrieveCompCN, iMainItem.getAPIdVal());
			  IlSession.getSession().getMessageStack().push(msg);
			  
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  String attrValue = eqiuipmentItem.getAttribute("Acquisition_Type");
		  
		  // The rental domain value is looked up by code RE on every call.
		  DynAcquisitionTypeTP.DynAcquisitionType rental = (DynAcquisitionTypeTP.DynAcquisitionType)(DynAcquisitionTypeTP.def.findByCode ("RE"));
		  
		  if (rental == null)
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - could not retrieve domain DynAcquisitionTypeTP by code RE.");
				
				oErrorCodeH.value = ErrorCode.errorCN;
				return false;
		  }
		  

		  
		  else if ("unknown".equals(attrValue))
		  {
			  LOG.error(	"ActivityServicesImpl::isEquipmentWarrantyCheckRequired - acquisition type is [unknown] for item ["+eqiuipmentItem+"]."); 
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  // A null acquisition type is not the rental code, so it returns true.
		  if (rental.getCode().equals(attrValue))
		  {
			  LOG.info("ActivityServicesImpl::isEquipmentWarrantyCheckRequired - acquisition type is rental - warranty check is not required.");
			  return false;
		  }
		  else
			  return true;
	  }
	  
	  /**
	   * Finds the equipment among active, suspended and ceased components, then the warranty
	   * component under it, and reports expiry when Warranty_End_Date is missing or earlier than
	   * now.
	   */
	  public static boolean isEquipmentWarrantyExpired(ApItem iMainItem, String iServiceId, String iApId, ErrorCodeHolder oErrorCodeH)
	  {
		if (oErrorCodeH == null)
		  {
			  oErrorCodeH = new ErrorCodeHolder();
		  }
		  
		  if ((iServiceId==null) && (iApId==null)) 
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyExpired - [iServiceId] and [iApId] are null");

			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  oErrorCodeH.value = ErrorCode.successCN;
		  
		  ApItem eqiuipmentItem = findItemByServiceIdOrApId(iMainItem, iServiceId, iApId);
		  
		  if (eqiuipmentItem == null)
		  {
			  IlMessage msg = new IlMessage(MsgPHD.failedToRetrieveCompCN, iMainItem.getAPIdVal());
			  IlSession.getSession().getMessageStack().push(msg);
			  
			  oErrorCodeH.value = ErrorCode.errorCN;
			  return false;
		  }
		  
		  // The warranty component is found by the equipment's AP id being its parent's AP id.
		  ApItem parentItem = retrieveWarrantyForRemovedEquipmentComponent(iMainItem, eqiuipmentItem.getAPIdVal());
		  
		  if(parentItem == null)
		  {
			  LOG.error("ActivityServicesImpl::isEquipmentWarrantyExpired - no parent found for item with APID ["+eqiuipmentItem.getAPIdVal()+"] and service type ["+eqiuipmentItem.getServiceTypeVal().getCode()+"].");
				
				oErrorCodeH.value = ErrorCode.errorCN;
				return false;
		  }
		  
		  Date warrantyEndDate = parentItem.getDateAttribute("Warranty_End_Date");
		  
		  Date currentDate = DateTimeImpl.getDate();
		  
		  // A missing end date counts as expired; an end date equal to now is not before it and so
		  // is not expired.
		  if (warrantyEndDate==null || warrantyEndDate.before(currentDate))
			{
			  LOG.info("ActivityServicesImpl::isEquipmentWarrantyExpired - warranty is expired, warranty end date is: ["+warrantyEndDate+"].");
				
				return true;
			}
			else
				return false;
	  }
	  
	  /**
	   * Returns the first component with catalog item id 201603 whose parent has the given AP id,
	   * searching active, then suspended, then ceased components; null when none matches or an
	   * argument is null.
	   */
	  public static ApItem retrieveWarrantyForRemovedEquipmentComponent(ApItem iMainItem, String removedEquipment)
	  {
		  if(iMainItem == null || removedEquipment == null)
		  {
			  return null;
		  }
		  
		  // getAllComponents must return a list that can be changed, because the other statuses
		  // are appended to it.
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.SU));
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.CE));
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getCatalogItemIdVal().equals("201603"))
				{
					String parentId = item.getParent().getAPIdVal();
					if(parentId.equals(removedEquipment))
					{
						return item;
					}
				}
			}
			return null;
	  }
	  
	  public static ApItem findActiveItemByServiceIdOrApId(ApItem iMainItem, String iServiceId, String iApId)
	  {
		  ApItem searchedItem = null;
		  
		  // The AP id wins; the service id is converted only when no AP id is given.
		  String itemApId = iApId;
		  if (itemApId == null)
		  {
			  itemApId = OpiProductUtil.getAPIdByServiceId(iServiceId);
		  }
		  
		  // Only active components are searched and the first match in list order is returned.
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getAPIdVal().equals(itemApId))
				{
					searchedItem = item;
					break;
				}
			}
			
			return searchedItem;
	  }
	  
	  public static ApItem findItemByServiceIdOrApId(ApItem iMainItem, String iServiceId, String iApId)
	  {
		  ApItem searchedItem = null;
		  
		  // Same lookup as findActiveItemByServiceIdOrApId, but suspended and ceased components
		  // are appended after the active ones, so an active match is found first.
		  String itemApId = iApId;
		  if (itemApId == null)
		  {
			  itemApId = OpiProductUtil.getAPIdByServiceId(iServiceId);
		  }
		  
		  List allActiveComponents = iMainItem.getAllComponents(APStatusTP.AC);
		  
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.SU));
		  allActiveComponents.addAll(iMainItem.getAllComponents(APStatusTP.CE));
		  
		  Iterator itr = allActiveComponents.iterator();
			
			while(itr.hasNext())
			{
				ApItem item = (ApItem)itr.next();
				
				if(item.getAPIdVal().equals(itemApId))
				{
					searchedItem = item;
					break;
				}
			}
			
			return searchedItem;
	  }
	  
	/**
	 * Copies the text of the first reason whose id equals iReasonId. errorCN comes back when the
	 * action type has no reason list or no id matches, and the holder is then left untouched.
	 */
	public static ErrorCode getReasonText(final String iReasonId, final mellano.oms.infra.domains.ActionTypeTP.ActionType iActionType, StringHolder oshReasonText)
	  {
	  ErrorCode returnStatus = ErrorCode.errorCN;
		
		ListSet reasons = null;

			reasons = OmorderActionReason.getReasons(iActionType);
		
		
		if (reasons == null)
		{
			return returnStatus;
		}
		
		for (java.util.Iterator _itr_r= reasons.iterator(); _itr_r.hasNext();)
		{
		 OmorderActionReason orderActionReason = (OmorderActionReason)_itr_r.next();
		 
		 // iReasonId must not be null, because equals is called on it.
		 if(iReasonId.equals(orderActionReason.getOrderActionReasonId()))
		 {
			oshReasonText.value = orderActionReason.getOrderActionReason();
			returnStatus = ErrorCode.successCN ;
			break;
		 }
		} 
		return returnStatus;
	  } 
	  
	  public static List<ApTechImpl> getIdenticalProducts(ApTechImpl product)
	  {
	  	// Defaults to also requiring the same SAM key.
	  	return getIdenticalProducts(product, true);
	  }
	  
	  /**
	   * Returns the other products owned by the same customer with the same service type code and,
	   * when sameSAMKey is set, the same SAM key.
	   */
	  public static List<ApTechImpl> getIdenticalProducts(ApTechImpl product, boolean sameSAMKey)
	  {
		  ErrorCode oStatus = null;
	      ErrorCodeHolder oStatusH = new ErrorCodeHolder(oStatus);
	      List<ApTechImpl> products = new LinkedList<ApTechImpl>();
		  
	      String customerId = product.getCustomerIdVal();
	      // The partition key is derived from the customer id, so the lookup only reads that
	      // customer's partition.
	      int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		  Set<ApTechImpl> identicalProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);
		  if(identicalProducts.isEmpty())
		  {
			  return products;
		  }
		  
		  DynServiceTypeTP.DynServiceType currServiceType = product.getserviceType();
		  String SAMKey = product.getSamKeyVal();
		  
		  for (ApTechImpl apItem : identicalProducts)
		  {
			  // The product itself is excluded by equals, not by AP id.
			  if (apItem.equals(product))
			  {
				  continue;
			  }
			  if ((!(apItem.getserviceType().getCode().equals(currServiceType.getCode()))) || 
			  	 (sameSAMKey && !(SAMKey.equals(apItem.getSamKeyVal()))) )
			  {
				  continue;
			  }
			  products.add(apItem);
		  }
		  return products;
	  }
	  
	/**
	 * Loads the customer's products as of today and maps the address check: successCN and
	 * informationalCN both give successCN, and only errorCN is returned as is.
	 */
	public static ErrorCode findCLLIAndRC(OmOrderActionImpl iOrderAction, String i_addressId, TNValidationParameters o_params)
	{
		if (LOG.canLogDebug())
		LOG.debug("@@@ Inside ActivityServicesImpl.findCLLIAndRC: Input addressID:"+i_addressId);
		
		ListSet allProducts;
		String customerId = null;
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		java.util.Date todayDate = TimeManagerFactory.get().getCurrentDate();
		customerId = iOrderAction.getcustomerId();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		allProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.APOWNER_REFERENCE, todayDate, true, partitionKey, oStatusH);
		ErrorCode status = ActivityServicesImpl.isResourceExistingAtSameAddress(allProducts, i_addressId, o_params);
		if(ErrorCode.successCN.equals(status))
			return ErrorCode.successCN;
		if(ErrorCode.errorCN.equals(status))
		{
			LOG.info("@@@ Info for ActivityServicesImpl.findCLLIAndRC: Error while finding CLLI");
			return status;
		}
		else
			return ErrorCode.successCN;
	}
	
	public static ErrorCode isResourceExistingAtSameAddress(ListSet allProducts, String i_addressId, TNValidationParameters o_params)
	{
		return ErrorCode.informationalCN;
	}
	
	/**
	 * Asks the OSS interface for the details of the TN as external type RHPc and copies CLLI, rate
	 * center and province code from the first returned resource.
	 */
	public static ErrorCode getCLLIOfExistingTN(String tnVal, TNValidationParameters o_params)
	{
		SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);
		DispResourceImpl resource = (DispResourceImpl)Factory.CreateAnon(DispResourceImpl.class);
		List<DispResourceImpl> resourceValues = new ArrayList<DispResourceImpl>();
		resource.setexternalTypeVal("RHPc");
		resource.setvalue(tnVal);
		
		if(LOG.canLogDebug())
			LOG.debug("@@@ Inside ActivityServicesImpl.getCLLIOfExistingTN: Getting resource details from SRM for resource "+tnVal);		
		
		ErrorCode rmStatus = OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, criteria, resource, resourceValues);
		
		// Only errorCN counts as failure; with an empty result list o_params is left unchanged and
		// successCN is still returned.
		if(rmStatus.equals(ErrorCode.errorCN))
		{
			LOG.info("@@@ Info for ActivityServicesImpl.getCLLIOfExistingTN: The call to getResourceDetails of SRM gives error status");
			IlMessage msg = new IlMessage(1000356);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN ;
		}
		
		Iterator itr = resourceValues.iterator();

		if (itr.hasNext())
		{
			DispResourceImpl sampleResource = (DispResourceImpl) itr.next();
			o_params.setDefCLLI(sampleResource.getm_def_CLLI());
			// An empty rate center is stored as null so callers can test for a missing value.
			if ("".equals(sampleResource.getm_rate_center()))
			{
				o_params.setRateCenter(null);
			}
			else
			{
				o_params.setRateCenter(sampleResource.getm_rate_center());
			}
			o_params.setProvinceCode(sampleResource.getm_provinceCode());
			if(LOG.canLogDebug())
				LOG.debug("@@@ for TN:" + tnVal + " found CLLI:\"" + o_params.getDefCLLI() + "\" rateCenter: \"" + o_params.getRateCenter() + "\" provincecode:\"" + o_params.getProvinceCode() + "\"");
		}		
		
		return ErrorCode.successCN;
	}
	
  /**
   * Returns the index of the first non-null element equal to source, or -1; a null source or array
   * also gives -1. For example b in the array a, null, b gives 2.
   */
  public static int isStringInArray (String source, String[] compareArr) 
	 { 
		 int sourceIndex = -1;
		 if (source == null || compareArr == null) 
		 { 
			 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: Null inputs"); 
			 return sourceIndex;
		 } 
		 
		 int arrLength = compareArr.length;
		 
		 for (int i=0; i<arrLength; i++) 
		  { 
			  if (compareArr[i] != null && compareArr[i].equals(source))
				{
				 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: returning index="+i);
				 sourceIndex = i;
				 break;
			  } 
		  }
		 LOG.info("@@@ Info for ActivityServicesImpl.isStringInArray: returning false");
			return sourceIndex;
	 }	
	
	/**
	 * Derives addresses from the gateway only; the subnet and mask are checked for emptiness but
	 * not used. LIGHT appends the gateway plus 1 and plus 2, REGULAR appends plus 1 through plus
	 * 6, and any other type appends nothing yet returns successCN.
	 */
	public ErrorCode _calculateStaticIP(String i_subnet, String i_gateway, String i_mask,
		String ip_type, ArrayList<String> o_Res)
	{
		if(isStringEmpty(i_subnet) || isStringEmpty(i_gateway) || isStringEmpty(i_mask))
		{
			LOG.info("@@@ Info for ActivityServicesImpl._calculateStaticIP: one of the inputs to this method is empty or null");
			LOG.info("@@@ Info for ActivityServicesImpl._calculateStaticIP: The inputs are: subnet="+i_subnet+" gateWay:"+i_gateway+" mask:"+i_mask);
			return ErrorCode.errorCN;
		}
				
		String o_ip;
		if("LIGHT".equals(ip_type))
		{
			if(LOG.canLogDebug())
				LOG.debug("@@@ Inside ActivityServicesImpl._calculateStaticIP: calculating static IP for ligh");
			
			o_ip = _addNumberToIP(i_gateway, 1);
						
			o_Res.add(o_ip);
			String o_broadcast = _addNumberToIP(i_gateway, 2);
						
			o_Res.add(o_broadcast);
		}
		else if("REGULAR".equals(ip_type))
		{
			LOG.debug("@@@ Inside ActivityServicesImpl._calculateStaticIP: calculating static IP for regular");

			// The loop adds plus 1 to plus 5, and the sixth address is added after it, giving six
			// addresses in all.
			for(int i=1; i<=5; i++)
			{
				o_ip = _addNumberToIP(i_gateway, i);
				o_Res.add(o_ip);		
			}			
			o_Res.add(_addNumberToIP(i_gateway, 6));
		}
		
		LOG.debug("<=== Exit method ActivityServicesImpl._calculateStaticIP ");
		
		return ErrorCode.successCN;
	}
	
	/**
	 * Only the fourth part is changed, by plain integer addition on its parsed value.
	 */
	private String _addNumberToIP(String i_ip,int number) 
	{
		LOG.debug("===> Enter method ActivityServicesImpl._addNumberToIP ");
		
		LOG.debug("@@@ Inside ActivityServicesImpl._addNumberToIP: Validating input IP");
		
		_validateIP(i_ip);
		
		// Dots are turned into dashes before splitting, so a dash in the input also acts as a
		// separator.
		String[] ip_components= i_ip.replace(".", "-").trim().split("-");
		
		int lastComponent = Integer.parseInt(ip_components[3])+ number;
		
		LOG.debug("<=== Exit method ActivityServicesImpl._addNumberToIP ");

		return ip_components[0] + "." + ip_components[1] + "." + ip_components[2] + "." + lastComponent; 
	}
	
	/**
	 * Checks only that the text splits into four parts; the parts are not range-checked. The
	 * IllegalArgumentException thrown here propagates out of _calculateStaticIP.
	 */
	private void _validateIP(String i_ip) throws IllegalArgumentException
	{
		LOG.debug("===> Enter method ActivityServicesImpl._validateIP ");
		
		if(isStringEmpty(i_ip))
		{
			LOG.info("@@@ Info for ActivityServicesImpl._validateIP: Error as input IP is empty");
			LOG.debug("<=== Exit method ActivityServicesImpl._validateIP ");
			throw new IllegalArgumentException("IP is not present or blank");
		}
				
		String temp = i_ip.replace(".", "-");		
		String[] ip_components = temp.trim().split("-");
		if(ip_components.length != 4)
		{
			LOG.info("@@@ Info for ActivityServicesImpl._validateIP: wrong format IP: "+i_ip);
			LOG.debug("<=== Exit method ActivityServicesImpl._validateIP ");
			throw new IllegalArgumentException("IP:"+i_ip+" is invalid");
		}
	}
	
	//In this method , we check whether string is empty or not
	public static boolean isStringEmpty(String iStr)
	  {
	  	// Whitespace-only text counts as not empty here.
	  	if(iStr == null || iStr.length()==0)
	  	{
	  		return true;
	  	}
	  	return false;
	  }


	//In this method , we check whether String is a number or not
	public static boolean isNumber(String iString)
	{
		LOG.debug("===> Enter method ActivityServicesImpl.isNumber ");
		boolean retVal = false;

		// Null or empty text returns false before the pattern is tried.
		if(!isStringEmpty(iString))
		{
			// Only ASCII digits match, so a sign, decimal point or space fails.
			java.util.regex.Pattern p1 =  java.util.regex.Pattern.compile("[0-9]*");
			java.util.regex.Matcher m1 =  p1.matcher(iString);
	       	retVal = m1.matches();
	       	if(!retVal)
	       	{
	       		LOG.info("@@@ Info for ActivityServicesImpl.isNumber: Error in input field, given number is not valid");
	       	}	 		
		}

		LOG.debug("<=== Exit method ActivityServicesImpl.isNumber ");

		return retVal;
	}

	//Method to check if the Order is an Upgrade or not based on the order actions inside the order 
	public static boolean isUpgradeOrder(java.util.List<OmOrderAction> orderActions)
	{
	    // All-provide orders are upgrades and all-ceased orders are downgrades. Otherwise the
	    // total RC differences are summed and zero counts as an upgrade: for example differences
	    // of +5 and -8 sum to -3, a downgrade.
	    double totalRCDifference = 0;
	       // If all order actions are provide, it is an upgrade order
			if(OrderSummaryActivityImplHelper.isAllOrderActionProvide(orderActions))
			{
				return true;
			}
			// If All order actions are ceased return NO
			else if(OrderSummaryActivityImplHelper.isAllOrderActionCeased(orderActions))
			{
				totalRCDifference = -1;
			}
			else
			{
				// Sum the delta between recalculated total RC and previous total RC of all order actions inside the order.
				for(OmOrderAction orderAction : orderActions)
				{
					double diff = ActivityServicesImpl.getTotalRCDifference(orderAction);
						totalRCDifference = totalRCDifference + diff;
				}
			}
		// If total difference amount is negative, it is a downgrade order. Otherwise, it is upgrade order.
			return (totalRCDifference>=0);
	}
	//Compares previous total RC & new total RC and returns the delta
   	protected static double getTotalRCDifference(OmOrderAction iOrderAction)
   	{
   		// New total RC minus previous total RC of the main item; a null order action counts as no
   		// change.
   		if (iOrderAction==null)
   		{
   			return 0;
   		}
   		
  		// The related AP item must be an ApTechImpl for the cast to succeed.
  		ApTechImpl mainItem = (ApTechImpl)iOrderAction.getAPITEM_REL();
  	return mainItem.getmTotalRCAmount() - mainItem.getmPrevTotalRCAmount();
   	}
   	
   /**
    * Walks back through previous versions and returns the nearest one whose final status is AC, or
    * null when none is.
    */
   protected static ApItem getFirstActiveAp(ApItem iComponent)
   {
   		ApItem tempComp = null;
   		if(iComponent==null)
   		{
   			return tempComp;
   		}
   		tempComp = (ApTechImpl)iComponent.getPreviousVersion();
   		while(tempComp != null)
   		{
   			if(tempComp.getFinalStatusVal() == APStatusTP.AC)
   			{
   				return tempComp;
   			}
   			tempComp = (ApTechImpl)tempComp.getPreviousVersion();
   		}
   		return tempComp;
   }   	
   
   public static ListSet getAllOrderActions(OmOrder iOrder)
   {
   	   // The children are gathered through a holder, and the holder's value is returned, which may
   	   // be a different set from the one created here.
   	   ListSet childrenOAs = new TypedListSet(OmOrderAction.class);
   	   ListSetHolder childrenOAsH = new ListSetHolder(childrenOAs);
   	   
  	   iOrder.getOMORDER_ACTION_CHILDsVal(false, childrenOAsH);
  	   childrenOAs = childrenOAsH.value;
  	   
  	   return childrenOAs;
   }
   
   /** Checks if the given order action is an upgrade order action **/
   public static boolean isUpgradeOrderAction(OmOrderAction iOrderAction)
   {
   	// Cease and CL order actions never count; any other type counts when its RC difference is zero
   	// or more.
   	if(iOrderAction != null 
   		&& iOrderAction.getOrderTypeNameVal() != ActionTypeTP.CE 
   		&& iOrderAction.getOrderTypeNameVal() != ActionTypeTPImpl.CL 
   		&& getTotalRCDifference(iOrderAction) >= 0 )
   	{
   		return true;
   	}
   	return false;
   }
   
   /**
    * A missing request gives errorCN, an already active one informationalCN, and any other status
    * is set to active with successCN.
    */
   public ErrorCode resubmitAtuoRequest(String iRequestID) {
   	try{
   		FutureRequestHolder o_iRequestObj = new FutureRequestHolder();
   		 FutureRequest futureRequest = null;
   		AutoLaunch.getRequestByRequestId (iRequestID, o_iRequestObj);
   		if( o_iRequestObj.value == null){
   			LOG.error("resubmitAtuoRequest :: Record not exists in table TBAUTO_REQUEST, RequestID = " + iRequestID );
   			return ErrorCode.errorCN;
   		}else{
   			futureRequest = o_iRequestObj.value;
   			if(activeRequest.getCode().equals(futureRequest.getRequestStatus())){
   				LOG.info("resubmitAtuoRequest :: The record status already update to Active in tabke TBAUTO_REQUEST, RequestID = " + iRequestID);
   				return ErrorCode.informationalCN;
   			}else{
   				futureRequest.setRequestStatus(activeRequest);
   				return ErrorCode.successCN;
   			}
   		}
   		
   	}catch (Exception e) {
   		// Any exception during lookup or update is logged and turned into errorCN.
   		if(LOG.canLogError()){
   			LOG.error("resubmitAtuoRequest :: Exception catch in method resubmitAtuoRequest ", e);
   		}
   		return ErrorCode.errorCN;
   	}
   	
   }
   
   public static boolean isPortOut(OmOrderAction orderAction) {
   	// A cease with reason NPDEAC counts as port out; the order action must have a reason id, since
   	// equals is called on it.
   	if (orderAction != null && orderAction.getorderTypeName() == ActionTypeTP.CE && orderAction.getReasonIdVal().equals("NPDEAC")) {
   		return true;
   	}
   	return false;
   }

	/**
	 * Tax information is requested for anonymously created orders, or unless
	 * the config item GetTaxInformationInd is set to "false".
	 * @param orderAction
	 * @return
	 */
	
	static  public boolean getTaxInd(OmOrderAction orderAction)
	{			
		 // The config value is compared with the exact lowercase text false; any other value, a
		 // missing one included, means tax information is requested.
		 if (null!=orderAction && (orderAction.getorder().getisCreatedAnonymous() 
 								   || !"false".equals(ConfigItemServices.getConfigValueByName("GetTaxInformationInd"))))
		 {
			return true;
		 }
		 else 
		 {
			return false;
		 }
		
	}
	
	/**
	 * this method obtain the total past due amount of an order for Credit Limit
	 * Usually the total past due amount obtains for Credit Limit check at first check point,
	 * And obtain the same amount in CM, in this way we reduce number of executions of PHD
	 * @param order
	 * @return the total past due amount
	 */
	public static double retrieveCustomerTotalPastDueAmount(OmOrder order) {
		double pastDueAmount = 0;
		
		// Orders that are not OmOrderImpl give 0.
		if (order instanceof OmOrderImpl) {
			
			double dueAmount = ((OmOrderImpl)order).getTotalPastDueAmount();
			
			// if retrieveCustomerTotalPastDueAmount value is true than we obtain the total past due amount
			if (((OmOrderImpl)order).isRetrieveCustomerTotalPastDueAmount()) {
				IlEntityHolder o_object = new IlEntityHolder();
				
				ErrorCode errorCode = Factory.findOrCreateEntity(MlCustomer.class, order.getCustomerIdVal(), o_object);
				
				// If the customer cannot be found or created, a message is pushed and 0 is
				// returned with the flag left set.
				if (ErrorCode.successCN != errorCode) {
					LOG.error("Error while calling findOrCreateEntity() in ActivityServicesImpl.retrieveCustomerTotalPastDueAmount()!");
					IlMessage msg = new IlMessage(602, ActivityServicesImpl.class);
					IlSession.getSession().getMessageStack().push(msg);
					return pastDueAmount;
				}
				
				MlCustomerPHDImpl cust = (MlCustomerPHDImpl)o_object.getValue();
				
				pastDueAmount = cust.getTotalPastDueAmount();
				
				((OmOrderImpl)order).setRetrieveCustomerTotalPastDueAmount(false);
			} else {
				if (!Double.isNaN(dueAmount)) { // otherwise reuse the amount already held by the order, unless it is NaN
					pastDueAmount = dueAmount;
				}
			}
		}
		return pastDueAmount;
	}
	
	/**
	 * Both dates are cut to day precision by formatting and re-parsing with dd/MM/yyyy in the
	 * default time zone; their day difference from DateTime.getDayDiff must exceed 1 to count as
	 * future. Either date null gives false.
	 */
	public static boolean isFutureActivity(Date startDate, Date requestDate) throws ParseException {
		LOG.debug("===> Enter ActivityServicesImpl --> isFutureActivity()");
		
		boolean isFutureDate = false;
		if (startDate != null && requestDate != null) {
			DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			String firstDate = sdf.format(startDate);

			String secondDate = sdf.format(requestDate);

			Date strDate = null;
			strDate = sdf.parse(firstDate);
			Date reqDate = null;
			reqDate = sdf.parse(secondDate);
			long diffInDays = DateTime.getDayDiff(strDate, reqDate);
				
			if (diffInDays > 1 ){
				isFutureDate = true;
			}

		}
		return isFutureDate;
	}
	
	public static Date increaseDateByNDays(Date date, int num) {        
        // A negative num moves the date back; the returned Date is a new object and the argument
        // is not changed.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, num);
        date = cal.getTime();
        return date;
    }         

		
	public static boolean isAllAPParticipatingInOrder( List<OmOrderAction> orderActions ) {
		// Static entry points that delegate to the instance so a subclass can override the check.
		return getInst()._isAllAPParticipatingInOrder(orderActions);	
	}
	
	public static boolean isAllAPParticipatingInOrder( OmOrderAction orderAction ) {
		List<OmOrderAction> orderActions = orderAction.getorder().getOMORDER_ACTION_CHILDs();
		return getInst()._isAllAPParticipatingInOrder(orderActions);	
	}
	
	protected boolean _isAllAPParticipatingInOrder( List<OmOrderAction> orderActions ) {
   	 // The customer is taken from the first order action, so an empty list throws
   	 // IndexOutOfBoundsException.
   	 String customerId = orderActions.get(0).getorder().getCustomerIdVal();
   	 try{
   		 List<String> apIDs = JdbcBridgePHD.getAPIDs(customerId, null);
   		 //Check that all services are under the order cover
   		 if (apIDs.size() != orderActions.size()){
   			 return false;
   		 }
		} catch(SQLException e){
			if (LOG.canLogError()){
				LOG.error("ActivityServicesImpl::isAllAPParticipatingInOrder::JdbcBridgePHD.getAPIDs" + e.getMessage(), e);
			}
			// A database error is logged and treated as not all participating.
			return false;
		}
   	 
   	 return true;
}

	/**
	 * Start a CM Flow by invoking it during ordering 
	 * @param oa
	 * @param isEstimatedBill
	 * @return
	 */
	
	public static ErrorCode invokeCMAPI(List<OmOrderAction> oa, boolean isEstimatedBill){
		// Only the first order action drives the call: customer, order and root relation all come
		// from its main item.
		CMAPIInvokerService cmApiInvokerService = new CMAPIInvokerService();
		cmApiInvokerService.setEstimatedBill(isEstimatedBill);
		OmOrderAction tempOA = oa.get(0);
		ApItem mainItem_temp = tempOA.getAPITEM_RELVal();
		
		cmApiInvokerService.setCustomer(MlCustomer.GetCustomerByCustomerId(mainItem_temp.getCustomerIdVal()));
		cmApiInvokerService.setOrder((OmOrderImpl)tempOA.getorder());
		cmApiInvokerService.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());
		cmApiInvokerService.setActivity(IlSession.getSession().getActivityVal());
		ErrorCode	status = cmApiInvokerService.init();
		// An init failure pushes message 596 and returns the failing status unchanged.
		if (status != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(596);
			IlSession.getSession().getMessageStack().push(msg);
			return status;
		}else{
			return ErrorCode.successCN;
		}
	}
	
	/**
	 * Start a CM Flow by invoking it during ordering for Mobile
	 * @param oa
	 * @param activityForNPC
	 * @return
	 */

	public static ErrorCode invokeCMAPI(OmOrderAction oa, ProductConfigurationActivity activityForNPC){
		// Same setup as the list variant, but the estimated-bill flag is always off and the
		// configuration activity is attached for the mobile flow.
		CMAPIInvokerService cmApiInvokerService = new CMAPIInvokerService();
		cmApiInvokerService.setEstimatedBill(false);
		
		ApItem mainItem_temp = oa.getAPITEM_RELVal();

		cmApiInvokerService.setCustomer(MlCustomer.GetCustomerByCustomerId(mainItem_temp.getCustomerIdVal()));
		cmApiInvokerService.setOrder((OmOrderImpl)oa.getorder());
		cmApiInvokerService.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());
		cmApiInvokerService.setActivity(IlSession.getSession().getActivityVal());
		cmApiInvokerService.setActivityForNPC(activityForNPC);
		ErrorCode	status = cmApiInvokerService.init();
		if (status != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(596);
			IlSession.getSession().getMessageStack().push(msg);
			return status;
		}else{
			return ErrorCode.successCN;
		}
	}

	@Deprecated
	public static List<ApItem> getAllActiveEquipments(ApItem mainitem){
		return EquipmentHelper.getEquipmentsByStatus(mainitem, APStatusTP.AC);

	}
	
	@Deprecated
	public static List<ApItem> getAllEquipments(ApItem mainitem){

		return EquipmentHelper.getEquipmentsByStatus(mainitem, null);

	}
	
	/**
	 * Method to get specific active EQ (CPE) from root item structure
	 * @param mainitem unaccepted item 
	 * @param eqpApId AP id of an active equipment to be returned
	 * @return 
	 */	
	public static ApItem getAActiveEquipment(ApItem mainitem, String eqpApId){
		
		// Matches role EQ and the AP id among active components; the first match wins.
		List<ApItem> components = mainitem.getAllComponents(APStatusTP.AC);
		for(ApItem comp : components){
			if( RoleImplTP.EQ == comp.getRole() && comp.getAPId().equals(eqpApId)){
				return comp;
			}
		}
		return null;
	}

	/**
	 * Method to get specific active or non active EQ (CPE) from root item structure.
	 * @param mainitem unaccepted item 
	 * @param eqpApId AP id of the equipment to be returned
	 * @return 
	 */	
	public static ApItem getAEquipment(ApItem mainitem, String eqpApId){
		
		// A null status makes getAllComponents return components of every status.
		List<ApItem> components = mainitem.getAllComponents(null);
		for(ApItem comp : components){
			if( RoleImplTP.EQ == comp.getRole() && comp.getAPId().equals(eqpApId)){
				return comp;
			}
		}
		return null;
	}

	/**
	 * This method check equipment status by its attribute Equipment_Status for status U,X,S,L
	 *	   Pre-installed(Status=U) 
	 *		Deployed (Status=X)
	 *		In-store(Status=S)
	 *	    Sold(Status=L)
	 *     @TODO need to remove hardCoded 
	 * @param item 
	 * @return true if unreturned status
	 */	
	public static boolean isUnreturnedEquipment(ApItem item){
		
		// Only role EQ items whose Equipment_Status is one of the CPE codes U, X, S or L count; a
		// null item gives false.
		boolean isUnreturnedEquipment = false;
		if(item != null){
			String equipmentStatus = (String)item.getAttribute("Equipment_Status");
			if (RoleImplTP.EQ .equals(item.getRole())){						
					if(CPEStatusTP.U.getCode().equals(equipmentStatus)||
							CPEStatusTP.X.getCode().equals(equipmentStatus) ||
							CPEStatusTP.S.getCode().equals(equipmentStatus) ||
							CPEStatusTP.L.getCode().equals(equipmentStatus) ){
						
						isUnreturnedEquipment = true;
					}
				}
		} 
		
		return isUnreturnedEquipment;
		
	}
	
	/**
	 * 
	 * @param product
	 * @return
	 */
	public static boolean shouldAlgBeSkippedInStandalone(ApItem product){
		// In Standalone working mode every product that is not equipment is skipped; in any other
		// mode nothing is.
		boolean isStandalone = Ilinitializer.getorderingWorkingMode().equals("Standalone");
		if (isStandalone && RoleImplTP.EQ != product.getRole() ){
			return true;
		}
		
		return false;
	}
	
	public static List<ApItem> getAllEquipmentsForRDOA(ApItem mainitem)
	{								
		// Starts from all equipment of any status and keeps those that pass
		// isEquipEligibleForReturnInRDoa.
		List<ApItem> equipmentList = getAllEquipments(mainitem);
		
		List<ApItem> equipments = new ArrayList<ApItem>();
		for (ApItem apItem : equipmentList) {
			if(isEquipEligibleForReturnInRDoa(apItem)) {
				equipments.add((ApTechImpl)apItem);
			}
		}
		return equipments;
	}
	
	/**
	 * The equipment is eligible for return:
	 *               -    Status is CE. 
	 *               -		CPE Status=U,X,S, L.
	 *               -    Purchase Type. = RE 
	 * @param item
	 * 
	 */
	public static boolean isEquipEligibleForReturnInRDoa(ApItem item){
		
		// All three must hold: the item is ceased, its equipment status is unreturned, and its
		// acquisition type is RE.
		boolean retVal = false;		
		APStatusTP.APStatus itemStatus = item.getItemStatusVal();
		if( itemStatus == APStatusTP.CE){			
			if(isUnreturnedEquipment(item)){
				String purchaseType = (String) item.getAttribute(ApConstants.atrAcquisitionType);
				if(AcquisitionTypeTP.RE.getCode().equals(purchaseType)){
					retVal = true;
				}
			}

	    }
		
		return retVal;
		
	}
	
	/**
	 * Catalog item types CO, CC and PP
	 */	
	public static List<CatalogItemTypeTP.CatalogItemType> retrieveCatalogItemsType() {
		// A new list is built on each call.
		List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = new  TypedList(CatalogItemTypeTP.CatalogItemType.class);
		catalogItemsType.add(CatalogItemTypeTP.CO);
		catalogItemsType.add(CatalogItemTypeTP.CC);
		catalogItemsType.add(CatalogItemTypeTP.PP);

		return catalogItemsType;
	}
  
  /**
   * Association types holding only CN
   */ 
  public static List<AssociationTypeTP.AssociationType> retrieveAssociationType() {
		List<AssociationTypeTP.AssociationType> assTypes = new  TypedList(AssociationTypeTP.AssociationType.class);
		assTypes.add(AssociationTypeTP.CN);
	
		return assTypes;
	}
	
	/**
	 * Exact, case-sensitive name match; the first match wins and null means the property is
	 * absent. getdynBillProp below matches without case.
	 */
	public static String getDynPropertyByName(final PcCatalogItem catalogItem,final String dynPropName){
		List<PcDynBillProp> list = catalogItem.getdynBillProps();
		
		if(list!=null && !list.isEmpty()){
			for(PcDynBillProp pcProp : list){
				if(pcProp.getpropertyName().equals(dynPropName)){
					return pcProp.getvalue();
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Function to check, whether for a given activity, for all products its ceasing date are aligned or not.
	 * Products ceasing and their related dominant products in the same order must have the same cease date.
	 *  
	 * @param act
	 * @return boolean
	 */
	public static boolean isCeaseDatesAlligned(Base act){
		OmOrderAction oa = act.getOrderAction();
		
		// Order actions that are not ceases count as aligned without further checks.
		if (!OaNameGroup.getInstance().isCeaseOA(oa.getOrderTypeNameVal())) {
			return true;
		}
		
		List syncAct = null;
		
		// The activity type decides which synchronized activities are read: an
		// UpdateOrderActionAttributesImpl uses its own list, a NegotiateMoveAttributesImpl its
		// parent's. For any other type the map stays empty and true is returned.
		if ((Object) act instanceof UpdateOrderActionAttributesImpl) {
			syncAct = act.getSynchronizedActivities();
		} 
		else if (act instanceof NegotiateMoveAttributesImpl) {
			syncAct = act.getParentSyncActivity().getSynchronizedActivities();
		} 
		
		Map<ApItem, Date> prodCeaseDates = new HashMap<ApItem, Date>();
		
		if (syncAct != null) {
			
			Iterator itr = syncAct.iterator();
	
			while (itr.hasNext()) {
				Base tmpAct = (Base)itr.next();
				
				if ((Object) tmpAct instanceof UpdateOrderActionAttributesImpl) {
					// Only products whose final status is CE are recorded, each with the service
					// required date entered on that activity.
					if(tmpAct.getproductRef().getFinalStatusVal() == APStatusTP.CE){
						prodCeaseDates.put(tmpAct.getproductRef() ,((UpdateOrderActionAttributesImpl)(Object)tmpAct).getm_serviceRequiredDate());
					}
				}else if (tmpAct instanceof NegotiateMoveAttributesImpl) {
					// For move negotiation, the related main item is recorded with the
					// disconnected date from the order attributes.
					if (tmpAct.getorderActionRef().getAPITEM_RELVal().getFinalStatusVal() == APStatusTP.CE) {
						prodCeaseDates.put(tmpAct.getorderActionRef().getAPITEM_RELVal() ,((NegotiateMoveAttributesImpl)tmpAct).getOrderAttributesData().getDisconnectedDate());
					}
				} 
			}
		}
		
		//Loop on ProdCeaseDates and check if their associations are aligning.
		ApItem tmpItem;
		Date itemDate;
		for(Map.Entry<ApItem, Date> entry: prodCeaseDates.entrySet()) {
			tmpItem = entry.getKey();
			itemDate = entry.getValue();
			Date domItemDate = null;
			//Start checking association of each product 2 offer relation
			ListSet associations = tmpItem.getAssociations(false,Arrays.asList(new AssociationTypeTP.AssociationType[]{AssociationTypeTP.RE}),null,null, true,APStatusTP.AC);
			
			for(Iterator itr1 = associations.iterator();itr1.hasNext();) {
				ApAssociation assoc = (ApAssociation)itr1.next();
				//Get dominating product of association
				ApTechImpl domItem = (ApTechImpl)assoc.getDominantItem();
				//Get dominating product relation or its final version
				if((domItem.getFinalStatusVal()!= APStatusTP.CE) && ((domItem.getOrderActionVal() == null) || 
											 (!(((domItem.getOrderActionVal().getorder()).getId()).equals((tmpItem.getOrderActionVal().getorder()).getId()))))){
						domItem = (ApTechImpl) domItem.getLastVersion();
				}
				
				// Dates are compared only when the dominant item is ceased or belongs to the same
				// order. Its date comes from the map first and otherwise from its order action's
				// service required date.
				if((domItem.getFinalStatusVal()== APStatusTP.CE) || ((domItem.getOrderActionVal() != null) &&
						(((domItem.getOrderActionVal().getorder()).getId()).equals((tmpItem.getOrderActionVal().getorder()).getId())))){
					//get cease date from user input
					domItemDate = prodCeaseDates.get(domItem);
					
					//get cease date from service required date
					if (domItemDate == null) {
						domItemDate  = domItem.getOrderActionVal().getServiceRequiredDateVal();
						
					}
					
					// A null date on either side skips the comparison. Both are compared as
					// java.sql.Date through DateTime.compareDate, and any difference returns false
					// at once.
					if(itemDate != null && domItemDate != null){						
						java.sql.Date itemDateSqlDate = new java.sql.Date(itemDate.getTime());
						java.sql.Date domItemDateSqlDate = new java.sql.Date(domItemDate.getTime());
						
						if(DateTime.compareDate(itemDateSqlDate, domItemDateSqlDate)!=0 ){
						       return false;          					
						  }
					}
				}
			}
		}		
		return true;
	}
	
	
	/**
	 * Checks a reestablish order action on a TN service against an existing Intercept Message product
	 * 
	 * @param currentOA
	 * @param activityName
	 * @return ErrorCode
	 * 
	 */
	@SuppressWarnings("deprecation")
	public ErrorCode handleInterceptMessage(OmOrderAction currentOA ,DescTextTP.DescText activityName){
		try{
			ApItem currentProd = currentOA.getAPITEM_RELVal();
			// only reestablish OAs on a TN service are relevant - otherwise proceed forward
			if (!(OaNameGroupPHD.getInst().isReestablishOA(currentOA.getOrderTypeNameVal())) || !DynServiceTypeTPImpl.TN.equals(currentProd.getServiceTypeVal())){
				return ErrorCode.successCN;
			}			
			// Check if there is Intercept Message order on service
			// If there is none - proceed forward
			String customerID = currentOA.getCustomerIdVal();			
			// Looks for an intercept message product whose Old_TN equals this service id; without
			// one there is nothing to conflict with.
			ApVersion interceptMsg = getInterceptMessageByCustomerAndTN(customerID, currentProd.getServiceIdVal());
			if (interceptMsg == null){
				return ErrorCode.successCN;				
			}
			// Compare the service required dates of both order actions
			OmOrderAction interceptMsgOA = interceptMsg.getOrderActionVal();
			Date currentOA_SRD = currentOA.getServiceRequiredDateVal();			
			Date interceptMsgOA_SRD = interceptMsgOA.getServiceRequiredDateVal();			
			String atrValInterceptNumber = (String) interceptMsg.getAttribute("Intercept_Number");			
			 // Splits on whether the current order action is a change-address child, marked by
			 // parent relation CA.
			 if(!(OrderActionParentRelationTP.CA.equals(currentOA.getParentRelationVal()))){
				 
			 	// no conflict when the intercept message is ceased on or before the current service required date
				if (ActionTypeTP.CE.equals(interceptMsgOA.getOrderTypeNameVal()) && (DateTime.compare(currentOA_SRD, interceptMsgOA_SRD)>=0)){				
					return ErrorCode.successCN;	
				}			 	
				// Conflict on order level: error with the intercept number
				if (DescTextTPImpl.ACTIVITY_DESCRIPTION_OrderSummary.equals(activityName)){
					mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(MsgImpl.CeaseInterceptMessageErrorCN, atrValInterceptNumber);
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.errorCN;		
				
				}else if(DescTextTPImpl.ACTIVITY_DESCRIPTION_UpdateOrderActionAttributes.equals(activityName)){
					// Conflict on product level: ask for confirmation
					mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(MsgImpl.CeaseInterceptMessageInfoCN, atrValInterceptNumber);
					IlSession.getSession().getMessageStack().push(msg);
					return ErrorCode.confirmationCN;			
				}
			}else{
				// Change address OA: ask for confirmation when the intercept message is ceased by a non change address OA
				if (DescTextTPImpl.ACTIVITY_DESCRIPTION_OrderSummary.equals(activityName)){
					// For a change-address child, confirmation is needed only in OrderSummary and
					// only when the intercept message is ceased by an order action that is not
					// itself a change-address child.
					if (ActionTypeTP.CE.equals(interceptMsgOA.getOrderTypeNameVal()) && !(OrderActionParentRelationTP.CA.equals(interceptMsgOA.getParentRelationVal()))){
						mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(MsgImpl.CancelInterceptMessageInfoCN, atrValInterceptNumber);
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.confirmationCN;			
					}	
				 }				
			}
			
			return ErrorCode.successCN;	
		
	}
		catch(Exception e){
			// Any exception pushes a message that carries it and gives errorCN.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
			}
	}
	
	/**
	 * Scans the customer's owned products for an INMS service whose Old_TN attribute equals the TN
	 * and returns that product's last version.
	 */
	public ApVersion getInterceptMessageByCustomerAndTN(String customerID, String oldTN){
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(); 
		
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);
		Set<ApTechImpl> allProducts = ApController.getProductsByCustomer(customerID, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);
		
		String atrValOldTN;
		// A failed product lookup gives null, the same as no match; oldTN must not be null.
		if ((oStatusH.value != ErrorCode.successCN) || allProducts == null) {
			return null;
	    }
		
		Iterator<ApTechImpl> itr = allProducts.iterator();
		while (itr.hasNext()){			
			ApTechImpl apItem = itr.next();			
			atrValOldTN = (String) apItem.getAttribute("Old_TN");		
			if (DynServiceTypeTPImpl.INMS.equals(apItem.getServiceTypeVal()) && oldTN.equals(atrValOldTN)) {				
				return apItem.getLastVersion();
			 }			
		}	
		return null;
	 }


	/**
	 * 
	 * @param node
	 * @return
	 */
	public static boolean isParticipiatedInUpgradeDowngrade(NPCNode node) {
		PcCatalogItem catalogItem;
		// For a price plan the flag is read from its parent's catalog item, otherwise from the
		// node's own.
		if (node.isPricePlan())
		{
			catalogItem = node.getParent().getCatalogItem();
		}
		else {
			catalogItem = node.getCatalogItem();
		}
		return isParticipiatedInUpgradeDowngrade(catalogItem);
	}
	
	public static boolean isOARelevantForDowngradeCheck(OmOrderActionImpl orderAction ) {
		 ActionTypeTP.ActionType actionType = orderAction.getOrderTypeNameVal();
	     OaNameGroupPHDImpl oaNameGroup = (OaNameGroupPHDImpl) OaNameGroup.getInstance();
	
	     // Relevant only for a non-cancelled order action outside every excluded group and code
	     // listed here, and only when the user lacks the NDDCurrentEffDate operation.
	     if (  orderAction.isCancel() == BooleanValTP.FALSE   && 	   
	     	   			     	   
	  		 /*Not Cease OA*/    		   !oaNameGroup.isCeaseOA(actionType)     && 
	  		 /*Not Provide OA*/   	   !oaNameGroup.isProvideOA(actionType)   &&
	  		 /*Not Move OA*/      	   !oaNameGroup.isMoveOA(actionType)      &&
	  		 /*Not Collection OA*/ 	   !oaNameGroup.isCollectionOA(actionType)&&
	  		 /*Not Suspend OA*/   	   !oaNameGroup.isSuspendOA(actionType)   && 
	  		 /*Not Resume OA*/    	   !oaNameGroup.isResumeOA(actionType)    && 
	  		 /*Not Reestablish OA*/ 	   !oaNameGroup.isReestablishOA(actionType)&& 
	 	     /*Not Swap OA*/ 	  	   !(ActionTypeTPImpl.SW.getCode()).equals(actionType.getCode()) && 
	  		 /*Not RD OA*/	  	   !(ActionTypeTPImpl.RD.getCode()).equals(actionType.getCode()) &&
	  		 /*Not CW OA*/  	   !(ActionTypeTPImpl.CW.getCode()).equals(actionType.getCode()) && 
			 /*Not TAR or SRA IM OA*/   !orderAction.isTroubleShootingAutomaticActivityOA() &&
			 /*Not 30 Days OA*/		   !PolicyIndTP._30days.getCode().equals(orderAction.getm_PolicyAppliedIndicator()) &&
 		     /*Not NDD EffDate Admin*/  !isSpecialUser("NDDCurrentEffDate")){
	  		return true;
	     }
		return false;
	}
	/**
	 * compares role with a special user role operation allowed
	 * @param operation
	 * @return
	 */
	public static boolean isSpecialUser(String operation)
	{
		IlSession session = IlSession.getSession();
		// ICS sessions are never treated as special users; otherwise the session user's role ids
		// decide.
		if(session.isIcsSession())
		 {
			 return false;
		 }
		HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
		List<String> roleIdList = user.getmUserRolesVal();

		if (RoleOperations.isOperationAllowed(roleIdList, operation))
			return true;
		else
			return false;
	}
	
	/**
	 * Mark a catalog item that can participate in up/downgrade offers.
	 * 
	 * @param item
	 *            A catalog item.
	 * 
	 * @return true if catalog item can participate in up/downgrade offer
	 *         otherwise false.
	 */
	public static boolean isParticipiatedInUpgradeDowngrade(PcCatalogItem item)
	{
		String isUpDownGradeStr = getDynPropertyByName(item, "IsUpDownGrade");
		// Boolean.valueOf accepts true in any letter case; any other text, Y included, gives
		// false.
		return (isUpDownGradeStr == null) ? false : Boolean.valueOf(isUpDownGradeStr);
	}
	
	/**
	 * Determines whether or not input order actions are relevant to downgrade checks.
	 * 
	 * @param oas
	 *            A list of order actions.
	 * 
	 * @return Flag determining whether order actions are relevant to downgrade checks.
	 */
	public static boolean isOARelevantForDowngradeCheck(List<OmOrderAction> oas)
	{
		// Every order action must be relevant; an empty list returns true.
		for (OmOrderAction oa : oas)
		{
			if (!isOARelevantForDowngradeCheck((OmOrderActionImpl) oa))
				return false;
		}
		return true;
	}

	/**
	 * Returns an empty string for null, blank or "null" input, otherwise the input unchanged.
	 * @param str 
	 * @return String 
	 */
	public static String convertOrMaskNullToEmptyString(String str) {
		String trimmedString = null;
		if (str != null) {
			trimmedString = str.trim();
		}
		// Null, blank or null-text input gives an empty string. Other input is returned untrimmed,
		// so text with spaces around it keeps them.
		if (trimmedString == null || "".equals(trimmedString) || "null".equalsIgnoreCase(trimmedString)) {
			return "";
		}
		return str;
	}
	
	/**
	 * Check if equipment or SIM component is new (i.e. AC 'added') from orderAction level in the API mainItem.
	 * @param component The component item which should be checked
	 * @return true if the component is new and false otherwise.
	 */
	public boolean isComponentNewEquipment(ApTechImpl component, OmOrderActionImpl orderAction) {
		boolean status = false;

		PcItemProperty skuProperty = component.getPCProperty("SKU");		
		// Only EQIP components that have a SKU property, or any SIM component, are considered.
		if ((DynServiceTypeTPImpl.EQIP == component.getserviceType()
				&& skuProperty != null) || DynServiceTypeTPImpl.SIM == component.getserviceType()) { 
            if (LOG.canLogDebug())
            {
                StringBuilder strBldr = new StringBuilder(" ActivityServicesImpl ==> isComponentEquipment() ==> component service type: ");
                strBldr.append(component.getServiceType());
                strBldr.append(" ");
                LOG.debug(strBldr.toString());
            }
            // New means a first version that is active, a ceased component in the same order
            // action as its main item, or an active component under a cease order action.
            if (component.isFirstVersion() && APStatusTP.AC.getCode().equals(component.getStatus())) {
				status = true;
			}
			else if (APStatusTP.CE.getCode().equals(component.getStatus()) && 
					   component.getOrderActionVal() == component.getMainItem().getOrderActionVal()) {
				status = true;
			}
			else if(orderAction != null && (OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()) &&
						APStatusTP.AC.getCode().equals(component.getStatus()))) {
                status = true;
            }
		}
        
		return status;
	}
	
	/**
	 * @param component
	 * The component to check
	 * @return true if the component is an equipment with SKU and IMEI properties
	 */
	public boolean isHandset(ApItem component) {

		boolean status = false;
		// A handset is an EQIP component whose catalog defines both IMEI and SKU; the catalog id
		// is read only for the debug log.
		if (component != null && DynServiceTypeTPImpl.EQIP == component.getserviceType()) {
			PcItemProperty imeiProperty = component.getPCProperty("IMEI");
			PcItemProperty skuProperty = component.getPCProperty("SKU");
			if(null != skuProperty &&  null != imeiProperty)
			{
			String cid = component.getCATALOG_ITEM().getcId();
			status = true;
			LOG.debug("<=== Exit ActivityServicesImpl ==> isHandset() : cid "+cid+" status:"+status);
			}
		}
		return status;
	}
	
	public boolean isSIM(ApItem component) {

		boolean status = false;
		// Any component of service type SIM counts; the catalog id is read only for logging.
		if (component != null && DynServiceTypeTPImpl.SIM == component.getserviceType()) {
			String cid = component.getCATALOG_ITEM().getcId();
			status = true;
			LOG.debug("<=== Exit ActivityServicesImpl ==> isSIM() : cid"+cid+" status:"+status);
		}
		return status;
	}
    
    /**
     * Finds the dynamic billing property with the given name (case-insensitive).
     * @param dynPropList
     * @param propertyName
     * @return the matching property, or null if none is found
     */
    public static PcDynBillProp getdynBillProp(List dynPropList, String propertyName)
    {
        PcDynBillProp dynProp = null;
        
        // Entries that are not PcDynBillProp are skipped, names are matched without case, and the
        // first match wins.
        if(dynPropList != null)
        {
            for (int i = 0; i < dynPropList.size(); i++)
            {
                if (dynPropList.get(i) instanceof PcDynBillProp)
                {
                    PcDynBillProp tempDynProp = (PcDynBillProp) dynPropList.get(i);
                    if (tempDynProp.getPropertyNameVal().equalsIgnoreCase(propertyName))
                    {
                        dynProp = tempDynProp;
                        break;
                    }
                    
                }
            }
        }
        
        return dynProp;
    }
    public ErrorCode isEquipmentReturnRequired(ApTechImpl equipment, OmOrderActionImpl orderAction, BooleanHolder equipRetReqHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		// The flag starts false and stays false unless every condition below holds.
		equipRetReqHolder.value = false;
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		String wirelineAcquisitionType =  (String) equipment.getAttribute("Acquisition_Type_WL");
		// Wireless order actions use Acquisition_Type and wireline ones Acquisition_Type_WL;
		// privately owned equipment never needs return.
		if((((orderAction.isWireless() && !AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) || 
				(orderAction.isWirelineServiceType() && !AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(wirelineAcquisitionType))))){
			boolean removedInCurrentOA = equipment.isRemovedInCurrentOrderAction();		
			// Return is considered for equipment removed in this order action, or still active or
			// suspended under a cease order action.
			if( removedInCurrentOA || 
					(OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()) && 
							(APStatusTP.AC.getCode().equals(equipment.getStatus()) || APStatusTP.SU.getCode().equals(equipment.getStatus())))) {	
				 
				retCode = isRemovedEquipToBeReturned(equipment, equipRetReqHolder);
			}
		} 		
		return retCode;
	}
    public ErrorCode isRemovedEquipToBeReturned(ApTechImpl equipment, BooleanHolder isRemEqpRetHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		
		ApTechImpl mainItem;
		
		java.util.List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = null;

			
		mainItem = (ApTechImpl) equipment.getMainItem();

		// Upgrade equipment under a replace offer is never returned; wireline products accepted by
		// EquipmentHelper always are; other equipment goes through the grace period check.
		if(isUpgradeEquipmentReplaceOffer((OmOrderActionImpl)mainItem.getOrderAction())){
			isRemEqpRetHolder.value = false;
		}
		else if (EquipmentHelper.isWirelineProductForReturn(equipment)) {
			 isRemEqpRetHolder.value = true; 
		}
		else{
			//By default the equip return flag should be set to false
			isRemEqpRetHolder.value = false;		
			// The provisioning date of the equipment's first version is the start of the grace
			// period.
			Date equipProvisioningDate = equipment.getFirstVersion().getProvisioningDateVal();	
			
			// Only the first Equipment_SIM component and its first Equipment_Commitment child are
			// used; with either missing the flag stays false.
			listRuleAuxMethodsInterface = mainItem.getComponentByCaptionOrCID("Equipment_SIM");			
			if (!listRuleAuxMethodsInterface.isEmpty()) {	
	
				RuleAuxMethodsInterface eqpComponent =  listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();	
				
				listRuleAuxMethodsInterface = ((ApTechImpl)eqpComponent).getComponentByCaptionOrCID("Equipment_Commitment");
				
				if (!listRuleAuxMethodsInterface.isEmpty()) {
					RuleAuxMethodsInterface equipCommitmentNode = listRuleAuxMethodsInterface.get(0);
					listRuleAuxMethodsInterface.clear();
					retCode = checkingGracePeriod(isRemEqpRetHolder,equipProvisioningDate,equipCommitmentNode,equipment);
				}		
		
			}	
		}
		return retCode;
	}
    
    private ErrorCode checkingGracePeriodOriginal(BooleanHolder isRemEqpRetHolder,Date equipProvisioningDate,RuleAuxMethodsInterface equipCommitmentNode,ApTechImpl equipment){
    	ErrorCode retCode = ErrorCode.successCN;
    	Date currentDate = DateTime.getDate();
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		String equipmentGracePeriod = (String) equipCommitmentNode.getAttribute("Equipment_Grace_Period");		
		Date equipmentCommitmentEndDate = (Date)equipCommitmentNode.getDateAttribute("Equipment_Commitment_End_Date");						
		
		try
		{
			if (AcquisitionTypeTP.PURCHASE.getCode().equals(acquisitionType)) {
			
				int gracePeriod = 0;
				try {
					gracePeriod = Integer.parseInt(equipmentGracePeriod);
				}
				catch (NumberFormatException e) {
					if(LOG.canLogError()) {
						LOG.error("Invalid Equipment Grace Period on component with apid = " + ((ApTechImpl)equipCommitmentNode).getAPIdVal());				
					}
					//If the grace period is missing from package, assume process continuation is true, meaning Equipment should be returned
					isRemEqpRetHolder.value = true;				
					retCode = ErrorCode.errorCN;
				}
				
				Date graceEndDate = DateTime.addDays(equipProvisioningDate, gracePeriod);
				if (graceEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}	
			}
			else if (AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType)) {   
				if (equipmentCommitmentEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}   			
			}  
		}
		catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);	
			if(LOG.canLogError()) {
				LOG.error("ActivityServicesImpl ==> isRemovedEquipToBeReturned - Exception Caught ");				
			}
			isRemEqpRetHolder.value = true;
			retCode = ErrorCode.errorCN;
		}	
		
		return retCode;
    }
    
    /**
     * Checking if the equipment is in purchase then it checks the configured grace period value...
     * otherwise if the equipment is in leasing then it checks the equipment commitment end date for returning the equipment   
   	 * @param isRemEqpRetHolder
   	 * @param equipProvisioningDate
   	 * @param equipCommitmentNode
   	 * @param equipment
   	 * @return
      **/
    private ErrorCode checkingGracePeriod(BooleanHolder isRemEqpRetHolder,Date equipProvisioningDate,RuleAuxMethodsInterface equipCommitmentNode,ApTechImpl equipment){
    	// Purchased equipment is returned while provisioning date plus the configured
    	// EquipmentGracePeriod days is after now: provisioned 10 days ago with a 14-day period
    	// gives true. Leased equipment is returned while its commitment end date is after now.
    	// Other acquisition types leave the flag unchanged.
    	ErrorCode retCode = ErrorCode.successCN;
    	Date currentDate = DateTime.getDate();
		String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
		Date equipmentCommitmentEndDate = null;
		
		int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
		
		// EUP equipment removed in this order action carries its own commitment end date;
		// otherwise the date comes from the commitment component.
		if(equipment.isRemovedInCurrentOrderAction() && "EUP".equalsIgnoreCase(equipment.getAttribute("Equipment_Classification"))){
			equipmentCommitmentEndDate = (Date) equipment.getDateAttribute("Equipment_Commitment_End_Date");
		}else{
			equipmentCommitmentEndDate = (Date) equipCommitmentNode.getDateAttribute("Equipment_Commitment_End_Date");
		}
						
		
		try
		{
			if (AcquisitionTypeTP.PURCHASE.getCode().equals(acquisitionType)) {
			
				Date graceEndDate = DateTime.addDays(equipProvisioningDate, gracePeriod);
				if (graceEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}	
			}
			else if (AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType)) {   
				if (equipmentCommitmentEndDate.after(currentDate)) {
					isRemEqpRetHolder.value = true;
				}   			
			}  
		}
		catch (Exception exception) {
			// Any exception, such as a missing date, sets the flag to true and returns errorCN, so
			// an error leans toward requiring the return.
			if(LOG.canLogError()) {
				LOG.error("ActivityServicesImpl ==> isRemovedEquipToBeReturned - Exception Caught ");				
			}
			isRemEqpRetHolder.value = true;
			retCode = ErrorCode.errorCN;
		}	
		
		return retCode;
    }
        
	/**
	 * 
	 * @param orderAction
	 * @param isAddedHolder - set to true if a non privately owned equipment, SIM or STB is new in the order action
	 * @return
	 */
	public ErrorCode isEquipOrSimAdded(OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		// Stops at the first active GEN_EQUIPMENT, SIM_CARD or set-top box component that is not
		// privately owned and is new in this order action.
		isAddedHolder.value = false;
		
		ApItem mainItem = orderAction.getAPITEM_REL();
		java.util.List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
		
		for (ApTechImpl component : componentList) {			
			if("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal()) || 
					"SIM_CARD".equals(component.getCatalogItem().getCaptionVal())||	
					component.isSTB())  

			{
				String acquisitionType = (String) component.getAttribute("Acquisition_Type");
				if(AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType))
				{
					continue;
				}
				
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;
					break;
				}									
			}			
		}
		return retCode;
	}	
	

	public ErrorCode isEquipRemoved(OmOrderActionImpl orderAction, BooleanHolder equipRemHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		// Only the first GEN_EQUIPMENT component, of any status, is examined; the loop ends after
		// it whatever its answer.
		equipRemHolder.value = false;
		ApItem mainItem = orderAction.getAPITEM_REL();
		java.util.List<ApTechImpl> componentList = mainItem.getAllComponents((APStatusTP)null);
		
		for (ApTechImpl component : componentList) {			
			if("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())) {
			
				retCode = isEquipmentReturnRequired(component, orderAction, equipRemHolder);
				
				break;						
			}			
		}
		return retCode;
	}
	
	public ErrorCode isEquipOrSimComponentAdded(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		// Acquisition_Type decides ownership here; the shipment and Tel variants below read
		// Acquisition_Type_WL instead.
		if(EquipmentHelper.isComponentEquipmentOrSIM(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	
	public ErrorCode isShipmentComponentPresent(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		if(EquipmentHelper.isComponentCaptionMatchingConfig(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type_WL");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	public ErrorCode isTelEquipOrTelSimComponentAdded(ApTechImpl component, OmOrderActionImpl orderAction, BooleanHolder isAddedHolder ) {
		ErrorCode retCode = ErrorCode.successCN;
		isAddedHolder.value = false;
		
		if(EquipmentHelper.isComponentTelEquipOrTelSim(component)) {
			String acquisitionType = (String) component.getAttribute("Acquisition_Type_WL");
		
			if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {										
				boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				
				if(isNewInCurrentOrderAction){
					isAddedHolder.value = true;					
				}								
			}
		}
		
		return retCode;
	}
	
	
	public ErrorCode isEquipComponentRemoved(ApTechImpl component, OmOrderActionImpl currentOA, BooleanHolder isEqpRemHolder) {
		ErrorCode retCode = ErrorCode.successCN;
		isEqpRemHolder.value = false;
		
		// The removal flag is set first and then handed to isEquipmentReturnRequired, which resets
		// it and may set it again, so its final value means return required. successCN is returned
		// in every case.
		if(EquipmentHelper.isComponentEquipmentOrSTBOrSMC(component)|| "GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())) {
			boolean isRemInCurrenOA = component.isRemovedInCurrentOrderAction();
			boolean isRemDueToCease = (OaNameGroup.getInstance().isCeaseOA(currentOA.getorderTypeName()) && 
					 ((APStatusTP.AC.getCode().equals(component.getStatus()) || APStatusTP.SU.getCode().equals(component.getStatus()))));
			
			isEqpRemHolder.value = isRemInCurrenOA || isRemDueToCease;
			
			if(isEqpRemHolder.value){
				isEquipmentReturnRequired(component, currentOA, isEqpRemHolder) ;
			}
			
		}
		
		return retCode;
	}
	
	public ErrorCode isEquipOrSimAddedOrRem(List<OmOrderActionImpl> oaList, BooleanHolder equipOrSimAddedHolder) {
		ErrorCode retcode = ErrorCode.successCN;
		equipOrSimAddedHolder.value = false;
		
		// One holder serves both checks. The loop stops at the first order action where a check
		// fails or sets the holder, so a later order action is not examined once one qualifies.
		for(OmOrderActionImpl orderAction : oaList){
			//check if equip or sim is added in current order
			retcode = this.isEquipOrSimAdded(orderAction, equipOrSimAddedHolder);
			
			if(retcode != ErrorCode.successCN || equipOrSimAddedHolder.value){
				break;
			}
			
			//check if equip is removed in current order
			retcode = this.isEquipRemoved(orderAction, equipOrSimAddedHolder);
						
			if(retcode != ErrorCode.successCN || equipOrSimAddedHolder.value){
				break;
			}			
		}
		
		return retcode;
	}
	
	/**
     * Returns the dealer id of the order: the on-behalf dealer code attribute if present,
     * otherwise the customer's dealer code.
     * 
     * @return dealerId - "dummy" if no dealer id could be determined
     *
     */
    public String getDealerID(OmOrder iOrder)
    {    	
       	String dealerId = null;
    	
    	// Orders that are not OmOrderImpl, or have no dealer, end with dummy.
    	if(iOrder != null && iOrder instanceof OmOrderImpl){
	    	DynOrderingAtr checkDealerCode = ((OmOrderImpl) iOrder).getDynAtrByName(OmDYNAtrNameImplTP.OnBehalfDealerCode);  
	    	
	    	// The on-behalf dealer code attribute wins over the customer's dealer code.
	    	if (null != checkDealerCode) {
	    		dealerId = checkDealerCode.getDynAtrValAsString();
	    	}
	    	else {     
	    		String customerID = iOrder.getcustomerId();	    		
	    		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomer(customerID, null);
	    		dealerId = customer.getdealerCodeVal();	    
	    	}	    	        
    	}
    	
        if(Utils.isNullOrEmpty(dealerId)) {
            dealerId = "dummy";
        }     
        
        return dealerId;
    }
    
    
    /**
     * Returns the dealer id of the order of the given order action.
     * 
     * @return dealerId - "dummy" if the order action is null
     */
    
    public String getDealerID(OmOrderAction iOaImpl)
    {
        String dealerId = null;
        
        // A null order action gives dummy without any lookup.
        if(iOaImpl!=null) {

            dealerId = getDealerID(iOaImpl.getorder());
        }
        else
        {
            dealerId = "dummy";
        } 
        
        return dealerId;
    }
    
    /**  
     *  extracts user roles and checks whether the operation 
     *  is allowed for them 
     *  
     * @param operation
     * @return  role indicator 
     */
    public static boolean isSpecialRole(String operation) {
        boolean roleIndicator = false;
        
        // Roles come from RoleOperations.createRoles rather than from the session user, unlike
        // isSpecialUser.
        List userRoles = RoleOperations.createRoles();
        roleIndicator = RoleOperations.isOperationAllowed(userRoles, operation);
        
        return roleIndicator;
    }
    
    /**
     * @param customerId - 
     *          The customer id as to which the region info is returned
     * 
     * @return String -  
     *          Customer region information if it exist; otherwise null
     */
    public static String getRegion(String customerId)
    {
        String region = null;
        // Null means the customer or its official address could not be found, and an error is
        // logged.
        AddressImpl officialAddress = getCustomerOfficialAddress(customerId);
        
        if(null != officialAddress)
        {
            region = officialAddress.getregion();
        }
        else
        {
            StringBuilder errorMsg = new StringBuilder("ActivityServicesImpl::getRegion() - Region info could not be found for customer - ");
            errorMsg.append(customerId);
            _log.error(errorMsg.toString());
        }
        
        return region;
    }
    
    /**
     * For automatic activities, processes the synchronization group and completes
     * all other activities synchronized with the given one.
     * 
     * @param syncObj
     *            the synch activity to be completed
     * 
     * @return successCN if all sync activities are completed,
     *         otherwise the error code
     */
    public ErrorCode completeAllSyncActivities(SynchronizableSingleInst syncObj)
    {
        ErrorCode status = ErrorCode.successCN;
        //only for automatic activity we support this. 
       if(syncObj instanceof AutomaticActivity)
       {
            AutomaticActivity activityObj = (AutomaticActivity)syncObj;
            String stepInstanceId = activityObj.getStepInstanceId();
            
            SynchronizationManager syncManager = SynchronizationManager.getInstance();
            // The group must be processed first; on failure the synchronized steps are left
            // untouched.
            status = syncManager.processGroup(stepInstanceId);
           
            if(status != ErrorCode.successCN)
            {
                _log.error("ActivityServicesImpl.completeAllSyncActivities : Unable to complete for stepInstanceId "+stepInstanceId);
                return status;
            }
            
            List<SyncStep> syncSteps = syncManager.getSynchronizedSteps(stepInstanceId);
            
            String proccessObjId = null;
            
            // Each other step in the group is resumed and completed one after another.
            for(SyncStep syncStep : syncSteps)
            {
                proccessObjId = syncStep.getProcessObjectIdVal();
                 
                //skip the current activity which is already being completed
                if(syncStep.getId().equals(stepInstanceId))
                {
                    continue;
                }
                
                // The first failing step's result is kept and returned. A failing step does not
                // stop the loop.
                ErrorCode stepStatus = markTaskAsComplete(syncStep);
                if (status == ErrorCode.successCN) {
                    status = stepStatus;
                }
           }
           
       }  
       
       return status;
    }
    
    /**
     * This method marks the task of the given sync step as complete
     * 
     * @param syncStep
     *            the step to be completed
     * @return successCN if the step is marked as complete successfully
     */
    protected ErrorCode markTaskAsComplete(SyncStep syncStep)
    {   
        // Rebuilds an activity for the step's task, takes it out of negotiation, resumes it and
        // then sets its task state through quickStart; a failed resume skips quickStart.
        ActivityManager activityManager = ActivityManager.getInstance();
        
        ProcessTask task = activityManager.getActivityLayer().getTask((syncStep.getId()));
        Activity syncStepActivityObj = activityManager.createActivity(task);
        syncStepActivityObj.setInNegotiation(false);
        
        //resume the activity before completing it
        ErrorCode status = ((Synchronizable)syncStepActivityObj).resumeActivity();
      
        if(status == ErrorCode.successCN)
        {
            status = quickStart((Synchronizable)syncStepActivityObj);
        }
        
        return status;
    }

/**
 * Only sets the assignment state to AC and returns successCN; being protected, a subclass can
 * override it.
 */
protected ErrorCode quickStart(Synchronizable activity){
	activity.setTaskState(AssignmentStateTP.AC);
	return ErrorCode.successCN;
}
	

	/**
	 * method to calculate the sum of immediate payment charges. These would include any OCs or RCs present in the subscription
	 * of the order action. It also adds the immediate payment charges of the price plans of the order action.
	 * 
	 * @param orderAction
	 * @return Double
	 */
	public static Double getImmediateOcRcTotal(OmOrderAction orderAction) {
		Double amount = new Double(0);
		List<ApPricePlan> pricePlanInfos = null;
		List<ApChargeInfoImpl> chargesInfos = null;
		// The number of months of recurring charges paid in advance comes from
		// CreditEvaluationServicesBase for this order action.
		int advanceRCMonths = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(orderAction);
		ApItem apItem = orderAction.getAPITEM_RELVal();
		// Goes over all components of the main item whatever their status, adding their charges
		// relevant to this order action and the charges of their price plans owned by it.
		List<ApItem> componentList = apItem.getAllComponents(null);
		for(ApItem component : componentList) {
			// Only the charges relevant for the given order action are taken.
			chargesInfos = component.getRelevantChargeInfosByOA(orderAction);

			if(chargesInfos != null)
				amount = amount + getImmediateCharges(chargesInfos,advanceRCMonths);
			pricePlanInfos = component.getAllPricePlans(null);
			if(null != pricePlanInfos){
				amount = amount + getImmediateChargesfromPP(pricePlanInfos,advanceRCMonths,orderAction);
			}
		}
		return amount;
	}

	/**
	 * method to calculate the sum of immediate payment charges from given list of charges. Recurring charges
	 * are counted for the given number of advance months.
	 * @param chargesInfosList
	 * @param advanceRCMonths
	 * @return Double
	 */
	public static Double getImmediateCharges(List<ApChargeInfoImpl> chargesInfosList,int advanceRCMonths)
	{
		Double amount = new Double(0);
		// Only charges flagged Y count. One-time charges add their actual price and recurring ones
		// add price times advance months, skipped when months is 0. For example a one-time 20 and
		// a recurring 15 with 2 months give 50.
		for(ApChargeInfoImpl charges : chargesInfosList){
			if(charges.getm_immediatePaymentRequired() != null && charges.getm_immediatePaymentRequired().equals("Y")) {
				if(charges.getChargeTypeVal() == ChargeCodeTypeTP.OneTime) {
					LOG.debug("<== The one time charge for which immediate payment is required :" + charges.getActualPriceVal());
					amount = amount + charges.getActualPriceVal();
				}
				else {
					if(advanceRCMonths != 0){
						LOG.debug("<== The recurring charge for which immediate payment is required :" + charges.getActualPriceVal());
						amount = amount + (charges.getActualPriceVal() * advanceRCMonths);
					}
				}
			}
		}
		return amount;
	}

	/**
	 * This method calculates the sum of immediate payment charges present in the price plans
	 * that belong to the given order action.
	 * @param pricePlanInfosList
	 * @param advanceRCMonths
	 * @param orderAction
	 * @return Double
	 */
	public static Double getImmediateChargesfromPP(List<ApPricePlan> pricePlanInfosList, int advanceRCMonths,
			OmOrderAction orderAction) {
		Double amount1 = new Double(0);
		List<ApChargeInfoImpl> chargesPPList = null;
		int pricePlanInfosListSize = 0;
		pricePlanInfosListSize = pricePlanInfosList.size();
		for (int i = 0; i < pricePlanInfosListSize; i++) {
			// Only price plans owned by this order action count; Objects.equals also treats two
			// null ids as equal.
			if (java.util.Objects.equals(pricePlanInfosList.get(i).getOrderActionIdVal(), orderAction.getOrderUnitIdVal())) {
				chargesPPList = pricePlanInfosList.get(i).getChargeInfos();
				amount1 = amount1 + getImmediateCharges(chargesPPList, advanceRCMonths);
			}
		}
		return amount1;
	}

	public boolean allowContractGenerationForCurrentOA(OmOrderAction oa){
		ActionTypeTP.ActionType oaActionType = oa.getorderTypeName();
		boolean allowed= false;
		// Cancelled order actions never allow a contract. Non-finance prepaid ones allow it only
		// for PI. Otherwise provide, change ownership, replace offer, PI, PV and CH allow it.
		if(oa.isCancel()==BooleanValTP.TRUE){
			allowed = false;
		}
		else if(isNonFinancePrepaidOA(oa) && (oaActionType!=ActionTypeTPImpl.PI)){
			// Non-finance prepaid order actions, other than PI, do not trigger contract generation
			allowed = false;
		}
		else if (((oa.isCancel() == BooleanValTP.FALSE) && (OaNameGroupPHDImpl.getInst().isProvideOA(oaActionType))) || 
				(OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(oaActionType)) ||
				(oa instanceof OmOrderActionImpl && isReplaceOfferOA((OmOrderActionImpl)oa)) || (oaActionType == ActionTypeTPImpl.PI) || (oaActionType == ActionTypeTPImpl.PV)||(oaActionType==ActionTypeTPImpl.CH)){

			allowed = true;
		}
		return allowed;
	}

	/**
	 * return the id of the default OrderActionReason for the given action type, or "CREQ" if none is marked as default
	 */
	public String getDefaultActionReasonID(ActionTypeTP.ActionType iActionType){
		// Returns the first reason flagged default in list order, or CREQ when none is.
		List reasonList = OmorderActionReason.getReasons(iActionType);
		Iterator iter = reasonList.iterator();
		while(iter.hasNext()){
			OmorderActionReason curReason = (OmorderActionReason)iter.next();
			if (curReason.isDefault()) return curReason.getOrderActionReasonId(); 
		}
		return "CREQ";
	}

	/**
	 * This method will return whenever the Evidente check is required for 
	 * a given order item  that have Affiliate Offering in it  
	 * @return boolean
	 */
	public boolean isEvidenteCheckRequiredForAffiliate(){
		// Returns false here; a subclass can override it.
		return false;
	}

	/**
	 * This method will check whenever the Evidente check is required for 
	 * a given order item  per the order items
	 * @param orderAction
	 * @return boolean
	 */
	public boolean isRequiredEvidenteSet(OmOrderAction orderAction){
		boolean result=false;
		// The property name depends on the region of the customer
		String  requiredEvidentePropertyName=((ActivityServicesImpl)getInstance()).getOfferingPropertyNameByRegion(orderAction.getCustomerIdVal());
		//full list of all order items
        ListSet allOrderActions = orderAction.getorder().getOMORDER_ACTION_CHILDs();
        if (allOrderActions != null){         
	    	Iterator it=allOrderActions.iterator();
	    	OmOrderAction oAction;
	    	PcDynBillProp evidenteDynProp;
	    	while (it.hasNext())
	    	{
	    		oAction=(OmOrderAction)it.next();
	    		if(oAction.getAPITEM_RELVal()!=null && oAction.getAPITEM_RELVal().getPcOffer()!=null)
	    		{
	    			List dynPropList=oAction.getAPITEM_RELVal().getPcOffer().getdynBillProps();
	    			evidenteDynProp=getdynBillProp(dynPropList,requiredEvidentePropertyName);
	    			if(evidenteDynProp!=null)
	    			{
	                    String propertyValue=evidenteDynProp.getValueVal();
	                    // Any offer whose property equals Y, ignoring case, makes the result true
	                    // and adds its name to evidenteRequiredOrderActions; the property value
	                    // must not be null.
	                    if (propertyValue.equalsIgnoreCase("Y")){
	                    	result=true;
	         	            evidenteRequiredOrderActions.append((oAction.getAPITEM_RELVal().getPcOffer().getNameForGUIVal())).append(',');
	                    }     

	    			}
	    		}
	    	}
        }
        else {
            if(_log.canLogError())
                _log.error("HandleEvidente.isRequiredEvidenteSet() -> List of all order actions for the current order could not be found: " +
                		orderAction.getorderUnitId() );
        }
        return result;
	}
	
	/**
	 * Builds requiredEvidenteProprtyName with the format "Required Evident <region>"
	 * @param customerId
	 * @return propertyNameFull;
	 */
	public String getOfferingPropertyNameByRegion(String customerId) {		
		StringBuilder propertyNameFull=new StringBuilder();
		// For example region North gives Required Evident North. A null customer id gives an empty
		// string, and a null region gives the text null after the prefix, because StringBuilder
		// appends null as text.
		if(customerId != null )
		{
			propertyNameFull=new StringBuilder("Required Evident "); 
			propertyNameFull.append(getRegion(customerId));
		}  
		return propertyNameFull.toString();
	}

	public boolean isEvidenteRequiredPerCreditInfo(String orderId, String customerId) {
		boolean evidenteRequired=false;
		CreditCheckInfo ccInfo=null;
		// The order id is only checked for null; the credit evaluation is looked up by customer
		// id.
		if(orderId != null )
		{
			ccInfo=getCreditEvaluationByCustomerId(customerId);
			if(ccInfo != null)
			{
				evidenteRequired=ccInfo.ism_EvidentRequiredBoolean();
			}
		}  
		return evidenteRequired;
	}
	
	public Long getAccountIDOfCustomer(String customerID){
		MlCustomerPHDImpl mlCustomer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
		Long accountId = 0L;
		// The stored account id is used first; otherwise the customer info interface is called to
		// fill it. If both are empty, 0 is returned and an error logged. A non-numeric id throws
		// NumberFormatException.
		if(!StringUtil.isEmptyOrNull(mlCustomer.getCustomerAccountID()))
			accountId = Long.valueOf(mlCustomer.getCustomerAccountID());
		else {
			MlCustomerPHD.callGetCustomerInfoInterface(mlCustomer);
			if(!StringUtil.isEmptyOrNull(mlCustomer.getCustomerAccountID()))
				accountId = Long.valueOf(mlCustomer.getCustomerAccountID());
			else {
				//Didn't find the account id info for the customer. Put an error message in the error log file.
				StringBuilder errorMsg = new StringBuilder();
				errorMsg.append("ActivityServicesImpl::getAccountIDOfCustomer() - Account ID info could not be found for customer - ");
				errorMsg.append(customerID);
				
				_log.error(errorMsg.toString());
			}
		}
		return accountId;
	}
	
	/**
	 * method to return the affiliate name
	 * @return string Affiliate name 
	 */
	public String getAffiliateCode() {
		String mAffiliateName = "";
		/*
		 *  return the Affiliate name
		 */
		mAffiliateName = ConfigItemServices.getConfigValueByName("Affiliate_Name");
		return mAffiliateName;
	}
	 /** method to return the affiliate name, suffixed with -WLS for wireless and -WLN otherwise
	 * @param orderAction
	 * @return string Affiliate name
	 */
	public static String getAffiliateCode(OmOrderActionImpl orderAction) {
		StringBuilder mAffiliateName = new StringBuilder();
		/*
		 *  return the Affiliate name
		 */
		mAffiliateName.append(ConfigItemServices.getConfigValueByName("Affiliate_Name"));
		// For example an Affiliate_Name of XY gives XY-WLS for a wireless order action and XY-WLN
		// otherwise.
		if (orderAction.isWireless()) {
			mAffiliateName.append("-WLS");
		} else {
			mAffiliateName.append("-WLN");
		}
		return mAffiliateName.toString();
	}
	
	/**
	 * Return the value of affiliate country market code
	 * @return string affiliate country market code
	 */
	public String getAffiliateMarketCode() {
		String mAffiliateMarketName = "";
		/*
		 *  return the Affiliate country market
		 */
		mAffiliateMarketName = ConfigItemServices.getConfigValueByName("Affiliate_Country_Market");
		return mAffiliateMarketName;
	}
	
	/**
	 * method to return the affiliate country market
	 * @return string affiliate country market code
	 */
	public String getAffiliateCountryCode() {
		return getAffiliateMarketCode();		
	}
	/**
	 * method to return the affiliate country market in CRM
	 * @return string affiliate country market code in CRM
	 */
	public String getAffiliateCountryCode_CRM() {
		String mAffiliateMarketName = "";
		/*
		 *  return the Affiliate country market
		 */
		mAffiliateMarketName = ConfigItemServices.getConfigValueByName("Affiliate_Country_Market_CRM");
		return mAffiliateMarketName;		
	}
	
    /**
     * Convenience method to get default action reason for a given order action type 
     */
    public String getDefaultOrderActionReason(String orderAction)
    {
        // The code is resolved to an action type first; an unknown code gives a null type for the
        // reason lookup.
        ActionTypeTP.ActionType changeActionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(orderAction);
        return getDefaultActionReasonID(changeActionType);
    }
    
    /**
     * calls the CRM interface for retrieving the PortOutCheck information 
     * @param serviceIds service ids for port-out check
     * @param output Final Return value; Populated with the return object from interface.
     * @return ErrorCode
     */
    public ErrorCode callCRMForPortOutCheck(String[] serviceIds, AnyObjectHolder output){
    	ErrorCode status = ErrorCode.successCN;
    	CrmInterfaceImpl crmIntf = CrmInterfaceImpl.getCrmInstanceImpl();
    	
    	status = crmIntf.portOutCheck(serviceIds, output);
    	
    	return status;
    }
    
    
    /**
     * iterates over output array and extracts poCheckCase list from each output 
     * and based on that finds out the poCheckCaseStatus
     * @param poOutputArray Input array for which ArrayList of CaseStatus Strings returned; 
     * @return ArrayList
     */
    public ArrayList<String> getPortOutCaseStatusList(PortOutCheckOutput[] poOutputArray){
    	String portOutCaseStatus = null;
    	ArrayList<String> portOutCaseStatusList = new ArrayList<String>();
    	PortOutCheckCase [] poCheckCase  = null;
    	
    	// Takes the status of the first case of each output that has at least one case. Null
    	// outputs and outputs without cases are skipped, so indexes in the result need not match
    	// the input.
    	for(int i = 0; i < poOutputArray.length; i++){
    		if(poOutputArray[i] != null)
    		{
    			poCheckCase = poOutputArray[i].getCaseListX2();
    			
        		if(poCheckCase != null)
        		{
        			/*
    	    		 * Find out Case status from each PortOutCheckOutput
    	    		 * and put it in ArrayList 
    	    		 */
        			if(poCheckCase.length > 0)
        			{
        				portOutCaseStatus = (poOutputArray[i].getCaseListX2(0)).getCaseStatusX2();
            			portOutCaseStatusList.add(portOutCaseStatus);
        			}
	    		}
    		}
    	}
    	return portOutCaseStatusList;
    }
    
    /**
     * returns MSISDN list retrieved from from each CRM result (PortOutCheckOutput)
     * @param poOutputArray input array to get MSISDN list from
     * @return ArrayList
     */
    public ArrayList<String> getMsisdnListOfPortOut(PortOutCheckOutput[] poOutputArray){
    	String portOutMsisdnFromCRM = null;
    	ArrayList<String> portOutMsisdnList = new ArrayList<String>();
    	PortOutCheckCase [] poCheckCase = null;
    	
    	// Applies the same filter as getPortOutCaseStatusList, so for the same input both lists
    	// line up entry by entry.
    	for(int i = 0; i < poOutputArray.length; i++){
    		if(poOutputArray[i] != null)
    		{
    			poCheckCase = poOutputArray[i].getCaseListX2();
    			
    			if(poCheckCase != null)
        		{
        			/*
    	    		 * Find out MSISDN from each PortOutCheckOutput having cases
    	    		 * and put it in ArrayList 
    	    		 */
        			if(poCheckCase.length > 0)
        			{
        				portOutMsisdnFromCRM = poOutputArray[i].getMsisdnX2();
	    				portOutMsisdnList.add(portOutMsisdnFromCRM);
        			}
    			}
    		}
    	}
    	
    	return portOutMsisdnList;
    }
    
    /**
     * checks whether the roles of the current user allow the SpecialUserPortOut operation
     * @return boolean
     */
    public boolean isSpecialUserForPortOut(){
    	boolean specialUserForPO = false;
    	HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
    	List roleIdList = user.getmUserRolesVal();
    	
    	// The operation name SpecialUserPortOut decides; the session user's role ids are checked
    	// against it.
    	if(RoleOperations.isOperationAllowed(roleIdList, "SpecialUserPortOut"))
    		specialUserForPO = true;
    	
    	return specialUserForPO;
    }
    
    /**
     * checks whether passed portOut status is Requested|Approved or not
     * compare the passed portOutStatus with the default-language and if it is not 'Rejected' 
     * then it means that it is either 'Requested' or 'Approved'
     * @param portOutStatus String
     * @return boolean
     */
    public boolean isPOStatusReqOrApr(String portOutStatus){
    	boolean isStatusAprOrReq = false;
    	Locale locale = Locale.getDefault();
    	
    	if(!StringUtil.isEmptyOrNull(portOutStatus))
    	{
    		// Compared with the REJ decode in the JVM default locale, not the session locale; any
    		// other non-empty text counts as requested or approved.
    		if(!portOutStatus.equals(PortOutStatusTP.REJ.getDecode(locale)))
    		{
    			isStatusAprOrReq = true;
    		}
    	}
    		
    	return isStatusAprOrReq;
    }

    /**
     * this method will check whether sim component is added to oa or not by using retrieveSimComponents
     * method of EPCDependentServices. 
     * @param mainNode
     * @return boolean
     */
    public boolean isSimComponentAdded(NPCMainNode mainNode){
    	boolean result = false;
    	/**
    	 * retrieving the component of type SIM of the NPCMainNode
    	 */
    	List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)mainNode);
    	// True when any SIM component node is new in this order action; the loop goes on but
    	// cannot turn the result back to false.
    	if(!listRuleAuxMethodsInterface.isEmpty()){
    		Iterator itrEuipNode = listRuleAuxMethodsInterface.iterator();
    		while(itrEuipNode.hasNext()){
    			NPCComponentNodeImpl npcComponentNode = (NPCComponentNodeImpl) itrEuipNode.next();
    			// Getting isNewItemInOA value of the SIM component
        		if(npcComponentNode != null && npcComponentNode.isNewItemInOA())
        			result = true;
    		}
    	}
    	return result;
    }
    /**
     * this method will get credit score value from ccInfo based on customerId
     * @param externalOrderID
     * @param customerId
     * @return String
     */
    public String getCreditScore(String externalOrderID, String customerId) {
        String creditScore = null;
		CreditCheckInfo ccInfo = null;
		// The order id is only checked for null; the score comes from the customer's credit
		// evaluation.
		if (externalOrderID != null) {
			ccInfo = getCreditEvaluationByCustomerId(customerId);
			if (ccInfo != null) {
				creditScore = ccInfo.getm_CreditScore();
			}
		}
		return creditScore;
	}
    
    public Double getCreditScoreAsDouble(String externalOrderID, String customerId){        
        AnyObjectHolder out = new AnyObjectHolder();              
        // Calls the credit evaluation directly; a score that does not parse as a number pushes a
        // message and gives null.
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(customerId, out);
        CreditCheckInfo creditCheckInfo = (CreditCheckInfo)out.value;
        Double creditScoreAsDouble = null;
         
        if(null != creditCheckInfo){
            String creditScore = creditCheckInfo.getm_CreditScore();
            if(!StringUtil.isEmptyOrNull(creditScore)){
                try{
                    creditScoreAsDouble = new Double(creditScore); 
                }catch(NumberFormatException nfe){
                    IlMessage msg = new IlMessage( 3009, nfe, true);
                    IlSession.getSession().getMessageStack().push(msg);
                }
            }
            else if(LOG.canLogError()){
                LOG.error("ActivityServicesImpl:getCreditScoreAsDouble - creditscore is null");
            }
        }
        else if(LOG.canLogError()){
            LOG.error("ActivityServicesImpl:getCreditScoreAsDouble\u00a0-\u00a0creditCheckInfo is\u00a0null");
        }
        return creditScoreAsDouble;
    }

	/**
	 * This method calculate the total recurring charge for the given order action.
	 * @param orderAction
	 * @return Double
	 */
	public Double getTotalRCVal(OmOrderAction orderAction){
		
		List<ApChargeInfo> allChargeInfos = new ArrayList<ApChargeInfo>();
		List<ApChargeInfo> notRelatedCharges = new ArrayList<ApChargeInfo>();
		List<ApPricePlan> pricePlans = new ArrayList<ApPricePlan>();
		Double totalRCAmount = Consts.ZERO_DOUBLE;
		// Charges and price plans related to this order action are collected into the lists first.
		orderAction.getAPITEM_RELVal().getAllChargeInfosAndPricePlansByOA(allChargeInfos, notRelatedCharges, pricePlans, orderAction);

		// Only recurring charges are summed, and the total is rounded to two decimals.
		for(ApChargeInfo apChargeInfo : allChargeInfos){
			if(apChargeInfo.getChargeTypeVal() == ChargeCodeTypeTP.Recurring)
				totalRCAmount +=apChargeInfo.getActualPriceVal();
		}
		return UtilsImpl.getInstance().roundTwoDecimals(totalRCAmount);
	}
	
	/**
	 * This method would check if the value of the property PlanType for the top offer
	 * of the given order action is PostPaid. If yes it would set the BooleanHolder to true.
	 * @param oa
	 * @param isServicePostPaidBoolH
	 * @return ErrorCode
	 */
	public ErrorCode isPlanTypePostPaid(OmOrderAction oa, BooleanHolder isServicePostPaidBoolH){
		ErrorCode status = ErrorCode.successCN;
		
		// A null holder is replaced by a local one, so the caller cannot see the answer in that
		// case.
		if(isServicePostPaidBoolH == null)
			isServicePostPaidBoolH = new BooleanHolder();
		
		if(oa == null)
			status = ErrorCode.errorCN;
		else {
			ApTechImpl topOffer = (ApTechImpl)oa.getAPITEM_RELVal();
			// Get the value for the PlanType
			EPCDependentServices epcServices = EPCDependentServices.getInstance();
			String planType = epcServices.getAtr_PlanType(topOffer);
			
			// A missing plan type gives errorCN and leaves the holder unchanged.
			if(StringUtil.isEmptyOrNull(planType)){
				status = ErrorCode.errorCN;
			}else{
				// The plan type code must map to the PostPaid domain value; any other value sets
				// false.
				if(AbsHybridTypeTP.PostPaid == (AbsHybridTypeTP.findByCode(AbsHybridTypeTP.AbsHybridType.class, planType)))
					isServicePostPaidBoolH.value = true;
				else
					isServicePostPaidBoolH.value = false;
			}
		}
		return status;
	}
	
	/**
	 * This overloaded method checks whether customer of the order action is prepaid and anonymous. It returns
	 * a boolean indication of the same.
	 * @param orderAction
	 * @return boolean
	 */
	public boolean isCustomerPrepaidAnonymous(OmOrderAction orderAction, ErrorCodeHolder errorH){
		return isCustomerPrepaidAnonymous(orderAction.getCustomerIdVal(), errorH);
	}
	
	/**
	 * This method checks whether customer with the customerID passed as a parameter is prepaid and anonymous.
	 * It returns a boolean indication of the same.
	 * @param customerID
	 * @return boolean
	 */
	public boolean isCustomerPrepaidAnonymous(String customerID, ErrorCodeHolder errorH){
		boolean isPrepaidAnonymous = false;
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
		
		// errorH must not be null; an unknown customer id pushes message 1000033 and gives false
		// with errorCN.
		if(customer != null){
			isPrepaidAnonymous = customer.isPrepaidAndAnonymousVal();
			errorH.value = ErrorCode.successCN;
		}
		else{
			// Report an invalid customer id
			IlMessage msg = new IlMessage( 1000033 );
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			errorH.value = ErrorCode.errorCN;
		}
		return isPrepaidAnonymous;
	}
	
	public boolean isPreActivateKitProduct(RuleAuxMethodsInterfaceImpl product){
		// In case the product is prepaid, check whether the ICCID of any of its SIM components
		// is present in the PrepaidKitInfo table. If yes, the product is of type Pre-Activate kit product.
		
		boolean isPreActivateKitProduct = false;
		// Only prepaid offers are checked: the first SIM whose ICCID is found in the prepaid kit
		// table makes it a pre-activate kit product.
		if(product.isOfferPrepaid()){
			List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(product);
			String iccid = null;
			for(RuleAuxMethodsInterface simComponent : simComponents){
				iccid = simComponent.getAttribute("ICCID");
				if(PrepaidKitInfo.find(iccid) != null){
					isPreActivateKitProduct = true;
					break;
				}
			}
		}
		return isPreActivateKitProduct;
	}
	
	public boolean isAllNonFinancePrepaidKit(List<OmOrderAction> orderActions) {
		EPCDependentServices epcService = EPCDependentServices.getInstance();
		// Every product must be prepaid and have no installments; an empty list returns true.
		boolean isAllNonFinancePrepaidKit = true;
		ApTechImpl product = null;
		
		for(OmOrderAction syncOAs : orderActions){
			product = (ApTechImpl) syncOAs.getAPITEM_RELVal();
			if(!product.isOfferPrepaid() || epcService.isInstallmentsExist(product) ){
				isAllNonFinancePrepaidKit = false;
				break;
			}
		}
		return isAllNonFinancePrepaidKit;
	}
	
	public String reserveAndGetNewMSISDN(OmOrderAction oa)
	{
		String msisdn = null;
		// Asks for one proposed Regular resource with activity LO for this order action.
		GetProposedResourcesInput input = new GetProposedResourcesInput();
		input.setOrderActionID(CihOrderActionFilter.strOaID2OrderActionID(oa.getOrderUnitIdVal()));
		input.setNumberOfProposedResources(1);
		input.setCategory("Regular");
		input.setActivityForResourceX9(ResourceActivityNameTP.LO.getCode());
		GetProposedResourcesOutput  output = null;
		try
        {
			output = invokeGetProposedResourcesService(input);
        }
		catch(FatalErrorDuringRequestHandlingException ex)
		{
			_log.error("Exception while reserving new MSISDN", ex);
			return null;
		}
		LogicalResource lr[] = output.getResources();
		// The number is reserved and returned only when exactly one resource comes back; otherwise
		// null is returned.
		if(lr!= null && lr.length == 1)
		{
			msisdn = lr[0].getResourceValue();
			reserveMSISDN(msisdn);
		}
		return msisdn;
	}
	
	public ErrorCode reserveMSISDN(String msisdn)
	{
		ErrorCode  status = ErrorCode.successCN;
		// Builds one resource with the RS activity decoded in the session locale and external type
		// C, then runs the handle resources service on it.
		DispResource  x = (DispResource) Factory.CreateAnon(DispResource.class);
		x.setactivityName(ResourceActivityNameTP.RS.getDecode( IlSession.getSession().getLocale() ));
		x.setexternalType("C");
		x.setvalueVal(msisdn);
		List<DispResource> l = new ArrayList<DispResource>();
		l.add(x);
		HandleResourcesService  ser = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest  r = new HandleResourcesServiceRequest();
		ser.setMInnerServiceRequest( r );
		ser.getMInnerServiceRequest().setDispResourceList(l);
		ser.getMInnerServiceRequest().setIsProcessModeIgnore(false);
		status = ser.execute();	
		return status;
	}
	
	public GetProposedResourcesOutput invokeGetProposedResourcesService( GetProposedResourcesInput serviceInput ) throws FatalErrorDuringRequestHandlingException
	{
		final String GET_PROPOSED_RESOURCES_SERVICE_NAME = "mellano.oms.cust.cih.services.GetProposedResourcesServiceImpl"; 
		final String GET_PROPOSED_RESOURCES_RESULTS = "com.mellano.svcparams.IOmsServicesGetProposedResourcesImplResults";
		IlSession session = IlSession.getSession();
        String salesChannel = session.getSalesChannel();
        IOmsServicesGetProposedResourcesImplResults res = null;
		GetProposedResourcesOutput serviceOutput = null ;
		
        // The MS sales channel goes through the mass services invocation with its own ordering
        // context; every other channel runs the service object directly.
        if (SalesChannelImplTP.MS.getCode().equalsIgnoreCase(salesChannel))
		{		
        	IOmsServicesGetProposedResourcesImplInputs operationInput = new IOmsServicesGetProposedResourcesImplInputs();	
        	
    		MassServicesPHD massServices = MassServicesPHD.create();
        	MassDetails massDetails = (MassDetails) Factory.CreateAnon(MassDetails.class);
    		massDetails.setSalesChannelX1( IlSession.getSession().getSalesChannel());
        	massServices.setMassDetails(massDetails);
        	
        	operationInput.setGetProposedResourcesInput(serviceInput);
        	try {
        		operationInput.setOrderingContext(massServices.createOrderingContext());
			} catch (MassRecoverableException e) {
				LOG.error("OrderingContext could not be created" + e);
			}
        	
        	operationInput.setApplicationContext( new ApplicationContext() ); 
        								
			res = (IOmsServicesGetProposedResourcesImplResults)(Object)massServices.invokeService( GET_PROPOSED_RESOURCES_SERVICE_NAME, GET_PROPOSED_RESOURCES_RESULTS, operationInput);
    		serviceOutput = res.getGetProposedResourcesOutput();
		}
        else
        {
			GetProposedResourcesServiceImpl  resourcesServiceImpl = (GetProposedResourcesServiceImpl) Factory.CreateAnon(GetProposedResourcesServiceImpl.class);
			resourcesServiceImpl.setOrderingContext(createOrderingContext( session, salesChannel ));
			resourcesServiceImpl.setApplicationContext(new ApplicationContext());
			resourcesServiceImpl.setGetProposedResourcesInput(serviceInput);
			
			// A failure in the direct path pushes a message and the output read afterwards may be
			// empty.
			try
			{
			  resourcesServiceImpl.execute();
			}
			catch (CihBaseException e) 
			{
				IlMessage  msg = new IlMessage(3009, e , true );
				IlSession.getSession().getMessageStack().push ( msg );
				LOG.error("GetProposedResourcesService could not be invoked");
			}
			serviceOutput = resourcesServiceImpl.getProposedResourcesOutput();
        }
        return serviceOutput;
	}
	
	 public static List<PricePlanMethodsInterface> getExpiredPromotions(NPCMainNodeImpl iMainNode) {
		 // Only a main node whose final status is AC is checked; null means there is nothing to
		 // check.
		 if (iMainNode == null) return null;
		 if (iMainNode.getFinalStatusVal() != APStatusTP.AC) return null;
		
		 // Active price plans are collected from the whole tree, suspended ones included through
		 // the includeSuspend flag.
		 List<NPCPricePlanNodeImpl> allPriceplans = getAllPricePlans(iMainNode , APStatusTP.AC, true); 
		 return getExpiredPromotions(allPriceplans, true);
	}
	
	 private static List<PricePlanMethodsInterface> getExpiredPromotions(List<NPCPricePlanNodeImpl> allPriceplans, boolean iIncludeAll) {
		 if(Utils.isNullOrEmpty(allPriceplans)) return null;
		 
		 ArrayList<PricePlanMethodsInterface> outList = new ArrayList<PricePlanMethodsInterface>();
		 Date	date =new Date(DateTime.getCurrentTime());
		 // Returns every price plan whose requested expiration date is at or before now; with
		 // iIncludeAll false it stops at the first.
		 for (PricePlanMethodsInterface pp:allPriceplans) {
			 if (pp.getRequestedExpirationDateVal() == null) continue;
			
			 Date requestedExpirationDateStartOfDay = pp.getRequestedExpirationDateVal(); 
			 if (requestedExpirationDateStartOfDay.compareTo(date) <= 0){
				 outList.add(pp);
				 if (!iIncludeAll) return outList;
			 }
		 }
		 return outList;
	}
	 
	 	/**
		 * @param iComp - the node whose children are scanned recursively
		 * @param status - the status the price plans must have
		 * @param includeSuspend - also include price plans in an active status when the requested status is active
		 * @return all matching price plan nodes
		 */
		public static List<NPCPricePlanNodeImpl> getAllPricePlans(NPCNode iComp, APStatusTP.APStatus status, boolean includeSuspend){
			NPCComponentNodeImpl compNode = null;
			List<NPCPricePlanNodeImpl> compNodeList = new ArrayList<NPCPricePlanNodeImpl>();
			
			// A null status gives an empty list.
			if(status == null ) return compNodeList;
			
			List<NPCNode> childNodes = iComp.getChildren();
			if(childNodes == null || childNodes.isEmpty()) return compNodeList;

			for(NPCNode childNode : childNodes){
				
				// A PP child is collected when its status matches, or when includeSuspend is set
				// and both the requested status and the child's status are active by
				// isActiveStatus.
				if( childNode.getItemType() == CatalogItemTypeTP.PP && 
						(childNode.getStatus().equals(status.getCode()) || (includeSuspend && iComp.isActiveStatus(status) && iComp.isActiveStatus(childNode.getItemStatus()) ) )  ){
					compNodeList.add((NPCPricePlanNodeImpl)childNode);	
				}
				else {	
					// Recursion descends only into CO children; other item types are neither
					// collected nor searched.
					if(childNode.getItemType() == CatalogItemTypeTP.CO){
						compNode = (NPCComponentNodeImpl)childNode;
						compNodeList.addAll(getAllPricePlans(compNode ,status, includeSuspend));	
					}
				}
			}		
			return compNodeList;
	    } 
	 
	 public  boolean isReplaceOfferOA(OmOrderActionImpl oa){
		 
		 boolean	replaceOffer = false;
			
			
			// A replace offer is recognised by a non-empty replaced-offer AP id on the order
			// action.
			if (oa != null 
					&&
					!isStringNullOrEmpty(oa.getReplacedOfferApIDVal())
				) 
			{
				replaceOffer = true;
			}
			
			
			return replaceOffer;
	 }
	
	/**
	 * Type codes: 0 boolean, 1 string, 2 double, 3 date, 4 integer. An empty list or an unknown
	 * type is left as it is.
	 */
	public static ErrorCode sortValidValues(ListHolder lstValidVals, int dataType) {
		final int STRING_TYPE = 1;
		final int INTEGER_TYPE = 4;
		final int DATE_TYPE = 3;
		final int BOOLEAN_TYPE = 0;
		final int DOUBLE_TYPE  = 2;
		List<Integer> validDataTypes = new ArrayList<Integer>();
		validDataTypes.add(STRING_TYPE);
		validDataTypes.add(INTEGER_TYPE);
		validDataTypes.add(DATE_TYPE);
		validDataTypes.add(BOOLEAN_TYPE);
		validDataTypes.add(DOUBLE_TYPE);
		try {
			if (lstValidVals == null || lstValidVals.value.isEmpty())
				return ErrorCode.successCN; // get out if list is empty, nothing to sort

			if (! validDataTypes.contains(dataType))
			{
				return ErrorCode.successCN;  // Got dataType that we can't deal with. just ignore it
			}
			
			// A copy is sorted and then copied back, so the caller's list object stays the same
			// and only its order changes.
			List<ValidValue> vv = new ArrayList<ValidValue>(lstValidVals.value);
			if (dataType == DATE_TYPE)
				Collections.sort(vv, new Comparator<ValidValue>() {
				      public int compare(ValidValue obj1, ValidValue obj2)
				      {
				    	  return compareDateValues(obj1,obj2);
				      }
			    });
			else if (dataType == DOUBLE_TYPE || dataType == INTEGER_TYPE)
				Collections.sort(vv, new Comparator<ValidValue>() {
				      public int compare(ValidValue obj1, ValidValue obj2)
				      {
				    	  return compareNumericValues(obj1,obj2);
				      }
			    });
			else  // everything else (including Boolean) is sorted as a string
				Collections.sort(vv, new Comparator<ValidValue>() {
				      public int compare(ValidValue obj1, ValidValue obj2)
				      {
				    	  return compareStringValues(obj1,obj2);
				      }
			    });
			lstValidVals.value.clear();
			lstValidVals.value.addAll(vv);
			return ErrorCode.successCN;
		} catch (Exception e) {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	        return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Nulls, or a missing code or name, sort first; 2 means both values can be compared.
	 */
	private static int validateValues(ValidValue val1, ValidValue val2, boolean checkCode) {
		final int SMALL = -1;
		final int LARGE = 1;
		final int EQUAL = 0;
		final int VALUES_COMPARABLE = 2;

		try {
			if (val1 == null && val2 == null)
				return EQUAL;
			
			if (val1 == null || (checkCode && val1.getCode() == null) || (!checkCode && val1.getName() == null))
				return SMALL; // make objects with null comparator small \ first
			
			if (val2 == null || (checkCode && val2.getCode() == null) || (!checkCode && val2.getName() == null))
				return LARGE; // keep objects with null comparator before the other one

			return VALUES_COMPARABLE;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// MIN_VALUE plus one, so negating this comparison result cannot overflow.
			return Integer.MIN_VALUE + 1;
		}
	}

	private static int compareStringValues(ValidValue val1, ValidValue val2) {
		try {
			int valueStatus = validateValues(val1, val2, false);
			
			if (valueStatus != 2)
				return valueStatus;

			return val1.getName().compareToIgnoreCase(val2.getName());
		} catch (Exception e) {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	        return Integer.MIN_VALUE + 1;
		}
	}
	
	/**
	 * Names are parsed with the deprecated Date(String) constructor; text it cannot parse throws,
	 * and the comparison then pushes a message and returns MIN_VALUE plus one.
	 */
	private static int compareDateValues(ValidValue val1, ValidValue val2) {
		try {
			int valueStatus = validateValues(val1, val2, false);
			
			if (valueStatus != 2)
				return valueStatus;

			// both non null and contains name - compare them
			Date date1 = new Date (val1.getName());
			Date date2 = new Date (val2.getName());
			
			return DateTime.compareDate(date1, date2);
			
		} catch (Exception e) {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	        return Integer.MIN_VALUE + 1;
		}
	}
	
	private static int  compareNumericValues(ValidValue val1, ValidValue val2) 
	{
		try {
			// Numbers are compared by code, parsed as Double, rather than by name.
			int valueStatus = validateValues(val1, val2, true);
			
			if (valueStatus != 2)
				return valueStatus;

			// both val non null an contains code - compare them
			Double code1 = new Double(val1.getCode());
			Double code2 = new Double(val2.getCode());
			
			return code1.compareTo(code2);
			
		} catch (Exception e) {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	        return Integer.MIN_VALUE + 1;
		}
	}
	
	public void filterSuspentionResumingActionTypes(ApItem mainItem, OAMenuTP.OAMenu iMenuName, 
			 ListHolder oValidOrderActionsCodes, ListHolder oValidOrderActionsDecodes) {
		// Counts of suspend and resume actions from the item's history drive the filters below,
		// which remove codes from the list in place; the decodes list is not changed.
		HashMap<String, Integer> suspentionResumingCounters = getHashMapOfSuspentionResumingHistory(mainItem);

		
		//SU-R1 SF-R2 SL-R3 
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SU.getCode(), ActionTypeTPImpl.R1.getCode());
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SF.getCode(), ActionTypeTPImpl.R2.getCode());
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SL.getCode(), ActionTypeTPImpl.R3.getCode());
		
		if (isProductOfferPrepaid(mainItem)) {
			filterActionTypesForPrePaid(oValidOrderActionsCodes, mainItem);
		}
		
		ErrorCodeHolder holder = new ErrorCodeHolder();
		// An unknown customer pushes a message and counts as not prepaid anonymous; the holder
		// status is not checked.
		if (isCustomerPrepaidAnonymous(mainItem.getCustomerIdVal(),holder)) {//Validation of Customer Scenario

			filterActionTypesForPrepaidAnonymous(oValidOrderActionsCodes, mainItem);
			
		}
		
		filterVoluntarySuspend(oValidOrderActionsCodes, suspentionResumingCounters);		

		if (isStandAloneProvideFlow(mainItem)) {
			filterStandalone(oValidOrderActionsCodes, mainItem);					  
		}
		
	}

	private void filterStandalone(ListHolder oValidOrderActionsCodes,
			ApItem mainItem) {
		List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;		
		// Cease is removed from the menu unless the product is still within its grace period.
		boolean isInGracePeriod = isProductInGracePeriodForStandalone(mainItem);
		
		Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
		while (it_actionCode.hasNext()) {

			String actionTypeCode = (String) it_actionCode.next();										
			if (ActionTypeTPImpl.CE.getCode().equals(actionTypeCode) && !isInGracePeriod) {
				it_actionCode.remove();
			}
		}
	}
	
	private boolean isProductInGracePeriodForStandalone(ApItem mainItem) {
		boolean withinGracePeriod  = false;

		

		// A missing provisioning date counts as outside the grace period.
		Date deliveryDate = mainItem.getProvisioningDateVal();
		
		int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");

		new DateTimeImpl();
	    Date date = DateTimeImpl.getDate();
	    
	    if ( null != deliveryDate && null != date )
	    {
	      // Within means now is before the provisioning date plus EquipmentGracePeriod days.
	      withinGracePeriod = (getInst().isDateWithinPeriod(date, deliveryDate, gracePeriod));
	    }
	    
		return withinGracePeriod;
	}

	
	private void filterActionTypesForPrepaidAnonymous(
			ListHolder oValidOrderActionsCodes, ApItem mainItem) {
			List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
				
			Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
				while (it_actionCode.hasNext()) {

					String actionTypeCode = (String) it_actionCode.next();					
					// SL and PI are removed for prepaid anonymous customers.
					if (ActionTypeTPImpl.SL.getCode().equals(actionTypeCode) || ActionTypeTPImpl.PI.getCode().equals(actionTypeCode)) {
						it_actionCode.remove();
					}
				}
	}
	
	public void filterVoluntarySuspend(ListHolder oValidOrderActionsCodes,
			HashMap<String, Integer> suspentionResumingCounters) {
			// Any SF, SC or SL in the history removes SU. For example one SF and nothing else
			// removes SU.
			int suspentionCounter = suspentionResumingCounters.get(ActionTypeTPImpl.SF.getCode()) == null? 0 : suspentionResumingCounters.get(ActionTypeTPImpl.SF.getCode());
			suspentionCounter += suspentionResumingCounters.get(ActionTypeTPImpl.SC.getCode()) == null? 0 : suspentionResumingCounters.get(ActionTypeTPImpl.SC.getCode());
			suspentionCounter += suspentionResumingCounters.get(ActionTypeTPImpl.SL.getCode()) == null? 0 : suspentionResumingCounters.get(ActionTypeTPImpl.SL.getCode());
			if (suspentionCounter > 0) {
				removeActionTypeFromList(oValidOrderActionsCodes.value, ActionTypeTPImpl.SU.getCode());
			}
	}
	
	public  void filterActionTypesForPrePaid(
			ListHolder oValidOrderActionsCodes, ApItem mainItem) {		
		
		List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
		Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
		while (it_actionCode.hasNext()) {

			String actionTypeCode = (String) it_actionCode.next();					
			// SF and RF are removed for prepaid offers.
			if (ActionTypeTPImpl.SF.getCode().equals(actionTypeCode) || ActionTypeTPImpl.RF.getCode().equals(actionTypeCode)) {
				it_actionCode.remove();
			}
		}
	}
	
	public void filterActionType(ApItem mainItem, 
									ListHolder oValidOrderActionsCodes,
									HashMap<String, Integer> suspentionResumingCounters,
									String suspentionActionTypeStr, String resumingActionTypeStr) {
		List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
		// When a suspension type was applied more often than its resume type, the suspension code
		// is removed; the resume code stays because isLastSuspend returns true here. Otherwise the
		// resume-to-active code mapped from the pair's resume code, or that code itself, is
		// removed. For example SU twice and R1 once removes SU and keeps R1.
		if (isSuspendedBy(suspentionResumingCounters, suspentionActionTypeStr, resumingActionTypeStr)) {
			removeActionTypeFromList(listOfValidOrderActionsCodes, suspentionActionTypeStr);
			if (!isLastSuspend(mainItem, suspentionActionTypeStr, resumingActionTypeStr)) {
				resumingActionTypeStr = getResume2ActiveByResume2SuspendedActionType(resumingActionTypeStr);
				removeActionTypeFromList(listOfValidOrderActionsCodes, resumingActionTypeStr);
			}
		} else {
			resumingActionTypeStr = getResume2ActiveByResume2SuspendedActionType(resumingActionTypeStr);
			removeActionTypeFromList(listOfValidOrderActionsCodes, resumingActionTypeStr);
		}
	}
	
	public void removeActionTypeFromList(List listOfValidOrderActionsCodes, String orderActionCodeToRemove) {
		// Removes every occurrence; a null entry in the list throws.
		Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
		while (it_actionCode.hasNext()) {
			String actionTypeCode = (String) it_actionCode.next();
			if (actionTypeCode.equals(orderActionCodeToRemove)) {
				it_actionCode.remove();
			}
		}
	}

	public boolean isLastSuspend(ApItem mainItem, String suspentionActionTypeStr, String resumingActionTypeStr) {
		// Returns true here; a subclass can override it.
		return true;
	}

	public boolean isSuspendedBy(HashMap<String, Integer> suspentionResumingCounters, String suspentionActionTypeStr, String resumingActionTypeStr) {
		// Missing counts are zero. For example SF 2 and R2 1 gives true.
		int suspentionCounter = suspentionResumingCounters.get(suspentionActionTypeStr) == null? 0 : suspentionResumingCounters.get(suspentionActionTypeStr);
		int resumingCounter = suspentionResumingCounters.get(resumingActionTypeStr) == null? 0 : suspentionResumingCounters.get(resumingActionTypeStr);
		if (suspentionCounter > resumingCounter) {
			return true; //Apply Suspention History Business Rule for only the relevant suspention action - <SU,R1> <SF,R2> <SL,R3>
		}
		return false;
	}
	
	protected  String getResume2SuspendedByResume2ActiveActionType (String resume2ActiveActionTypeStr) {
		HashMap<String, String> RE2AC_RE2SU_Map = UtilsImpl.getInstance().getMapForResume2SuspendResume2ActiveActionTypes();
		return RE2AC_RE2SU_Map.get(resume2ActiveActionTypeStr);
	}

	/**
	 *
	 * @param resume2SuspendedActionTypeStr
	 *            - resume-to-suspended action type
	 * @return the mapped resume-to-active action type, or the given action type if none is mapped
	 */
	protected String getResume2ActiveByResume2SuspendedActionType( final String resume2SuspendedActionTypeStr ) {
		// Reverse lookup of the map: returns the key whose value is the given type, or the given
		// type when none matches.
		String originalActionType = resume2SuspendedActionTypeStr;
		final HashMap<String, String> RE2AC_RE2SU_Map = UtilsImpl.getInstance().getMapForResume2SuspendResume2ActiveActionTypes();
		for ( final Map.Entry<String, String> entry : RE2AC_RE2SU_Map.entrySet() ) {
			if ( resume2SuspendedActionTypeStr.equals( entry.getValue() ) ) {
				originalActionType = entry.getKey();
				break;
			}
		}
		return originalActionType;
	}

	public boolean isResumingMakingProductActive( final ApItem mainItem, final ActionTypeTP.ActionType resumingActionType ) {
		String resumingActionTypeStr = resumingActionType.getCode();
		// The resuming type is mapped to its resume-to-suspended form before counting.
		resumingActionTypeStr = getResume2SuspendedByResume2ActiveActionType( resumingActionTypeStr );

		final HashMap<String, Integer> suspentionResumingCounters = getHashMapOfSuspentionResumingHistory( mainItem );

		// One more resume of that type is added to a fresh history count. For example history SU 1
		// and R1 0 with a resume mapped to R1 balances the SU pair.
		Integer actionCount = suspentionResumingCounters.get( resumingActionTypeStr );
		if ( actionCount == null ) {
			suspentionResumingCounters.put( resumingActionTypeStr, 0 );
		}
		suspentionResumingCounters.put( resumingActionTypeStr, suspentionResumingCounters.get( resumingActionTypeStr ) + 1 );

		// An active main item is already active, so true is returned at once.
		if ( APStatusTP.AC.getCode().equals( mainItem.getStatus() ) ) {
			return true;
		}

		// Any pair that is still unbalanced means the product stays suspended after this resume.
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SU.getCode(), ActionTypeTPImpl.R1.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SF.getCode(), ActionTypeTPImpl.R2.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SL.getCode(), ActionTypeTPImpl.R3.getCode() ) ) {
			return false;
		}
		if ( isSuspendedBy( suspentionResumingCounters, ActionTypeTPImpl.SC.getCode(), ActionTypeTPImpl.CR.getCode() ) ) {
			return false;
		}
		return true;
	}

	public HashMap<String, Integer> getHashMapOfSuspentionResumingHistory( ApItem mainItem ) {
		final HashMap<String, Integer> suspentionCounters = new HashMap<String, Integer>();

		// Walks back from the given item while its status is not AC, counting each suspend or
		// resume action type; the first AC version ends the walk and is not counted.
		while ( mainItem != null && !APStatusTP.AC.getCode().equals( mainItem.getStatus() ) ) {
			final ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode( mainItem.getActionTypeVal().getCode() );
			final boolean isSuspendOA = OaNameGroup.getInstance().isSuspendOA( actionType );
			final boolean isResumeOA = OaNameGroup.getInstance().isResumeOA( actionType );
			// Versions made by other action types are skipped but the walk goes on past them.
			if ( !( isSuspendOA || isResumeOA ) ) {
				mainItem = (ApTechImpl) mainItem.getPreviousItem();
				continue;
			}

			final String actionTypeStr = actionType.getCode();
			Integer actionCount = suspentionCounters.get( actionTypeStr );
			if ( actionCount == null ) {
				suspentionCounters.put( actionTypeStr, 0 );
			}
			suspentionCounters.put( actionTypeStr, suspentionCounters.get( actionTypeStr ) + 1 );

			mainItem = (ApTechImpl) mainItem.getPreviousItem();
		}

		return suspentionCounters;
	}

	public boolean isAnyServiceSuspended( final ApItem mainItem ) {
		boolean anyServiceSuspended = false;
		// True when any component fetched for status SU also reports that status.
		final List<ApItem> allComponents = mainItem.getAllComponents( APStatusTP.SU );
		for ( final ApItem item : allComponents ) {
			if ( APStatusTP.SU.getCode().equals( item.getStatus() ) ) {
				anyServiceSuspended = true;
				break;
			}
		}
		return anyServiceSuspended;
	}

	public boolean isFraudUser() {
		final IlSession session = IlSession.getSession();
		final HrmUserImpl user = (HrmUserImpl) (Object) session.getUser();
		final List roleIdList = user.getmUserRolesVal();
		final String fraudUserRolesStr = ConfigItemServices.getConfigValueByName( "FraudUserRoles" );

		// A missing FraudUserRoles config logs an error and treats the user as not a fraud user.
		if ( Utils.isNullOrEmpty( fraudUserRolesStr ) ) {
			if ( _log.canLogError() ) {
				_log.error( "Fraud user role list not found in X_TBCONFIG_ITEMS." );
			}
			return false;
		}

		// The config is a comma-separated list of role ids, and any one of them held by the user
		// is enough.
		final List<String> fraudUsers = UtilsImpl.getInstance().splitByComma( fraudUserRolesStr );
		for ( final String fraudUser : fraudUsers ) {
			if ( !Utils.isNullOrEmpty( roleIdList ) && roleIdList.contains( fraudUser ) ) {
				return true;
			}
		}
		return false;
	}

	public String getSuspendActionByResume2ActiveAction( final String resume2ActiveActionStr ) {
		final HashMap<String, String> SUSPEND_2_RESUME_MAP = UtilsImpl.getInstance().getMapForSuspendResumeActionTypes();
		// Returns the first suspend type whose mapped resume-to-active type matches; null when
		// none does.
		for ( final Map.Entry entry : SUSPEND_2_RESUME_MAP.entrySet() ) {
			if ( entry.getValue().equals( resume2ActiveActionStr ) ) {
				return (String) entry.getKey();
			}
		}

		_log.info( "Suspension action type was not found for " + resume2ActiveActionStr + " action type. Since returning null" );
		return null;
	}

	public String getSuspentionActionByResumingAction( final String resumingActionTypeStr ) {
		String result = getSuspendActionByResume2ActiveAction( resumingActionTypeStr );
		if ( result != null ) {
			return result;
		}
		// Falls back to mapping a resume-to-suspended type to its resume-to-active type first.
		result = getSuspendActionByResume2ActiveAction( getResume2ActiveByResume2SuspendedActionType( resumingActionTypeStr ) );
		return result;
	}

	public boolean isOfferCollectionSuspended( final ApOffer offer ) {
		final ListSet listOfMainNodes = offer.getProducts();
		ApTechImpl mainItem = null;
		for ( final Object mainObject : listOfMainNodes ) {
			mainItem = (ApTechImpl) mainObject;
			// Any product of the offer with sub-status SC makes the collection suspended.
			if ( mainItem.getItemSubStatusVal() == APSubStatusTPImpl.SC ) {
				return true;
			}
		}
		return false;
	}

	
	public boolean isProductOfferPrepaid( final ApItem mainItem ) {
		String offerPlanTypeDynAttrVal = "";

		// Plan Type comes from the offer catalog item, or else from the parent of the catalog
		// relation; only exactly PR counts.
		if ( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) ) {
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		} else if ( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null ) {
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		if ( "PR".equals( offerPlanTypeDynAttrVal ) ) {
			return true;
		}
		return false;
	}

	
	public boolean isProductOfferTypePrepaid( final ApItem mainItem ) {
		String offerPlanTypeDynAttrVal = "";

		if ( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) ) {
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		} else if ( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null ) {
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		// The prepaid plan types come from the comma-separated PrepaidPlanTypes config rather than
		// a fixed code.
		final String prepaidPlanType = ConfigItemServicesAffiliate.getConfigValueByName( "PrepaidPlanTypes" );
		final List<String> prepaidPlanTypeList = UtilsImpl.getInstance().splitByComma( prepaidPlanType );
		if ( prepaidPlanTypeList.contains( offerPlanTypeDynAttrVal ) ) {
			return true;
		}

		return false;
	}
	
	public boolean isStandAloneProvideFlow( final ApItem mainItem ){
		// The main item must be an ApTechImpl for the cast.
		if ( ( null != mainItem ) && ( ( ApTechImpl ) mainItem ).isStandaloneLOB() ) { 
			return true; 
		}
		return false;
	}
	
	public boolean isStandaloneSaleForPrepaidCustomer( final ApItem mainItem ){
		boolean isStandaloneSaleForPrepaidCustomer = false;
		if( mainItem != null ){
			final MlCustomerPHDImpl customer = ( MlCustomerPHDImpl ) MlCustomerPHDImpl.GetCustomerByCustomerId( mainItem.getCustomerIdVal() );
			// Both conditions are needed: a prepaid or anonymous customer and a standalone line of
			// business.
			if ( customer != null && customer.isPrepaidOrAnonymousVal() && getInst().isStandAloneProvideFlow( mainItem ) ) {
				isStandaloneSaleForPrepaidCustomer = true;
			}
		}
		return isStandaloneSaleForPrepaidCustomer;
	}

	public boolean isProductOfferPrepaidOrHybrid( final ApItem mainItem )
	{
		String offerPlanTypeDynAttrVal = "";

		if( ( mainItem != null ) && ( mainItem.getOffer() != null ) && ( mainItem.getOffer().getCATALOG_ITEM() != null ) )
		{
			offerPlanTypeDynAttrVal = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName( "Plan Type" );
		}
		else if( ( mainItem != null ) && ( mainItem.getPCRelation() != null ) && mainItem.getPCRelation().getPARENTVal() != null )
		{
			offerPlanTypeDynAttrVal = mainItem.getPCRelation().getPARENTVal().getDynBillPropValueByName( "Plan Type" );
		}

		// PR and HB both count.
		if( "PR".equals( offerPlanTypeDynAttrVal ) || "HB".equals( offerPlanTypeDynAttrVal ) )
		{
			return true;
		}
		return false;
	}

	public List<OrderActionDataInfo> setPlanTypeToOaDataInfoList( final List<OmOrderAction> allOAs ) {
		String planTypeCode = null;
		final List<OrderActionDataInfo> oaDataInfoList = new ArrayList<OrderActionDataInfo>();
		OrderActionDataInfo oaDataInfo;
		OmOrderActionImpl oa;
		ApTechImpl mainItem;
		ApItem currProduct;

		// Builds one entry per order action with its id and the plan type code of its offer.
		for ( final Iterator oaIter = allOAs.iterator(); oaIter.hasNext(); ) {
			oaDataInfo = new OrderActionDataInfo();
			oa = (OmOrderActionImpl) oaIter.next();
			currProduct = oa.getAPITEM_RELVal();
			mainItem = (ApTechImpl) currProduct.getMainItem();
			if ( null != mainItem ) {
				planTypeCode = retreivePlanTypeCodeFromOffer( mainItem );
			} else {
				_log.error( "Could not retrieve main item components for the given order action :" + oa.getId() );
			}
			oaDataInfo.setPlanType( planTypeCode );
			oaDataInfo.setmoaID( oa.getorderUnitId() );
			oaDataInfoList.add( oaDataInfo );
		}
		return oaDataInfoList;
	}

	public String retreivePlanTypeFromOffer( final ApTechImpl mainItem ) {
		String planType = null;
		final String planTypeCode = retreivePlanTypeCodeFromOffer( mainItem );
		if ( null != planTypeCode ) {
			// The code is decoded in the session locale for display.
			planType = AbsHybridTypeTP.def.findByCode( planTypeCode ).getDecode( IlSession.getSession().getLocale() );
		}

		else if ( _log.canLogDebug() )

		{
			_log.debug( "Plan Type dynamic property is null on product offer" );
		}

		return planType;
	}

	public String retreivePlanTypeCodeFromOffer( final ApTechImpl mainItem ) {
		final PcCatalogItem offerCatalogItem = mainItem.getOffer().getCatalogItem();
		// Reads Plan Type from the offer catalog item through the rules implementation; the main
		// item must have an offer.
		final String planTypeCode = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue( offerCatalogItem, "Plan Type" );
		return planTypeCode;
	}

	public boolean retreiveBroadbandCompFromProduct( final ApTechImpl mainItem ) {
		boolean isBroadBandOnly = true;
		// True when the product has a child of service type BAP.
		if ( null == mainItem.getChildByServiceType( "BAP" ) ) {
			isBroadBandOnly = false;
		}

		return isBroadBandOnly;
	}

	
	public boolean isEligibleForPromotionalBalance( final ApItem mainNode, final String sourceCustomerId, final String targetCustomerId ) {
		MlCustomerPHDImpl previousCustomer = null;
		ProductOfferDefinition offerDefinition = null;
		int promotionalDays = 0;
		boolean isWithinDate = false;
		Date productStartDate = null;
		String allowanceIdValue = null;

		previousCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId( sourceCustomerId );
		// Verify customerId for validity & if anonymous
		if ( previousCustomer == null ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - source customer is invalid!" );
			return false;
		} else if ( !previousCustomer.isPrepaidAndAnonymousVal() ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - source customer " + previousCustomer
					+ " is not prepaid anonymous!" );
			return false;
		}

		MlCustomerPHDImpl newCustomer = null;
		newCustomer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId( targetCustomerId );
		// Verify customerId for validity & if anonymous
		if ( newCustomer == null ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - target customer is invalid!" );
			return false;
		} else if ( newCustomer.isPrepaidAndAnonymousVal() ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - target customer " + newCustomer
					+ " is prepaid anonymous!" );
			return false;
		}

		// Verify that Offer has 'Allowance ID' dynamic attribute & populated
		offerDefinition = mainNode.getPcOffer();
		allowanceIdValue = offerDefinition.getDynBillPropValueByName( "Allowance ID" );

		// The offer must carry a non-empty Allowance ID property.
		if ( Utils.isNullOrEmpty( allowanceIdValue ) ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - "
					+ "Allowance ID parameter not found on the Offer " + offerDefinition.getCIdVal() + "!" );
			return false;
		}

		// Verify that product's first start-date is within period of promotion
		promotionalDays = ConfigItemServices.getIntConfigValueByName( "PeriodOfPromotionalBalance" );
		productStartDate = mainNode.getFirstVersionStartDate();
		// Now must be before the first version start date plus PeriodOfPromotionalBalance days.
		isWithinDate = isDateWithinPeriod( DateTime.getDate(), productStartDate, promotionalDays );
		if ( !isWithinDate ) {
			LOG.info( "ActivityServicesImpl::isEligibleForPromotionalBalance - return false - Product start date = " + productStartDate + " | "
					+ "PeriodOfPromotionalBalance = " + promotionalDays + " | Current Date = "
					+ DateTime.getDate() + " | Product AP_ID " + mainNode.getAPIdVal() + " not within eligible period for Promotional Balance!" );
			return false;
		}

		return true;
	}

	public boolean isDateWithinPeriod( final Date date, final Date startDate, final int period ) {
		final Calendar productStartDateCalendarPlusPeriod = Calendar.getInstance();
		final Calendar currentDateCalendar = Calendar.getInstance();
		productStartDateCalendarPlusPeriod.setTime( startDate );
		productStartDateCalendarPlusPeriod.add( Calendar.DATE, period );
		currentDateCalendar.setTime( date );
		// Strictly before start plus period: with a period of 10, nine days after the start gives
		// true and exactly ten days after gives false.
		if ( currentDateCalendar.before( productStartDateCalendarPlusPeriod ) ) {
			return true;
		}
		return false;

	}

	public static String getCustomerCity( final String customerId ) {
		String region = null;
		final AddressImpl officialAddress = getCustomerOfficialAddress( customerId );
		// Null means the customer or its official address could not be found; an error is logged.
		if ( null != officialAddress ) {
			region = officialAddress.getMunicipalityVal();
		} else {
			final StringBuilder errorMsg = new StringBuilder();
			errorMsg.append( "ActivityServicesImpl::getRegion() - City/Municipality info could not be found for customer - " ).append( customerId );
			_log.error( errorMsg.toString() );
		}
		return region;
	}

	public static AddressImpl getCustomerOfficialAddress( final String customerId ) {
		final MlCustomerPHD customer = (MlCustomerPHD) MlCustomerPHD.GetCustomerByCustomerId( customerId );
		if ( customer != null ) {
			return (AddressImpl) customer.getOfficialAddressVal();
		}
		return null;
	}

	/**
	 * Common method to start transaction with checks for success and logging.
	 *
	 * @param aClass
	 *            - calling class
	 * @return result of transaction function call
	 */
	public ErrorCode startTransactionHandling( @SuppressWarnings( "rawtypes" ) final Class aClass ) {
		final ErrorCode errorCode = IlSession.startTransaction();
		// A failure is only logged; the caller must check the returned code.
		if ( !( errorCode == ErrorCode.successCN ) ) {
			if ( LOG.canLogError() ) {
				LOG.error( aClass.getName() + " - Can not start transaction" );
			}
		}
		return errorCode;
	}

	/**
	 * Common method to end (close) transaction with checks for success and logging.
	 *
	 * @param commit
	 *            - is necessary to commit/rollback
	 * @param aClass
	 *            - calling class
	 * @return result of function call
	 */
	public ErrorCode endTransactionHandling( final boolean commit, final Class aClass ) {
		ErrorCode code = IlSession.endTransaction( commit );
		// Any non-success code is normalised to errorCN after logging.
		if ( code != ErrorCode.successCN ) {
			if ( LOG.canLogError() ) {
				LOG.error( aClass.getName() + " - Can not stop transaction" );
			}
			code = ( ErrorCode.errorCN );
		}

		return code;

	}

	public boolean isMigrationToPreWithPreactivatedSIM( final OmOrderAction iOa ) {
		return false;
	}

	/**
	 * @param iOa
	 * @return the value of the order action's revert-cease-migration dynamic attribute, false if it is absent
	 */
	public boolean isToRevertCeasePartOfActivation( final OmOrderAction iOa ) {
		boolean isRevertCE = false;

		if ( iOa != null && iOa instanceof OmOrderActionImpl ) {
			final DynOrderingAtr isRevertCEAttr = ( (OmOrderActionImpl) iOa ).getDynAtrByName( OmDYNAtrNameImplTP.IS_REVERT_CEASE_MIGRATION );

			// The attribute's boolean value decides; without the attribute the answer is false.
			if ( isRevertCEAttr != null ) {
				isRevertCE = isRevertCEAttr.getDynAtrValAsBoolean();
			}
		}
		return isRevertCE;
	}

	public boolean isMigrateFromPrepaidToHybrid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// Each migration check compares the current and previous plan type codes; here Hybrid now
		// and PrePaid before.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.Hybrid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PrePaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromPrepaidToPostpaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// PostPaid now and PrePaid before.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PostPaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PrePaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromHybridToPrepaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// PrePaid now and Hybrid before.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PrePaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.Hybrid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromHybridToPostpaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// PostPaid now and Hybrid before.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PostPaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.Hybrid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}

	public boolean isMigrateFromPostpaidToPrepaid( final OmOrderActionImpl ioa ) {
		if ( ioa == null ) {
			return false;
		}

		final StringHolder currPlanTypeHolder = new StringHolder();
		final StringHolder prevPlanTypeHolder = new StringHolder();
		// PrePaid now and PostPaid before.
		getCurrAndPrevPlanType( ioa, currPlanTypeHolder, prevPlanTypeHolder );
		if ( AbsHybridTypeTP.PrePaid.getCode().equals( currPlanTypeHolder.value ) && AbsHybridTypeTP.PostPaid.getCode().equals( prevPlanTypeHolder.value ) ) {
			return true;
		}
		return false;
	}
	
	public boolean isMigrateFromPostpaidToHybrid(OmOrderActionImpl ioa) {

		if (ioa == null) {
			return false;
		}
		StringHolder currPlanTypeHolder = new StringHolder();
		StringHolder prevPlanTypeHolder = new StringHolder();
		// Hybrid now and PostPaid before.
		getCurrAndPrevPlanType(ioa, currPlanTypeHolder, prevPlanTypeHolder);

		if (AbsHybridTypeTP.Hybrid.getCode().equals(currPlanTypeHolder.value) && AbsHybridTypeTP.PostPaid.getCode().equals(prevPlanTypeHolder.value)) 
		{
			return true;
		}
		return false;
	}

	public boolean isProvidePrepaidOrMigrateToPrepaidGroup(OmOrderActionImpl ioa, ApItem mainItem) {

		// Either a prepaid provide or a replace offer into a prepaid offer qualifies.
		if (isProvidePrepaid(ioa) || isMigrateToPrepaidGroup(ioa, mainItem)) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isPrepaid(OmOrderActionImpl ioa) 
	{

		boolean result = false;

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		// Unlike isProvidePrepaid, any action type qualifies and the catalog relation parent is
		// used when there is no offer.
		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		} else if (currItem != null && currItem.getPCRelation() != null
				&& currItem.getPCRelation().getPARENTVal() != null) {
			currPlanTypeProp = currItem.getPCRelation().getPARENTVal()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;
	}

	public boolean isMigrateToPrepaidGroup(OmOrderActionImpl ioa,
			ApItem mainItem) {

		// Only a replace offer whose new main item is prepaid counts.
		if (ioa.isPartOfReplaceOffer() && isProductOfferPrepaid(mainItem)) {
			return true;
		}

		return false;

	}

	public boolean isProvidePrepaid(OmOrderActionImpl ioa) {
		boolean result = false;

		// Only a PR order action whose offer's Plan Type is PrePaid counts.
		if (ActionTypeTP.PR != ioa.getorderTypeName()) {
			return result;
		}

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;

	}

	public boolean isPortInPrepaid(OmOrderActionImpl ioa) {

		boolean result = false;

		// Only a PI order action whose offer's Plan Type is PrePaid counts.
		if (ActionTypeTPImpl.PI != ioa.getorderTypeName()) {
			return result;
		}

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;

	}

	public void getCurrAndPrevPlanType(OmOrderActionImpl ioa,
			StringHolder currPlanTypeHolder, StringHolder prevPlanTypeHolder) {
		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		ApItem prevItem = null;

		// The previous item is looked up only when the current item has an offer; otherwise both
		// holders stay as they were.
		if (currItem != null && currItem.getOffer() != null) {
			prevItem = currItem.getPreviousItem();
			currPlanTypeHolder.value = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (prevItem != null && prevItem.getOffer() != null) {
			prevPlanTypeHolder.value = prevItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

	}

	public ErrorCode setSimAttributes(List<DispResource> outputList,
			List<ApItem> simApItems) {
		// For each SIM the resource whose value equals its ICCID is looked up; the ICCID must not
		// be null.
		for (ApItem simItem : simApItems) {
			boolean isComponentUpdated = false;
			String isCR672ON = ConfigItemServices.getConfigValueByName("IsCR672ON");
			String componentIccid = simItem.getAttribute("ICCID");
			for (DispResource outputResource : outputList) {
				// Wireless SIMs get IMSI_ATT, KI, PIN and PUK, plus HPEDSP when IsCR672ON is true;
				// other SIMs get only IMSI_ATT.
				if (((OmOrderActionImpl) simItem.getOrderAction()).isWireless()
						&& componentIccid.equals(outputResource.getvalueVal())) {
					simItem.setAttribute("IMSI_ATT",
							((DispResourceImpl) outputResource).getm_simImsi());
					simItem.setAttribute("KI",
							((DispResourceImpl) outputResource).getm_simKI());
					simItem.setAttribute("PIN",
							((DispResourceImpl) outputResource).getm_simPIN1());
					simItem.setAttribute("PUK",
							((DispResourceImpl) outputResource).getm_simPUK1());
					if ("true".equals(isCR672ON)) {
						simItem.setAttribute("HPEDSP",
								((DispResourceImpl) outputResource)
										.getm_simHPEDSP());
					}
					isComponentUpdated = true;
					break;
				} else if (componentIccid.equals(outputResource.getvalueVal())) {
					simItem.setAttribute("IMSI_ATT",
							((DispResourceImpl) outputResource).getm_simImsi());
					isComponentUpdated = true;
					break;
				}

			}
			// The first SIM without a matching resource ends the call with errorCN; SIMs updated
			// before it keep their values.
			if (isComponentUpdated == false) {
				_log.error("Cannot find response corresponding to SIM: " + componentIccid);
				return ErrorCode.errorCN;
			}

		}

		return ErrorCode.successCN;

	}
	
	 public boolean isARBetweenCashierAndDTERequired() 
	 {
		// Returns false here; a subclass can override it.
		return false;
	 }

	@Override
	public boolean isNewcustomerIndicatorRequired() {
		return false;
	}
	public boolean isUpgradeEquipmentReplaceOffer(OmOrderActionImpl orderAction)
	{
		boolean isROUpgradeEquipment = false;
		// Only a replace offer carrying the upgrade equipment attribute counts.
		if (orderAction != null && orderAction.isPartOfReplaceOffer())
		{
			isROUpgradeEquipment = isUpgradeEquipment(orderAction);
		}
		return isROUpgradeEquipment;
	
	}
	public boolean isUpgradeEquipmentProvide(OmOrderActionImpl orderAction)
	{
		boolean isPRUpgradeEquipment = false;
		if(orderAction == null) return isPRUpgradeEquipment;
		
		// Only provide order actions carrying the upgrade equipment attribute count.
		if(OaNameGroup.getInstance().isProvideOA(orderAction.getorderTypeName()))
		{
			isPRUpgradeEquipment = isUpgradeEquipment(orderAction);
		}
		return isPRUpgradeEquipment;
	
	}
	public boolean isUpgradeEquipment(OmOrderActionImpl orderAction)
	{
		boolean isUpgradeEquipment = false;
		if(orderAction == null) return isUpgradeEquipment;
		
		// The IS_UPGRADE_EQUIPMENT attribute must exist and be true.
		DynOrderingAtr dynAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_UPGRADE_EQUIPMENT);
		if (dynAtr != null && dynAtr.getDynAtrValAsBoolean())
		{
			isUpgradeEquipment = true;
		}
		
		return isUpgradeEquipment;
	
	}
	
	protected OrderingContext createOrderingContext(IlSession session, String salesChannel) {
		OrderingContext ordContext = new OrderingContext();

		// Security token and locale come from the session; the sales channel text is converted to
		// its RVT form.
		ordContext.setSecurityToken(session.getAsmTicket());
		ordContext.setLocale(session.getLocale());
		ordContext.setSalesChannel(CihOmsIntermediateFilter
				.salesChannelStr2SalesChannelRVT(salesChannel));
		return ordContext;
	}

	public int getRemainingVoluntarySuspendDays(ApItem product) {
		int remainingDays = 0;
		String remainingDaysAtrs = product
				.getAttribute("Remaining_Voluntary_Suspend_Days");
		// Without the attribute, or when the product is not suspended, the stored value is
		// returned as is.
		if (Utils.isNotEmpty(remainingDaysAtrs)) {
			try {
				remainingDays = Integer.parseInt(remainingDaysAtrs);
				if (APStatusTP.SU.getCode().equals(product.getStatus())
						&& remainingDays > 0) {
					ActionTypeTP.ActionType versionAction = null;
					String versionStatus = null;
					ApItem suspendVersion = null;
					ApItem productVer = product;

					// Walk back through the suspended versions to the one created by the suspend action
					while (productVer != null) {
						versionAction = productVer.getOrderActionType();
						versionStatus = productVer.getStatus();

						if (versionAction == ActionTypeTPImpl.SU) {
							suspendVersion = productVer;
							break;
						} else if (!APStatusTP.SU.getCode().equals(
								versionStatus)) {
							break;
						}

						productVer = (ApItem) productVer.getPreviousVersion();
					}

					if (suspendVersion != null) {
						Date suspendDate = suspendVersion.getStartDateVal();
						Date currentDate = DateTime.getDate();
						// The days passed reduce the stored remaining days, with 0 as floor. For
						// example 30 remaining days after 12 days of suspension leave 18.
						int suspDaysPassed = DateTime
								.getDayDiff(currentDate, suspendDate);

						if (suspDaysPassed < 0) {
							if (_log.canLogInfo()) {
								_log.info("Current Date is less than SuspensionDate for product "
										+ product.getAttribute("MSISDN")
										+ ". Returning 0");
							}
							remainingDays = 0;
						} else {
							remainingDays -= suspDaysPassed;

							if (remainingDays < 0) {
								if (_log.canLogInfo()) {
									_log.info("Remaining Suspend Days are less then Suspend Days Passed for product "
											+ product
													.getAttribute("MSISDN")
											+ ". Returning 0");
								}
								remainingDays = 0;
							}
						}
					} else {
						remainingDays = 0;
						if (_log.canLogDebug()) {
							_log.debug(product.getAttribute("MSISDN")
									+ " is not currently voluntary suspended");
						}
					}
				}
			} catch (NumberFormatException e) {
				// A non-numeric attribute gives 0.
				if (_log.canLogError()) {
					_log.error("Remaining_Voluntary_Suspend_Days for product "
							+ product.getAttribute("MSISDN")
							+ " is not a valid number. Returning 0");
				}
				remainingDays = 0;
			}
		}
		return remainingDays;
	}
	
	public static String getRegionForSAP(OmOrderAction iOA) {
		// Static entry point that delegates to the instance so a subclass can override it.
		return getInst()._getRegionForSAP(iOA);
	}

	/**
	 * 
	 * @param iOA
	 * @return the region of the order action's customer
	 */
	protected String _getRegionForSAP(OmOrderAction iOA) {
		return getRegion(iOA.getcustomerId());
	}
	
	public boolean isToCallBillingForPrepaid(ApTechImpl product) {
		boolean isToCallBillingForPrepaid = true;

		// For a replace offer, billing is skipped when neither the new nor the previous product
		// has installments and the previous one is prepaid.
		boolean isReplaceOffer = getInst().isReplaceOfferOA((OmOrderActionImpl) product
				.getOrderActionVal());

		if (isReplaceOffer) {
			ApTechImpl prevItem = (ApTechImpl) product.getPreviousItem();

			if (!EPCDependentServices.getInstance()
					.isInstallmentsExist(product)
					&& prevItem != null
					&& prevItem.isOfferPrepaid()
					&& !EPCDependentServices.getInstance()
							.isInstallmentsExist(prevItem)) {
				isToCallBillingForPrepaid = false;
			}
		} else if (!EPCDependentServices
				.getInstance()
				.isInstallmentsExist((OmOrderActionImpl) product
						.getOrderActionVal())) {
			isToCallBillingForPrepaid = false;
		}

		return isToCallBillingForPrepaid;
	}
	
	public ErrorCode checkNullMSISDN(OmOrderActionImpl oa, String msisdn) {
		// A missing MSISDN pushes a retrieval-failed message naming the order action.
		if (Utils.isNullOrEmpty(msisdn)) {
			IlMessage msg = new IlMessage(
					MsgImpl.RetrieveMSISDNFailedCN,
					oa.getOrderUnitIdVal());
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}
	
	public  boolean isNonFinancePrepaidOA( OmOrderAction orderAction )
	{
		ApTechImpl 							product 		= null;				

		orderAction.getorderTypeName();
		EPCDependentServices 				epcService 		= EPCDependentServices.getInstance();
		boolean isNonFinancePrepaidKit = false;

		product 			= (ApTechImpl)orderAction.getAPITEM_RELVal();
		
		// Non-finance means a prepaid offer with no installments.
		if (product.isOfferPrepaid() && !epcService.isInstallmentsExist(product))
		{
			isNonFinancePrepaidKit = true;
		}
		
		return isNonFinancePrepaidKit;
	}
	
	

	public boolean isEquipmentSKUDefined(PcCatalogItem offerCatalogItem)
	{
		boolean isEquipSKUdefined = false;
		String equipSKU = offerCatalogItem.getDynBillPropValueByName("Equipment SKU");
		if (!Utils.isNullOrEmpty(equipSKU) && !"00000000".equals(equipSKU))
		{
			isEquipSKUdefined = true;
		}
		
		return isEquipSKUdefined;
	}
	public boolean isSimSKUDefined(PcCatalogItem offerCatalogItem)
	{
		boolean isSimSKUdefined = false;
		String simSKU = offerCatalogItem.getDynBillPropValueByName("SIM SKU");
		if (!Utils.isNullOrEmpty(simSKU))
		{
			isSimSKUdefined = true;
		}
		return isSimSKUdefined;
	}	
	
	public static String getDealerIDForSAP(OmOrderAction iOA) {
		return getInst()._getDealerForSAP(iOA);
	}

	/**
	 * 
	 * @param iOA
	 * @return the dealer ID of the order action's order
	 */
	protected String _getDealerForSAP(OmOrderAction iOA) {
		return getInst().getDealerID(iOA.getorder());
	}
	
	public ErrorCode debitPrepaidBalance(OmOrderActionImpl omOrderAction, int amount){
		
		ErrorCode 			status 			= 	ErrorCode.successCN ;
		
		// Skips when the deduction is already recorded, so repeated calls debit only once.
		if(!isPrepaidChargesDeducted(omOrderAction)){
			
			// The service id is passed as the MSISDN field of the debit request.
			String trama = getTramaStringForDebit(omOrderAction.getServiceId(), amount);
			
			if (null != trama)
			{
				status = invokeUpdatePrepaidBalance(trama, omOrderAction);
					
				if(ErrorCode.successCN.equals(status)) {
					// The amount and the deducted flag are stored on the holder order action so
					// creditPrepaidBalance can reverse exactly that amount.
					OmOrderActionImpl holderOA = getPrepaidChargesHolderOA(omOrderAction);
					holderOA.addDynAtrToContainer(OmDYNAtrNameImplTP.PREPAID_CHARGES_DEDUCTED_AMOUNT, String.valueOf(amount));
					holderOA.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED, Boolean.valueOf(true));
				}
			}
			else 
			{
				// A null request string means missing configuration; message 3219 is pushed.
				IlMessage msg = new IlMessage(3219,null );
	    		IlSession.getSession().getMESSAGE_STACK().push(msg);
	    		status = ErrorCode.errorCN;
			}
			
		}
		
		return status;
	}
	
	public ErrorCode creditPrepaidBalance(OmOrderActionImpl omOrderAction)
    { 
    	
		ErrorCode status = ErrorCode.successCN ;
		
		// Credits back only a recorded deduction whose amount is greater than 0.
		if(isPrepaidChargesDeducted(omOrderAction)){
			
			int prepaidDebitedAmount = getPrepaidDebitedAmount(omOrderAction);
			
			if(prepaidDebitedAmount > 0){
				
				String trama = getTramaStringForCredit(omOrderAction.getServiceId(), prepaidDebitedAmount);
					
				if (null != trama){
					
					status = invokeUpdatePrepaidBalance(trama, omOrderAction);
					
					// After a successful credit the flag is cleared on the order action it is read from.
					if(ErrorCode.successCN.equals(status)) {
						DynOrderingAtr isPrepaidChargesDeducted = getPrepaidChargesHolderOA(omOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED);
						isPrepaidChargesDeducted.setAtrValue(false);
					}
				}
				else 
				{
					IlMessage msg = new IlMessage(3219,null );
		    		IlSession.getSession().getMESSAGE_STACK().push(msg);
		    		status = ErrorCode.errorCN;
				}
			}
		}
		return status;
    	
    }
	
	
	private OmOrderActionImpl getPrepaidChargesHolderOA(OmOrderActionImpl orderAction) {
		OmOrderActionHolder parentOAHolder = new OmOrderActionHolder();
		// A change-address child that has a parent uses the parent as holder, so both halves share
		// one deduction record.
		if (OrderActionParentRelationTP.CA.equals(orderAction.getParentRelationVal())
				&& orderAction.getParentOrderAction(parentOAHolder)
				&& null != parentOAHolder.getValue()) {
			return (OmOrderActionImpl) parentOAHolder.getValue();
		}
		return orderAction;
	}
	
	public int calculatePaidFromBalanceCharges(NPCNode npcNode){
		
		boolean paidFromBalanceIndicator = false;
		Double chargesToBeDeducted = 0.0;
		
		List<ChargeInfo> allChargeInfoList = new ArrayList<ChargeInfo>();
		NPCUtilsImpl.getInstance().getAllCharges(npcNode, allChargeInfoList);
		
		// Sums one-time charges flagged Y for payment from balance and truncates the total to int.
		// For example 10.75 and 5.50 give 16.
		for(ChargeInfo chargeInfo : allChargeInfoList) {
			
			paidFromBalanceIndicator = "Y".equals(chargeInfo.getpaidFromBalance()) ? true : false;
			
			if(ChargeCodeTypeTP.OneTime.toString().equals(chargeInfo.getchargeCodeType()) && paidFromBalanceIndicator) {
				
				chargesToBeDeducted += Double.parseDouble(chargeInfo.getactualPrice());
			}
		}
		return chargesToBeDeducted.intValue();
	}
	
	public boolean isPrepaidChargesDeducted( OmOrderActionImpl orderAction )
	{
		boolean isBalanceDebited = false;
		
		OmOrderActionImpl omOrderAction = getPrepaidChargesHolderOA(orderAction);
		
		// The flag is read from the holder order action, the parent for a change-address child.
		DynOrderingAtr isPrepaidChargesDeducted 			= 	omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED);
		
		if(null != isPrepaidChargesDeducted && isPrepaidChargesDeducted.getDynAtrValAsBoolean()){
			isBalanceDebited = true;
		}
		
		return isBalanceDebited;
	}
	
	public int getPrepaidDebitedAmount( OmOrderActionImpl orderAction )
	{
		int 							charges 		= 0;
		
		// Same order action as isPrepaidChargesDeducted, so the flag and the amount are read from
		// the same order action.
		OmOrderActionImpl omOrderAction = getPrepaidChargesHolderOA(orderAction);
		
		DynOrderingAtr prepaidChargesDeducted = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.PREPAID_CHARGES_DEDUCTED_AMOUNT);
		
		if (null != prepaidChargesDeducted){
			charges = UtilsImpl.getDynAtrValAsInt(prepaidChargesDeducted);
		}
		
		return charges;
	}
	
	public ErrorCode invokeUpdatePrepaidBalance(String trama,OmOrderActionImpl omOrderAction){
		
		ErrorCode 					status 					= null;
		AnyObjectHolder				output					= new AnyObjectHolder();
		EjecutarTramaRequest 		ejecutarTramaRequest 	= new EjecutarTramaRequest();
		EjecutarTramaResponse 		ejecutarTramaResponse	= null;
		
		ejecutarTramaRequest.setTrama(trama);
		
		// The call can succeed technically and still fail: a response code that is present and not
		// 1 pushes the response description and sets errorCN.
		status = ExternalInterface.getExternalInterface().updatePrepaidBalance(ejecutarTramaRequest,output);
		
		if (ErrorCode.successCN.equals(status)){
			
			ejecutarTramaResponse = (EjecutarTramaResponse) output.value;
			
			if (null != ejecutarTramaResponse && null != ejecutarTramaResponse.getMensaje() && null != ejecutarTramaResponse.getMensaje().getCodigorespuesta() && !"1".equals(ejecutarTramaResponse.getMensaje().getCodigorespuesta())) {
	    		
				IlMessage msg = new IlMessage(MsgImpl.Update_Prepaid_Balance_Failure, ejecutarTramaResponse.getMensaje().getDescripcion());
				msg.getMessageAdditionalRefs().put("processObject",omOrderAction);
	    		IlSession.getSession().getMESSAGE_STACK().push(msg);
	    		status = ErrorCode.errorCN;
			}
		}
		else{
			// A failed call pushes a message and returns the failing status unchanged.
			IlMessage msg = new IlMessage(MsgImpl.Update_Prepaid_Balance_Failure, null);
    		IlSession.getSession().getMESSAGE_STACK().push(msg);
		}
		
		LOG.info("ActivityServicesImpl::invokeUpdatePrepaidBalance - Update Prepaid Balance Status : "+status);
		
		return status;
	}

	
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
		// A new sequence number is drawn on every call.
		String sequenceNumber = UtilsImpl.getInstance().getNewOrderingKey("UpdateBalanceSequenceService");
		
		StringBuilder trama = new StringBuilder();
		// Layout: user!password!debit code!msisdn!reason;host;sequence;bucket;amount!* with the
		// outer fields split by ! and the inner group by ;.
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
		
		StringBuilder trama = new StringBuilder();
		
		// Layout: user!password!credit code!msisdn!reason;host;sequence;amount;bonus!* which
		// differs from the debit by carrying a bonus instead of a bucket.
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
		// Debit and credit settings are checked together, so one missing credit setting also
		// blocks debits.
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
		// Only SC, HC and CR count as collection order actions here.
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
		
		AmxInitializer amxInitializer = AmxInitializer.getInstance();
		StringBuilder trama = new StringBuilder();
		
		// No configuration check is made; the field after the subscription id is left empty before
		// the closing *.
		trama.append(amxInitializer.getUserID()).append("!");
		trama.append(amxInitializer.getPassword()).append("!");
		trama.append(amxInitializer.getTramaCodeForPrepaidInfo()).append("!");
		trama.append(subscriptionID).append("!");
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
		// True for prepaid to hybrid or prepaid to postpaid.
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
		// True for hybrid to prepaid or postpaid to prepaid.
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
		// Only STRING_TYPE sorts; other valid types copy the list back in its original order.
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

			if (subComponentListHolder != null && !subComponentListHolder.value.isEmpty())
			{

				if (validDataTypes.contains(dataType))
				{

					// A copy is sorted and copied back, so the caller's list object keeps its
					// identity.
					List<Object> vv = new ArrayList<Object>(subComponentListHolder.value);

					if (dataType == STRING_TYPE) {

						Collections.sort(vv, new Comparator<Object>(){

							@SuppressWarnings("unchecked")
							public int compare(Object obj1, Object obj2) {

								return comparesubComponentValues(obj1, obj2, propertyName);

							}
						});

					}

					subComponentListHolder.value.clear();
					subComponentListHolder.value.addAll(vv);

				}

			}
		}
		catch (Exception e) {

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

			// checkCode is not used; only nulls are tested.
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
			return Integer.MIN_VALUE+1;
		}

	}

	/**
	 * Releases the given MSISDN through the handle resources service.
	 * @param iMSISDNToRelease the MSISDN to release
	 * @return the status of the service execution
	 */
	public ErrorCode releaseMSISDNResource(String iMSISDNToRelease) {
		// Builds the release request for the MSISDN and runs the handle resources service on it.
		List<DispResource> resourcesToRelease = createDispResourceForMSISDN(iMSISDNToRelease);
		HandleResourcesService hResService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest releaseRequest = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);
		releaseRequest.setDispResourceList(resourcesToRelease);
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
		// Activity RE decoded in the session locale, external type C, and both migration flags
		// false.
		ArrayList<DispResource> resourcesToRelease = new ArrayList<DispResource>(1);
		DispResourceImpl releasedMsisdn = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		releasedMsisdn.setexternalTypeVal("MSISDN");
		releasedMsisdn.setvalue(iMSISDNToRelease);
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

			// Both nodes must be present and the first must be a RuleAuxMethodsInterface;
			// otherwise both values stay null and the nodes compare as equal.
			if ((node1 != null) && (node2 != null)) {

				if(node1 instanceof RuleAuxMethodsInterface)
				{

					PcCatalogItem subCompCatalog1 = ((RuleAuxMethodsInterface)node1).getCatalogItem();
					PcCatalogItem subCompCatalog2 = ((RuleAuxMethodsInterface)node2).getCatalogItem();

					dynPropValue1 = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog1,propertyName);
					dynPropValue2 = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(subCompCatalog2,propertyName);

				}
			}

			// Null values sort first, then values compare without regard to case.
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
			return Integer.MIN_VALUE+1;
		}

	}


	

	/**
	 * Get the details of the SIM from SRM and populate SIM component's attributes with their values.
	 * @param mainNode the main component node
	 */
	public void populateSIMDetailsFromSRM(RuleAuxMethodsInterfaceImpl mainNode)
	{	
		// Only the first SIM component is filled, looked up by ICCID with external type SIM.
		ErrorCode status=null;
		IlMessage msg =null;
		DispResourceImpl resourceRequest = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		List<DispResource> resourceValuesResponse = new ArrayList<DispResource>();
		List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(mainNode);

		if(!Utils.isNullOrEmpty(simComponents))
		{
			String isCR672ON=ConfigItemServices.getConfigValueByName("IsCR672ON");
			NPCComponentNode simComponent = (NPCComponentNode)simComponents.get(0);
			//the SIM is looked up in SRM by its ICCID.
			String iccid=(String)((NPCComponentNode) simComponents.get(0)).getAttribute("ICCID");
			resourceRequest.setexternalType("SIM");
			resourceRequest.setvalue(iccid);
			status=OssInterfaceImpl.getOssImplInstance().getResourceDetails(null, null, resourceRequest, resourceValuesResponse);
			// A failed lookup pushes message 1000356 and leaves the SIM attributes unchanged.
			if(status!=ErrorCode.successCN)
			{
				msg = new IlMessage(1000356);		
				IlSession.getSession().getMessageStack().push(msg);		
				return;
			}
			// Takes the first returned resource as the SIM's details.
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
		Iterator simComponentIterator = simComponentList.iterator();

		
		// Collects SIMs with an ICCID on provide order actions whose reason is listed in
		// MigrationPrePostReasonCodes.
		while (simComponentIterator.hasNext()) {
			simComponent = (ApItem) simComponentIterator.next();
			oAOnSim = simComponent.getOrderAction();
			atrICCIDVal = (String) simComponent.getAtrValue("ICCID");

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
					throw new IllegalArgumentException("ICCID "+atrICCIDVal 
							+ " Already exists , so migrated flow will not be called.");
				}
			}
		}
		// The collected SIMs are converted into one resource per order action with the
		// LEGACYMIGRATE activity.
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
				// Cancelled versions, status AS and items of the current order action are ignored.
				if(simComponent.getVersionStateVal() == APStateTP.CA 
						|| APStatusTP.AS.getCode().equals(simComponent.getStatus()))
					continue;
				if(simComponent.getOrderActionIdVal().equals(currentOAId))
					continue;
				isIccIdAlreadyPresent = true;
				break;
			}
		}
		catch (Exception e) {
			// An exception pushes a message and returns whatever had been found before it.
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
		// Only IVR and MS count as automatic.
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
		// Only MS with PR or PI counts.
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
		// CE on MS or IVR counts.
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
		
		// Looks up the catalog id whose property 203603 holds the SKU, then loads that catalog
		// item.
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
		// An empty id, a missing offer, a non-sellable offer or one outside its sale validity all
		// give false.
		if (Utils.isNullOrEmpty(offerCID)) {
			result = false;
		} else {
			PcCatalogItem pcOffer = PcServicesImpl.getPcItemDefinitionByCid(offerCID);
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
		// Activity LO decoded in the session locale on a single resource.
		resource.setactivityName(ResourceActivityNameTP.LO.getDecode(IlSession.getSession().getLocale()));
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

		// Only errorCN pushes message 1000356; other non-success codes are returned without a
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
		// Same as lockResource but with the activity chosen by the caller.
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
		// Builds the release request for the ICCID and runs the handle resources service on it.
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
		// Activity LI decoded in the session locale, external type S, and both migration flags
		// false.
		ArrayList<DispResource> resourcesToRelease = new ArrayList<DispResource>(1);
		DispResourceImpl releasedICCID = (DispResourceImpl) Factory.CreateAnon(DispResourceImpl.class);
		releasedICCID.setexternalTypeVal("ICCID");
		releasedICCID.setvalue(iICCIDToRelease);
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
			// Only a Plan Family Category of exactly M2M counts.
			String M2M = offerCatalogItem.getDynBillPropValueByName("Plan Family Category");
			if(!Utils.isNullOrEmpty(M2M)){
				if("M2M".equals(M2M)){
					isM2MDefined = true;
				}
			}
		}
		return isM2MDefined;
	}
	
	public ErrorCode reservePortIn(String msisdn)
	{
		DispResource resource = (DispResource)Factory.CreateAnon(DispResource.class);
		// Activity PI decoded in the session locale with external type C.
		resource.setactivityName(ResourceActivityNameTP.PI.getDecode(IlSession.getSession().getLocale()));
		resource.setexternalType("C");
		resource.setvalueVal(msisdn);
		List<DispResource> dispResourceList = new ArrayList<>();
		dispResourceList.add(resource);
		HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
		HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
		resourceService.setMInnerServiceRequest(serviceReq);
		resourceService.getMInnerServiceRequest().setDispResourceList(dispResourceList);
		resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
		return resourceService.execute();
	}
	
	/** 
	 * Reassign Resources (MSISDNs) 
	 */
	public ErrorCode reassignMsisdn(String poolid, String msisdn) {
		List<DispResource> migratedResourcesList = createDispResourceListForReassign(poolid, msisdn);
		return OssInterface.getOssInstance().handleResources(migratedResourcesList);
	}
	
	
	public List<DispResource> createDispResourceListForReassign(String poolid, String listOfMsisdnStr) {
		List<DispResource> migratedResourcesList = new ArrayList<DispResource>();
		String activityNameForMigrate = ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale()); 
		// The MSISDN text is split on semicolons, one resource each; for example a;b gives two
		// resources sharing the pool id.
		String[] listOfMsisdn = listOfMsisdnStr.split(";");
		for (String msisdn : listOfMsisdn) {
			DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
			dispResource.setvalueVal(msisdn); 
			dispResource.setexternalTypeVal("C"); 
			dispResource.setactivityName(activityNameForMigrate); 
			dispResource.setpoolid(poolid); 
			migratedResourcesList.add(dispResource);
		}
		return migratedResourcesList;
	}
	
	/** 
	 * Reassign Resources (MSISDNs) 
	 */
	public ErrorCode reassignMsisdn(String poolid, String msisdn, OmOrderActionImpl omOrderAction) {
		List<DispResource> migratedResourcesList = createDispResourceListForReassign(poolid, msisdn, omOrderAction);
		return OssInterface.getOssInstance().handleResources(migratedResourcesList);
	}
	 
	public List<DispResource> createDispResourceListForReassign(String poolid, String listOfMsisdnStr,OmOrderActionImpl omOrderAction) {
		List<DispResource> migratedResourcesList = new ArrayList<DispResource>();
		String activityNameForMigrate = ResourceActivityNameTP.REASSIGN.getDecode(IlSession.getSession().getLocale()); 
		String[] listOfMsisdn = listOfMsisdnStr.split(";");
		for (String msisdn : listOfMsisdn) { 
			DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
			dispResource.setvalueVal(msisdn); 
			dispResource.setexternalTypeVal("C"); 
			dispResource.setactivityName(activityNameForMigrate);
			// A pool id recorded in the order action's MSISDN history overrides the given one.
			String localPoolId = getPoolIdFromDynAtr(omOrderAction, msisdn);
			if(!Utils.isNullOrEmpty(localPoolId)){
				dispResource.setpoolid(localPoolId);
			}
			else{
				dispResource.setpoolid(poolid);
			}
			migratedResourcesList.add(dispResource);
		}
		return migratedResourcesList;
	}
	 
	/**
	 * Finds the pool id recorded for the resource in the MSISDN history ("resource:poolId;..."),
	 * swapping pool 4 and pool 2.
	 */
	public  String getPoolIdFromDynAtr(OmOrderActionImpl omOrderAction,String resource){
		// The history is a semicolon list of resource:pool entries, matched by substring. Pools 4
		// and 2 are swapped and others kept; for example 5551:4 for 5551 gives 2, and a later
		// matching entry overrides an earlier one.
		String poolId = "";
		if(!(null == omOrderAction)){
			if(!(null == omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY))){
				String value = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MSISDN_HISTORY).getDynAtrValAsString();
				if(value.contains(resource)){
					String[] resources = value.split(";");
					for(int i=0;i<resources.length;i++){
						if(resources[i].contains(resource)){
							String[] resourceAttr = resources[i].split(":");
							poolId = resourceAttr[1];
							if("4".equals(poolId.toString())){
								poolId = "2";
							}else if ("2".equals(poolId.toString())){
								poolId = "4";
							}
						}
					}
				}
			}
		}
		return poolId;
	}
	 
	public ErrorCode CallSRMforSIMReserve(Map<OmOrderAction, DispResource> oAResourceMap) {
		ErrorCode status = ErrorCode.successCN;
		// An empty map sends nothing and returns successCN; otherwise all resources go in one
		// request.
		if(!(oAResourceMap.entrySet().isEmpty())){
			HandleResourcesServiceRequest serviceReq = (HandleResourcesServiceRequest) Factory.CreateAnon(HandleResourcesServiceRequest.class);
			serviceReq.setDispResourceList(new ArrayList<DispResource>(oAResourceMap.values()));
			serviceReq.setIsProcessModeIgnore(false);
			HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
			resourceService.setMInnerServiceRequest(serviceReq);
			status = resourceService.execute();
		}
		return status;
	}
	
	public MassDetailsBo CloneMassDetailsWithDifferentPK(MassDetailsBo massDetails, MassDetailsBo massDetailsTemp){
		
		// The target keeps its own primary key and gets the listed fields plus status CAN; the
		// service required date must be set, since it is copied as its toString text.
		massDetailsTemp.setMSISDN(massDetails.getMSISDN()); 
		massDetailsTemp.setAcquisitionType(massDetails.getAcquisitionType());
		massDetailsTemp.setActionType(massDetails.getActionType());
		massDetailsTemp.setCustomerId(massDetails.getCustomerId());
		massDetailsTemp.setEquipmentSKU(massDetails.getEquipmentSKU());
		massDetailsTemp.setOfferPlanId(massDetails.getOfferPlanId());
		massDetailsTemp.setSimSKU(massDetails.getSimSKU());
		massDetailsTemp.setCAP(massDetails.getCAP());
		massDetailsTemp.setContractId(massDetails.getContractId());
		massDetailsTemp.setCreditScore(massDetails.getCreditScore());
		massDetailsTemp.setEquipmentCommitmentDuration(massDetails.getEquipmentCommitmentDuration());
		massDetailsTemp.setFAID(massDetails.getFAID());
		massDetailsTemp.setIMEI(massDetails.getIMEI());
		massDetailsTemp.setNumberOfInstallments(massDetails.getNumberOfInstallments());
		massDetailsTemp.setOnBehalfUser(massDetails.getOnBehalfUser());
		massDetailsTemp.setReasonId(massDetails.getReasonId());
		massDetailsTemp.setReasonText(massDetails.getReasonText());
		massDetailsTemp.setServiceRequiredDate(massDetails.getServiceRequiredDate().toString());
		massDetailsTemp.setSubsidyPercentage(massDetails.getSubsidyPercentage());
		massDetailsTemp.setEquipmentMake(massDetails.getEquipmentMake()); 
		massDetailsTemp.setEquipmentModel(massDetails.getEquipmentModel()); 
		massDetailsTemp.setOrderId(massDetails.getOrderId());
		massDetailsTemp.setFileName(massDetails.getFileName());
		massDetailsTemp.setErrorDesc(massDetails.getErrorDesc());
		massDetailsTemp.setSTATUS("CAN");
		return massDetailsTemp;
	} 
	
	public boolean isTodoDestinoOffer(PcCatalogItem offerCatalogItem){
        boolean isTodoDestinoOfferDefined = false;
        String valueTotal_Number_of_Voice_FnF = offerCatalogItem.getDynBillPropValueByName("Total Number of Voice FnF");
        // The property must be numeric when present; a value above 0 counts.
        if (!Utils.isNullOrEmpty(valueTotal_Number_of_Voice_FnF) && Integer.parseInt(valueTotal_Number_of_Voice_FnF) > 0){
            isTodoDestinoOfferDefined =  true;
        }
        return isTodoDestinoOfferDefined;
 }
	
	public boolean isPortInOrderAction(OmOrderAction orderAction){

		// Only PI counts as port in.
		if (orderAction != null && orderAction.getorderTypeName() == ActionTypeTPImpl.PI)
		{
			return true;
		}
		return false;

	}
	
	public boolean isProductSuspended(ApItem item) {
		if (item == null)
		{
			_log.error("Ap_Item is null");
			return false;
		} 
		// Final status SU together with version state AS counts as suspended.
		if(item.getFinalStatusVal() == APStatusTP.SU && item.getVersionStateVal() == APStateTP.AS) 
			{
				return true;
			}
		return false;
	}
	
	 /**
	  * Create the entry of serviceDetails
	  * @param serviceDetailsObj
	  * @param pk
	  * @param cycleDate
	  * @param oAction
	  */
	 public ErrorCode createNewEntryInServiceDetails(ApServiceDetailsBO serviceDetailsObj, String pk, Date cycleDate, OmOrderActionImpl oAction) {
		 try{
			 	// A null cycle date writes nothing and returns success.
			 	if(null == cycleDate){
			 		return ErrorCode.successCN;
			 	}
			    serviceDetailsObj.setMAIN_ITEM_ID(pk);
				StringBuffer serviceProp = new StringBuffer();
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				
				// BILL_CYCLE_LAST_CHANGE_PLAN and NO_OF_CHANGE_PLAN_BILL_CYCLE is for change bill cycle
				serviceProp = setServiceProp(serviceProp, "BILL_CYCLE_LAST_CHANGE_PLAN", formatter.format(cycleDate));
				serviceProp = setServiceProp(serviceProp, "NO_OF_CHANGE_PLAN_BILL_CYCLE", 1);
				
				// CHANGE_PLAN_DATE and NO_OF_CHANGE_PLAN_SAME_DAY is for change plan/replace plan
				serviceProp = setServiceProp(serviceProp, "CHANGE_PLAN_DATE", formatter.format(DateTime.getDate()));
				serviceProp = setServiceProp(serviceProp, "NO_OF_CHANGE_PLAN_SAME_DAY", 1);
				serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp.toString());
				// Marks the order action so the counters are not updated again for it.
				oAction.addDynAtrToContainer( OmDYNAtrNameImplTP.IS_REPLACE_OFFER_COUNT_UPDATED , Boolean.valueOf(true));
				
            return ErrorCode.successCN;
		 }catch (Exception e) {
			 IlMessage msg = new IlMessage(3009, e, true);
			 IlSession.getSession().getMessageStack().push(msg);
			return  ErrorCode.errorCN;
		}
	}

	 /**
	  * Update the serviceDetails
	  * @param oAction 
	  * @param serviceDetailsObj
	  * @param pk
	  * @param cycleDate
	  */
	 public ErrorCode updateExistingEntryInServiceDetails(OmOrderActionImpl oAction, ApServiceDetailsBO serviceDetailsObj, String pk, Date cycleDate){
		 try{
                RuleAuxMethodsInterfaceImpl mainNode = (RuleAuxMethodsInterfaceImpl) oAction.getAPITEM_RELVal();
                // Prepaid products keep their counters unchanged.
                if(mainNode.isOfferPrepaid()) {
                	// For prepaid product don't update the counter
                    return ErrorCode.successCN;
            	}
                String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
                // The stored string must hold all four keys, since each is read with toString.
                Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                
                String changePlanDate = servicePropMap.get("CHANGE_PLAN_DATE").toString();
                String changeBillCycleDate = servicePropMap.get("BILL_CYCLE_LAST_CHANGE_PLAN").toString();
                
                String currdate = formatter.format(DateTime.getDate());
                String billCycleDate = formatter.format(cycleDate);
                
                // The same-day counter goes up when the last change was today and the order type
                // is not CW, otherwise it restarts at 1; for example a stored count of 2 today
                // becomes 3.
                if (currdate.equals(changePlanDate) && ActionTypeTP.CW!= oAction.getOrderTypeNameVal()) {
					  int value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_SAME_DAY").toString());
				      value += 1;
				      servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", value);
                } else {
                      servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", 1);
				}

				// The bill cycle counter follows the same rule against the current cycle date.
				if (billCycleDate.equals(changeBillCycleDate) && ActionTypeTP.CW!= oAction.getOrderTypeNameVal()) {
				      int value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_BILL_CYCLE").toString());
				      value += 1;
				      servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", value);
                   } else {
                	  servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", 1);
				}
				  
				servicePropMap.put("CHANGE_PLAN_DATE", currdate);
				servicePropMap.put("BILL_CYCLE_LAST_CHANGE_PLAN", billCycleDate);
				serviceProp = UtilsImpl.getInstance().convertMapToString(servicePropMap, "+", ";");
		
				serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp);
				oAction.addDynAtrToContainer( OmDYNAtrNameImplTP.IS_REPLACE_OFFER_COUNT_UPDATED , Boolean.valueOf(true));
				
				return ErrorCode.successCN;
		}catch (Exception e) {
 			 IlMessage msg = new IlMessage(3009, e, true);
 			 IlSession.getSession().getMessageStack().push(msg);
 			return  ErrorCode.errorCN;
 		}
	}
	
	public void resetValues(ApServiceDetailsBO serviceDetailsObj) {
		String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
        Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
        
        // Both counters become 0 and both dates become null before the string is rebuilt.
        servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", 0);
        servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", 0);
        servicePropMap.put("CHANGE_PLAN_DATE", null);
        servicePropMap.put("BILL_CYCLE_LAST_CHANGE_PLAN", null);
        serviceProp = UtilsImpl.getInstance().convertMapToString(servicePropMap, "+", ";");
	    servicePropMap = null;
	    
		serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp);
	}
	
    /**
     * This method is used to set value for the key in stringBuffer
     * @param serviceProp
     * @param prop
     * @param value
     */
	protected StringBuffer setServiceProp(StringBuffer serviceProp,String prop,Object value) {
		// Appends key+value; and returns the same buffer for chaining.
		serviceProp.append(prop).append("+").append(value).append(";");
		return serviceProp;
	}
	
	 /**
	  * Make a call to interface 
	  * @param customer for which we need to make the interface call
	  * @return status - indicating if the interface call is success / fail
	  */
	public ErrorCode callInterfaceGetCycleInfo(MlCustomerPHDImpl customer) {
		
		ErrorCode status = ErrorCode.successCN;
		status = ((BillingInterfaceImpl)BillingInterfaceImpl
				.getBillingInstance())
				.getCycleInfo(customer);

		// A successful call that returns no cycle end date also counts as failure.
		if ((status == ErrorCode.successCN) && customer.getCycleEndDate() != null) {
			return ErrorCode.successCN;

		} 
		//If Interface call fails thro error
		else  {
			IlMessage errorFromInterface = new IlMessage(MsgImpl.CallInterfaceGetCycleInfoErrorCN);
			IlSession.getSession().getMessageStack().push(errorFromInterface);
			return ErrorCode.errorCN;
		}

	}

	 /**
	  * Retrieves the cycle end date of the customer
	  * @param customerID
	  * @throws AAMMappingConfigurationException
	  */
	public Date  getCycleEnddateForCustomer(String customerID) throws AAMMappingConfigurationException{
		
		// Returns the customer's cycle end date; on failure it pushes an internal error and throws
		// AAMMappingConfigurationException.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
		ErrorCode status = callInterfaceGetCycleInfo(customer);
		Date cycleDate = null ;
		if ((status == ErrorCode.successCN) && customer.getCycleEndDate() != null) {
			cycleDate = customer.getCycleEndDate();
		} else {
			if (status != ErrorCode.successCN) {
				String msgStr = "GetCycleInfo API Failed : SUB_BILL_CYCLE_DAY could not be retrieved";
				IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN,"UpdateOrderActionAttributes", msgStr);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				throw new AAMMappingConfigurationException(msgStr);
			} else {
				String msgStr = "GetCycleInfo API Retrun : null or 00000000 value for cycleEnd Date";
				IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN,"UpdateOrderActionAttributes", msgStr);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			}
		}
		return cycleDate;
		
	}
	
	public boolean isReplaceOfferAllowed (ApServiceDetailsBO serviceDetailsObj, String customerID){
		boolean isReplaceOfferAllowed = true;
		String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
		String apId = serviceDetailsObj.getAP_ID();
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		ApItem item = ApController.getCurrentlyAssignedItem(apId,oStatus);
		String prevCustomerId = item.getCustomerIdVal();
		
		// A service that now belongs to another customer is always allowed.
		if(!prevCustomerId.equals(customerID)){
			return true;
		} 
		
		Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp, ";", "\\+");
		String dateValue = servicePropMap.get("NO_OF_CHANGE_PLAN_SAME_DAY").toString();
		String billValue = servicePropMap.get("NO_OF_CHANGE_PLAN_BILL_CYCLE").toString();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        
        String planDate = servicePropMap.get("CHANGE_PLAN_DATE").toString();
        String billCycleDate = servicePropMap.get("BILL_CYCLE_LAST_CHANGE_PLAN").toString();
        String currdate = formatter.format(DateTime.getDate());
        String cycleDate = formatter.format(getInst().getCycleEnddateForCustomer(customerID));
        String maxReplaceOfferPerDay= ConfigItemServicesAffiliate.getConfigValueByName("MaximumReplaceOfferPerDay");
        String maxReplaceOfferPerCycle= ConfigItemServicesAffiliate.getConfigValueByName("MaximumReplaceOfferPerCycle");
        
		// Counts are compared as text equality with the configured maximums, so a maximum of 3
		// blocks exactly at count 3 within the same day or cycle.
		if (( maxReplaceOfferPerDay.equals(dateValue)  && planDate.equals(currdate) )
                || ( maxReplaceOfferPerCycle.equals(billValue)  && billCycleDate.equals(cycleDate))) {
			isReplaceOfferAllowed = false;
		}
        
		return isReplaceOfferAllowed;
	}
	
	public ApServiceDetailsBO cloneTheDetails(ApServiceDetailsBO serviceDetailsObj , ApServiceDetailsBO cloneServiceDetailsObj){
		// Copies only the main item id and the property string into the clone.
		cloneServiceDetailsObj.setMAIN_ITEM_ID(serviceDetailsObj.getMAIN_ITEM_ID());
		cloneServiceDetailsObj.setSERVICE_PROP_VALUE(serviceDetailsObj.getSERVICE_PROP_VALUE());
		
		return cloneServiceDetailsObj;
	}
	
	public ErrorCode checkCustomerDelinquentStatusFromOa(MlCustomerPHD iCustomer,OrderActionData[] iOrderActions){
		ErrorCode returnCode = ErrorCode.successCN; 

		// Only delinquent customers are checked; every order action is tested, so each blocked one
		// pushes its own message.
		if (!(iCustomer.getmDelinquentInd() == DelinquentTypeTP.NONE )) {
			   for ( int i = 0; i <iOrderActions.length; i++ )
			   {
			     OrderActionTypeRVT oaType = iOrderActions[ i ].getOrderActionInfo().getOrderActionDetails().getActionType();
				    String oaTypeCode = oaType.getValueAsString(); 
				    ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaTypeCode);
			        if (isToBlockActionToDelinquency(iCustomer, actionType))
			        {
			        	returnCode = ErrorCode.errorCN ;
			        }
			   }
		   }
	return returnCode;
	}
	
	public boolean isToBlockActionToDelinquency(MlCustomerPHD iCustomer, ActionTypeTP.ActionType iActionType){boolean isToBlockAction = false;
		// The delinquency group of the action type decides, and a blocked type pushes a message
		// naming the customer.
		isToBlockAction = OaNameGroupPHDImpl.getInst().isDelinquentStatusCheckOA(iActionType);
		if(isToBlockAction){
			IlMessage msg = new IlMessage(MsgImpl.DelinquentStatusCheckCN, iCustomer.getCustomerIdVal(), true);
			IlSession.getSession().getMessageStack().push(msg);
			isToBlockAction =true;
		}
		return isToBlockAction;
	}

	public boolean isStringInConfItemsSepByComma(String attribute, String confItem) {
		boolean isStringInConfItemsSepByComma = false;

		// The config must exist; values are split on commas and compared exactly, so A, B does not
		// match B because of the space.
		String confValueByConfigItem = ConfigItemServices.getConfigValueByName(confItem);
		List<String> confValuesByConfigItem = Arrays.asList(confValueByConfigItem.split(","));

		for (String str : confValuesByConfigItem) {
			if (Utils.isNotEmpty(attribute) && attribute.equals(str)) {
				isStringInConfItemsSepByComma = true;
				break;
			}
		}

		return isStringInConfItemsSepByComma;
	}

    /**
     * Wrapper method to invoke GetResourceDetails service
     *
     * @param oAResourceMap
     * @param simApItem
     * @return
     */
    public ErrorCode callGetResourceDetailsService(Map<OmOrderAction, DispResource> oAResourceMap,
            List<ApItem> simApItem) {
        ErrorCode status = ErrorCode.successCN;
        GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory
                .CreateAnon(GetResourceDetailsService.class);
        GetResourceDetailsServiceRequest serviceRequest = (GetResourceDetailsServiceRequest) Factory
                .CreateAnon(GetResourceDetailsServiceRequest.class);
        serviceRequest.setOaAndResourceMap(oAResourceMap);
        resourceDetService.setMInnerServiceRequest(serviceRequest);

        // When a response exists, the status from setSimAttributes replaces the service status.
        status = resourceDetService.execute();

        if (resourceDetService.getMInnerServiceResponse() != null) {
            List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
            status = getInst().setSimAttributes(outputList, simApItem);

        } else {
            if (_log.canLogError())
                _log.error("No response from SRM. Cannot set sim attributes");

            status = ErrorCode.errorCN;
        }
        return status;
    }

    /**
     * Wrapper method to invoke StartOrderValidationInnerService
     *
     * @param orderActionData
     * @param omOrder
     * @param isApIdsPassed
     * @param apIds
     * @return
     */
    public ErrorCode callStartOrderValidationInnerService(OrderActionData[] orderActionData, OmOrder omOrder,
            boolean isApIdsPassed, String[] apIds) {
        ErrorCode errorCode = ErrorCode.successCN;
        StartOrderValidationInnerService blockOrderInnerService = (StartOrderValidationInnerService) Factory
                .CreateAnon(StartOrderValidationInnerService.class);
        BlockOrderRequest blockOrderRequest = (BlockOrderRequest) Factory.CreateAnon(BlockOrderRequest.class);
        // Only non-null inputs are set on the request.
        if (!UtilsImpl.getInstance().isNullObject(orderActionData)) {
            blockOrderRequest.setOrderActionsData(orderActionData);
        }
        if (!UtilsImpl.getInstance().isNullObject(omOrder)) {
            blockOrderRequest.setOmOrder(omOrder);
        }
        blockOrderRequest.setApIdsPassed(isApIdsPassed);
        if (!UtilsImpl.getInstance().isNullObject(apIds)) {
            blockOrderRequest.setApIds(apIds);
        }
        blockOrderInnerService.setmInnerServiceRequest(blockOrderRequest);
        errorCode = blockOrderInnerService.execute();
        // On failure, the message id from the response, when present, is pushed.
        if (errorCode != ErrorCode.successCN) {
            BlockOrderResponse blockOrderResponse = blockOrderInnerService.getmInnerServiceResponse();
            if (!UtilsImpl.getInstance().isNullObject(blockOrderResponse)) {
                int messageId = blockOrderResponse.getMessageId();
                IlMessage msg = new IlMessage(messageId);
                IlSession.getSession().getMessageStack().push(msg);
            }

        }
        return errorCode;
    }

    /**
     * Builds the criteria from the order id and the configured fulfillment options of the order action.
     *
     * @param processObject
     * @param WirelineFlow
     * @return
     */
    public String calculateCriteriaForCPEandHCA(ProcessObject processObject, boolean WirelineFlow) {

        // Fills the shared option list before use.
        getFulfillmentOptions();
        String criteria = null;
        OmOrderActionImpl iOrderAction = null;
        String orderId = null;
        if ((processObject != null) && processObject instanceof OmOrderAction
                && processObject instanceof OmOrderActionImpl) {
            orderId = ((OmOrderAction) processObject).getorder().getOrderUnitIdVal();
            iOrderAction = (OmOrderActionImpl) processObject;
            DynOrderingAtr fulfilmentOptionAtr = iOrderAction.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION);
            // Without a fulfillment option the criteria stay null.
            String fulfilmentOption = (null != fulfilmentOptionAtr) ? fulfilmentOptionAtr.getDynAtrValAsString() : null;
            if (!Utils.isNullOrEmpty(fulfilmentOption)) {
                // For non-wireline flows the criteria are the order id plus two underscores and
                // the option, when it is one of the accepted options.
                if (!WirelineFlow) {
                    ErrorCode retCode = null;
                    BooleanHolder isEquipOrSimAdded = new BooleanHolder();
                    retCode = ActivityServicesImpl.getInst().isEquipOrSimAdded(iOrderAction, isEquipOrSimAdded);
                    if (retCode == ErrorCode.successCN && isEquipOrSimAdded.value) {
                        if (fulfillmentOptions.contains(fulfilmentOption)) {
                            criteria = orderId.concat("__" + fulfilmentOption);
                        }
                    } else {
                        if (fulfillmentOptions.contains(fulfilmentOption)) {
                            criteria = orderId.concat("__" + fulfilmentOption);
                        }
                    }

                } else {
                    if (processObject instanceof OmOrderActionImpl) {
                        // For wireline flows every accepted option from the apId:option pairs is
                        // appended; HashMap order decides the order of the appended parts.
                        Map<String, String> equipmentFOWithApId = getFulfillmentOptionForWirelineOAs(
                                (OmOrderActionImpl) processObject);
                        if (null != equipmentFOWithApId) {
                            if (Utils.isNullOrEmpty(criteria)) {
                                criteria = orderId;
                            }
                            for (String fo : equipmentFOWithApId.values()) {
                                if (fulfillmentOptions.contains(fo)) {
                                    criteria = criteria.concat("__").concat(fo);
                                }
                            }
                        }
                    }
                }
            }

        }
        return criteria;
    }

    /**
     * Update dynamic attribute in DB
     *
     * @param orderActionImpl
     * @param atrName
     * @param value
     * @throws DataManagerException
     */
    public void updateDynamicAttributeInDB(OmOrderActionImpl orderActionImpl, OmDYNAtrNameTP.OmDYNAtrName atrName,
            Object value) throws DataManagerException {
        // The value is added to the container first, and then only the AtrValue_Int column of that
        // attribute is written.
        orderActionImpl.addDynAtrToContainer(atrName, value);
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
        DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
    }

    /**
     * Update dynamic attribute in DB
     *
     * @param orderImpl
     * @param atrName
     * @param value
     * @return
     */
    public ErrorCode updateDynamicAttributeOnOrderInDB(OmOrderImpl orderImpl, OmDYNAtrNameTP.OmDYNAtrName atrName,
            Object value) {
        ErrorCode errorCode = ErrorCode.successCN;
        orderImpl.addDynAtrToContainer(atrName, value);
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        DynOrderingAtr dynAtrToUpdate = orderImpl.getDynAtrByName(atrName);
        try {
            // A database failure is logged at debug level and returned as errorCN.
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
        } catch (DataManagerException e) {
            LOG.debug("Update in DB for dynamic attribute:" + atrName + "failed for Order: "
                    + orderImpl.getorderUnitId());
            errorCode = ErrorCode.errorCN;
        }

        return errorCode;
    }

    /**
     * @param activity
     * @return
     */
    public boolean isDTHnTFIFlow(AbstractActivity activity) {
        // Any synchronized order action that is TFI or DTH makes it true.
        List<OmOrderActionImpl> syncronisedOAs = (List<OmOrderActionImpl>) activity.getSynchronizedProcessObjects();
        boolean isDTHnTFIFlow = false;
        for (OmOrderActionImpl omOrderAction : syncronisedOAs) {
            if (omOrderAction.isTFI() || omOrderAction.isDTH()) {
                isDTHnTFIFlow = true;
                break;
            }
        }
        return isDTHnTFIFlow;
    }

    /**
     * @param activity
     * @return
     */
    public boolean isTFIFlow(AbstractActivity activity) {
        // Only TFI order actions count.
        List<OmOrderActionImpl> syncronisedOAs = (List<OmOrderActionImpl>) activity.getSynchronizedProcessObjects();
        boolean isDTHnTFIFlow = false;
        for (OmOrderActionImpl omOrderAction : syncronisedOAs) {
            if (omOrderAction.isTFI()) {
                isDTHnTFIFlow = true;
                break;
            }
        }
        return isDTHnTFIFlow;
    }

    /**
     * Update dynamic attribute on Order Action in DB
     *
     * @param orderActionImpl
     * @param atrName
     * @param value
     * @return
     */
    public ErrorCode updateDynamicAttributeOnOrderActionInDB(OmOrderActionImpl orderActionImpl,
            OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) {
        ErrorCode errorCode = ErrorCode.successCN;
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        // The attribute must already exist; it is updated in place and its AtrValue_Int column
        // written.
        DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
        dynAtrToUpdate.setAtrValue(value);
        try {
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
        } catch (DataManagerException e) {
            LOG.debug("Update in DB for dynamic attribute:" + atrName + "failed for Order Action: "
                    + orderActionImpl.getorderUnitId());
            errorCode = ErrorCode.errorCN;
        }
        return errorCode;
    }

    /**
     * Wrapper method to invoke BlockOrderService
     *
     * @param iOrder
     * @param iOrderActionData
     * @return
     */
    public ErrorCode checkOrderIsToBlockByOrder(Order iOrder,
            OrderActionData[] iOrderActionData) {
        ErrorCode returnCode = ErrorCode.successCN;
        // The order is blocked when BlockOrdersService says so for its product types.
        boolean isToBlockOrder = BlockOrdersService.isOrderToBeBlockedByProductType(iOrder, iOrderActionData);
        if (isToBlockOrder) {
            returnCode = ErrorCode.errorCN;
        }
        return returnCode;
    }

    /**
     * @param iItem
     * @param iMenuName
     * @param oValidOrderActionsCodes
     * @param oValidOrderActionsDecodes
     */
    public void filterAvailableActionsForPreactivatedLines(ApItem iItem, OAMenuTP.OAMenu iMenuName,
            ListHolder oValidOrderActionsCodes, ListHolder oValidOrderActionsDecodes) {
        List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
        PrepaidKitInfo prepaidInfo = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(iItem.getServiceIdVal());

        // When the line's prepaid kit has status PRA, every code is removed; otherwise the list is
        // unchanged.
        if (null != prepaidInfo) {
            for (Iterator it_actionCode = listOfValidOrderActionsCodes.iterator(); it_actionCode.hasNext();) {
                String actionTypeCode = (String) it_actionCode.next();
                if (PreActivationPrepaidStatusTP.PRA.equals(prepaidInfo.getStatus())) {
                    it_actionCode.remove();

                }
            }
        }
    }

    /**
     * Decode the value of the fulfillment option attribute in to map of equipment id with FO value
     *
     * @param orderAction
     * @return
     */
    public Map<String, String> getFulfillmentOptionForWirelineOAs(OmOrderActionImpl orderAction) {

        Map<String, String> equipmentFOWithApId = new HashMap<String, String>();

        // The attribute must exist; an empty value gives an empty map.
        DynOrderingAtr dynOrderingAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
        if (Utils.isNullOrEmpty(dynOrderingAtr.getDynAtrValAsString())) {
            return equipmentFOWithApId;
        }
        String[] equipmentFOWithApIDs = dynOrderingAtr.getDynAtrValAsString().split(";");

        for (String equipmentFOWithApID : equipmentFOWithApIDs) {

            // Each entry must hold apId:option; the option after the colon is stored under the AP
            // id.
            String[] ApIdWithFO = equipmentFOWithApID.split(":");
            equipmentFOWithApId.put(ApIdWithFO[0], ApIdWithFO[1]);
        }

        return equipmentFOWithApId;
    }

    /**
     * Wrapper method to invoke CrmInterface:retrieveCreditEvaluation
     *
     * @param customerID
     * @return
     */
    public static CreditCheckInfo getCreditEvaluationByCustomerId(String customerID) {

        CreditCheckInfo creditCheckInfo = null;

        AnyObjectHolder objectH = new AnyObjectHolder();
        // The evaluation, possibly null, is taken from the holder.
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(customerID, objectH);

        if (objectH != null) {

            creditCheckInfo = (CreditCheckInfo) objectH.value;

        }

        return creditCheckInfo;
    }

    /**
     * @Description : Returns the isTechnicianRequired attribute of the order
     * @param orderID
     * @return Boolean
     */
    public Boolean isScheduleTechnicianRequiredOnSearchOrder(String orderID) {
        // The first order found for the id is used; a missing attribute means false.
        OmOrder order = (OmOrder) (OmOrderUnit.getOrderByOUId(orderID).get(0));
        DynOrderingAtr isTechReqValue = ((OmOrderPHD) order)
                .getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED);
        return (null != isTechReqValue) ? isTechReqValue.getDynAtrValAsBoolean() : false;
    }

    /**
     * @Description : This method will be used to notify SOM after Validate/Handle port in request processsing
     * @param out
     * @param orderAction
     * @param isValidatePortIn
     * @param errorDescription
     * @return ErrorCode
     */
    public static ErrorCode notifyValidateOrHandlePortInSOM(ObjectHolder out, OmOrderAction orderAction,
            boolean isValidatePortIn, String errorDescription) {
        ErrorCode returnStatus = ErrorCode.successCN;

        // The response must be the affiliate subtype, since it is cast for the extra attributes.
        ValidatePortInResponse validatePortInResponse = (ValidatePortInResponse) out.getValue();
        ValidatePortInResponseAffiliate  validatePortInResponseAffiliate= ( ValidatePortInResponseAffiliate)validatePortInResponse;

        NotificationRequest notificationRequest = (NotificationRequest) Factory.create(NotificationRequest.class);
        notificationRequest.setProductOrderItemId(orderAction.getreferenceNumber());
        notificationRequest.setStatus(validatePortInResponse.getMStatus());
        // The type tells ValidatePortin apart from HandlePortin.
        if (isValidatePortIn) {
            notificationRequest.setType("ValidatePortin");
        } else {
            notificationRequest.setType("HandlePortin");
        }

       setAttributesToRequest(validatePortInResponseAffiliate, notificationRequest);

        notificationRequest.setErrorDescription(errorDescription);
        ObjectHolder objHolder = new ObjectHolder();
        returnStatus = ExternalInterface.getExternalInterface().notifyService(notificationRequest, objHolder);

        NotificationResponse notificationResponse = (NotificationResponse) objHolder.getValue();
        // Any status other than Success, in any case, is an error even when notifyService itself
        // returned success.
        if ("Success".equalsIgnoreCase(notificationResponse.getStatus())) {
            LOG.info("Call to notification service successfull");
        } else {
            returnStatus = ErrorCode.errorCN;
            String errorMsg = "Call to notification service returned with status : " + notificationResponse.getStatus()
                    + " and error code : " + notificationResponse.getErrorCode() + " and error description : "
                    + notificationResponse.getErrorDescription();
            LOG.error(errorMsg);
            IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMsg);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return returnStatus;
    }

    private static void setAttributesToRequest(ValidatePortInResponseAffiliate validatePortInResponseAffiliate,
            NotificationRequest notificationRequest) {
            NotificationRequest.Attributes attributes = (NotificationRequest.Attributes) Factory
                    .create(NotificationRequest.Attributes.class);
            // Exactly two attributes are sent: DebtValue and PendingInvoiceId.
            NotificationRequest.Attributes.Attribute[] attribute = new NotificationRequest.Attributes.Attribute[2];
            attribute[0] = setAttributeDetails("DebtValue", validatePortInResponseAffiliate.getmDebtValue());
            attribute[1] = setAttributeDetails("PendingInvoiceId", validatePortInResponseAffiliate.getmPendingInvoiceId());
           
            attributes.setAttribute(attribute);
            notificationRequest.setAttributes(attributes);
    }

    /**
     * To perform setAttribute operations
     * 
     * @param atrName
     * @param atrValue
     * @return
     */
    public static NotificationRequest.Attributes.Attribute setAttributeDetails(String atrName, String atrValue) {
        NotificationRequest.Attributes.Attribute atr = new NotificationRequest.Attributes.Attribute();
        atr.setName(atrName);
        atr.setValue(atrValue);
        return atr;
    }
	 
	 /**
	  * The attributes are not required only when every order action type is in the configured list.
	  */
	 public static  boolean isSOMAttributeRequireToSend(List<OmOrderActionImpl> orderActionList){
			boolean isAttributeRequire =true;
			// The config is a semicolon list of order type codes. With CE;SU and order actions of
			// only those types the answer is false; any other type gives true, as does an empty
			// list.
			String orderActionValues = ConfigItemServices.getConfigValueByName("SOM_ATTRIBUTES_BASED_ON_ORDERACTION");
			if(!Utils.isNullOrEmpty(orderActionValues.trim())){
			String str[] = orderActionValues.split(";");
			List<String> orderActionValuesList = Arrays.asList(str);
			    for(OmOrderActionImpl orderAction : orderActionList){
				   if(!orderActionValuesList.contains(orderAction.getOrderTypeNameVal().getCode())){
					   isAttributeRequire =true;
					   break;
				   }
				   isAttributeRequire=false;
			}
		  }  
		 return isAttributeRequire;

	  }
	  
	 public static  boolean isNIAScreenRequire(OmOrderActionImpl orderAction){
			boolean isNIAScreenRequire =true;
			String orderActionValuesForNIAScreen = ConfigItemServices.getConfigValueByName("NIA_SCREEN_BASED_ON_ORDER_ACTION");
			// An order type listed in the semicolon config turns the screen off; an empty config
			// keeps it on.
			if(!Utils.isNullOrEmpty(orderActionValuesForNIAScreen.trim())){
			String str[] = orderActionValuesForNIAScreen.split(";");
			for (int i = 0; i< str.length; i++){
				if(orderAction.getOrderTypeNameVal().getCode().equals(str[i])){
					isNIAScreenRequire=false;
					break;
				}
			}
		  }  
		 return isNIAScreenRequire;

	  }
	 
	 
	 /**
		 * to check whether component is added in the requested order or not.
		 * 
		 * @param mainItem
		 * @param cid
		 * @return
		 */
		
	 public static boolean isComponentAddedInOrder(ApTechImpl mainItem, String cid) {
			boolean isComponentAdded = false;
			// The cid argument is compared with the catalog caption of active components, and only
			// a component new in this order action counts.
			ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.AC);
			if (allCompInCurrOA != null) {
				for (Iterator itr = allCompInCurrOA.iterator(); itr.hasNext();) {
					ApTechImpl apItem = (ApTechImpl) itr.next();
					if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(cid)) {
						if (apItem.isNewInCurrentOrderAction()) {
							isComponentAdded=true;
							break;
						}					
					}
				}
			}
			return isComponentAdded;
		}
	 
	    /**
	     * this method is used to get the base product offering from EPC
	     * 
	     * @param omOrderActionImpl
	     * @return
	     */
	    public ApPricePlanImpl getBaseApPricePlan(OmOrderActionImpl omOrderActionImpl) {

	        RuleAuxMethodsInterfaceImpl basePPComponent = null;
	        // When an order action is both wireline and wireless, the wireless lookup runs second
	        // and wins.
	        if (omOrderActionImpl.isWirelineServiceType()) {
	            basePPComponent = EPCDependentServices.getInstance()
	                    .retrieveBasePlanComponentForWireline((RuleAuxMethodsInterfaceImpl) omOrderActionImpl.getAPITEM_RELVal());
	        }
	        if (omOrderActionImpl.isWireless()) {
	            basePPComponent = EPCDependentServices.getInstance()
	                    .retrieveBasePlanComponent((RuleAuxMethodsInterfaceImpl) omOrderActionImpl.getAPITEM_RELVal());
	        }

	        if (basePPComponent != null) {

	            // The first active price plan of the base component is returned; an empty list
	            // throws.
	            List basePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
	            return (ApPricePlanImpl) basePlanList.get(0);
	        }
	        return null;
	    }
	    /**
	     * This method returns the traceabilityCode value present in DynOrderingAttr
	     * 
	     * @param orderActionid Order action unit id
	     * @return Traceability Code Value
	     */
	    public String getTraceabilityCodeForOrderAction (String orderActionid)
	    {   
	        // A missing attribute gives null.
	        OmOrderActionImpl orderaction= (OmOrderActionImpl)OmOrderUnit.getOrderActionByUnitId(orderActionid);
	        DynOrderingAtr traceabilitycodevalue =  orderaction.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRACEABILITY_CODE);
	        return (null != traceabilitycodevalue) ? traceabilitycodevalue.getDynAtrValAsString() : null;

	    }

}
