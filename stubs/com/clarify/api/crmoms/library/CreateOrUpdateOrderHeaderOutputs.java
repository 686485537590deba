// Stand-in for the host platform's CreateOrUpdateOrderHeaderOutputs; derived from this project's calls.
package com.clarify.api.crmoms.library;

public class CreateOrUpdateOrderHeaderOutputs {
    public CreateOrUpdateOrderHeaderOutputs() {
    }
}
