// Stand-in for the host platform's EhCacheProviderImpl; derived from this project's calls.
package mellano.oms.infra;

public class EhCacheProviderImpl {
    public Object get(String arg0, String arg1) {
        return null;
    }

    public static EhCacheProviderImpl getInstance() {
        return mellano.epi.host.Instances.single(EhCacheProviderImpl.class);
    }
}
