/*
 * Counts only a credit-limit status of 'S' as limited, so the inherited mapping reports "Y" only
 * then.
 */
package mellano.oms.cust.aamintegration.mapping;

import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

public class CRLimitedPropertyMapping extends CreditLimitPropertyMapping implements IPropertyMapping {
	@Override
	protected boolean isCreditLimited(Byte creditLimitStatus) {
		return (creditLimitStatus.byteValue() == 'S');
	}
}
