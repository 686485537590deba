/*
 * Wraps a default creator that parses a network refresh line, then rejects the line unless it has
 * both an identifier type and a product identifier. init must run before process or reset, since
 * it creates the delegate.
 */
package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.NetworkRefreshRequestLine;

public class MassNetworkRefreshRequestLineCreator implements MassElementCreator {
	/**
	 * Null until init runs; reset and process both call it.
	 */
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
		// Any failure to create the substituted creator class is wrapped in an unchecked
		// RuntimeException.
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
		// The cast assumes the element type passed to init yields a NetworkRefreshRequestLine.
		NetworkRefreshRequestLine line = (NetworkRefreshRequestLine) (Object) elem;
		// Only null is rejected here, so an empty string passes these two checks. The identifier
		// type is checked first, so a line missing both fields reports only IdentifierType.
		if (line.getIdentifierTypeX1() == null) {
			String name = "IdentifierType";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[] { name });
		}
		if (line.getProductIdentifierX1() == null) {
			String name = "ProductIdentifier";
			throw new MassParsingException(name + " mandatory field is missing",
					MassParsingException.ErrorCode.MANDATORY_MISSING,
					detailsData.sourceLineNumber, new String[] { name });
		}
		return elem;
	}
}
