/*
 * Swaps two subscriber numbers by starting one exchange order per number; each order sets its
 * product's MSISDN property to the other number. executeImpl first stores a shared sync key in
 * session storage, then exchangeMsisdnNumbers runs both order starts inside one session
 * transaction and commits only when both succeed. Each start looks up the currently assigned
 * product, rejects a missing product or one that is not the latest version, builds
 * change-configuration details and submits them through the mass services create-and-submit call.
 * Callers set both MSISDNs first and read getReturnCode and the order ID getters after execution.
 */
package mellano.oms.cust.api.services;

import mellano.epi.util.IdGen;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.phd.mass.MassRecoverableException;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;

/**
 * This class starts 2 orders in order to exchange MSISDN between 2 customers.
 */
public class StartMsisdnExchange extends InnerServiceBase {

	/**
	 * The first MSISDN.
	 */
	protected String firstMsisdn;
	
	/**
	 * The second MSISDN
	 */
	protected String secondMsisdn;
	
	/**
	 * The first order ID (maybe null).
	 */
	protected String firstOrderId;
	
	/**
	 * The second order ID (maybe null)
	 */
	protected String secondOrderId;
	
	/**
	 * The service return value
	 */
	protected String returnCode;
	
	/**
	 * The ordering context
	 */
	protected OrderingContext orderingContext;
	
	/**
	 * Values written to returnCode; SUCCESS and INTERNAL_SERVER_ERROR are set in
	 * exchangeMsisdnNumbers, and the other two are set in startOrderForMsisdn.
	 */
	private static final String SUBSCRIBER_NOT_VALID = "SUBSCRIBER_NOT_VALID";
	private static final String PENDING_ORDER_ACTION = "PENDING_ORDER_ACTION";
	private static final String SUCCESS = "SUCCESS";
	private static final String INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
	/**
	 * Action code given to the single configuration item built in obtainConfItemsForChangeMSISDN.
	 */
	private static final String UPDATE = "UP";
	
    @Override
    protected ErrorCode executeImpl() {
    	// Runs before either order starts, so one key is already in session storage for both.
    	generateSharedSyncCriteria();
        ErrorCode result = exchangeMsisdnNumbers();
        return result;
    }

    /**
     * Exchanging MSISDN numbers between 2 customers 
     * @return the result of starting both orders
     */
    protected ErrorCode exchangeMsisdnNumbers() {
    	// returnCode is reset so a value from an earlier run cannot carry over; the finally block
    	// relies on null to tell whether startOrderForMsisdn already set a specific code.
    	ErrorCode result = null;
    	this.returnCode = null;
    	try{
    		IlSession.startTransaction();
    		StringHolder orderId = new StringHolder();
    		orderingContext = createOrderingContext();
    		// The second order is attempted only if the first one started successfully.
    		result = startOrderForMsisdn(firstMsisdn, orderId);
    		if (result == ErrorCode.successCN){
    			// The holder is reused, so the first ID must be read before the second call. A
    			// failed second submit leaves the first ID in the holder, and the error branch
    			// then clears both fields.
    			firstOrderId = (String) orderId.getValue();
        		result = startOrderForMsisdn(secondMsisdn, orderId);
        		secondOrderId = (String) orderId.getValue();
    		}
    	} catch(Exception e){
    		// Any exception, including one from createOrderingContext, counts as failure and ends
    		// with INTERNAL_SERVER_ERROR unless a code was already set.
    		result = ErrorCode.errorCN;
    	} finally {
    		// An error result keeps a SUBSCRIBER_NOT_VALID or PENDING_ORDER_ACTION set while
    		// starting an order; any other error ends with returnCode INTERNAL_SERVER_ERROR.
    		if (result == ErrorCode.errorCN){
    			this.firstOrderId = null;
    			this.secondOrderId = null;
    			if (this.returnCode == null) this.returnCode = INTERNAL_SERVER_ERROR;
    			IlSession.rollback();
    		} else {	    			
    			// Reached only when result is not errorCN, which after both starts succeed means
    			// both order IDs are kept and returnCode becomes SUCCESS.
    			IlSession.endTransaction(true);
    			this.returnCode = SUCCESS;
    		}
    	}
    	return result;
    }
    
