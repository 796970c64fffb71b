/*
 * Supplies a fixed yearly residential natural gas price series for the low-price case, with no
 * parameters. setServiceFunctionValues sets the range and base of the given ServiceFunction before
 * any value. It stores hard-coded prices for 2000 through 2030, then repeats the 2030 price for
 * each year from 2031 to 2050.
 */
package sags.NaturalGas;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ANaturalGasRes_00_30_Lo extends AServiceAgent {
    
    public String getServiceName() { 
        return "Residential Natural Gas Price";
    }
    
    public String getDescription() {
        return "Lo-price residential natural gas price forecast for 2000 - 2030, extended to 2050";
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
     * The list goes unread, so every call gives the same result regardless of what is passed.
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        // With base 2000 and range 50 the span ends at 2050, matching the loop below.
        myServiceFunction.setBase(2000);//always set the base year

        // The values through 2004 are the same as the high-price residential ones.
        myServiceFunction.setValue(2000, 32.19315135);
        myServiceFunction.setValue(2001, 32.19315135);
        myServiceFunction.setValue(2002, 32.19315135);
        myServiceFunction.setValue(2003, 32.19315135);
        myServiceFunction.setValue(2004, 35.49379863);
        // This 2005 value, 41.96611606, sits a hair above the high case's 41.96610630. After 2005
        // the series falls away to a low of 30.15091802 in 2015.
        myServiceFunction.setValue(2005, 41.96611606);
        myServiceFunction.setValue(2006, 39.80791203);
        myServiceFunction.setValue(2007, 37.16871437);
        myServiceFunction.setValue(2008, 35.80391855);
        myServiceFunction.setValue(2009, 34.69739269);
        myServiceFunction.setValue(2010, 33.47082756);
        myServiceFunction.setValue(2011, 32.50850508);
        myServiceFunction.setValue(2012, 31.80756748);
        myServiceFunction.setValue(2013, 31.40921804);
        myServiceFunction.setValue(2014, 31.02615018);
        myServiceFunction.setValue(2015, 30.15091802);
        myServiceFunction.setValue(2016, 30.21172208);
        myServiceFunction.setValue(2017, 30.57816411);
        myServiceFunction.setValue(2018, 31.14486798);
        myServiceFunction.setValue(2019, 31.68769094);
        myServiceFunction.setValue(2020, 31.58558595);
        myServiceFunction.setValue(2021, 31.91606502);
        myServiceFunction.setValue(2022, 32.00155069);
        myServiceFunction.setValue(2023, 32.32272412);
        myServiceFunction.setValue(2024, 32.63842287);
        myServiceFunction.setValue(2025, 32.95435922);
        myServiceFunction.setValue(2026, 33.21100827);
        myServiceFunction.setValue(2027, 33.29296893);
        myServiceFunction.setValue(2028, 33.80129687);
        myServiceFunction.setValue(2029, 34.35392022);
        // Must be stored before the loop, which copies it into each later year.
        myServiceFunction.setValue(2030, 35.04602413);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // The loop runs for t = 2031 to 2050, 20 passes, and each writes 35.04602413.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
