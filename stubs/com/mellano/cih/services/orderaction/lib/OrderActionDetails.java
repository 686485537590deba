// Stand-in for the host platform's OrderActionDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import java.util.Date;

public class OrderActionDetails {
    private Object resumeDateX9;
    private OrderActionTypeRVT actionType;
    private String externalOrderActionID;
    private OrderActionOperation[] orderActionReasonList;
    private String operationIdentifierX9;

    public OrderActionDetails() {
    }

    public OrderActionTypeRVT getActionType() {
        return actionType;
    }

    private Date dueDate;

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date arg0) {
        dueDate = arg0;
    }

    public String getExternalOrderActionID() {
        return externalOrderActionID;
    }

    public String getOperationIdentifierX9() {
        return operationIdentifierX9;
    }

    public OrderActionOperation[] getOrderActionReasonList() {
        return orderActionReasonList;
    }

    /** The reason list's element of that index. */
    public OrderActionOperation getOrderActionReasonList(int arg0) {
        return orderActionReasonList == null || arg0 >= orderActionReasonList.length ? null : orderActionReasonList[arg0];
    }

    public Date getResumeDateX9() {
        return (Date) resumeDateX9;
    }

    private boolean reduceRCX9;

    public boolean isReduceRCX9() {
        return reduceRCX9;
    }

    public void setActionType(OrderActionTypeRVT arg0) {
        actionType = arg0;
    }

    public void setExternalOrderActionID(String arg0) {
        externalOrderActionID = arg0;
    }

    public void setOrderActionReasonList(OrderActionOperation[] arg0) {
        orderActionReasonList = arg0;
    }

    public void setReduceRCX9(Object arg0) {
        reduceRCX9 = (Boolean) arg0;
    }

    public void setResumeDateX9(Object arg0) {
        resumeDateX9 = arg0;
    }

    private Date serviceRequireDate;

    public Date getServiceRequireDate() {
        return serviceRequireDate;
    }

    public void setServiceRequireDate(Date arg0) {
        serviceRequireDate = arg0;
    }

    public void setOperationIdentifierX9(String arg0) {
        operationIdentifierX9 = arg0;
    }
}
