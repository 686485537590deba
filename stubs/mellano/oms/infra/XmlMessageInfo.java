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

    private String code;

    public void setcode(String arg0) {
        code = arg0;
    }

    private String description;

    public void setdescription(String arg0) {
        description = arg0;
    }
}
