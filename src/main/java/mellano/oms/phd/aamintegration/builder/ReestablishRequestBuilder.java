/*
 * Narrows the inherited relevance test for reestablish requests: an item that passes it is still
 * dropped when its source item's status equals APStatusTP.CE.
 */
package mellano.oms.phd.aamintegration.builder;

import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ItemDiff;

public class ReestablishRequestBuilder extends RequestBuilder {
	public ReestablishRequestBuilder(RequestBuilderContext context) {
		super(context);
	}

	@Override
	protected boolean isRelevant(ItemDiff itemDiff) {
		boolean isRelevant = super.isRelevant(itemDiff);
		if (isRelevant && itemDiff.getm_sourceItem().getItemStatusVal().equals(APStatusTP.CE)) {
			isRelevant = false;
		}
		return isRelevant;
	}
}
