package unnamed;

/**
 * Gives the cell with the user's remark on a declaration.
 */
public interface CommentSource {

    ComboField getCommentField();
}
