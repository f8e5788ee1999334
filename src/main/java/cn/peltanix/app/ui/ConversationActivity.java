/*
 * Shows one fragment whose class name arrives in the "extra_fragment_content" extra, both on
 * creation and whenever a new intent reaches the activity. An intent with only data, or with no
 * such extra, adds nothing.
 */
package cn.peltanix.app.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;

public class ConversationActivity extends BaseActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream( AudioManager.STREAM_MUSIC );
        setContentView( R.layout.activity_rong );

        showFragmentFromIntent(getIntent());
        setActionBarTitle("客服");
    }

    protected void showFragmentFromIntent(Intent intent) {
        if (intent != null) {
            Fragment fragment = null;
            if(intent.getExtras() != null) {
                if (intent.getExtras().containsKey("extra_fragment_content")) {
                    // Fragment.instantiate builds the class by name through its no-argument
                    // constructor.
                    fragment = Fragment.instantiate(this,
                            intent.getExtras().getString("extra_fragment_content"));
                }
            }else if(intent.getData() != null){
            }
            if (fragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                // The fragment is added, not replaced, so each new intent naming a fragment puts
                // another one into content_frame over the earlier ones.
                transaction.add(R.id.content_frame, fragment);
                // This commit goes through even after state was saved, where a plain commit would
                // throw.
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFragmentFromIntent(intent);
    }
}
