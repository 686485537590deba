// Stand-in for the host platform's DomainInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.LinkedHashMap;
import java.util.Map;

/** A domain by name and its values: each code with its display text. */
public class DomainInfo {
    private String name;
    private Map<String, String> values = new LinkedHashMap<>();

    public DomainInfo(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
