// Stand-in for the host platform's ActivityNameForConstraintsTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ActivityNameForConstraintsTP {
    public static Object CL = new mellano.epi.host.Constant("ActivityNameForConstraintsTP.CL");

    public ActivityNameForConstraintsTP() {
    }

    public ActivityNameForConstraintsTP.ActivityNameForConstraints findByCode(String arg0) {
        return null;
    }

    public static class ActivityNameForConstraints {
    }
}
