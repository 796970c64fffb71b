/*
 * Supplies a fixed yearly residential electricity price series for the high-price case, with no
 * input parameters. setServiceFunctionValues first sets the range and base on the given
 * ServiceFunction. It then stores a hard-coded price for each year from 2000 to 2030 and copies
 * the 2030 price into the remaining years up to 2050.
 */
package sags.Electricity;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class AElectricityRes_00_30_Hi extends AServiceAgent {
    
    /**
     * Shared with the low-price residential variant, so getDescription is the text that names the
     * case.
     */
    public String getServiceName() { 
        return "Residential Electricity Price";
    }
    
    public String getDescription() {
        return "Hi-price residential electricity price forecast for 2000 - 2030, extended to 2050, in $/MWh";
    }
    
    public String getTimeRange() {
        return "Functions from 2000 to 2050";
    }
    
    /**
     * Returns a fresh zero-length array, so the agent lists no inputs for callers to supply.
     */
    public String[] getParameters(){
        String [] parameters={};
        return parameters;
    }
    
    public String getReference() {
        return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
    }
    
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        // With base 2000 and range 50, the span ends at 2050, which matches the loop's last year.
        myServiceFunction.setBase(2000);//always set the base year

        // Whole-number $/MWh values. 2000 to 2004 share 89, the peak is 98 in 2005, and by 2030
        // the price is back to 89.
        myServiceFunction.setValue(2000, 89);
        myServiceFunction.setValue(2001, 89);
        myServiceFunction.setValue(2002, 89);
        myServiceFunction.setValue(2003, 89);
        myServiceFunction.setValue(2004, 89);
        myServiceFunction.setValue(2005, 98);
        myServiceFunction.setValue(2006, 95);
        myServiceFunction.setValue(2007, 91);
        myServiceFunction.setValue(2008, 88);
        myServiceFunction.setValue(2009, 87);
        myServiceFunction.setValue(2010, 87);
        myServiceFunction.setValue(2011, 87);
        myServiceFunction.setValue(2012, 87);
        myServiceFunction.setValue(2013, 88);
        myServiceFunction.setValue(2014, 88);
        myServiceFunction.setValue(2015, 87);
        myServiceFunction.setValue(2016, 86);
        myServiceFunction.setValue(2017, 86);
        myServiceFunction.setValue(2018, 86);
        myServiceFunction.setValue(2019, 87);
        myServiceFunction.setValue(2020, 86);
        myServiceFunction.setValue(2021, 86);
        myServiceFunction.setValue(2022, 86);
        myServiceFunction.setValue(2023, 85);
        myServiceFunction.setValue(2024, 86);
        myServiceFunction.setValue(2025, 86);
        myServiceFunction.setValue(2026, 86);
        myServiceFunction.setValue(2027, 86);
        myServiceFunction.setValue(2028, 88);
        myServiceFunction.setValue(2029, 88);
        myServiceFunction.setValue(2030, 89);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // Reads 2030 on each of the 20 passes, t = 2031 to 2050, so all those years hold 89.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
