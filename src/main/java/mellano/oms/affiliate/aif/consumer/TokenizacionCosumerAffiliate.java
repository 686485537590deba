/*
 * Binds the tokenization operation's name, input type and result type to its base. Inputs come
 * from the Factory on the first request and stay in the inherited field, while results are only
 * cast from the inherited results field.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.TokenizacionCosumerBase;
import mellano.oms.infra.Factory;

import com.amx.encryptation.tokenizacion.TokenizacionServiceInterfaceTokenizacionInputs;
import com.amx.encryptation.tokenizacion.TokenizacionServiceInterfaceTokenizacionResults;

public class TokenizacionCosumerAffiliate extends
		TokenizacionCosumerBase<TokenizacionServiceInterfaceTokenizacionInputs, TokenizacionServiceInterfaceTokenizacionResults> {

	public static final String operationName = "com.amx.encryptation.tokenizacion.TokenizacionServiceInterface.tokenizacion";

	protected String getOperationName()
	{
		return operationName;
	}

	@Override
	protected TokenizacionServiceInterfaceTokenizacionInputs getOperationInputs() {
		// Created lazily, so every caller of getOperationInputs fills the same inputs object.
		if (operationInputs == null) {
			operationInputs = (TokenizacionServiceInterfaceTokenizacionInputs) Factory.CreateAnon(TokenizacionServiceInterfaceTokenizacionInputs.class);
		}
		return (TokenizacionServiceInterfaceTokenizacionInputs) operationInputs;
	}
	@Override
	public TokenizacionServiceInterfaceTokenizacionResults getOperationResults() {
		// Yields null when the inherited results field is null.
		return (TokenizacionServiceInterfaceTokenizacionResults) operationResults;
	}
}
