// Stand-in for the host platform's ConfigurableCls; derived from this project's calls.
package mellano.epi.management;

import java.util.HashMap;

public class ConfigurableCls {
    public ConfigurableCls(HashMap arg0) {
    }
}
