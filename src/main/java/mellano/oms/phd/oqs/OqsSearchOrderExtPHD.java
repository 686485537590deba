/*
 * Declares an abstract string order-mode property on the order search extension.
 */
package mellano.oms.phd.oqs;

import mellano.oms.oqs.OqsSearchOrderExt;

abstract public class OqsSearchOrderExtPHD extends OqsSearchOrderExt{

	abstract public String getOrderMode();	

	abstract public void setOrderMode(String value);
}
