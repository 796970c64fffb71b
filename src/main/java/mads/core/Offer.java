/*
 * A supplier's quantity of a product at a unit price. available starts at quantity and drops by
 * one on each satisfyOrder, so quantity minus available counts the units sold.
 */
package mads.core;

public class Offer {
    private Product product;
    private long quantity, available;
    private double price;
    private Supplier supplier;

    public Supplier getSupplier(){
        return this.supplier;
    }

    public Product getProduct(){
        return this.product;
    }

    public long getQuantity(){
        return this.quantity;
    }

    public double getPrice(){
        return this.price;
    }

    public long getAvailableQuantity() {
        return this.available;
    }

    /**
     * Checks before decrementing, so a non-negative stock never turns negative.
     */
    public void satisfyOrder() throws RuntimeException {
        if (available < 1) {
            throw new RuntimeException("Error: There is nothing left to order");
        }
        --this.available;
    } 

    public Offer(Product product, double price, long quantity, Supplier supplier){
        this.supplier = supplier;
        this.product = product;
        this.quantity = quantity;
        this.available = quantity;
        this.price = price;
    }

    public String toString(){
        String str = "";
        str += "Offer from "+supplier.toString()+" : "+quantity+" * "+product.toString()+" at "+price+"$ each \n";
        return str;
    }
}
