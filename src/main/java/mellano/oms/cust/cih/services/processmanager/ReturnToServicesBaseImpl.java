/*
 * Adds a hook that runs before the resume order service: it casts the service to the affiliate
 * type and sets its biometric-settings-not-required flag to true.
 */
package mellano.oms.cust.cih.services.processmanager;

import mellano.oms.affiliate.cih.services.order.ResumeOrderServiceAffiliate;
import mellano.oms.cih.services.order.ResumeOrderService;
import mellano.oms.cih.services.processmanager.ReturnToServicesBase;

public abstract class ReturnToServicesBaseImpl extends ReturnToServicesBase{

    /**
     * A service that is not a ResumeOrderServiceAffiliate makes the cast throw ClassCastException.
     */
    protected void preResumeOrderServiceHook(ResumeOrderService resumeOrderService){
       
    	//set flags
    	((ResumeOrderServiceAffiliate)resumeOrderService).setBiometricSettingsNotRequiredFlag(true);   	
    }
}
