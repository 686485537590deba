// Stand-in for the host platform's MessageStack; derived from this project's calls.
package mellano.epi.util;

import mellano.oms.infra.IlMessage;

public class MessageStack {
    private final java.util.ArrayList<IlMessage> messages = new java.util.ArrayList<>();

    public java.util.List<IlMessage> messages() {
        return messages;
    }

    public void clear() {
        messages.clear();
    }

    public IlMessage[] flush() {
        IlMessage[] all = messages.toArray(new IlMessage[0]);
        messages.clear();
        return all;
    }

    public IlMessage pop() {
        return messages.isEmpty() ? null : messages.remove(messages.size() - 1);
    }

    public void push(IlMessage arg0) {
        messages.add(arg0);
    }
}
