// Stand-in for the host platform's CreateOrUpdateSubscriptionHeaderOutputs; derived from this project's calls.
package com.clarify.api.crmoms.library;

public class CreateOrUpdateSubscriptionHeaderOutputs {
}
