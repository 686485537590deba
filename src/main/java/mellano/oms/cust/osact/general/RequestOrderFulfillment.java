/*
 * Automatic activity whose lifecycle methods do no work: run reports the activity complete with
 * Success, save reports Success, and load and check return success. Static helpers find and create
 * its entities through the data manager, and run(StepInst) passes a step to the ActivityManager.
 */
package mellano.oms.cust.osact.general;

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

public abstract class RequestOrderFulfillment extends AutomaticActivity implements BusinessObject, NeedsAssignment {
    /**
     * Names the primary-key attribute, matching the single key that find passes to
     * findByPrimaryKey.
     */
    public final static String atch$DummyAutoAct$PrimaryKey = "ObjName";

    public static IlEntity find(String i_ObjName){
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(RequestOrderFulfillment.class,i_ObjName);
    }

    public static IlEntity create(String i_English) throws DataManagerException{
        return (IlEntity)DataManagerFactory.get().create(RequestOrderFulfillment.class,i_English);
    }

    public static void run(final StepInst i_Step){
        ActivityManager.getInstance().runActivity(i_Step );
    }

    public ErrorCode run(BooleanHolder oCompleteActivity
            ,ActivityCompletionStatusHolder oCompletionStatus
    )
    {
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        // Marks the activity complete within this single call.
        oCompleteActivity.value = true;
        return ErrorCode.successCN;
    }

    public ErrorCode load(BooleanHolder io_MustPrompt){
        return ErrorCode.successCN;
    }

    public ErrorCode check(){
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus){
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        return ErrorCode.successCN;
    }
}
