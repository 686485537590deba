/*
 * Wraps a default creator that parses a single pre-activation line and then checks its fields.
 * Identifier type and product identifier must be blank, IMEI and equipment SKU must be given
 * together, and offer ID and ICCID are required. init must run before process or reset, since it
 * creates the delegate.
 */
package mellano.oms.phd.mass;

import mellano.epi.util.StringUtil;
import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.PreActivationRequestLine;

public class MassPreActivationRequestLineCreator implements	MassElementCreator {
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
		// Any reflection failure while creating the substituted creator becomes an unchecked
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
		// The cast assumes the configured element type produces a PreActivationRequestLine.
		MassElement elem = mDefaultCreator.process(detailsData);
		PreActivationRequestLine line = (PreActivationRequestLine) (Object) elem;
		String attIMEI = line.getIMEIX9();
		String attSKU = line.getEquipmentSKUX9();
		String mandatoryFields = "mandatory field is missing";
		// Unlike a network refresh line, this line must leave both identifier fields blank. The
		// name is repeated in the message, e.g. "IdentifierType IdentifierType should be Empty",
		// with code REQUEST_TYPE_UNKNOWN.
		if ((!StringUtil.isEmptyOrNull(line.getIdentifierTypeX1()))) {
			String name = "IdentifierType";
			throw new MassParsingException(name + " IdentifierType should be Empty",
					MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN,
					detailsData.sourceLineNumber, new String[] { name });
		}
		if ((!StringUtil.isEmptyOrNull(line.getProductIdentifierX1()))) {
			String name = "ProductIdentifier";
			throw new MassParsingException(name + " Product Identifier should be empty",
					MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN,
					detailsData.sourceLineNumber, new String[] { name });
		}
		// Either both IMEI and SKU are present or both are blank; the blank pair passes.
		if ((StringUtil.isEmptyOrNull(attIMEI)) && (!StringUtil.isEmptyOrNull(attSKU))) {
			String name = "Missing IMEI";
			throwMassParsingException(name, mandatoryFields, detailsData);
		} else if ((!StringUtil.isEmptyOrNull(attIMEI)) && (StringUtil.isEmptyOrNull(attSKU))) {
			String name = "MissingEquipmentSKUField";
			throwMassParsingException(name, mandatoryFields, detailsData);
		}
		// Both fields share one error, so the message does not say which of the two is missing.
		if (StringUtil.isEmptyOrNull(line.getOfferIDX9()) || StringUtil.isEmptyOrNull(line.getICCIDX9())) {
			String name = "Missing OfferID or ICCID";
			throwMassParsingException(name, mandatoryFields, detailsData);
		}
		return elem;
	}

	/**
	 * Always throws, joining name and suffix without a space, e.g. "Missing IMEImandatory field is
	 * missing", with code MANDATORY_MISSING.
	 */
	private void throwMassParsingException(String name, String mandatoryFields,
			ElementList detailsData) throws MassParsingException {
		throw new MassParsingException(name + mandatoryFields,
				MassParsingException.ErrorCode.MANDATORY_MISSING,
				detailsData.sourceLineNumber, new String[] { name });
	}

}
