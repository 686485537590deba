package mellano.oms.cust.billingconnectorImpl;
import mellano.bl3g.datatypes.CustomerCyclesInfo;
import mellano.bl3g.datatypes.QPHeaderInfo;
import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.csm3g.datatypes.ActivityDateInfo;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.csm3g.datatypes.CM7CalculatedOfferInfo;
import mellano.csm3g.datatypes.CM7CalculatedSubInfo;
import mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput;
import mellano.csm3g.datatypes.CM7OfferParamDistInfo;
import mellano.csm3g.datatypes.CM7OfferToBeCalculated;
import mellano.csm3g.datatypes.CM7OrderInfo;
import mellano.csm3g.datatypes.CM7SubscriberDetails;
import mellano.csm3g.datatypes.ChargeDistributionDetailsInfo;
import mellano.csm3g.datatypes.CustomerIdInfo;
import mellano.csm3g.datatypes.EventDistributionDetailsInfo;
import mellano.csm3g.datatypes.ParameterInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.YesNoIndicatorInfo;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CalculatedSubscriberInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GeneralActivityInfo;
import mellano.oms.omsinterface.GetCycleInfo;
import mellano.oms.omsinterface.GetCycleInfoRequest;
import mellano.oms.omsinterface.GetOccurrenceNumber;
import mellano.oms.omsinterface.GetOccurrenceNumberRequest;
import mellano.oms.omsinterface.GetOccurrenceNumberResponse;
import mellano.oms.omsinterface.OAList;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.QuotationIndAndActDateHolder;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriberDetails;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 
 * This class provide implementation for ABP services that are invoked from OM.
 * Extends - ABPServicesPHD.
 */
