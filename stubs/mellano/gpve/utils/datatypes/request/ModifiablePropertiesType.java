// Stand-in for the host platform's ModifiablePropertiesType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class ModifiablePropertiesType {
    public ModifiablePropertiesType() {
    }

    private List<ModifiablePropertyType> property;

    public List<ModifiablePropertyType> getProperty() {
        if (property == null) property = new java.util.ArrayList<>();
        return property;
    }
}
