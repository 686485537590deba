// Stand-in for the host platform's MassLineInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.epi.xml.XmlElement;

public class MassLineInfo extends XmlElement {
    public MassLineInfo() {
    }

    public void addDynamicProperty(DynamicProperty arg0) {
    }

    public void setDynamicProperty(TypedList arg0) {
    }

    public void setIDElement(IDElement arg0) {
    }

    public void setexternalLineID(String arg0) {
    }

    public void setrequestLineNumber(String arg0) {
    }

    public void setrequestLineNumberAsInt(int arg0) {
    }
}
