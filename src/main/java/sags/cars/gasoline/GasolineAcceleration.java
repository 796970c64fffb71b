/*
 * A service agent with no inputs that labels one gasoline-car series and fills the caller's
 * ServiceFunction with a logistic curve, sampled at each integer year; the fixed fit coefficients
 * are its only data.
 */
package sags.cars.gasoline;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

public class GasolineAcceleration extends AServiceAgent {
    @Override
    public String getServiceName() {
        return "Gasoline vechicle acceleration";
    }

    @Override
    public String getDescription() {
        return "Acceleration (0-100km/h time in sec) for a gasoline vehicle, similar to Toyota Camry";
    }

    @Override
    public String getTimeRange() {
        return "Any time range, but real data is only for 2000-2020. The rest is extension.";
    }

    @Override
    public String[] getParameters() {
        return new String[0];
    }

    @Override
    public String getReference() {
        return "Own research + MIT's On the Road in 2020 + GM2002 www.lbst.de/gm-wtw + TANK_TO_WHEELS Report, may 2006";
    }


    @Override
    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        // Returns the empty string for any list, null included, because getParameters declares no
        // inputs.
        return "";
    }

    @Override
    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // Sample the fitted curve over the whole time range, from base to base+range
        ServiceFunction sf = new LogisticServiceFunction(10.25,9.09,2001.54,1.89136);
        // Both bounds are inclusive, so range+1 years get written: base 2000 and range 20 fill
        // 2000 through 2020, which is 21 values.
        for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase()+myServiceFunction.getRange(); t++) {
            myServiceFunction.setValue(t, sf.getValue(t));
        }
    }
}
