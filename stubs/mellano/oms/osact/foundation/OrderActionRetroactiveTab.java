// Stand-in for the host platform's OrderActionRetroactiveTab; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;

public class OrderActionRetroactiveTab {
    public OrderActionRetroactiveTab() {
    }

    private Date executionDate;

    public Date getExecutionDate() {
        return executionDate;
    }

    private UpdateOrderActionAttributes activityObjRef;

    public UpdateOrderActionAttributes getactivityObjRef() {
        return activityObjRef;
    }

    private Getm_orderActionResult m_orderAction;

    public Getm_orderActionResult getm_orderAction() {
        return m_orderAction;
    }

    public void onCreate() {
    }

    private boolean m_isMoveChildOA;

    public void setm_isMoveChildOA(boolean arg0) {
        m_isMoveChildOA = arg0;
    }

    private Object m_parentOA;

    public void setm_parentOA(Object arg0) {
        m_parentOA = arg0;
    }
}
