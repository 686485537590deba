/*
 * Consumer for the case-details retrieval operation named by operationName. createAndInit gets an
 * instance from Factory.CreateAnon and calls setInput, which stores a new empty inputs object from
 * getOperationInputs. getOperationResults reads the inherited operationResults field as this
 * operation's results type. Case-details request and response objects ride alongside in mInput and
 * mOutput.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XRetrieveCaseDetailsRetrieveCaseDetailsInputs;
import com.mellano.services.cust.CRMServicesDomain.XRetrieveCaseDetailsRetrieveCaseDetailsResults;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsRequest;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsResponse;

public class RetrieveCaseDetailsConsumer extends ExtOperationBase<XRetrieveCaseDetailsRetrieveCaseDetailsInputs,XRetrieveCaseDetailsRetrieveCaseDetailsResults>{

	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XRetrieveCaseDetails.retrieveCaseDetails";

	// Attributes
	private CaseDetailsRequest mInput; 
	/**
	 * This field and mInput hold the case-details request and response objects, separate from the
	 * generated inputs and results. Callers set them, and each stays null until set.
	 */
	private CaseDetailsResponse mOutput; 
	// methods
	
	
	@Override
	protected XRetrieveCaseDetailsRetrieveCaseDetailsInputs getOperationInputs() {
		// Returns a new empty instance on every call, so it never reflects inputs stored earlier.
		XRetrieveCaseDetailsRetrieveCaseDetailsInputs caseDetailsInput = new XRetrieveCaseDetailsRetrieveCaseDetailsInputs();
		return caseDetailsInput;
	}

	public static RetrieveCaseDetailsConsumer createAndInit() {
		// The cast relies on Factory.CreateAnon returning the requested class. setInput runs
		// before return, so inputs are in place for callers.
		RetrieveCaseDetailsConsumer retrieveCaseDetailsConsumer = (RetrieveCaseDetailsConsumer) Factory
				.CreateAnon(RetrieveCaseDetailsConsumer.class);
		retrieveCaseDetailsConsumer.setInput();
		return retrieveCaseDetailsConsumer;
	}

	
	protected void setInput() {
		XRetrieveCaseDetailsRetrieveCaseDetailsInputs caseDetailsInput = getOperationInputs();
		setOperationInputs(caseDetailsInput);
	}

	protected String getOperationName() {
		return operationName;
	}

	
	@Override
	public XRetrieveCaseDetailsRetrieveCaseDetailsResults getOperationResults() {
		// Casts the inherited field. It yields null before results are stored, and throws
		// ClassCastException if an object of another type has been stored there.
		return (XRetrieveCaseDetailsRetrieveCaseDetailsResults) operationResults;
	}

	
	

	public CaseDetailsRequest getMInput() {
		return mInput;
	}

	public void setMInput(CaseDetailsRequest input) {
		mInput = input;
	}

	public CaseDetailsResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(CaseDetailsResponse output) {
		mOutput = output;
	}

	
			
	
}
