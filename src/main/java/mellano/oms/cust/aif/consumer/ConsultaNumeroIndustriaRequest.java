/*
 * Holds the resource values sent in a consultaNumeroIndustria request.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class ConsultaNumeroIndustriaRequest {
	
	public String[] resourceValue;

	public String[] getResourceValue() {
		return resourceValue;
	}

	/**
	 * Stores a copy, so later changes to the caller's array do not show here; null becomes an
	 * empty array.
	 */
	public void setResourceValue(String[] resourceValue) {
		if (resourceValue == null) {
			this.resourceValue = new String[0];
		} else {
			this.resourceValue = Arrays.copyOf(resourceValue, resourceValue.length);
		}
	}

}
