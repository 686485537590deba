/*
 * Bundles a mass-operation request with the user context it arrived with, a too-big flag, an
 * optional file name and a rejection message. Each of these five values sits in a mutable field
 * that has a plain getter and setter.
 */
package mellano.oms.phd.mass;

import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.HandleMassOperationRequest;

/**
 * This class serves as an aggregation class that holds a mass operation
 * request together with the user context that the request came with.
 *
 */
public class APIProcessorRequest
{
	/*
	 * Constructor
	 */
	public APIProcessorRequest(
		HandleMassOperationRequest request,
		Context context,
		boolean isTooBig)
	{
		mRequest = request;
		mContext = context;
        mTooBig = isTooBig;
	}
	
	public APIProcessorRequest(
		HandleMassOperationRequest request,
		Context context,
		boolean isTooBig,
        String fileName)
	{
		// Delegates to the three-argument constructor, so request, context and flag are set the
		// same way before the file name is added.
		this(request, context, isTooBig);
		mFileName = fileName;
	}	
	
	/*
	 * Accessors
	 */
	public Context getContext()
	{
		return mContext;
	}

	public void setContext(Context context)
	{
		mContext = context;
	}
	
	public String getMessage()
	{
		// Returns null until setMessage is called, because neither constructor sets the rejection
		// message.
		return mRejectionMessage;
	}
	
	public void setMessage(String message)
	{
		mRejectionMessage = message;
	}	
	
	public HandleMassOperationRequest getRequest()
	{
		return mRequest;
	}
	
	public void setRequest(HandleMassOperationRequest request)
	{
		mRequest = request;
	}
	
	public boolean isTooBig()
	{
		return mTooBig;
	}
	
	public void setTooBig(boolean aTooBig)
	{
		mTooBig = aTooBig;
	}	

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}	

	/*
	 * Inner Instance Members
	 */
	private HandleMassOperationRequest mRequest;
	private Context mContext;
    private boolean mTooBig;
    private String mRejectionMessage;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private String mFileName = null;
}
