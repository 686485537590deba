package mellano.oms.affiliate.infra;

import mellano.oms.cust.infra.Consts;

/**
 * This interface contains all the common constants used in implementation
 */

public interface ConstsAffiliate
		extends
		GenConstantsAffiliate,
		AttributeConstantsAffiliate,
		Consts {
	
}
