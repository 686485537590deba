/*
 * Pre-processes replace-offer mass requests: a Factory-substituted MassPreProcessorBase is created
 * and initialized in init and limited to the AD, RM and UP item actions. validate first resolves
 * the target offer from the details and stops at its error, then defers to the delegate's own
 * validate; process goes straight to the delegate.
 */
package mellano.oms.mass;

import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.pc.PcServicesPHD;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Customized mass action REPLACE OFFER
 */
public class ReplaceOfferMassPreProcessor implements MassPreProcessor {

	protected ProductOfferDefinition mOfferDef = null;

	protected MassPreProcessorBase mBasePreProcessor = null;

	/**
	 * Defines set of actions, that can be configured on this action
	 */
	private static final Set<ItemActionTP.ItemAction> allowedConfigurationActions;

	static {
		Set<ItemActionTP.ItemAction> tmpSet = new HashSet<ItemActionTP.ItemAction>();
		tmpSet.add(ItemActionTP.AD);
		tmpSet.add(ItemActionTP.RM);
		tmpSet.add(ItemActionTP.UP);
		allowedConfigurationActions = Collections.unmodifiableSet(tmpSet);
	}

	public void init(MassHeader header, MassDetails details) {
		try {
			Class<? extends MassPreProcessorBase> creatorClass = Factory
					.substituteClass(MassPreProcessorBase.class);

			// Reflective creation failures are rethrown unchecked, so init stops before the
			// delegate's init is called.
			mBasePreProcessor = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);
		mBasePreProcessor.setAllowedActions(allowedConfigurationActions);
	}

	public Object process(MassRequestLine line) {
		return mBasePreProcessor.process(line);
	}

	public MassResult validate() {
		MassResult mr = null;

		mr = validateTargetOffer();
		if (mr != null)
			return mr;

		return mBasePreProcessor.validate();
	}

	/**
	 * Validation of EPC: target offer information
	 */
	protected MassResult validateTargetOffer() {
		MassResult mr = null;
		
		// The details must be ReplaceOfferDetails, or this cast throws.
		ReplaceOfferDetails details = (ReplaceOfferDetails) mBasePreProcessor
				.getDetails();

		PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification) Factory
				.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);
		// The id, code and name all go into one lookup key, restricted to offers by item type OF.
		identification.mCid = details.getEpcTargetOfferIDX1();
		identification.mCaption = details.getEpcTargetOfferCodeX1();
		identification.mLocalizedName = details.getEpcTargetOfferNameX1();
		identification.mItemType = CatalogItemTypeTP.OF;

		// mOfferDef is assigned even when the offer then fails the checks below.
		mOfferDef = (ProductOfferDefinition) PcServicesPHD.getInstance()
				.getCatalogItemByIdentification(identification);

		// A missing offer and an offer that is not salable get the same rejection.
		if (mOfferDef == null || !mOfferDef.isSalable(null)) {
			String error = "Unable to locate any Saleable Offer according to input criteria";
			mr = mBasePreProcessor.createError(error);
			return mr;
		}

		// Simple offer check
		if (isSimpleOfferOnlyAllowed()) {
			// The exception's message is passed on unchanged as the reject reason.
			try {
				MassServicesPHD.ensureSimpleOffer(mOfferDef, true);
			} catch (FatalErrorDuringRequestHandlingException e) {
				String error = e.getMessage();
				mr = mBasePreProcessor.createError(error);
				return mr;
			}
		}

		return mr;
	}

	/**
	 * Identifies is we support ONLY simple offer in the action
	 */
	protected boolean isSimpleOfferOnlyAllowed() {
		// This is constant true, so validateTargetOffer always runs the simple-offer check unless
		// a subclass overrides this method.
		return true;
	}
}
