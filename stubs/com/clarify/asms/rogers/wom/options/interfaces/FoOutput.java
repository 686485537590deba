// Stand-in for the host platform's FoOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.options.interfaces;

import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class FoOutput {
    public WomErrorAVo getErrorStructure() {
        return null;
    }

    public com.clarify.asms.rogers.wom.datatypes.foOrderActionAvo[] getFoOrderAction() {
        return null;
    }

    public boolean isStatus() {
        return false;
    }
}
