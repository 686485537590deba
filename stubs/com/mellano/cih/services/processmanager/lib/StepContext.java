// Stand-in for the host platform's StepContext; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

public class StepContext {
}