public class ABPServicesImpl extends ABPServicesPHD { 
	   /**
	    * These IDs are passed to ConnectorSession.invoke to select the function that is called.
	    */
	   private static int l7GetOccurrenceNum     = 3038;
	   private static int getCycleEndDateID      = 4002; 
	   /**
		 *Implementation of GetOccurrenceNumber operation.
     * @param data input.
     * @param context context.
     * @return _Interface output interface.
		 */
	    public _Interface getOccurrenceNumber(_Interface data, Context context)
	    throws ConnectorSessionException, DataMapException, SQLException,
	    FunctionNotFoundException, IllegalValueException {

	    	GetOccurrenceNumberRequest request = data.getGetOccurrenceNumber().getGetOccurrenceNumberRequest();
					
		    _Interface response = new _Interface();
		    GetOccurrenceNumber  getOcrNum  = null;
		    CM7OrderInfo[] currentOrders = null;
        CM7OrderInfo[] pendingOrders=null;
        
		    Order currentOrder = request.getOrder();
        QuotationIndAndActDateHolder holder = request.getQuotationIndAndActDateHolder();
        PricePlan pricePlan = new PricePlan();
		    pricePlan.getbillingID();
		    Customer customer = request.getCustomer();
		    String customerId = customer.getID();
		    // The customer ID must be a decimal int string, or NumberFormatException is thrown
		    // before any call is made.
		    int customerIdAsInteger=Integer.parseInt(customerId);
		
        String quotationIndicatorAsString = holder.getIsQuotationIndicator();
        boolean quotationIndicator = false;
        // The quotation flag is true only for "true" in any case or for "1", after trimming. Null
        // or any other value means not a quotation.
        if(quotationIndicatorAsString!=null && ("true".equalsIgnoreCase(quotationIndicatorAsString.trim()) || "1".equals(quotationIndicatorAsString.trim()))){
        	quotationIndicator=true;
        }
        
        List oaList = (TypedList)request.getOAList();
        List<CM7OrderInfo> pendingOrdersList = new ArrayList<CM7OrderInfo>();
        List<CM7OrderInfo> currentOrdersList = new ArrayList<CM7OrderInfo>();
        
        // When the request has no order, nothing is invoked and the response is returned without a
        // GetOccurrenceNumber part.
        if(currentOrder != null){
          
            String currentOrderId = currentOrder.getorderID();
            
            // If the current order ID is null, both lists stay empty, yet the invoke below still
            // runs with two zero-length arrays.
            if(currentOrderId != null){
              // Each OAList entry whose order ID matches the current order ID, ignoring case, goes
              // to the current list. Every other entry, including one with a null order ID, goes
              // to the pending list. Entries that are not OAList are skipped.
              for (Object temp : oaList) {
                 if (temp instanceof OAList) {
                   OAList oaListItem = (OAList) temp;
                   OrderAction orderAction = oaListItem.getOrderAction();
                   String orderId = orderAction.getorderID();
                   if(orderId!=null && orderId.equalsIgnoreCase(currentOrderId))
                   {
                	   currentOrdersList.add(convertToCM7OrderInfoObject(oaListItem));
                   }else{
                	   pendingOrdersList.add(convertToCM7OrderInfoObject(oaListItem));
                   }
                 }
              }
            }
             
		     	 CustomerIdInfo custId  = new CustomerIdInfo();
		     	 custId.setCustomerNo(customerIdAsInteger);
		     
			     YesNoIndicatorInfo yesNoIndicatorInfo=new YesNoIndicatorInfo();
			    
			     if (quotationIndicator) {
	          yesNoIndicatorInfo.setYesNoIndicator((byte)1);//YES
	         } else {
	          yesNoIndicatorInfo.setYesNoIndicator((byte)0);//NO
	         } 
			     
			     currentOrders = getCM7OrderInfoArray(currentOrdersList);
				     pendingOrders = getCM7OrderInfoArray(pendingOrdersList);
			     
			     ActivityDateInfo activityDateInfo = new ActivityDateInfo();
			     activityDateInfo.setActivityDate(holder.getActivityDateAsDate());
			     
			     // invoke receives these arguments by position, so keep this order: customer,
			     // quotation flag, current orders, pending orders, activity date.
			     Object[] params={custId,yesNoIndicatorInfo,currentOrders,pendingOrders,activityDateInfo};
			    
			     ConnectorSession connectorSession = new ConnectorSession(context
			                .getinterfaceName());
			     CM7OccurrenceCalculationOutput valueReturned = (CM7OccurrenceCalculationOutput)
			     	connectorSession.invoke(l7GetOccurrenceNum, params);
					
			     // Both arrays are looped over without null checks when the response is built, so
			     // neither may be null here.
			     CM7CalculatedSubInfo[] calculatedSubInfo = valueReturned.getCalculatedSubInfo();
			     CM7SubscriberDetails[] subscriberDetails = valueReturned.getSubWhoseParamImpactedDetails();
			     
			     getOcrNum = generateGetOccurrenceNumberResponseObject(calculatedSubInfo,subscriberDetails);			     
		   
			     response.setGetOccurrenceNumber(getOcrNum);
        }        
			    
	    return response;	
	}	    
	 
	    
	/**
	 * The array has the list's size and keeps its iteration order. An empty list gives a
	 * zero-length array, not null.
	 */
	public CM7OrderInfo[] getCM7OrderInfoArray(List<CM7OrderInfo> cm7OrderInfoList){
  	CM7OrderInfo[] cm7OrderInfoArray = new CM7OrderInfo[cm7OrderInfoList.size()];
  	int i=0;
  	for(CM7OrderInfo object : cm7OrderInfoList){
  		cm7OrderInfoArray[i++]=object;
  	}		  		
  	return cm7OrderInfoArray;
  }
  
