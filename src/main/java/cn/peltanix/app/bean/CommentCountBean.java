/*
 * A serializable holder of two public counts, with no behaviour of its own.
 */
package cn.peltanix.app.bean;

/** The counts shown on a comment list's bar: its comments and its likes. */
public class CommentCountBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int commentCount;
    public int zanCount;
}
