/*
 * Wraps the getPrepaidInfo operation as an ExtOperationBase subtype. createAndInit gets an
 * instance from Factory and installs an empty inputs object. The one-argument setInput separately
 * fills a PrepaidInfoRequest with the subscription ID and the affiliate and market codes from
 * ActivityServicesImpl. mOutput holds a PrepaidInfoResponse supplied through its setter.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Factory;

import com.amx.air.getprepaidinfo.GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs;
import com.amx.air.getprepaidinfo.GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults;

public class PrepaidInfoConsumer extends ExtOperationBase<GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs, GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults>
{
	public static final String OPERATION_NAME = "com.amx.air.getprepaidinfo.GetPrepaidInfoServiceInterface.getPrepaidInfo";
	private PrepaidInfoRequest mInput;
	private PrepaidInfoResponse mOutput;

	public static PrepaidInfoConsumer createAndInit()
	{
		PrepaidInfoConsumer service = (PrepaidInfoConsumer) Factory.CreateAnon(PrepaidInfoConsumer.class);
		// Runs before returning so the instance already carries an inputs object.
		service.setInput();
		return service;
	}

	protected void setInput()
	{
		GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs operationInputs = getOperationInputs();
		setOperationInputs(operationInputs);
	}

	@Override
	public GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults getOperationResults()
	{
		// Narrows the inherited operationResults field by cast; any other runtime type there
		// throws ClassCastException.
		return (GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults) operationResults;
	}

	public PrepaidInfoRequest getMInput()
	{
		return mInput;
	}

	public void setMInput(PrepaidInfoRequest input)
	{
		this.mInput = input;
	}

	public PrepaidInfoResponse getMOutput()
	{
		return mOutput;
	}

	public void setMOutput(PrepaidInfoResponse output)
	{
		this.mOutput = output;
	}

	protected String getOperationName()
	{
		return OPERATION_NAME;
	}

	@Override
	protected GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs getOperationInputs()
	{
		GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs mInputs = new GetPrepaidInfoServiceInterfaceGetPrepaidInfoInputs();
		return mInputs;
	}

	/**
	 * Creates the request on the first call and reuses it afterwards. Each call overwrites all
	 * three values, taking affiliate and market from ActivityServicesImpl, not from the caller.
	 */
	public void setInput(String subscriptionID)
	{
		if (mInput == null)
		{
			mInput = new PrepaidInfoRequest();
		}

		mInput.setSubscriptionID(subscriptionID);
		mInput.setAffiliateID(ActivityServicesImpl.getInst().getAffiliateCode());
		mInput.setMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());
	}
}
