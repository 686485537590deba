// Stand-in for the host platform's SendNotificationOutputPHD; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class SendNotificationOutputPHD {
}
