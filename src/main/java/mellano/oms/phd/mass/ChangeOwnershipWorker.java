package mellano.oms.phd.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.mass.MassServicesAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.ChangeOwnershipDetails;
import mellano.oms.mass.MassRequestLine;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsInput;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the Worker that handles the Change Ownership mass operation.
 *
 */
public class ChangeOwnershipWorker extends MassWorkerBasePHD
{
	protected MassChangeOwnershipServicesPHD mMassCWServices = null;
	protected ChangeOwnershipDetails mChangeOwnershipDetails;
	protected List<MassRequestLine> listMassRequestLine = null;
    protected List<ApItem> listOfProducts = null;
    protected static final Log _log = LogManagerFactory.get().find(ChangeOwnershipWorker.class);
    /**
     * Executes the Change Ownership mass operation for the products of all request lines.
     * @return the status of the execution.
     * @throws FatalErrorDuringRequestHandlingException
     */
    protected ErrorCode doExecute() throws
			FatalErrorDuringRequestHandlingException, MassRecoverableException, InvalidUsageException
    {
    	ErrorCode status  = ErrorCode.successCN;
    	// The pending-on-pending check runs only when there is at least one product. The
    	// technology is read from the first product only, which must be an ApTechImpl for the cast
    	// to succeed.
    	if(!UtilsImpl.getInstance().isListNullorEmpty(listOfProducts)){
    		// check if there's a pending order
        	try{
        		String technology = ((ApTechImpl)listOfProducts.get(0)).getOfferAttributeValue("Tech");
        		if (!StringUtil.isEmptyOrNull(technology)) {

        			// determine if technology is eligible for pending on pending.
        			boolean isTechnologyEligibleForPendingOnPending = ActivityServicesAffiliate.isTechnologyBlockForPendingOnPendingOrder(technology);

        			// blockPendingOnPendingOrders either returns success or throws. The status
        			// check below only fails if that contract changes.
        			if (isTechnologyEligibleForPendingOnPending) {
        				status = blockPendingOnPendingOrders();
        			}
        		}
        	}catch(InvalidUsageException ex){
        		throw new FatalErrorDuringRequestHandlingException(
        				"Pending Order exists on this customer and installation address." + ex.getMessage());
        	}

        	if (status != ErrorCode.successCN) {
        		throw new FatalErrorDuringRequestHandlingException(
        				"Pending Order exists on this customer and installation address.");
        	}
    	}


        // Ordered versions are handled for every product before any order data is built.
        // listOfProducts is never null after initParameters.
        for (ApItem product:listOfProducts) {
            handleAnyOrderedVersions(product);
           
        }

    	//prepare data for Order
        DataForCreateOrderService dataForCreateOrderService = this.initDataForCreateOrderServiceObject(); 
    	//Products must be simple implemented and not anyhow
    	if(isSimpleOfferOnlyAllowed()) {
            MassServicesAffiliate.ensureSimpleOffer(dataForCreateOrderService);
        }	

        /*Invoke retrieveAllCustomerProductsInSameAddress with Installed Products_PARAM in order to get service ServedAtProduct*/
        RetrieveAllCustomerProductsInSameAddressInput retrieveAllCustomerProductsInSameAddressInput = mMassCWServices.prepareDataForRetrieveAllCustomerProductsInSameAddress(listOfProducts);
        // Products sharing the address are retrieved, then merged back into listOfProducts. This
        // must happen before the validation input is prepared from that list.
        RetrieveAllCustomerProductsInSameAddressOutput retrieveAllCustomerProductsInSameAddressOutput = mMassCWServices.invokeRetrieveAllCustomerProductsInSameAddress(retrieveAllCustomerProductsInSameAddressInput);
        mMassCWServices.postRetrieveAllCustomerProductsInSameAddressService(retrieveAllCustomerProductsInSameAddressOutput, listOfProducts);

        //get relevant product data for getChangeOwnershipResultsAndOrderActions
        //prepare data for getChangeOwnershipResultsAndOrderActions
        GetChangeOwnershipResultsAndOrderActionsInput getChangeOwnershipResultsAndOrderActionsInput = mMassCWServices.prepareDataForCWValidationService(dataForCreateOrderService,listOfProducts);
        //validate Change Ownership
        GetChangeOwnershipResultsAndOrderActionsOutput getChangeOwnershipResultsAndOrderActionsOutput =  mMassCWServices.invokeGetChangeOwnershipResultsAndOrderActions(getChangeOwnershipResultsAndOrderActionsInput);
        com.mellano.cih.common.datatypes.ValidationFeedback valResultsXML = getChangeOwnershipResultsAndOrderActionsOutput.getValidationFeedback();
        // The order input is prepared only after the validation feedback has been handled.
        checkValidationFeedbackAndHandle(valResultsXML);
        
        CreateAndSubmitOrderInput createOrderServiceInput = (CreateAndSubmitOrderInput) mMassServices.prepareDataForCreateOrderService(dataForCreateOrderService);

        mMassServices.invokeCreateAndSubmitOrder(createOrderServiceInput);
        // Reaching here means status is success. Every other value has already thrown.
        return status;
    }

