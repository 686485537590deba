package mellano.oms.cust.mass;

import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassDetailsDefaultHook;
import mellano.oms.mass.MassParsingException;

/**
 * This class is an implementation of a hook for the mass details parser. The
 * hook is used for the mass request type, which represents a product.
 */
public class MassDetailsTpdPortabilityRequestHook extends MassDetailsDefaultHook {

	public void init(String requestType, int lineNumber)
			throws MassParsingException {

		// Unlike the ProvideOffer hook, this looks in mellano.oms.mass. With
		// "TpdPortabilityRequest", it loads mellano.oms.mass.TpdPortabilityRequestDetails.
		String detailsClassName = "mellano.oms.mass." + requestType + "Details";
		try {
			detailsClass = Class.forName(detailsClassName).asSubclass(
					MassDetails.class);
		} catch (ClassNotFoundException clsEx) {
			throw new MassParsingException(detailsClassName
					+ " not found for " + requestType,
					MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN,
					lineNumber, new String[] { requestType, detailsClassName });
		}
		// Clear the setters map so it will be re-initialized with the current
		// details class.
		settersMap.clear();
		// Cleared together with settersMap so the setter rules match only the newly loaded class.
		nonSettableSetters.clear();
		mandatorySetters.clear();

		// Get the full list of the class, and infrastructure, set methods.
		getSetters(detailsClass, settersMap);
	}
}
