// Stand-in for the host platform's OpenFilterAttributeValue; derived from this project's calls.
package mellano.ofc.foundation;

public class OpenFilterAttributeValue {
    private OpenFilterAttribute filterAttribute;

    /** The filter's operator (a CIH operator's code) and the values it compares with. */
    private int opCode;
    private Object[] values;

    public OpenFilterAttribute getFilterAttribute() {
        return filterAttribute;
    }
}
