/*
 * A holder for a title and a subtitle. Both start as empty strings, so the getters return non-null
 * values unless a setter is given null.
 */
package unnamed;

public class TitledText {
    private String title = "", subtitle = "";

    public void setTitle(String text) {
        title = text;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String text) {
        subtitle = text;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
