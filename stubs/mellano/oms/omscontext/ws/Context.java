// Stand-in for the host platform's Context; derived from this project's calls.
package mellano.oms.omscontext.ws;

public class Context {
    private mellano.oms.omscontext.Context delegate;

    public mellano.oms.omscontext.Context _getDelegateContext() {
        return delegate;
    }
}
