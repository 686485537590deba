// Stand-in for the host platform's IlMessageStack; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class IlMessageStack {
    private final java.util.ArrayList<IlMessage> messages = new java.util.ArrayList<>();
    public void clear() {
        messages.clear();
    }

    public void flush() {
        messages.clear();
    }

    public List getMessages() {
        return messages;
    }

    /** The message pushed last, if any. */
    public IlMessage getLastClientMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Pushes the message of that code with its parameters. */
    public void push(int arg0, List arg1, String arg2, String arg3, String arg4, String arg5, int arg6) {
        messages.add(new IlMessage(arg0, arg1));
    }

    public void push(IlMessage arg0) {
        messages.add(arg0);
    }

    public void pushAndKeepOnTop(IlMessage arg0) {
        messages.add(arg0);
    }
}
