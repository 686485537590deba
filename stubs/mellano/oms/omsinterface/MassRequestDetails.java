// Stand-in for the host platform's MassRequestDetails; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.epi.xml.XmlElement;

public class MassRequestDetails extends XmlElement {
    public MassRequestDetails() {
    }

    public void addDynamicProperty(DynamicProperty arg0) {
    }

    public void setDynamicProperty(TypedList arg0) {
    }

    public void setreason(String arg0) {
    }

    public void setsalesChannel(String arg0) {
    }

    public void setserviceRequiredDate(String arg0) {
    }
}
