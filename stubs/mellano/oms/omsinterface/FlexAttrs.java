// Stand-in for the host platform's FlexAttrs; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class FlexAttrs extends TypedCollection {
    public FlexAttrs() {
    }

    public Object getkey() {
        return null;
    }

    public Object getvalue() {
        return null;
    }

    public void setkey(String arg0) {
    }

    public void setvalue(String arg0) {
    }
}
