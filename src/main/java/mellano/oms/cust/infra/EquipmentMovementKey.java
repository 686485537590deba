/*
 * Value key for an equipment movement, made of action, acquisition type, new equipment status and
 * region, and optionally fulfillment option and customer profile. Both constructors reject null
 * for every argument they take, so the four fields set by both are never null and equals can call
 * compareTo on them directly. equals compares all six fields, while hashCode mixes only the first
 * four, so equal keys still get equal hashes and instances can serve as HashMap keys.
 */
package mellano.oms.cust.infra;

import java.util.Objects;

public class EquipmentMovementKey {
	protected String acquisitionType;
	protected String action;
	protected String newEquipmentStatus;
	protected String region;
	protected String customerProfile;
	protected String fulfillmentOption;
	
	
	/**
	 * The argument order is action first, then acquisition type. fulfillmentOption and
	 * customerProfile stay null.
	 */
	public EquipmentMovementKey(String ACTION, String ACQUISITION_TYPE, String NEW_EQUIPMENT_STATUS, String REGION) {
		if( ACTION == null) throw new NullPointerException("ACTION cannot be null!");
		this.action = ACTION;

		if( ACQUISITION_TYPE == null) throw new NullPointerException("ACQUISITION_TYPE cannot be null!");
		this.acquisitionType = ACQUISITION_TYPE;

		if( NEW_EQUIPMENT_STATUS == null) throw new NullPointerException("NEW_EQUIPMENT_STATUS cannot be null!");
		this.newEquipmentStatus = NEW_EQUIPMENT_STATUS;

		if( REGION == null) throw new NullPointerException("REGION cannot be null!");
		this.region = REGION;
	}
	
	/**
	 * Runs the same checks as the four-argument form plus two more. Because it rejects nulls, a
	 * key built here never equals one built by the four-argument constructor, whose last two
	 * fields are null.
	 */
	public EquipmentMovementKey(String action, String aquisitionType, String equipment_status, String region, 
									String fulfillmentOption, String customerProfile) {
		if( action == null) throw new NullPointerException("ACTION cannot be null!");
		this.action = action;

		if( aquisitionType == null) throw new NullPointerException("ACQUISITION_TYPE cannot be null!");
		this.acquisitionType = aquisitionType;

		if( equipment_status == null) throw new NullPointerException("NEW_EQUIPMENT_STATUS cannot be null!");
		this.newEquipmentStatus = equipment_status;

		if( region == null) throw new NullPointerException("REGION cannot be null!");
		this.region = region;

		if( fulfillmentOption == null) throw new NullPointerException("fulfillmentOption cannot be null!");
		this.fulfillmentOption = fulfillmentOption;

		if( customerProfile == null) throw new NullPointerException("customerProfile cannot be null!");
		this.customerProfile = customerProfile;
	}

	public String getAcquisitionType() {
		return acquisitionType;
	}

	public String getAction() {
		return action;
	}
	
	public String getNewEquipmentStatus() {
		return newEquipmentStatus;
	}

	public String getRegion() {
		return region;
	}
	
	public String getCustomerProfile() {
		return customerProfile;
	}

	public String getFulfillmentOption() {
		return fulfillmentOption;
	}

	public int hashCode() {
		int h = 0;
		int off = 0;
		// Gives the same result as String.hashCode of the joined text. There is no separator, so
		// acquisition types "AB" and "A" followed by actions "C" and "BC" hash alike, and only
		// equals tells them apart.
		String comp = String.valueOf(acquisitionType) + String.valueOf(action) + 
						String.valueOf(newEquipmentStatus) + String.valueOf(region);
		char[] val = comp.toCharArray();
		int len = comp.length();
		for (int i = 0; i < len; i++)
			h = 31 * h + val[off++];
		return h;
	}
	
	
	public boolean equals(Object anObject) {
		if (this == anObject) return true;
		
		if ((anObject == null) || (!(anObject instanceof EquipmentMovementKey))) return false;
   
		EquipmentMovementKey anotherPk = (EquipmentMovementKey)anObject;
		
		// fulfillmentOption and customerProfile are left null by the four-argument constructor
		return ((anotherPk.acquisitionType.compareTo(acquisitionType) == 0) && 
				(anotherPk.action.compareTo(action) == 0) && 
				(anotherPk.newEquipmentStatus.compareTo(newEquipmentStatus) == 0) &&
				(anotherPk.region.compareTo(region) == 0) &&
				Objects.equals(anotherPk.fulfillmentOption, fulfillmentOption) &&
 				Objects.equals(anotherPk.getCustomerProfile(), customerProfile)
		);	
	}
}
