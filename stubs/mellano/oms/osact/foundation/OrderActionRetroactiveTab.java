// Stand-in for the host platform's OrderActionRetroactiveTab; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;

public class OrderActionRetroactiveTab {
    public OrderActionRetroactiveTab() {
    }

    public Date getExecutionDate() {
        return null;
    }

    public UpdateOrderActionAttributes getactivityObjRef() {
        return null;
    }

    public Getm_orderActionResult getm_orderAction() {
        return null;
    }

    public void onCreate() {
    }

    public void setm_isMoveChildOA(boolean arg0) {
    }

    public void setm_parentOA(Object arg0) {
    }
}
