/*
 * Binds the generic consumer base to the EjecutarTrama input and result types and supplies the
 * fully qualified operation name.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.EjecutarTramaConsumerBase;

import com.amx.prepaidintegration.ejecutartrama.EjecutarTramaServiceInterfaceEjecutarTramaInputs;
import com.amx.prepaidintegration.ejecutartrama.EjecutarTramaServiceInterfaceEjecutarTramaResults;

/**
 * The EjecutarTrama operation (prepaid balance and information requests) that ExternalInterface runs through
 * EjecutarTramaConsumerBase.createAndInit().
 */
public class EjecutarTramaConsumer
        extends EjecutarTramaConsumerBase<EjecutarTramaServiceInterfaceEjecutarTramaInputs, EjecutarTramaServiceInterfaceEjecutarTramaResults> {

    private static final String OPERATIONNAME = "com.amx.prepaidintegration.ejecutartrama.EjecutarTramaServiceInterface.ejecutarTrama";

    @Override
    protected EjecutarTramaServiceInterfaceEjecutarTramaInputs getOperationInputs() {
        // Creates the inputs object on first use and reuses it afterwards, so values set on it
        // earlier are kept; operationInputs is inherited from the base.
        if (operationInputs == null) {
            operationInputs = new EjecutarTramaServiceInterfaceEjecutarTramaInputs();
        }
        // The cast is needed because the inherited field is not declared with this input type; any
        // other type stored there would throw ClassCastException.
        return (EjecutarTramaServiceInterfaceEjecutarTramaInputs) operationInputs;
    }

    protected String getOperationName() {
        return OPERATIONNAME;
    }
}
