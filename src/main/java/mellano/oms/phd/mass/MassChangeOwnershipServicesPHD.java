package mellano.oms.phd.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.oms.interfaces.IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs;
import com.mellano.cih.services.oms.interfaces.IOmsServicesRetrieveAllCustomerProductsInSameAddressResults;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsInput;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsOutput;
import com.mellano.svcparams.IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs;
import com.mellano.svcparams.IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the inputs for two OMS services and invokes them through mMassServices:
 * GetChangeOwnershipResultsAndOrderActions and RetrieveAllCustomerProductsInSameAddress.
 * setMassServicesPHD must be called before any method other than the accessors, because every
 * builder, call and post handler dereferences mMassServices.
 */
public class MassChangeOwnershipServicesPHD
{
	/** The name of the GetChangeOwnershipResultsAndOrderActions Service to be invoked. */
	protected static final String GET_CHANGE_OWNERHSIP_RESULTS_AND_OA_SERVICE_NAME = "mellano.oms.cust.cih.services.orderingactivities.GetChangeOwnershipResultsAndOrderActionsServiceImpl";
	/** GetChangeOwnershipResultsAndOrderActions Service results interface. */
	protected static final String GET_CHANGE_OWNERHSIP_RESULTS_AND_OA_RESULTS = "com.mellano.svcparams.IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults";
	
	/** The name of the RetrieveAllCustomerProductsInSameAddress Service to be invoked. */
	protected static final String RETRIEVE_ALL_CUSTOMER_PRODUCTS_SAME_ADDRESS_SERVICE_NAME = "mellano.oms.cust.cih.services.assignedproduct.RetrieveAllCustomerProductsInSameAddressService";
	/** RetrieveAllCustomerProductsInSameAddress Service results interface. */
	protected static final String RETRIEVE_ALL_CUSTOMER_PRODUCTS_SAME_ADDRESS_RESULTS = "com.mellano.cih.services.oms.interfaces.IOmsServicesRetrieveAllCustomerProductsInSameAddressResults";

	/** Mass services PHD reference. */
	protected MassServicesPHD mMassServices = null;
	
	/** Ordering context to be used with the invoked services. */
	protected OrderingContext orderingContext = null;
	
	/** log instance. */
	protected static final Log _log = LogManagerFactory.get().find(MassChangeOwnershipServicesPHD.class);

	/**
	 * @return Mass services PHD reference
	 */
	public MassServicesPHD getMassServicesPHD()
	{
		return mMassServices;
	}

	/**
	 *
	 * setter for ref to MassServicesPHD
	 * @param iMassServicesPHD 
	 *            MassServicesPHD to set
	 */
	public void setMassServicesPHD(MassServicesPHD iMassServicesPHD)
	{
		mMassServices = iMassServicesPHD;
	}

	/**
	 * @return the ordering context
	 */
	public OrderingContext getOrderingContext()
	{
		return orderingContext;
	}

	/**
	 * @param orderingContext the orderingContext to set
	 */
	public void setOrderingContext(OrderingContext orderingContext)
	{
		this.orderingContext = orderingContext;
	}

	/**
	 * preparing the GetChangeOwnershipResultsAndOrderActions service input
	 * @param iData the order data
	 * @param listOfProducts the products of the current mass flow
	 * @return the service input
	 * @throws FatalErrorDuringRequestHandlingException 
	 * @throws MassRecoverableException 
	 */	    
    public GetChangeOwnershipResultsAndOrderActionsInput prepareDataForCWValidationService(DataForCreateOrderService iData, List<ApItem> listOfProducts)
    throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
    	// All products of the flow go under one order action, so the OrderActionData array set
    	// below always holds exactly one element. The customer profile ID is derived from the
    	// customer ID in iData.
    	GetChangeOwnershipResultsAndOrderActionsInput orderInput = new GetChangeOwnershipResultsAndOrderActionsInput();
    	//Set the customer profile id according to the customer ID.
    	String customerID = iData.getCustomerID();
    	CustomerProfileID customerProfileID = mMassServices.createCustomerProfileID(customerID);
        orderInput.setCustomerProfileID(customerProfileID);
        
