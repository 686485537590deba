// Stand-in for the host platform's NegotiableActivity; derived from this project's calls.
package mellano.oms.ahi;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.CreateNewOrder;
import mellano.oms.osproduct.ApTech;
import mellano.oms.rootset.AlRootSetHolder;

public class NegotiableActivity extends CreateNewOrder implements Activity {
    public NegotiableActivity() {
    }

    public String calculateCriteria(ProcessObject arg0) {
        return null;
    }

    public ErrorCode check() {
        return null;
    }

    public Object getOrder(OmOrderHolder arg0) {
        return null;
    }

    public void getOrderAction(OmOrderActionHolder arg0) {
    }

    public String getOrderActionIdVal() {
        return null;
    }

    public String getOrderIdVal() {
        return null;
    }

    public void getRootSet(AlRootSetHolder arg0) {
    }

    public OmsBpaStepInst getStepInstance(boolean arg0) {
        return null;
    }

    public NegotiableActivity_getSynchronizedActivities getSynchronizedActivities() {
        return null;
    }

    public List getSynchronizedProcessObjects() {
        return null;
    }

    public boolean getisConfirmed() {
        return false;
    }

    public boolean getisToPromptForm() {
        return false;
    }

    public String getlogicalName() {
        return null;
    }

    public String getorderActionId() {
        return null;
    }

    public boolean isConfirmed() {
        return false;
    }

    public static boolean isEligibleForWorkOrder(ApTech arg0) {
        return false;
    }

    public boolean isICS() {
        return false;
    }

    public boolean isInRedoMode() {
        return false;
    }

    public boolean isMarkedAsSynchronized() {
        return false;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return null;
    }

    public void setorderId(String arg0) {
    }
}
