/*
 * Counts a credit-limit status of 'S' or 'O' as limited, so the inherited mapping reports "Y" for
 * those services.
 */
package mellano.oms.cust.aamintegration.mapping;

import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

public class CRLimitedOnPropertyMapping extends CreditLimitPropertyMapping implements IPropertyMapping {
	@Override
	protected boolean isCreditLimited(Byte creditLimitStatus) {
		return (creditLimitStatus.byteValue() == 'S') || (creditLimitStatus.byteValue() == 'O');
	}
}
