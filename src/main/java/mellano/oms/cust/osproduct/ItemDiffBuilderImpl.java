/*
 * Adds an old MSISDN to the item diff builder; ItemDiffImpl compares attributes only when it is
 * non-null.
 */
package mellano.oms.cust.osproduct;

import mellano.oms.osproduct.ItemDiffBuilder;

public class ItemDiffBuilderImpl extends ItemDiffBuilder {
	
	String oldMsisdn = null;

	public String getOldMsisdn() {
		return oldMsisdn;
	}

	public void setOldMsisdn(String oldMsisdn) {
		this.oldMsisdn = oldMsisdn;
	}
	
}
