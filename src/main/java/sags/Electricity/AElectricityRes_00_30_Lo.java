/*
 * Supplies a fixed yearly residential electricity price series for the low-price case, with no
 * parameters to read or check. The ServiceFunction given to setServiceFunctionValues gets its
 * range and base first. It then gets one hard-coded price per year for 2000 to 2030, and the 2030
 * price for each year from 2031 to 2050.
 */
package sags.Electricity;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class AElectricityRes_00_30_Lo extends AServiceAgent {
    
    public String getServiceName() { 
        return "Residential Electricity Price";
    }
    
    public String getDescription() {
        return "Lo-price residential electricity price forecast for 2000 - 2030, extended to 2050, in $/MWh";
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
     * The list is not read, so every call returns the same value whatever is passed.
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        // Base 2000 plus range 50 reaches 2050, the final year written below.
        myServiceFunction.setBase(2000);//always set the base year

        // Through 2006 these match the high-price residential values (89, 98, 95). They split in
        // 2007 with 89 against 91, and bottom out at 79 in 2015.
        myServiceFunction.setValue(2000, 89);
        myServiceFunction.setValue(2001, 89);
        myServiceFunction.setValue(2002, 89);
        myServiceFunction.setValue(2003, 89);
        myServiceFunction.setValue(2004, 89);
        myServiceFunction.setValue(2005, 98);
        myServiceFunction.setValue(2006, 95);
        myServiceFunction.setValue(2007, 89);
        myServiceFunction.setValue(2008, 85);
        myServiceFunction.setValue(2009, 84);
        myServiceFunction.setValue(2010, 83);
        myServiceFunction.setValue(2011, 82);
        myServiceFunction.setValue(2012, 81);
        myServiceFunction.setValue(2013, 81);
        myServiceFunction.setValue(2014, 80);
        myServiceFunction.setValue(2015, 79);
        myServiceFunction.setValue(2016, 80);
        myServiceFunction.setValue(2017, 80);
        myServiceFunction.setValue(2018, 81);
        myServiceFunction.setValue(2019, 81);
        myServiceFunction.setValue(2020, 81);
        myServiceFunction.setValue(2021, 81);
        myServiceFunction.setValue(2022, 81);
        myServiceFunction.setValue(2023, 81);
        myServiceFunction.setValue(2024, 82);
        myServiceFunction.setValue(2025, 82);
        myServiceFunction.setValue(2026, 82);
        myServiceFunction.setValue(2027, 82);
        myServiceFunction.setValue(2028, 83);
        myServiceFunction.setValue(2029, 83);
        // Must precede the loop, since each later year copies what 2030 holds when it runs.
        myServiceFunction.setValue(2030, 84);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // The loop covers t = 2031 to 2050, 20 passes, and each stores 84, so there is no
            // change after 2030.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
