// Stand-in for the host platform's BCBInitializerServiceInput; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.oms.lib.StartOrderInput;
import com.mellano.cih.services.order.lib.BCBInfoDT;

public class BCBInitializerServiceInput {
    private BCBInfoDT[] bCBInfoDTArray;

    public BCBInfoDT[] getBCBInfoDTArray() {
        return bCBInfoDTArray;
    }

    private StartOrderInput startOrderInputX1;

    public StartOrderInput getStartOrderInputX1() {
        return startOrderInputX1;
    }
}
