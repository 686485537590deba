package mellano.oms.phd.aamintegration.builder;

import mellano.oms.osproduct.ItemDiff;

/**
 * Request builder for disconnecting of AMX network. Only main items whose
 * diff action is not 98 are considered for the request.
 */
public class AMXNetworkDisconnectRequestBuilder extends RequestBuilder {

	public AMXNetworkDisconnectRequestBuilder(
			RequestBuilderContext context) {
		super(context);
	}
	@Override
	protected boolean isRelevant(ItemDiff itemDiff) {
		// Diff action 98 is rejected before anything else, so it never reaches the request
		// whatever the item.
		if (itemDiff.getDiffAction() == 98) {
            return false;
        }
		// Only main items pass; this replaces the base relevance rule rather than adding to it.
		if (!itemDiff.getm_sourceItem().isMain())
			return false;
        
		return true;

	}

}
