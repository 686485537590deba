// Stand-in for the host platform's XGetSpeedBoostPreviewOutput; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.library;

public class XGetSpeedBoostPreviewOutput {
}
