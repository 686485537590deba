package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XCloseCaseAPI1CloseCaseInputs;
import com.mellano.services.cust.CRMServicesDomain.XCloseCaseAPI1CloseCaseResults;

/**
 * The Class CRMCloseCase holds the CRMCloseCase details.
 *
 */
public class CRMCloseCase extends
		ExtOperationBase<XCloseCaseAPI1CloseCaseInputs, XCloseCaseAPI1CloseCaseResults> {
	/**
	 * Define operation constants
	 */
	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XCloseCaseAPI1.closeCase";
	/**
	 * Define variables
	 */
	protected CrmCaseImpl crmCase;
	
	/**
	 * A plain string output, kept apart from the typed operation results.
	 */
	private String output;

	/**
	 * get crmCase
	 * 
	 * @return CrmCaseImpl 
	 */
	public CrmCaseImpl getCrmCase() {
		return crmCase;
	}

	/**
	 * set crmCase
	 */
	public void setCrmCase(CrmCaseImpl crmCase) {
		this.crmCase = crmCase;
	}

	/**
	 * Create and initiate
	 * 
	 * @return CRMCloseCase
	 */
	public static CRMCloseCase createAndInit() {
		// Inputs are set before return, so the instance leaves with empty close-case inputs in
		// place.
		CRMCloseCase closeCase = (CRMCloseCase) Factory
				.CreateAnon(CRMCloseCase.class);
		closeCase.setInput();
		return closeCase;

	}
	
	/**
	 * get OperationName
	 * 
	 * @return String
	 */
	protected String getOperationName() {
		// Returns the operationName constant for this close-case operation.
		return operationName;
	}

	
	/**
	 * set Inputs
	 * 
	 * @return void
	 */
	protected void setInput() {
		// Registers a fresh input from getOperationInputs. Calling it again replaces the previous
		// one.
		XCloseCaseAPI1CloseCaseInputs input = getOperationInputs();
		setOperationInputs(input);
		
	}

	/**
	 * get  Inputs
	 * 
	 * @return XCloseCaseAPI1CloseCaseInputs
	 */
	@Override
	protected XCloseCaseAPI1CloseCaseInputs getOperationInputs() {
		// New, empty inputs on each call. Nothing is pre-filled here, unlike CRMCreateCase, which
		// places a request in arg0.
		XCloseCaseAPI1CloseCaseInputs input = new XCloseCaseAPI1CloseCaseInputs();
		return input;
	}

	/**
	 * get output
	 * 
	 * @return String
	 */
	public String getOutput() {
		return output;
	}

	/**
	 * set output
	 */
	public void setOutput(String output) {
		this.output = output;
	}

	
	

}
