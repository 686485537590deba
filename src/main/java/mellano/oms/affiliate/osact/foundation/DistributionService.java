/*
 * Adds up the one-time activation charges of newly added purchased equipment across a list of
 * order actions. It writes the amount, the tax and a line of business into affiliate payment
 * details. The caller sets the order-action list and the payment details before execute, which
 * runs executeImpl.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.ide.reflect.DoubleHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.affiliate.osmediation.PaymentDetailAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrderAction;

import java.util.List;

public class DistributionService extends InnerServiceBase
{
	private static final Log _log = LogManagerFactory.get().find(DistributionService.class);
	
    /**
     * The order actions must be non-null. When payment details are present, the list must also be
     * non-empty, because its first entry supplies the line of business.
     */
    protected  List<OmOrderAction> orderActionList;
	protected  PaymentDetail paymentDetails;    

	public PaymentDetail getPaymentDetails() 
	{
		return paymentDetails;
	}

	public void setPaymentDetails(PaymentDetail paymentDetails) 
	{
		this.paymentDetails = paymentDetails;
	}

	public  List<OmOrderAction> getOrderActionList() 
	{
		return orderActionList;
	}

	public  void setOrderActionList(List<OmOrderAction> orderActionList) 
	{
		this.orderActionList = orderActionList;
	}

	protected ErrorCode executeImpl()
    {
		if(_log.canLogInfo())
            _log.info("==>DistributionService executeImpl ==> Start ==>");
		List<OmOrderAction> oaList = getOrderActionList();
		
		ErrorCode status = ErrorCode.successCN;
		
		// The holders let setEquipmentAndTaxCharges add into running totals that are shared across
		// all order actions and components.
		DoubleHolder equipmentAmount = new DoubleHolder();
		DoubleHolder equipmentTax = new DoubleHolder();
		
		equipmentAmount.value = 0.0;
		equipmentTax.value = 0.0;
		
		boolean isNewInCurrentOrderAction = false;
		for (OmOrderAction oa: oaList) 
		{
			ApItem product = oa.getAPITEM_RELVal();
			// The cast requires each product to be an ApTechImpl. A null product would throw here.
			ApTechImpl eqpAndSimComponent = ((ApTechImpl) product).getComponentByCaption("Equipment_SIM");
			
			if(eqpAndSimComponent!=null)
			{
				List<ApTechImpl> eqpComponent = eqpAndSimComponent.getAllComponents(null);
				EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
				
				// This flag is reset for each Equipment_SIM component but not between its child
				// components. Once one child is a purchase, every later child that is new in the
				// current order action is also totalled.
				boolean sendEquipmentFullAmountToAR = false;
				for (ApTechImpl component : eqpComponent)
				{	
					isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
					
					if (AcquisitionTypeTP.PURCHASE.getCode().equals(equipmentServices.getAtr_AcquisitionType(component))) 
					{
						sendEquipmentFullAmountToAR = true;
					}
					if (isNewInCurrentOrderAction && sendEquipmentFullAmountToAR)
					{
						setEquipmentAndTaxCharges(component, equipmentAmount, equipmentTax);
						
					}
				}
			}
		}
		
		// The cast requires affiliate payment details. With null details, nothing is written and
		// the list is not indexed.
		PaymentDetailAffiliate paymentDetailsAffiliate = (PaymentDetailAffiliate) getPaymentDetails();
    	if(paymentDetailsAffiliate!=null) {
    		paymentDetailsAffiliate.setEQUIPMENT_AMT(equipmentAmount.value);
    		paymentDetailsAffiliate.setEQUIPMENT_TAX(equipmentTax.value);
    		
    		 // The line of business always comes from the first order action. An empty list throws
    		 // IndexOutOfBoundsException here.
    		 OmOrderAction orderActionApproved = oaList.get(0);
             OmOrderActionImpl oaImpl = (OmOrderActionImpl)orderActionApproved;
             paymentDetailsAffiliate.setLINE_OF_BUSINESS(UtilsImpl.getInstance().getLOBForPaymentDetails(oaImpl)); 
    		
    	}
    	if(_log.canLogInfo())
            _log.info("==>DistributionService executeImpl ==> End ==>");

        return status;
    }
	
	/**
	 * Adds a charge only when three conditions hold: the acquisition charge type is "CACTIV", the
	 * charge type is one-time, and the installment sequence is "1". For example, charges with
	 * sequence "1" (amount 100, tax 15) and sequence "2" (amount 100, tax 15) add only 100 and 15
	 * to the totals.
	 */
	protected void setEquipmentAndTaxCharges(ApTechImpl component, DoubleHolder equipmentAmt, DoubleHolder equipmentTax)
	{
		List<ApPricePlanImpl> pricePlans = component.getAllPricePlans(null);

		String chargeCode = null;
		
		for(ApPricePlanImpl pricePlan : pricePlans)
		{
			
			List<ApChargeInfoAffiliate> chargeInfos= pricePlan.getChargeInfos();
			
			for (ApChargeInfoAffiliate charges : chargeInfos)
			{
				// Calling toString on the charge type value throws if that value is null.
				chargeCode = (charges.getChargeTypeVal()).toString();
				
				// only the first installment of a one-time activation acquisition charge is added
				if ("CACTIV".equals(charges.getm_acquisitionChargeType()) && ChargeCodeTypeTP.OneTime.getCode().equals(chargeCode) &&"1".equals(charges.getm_installmentSeqNo()))
				{
					equipmentAmt.value += charges.getm_equipmentChargeAmount();
					equipmentTax.value +=charges.getm_equipmentTaxAmount();
				}
			}
		}

	}
}
