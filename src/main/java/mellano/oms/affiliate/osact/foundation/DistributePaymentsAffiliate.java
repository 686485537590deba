/*
 * Adapts payment distribution for this affiliate in five ways: it adds equipment totals and line
 * of business to the payment details, copies installment counts onto equipment components, flags
 * an active account, saves deposit charges and forces activities to load in like-for-like
 * equipment changes. getPaymentDetails takes the details built by the superclass and hands them,
 * with all order actions in the order, to DistributionService, which fills in the extra fields.
 * loadAdditionalInfoFromActivityOAs writes the Number_of_Installments attribute first, and
 * isActiveAccountValidation then reads it back. The active-account flag is held by the concrete
 * subclass through the abstract accessor pair.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.osact.general.CreditEvaluationServicesAffiliate;
import mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.DistributePaymentsImpl;
import mellano.oms.cust.osact.general.OrderActionConditions;
import mellano.oms.cust.osact.services.BillingChargeDistributionImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.osact.services.BillingChargeDistributionPHD;

import java.util.Iterator;
import java.util.List;

public abstract class DistributePaymentsAffiliate extends DistributePaymentsImpl
{    
    private static final Log _log = LogManagerFactory.get().find(DistributePaymentsAffiliate.class);
    protected DistributionService distributionService;
    private final static String DISTRIBUTE_PAYMENTS_AFFILIATE = "DistributePaymentsAffiliate";

    /**
     * Storage for the active-account flag is left to the subclass; load resets it and
     * isActiveAccountValidation may set it.
     */
    abstract public boolean getmIsActiveAccount();
    abstract public void setmIsActiveAccount(boolean isActiveAccount) ;
    
    @Override
    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {
        // The flag is cleared before delegating, so a true value can only come from validation run
        // after this reset.
        setmIsActiveAccount(false);
        return super.load(ioIsToPromptForm);
    }
    
    @Override
    public PaymentDetail getPaymentDetails(String oaID , String barId)
    {
    	if(_log.canLogInfo())
            _log.info("==>"+DISTRIBUTE_PAYMENTS_AFFILIATE + " getPaymentDetails ==> Start ==>");
    	ErrorCode retCode = ErrorCode.successCN;
    	
    	PaymentDetail paymentDetail = super.getPaymentDetails(oaID, barId);

    	// A new service instance is created on each call, and the field keeps only the latest one.
    	// The order actions and payment details must both be set before execute.
    	distributionService = (DistributionService) Factory.CreateAnon(DistributionService.class);
    	distributionService.setOrderActionList(getAllOrderActionsInOrder());
        distributionService.setPaymentDetails(paymentDetail);
        // execute writes the equipment amount, tax and line of business into the same
        // paymentDetail object, so the object returned below already carries them.
        retCode = distributionService.execute();
        
        if(_log.canLogInfo())
            _log.info("==>"+DISTRIBUTE_PAYMENTS_AFFILIATE + " getPaymentDetails ==> End ==>");
        return paymentDetail;
    }
    @Override
    protected void loadAdditionalInfoFromActivityOAs(List<OmOrderAction> iOa4DistributionList)
    {
        // Both a null list and an empty list end here without calling the superclass.
        if (Utils.isNullOrEmpty(iOa4DistributionList)) 
        {
            return;
        }

        super.loadAdditionalInfoFromActivityOAs(iOa4DistributionList);

        for (OmOrderAction oa : iOa4DistributionList)
        {	
            // The installment count comes from the credit-evaluation conditions for this order
            // unit. An order action with no conditions or an empty count skips the attribute copy
            // but still goes through validation.
            OrderActionConditions orderActionConditions = CreditEvaluationServicesAffiliate.getInstance().getOrderActionConditionsObj(oa.getOrderUnitIdVal(), true);

            if ((orderActionConditions != null) && !Utils.isNullOrEmpty(orderActionConditions.getm_numOfInstallments()))
            {
                ApItem mainItem = oa.getAPITEM_RELVal();
                if (mainItem == null)
                {
                    _log.error("DistributePaymentsAffiliate::loadAdditionalInfoFromActivityOAs() - mainItem is null");
                    // This continue, and the one below, skip isActiveAccountValidation for this
                    // order action as well, not only the attribute copy.
                    continue;
                }

                ApItem equipSIMComponent = ((ApTechImpl) mainItem).getComponentByCaption("Equipment_SIM");
                if (equipSIMComponent == null)
                {
                   	_log.info("DistributePaymentsAffiliate::loadAdditionalInfoFromActivityOAs() - could not find equipment and SIM component for APID " + mainItem.getAPIdVal());
                    continue;
                }
                ApItem equipComponent = ((ApTechImpl) equipSIMComponent).getComponentByCaption("GEN_EQUIPMENT");
                if (equipComponent != null)
                {
                    // This must happen before isActiveAccountValidation below, which reads this
                    // attribute to decide the flag.
                    equipComponent.setAttribute("Number_of_Installments", orderActionConditions.getm_numOfInstallments());
                }
            } 
            // This runs for every order action that reaches this point, whether or not an
            // installment count was copied.
            isActiveAccountValidation((OmOrderActionImpl) oa);
        }
    }
    
    @Override
    protected void saveAdditionalImmediateCharges(OrderActionChargesDistribution oacd)
    {
    	// The cast requires every charges-distribution object passed here to be the affiliate
    	// type, or a ClassCastException results.
    	OrderActionChargesDistributionAffiliate oacdAffiliate=(OrderActionChargesDistributionAffiliate) oacd;
        if (Utils.isNotEmpty(oacdAffiliate.getDepositCharges()))
        {
            for(BillingChargeDistributionImpl depositBcd : oacdAffiliate.getDepositCharges()) 
            {
            	saveChargeAttributes(depositBcd);
            }
        }
    }
    @Override
    protected String getImmediatePaymentBARIDFromDeposit(OrderActionChargesDistribution oacd)
    {
  		// The empty string is returned when oacd is null, when the deposit list is null, or when
  		// the list is empty.
  		String immediatePaymentbarId = "";
  		
  		if(null != oacd)
  		{
  			List<BillingChargeDistributionImpl> depositChargesList = ((OrderActionChargesDistributionAffiliate)oacd).getDepositCharges();
  			if(null != depositChargesList)
  			{
  				// take the first deposit charge that has a charge-to ID
  				for(Iterator iterator1 = depositChargesList.iterator(); iterator1.hasNext(); )
  				{
  					BillingChargeDistributionPHD billingChageDistribution = (BillingChargeDistributionImpl) iterator1.next();
 					// If no deposit has a non-empty charge-to ID, the loop ends holding the last
 					// deposit's value, which may be null or empty.
 					immediatePaymentbarId = billingChageDistribution.getChargeToID();
 					
	  				if(!Utils.isNullOrEmpty(immediatePaymentbarId))
	  				{
	  					break;
	  				}//end if 
  				}//end for 
  			}
  		}
  		else
  		{
  			_log.debug("DistributePaymentsAffiliate.getImmediatePaymentBARIDFromDeposit --> depositChargesList is null");
  		}
  		return immediatePaymentbarId;
  	}//end getImmediatePaymentBARIDFromDeposit()
    
    /**
     * Sets the flag to true only for a prepaid offer sold to a postpaid customer whose
     * GEN_EQUIPMENT component has more than one installment. For example, "3" sets the flag, while
     * "1" or a missing attribute leaves it unchanged. The method never sets the flag back to
     * false.
     */
    protected void isActiveAccountValidation(OmOrderActionImpl oa)
    {
        getOrderActions4Distribution();
        if ((UtilsImpl.getInstance().isPrepaidOffer(oa)) && (UtilsImpl.getInstance().isPostpaidCustomer(oa)))
        {
           
                ApItem mainItem = oa.getAPITEM_RELVal();
                if (mainItem == null)
                {
                    _log.error("DistributePaymentsAffiliate::isActiveAccountValidation() - mainItem is null");
                    return;
                }
                ApItem equipSIMComponent = ((ApTechImpl) mainItem).getComponentByCaption("Equipment_SIM");
                if (equipSIMComponent == null)
                {
                    _log.info("DistributePaymentsAffiliate::isActiveAccountValidation() - could not find equipment and SIM component for APID " + mainItem.getAPIdVal());
                    return;
                }
                ApItem equipComponent = ((ApTechImpl) equipSIMComponent).getComponentByCaption("GEN_EQUIPMENT");
                if (null != equipComponent)
                {
                    if (null == equipComponent.getAttribute("Number_of_Installments"))
                    {
                        return;
                    }
                    String numOfInstallments = equipComponent.getAttribute("Number_of_Installments");
                    // A value that is not an integer makes parseInt throw NumberFormatException.
                    if ((null != numOfInstallments) && (Integer.parseInt(numOfInstallments) > 1))
                    {
                        setmIsActiveAccount(true);
                        return;
                    }
                }
           
        }
    }
    
    /**
     * Returns false when NCD payments have to be loaded for a
     * leasing-to-leasing or purchase-to-purchase equipment change;
     * otherwise defers to the superclass.
     */
    @Override
    protected boolean shouldSkipActivity() {
    	boolean shouldSkipActivity = false;
    	boolean isToLoadNCDForLeasingToLeasingScenario = isToLoadNCDForLeasingToLeasingScenario();
    	
    	if (isToLoadNCDForLeasingToLeasingScenario) {
    		shouldSkipActivity = false;
    	} else {
    		shouldSkipActivity = super.shouldSkipActivity();
    	}
    	return shouldSkipActivity;
    }
    
    /**
     * Returns true at the first order action whose new and removed equipment share an acquisition
     * type, either both leasing or both purchase. Order actions of the PR or PI type are ignored.
     */
    private boolean isToLoadNCDForLeasingToLeasingScenario() {
    	boolean isToForceLoadNCD = false;
    	List<OmOrderAction> oaList = getOrderActions4Distribution();
    	
    	for(OmOrderAction oa : oaList ) {
    		// The cast requires each main item to be an ApTechImpl.
    		ApTechImpl mainItem = (ApTechImpl) oa.getAPITEM_RELVal();
    		String newEquipAcquisitionType = null;
        	String oldEquipAcquisitionType = null;
        	String actionType = oa.getorderTypeName().getCode();
        	
        	if ((ActionTypeTP.PR.getCode()).equals(actionType) ||
        			(ActionTypeTPImpl.PI.getCode()).equals(actionType)) {
        		continue;
        	}
        	
        	List<RuleAuxMethodsInterface> equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents(mainItem);
        	
        	// If several components are new in this order action, the last one's Acquisition_Type
        	// wins.
        	for(RuleAuxMethodsInterface curItem : equipmentComponents) {
				if((null != (RuleAuxMethodsInterfaceImpl) curItem) && 
						((RuleAuxMethodsInterfaceImpl) curItem).isNewItemInOA()) {
					newEquipAcquisitionType = ((RuleAuxMethodsInterfaceImpl) curItem).getAttribute("Acquisition_Type");
				}
			}
        	
        	RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(mainItem);
        	
        	// With no removed equipment, the old type stays null. Both comparisons below then
        	// fail, so the order action does not force loading.
        	if(null != removedEquipment) {
        		 oldEquipAcquisitionType = removedEquipment.getAttribute("Acquisition_Type");
        	}
        	
        	// For example, new "leasing" with old "leasing" gives true, while new "purchase" with
        	// old "leasing" gives false and the loop moves on to the next order action.
        	boolean isLSGToLSG = (AcquisitionTypeTP.LEASING.getCode().equals(newEquipAcquisitionType)
					&& AcquisitionTypeTP.LEASING.getCode().equals(oldEquipAcquisitionType));
        	
        	boolean isPURToPUR = (AcquisitionTypeTP.PURCHASE.getCode().equals(newEquipAcquisitionType)
					&& AcquisitionTypeTP.PURCHASE.getCode().equals(oldEquipAcquisitionType));
        	
        	isToForceLoadNCD =  isLSGToLSG || isPURToPUR;
        	if(isToForceLoadNCD) {
        		
        		if(_log.canLogInfo())
                    _log.info("==>"+DISTRIBUTE_PAYMENTS_AFFILIATE + " isToLoadNCDForLeasingToLeasingScenario==> " 
                                + "isToForceLoadNCD: "+isToForceLoadNCD + " , OA: " + oa.getOrderUnitIdVal() +" , isLSGToLSG: "+ isLSGToLSG + " , isPURToPUR: "+isPURToPUR );
        		return isToForceLoadNCD;
        	}
    	}
    	return isToForceLoadNCD;
    }
    
}//end class
