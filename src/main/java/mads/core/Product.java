/*
 * A named product carrying a Characteristics set whose values are service functions; equality
 * depends on the name alone.
 */
package mads.core;

public class Product {
    private Characteristics prodCharact;
    private String name;

    public Product(String name) {
        this.name = name;
        prodCharact = new Characteristics();
    }

    /**
     * Registers the characteristic with the widest double bounds first, then assigns its value.
     */
    public void addCharact(String charact, ServiceFunction value){
        prodCharact.add(charact, -Double.MAX_VALUE, Double.MAX_VALUE);
        prodCharact.setCharact(charact,value);
    }

    public String getName() {
        return this.name;
    }

    public Characteristics getCharact() {
        return this.prodCharact;
    }

    /**
     * Two products with the same name are equal whatever their characteristics.
     */
    public boolean equals(Object p) {
            if(p instanceof Product) {
                if(this.name.equals(((Product)p).getName()))
                    return true;
                else return false;
            }
            return false;
        }

    public String toString(){
        return "Product name = "+name+"\n"+
               " - Characteristics = \n"+
               prodCharact+"\n";
    }
}
