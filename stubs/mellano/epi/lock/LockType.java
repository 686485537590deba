// Stand-in for the host platform's LockType; derived from this project's calls.
package mellano.epi.lock;

public class LockType {
    public static Object writeCN = new mellano.epi.host.Constant("LockType.writeCN");
}
