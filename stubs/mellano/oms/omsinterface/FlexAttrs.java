// Stand-in for the host platform's FlexAttrs; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class FlexAttrs extends TypedCollection {
    private String hostvalue;
    private String hostkey;
    public FlexAttrs() {
    }

    public Object getkey() {
        return (Object) (Object) hostkey;
    }

    public Object getvalue() {
        return (Object) (Object) hostvalue;
    }

    public void setkey(String arg0) {
        hostkey = arg0;
    }

    public void setvalue(String arg0) {
        hostvalue = arg0;
    }
}
