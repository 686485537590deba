/*
 * An automatic activity that does no work and always reports success. Its instance run sets the
 * completion status to Success and marks the activity complete, and save sets Success too. The
 * static find and create methods look up or create instances by primary key through the
 * DataManager.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.NeedsAssignment;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

public abstract class SetProductStatus extends AutomaticActivity implements BusinessObject, NeedsAssignment {
	public static final String atch$DummyAutoAct$PrimaryKey = "ObjName";
	
	public SetProductStatus() {
		
	}   
	
	public static IlEntity find(String pk) {
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(SetProductStatus.class, pk);
	}
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(SetProductStatus.class, pk);
	}
	
	public static void run(StepInst step) 
	{
		ActivityManager.getInstance().runActivity(step);
	}
	
	/**
	 * Completes immediately with Success whatever the order data, so the workflow passes straight
	 * through this step.
	 */
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
		return ErrorCode.successCN;
	}
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		return ErrorCode.successCN;
	}
	public ErrorCode check() {
		return ErrorCode.successCN;
	}
	/**
	 * Only the completion status is set here, since save receives no completion flag holder.
	 */
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return 	ErrorCode.successCN;
	}

}
