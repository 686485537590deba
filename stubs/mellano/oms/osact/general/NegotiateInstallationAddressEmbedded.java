// Stand-in for the host platform's NegotiateInstallationAddressEmbedded; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class NegotiateInstallationAddressEmbedded {
    private String addressID;
    private Object siteID;

    public NegotiateInstallationAddressEmbedded() {
    }

    public String getAddressID() {
        return addressID;
    }

    private NegotiateInstallationAddressEmbedded_getOrderAction orderAction;

    public NegotiateInstallationAddressEmbedded_getOrderAction getOrderAction() {
        return orderAction;
    }

    private Class sdoClass;

    public Class getSdoClass() {
        return sdoClass;
    }

    public Object getSiteID() {
        return siteID;
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public void setAddressID(String arg0) {
        addressID = arg0;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    public void setSiteID(Object arg0) {
        siteID = arg0;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }
}
