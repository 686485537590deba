// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcItemProperty.getPROPERTYVal(...); derived from this project's calls.
package mellano.oms.pc;

import java.util.List;
import mellano.oms.infra.domains.LanguageTP;

public class PROPERTYVal {
    private List dynBillPropsVal;

    public List getDynBillPropsVal() {
        return dynBillPropsVal;
    }

    public LocalizedPropByLanguage getLocalizedPropByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    private String propertyNameVal;

    public String getPropertyNameVal() {
        return propertyNameVal;
    }

    private Integer indexInGroupVal;

    public Integer getindexInGroupVal() {
        return indexInGroupVal;
    }
}
