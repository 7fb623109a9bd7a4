package pilgrim;

/**
 * One row of pilgrim_info. image names a drawable shipped with the app.
 */
public class Pilgrim {

    public int id;
    public String place;
    public String description;
    public String image;

    /**
     * Argument order follows the table columns: id, place, description, image.
     */
    public Pilgrim(int id, String place, String description, String image) {

        this.id = id;
        this.place = place;
        this.description = description;
        this.image = image;
    }

}