    /**
     * Implementation of the initParameters template method. Extracts all parameters
     * in need for the Change Ownership mass operation.
     */
    protected void initParameters() throws
        FatalErrorDuringRequestHandlingException,
        MassRecoverableException
    {
       mChangeOwnershipDetails = (ChangeOwnershipDetails)massDetails;
       super.initParameters();

       // Created after super.initParameters(), so it is given the mMassServices that base
       // initialization leaves in place.
       mMassCWServices = (MassChangeOwnershipServicesPHD) Factory.create(MassChangeOwnershipServicesPHD.class);
       mMassCWServices.setMassServicesPHD(mMassServices);

       // Get the relevant Products for every request line
       listOfProducts = new ArrayList<ApItem>();
       // One product per request line, in line order. Whatever getRelevantProduct returns, null
       // included, is added.
       for (MassRequestLine massRequestLine : massRequestLines){
           ApItem product = mMassServices.getRelevantProduct(massRequestLine);
           listOfProducts.add(product);
       }
    }

    /**
     * Initializes an instance of DataForCreateOrderServiceImpl
     * with the appropriate data, for further use in the process.
     * @return an instance of DataForCreateOrderServiceImpl filled with
     *         the relevant data for the issuing of an order.
     */
    protected DataForCreateOrderService initDataForCreateOrderServiceObject()
    {
    	// Cast to the implementation because setListOfProducts is called on it. Factory must
    	// return that type for DataForCreateOrderService.
    	DataForCreateOrderServiceImpl dataForCreateOrderService = (DataForCreateOrderServiceImpl)Factory.create(DataForCreateOrderService.class);
		dataForCreateOrderService.setListOfProducts(listOfProducts);
    	//Products must be simple implemented and not anyhow
    	dataForCreateOrderService.setSimpleImplementedProductRequired(true);
    	dataForCreateOrderService.setPcnID(mChangeOwnershipDetails.getTargetPcnIDX1());
    	dataForCreateOrderService.setCustomerID(mChangeOwnershipDetails.getTargetCustomerIDX1());
    	dataForCreateOrderService.setContactID(mChangeOwnershipDetails.getTargetContactIDX1());
    	dataForCreateOrderService.setReason(mChangeOwnershipDetails.getReasonX1());
    	return dataForCreateOrderService;
    }
    
    /**
     * Validates the first product against pending orders for the target customer
     * and fails with the session's message if the validation does not succeed.
     */
    private ErrorCode blockPendingOnPendingOrders() throws InvalidUsageException{
		ErrorCode errorCode = ErrorCode.successCN;

		// Only the first product is validated, against the target customer rather than the current
		// owner.
		errorCode = ActivityServicesAffiliate.callStartOrderValidationForPendingOnPending(listOfProducts.get(0),
				mChangeOwnershipDetails.getTargetCustomerIDX1());
		// On failure, the display message is taken from the session message stack, so the caller
		// sees the validation's own text.
		if (errorCode != ErrorCode.successCN) {
			IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
			throw new InvalidUsageException(
					ActivityServicesAffiliate.getDisplayMessageFromSessionStack(messageStack.getMessages()));
		}
		return errorCode;
	}    
    
}
