/*
 * Plain pair of a numeric Id and a text Value with public fields.
 */
package ph.com.mellavo.serenipi.dto;

public class Item {
    public int Id;
    public String Value;
}
