/*
 * Specializes the shared contract-generation consumer base for the generated contract input and
 * result types. It supplies the operation name, a lazily created inputs object and a request
 * getter narrowed to the affiliate request type.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.affiliate.osact.general.GenerateDocumentContractRequestAffiliate;
import mellano.oms.cust.aif.consumer.GenerateDocumentContractConsumerBase;

import com.amx.management.generatecontract.GenerateContractServiceInterfaceGenerateContractInputs;
import com.amx.management.generatecontract.GenerateContractServiceInterfaceGenerateContractResults;

public class GenerateDocumentContractConsumer
	extends GenerateDocumentContractConsumerBase<GenerateContractServiceInterfaceGenerateContractInputs, GenerateContractServiceInterfaceGenerateContractResults>
{

	public static final String operationName = "com.amx.management.generatecontract.GenerateContractServiceInterface.generateContract";

	protected String getOperationName() {
		return operationName;
	}

	public GenerateContractServiceInterfaceGenerateContractInputs getOperationInputs()
	{
		// Created once on the first call and reused afterwards, so repeated calls fill the same
		// inputs object.
		if( operationInputs == null )
			operationInputs = new GenerateContractServiceInterfaceGenerateContractInputs();
		return (GenerateContractServiceInterfaceGenerateContractInputs) operationInputs;
	}

	@Override
	public GenerateDocumentContractRequestAffiliate getRequest() {
		// The cast throws ClassCastException if the stored request is not the affiliate type; null
		// is returned unchanged.
		return (GenerateDocumentContractRequestAffiliate) super.getRequest();
	}

	public void setRequest(GenerateDocumentContractRequestAffiliate request) {
		super.setRequest( request );
	}
}