	/**
	 * This method create the object of GetOccurrenceNumber and populate the data from response provided by invoke call 
	 */
  public GetOccurrenceNumber generateGetOccurrenceNumberResponseObject(CM7CalculatedSubInfo[] calculatedSubInfoArray, 
  		CM7SubscriberDetails[] subscriberDetailsArray){ 
              
      GetOccurrenceNumber occurrenceNumber = new GetOccurrenceNumber();
      GetOccurrenceNumberResponse occurrenceNumberResponse = new GetOccurrenceNumberResponse();
      
      
      List calculatedSubscriberInfoList = new TypedList(CalculatedSubscriberInfo.class);
      
      for(CM7CalculatedSubInfo calculatedSubInfo : calculatedSubInfoArray){
      	
      	CalculatedSubscriberInfo calculatedSubscriberInfo = new CalculatedSubscriberInfo();
      	Subscriber subscriber = new Subscriber();
      	//converted to retain the format of subscriber id in calculatedSubscriberInfo & subscriberDetailsList
      	subscriber.setsubscriberID(Integer.valueOf(calculatedSubInfo.getSubscrNumber()).toString());
      	calculatedSubscriberInfo.setSubscriber(subscriber);
      	calculatedSubscriberInfo.setPricePlan(mapToPricePlans(calculatedSubInfo.getCalculatedOfferInfo()));
      	      	
      	calculatedSubscriberInfoList.add(calculatedSubscriberInfo);
      	
      }
      
      List subscriberDetailsList = new TypedList(SubscriberDetails.class);
      
      for(CM7SubscriberDetails subscriberDetails : subscriberDetailsArray){
      	
      	SubscriberDetails omsSubscriberDetails = new SubscriberDetails();
      	Subscriber subscriber = new Subscriber();
      //converted to retain the format of subscriber id in calculatedSubscriberInfo & subscriberDetailsList
      	subscriber.setsubscriberID(Integer.valueOf(subscriberDetails.getSubscrNumber()).toString());
       	omsSubscriberDetails.setSubscriber(subscriber);
       	omsSubscriberDetails.setPricePlan(retrievePricePlans(subscriberDetails.getSubWhoseParamImpactedDetails()));
     
       	subscriberDetailsList.add(omsSubscriberDetails);
      	
      }
      
      occurrenceNumberResponse.setCalculatedSubscriberInfo((TypedCollection)calculatedSubscriberInfoList);
			
      occurrenceNumberResponse.setSubscriberDetails((TypedCollection)subscriberDetailsList);
      
      occurrenceNumber.setGetOccurrenceNumberResponse(occurrenceNumberResponse);
      
      return occurrenceNumber;
  }
	
  /**
   * This method map parameter info details as set of pricePlan.
   * @param CM7OfferParamDistInfo
   * @return List
   */
  public TypedList retrievePricePlans(CM7OfferParamDistInfo offerParamDistInfo) {

      TypedList pricePlans = new TypedList(PricePlan.class);
      PricePlan pricePlan;
  		ParameterInfo[] parameters = offerParamDistInfo.getParameters();
  		
		  	for (ParameterInfo param : parameters) {
		  		// Only parameters named exactly "Number of occurrences" become price plans. The
		  		// first value is used as the occurrence number, so each one needs at least one
		  		// value.
		  		if("Number of occurrences".equals(param.getName())){
              pricePlan = new PricePlan();
              pricePlan.setbillingID(Integer.valueOf(param.getOfferInstanceId()).toString());
              pricePlan.setoccurenceNumber(param.getValues()[0]);
              pricePlans.add(pricePlan);
		  		}
		  	}
      return pricePlans;
  }
  
  /**
   * This method will map CalculatedOfferInfo into set of pricePlan.
   * @param CM7CalculatedOfferInfo[]
   * @return List.
   */
  public TypedList mapToPricePlans(CM7CalculatedOfferInfo[] calculatedOfferInfoArray) {
  	
  	TypedList pricePlans = new TypedList(PricePlan.class);
      
      for(CM7CalculatedOfferInfo calculatedOfferInfo : calculatedOfferInfoArray) {
      	
      	PricePlan pricePlan = new PricePlan();
      	pricePlan.setpricePlanCode(calculatedOfferInfo.getOfferId());
      	pricePlan.setbillingID(Integer.valueOf(calculatedOfferInfo.getOfferInstanceId()).toString());
      	// The short occurrence number is stored as text, for example 3 becomes "3".
      	pricePlan.setoccurenceNumber(Short.valueOf(calculatedOfferInfo.getOccurrenceNo()).toString());
      	
      	pricePlans.add(pricePlan);
      }
      
      return pricePlans;
  }
  
