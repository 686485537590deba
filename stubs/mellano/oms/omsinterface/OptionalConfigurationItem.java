// Stand-in for the host platform's OptionalConfigurationItem; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class OptionalConfigurationItem {
    private SubProductIDElement subProductIDElement;
    private Object action;
    private Object parentCatalogID;
    private Object parentPrimaryID;
    private Object primaryID;

    public OptionalConfigurationItem() {
    }

    public SubProductIDElement getSubProductIDElement() {
        return subProductIDElement;
    }

    public Object getaction() {
        return action;
    }

    public Object getparentCatalogID() {
        return parentCatalogID;
    }

    public Object getparentPrimaryID() {
        return parentPrimaryID;
    }

    public Object getprimaryID() {
        return primaryID;
    }

    private TypedCollection optionalConfigurationProperty;

    public void setOptionalConfigurationProperty(TypedCollection arg0) {
        optionalConfigurationProperty = arg0;
    }

    public void setSubProductIDElement(SubProductIDElement arg0) {
        subProductIDElement = arg0;
    }

    public void setaction(Object arg0) {
        action = arg0;
    }

    public void setparentCatalogID(Object arg0) {
        parentCatalogID = arg0;
    }

    public void setparentPrimaryID(Object arg0) {
        parentPrimaryID = arg0;
    }

    public void setprimaryID(Object arg0) {
        primaryID = arg0;
    }
}
