/*
 * Defines a domain of NetworkElements values and exposes eleven of them as constants, each named
 * exactly after the code string it passes to def.findByCode.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class NetworkElementsTP extends OmsDomain {
	/**
	 * Declared ahead of the constant block so that def is already constructed when the static
	 * initialisers below call findByCode on it.
	 */
	public static final NetworkElementsTP def = new NetworkElementsTP();
	protected Class getValueClass() {
		return NetworkElements.class;
	}

	public static class NetworkElements extends EncodedStringType.EncodedString {
	};

	/**
	 * To add another element, follow the same pattern: a new constant with its code string, placed
	 * below def.
	 */
	public static final NetworkElements HLR = (NetworkElements) def.findByCode("HLR");
	public static final NetworkElements STP = (NetworkElements) def.findByCode("STP");
	public static final NetworkElements OCS = (NetworkElements) def.findByCode("OCS");
	public static final NetworkElements DPI = (NetworkElements) def.findByCode("DPI");
	public static final NetworkElements RBT = (NetworkElements) def.findByCode("RBT");
	public static final NetworkElements NAP = (NetworkElements) def.findByCode("NAP");
	public static final NetworkElements BB = (NetworkElements) def.findByCode("BB");
	public static final NetworkElements SYNC = (NetworkElements) def.findByCode("SYNC");
	public static final NetworkElements M2W = (NetworkElements) def.findByCode("M2W");
	public static final NetworkElements MMSC = (NetworkElements) def.findByCode("MMSC");
	public static final NetworkElements MOP = (NetworkElements) def.findByCode("MOP");
}
