// Stand-in for the host platform's UpdateOrderActionAttributes; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.Value;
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

    public ErrorCode checkEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public ErrorCode editEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) (Object) hostBaseItemForRulesVal;
    }

    public Object getCurrentDate(DateHolder arg0) {
        return null;
    }

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    private OmOrder order;

    public <T extends OmOrder> T getOrder() {
        return (T) order;
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private Object orderActionTypeVal;

    public Object getOrderActionTypeVal() {
        return orderActionTypeVal;
    }

    private ApItem productRefVal;

    public ApItem getProductRefVal() {
        return productRefVal;
    }

    public OrderActionRetroactiveTab getRetroactiveTab(boolean arg0) {
        return null;
    }

    private Date sRD;

    public Date getSRD() {
        return sRD;
    }

    private Object assignmentRef;

    public Object getassignmentRef() {
        return assignmentRef;
    }

    public ListSet getm_ReasonCodes() {
        return m_ReasonCodes;
    }

    private OmOrder m_order;

    public <T extends OmOrder> T getm_order() {
        return (T) m_order;
    }

    public String getm_orderActionReasonId() {
        return m_orderActionReasonId;
    }

    public Object getm_orderActionType() {
        return (Object) (Object) hostm_orderActionType;
    }

    public Date getm_serviceRequiredDate() {
        return hostm_serviceRequiredDate;
    }

    private Object orderActionId;

    public Object getorderActionId() throws IllegalValueException {
        return orderActionId;
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }

    private UpdateOrderActionAttributes_getproductRef productRef;

    public UpdateOrderActionAttributes_getproductRef getproductRef() {
        return productRef;
    }

    protected ErrorCode initNegotiableActivity(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    protected ErrorCode initSRD() {
        return null;
    }

    protected ErrorCode initiateAttributes(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    private boolean inRedoMode;

    public boolean isInRedoMode() {
        return inRedoMode;
    }

    private boolean validReason;

    protected boolean isValidReason() {
        return validReason;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode postMapping(Service arg0) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    protected ErrorCode saveOrderActionData() {
        return null;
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

    private Value m_dueDate;

    public void setm_dueDate(Value arg0) {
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
