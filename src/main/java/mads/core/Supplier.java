package mads.core;

import edu.uci.ics.jung.graph.Vertex;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * A trading entity decribed by an unit of a single product. Suppliers trade with consumers through an explicit or implicit Market entity.
 * Market can be defined as the set of company personel that take trading decions.
 * 
 * Entities extend the basic functions provided by the abstract TradingEntity class with features related to the participation to a market. Each Supplier is owner of a single unit of the Product it sell.
 *
 */

public abstract class Supplier extends TradingEntity{

    // the vertex which represents this entity
    protected Vertex vertex;

    /**
     * The market where the supplier will interact with buyers(customers). 
     * It is owned by the simulation object.
     * @see Market
     */
    protected Market market;

    /**
     * The product the supplier can deliver to buyers.
     * <br>The object is owned by the simulation object.
     * @see Product 
     */
    protected Product product;
    
    //the history of the total quantity sold at each time step. Each entry contains the sold amount of the sold product during this time step.
    protected long[] sellHistory=new long[10000];

    /**
     * A value of -1 marks a grid position not yet set.
     */
    int grid_x = -1; //the x position in the grid [layout]
    int grid_y = -1; //the y position in the grid [layout]

    private static Logger logger = Logger.getLogger(Supplier.class.getName() );

    /**
     * Creates a new supplier by providing a name and the product it has to sell.<br>
     * @param name the name of the supplier, also used as ID.
     * @param product the product the supplier will sell.
     * @see TradingEntity
     */
    public Supplier (String name, Product product){
        // name is the identity used by equals() and must be non-null there.
        this.name = name;
        this.product = product;
    }

    /**
     * Initialize the supplier parameters. Called by the doInit method of simulation object.
     * @see ComplexInteractionSimulation
     */
    @Override
     public void doInit()
    {
      // A value of -1 marks a time-step not yet written, and getSellHistory() rejects it. Before
      // doInit the entries are 0 and read back without error.
      for(int i=0;i<sellHistory.length;i++)
       sellHistory[i]=-1;

    }

    /**
     * No post-step work for suppliers.
     */
    @Override
     public void doPost(){
    }

    /**
     * Create and return a new offer based on the supplier policy.  If it wants to sell it will return a not null value.
     * @return the new custom offer or null if the supplier does't want to sell.
     * @see Offer
     */
    public abstract Offer createOffer();

    /**
     * Creates a new offer by calling the createOffer method and post it to the market.
     * @see Market
     */
    public void postOffer() {

        // A null offer means the supplier skips this turn and nothing is posted.
        Offer offer=createOffer();
        if(offer!=null) //no offer is generated for this turn
             market.postOffer(offer);
    }
    
    /**
     * get the result of the offer posted to the market, called by simulation object.
     */
    @SuppressWarnings("unchecked")

    public void getOrdersFromConsumers(){
    
        // time indexes sellHistory, so it must be within 0..9999.
        List offersPosted=new ArrayList();
        offersPosted=market.getSupplierOfferResult(this);
        // The entry is reset before summing, so a repeated call for the same step does not double
        // count.
        sellHistory[time]=0;
        for(int i=0;i<offersPosted.size();i++)
        {
          // Sold quantity is the offered quantity minus what is still available. For example, an
          // offer of 10 with 4 left adds 6.
          sellHistory[time]+=((Offer)offersPosted.get(i)).getQuantity()- ((Offer)offersPosted.get(i)).getAvailableQuantity();

        }
    }

    /**
     * Set the market for this supplier.
     * @param market the market where the suuplier will operate.
     */
    public void setMarket(Market market)
    {
       this.market = market;
    }

    /** set the vertex/node in the network graph representing this participant
     *@param vertex the vertex to set, it must come from the graph on which the simulation runs
     */
    public void setVertex(Vertex vertex){
        this.vertex = vertex;
    }

    //these x,y position methods are used for layout, must be included in each entity

     /**
     * get the x position for the grid
     * @return an int representing the x grid coordinate
     */
      public int getGridX(){return grid_x;}

     /**
     * get the y position for the grid
     * @return an int representing the y grid coordinate
     */
    public int getGridY(){return grid_y;}


     /**
     * set the supplier x position for the grid
     * @param x represent the x grid coordinate
     */
    public void setGridX(int x){grid_x=x;}

     /**
     * set the supplier y position for the grid
     * @param y represent the y grid coordinate
     */
    public void setGridY(int y){grid_y=y;}

     /**
     * get the history of the amount of the sold products by the supplier.
     * @param time the time (time step) of the sold quantity.
     * @exception RuntimeException error trying to get the history of a not computed yet time step.
     * @return a long corresponding the sold amount.
     */
  
    public long getSellHistory(int time)throws RuntimeException
    {
       // Only entries written since doInit pass. A time outside 0..9999 throws
       // ArrayIndexOutOfBoundsException.
       if(sellHistory[time]==-1)
              throw new RuntimeException("Error trying to read history before it was written");

       return sellHistory[time];

     }

    /**
     * get the vertex which represents the supplier.
     * @return the vertex which represents the supplier, may be null.
     */
    public Vertex getVertex()
    {
      // Null until setVertex() is called.
      return vertex;
    }

    @Override
    public String toString() //overrides default
    {
        return "Supplier : "+ name+ "\n"+ product+"\n";
    }

    @Override
    public boolean equals(Object o)
    {
         // Two suppliers are equal when their names match, whatever their product or subclass.
         if (o instanceof Supplier)
         if (((Supplier)o).name.equals(this.name))
            return true;
         else
            return false;
         else
            return false;
     }

}
