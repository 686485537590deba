// Stand-in for the host platform's OutputSource; derived from this project's calls.
package mellano.epi.xml.internal;

import java.io.PrintWriter;
import mellano.epi.xml.IllegalValueException;

public class OutputSource {
    final PrintWriter writer;

    public OutputSource(PrintWriter arg0) throws IllegalValueException {
        writer = arg0;
    }
}
