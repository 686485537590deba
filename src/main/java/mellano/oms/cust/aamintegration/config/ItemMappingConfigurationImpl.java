/*
 * Adds a reference flag, read and written through abstract transient accessors, to the item
 * mapping configuration, and uses it to decide whether a service should be generated.
 */
package mellano.oms.cust.aamintegration.config;

import mellano.oms.phd.aamintegration.config.ItemMappingConfiguration;

public abstract class ItemMappingConfigurationImpl extends ItemMappingConfiguration {
	/**
	 * @entity.property transient-getter="true"
	 */
	public abstract int getIs_Reference();
	
	/**
	 * @entity.property transient-setter="true"
	 */
	protected abstract void setIs_Reference(int isReference);
	
	public boolean hasToGenerateService(){
		int isReference = getIs_Reference();
		// Only a flag of exactly 1 suppresses generation; any other value, such as 0 or 2, returns
		// true.
		if(isReference==1)
			return false;
		
		return true;
	}
}
