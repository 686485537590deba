/*
 * Holds one shared-configuration definition: a list of shared component name paths, one triggering
 * product and a list of triggering components, each read and replaced through a plain getter and
 * setter.
 */
package mellano.oms.cust.osact.foundation.productalignment;

import java.util.ArrayList;

public class ProductSharedConfiguration {
	
	public ArrayList<ComponentNamePath> getSharedComponents() {
		return sharedComponents;
	}
	public void setSharedComponents(
			ArrayList<ComponentNamePath> sharedComponents) {
		this.sharedComponents = sharedComponents;
	}
	public TriggeringComponentForSharedConfiguration getTriggeringProduct() {
		return triggeringProduct;
	}
	public void setTriggeringProduct(
			TriggeringComponentForSharedConfiguration triggeringProduct) {
		this.triggeringProduct = triggeringProduct;
	}
	
	public ArrayList<TriggeringComponentForSharedConfiguration> getTriggeringComponent() {
		return triggeringComponent;
	}
	public void setTriggeringComponent(
			ArrayList<TriggeringComponentForSharedConfiguration> triggeringComponent) {
		this.triggeringComponent = triggeringComponent;
	}
	/**
	 * All three fields start as an empty list or a new object, so a getter returns null only after
	 * its setter was given null; getters hand back the live list, so changes made through it
	 * change this object.
	 */
	private ArrayList<ComponentNamePath> sharedComponents = new ArrayList<ComponentNamePath>();
	private TriggeringComponentForSharedConfiguration triggeringProduct = new TriggeringComponentForSharedConfiguration();
	private ArrayList<TriggeringComponentForSharedConfiguration> triggeringComponent = new ArrayList<TriggeringComponentForSharedConfiguration>();
	

	
	
}