        //create order action info
        OrderAction orderAction = mMassServices.createOrderActionInfo(iData);
        OrderActionData orderActionData = new OrderActionData();
        orderActionData.setOrderActionInfo(orderAction);
        List<AssignedProductRef> listOfAssignedProductRefs = createListOfAssignedProductRef(listOfProducts);
        // The array is presized and then filled by toArray. An empty product list gives an empty
        // array, not null.
        AssignedProductRef [] arrayOfAssignedProductRefs = new AssignedProductRef[listOfAssignedProductRefs.size()];
        arrayOfAssignedProductRefs = listOfAssignedProductRefs.toArray(arrayOfAssignedProductRefs);
        orderActionData.setAssignedProducts(arrayOfAssignedProductRefs);
        orderInput.setOrderActionData(new OrderActionData[] {orderActionData});
        return orderInput;
    }    
    
    /**
     * Creates an assigned product reference for each non-null product.
     * @param listOfProducts the products of the current mass flow
     * @return list of assigned product references
     * @throws FatalErrorDuringRequestHandlingException 
     * @throws MassRecoverableException 
     */
	public List<AssignedProductRef> createListOfAssignedProductRef(List<ApItem> listOfProducts) throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
    	// A null or empty input yields an empty list, never null. Null entries are skipped, so the
    	// result can be shorter than the input. Order is kept and duplicates are not removed.
    	List<AssignedProductRef> listOfAssignedProductsRef = new ArrayList<AssignedProductRef>();
    	if(!UtilsImpl.getInstance().isListNullorEmpty(listOfProducts)){
    		for (ApItem product : listOfProducts) {
    			if(null != product){
    				AssignedProductRef apRef = new AssignedProductRef();
    				AssignedProductID apID = CihAssignedProductFilter.apItem2AssignedProductID(product);
    				apRef.setAssignedProductID(apID);
    				listOfAssignedProductsRef.add(apRef);
    			}
    		}
    	}
    	return listOfAssignedProductsRef;
    }
	
    /**
     * Call to  oms GetChangeOwnershipResultsAndOrderActions Service.
     * @param serviceInput GetChangeOwnershipResultsAndOrderActions service input
     * @return GetChangeOwnershipResultsAndOrderActions service output
     * @throws FatalErrorDuringRequestHandlingException (BPA)
     * @throws MassRecoverableException in case of an error with restart capabilities.
     */	
    public GetChangeOwnershipResultsAndOrderActionsOutput invokeGetChangeOwnershipResultsAndOrderActions(GetChangeOwnershipResultsAndOrderActionsInput serviceInput)
                           throws FatalErrorDuringRequestHandlingException,
                                                          MassRecoverableException
    {
        IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs operationInput = new IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs();
        operationInput.setGetChangeOwnershipResultsAndOrderActionsInput(serviceInput);

        // The ordering context is created once and then kept on this instance. Both invoke methods
        // reuse it until setOrderingContext replaces it.
        if (orderingContext == null)
        {
        	orderingContext = mMassServices.createOrderingContext();
        }
        
        operationInput.setOrderingContext(orderingContext);
        // Each call gets a fresh ApplicationContext; only the ordering context is shared between
        // calls.
        operationInput.setApplicationContext(new ApplicationContext());

        IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults res = null;

        // The result is cast to the interface named by the second argument. The service-name and
        // results constants must belong together, or the cast fails with ClassCastException.
        res = (IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults) mMassServices.invokeService(
        		                               GET_CHANGE_OWNERHSIP_RESULTS_AND_OA_SERVICE_NAME,
                                             GET_CHANGE_OWNERHSIP_RESULTS_AND_OA_RESULTS,
                                             operationInput);

        GetChangeOwnershipResultsAndOrderActionsOutput serviceOutput = res.getGetChangeOwnershipResultsAndOrderActionsOutput();
        // Validation feedback is handled before the output is returned. Any exception raised there
        // propagates, and the caller never receives the output.
        postGetChangeOwnershipResultsAndOrderActionsService(serviceOutput);
        return serviceOutput;
    }

    /**
     * GetChangeOwnershipResultsAndOrderActions service post handling
     * @param serviceOutput GetChangeOwnershipResultsAndOrderActions service output
     * @throws FatalErrorDuringRequestHandlingException (BPA)
     * @throws MassRecoverableException in case of an error with restart capabilities.
     */
    protected void postGetChangeOwnershipResultsAndOrderActionsService(GetChangeOwnershipResultsAndOrderActionsOutput serviceOutput)
    throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
    	mMassServices.checkValidationFeedbackAndHandle(serviceOutput.getValidationFeedback());
    }
    
    /**
     * Prepares the RetrieveAllCustomerProductsInSameAddress service input.
     * @param listOfProducts the products of the current mass flow
     * @return the service input
     */
    public RetrieveAllCustomerProductsInSameAddressInput prepareDataForRetrieveAllCustomerProductsInSameAddress(List<ApItem> listOfProducts){
    	
    	// listOfProducts and each of its entries must be non-null. Unlike
    	// createListOfAssignedProductRef there is no guard here, and a null throws
    	// NullPointerException.
    	RetrieveAllCustomerProductsInSameAddressInput input = new RetrieveAllCustomerProductsInSameAddressInput();
    	//getting all the products ids from the current mass flow
    	List<String>listOfApIds = new ArrayList<String>();
    	for (ApItem product : listOfProducts) {
    		listOfApIds.add(product.getAPIdVal());
    	}
    	
    	String [] arrayOfApIds = new String[listOfApIds.size()];
    	arrayOfApIds = listOfApIds.toArray(arrayOfApIds);
    	input.setAssignedProductIdListX11(arrayOfApIds);
        return input;
    }
    
    /**
     * Call to  oms RetrieveAllCustomerProductsInSameAddress Service.
     * @param serviceInput RetrieveAllCustomerProductsInSameAddress service input
     * @return RetrieveAllCustomerProductsInSameAddress service output
     * @throws FatalErrorDuringRequestHandlingException (BPA)
     * @throws MassRecoverableException in case of an error with restart capabilities.
     */	
    public RetrieveAllCustomerProductsInSameAddressOutput invokeRetrieveAllCustomerProductsInSameAddress(RetrieveAllCustomerProductsInSameAddressInput serviceInput)
                           throws FatalErrorDuringRequestHandlingException,
                                                          MassRecoverableException
    {
        IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs operationInput = new IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs();
        operationInput.setRetrieveAllCustomerProductsInSameAddressInput(serviceInput);

        if (orderingContext == null)
        {
        	orderingContext = mMassServices.createOrderingContext();
        }
        
        operationInput.setOrderingContext(orderingContext);
        operationInput.setApplicationContext(new ApplicationContext());

        IOmsServicesRetrieveAllCustomerProductsInSameAddressResults res = null;

        res = (IOmsServicesRetrieveAllCustomerProductsInSameAddressResults) mMassServices.invokeService(
        		                               RETRIEVE_ALL_CUSTOMER_PRODUCTS_SAME_ADDRESS_SERVICE_NAME,
                                             RETRIEVE_ALL_CUSTOMER_PRODUCTS_SAME_ADDRESS_RESULTS,
                                             operationInput);

        // Unlike the ownership call, no post handling runs here, and the output is returned as
        // received.
        RetrieveAllCustomerProductsInSameAddressOutput serviceOutput = res.getRetrieveAllCustomerProductsInSameAddressOutput();
        return serviceOutput;
    }
    
    /**
     * RetrieveAllCustomerProductsInSameAddress service post handling
     * @param retrieveAllCustomerProductsInSameAddressOutput RetrieveAllCustomerProductsInSameAddress service output
     * @param listOfProducts - list of all the products in the current mass flow
     */
    protected void postRetrieveAllCustomerProductsInSameAddressService(RetrieveAllCustomerProductsInSameAddressOutput retrieveAllCustomerProductsInSameAddressOutput, List<ApItem> listOfProducts)
    {
    	// Grows the caller's listOfProducts in place. A null or empty ID array leaves it
    	// unchanged. IDs are not checked against products already in the list, so an ID that is
    	// already present is added again.
    	String [] listOfRemainingProducts = retrieveAllCustomerProductsInSameAddressOutput.getAssignedProductIdListX11();
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        if(null != listOfRemainingProducts && listOfRemainingProducts.length > 0){
        	for (String remainingProduct : listOfRemainingProducts) {
        		ApItem product = ApController.getCurrentlyAssignedItem(remainingProduct, oStatus);
        		// A failed lookup is only logged, and the loop continues with the next ID, so one
        		// bad ID does not stop the others.
        		if(oStatus.value != ErrorCode.successCN){
        			_log.error("ChangeOwnershipWorker::handleRetrieveAllCustomerProductsInSameAddressOutput -> Error while trying to creating ApItem " + remainingProduct + "." );
        		}else{
        			listOfProducts.add(product);
        			_log.info("ChangeOwnershipWorker::handleRetrieveAllCustomerProductsInSameAddressOutput -> ApItem " + remainingProduct + " was added successfully in the current mass change ownership flow.");
        		}
			}
        }
    }
}
