/*
 * Holds one verse row with id, title, text and an int value, set once by the constructor, which
 * takes title before text; toString prints only id and text.
 */
package pojo;

import java.io.Serializable;

public class DailyVerse implements Serializable {

    public int id;
    public String text;
    public String title;
    public int value;

    @Override
    public String toString() {
        return "DailyVerse{" +
                "id=" + id +
                "text=" + text +
                '}';
    }

    public DailyVerse(int id, String title, String text,int value) {

        this.id = id;
        this.text = text;
        this.title =title;
        this.value=value;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

}
