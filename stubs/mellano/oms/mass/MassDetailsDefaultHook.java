// Stand-in for the host platform's MassDetailsDefaultHook; derived from this project's calls.
package mellano.oms.mass;

public class MassDetailsDefaultHook extends MassDetailsHook {
    public Class detailsClass;
    public MandatorySetters mandatorySetters;
    public NonSettableSetters nonSettableSetters;
    public SettersMap settersMap;

    public MassDetailsDefaultHook() {
    }

    protected void callSetter(MassDetails arg0, MassDetailsHook.DetailsEntry arg1, String arg2) {
    }

    public void getSetters(Class arg0, SettersMap arg1) {
    }
}
