package sags.incomes;

import java.util.ArrayList;
import java.util.Random;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class USA_HouseholdIncome_Generator extends AServiceAgent {

    public USA_HouseholdIncome_Generator() {
    }

    public String getServiceName() {
        return "Generator for income distribution for an American household ";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "By providing random between 0 and 100, income values corespoing to the USA household income distribution are obtained ";
    }

    public String getTimeRange() {
        return "From 0 to 100; it does not represent time but a random number";
    }

    public String[] getParameters() {
        return new String[0];
    }

    public String getReference() {
        return "USA 2003 census (http://www.census.gov/hhes/www/income/incomestats.html)";
    }

    /**
     * Returns an empty string for any list, without inspecting it.
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    /**
     * A single Random is shared by all instances through this static field. It is created without
     * a seed, so the drawn offsets differ from run to run and cannot be reproduced, and callers on
     * several threads draw from the same generator state.
     */
    private static Random rand = new Random();

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // Base 0 and range 100 give 101 indices, 0 to 100, matching the 0-to-100 scale named in
        // getTimeRange; any bounds the caller set earlier are replaced.
        myServiceFunction.setBase(0);
        myServiceFunction.setRange(100);

        // Indices 0 to 10 rise by 1000 dollars each. After that the steps are 0, 500, 1000 or
        // 1500, so the fixed part never decreases; for example, indices 35 and 36 both hold 30000.
        myServiceFunction.setValue(0, 0.0);
        myServiceFunction.setValue(1, 1000.0);
        myServiceFunction.setValue(2, 2000.0);
        myServiceFunction.setValue(3, 3000.0);
        myServiceFunction.setValue(4, 4000.0);
        myServiceFunction.setValue(5, 5000.0);
        myServiceFunction.setValue(6, 6000.0);
        myServiceFunction.setValue(7, 7000.0);
        myServiceFunction.setValue(8, 8000.0);
        myServiceFunction.setValue(9, 9000.0);
        myServiceFunction.setValue(10, 10000.0);
        myServiceFunction.setValue(11, 10500.0);
        myServiceFunction.setValue(12, 11000.0);
        myServiceFunction.setValue(13, 12000.0);
        myServiceFunction.setValue(14, 13000.0);
        myServiceFunction.setValue(15, 14000.0);
        myServiceFunction.setValue(16, 14500.0);
        myServiceFunction.setValue(17, 15000.0);
        myServiceFunction.setValue(18, 16000.0);
        myServiceFunction.setValue(19, 17000.0);
        myServiceFunction.setValue(20, 18000.0);
        myServiceFunction.setValue(21, 18500.0);
        myServiceFunction.setValue(22, 19000.0);
        myServiceFunction.setValue(23, 20000.0);
        myServiceFunction.setValue(24, 21000.0);
        myServiceFunction.setValue(25, 21500.0);
        myServiceFunction.setValue(26, 22000.0);
        myServiceFunction.setValue(27, 23000.0);
        myServiceFunction.setValue(28, 24000.0);
        myServiceFunction.setValue(29, 25000.0);
        myServiceFunction.setValue(30, 25500.0);
        myServiceFunction.setValue(31, 26000.0);
        myServiceFunction.setValue(32, 27000.0);
        myServiceFunction.setValue(33, 28000.0);
        myServiceFunction.setValue(34, 29000.0);
        myServiceFunction.setValue(35, 30000.0);
        myServiceFunction.setValue(36, 30000.0);
        myServiceFunction.setValue(37, 31000.0);
        myServiceFunction.setValue(38, 32000.0);
        myServiceFunction.setValue(39, 33000.0);
        myServiceFunction.setValue(40, 34000.0);
        myServiceFunction.setValue(41, 35000.0);
        myServiceFunction.setValue(42, 36000.0);
        myServiceFunction.setValue(43, 37000.0);
        myServiceFunction.setValue(44, 38000.0);
        myServiceFunction.setValue(45, 38500.0);
        myServiceFunction.setValue(46, 39000.0);
        myServiceFunction.setValue(47, 40000.0);
        myServiceFunction.setValue(48, 41000.0);
        myServiceFunction.setValue(49, 42000.0);
        myServiceFunction.setValue(50, 43000.0);
        myServiceFunction.setValue(51, 44000.0);
        myServiceFunction.setValue(52, 45000.0);
        myServiceFunction.setValue(53, 46000.0);
        myServiceFunction.setValue(54, 47000.0);
        myServiceFunction.setValue(55, 48000.0);
        myServiceFunction.setValue(56, 49000.0);
        myServiceFunction.setValue(57, 50000.0);
        // From index 57 onward the steps alternate between 1000 and 1500, so index 75 ends at
        // 74000.
        myServiceFunction.setValue(58, 51500.0);
        myServiceFunction.setValue(59, 53000.0);
        myServiceFunction.setValue(60, 54000.0);
        myServiceFunction.setValue(61, 55500.0);
        myServiceFunction.setValue(62, 57000.0);
        myServiceFunction.setValue(63, 58000.0);
        myServiceFunction.setValue(64, 59500.0);
        myServiceFunction.setValue(65, 61000.0);
        myServiceFunction.setValue(66, 62000.0);
        myServiceFunction.setValue(67, 63500.0);
        myServiceFunction.setValue(68, 65000.0);
        myServiceFunction.setValue(69, 66000.0);
        myServiceFunction.setValue(70, 67000.0);
        myServiceFunction.setValue(71, 68500.0);
        myServiceFunction.setValue(72, 70000.0);
        myServiceFunction.setValue(73, 71000.0);
        myServiceFunction.setValue(74, 72500.0);
        myServiceFunction.setValue(75, 74000.0);
        // From here each value is a constant plus rand.nextInt(n), which returns 0 to n − 1. Index
        // 76 therefore lies between 75000 and 76999, while index 77 starts at 78000.
        myServiceFunction.setValue(76, 75000+rand.nextInt(2000));
        myServiceFunction.setValue(77, 78000+rand.nextInt(1000));
        myServiceFunction.setValue(78, 80000+rand.nextInt(1000));
        myServiceFunction.setValue(79, 82000+rand.nextInt(2000));
        // Index 80 lies between 85000 and 85999; an offset of nextInt(1000) never reaches the next
        // constant.
        myServiceFunction.setValue(80, 85000+rand.nextInt(1000));
        myServiceFunction.setValue(81, 87000+rand.nextInt(1000));
        myServiceFunction.setValue(82, 89000+rand.nextInt(1000));
        myServiceFunction.setValue(83, 91000+rand.nextInt(2000));
        myServiceFunction.setValue(84, 94000+rand.nextInt(1000));
        myServiceFunction.setValue(85, 96000+rand.nextInt(1000));
        myServiceFunction.setValue(86, 98000+rand.nextInt(4000));
        myServiceFunction.setValue(86, 101000+rand.nextInt(5000));
        // Index 87 lies between 106000 and 106999, and index 88 starts at 108000.
        myServiceFunction.setValue(87, 106000+rand.nextInt(1000));
        myServiceFunction.setValue(88, 108000+rand.nextInt(4000));
        myServiceFunction.setValue(89, 113000+rand.nextInt(5000));
        myServiceFunction.setValue(90, 119000+rand.nextInt(5000));
        myServiceFunction.setValue(91, 125000+rand.nextInt(4000));
        myServiceFunction.setValue(92, 130000+rand.nextInt(5000));
        myServiceFunction.setValue(93, 136000+rand.nextInt(4000));
        myServiceFunction.setValue(94, 141000+rand.nextInt(5000));
        // The spreads widen toward the top of the scale. Index 95 lies between 147000 and 158999,
        // and index 98 lies between 197000 and 239999.
        myServiceFunction.setValue(95, 147000+rand.nextInt(12000));
        myServiceFunction.setValue(96, 160000+rand.nextInt(17000));
        myServiceFunction.setValue(97, 178000+rand.nextInt(18000));
        myServiceFunction.setValue(98, 197000+rand.nextInt(43000));
        myServiceFunction.setValue(99, 236000+rand.nextInt(43000));
        // Index 100, the top of the scale, lies between 278000 and 299999.
        myServiceFunction.setValue(100, 278000+rand.nextInt(22000));
    }
}
