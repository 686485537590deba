package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

/**
 * Builds pre-activation details with the default creator and adds no checks of its own.
 */
public class MassPreActivationDetailsCreator implements MassElementCreator {
	protected MassElementDefaultCreator mDefaultCreator = null;

	/**
	 * Method init.
	 * 
	 * @param requestType
	 *            String
	 * @param elemType
	 *            MassElementType
	 * @param sourceLineNumber
	 *            int
	 * @param dateFormat
	 *            String
	 * @throws MassParsingException
	 */

	@Override
	public void init(String requestType, MassElementType elemType,
			int sourceLineNumber, String dateFormat)
			throws MassParsingException {
		try {
			Class<? extends MassElementDefaultCreator> creatorClass = Factory
					.substituteClass(MassElementDefaultCreator.class);
			mDefaultCreator = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mDefaultCreator.init(requestType, elemType, sourceLineNumber,
				dateFormat);
	}

	/**
	 * Method reset.
	 * 
	 * @throws MassParsingException
	 */

	@Override
	public void reset() throws MassParsingException {
		mDefaultCreator.reset();
	}

	/**
	 * Method process.
	 * 
	 * @param detailsData
	 *            ElementList
	 * @return MassElement
	 * @throws MassParsingException
	 */

	@Override
	public MassElement process(ElementList detailsData)
			throws MassParsingException {
		MassElement elem = mDefaultCreator.process(detailsData);
		// Returned unchanged, so all parsing rules for this element come from the default creator.
		return elem; 
	}

	
}
