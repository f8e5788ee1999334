/*
 * Calls board.refresh() when run, so a refresh can be handed around as a Runnable.
 */
package unnamed;

import cn.peltanix.app.view.SudokuView;

public class SudokuRefreshTask implements Runnable {

    final SudokuView board;

    public SudokuRefreshTask(SudokuView board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.refresh();
    }

}
