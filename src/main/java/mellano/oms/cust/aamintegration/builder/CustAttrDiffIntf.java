/*
 * Contract for an attribute difference that is filled once through init and then read back through
 * the three getters.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;

public interface CustAttrDiffIntf {
    public void init(final String iSourceAttr, final String iTargetAttr,
	    final ChangeType iDifferenceType);

    public ChangeType getDifferenceType();

    public String getSourceAttrValue();

    public String getTargetAttrValue();
}
