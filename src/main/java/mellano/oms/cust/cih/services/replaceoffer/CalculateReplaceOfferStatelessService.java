/*
 * Runs CalculateReplaceOfferService as a stateless call. The caller stores the input through the
 * setter, executeImpl builds a new inner service, passes it the application and ordering contexts,
 * mask info and input, and runs it, and outputMapping then copies the inner service's output. The
 * session is cleared after every execution, whether it succeeds or throws.
 */
package mellano.oms.cust.cih.services.replaceoffer;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.replaceoffer.CalculateReplaceOfferService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.replaceoffer.lib.CalculateReplaceOfferInput;
import com.mellano.cih.services.replaceoffer.lib.CalculateReplaceOfferOutput;

public class CalculateReplaceOfferStatelessService extends CihStatelessServiceBase
{
    /**
     * inputMapping does nothing, so the inner service receives exactly what the setter stored,
     * including null.
     */
    private CalculateReplaceOfferInput  mServiceInput  = null;
    private CalculateReplaceOfferOutput mServiceOutput = null;
    /**
     * <CODE>mCalculateRoService</CODE> holds a
     * reference to instance of the service.
     */
    protected CalculateReplaceOfferService mCalculateRoService = null;

    /**
     * Accessor Method
     */
    protected CalculateReplaceOfferInput getCalculateReplaceOfferInput()
    {
        return mServiceInput;
    }

    /**
     * Mutator Method
     */
    public void setCalculateReplaceOfferInput(CalculateReplaceOfferInput serviceInput)
    {
        mServiceInput = serviceInput;
    }

    /**
     * Accessor Method
     */
    public CalculateReplaceOfferOutput getCalculateReplaceOfferOutput()
    {
        return mServiceOutput;
    }

    /**
     * Mutator Method
     */
    protected void setCalculateReplaceOfferOutput(CalculateReplaceOfferOutput serviceOutput)
    {
        mServiceOutput = serviceOutput;
    }


    /**
    * <code>inputMapping</code>enables mapping of service's input to service enclosed service instance descriptor
    */
    protected void inputMapping() throws CihBaseException
    {

    }


    /**
     * <code>executeImpl</code> executes calculateReplaceOfferService service to handle CalculateReplaceOfferInput.
     */
    protected ErrorCode executeImpl() throws CihBaseException
    {
        try
        {
            // A new inner service instance is created for each execution.
            mCalculateRoService = (CalculateReplaceOfferService)Factory.CreateAnon(CalculateReplaceOfferService.class);
            mCalculateRoService.setApplicationContext(getApplicationContext());
            mCalculateRoService.setOrderingContext(getOrderingContext());
            mCalculateRoService.setMaskInfo(getMaskInfo());
            mCalculateRoService.setCalculateReplaceOfferInput(mServiceInput);
            // The inner result is not checked; executeImpl returns successCN whenever execute does
            // not throw.
            mCalculateRoService.execute();
        }
        finally
        {
            // Runs even when execute throws, so no session state, messages included, remains after
            // the call.
            IlSession.getSession().clear();
        }
        return ErrorCode.successCN;
    }
    
    /**
     * <code>outputMapping</code> maps service enclosed service instance descriptor to service's output
     */
    @Override
    protected Object outputMapping() throws CihBaseException
    {
        // Replaces any earlier output with the inner service's current output.
        mServiceOutput = mCalculateRoService.getCalculateReplaceOfferOutput();
        return mServiceOutput;
    }

}
