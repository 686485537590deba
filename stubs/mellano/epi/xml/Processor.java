// Stand-in for the host platform's Processor; derived from this project's calls.
package mellano.epi.xml;

import org.xml.sax.InputSource;

public class Processor {
    public Processor(boolean arg0) {
    }

    public Object process(InputSource arg0) {
        return null;
    }
}
