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

    /** The responses the activity waits for: the stand-in's fulfillment system sends none. */
    protected List createSubscribeMessages() {
        return new java.util.ArrayList();
    }

    protected void filterProducts() {
    }

    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return (AssignmentStateTP.AssignmentState) hostAssignmentState;
    }

    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    /** The product of the activity's order action. */
    public void getProduct(ApItemHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getAPITEM_RELVal() : null;
    }

    /** The order actions the request is for: those synchronized with the activity, else its own. */
    public List getRelevantOAs() {
        if (relevantOAs == null) {
            relevantOAs = new java.util.ArrayList<>(getSynchronizedProcessObjects());
            if (relevantOAs.isEmpty() && getOrderAction() != null) relevantOAs.add(getOrderAction());
        }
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

    /** Sends the request to the fulfillment system, which (outside) answers nothing. */
    protected ErrorCode invokeInterface() {
        return ErrorCode.successCN;
    }

    public ErrorCode markAsSemiFinal() {
        return ErrorCode.successCN;
    }

    /**
     * Requests the fulfillment of its order actions: the diff of each one's product (productsConfigurationDiff), the
     * products to send (filterProducts, updateProducts), the request (invokeInterface); it then waits, open, for the
     * responses it subscribed to. A failed request fails the activity; with no relevant product diff nothing is
     * requested and the step completes with Success.
     */
    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        productsConfigurationDiff = new ProductsConfigurationDiff(getRelevantOAs());
        filterProducts();
        updateProducts();
        if (!productsConfigurationDiff.anyRelevant()) {
            arg0.value = true;
            arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
            return ErrorCode.successCN;
        }
        if (invokeInterface() != ErrorCode.successCN) {
            arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Failure;
            return ErrorCode.errorCN;
        }
        createSubscribeMessages();
        return ErrorCode.successCN;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    public void setAssignmentState(Object arg0) {
        hostAssignmentState = arg0;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return ErrorCode.successCN;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return ErrorCode.successCN;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private boolean rulesAllowed;

    public void setrulesAllowed(boolean arg0) {
        rulesAllowed = arg0;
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
