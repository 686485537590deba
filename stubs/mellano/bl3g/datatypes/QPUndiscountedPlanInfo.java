// Stand-in for the host platform's QPUndiscountedPlanInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPUndiscountedPlanInfo {
}
