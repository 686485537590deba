// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlMessage.getMessageDefinition(...); derived from this project's calls.
package mellano.oms.infra;

import java.util.Locale;

public class MessageDefinition {
    private MessageHandler[] handlers;

    public MessageHandler[] getHandlers() {
        return handlers;
    }

    public String getMessageText(Locale arg0) {
        return null;
    }
}
