// Stand-in for the host platform's XmlInterface; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

import java.util.List;

public class XmlInterface {
    public static XmlInterface getInterface(List arg0) {
        return null;
    }
}
