// Stand-in for the host platform's TaskEntryStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class TaskEntryStatusTP {
    public static TaskEntryStatusTP.TaskEntryStatus def = new TaskEntryStatusTP.TaskEntryStatus();

    public static class TaskEntryStatus {
        public Object findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }

        private TaskEntryStatusTP.TaskEntryStatus defaultValue;

        public TaskEntryStatusTP.TaskEntryStatus getDefaultValue() {
            return defaultValue;
        }
    }
}
