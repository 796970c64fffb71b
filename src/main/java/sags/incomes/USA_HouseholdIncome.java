package sags.incomes;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.LorentzianServiceFunction;

public class USA_HouseholdIncome extends AServiceAgent {

    public USA_HouseholdIncome() {
    }

    public String getServiceName() {
        return "Income distribution for an American household ";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "Average income distribution for the income of an American household. The time axis is replaced by the income value, in k$ (1000$). "
                + "For a given income value, the percent of households with that income is returned.";
    }

    public String getTimeRange() {
        return "Any range, as it doesn't represent time but income expressed in k$";
    }

    public String[] getParameters() {
        return new String[0];
    }

    public String getReference() {
        return "USA 2003 census (http://www.census.gov/hhes/www/income/incomestats.html)";
    }

    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // The coefficients are passed unchanged, and only getValue is called on the curve.
        ServiceFunction sf = new LorentzianServiceFunction(-0.032686, 25.40266, 90.03407, 178.72127);
        // Each integer index from base to base + range is evaluated once, so a base of 0 and a
        // range of 200 gives 201 points, one per thousand dollars.
        for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
            myServiceFunction.setValue(t, sf.getValue(t));
        }
    }
}
