// Stand-in for the host platform's SubsriptionRole; derived from this project's calls.
package mellano.ofc.async.lib;

public class SubsriptionRole {
    public static Object Both = new mellano.epi.host.Constant("SubsriptionRole.Both");
    public static Object Receiver = new mellano.epi.host.Constant("SubsriptionRole.Receiver");
    public static Object Sender = new mellano.epi.host.Constant("SubsriptionRole.Sender");
}
