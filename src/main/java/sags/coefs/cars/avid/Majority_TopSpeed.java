/*
 * Fills a service function with one constant coefficient, a value in USD per km/h of top speed, at
 * every index of the range the caller has already set on it. No parameters are declared and the
 * list passed in is never read, so each call writes the same number.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class Majority_TopSpeed extends AServiceAgent {

    public Majority_TopSpeed() {
    }

    public String getServiceName() {
        return "Valuation of car's top speed, for majority";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "The utility value, expressed in USD, of a differnce of 1 km/h of the top speed, for the majority";
    }

    public String getTimeRange() {
        return "Any time range";
    }

    public String[] getParameters() {
        return new String [0];
    }

    public String getReference () {
        return "ARGONNE's Advanced Vehicles Introduction Decisions (AVID)";
    }

    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // The bound is inclusive, so a base of 0 and a range of 10 writes 11 entries, all
        // 15.09932.
        for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
            myServiceFunction.setValue(t, 15.09932); //////////////////////////////////////////// usd / km/h
        }
    }
}
