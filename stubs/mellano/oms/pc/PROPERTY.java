// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcItemProperty.getPROPERTY(...); derived from this project's calls.
package mellano.oms.pc;

import java.util.List;
import mellano.oms.infra.domains.LanguageTP;

public class PROPERTY {
    public List getDynBillPropsVal() {
        return null;
    }

    public LocalizedPropByLanguage getLocalizedPropByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    public String getPropertyNameVal() {
        return null;
    }

    public Integer getindexInGroupVal() {
        return null;
    }
}
