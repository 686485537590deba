// Stand-in for the host platform's CancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.IllegalEntityStateException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.EntityLockedException;
import com.mellano.cih.services.order.lib.CancelOrderInput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import java.util.List;

public class CancelOrderService extends CihStatelessServiceBase {
    public CancelOrderService() {
    }

    private CancelOrderOutput cancelOrderOutput;

    public CancelOrderOutput getCancelOrderOutput() {
        return cancelOrderOutput;
    }

    private List cancelledOAs;

    public List getCancelledOAs() {
        return cancelledOAs;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setCancelOrderInput(CancelOrderInput arg0) throws CihBaseException, IllegalEntityStateException, InvalidUsageException, EntityLockedException {
    }

}
