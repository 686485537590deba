/*
 * Takes credit-check data and an upgrade-equipment flag from the request during input mapping,
 * then passes both to the replace-offer manager just before the base execution runs. inputMapping
 * must run before executeImpl because the two fields are only filled there. When there is no
 * customer, or the customer is prepaid anonymous, creditCheckInfoSimple stays null and null is
 * handed to the manager.
 */
package mellano.oms.cust.cih.services.replaceoffer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.services.replaceoffer.ApplyReplaceOfferAndGetCurrentStepService;
import mellano.oms.cust.npc.ReplaceOfferManagerImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CreditCheckInfoSimple;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;

public class ApplyReplaceOfferAndGetCurrentStepServiceImpl extends ApplyReplaceOfferAndGetCurrentStepService
{

    private CreditCheckInfo creditCheckInfo;
    /**
     * Set only in inputMapping for a known, non-prepaid-anonymous customer; otherwise it remains
     * null.
     */
    private CreditCheckInfoSimple creditCheckInfoSimple;
    private boolean isUpgradeEquipment = false;
/**
     * <code>LOG_CN</code> holds a reference to the ApplyReplaceOfferAndGetCurrentStepServiceImpl logger.
     */
    protected static final Log  LOG_CN = LogManagerFactory.get().find(ApplyReplaceOfferAndGetCurrentStepServiceImpl.class);

 
    @Override
    protected void inputMapping() throws CihBaseException {
    	// The base mapping is called before replaceOfferManager and the input are read below.
    	super.inputMapping();
    	// Credit check data is only mapped for customers that are not prepaid anonymous
    	MlCustomerPHDImpl mCustomer = (MlCustomerPHDImpl) replaceOfferManager.getMlCustomer();
		if (null != mCustomer && !mCustomer.isPrepaidAnonymousVal()) {
	    	CheckCustomerCreditContractOutputForSDO creditData = applyReplaceOfferAndGetCurrentStepInput.getCheckCustomerCreditX9();
	    	String externalOrderId = creditData.getExternalOrderIdX9();
	    	String customerApproverd = applyReplaceOfferAndGetCurrentStepInput.getCustomerApprovalX9();
	    	creditCheckInfoSimple = (CreditCheckInfoSimple)Factory.CreateAnon(CreditCheckInfoSimple.class);
	    	// DataMapper fills the new object first, so the order id and approval set just after
	    	// take precedence over anything the mapper wrote to those fields.
	    	DataMapper.map(IlSession.getSession(), creditData, creditCheckInfoSimple);
	    	creditCheckInfoSimple.setOrderId(externalOrderId);
	    	creditCheckInfoSimple.setCustomerApproval(customerApproverd);
		}
		// Read for every customer, including prepaid anonymous ones.
		isUpgradeEquipment = applyReplaceOfferAndGetCurrentStepInput.isUpgradeEquipmentX9();
    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
		// The cast throws ClassCastException if the manager is not a ReplaceOfferManagerImpl.
		ReplaceOfferManagerImpl replaceOfferManagerImpl = (ReplaceOfferManagerImpl)this.replaceOfferManager;
		replaceOfferManagerImpl.setCreditCheckInfoSimple(creditCheckInfoSimple);
		
		replaceOfferManagerImpl.setUpgradeEquip(isUpgradeEquipment);
    	// Both values are set before the base execution so that it sees them.
    	return super.executeImpl();
    }
}
