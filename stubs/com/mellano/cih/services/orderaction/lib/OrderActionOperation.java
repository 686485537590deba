// Stand-in for the host platform's OrderActionOperation; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.services.oms.rvt.domain.OrderActionOperationRVT;
import java.util.Date;

public class OrderActionOperation {
    private OrderActionReason reason;
    private Object reasonText;

    public OrderActionOperation() {
    }

    public OrderActionReason getReason() {
        return reason;
    }

    public Object getReasonText() {
        return reasonText;
    }

    private OrderActionOperationRVT operation;

    public void setOperation(OrderActionOperationRVT arg0) {
        operation = arg0;
    }

    private Date operationDate;

    public void setOperationDate(Date arg0) {
        operationDate = arg0;
    }

    public void setReason(OrderActionReason arg0) {
        reason = arg0;
    }

    public void setReasonText(Object arg0) {
        reasonText = arg0;
    }
}
