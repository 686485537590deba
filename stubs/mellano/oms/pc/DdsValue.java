// Stand-in for the host platform's DdsValue; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.LanguageCodeTP;

public class DdsValue {
    private Object codeVal;

    public Object getCodeVal() {
        return codeVal;
    }

    public String getDecode(Object arg0, LanguageCodeTP.LanguageCode arg1) {
        return null;
    }

    public String getcode() {
        return (String) codeVal;
    }
}
