// Stand-in for the host platform's RequestOrderFulfillment; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.ofc.process.AbstractActivity;
import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.oem.OmOrderAction;

public class RequestOrderFulfillment extends AbstractActivity implements SynchronizableSingleInst {
    private Object hostAssignmentState;
    public ProductsConfigurationDiff productsConfigurationDiff;
    public List<OmOrderAction> relevantOAs;

    public RequestOrderFulfillment() {
    }

    public String calculateCriteria(ProcessObject arg0) {
        return null;
    }

    public String calculateDeliveryGroupCriteria(ProcessObject arg0) {
        return null;
    }

    public void complete(Object arg0) {
    }

    protected List createSubscribeMessages() {
        return null;
    }

    protected void filterProducts() {
    }

    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return (AssignmentStateTP.AssignmentState) (Object) hostAssignmentState;
    }

    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    /** The product of the activity's order action. */
    public void getProduct(ApItemHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getAPITEM_RELVal() : null;
    }

    public List getRelevantOAs() {
        return relevantOAs;
    }

    public Object getStepInstance(boolean arg0) {
        return null;
    }

    private Object stepInstanceIdVal;

    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private RequestOrderFulfillment_getassignmentRef assignmentRef;

    public RequestOrderFulfillment_getassignmentRef getassignmentRef() {
        return assignmentRef;
    }

    protected ErrorCode invokeInterface() {
        return null;
    }

    public ErrorCode markAsSemiFinal() {
        return null;
    }

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    public void setAssignmentState(Object arg0) {
        hostAssignmentState = arg0;
    }

    public void setItemTypesVal(List arg0) {
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return null;
    }

    public void setassociationTypes(List arg0) {
    }

    public void setrulesAllowed(boolean arg0) {
    }

    protected void updateProducts() {
    }

    public static class OADependencyResult {
        private Boolean isNeedWait;

        public Boolean getIsNeedWait() {
            return isNeedWait;
        }
    }
}
