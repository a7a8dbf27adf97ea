/*
 * Holds one wheel as returned by the database: sizes, rim and tire text, weight, picture key and
 * link. Values are set only through the ten-argument constructor and read through getters; the
 * empty constructor leaves numbers at zero and strings null.
 */
package pl.tordatra.legowheelstable;

@SuppressWarnings("unused")
public class Wheel {

    private int id;
    /**
     * Drawable key: the adapter prefixes it with "w" to find a picture, and the value "x" means no
     * picture is set.
     */
    private String image;
    private double diameter;
    private double width;
    private String rim;
    private String tire;
    private double rimDiameter;
    private double rimWidth;
    private double weight;
    /**
     * Opened by MainActivity's shared button after this wheel's row is expanded.
     */
    private String BLlink;


    //--------Constructors-----------------------------------------------------------------------

    public Wheel() {
    }

    public Wheel(int id, String image, double diameter, double width, String rim, String tire, double rimDiameter, double rimWidth, double weight, String blLink) {
        this.id = id;
        this.image = image;
        this.diameter = diameter;
        this.width = width;
        this.rim = rim;
        this.tire = tire;
        this.rimDiameter = rimDiameter;
        this.rimWidth = rimWidth;
        this.weight = weight;
        BLlink = blLink;
    }


    //--------Getters----------------------------------------------------------------------------

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public double getDiameter() {
        return diameter;
    }

    public double getWidth() {
        return width;
    }

    public String getRim() {
        return rim;
    }

    public String getTire() {
        return tire;
    }

    public double getRimDiameter() {
        return rimDiameter;
    }

    public double getRimWidth() {
        return rimWidth;
    }

    public double getWeight() {
        return weight;
    }

    public String getBLlink() {
        return BLlink;
    }
}
