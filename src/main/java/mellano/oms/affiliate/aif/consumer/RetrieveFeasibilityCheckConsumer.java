/*
 * Operation wrapper for the retrieve-feasibility-check call that carries an EJB request and
 * response beside the framework's typed inputs. createAndInit obtains the instance from the
 * Factory and runs setInput, which fills operationInputs only if it is empty. getOperationInputs
 * then only casts that field, so it returns null on an instance whose inputs were never set.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheckRetrieveFeasibilityCheckInputs;
import com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheckRetrieveFeasibilityCheckResults;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

public class RetrieveFeasibilityCheckConsumer extends ExtOperationBase<XFeasibilityCheckRetrieveFeasibilityCheckInputs, XFeasibilityCheckRetrieveFeasibilityCheckResults>
{

   public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XFeasibilityCheck.retrieveFeasibilityCheck";
	
	/**
	 * Request and response are plain holders; this class does not copy them into or out of
	 * operationInputs.
	 */
	private XRetrieveFeasibilityCheckEJBRequest request;
    private XRetrieveFeasibilityCheckEJBResponse response;

	public XRetrieveFeasibilityCheckEJBRequest getRequest() {
		return this.request;
	}

	public void setRequest(XRetrieveFeasibilityCheckEJBRequest request) {
		this.request = request;
	}

	public XRetrieveFeasibilityCheckEJBResponse getResponse() {
		return this.response;
	}
    
    public void setResponse(XRetrieveFeasibilityCheckEJBResponse response) {
      this.response = response;
    }

	protected String getOperationName()
	{
	 return operationName; 
	}

	@Override
	protected XFeasibilityCheckRetrieveFeasibilityCheckInputs getOperationInputs()
	{
		 return (XFeasibilityCheckRetrieveFeasibilityCheckInputs)this.operationInputs;
	}

	public static RetrieveFeasibilityCheckConsumer createAndInit()
	{
		RetrieveFeasibilityCheckConsumer op = (RetrieveFeasibilityCheckConsumer)Factory.CreateAnon(RetrieveFeasibilityCheckConsumer.class);
		op.setInput();
		return op;
	}
	
	protected void setInput()
	{
		// A non-null operationInputs is left alone, so repeated setInput calls do not discard
		// inputs that were already filled in.
		if (operationInputs==null)
		{
			operationInputs = (XFeasibilityCheckRetrieveFeasibilityCheckInputs)Factory.CreateAnon(XFeasibilityCheckRetrieveFeasibilityCheckInputs.class);
		}
	  
	}
   
}
