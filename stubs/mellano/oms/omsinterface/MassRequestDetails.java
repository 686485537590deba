// Stand-in for the host platform's MassRequestDetails; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.epi.xml.XmlElement;

public class MassRequestDetails extends XmlElement {
    public MassRequestDetails() {
    }

    public void addDynamicProperty(DynamicProperty arg0) {
        if (dynamicProperty == null) dynamicProperty = new mellano.epi.util.TypedList(DynamicProperty.class);
        dynamicProperty.add(arg0);
    }

    private TypedList dynamicProperty;

    public void setDynamicProperty(TypedList arg0) {
        dynamicProperty = arg0;
    }

    private String reason;

    public void setreason(String arg0) {
        reason = arg0;
    }

    private String salesChannel;

    public void setsalesChannel(String arg0) {
        salesChannel = arg0;
    }

    private String serviceRequiredDate;

    public void setserviceRequiredDate(String arg0) {
        serviceRequiredDate = arg0;
    }
}
