/*
 * Carries the resource list for a handle-resources request, together with a process-mode-ignore
 * flag.
 */
package mellano.oms.cust.osact.services.lib;

import mellano.oms.osact.resource.DispResource;

import java.util.List;

public class HandleResourcesServiceRequest {
	
	private List<DispResource> dispResourcesList;
	/**
	 * Defaults to false until setIsProcessModeIgnore is called.
	 */
	private boolean isProcessModeIgnore;
	public List<DispResource> getDispResourceList()
	{
		return this.dispResourcesList;
	}
	public void setDispResourceList(List<DispResource> dispResource)
	{
		this.dispResourcesList = dispResource;
	}
	public boolean isProcessModeIgnore() {
		return isProcessModeIgnore;
	}
	public void setIsProcessModeIgnore(boolean isProcessModeIgnore) {
		this.isProcessModeIgnore = isProcessModeIgnore;
	}

}
