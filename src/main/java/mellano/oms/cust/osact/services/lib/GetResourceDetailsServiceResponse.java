/*
 * Holds the list of resources returned by a resource-details request, stored and returned by
 * reference.
 */
package mellano.oms.cust.osact.services.lib;

import mellano.oms.osact.resource.DispResource;

import java.util.List;

public class GetResourceDetailsServiceResponse {

	private List<DispResource> responseList;

	public List<DispResource> getResponseList() {
		return responseList;
	}

	public void setResponseList(List<DispResource> responseList) {
		this.responseList = responseList;
	}
	
	
}
