/*
 * Describes a component that triggers a shared configuration by caption, service type, relevant
 * attributes, address and activation date, and finds the first member of a group that matches an
 * example on caption and service type.
 */
package mellano.oms.cust.osact.foundation.productalignment;

import java.util.ArrayList;
import java.util.Date;

public class TriggeringComponentForSharedConfiguration {
	
	private String caption;
	private String sericeType;
	/**
	 * Only this list starts non-null; the other fields stay null until set.
	 */
	private ArrayList<AtrNameValues> relevantAttributes=new ArrayList<AtrNameValues>();
	private String addressID;
	private Date activationDate;
	
	/**
	 * Uses only its arguments, never this instance, and scans the group in order; an empty group
	 * gives null, and a null example matches the first element.
	 */
	public TriggeringComponentForSharedConfiguration getRelevantByExample (TriggeringComponentForSharedConfiguration example, ArrayList<TriggeringComponentForSharedConfiguration> group) {
		
		boolean compareCaption = false;
		boolean compareServiceType = false;
		
		// Field by field comparison; a missing or empty field in the example matches any element.
		for (TriggeringComponentForSharedConfiguration element : group) {
			// Calling equals on the example's caption means an element with a null caption simply
			// fails to match instead of throwing.
			if ( (example == null) || (example.caption == null) || (example.caption.length() == 0))
				compareCaption = true;
			else
				compareCaption = example.caption.equals(element.caption);
		
			if ( (example == null) || (example.sericeType == null) || ((example.sericeType.length() == 0)))
				compareServiceType = true;
			else
				compareServiceType = example.sericeType.equals(element.sericeType);
			
			// Example: caption "X" with an empty service type returns the first element whose
			// caption is "X".
			if (compareCaption && compareServiceType) 
				return element;
		}

		return null;
	}
	
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getSericeType() {
		return sericeType;
	}
	public void setSericeType(String sericeType) {
		this.sericeType = sericeType;
	}
	public ArrayList<AtrNameValues> getRelevantAttributes() {
		return relevantAttributes;
	}
	public void setRelevantAttributes(ArrayList<AtrNameValues> relevantAttributes) {
		this.relevantAttributes = relevantAttributes;
	}

	public Date getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(Date activationDate) {
		this.activationDate = activationDate;
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

}
