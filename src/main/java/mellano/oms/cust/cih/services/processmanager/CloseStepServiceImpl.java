/*
 * Runs the base close-step logic in every case except a rethrown CihBaseException. Beforehand it
 * reads the shared step instances data and its shared data object, and returns the base result
 * early when either one is null. Any other exception is pushed as message 3009 onto the session
 * message stack, and the base logic still runs.
 */
package mellano.oms.cust.cih.services.processmanager;

import mellano.oms.cih.services.processmanager.CloseStepService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.BaseSDO;
import com.mellano.cih.services.processmanager.lib.SharedStepInstancesData;

public class CloseStepServiceImpl extends CloseStepService {

	/* (non-Javadoc)
	 * @see mellano.oms.cih.services.processmanager.CloseStepService#executeImpl()
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		SharedStepInstancesData ssid = null;
		BaseSDO sdo = null;

        try {
			ssid = this.getSharedStepInstancesData();
			if (ssid==null){
				return super.executeImpl();
			}
			sdo = ssid.getSharedDataObject();
			if (sdo==null){
				return super.executeImpl();
			}				
        } catch (CihBaseException ce) {
        	// CIH exceptions are passed on unchanged instead of being recorded as a message.
        	throw ce;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        } 			

		
		return super.executeImpl();
	}

}