    /**
     * Returns errorCN with SUBSCRIBER_NOT_VALID when no assigned product is found, or with
     * PENDING_ORDER_ACTION when the product is not its latest version. A submit failure leaves
     * returnCode unset, so it becomes INTERNAL_SERVER_ERROR later. It uses the orderingContext
     * field, which exchangeMsisdnNumbers sets first.
     */
    protected ErrorCode startOrderForMsisdn(String msisdn, StringHolder orderId){
    	MassServicesImpl massServices = (MassServicesImpl) MassServicesImpl.create();
    	MassHeader massHeader = (MassHeader) Factory.create(MassHeader.class);
    	ChangeConfigurationDetails details = (ChangeConfigurationDetails) Factory.create(ChangeConfigurationDetails.class);
		ApItem apItem = getAssignedProduct(msisdn, massServices);
    	if (apItem == null){
    		this.returnCode = SUBSCRIBER_NOT_VALID;
    		return ErrorCode.errorCN;
    	} else if (!apItem.isLastVersion()){
    		this.returnCode = PENDING_ORDER_ACTION;
    		//may have some different result code holder than returnCode
    		return ErrorCode.errorCN;
    	}
		
    	// Picks the number this order assigns: with firstMsisdn "A" and secondMsisdn "B", the
    	// order for A gets B and the order for B gets A.
    	StringHolder msisdnHolder = new StringHolder(msisdn.equals(firstMsisdn) ? secondMsisdn : firstMsisdn);
		OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangeMSISDN(msisdnHolder, apItem );
		details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		details.setOptionalConfigurationItemX1(optionalConfigurationItem);
		details.setServiceRequiredDateX1(DateTime.getDate());
		// Date format placed on the mass header sent with this order.
		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
		massServices.setMassHeader(massHeader);
		massServices.setMassDetails(details);
		massServices.setOaType(ActionTypeTPImpl.EX.getCode());
		massServices.setOrderingContext(orderingContext);
		ErrorCode result = submitRequestForMsisdnExchange(apItem, details, massServices, orderId);
		return result;
    }
    
    /**
     * The security token and locale come from the current session; the sales channel is fixed to
     * MS and converted to the ordering context's channel type.
     */
    protected OrderingContext createOrderingContext(){
    	IlSession session = IlSession.getSession();
    	OrderingContext ordContext = new OrderingContext();
		ordContext.setSecurityToken(session.getAsmTicket());
		ordContext.setLocale(session.getLocale());
		ordContext.setSalesChannel(CihOmsIntermediateFilter.salesChannelStr2SalesChannelRVT(SalesChannelImplTP.MS.getCode()));
		return ordContext;
    }
    
    /**
     * Returns null when no AP ID matches the subscriber or when the lookup throws
     * MassRecoverableException. Other exceptions propagate to the catch in exchangeMsisdnNumbers.
     */
    protected ApItem getAssignedProduct(String subscriberId, MassServicesImpl massServices) {
        ApItem product = null;
        String apId = null;
        try {
            apId = massServices.findApIDAccordingToServiceID(subscriberId);
            if (apId == null) {
                return null;
            }
        } catch (MassRecoverableException e) {
            return null;
        }
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        product = ApController.getCurrentlyAssignedItem(apId, oStatus);
        return product;
    }

    protected void generateSharedSyncCriteria(){
    	// 255 is only the builder's starting capacity, and it grows past that. The stored value
    	// looks like "A_B_<unique id>", so each run gets a distinct key even for the same pair.
    	final int maxCriteriaLengh = 255;
    	StringBuilder sb = new StringBuilder(maxCriteriaLengh);
    	sb.append(firstMsisdn);
    	sb.append('_');
    	sb.append(secondMsisdn);
    	sb.append('_');
    	sb.append(IdGen.uniqueId());
    	IlSession.getSession().getSessionLocalStorage().put("SHARED_SYNC_CRITERIA", sb.toString());
    }
    
