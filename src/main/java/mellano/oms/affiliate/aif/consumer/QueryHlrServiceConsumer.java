/*
 * Concrete query-HLR operation that supplies its operation name and input type to the generic
 * base, which registers the inputs during setInput.
 */
package mellano.oms.affiliate.aif.consumer;

import com.amx.informationmanagement.queryhlr.QueryHlrServiceInterfaceQueryHlrInputs;
import com.amx.informationmanagement.queryhlr.QueryHlrServiceInterfaceQueryHlrResults;

public class QueryHlrServiceConsumer extends QueryHlrServiceConsumerBase <QueryHlrServiceInterfaceQueryHlrInputs, QueryHlrServiceInterfaceQueryHlrResults> {

    public static final String OPERATION_NAME = "com.amx.informationmanagement.queryhlr.QueryHlrServiceInterface.queryHlr";

	@Override
	protected QueryHlrServiceInterfaceQueryHlrInputs getOperationInputs() {

		// Builds a new inputs object on every call; the base's setInput stores the one it
		// receives, so later calls here do not return that stored object.
		return new QueryHlrServiceInterfaceQueryHlrInputs();
	}
	
    protected String getOperationName()
    {
        return OPERATION_NAME;
    }

}
