/*
 * Mutable carrier of equipment details: shipping, delivery, status, store, fulfilment, activation
 * and acquisition values. Each field has one getter and one setter that store and return it
 * unchanged. Fields are protected, so subclasses and classes in the same package can read them
 * without the accessors. Accessor names mix lower-case and capitalised property parts, such as
 * getshippingDate beside getDeliveryDate, so callers must use each spelling exactly.
 */
package mellano.oms.cust.osact.foundation;

import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;

import java.util.Date;

public class CPEEquipmentDetailsToFromSDO {

		// added for CPEEquipmentDetails
		
		protected String	shippingSerialNumber 	= null;
		protected String 	shippingMethod 			= null;	
		protected String 	itemName 				= null;
		protected String 	updateDetails 			= null;
		/**
		 * Held as the nested CPEStatusTP type rather than a string, and null until set.
		 */
		protected CPEStatusTP.AbsEquipmentStatus equipmentStatus = null;
		protected Date 		shippingDate 			= null;
		protected String 	shippingTrackingNumber 	= null;
		protected String 	provider 				= null;
		/**
		 * Dates are stored by reference, so a change to a passed Date made later also shows
		 * through the getters.
		 */
		protected Date 		deliveryDate 			= null;
		/**
		 * Any Number subtype may be stored, for example an Integer or a Long, and it is returned
		 * as given without conversion.
		 */
		protected Number 	billLoadingnumber 		= null;
		protected String 	equipmentArrivalCondition 	= null;
		/**
		 * Boxed Boolean that starts as false, but the setter accepts null, so the getter can
		 * return null after a set.
		 */
		protected Boolean 	customerIdentificationAcknowledgement = false;
		/**
		 * Capitalised field name; the setter parameter has the same name, so this. is needed to
		 * assign the field.
		 */
		protected String   	StoreID 				    = null;
	    protected String    fulfillmentOption           = null;
		/**
		 * Primitive flag that defaults to false; its accessors are isActivated and setActivated,
		 * in the boolean bean form.
		 */
		protected boolean   isActivated                 = false;
		protected String    equipmentID                 = null;
		/**
		 * Holds the nested AcquisitionTypeTP.AcquisitionTypeRog type and stays null until set.
		 */
		protected AcquisitionTypeTP.AcquisitionTypeRog  acquisitionType			= null;
		
		
		
		public String getshippingSerialNumber() {
			return shippingSerialNumber;
		}
		public void setshippingSerialNumber(String shippingSerialNumber) {
			this.shippingSerialNumber = shippingSerialNumber;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public String getUpdateDetails() {
			return updateDetails;
		}
		public void setUpdateDetails(String updateDetails) {
			this.updateDetails = updateDetails;
		}
		public CPEStatusTP.AbsEquipmentStatus getEquipmentStatus() {
			return equipmentStatus;
		}
		public void setEquipmentStatus(CPEStatusTP.AbsEquipmentStatus equipmentStatus) {
			this.equipmentStatus = equipmentStatus;
		}
		public Date getshippingDate() {
			return shippingDate;
		}
		public void setshippingDate(Date shippingDate) {
			this.shippingDate = shippingDate;
		}
		public String getshippingMethod() {
			return shippingMethod;
		}
		public void setshippingMethod(String shippingMethod) {
			this.shippingMethod = shippingMethod;
		}
		public String getshippingTrackingNumber() {
			return shippingTrackingNumber;
		}
		public void setshippingTrackingNumber(String shippingTrackingNumber) {
			this.shippingTrackingNumber = shippingTrackingNumber;
		}
		public String getprovider() {
			return provider;
		}
		public void setprovider(String provider) {
			this.provider = provider;
		}
		public Date getDeliveryDate() {
			return deliveryDate;
		}
		public void setDeliveryDate(Date deliveryDate) {
			this.deliveryDate = deliveryDate;
		}
		public Number getBillLoadingnumber() {
			return billLoadingnumber;
		}
		public void setBillLoadingnumber(Number billLoadingnumber) {
			this.billLoadingnumber = billLoadingnumber;
		}
		
		public Boolean getCustomerIdentificationAcknowledgement() {
			return customerIdentificationAcknowledgement;
		}
		
		public void setCustomerIdentificationAcknowledgement(Boolean customerIdentificationAcknowledgement) {
			this.customerIdentificationAcknowledgement = customerIdentificationAcknowledgement;
		}
		
		public String getEquipmentArrivalCondition() {
			return equipmentArrivalCondition;
		}
		public void setEquipmentArrivalCondition(String equipmentArrivalCondition) {
			this.equipmentArrivalCondition = equipmentArrivalCondition;
		}
		
		public String getStoreID() {
			return StoreID;
		}
		public void setStoreID(String StoreID) {
			this.StoreID = StoreID;
		}
		
        public String getFulfillmentOption() {
            return fulfillmentOption;
        }
        public void setFulfillmentOption(String fulfillmentOption) {
            this.fulfillmentOption = fulfillmentOption;
        }
		
		public String getEquipmentID() {
		    return equipmentID;
		}
		
		public void setEquipmentID(String equipmentID) {
		    this.equipmentID=equipmentID;
		}
		public boolean isActivated() {
	        return isActivated;
	    }
	    public void setActivated(boolean isActivated) {
	        this.isActivated = isActivated;
	    }
        public AcquisitionTypeTP.AcquisitionTypeRog getAcquisitionType() {
            return acquisitionType;
        }
        public void setAcquisitionType(AcquisitionTypeTP.AcquisitionTypeRog acquisitionType) {
            this.acquisitionType = acquisitionType;
        }

}
