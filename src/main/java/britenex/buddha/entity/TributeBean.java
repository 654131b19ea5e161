package britenex.buddha.entity;

/**
 * An offering for the Buddha hall: its name, price in fen (0 = free) and the consume type its
 * payment is booked under.
 */
public class TributeBean {
    private String Name = "";
    private int Price;
    private int ConsumeTypeId;

    public String getName() {
        return Name;
    }

    public int getPrice() {
        return Price;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }
}
