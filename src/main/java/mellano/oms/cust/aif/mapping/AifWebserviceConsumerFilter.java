package mellano.oms.cust.aif.mapping;

import mellano.epi.reflect.ValueMapFilter;

import com.mellano.ptr.FlagType;

/**
 * Mapping method for Activity API webservice consumer
 */
public final class AifWebserviceConsumerFilter implements ValueMapFilter {
	/**
	 * Here we have a private constructor, to avoid instantiation of utility class.
	 */
	private AifWebserviceConsumerFilter() {

	}

	/**
	 * Null or empty input gives null without calling fromValue. Any other string is passed to
	 * fromValue as is.
	 */
	public static FlagType stringToFlagType(String value) {
		if (value != null && value.length() > 0) {
			return FlagType.fromValue(value);
		}
		return null;
	}
}
