/*
 * Submits a configuration-change order for the product named by the first request line.
 * initParameters resolves that product through the mass services, and initOATypeAndActivityName
 * can replace the activity name used for rules. doExecute handles ordered versions of the product
 * and runs the customer/address-locked validation when customer, address and offer are all
 * present. On success it builds the order data and calls create-and-submit; a non-success status
 * or any exception from the locked validation ends in FatalErrorDuringRequestHandlingException.
 */
package mellano.oms.phd.mass;

import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.ChangeConfigurationRequestLine;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;

public class ChangeConfigurationWorker extends MassWorkerBasePHD 
{


	protected ChangeConfigurationDetails  mChangeConfigurationDetails;
	protected ChangeConfigurationRequestLine  mChangeConfigurationRequestLine;
	protected ApItem mProduct =  null;

    protected ErrorCode doExecute() throws
            FatalErrorDuringRequestHandlingException, MassRecoverableException
    {   
    	// Works on the product captured in initParameters and runs before the pending-order check.
    	handleAnyOrderedVersions(this.mProduct);
    	
    	ErrorCode status = ErrorCode.successCN;
    	try {
    		// If customer, address or offer is null, the locked validation is skipped, status
    		// stays successCN and the order is still created.
    		if (null != mProduct.getCustomerIdVal() &&
					null != mProduct.getInstallationAddressIdVal() &&
					null != mProduct.getOffer()) {
				status = doValidationsAndExecutionWithCustomerAddressLock(mProduct.getCustomerIdVal(), mProduct.getInstallationAddressIdVal(), mProduct, status);
			}
    	} catch(Exception e){
    		throw new FatalErrorDuringRequestHandlingException(
    				"Pending Order exists on this customer and installation address." + e.getMessage());
    	}

    	if (status == ErrorCode.successCN) {
	    	// prepare data for createOrder
	        DataForCreateOrderService dataForCreateOrderService = initDataForCreateOrderServiceObject();
	    	// prepare createOrder service input
	    	CreateAndSubmitOrderInput createOrderServiceInput = (CreateAndSubmitOrderInput) mMassServices.prepareDataForCreateOrderService(dataForCreateOrderService);
	    	// create order
	    	mMassServices.invokeCreateAndSubmitOrder(createOrderServiceInput);
	        
	        return ErrorCode.successCN;
		}else {
			throw new FatalErrorDuringRequestHandlingException(
				"Pending Order exists on this customer and installation address.");
		}
    }

    protected void initParameters() throws
        FatalErrorDuringRequestHandlingException, MassRecoverableException
    {   
    	// The cast happens before super.initParameters, so massDetails must already hold
    	// ChangeConfigurationDetails when this method starts.
    	mChangeConfigurationDetails = (ChangeConfigurationDetails)massDetails;

        super.initParameters();
        mChangeConfigurationRequestLine =
               (ChangeConfigurationRequestLine)massRequestLines.get(0);
        
        // get the product details before the order is started
        mProduct = mMassServices.getRelevantProduct(mChangeConfigurationRequestLine);
        
   }
    
    protected void initOATypeAndActivityName() throws 
		FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        // If the rules activity name from the details is non-null it overrides the base value; if
        // it is null the base value stays.
        super.initOATypeAndActivityName(); //will set activity anyway
        String tmpActNameForRules = 
                    mChangeConfigurationDetails.getActivityNameforRulesX1();
        if (tmpActNameForRules != null)
        {
            mMassServices.setActivityName(tmpActNameForRules);
        }
    }
   
    protected DataForCreateOrderService initDataForCreateOrderServiceObject()
    {
    	DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
    	dataForCreateOrderService.setProduct(mProduct);
    	dataForCreateOrderService.setLine(mChangeConfigurationRequestLine);
    	// This order does not require a simple implemented product but does require a
    	// compatibility check and a quotation. The PCN is taken from the request line.
    	dataForCreateOrderService.setSimpleImplementedProductRequired(false);
    	dataForCreateOrderService.setCompatibilityCheckRequired(true);
    	dataForCreateOrderService.setPcnID(mChangeConfigurationRequestLine.getPcnIDX1());
    	dataForCreateOrderService.setQuotationRequired(true);
    	
    	return dataForCreateOrderService;
    }

}