    /**
     * On success orderId receives the process group ID of the created order. Every exception type
     * maps to errorCN and leaves orderId unchanged.
     */
    protected ErrorCode submitRequestForMsisdnExchange(ApItem product, MassDetails details, 
    		MassServicesImpl massServices, StringHolder orderId){
        ErrorCode result = ErrorCode.successCN;
    	DataForCreateOrderServiceImpl dataForCreateOrderService = prepareDataForCreateOrderService(product, details);
		CreateAndSubmitOrderInput serviceInput = null;
		CreateAndSubmitOrderOutput serviceOutput = null;
		try {
			serviceInput = (CreateAndSubmitOrderInput) massServices.prepareDataForCreateOrderService(dataForCreateOrderService);
			serviceOutput = massServices.invokeCreateAndSubmitOrder(serviceInput);
			orderId.setValue(serviceOutput.getProcessGroupID());
		} catch (MassRecoverableException ex) {
			result = ErrorCode.errorCN;
		} catch (FatalErrorDuringRequestHandlingException ex) {
			result = ErrorCode.errorCN;
		} catch (Exception ex) {
			result = ErrorCode.errorCN;
		}
		return result;
    }
    
    /**
     * Links the product and its customer ID, takes the reason from the details and marks a simple
     * implemented product as not required.
     */
    protected DataForCreateOrderServiceImpl prepareDataForCreateOrderService(ApItem product, MassDetails details) { 
		DataForCreateOrderServiceImpl dataForCreateOrderService = (DataForCreateOrderServiceImpl) Factory.create(DataForCreateOrderServiceImpl.class);
		dataForCreateOrderService.setProduct(product);
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setReason(details.getReasonX1());
		
		dataForCreateOrderService.setCustomerID(product.getCustomerIdVal());
		
		return dataForCreateOrderService;
	}
    
    
	/**
	 * Builds one item with one property. apitem must have a main item, because its catalog item ID
	 * is read without a check.
	 */
	protected OptionalConfigurationItem[] obtainConfItemsForChangeMSISDN(
			StringHolder msisdnHolder, ApItem apitem) {
		OptionalConfigurationItem[] optionalConfigurationItem = new OptionalConfigurationItem[1];
		OptionalConfigurationProperty[] optionalConfigurationProperty = new OptionalConfigurationProperty[1];
		optionalConfigurationProperty[0] = new OptionalConfigurationProperty();
		// The update targets the SubProductID element carrying the main item's catalog item ID. It
		// sets that element's MSISDN property to the number held in msisdnHolder.
		String CID = apitem.getMainItem().getCatalogItemIdVal();

		optionalConfigurationProperty[0].setPropertyNameX1("MSISDN");
		optionalConfigurationProperty[0]
				.setPropertyValueX1((String) msisdnHolder.getValue());
		optionalConfigurationProperty[0].setIsDateX1(false);
		optionalConfigurationItem[0] = setOptionalConfigurationItems(
				"SubProductID", UPDATE, CID);
		optionalConfigurationItem[0]
				.setOptionalConfigurationPropertyX1(optionalConfigurationProperty);
		return optionalConfigurationItem;
	}
	
	/**
	 * serviceCaption becomes the SubProductID element's value; the caller passes the main item's
	 * catalog item ID.
	 */
	private OptionalConfigurationItem setOptionalConfigurationItems(
			String type, String action, String serviceCaption) {
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		SubProductIDElement subProductIDElement = new SubProductIDElement();
		subProductIDElement.setTypeX1(type);
		subProductIDElement.setValueX1(serviceCaption);
		optionalConfigurationItem.setActionX1(action);
		optionalConfigurationItem.setSubProductIDElementX1(subProductIDElement);
		return optionalConfigurationItem;
	}
	
	/**
	 * Getting the service return value
	 * @return returnCode
	 */
	public String getReturnCode() {
		return returnCode;
	}

	/**
	 * Setting the first msisdn value.
	 * @param firstMsisdn
	 */
	public void setFirstMsisdn(String firstMsisdn) {
		this.firstMsisdn = firstMsisdn;
	}

	/**
	 * Getting the first order id (maybe null)
	 * @return firstOrderId
	 */
	public String getFirstOrderId() {
		return firstOrderId;
	}

	/**
	 * Setting the second msisdn value.
	 * @param secondMsisdn
	 */
	public void setSecondMsisdn(String secondMsisdn) {
		this.secondMsisdn = secondMsisdn;
	}

	/**
	 * Getting the second order id (maybe null)
	 * @return secondOrderId
	 */
	public String getSecondOrderId() {
		return secondOrderId;
	}
	
	
}
