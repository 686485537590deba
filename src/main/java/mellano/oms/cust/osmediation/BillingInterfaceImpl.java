/*
 * Sends quotation, estimated-bill, occurrence-number and cycle-info requests to a billing system
 * through named callouts, and calls three affiliate consumers for BA and charge data, copying the
 * replies back onto caller-supplied input objects or holders. Each callout method builds a typed
 * input list and an output list wrapped in a ListSetHolder, calls callInterface, and on success
 * treats any returned element not already in the input list as new data, routed by its type.
 * Failures become errorCN, with the cause kept in the caller's exception holder, pushed onto the
 * session message stack, or only logged, depending on the method. One shared instance is created
 * lazily through Factory and handed out by getBillingInstanceImpl.
 */
package mellano.oms.cust.osmediation;

import mellano.bl3g.datatypes.BaIdInfo;
import mellano.bl3g.datatypes.ChargeSelectionInfo;
import mellano.bl3g.datatypes.DocIdInfo;
import mellano.bl3g.datatypes.EntityIdInfo;
import mellano.bl3g.datatypes.PaginationInfo;
import mellano.bl3g.datatypes.PayChannelIdInfo;
import mellano.bl3g.datatypes.SubscriberIdInfo;
import mellano.bl3g.datatypes.SubscriberOfferListDetails;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Side;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.xml.XmlElement;
import mellano.oms.affiliate.aif.consumer.GetBAInformationConsumer;
import mellano.oms.affiliate.aif.consumer.GetDocumentChargesConsumer;
import mellano.oms.affiliate.aif.consumer.ListAllRCOCChargesConsumer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.BillingException;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.osact.general.estimatedbill.GetEstimatedBillInfo;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CalculatedSubscriberInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.Deposit;
import mellano.oms.omsinterface.DescriptiveDiscount;
import mellano.oms.omsinterface.EBestimatedBillInfo;
import mellano.oms.omsinterface.OAList;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.QuotationIndAndActDateHolder;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriberDetails;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.Interface;
import mellano.oms.osproduct.ApTech;

import com.mellano.services.cust.InvoicingServicesDomain.ChargeServicesL7ListAllRCOCChargesResults;
import com.mellano.services.cust.InvoicingServicesDomain.DocumentServicesGetDocumentChargesResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementation Class of abstract BillingInterface. Used as a
 * callBack handler for billing responses etc. Also implements
 * interface methods.
*/
public abstract class BillingInterfaceImpl extends BillingInterface {

    /**
     * Primary key name.
     */
    public static final String atch$BillingInterfaceImpl$PrimaryKey = "ObjName";

    /**
     * GetEstimatedBill CalloutName.
     */
    public static final String getEstimatedBillCN = "GetEstimatedBill";
        /**
         * GetOccurrenceNumber CalloutName.
         */
        public static final String getOccurrenceNumber = "GetOccurrenceNumber";
	/**
	 * Get the cycle information CN
	 */
	public static final String getCycleInfo = "GetCycleInfo";
        
        /**
        * Log id for this interface.
        */
        private static final Log log = LogManagerFactory.get().find(BillingInterfaceImpl.class);
    
    /**
     * Shared instance handed out by getBillingInstanceImpl; it stays null until the first request
     * creates it.
     */
    private static BillingInterfaceImpl interfaceObj = null;

    /*
     * singleton implementation
     */
    public static BillingInterfaceImpl getBillingInstanceImpl () {
        // Unlocked check for the common case; creation goes through the synchronized creator,
        // which checks again.
        if (interfaceObj == null)
	    createBillingInstanceImpl();
        return interfaceObj;
    }

    /* sync. creation */
    private static synchronized void createBillingInstanceImpl() {
	    // Repeated under the class lock so that a thread that waited on the lock does not create a
	    // second instance after another thread already assigned one.
	    if (interfaceObj == null)
	            interfaceObj = (BillingInterfaceImpl) Factory.CreateAnon ( BillingInterfaceImpl.class);
    }
    /**
     * entity onCreate
     */
    public void onCreate () {
        // Add vector acknowledgement of the primary object.
        addAcknowledgment (getEstimatedBillCN, "Acknowledgment", "status", NotificationStatusTP.AC );
    }

    /**
     * Looks up an existing instance through the data manager by primary key and returns it as an
     * Interface.
     */
    public static Interface find (String pk) {
        return (Interface)DataManagerFactory.get().findByPrimaryKey ( BillingInterfaceImpl.class, pk );
    }

