package unnamed;

import java.util.List;

/**
 * a interface for the group item class  in use of {@link ExpandableInjectAdapter}.
 *
 * @param <Child> the data type of child item of group.
 */
public interface ExpandableGroup<Child> {

    /**
     * get the child items of current group item.
     */
    List<Child> getChildren();
}
