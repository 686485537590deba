package mellano.oms.cust.osact.general;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihOrderActionFilter;
import mellano.oms.cust.cih.services.GetProposedResourcesServiceImpl;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.npc.PricePlanMethodsInterface;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.osact.general.ActivityServicesPHD;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplInputs;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplResults;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ActivityServicesImpl extends ActivityServicesPHD{
	
	//  Add Logger
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
	/**
	 * This and LOG refer to the same logger for this class.
	 */
	private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);
	
	public String reserveAndGetNewMSISDN(OmOrderAction oa)
	{
		String msisdn = null;
		GetProposedResourcesInput input = new GetProposedResourcesInput();
		input.setOrderActionID(CihOrderActionFilter.strOaID2OrderActionID(oa.getOrderUnitIdVal()));
		// Asks for a single number from the "Regular" category.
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
			// On a fatal error the caller gets null, the same as when no number was proposed.
			return null;
		}
		LogicalResource lr[] = output.getResources();
		// Exactly one proposed resource is required. Zero, null or more than one returns null
		// without reserving anything.
		if(lr!= null && lr.length == 1)
		{
			msisdn = lr[0].getResourceValue();
			// The number is returned whatever ErrorCode reserveMSISDN gives.
			reserveMSISDN(msisdn);
		}
		return msisdn;
	}
	
	public ErrorCode reserveMSISDN(String msisdn)
	{
		ErrorCode  status = ErrorCode.successCN;
		DispResource  x = (DispResource) Factory.CreateAnon(DispResource.class);
		// The activity name is set from the decode in the session locale, not from the code.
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
		
        // Sales channel MS goes through the mass services invocation. Any other channel, including
        // null, runs the service implementation directly.
        if (SalesChannelImplTP.MS.getCode().equalsIgnoreCase(salesChannel))
		{		
        	IOmsServicesGetProposedResourcesImplInputs operationInput = new IOmsServicesGetProposedResourcesImplInputs();	
        	
    		MassServicesPHD massServices = MassServicesPHD.create();
        	MassDetails massDetails = (MassDetails) Factory.CreateAnon(MassDetails.class);
    		massDetails.setSalesChannelX1( IlSession.getSession().getSalesChannel());
        	massServices.setMassDetails(massDetails);
        	
        	operationInput.setGetProposedResourcesInput(serviceInput);
        	try {
        		// If the ordering context cannot be created, the error is logged and the call
        		// still goes ahead without one.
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
			
			try
			{
			  resourcesServiceImpl.execute();
			}
			catch (CihBaseException e) 
			{
				// After a CihBaseException the error is put on the session message stack, and the
				// output is still read from the service.
				IlMessage  msg = new IlMessage(3009, e , true );
				IlSession.getSession().getMessageStack().push ( msg );
				LOG.error("GetProposedResourcesService could not be invoked");
			}
			serviceOutput = resourcesServiceImpl.getProposedResourcesOutput();
        }
        return serviceOutput;
	}
	
	 public static List<PricePlanMethodsInterface> getExpiredPromotions(NPCMainNodeImpl iMainNode) {
		 // A null main node, or one whose final status is not AC, gives null rather than an empty
		 // list.
		 if (iMainNode == null) return null;
		 if (iMainNode.getFinalStatusVal() != APStatusTP.AC) return null;
		
		 List<NPCPricePlanNodeImpl> allPriceplans = getAllPricePlans(iMainNode , APStatusTP.AC, true); 
		 // Passing true collects every expired price plan. With false, the scan would stop after
		 // the first one.
		 return getExpiredPromotions(allPriceplans, true);
	}
	
	 private static List<PricePlanMethodsInterface> getExpiredPromotions(List<NPCPricePlanNodeImpl> allPriceplans, boolean iIncludeAll) {
		 // A null or empty list gives null, not an empty list.
		 if(Utils.isNullOrEmpty(allPriceplans)) return null;
		 
		 ArrayList<PricePlanMethodsInterface> outList = new ArrayList<PricePlanMethodsInterface>();
		 Date	date =new Date(DateTime.getCurrentTime());
		 for (PricePlanMethodsInterface pp:allPriceplans) {
			 if (pp.getRequestedExpirationDateVal() == null) continue;
			
			 Date requestedExpirationDateStartOfDay = pp.getRequestedExpirationDateVal(); 
			 // A price plan counts as expired when its requested expiration date is at or before
			 // the current time. The date is compared as stored, including its time part.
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
			
			// A null status gives an empty list. iComp itself must not be null.
			if(status == null ) return compNodeList;
			
			List<NPCNode> childNodes = iComp.getChildren();
			if(childNodes == null || childNodes.isEmpty()) return compNodeList;

			for(NPCNode childNode : childNodes){
				
				// A price plan matches when its status code equals the requested one. With
				// includeSuspend, it also matches when both the requested status and the child's
				// status are active statuses.
				if( childNode.getItemType() == CatalogItemTypeTP.PP && 
						(childNode.getStatus().equals(status.getCode()) || (includeSuspend && iComp.isActiveStatus(status) && iComp.isActiveStatus(childNode.getItemStatus()) ) )  ){
					compNodeList.add((NPCPricePlanNodeImpl)childNode);	
				}
				else {	
					// Only components are searched recursively. A price plan that does not match
					// is skipped, and its children are not searched.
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
			
			
			// Only true when the order action exists and has a non-empty replaced offer AP ID.
			if (oa != null 
					&&
					!isStringNullOrEmpty(oa.getReplacedOfferApIDVal())
				) 
			{
				replaceOffer = true;
			}
			
			
			return replaceOffer;
	 }
	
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

			// An unknown data type leaves the list unsorted but still reports success.
			if (! validDataTypes.contains(dataType))
			{
				return ErrorCode.successCN;  // Got dataType that we can't deal with. just ignore it
			}
			
			// The sort runs on a copy. If Collections.sort throws, the holder's list is left as it
			// was; if it succeeds, the same list object is refilled, so other references to it see
			// the new order.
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
	
	private static int validateValues(ValidValue val1, ValidValue val2, boolean checkCode) {
		final int SMALL = -1;
		final int LARGE = 1;
		final int EQUAL = 0;
		// The value 2 is a marker that never comes back as a comparison result. The callers test
		// for it literally, so it must stay apart from -1, 0 and 1.
		final int VALUES_COMPARABLE = 2;

		try {
			if (val1 == null && val2 == null)
				return EQUAL;
			
			// A null value, or a null name or code (whichever checkCode selects), sorts before a
			// non-null one.
			if (val1 == null || (checkCode && val1.getCode() == null) || (!checkCode && val1.getName() == null))
				return SMALL; // make objects with null comparator small \ first
			
			if (val2 == null || (checkCode && val2.getCode() == null) || (!checkCode && val2.getName() == null))
				return LARGE; // keep objects with null comparator before the other one

			return VALUES_COMPARABLE;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// Integer.MIN_VALUE + 1 is used instead of Integer.MIN_VALUE because it can be negated
			// without overflow. The sort treats it as an ordinary "less than" result and keeps
			// going.
			return Integer.MIN_VALUE + 1;
		}
	}

	private static int compareStringValues(ValidValue val1, ValidValue val2) {
		try {
			int valueStatus = validateValues(val1, val2, false);
			
			if (valueStatus != 2)
				return valueStatus;

			// Names are compared case-insensitively, so "abc" and "ABC" compare equal and keep
			// their input order.
			return val1.getName().compareToIgnoreCase(val2.getName());
		} catch (Exception e) {
	        IlMessage msg = new IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	        return Integer.MIN_VALUE + 1;
		}
	}
	
	private static int compareDateValues(ValidValue val1, ValidValue val2) {
		try {
			int valueStatus = validateValues(val1, val2, false);
			
			if (valueStatus != 2)
				return valueStatus;

			// both non null and contains name - compare them
			Date date1 = new Date (val1.getName());
			// Dates are parsed from the name with the Date(String) constructor. A name it cannot
			// parse throws inside the comparator, and the comparator returns the error result.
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
			int valueStatus = validateValues(val1, val2, true);
			
			if (valueStatus != 2)
				return valueStatus;

			// both val non null an contains code - compare them
			Double code1 = new Double(val1.getCode());
			// Numeric values are ordered by code, not name, parsed as Double. Under this
			// comparator "10" sorts after "9", while the string comparator puts it before.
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
		HashMap<String, Integer> suspentionResumingCounters = getHashMapOfSuspentionResumingHistory(mainItem);

		
		//SU-R1 SF-R2 SL-R3 
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SU.getCode(), ActionTypeTPImpl.R1.getCode());
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SF.getCode(), ActionTypeTPImpl.R2.getCode());
		filterActionType(mainItem, oValidOrderActionsCodes, suspentionResumingCounters, ActionTypeTPImpl.SL.getCode(), ActionTypeTPImpl.R3.getCode());
		
		if (isProductOfferPrepaid(mainItem)) {
			filterActionTypesForPrePaid(oValidOrderActionsCodes, mainItem);
		}
		
		ErrorCodeHolder holder = new ErrorCodeHolder();
		// The ErrorCode placed in holder is not read here; only the boolean result decides.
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
		boolean isInGracePeriod = isProductInGracePeriodForStandalone(mainItem);
		
		Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
		while (it_actionCode.hasNext()) {

			String actionTypeCode = (String) it_actionCode.next();										
			// CE is kept only inside the equipment grace period. A missing provisioning date
			// counts as outside, so CE is removed.
			if (ActionTypeTPImpl.CE.getCode().equals(actionTypeCode) && !isInGracePeriod) {
				it_actionCode.remove();
			}
		}
	}
	
	private boolean isProductInGracePeriodForStandalone(ApItem mainItem) {
		boolean withinGracePeriod  = false;

		

		Date deliveryDate = mainItem.getProvisioningDateVal();
		
		// The grace period length comes from the "EquipmentGracePeriod" configuration item and is
		// passed unchanged to isDateWithinPeriod.
		int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");

		new DateTimeImpl();
	    Date date = DateTimeImpl.getDate();
	    
	    if ( null != deliveryDate && null != date )
	    {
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
					if (ActionTypeTPImpl.SL.getCode().equals(actionTypeCode) || ActionTypeTPImpl.PI.getCode().equals(actionTypeCode)) {
						it_actionCode.remove();
					}
				}
	}
	
	public void filterVoluntarySuspend(ListHolder oValidOrderActionsCodes,
			HashMap<String, Integer> suspentionResumingCounters) {
			// Any SF, SC or SL in the history removes SU, even if those suspensions were later
			// resumed. For example, SF=1 and R2=1 still gives 1 and removes SU.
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
		if (isSuspendedBy(suspentionResumingCounters, suspentionActionTypeStr, resumingActionTypeStr)) {
			removeActionTypeFromList(listOfValidOrderActionsCodes, suspentionActionTypeStr);
			// isLastSuspend here always returns true, so this branch only removes the mapped
			// action type when a subclass overrides it.
			if (!isLastSuspend(mainItem, suspentionActionTypeStr, resumingActionTypeStr)) {
				resumingActionTypeStr = getResume2ActiveByResume2SuspendedActionType(resumingActionTypeStr);
				removeActionTypeFromList(listOfValidOrderActionsCodes, resumingActionTypeStr);
			}
		} else {
			// With no open suspension for this pair, the action type mapped from the resuming type
			// is removed.
			resumingActionTypeStr = getResume2ActiveByResume2SuspendedActionType(resumingActionTypeStr);
			removeActionTypeFromList(listOfValidOrderActionsCodes, resumingActionTypeStr);
		}
	}
	
	public void removeActionTypeFromList(List listOfValidOrderActionsCodes, String orderActionCodeToRemove) {
		Iterator it_actionCode = listOfValidOrderActionsCodes.iterator();
		while (it_actionCode.hasNext()) {
			String actionTypeCode = (String) it_actionCode.next();
			// Every occurrence is removed, not just the first. The list must support
			// Iterator.remove.
			if (actionTypeCode.equals(orderActionCodeToRemove)) {
				it_actionCode.remove();
			}
		}
	}

	public boolean isLastSuspend(ApItem mainItem, String suspentionActionTypeStr, String resumingActionTypeStr) {
		return true;
	}

	public boolean isSuspendedBy(HashMap<String, Integer> suspentionResumingCounters, String suspentionActionTypeStr, String resumingActionTypeStr) {
		int suspentionCounter = suspentionResumingCounters.get(suspentionActionTypeStr) == null? 0 : suspentionResumingCounters.get(suspentionActionTypeStr);
		int resumingCounter = suspentionResumingCounters.get(resumingActionTypeStr) == null? 0 : suspentionResumingCounters.get(resumingActionTypeStr);
		// A pair counts as suspended only when its suspensions outnumber its resumes. For example,
		// SU twice and R1 once gives true; SU once and R1 once gives false.
		if (suspentionCounter > resumingCounter) {
			return true; //Apply Suspention History Business Rule for only the relevant suspention action - <SU,R1> <SF,R2> <SL,R3>
		}
		return false;
	}
	
	protected  String getResume2SuspendedByResume2ActiveActionType (String resume2ActiveActionTypeStr) {
		HashMap<String, String> RE2AC_RE2SU_Map = UtilsImpl.getInstance().getMapForResume2SuspendResume2ActiveActionTypes();
		// Gives null when the action type has no entry in the map.
		return RE2AC_RE2SU_Map.get(resume2ActiveActionTypeStr);
	}

}
