package mellano.oms.cust.ics;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.IdGen;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.DbMessageHandlerImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.cih.services.assignedproduct.HandleChangeStatusServicePHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Collection change-status service. It adds input validation with custom messages ahead of the
 * inherited mapping, and it skips registration for impact levels listed in configuration.
 */
public class HandleChangeStatusServiceImpl extends HandleChangeStatusServicePHD {
	
	protected static final ActionTypeTP.ActionType colResumeAction = ActionTypePHDTP.CR;
    protected static final ActionTypeTP.ActionType colSuspendAction = ActionTypePHDTP.SC;
    protected static final ActionTypeTP.ActionType colCeaseAction = ActionTypePHDTP.CL;
    protected static final ActionTypeTP.ActionType colChangeAction = ActionTypePHDTP.HC;
    protected static final ActionTypeTP.ActionType colReplaceOffertoPrepaidAction = ActionTypeTPImpl.LP;
    public int mMinOperInputLength = 8;
    protected List<ApItem> mComponentsList = null;
    protected ApItem mMainComp = null;
    /**
     * exceptionDetails list is used to hold the reason for an invalid input value.
     * The collected details are passed to the message of the thrown exception.
     * */
    protected List<String> exceptionDetails = new ArrayList<String>();
    
    public int getmMinOperInputLength() {
        return mMinOperInputLength;
    }
    
