// Stand-in for the host platform's BCBInitializerServiceInput; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.oms.lib.StartOrderInput;
import com.mellano.cih.services.order.lib.BCBInfoDT;

public class BCBInitializerServiceInput {
    public BCBInfoDT[] getBCBInfoDTArray() {
        return null;
    }

    public StartOrderInput getStartOrderInputX1() {
        return null;
    }
}
