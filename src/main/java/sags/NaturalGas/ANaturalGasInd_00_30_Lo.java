/*
 * Supplies a fixed yearly industrial natural gas price series for the low-price case, taking no
 * parameters. The ServiceFunction passed to setServiceFunctionValues gets its range and base
 * first, then a hard-coded price for each year from 2000 to 2030. The 2030 price is then repeated
 * for each year up to 2050, so the series stays flat after 2030.
 */
package sags.NaturalGas;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ANaturalGasInd_00_30_Lo extends AServiceAgent {
    
    public String getServiceName() { 
        return "Industrial Natural Gas Price";
    }
    
    public String getDescription() {
        return "Lo-price industrial natural gas price forecast for 2000 - 2030, extended to 2050";
    }
    
    public String getTimeRange() {
        return "Functions from 2000 to 2050";
    }
    
    /**
     * Each call returns a new empty array, so there are no inputs to supply or validate.
     */
    public String[] getParameters(){
        String [] parameters={};
        return parameters;
    }
    
    public String getReference() {
        return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
    }
    
    /**
     * The list is never read, so null or any other list yields the same result.
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        myServiceFunction.setBase(2000);//always set the base year

        // Identical to the high-price industrial values through 2004. From 2005 the values
        // diverge, falling to a low of 14.52264037 in 2015.
        myServiceFunction.setValue(2000, 19.06716702);
        myServiceFunction.setValue(2001, 19.06716702);
        myServiceFunction.setValue(2002, 19.06716702);
        myServiceFunction.setValue(2003, 19.06716702);
        myServiceFunction.setValue(2004, 20.81935479);
        myServiceFunction.setValue(2005, 28.70870857);
        myServiceFunction.setValue(2006, 25.57009967);
        myServiceFunction.setValue(2007, 22.32425286);
        myServiceFunction.setValue(2008, 20.58980733);
        myServiceFunction.setValue(2009, 19.18380496);
        myServiceFunction.setValue(2010, 17.71726218);
        myServiceFunction.setValue(2011, 16.67049069);
        myServiceFunction.setValue(2012, 16.03968396);
        myServiceFunction.setValue(2013, 15.62614246);
        myServiceFunction.setValue(2014, 15.26885309);
        myServiceFunction.setValue(2015, 14.52264037);
        myServiceFunction.setValue(2016, 14.67763035);
        myServiceFunction.setValue(2017, 14.96891927);
        myServiceFunction.setValue(2018, 15.45553728);
        myServiceFunction.setValue(2019, 15.95759473);
        myServiceFunction.setValue(2020, 15.92990563);
        myServiceFunction.setValue(2021, 16.19097967);
        myServiceFunction.setValue(2022, 16.21125094);
        myServiceFunction.setValue(2023, 16.47211342);
        myServiceFunction.setValue(2024, 16.75483228);
        myServiceFunction.setValue(2025, 16.99013922);
        myServiceFunction.setValue(2026, 17.19340855);
        myServiceFunction.setValue(2027, 17.21603146);
        myServiceFunction.setValue(2028, 17.68754855);
        myServiceFunction.setValue(2029, 18.14714959);
        // The 2030 value must be stored before the loop copies it forward.
        myServiceFunction.setValue(2030, 18.81902942);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // Each of the 20 passes, t = 2031 to 2050, writes 18.81902942 read back from 2030.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
