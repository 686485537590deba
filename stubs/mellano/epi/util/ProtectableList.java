// Stand-in for the host platform's ProtectableList; derived from this project's calls.
package mellano.epi.util;

import java.util.ArrayList;

public class ProtectableList extends ArrayList {
    public ProtectableList(TypedList arg0) {
        if (arg0 != null) addAll(arg0);
    }
}
