// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.DdsDynamicDomain.getValidValueObjByCode(...); derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.LanguageCodeTP;

public class ValidValueObjByCode {
    public String getDecode(Object arg0, LanguageCodeTP.LanguageCode arg1) {
        return null;
    }
}
