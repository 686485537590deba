// Stand-in for the host platform's ItemActionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ItemActionTypeTP {
    public static ItemActionTypeTP MANUALLY_ADDED = new ItemActionTypeTP();
    public static Object MANUALLY_REMOVED = new mellano.epi.host.Constant("ItemActionTypeTP.MANUALLY_REMOVED");

    private Object code;

    public Object getCode() {
        return code;
    }
}