    /**
     * Checks run in a fixed order. Each throwException call throws, so later checks never see
     * input that an earlier one rejected.
     */
    @Override
    protected void inputMapping() throws CihBaseException {
        /*
         * Overrides the existing collection service input mapping by adding
         * parameter validations with custom error messages.
         * */
    	
        if (getHandleChangeStatusInput() == null ) {
        	exceptionDetails.add("Service input from CM is null");
        	throwException();
        }
     
        if (handleChangeStatusInput.getCustomerIDX1() == null || handleChangeStatusInput.getCustomerIDX1().trim().length() == 0)
        {
        	exceptionDetails.add("The customer ID is null");
        	throwException();
        }

        // Either a non-blank subscriber ID or a non-empty offer instance array is required. The
        // array elements themselves are not checked here.
        if (((handleChangeStatusInput.getSubscriberIDX1() == null) ||(handleChangeStatusInput.getSubscriberIDX1().trim().length() == 0)) &&
        	((handleChangeStatusInput.getOfferInstanceIDX1() == null)|| (handleChangeStatusInput.getOfferInstanceIDX1().length == 0))){
        	exceptionDetails.add("Both the subscriber ID and offer instance IDs are null");
        	throwException();
        }

        if (((handleChangeStatusInput.getSubscriberIDX1() == null)  || (handleChangeStatusInput.getSubscriberIDX1().trim().length() == 0)) &&
              	((handleChangeStatusInput.getOfferInstanceIDX1() == null) || (handleChangeStatusInput.getOfferInstanceIDX1().length == 0)))
        {
        	exceptionDetails.add("Both the subscriber ID and offer instance IDs are null");
        	throwException();
        }

        // Reason AUTLP is rejected only when both the impact level and the action are blank.
        // Either one alone is enough to pass.
        if (((handleChangeStatusInput.getImpactLevelX1() == null) || (handleChangeStatusInput.getImpactLevelX1().trim().length() == 0)) &&
        	((handleChangeStatusInput.getChangeStatusActionX1() == null) || (handleChangeStatusInput.getChangeStatusActionX1().trim().length() == 0)) &&
        	("AUTLP".equals(handleChangeStatusInput.getReasonCodeX1())))
        {
           	exceptionDetails.add("Any of the paramter action , Subscriber ID or Punishment level cannot be null for Demigration reason AUTLP");
        	throwException();
        }
        
        // Action LP is rejected only when both the impact level and the reason are blank.
        if (((handleChangeStatusInput.getImpactLevelX1() == null)|| (handleChangeStatusInput.getImpactLevelX1().trim().length() == 0)) &&
        	((handleChangeStatusInput.getReasonCodeX1() == null)|| (handleChangeStatusInput.getReasonCodeX1().trim().length() == 0)) &&
             	(colReplaceOffertoPrepaidAction.getCode().equals(handleChangeStatusInput.getChangeStatusActionX1())))
        {
           	exceptionDetails.add("Any of the paramter reason , Subscriber ID or Punishment level cannot be null for Demigration Action LP");
           	throwException();
        }
        
        // Impact level "90" needs either a reason or an action to be given.
        if (((handleChangeStatusInput.getChangeStatusActionX1() == null)|| (handleChangeStatusInput.getChangeStatusActionX1().trim().length() == 0)) &&
             ((handleChangeStatusInput.getReasonCodeX1() == null)|| (handleChangeStatusInput.getReasonCodeX1().trim().length() == 0)) &&
             	("90".equals(handleChangeStatusInput.getImpactLevelX1())))
        {
           	exceptionDetails.add("Any of the paramter reason , action or subscriber cannot be null for Impact level:90");
           	throwException();
        }

        
        // LP and AUTLP must come together. Action LP with reason X fails here, and reason AUTLP
        // with action SC fails at the next check.
        if(colReplaceOffertoPrepaidAction.getCode().equals(handleChangeStatusInput.getChangeStatusActionX1()) && !("AUTLP".equals(handleChangeStatusInput.getReasonCodeX1())))
        {
           	exceptionDetails.add("Invalid Reason and action combination for Demigration");
           	throwException();
        }

        if ("AUTLP".equals(handleChangeStatusInput.getReasonCodeX1()) && !colReplaceOffertoPrepaidAction.getCode().equals(handleChangeStatusInput.getChangeStatusActionX1()))
        {
           	exceptionDetails.add("Invalid Reason and action combination for Demigration");
           	throwException();
        }

        // Offer IDs without a subscriber are accepted only if every offer that resolves to a price
        // plan is GLP. IDs that resolve to nothing do not fail this check.
        if (((handleChangeStatusInput.getSubscriberIDX1() == null ) || (handleChangeStatusInput.getSubscriberIDX1().trim().length() == 0)) &&
        		((handleChangeStatusInput.getOfferInstanceIDX1() != null) && (handleChangeStatusInput.getOfferInstanceIDX1().length != 0) &&
        		!isAllOfferIdsOfTypeGLP()))
        {
           	exceptionDetails.add("Not All offer instance IDs are GLP");
           	throwException();
        }
        
    	// This runs after the combination checks. A blank action with reason AUTLP and a blank
    	// impact level is therefore reported by the AUTLP check first.
    	if (handleChangeStatusInput.getChangeStatusActionX1()== null || handleChangeStatusInput.getChangeStatusActionX1().trim().length()== 0 )
    	{
        	exceptionDetails.add("The change status action is null");
        	throwException();
    	}

    	if (!(isValidCollectionActionType(handleChangeStatusInput.getChangeStatusActionX1())))
    	{
        	exceptionDetails.add("The change status action has an invalid value");
        	throwException();
    	}
   
    	// Component lookup and eligibility checks run only for a non-blank subscriber ID. A
    	// request carrying only offer IDs ends here.
    	ErrorCode retVal = ErrorCode.successCN;
        if (handleChangeStatusInput.getSubscriberIDX1() != null && handleChangeStatusInput.getSubscriberIDX1().trim().length() != 0) {
        	// The returned ErrorCode is ignored. Success is judged by whether mMainComp is set.
        	createCompList();
        	if (mMainComp == null) 
            {
            	exceptionDetails.add("Could not find item for input subscriber id " + handleChangeStatusInput.getSubscriberIDX1());
            	throwException();
            }
        	// Ownership is an exact string match against the untrimmed input customer ID.
        	if (!mMainComp.getCustomerIdVal().equals(handleChangeStatusInput.getCustomerIDX1()))
            {
        		exceptionDetails.add("Customer " + handleChangeStatusInput.getCustomerIDX1() +  " does not own the " + mMainComp.getAPIdVal() + " product" );
        		throwException();
            }
            
            // The eligibility checks add their own detail before returning errorCN. The request is
            // thrown only when such a detail exists.
            retVal = executeValidations();
            if (retVal != ErrorCode.successCN && !exceptionDetails.isEmpty()){
        		throwException();
        		
        	}
        } 
    }
	
    /**
     * Always throws. The message carries every detail collected so far. A fresh log request ID is
     * stored in the session before the message is pushed.
     */
    protected void throwException() throws InvalidUsageException{
		initDBLogRequestID();
		IlMessage msgError = new IlMessage(3000028,exceptionDetails );
		IlSession.getSession().getMessageStack().push(msgError);
		throw new InvalidUsageException(msgError.getMsgText());
	}
    
