/*
 * Routes messages to the neon activity. Only messages whose what is 1 reach handleTick.
 */
package com.brinedor.flashlight;

import android.os.Handler;
import android.os.Message;

class NeonMessageHandler extends Handler {

    final NeonActivity neonActivity;

    NeonMessageHandler(NeonActivity neonactivity) {
        neonActivity = neonactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Any other what value falls through to default and is dropped without effect.
            case 1:
                neonActivity.handleTick(message);
                break;

            default:
                break;
        }
    }
}
