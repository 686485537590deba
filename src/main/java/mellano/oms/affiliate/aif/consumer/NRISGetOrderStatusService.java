/*
 * Binds the NRISGetOrderStatusServiceBase consumer to its generated get-order input and result
 * types and its operation name.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NRISGetOrderStatusServiceBase;

import com.prilano.www.EnterpriseManagement.v1_0.GetCourierOrderServiceInterfaceGetOrderInputs;
import com.prilano.www.EnterpriseManagement.v1_0.GetCourierOrderServiceInterfaceGetOrderResults;

public class NRISGetOrderStatusService extends
        NRISGetOrderStatusServiceBase<GetCourierOrderServiceInterfaceGetOrderInputs, GetCourierOrderServiceInterfaceGetOrderResults>
{
    public static final String operationName  = "com.prilano.www.EnterpriseManagement.v1_0.GetCourierOrderServiceInterface.getOrder";

    /**
     * The first call creates the inputs and stores them in operationInputs; later calls reuse that
     * object, so values set earlier by the caller remain.
     */
    @Override
    protected GetCourierOrderServiceInterfaceGetOrderInputs getOperationInputs()
    {
        if (operationInputs == null)
        {
            operationInputs = new GetCourierOrderServiceInterfaceGetOrderInputs();
        }

        return (GetCourierOrderServiceInterfaceGetOrderInputs) operationInputs;
    }

    protected String getOperationName()
    {
        return operationName;
    }
}
