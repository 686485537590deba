// Stand-in for the host platform's OrderAttributesData; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.Date;
import mellano.oms.oem.OmOrderAction;

public class OrderAttributesData {
    private Object applicationDate;

    public Object getApplicationDate() {
        return applicationDate;
    }

    private Date connectedDate;

    public Date getConnectedDate() {
        return connectedDate;
    }

    private Date connectionDueDate;

    public Date getConnectionDueDate() {
        return connectionDueDate;
    }

    private Object customerOrderActionId;

    public Object getCustomerOrderActionId() {
        return customerOrderActionId;
    }

    private Date disconnectedDate;

    public Date getDisconnectedDate() {
        return disconnectedDate;
    }

    private Date disconnectionDueDate;

    public Date getDisconnectionDueDate() {
        return disconnectionDueDate;
    }

    private Object externalOrderActionId;

    public Object getExternalOrderActionId() {
        return externalOrderActionId;
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    private Object reasonID;

    public Object getReasonID() {
        return reasonID;
    }

    private Object reasonText;

    public Object getReasonText() {
        return reasonText;
    }

    private RetroactiveData retroactiveData;

    public RetroactiveData getRetroactiveData() {
        return retroactiveData;
    }

    private Object salesChanel;

    public Object getSalesChanel() {
        return salesChanel;
    }
}
