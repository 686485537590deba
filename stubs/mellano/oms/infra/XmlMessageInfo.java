// Stand-in for the host platform's XmlMessageInfo; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class XmlMessageInfo {
    public static List getXmlMessages(List arg0) {
        return null;
    }

    public static Object localize(IlMessage arg0) {
        return null;
    }

    public void setcode(String arg0) {
    }

    public void setdescription(String arg0) {
    }
}
