// Stand-in for the host platform's OpenFilterAttributeValue; derived from this project's calls.
package mellano.ofc.foundation;

public class OpenFilterAttributeValue {
    private OpenFilterAttribute filterAttribute;

    public OpenFilterAttribute getFilterAttribute() {
        return filterAttribute;
    }
}
