package pojo;

public class Rosary {

    public int id;
    public String text;
    public String title;

    public String category;

    /**
     * Only id and text are printed, under the label "Rosery"; title and category are left out.
     */
    @Override
    public String toString() {
        return "Rosery{" +
                "id=" + id +
                "text=" + text +
                '}';
    }

    /**
     * Title comes before text here; the last argument goes into category.
     */
    public Rosary(int id, String title, String text,String category) {

        this.id = id;
        this.text = text;
        this.title =title;

        this.category=category;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
