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

/**
 * Activity services, among them the calculation of promotion and temporary item
 * expiration dates for order actions, price plans and components.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD {
	
	/**
	 * Shared by all instances and filled at most once by getFulfillmentOptions; it holds the codes
	 * of IS, CO, TE, IM and TECH, in that order.
	 */
	private static List<String> fulfillmentOptions = new ArrayList<String>();
    private static final String MONTHS_INTERVAL = "M";
    private static final String WEEKS_INTERVAL = "W";
    private static final String DAYS_INTERVAL = "D";
    private static final String CYCLE_INTERVAl = "C";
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

    private static final String REQUIRED_EVIDENTE_EPC_PROPERTY_NAME = "Required Evident ";
    private static final String REQUIRED_EVIDENTE_PROPERTY_VALUE = "Y";

	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
	private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);

	private StringBuilder evidenteRequiredOrderActions = new StringBuilder();

    private static final String AFFILIATE_FIELD_SUFFIX_FOR_WIRELESS_OFFER = "-WLS";
    private static final String AFFILIATE_FIELD_SUFFIX_FOR_WIRELINE_OFFER = "-WLN";

	/**
	* Returns the ActivityServices instance as this class, or null if it cannot be obtained.
	* @return API version of this class
	*/
    public static ActivityServicesImpl getInst() {
		// Stays null when the instance lookup throws, so callers receive null rather than an
		// exception.
		ActivityServicesImpl self =  null;
        try {
            self = (ActivityServicesImpl) ActivityServices.getInstance();
        } catch (Exception e) {
            // The failure is pushed as message 3009 on the current session's message stack instead
            // of being rethrown.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return self;
    }
	
    /**
     * Fills the shared list only while it is empty, so repeated calls never add duplicate codes;
     * it returns nothing, and callers read fulfillmentOptions afterwards.
     */
    public static void getFulfillmentOptions() {
    	if (fulfillmentOptions.isEmpty()) {
    		fulfillmentOptions.add(FulfillmentOptionsTP.IS.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.CO.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.TE.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.IM.getCode());
    		fulfillmentOptions.add(FulfillmentOptionsTP.TECH.getCode());
    	}
    	
    }     
    
	public static List<ApPricePlanImpl> getGroupLevelOffersFromPricePlans(List<ApPricePlanImpl> pricePlanList) {
		return getInst().getGroupLevelOffersFromPricePlansNonStatic(pricePlanList);
	}

	/**
	 * Keeps the input order of group level offers; an empty input gives an empty list.
	 */
	protected List<ApPricePlanImpl> getGroupLevelOffersFromPricePlansNonStatic(List<ApPricePlanImpl> pricePlanList) {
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
			
			// The node list is filled only when both arguments are present; otherwise it stays
			// empty and the loop below does not run.
			if(null != iNPCMainNodeImpl && null != iOrderAction){
				logInfo.append("PB191L OrderAction:").append(iOrderAction.getId()).append("|")
				.append("ActivityServiceImpl::calculatePromotionEndDate(OmOrderAction iOrderAction, NPCMainNodeImpl iNPCMainNodeImpl)").append("|").append("paramValues:")
				.append(iNPCMainNodeImpl.getApId()).append("_").append(iNPCMainNodeImpl.getVersionIdVal()).append("|");		
				allNodes = iNPCMainNodeImpl.getAllChildrens();
			}
			
			for (Iterator iter = allNodes.iterator(); iter.hasNext();) {
				Object obj = iter.next();
				node = (NPCNode) obj;

				// Nodes that belong to another order unit are skipped, so only this order action's
				// nodes get dates.
				if(!iOrderAction.getOrderUnitIdVal().equals(node.getOrderActionVal().getOrderUnitIdVal()))
					continue;

				if (node.isPricePlan()) {						
					pricePlan = (NPCPricePlanNodeImpl) node;					
					pcPricePlan = (PcPricePlan)pricePlan.getCatalogItem();					
					// Only promoted price plans whose status is not CE get a promotion expiration
					// date.
					if(pcPricePlan.getisPromote() && !(pricePlan.getStatus()).equals(APStatusTP.CE.getCode())){
						oExpDateH = new DateHolder();						
						logInfo.append("Node is PricePlan entering calculatePromotionPPEndDate ").append("|");
						// An expiration date that is already set is never recalculated here.
						if( pricePlan.getPromotionExpirationDate() == null ){						
							// An existing item that has a previous version inherits that version's
							// requested expiration date instead of starting a new promotion
							// period.
							if(!pricePlan.isNewItemInOA() && pricePlan.getPreviousItem()!= null){
								pricePlan.setPromotionExpirationDate(pricePlan.getPreviousItem().getRequestedExpirationDateVal());								
							}else{							    
								_log.info(logInfo.toString());
								retVal = calculatePromotionPPEndDate(pricePlan,oExpDateH, iOrderAction);									
								// The first failed calculation ends the whole pass with errorCN;
								// nodes handled earlier keep the dates already set on them.
								if(retVal!=ErrorCode.successCN){
									 return ErrorCode.errorCN;
								 }else{
									logInfo= new StringBuffer("calculatePromotionPPEndDate success").append("|").append("entering setPromotionExpirationDate  pricePlan: ").append(pricePlan.getAPId()).append("_").append(pricePlan.getVersionIdVal()).append(" oExpdate:").append(oExpDateH);
									_log.info(logInfo.toString());
									pricePlan.setPromotionExpirationDate((Date) oExpDateH.getValue());
									// keep a promotion start date that is already set; otherwise use the order action due date
									if(pricePlan.getPromotionStartDate() == null) {
										pricePlan.setPromotionStartDate(iOrderAction.getdueDate());
									}
								}
							}															
						}					
					}
				} else if (node.isComponent()) {    
		            String duration = node.getAttribute("Temporary_Duration");	
		            // A missing duration, or one equal to "unknown" in any letter case, means the
		            // component is not temporary.
		            if(duration!=null && !("unknown".equalsIgnoreCase(duration))){	            	
		                oExpDateH = new DateHolder();                
	                    retVal = calculateTemporaryItemEndDate(node,oExpDateH, iOrderAction);                   
	                    if(retVal!=ErrorCode.successCN){
	                         return ErrorCode.errorCN;
	                    }else{	                    	
	                    	// Only NPCMainNodeImpl and NPCComponentNodeImpl nodes receive the
	                    	// calculated date; for other node types it is computed and then
	                    	// dropped.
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
					// This branch works on the main node's item, not on the loop node, and only
					// when that item belongs to this order action.
					if(apItem!=null && iOrderAction.getorderUnitId().equals(apItem.getOrderActionIdVal())){
						if(setExpirationDateOnApItem(iOrderAction , apItem) == ErrorCode.errorCN){
							return ErrorCode.errorCN;
						}

					}
				}
			} // end for
			// Second pass over all AP item versions of the order action. Its result is not
			// checked, so this method still returns successCN when that pass reports errorCN.
			calculatePromotionEndDate(iOrderAction);
			 return ErrorCode.successCN;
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
				// A null version list is treated as a failure; any exception in this pass becomes
				// message 3009 and errorCN.
				ListSet tempList = ApController.getAllVersions(iOrderAction, oStatusH);

				if (tempList == null)
					return ErrorCode.errorCN;

				for (Iterator iter = tempList.iterator(); iter.hasNext();) {
					Object obj = iter.next();

					if (obj instanceof ApItem) {
						ApItem component =(ApItem) obj;

						// Only versions whose order action id equals this order action's order
						// unit id are updated.
						if (iOrderAction.getorderUnitId().equals(component.getOrderActionIdVal())) {
							logInfo.append("New Component:").append(component.getAPIdVal()).append("_").append(component.getVersionIdVal()).append("|").append("entering setExpirationDateOnApItem");
							_log.info(logInfo.toString());
							if(setExpirationDateOnApItem(iOrderAction ,component) == ErrorCode.errorCN){
								return ErrorCode.errorCN;
							}
						}

					}
				}

				return  ErrorCode.successCN;

			} catch(Exception e) {
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);

			}

			return ErrorCode.errorCN;
		}
		
 		/**
 		 * Price plans and components follow different rules: a price plan needs isPromote and a
 		 * status other than CE, while any other item type is treated as a component and needs a
 		 * Temporary_Duration that is not "unknown". The log is written only when the method
 		 * reaches its end, so early returns leave no log entry.
 		 */
 		protected static ErrorCode setExpirationDateOnApItem(OmOrderAction iOrderAction, ApItem apItemObj) {
			
			StringBuffer logInfo = new StringBuffer();
			logInfo.append("PB191L OrderAction:"+iOrderAction.getId()).append("|").append("ActivityServicesImpl::setExpirationDateOnApItem").append("|");
			logInfo.append(" paramValues:ApItem :").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append("|");
			logInfo.append("checking itemType");
			CatalogItemTypeTP.CatalogItemType itemType = apItemObj.getItemType();
       	   if(itemType == CatalogItemTypeTP.PP){
       		   ApPricePlan pricePlan =(ApPricePlan) apItemObj;
       		   PcPricePlan pcPricePlan = pricePlan.getPcPricePlans();
       		   logInfo.append("apItem: ").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append(" is a PricePlan |");
       			if(pcPricePlan.getisPromote() && !(pricePlan.getStatus()).equals(APStatusTP.CE.getCode())){
       			   DateHolder oExpDateH = new DateHolder();
                   // This order matters: an existing requested expiration date wins, then the
                   // previous version's date, and only then a fresh calculation. Moving the
                   // calculation first would overwrite dates that are already set.
                   if(pricePlan.getRequestedExpirationDateVal() != null){
                       return ErrorCode.successCN;
                   }else if(!apItemObj.isNewItem() && pricePlan.getPreviousItem()!= null){            
                       pricePlan.setRequestedExpirationDateVal(pricePlan.getPreviousItem().getRequestedExpirationDateVal());
                       return ErrorCode.successCN;
                   }
       			   logInfo.append("PricePlan is a promotion and is not CE ");
       			   logInfo.append("calling  calculatePromotionPPEndDate with ExpDateH :").append(oExpDateH.value).append("|");
       			   ErrorCode retVal = calculatePromotionPPEndDate((ApPricePlan)pricePlan,oExpDateH, iOrderAction);
       			   if(retVal!=ErrorCode.successCN){
       					 return ErrorCode.errorCN;
       				}else{
       					pricePlan.setRequestedExpirationDateVal((Date)oExpDateH.getValue());
       					logInfo.append("expDate after calling  calculatePromotionPPEndDate ExpDateH :").append(pricePlan.getRequestedExpirationDateVal());
       				
       				}
       			}	   
       	   }else{
       		   logInfo.append("apItem: ").append(apItemObj.getAPId()).append("_").append(apItemObj.getVersionIdVal()).append(" is a Component |");
       		   String duration = apItemObj.getAttribute("Temporary_Duration");
       		  if(duration!=null && !("unknown".equalsIgnoreCase(duration))){

       		       DateHolder oExpDateH = new DateHolder();
       		       logInfo.append("calling  calculateTemporaryItemEndDate with ExpDateH :").append(oExpDateH.value).append("|");
       		       ErrorCode retVal = calculateTemporaryItemEndDate(apItemObj ,oExpDateH, iOrderAction);
       		       if(retVal!=ErrorCode.successCN){
       			      return ErrorCode.errorCN;
       			   }else{
       				apItemObj.setRequestedExpirationDateVal((Date)oExpDateH.getValue());
       				logInfo.append("expDate after calling  calculatePromotionPPEndDate ExpDateH :").append(apItemObj.getRequestedExpirationDateVal());
       			
       		     }

       		  }	   
       	   }	
			 _log.info(logInfo.toString());
		    return ErrorCode.successCN;
			
		}

		
		/**
		 *This function will calculate  temporary item end date.
		 * @param iComponent ApItem object
		 * @return Status ErrorCode
		 */
		public static ErrorCode calculateTemporaryItemEndDate (ApItem iComponent,  DateHolder oExpDateH, OmOrderAction iOrderAction) {
		        // Temporary items are always measured in days and have no cut date, so a
		        // Temporary_Duration of 30 gives an expiration 30 days after the date that
		        // setPromotionExpirationDate picks.
		        int promoteDuration = iComponent.getIntegerAttribute("Temporary_Duration");
		        String promoteInterval = DAYS_INTERVAL;

		        Date installationDate = iComponent.getInstallationDate();
		        Date startDate = iComponent.getStartDateVal();
				StringBuffer logInfo = new StringBuffer("PB191L OrderAction: ").append(iComponent.getOrderActionIdVal()).append("|");
				logInfo.append("ActivityServicesImpl::calculateTemporaryItemEndDate apItem:"+ iComponent.getAPIdVal()+" "+iComponent.getVersionIdVal()+" oExpDate:"+oExpDateH.value).append("|");
				logInfo.append("promote Interval:"+ promoteInterval+" installationDate:"+installationDate+" startDate:"+startDate).append("|");
				logInfo.append("Entering setPromotionExpirationDate with oExpDateH:").append(oExpDateH.value);
				_log.info(logInfo.toString());
		        return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval, null, installationDate,startDate,iOrderAction);
		}

		/**
		 * Start and installation dates are read only from NPCMainNodeImpl or NPCComponentNodeImpl;
		 * for any other node type both are passed as null.
		 */
		public static ErrorCode calculateTemporaryItemEndDate (NPCNode iComponent,  DateHolder oExpDateH, OmOrderAction iOrderAction) {
	        int promoteDuration = iComponent.getIntegerAttribute("Temporary_Duration");
	        String promoteInterval = DAYS_INTERVAL;

	        	Date installationDate = null;
	        	Date startDate = null;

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


			// A cut date on the catalog price plan overrides the duration and interval. When a cut
			// date is present, the expiration is taken from it and no duration-based calculation
			// happens.
			PcPricePlan pcPricePlan = iPricePlan.getPcPricePlans();
			int promoteDuration=pcPricePlan.getpromoteDuration();
			String promoteInterval=pcPricePlan.getpromoteInterval();
			Date cutDate = pcPricePlan.getcutDate();

			StringBuffer logInfo=new StringBuffer("PB191L OrderAction: ").append(iOrderAction.getId()).append("ActivityServiceImpl::calculatePromotionPPEndDate " +
					"paramValues:  ApPricePlan:").append(iPricePlan.getAPId()).append("_").append(iPricePlan.getVersionIdVal()).append(" oExpDate: ").append(oExpDateH.value);
			logInfo.append("chekcing cutDate |");
			ErrorCode retVal = checkCutDateAttribute(oExpDateH, cutDate);
			if(retVal == ErrorCode.successCN) {
				logInfo.append("cut date exist expDate=cutDate:").append(oExpDateH.value);
				return retVal;
			}

			// This variant takes the installation date from BillingHooks.getEffectiveDate and the
			// start date from the item itself. The NPC variant uses the node's installation date
			// and its promotion start date instead.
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


		     PcPricePlan pcPricePlan = (PcPricePlan) iPricePlan.getCatalogItem();

		     int promoteDuration=pcPricePlan.getpromoteDuration();
		     String promoteInterval=pcPricePlan.getpromoteInterval();
		     Date cutDate = pcPricePlan.getcutDate();
				StringBuffer logInfo=new StringBuffer("");
				
				if(null != iPricePlan && null != iOrderAction ){
					logInfo.append("PB191L OrderAction: ").append(iOrderAction.getId()).append("ActivityServiceImpl::calculatePromotionPPEndDate " +
								"paramValues:   NPCPricePlanNodeImpl:").append(iPricePlan.getAPId()).append("_").append(iPricePlan.getVersionIdVal()).append(" oExpDate: ").append(oExpDateH.value);
				}
		    ErrorCode retVal = checkCutDateAttribute(oExpDateH, cutDate);
		    logInfo.append("chekcing cutDate |");
			if(retVal == ErrorCode.successCN) {
				logInfo.append("cut date exist expDate=cutDate:").append(oExpDateH.value );
				return retVal;
			}
			// Uses the promotion start date, which calculatePromotionEndDate fills from the order
			// action due date only after this calculation has succeeded.
			Date installationDate = iPricePlan.getInstallationDate();
			Date startDate = iPricePlan.getPromotionStartDate();

			logInfo.append( "cut date does NOT  exist   |");
			logInfo.append(" entering setPromotionExpirationDate with promoteDuration:"+ promoteDuration+
						" cutDate:"+cutDate+ " installationDate: "+installationDate+ " startDate:"+startDate);
			_log.info(logInfo.toString());
			return setPromotionExpirationDate(oExpDateH,promoteDuration,promoteInterval,cutDate,installationDate,startDate,iOrderAction);
			}

    /**
     * Here errorCN only means "no cut date"; callers treat it as a signal to fall through to the
     * duration-based calculation, not as a failure.
     */
    protected static ErrorCode checkCutDateAttribute(DateHolder oExpDateH, Date cutDate) {
		  if(cutDate!=null){

				   oExpDateH.setValue(cutDate);
				   // The stored value is replaced by DateTime.toEndOfDay of the cut date rather
				   // than the raw cut date.
				   oExpDateH.value=DateTime.toEndOfDay((Date)oExpDateH.getValue());
				   return ErrorCode.successCN;
			   }
		   return ErrorCode.errorCN;
		}

}
