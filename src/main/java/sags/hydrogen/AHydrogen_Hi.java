package sags.hydrogen;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

public class AHydrogen_Hi extends AServiceAgent {

    public AHydrogen_Hi() {
    }

    public String getServiceName() {
        return "Hydrogen price (DOE Hi)";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "Price (USD) for GLE (GGE converted to liters) = gasoline liter equivalent, DOE hi-price scenario";
    }

    public String getTimeRange() {
        return "Any time range, but real data is only for 2000-2015. It is considered that aftewards price will stay constant and more ecological method will be applied.";
    }

    public String[] getParameters() {
        return new String[0];
    }

    public String getReference() {
        return "Current price + new DOE goal";
    }

    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // The four coefficients go unchanged to LogisticServiceFunction; only its getValue is used
        // here, once per index.
        ServiceFunction sf = new LogisticServiceFunction(2.83301, 0.40723, 2002.61925, 6.9186);
        // The bound is inclusive, so a range of r gives r + 1 samples, and none are written
        // outside the caller's bounds.
        for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
            myServiceFunction.setValue(t, sf.getValue(t));
        }
    }
}
