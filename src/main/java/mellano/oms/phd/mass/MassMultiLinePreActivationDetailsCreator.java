/*
 * Delegates every MassElementCreator call to a MassElementDefaultCreator, or to the subclass that
 * Factory.substituteClass returns, created during init. reset and process therefore need init to
 * have run first.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

public class MassMultiLinePreActivationDetailsCreator implements MassElementCreator {

	protected MassElementDefaultCreator mDefaultCreator = null;

	@Override
	public void init(String requestType, MassElementCreator.MassElementType elemType, int sourceLineNumber, String dateFormat) throws MassParsingException {
		
		Class<? extends MassElementDefaultCreator> creatorClass = null;
		try {
			creatorClass = Factory.substituteClass(MassElementDefaultCreator.class);
			mDefaultCreator = creatorClass.newInstance();
		} catch (Exception e) {
			// Any failure to obtain or instantiate the creator is wrapped unchecked, so init does
			// not report it as a MassParsingException.
			throw new RuntimeException(e);
		}
		
		mDefaultCreator.init(requestType, elemType, sourceLineNumber, dateFormat);
	}
	
	@Override
	public void reset() throws MassParsingException {
		mDefaultCreator.reset();
	}

	@Override
	public MassElement process(ElementList detailsData) throws MassParsingException {
		 MassElement elem = mDefaultCreator.process(detailsData);
		return elem;
	}
}
