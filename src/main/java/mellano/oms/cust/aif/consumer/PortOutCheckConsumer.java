/*
 * Wraps the CRM portOutCheck operation as an ExtOperationBase subtype. createAndInit gets an
 * instance from Factory and installs a fresh, empty inputs object through setInput. The request
 * strings and response outputs are kept in separate arrays that are copied when set.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtPortOutCheckInputs;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtPortOutCheckResults;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.Arrays;

public class PortOutCheckConsumer extends ExtOperationBase<XICrmOmsApiExtPortOutCheckInputs,
XICrmOmsApiExtPortOutCheckResults>
{
	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExt.portOutCheck";

	private PortOutCheckOutput[] mResponse;
	private String[] mRequest;

	public static PortOutCheckConsumer createAndInit()
	{
		// Built through Factory, not new; setInput runs before returning so the instance already
		// carries an inputs object.
		PortOutCheckConsumer portOutCheckConsumer = (PortOutCheckConsumer) Factory.CreateAnon(PortOutCheckConsumer.class);
		portOutCheckConsumer.setInput();
		return portOutCheckConsumer;
	}

	protected String getOperationName()
	{
		return operationName;
	}

	protected void setInput()
	{
		XICrmOmsApiExtPortOutCheckInputs iServInputs = getOperationInputs();

		setOperationInputs(iServInputs);
	}

	@Override
	protected XICrmOmsApiExtPortOutCheckInputs getOperationInputs()
	{
		XICrmOmsApiExtPortOutCheckInputs xiCrmOmsApiExtPortOutCheckInputs = new XICrmOmsApiExtPortOutCheckInputs();

		return xiCrmOmsApiExtPortOutCheckInputs;
	}

	public String[] getMRequest()
	{
		return mRequest;
	}

	/**
	 * Null becomes an empty array, so this field is never null after a set. Otherwise a copy is
	 * kept, and later changes to the caller's array do not reach it.
	 */
	public void setMRequest(String[] request)
	{
		if (request == null)
			{
				this.mRequest = new String[0];
			}
		else
			{
				this.mRequest = Arrays.copyOf(request, request.length);
			}
	}

	/**
	 * Returns the stored array itself, not a copy, and it is null until setMResponse is called.
	 */
	public PortOutCheckOutput[] getMResponse()
	{
		return mResponse;
	}

	/**
	 * Null is stored as an empty array. The copy is shallow, so the PortOutCheckOutput objects are
	 * still shared with the caller.
	 */
	public void setMResponse(PortOutCheckOutput[] response)
	{
		if (response == null)
			{
				this.mResponse = new PortOutCheckOutput[0];
			}
		else
			{
				this.mResponse = Arrays.copyOf(response, response.length);
			}
	}

}
