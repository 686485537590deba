/*
 * Creates UpdateFnFDetails mass elements by delegating parsing to a MassElementDefaultCreator,
 * then rejecting elements with no optional configuration items. init must run before reset or
 * process, since it creates the delegate they use.
 */
package mellano.oms.cust.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.UpdateFnFDetails;
import mellano.oms.phd.mass.MassElementCreator;
import mellano.oms.phd.mass.MassElementDefaultCreator;

public class MassUpdateFnFDetailsCreator implements MassElementCreator {

	protected MassElementDefaultCreator mDefaultCreator = null;
		
	/**
	 * The delegate class comes from Factory.substituteClass. Instantiation failures become an
	 * unchecked RuntimeException, while errors from the delegate's own init propagate as
	 * MassParsingException.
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
	
	public MassElement process(ElementList detailsData) throws MassParsingException {
		
		MassElement elem = mDefaultCreator.process(detailsData);

		// check mandatory fields not inserted by nill
		UpdateFnFDetails w = (UpdateFnFDetails)elem;
		// The cast assumes the delegate built an UpdateFnFDetails. A null or zero-length item
		// array is reported as MANDATORY_MISSING with the source line number and the field name.
		OptionalConfigurationItem[] items = w.getOptionalConfigurationItemX1();
		if(items==null || items.length==0) {
			String name = "OptionalConfigurationItem";
			throw new MassParsingException(name+" mandatory field is missing", MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber, new String[]{name});
		}
		return elem;
	}
}