    /**
     * Creates a new instance through the data manager under the given key; DataManagerException
     * from the data manager goes to the caller.
     */
    public static Interface create (String pk) throws DataManagerException {
        return (Interface)DataManagerFactory.get().create ( BillingInterfaceImpl.class, pk );
    }

    /**
     * Method implemented to handle the ReadQuotationInfo interface
     * creates messages to the input/output parameters.
     * Finds the BillingInterface Object and invokes the
     * corresponding method
     * Creates a ProtectableListSet of input to check if output
     * contains any new Objects.
     */
    public ErrorCode readQuotationInfo(ReadQuotationInfoInput inData) {
        // A null input fails at once, without touching any exception holder or the message stack.
        if (inData == null) return ErrorCode.errorCN;

        try {
            ReadQuotationInfoInput input = inData;
            // inList carries everything sent to the callout and is used again after the call to
            // tell new output objects from those passed in.
            ListSet inList = new TypedListSet( XmlElement.class );
            ListSet outList = new TypedListSet( XmlElement.class );
            // The holder lets the callout hand back a list; the result is read from
            // outListH.value, not from outList.
            ListSetHolder outListH = new ListSetHolder(outList);
            
            // add the Subscriber and its SubscriberID
            Subscriber subscriber = new Subscriber();
            // A fresh Subscriber is built on each call, carrying the input address and, only in
            // the case below, a subscriber ID.
            subscriber.setAddress(input.getAddress());
            
            OmOrderActionHolder oaHolder = new OmOrderActionHolder();
            // Resolves the order action from the input order action's ID; the found action, or
            // null, comes back in oaHolder.value.
            OmOrderAction.getOrderActionByUnitId(input.getOrderAction().getID(), false, oaHolder);
            OmOrderAction oa = oaHolder.value;
            // The subscriber ID is copied only when an action was found and its order type is
            // neither provide nor port-in; otherwise the Subscriber is sent with the address
            // alone.
            if (oa!= null 
                        && (!OaNameGroup.getInstance().isProvideOA(oa.getOrderTypeNameVal())) 
                        && !OaNameGroup.getInstance().isPortInOA(oa.getOrderTypeNameVal())  ) {
                // Expects the action's related item to be an ApItem; any other type raises
                // ClassCastException, which the outer catch turns into message 3009 and errorCN.
                String subscriberID = ((ApItem)oa.getAPITEM_RELVal()).getsubscriberIDVal();
                   subscriber.setsubscriberID(subscriberID); 
                   
    }
            inList.add(subscriber);
            // For a group-level quote, a SubscriptionGroup whose id is the customer's ID is sent
            // as well.
            if(input.isGroupLevel()) {
        SubscriptionGroup subscriptionGroup = new SubscriptionGroup();
                subscriptionGroup.setid(input.getCustomer().getID());
                inList.add(subscriptionGroup);
        }
	    if(input.getChargeInfos() != null){// charges can be null.
            clearTaxesAndDiscountsUnderCharge(input.getChargeInfos());
  }
            // getPricePlans must not be null; each plan's charge info is passed to
            // clearTaxesAndDiscountsUnderPP before the plans are added to the input.
            Iterator pricePlanItr = input.getPricePlans().iterator();            
            while (pricePlanItr.hasNext()) {
                PricePlan pricePlan =  (PricePlan)pricePlanItr.next();
                clearTaxesAndDiscountsUnderPP(pricePlan.getChargeInfo());
        }
        // Input order is billing info, order action, customer, then all charges, price plans and
        // deposits, after the Subscriber and optional group added above.
        inList.add(input.getBillingInfo());
            inList.add(input.getOrderAction());
            inList.add(input.getCustomer());
            inList.addAll(input.getChargeInfos());
            inList.addAll(input.getPricePlans());        		    
	        inList.addAll(input.getDeposits());
            
            /*
             * Adding charges, PP, and deposits to outList as well 
             * This is important as if the TypedListSet properties are checked
             * as values are added to list. 
             */
            outList.addAll(input.getChargeInfos());
            outList.addAll(input.getPricePlans());
            outList.addAll(input.getDeposits());
            
            // Calls the "ReadQuotationInfo" callout on the intermediate side.
            ErrorCode status = callInterface(
                    "ReadQuotationInfo", inList, outListH, null, Side.intermediateCN);
            if (status != ErrorCode.successCN) {
                // On failure the cause is unwrapped two levels, from AbnormalFlowException to
                // ConnectorSessionException to its core exception, and stored for the caller. If
                // the core exception is not a ConnectorSessionException, the cast throws and the
                // outer catch reports message 3009 instead, leaving the holder unset.
                AbnormalFlowException abnormalFlowException = getTheCopyOfAbnormalFlowException();
                if (abnormalFlowException != null) {
                    ConnectorSessionException connectorSessionException = (ConnectorSessionException) abnormalFlowException.getCoreException();
                    Throwable realException = connectorSessionException.getCoreException();
                    input.getBillingExceptionHolder().setValue(realException);
                } else {
                    // With no captured exception, a plain BillingException still lets the caller
                    // see that the call failed.
                    input.getBillingExceptionHolder().setValue(new BillingException());
                }
                return ErrorCode.errorCN;
            }
            
            // From here outList is a ProtectableListSet built from the list the callout handed
            // back.
            outList = new ProtectableListSet(outListH.value);
            Iterator outItr = outList.iterator();
            while (outItr.hasNext()) {
                Object o = outItr.next();
                // Only objects not already in inList count as output. Because the charges, plans
                // and deposits sent in were also preloaded into outList, those are skipped. For
                // example, sending two ChargeInfos and getting those two back plus one new one
                // adds only the new one to getChargeInfosOut. Returned types other than the five
                // listed are ignored.
                if (!inList.contains(o)) {
                    if (o instanceof ChargeInfo) {                                
                        input.getChargeInfosOut().add((ChargeInfo)o);
                    } else if (o instanceof PricePlan) {
                        input.getPricePlansOut().add((PricePlan)o);
                    } else if (o instanceof Deposit) {
                         input.getDepositsOut().add((Deposit)o);
                    } else if (o instanceof DescriptiveDiscount) {
                         input.getDescriptiveDiscountsOut().add((DescriptiveDiscount)o);
                    } else if (o instanceof OrderAction) {
                         // A new OrderAction replaces the input's order action; if several are
                         // returned, the last one iterated wins.
                         input.setOrderAction((OrderAction)o);
                    }
                }
            }
            
            
        } 
        catch (Exception e) {
            // Any exception in the block, including the unwrap casts, is pushed as message 3009
            // carrying the exception; the billing exception holder is not set on this path.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
    
    
    /**
     * This is Input Wrapper class for readQuotationInfo
     */

    public static class ReadQuotationInfoInputForQuote extends ReadQuotationInfoInput {
           /**
            * Quote-only extras, both null after construction until set through the chaining
            * setters below.
            */
           private String subscriberId;
           private String subscriberType;
           /**
            * Passes all five arguments to ReadQuotationInfoInput unchanged.
            */
           public ReadQuotationInfoInputForQuote(
                   BillingInfo iBillingInfo,
                   OrderAction iOrderAction,
                   Customer iCustomer,
                   boolean iIsGroupLevel,
                   ObjectHolder iBillingExceptionHolder){
                   super ( iBillingInfo,iOrderAction,iCustomer,iIsGroupLevel,iBillingExceptionHolder);
           }

           /**
            * Returns this so the setter can be chained after the constructor.
            */
           public ReadQuotationInfoInputForQuote setSubscriberId(String subscriberId) {
                       this.subscriberId = subscriberId;
                       return this;
           }
           public String getSubscriberId(){
                   return subscriberId;
           }

    public String getSubscriberType() {
        return subscriberType;    
    }

    public ReadQuotationInfoInputForQuote setSubscriberType(String subscriberType) {
        this.subscriberType = subscriberType;
        return this;
    }
        } //End of class

  
    /**
     * Sends the BA info and every subscriber info to the GetEstimatedBill callout and sets any
     * newly returned EBestimatedBillInfo as the input's response. A null input throws
     * NullPointerException inside the try and yields errorCN.
     */
    public ErrorCode getEstimatedBill (GetEstimatedBillInfo input) {
        try {
            GetEstimatedBillInfo EBArgs = input;

            ListSet inList = new TypedListSet( XmlElement.class );
            ListSet outList = new TypedListSet( XmlElement.class );
            
            /*
             * Input params required for EstimatedBill Call
             */
            inList.add(EBArgs.getebBaInfo());
            inList.addAll(EBArgs.getebSubscriberInfos());
            // The caller's current response object is preloaded into outList; it is not in inList,
            // so the loop below can pick it up too.
            outList.add(EBArgs.getebestimatedBillInfoResponse());
            ListSetHolder outListH = new ListSetHolder(outList);
            
            ErrorCode status = callInterface(
                    getEstimatedBillCN, inList, outListH, null, Side.intermediateCN);
                // A failed callout does not change the return value: the method still reaches
                // successCN, so callers detect failure through the billing exception holder or the
                // EstimatedBillCallFailedCN message.
                if (status != ErrorCode.successCN) {
                    AbnormalFlowException abnormalFlowException = getTheCopyOfAbnormalFlowException(); 
                    if (abnormalFlowException != null) {
                        ConnectorSessionException connectorSessionException = (ConnectorSessionException)abnormalFlowException.getCoreException();
                        Throwable realException = (Throwable)connectorSessionException.getCoreException();
                        EBArgs.getBillingExceptionHolder().setValue(realException);
                    } else {
                        EBArgs.getBillingExceptionHolder().setValue(new BillingException()); 
                    }
                    // Clears earlier messages so that the estimated-bill failure message is the
                    // only one left on the session stack.
                    IlSession.getSession().getMessageStack().clear();
                    IlMessage msg = new IlMessage(MsgImpl.EstimatedBillCallFailedCN);
                    IlSession.getSession().getMessageStack().push(msg); 
                } else {
            // outList is replaced only on success. After a failure it still holds just the
            // preloaded response.
            outList = new ProtectableListSet(outListH.value);
                }    
                // Runs on both paths. After a failure only the preloaded response can match, and
                // it is set back onto EBArgs. After success, the last EBestimatedBillInfo not in
                // inList becomes the response.
                Iterator outItr = outList.iterator();
                while (outItr.hasNext()) {
                    Object o = outItr.next();
                    if (!inList.contains(o)) {
                        if (o instanceof EBestimatedBillInfo) {
                            EBArgs.setebestimatedBillInfoResponse((EBestimatedBillInfo)o);
                        }    
                    }
                }
            } catch (Exception e) {
                // Exceptions are only logged at info level; no message is pushed and the exception
                // holder is left as it was.
                log.info("Error from EstimatedBill Call", e);
                return ErrorCode.errorCN;
            }
        return ErrorCode.successCN;
    }
        
	/**
	 * Keeps only products whose subscriber ID is non-null and non-empty, then delegates to the
	 * inherited distribution. For example, IDs "A", "" and null leave one product. Every element
	 * must be an ApTech; any other type throws ClassCastException, which is not caught here.
	 */
	@Override
	public ErrorCode getSubscriberDistribution(List productList,
			HashMap outputPricePlans) {
		
		// Filter out products without a SubscriberID attribute.
		List<ApItem> productListWithSubscriberID = new ArrayList<ApItem>();
		for(Iterator it = productList.iterator(); it.hasNext();) {
			ApTech product = (ApTech)it.next();
			String subscriberId = product.getsubscriberIDVal();
			if (subscriberId != null && subscriberId.length() > 0) {
				productListWithSubscriberID.add(product);
			}
		}
	
		return super.getSubscriberDistribution(productListWithSubscriberID, outputPricePlans);
	}
        
        
        /**
         * Request and result carrier for readOccurrenceNumber. The two output sets start as empty
         * typed sets and are replaced by readOccurrenceNumber on success.
         */
        public static class GetOccurrenceNumberRequestInput {
    
            private Customer customer;
            /**
             * Has no setter; it only grows through populateOaList, and getOaList returns this same
             * set.
             */
            private java.util.Set<OAList> oaList = new TypedListSet(OAList.class);
            private boolean isQuotationIndicator;
            private java.util.Date activityDate;
            private Order order; 
            private java.util.Set<CalculatedSubscriberInfo> calculatedSubscriberInfoOut = new TypedListSet(CalculatedSubscriberInfo.class);
            private java.util.Set<SubscriberDetails> subscriberDetailsOut = new TypedListSet(SubscriberDetails.class);
        
        public Customer getCustomer() {
        return customer;
    }
        
        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
        
        public boolean getQuotationIndicator() {
        return isQuotationIndicator;
    }
        
        public void setQuotationIndicator(boolean isQuotationIndicator) {
            this.isQuotationIndicator = isQuotationIndicator;
        }
        
        public java.util.Date getActivityDate() {
            return activityDate;
        }
        
        public void setActivityDate(java.util.Date activityDate) {
            this.activityDate = activityDate;
        }
    
        public Order getOrder() {
            return order;
        }
    
        public void setOrder(Order order) {
            this.order = order;
        }
       
    public java.util.Set<OAList> getOaList() {
        return oaList;
    }        
        
        
        /**
         * Adds to the existing entries rather than replacing them, so repeated calls accumulate.
         */
        public void populateOaList(TypedListSet oaList) {
            this.oaList.addAll(oaList);
        }
        
        public java.util.Set<CalculatedSubscriberInfo> getCalculatedSubscriberInfoOut() {
        return calculatedSubscriberInfoOut;
     }

    /**
     * Replaces the whole set; earlier references obtained through the getter keep pointing at the
     * old set.
     */
    public void setCalculatedSubscriberInfoOut(java.util.Set<CalculatedSubscriberInfo> calculatedSubscriberInfoOut) {
                this.calculatedSubscriberInfoOut = calculatedSubscriberInfoOut;
            }

    public java.util.Set<SubscriberDetails> getSubscriberDetailsOut() {
        return subscriberDetailsOut;
    }
            

    public void setSubscriberDetailsOut(java.util.Set<SubscriberDetails> subscriberDetailsOut) {
        this.subscriberDetailsOut = subscriberDetailsOut;
    }
            
             
      } //end of Class 	
      
          /**
           * Sends the customer, all OA list entries, the current order and a quotation/date holder
           * to the GetOccurrenceNumber callout, then stores newly returned subscriber info and
           * details on the request.
           */
          public ErrorCode readOccurrenceNumber(GetOccurrenceNumberRequestInput getOccurrenceNumberRequestInput, Order currentOrder) {    
              // Default result, returned as is when either argument is null.
              ErrorCode errorCode = ErrorCode.errorCN ;
              
              try {
              
                  if (getOccurrenceNumberRequestInput  == null || currentOrder ==null )
                      return errorCode;        
                  ListSet inList = new TypedListSet( XmlElement.class );
                  ListSet outList = new TypedListSet( XmlElement.class );
                  ListSetHolder outListH = new ListSetHolder(outList);
                  Customer customer =  getOccurrenceNumberRequestInput.getCustomer();
                  // Fresh result sets, so a successful call replaces the request's earlier outputs
                  // instead of adding to them.
                  java.util.Set<CalculatedSubscriberInfo> calcSubOut = new TypedListSet(CalculatedSubscriberInfo.class);
                  java.util.Set<SubscriberDetails> subscriberDetOut = new TypedListSet(SubscriberDetails.class);
                  // The quotation flag and activity date travel to the callout inside this holder,
                  // placed in the input list.
                  QuotationIndAndActDateHolder holder = new QuotationIndAndActDateHolder();
                  holder.setIsQuotationIndicatorAsBoolean(getOccurrenceNumberRequestInput.getQuotationIndicator());                     
                  holder.setActivityDateAsDate(getOccurrenceNumberRequestInput.getActivityDate());
                  
                  inList.add (customer);
                  inList.addAll(getOccurrenceNumberRequestInput.getOaList());
                  inList.add(currentOrder);
                  inList.add(holder);
                  
                  // Passes null for the side, where the other callouts pass Side.intermediateCN.
                  ErrorCode status = callInterface(getOccurrenceNumber , inList, outListH, null, null);
                  // On failure it returns errorCN without storing a cause in any holder or pushing
                  // a message; the unwrap casts can still throw and end in the catch below.
                  if (status != ErrorCode.successCN) {
                        AbnormalFlowException abnormalFlowException = getTheCopyOfAbnormalFlowException(); 
                        if (abnormalFlowException != null) {
                            ConnectorSessionException connectorSessionException = (ConnectorSessionException)abnormalFlowException.getCoreException();
                            connectorSessionException.getCoreException();
                        }
                        return ErrorCode.errorCN;
                    } else {
                   outList =  new ProtectableListSet(outListH.value);
                    }    
                      Iterator outItr = outList.iterator();
                      while (outItr.hasNext()) {
                      Object o = outItr.next();            
                     // New CalculatedSubscriberInfo and SubscriberDetails objects are collected;
                     // other returned types and objects already sent in are ignored.
                     if(!inList.contains(o))  {
                            if (o instanceof CalculatedSubscriberInfo) {
                                calcSubOut.add ( (CalculatedSubscriberInfo)o);                                                    
                            } else if (o instanceof SubscriberDetails) {
                                 subscriberDetOut.add ((SubscriberDetails)o); 
                            } 
                    } 
                 }  
                  
                  // The request's output sets are assigned only on this success path; on any
                  // failure they keep their previous contents.
                  getOccurrenceNumberRequestInput.setCalculatedSubscriberInfoOut(calcSubOut);
                  getOccurrenceNumberRequestInput.setSubscriberDetailsOut(subscriberDetOut);
                  return ErrorCode.successCN;
                  } catch (Exception e) {                  
                  // Any exception is swallowed and reported only as errorCN, with no message on
                  // the session stack.
                  return ErrorCode.errorCN;
        }   
      }
      
    /**
     * Returns true at the first price plan, in any OA list entry, whose non-null billing ID equals
     * the given plan's billing ID; otherwise false, including for an empty set. A given plan with
     * a null billing ID never matches. Each entry's price plan must be a TypedList.
     */
    private boolean containsInOAList(Set<OAList> oaList, PricePlan pricePlan) {
        boolean isExists = false;
        for (OAList oaListItem : oaList) {
            TypedList pricePlans = (TypedList)oaListItem.getPricePlan();            
            for (Object temp : pricePlans) {
                PricePlan pp = (PricePlan)temp;
                if (pp.getbillingID() != null && pp.getbillingID().equals(pricePlan.getbillingID())) {
                    return true;
                }
            }
        }
        return isExists;
    }
    
    /**
     * Uses the same billing ID match as containsInOAList, but visits every match instead of
     * stopping at the first.
     */
    private void updateOccurrenceNumber (Set<OAList> oaList, PricePlan pricePlan) {
        for (OAList oaListItem : oaList) {
            TypedList pricePlans = (TypedList)oaListItem.getPricePlan();            
            for (Object temp : pricePlans) {
                PricePlan pp = (PricePlan)temp;
                if (pp.getbillingID() != null && pp.getbillingID().equals(pricePlan.getbillingID())) {
                    pricePlan.setoccurenceNumber(pricePlan.getoccurenceNumber());
                }
            }
        }
    }
    
     /**
      * Adds a new OAList that shares the source entry's subscriber and price plan references; no
      * other fields are carried over. Whether a duplicate is kept depends on how the set compares
      * OAList objects.
      */
     private void addOAListItem(Set<OAList> oaList, OAList oaListItem) {
    
        OAList targetOAListItem = new OAList();
        targetOAListItem.setSubscriber(oaListItem.getSubscriber());
        targetOAListItem.setPricePlan(oaListItem.getPricePlan());
        oaList.add(targetOAListItem);
        
    }
     /**
       * Retrieves the cycle information for the given customer using the GetCycleInfo CN.
       *  @param customer the customer entity, used as both input and output.
       *  @return the status of the callout.
       */    
     public ErrorCode getCycleInfo(MlCustomerPHDImpl customer)
     {
       // The customer is placed in both lists so the callout reads from it and writes back into
       // the same entity; these lists are typed IlEntity rather than XmlElement.
       try {      
           //Input List
           ListSet inList = new TypedListSet(IlEntity.class);
           //Output List
           ListSet outList = new TypedListSet(IlEntity.class);
           //Add the Entity Object to Input.
           inList.add (customer);
           //Add the Entity Object to Output.
           outList.add (customer);
           //Output ListSetHolder
           ListSetHolder outListH =  new ListSetHolder (outList);
           // Uses the three-argument callInterface, and its status is returned as is with no
           // unwrapping of a failure cause.
           ErrorCode status = callInterface(getCycleInfo,  inList, outListH);
           return status;          
       }
       catch (Exception e) 
       {
           // Any exception is pushed as message 3009 with the exception attached, and errorCN is
           // returned.
           IlMessage msg = new IlMessage(3009, e, true);
           IlSession.getSession().getMessageStack().push(msg);
           return ErrorCode.errorCN;       
       }
     }   
     
    /**
     * Invokes the affiliate API listAllRCOCCharges and puts the BA details
     * into the results holder.
     *
     * @return successCN if the operation was successful, errorCN otherwise.
     */
    public ErrorCode listAllRCOCCharges(                                      	 
                                          	BaIdInfo baIdInfo             														
                                          	,SubscriberIdInfo subscriberIdInfo
                                          	,SubscriberOfferListDetails subscriberOfferListDetails				
                                          	,AnyObjectHolder resultsHolder){
		
		// A new consumer is created on each call, and all inputs are set on it before invoke.
		ListAllRCOCChargesConsumer consumer = ListAllRCOCChargesConsumer.createAndInit();
             
		consumer.setBaIdInfo(baIdInfo);
                consumer.setSubscriberIdInfo(subscriberIdInfo);
                consumer.setSubscriberOfferListDetails(subscriberOfferListDetails);                    		
		
		// Starts as success and is switched to errorCN by any of the catch branches, which all
		// push message 3009 carrying the exception.
		ErrorCode status = ErrorCode.successCN;
		
		try {
                    consumer.invoke();	
                } catch (ExternalSystemUnAvailableException exception) {
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                } catch (ApplicationSecurityException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (OperationException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (Exception exception) {
		    // catch other exceptions
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                }
		// The holder is written only on success, with the BA details from the results, which are
		// cast to the ListAllRCOCCharges results type. On failure the holder keeps its previous
		// value.
		if (status == ErrorCode.successCN) {
		    // set the result into the caller holder
		    resultsHolder.value = ((ChargeServicesL7ListAllRCOCChargesResults)consumer.getOperationResults()).getBaDetailsInfo();
		    
                }
		return status;
            } 
               
    /**
     * Same invoke-and-catch pattern as listAllRCOCCharges, sending only the BA id and returning
     * the BA info through resultsHolder on success.
     */
    public ErrorCode getBAInformation(                                      	 
                                          	BaIdInfo baIdInfo                                                                                					
                                          	,AnyObjectHolder resultsHolder){
		
		GetBAInformationConsumer consumer = GetBAInformationConsumer.createAndInit();
             
		// The BA id is the only input this consumer receives.
		consumer.setBaIdInfo(baIdInfo);		
				
		ErrorCode status = ErrorCode.successCN;
		
		try {
                    consumer.invoke();	
                } catch (ExternalSystemUnAvailableException exception) {
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                } catch (ApplicationSecurityException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (OperationException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (Exception exception) {
		    // catch other exceptions
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                }
		// Reads getBaInfo from the results, cast to the GetBAInformation results type; a failed
		// invoke leaves resultsHolder untouched.
		if (status == ErrorCode.successCN) {
		    // set the result into the caller holder
		    resultsHolder.value = ((com.mellano.services.cust.InvoicingServicesDomain.BillingArrangementServicesGetBAInformationResults)consumer.getOperationResults()).getBaInfo();		    
                }
		return status;
            } 
    
    /**
     * Same invoke-and-catch pattern, sending document, pay channel, entity, charge selection and
     * pagination selectors, and returning the charge details list on success.
     */
    public ErrorCode getDocumentCharges(DocIdInfo docIdInfo,
            PayChannelIdInfo payChannelIdInfo,
            EntityIdInfo entityIdInfo,
            ChargeSelectionInfo chargeSelectionInfo,
            PaginationInfo paginationInfo,   
            AnyObjectHolder resultsHolder)  {
                                          	 
		
		GetDocumentChargesConsumer consumer = GetDocumentChargesConsumer.createAndInit();
             
		consumer.setDocIdInfo(docIdInfo);
                consumer.setPayChannelIdInfo(payChannelIdInfo);	
                consumer.setEntityIdInfo(entityIdInfo);
                consumer.setChargeSelectionInfo(chargeSelectionInfo);
                // Pagination info is passed through as given; this method makes no further page
                // requests.
                consumer.setPaginationInfo(paginationInfo);
                
		ErrorCode status = ErrorCode.successCN;
		
		try {
                    consumer.invoke();	
                } catch (ExternalSystemUnAvailableException exception) {
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                } catch (ApplicationSecurityException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (OperationException exception) {
                    IlMessage msg = new IlMessage(3009, exception, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    status = ErrorCode.errorCN;
                } catch (Exception exception) {
		    // catch other exceptions
		    IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
		    status = ErrorCode.errorCN;
                }
		// Only after a successful invoke are the results cast to the GetDocumentCharges type and
		// their charge details list stored in the holder.
		if (status == ErrorCode.successCN) {
		    // set the result into the caller holder
		    resultsHolder.value = ((DocumentServicesGetDocumentChargesResults)consumer.getOperationResults()).getChargeAllDetailsListInfo();
		    
                }
		return status;
            }    
}
