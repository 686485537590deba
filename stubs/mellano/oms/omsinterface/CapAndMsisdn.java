// Stand-in for the host platform's CapAndMsisdn; derived from this project's calls.
package mellano.oms.omsinterface;

public class CapAndMsisdn {
    private String key;
    private String value;

    public CapAndMsisdn() {
    }

    public String getkey() {
        return key;
    }

    public String getvalue() {
        return value;
    }

    public void setkey(String arg0) {
        key = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
