/*
 * Builds the affiliate form of the document-contract request from the order actions, customer
 * discounts, product transformations and the credit approval ID. It sends the request through
 * ExternalInterface and stores the response only on success.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.osact.general.GenerateDocumentContractRequestAffiliate;
import mellano.oms.cust.cih.services.orderingactivities.GenerateDocumentContractService;
import mellano.oms.cust.osact.general.GenerateDocumentContractResponse;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;

public class GenerateDocumentContractServiceAffiliate extends GenerateDocumentContractService{

		@Override
		protected ErrorCode sendExternalRequest(ArrayList<OmOrderAction> orderActionsArrayList){
		AnyObjectHolder out = new AnyObjectHolder();
		// A new request replaces the inherited field on each call, so the cast at the credit
		// approval step always matches.
		generateDocumentExternalRequest = (GenerateDocumentContractRequestAffiliate)Factory.CreateAnon(GenerateDocumentContractRequestAffiliate.class);
		generateDocumentExternalRequest.init(orderActionsArrayList);
		generateDocumentExternalRequest.mapCrossProductDiscount(generateDocumentContractInput.getCustomerDiscountsX11());
		generateDocumentExternalRequest.mapProductTransformation();
		((GenerateDocumentContractRequestAffiliate)generateDocumentExternalRequest).setCreditApprovalID(generateDocumentContractInput.getCreditApprovalIDX11());
		returnValue = ExternalInterface.getExternalInterface().generateDocumentContract(generateDocumentExternalRequest, out);
		// On failure the session message stack is cleared, errorCN is returned and the stored
		// response is left as it was.
		if (returnValue != ErrorCode.successCN)
		{
			IlSession.getSession().getMESSAGE_STACK().clear();
			return ErrorCode.errorCN;
		}
		// The response is read from the holder only after a successful call.
		generateDocumentExternalResponse = (GenerateDocumentContractResponse)out.getValue();
		return returnValue;
		
	}
	

}
