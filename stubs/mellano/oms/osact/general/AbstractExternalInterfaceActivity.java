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

    public ErrorCode check() {
        return null;
    }

    public void complete(Object arg0) {
    }

    public void createActivityFailedException(Object arg0) {
    }

    public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return (AssignmentStateTP.AssignmentState) (Object) hostAssignmentState;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) (Object) hostBaseItemForRulesVal;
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

    public List getRelevantOAs() {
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

    public Object markAsSemiFinal() {
        return null;
    }

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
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
        return null;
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

    public ErrorCode stopRetryPolicy() {
        return null;
    }

    protected ErrorCode subscribeToAsyncMecanism() {
        return null;
    }

    public void updateOAProvisioningStatus(Object arg0) {
    }

    protected void updateOAProvisioningStatus(ProvisioningStatusTP.ProvisioningStatus arg0) {
    }
}
