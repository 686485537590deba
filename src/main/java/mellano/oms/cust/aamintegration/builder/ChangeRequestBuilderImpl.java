/*
 * Extends the change request builder so that each item difference builder also carries the old
 * MSISDN from the request context.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.oms.cust.osproduct.ItemDiffBuilderImpl;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.osproduct.ItemDiffBuilder;
import mellano.oms.phd.aamintegration.builder.ChangeRequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;

public class ChangeRequestBuilderImpl extends ChangeRequestBuilder {

    protected ChangeRequestBuilderImpl(final RequestBuilderContext context) {
	super(context);
    }

    @Override
    protected ItemDiffBuilder createAndInitItemDiffBuilder(
	    final IItemDiff itemDiffImplementor) {
	// Both casts assume the custom implementations are in use: the base builder must return an
	// ItemDiffBuilderImpl and the context must be a RequestBuilderContextImpl, otherwise a
	// ClassCastException is thrown.
	ItemDiffBuilderImpl itemDiffBuilder = (ItemDiffBuilderImpl) super
		.createAndInitItemDiffBuilder(itemDiffImplementor);

	itemDiffBuilder
		.setOldMsisdn(((RequestBuilderContextImpl) getContext())
			.getOldMSISDN());

	return itemDiffBuilder;
    }

}
