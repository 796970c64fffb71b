/*
 * Supplies a fixed yearly industrial electricity price series for the low-price case, and takes no
 * parameters. The ServiceFunction passed to setServiceFunctionValues gets its range and base set
 * before any value. It then gets hard-coded prices for 2000 to 2030 and the 2030 price repeated
 * through 2050.
 */
package sags.Electricity;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class AElectricityInd_00_30_Lo extends AServiceAgent {
    
    public String getServiceName() { 
        return "Industrial Electricity Price";
    }
    
    public String getDescription() {
        return "Lo-price industrial electricity price forecast for 2000 - 2030, extended to 2050, in $/MWh";
    }
    
    public String getTimeRange() {
        return "Functions from 2000 to 2050";
    }
    
    public String[] getParameters(){
        String [] parameters={};
        return parameters;
    }
    
    public String getReference() {
        return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
    }
    
    /**
     * Never touches the list, so any list, null included, gets the same empty result.
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    /**
     * parameterServiceFunctionsVector is not read. All 51 years from 2000 to 2050 are written into
     * myServiceFunction.
     */
    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        myServiceFunction.setBase(2000);//always set the base year

        // Up to 2005 the values match the high-price variant (53, then 60). They split in 2006,
        // where this case has 61, and fall to a low of 48 in 2015 and 2016.
        myServiceFunction.setValue(2000, 53);
        myServiceFunction.setValue(2001, 53);
        myServiceFunction.setValue(2002, 53);
        myServiceFunction.setValue(2003, 53);
        myServiceFunction.setValue(2004, 53);
        myServiceFunction.setValue(2005, 60);
        myServiceFunction.setValue(2006, 61);
        myServiceFunction.setValue(2007, 58);
        myServiceFunction.setValue(2008, 56);
        myServiceFunction.setValue(2009, 54);
        myServiceFunction.setValue(2010, 52);
        myServiceFunction.setValue(2011, 50);
        myServiceFunction.setValue(2012, 49);
        myServiceFunction.setValue(2013, 49);
        myServiceFunction.setValue(2014, 49);
        myServiceFunction.setValue(2015, 48);
        myServiceFunction.setValue(2016, 48);
        myServiceFunction.setValue(2017, 49);
        myServiceFunction.setValue(2018, 49);
        myServiceFunction.setValue(2019, 50);
        myServiceFunction.setValue(2020, 50);
        myServiceFunction.setValue(2021, 50);
        myServiceFunction.setValue(2022, 51);
        myServiceFunction.setValue(2023, 51);
        myServiceFunction.setValue(2024, 51);
        myServiceFunction.setValue(2025, 51);
        myServiceFunction.setValue(2026, 52);
        myServiceFunction.setValue(2027, 52);
        myServiceFunction.setValue(2028, 52);
        myServiceFunction.setValue(2029, 53);
        // This is set before the loop, which reads it back for every later year.
        myServiceFunction.setValue(2030, 54);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // Each of the 20 passes, t = 2031 to 2050, stores 54, the value just set for 2030.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
