// Stand-in for the host platform's CancelOrderInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;

public class CancelOrderInput {
    public CancelOrderInput() {
    }

    private boolean autoCancelDependents;

    public void setAutoCancelDependents(boolean arg0) {
        autoCancelDependents = arg0;
    }

    private MaskInfo maskInfo;

    public void setMaskInfo(MaskInfo arg0) {
        maskInfo = arg0;
    }

    private CancelOrderActionData[] orderActionsToCancel;

    public CancelOrderActionData[] getOrderActionsToCancel() {
        return orderActionsToCancel;
    }

    public void setOrderActionsToCancel(CancelOrderActionData[] arg0) {
        orderActionsToCancel = arg0;
    }
}
