package mellano.oms.cust.mass;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.ReplaceOfferWorker;

import com.mellano.cih.exception.InvalidUsageException;

import java.sql.SQLException;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 *<P>Replace offer worker that validates the target offer before running the standard replace offer execution.
 */
public class ReplaceOfferWorkerImpl extends ReplaceOfferWorker {

	/**
	 * Written by ifReplaceOfferAllowed on every run and read in doExecute to choose the refusal
	 * message. True means the target offer was found incompatible with an existing offer.
	 */
	boolean offerCombinationValidationFlag = false;
	

    /**
     * Method doExecute
     * 
     * This method should be used to validate offerId that is sent in the request.
     * Check if the target offer is incompatible with the customer's existing offers
     * Check if offer is "Hybrid Type" offer
     * 
     * 
     * @exception FatalErrorDuringRequestHandlingException
     * @exception MassRecoverableException
     * @return ErrorCode
     */
    @Override
    protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
    	ErrorCode oErrCode = null;
    	boolean isReplaceOfferAllowed = true;

    	try {
			// Checked lookup failures become unchecked exceptions that carry only the message
			// text.
			isReplaceOfferAllowed = ifReplaceOfferAllowed();
		} catch (InvalidUsageException e) {
			throw new RuntimeException(e.getMessage());
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage());
		}
    	
    	// Only an allowed request reaches the standard replace execution. A refused request always
    	// throws and never returns.
    	if(isReplaceOfferAllowed) {
    		oErrCode = super.doExecute();
    	}
    	else {
    		
    		// The flag separates the incompatibility refusal from the hybrid-plan refusal below.
    		if( offerCombinationValidationFlag) {
    			
    			throw new RuntimeException("INPUT TARGET OFFER IS NOT ELIGIBLE TO BE REPLACED FOR SOURCE OFFER");
    		}
    		else {
    			
    			IlMessage message = new IlMessage(MsgImpl.ReplaceOfferValidationError, mProduct.getServiceIdVal()); 
    			throw new RuntimeException(message.getMsgText());
    		}
    	}
    	
    	return oErrCode;
    }
    
    
    
    /**
     * Method ifReplaceOfferAllowed
     * 
     * This method is used to validate offerId that is sent in the request. Some checks are listed below
     * If the target offer is incompatible with an existing offer
     * 		return false
     * Verify if offer is "Hybrid Type" offer
     * If true
     * 		if service details exist for the product
     * 			return whether replace offer is allowed for the customer
     * 		else
     * 			return true
     * else 
     * 		return true
     * 
     * 
     * @exception InvalidUsageException
     * @exception SQLException
     * @return boolean
     */
    private boolean ifReplaceOfferAllowed() throws InvalidUsageException, SQLException
    {
    
        // offerCombinationCheck validation
        offerCombinationValidationFlag = checkOfferIDCombinationWithUncompatibleOfferID();
        // Incompatibility is checked first. When it is found, the hybrid-plan check is skipped.
        if (offerCombinationValidationFlag) {
            return false;
        }
    	
    	// Looked up by the target offer id from the request. A null result, or an item that is not
    	// an offer, allows the replace.
    	PcCatalogItem sourcePcOffer = PcServicesImpl.getPcItemDefinitionByCid(mReplaceOfferDetails.getEpcTargetOfferIDX1());

    	if(sourcePcOffer != null && sourcePcOffer.getItemTypeVal() == CatalogItemTypeTP.OF) {
    		
    		String planType = sourcePcOffer.getDynBillPropValueByName("Plan Type");
    		    		
    		if(planType.equals(AbsHybridTypeTP.Hybrid.getCode())) {
    			
    			String apId = mReplaceOfferRequestLine.getProductIdentifierX1();
    			String customerId = mProduct.getCustomerIdVal();
    			ApServiceDetailsBO serviceDetailsObj = null;
    			serviceDetailsObj = ApServiceDetailsBO.searchByKey(apId);

    			// If no service details exist for the product identifier, the replace is allowed.
    			if(null != serviceDetailsObj) { 
    				
    				return ActivityServicesImpl.getInst().isReplaceOfferAllowed(serviceDetailsObj, customerId);
    			}
    		}
    	}
    	
    	return true;
    }
    
    
    /**
	 * Checks whether the target offer is incompatible with the customer's existing offers.
     * @return boolean
     * @throws InvalidUsageException
     * @throws SQLException
     */
    private boolean checkOfferIDCombinationWithUncompatibleOfferID() throws InvalidUsageException, SQLException {
    	
        String targetOfferId = mReplaceOfferDetails.getEpcTargetOfferIDX1();
        String customerId = mProduct.getCustomerIdVal();
        List<String> existingAssignedProductOrCurrProdOfferId = null;
        //get existing offer IDs of the customer at the installation address
        existingAssignedProductOrCurrProdOfferId = JdbcBridgePHD.getExistingOfferIdAndStatus(customerId,mProduct.getInstallationAddressIdVal());
        //check if list is null or empty
        if (!Utils.isNullOrEmpty(existingAssignedProductOrCurrProdOfferId)) {
        	//check if targetOfferId is among the offers incompatible with the existing ones
            List<String> uncompatibleOfferIds = JdbcBridgePHD.getUnCompatibleOfferID(existingAssignedProductOrCurrProdOfferId);
			// This is an exact string match against the returned list. When the customer has no
			// existing offers at the address, the second query is not run and the result is false.
			if(uncompatibleOfferIds.contains(targetOfferId))
			{
				return true;
			}
        }        
        return false;
    }
}
