/*
 * Builds change-ownership request lines through a default creator obtained from Factory, then
 * requires an identifier type and a product identifier. init must run first to create the delegate
 * that reset and process use. A delegate that cannot be created raises RuntimeException, while a
 * missing field raises MassParsingException carrying the source line.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeOwnershipRequestLine;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

public class MassChangeOwnershipRequestLineCreator implements MassElementCreator
{
	protected MassElementDefaultCreator mDefaultCreator = null; 
	
	public void init(String requestType, MassElementType elemType, int sourceLineNumber, String dateFormat)
       throws MassParsingException
 	{
		try
		{
			Class<? extends MassElementDefaultCreator> creatorClass = 
				Factory.substituteClass(MassElementDefaultCreator.class);
			// Requires the substituted creator class to have an accessible no-argument
			// constructor.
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
		// Fails with ClassCastException unless the delegate was set up to produce
		// ChangeOwnershipRequestLine elements.
		ChangeOwnershipRequestLine line = (ChangeOwnershipRequestLine) elem;
		
		//mandatory two separate fields
		if (line.getIdentifierTypeX1() == null)
		{
			// Each missing field throws at once, so at most one field name is reported per call,
			// IdentifierType before ProductIdentifier.
			String name = "IdentifierType";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[]{name});
		}
		
		if (line.getProductIdentifierX1() == null)
		{
			String name = "ProductIdentifier";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[]{name});
		}
		
		return elem;
	}

}
