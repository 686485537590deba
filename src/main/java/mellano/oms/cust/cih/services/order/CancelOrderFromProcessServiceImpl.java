/*
 * Extends the base cancel-from-process output by copying the informational messages of the inner
 * cancel-order output onto it, storing it back on the service and returning the stored value.
 */
package mellano.oms.cust.cih.services.order;

import mellano.oms.cih.services.order.CancelOrderFromProcessService;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.CancelOrderFromProcessOutput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;

/**
 * Implementation of @CancelOrderFromProcessService
 */
public class CancelOrderFromProcessServiceImpl
	extends CancelOrderFromProcessService {

	protected Object outputMapping() throws CihBaseException {
		CancelOrderFromProcessOutput output = (CancelOrderFromProcessOutput) super.outputMapping();
        CancelOrderOutput cnslOrderOutput= getCancelOrderOutput();
        output.setInformationalMessagesX9(cnslOrderOutput.getInformationMessages());
        // Storing the output before returning means the getter hands back the object that now
        // carries the copied messages.
        setCancelOrderFromProcessOutput(output);
		return (getCancelOrderFromProcessOutput());
	}

}
