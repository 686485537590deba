// Stand-in for the host platform's ActivityData; derived from this project's calls.
package mellano.oms.apcore.rule_services.builders;

public class ActivityData {
}
