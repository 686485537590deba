// Stand-in for the host platform's MassLineInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;
import mellano.epi.xml.XmlElement;

public class MassLineInfo extends XmlElement {
    public MassLineInfo() {
    }

    public void addDynamicProperty(DynamicProperty arg0) {
        if (dynamicProperty == null) dynamicProperty = new mellano.epi.util.TypedList(DynamicProperty.class);
        dynamicProperty.add(arg0);
    }

    private TypedList dynamicProperty;

    public void setDynamicProperty(TypedList arg0) {
        dynamicProperty = arg0;
    }

    private IDElement iDElement;

    public void setIDElement(IDElement arg0) {
        iDElement = arg0;
    }

    private String externalLineID;

    public void setexternalLineID(String arg0) {
        externalLineID = arg0;
    }

    private String requestLineNumber;

    public void setrequestLineNumber(String arg0) {
        requestLineNumber = arg0;
    }

    private int requestLineNumberAsInt;

    public void setrequestLineNumberAsInt(int arg0) {
        requestLineNumberAsInt = arg0;
    }
}
