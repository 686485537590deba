/*
 * Automatic activity with no logic of its own: the static run hands the step to the activity
 * manager, and the instance run passes both holders unchanged to AutomaticActivity.run.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

public abstract class PreNegotiationDummyActivity extends AutomaticActivity
{
  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }

  public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
  {
    return super.run(oCompleteActivity, oCompletionStatus);
  }
}
