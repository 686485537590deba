/*
 * Creates UpdateFnFRequestLine mass elements by delegating parsing to a MassElementDefaultCreator,
 * then requiring the identifier type and product identifier. init must precede reset and process
 * because it creates the delegate they use.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.UpdateFnFRequestLine;

public class MassUpdateFnFRequestLineCreator implements MassElementCreator {

	protected MassElementDefaultCreator mDefaultCreator = null;
		
	/**
	 * Instantiation failures of the substituted delegate class are wrapped in RuntimeException;
	 * the delegate is then initialised with the same arguments.
	 */
	public void init(String requestType, MassElementType elemType, int sourceLineNumber, String dateFormat) throws MassParsingException {

		try {
			Class<? extends MassElementDefaultCreator> creatorClass = Factory.substituteClass(MassElementDefaultCreator.class);
			mDefaultCreator = creatorClass.newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		mDefaultCreator.init(requestType, elemType, sourceLineNumber, dateFormat);
	}

	public void reset() throws MassParsingException {
		mDefaultCreator.reset();
	}
	
	/**
	 * Casts the delegate's result to UpdateFnFRequestLine before checking its mandatory fields.
	 */
	public MassElement process(ElementList detailsData) throws MassParsingException {
		
		MassElement elem = mDefaultCreator.process(detailsData);

		// check mandatory fields not inserted by nill
		UpdateFnFRequestLine w = (UpdateFnFRequestLine)elem;
		// Fields are checked in order, so a line missing both reports only IdentifierType. Each
		// failure is MANDATORY_MISSING with the source line number and the field name.
		if(w.getIdentifierTypeX1() == null) {
			String name = "IdentifierType";
			throw new MassParsingException(name+" mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]{name});
		}
		if(w.getProductIdentifierX1() == null) {
			String name = "ProductIdentifier";
			throw new MassParsingException(name+" mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]{name});
		}
		return elem;
	}
}