  /**
   * This method will map the information from OAList to object of type
   * CM7OrderInfo
   * 
   * @param OAList
   * @return CM7OrderInfo.
   */
  public CM7OrderInfo convertToCM7OrderInfoObject(OAList oaListItem) {
      // A null item yields null rather than an empty CM7OrderInfo.
      CM7OrderInfo cm7OrderInfo = null;
      OmOrderActionHolder orderActionH = new OmOrderActionHolder();
      if (oaListItem != null) {
        
          GeneralActivityInfo genActInfo = oaListItem.getGeneralActivityInfo();
          cm7OrderInfo = new CM7OrderInfo();
          ApTechImpl mainItem = null;

        
          OrderAction orderAction = oaListItem.getOrderAction();
          // The order action is looked up by ID first, then through the unit-ID lookup that fills
          // the holder. If both find nothing, the SAM key stays null.
          OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
                .findOrderActionByID(orderAction.getID());
          if (orderActionImpl == null) {
              OmOrderAction.getOrderActionByUnitId(orderAction.getID(), false, orderActionH);
              orderActionImpl = (OmOrderActionImpl) orderActionH.value;
          }
          if (orderActionImpl != null) {
              mainItem = (ApTechImpl) orderActionImpl.getAPITEM_RELVal();
          }
          
          String samKey = null;
          // The SAM key is taken only when a main item exists and its service type code is not
          // "GLPR".
          if ((mainItem != null) && !("GLPR".equals(mainItem.getServiceTypeVal().getCode()))) {
              samKey = mainItem.getSamKeyVal();
          }
          
          String subscriberId=null;
          if(null!=oaListItem.getSubscriber()){
        	  subscriberId = oaListItem.getSubscriber().getsubscriberID();
          }
          
          
        
          List<CM7OfferToBeCalculated> cm7OfferToBeCalculatedList = retrieveCM7OfferToBeCalculatedList(oaListItem);
          CM7OfferToBeCalculated[] orderOffers = new CM7OfferToBeCalculated[cm7OfferToBeCalculatedList.size()];
          int i=0;
          for(CM7OfferToBeCalculated offer : cm7OfferToBeCalculatedList){
          	orderOffers[i++]=offer;
          }
          cm7OrderInfo.setSamKey(samKey);
          
          // The subscriber number is set only when present, and it must parse as an int.
          if(subscriberId!=null)
        	  cm7OrderInfo.setSubscrNumber(Integer.parseInt(subscriberId));
          
          if (genActInfo != null) {
              cm7OrderInfo.setActivityType(genActInfo.getActivityType());
              // Only the first byte of the move OA type is sent, encoded in the platform default
              // charset. For example, "A" becomes 65.
              byte[] moveOAType = genActInfo.getMoveOAType().getBytes();
              if ((moveOAType != null) && (moveOAType.length > 0))
                  cm7OrderInfo.setActivityTime(moveOAType[0]);
          }
         
         
          cm7OrderInfo.setOrderOffers(orderOffers);
          
      }
      return cm7OrderInfo;
  }
	  
/**
 * This method will populate the details of orderOffer.
 * 
 * @param OAList
 * @return List.
 */
public List retrieveCM7OfferToBeCalculatedList(OAList oaListItem) {
        
        List<CM7OfferToBeCalculated> cm7OfferToBeCalculatedList = new ArrayList<CM7OfferToBeCalculated>();
        
        // Price plans are read only when an order action exists and the price plan value is a
        // List. Otherwise the result is an empty list, never null.
        if (oaListItem != null && oaListItem.getOrderAction() != null && oaListItem.getPricePlan() instanceof List) {
            
        	List<PricePlan> pricePlans = (List<PricePlan>)oaListItem.getPricePlan();
            
        	if(!pricePlans.isEmpty()){
        		
        		for (PricePlan pricePlan : pricePlans) {
        			
        			CM7OfferToBeCalculated cm7OfferToBeCalculated = new CM7OfferToBeCalculated();
                    
        			cm7OfferToBeCalculated.setOfferId(pricePlan.getpricePlanCode());
        			
        			String billingId = pricePlan.getbillingID();
        			
        			// The offer instance ID is left unset when the billing ID is null. A
        			// non-numeric billing ID throws NumberFormatException.
        			if(billingId!=null)
        				cm7OfferToBeCalculated.setOfferInstanceId(Integer.parseInt(billingId));
        			
        			// AD maps to ADD_SERVICE and RM to REMOVE_SERVICE. Any other action, null
        			// included, maps to NO_CHANGE.
        			if(ItemActionTP.AD.getCode().equals(pricePlan.getaction())){
        				cm7OfferToBeCalculated.setActivityCode("ADD_SERVICE");
        			}
        			else if(ItemActionTP.RM.getCode().equals(pricePlan.getaction())){
        				cm7OfferToBeCalculated.setActivityCode("REMOVE_SERVICE");
        			}else{
        				cm7OfferToBeCalculated.setActivityCode("NO_CHANGE");
        			}
        			
        			cm7OfferToBeCalculated.setEffDate(pricePlan.geteffectiveDateAsDate());
        			
        			if(null!=pricePlan.getexpirationDateAsDate()){
        			cm7OfferToBeCalculated.setExpDate(pricePlan.getexpirationDateAsDate());
        			}else{
        			cm7OfferToBeCalculated.setExpDate(null);
        			}
        			cm7OfferToBeCalculatedList.add(cm7OfferToBeCalculated);
        			
        		}
        	}
        }
        
        return cm7OfferToBeCalculatedList;
}
  
