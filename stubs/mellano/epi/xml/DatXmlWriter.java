// Stand-in for the host platform's DatXmlWriter; derived from this project's calls.
package mellano.epi.xml;

import java.io.PrintStream;
import mellano.epi.util.TypedCollection;

/** Writes objects as XML to a stream (in the host's XML form of data objects). */
public class DatXmlWriter {
    private final PrintStream out;

    public DatXmlWriter(PrintStream arg0) {
        out = arg0;
    }

    /** Ends the document: what was written reaches the stream. */
    public void end() {
        out.flush();
    }

    /** Writes the collection's objects. */
    public void write(TypedCollection arg0) {
        out.print(mellano.epi.host.Launcher.xstream().toXML(new java.util.ArrayList<Object>(arg0)));
    }
}
