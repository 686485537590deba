// Stand-in for the host platform's GrammarElement; derived from this project's calls.
package mellano.epi.xml.internal;

import mellano.epi.xml.Grammar;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.omsinterface.DynamicProduct;

public class GrammarElement {
    /** Writes the object as the host's XML to the output. */
    public void marshal(OutputSource arg0, DynamicProduct arg1, Grammar arg2, int arg3) throws IllegalValueException {
        arg0.writer.print(mellano.epi.host.Launcher.xstream().toXML(arg1));
    }
}
