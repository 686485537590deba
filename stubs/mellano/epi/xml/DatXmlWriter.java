// Stand-in for the host platform's DatXmlWriter; derived from this project's calls.
package mellano.epi.xml;

import java.io.PrintStream;
import mellano.epi.util.TypedCollection;

public class DatXmlWriter {
    public DatXmlWriter(PrintStream arg0) {
    }

    public void end() {
    }

    public void write(TypedCollection arg0) {
    }
}
