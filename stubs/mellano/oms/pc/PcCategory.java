// Stand-in for the host platform's PcCategory; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.LanguageTP;

public class PcCategory {
    public static PcCategory find(Object arg0) {
        return null;
    }

    public Object getCategoryIdVal() {
        return null;
    }

    public NameByLanguage getNameByLanguage(LanguageTP.Language arg0) {
        return null;
    }

    public Object getcategoryName() {
        return null;
    }

    public Object getcode() {
        return null;
    }
}
