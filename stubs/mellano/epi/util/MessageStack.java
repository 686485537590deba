// Stand-in for the host platform's MessageStack; derived from this project's calls.
package mellano.epi.util;

import mellano.oms.infra.IlMessage;

public class MessageStack {
    public void clear() {
    }

    public IlMessage[] flush() {
        return null;
    }

    public IlMessage pop() {
        return null;
    }

    public void push(IlMessage arg0) {
    }
}
