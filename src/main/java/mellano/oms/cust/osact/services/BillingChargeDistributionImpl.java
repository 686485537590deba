/*
 * Adds an immediate-payment gate on top of the inherited charge validation. validateAndResolve
 * first runs the parent check. Then, only in Embedded working mode and only for agents without the
 * AuthUserImmediatePM special role, it walks every charge info of every related price plan item.
 * For each one, raiseMessage decides whether an unpaid one-time charge or an advance recurring
 * charge blocks the operation. raiseMessage pushes a message onto the session message stack and
 * returns true on error. That turns the overall result false and ends the scan of that item's
 * charges.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeTypeTP;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.osact.services.BillingChargeDistributionPHD;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class BillingChargeDistributionImpl extends BillingChargeDistributionPHD
{
    private static final Log LOG = LogManagerFactory.get().find(BillingChargeDistributionImpl.class);
        
    @Override
    public boolean validateAndResolve(OrderActionChargesDistribution thisOADist,
            List<BillingChargeDistribution> equivalentCharges,
            boolean isGroupLevel) {
        
        boolean returnFlag = false;
        // The parent result gates everything else: when it is false, both the advance months
        // lookup and the charge scan are skipped, so the false result is returned as is.
        returnFlag = super.validateAndResolve(thisOADist, equivalentCharges, isGroupLevel);

        // Outside Embedded mode, or for an agent holding the exempting role, the parent's answer
        // is returned unchanged.
        if(!isImmediatePayCheckRequired())
            return returnFlag;
        
        BillingChargeDistribution iBbcd = this;
        
        // Stays zero when no customer is set, which switches off the recurring-charge branch of
        // raiseMessage.
        int advanceRCMonths = 0;        
        
        if(returnFlag && getCustomer() != null)
        {     
            advanceRCMonths = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(
                thisOADist.getOrderAction());
        }
        
        boolean isPmtDone = false;
        
        ListSet chargeInfoSet = null;
        
        // Read once before the loops, so the same payment state applies to every charge checked.
        isPmtDone = ((BillingChargeDistributionPHD)iBbcd).isImmediatePaymentDone();
        
        if (returnFlag && iBbcd.getRelatedItems() != null) 
        {
            List<?extends ApItem> relatedPPsList = iBbcd.getRelatedItems();
            ApItem priceplanItem = null;
            ApChargeInfoImpl apChargeInfo = null;
            
            StringBuilder logStatement = null;
            
            for (Object priceplanItemObj : relatedPPsList) 
            {  
                priceplanItem = (ApItem) priceplanItemObj;  
                chargeInfoSet = priceplanItem.getChargeInfos();
                if (chargeInfoSet == null)
                    continue;
                for (Object chargeInfo : chargeInfoSet) 
                {
                    apChargeInfo = (ApChargeInfoImpl)chargeInfo;
                    logStatement = new StringBuilder("Desc=");
                    logStatement.append(iBbcd.getDescription()).append(",Total OC = ").append(iBbcd.getTotalOC());
                    logStatement.append(",Total RC = ").append(iBbcd.getTotalRC());
                    logStatement.append(",Actual price = ").append(apChargeInfo.getactualPrice());                    
                    LOG.debug(logStatement.toString());
                    // A self-service sales channel skips every charge of this order action, since
                    // the channel test does not depend on the charge; otherwise only charges with
                    // item status CE are skipped.
                    if ( SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(thisOADist.getOrderAction().getSalesChannelVal()) || apChargeInfo.getItemStatusVal() == APStatusTP.CE) {
                        continue;
                    }
                    if(raiseMessage(apChargeInfo,isPmtDone,advanceRCMonths))
                    {
                        returnFlag = false;
                        // The break leaves only the inner loop: later price plan items are still
                        // scanned and may push further messages, but the result stays false.
                        break;
                    }
                }
            }
        }
        return returnFlag;
    }
    
    /**
     * Raise error message if outstanding immediate payment
     * is required to complete the desired operation and 
     * also compute it's status.
     * @param apChargeInfo
     *                      this is apInfoItem
     * @param isPmtDone
     *                      indicates if payment is done
     * @return
     *         boolean true for error situation
     */
    private boolean raiseMessage(ApChargeInfoImpl apChargeInfo,boolean isPmtDone,int advanceRCMonths)
    {
        boolean returnCode = false; //initialize in case of success
        // The customer is found from the customer id of this distribution's main item. If none is
        // found, message 1000033 is pushed and the charge counts as an error whatever its content.
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(this.getItem().getMainItem().getCustomerIdVal());
        if(customer == null)
        {
            IlMessage msg = new IlMessage(1000033);
            IlSession.getSession().getMessageStack().push(msg);
            returnCode = true;            
        }
        else
        {
            if(customer.isPrepaidAnonymousVal())
            {
                /*Immediate payment check not applicable for prepaid
                 * anonymous accounts.
                 */
                returnCode = false;
            }
            else
            {
                // A one-time charge blocks when it is flagged Y for immediate payment, is not yet
                // paid and has a non-zero actual price. For example, an OC of 25.0 flagged Y with
                // no payment returns true, while the same charge at 0.0 does not.
                if("Y".equals(apChargeInfo.getm_immediatePaymentRequired()) && !isPmtDone && apChargeInfo.getactualPrice().doubleValue() != 0.0 && ChargeTypeTP.OC.getCode().equals(apChargeInfo.getchargeType().getCode()))
                {
                    returnCode = true;
                }
                else if(!isPmtDone && 
                        apChargeInfo.getactualPrice().doubleValue() != 0.0 && ChargeTypeTP.RC.getCode().equals(apChargeInfo.getchargeType().getCode()) 
                        && advanceRCMonths > 0 )
                {
                    // A recurring charge blocks when it is unpaid, has a non-zero price and at
                    // least one advance month is required; the immediate-payment flag is not
                    // consulted for RC.
                    returnCode = true;
                }
                
                // At most one mandatory immediate payment message is pushed per call, and only for
                // a blocking charge.
                if(returnCode)
                {
                    IlMessage msg = new IlMessage(MsgImpl.mandatoryImmediatePaymentCN);
                    IlSession.getSession().getMessageStack().push(msg);                
                }
            }
        }
        return (returnCode);
    } //private boolean raiseMessage
    
    /**
    *
    * This method checks whether immediate payment check is required
    * Depending on working mode and authorizing agent's role
    * This check may be required or not
    * @return boolen
     * 
    */
   
   protected boolean isImmediatePayCheckRequired() {
       boolean isRequired = false;
       
       // Both conditions must hold: the working mode string must equal Embedded, and the current
       // user must lack the AuthUserImmediatePM role.
       isRequired = Ilinitializer.getorderingWorkingMode().equals("Embedded")
                               && !ActivityServicesImpl.isSpecialRole("AuthUserImmediatePM");
       
       return isRequired;
   }
    
} //public class BillingChargeDistributionImpl extends BillingChargeDistributionPHD
