/*
 * Abstract charge record that adds custom fields, declared abstract for a subclass to implement,
 * plus a tax total and a custom rule for the standalone charges list. Failures in the value setter
 * and in the list rule are not thrown: they become message 3009 on the session message stack, and
 * the setter returns errorCN while the rule returns false. The custom rule applies only while the
 * session activity's logical name is "NotifyESB"; otherwise the parent class decides.
 */
package mellano.oms.cust.apbiz;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApDiscountInfo;
import mellano.oms.apbiz.ApTaxInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;

import java.util.Date;
import java.util.Iterator;

public abstract class ApChargeInfoImpl extends ApChargeInfo
{

	public abstract String getm_alternativeDescription();
	public abstract void setm_alternativeDescription(String alternativeDescription);
	/**
	 * Callers must check the returned ErrorCode, since an exception from the abstract setter is
	 * caught here and reported only through the session message stack.
	 */
	public ErrorCode setm_alternativeDescriptionVal(java.lang.String newval)
	{
	  try
	  {
	    this.setm_alternativeDescription(newval);
	    return ErrorCode.successCN;
	  }
	  catch (Exception e)
	  {
	    IlSession session = IlSession.getSession();
	    IlMessage msg = new IlMessage(3009,e,true);
	    session.getMessageStack().push(msg);
	    return ErrorCode.errorCN;
	  }
	  
	}
	
	
	public abstract void setm_immediatePaymentRequired(java.lang.String newval);
    public abstract String getm_immediatePaymentRequired();
    
    public abstract void setm_chargeCode(java.lang.String newval);
    public abstract String getm_chargeCode();
    public abstract void setm_paymentdone(java.lang.String newval);
    public abstract String getm_paymentdone();
    

    public abstract double getm_subsidyAmount();
    public abstract void setm_subsidyAmount(double subsidyAmount);
    
	  public abstract String getm_installmentSeqNo();
	  public abstract void setm_installmentSeqNo(String installmentSeqNo);
	  // Sum of the charge taxes and the taxes of its discounts
	  public double getTaxes()
	  {
	    // Null tax or discount collections are skipped, so a charge with neither returns 0.0.
	    // Example: charge taxes of 2.0 and 1.0 plus one discount with a 0.5 tax give 3.5.
	    double taxTotal = 0.0;
	    if (getAllTaxes() != null)
	    {
	      for (Iterator it = getAllTaxes().iterator(); it.hasNext();)
	      {
	        ApTaxInfo tax = (ApTaxInfo) it.next();
	        taxTotal += tax.getTaxAmountVal();
	      }
	    }
	    if (getDiscountsVal() != null)
	    {
	      for (Iterator it = getDiscountsVal().iterator(); it.hasNext();)
	      {
	        ApDiscountInfo discount = (ApDiscountInfo) it.next();
	        if (discount.getAllTaxes() != null)
	        {
	          for (Iterator ita = discount.getAllTaxes().iterator(); ita.hasNext();)
	          {
	            ApTaxInfo tax = (ApTaxInfo) ita.next();
	            taxTotal += tax.getTaxAmountVal();
	          }
	        }
	      }
	    }
	      
	    return taxTotal;
	  }	
	  
	public abstract java.util.Date getm_periodStartDate();
	public abstract void setm_periodStartDate(java.util.Date periodStartDate);
	
	public abstract java.util.Date getm_periodEndDate();
	public abstract void setm_periodEndDate(java.util.Date periodEndDate);
	/**
	 * split charges downgrade 
	 */
	public abstract void setm_rcForDowngradeBasePlan(java.lang.String newval);
    public abstract String getm_rcForDowngradeBasePlan();
	public abstract void setm_rcForDowngradeDataPackage(java.lang.String newval);
    public abstract String getm_rcForDowngradeDataPackage();
    public abstract void setm_additionalOfferItemId(java.lang.String newval);
    public abstract String getm_additionalOfferItemId();
	public abstract void setm_baseOfferId(java.lang.String newval);
    public abstract String getm_baseOfferId();
	public abstract void setm_baseOfferInstanceId(java.lang.String newval);
    public abstract String getm_baseOfferInstanceId();
	public abstract void setm_baseOfferItemId(java.lang.String newval);
    public abstract String getm_baseOfferItemId();
    
    public abstract void setm_paidFromBalance(String balance);
    public abstract String getm_paidFromBalance();

    @Override
    public boolean isRelevantForStandAloneChargesList()
{
IlSession session = IlSession.getSession();
// Checking the activity for null first, and calling equals on the literal, keeps a missing
// activity or logical name from throwing here.
if ( session.getActivityVal () != null &&"NotifyESB".equals( session.getActivityVal().getLogicalName() ))
{
  try{
	  // A one-time charge qualifies only if all of these hold: item status AC, active state, first
	  // version and writable. Evaluation stops at the first false test.
	  return ((getChargeTypeVal() == ChargeCodeTypeTP.OneTime)
              && ( getItemStatusVal() == APStatusTP.AC )
	      && isAPStateActive()
	      && isFirstVersion()
	      && isWritable());
   }catch(Exception e){
    // An exception from any test excludes the charge rather than aborting the caller.
    IlMessage msg = new IlMessage(3009,e,true);
    session.getMessageStack().push(msg);
    return false;
   }
}
else{
 return super.isRelevantForStandAloneChargesList();		
}	
                    
}
private boolean isAPStateActive()
{
// State OR is enough on its own. Only for other states is the item's order action asked whether it
// is active.
return (getVersionStateVal() == APStateTP.OR || getItemVal ().getOrderAction (). isActive ());
}

}
