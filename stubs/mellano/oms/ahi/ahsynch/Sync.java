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

    /** Completes the activity with that status. */
    public ErrorCode complete(Object arg0) {
        setCompletionStatus(arg0);
        return ErrorCode.successCN;
    }

    public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    private String gUIFormNamesVal;

    public String getGUIFormNamesVal() {
        return gUIFormNamesVal;
    }

    private String orderIdVal;

    public String getOrderIdVal() {
        return orderIdVal;
    }

    public OmsBpaStepInst getStepInstance(boolean arg0) {
        return null;
    }

    private String stepInstanceIdVal;

    public String getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private SyncGroup syncGroup;

    public SyncGroup getSyncGroup() {
        return syncGroup;
    }

    private List synchronizedActivities;

    public List getSynchronizedActivities() {
        return synchronizedActivities;
    }

    private boolean inResendMode;

    public boolean isInResendMode() {
        return inResendMode;
    }

    private boolean manuallyCompletionAllowed;

    protected boolean isManuallyCompletionAllowed() {
        return manuallyCompletionAllowed;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    private boolean manualCompletionAllowed;

    public void setManualCompletionAllowed(boolean arg0) {
        manualCompletionAllowed = arg0;
    }
}
