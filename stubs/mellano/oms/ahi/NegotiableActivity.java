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
        return ErrorCode.successCN;
    }

    /** The order of the activity's order action. */
    public Object getOrder(OmOrderHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getorder() : null;
        return arg0.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    public void getOrderAction(OmOrderActionHolder arg0) {
    }

    /** The id the activity was given, else its order action's id. */
    public String getOrderActionIdVal() {
        if (orderActionId == null && getorderActionRef() != null) return getorderActionRef().getOrderUnitIdVal();
        return orderActionId;
    }

    private String orderIdVal;

    /** The order id the activity was given, else the id of its order action's order. */
    public String getOrderIdVal() {
        return orderIdVal != null ? orderIdVal : getorderId();
    }

    public void getRootSet(AlRootSetHolder arg0) {
    }

    public OmsBpaStepInst getStepInstance(boolean arg0) {
        return null;
    }

    private NegotiableActivity_getSynchronizedActivities synchronizedActivities;

    /** The activities synchronized with this one: those it was given, else none. */
    public NegotiableActivity_getSynchronizedActivities getSynchronizedActivities() {
        if (synchronizedActivities == null) synchronizedActivities = new NegotiableActivity_getSynchronizedActivities();
        return synchronizedActivities;
    }

    private List synchronizedProcessObjects;

    /** The process objects the form was given, else those of the steps synchronized with its step, else its order action's. */
    public List getSynchronizedProcessObjects() {
        if (synchronizedProcessObjects != null) return synchronizedProcessObjects;
        List objects = super.getSynchronizedProcessObjects();
        if (objects.isEmpty() && getorderActionRef() != null) objects.add(getorderActionRef());
        return objects;
    }

    private boolean isConfirmed;

    public boolean getisConfirmed() {
        return isConfirmed;
    }

    private boolean isToPromptForm;

    public boolean getisToPromptForm() {
        return isToPromptForm;
    }

    private String logicalName;

    public String getlogicalName() {
        return logicalName;
    }

    private String orderActionId;

    public String getorderActionId() {
        return getOrderActionIdVal();
    }

    protected boolean confirmed;

    public boolean isConfirmed() {
        return confirmed;
    }

    public static boolean isEligibleForWorkOrder(ApTech arg0) {
        return false;
    }

    private boolean iCS;

    public boolean isICS() {
        return iCS;
    }

    private boolean inRedoMode;

    public boolean isInRedoMode() {
        return inRedoMode;
    }

    private boolean markedAsSynchronized;

    public boolean isMarkedAsSynchronized() {
        return markedAsSynchronized;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    /** The step of the form's own order action (its synchronized process object when given none) is the form's own; no other is known. */
    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return arg0 != null && getorderActionRef() != null && arg0.equals(getorderActionRef().getOrderUnitIdVal()) ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    private String orderId;

    /** The order id it was given, else its order action's order id. */
    public String getorderId() {
        return orderId != null ? orderId : super.getorderId();
    }

    public void setorderId(String arg0) {
        orderId = arg0;
    }
}
