// Stand-in for the host platform's ServiceType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;

public class ServiceType extends DynServiceTypeTP.DynServiceType {
    private ChangeType change;
    private String name;
    private ModifiablePropertiesType properties;

    public ServiceType() {
    }

    public ChangeType getChange() {
        return change;
    }

    private Object extension;

    public Object getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public ModifiablePropertiesType getProperties() {
        return properties;
    }

    public void setChange(ChangeType arg0) {
        change = arg0;
    }

    public void setName(String arg0) {
        name = arg0;
    }

    public void setProperties(ModifiablePropertiesType arg0) {
        properties = arg0;
    }
}
