// Stand-in for the host platform's Component; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Component {
    private String caption;
    private Object action;
    private String aPID;
    private TypedCollection component;
    private ContactDetails contactDetails;
    private TypedCollection existingUserGroupID;
    private ItemDetails itemDetails;
    private TypedCollection itemProperty;
    private TypedCollection newUserGroupID;
    private TypedCollection pricePlan;
    private TypedCollection removedUserGroupID;
    private Object assigned;
    private Object availableQuantity;
    private Object bulkIndicator;
    private Object instanceId;
    private Object relationID;
    private Object serviceID;

    public Component() {
    }

    public void addComponent(Component arg0) {
        if (component == null) component = new mellano.epi.util.TypedCollection();
        component.add(arg0);
    }

    public String getAPID() {
        return aPID;
    }

    private CatalogItem catalogItem;

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    /** The sub-components (an element's list: empty when it has none). */
    public TypedCollection getComponent() {
        if (component == null) component = new TypedCollection();
        return component;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public TypedCollection getExistingUserGroupID() {
        return existingUserGroupID;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public TypedCollection getItemProperty() {
        return itemProperty;
    }

    public TypedCollection getNewUserGroupID() {
        return newUserGroupID;
    }

    public TypedCollection getPricePlan() {
        return pricePlan;
    }

    private RelationDefinition relationDefinition;

    public RelationDefinition getRelationDefinition() {
        return relationDefinition;
    }

    public TypedCollection getRemovedUserGroupID() {
        return removedUserGroupID;
    }

    public String getaction() {
        return (String) action;
    }

    public Object getassigned() {
        return assigned;
    }

    public Object getavailableQuantity() {
        return availableQuantity;
    }

    public Object getbulkIndicator() {
        return bulkIndicator;
    }

    public Object getcaption() {
        return caption;
    }

    public Object getinstanceId() {
        return instanceId;
    }

    public Object getrelationID() {
        return relationID;
    }

    public Object getserviceID() {
        return serviceID;
    }

    public void setAPID(String arg0) {
        aPID = arg0;
    }

    private Object chargeInfo;

    public void setChargeInfo(Object arg0) {
        chargeInfo = arg0;
    }

    public void setComponent(TypedCollection arg0) {
        component = arg0;
    }

    public void setContactDetails(ContactDetails arg0) {
        contactDetails = arg0;
    }

    public void setExistingUserGroupID(TypedCollection arg0) {
        existingUserGroupID = arg0;
    }

    public void setItemDetails(ItemDetails arg0) {
        itemDetails = arg0;
    }

    public void setItemProperty(TypedCollection arg0) {
        itemProperty = arg0;
    }

    public void setNewUserGroupID(TypedCollection arg0) {
        newUserGroupID = arg0;
    }

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }

    public void setRemovedUserGroupID(TypedCollection arg0) {
        removedUserGroupID = arg0;
    }

    public void setaction(Object arg0) {
        action = arg0;
    }

    public void setassigned(Object arg0) {
        assigned = arg0;
    }

    public void setavailableQuantity(Object arg0) {
        availableQuantity = arg0;
    }

    public void setbulkIndicator(Object arg0) {
        bulkIndicator = arg0;
    }

    public void setcaption(String arg0) {
        caption = arg0;
    }

    public void setinstanceId(Object arg0) {
        instanceId = arg0;
    }

    public void setrelationID(Object arg0) {
        relationID = arg0;
    }

    public void setserviceID(Object arg0) {
        serviceID = arg0;
    }
}
