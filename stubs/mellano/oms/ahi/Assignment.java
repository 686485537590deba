// Stand-in for the host platform's Assignment; derived from this project's calls.
package mellano.oms.ahi;

import mellano.oms.infra.ErrorCode;

import java.util.Date;
import mellano.ofc.process.ProcessObject;
import mellano.oms.bpaproxy.OmsBpaStep;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssignmentConfigTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrderAction;

public class Assignment {
    private Object hostformId;
    private OmOrderAction processObject;
    private DescTextTP.DescText displayNameVal;
    private Object hostAssignmentState;
    private AssignmentConfigTP.AssignmentConfig assignmentConfigVal;
    private OmsBpaStep step;
    public static Object notification = new mellano.epi.host.Constant("Assignment.notification");
    public static Object ready = new mellano.epi.host.Constant("Assignment.ready");

    public Assignment() {
    }

    /** What it keeps: its id, order or order action, role, team, text and due date. */
    @Override
    public String toString() {
        return "assignment " + getId() + " (order " + orderId + ", order action " + orderActionId + ", role " + roleIdVal + ", team " + teamVal + ", text "
                + mellano.oms.infra.Utils.strCast(actDescriptionVal) + ", due " + (dueDateVal == null ? null : dueDateVal.toInstant()) + ")";
    }

    private Object activityCategoryVal;

    public Object getActivityCategoryVal() {
        return activityCategoryVal;
    }

    public AssignmentConfigTP.AssignmentConfig getAssignmentConfigVal() {
        return assignmentConfigVal;
    }

    public AssignmentStateTP.AssignmentState getAssignmentState() {
        return (AssignmentStateTP.AssignmentState) hostAssignmentState;
    }

    private Object completionStatusVal;

    public Object getCompletionStatusVal() {
        return completionStatusVal;
    }

    public DescTextTP.DescText getDisplayName() {
        return displayNameVal;
    }

    public DescTextTP.DescText getDisplayNameVal() {
        return displayNameVal;
    }

    private String id;

    /** The assignment's id: its step instance's unless given one. */
    public String getId() {
        return id != null ? id : stepInstanceIdVal;
    }

    private Object objName;

    public Object getObjName() {
        return objName;
    }

    private OmOrderAction orderActionVal;

    public OmOrderAction getOrderActionVal() {
        return orderActionVal;
    }

    public ProcessObject getProcessObject() {
        return (ProcessObject) (Object) processObject;
    }

    private Object retryPolicy;

    public Object getRetryPolicy() {
        return retryPolicy;
    }

    public OmsBpaStep getStep() {
        return step;
    }

    public Object getStepImplementationFunction() {
        return stepImplementationFunctionVal;
    }

    private Object stepImplementationFunctionVal;

    public Object getStepImplementationFunctionVal() {
        return stepImplementationFunctionVal;
    }

    public String getStepInstanceId() {
        return stepInstanceIdVal;
    }

    private String stepInstanceIdVal;

    public String getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    public OmsBpaStep getStepVal() {
        return step;
    }

    public String getformId() {
        return (String) hostformId;
    }

    public Object getteam() {
        return teamVal;
    }

    public boolean hasPermissions(IlSession arg0) {
        return false;
    }

    private boolean exception;

    public boolean isException() {
        return exception;
    }

    public void onCreate() {
    }

    private DescTextTP.DescText actDescriptionVal;

    public void setActDescriptionVal(DescTextTP.DescText arg0) {
        actDescriptionVal = arg0;
    }

    private String activityID;

    public void setActivityID(String arg0) {
        activityID = arg0;
    }

    public void setAssignmentConfigVal(AssignmentConfigTP.AssignmentConfig arg0) {
        assignmentConfigVal = arg0;
    }

    public void setAssignmentState(Object arg0) {
        hostAssignmentState = arg0;
    }

    private ConfigurationTP.Configuration configuration;

    public void setConfiguration(ConfigurationTP.Configuration arg0) {
        configuration = arg0;
    }

    public void setDisplayNameVal(DescTextTP.DescText arg0) {
        displayNameVal = arg0;
    }

    private Date dueDateVal;

    public ErrorCode setDueDateVal(Date arg0) {
        dueDateVal = arg0;
        return ErrorCode.successCN;
    }

    private String performerIdVal;

    public ErrorCode setPerformerIdVal(String arg0) {
        performerIdVal = arg0;
        return ErrorCode.successCN;
    }

    public void setProcessObject(OmOrderAction arg0) {
        processObject = arg0;
    }

    private String roleIdVal;

    public ErrorCode setRoleIdVal(String arg0) {
        roleIdVal = arg0;
        return ErrorCode.successCN;
    }

    public void setStep(OmsBpaStep arg0) {
        step = arg0;
    }

    public void setStepImplementationFunction(String arg0) {
        stepImplementationFunctionVal = arg0;
    }

    public void setStepInstanceId(Object arg0) {
        stepInstanceIdVal = (String) arg0;
    }

    private Object taskState;

    public void setTaskState(Object arg0) {
        taskState = arg0;
    }

    private String teamVal;

    public void setTeamVal(String arg0) {
        teamVal = arg0;
    }

    public void setactDescription(DescTextTP.DescText arg0) {
        actDescriptionVal = arg0;
    }

    private Object activityCategory;

    public void setactivityCategory(Object arg0) {
        activityCategory = arg0;
    }

    private Object assignmentConfig;

    public void setassignmentConfig(Object arg0) {
        assignmentConfig = arg0;
    }

    private int assignmentIdx;

    public void setassignmentIdx(int arg0) {
        assignmentIdx = arg0;
    }

    public void setcompletionStatus(Object arg0) {
        completionStatusVal = arg0;
    }

    public void setdisplayName(DescTextTP.DescText arg0) {
        displayNameVal = arg0;
    }

    public void setdueDate(Date arg0) {
        dueDateVal = arg0;
    }

    private Object eventType;

    public void seteventType(Object arg0) {
        eventType = arg0;
    }

    public void setformId(Object arg0) {
        hostformId = arg0;
    }

    private BooleanValTP.BooleanVal isException;

    public void setisException(BooleanValTP.BooleanVal arg0) {
        isException = arg0;
    }

    private Object mainCaseId;

    public void setmainCaseId(Object arg0) {
        mainCaseId = arg0;
    }

    private Object mode;

    public void setmode(Object arg0) {
        mode = arg0;
    }

    private String orderActionId;

    public void setorderActionId(String arg0) {
        orderActionId = arg0;
    }

    private String orderId;

    public void setorderId(String arg0) {
        orderId = arg0;
    }

    private int priority;

    public void setpriority(int arg0) {
        priority = arg0;
    }

    private Object quantityStepInstanceId;

    public void setquantityStepInstanceId(Object arg0) {
        quantityStepInstanceId = arg0;
    }

    private Object stepImplementationFunction;

    public void setstepImplementationFunction(Object arg0) {
        stepImplementationFunction = arg0;
    }

    private String stepInstanceId;

    public void setstepInstanceId(String arg0) {
        stepInstanceId = arg0;
    }

    public void setteam(String arg0) {
        teamVal = arg0;
    }
}
