/*
 * Binds the NRISCancelOrderServiceBase consumer to its generated cancel-order input and result
 * types and its operation name.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NRISCancelOrderServiceBase;

import com.prilano.www.EnterpriseManagement.v1_0.CancelCourierOrderServiceInterfaceCancelOrderInputs;
import com.prilano.www.EnterpriseManagement.v1_0.CancelCourierOrderServiceInterfaceCancelOrderResults;

public class NRISCancelOrderService extends
        NRISCancelOrderServiceBase<CancelCourierOrderServiceInterfaceCancelOrderInputs, CancelCourierOrderServiceInterfaceCancelOrderResults>
{
    public static final String operationName  = "com.prilano.www.EnterpriseManagement.v1_0.CancelCourierOrderServiceInterface.cancelOrder";

    /**
     * Creates the inputs on first use and caches them in the inherited operationInputs field;
     * later calls return that same object, keeping whatever the caller filled in.
     */
    @Override
    protected CancelCourierOrderServiceInterfaceCancelOrderInputs getOperationInputs()
    {
        if (operationInputs == null)
        {
            operationInputs = new CancelCourierOrderServiceInterfaceCancelOrderInputs();
        }

        return (CancelCourierOrderServiceInterfaceCancelOrderInputs) operationInputs;
    }

    protected String getOperationName()
    {
        return operationName;
    }

}
