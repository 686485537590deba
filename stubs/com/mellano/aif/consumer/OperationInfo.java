// Stand-in for the host platform's OperationInfo; derived from this project's calls.
package com.mellano.aif.consumer;

public class OperationInfo {
    public OperationInfo() {
    }
}
