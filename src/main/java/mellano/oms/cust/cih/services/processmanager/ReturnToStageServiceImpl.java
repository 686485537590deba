/*
 * Sets the biometric-settings-not-required flag on the resume order service before it runs. It
 * casts the service to the affiliate type, and it logs an info line each time an instance is
 * created.
 */
package mellano.oms.cust.cih.services.processmanager;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.cih.services.order.ResumeOrderServiceAffiliate;
import mellano.oms.cih.services.order.ResumeOrderService;
import mellano.oms.cih.services.processmanager.ReturnToStageService;

public class ReturnToStageServiceImpl extends ReturnToStageService {

   
    /**
     * One log shared by all instances, looked up once when the class loads.
     */
    private static Log _log = LogManagerFactory.get().find(ReturnToStageServiceImpl.class);

    
    public ReturnToStageServiceImpl(){
        _log.info("Default constructor for ReturnToStageServiceImpl class");
    }

    protected void preResumeOrderServiceHook(ResumeOrderService resumeOrderService){

        ((ResumeOrderServiceAffiliate)resumeOrderService).setBiometricSettingsNotRequiredFlag(true);
    }    
}
