/*
 * Builds change-configuration details elements by delegating parsing to a default creator and then
 * requiring at least one optional configuration item. init must run before reset or process,
 * because until then the delegate is null. Parsing and checks run in process, and problems are
 * reported as MassParsingException carrying the source line number.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.OptionalConfigurationItem;

public class MassChangeConfigurationDetailsCreator implements MassElementCreator
{
	protected MassElementDefaultCreator mDefaultCreator = null;
	
	public void init(String requestType, MassElementType elemType,
			int sourceLineNumber, String dateFormat)
			throws MassParsingException
	{
        try
        {
            Class<? extends MassElementDefaultCreator> creatorClass = 
                Factory.substituteClass(MassElementDefaultCreator.class);
            // The concrete delegate class comes from Factory.substituteClass and needs a public
            // no-argument constructor; any failure is wrapped in an unchecked RuntimeException,
            // not a MassParsingException.
            mDefaultCreator = creatorClass.newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
		mDefaultCreator.init(requestType, elemType, sourceLineNumber, dateFormat);
	}
	
	public void reset() throws MassParsingException
	{
		mDefaultCreator.reset();
	}
	
	public MassElement process(ElementList detailsData) throws MassParsingException
	{
		MassElement elem = mDefaultCreator.process(detailsData);
		// The delegate must have been set up for an element type that yields
		// ChangeConfigurationDetails, or this cast throws ClassCastException.
		ChangeConfigurationDetails details = (ChangeConfigurationDetails) elem;
		OptionalConfigurationItem[] items = details.getOptionalConfigurationItemX1();
		// A null array and an empty array are both rejected as a missing mandatory field.
		if (null==items || 0==items.length)
		{
			String name = "OptionalConfigurationItem";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[]{name});
		}
		
		return elem;
	}
}
