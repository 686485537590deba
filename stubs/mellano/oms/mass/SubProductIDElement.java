// Stand-in for the host platform's SubProductIDElement; derived from this project's calls.
package mellano.oms.mass;

public class SubProductIDElement {
    private String typeX1;
    private String valueX1;

    public SubProductIDElement() {
    }

    public String getTypeX1() {
        return typeX1;
    }

    public String getValueX1() {
        return valueX1;
    }

    public void setTypeX1(String arg0) {
        typeX1 = arg0;
    }

    public void setValueX1(String arg0) {
        valueX1 = arg0;
    }
}
