// Stand-in for the host platform's UpdateOrderActionAttributes; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.apcore.ApItem;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.ics.Service;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class UpdateOrderActionAttributes {
    private Date hostm_serviceRequiredDate;
    private ActionTypeTP.ActionType hostm_orderActionType;
    private ApTech hostBaseItemForRulesVal;
    private ListSet m_ReasonCodes;
    private String m_orderActionReasonId;

    public UpdateOrderActionAttributes() {
    }

    /** The form's check: the project's checkEntityData (the host's own has nothing to refuse). */
    public ErrorCode check() {
        return checkEntityData(new ActivityCompletionStatusHolder());
    }

    public ErrorCode checkEntityData(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode editEntityData(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) hostBaseItemForRulesVal;
    }

    public Object getCurrentDate(DateHolder arg0) {
        return null;
    }

    /** The customer of the form's order action. */
    public String getCustomerId() {
        return orderAction != null ? orderAction.getCustomerIdVal() : null;
    }

    /** The order of the form's order action (one property with getm_order). */
    public <T extends OmOrder> T getOrder() {
        return orderAction != null ? (T) orderAction.getorder() : null;
    }

    private OmOrderAction orderAction;

    /** The order action the form works on (one property with getorderActionRef). */
    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private Object orderActionTypeVal;

    public Object getOrderActionTypeVal() {
        return orderActionTypeVal;
    }

    /** The product of the form's order action (one property with getproductRef). */
    public ApItem getProductRefVal() {
        return orderAction != null ? orderAction.getAPITEM_RELVal() : null;
    }

    public OrderActionRetroactiveTab getRetroactiveTab(boolean arg0) {
        return null;
    }

    /** The form's service required date (one property with getm_serviceRequiredDate). */
    public Date getSRD() {
        return hostm_serviceRequiredDate;
    }

    private Object assignmentRef;

    public Object getassignmentRef() {
        return assignmentRef;
    }

    public ListSet getm_ReasonCodes() {
        return m_ReasonCodes;
    }

    public <T extends OmOrder> T getm_order() {
        return getOrder();
    }

    public String getm_orderActionReasonId() {
        return m_orderActionReasonId;
    }

    public Object getm_orderActionType() {
        return (Object) hostm_orderActionType;
    }

    public Date getm_serviceRequiredDate() {
        return hostm_serviceRequiredDate;
    }

    /** The id of the form's order action. */
    public Object getorderActionId() throws IllegalValueException {
        return orderAction != null ? orderAction.getOrderUnitIdVal() : null;
    }

    public <T extends OmOrderAction> T getorderActionRef() {
        return getOrderAction();
    }

    public ApItem getproductRef() {
        return getProductRefVal();
    }

    protected ErrorCode initNegotiableActivity(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return ErrorCode.successCN;
    }

    /** The form's service required date: its order action's. */
    protected ErrorCode initSRD() {
        setm_serviceRequiredDate(orderAction.getServiceRequiredDateVal());
        return ErrorCode.successCN;
    }

    /** The form's attributes from its order action: its type and reason. */
    protected ErrorCode initiateAttributes(ActivityCompletionStatusHolder arg0) {
        setm_orderActionType(orderAction.getOrderTypeNameVal());
        setm_orderActionReasonId(orderAction.getReasonIdVal());
        return ErrorCode.successCN;
    }

    private boolean inRedoMode;

    public boolean isInRedoMode() {
        return inRedoMode;
    }

    private boolean validReason;

    protected boolean isValidReason() {
        return validReason;
    }

    /** The host's load: the form is set up (initNegotiableActivity), takes its order action's attributes (initiateAttributes) and service required date (initSRD). */
    public ErrorCode load(BooleanHolder arg0) {
        ErrorCode status = initNegotiableActivity(arg0, new ActivityCompletionStatusHolder());
        if (status == ErrorCode.successCN) status = initiateAttributes(new ActivityCompletionStatusHolder());
        return status == ErrorCode.successCN ? initSRD() : status;
    }

    public ErrorCode postMapping(Service arg0) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    /** The host's save: the form's edits (editEntityData), then its data on the order action (saveOrderActionData): the activity succeeds. */
    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        ErrorCode status = editEntityData(arg0);
        if (status == ErrorCode.successCN) status = saveOrderActionData();
        if (status == ErrorCode.successCN) arg0.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        return status;
    }

    /** The form's reason and service required date written on its order action. */
    protected ErrorCode saveOrderActionData() {
        orderAction.setReasonIdVal(m_orderActionReasonId);
        orderAction.setServiceRequiredDateVal(hostm_serviceRequiredDate);
        return ErrorCode.successCN;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
    }

    private String orderActionReasonId;

    public void setOrderActionReasonId(String arg0) {
        orderActionReasonId = arg0;
    }

    private boolean backAllowed;

    public void setbackAllowed(boolean arg0) {
        backAllowed = arg0;
    }

    public void setm_ReasonCodes(ListSet arg0) {
        m_ReasonCodes = arg0;
    }

    private java.util.Date m_dueDate;

    public void setm_dueDate(java.util.Date arg0) {
        m_dueDate = arg0;
    }

    private String m_extReferenceNum;

    public void setm_extReferenceNum(String arg0) {
        m_extReferenceNum = arg0;
    }

    public void setm_orderActionReasonId(String arg0) {
        m_orderActionReasonId = arg0;
    }

    public void setm_orderActionType(ActionTypeTP.ActionType arg0) {
        hostm_orderActionType = arg0;
    }

    public void setm_serviceRequiredDate(Date arg0) {
        hostm_serviceRequiredDate = arg0;
    }
}
