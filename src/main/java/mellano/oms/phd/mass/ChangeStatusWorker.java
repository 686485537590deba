/*
 * Submits a status-change order for the product of the first request line. initParameters maps the
 * details' change-status code to MassChangeStatusData and loads the product. When the reason is
 * "NPDEAC" it also validates the outgoing operator type and stores it on the product.
 * initOATypeAndActivityName takes the order action type from that mapped data. doExecute builds
 * the order data, optionally forces a simple offer, runs the customer/address-locked validation,
 * handles overdue ordered versions and then creates and submits the order.
 */
package mellano.oms.phd.mass;

import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.mass.ChangeStatusRequestLine;
import mellano.oms.pc.DdsDynamicDomain;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;

public class ChangeStatusWorker extends MassWorkerBasePHD 
{


	protected ChangeStatusDetails  mChangeStatusDetails;
	protected ChangeStatusRequestLine mChangeStatusRequestLine;
	protected ApItem mProduct =  null;
    public static final String VALIDATION_ERROR_PENDING_ON_PENDING_UNSUCCESSFUL =
            "Request Validation Error. Pending On Pending scenario verification failed (see logs for more details). Please try again with new request.";
    
    protected MassChangeStatusData mChangeStatusData;
	
    protected ErrorCode doExecute() throws
            FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
    	//prepare data for Order
        DataForCreateOrderService  
            dataForCreateOrderService = initDataForCreateOrderServiceObject();
        // Stays successCN when the product lacks customer, address or offer, because the locked
        // validation is then skipped.
        ErrorCode status  = ErrorCode.successCN;
    	//Products must be simple implemented and not anyhow
    	if(isSimpleOfferOnlyAllowed()){
            // Applied to the data object before the create-order input is prepared from it.
            MassServicesPHD.ensureSimpleOffer(dataForCreateOrderService);
        }	
        
        // Any exception fails the request with the pending-on-pending validation message, keeping
        // the exception as its cause.
        try{
	    	if (null != mProduct.getCustomerIdVal() &&
					null != mProduct.getInstallationAddressIdVal() &&
					null != mProduct.getOffer()) {
				status = doValidationsAndExecutionWithCustomerAddressLock(mProduct.getCustomerIdVal(), mProduct.getInstallationAddressIdVal(), mProduct, status);
			}
        }catch(Exception e){
        	// The message includes the exception's string form after " Cause: ".
        	throw new FatalErrorDuringRequestHandlingException(
        		VALIDATION_ERROR_PENDING_ON_PENDING_UNSUCCESSFUL + " Cause: " + e, e);
        }
        
        // Covers a non-success status returned by the locked validation without any exception
        // being thrown.
        if (status != ErrorCode.successCN) {
			throw new FatalErrorDuringRequestHandlingException(
				"Pending Order exists on this customer and installation address.");
		}
        
        // Runs only after the pending-order checks have passed, so a rejected request never
        // touches ordered versions.
        handleOverdueOrderedVersions(mProduct);
        
    	// prepare createOrder service input
    	CreateAndSubmitOrderInput createOrderServiceInput = (CreateAndSubmitOrderInput) mMassServices.prepareDataForCreateOrderService(dataForCreateOrderService);
    	// create order
    	mMassServices.invokeCreateAndSubmitOrder(createOrderServiceInput);
        
        return status;
    }

    protected void initOATypeAndActivityName() throws 
		FatalErrorDuringRequestHandlingException, MassRecoverableException
    {

		// The base implementation is not called, so only the order action type is set here; a null
		// code fails with "ActionTypeNotConfigured".
		String oaTypeStr = mChangeStatusData.getActionType().getCode();
		if (oaTypeStr == null)
		{
			throw new FatalErrorDuringRequestHandlingException(
				"ActionTypeNotConfigured");
        }
		mMassServices.setOaType(oaTypeStr);
    }
    
    protected void initParameters() throws
            FatalErrorDuringRequestHandlingException, MassRecoverableException
    {   
    	mChangeStatusDetails = (ChangeStatusDetails)massDetails;
    	
    	String changeStatusCode = mChangeStatusDetails.getChangeStatusCodeX1();
    	// The change-status data is looked up from the details' code before the base
    	// initialisation; initOATypeAndActivityName reads it later.
    	mChangeStatusData = MassChangeStatusData.getMassChangeStatusDataByCode(changeStatusCode);
    	
        super.initParameters();
        mChangeStatusRequestLine = (ChangeStatusRequestLine)massRequestLines.get(0);
        mProduct = mMassServices.getRelevantProduct(mChangeStatusRequestLine);
        
        // Out going operator type : POUT_PROVIDER_CAT
        if("NPDEAC".equals(mChangeStatusDetails.getReasonX1())){
			if (null == mChangeStatusRequestLine.getOutgoingOperatorTypeX9() ||
					!DdsDynamicDomain.isValidForDomain("AbsExternalProviderCatList", mChangeStatusRequestLine.getOutgoingOperatorTypeX9())) {
					throw new FatalErrorDuringRequestHandlingException("Attribute "
				+ "outgoingOperatorType is missing or value is null or invalid. Value: "
				+ (null != mChangeStatusRequestLine.getOutgoingOperatorTypeX9() ? mChangeStatusRequestLine.getOutgoingOperatorTypeX9() : "null."));
			}
			// Stored as the POUT_PROVIDER_CAT attribute on mProduct, which is later handed to the
			// create-order data.
			mProduct.addItemAttribute("POUT_PROVIDER_CAT", mChangeStatusRequestLine.getOutgoingOperatorTypeX9());
		}
        
    }
    
	/*
     * (non-Javadoc)
     * 
     * @see mellano.oms.phd.mass.MassWorkerBasePHD#determinRequiredActionForOverdueOrderedVersions()
     */
    protected OrderedVersionsAction determinRequiredActionForOverdueOrderedVersions()
    {
    	// Fixed policy that reads no input: overdue versions map to Ignore, high priority to
    	// Reschedule and low priority to Ignore.
    	return OrderedVersionsAction.Ignore;
    }

	protected OrderedVersionsAction determinHighPriorityAction()
	{
		return OrderedVersionsAction.Reschedule;
	}

	protected OrderedVersionsAction determinLowPriorityAction()
	{
		return OrderedVersionsAction.Ignore;
	}	

	protected DataForCreateOrderService initDataForCreateOrderServiceObject() {
		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
		dataForCreateOrderService.setProduct(mProduct);
		dataForCreateOrderService.setLine(mChangeStatusRequestLine);
		// Requires a simple implemented product and takes its reason from the details; unlike the
		// configuration change, no PCN is set.
		dataForCreateOrderService.setSimpleImplementedProductRequired(true);
		dataForCreateOrderService.setReason(mChangeStatusDetails.getReasonX1());
		return dataForCreateOrderService;
	}

}
