/*
 * Operation wrapper for the register-activity call that carries a request and response of the
 * facade schema types alongside the framework's typed inputs. createAndInit obtains an instance
 * from the Factory and calls setInput, which fills the inherited operationInputs field only when
 * it is empty, so getOperationInputs only casts and returns that field. On an instance not made
 * through createAndInit, getOperationInputs returns null unless the inputs were set some other
 * way.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;
import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

import com.oracle.xmlns.ClaroAgendadorIntegracion.Facade.AgendaWebPRegisterActivityBS.AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs;
import com.oracle.xmlns.ClaroAgendadorIntegracion.Facade.AgendaWebPRegisterActivityBS.AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityResults;

public class RegisterActivityConsumer extends ExtOperationBase<AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs,AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityResults>
{
	public static final String OPERATION_NAME = "com.oracle.xmlns.ClaroAgendadorIntegracion.Facade.AgendaWebPRegisterActivityBS.AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterface.registerActivity";

	protected String getOperationName() 
	{
		return OPERATION_NAME;
	}

	/**
	 * Request and response are plain fields; this class never copies values between them and
	 * operationInputs.
	 */
	private RegisterActivityRequest request;
	private RegisterActivityResponse response;

	public RegisterActivityRequest getRequest() 
	{
		return this.request;
	}

	public void setRequest(RegisterActivityRequest request)
	{
		this.request = request;
	}

	public RegisterActivityResponse getResponse() 
	{
		return this.response;
	}

	public void setResponse(RegisterActivityResponse response)
	{
		this.response = response;
	}

	@Override
	protected AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs getOperationInputs() 
	{
		return (AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs)this.operationInputs;
	}

	public static RegisterActivityConsumer createAndInit()
	{
		RegisterActivityConsumer operation = (RegisterActivityConsumer) Factory.CreateAnon(RegisterActivityConsumer.class);
		operation.setInput();
		return operation;
	}

	protected void setInput()
	{
		// The null check keeps inputs that were already filled in when setInput runs again,
		// instead of replacing them with a new object.
		if(this.operationInputs == null)
			this.operationInputs = (AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs)Factory.CreateAnon(AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs.class);
	}

}
