// Stand-in for the host platform's CloneConfiguration; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class CloneConfiguration {
    /** A deep copy of the object (its graph written and read back). */
    public static Object cloneSerializable(Object arg0) {
        return arg0 == null ? null : mellano.epi.host.Launcher.xstream().fromXML(mellano.epi.host.Launcher.xstream().toXML(arg0));
    }
}
