// Stand-in for the host platform's ActivityNameForConstraintsTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ActivityNameForConstraintsTP {
    public static ActivityNameForConstraintsTP.ActivityNameForConstraints CL = new ActivityNameForConstraintsTP.ActivityNameForConstraints();

    public ActivityNameForConstraintsTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return ActivityNameForConstraints.class;
    }

    public ActivityNameForConstraintsTP.ActivityNameForConstraints findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public static class ActivityNameForConstraints {
    }
}
