/*
 * Mirrors writes to the data and voice MAC address attributes into the searchable attribute record
 * for the owning item's AP id and version.
 */
package mellano.oms.cust.apcore;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApService_Attributes;
import mellano.oms.cust.apbiz.ApSearchableAttribute;

import java.util.HashSet;
import java.util.Set;

public class ApService_AttributesImpl extends ApService_Attributes {
	protected static Set<String> MACAttributeNames = new HashSet<String>();
	static {
		MACAttributeNames.add("Data_MAC_Address");
        MACAttributeNames.add("Voice_MAC_Address");
	}


	public static Set<String> getMACAttributeNames()
	{
		// Returns the shared static set itself, so anything a caller adds to it changes which
		// names are mirrored.
		return MACAttributeNames;

	}
	
	/**
	 * Sets the attribute value and, for MAC address attributes, also stores it in the searchable attribute record.
	 */
	@Override
	public  ApItem setAtrValue(String iAtrName, Object ioAtrValue, boolean ignoreWritableCheck) {
		ApItem item = super.setAtrValue(iAtrName, ioAtrValue, ignoreWritableCheck);
		if (getMACAttributeNames().contains(iAtrName)) {
			ApSearchableAttribute searchAttr =  ApSearchableAttribute.findOrCreateSearchableAttribute(parent.getAPIdVal(), parent.getVersionIdVal());
			// The value is cast to String, so these attributes must be set with String values or
			// null.
			searchAttr.setMacAddressVal((String) ioAtrValue);
		}
		return item;
	}
	
}
