// Stand-in for the host platform's ExtStatusTranslation; derived from this project's calls.
package mellano.oms.algorithms.mapping;

public class ExtStatusTranslation {
    private String targetCode;

    public String getTargetCode() {
        return targetCode;
    }
}
