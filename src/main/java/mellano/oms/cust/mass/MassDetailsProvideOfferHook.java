package mellano.oms.cust.mass;

import mellano.oms.mass.MassDetailsDefaultHook;

/**
 * <p><b>Description:</b><br>
 * This class is an implementation of a hook for the mass details parser.<br>
 * The hook is used for the mass request type
 * whose name is "MassDetails" + the request type name + "Hook".
 *
 */
public class MassDetailsProvideOfferHook extends MassDetailsDefaultHook {
	
}
