// Stand-in for the host platform's OmsBpaCaseHolder; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsBpaCaseHolder {
    public OmsBpaCase value;

    public OmsBpaCaseHolder() {
    }

    public OmsBpaCaseHolder(OmsBpaCase arg0) {
        value = arg0;
    }
}
