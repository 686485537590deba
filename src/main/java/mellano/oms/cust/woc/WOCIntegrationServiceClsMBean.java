package mellano.oms.cust.woc;

import mellano.epi.management.Schedulable;
import mellano.oms.infra.ErrorCode;

/**
 * Management MBean interface for the WOC Integration service
 * 
 */
public interface WOCIntegrationServiceClsMBean extends Schedulable{

    /**
     * Both operations return their outcome as an ErrorCode.
     */
    ErrorCode readAndProcessPos();
    
    ErrorCode readAndProcessPod();
}
