package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public abstract class ActivityServicesImpl  extends ActivityServicesPHD {

	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
	private static final Log _log =  LogManagerFactory.get().find(ActivityServicesImpl.class);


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
	     
      // Log text is gathered throughout and written once near the end. Early error returns skip
      // the log entirely.
      StringBuffer logInfo = new StringBuffer();
      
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
	   Date startPromotionDate = installationDate;
	   Date dueDate = null;
	   if (iOrderAction != null) {
	     dueDate = iOrderAction.getDueDateVal();
	     logInfo.append("Order Action not null setting dueDate as:").append(dueDate);
	   }
       // The base date comes from the installation date if present, then the order action due
       // date, then startDate. The due date is only read when an order action is given.
       if (installationDate == null && startDate == null && dueDate == null){
		    return pushWrongPromotionAttributeError();
	    }else if(installationDate == null && dueDate == null) {
	     startPromotionDate = startDate;
	     logInfo.append("InstallationDate && dueDate null setting promotionDate as startDate:").append(startDate);
	    }else if (installationDate == null ){
	     startPromotionDate = dueDate;
	     logInfo.append("Only InstallationDate null setting promotionDate as dueDate:").append(dueDate);
	    }
       oExpDateH.setValue(startPromotionDate);
      logInfo.append("setting oExpDate as  startPromotionDate:").append(startPromotionDate);
	    // A null interval or "C" with a nonzero duration is measured in billing cycles. "C" with
	    // duration 0, or any unrecognised interval, falls to the else branch and leaves the start
	    // date unchanged.
	    if((promoteInterval == null || promoteInterval.equals("C")) && promoteDuration != 0){
	      Date cycleEndDate = null;
	      ErrorCode status = ErrorCode.successCN;
	      MlCustomerPHDImpl customer = null;
	     String customerId=null;
	     if(iOrderAction != null)
	       customerId = iOrderAction.getCustomerIdVal();
	     customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
	      // An unknown, prepaid or anonymous customer keeps the start date as the base. Only a
	      // failed getCycleInfo aborts the calculation.
	      if ( customer != null && !customer.isPrepaidOrAnonymousVal()){
	        status = ((BillingInterfaceImpl)BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
	        logInfo.append("getting Cycle for Customer");
	       if (status == ErrorCode.successCN && customer.getCycleEndDate() != null) {
	         cycleEndDate = customer.getCycleEndDate();
	         logInfo.append("customer cycle endDate not null setting cycleEndDate as customer cycelEnddate:").append(cycleEndDate);
	       } else if (status != ErrorCode.successCN) { // call to mediation layer failed
			    IlMessage msg = new IlMessage( 3000033, "Call to getCycleInfo failed");
			    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			    return ErrorCode.errorCN;
	      }
	      logInfo.append("setting oExpDate as  cycelEndDate:").append(cycleEndDate);
	      oExpDateH.setValue(cycleEndDate);
	     }
	      // The cycle end date already closes the first cycle, so only duration minus one further
	      // months are added. With a duration of 3, the base moves forward 2 months.
	      DateTime.addMonths(oExpDateH,promoteDuration-1);
	      
	     
	    }// of cycle
	    else
	    {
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
	    // Expiry is pushed to the last second of the final day, so the promotion covers that whole
	    // day. This runs after every interval branch.
	    oExpDateH.value.setHours(23);
	    oExpDateH.value.setMinutes(59);
	    oExpDateH.value.setSeconds(59);
	    logInfo.append("returning oExpDateH:").append(oExpDateH.value);
     _log.info(logInfo.toString());

	    return ErrorCode.successCN;
	 }



	 protected static ErrorCode pushWrongPromotionAttributeError(){

		 IlMessage msg = new IlMessage(2000032);
		 IlSession.getSession().getMessageStack().push(msg);
		 return ErrorCode.errorCN; 
	 }

	 protected static ErrorCode checkAttributes(String promoteInterval, Date cutDate){

		 // We accept two cases:
		 // case 1 : promoteInterval was empty and duration is zero or > 0 - will check install date now 
		 // case 2 : promoteInterval  & duration exitst - will check if cut day exists 
		 if (promoteInterval ==null)
			 return ErrorCode.successCN;
		 // Any interval passes when a cut date is given. Without a cut date, only "D", "W", "M"
		 // and "C" are accepted.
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


			List<RuleAuxMethodsInterface> commitmentNodes = null;
			// The NPC tree is optional. Without it, only the product components are updated.
			if (iNPCMainNodeImpl != null ){
				commitmentNodes =	iNPCMainNodeImpl.getAllChildrenByAttributeName("Commitment_Period");
			}

			List<RuleAuxMethodsInterface> commitmentCompnents = iProduct.getAllChildrenByAttributeName("Commitment_Period");

			// Products are handled before nodes because the node methods copy the start and end
			// dates computed here.
			Iterator itr = commitmentCompnents.iterator();

			while (itr.hasNext()){

				ApTechImpl apItem= (ApTechImpl)itr.next();
				calculateAndSetCommitmentStartDate(iOA,apItem);
				calculateAndSetCommitmentEndDate(iOA, apItem);
			}

			if (commitmentNodes != null){
				Iterator itr1 = commitmentNodes.iterator();
				while (itr1.hasNext()){
					NPCComponentNode node = (NPCComponentNode)itr1.next();
					calculateAndSetCommitmentStartDate(iOA,node,iProduct);
					calculateAndSetCommitmentEndDate(iOA, node,iProduct);
				}
			}
			return ErrorCode.successCN;
		}


	  public ErrorCode calculateAndSetCommitmentStartDate(OmOrderAction iOrderAction, ApItem iProduct){
		   // The start date is set only for a first version created by this order action, or for
		   // any reestablish order action.
		   if((iProduct.isFirstVersion() && iOrderAction.getorderUnitId().equals(iProduct.getOrderActionIdVal())) ||
		       OaNameGroupPHD.getInst().isReestablishOA(iOrderAction.getOrderTypeNameVal()) ){
		     String commitmentPeriod = iProduct.getAttribute("Commitment_Period");
		     // An empty, "0" or "unknown" period means no commitment, so any earlier start date is
		     // cleared.
		     if(StringUtil.isEmptyOrNull(commitmentPeriod)|| "0".equals(commitmentPeriod) || "unknown".equalsIgnoreCase(commitmentPeriod)){
		       ((ApTechImpl)iProduct).setmCommitmentStartDate(null);
		       ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date ", null);
		       return ErrorCode.successCN;
		     }
		     boolean isOAReachedMilestoneCommited = iOrderAction.isReached(MilestoneTypeTP.Committed) == BooleanValTP.TRUE;
		     // Before the Committed milestone, or in RA order mode, the billing date is used.
		     // Otherwise the later of the provisioning and due dates is used.
		     if((iOrderAction.getorder().getOrderModeVal()==DynOrderModeTP.RA) || !isOAReachedMilestoneCommited){
		       // the commitment starts at the billing date of the order action
		       Date startDate = BillingHooks.getBillingDate(iOrderAction, iProduct); 
		       ((ApTechImpl)iProduct).setmCommitmentStartDate(startDate);
		       ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date ", startDate);
		     }else{
		       // the commitment starts at the later of the provisioning date and the due date
		       Date provisioningDate = iProduct.getprovisioningDate();
		       Date dueDate = iOrderAction.getDueDateVal();
		       // A missing provisioning date falls back to the due date, so the comparison below
		       // then picks the due date.
		       provisioningDate = provisioningDate==null ? dueDate : provisioningDate;
		       if(provisioningDate.compareTo(dueDate)<0){
		         ((ApTechImpl)iProduct).setmCommitmentStartDate(dueDate);
		         ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date ", dueDate);
		       }else{
		         ((ApTechImpl)iProduct).setmCommitmentStartDate(provisioningDate);
		         ((ApTechImpl)iProduct).setAtrValue("Commitment_Start_Date ", provisioningDate);
		       }
		     }
		   }    
		   return ErrorCode.successCN;
		 }


	   public ErrorCode calculateAndSetCommitmentEndDate(OmOrderAction iOrderAction, ApItem iComponent) {

		      // Only components created or changed by this order action get a new end date. All
		      // others are left untouched.
		      if(!(iOrderAction.getorderUnitId().equals(iComponent.getOrderActionIdVal()))){
		           return ErrorCode.successCN;
		      }
		      String currentCommitmentPeriod = iComponent.getAttribute("Commitment_Period");
		      String currentAdditionalCommitmentPeriod = iComponent.getAttribute("Additional_Commitment_Period");
		      // A missing or "unknown" additional period counts as zero days, so it can be parsed
		      // and compared with the previous version.
		      if(StringUtil.isEmptyOrNull(currentAdditionalCommitmentPeriod)|| "unknown".equalsIgnoreCase(currentAdditionalCommitmentPeriod)){
		           currentAdditionalCommitmentPeriod="0";
		      }
		      Date currentCommitmentStartDate =  ((ApTechImpl) iComponent).getmCommitmentStartDate();
		      // get the days of suspension if possible
		      int daysOfSuspension = calculateSuspensionPeriod((ApTechImpl) iComponent, iOrderAction);

		      if (!iComponent.isFirstVersion()){
		           ApTechImpl previousProductVersion = (ApTechImpl) iComponent.getPreviousVersion(); 
		           Date prevCommitmentStartDate = previousProductVersion.getmCommitmentStartDate();
		           String prevCommitmentPeriod = previousProductVersion.getAttribute("Commitment_Period");
		           String prevAdditionalCommitmentPeriod = previousProductVersion.getAttribute("Additional_Commitment_Period");
		           if("unknown".equalsIgnoreCase(prevAdditionalCommitmentPeriod) ||
		                     StringUtil.isEmptyOrNull(prevAdditionalCommitmentPeriod)){
		                     prevAdditionalCommitmentPeriod="0";
		           }
		           // A later version with the same start date, period and additional period keeps
		           // the earlier end date instead of recomputing it. If any of these differ, it
		           // falls through to a full recalculation.
		           if(prevCommitmentStartDate != null &&
		                     prevCommitmentStartDate.equals(currentCommitmentStartDate) &&
		                     !(StringUtil.isEmptyOrNull(prevCommitmentPeriod)) &&
		                     (prevCommitmentPeriod.equals(currentCommitmentPeriod)) &&
		                     (prevAdditionalCommitmentPeriod.equals(currentAdditionalCommitmentPeriod))){ 
		                // Replace offer, provide part of move and change ownership order actions
		                // keep whatever end date this version already has.
		                if(!isOARequiresDatesReCalculation(iOrderAction)){
		                  return ErrorCode.successCN;  
		                }
		                // The previous end date is copied only when this version has none yet, or
		                // when a suspension gap has to be added to it.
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

		      // End date = start + period months − 1 day + additional days + suspension days.
		      // Start 15 Mar, period 12, additional 10 gives 14 Mar next year, then 24 Mar.
		      // Integer.valueOf requires both attributes to hold decimal integers.
		      if (!(StringUtil.isEmptyOrNull(currentCommitmentPeriod)) && (currentCommitmentStartDate != null)){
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

		protected int calculateSuspensionPeriod(ApTechImpl iComponent,            OmOrderAction iOrderAction){
		          //calculate number of days from suspension date until the billing date.
		          if (iComponent.getOrderAction() != null && (iComponent.getOrderAction().getorderTypeName()==ActionTypeTP.RS))
		          {
		                ApTechImpl tempComp = (ApTechImpl)iComponent.getPreviousVersion();
		                Date lastActiveDate = null;

		                // Walks back through earlier versions to the nearest one with status AC.
		                // Its end date and the billing date give the suspension gap in days.
		                // Returns 0 if there is no such version or the action type is not RS.
		                while (tempComp!=null)
		                {
		                     if (tempComp.getItemStatusVal()==APStatusTP.AC)
		                     {
		                          lastActiveDate = tempComp.getEndDateVal();
		                          return DateTime.getDayDiff(BillingHooks.getBillingDate(iOrderAction,iComponent),lastActiveDate);
		                     }
		                     tempComp = (ApTechImpl)tempComp.getPreviousVersion();
		                }
		                return 0;
		          }
		          else
		                return 0;
		     }

		     protected boolean isOARequiresDatesReCalculation(OmOrderAction iOrderAction){
		          boolean isReplaceOfferOA = OaNameGroupPHD.getInst().isReplaceOfferOA(iOrderAction.getOrderTypeNameVal());
		          boolean isProvidePartofMoveOA = OaNameGroupPHD.getInst().isProvidePartOfMoveOA(iOrderAction.getOrderTypeNameVal());
		          boolean isChangeOwnershipOA = OaNameGroupPHD.getInst().isChangeOwnershipOA(iOrderAction.getOrderTypeNameVal());
		          if(isProvidePartofMoveOA || isReplaceOfferOA || isChangeOwnershipOA){
		                return false;
		          }
		          return true;
		     }  

	  public ErrorCode calculateAndSetCommitmentStartDate(OmOrderAction iOrderAction, NPCComponentNode iNode, ApTechImpl iMain){

			// The main node mirrors the product's commitment start date instead of computing its
			// own.
			if (iNode instanceof NPCMainNodeImpl){
					((NPCMainNodeImpl)iNode).setCommitmentStartDate(iMain.getmCommitmentStartDate());
				return ErrorCode.successCN;
			}

			if (! (iNode instanceof NPCComponentNodeImpl))
				return ErrorCode.successCN;
			NPCComponentNodeImpl componentNode = (NPCComponentNodeImpl)iNode;
			ApTechImpl componentImpl = (ApTechImpl)componentNode.getItem();
			// A component's own commitment start date always wins. Otherwise a node start date is
			// computed only when the node has none.
			if (componentImpl != null && componentImpl.getmCommitmentStartDate() != null){
				componentNode.setCommitmentStartDate(componentImpl.getmCommitmentStartDate());
			}else if (componentNode.getCommitmentStartDate() == null){
					String commitmentPeriod = componentNode.getAttribute("Commitment_Period");
					if (StringUtil.isEmptyOrNull(commitmentPeriod) || "0".equals(commitmentPeriod) || "unknown".equalsIgnoreCase(commitmentPeriod)){
						componentNode.setCommitmentStartDate(null);
						componentNode.setAttribute("Commitment_Start_Date ", null);
						return ErrorCode.successCN;
					}
					// the commitment starts at the billing date of the order action
					Date startDate = BillingHooks.getBillingDate(iOrderAction);
					componentNode.setCommitmentStartDate(startDate);
					componentNode.setAttribute("Commitment_Start_Date ", startDate);
			}

			return ErrorCode.successCN;
		}	 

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

				// The recalculation check comes before everything else, so excluded order action
				// types never set node end dates.
				if(!isOARequiresDatesReCalculation(iOrderAction)){
					return ErrorCode.successCN;  
				}

				// An end date is never overwritten, and the additional period is added only when
				// present.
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

		          if (startDate == null)
		                return null;
		      //-- Subtract 1 day so the period ends the day before the same date in the target month
		          GregorianCalendar gc = new GregorianCalendar();
		          gc.setTime(startDate);
		          // GregorianCalendar clamps to the end of a shorter month. 31 Jan plus 1 month
		          // becomes 28 Feb (29 in a leap year), then 27 Feb (28) after the day is
		          // subtracted.
		          gc.add(GregorianCalendar.MONTH,months);
		          gc.add(GregorianCalendar.DAY_OF_MONTH,-1);
		          return gc.getTime();
		    }

		 //////////////////////// RMDB methods //////////////////////////


		 public List<NPCNode> getAllRemovedItems(NPCNode iNPCNode){
				List<NPCNode> removedItems = new ArrayList<NPCNode>();
				List<NPCNode> npcNodes =iNPCNode.getChildren();
				getAllRemovedItems(npcNodes, removedItems);
				return removedItems;
		 }
		 public  void getAllRemovedItems(List<NPCNode> iNPCNode, List<NPCNode> iRemoved) {
				Iterator itrComp = iNPCNode.iterator();
				while (itrComp.hasNext()) {

					NPCNode comp = (NPCNode)itrComp.next();
					List<NPCNode> allComponents = comp.getRemovedChildren();

					// The walk descends only through removed children. Removed nodes below a child
					// that was kept are not collected.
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
		  	  return ((null == str) || (str.length() == 0));
		    }
		
	 public static MlCustomer getCustomer(List orderActions){
	       // Only the first order action is used, so the list must not be empty. The order's
	       // customer reference stands in when the customer id is null.
	       OmOrderAction orderAction = (OmOrderAction)orderActions.get(0);
	       String customerId = orderAction.getorder().getCustomerIdVal();
	       
         if(customerId == null)
           customerId = orderAction.getorder().getCustOrderReferenceVal();
          
           
           String iRootCustomerId = orderAction.getorder().getrootCustomerIdVal();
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
       // Any code other than success counts as failure, and the query name is pushed as the
       // message argument.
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

         // Same check as checkFailedToFindQuery, but it pushes message 180 instead of 3100.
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
         // A new list is built on each call, so callers can change it freely.
         List<AssociationTypeTP.AssociationType> iRelationTypes = new ArrayList<AssociationTypeTP.AssociationType>(3);
         iRelationTypes.add(AssociationTypeTP.CN);
         iRelationTypes.add(AssociationTypeTP.RE);
         iRelationTypes.add(AssociationTypeTP.SH);

         return iRelationTypes;
     }
}
