// Stand-in for the host platform's FoOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.options.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class FoOutput {
    private WomErrorAVo errorStructure;

    public WomErrorAVo getErrorStructure() {
        return errorStructure;
    }

    private com.clarify.asms.rogers.wom.datatypes.foOrderActionAvo[] foOrderAction;

    public com.clarify.asms.rogers.wom.datatypes.foOrderActionAvo[] getFoOrderAction() {
        return foOrderAction;
    }

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
