/*
 * Holds one attribute difference: its source value, its target value and its change type. All
 * three stay null until init is called, and each later call to init replaces all three.
 */
package mellano.oms.cust.aamintegration.builder;

import mellano.gpve.utils.datatypes.request.ChangeType;

public class CustAttrDiff implements CustAttrDiffIntf {
    private String mSourceAttrValue;
    private String mTargetAttrValue;
    private ChangeType mChangeType;

    public void init(final String iSourceAttr, final String iTargetAttr,
	    final ChangeType iDifferenceType) {
	mSourceAttrValue = iSourceAttr;
	mTargetAttrValue = iTargetAttr;
	mChangeType = iDifferenceType;
    }

    public ChangeType getDifferenceType() {
	return mChangeType;
    }

    public String getSourceAttrValue() {
	return mSourceAttrValue;
    }

    public String getTargetAttrValue() {
	return mTargetAttrValue;
    }

}
