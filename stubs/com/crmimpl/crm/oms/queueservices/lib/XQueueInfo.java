// Stand-in for the host platform's XQueueInfo; derived from this project's calls.
package com.crmimpl.crm.oms.queueservices.lib;

public class XQueueInfo {
}
