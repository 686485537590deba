// Stand-in for the host platform's IlMessageStack; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;

public class IlMessageStack {
    public void clear() {
    }

    public void flush() {
    }

    public List getMessages() {
        return null;
    }

    public void push(int arg0, List arg1, String arg2, String arg3, String arg4, String arg5, int arg6) {
    }

    public void push(IlMessage arg0) {
    }

    public void pushAndKeepOnTop(IlMessage arg0) {
    }
}
