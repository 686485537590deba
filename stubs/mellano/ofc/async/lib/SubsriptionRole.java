// Stand-in for the host platform's SubsriptionRole; derived from this project's calls.
package mellano.ofc.async.lib;

public class SubsriptionRole {
    public static Object Both;
    public static Object Receiver;
    public static Object Sender;
}