    private CABPDistributionInfo createCABPDistributionInfo(
            AgreementDistributionInfo distributionOutputInfo) {   
        CABPDistributionInfoExt distributionInfo = new CABPDistributionInfoExt();
  	  distributionInfo.setUnAssignedAll();
  	  ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfoArray = 
          distributionOutputInfo.getChargeDistributionDetailsInfoList();
	if (chargeDistributionDetailsInfoArray != null && chargeDistributionDetailsInfoArray.length == 0) {
          CABPChargeDistributionDetailsInfo[] chargeDistributionDetailsInfos = new CABPChargeDistributionDetailsInfo[chargeDistributionDetailsInfoArray.length];
          distributionInfo
          .setCABPChargeDistributionDetailsInfoArray(chargeDistributionDetailsInfos);
      }
      EventDistributionDetailsInfo[] eventDistributionDetailsInfoArray = 
          distributionOutputInfo.getEventDistributionDetailsInfoList();
      if (eventDistributionDetailsInfoArray != null
              && eventDistributionDetailsInfoArray.length == 0) {
          CABPEventDistributionDetailsInfo[] eventDistributionDetailsInfos = new CABPEventDistributionDetailsInfo[eventDistributionDetailsInfoArray.length];
          distributionInfo
          .setCABPEventDistributionDetailsInfoArray(eventDistributionDetailsInfos);
      }      
      PayChannelIdInfo defaultOcPcnInfo = distributionOutputInfo.getDefaultOcPcnInfo();
      CABPPayChannelDetailsInfoExt payChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      payChannelDetailsInfo.setPayChannelIdInfo(defaultOcPcnInfo);
      distributionInfo.setDefaultOCPayChannelDetailsInfo(payChannelDetailsInfo);
      
      PayChannelIdInfo defaultRcPcnInfo = distributionOutputInfo.getDefaultRcPcnInfo();
      // A separate details object is used for RC so that the one already set for OC is not
      // changed.
      payChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      payChannelDetailsInfo.setPayChannelIdInfo(defaultRcPcnInfo);
      distributionInfo.setDefaultRCPayChannelDetailsInfo(payChannelDetailsInfo);
      CABPPayChannelDetailsInfoExt primaryPayChannelDetailsInfo = new  CABPPayChannelDetailsInfoExt();
      primaryPayChannelDetailsInfo.setPayChannelIdInfo(distributionOutputInfo.getPrimaryPcnInfo());    
      
      distributionInfo.setPrimaryPayChannelDetailsInfo(primaryPayChannelDetailsInfo);
     distributionOutputInfo.getDefaultOcPcnInfo();      	      
      return distributionInfo;
  }
    
// ----------------------------------------------------------------------------------------------------

 /**
  * This method converts a date from YYYYMMDD to YYYY-MM-DD
  * unless it is already in YYYY-MM-DD format.
  * 
  * @param String
  *            date
  * @return String date
  */
 private static String allignBillingDates(String date) {

     // Any string not already shaped as four digits, dash, two digits, dash, two digits is read as
     // eight digits yyyymmdd and returned as yyyy-mm-dd. A string shorter than eight characters
     // throws StringIndexOutOfBoundsException, and null throws NullPointerException.
     String RegExp = "\\d\\d\\d\\d-\\d\\d-\\d\\d";
     if (!date.matches(RegExp)) {
         String year = date.substring(0, 4);
         String month = date.substring(4, 6);
         String day = date.substring(6, 8);
         return year + "-" + month + "-" + day;
     }

     return date;
 }	 

// ----------------------------------------------------------------------------------------------------
 
