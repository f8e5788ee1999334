/*
 * Click listener that dismisses the album dialog it was given, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.widget.AlbumShowDialog;

public class AlbumDismissListener implements View.OnClickListener {

    final AlbumShowDialog dialog;

    public AlbumDismissListener(AlbumShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
