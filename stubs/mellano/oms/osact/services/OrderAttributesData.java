// Stand-in for the host platform's OrderAttributesData; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.Date;
import mellano.oms.oem.OmOrderAction;

public class OrderAttributesData {
    public Object getApplicationDate() {
        return null;
    }

    public Date getConnectedDate() {
        return null;
    }

    public Date getConnectionDueDate() {
        return null;
    }

    public Object getCustomerOrderActionId() {
        return null;
    }

    public Date getDisconnectedDate() {
        return null;
    }

    public Date getDisconnectionDueDate() {
        return null;
    }

    public Object getExternalOrderActionId() {
        return null;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return null;
    }

    public Object getReasonID() {
        return null;
    }

    public Object getReasonText() {
        return null;
    }

    public RetroactiveData getRetroactiveData() {
        return null;
    }

    public Object getSalesChanel() {
        return null;
    }
}
