/*
 * Writes range values into a year-indexed service function by evaluating a logistic curve with
 * four fixed constants at each year. No parameters are declared and the parameter list is never
 * read, so the written span depends only on the target's base year and range.
 */
package sags.cars.fcv;

import java.util.ArrayList;

import mads.core.ServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

/**
* This service function represents range (km) for an optimistic FCV service.
*/
public class FcvRange extends mads.core.AServiceAgent {
    public String getServiceName() {
        return "FCV range";
    }
    public String getDescription() {
        return "Range (km) for an optimistic FCV";
    }
    public String getTimeRange() {
        return "Any time range, but real data is only for 2000-2020. The rest is extension.";
    }

    public String[] getParameters() {
        String[] parameters = {};
        return parameters;
    }
    public String getReference() {
        return "Own research + MIT's On the Road in 2020 + GM2002 www.lbst.de/gm-wtw + TANK_TO_WHEELS Report, may 2006";
    }

    /**
     * validateParameters -- Validates the parameters
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        // Returns an empty string for any input; the list argument is unused.
        return "";
    }

    /**
     * setServiceFunctionValues -- will set the service function values
     */
    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, mads.core.ServiceFunction myServiceFunction) {
      // The curve is built again on every call, from constants alone.
      ServiceFunction sf =
          new LogisticServiceFunction(
          191.89926, 615.95018, 2006.21454, 5.79433);
      // The upper bound is inclusive: base 2000 with a range of 30 writes 31 years.
      for (int t = myServiceFunction.getBase();
           t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
        myServiceFunction.setValue(t, sf.getValue(t));
      }
    }

}
