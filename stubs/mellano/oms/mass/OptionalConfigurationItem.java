// Stand-in for the host platform's OptionalConfigurationItem; derived from this project's calls.
package mellano.oms.mass;

public class OptionalConfigurationItem {
    private String actionX1;
    private String apIDX9;
    private OptionalConfigurationProperty[] optionalConfigurationPropertyX1;
    private SubProductIDElement subProductIDElementX1;
    private String primaryIDX1;

    public OptionalConfigurationItem() {
    }

    public String getActionX1() {
        return actionX1;
    }

    public String getApIDX9() {
        return apIDX9;
    }

    public OptionalConfigurationProperty[] getOptionalConfigurationPropertyX1() {
        return optionalConfigurationPropertyX1;
    }

    private String parentAPIDX9;

    public String getParentAPIDX9() {
        return parentAPIDX9;
    }

    private String parentCatalogIDX9;

    public String getParentCatalogIDX9() {
        return parentCatalogIDX9;
    }

    private String parentPrimaryIDX9;

    public String getParentPrimaryIDX9() {
        return parentPrimaryIDX9;
    }

    public String getPrimaryIDX1() {
        return primaryIDX1;
    }

    public SubProductIDElement getSubProductIDElementX1() {
        return subProductIDElementX1;
    }

    public void setActionX1(String arg0) {
        actionX1 = arg0;
    }

    public void setApIDX9(String arg0) {
        apIDX9 = arg0;
    }

    public void setOptionalConfigurationPropertyX1(OptionalConfigurationProperty[] arg0) {
        optionalConfigurationPropertyX1 = arg0;
    }

    public void setSubProductIDElementX1(SubProductIDElement arg0) {
        subProductIDElementX1 = arg0;
    }

    public void setPrimaryIDX1(String arg0) {
        primaryIDX1 = arg0;
    }
}
