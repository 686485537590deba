/*
 * Parses replace-offer request lines through the same delegate pattern, then requires both
 * identifier type and product identifier, each checked after default parsing. init must run before
 * reset or process.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.ReplaceOfferRequestLine;

public class MassReplaceOfferRequestLineCreator implements MassElementCreator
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
		ReplaceOfferRequestLine line = (ReplaceOfferRequestLine) elem;

		// The checks run in order, so a line missing both fields reports only IdentifierType.
		if (line.getIdentifierTypeX1() == null)
		{
			String name = "IdentifierType";
			throw new MassParsingException(name + " mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]
			{
				name
			});
		}

		if (line.getProductIdentifierX1() == null)
		{
			String name = "ProductIdentifier";
			throw new MassParsingException(name + " mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]
			{
				name
			});
		}

		return elem;
	}

}
