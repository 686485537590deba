// Stand-in for the host platform's OptionalConfigurationItem; derived from this project's calls.
package mellano.oms.mass;

public class OptionalConfigurationItem {
    private Object hostActionX1;
    private String apIDX9;
    private OptionalConfigurationProperty[] optionalConfigurationPropertyX1;
    private SubProductIDElement subProductIDElementX1;
    private String primaryIDX1;

    public OptionalConfigurationItem() {
    }

    public String getActionX1() {
        return (String) (Object) hostActionX1;
    }

    public String getApIDX9() {
        return apIDX9;
    }

    public OptionalConfigurationProperty[] getOptionalConfigurationPropertyX1() {
        return optionalConfigurationPropertyX1;
    }

    public String getParentAPIDX9() {
        return null;
    }

    public String getParentCatalogIDX9() {
        return null;
    }

    public String getParentPrimaryIDX9() {
        return null;
    }

    public String getPrimaryIDX1() {
        return null;
    }

    public SubProductIDElement getSubProductIDElementX1() {
        return subProductIDElementX1;
    }

    public void setActionX1(Object arg0) {
        hostActionX1 = arg0;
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
