/*
 * Marker interface implemented by OMSSrvClientCls, adding no members to Configurable.
 */
package mellano.oms.cust.infra;

import mellano.epi.management.Configurable;

public interface OMSSrvClientClsMBean extends Configurable {

}
