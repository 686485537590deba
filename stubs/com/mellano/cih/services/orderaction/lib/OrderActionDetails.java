// Stand-in for the host platform's OrderActionDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import java.util.Date;

public class OrderActionDetails {
    private Object hostResumeDateX9;
    private OrderActionTypeRVT actionType;
    private String externalOrderActionID;
    private OrderActionOperation[] orderActionReasonList;
    private String operationIdentifierX9;

    public OrderActionDetails() {
    }

    public OrderActionTypeRVT getActionType() {
        return actionType;
    }

    public Date getDueDate() {
        return null;
    }

    public String getExternalOrderActionID() {
        return externalOrderActionID;
    }

    public String getOperationIdentifierX9() {
        return null;
    }

    public OrderActionOperation[] getOrderActionReasonList() {
        return orderActionReasonList;
    }

    public OrderActionReasonList getOrderActionReasonList(int arg0) {
        return null;
    }

    public Date getResumeDateX9() {
        return (Date) (Object) hostResumeDateX9;
    }

    public boolean isReduceRCX9() {
        return false;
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
    }

    public void setResumeDateX9(Object arg0) {
        hostResumeDateX9 = arg0;
    }

    public void setServiceRequireDate(Date arg0) {
    }

    public void setOperationIdentifierX9(String arg0) {
        operationIdentifierX9 = arg0;
    }
}
