// Stand-in for the host platform's CancelOrderInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;

public class CancelOrderInput {
    public CancelOrderInput() {
    }

    public void setAutoCancelDependents(boolean arg0) {
    }

    public void setMaskInfo(MaskInfo arg0) {
    }

    public void setOrderActionsToCancel(CancelOrderActionData[] arg0) {
    }
}
