// Stand-in for the host platform's CreateOrUpdateOrderHeaderDetails; derived from this project's calls.
package com.clarify.api.crmoms.library;

public class CreateOrUpdateOrderHeaderDetails {
    public CreateOrUpdateOrderHeaderDetails() {
    }
}
