// Stand-in for the host platform's Generator; derived from this project's calls.
package mellano.epi.xml;

import java.io.PrintWriter;

public class Generator {
    public Generator() {
    }

    public void generate(XmlElement arg0, Grammar arg1, PrintWriter arg2) {
    }
}
