// Stand-in for the host platform's AutomaticActivity; derived from this project's calls.
package mellano.oms.ahi;

import java.util.ArrayList;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osproduct.ApTech;

public class AutomaticActivity extends AbstractActivity implements Activity {
    private ApItem hostproductRef;
    private ApTech hostBaseItemForRulesVal;
    protected static final mellano.epi.log.Log _plog = mellano.epi.log.LogManagerFactory.get().findPerformance(AutomaticActivity.class);

    public AutomaticActivity() {
    }

    public String calculateCriteria(ProcessObject arg0) {
        return null;
    }

    public String calculateCriteria(OmOrderAction arg0) {
        return null;
    }

    /** The host's check of the activity's form: nothing of its own to refuse. */
    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    public void createActivityFailedException(String arg0) {
    }

    public void createException(String arg0, ArrayList arg1) {
    }

    public void deactivateFuturerequests(ApTech arg0, String arg1) {
    }

    private ExecutionMode activityExecutionModeVal;

    public ExecutionMode getActivityExecutionModeVal() {
        return activityExecutionModeVal != null ? activityExecutionModeVal : ExecutionMode.firstTimeCN;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) hostBaseItemForRulesVal;
    }

    private boolean isConfirmedVal;

    public boolean getIsConfirmedVal() {
        return isConfirmedVal;
    }

    /** The order of the activity's order action. */
    public ErrorCode getOrder(OmOrderHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getorder() : null;
        return arg0.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    private String orderActionIdVal;

    /** The id the activity was given, else its order action's id. */
    public String getOrderActionIdVal() {
        if (orderActionIdVal == null && getorderActionRef() != null) return getorderActionRef().getOrderUnitIdVal();
        return orderActionIdVal;
    }

    /** The product of the activity's order action. */
    public ErrorCode getProduct(ApItemHolder arg0) {
        arg0.value = getorderActionRef() != null ? getorderActionRef().getAPITEM_RELVal() : null;
        return arg0.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    public String getorderActionId() {
        return getOrderActionIdVal();
    }

    /** The product the activity works on: the one it was given, else its order action's. */
    public <T extends ApTech> T getproductRef() {
        if (hostproductRef != null || getorderActionRef() == null) return (T) (Object) hostproductRef;
        return getorderActionRef().getAPITEM_RELVal();
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return ErrorCode.successCN;
    }

    private boolean saved;

    /** Saves the activity's work; once a run, so an init that saves itself is not saved again. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        saved = true;
        return ErrorCode.successCN;
    }

    private boolean backPressed;

    public boolean isBackPressed() {
        return backPressed;
    }

    private boolean markedAsSynchronized;

    public boolean isMarkedAsSynchronized() {
        return markedAsSynchronized;
    }

    public ErrorCode markAsSemiFinal() {
        mellano.epi.host.Instances.values(this).put("SemiFinal", Boolean.TRUE);
        return ErrorCode.successCN;
    }

    /** Runs the hooks: init, then save unless init saved; on success the activity completes (Success unless set). */
    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        saved = false;
        ErrorCode status = init(arg0, arg1);
        if (status == ErrorCode.successCN && !saved) status = save(arg1);
        if (status == ErrorCode.successCN) {
            arg0.value = true;
            if (arg1.value == null) arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        }
        return status;
    }

    public ErrorCode runRulesForAutomatic() {
        return ErrorCode.successCN;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
    }

    private Object completionStatus;

    /** The status the activity completes with. */
    public void setCompletionStatus(Object arg0) {
        completionStatus = arg0;
    }

    public void setIsConfirmedVal(Object arg0) {
        isConfirmedVal = (Boolean) arg0;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String arg0) {
        logicalName = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return ErrorCode.successCN;
    }

    /** The synchronized step of that process object (order action id) completes with that status; none of that id: an error. */
    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        for (Object step : mellano.ofc.process.SynchronizationManager.getInstance().getSynchronizedSteps(getStepInstanceId()))
            if (arg0 != null && arg0.equals(((mellano.oms.ahi.ahsynch.SyncStep) step).getProcessObjectIdVal())) {
                mellano.ofc.process.SynchronizationManager.activity((String) ((mellano.oms.ahi.ahsynch.SyncStep) step).getId()).setCompletionStatus(arg1);
                return ErrorCode.successCN;
            }
        return ErrorCode.errorCN;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    public void setorderActionRef(OmOrderAction arg0) {
        mellano.epi.host.Instances.values(this).put("OrderAction", arg0);
    }

    public void setproductRef(ApItem arg0) {
        hostproductRef = arg0;
    }
}
