/*
 * Automatic activity that runs credit handling for its order action through
 * HandleCreditActivityHelper. It completes itself with Success only when the helper returns
 * success; otherwise it stays open and returns the helper's error. calculateCriteria builds a
 * routing key from the order action id and adds a DTHnTFI suffix when the helper says credit
 * handling applies. Stored instances are found and created through the data manager by an ObjName
 * key.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;

import com.mellano.cih.services.orderingactivities.lib.HandleCreditActivitySDO;

public abstract class HandleCreditActivity extends AutomaticActivity
{
	/**
	 * Names the attribute used as the primary key for find and create.
	 */
	public final static String	atch$HandleCreditActivity$PrimaryKey = "ObjName";
	private final static Log log = LogManagerFactory.get().find(HandleCreditActivity.class);

	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(HandleCreditActivity.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity) DataManagerFactory.get().create(HandleCreditActivity.class, pk);
	}


    /**
     * Static entry point that hands the step to the activity manager, which runs the activity.
     */
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode statusCode = runForDTHnTFI(oCompleteActivity, oCompletionStatus);
		return statusCode;
	}

	/**
	 * On failure, oCompleteActivity and oCompletionStatus are left as the caller set them, so the
	 * activity does not complete.
	 */
	protected ErrorCode runForDTHnTFI(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {

		ErrorCode statusCode = ErrorCode.successCN;
		OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getorderActionRef();

		statusCode = HandleCreditActivityHelper.getInstance().handleCredit(omOrderActionImpl);

		if(statusCode==ErrorCode.successCN){
			handleCompleteActivity(oCompleteActivity,oCompletionStatus);		 
		}
		return statusCode;
	}

	protected void handleCompleteActivity(
			BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {

		oCompleteActivity.value = true;
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
	}

	public Class getSdoClass()
	{
		return null;
	}

    public Class getSharedSdoClass() {
		return HandleCreditActivitySDO.class;
	}

	/**
	 * Asks for the form to be prompted and always succeeds.
	 */
	public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
		ioIsToPromptForm.value = true;
		return ErrorCode.successCN;
	}

	@Override
	public ErrorCode check()
	{
		ErrorCode status=ErrorCode.successCN;
		status = super.check();
		return status;
	}

	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{
		ErrorCode retValue = ErrorCode.successCN;
		// The completion status is set to Success whatever code the superclass save returns.
		retValue = super.save(oCompletionStatus);
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return retValue;
	}


    @Override
    public String calculateCriteria(ProcessObject processObject) {
		
		String criteria = null;	   
	    OmOrderActionImpl iOrderAction =(OmOrderActionImpl)processObject;
	    String orderActionId = iOrderAction.getOrderUnitIdVal();
	   
	    boolean isToCallHandleCredit = HandleCreditActivityHelper.getInstance().isToCallHandleCredit(iOrderAction);
	    
		if(isToCallHandleCredit){
			
			// For order action OA1 this gives "OA1__DTHnTFI"; without credit handling the key is
			// just "OA1".
			criteria = orderActionId+"__"+"DTHnTFI";
			
		}else{
			criteria = orderActionId ;
		}		
		return criteria ;
	}
	
	
}
