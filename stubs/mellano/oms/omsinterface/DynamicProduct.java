// Stand-in for the host platform's DynamicProduct; derived from this project's calls.
package mellano.oms.omsinterface;

import com.mellano.oss.amx.components.notification.NotificationRequest;
import mellano.epi.util.TypedCollection;
import mellano.epi.xml.Grammar;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.api.ProcessingException;

public class DynamicProduct {
    private String aPID;
    private TypedCollection component;
    private ItemDetails itemDetails;
    private TypedCollection itemProperty;
    private TypedCollection pricePlan;
    private Object customerID;
    private Object orderActionID;
    private Object parentId;
    private Object relationID;
    private Object serviceID;
    private Object versionID;

    public DynamicProduct() {
    }

    public void addComponent(Component arg0) {
        if (component == null) component = new mellano.epi.util.TypedCollection();
        component.add(arg0);
    }

    private java.util.List<Payer> payer;

    public void addPayer(Payer arg0) {
        if (payer == null) payer = new java.util.ArrayList<>();
        payer.add(arg0);
    }

    public void addPricePlan(PricePlan arg0) {
        if (pricePlan == null) pricePlan = new mellano.epi.util.TypedCollection();
        pricePlan.add(arg0);
    }

    public String getAPID() {
        return aPID;
    }

    private NotificationRequest.Attributes attributes;

    public NotificationRequest.Attributes getAttributes() {
        return attributes;
    }

    private CatalogItem catalogItem;

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    public TypedCollection getComponent() {
        return component;
    }

    /** The grammar of the interface's XML documents. */
    public Grammar getGrammar() throws IllegalValueException {
        return new Grammar();
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public TypedCollection getItemProperty() {
        return itemProperty;
    }

    public TypedCollection getPricePlan() {
        return pricePlan;
    }

    private ProductDefinitionResult productDefinition;

    public ProductDefinitionResult getProductDefinition() {
        return productDefinition;
    }

    private String action;

    public String getaction() throws ProcessingException {
        return action;
    }

    public Object getcustomerID() {
        return customerID;
    }

    public Object getorderActionID() {
        return orderActionID;
    }

    public Object getparentId() {
        return parentId;
    }

    public Object getrelationID() {
        return relationID;
    }

    public Object getserviceID() {
        return serviceID;
    }

    public Object getversionID() {
        return versionID;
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

    public void setItemDetails(ItemDetails arg0) {
        itemDetails = arg0;
    }

    public void setItemProperty(TypedCollection arg0) {
        itemProperty = arg0;
    }

    private OfferDefinition offerDefinition;

    public void setOfferDefinition(OfferDefinition arg0) {
        offerDefinition = arg0;
    }

    public void setPricePlan(TypedCollection arg0) {
        pricePlan = arg0;
    }

    private Object validActionsForStatus;

    public void setValidActionsForStatus(Object arg0) {
        validActionsForStatus = arg0;
    }

    public void setaction(Object arg0) {
        action = (String) arg0;
    }

    public void setcustomerID(Object arg0) {
        customerID = arg0;
    }

    private Object instanceId;

    public void setinstanceId(Object arg0) {
        instanceId = arg0;
    }

    public void setorderActionID(Object arg0) {
        orderActionID = arg0;
    }

    public void setparentId(Object arg0) {
        parentId = arg0;
    }

    public void setrelationID(Object arg0) {
        relationID = arg0;
    }

    public void setserviceID(Object arg0) {
        serviceID = arg0;
    }

    public void setversionID(Object arg0) {
        versionID = arg0;
    }
}
