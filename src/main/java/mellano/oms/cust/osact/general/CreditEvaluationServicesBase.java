/*
 * Provides shared credit-evaluation helpers through one lazily created instance. One helper reads
 * the advance recurring-charge month count from an order action's dynamic attribute, and another
 * loads a CreditEvaluationInfo by order id. Every failure is logged or pushed as a session
 * message, and the helpers return a default value rather than throwing.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtr;

public class CreditEvaluationServicesBase {

	/**
	 * Created by the Factory on the first getInstance call.
	 */
	private static CreditEvaluationServicesBase instance = null;
	private static Log _log = LogManagerFactory.get().find(
			CreditEvaluationServicesBase.class);

	private static final String CREDIT_EVALUATION_SERVICES_BASE = "CreditEvaluationServicesBase";

	public static CreditEvaluationServicesBase getInstance() {
		// The first null test is unlocked; createCreditEvaluationServices repeats the test under
		// its lock, so concurrent first callers still create only one instance.
		if (instance == null) {
			createCreditEvaluationServices();
		}
		return instance;
	}

	private static synchronized void createCreditEvaluationServices() {
		if (instance == null) {
			instance = (CreditEvaluationServicesBase) Factory.CreateAnon(
					CreditEvaluationServicesBase.class);
		}
	}
	
	/*
	 * this method returns the value of number of months in advance
	 * that customer needs to pay. 
	 * @param iOrderAction
	 * @return int
	 */
	public int getAdvanceRCMonths(OmOrderAction iOrderAction){
				
		// Starts at "0", so a missing attribute gives 0 months.
		String numRCStr = "0";
		int advanceRCMonths = 0;
		
		OmOrderActionImpl oaimpl = 
			(OmOrderActionImpl) iOrderAction;
		// A null action is logged and yields 0.
		if (oaimpl == null){
			_log.error("CreditEvaluationServicesBase::getAdvanceRCMonths() - iOrderAction is null");
			return advanceRCMonths;
		}
		
		DynOrderingAtr numOfMonthsAtr = 
			oaimpl.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
		
		if (numOfMonthsAtr != null){
			numRCStr = numOfMonthsAtr.getDynAtrValAsString();
		}
	
		if (numRCStr != null){
			try{
				// A value of "3" yields 3; a non-numeric value is logged, pushed as message 3009,
				// and yields 0.
				advanceRCMonths = Integer.parseInt(numRCStr);
			}catch (NumberFormatException e) {
				_log.error("CreditEvaluationServicesBase::getAdvanceRCMonths() - " +
				"value returned from iOrderAction.getDynamicAttributeValue is " + numRCStr);
				
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		
		return advanceRCMonths;
		
	}
	
	public CreditEvaluationInfo getCreditEvaluationInfoObj(String iOrderId){
		CreditEvaluationInfo creditEvaluationInfo = null;
		// An id rejected by Utils.isNullOrEmpty is logged and returns null without a query.
		if (Utils.isNullOrEmpty(iOrderId)){
			_log.error("CreditEvaluationServicesBase::getCreditEvaluationInfoObj() - iOrderId is null or empty");
			return creditEvaluationInfo;
		}
		
        try {
			creditEvaluationInfo = (CreditEvaluationInfo) 
				DataManagerFactory.get().queryByPrimaryKey(
						CreditEvaluationInfo.class, iOrderId );
		} catch (DataManagerException e) {
			// A query failure pushes message 3009 and returns null, the same result as an empty
			// id.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		
		return creditEvaluationInfo;
	}
	
	
    
    /*
     * No deposit is required for any order action.
     */
    public boolean isDespositRequired(String iOrderActionId){
    	// The order action id is not read.
    	return false;
    }
    
	
	
	
}
