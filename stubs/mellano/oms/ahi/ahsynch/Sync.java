// Stand-in for the host platform's Sync; derived from this project's calls.
package mellano.oms.ahi.ahsynch;

import java.util.List;
import mellano.ofc.process.Activity;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.SyncStepStatusTP;

public class Sync extends AutomaticActivity implements Activity, SynchronizableSingleInst {
    public Sync() {
    }

    public ErrorCode checkRules() {
        return null;
    }

    public ErrorCode complete(Object arg0) {
        return null;
    }

    public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public String getGUIFormNamesVal() {
        return null;
    }

    public String getOrderIdVal() {
        return null;
    }

    public OmsBpaStepInst getStepInstance(boolean arg0) {
        return null;
    }

    public String getStepInstanceIdVal() {
        return null;
    }

    public SyncGroup getSyncGroup() {
        return null;
    }

    public List getSynchronizedActivities() {
        return null;
    }

    public boolean isInResendMode() {
        return false;
    }

    protected boolean isManuallyCompletionAllowed() {
        return false;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    public void setManualCompletionAllowed(boolean arg0) {
    }
}
