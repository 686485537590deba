/*
 * Synchronization activity that completes every activity synchronized with it and then completes
 * itself. Order actions are grouped for synchronization by their order id joined to their
 * fulfilment-option dynamic attribute.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.cust.process.ActivityManagerImpl;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

public abstract class HandleTechnicianImpl extends Sync
{

  /**
   * Runs an activity instance.
   */
  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }
  
  
  @Override
  public ErrorCode run (BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
  {
	  ErrorCode status = ErrorCode.successCN;
	  // Completion of this activity is attempted only when every synchronized activity completed.
	  // Otherwise the failing status is returned and the holders stay unset.
	  status = ActivityManagerImpl.getInstanceImpl().completeAllSyncActivities(this);

	  
	  if (status == ErrorCode.successCN) {
		  oCompleteActivity.setValue(true);
		  oCompletionStatus.setValue(ActivityCompletionStatusTP.Success);
		  status = complete(oCompletionStatus.getValue());
	  }
	return status;
    
  }

  /**
   * Indicates the criteria by which the synchronization between
   * the different input objects will be done: the order id and
   * the fulfilment option.
   */
  @Override
  public String calculateCriteria (ProcessObject processObject)
  {
	  String criteria = null;
	  // Any process object that is not an OmOrderActionImpl gets null criteria.
	  if (processObject instanceof OmOrderAction &&
		  processObject instanceof OmOrderActionImpl) {
		  String orderId = ((OmOrderAction)processObject).
		  getorder().getOrderUnitIdVal();
		  
		  OmOrderActionImpl iOrderAction = (OmOrderActionImpl)processObject;
		  String fulfilmentOption = iOrderAction.getDynAtrByName(OmDYNAtrNameTP.
				  FULFILLMENT_OPTION).
				  getDynAtrValAsString();
		  
		  // For example, order id "O1" with fulfilment option "X" gives "O1__X", so order actions
		  // of one order with the same option are synchronized together.
		  criteria = orderId.concat("__" +fulfilmentOption);	
	}
	  
	return criteria;
  }

  
}
