// Stand-in for the host platform's PcCategory; derived from this project's calls.
package mellano.oms.pc;

import java.util.List;
import mellano.oms.infra.domains.LanguageTP;

public class PcCategory {
    public static PcCategory find(Object arg0) {
        return null;
    }

    private Object categoryIdVal;

    public Object getCategoryIdVal() {
        return categoryIdVal;
    }

    public NameByLanguage getNameByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    private Object categoryName;

    public Object getcategoryName() {
        return categoryName;
    }

    private Object code;

    public Object getcode() {
        return code;
    }

    public List getSUB_CATEGORIESVal(String arg0) {
        return null;
    }
}
