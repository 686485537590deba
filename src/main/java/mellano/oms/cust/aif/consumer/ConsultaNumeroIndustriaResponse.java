/*
 * Carries the result of a consultaNumeroIndustria call as a map of string keys to string values.
 */
package mellano.oms.cust.aif.consumer;

import java.util.HashMap;

public class ConsultaNumeroIndustriaResponse {
	
	/**
	 * Starts as an empty map, so the getter returns non-null unless a setter passes null.
	 */
	HashMap<String,String> resourceCategotyMap = new HashMap<String, String>();

	public HashMap<String, String> getResourceCategotyMap() {
		return resourceCategotyMap;
	}

	public void setResourceCategotyMap(HashMap<String, String> resourceCategotyMap) {
		this.resourceCategotyMap = resourceCategotyMap;
	}
	}
