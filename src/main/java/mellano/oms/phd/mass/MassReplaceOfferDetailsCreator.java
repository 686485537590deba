/*
 * Parses replace-offer details through the configured default element creator and adds one rule:
 * at least one of the target offer code, ID or name must be set. init builds and initialises that
 * delegate through the factory's class substitution, so it must run before reset or process, which
 * both delegate to it.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.ReplaceOfferDetails;

public class MassReplaceOfferDetailsCreator implements MassElementCreator
{

	protected MassElementDefaultCreator mDefaultCreator = null;

	@Override
    @SuppressWarnings("unchecked")
	public void init(String requestType, MassElementType elemType, int sourceLineNumber, String dateFormat) throws MassParsingException
	{
		try
		{
			Class<? extends MassElementDefaultCreator> creatorClass = Factory.substituteClass(MassElementDefaultCreator.class);
			mDefaultCreator = creatorClass.newInstance();
		}
		catch (Exception e)
		{
			// A failure to create the delegate is rethrown as an unchecked exception, not as
			// MassParsingException.
			throw new RuntimeException(e);
		}

		mDefaultCreator.init(requestType, elemType, sourceLineNumber, dateFormat);
	}

	@Override
	public void reset() throws MassParsingException
	{
		mDefaultCreator.reset();
	}

	@Override
	public MassElement process(ElementList detailsData) throws MassParsingException
	{
		MassElement elem = mDefaultCreator.process(detailsData);
		// The cast throws ClassCastException if the delegate returns another element type.
		ReplaceOfferDetails details = (ReplaceOfferDetails) elem;

		// When all three are null, parsing fails with MANDATORY_MISSING under the name
		// OfferIdentification and the source line number. A details element with only a target
		// name set passes.
		if (details.getEpcTargetOfferCodeX1() == null && details.getEpcTargetOfferIDX1() == null && details.getEpcTargetOfferNameX1() == null)
		{
			String name = "OfferIdentification";
			throw new MassParsingException("one of 'epcTargetOfferCode' / 'epcTargetOfferID' / 'epcTargetOfferName' must be present as part of the request", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]
			{
				name
			});
		}

		return elem;
	}

}
