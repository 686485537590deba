/*
 * Consumer for a private APN information lookup that keeps a request object and a response object
 * of this package's own types beside the inherited operation inputs. createAndInit obtains the
 * instance from the factory and calls setInput, which creates the generated inputs object only
 * when none exists. getOperationInputs returns the inherited field by cast and yields null if
 * setInput has not run.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.amx.mellano.getprivateapninfo.getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs;
import com.amx.mellano.getprivateapninfo.getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoResults;

public class GetPrivateAPNInfoConsumer extends ExtOperationBase<getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs, getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoResults> 
{
	public static final String operationName = "com.amx.mellano.getprivateapninfo.getPrivateAPNInfoServicesInterface.getPrivateAPNInfo";

	/**
	 * Holds a customer identifier and affiliate data; only stored and returned here.
	 */
	private GetPrivateAPNInfoRequest mRequest;
	/**
	 * Holds failure details and APN values; only stored and returned here.
	 */
	private GetPrivateAPNInfoResponse mResponse;
	
	public GetPrivateAPNInfoRequest getmRequest() {
		return mRequest;
	}

	public void setmRequest(GetPrivateAPNInfoRequest mRequest) {
		this.mRequest = mRequest;
	}

	public GetPrivateAPNInfoResponse getmResponse() {
		return mResponse;
	}

	public void setmResponse(GetPrivateAPNInfoResponse mResponse) {
		this.mResponse = mResponse;
	}

	protected String getOperationName() 
	{ 
		return operationName; 
	} // getOperationName()

	protected getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs getOperationInputs()
	{
		return (getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs) operationInputs;
	}

	public static GetPrivateAPNInfoConsumer createAndInit()
 	{
		GetPrivateAPNInfoConsumer     mConsumer = (GetPrivateAPNInfoConsumer) Factory.CreateAnon(GetPrivateAPNInfoConsumer.class);
		
		mConsumer.setInput();
 		return mConsumer;
 	}
	
	protected void setInput()
	 {

		 // Keeps any existing inputs object, so repeated setInput calls do not reset it.
		 if(operationInputs  == null) 
			 operationInputs = (getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs) Factory.CreateAnon(getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs.class);
	 }

}