 /**
  * The implementation of prepareQPHeaderInfo method.
  * 
  * @param orderAction
  *            The orderAction
  * @param billingInfo
  *            The billingInfo
  * @param subscriptionGroup
  *            The subscriptionGroup
  * @return The created QPHeaderInfo
  * @exception DataMapException
  *                If found a problem while tranlate parmaters
  */
 @Override
 protected QPHeaderInfo prepareQPHeaderInfo(OrderAction orderAction,
         BillingInfo billingInfo, SubscriptionGroup subscriptionGroup) throws DataMapException {
     QPHeaderInfo qpHeaderInfo = super.prepareQPHeaderInfo(orderAction, billingInfo,
             subscriptionGroup);

     // This runs after the parent has built the header, so the request ID set here is the last one
     // applied.
     setSpecialParameters(qpHeaderInfo, orderAction);

     return qpHeaderInfo;
 }

 protected QPHeaderInfo setSpecialParameters(QPHeaderInfo qpHeaderInfo, OrderAction orderAction) {
     // need to be setup a unique request id for each Quotation operation, in order to differentiate Shopping cart requests
     String OA_ID = orderAction.getID();
	  Date Current_Date = DateTime.getDate();
     // The request ID is the order action ID, then "__", then Date.toString(). That text is only
     // precise to the second, so two calls for the same order action within the same second get
     // the same ID.
     qpHeaderInfo.setRequestId(OA_ID+"__"+Current_Date.toString());
   
     return qpHeaderInfo;
 }

	// ---------------------------------------------------------------------
	/**
	 * This method retrieve billing information calculated during 
	 * order decomposition.
	 * 
	 * @param data  - Holds GetCycleInfo request
	 * @param context  - The info regarding the invocation context.
	 * 
	 * @return - Populated response object
	 */
	public _Interface getCycleInfo(_Interface data, Context context) throws DataMapException,
			SQLException, ConnectorSessionException, FunctionNotFoundException {
		_Interface response = new _Interface();

		GetCycleInfoRequest getCycleInfoRequest = data.getGetCycleInfo().getGetCycleInfoRequest();
		
		// initialise BPF after you have all the information you need to call the BPF
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		Object[] getCycleInfoParams = analyzeInputForGetCycleInfo(getCycleInfoRequest);
		CustomerCyclesInfo[] getCycleInfoOutput = (CustomerCyclesInfo[]) connectorSession
				.invoke(getCycleEndDateID, getCycleInfoParams);

		// A null or empty result returns null instead of an empty response, so callers must handle
		// null.
		if (getCycleInfoOutput == null || getCycleInfoOutput.length <= 0)
			return null;

		// pick up relevant data from BPF result and populate CO data.
		GetCycleInfo getCycleInfo = setResponseReturnFromInvoicing(getCycleInfoOutput);
		// Null is returned here as well when no GetCycleInfo could be built from the output.
		if (getCycleInfo == null)
			return null;
		response.setGetCycleInfo(getCycleInfo);
		return response;
	}	    
		    
	// ---------------------------------------------------------------------
	/*
	 * This method responsible to prepare data from OMS format to BL format input for
	 * cycle information retrieve service.
	 * 
	 * @param request - Holds information required for cycle info retrieve
	 * 
	 * @return Object[]
	 */
	public Object[] analyzeInputForGetCycleInfo(GetCycleInfoRequest request)
			throws DataMapException {

		// This is the bl3g CustomerIdInfo, not the csm3g one imported above, because it feeds the
		// cycle-info call.
		mellano.bl3g.datatypes.CustomerIdInfo customerIdInfo = new mellano.bl3g.datatypes.CustomerIdInfo();

		Direction direction = Direction.bizToIntermediateCN;
		// The request info is copied into customerIdInfo through the named ABP data map, in the
		// business-to-intermediate direction. The name must match a map that getABPDataMap can
		// resolve.
		DataMap GetCycleInfoRequestInfo_CustomerIdInfo = getABPDataMap("GetCycleInfoRequestInfo_CustomerIdInfo");
		Utils.mapExternalDataMap(GetCycleInfoRequestInfo_CustomerIdInfo,
				request.getGetCycleInfoRequestInfo(), customerIdInfo, direction);

		// The call takes a single positional argument, the customer ID info.
		return new Object[] { customerIdInfo };

	}
}
