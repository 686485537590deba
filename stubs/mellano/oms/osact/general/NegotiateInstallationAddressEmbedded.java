// Stand-in for the host platform's NegotiateInstallationAddressEmbedded; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

/** The host's embedded installation address form: a negotiable activity on its order action. */
public class NegotiateInstallationAddressEmbedded extends mellano.oms.ahi.NegotiableActivity {
    private String addressID;
    private Object siteID;

    public NegotiateInstallationAddressEmbedded() {
    }

    public String getAddressID() {
        return addressID;
    }

    private Class sdoClass;

    public Class getSdoClass() {
        return sdoClass;
    }

    public Object getSiteID() {
        return siteID;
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
        return ErrorCode.successCN;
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
