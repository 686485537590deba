// Stand-in for the host platform's AbstractExternalInterfaceActivity; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.ofc.process.AbstractActivity;
import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ProcessObject;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.osproduct.ApTech;

public class AbstractExternalInterfaceActivity extends AbstractActivity {
    private ApTech hostBaseItemForRulesVal;
    private Object hostAssignmentState;
    public boolean isProductDiffNeeded;
    public boolean isRetryNeeded;

    public AbstractExternalInterfaceActivity() {
    }

    public void activateRetryPolicy() {
    }

    public void addassociationTypes(Object arg0) {
    }

    public void additemTypes(CatalogItemTypeTP.CatalogItemType arg0) {
    }

    public void addrelationRoles(Object arg0) {
    }

    public ErrorCode analizRespond(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public String calculateCriteria(ProcessObject arg0) {
        return null;
    }

    /** The form of the activity has nothing of the host's own to refuse. */
    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    public void complete(Object arg0) {
    }

    public void createActivityFailedException(Object arg0) {
    }

    public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return (AssignmentStateTP.AssignmentState) hostAssignmentState;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) hostBaseItemForRulesVal;
    }

    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }

    /** The product of the activity's order action. */
    public void getProduct(ApItemHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getAPITEM_RELVal() : null;
    }

    private List relevantOAs;

    /** The order actions the request is for: those synchronized with the activity, else its own. */
    public List getRelevantOAs() {
        if (relevantOAs == null) {
            relevantOAs = new java.util.ArrayList<>(getSynchronizedProcessObjects());
            if (relevantOAs.isEmpty() && getOrderAction() != null) relevantOAs.add(getOrderAction());
        }
        return relevantOAs;
    }

    private Object stepInstanceIdVal;

    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private AbstractExternalInterfaceActivity_getassignmentRef assignmentRef;

    public AbstractExternalInterfaceActivity_getassignmentRef getassignmentRef() {
        return assignmentRef;
    }

    private Object baseItemForRules;

    public Object getbaseItemForRules() {
        return baseItemForRules;
    }

    private String itemTypes;

    public String getitemTypes() {
        return itemTypes;
    }

    private Object orderActionId;

    public Object getorderActionId() {
        return orderActionId;
    }

    private String relationRoles;

    public String getrelationRoles() {
        return relationRoles;
    }

    /** The activity stays open after its run, waiting (its step is semi-final): nothing to keep here. */
    public ErrorCode markAsSemiFinal() {
        return ErrorCode.successCN;
    }

    /**
     * The host's run of the request to the outside system, through the activity's hooks: when rules are allowed, their
     * settings (setRulesAttributeHook) and the rules on the base item (runRulesForAutomatic); the request
     * (invokeInterface); then the responses it subscribes to (subscribeToAsyncMecanism), which it waits for, open. A
     * failed request waits for its retry when one is needed (activateRetryPolicy), else fails the activity.
     */
    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        ErrorCode code = ErrorCode.successCN;
        if (isRulesAllowed() && (code = setRulesAttributeHook()) == ErrorCode.successCN) code = runRulesForAutomatic();
        if (code == ErrorCode.successCN) code = invokeInterface();
        if (code == ErrorCode.successCN) code = subscribeToAsyncMecanism();
        if (code != ErrorCode.successCN && isRetryNeeded) activateRetryPolicy();
        else if (code != ErrorCode.successCN) arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Failure;
        return code;
    }

    /** Whether the activity runs the rules: as it was set. */
    public boolean isRulesAllowed() {
        return rulesAllowed;
    }

    /** The request to the outside system: the activity's own. */
    protected ErrorCode invokeInterface() {
        return ErrorCode.successCN;
    }

    /** The catalog's rules of the activity on the base item for the rules and, unless one level only, the items below it (the host's rules engine). */
    public ErrorCode runRulesForAutomatic() {
        if (!(getBaseItemForRulesVal() instanceof mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface)) return ErrorCode.successCN;
        return mellano.oms.apcore.rule_services.rules.RuleServices.activateCompatibilityRulesRecursivelyFilterByGUIFormName(
                (mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface) getBaseItemForRulesVal(), itemTypesVal, relationRolesVal, associationTypes,
                !oneLevelSubTreeVal, new mellano.oms.omsinterface.ProductResult(), mellano.oms.apcore.rule_services.rules.RulesParameters.createRulesParameters(getLogicalName(), null));
    }

    /** The host keeps the form's entries with the activity: nothing of its own fails. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public void setAssignmentState(Object arg0) {
        hostAssignmentState = arg0;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    private String retryPolicyID;

    public void setRetryPolicyID(String arg0) throws DataManagerException {
        retryPolicyID = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return ErrorCode.successCN;
    }

    private Object taskState;

    public void setTaskState(Object arg0) {
        taskState = arg0;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    private boolean rulesAllowed;

    public void setrulesAllowed(boolean arg0) {
        rulesAllowed = arg0;
    }

    /** The host stops the activity's retry policy: nothing of its own fails. */
    public ErrorCode stopRetryPolicy() {
        return ErrorCode.successCN;
    }

    /** The responses the activity waits for: its subscribe messages (createSubscribeMessages), each subscribed. */
    protected ErrorCode subscribeToAsyncMecanism() {
        List messages = createSubscribeMessages();
        if (messages != null)
            for (Object each : messages) mellano.ofc.async.AsyncResponseManager.getInstance().subscribeToAsyncMsgs((mellano.ofc.async.lib.SubscribeInput) each);
        return ErrorCode.successCN;
    }

    /** The subscribe messages: the activity's own. */
    protected List createSubscribeMessages() {
        return null;
    }

    public void updateOAProvisioningStatus(Object arg0) {
    }

    protected void updateOAProvisioningStatus(ProvisioningStatusTP.ProvisioningStatus arg0) {
    }
}