    /**
     * Returns true for a null or empty array. Only an offer that resolves to a non-GLP price plan
     * gives false.
     */
    protected boolean isAllOfferIdsOfTypeGLP() {
    	ApPricePlan recievedPP = null;
    	PcCatalogItem catalogItem = null;
    	String[] billOffers = handleChangeStatusInput.getOfferInstanceIDX1();
    	if (billOffers != null) {
		for(int i=0; i<billOffers.length;i++) {
				recievedPP = HandleChangeStatusImpl.getPPByBillingId(billOffers[i]);
		
				if (recievedPP != null) {
					catalogItem = recievedPP.getCATALOG_ITEM();
					if (!isGLPBillingOffer(catalogItem)) {
						return false;
					}
				}
			}
		return true;
    	}
    	return true;
	}

    /**
     * GLP means a dynamic billing property "Distribution Method" with value "Ordering" whose
     * element ID equals the item's C ID. A null property list gives false.
     */
    public boolean isGLPBillingOffer(PcCatalogItem item) {
    	List dynBillPropList = item.getdynBillProps();
		if (dynBillPropList != null) {
		   for (Iterator it = dynBillPropList.iterator(); it.hasNext();) {
		      PcDynBillProp dynProp = (PcDynBillProp) it.next();
		      if (dynProp.getPropertyNameVal().equals( "Distribution Method") && dynProp.getValueVal().equals("Ordering") &&  dynProp.getElementIdVal().equals(item.getCIdVal()))
		          return true;
		   }
		}
		return false;
	}

