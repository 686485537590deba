package mellano.oms.phd.aamintegration.mapping;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.utils.RequestBuilderUtils;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

/**
 * Implements the business algorithm for the "collected" property per Contributor Diff Item.
 * 
 */
public class CollectedPropertyMapping extends StatusPropertyMapping implements IPropertyMapping {

	/* (non-Javadoc)
	 * @see mellano.oms.phd.aamintegration.mapping.StatusPropertyMapping#getPropValueForMain(mellano.oms.phd.aamintegration.builder.RequestBuilderContext, mellano.oms.osproduct.ItemDiff)
	 */
	@Override
	protected String getPropValueForMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		// The main contributor's own status is checked; unlike the non-main path, it is never
		// replaced by an earlier version.
		ApItem contributor = itemDiff.getm_sourceItem();

		// 1.6.1 If Main Status = Collection Suspend or Action Type = SC Then ->
		// Y
		if (UtilsImpl.getInstance().isSuspendedByCollection(contributor)
				|| ActionTypePHDTP.SC.getCode().equals(requestContext.getOAType())) {
			// An SC order action yields "Y" even when the contributor status is not yet
			// collection-suspended.
			return "Y";
		} else {
			// 1.6.2 Otherwise -> N
			return "N";
		}

	}

	/*
	 * (non-Javadoc)
	 * @see mellano.oms.phd.aamintegration.mapping.StatusPropertyMapping#
	 * getPropValueForNonMain(mellano.oms.phd.aamintegration.builder.
	 * RequestBuilderContext, mellano.oms.osproduct.ItemDiff)
	 */
	@Override
	protected String getPropValueForNonMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		ApItem contributor = itemDiff.getm_sourceItem();

		// If the Contributor Status is ‘Ceased’
		if (contributor.getItemStatusVal() == APStatusTP.CE) {
			// Get the previous version of the Contributor
			ApItem previousContributor = contributor.getPreviousItem();
			// If the Contributor is a SIM Card and the previous Contributor
			// version is not found
			if (ActivityServicesImpl.getInst().isSIM(contributor) && null == previousContributor) {
				// An entry for a missing previous version of the Ceased SIM is
				// added to the Log table
				IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN, "RequestActivation",
						"Ceased SIM Card missing previous active version");
				// The entry is pushed and flushed right away. Logging does not stop the method,
				// which goes on with the previous version.
				IlSession.getSession().getMessageStack().push(msg);
				IlSession.getSession().getMESSAGE_STACKVal().flush();
			}
			// From here a ceased contributor is judged by its previous version, so the result
			// reflects the status it held before the cease.
			contributor = previousContributor;
		}

		// If the Contributor is suspended by collection
		if (UtilsImpl.getInstance().isSuspendedByCollection(contributor)) {
			return "Y";
		} else {
			return "N";
		}
	}

	/*
	 * (non-Javadoc)
	 * @see mellano.oms.phd.aamintegration.mapping.StatusPropertyMapping#
	 * isPropUpdatedForMain(mellano.oms.phd.aamintegration.builder.
	 * RequestBuilderContext, mellano.oms.osproduct.ItemDiff)
	 */
	@Override
	protected boolean isPropUpdatedForMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		// 2.1.1.2 Action Type = SC or CR
		if (ActionTypePHDTP.SC.getCode().equals(requestContext.getOAType())
				|| ActionTypePHDTP.CR.getCode().equals(requestContext.getOAType())) {
			// SC and CR both mark the property updated, so the base class sets updatedFrom to the
			// opposite value. For example, CR on a contributor that is not collection-suspended
			// gives value "N" and updatedFrom "Y".
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see mellano.oms.phd.aamintegration.mapping.StatusPropertyMapping#
	 * isPropUpdatedForNonMain(mellano.oms.phd.aamintegration.builder.
	 * RequestBuilderContext, mellano.oms.osproduct.ItemDiff)
	 */
	@Override
	protected boolean isPropUpdatedForNonMain(RequestBuilderContext requestContext, ItemDiff itemDiff) {
		ApItem contributor = itemDiff.getm_sourceItem();
		RequestBuilderUtils requestHelper = RequestBuilderUtils.create(requestContext.getOrderAction());

		// 2.1.1.1.1 If the action type is HC AND the contributor status was
		// changed in current OA AND the contributor status has different
		// Suspended By Collection value compare to the item version in DB
		// THEN the item <item name> is updated.
		if (ActionTypePHDTP.HC.getCode().equals(requestContext.getOAType())
				&& requestHelper.isItemStatusUpdatedInCurrentOA(contributor)
				&& UtilsImpl.getInstance().isCollectionSuspendStatusChanged(contributor)) {
			// The conditions short-circuit, so the collection-suspend comparison runs only for an
			// HC action whose contributor status changed in this order action.
			return true;
		}

		return false;
	}
}
