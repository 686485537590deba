// Stand-in for the host platform's Grammar; derived from this project's calls.
package mellano.epi.xml;

import mellano.epi.xml.internal.GrammarElement;

public class Grammar {
    /** The element that writes objects of that class. */
    public GrammarElement findElementByClass(Class arg0) throws IllegalValueException {
        return new GrammarElement();
    }
}
