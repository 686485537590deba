// Stand-in for the host platform's MassDetailsHook; derived from this project's calls.
package mellano.oms.mass;

import java.util.ArrayList;

public class MassDetailsHook {
    public void init(String arg0, int arg1) {
    }

    public MassDetails process(MassDetailsHook.DetailsList arg0, String arg1) {
        return null;
    }

    public static class DetailsEntry {
        public String name;
        public int sourceLineNumber;
        public String value;

        public DetailsEntry() {
        }
    }

    public static class DetailsList {
        public ArrayList list;
        public int sourceLineNumber;

        public DetailsList() {
        }
    }
}
