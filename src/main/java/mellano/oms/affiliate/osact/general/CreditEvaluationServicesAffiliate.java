/*
 * Affiliate credit evaluation helpers built on the shared base service: reading the advance RC
 * months count from an order action's dynamic attribute, loading stored order action conditions by
 * id, and deciding from those conditions whether a deposit is required. isDespositRequired loads
 * its conditions through the singleton from getInstance and accepts only valid ones.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.general.OrderActionConditions;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtr;

public class CreditEvaluationServicesAffiliate extends CreditEvaluationServicesBase
{	
	private static final Log _log = LogManagerFactory.get().find(CreditEvaluationServicesAffiliate.class);
	
	private static final String CREDIT_EVALUATION_SERVICES_AFFILIATE = "CreditEvaluationServicesAffiliate";
	
	// Credit evaluation methods for the affiliate layer.
	
	public static CreditEvaluationServicesAffiliate getInstance(){
		// Casts the base singleton; if the base instance is not of this class, the cast throws
		// ClassCastException.
		return (CreditEvaluationServicesAffiliate)CreditEvaluationServicesBase.getInstance();
	}
	
	// Overrides CreditEvaluationServicesBase::getAdvanceRCMonths()
    @Override
	public int getAdvanceRCMonths(OmOrderAction iOrderAction) 
    {
		// 0 is the result whenever no value is found: a null order action, a class other than
		// OmOrderActionImpl, or no NUM_RC attribute.
		String numRCStr = "0";
		int advanceRCMonths = Integer.parseInt(numRCStr);
		
		OmOrderActionImpl oaimpl = null;
		if (iOrderAction instanceof OmOrderActionImpl){
			oaimpl = (OmOrderActionImpl)iOrderAction;
		}
		
        if (iOrderAction == null) {
            _log.error(CREDIT_EVALUATION_SERVICES_AFFILIATE + "::getAdvanceRCMonths() - iOrderAction is null");
            return advanceRCMonths;
        }
        
        DynOrderingAtr numOfMonthsAtr = null;
        if(oaimpl != null){
        	numOfMonthsAtr = oaimpl.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
        }
        
        if(numOfMonthsAtr != null){
        	numRCStr = numOfMonthsAtr.getDynAtrValAsString();
        }

        // Traced: "3" yields 3; a non-numeric value such as "3x" is logged, message 3009 is
        // pushed, and the default 0 is returned.
        if (numRCStr != null) {
            try {
            	advanceRCMonths = Integer.parseInt(numRCStr);
            } catch (NumberFormatException e) {
                _log.error(CREDIT_EVALUATION_SERVICES_AFFILIATE + "::getAdvanceRCMonths() - value returned from iOrderAction.getDynamicAttributeValue is " + numRCStr);
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
        
        return advanceRCMonths;
	}
    
    public OrderActionConditions getOrderActionConditionsObj(String iOrderActionId, boolean iReturnValidObjOnly) 
    {
    	OrderActionConditions orderActionConditions = null;
    	
        if (Utils.isNullOrEmpty(iOrderActionId)) {
            _log.error(CREDIT_EVALUATION_SERVICES_AFFILIATE + "::getCreditEvaluationInfoObj() - iOrderActionId is null or empty");
            return orderActionConditions;
        }
        
        try {
        	// The id is the primary key; if the query throws, the exception is pushed as message
        	// 3009 and null is returned.
        	orderActionConditions = (OrderActionConditions)DataManagerFactory.get().queryByPrimaryKey(OrderActionConditions.class, iOrderActionId);
        	// With iReturnValidObjOnly set, only an isValid of exactly "0" discards the row; any
        	// other value, null included, counts as valid.
        	if (orderActionConditions != null && iReturnValidObjOnly && "0".equals(orderActionConditions.getm_isValid())) 
            {
            	orderActionConditions = null;
            }
        }
        catch (DataManagerException e) {
        	IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
             
        }             

        return orderActionConditions;
    }
    
    @Override
    public boolean isDespositRequired(String iOrderActionId) {
    	OrderActionConditions orderActionConditions = CreditEvaluationServicesAffiliate.getInstance().getOrderActionConditionsObj(iOrderActionId, true);
    	if(orderActionConditions!=null && orderActionConditions.getm_deposit()!=null)
		{
    		String depositAmount = orderActionConditions.getm_deposit();
    	    // A deposit counts only when positive: "0" or an empty string gives false, "150" gives
    	    // true, and a value Integer.parseInt cannot read, such as "150.00", throws
    	    // NumberFormatException to the caller.
    	    if (!StringUtil.isEmptyOrNull(depositAmount) && (Integer.parseInt(depositAmount) > 0)) {
    	    	return true;
    	    }
    	}
    	return false;
    	    
    }



}
