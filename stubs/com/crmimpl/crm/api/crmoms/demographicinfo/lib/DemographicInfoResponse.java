// Stand-in for the host platform's DemographicInfoResponse; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.demographicinfo.lib;

public class DemographicInfoResponse {
}
