/*
 * Supplies a yearly series for a gasoline hybrid's highway fuel use in l/100km by sampling a fixed
 * logistic curve. It takes no inputs: validation always passes, and the fill step reads only the
 * target's base and range.
 */
package sags.cars.hybrid.gasoline;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.LogisticServiceFunction;

public class HybridGasConsumptionHW extends AServiceAgent{

	public String getServiceName(){
		return "Gasoline Hybrid fuel consumption on a highway";
	}
		
	public String getDescription(){
		return "Fuel consumption (l/100km) for a gasoline hybrid running on a highway, similar to Toyota Prius";
	}

	public String getTimeRange(){
		return "Any time range, but real data is only for 2000-2020. The rest is extension.";
	}
	
	public String[] getParameters(){
		String[] desc = {};
		return desc;		
	}

	public String getReference(){
		return "Own research + MIT's On the Road in 2020 + GM2002 www.lbst.de/gm-wtw + TANK_TO_WHEELS Report, may 2006";
	}
	
        public String validateParameters(ArrayList parameterServiceFunctionsVector){
				return "";
        }
        

	public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction){
	    		// These constants differ from the city curve, so the highway and city series can
	    		// cross at some years.
	    		ServiceFunction sf = new LogisticServiceFunction(5.3,2.76,2008.42,2.46864);
			// Inclusive bound: range+1 values are written, e.g. base 2000 and range 0 writes only
			// the year 2000.
			for (int t = myServiceFunction.getBase(); t<=myServiceFunction.getBase()+myServiceFunction.getRange(); t++)
				myServiceFunction.setValue(t,sf.getValue(t));	
	
	}

}
