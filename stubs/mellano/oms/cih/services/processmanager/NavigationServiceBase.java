// Stand-in for the host platform's NavigationServiceBase; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.processmanager.lib.NavigationResultInfo;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.CloseOptionsTP;

public class NavigationServiceBase extends CihStatelessServiceBase {
    private NavigationResultInfo navigationResultInfo;

    public NavigationServiceBase() {
    }

    public ErrorCode closeStep(Object arg0) {
        return null;
    }

    protected ErrorCode closeStep(CloseOptionsTP.CloseOptions arg0) {
        return null;
    }

    private CihErrorHandler cihErrorHandler;

    /** The host's CIH error handler (the class factory.properties names). */
    public CihErrorHandler getCihErrorHandler() {
        if (cihErrorHandler == null) cihErrorHandler = mellano.epi.host.Instances.single(CihErrorHandler.class);
        return cihErrorHandler;
    }

    public NavigationResultInfo getNavigationResultInfo() {
        return navigationResultInfo;
    }

    private Object validateStepContext;

    public Object getValidateStepContext() {
        return validateStepContext;
    }

    public void setNavigationResultInfo(NavigationResultInfo arg0) {
        navigationResultInfo = arg0;
    }

}
