// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcProductDefinition.getClassificationCategory(...); derived from this project's calls.
package mellano.oms.pc;

public class ClassificationCategory {
    private String lineOfBusiness;

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }
}