    /**
     * Finds the main component to operate on 
     * */
    public ErrorCode createCompList() {
        ApPricePlan recievedPP = null;
        ApItem item = null;
        /*without a subscriber ID, take the main item of the first offer instance's price plan*/
        if (handleChangeStatusInput.getSubscriberIDX1() == null) {
        	String inputBillingId = handleChangeStatusInput.getOfferInstanceIDX1()[0];
            recievedPP = HandleChangeStatusImpl.getPPByBillingId(inputBillingId);
            if (recievedPP == null) {
                return ErrorCode.errorCN;
            }
            item = recievedPP.getMainItem();
            if (item == null) { 
                return ErrorCode.errorCN;
            }
            mMainComp = (ApItem) item.getLastVersion();
        }
        else {
        	/*active main component with the highest AP ID*/
        	 Collection mainComp = null;
        	   	
        	 // Any lookup failure is turned into errorCN.
        	 try {
        		 mainComp  =  ApItem.findBySubscriberIdState(handleChangeStatusInput.getSubscriberIDX1(), APStateTP.AS);
              } catch (Exception e) {
        		 	return ErrorCode.errorCN;
              }
              
           if (mainComp == null || mainComp.isEmpty() ) {
        	   return ErrorCode.errorCN;
           }
           ApItem tempApItem = null;
           Iterator iter = mainComp.iterator();
           while(iter.hasNext()) {
        	   item = (ApItem)iter.next();
        	   // AP IDs are compared as numbers, so "100" beats "99". A non-numeric AP ID throws
        	   // NumberFormatException out of this method.
        	   if(tempApItem == null || ((Long.parseLong(item.getAPId())) > Long.parseLong(tempApItem.getAPId()))) {
        		   		tempApItem = item;   
        	   }
           }
           mMainComp = (ApItem) tempApItem.getLastVersion();
        }
        return ErrorCode.successCN;
    }

    
    /**
     * Adds the dominant item of each active or suspended price plan of iItem whose billing ID is
     * among the input offer IDs. Any exception returns errorCN, and components already added stay
     * in the list.
     */
    public ErrorCode getCompListByPricePlan(ApItem iItem) {
        ApPricePlan pricePlan = null;/*contains price plan from item*/
        ApItem comp = null;/*contains component from the pp*/
        ListSet pricePlansTmp = null; /*contains price plan temp*/
        try {
	        ListSet billingIDs = new TypedListSet(String.class); /*contains billing ids*/
	        ListSet pricePlans = EpiCollections.EMPTY_LISTSET;
        	for ( int i =0; i < handleChangeStatusInput.getOfferInstanceIDX1().length;i++){
	        	String tmpBillingID = handleChangeStatusInput.getOfferInstanceIDX1()[i];
	        	billingIDs.add(tmpBillingID);
	        }
		    /*collect both the active and the suspended price plans of the item*/
		   
		    pricePlans = (ListSet) iItem.getAllPricePlans(APStatusTP.AC);
	        pricePlansTmp = (ListSet) iItem.getAllPricePlans(APStatusTP.SU);
		    pricePlans.addAll(pricePlansTmp);			
		    /*checking if the iItem (ap item) price plans contains the billingID passed as input , if yes add the component,
		     * id from the iItem*/
		    Iterator itr = pricePlans.iterator();
		    while (itr.hasNext()) {
		    	pricePlan = (ApPricePlan)itr.next();
		    	
		         if(billingIDs.contains(pricePlan.getBillingIDVal())) {
		            comp = pricePlan.getDominantItem();
		            addmComponentsList(comp);
		            // Removing the matched ID means each input billing ID adds at most one
		            // component. A second plan with the same billing ID is skipped.
		            billingIDs.remove(pricePlan.getBillingIDVal());
		        }
		    }
        } catch (Exception e) {
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
 
    public void addmComponentsList(ApItem iItem) {
        if (this.mComponentsList == null) {
            this.mComponentsList = new TypedList(ApItem.class);
        }
        mComponentsList.add(iItem);
    }
    public void initDBLogRequestID() {
        // A new unique ID is stored under the DbMessageHandlerImpl class name on every call.
        IlSession.getSession().putData(DbMessageHandlerImpl.class.getName(), IdGen.uniqueId());
    }
    /*method is used to call the validations*/
    public ErrorCode executeValidations() {
        // Codes are compared exactly, without trimming. inputMapping has already rejected a blank
        // action, and mMainComp must be set before this runs.
        String collectionAction = handleChangeStatusInput.getChangeStatusActionX1();

        if (collectionAction.equals(colSuspendAction.getCode())) {
            return isSuspendEligible()? ErrorCode.successCN:ErrorCode.errorCN;
        }

        if (collectionAction.equals(colResumeAction.getCode())) {
            return isResumeEligible()? ErrorCode.successCN:ErrorCode.errorCN;
        }

        if (collectionAction.equals(colCeaseAction.getCode())) {
            return isCeaseEligible()? ErrorCode.successCN:ErrorCode.errorCN;
        }

        if (collectionAction.equals(colReplaceOffertoPrepaidAction.getCode())) {
            return isReplaceOffertoPrepaidEligible() ? ErrorCode.successCN:ErrorCode.errorCN;
        }
        /* 
         * any other action type is not validated here and goes ahead for processing.
         * */
        return ErrorCode.successCN;
    }   

    /*
     * Method would do validation of various checks for verifying whether the request
     * for cease the component can be processed.
     * 1. If component is ceased then it will not allow the request to go further
     * 2. If component is in order and its final status is ceased then again no collection
     *    cease request can be execute on this component.
     */
    public boolean isCeaseEligible() {
        // mMainComp must be non-null here.
        if (mMainComp.getVersionStateVal() == APStateTP.AS && //active version of the product
                mMainComp.getItemStatusVal() == APStatusTP.CE) { //current status is ceased
    		exceptionDetails.add("Unable to perform " + "Collection Cease"+ " on Ceased product "+ mMainComp.getAPIdVal());
            return false;
        }
        if (mMainComp.getVersionStateVal() == APStateTP.OR && //order version of the product
                mMainComp.getFinalStatusVal() == APStatusTP.CE) { //final status ceased
    		exceptionDetails.add("Cannot " + "collection cease"+ " product "+ mMainComp.getAPIdVal());
            return false;
        }
        return true;
    }


    /*
     * Method would do validation of various checks for verifying whether the request
     * for suspension by collection could be processed.
     * 1. if the active product is ceased then it can not be suspended.
     * 2. if the product is being ceased by an order then it can not be suspended.
     * 
     */
    public boolean isSuspendEligible() {
        if (mMainComp.getVersionStateVal() == APStateTP.AS && //active version of the product
                mMainComp.getItemStatusVal() == APStatusTP.CE) { //status is ceased 
    		exceptionDetails.add("Cannot " + "collection suspend"+ " product "+ mMainComp.getAPIdVal());
            return false;
        }
        
        if (mMainComp.getVersionStateVal() != APStateTP.CA &&
            mMainComp.getVersionStateVal() == APStateTP.OR && //order version of the product
            mMainComp.getFinalStatusVal() == APStatusTP.CE) {//product being ceased by the order action
    		exceptionDetails.add("Cannot " + "collection suspend"+ " product "+ mMainComp.getAPIdVal());
            return false;
        }
        return true;
    }
    
    /*
     * Method would do validation of various checks for verifying whether the request
     * for removing the suspension from the component could be processed.
     * 1. If the active product is ceased then it won't allow the resume.
     * 
     */
    public boolean isResumeEligible() {
        if (mMainComp.getVersionStateVal() == APStateTP.AS && //active version of the product
            mMainComp.getItemStatusVal() == APStatusTP.CE) {//product is ceased
    		exceptionDetails.add("collection resume request for product " + mMainComp.getAPIdVal() + " was skipped since product and its component are not under collection suspension");
            return false;
        }
        return true;
    }

    /*
     * Method would do validation of various checks for verifying whether the request
     * for demigration could be executed.
     * If the status of product item is other than active then no operations can be done
     * 
     */
    public boolean isReplaceOffertoPrepaidEligible() {
        	// A null mMainComp is treated as eligible.
        	if ((mMainComp != null) && (mMainComp.getItemStatusVal() != APStatusTP.AC)) {
        		StringBuilder sb = new StringBuilder("Demigration request for subscriber: ");
    			sb.append(mMainComp.getsubscriberIDVal());
    			sb.append(" is skipped beacuse subscriber is not active in OMS");  
        		exceptionDetails.add( sb.toString());
            	return false;
        	}
            /*
             * if the main comp is null do not do any operation and send result as success
             */
            return true;
        
        
    }
    
    /**
     * Requests whose impact level is configured to be ignored never reach the inherited
     * processing. They only get a logged message.
     */
    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
    	ErrorCode errorCode = ErrorCode.successCN;
    	
    	if (shouldRegisterRequest()) {
    		errorCode = super.executeImpl();
    	} else {
    		errorCode = pushErrorMessageForIgnoredRequest();
    	}
    	
    	return errorCode;
    }

	private ErrorCode pushErrorMessageForIgnoredRequest() {
		ErrorCode errorCode = ErrorCode.successCN;
		
		// The message is pushed and displayed in its own transaction. A failed commit is rolled
		// back and reported as errorCN.
		IlSession.startTransaction();
    	
		initDBLogRequestID();
    	IlMessage msgError = new IlMessage(MsgImpl.CollectionRequestIgnoredCN, createOperationInput());
       	IlSession.getSession().getMessageStack().push(msgError);
       	msgError.displayMsg();
       	errorCode = IlSession.endTransaction(true);
       	
    	if (errorCode != ErrorCode.successCN) {
            IlSession.endTransaction(false);
            errorCode = ErrorCode.errorCN;
        }
		return errorCode;
	}

	protected boolean shouldRegisterRequest() {
		boolean returnValue = true;
		
		String impactLevel = handleChangeStatusInput.getImpactLevelX1();
		// The configuration value is a comma-separated list matched exactly with no trimming. With
		// "10, 20", level "10" is ignored but "20" is not, because the stored entry is " 20".
		String impactLevelsToBeIgnored = ConfigItemServices.getConfigValueByName("CollectionRequestsImpactLevelToBeIgnored");
		
		if (shouldIgnoreImpactLevel(impactLevel, impactLevelsToBeIgnored)) {   
        	returnValue = false;
        }

		return  returnValue;
	}
	
	private boolean shouldIgnoreImpactLevel(String currentImpactLevel, String impactLevelsToBeIgnored) {
		boolean shouldIgnore = false;
		
		// A missing configuration value or a missing impact level means nothing is ignored.
		if ((null != impactLevelsToBeIgnored) && (null != currentImpactLevel)) {
			String[] impactLevelIgnoredArray = impactLevelsToBeIgnored.split(",");
			
	        for (String impactLevelIgnoredValue : impactLevelIgnoredArray) {
	        	if (impactLevelIgnoredValue.equals(currentImpactLevel)) {
	        		shouldIgnore = true;
	        		
	        		break;
	        	}
	        }
		}
		
		return shouldIgnore;
	}
	
	
	/**
	 * Fields are joined by ";" in a fixed order: customer, subscriber, action, impact level,
	 * formatted SRD, raw SRD, paying flag, then one field per offer ID. Absent optional fields
	 * leave ";;" so later positions stay put.
	 */
	private String createOperationInput() {
		StringBuilder operationInput = new StringBuilder(128);

		operationInput.append(handleChangeStatusInput.getCustomerIDX1());
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getSubscriberIDX1());
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getChangeStatusActionX1());
		operationInput.append(";");

		if (handleChangeStatusInput.getImpactLevelX1() != null) {
			operationInput.append(handleChangeStatusInput.getImpactLevelX1());
		}
		
		operationInput.append(";");
		
		if (handleChangeStatusInput.getSrdX1() != null) {
			String srd = DateTime.toGUIDateFormat(handleChangeStatusInput.getSrdX1());
			operationInput.append(srd);
		}
		
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getSrdX1());
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getIsCustomerPayingX1());

		String[] billOffers = handleChangeStatusInput.getOfferInstanceIDX1();

		if (billOffers != null) {
			for(int i=0; i<billOffers.length;i++) {
				operationInput.append(";");
				operationInput.append(billOffers[i]);
			}
		}
		
		return operationInput.toString();
	}
}
