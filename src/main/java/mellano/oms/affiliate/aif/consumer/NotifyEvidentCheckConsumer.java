/*
 * Binds the NotifyEvidentCheckConsumerBase consumer to its generated input and result types and
 * its operation name, and logs that name whenever it is requested.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NotifyEvidentCheckConsumerBase;

import com.amx.www.contract.Customer.ES.NotifyEvidentCheck.V1_0.NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs;
import com.amx.www.contract.Customer.ES.NotifyEvidentCheck.V1_0.NotifyEvidentCheckWSInterfaceNotifyEvidentCheckResults;

public class NotifyEvidentCheckConsumer extends
        NotifyEvidentCheckConsumerBase<NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs, NotifyEvidentCheckWSInterfaceNotifyEvidentCheckResults>
{
    public static final String OPERATION_NAME = "com.amx.www.contract.Customer.ES.NotifyEvidentCheck.V1_0.NotifyEvidentCheckWSInterface.notifyEvidentCheck";

    /**
     * Creates the inputs object once and caches it in operationInputs, so later calls return the
     * same object with the caller's values.
     */
    @Override
    protected NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs getOperationInputs()
    {
        if (operationInputs == null)
            operationInputs = new NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs();

        return (NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs) operationInputs;
    }

    protected String getOperationName()
    {
        // Writes an info log line on each call before returning the name; _log is not declared
        // here, so it is inherited.
        _log.info("Inside NotifyEvidentCheckConsumerBase >> getOperationName() >> " + OPERATION_NAME);
        return OPERATION_NAME;
    }
}
