package pojo;

public class Rosary {

    public int id;
    public String text;
    public String title;

    public String cateogry;

    /**
     * Only id and text are printed, under the label "Rosery"; title and cateogry are left out.
     */
    @Override
    public String toString() {
        return "Rosery{" +
                "id=" + id +
                "text=" + text +
                '}';
    }

    /**
     * Title comes before text here; the last argument goes into cateogry.
     */
    public Rosary(int id, String title, String text,String cateogry) {

        this.id = id;
        this.text = text;
        this.title =title;

        this.cateogry=cateogry;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
