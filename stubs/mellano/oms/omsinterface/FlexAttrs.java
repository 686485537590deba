// Stand-in for the host platform's FlexAttrs; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class FlexAttrs extends TypedCollection {
    private String value;
    private String key;
    public FlexAttrs() {
    }

    public Object getkey() {
        return key;
    }

    public Object getvalue() {
        return value;
    }

    public void setkey(String arg0) {
        key = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
