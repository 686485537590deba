/*
 * Carries the input for a resource-details request: a list of resources and a map from order
 * action to resource. The setters store the given collections by reference, so later changes by
 * the caller show through.
 */
package mellano.oms.cust.osact.services.lib;

import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;

import java.util.List;
import java.util.Map;

public class GetResourceDetailsServiceRequest {
	
	private Map<OmOrderAction,DispResource> oAAndResourceMap;
	private List<DispResource> dispResourceList;
	public List<DispResource> getDispResource()
	{
		return this.dispResourceList;
	}
	public void setDispResource(List<DispResource> dispResource)
	{
		this.dispResourceList = dispResource;
	}
	public Map<OmOrderAction, DispResource> getOaAndResourceMap() {
		return oAAndResourceMap;
	}
	public void setOaAndResourceMap(Map<OmOrderAction, DispResource> oaAndResourceMap) {
		oAAndResourceMap = oaAndResourceMap;
	}

}
