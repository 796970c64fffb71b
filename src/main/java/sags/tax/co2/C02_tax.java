/*
 * Supplies a fixed CO2 tax schedule in US dollars per litre of gasoline, with one value for each
 * calendar year from 2000 to 2065, and takes no parameters. The descriptive getters return
 * constant text. Validation returns an empty string for any input, matching the empty parameter
 * list. Only setServiceFunctionValues does real work: it sets the range and base on the caller's
 * ServiceFunction and then writes every year's value into it.
 */
package sags.tax.co2;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class C02_tax extends AServiceAgent
{
    public C02_tax()
    {
    }

    public String getServiceName()
    {
        return "Tax on C02";
    }

    public String getDescription()
    {
        return "Tax applied for C02 emmisions, in USD/l of gassoline";
    }

    public String getTimeRange()
    {
        return "Functions from 2000 to 2065";
    }

    /**
     * An empty array, so callers supply no parameter functions; validateParameters and
     * setServiceFunctionValues both ignore the list they receive.
     */
    public String[] getParameters()
    {
        return new String[0];
    }

    public String getReference()
    {
        return "D. Lin1, J. Ogden1, Y. Fan1, D. Sperling1 - The Hydrogen Infrastructure Transition (HIT) Model. Case study for urban Beijing. ";
    }

    public String validateParameters(ArrayList parameterServiceFunctionsVector)
    {
        return "";
    }

    /**
     * Fills the given function with the hard-coded schedule. The parameter list is never read, so
     * the result is the same for any input, including null.
     */
    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction)
    {
        // Range and base are set before any values are written, and each setValue call below
        // passes a calendar year, with 2000 as the base.
        myServiceFunction.setRange(65);
        myServiceFunction.setBase(2000); //the initial time point

        // No tax applies in the first decade, 2000 through 2009.
        myServiceFunction.setValue(2000,0);
        myServiceFunction.setValue(2001,0);
        myServiceFunction.setValue(2002,0);
        myServiceFunction.setValue(2003,0);
        myServiceFunction.setValue(2004,0);
        myServiceFunction.setValue(2005,0);
        myServiceFunction.setValue(2006,0);
        myServiceFunction.setValue(2007,0);
        myServiceFunction.setValue(2008,0);
        myServiceFunction.setValue(2009,0);

        // From 2010 the tax rises by 0.1 every five years, so a year's value is 0.2 plus 0.1 for
        // each full five-year block after 2010. For example, 2037 gives (2037 - 2010) / 5 = 5
        // blocks, so its value is 0.2 + 0.5 = 0.7.
        myServiceFunction.setValue(2010,0.2);
        myServiceFunction.setValue(2011,0.2);
        myServiceFunction.setValue(2012,0.2);
        myServiceFunction.setValue(2013,0.2);
        myServiceFunction.setValue(2014,0.2);
        myServiceFunction.setValue(2015,0.3);
        myServiceFunction.setValue(2016,0.3);
        myServiceFunction.setValue(2017,0.3);
        myServiceFunction.setValue(2018,0.3);
        myServiceFunction.setValue(2019,0.3);
        myServiceFunction.setValue(2020,0.4);
        myServiceFunction.setValue(2021,0.4);
        myServiceFunction.setValue(2022,0.4);
        myServiceFunction.setValue(2023,0.4);
        myServiceFunction.setValue(2024,0.4);
        myServiceFunction.setValue(2025,0.5);
        myServiceFunction.setValue(2026,0.5);
        myServiceFunction.setValue(2027,0.5);
        myServiceFunction.setValue(2028,0.5);
        myServiceFunction.setValue(2029,0.5);
        myServiceFunction.setValue(2030,0.6);
        myServiceFunction.setValue(2031,0.6);
        myServiceFunction.setValue(2032,0.6);
        myServiceFunction.setValue(2033,0.6);
        myServiceFunction.setValue(2034,0.6);
        myServiceFunction.setValue(2035,0.7);
        myServiceFunction.setValue(2036,0.7);
        myServiceFunction.setValue(2037,0.7);
        myServiceFunction.setValue(2038,0.7);
        myServiceFunction.setValue(2039,0.7);
        myServiceFunction.setValue(2040,0.8);
        myServiceFunction.setValue(2041,0.8);
        myServiceFunction.setValue(2042,0.8);
        myServiceFunction.setValue(2043,0.8);
        myServiceFunction.setValue(2044,0.8);
        myServiceFunction.setValue(2045,0.9);
        myServiceFunction.setValue(2046,0.9);
        myServiceFunction.setValue(2047,0.9);
        myServiceFunction.setValue(2048,0.9);
        myServiceFunction.setValue(2049,0.9);
        myServiceFunction.setValue(2050,1.0);
        myServiceFunction.setValue(2051,1.0);
        myServiceFunction.setValue(2052,1.0);
        myServiceFunction.setValue(2053,1.0);
        myServiceFunction.setValue(2054,1.0);
        myServiceFunction.setValue(2055,1.1);
        myServiceFunction.setValue(2056,1.1);
        myServiceFunction.setValue(2057,1.1);
        myServiceFunction.setValue(2058,1.1);
        myServiceFunction.setValue(2059,1.1);
        // The last block runs six years, holding 1.2 from 2060 through 2065 with no further step.
        myServiceFunction.setValue(2060,1.2);
        myServiceFunction.setValue(2061,1.2);
        myServiceFunction.setValue(2062,1.2);
        myServiceFunction.setValue(2063,1.2);
        myServiceFunction.setValue(2064,1.2);
        myServiceFunction.setValue(2065,1.2);

    }

}
