/*
 * Binds the NRISSubmitOrderServiceBase consumer to its generated create-order input and result
 * types and its operation name.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NRISSubmitOrderServiceBase;

import com.prilano.www.EnterpriseManagement.v1_0.CreateCourierOrderServiceInterfaceCreateOrderInputs;
import com.prilano.www.EnterpriseManagement.v1_0.CreateCourierOrderServiceInterfaceCreateOrderResults;

public class NRISSubmitOrderService extends
        NRISSubmitOrderServiceBase<CreateCourierOrderServiceInterfaceCreateOrderInputs, CreateCourierOrderServiceInterfaceCreateOrderResults>
{
    public static final String operationName  = "com.prilano.www.EnterpriseManagement.v1_0.CreateCourierOrderServiceInterface.createOrder";

    /**
     * Creates the inputs only when operationInputs is still null, then returns the cached object,
     * so every caller of one instance shares and fills the same inputs.
     */
    @Override
    protected CreateCourierOrderServiceInterfaceCreateOrderInputs getOperationInputs()
    {
        if (operationInputs == null)
        {
            operationInputs = new CreateCourierOrderServiceInterfaceCreateOrderInputs();
        }

        return (CreateCourierOrderServiceInterfaceCreateOrderInputs) operationInputs;
    }

    protected String getOperationName()
    {
        return operationName;
    }

}
