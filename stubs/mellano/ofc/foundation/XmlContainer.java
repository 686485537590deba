// Stand-in for the host platform's XmlContainer; derived from this project's calls.
package mellano.ofc.foundation;

public class XmlContainer {
    public static long getNewId() {
        return 0;
    }
}
