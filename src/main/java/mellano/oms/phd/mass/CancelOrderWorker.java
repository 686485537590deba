/*
 * Cancels order actions for a single mass-operation request line. initParameters casts the shared
 * mass details and the first entry of massRequestLines to cancel-specific types. doExecute then
 * validates that line and asks the mass services to cancel the identified order action, passing
 * the details' reason and a fixed reason text.
 */
package mellano.oms.phd.mass;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.mass.CancelOrderDetails;
import mellano.oms.mass.CancelOrderRequestLine;

public class CancelOrderWorker extends MassWorkerBasePHD 
{


	protected CancelOrderDetails  mCancelOrderDetails;
	protected CancelOrderRequestLine  mCancelOrderRequestLine;
	private static final String OrderActionID="OrderActionID";
	private static final String OrderActionIDisMissing="OrderActionID is missing, please check line number: ";
	private static final String CancelReasonText="Cancelled From Mass Cancellation";
	
    protected ErrorCode doExecute() throws
            FatalErrorDuringRequestHandlingException, MassRecoverableException
    {  
    	// Validation runs before the cancellation call, so a bad line fails with a fatal exception
    	// before any order action is touched.
    	validateLineData();
    	mMassServices.runCancelOrderActions(mCancelOrderRequestLine.getProductIdentifierX1(), 
    			                            mCancelOrderDetails.getReasonX1(),
    			                            CancelReasonText);
    	
    	return ErrorCode.successCN;
    }

    /*
     * (non-Javadoc)
     * 
     * @see mellano.oms.phd.mass.MassWorkerBasePHD#initParameters()
     */
    protected void initParameters() throws
            FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        super.initParameters();
        mCancelOrderDetails = (CancelOrderDetails) massDetails;
        // Only the first request line is read; any further lines are ignored by this worker.
        mCancelOrderRequestLine = (CancelOrderRequestLine)massRequestLines.get(0);
    }
    
    /**
     * validate line data, only support cancelling by order action ID.
     * @throws FatalErrorDuringRequestHandlingException
     */
    protected void validateLineData() throws
    FatalErrorDuringRequestHandlingException
    {
    	String identifierType=mCancelOrderRequestLine.getIdentifierTypeX1();    	
    	String identifierValue=mCancelOrderRequestLine.getProductIdentifierX1();
		// Passes only when the identifier type equals "OrderActionID" exactly and the value is
		// non-null and non-empty. For example, type "ProductID" with value "123" fails, and so
		// does type "OrderActionID" with "". The error message ends with the line's request line
		// number.
		if(!OrderActionID.equals(identifierType) ||
				(identifierValue==null || identifierValue.length()==0))
		{
			throw new FatalErrorDuringRequestHandlingException(OrderActionIDisMissing+mCancelOrderRequestLine.getRequestLineNumber());
		}    	
    }
}
