package sags.hydrogen;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

public class AHydrogen_Lo extends AServiceAgent {

    public AHydrogen_Lo() {
    }

    public String getServiceName() {
        return "Hydrogen price (DOE Lo)";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "Price (USD) for GLE (GGE converted to liters) = gasoline liter equivalent, DOE lo-price scenario";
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

        // The coefficients are passed as given; the curve object is local and is rebuilt on every
        // call.
        ServiceFunction sf = new LogisticServiceFunction(1.91198, 0.52531, 2006.64761, 2.18046);
        // The bound is inclusive, so base 0 with range 20 samples 21 points.
        for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
            myServiceFunction.setValue(t, sf.getValue(t));
        }
    }
}
