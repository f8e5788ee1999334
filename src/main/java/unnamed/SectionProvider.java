/*
 * Sticky-header adapter contract.
 */
package unnamed;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * An adapter whose rows fall into sections, each drawn under a (sticky) header view: rows with the
 * same section id share one header.
 */
public interface SectionProvider extends StickyListHeadersAdapter {

    long getSectionId(int position);

    @Override
    default long getHeaderId(int position) {
        return getSectionId(position);
    }
}
