// Stand-in for the host platform's BooleanValHolder; derived from this project's calls.
package mellano.oms.infra.domains;

public class BooleanValHolder {
    public Object value;

    public BooleanValHolder() {
    }

    public void setValue(Object arg0) {
        this.value = arg0;
    }
}
