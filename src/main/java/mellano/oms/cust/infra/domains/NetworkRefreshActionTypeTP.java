/*
 * Defines a two-value domain of NetworkRefreshActionType values. Its constants, RF and RD, are
 * resolved through the shared def instance using codes identical to their names, and def precedes
 * them so it is set when the lookups run.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class NetworkRefreshActionTypeTP extends OmsDomain {
	public static final NetworkRefreshActionTypeTP def = new NetworkRefreshActionTypeTP();
	protected Class getValueClass() {
		return NetworkRefreshActionType.class;
	}
	
	public static class NetworkRefreshActionType extends EncodedStringType.EncodedString {
	};

	public static final NetworkRefreshActionType RF = (NetworkRefreshActionType)def.findByCode("RF");
	
	public static final NetworkRefreshActionType RD = (NetworkRefreshActionType) def.findByCode("RD");
}
