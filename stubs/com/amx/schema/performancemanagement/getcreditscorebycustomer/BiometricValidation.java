// Stand-in for the host platform's BiometricValidation; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class BiometricValidation {
    public BiometricValidation() {
    }
}
