// Stand-in for the host platform's SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs; derived from this project's calls.
package com.clarify.asms.rogers.orchestration.smm.services.servicedomain;

import com.clarify.asms.rogers.smm.SupportMaintenanceAVo;
import com.mellano.aif.consumer.OperationInputs;
import com.mellano.services.common.ApplicationContext;

public class SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs extends OperationInputs {
    public SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs() {
    }

    private ApplicationContext appCtx;

    public void setAppCtx(ApplicationContext arg0) {
        appCtx = arg0;
    }

    private SupportMaintenanceAVo supportMaintenance;

    public void setSupportMaintenance(SupportMaintenanceAVo arg0) {
        supportMaintenance = arg0;
    }
}
