// Stand-in for the host platform's HoldActivityBase; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;
import java.util.List;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.error.ApplicationException;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class HoldActivityBase implements mellano.ofc.process.Activity {
    private OmOrderAction hostorderActionRef;
    private Object baseItemForRulesVal;

    public HoldActivityBase() {
    }

    private Object completionStatus;

    /** Completes the activity with that status: the host completes its step (the stored assignment of its step instance). */
    public ErrorCode complete(Object arg0) {
        completionStatus = arg0;
        AssignmentHolder task = new AssignmentHolder();
        getAssignment(task);
        if (task.value != null) mellano.epi.host.Steps.complete(task.value, arg0);
        return ErrorCode.successCN;
    }

    public void doImmediateDeactivation(ApItem arg0, OmOrderAction arg1, EncodedStringType.EncodedString arg2) {
    }

    public void endTransaction(boolean arg0) {
    }

    /** The activity's assignment: the stored assignment of its step instance. */
    public void getAssignment(AssignmentHolder arg0) {
        arg0.value = mellano.epi.host.Store.first(mellano.oms.ahi.Assignment.class, getStepInstanceIdVal(), "getStepInstanceIdVal");
    }

    public Object getBaseItemForRulesVal() {
        return baseItemForRulesVal;
    }

    /** The activity's order action (getorderActionRef). */
    public <T extends OmOrderAction> T getOrderAction() {
        return (T) hostorderActionRef;
    }

    private String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    public Object getStepInstance(boolean arg0) {
        return null;
    }

    private Object stepInstanceIdVal;

    /** The activity's step instance: the one it was given, else that of the task the activity manager made it for. */
    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal != null ? stepInstanceIdVal : mellano.epi.host.Instances.values(this).get("StepInstanceId");
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) (Object) hostorderActionRef;
    }

    /** The date until which the activity holds (the project's hook): none unless it says. */
    public ErrorCode calcHoldUntilDate(mellano.oms.epiholders.DateHolder arg0) {
        return ErrorCode.successCN;
    }

    /**
     * Holds the activity while its hold date (calcHoldUntilDate) is ahead: its step's reactivation is registered for that
     * date and the activity is marked semi-final (it stays open); the holder tells whether it holds.
     */
    public ErrorCode handleHoldDate(BooleanHolder arg0) {
        arg0.value = false;
        mellano.oms.epiholders.DateHolder until = new mellano.oms.epiholders.DateHolder();
        if (calcHoldUntilDate(until) != ErrorCode.successCN) return ErrorCode.errorCN;
        if (until.value == null || !new Date().before(until.value)) return ErrorCode.successCN;
        arg0.value = true;
        if (registerToAutoLaunch(until.value) != ErrorCode.successCN) return ErrorCode.errorCN;
        return markAsSemiFinal();
    }

    public boolean isEquipEligibleForReturnInRDoa(ApTech arg0) {
        return false;
    }

    private boolean iCS;

    public boolean isICS() {
        return iCS;
    }

    /** Locks the activity for the session's transaction. */
    public Object lockActivity() {
        return ErrorCode.successCN;
    }

    private boolean semiFinal;

    /** The activity stays open after its run, waiting (its step is semi-final). */
    public ErrorCode markAsSemiFinal() {
        semiFinal = true;
        return ErrorCode.successCN;
    }

    /** Registers the reactivation of the activity's step (REACT) at that date. */
    public ErrorCode registerToAutoLaunch(Date arg0) {
        return mellano.oms.ocs.AutoLaunch.registerRequest(arg0, "REACT", getStepInstanceIdVal()) != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    public ErrorCode resumeAfterHold() throws ApplicationException {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public void setActivityCompletionStatus(Object arg0, OmsBpaStepInst arg1) {
    }

    public void setBaseItemForRulesVal(Object arg0) {
        baseItemForRulesVal = arg0;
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

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public ErrorCode setSyncStepCompletionStatus(String arg0, Object arg1) {
        return null;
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
        hostorderActionRef = arg0;
    }

    public void startTransaction() {
    }
}
