/*
 * Builds change-ownership details elements through a default creator obtained from Factory, then
 * requires a reason and forbids optional configuration items. init must come before reset and
 * process, which delegate to it. Rule violations throw MassParsingException with the source line
 * number and the field name.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeOwnershipDetails;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

public class MassChangeOwnershipDetailsCreator implements MassElementCreator
{
	protected MassElementDefaultCreator mDefaultCreator = null; 
	
	public void init(String requestType, MassElementType elemType, int sourceLineNumber, String dateFormat)
       throws MassParsingException
 	{
		try
		{
			Class<? extends MassElementDefaultCreator> creatorClass = 
				Factory.substituteClass(MassElementDefaultCreator.class);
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
		ChangeOwnershipDetails details = (ChangeOwnershipDetails) elem;
		// Reason is checked first, so details that lack a reason and also carry configuration
		// items report only the missing reason.
		if (null==details.getReasonX1())
		{
			String name = "Reason";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[]{name});
		}
		
		// Any non-null array, even an empty one, is rejected as NOT_ASSIGNABLE; only an unset
		// value passes.
		if (details.getOptionalConfigurationItemX1()!=null)
		{
			String name = "OptionalConfigurationItem";
			throw new MassParsingException(name + " field is not settable",
					MassParsingException.ErrorCode.NOT_ASSIGNABLE,
					detailsData.sourceLineNumber, new String[]{name});
		}
		return elem;
	}

}
